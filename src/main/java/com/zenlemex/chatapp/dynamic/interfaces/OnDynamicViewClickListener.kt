/*
 * Callback for a tap on a post's author, given that author's uid.
 */
package com.zenlemex.chatapp.dynamic.interfaces

fun interface OnDynamicViewClickListener {
    fun onAuthorClick(uid: String)
}
