/*
 * Saves a friend as a database row keyed by a unique uuid; create parses JSON and upserts by that
 * uuid. mIsAdmin is not persisted and is set only through the boolean constructor.
 */
package com.dranedor.base.db;

import app.util.JsonUtils;

import org.json.JSONObject;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBFriendInfo extends LitePalSupport {
    private static final String UUID_WHERE = "uuid=?";

    @Column(unique = true)
    public String uuid;
    public String nickname;
    public String img;

    @Column(ignore = true)
    public boolean mIsAdmin;

    public DBFriendInfo() {
    }

    public static DBFriendInfo create(JSONObject json) {
        DBFriendInfo info = JsonUtils.fromJson(DBFriendInfo.class, String.valueOf(json));
        info.saveOrUpdate(UUID_WHERE, info.uuid);
        return info;
    }

    public DBFriendInfo(boolean isAdmin) {
        mIsAdmin = isAdmin;
    }
}
