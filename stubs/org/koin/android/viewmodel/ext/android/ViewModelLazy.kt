// Stand-in for Koin Android (viewModel: a lazy view model resolved from the global Koin)
package org.koin.android.viewmodel.ext.android

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext

inline fun <reified T : Any> ComponentCallbacks.viewModel(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<T>() }
