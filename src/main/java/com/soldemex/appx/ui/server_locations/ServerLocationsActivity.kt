/*
 * Shows the server list passed in by the calling screen and returns the user's pick as an activity
 * result. The ServersResponse extra is split into its own categories plus one extra category that
 * gathers the servers of all non-null countries. That list feeds a CategoryAdapter whose rows call
 * back into selectedServer. selectedServer and selectedData share lastServerViewHolder,
 * lastSelectedId and lastSelectedRepeatCount to toggle a connect bar. Tapping that bar saves the
 * choice in pref, sets result 1000 or 1001 with the server in the intent, and finishes.
 */
package com.soldemex.appx.ui.server_locations

import android.content.Intent
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldemex.appx.R
import com.soldemex.appx.base.BaseActivity
import com.soldemex.appx.databinding.ActivityServerLocationsBinding
import com.soldemex.appx.model.EventBusDataEvent
import com.soldemex.appx.model.PREMIUM_TYPE
import com.soldemex.appx.model.ServersResponse
import com.soldemex.appx.ui.main.servers.CategoryAdapter
import com.soldemex.appx.ui.main.servers.ServerAdapter
import com.soldemex.appx.ui.main.servers.ServerListener
import com.soldemex.appx.util.clickListener
import com.soldemex.appx.util.gone
import com.soldemex.appx.util.visible
import com.github.pwittchen.swipe.library.rx2.Swipe
import com.github.pwittchen.swipe.library.rx2.SwipeListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class ServerLocationsActivity :BaseActivity<ServerLocationsViewModel, ActivityServerLocationsBinding>(), ServerListener {

    val serverLocationsViewModel: ServerLocationsViewModel by viewModel()
    /**
     * Must be set in onCreatedFinished before dispatchTouchEvent reads it.
     */
    lateinit var swipe: Swipe
    override fun getViewModel() = ServerLocationsViewModel::class.java

    override fun getLayoutRes() = R.layout.activity_server_locations
    
    /**
     * Holds the parcelable read from the servers_data extra; stays null when that extra is
     * missing.
     */
    var serversData:ServersResponse? = null
    
    override fun onCreatedFinished() {
        setViewModel(serverLocationsViewModel)
    
        swipe = Swipe()
        // Every callback is empty or returns false, so swipes are observed here but nothing reacts
        // to them.
        swipe.setListener(object : SwipeListener {
            override fun onSwipingLeft(event: MotionEvent?) {}
            override fun onSwipedLeft(event: MotionEvent?): Boolean = false
            override fun onSwipingRight(event: MotionEvent?) {}
            override fun onSwipedRight(event: MotionEvent?): Boolean = false
            override fun onSwipingUp(event: MotionEvent?) {}
            override fun onSwipedUp(event: MotionEvent?): Boolean = false
            override fun onSwipingDown(event: MotionEvent?) {}
            override fun onSwipedDown(event: MotionEvent?): Boolean = false
        })
     
        // Without any extras, the run block below only writes a log line and the list stays empty.
        intent.extras?.let {
            serversData = it.getParcelable("servers_data")
            val selectedItem = serversData
            if (selectedItem!=null){
                if (Timber.treeCount() > 0) Timber.d(" ")
                if (selectedItem.data!=null){
                    selectedItem.data?.let {data->
                        if (Timber.treeCount() > 0) Timber.d(" ")
                        val listCategory: MutableList<ServersResponse.CategoriesItem?> = mutableListOf()
                        data.categories?.forEach { categoriesItem ->
                            listCategory.add(categoriesItem)
                        }
                        //Tüm ülkelerde çalışan sunucular gidecek - Ülkeler için bir kategori oluşturup da yapabilirz - listCategory a categoryItem olarak eklenmeli:
                        val listCountryToServers: MutableList<ServersResponse.ServersItem?> = mutableListOf()
                        // Flattens the servers of each country into one list. Each server is
                        // stamped with its country's name and flag, so rows in the combined
                        // category still carry their country. Null server entries are added as
                        // they are.
                        data.countries?.forEach {
                            if (it!=null) {
                                it.servers?.forEach { serversItem ->
                                    serversItem?.countryName = it.name
                                    serversItem?.countryFlag = it.flagUrl
                                    listCountryToServers.add(serversItem)
                                }
                            }
                        }
                        // Appends the combined category after the response's own categories, with
                        // id 9999 and the current time as both timestamps; its title is the string
                        // resource ulkeler.
                        listCategory.add(ServersResponse.CategoriesItem(listCountryToServers, createdAt = Date().toString(), (getString(R.string.ulkeler)), id="9999", updatedAt =  Date().toString()))
                        adapterRefresh(listCategory)
                    }
                }else {
                    if (Timber.treeCount() > 0) Timber.d(" ")
                }
            }

        } ?: run {
            if (Timber.treeCount() > 0) Timber.wtf("extras boş geldi buradan serversData çekilsin")
        }
    
        //click:
        binding.imgIcoArrowDown.clickListener {
            onBackPressed()
        }
        
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch goes to swipe first and then through normal dispatch; the swipe return value
        // is ignored, so it never blocks touches to the views.
        swipe.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    
    //Adapter Refresh:
    fun adapterRefresh(data:MutableList<ServersResponse.CategoriesItem?>) {

        binding.recyclerCategories.apply {//Recycler Özelliği
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this@ServerLocationsActivity, R.anim.layout_animation_from_bottom)
            // filterNotNull drops null categories. The activity itself is passed as the
            // ServerListener, so taps on server rows arrive in selectedServer.
            adapter = CategoryAdapter(data.filterNotNull().toMutableList(), serverListener = this@ServerLocationsActivity) //Adapter Listener Olayı: OnClick //Data Bind
            layoutManager = LinearLayoutManager(this@ServerLocationsActivity, LinearLayoutManager.VERTICAL, false)
            adapter?.notifyDataSetChanged() //dataların verilmesi
            isNestedScrollingEnabled = false
        }
        // Posted as sticky, so a subscriber that registers after this call still receives the
        // initHolder event.
        getEventBus().postSticky(EventBusDataEvent.initHolder(true))
    }


    //interfaceImpl:
    override fun selectedServer(data: ServersResponse.ServersItem, selectedCategoryId:String, serverviewholder:ServerAdapter.ServerViewHolder) {
        if (Timber.treeCount() > 0) Timber.d( "selectedServer-data: ${data.name.toString()}")
        // Toggles selection. A tap on the server held in lastSelectedId hides the connect bar and
        // resets lastSelectedId to -1; any other tap calls selectedData. Example: tap A shows the
        // bar (lastSelectedId = A), tap A again hides it (-1), and a third tap on A shows it
        // again.
        if (lastServerViewHolder!=null){
            // Clears the check icon on the previously tapped row, unless that row is being selected again.
            if (lastServerViewHolder != serverviewholder || lastSelectedId == data.id)
                lastServerViewHolder?.itemView?.findViewById<ImageView>(R.id.img_check)
                    ?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ico_server_select_non))
            
            // Tapping the selected server again hides the connect bar; the next tap selects it again.
            if (lastSelectedId==data.id){
                //selected
                binding.slConnectTo.gone()
                lastSelectedRepeatCount++
                lastSelectedId = "-1"
            }else{
                //non selected İlgili kısım
                selectedData(data, selectedCategoryId)
            }
        }else{
            // On the first tap since the screen opened, the counter becomes -1. In Kotlin -1 % 2
            // is -1, so this branch goes to selectedData.
            lastSelectedRepeatCount = -1
            if (Timber.treeCount() > 0) Timber.d("lastSelectedId: $lastSelectedId --- data.id: ${data.id} ---- lastSelectedRepeatCount: $lastSelectedRepeatCount")
            if (lastSelectedId==data.id && lastSelectedRepeatCount%2==0){
                //selected
                binding.slConnectTo.gone()
                lastSelectedRepeatCount++
            }else{
                //non selected İlgili kısım
                selectedData(data, selectedCategoryId)
            }
        }
        
        
        // Stored after the branch so that the next call can clear this row's check icon.
        lastServerViewHolder = serverviewholder
    }

    /**
     * Null until the first tap; selectedServer overwrites it at the end of every call.
     */
    var lastServerViewHolder:ServerAdapter.ServerViewHolder? = null
    /**
     * -1 means no server is selected; selectedData sets it to the tapped id as text so it can be
     * compared with data.id.
     */
    var lastSelectedId = "-1"
    /**
     * Starts at -2, becomes -1 on the first tap and is only incremented after that.
     */
    var lastSelectedRepeatCount = -2
    
    fun selectedData(data: ServersResponse.ServersItem, selectedCategoryId:String) {
        lastSelectedId=data.id.toString()
        binding.slConnectTo.visible()
        binding.txtConnectTo.text = getString(R.string.connect_to_s, data.name.toString())
        if (Timber.treeCount() > 0) Timber.d( "data.name: ${data.name} ----- ${binding.txtConnectTo.text}")
        binding.slConnectTo.clickListener {
            val intent = Intent()
            
            // The server and category ids are written to pref before the result is set.
            pref.lastSelectedServerId = data.id.toString()
            pref.lastSelectedServerCategoryId = selectedCategoryId
            
            intent.putExtra("selected_server", data)
            intent.putExtra("selected_category_id", selectedCategoryId)
            if (Timber.treeCount() > 0) Timber.d( "premiumType: ${data.isPremium}")
            // Result 1000 is set for a free server, or for a premium one when pref.premiumType is
            // not BW1. Result 1001 is set when isPremium is null, or when it is true and
            // premiumType is BW1. Example: isPremium = true with premiumType BW1 gives 1001.
            if (data.isPremium!=null){
                if (data.isPremium==false){//free
                    setResult(1000, intent)
                }
                else if (data.isPremium==true && pref.premiumType!=PREMIUM_TYPE.BW1){
                    setResult(1000, intent)
                }
                else{//not premOp - prem
                    setResult(1001, intent)
                }
            }else{//not premOp - prem
                setResult(1001, intent)
            }
            // Finishing hands the result code and the intent with selected_server and
            // selected_category_id back to the calling activity.
            finish()
        }
    }

    
    override fun onBackPressed() {
        super.onBackPressed()
        binding.imgIcoArrowDown.rotation = 180f
        finish()
        // Called right after finish, this sets the slide animations used when this screen closes.
        overridePendingTransition(R.anim.slide_non, R.anim.slide_in_down)
    }

}
