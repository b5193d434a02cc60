// Stand-in for strongSwan's VpnProfileDataSource: VPN profiles kept in an SQLite database.
package org.strongswan.android.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.UUID

class VpnProfileDataSource(context: Context) {
    /**
     * The table has only these eight columns at version 1, and onUpgrade does nothing.
     * strongSwan's store keeps many more profile settings and migrates its schema between
     * versions.
     */
    private val helper = object : SQLiteOpenHelper(context, "strongswan.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE vpnprofile (_id INTEGER PRIMARY KEY AUTOINCREMENT, _uuid TEXT UNIQUE, name TEXT, " +
                "gateway TEXT, username TEXT, password TEXT, vpn_type TEXT, flags INTEGER)"
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    private lateinit var db: SQLiteDatabase

    fun open(): VpnProfileDataSource {
        db = helper.writableDatabase
        return this
    }

    fun close() = helper.close()

    fun insertProfile(profile: VpnProfile): VpnProfile? {
        val values = ContentValues().apply {
            put("_uuid", profile.uuid.toString())
            put("name", profile.name)
            put("gateway", profile.gateway)
            put("username", profile.username)
            put("password", profile.password)
            put("vpn_type", profile.vpnType?.name)
            put("flags", profile.flags)
        }
        val id = db.insert("vpnprofile", null, values)
        if (id == -1L) return null
        profile.id = id
        return profile
    }

    fun deleteVpnProfile(profile: VpnProfile) = db.delete("vpnprofile", "_id = ?", arrayOf(profile.id.toString())) > 0

    fun getVpnProfile(id: Long) = query("_id = ?", arrayOf(id.toString())).firstOrNull()

    val allVpnProfiles: List<VpnProfile>
        get() = query(null, null)

    private fun query(where: String?, args: Array<String>?): List<VpnProfile> =
        db.query("vpnprofile", null, where, args, null, null, "_id").use { c ->
            val out = ArrayList<VpnProfile>()
            while (c.moveToNext()) out.add(VpnProfile().apply {
                id = c.getLong(c.getColumnIndexOrThrow("_id"))
                uuid = UUID.fromString(c.text("_uuid"))
                name = c.text("name")
                gateway = c.text("gateway")
                username = c.text("username")
                password = c.text("password")
                vpnType = c.text("vpn_type")?.let { VpnType.valueOf(it) }
                flags = c.getInt(c.getColumnIndexOrThrow("flags"))
            })
            out
        }

    private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))
}
