/*
 * Loads images into ImageViews with Glide, showing the launcher icon as placeholder and error
 * image and loading it directly when url is null or empty. A non-empty url goes through
 * ApiClient.route first. One method loads the image as is; the other crops it and rounds its
 * corners.
 */
package app.ui.helper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import app.content.loader.ApiClient;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zss.zhzd.R;

public class ImageLoadHelper {

    // 加载普通图片
    public static void loadImage(Context context, String url, ImageView imageView) {

        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // TextUtils.isEmpty is true for both null and "", so neither reaches ApiClient.route; the
        // boxed resource id makes Glide load the icon resource.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? Integer.valueOf(R.mipmap.ic_launcher) : ApiClient.route(url))
                .apply(option)
                .into(imageView);
    }


    // 加载圆角图片
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        // This differs from loadImage only in the two transforms. The empty-url fallback is the
        // same.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SmartUtil.dp2px(8.0F)))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // CenterCrop runs before RoundedCorners, so the image first fills the view and the 8dp
        // corners, converted to pixels, are then cut from the visible area.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? Integer.valueOf(R.mipmap.ic_launcher) : ApiClient.route(url))
                .apply(options)
                .into(imageView);
    }
}
