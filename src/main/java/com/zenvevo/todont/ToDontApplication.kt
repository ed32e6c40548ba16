package com.zenvevo.todont

import android.app.Application
import androidx.work.Configuration

/**
 * WorkManager is initialised on demand from this Configuration.Provider: the libraries' manifest
 * providers are not merged into this build's manifest.
 */
class ToDontApplication : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
