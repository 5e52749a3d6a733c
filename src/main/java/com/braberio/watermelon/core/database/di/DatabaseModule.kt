/*
 * Hilt module that gives the app one Moshi, one Room database stored in LePlay.db, and that
 * database's connect config DAO, all singleton-scoped. The DAO provider receives the database from
 * the provider below it, so both share one instance.
 */
package com.braberio.watermelon.core.database.di

import android.app.Application

import androidx.room.Room

import com.braberio.watermelon.core.database.LePlayDatabase
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideMoshi(): Moshi =
        Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    /**
     * Main-thread queries let the plain blocking DAO methods run on any thread. If a schema
     * migration is missing, the database is rebuilt and the stored rows are lost.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): LePlayDatabase = Room
        .databaseBuilder(
            application,
            LePlayDatabase::class.java,
            "LePlay.db"
        )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration(false)
        .build()

    @Singleton
    @Provides
    fun provideCurrentConnectConfigDao(appDatabase: LePlayDatabase): CurrentConnectConfigDao {
        return appDatabase.currentConnectConfigDao()
    }
}
