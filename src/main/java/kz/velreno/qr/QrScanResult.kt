package kz.velreno.qr

/**
 * Результат, получаемый после сканирования кода.
 *
 * @property text Опциональный необработанный текст из QR-кода.
 * @property value Опциональный объект, ссылающийся на результат, закодированный QR-кодом
 */
class QrScanResult(
    val text: String? = null,
    val value: Any? = null
) {

    companion object {

        /**
         * Возвращает пустой результат.
         */
        fun empty() = QrScanResult()

    }

    /**
     * Equality compares text and value, so any two empty() results are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is QrScanResult
                && text == other.text
                && value == other.value
    }

    /**
     * Consistent with equals: null fields hash as 0 and are combined with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "QrScanResult(text=$text, value=$value)"

}
