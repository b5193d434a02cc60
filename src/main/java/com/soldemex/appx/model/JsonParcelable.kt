/*
 * Parcels Gson models as JSON: writeToParcel writes the object's JSON text, and JsonCreator parses
 * that text back into its class.
 */
package com.soldemex.appx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** Parcels a Gson model as its JSON text. */
abstract class JsonParcelable : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))
}

class JsonCreator<T>(private val cls: Class<T>) : Parcelable.Creator<T> {
    /**
     * Rebuilds through Gson into cls, so the reader must name the class that was written.
     */
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), cls)
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(cls, size) as Array<T?>
}
