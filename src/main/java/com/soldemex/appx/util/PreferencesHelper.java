/*
 * A lazily built singleton wraps the one preferences file "app_prefs", and each getter reads a
 * single key with a default: an empty string, false, 0, or a default enum name. Each setter writes
 * one key with apply(), so the value is visible at once to later reads through the same
 * SharedPreferences while the disk write happens later. Enums are stored by name() and parsed back
 * with valueOf. Logging out reads the server device id before the editor's clear is committed, so
 * that single key survives the wipe.
 */
package com.soldemex.appx.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.soldemex.appx.model.PREMIUM_TYPE;
import com.soldemex.appx.ui.settings.APPICON;
import java.util.HashSet;
import java.util.Set;

/** App settings and session data kept in SharedPreferences. */
public class PreferencesHelper {
    private static PreferencesHelper instance;
    private final Context context;
    private final SharedPreferences sp;

    private PreferencesHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads can't build two helpers. It prefers the application context so
     * the singleton never keeps an Activity alive. The helper is rebuilt whenever it is handed a
     * different context object, compared by identity rather than equals.
     */
    public static synchronized PreferencesHelper getInstance(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (instance == null || instance.context != app) instance = new PreferencesHelper(app);
        return instance;
    }

    /**
     * A missing key reads as "" rather than null, which is why a logged-out mail compares equal to
     * the empty string.
     */
    private String str(String k) { return sp.getString(k, ""); }
    private void put(String k, String v) { sp.edit().putString(k, v).apply(); }
    private void put(String k, boolean v) { sp.edit().putBoolean(k, v).apply(); }

    public String getAccessToken() { return str("accessToken"); }
    public void setAccessToken(String v) { put("accessToken", v); }
    public String getDeviceId() { return str("deviceId"); }
    public void setDeviceId(String v) { put("deviceId", v); }
    public String getLocalCountryCode() { return str("localCountryCode"); }
    public void setLocalCountryCode(String v) { put("localCountryCode", v); }
    public String getServerDeviceId() { return str("serverDeviceId"); }
    public void setServerDeviceId(String v) { put("serverDeviceId", v); }
    public String getMail() { return str("mail"); }
    public void setMail(String v) { put("mail", v); }
    public String getPassword() { return str("password"); }
    public void setPassword(String v) { put("password", v); }
    public String getExpireTime() { return str("expireTime"); }
    public void setExpireTime(String v) { put("expireTime", v); }
    public String getLastSelectedServerId() { return str("lastSelectedServerId"); }
    public void setLastSelectedServerId(String v) { put("lastSelectedServerId", v); }
    public String getLastSelectedServerCategoryId() { return str("lastSelectedServerCategoryId"); }
    public void setLastSelectedServerCategoryId(String v) { put("lastSelectedServerCategoryId", v); }

    public boolean isPremium() { return sp.getBoolean("premium", false); }
    /**
     * Returns the same "premium" flag as isPremium, under a get-prefixed name.
     */
    public boolean getPremium() { return isPremium(); }
    public void setPremium(boolean v) { put("premium", v); }
    /**
     * True only when the stored type is BW3. It does not read the "premium" flag at all.
     */
    public boolean isBoost() { return getPremiumType() == PREMIUM_TYPE.BW3; }
    public boolean getPrivacyAccept() { return sp.getBoolean("privacyAccept", false); }
    public void setPrivacyAccept(boolean v) { put("privacyAccept", v); }

    /**
     * An unset key yields BW1. A stored name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    public PREMIUM_TYPE getPremiumType() { return PREMIUM_TYPE.valueOf(sp.getString("premiumType", "BW1")); }
    public void setPremiumType(PREMIUM_TYPE v) { put("premiumType", v.name()); }
    public APPICON getAppIcon() { return APPICON.valueOf(sp.getString("appIcon", "DARK")); }
    public void setAppIcon(APPICON v) { put("appIcon", v.name()); }

    /**
     * Returns a fresh HashSet because the set handed back by getStringSet must not be modified, so
     * callers may change the copy freely. An unset key gives an empty set.
     */
    public Set<String> getDevices() { return new HashSet<>(sp.getStringSet("devices", new HashSet<>())); }
    public void setDevices(Set<String> v) { sp.edit().putStringSet("devices", v).apply(); }

    /** Moment the current VPN connection was made, in epoch milliseconds. */
    public long getLastVpnConnectDate() { return sp.getLong("lastVpnConnectDate", 0L); }
    /**
     * Until this is first written, the getter returns 0.
     */
    public void setLastVpnConnectDate(long v) { sp.edit().putLong("lastVpnConnectDate", v).apply(); }

    /** Logs out: forgets everything but the server's id of this device, which signing in again sends. */
    public void clear() { sp.edit().clear().putString("serverDeviceId", getServerDeviceId()).apply(); }
}
