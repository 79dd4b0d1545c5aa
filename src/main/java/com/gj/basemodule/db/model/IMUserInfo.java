/*
 * Cached user row keyed by uid, with nickname, headPic and remark.
 */
package com.gj.basemodule.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class IMUserInfo {
    @PrimaryKey
    @NonNull
    public String uid = "";
    public String nickname;
    public String headPic;
    public String remark;
}
