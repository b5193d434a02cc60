/*
 * Server catalogue model that groups the same kind of ServersItem entries two ways, by category
 * and by country. Every class here, nested ones too, extends JsonParcelable and exposes a CREATOR
 * built on its own class, so any level can go into a Parcel and come back through JSON. Lists are
 * mutable and may hold null entries.
 */
package com.soldemex.appx.model

data class ServersResponse(var success: Boolean? = null, var data: Data? = null) : JsonParcelable() {

    data class Data(
        var categories: MutableList<CategoriesItem?>? = null,
        var countries: MutableList<CountriesItem?>? = null
    ) : JsonParcelable() {
        companion object { @JvmField val CREATOR = JsonCreator(Data::class.java) }
    }

    data class CategoriesItem(
        var servers: MutableList<ServersItem?>? = null,
        var createdAt: String? = null,
        var name: String? = null,
        var id: String? = null,
        var updatedAt: String? = null
    ) : JsonParcelable() {
        companion object { @JvmField val CREATOR = JsonCreator(CategoriesItem::class.java) }
    }

    data class CountriesItem(
        var name: String? = null,
        var flagUrl: String? = null,
        var servers: MutableList<ServersItem?>? = null,
        var id: String? = null,
        var createdAt: String? = null,
        var updatedAt: String? = null
    ) : JsonParcelable() {
        companion object { @JvmField val CREATOR = JsonCreator(CountriesItem::class.java) }
    }

    /**
     * premiumType never yields BW3, and a null isPremium counts as free.
     */
    data class ServersItem(
        var id: String? = null,
        var name: String? = null,
        var iconUrl: String? = null,
        var isPremium: Boolean? = null,
        var nasIdentifier: String? = null,
        var countryName: String? = null,
        var countryFlag: String? = null
    ) : JsonParcelable() {
        /** BW1 marks a free server. */
        val premiumType get() = if (isPremium == true) PREMIUM_TYPE.BW2 else PREMIUM_TYPE.BW1

        companion object { @JvmField val CREATOR = JsonCreator(ServersItem::class.java) }
    }

    companion object { @JvmField val CREATOR = JsonCreator(ServersResponse::class.java) }
}
