/*
 * Another user's loaded profile: names, album entries and info rows, each nullable.
 */
package com.zenlemex.chatapp.friends.model

class OtherUserInfo(
    val nickname: String?,
    val remark: String?,
    val albums: List<AlbumBean>?,
    val baseInfo: ArrayList<BaseInfoModel>?,
)
