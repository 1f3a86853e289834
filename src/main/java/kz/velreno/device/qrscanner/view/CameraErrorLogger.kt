/*
 * Logs each camera failure that Fotoapparat reports as an error through Timber.
 */
package kz.velreno.device.qrscanner.view

import io.fotoapparat.exception.camera.CameraException

internal val CameraErrorLogger = { throwable: CameraException -> timber.log.Timber.e(throwable) }
