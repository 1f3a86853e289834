package kz.velreno.repository

// Marker value pushed to logout listeners.
val lock: Any = Any()
