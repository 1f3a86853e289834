package kz.velreno.di.providers

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kz.velreno.data.db.VelrenoDatabase
import kz.velreno.data.db.callback.DropAllTablesCallback

@Module
class DatabaseModule() {

  @Singleton
  @Provides
  fun provideDatabase(context: Context): VelrenoDatabase {
    // Upgrades from versions 1 to 4 discard stored data instead of migrating it; renaming
    // "velreno-db" would leave the old file unused.
    return Room.databaseBuilder(context, VelrenoDatabase::class.java, "velreno-db")
        .fallbackToDestructiveMigrationFrom(1, 2, 3, 4)
        .addCallback(DropAllTablesCallback())
        .build()
  }

}
