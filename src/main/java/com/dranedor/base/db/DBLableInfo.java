/*
 * Labels stored with a unique name and an indexed localId, looked up by union id or name through
 * the two where strings; both boolean flags live only in memory.
 */
package com.dranedor.base.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBLableInfo extends LitePalSupport {

    public static final  String WHERE_UNION_ID = "localLableUnionid=?";
    public static final String WHERE_NAME = "localLableName=?";

    @Column(index = true)
    public int localId;
    @Column(unique = true)
    public String localLableName;
    public String localLableUnionid;

    @Column(ignore = true)
    public boolean mIsAlreadyExist;
    @Column(ignore = true)
    public boolean mIsAddNewLable;
}
