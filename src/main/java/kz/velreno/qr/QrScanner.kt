package kz.velreno.qr

import android.view.View
import io.reactivex.Single

interface QrScanner {

    /**
     * Включает QR-сканер, отображает его и возвращает Single с результатом сканирования.
     *
     * Если сканер уже запущен, это ничего не делает и возвращает [QrScanResult.empty].
     */
    fun startScan(validator: (String) -> Single<QrValidationResult>): Single<QrScanResult>

    /**
     * A non-null view becomes the center of the circular reveal; with null, the scanner slides in
     * instead.
     */
    fun startScanWithView(view: View?, validator: (String) -> Single<QrValidationResult>): Single<QrScanResult>

}
