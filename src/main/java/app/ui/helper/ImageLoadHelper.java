package app.ui.helper;

import a.b.a.b_2;
import a.b.a.j.m.c.g_2;
import a.b.a.n.e_2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zss.zhzd.R;

public class ImageLoadHelper {

    // 加载普通图片
    public static void loadImage(Context context, String url, ImageView imageView) {

        e_2 option = new e_2()
                .S(R.mipmap.ic_launcher)
                .i(R.mipmap.ic_launcher);
        // A null or empty url falls back to the launcher icon resource, so no empty string is ever
        // requested.
        b_2.t(context)
                .o(TextUtils.isEmpty(url) ? Integer.valueOf(R.mipmap.ic_launcher) : url)
                .a(option)
                .k(imageView);
    }


    // 加载圆角图片
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        // This differs from loadImage only in the two transforms passed to f0. The empty-url
        // fallback is the same.
        e_2 options = new e_2()
                .f0(new g_2(), new a.b.a.j.m.c.q(new a.g.a.a.e.b_2().a(8.0F)))
                .S(R.mipmap.ic_launcher)
                .i(R.mipmap.ic_launcher);
        b_2.t(context)
                .o(TextUtils.isEmpty(url) ? Integer.valueOf(R.mipmap.ic_launcher) : (url))
                .a(options)
                .k(imageView);
    }
}
