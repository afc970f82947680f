/*
 * Holds one selectable category entry: an id, a title and a selection flag. getName and setName
 * alias title, so either pair of accessors reads and writes the same value.
 */
package com.example.newdictionaries.ben;

public class CompositionTypeBean {
    /**
     * 标识当前是否选中
     */
    public boolean isSelect = false;

    /**
     * 标识ID
     */
    public String id = "";

    /**
     * 标识名
     */
    public String title = "";

    /**
     * Leaves isSelect at its false default; passing null for id or title replaces the empty-string
     * default with null.
     */
    public CompositionTypeBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public CompositionTypeBean(boolean isSelect, String id, String title) {
        this.isSelect = isSelect;
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the public isSelect field, which callers may also set directly.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The style pickers (SelectTypeEntity) call the title their name. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        title = name;
    }
}
