/*
 * A common base for data-bound activities. onCreate inflates getLayoutRes into binding and builds
 * the loading popup. It then calls onCreatedFinished and initView in that order and makes the
 * status bar transparent. Subclasses must assign viewModel themselves, because the base class
 * never sets it. The activity registers with the default EventBus in onStart and unregisters in
 * onStop and onDestroy, ignoring any exception.
 */
package com.soldemex.appx.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.soldemex.appx.util.JakaPopup
import com.soldemex.appx.util.NavigationHelper
import com.soldemex.appx.util.PreferencesHelper
import com.jaeger.library.StatusBarUtil
import com.codingending.popuplayout.PopupLayout
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var  viewModel: VM
        protected set

    /**
     * The JvmName keeps this method's JVM signature apart from the property's generated
     * setViewModel setter.
     */
    @JvmName("assignViewModel")
    protected fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }
    lateinit var binding: DB

    /**
     * Created in onCreate before onCreatedFinished, so subclasses can already use it there.
     */
    lateinit var loading: PopupLayout

    private var eventBus: EventBus? = null

    // Context
    open var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutRes())

        loading = JakaPopup.loading(this)

        onCreatedFinished()

        initView()

        /*
         * Applying transparent statusbar
         */
        StatusBarUtil.setTransparent(this)
    }

    protected fun run(): NavigationHelper {
        return NavigationHelper.getInstance()
    }

    fun getPref(): PreferencesHelper {
        return PreferencesHelper.getInstance(this)
    }

    protected val pref: PreferencesHelper
        /**
         * The JvmName keeps this getter from clashing with getPref() on the JVM.
         */
        @JvmName("preferences") get() = getPref()


    /**
     * Any exception from show is swallowed, so a popup that cannot show simply stays hidden.
     */
    fun loadingShow() {
        try {
            loading.show(PopupLayout.POSITION_CENTER)
        } catch (e: Exception) {

        }
    }

    fun loadingHide() {
        try {
            loading.dismiss()
        } catch (e: Exception) {

        }
    }

    protected open fun getProgressView(): View? = null

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    // Return view model class
    protected abstract fun getViewModel(): Class<VM>

    // must be called, will be called after creating view
    protected abstract fun onCreatedFinished()

    // Init views if you want
    protected open fun initView() {

    }

    // Check if turnoff or turnon toolbar
    open fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * The first call caches EventBus.getDefault(); every later call returns that same instance.
     */
    protected fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }

        return eventBus as EventBus
    }

    override fun attachBaseContext(base: Context?) {
        // The !! throws NullPointerException if the platform passes a null base.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base!!))
    }


    override fun onStart() {

        super.onStart()
        try {
            getEventBus().register(this)
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {

        super.onDestroy()
        try {
            // Runs after onStop's unregister as well; an exception from either call is ignored.
            getEventBus().unregister(this)
        } catch (e: Exception) {

        }
    }

    override fun onResume() {

        super.onResume()

    }

    override fun onStop() {

        super.onStop()
        try {
            getEventBus().unregister(this)
        } catch (e: Exception) {

        }
    }
}
