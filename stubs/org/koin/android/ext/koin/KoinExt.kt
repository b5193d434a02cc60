// Stand-in for Koin Android (androidContext: registers the Context in koin-core)
package org.koin.android.ext.koin

import android.content.Context
import org.koin.core.KoinApplication
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    koin.loadModules(listOf(module {
        single<Context> { androidContext }
    }))
    return this
}
