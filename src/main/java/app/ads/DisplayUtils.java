/*
 * Reads the size of the default display from the WindowManager's DisplayMetrics, either in raw
 * pixels or divided by the density to give dp. Each method looks up the service and fills fresh
 * metrics on every call, and nothing is cached between calls.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Util for display
 * */
public class DisplayUtils {

    /**
     * 获取屏幕宽度px
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills this empty object in place rather than returning a new one.
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度px
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度dp
     */
    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int displayWidth = displayMetrics.widthPixels;
        // Dividing pixels by density gives dp, and the cast truncates toward zero: 1080 px at
        // density 3.0 gives 360, while 1080 px at 2.75 gives 392.7, returned as 392.
        return (int) (displayWidth / density);
    }

    /**
     * 获取屏幕高度dp
     */
    public static int getScreenHeightDp(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int displayHeight = displayMetrics.heightPixels;
        // The height uses the same conversion, so 2340 px at density 3.0 gives 780 dp.
        return (int) (displayHeight / density);
    }
}
