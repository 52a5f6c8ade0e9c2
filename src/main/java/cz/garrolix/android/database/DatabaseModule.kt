package cz.garrolix.android.database

import dagger.Module

/**
 * Database bindings. AppDatabase, the DAOs and RxRoomTransaction are @Inject classes, so the module binds nothing
 * itself; it stays in the component's module list.
 */
@Module
class DatabaseModule
