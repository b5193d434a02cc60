/*
 * Event object carrying one boolean, built directly or through initHolder.
 */
package com.soldemex.appx.model

data class EventBusDataEvent(val holder: Boolean) {
    companion object {
        fun initHolder(holder: Boolean) = EventBusDataEvent(holder)
    }
}
