package kz.velreno.badge

/**
 * Счетчик уведомлений на иконке приложения на Android лаунчере.
 */
interface BadgeCounter {

    /**
     * Уменьшить счетчик на единицу. Если счетчик становится нулевым, он очищается.
     */
    fun decrement()

    /**
     * Установить счетчик в значение [count].
     */
    fun setCount(count: Int)

    /**
     * Очистить счетчик.
     */
    fun clear()

}
