/*
 * List item for a multi-type adapter from the BaseRecyclerViewAdapterHelper library: getItemType
 * reports type, which the constructor and setType set, and list carries the item's strings.
 */
package com.example.newdictionaries.ben;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SingnatureMoldelS implements MultiItemEntity {
    public static int Head = 0;
    public static int Body = 1;
    public int type = 0;
    public List<String> list;
    private String title;


    @Override
    public int getItemType() {
        return type;
    }


    public SingnatureMoldelS(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Ignores the title field and returns one fixed label when the type is 0, the initial value of
     * Head, and the other label for any other type.
     */
    public String getTitle() {
        if (getItemType() == 0)
            return "自选";
        return "举例";
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
