// Stand-in for strongSwan's StrongSwanApplication (the VPN library's Application base class).
package org.strongswan.android.logic

import android.app.Application

open class StrongSwanApplication : Application()
