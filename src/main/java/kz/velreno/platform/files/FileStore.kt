package kz.velreno.platform.files

/**
 * The app's file store, as AppModule.provideFileStore hands it out.
 */
interface FileStore
