/*
 * Mutable share content whose empty fields completeShareData fills with defaults.
 */
package com.gj.basemodule.danmu

class ShareEntity(
    var title: String? = null,
    var content: String? = null,
    var link: String? = null,
    var imgLink: String? = null,
)
