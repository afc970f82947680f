/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog over the activity in front when it is shown. */
    public static DialogLayer dialog() {
        return new DialogLayer(null);
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    /** A popup whose content hangs under target. */
    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }
}
