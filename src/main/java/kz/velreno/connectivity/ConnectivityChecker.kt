package kz.velreno.connectivity

/**
 * Интерфейс для классов, проверяющих доступность интернет-соединения.
 */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}
