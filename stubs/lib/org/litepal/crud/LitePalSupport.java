/*
 * Stand-in for LitePal's LitePalSupport (LitePal is served by no registry here): a row object
 * saved into the SQLite table of its class by org.litepal.LitePal.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row id once the object is saved or read; 0 before. */
    protected transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Updates every row that matches the conditions with this object's fields, or inserts it. */
    public boolean saveOrUpdate(String... conditions) {
        return LitePal.saveOrUpdate(this, conditions);
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }
}
