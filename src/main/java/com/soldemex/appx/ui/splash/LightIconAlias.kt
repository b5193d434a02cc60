/*
 * Empty class with no members or behaviour of its own.
 */
package com.soldemex.appx.ui.splash

class LightIconAlias {

}
