/*
 * Reads and writes IMUserInfo rows by uid.
 */
package com.gj.basemodule.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.gj.basemodule.db.model.IMUserInfo;

@Dao
public interface IMUserInfoDao {
    @Query("SELECT * FROM IMUserInfo WHERE uid = :uid")
    IMUserInfo queryByUid(String uid);

    /**
     * REPLACE overwrites the whole row with that uid, so null fields on the saved object clear
     * stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(IMUserInfo userInfo);
}
