/*
 * Binds one category's servers as rows with a flag or icon, a title, an optional subtitle, a free
 * badge and a check mark. The check mark comes from the stored last selected server and category
 * ids read through PreferencesHelper. Binding the stored selection and clicking a row both report
 * the server, category id and holder to the shared listener. The context used for images and
 * preferences is captured in onCreateViewHolder, so it must have run before any bind.
 */
package com.soldemex.appx.ui.main.servers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldemex.appx.R
import com.soldemex.appx.databinding.RowServerBinding
import com.soldemex.appx.model.ServersResponse
import com.soldemex.appx.util.PreferencesHelper
import com.soldemex.appx.util.visible
import timber.log.Timber

/**
 * The server list is declared nullable, but the count uses !!, so it must be non-null for the
 * adapter to work. nowCategoryId tells rows in different categories apart when checking the
 * selection.
 */
class ServerAdapter(
    val servers: MutableList<ServersResponse.ServersItem>?,
    val serverListener: ServerListener,
    var nowCategoryId: String
) :
    RecyclerView.Adapter<ServerAdapter.ServerViewHolder>() {
    class ServerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var context: Context
    lateinit var binding: RowServerBinding

    var holderList: List<RowServerBinding> = ArrayList()

    var lastPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_server,
                parent,
                false
            )

        context = parent.context
        binding = RowServerBinding.bind(view)
        return ServerViewHolder(view)
    }

    /**
     * Throws if the list is null.
     */
    override fun getItemCount(): Int {
        return servers?.size!!
    }

    fun add(item: ServersResponse.ServersItem, position: Int) {
        servers?.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Nothing happens when the list is null; the position is found by equality.
     */
    fun remove(item: ServersResponse.ServersItem) {
        servers?.indexOf(item)?.let { position ->
            servers?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder never shows another server, and the free
     * badge and check state are not carried over to other items.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        // Each holder's own row, not the last one inflated.
        val binding = RowServerBinding.bind(holder.itemView)
        val item = servers!![position]
        val imgCheck = holder.itemView.findViewById<ImageView>(R.id.img_check)

        // The country flag is used when present, otherwise the icon URL; the world icon shows
        // while loading or when both are null.
        Glide.with(context)
            .load(item.countryFlag ?: item.iconUrl)
            .apply(RequestOptions().placeholder(R.drawable.ico_world))
            .into(binding.imgRowServerPhoto)

        // With a country name the title is the country and the subtitle the server name; without
        // one the name is the title and the subtitle keeps its layout value.
        binding.txtRowServerTitle.text = item.countryName ?: item.name
        if (item.countryName != null) binding.txtRowServerContent.text = item.name

        // Both ids must match, so the same server listed in two categories is marked only in the
        // category that was last chosen.
        if (getPref().lastSelectedServerId == item.id && getPref().lastSelectedServerCategoryId == nowCategoryId)/*selected*/ {

            imgCheck.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ico_server_select
                )
            )
            // The listener is called again each time the stored selection is bound, for example
            // when the row scrolls back into view.
            serverListener.selectedServer(item, nowCategoryId, holder)
        } else {
            imgCheck.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ico_server_select_non
                )
            )
        }

        // The badge is shown only when isPremium is explicitly false; null counts as not free.
        if (item.isPremium != null && item.isPremium == false) {
            binding.slServerFree.visible()
        }

        /**************** Click ****************/
        binding.clRowServerMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Timber.treeCount() > 0) {
                    Timber.d(
                        "this_data ----> ${item.name} +imgCheck.drawable --> ${imgCheck.drawable} ----- R.drawable.ico_server_select --> ${
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ico_server_select
                            )
                        }"
                    )
                }

                /**************** Selected Server ****************/
                imgCheck.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ico_server_select)
                )
                // Only this row's icon is set here; other rows are not updated by this adapter.
                serverListener.selectedServer(item, nowCategoryId, holder)
            }
        })
    }

    /**
     * Needs the context captured in onCreateViewHolder.
     */
    fun getPref(): PreferencesHelper {
        return PreferencesHelper.getInstance(context)
    }
}
