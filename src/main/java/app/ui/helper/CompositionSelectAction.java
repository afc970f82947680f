/*
 * Adapts a two-argument Kotlin function to composition-type selection. It keeps the type list,
 * result callback and popup, and on each invoke passes them, with the clicked position and bean,
 * to DialogUtils.selectCompositionType.
 */
package app.ui.helper;

import app.content.loader.ValidateCallback;

import kotlin.jvm.functions.Function2;

import com.example.newdictionaries.ben.CompositionTypeBean;

import per.goweii.anylayer.Layer;

import java.util.ArrayList;

public final class CompositionSelectAction implements Function2 {


    public final ArrayList items;
    public final ValidateCallback callback;
    public final Layer popup;


    public CompositionSelectAction(ArrayList items, ValidateCallback callback, Layer popup) {
        this.items = items;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object index, Object _type) {
        // Arguments are cast without checks, so anything other than an Integer and a
        // CompositionTypeBean throws ClassCastException.
        DialogUtils.selectCompositionType(items, callback, popup, (Integer) index, (CompositionTypeBean) _type);
        return null;
    }
}
