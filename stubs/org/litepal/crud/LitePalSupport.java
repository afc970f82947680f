/*
 * Stand-in for LitePal, which is not served: a small ORM over android.database.sqlite, only the members the app calls.
 */
package org.litepal.crud;

/**
 * Base of the stored beans. The row id lives in a transient field, so Gson and Serializable extras never
 * carry it; 0 means "not saved".
 */
public class LitePalSupport {
    transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        return Tables.save(this);
    }

    /** Deletes this object's row; afterwards the object counts as unsaved again. */
    public int delete() {
        return Tables.delete(this);
    }
}
