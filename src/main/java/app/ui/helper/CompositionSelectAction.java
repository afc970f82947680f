package app.ui.helper;

import app.content.loader.ValidateCallback;

import c.j.a.c_2;

import com.example.newdictionaries.ben.CompositionTypeBean;

import g.a.a.e_2;

import java.util.ArrayList;

/**
 * Item click handler given to TypeAdapter. It forwards the clicked position and bean to
 * DialogUtils.selectCompositionType and always returns null.
 */
public final class CompositionSelectAction implements c_2 {


    public final ArrayList items;
    public final ValidateCallback callback;
    public final e_2 popup;


    public CompositionSelectAction(ArrayList items, ValidateCallback callback, e_2 popup) {
        this.items = items;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object index, Object _type) {
        // index must be a valid position in items, or list.get throws.
        DialogUtils.selectCompositionType(items, callback, popup, (Integer) index, (CompositionTypeBean) _type);
        return null;
    }
}
