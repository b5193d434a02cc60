/*
 * Callback for a picked server, with its category id and view holder.
 */
package com.soldemex.appx.ui.main.servers

import com.soldemex.appx.model.ServersResponse

interface ServerListener {
    fun selectedServer(data: ServersResponse.ServersItem, selectedCategoryId: String, serverviewholder: ServerAdapter.ServerViewHolder)
}
