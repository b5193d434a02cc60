/*
 * Shows each server category as a titled row that holds its own vertical list of servers, passing
 * the shared selection listener down to each nested list. The list is edited in place through add
 * and remove, which also notify the adapter. Every bind builds a fresh nested adapter from the
 * category's servers.
 */
package com.soldemex.appx.ui.main.servers

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldemex.appx.R
import com.soldemex.appx.databinding.RowCategoriesBinding
import com.soldemex.appx.model.ServersResponse
import com.soldemex.appx.util.margin
import timber.log.Timber

/**
 * The caller's list is kept and mutated directly, so changes made through add and remove are seen
 * by whoever else holds it.
 */
class CategoryAdapter(
    val categories: MutableList<ServersResponse.CategoriesItem>,
    val serverListener: ServerListener
) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var binding: RowCategoriesBinding

    var allHolderView: List<CategoryViewHolder> = ArrayList()

    val handler = Handler()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_categories,
                parent,
                false
            )

        binding = RowCategoriesBinding.bind(view)

        return CategoryViewHolder(view)
    }

    /**
     * Counts every category, including ones whose server list is empty; those rows are bound
     * without a title or nested list.
     */
    override fun getItemCount(): Int {
        return categories.size
    }

    fun add(item: ServersResponse.CategoriesItem, position: Int) {
        categories.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * The position is found by equality, so the first equal category is the one removed.
     */
    fun remove(item: ServersResponse.CategoriesItem) {
        val position: Int = categories.indexOf(item)
        categories.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Ids follow the position, so an item's id changes when rows are added or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never reused for a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Each holder's own row, not the last one inflated.
        val binding = RowCategoriesBinding.bind(holder.itemView)
        val item = categories[position]
        // The server list must not be null here because it is dereferenced with !! below.
        val serverList = categories[position].servers

        if (Timber.treeCount() > 0) Timber.d("category-name: ${item.name}")

        // Rows with an empty server list keep the layout's default title and no nested list.
        if (serverList!!.isNotEmpty()
        ) {
            binding.apply {
                txtRowCategoriesTitle.text = item.name
                recyclerRowCategoriesServers.layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(
                        holder.itemView.context,
                        R.anim.layout_animation_from_bottom
                    )

                /**************** Recycler Servers ****************/
                val serverAdapter =
                    ServerAdapter(serverList.filterNotNull().toMutableList(), serverListener, item.id!!)
                val layoutManager = LinearLayoutManager(
                    holder.itemView.context, LinearLayoutManager.VERTICAL, false
                )

                recyclerRowCategoriesServers.layoutManager = layoutManager
                recyclerRowCategoriesServers.adapter = serverAdapter

                serverAdapter.notifyDataSetChanged()
            }
        }

        // Only the final row gets the extra bottom margin, for example position 4 when there are 5
        // categories.
        if (categories.size - 1 == position) {
            holder.itemView.margin(bottom = 100f)
        }
    }
}
