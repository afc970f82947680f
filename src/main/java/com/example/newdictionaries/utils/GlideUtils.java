/*
 * Wraps Glide loading into an ImageView for Uri, drawable resource and string sources. Most
 * overloads use the launcher icon as both placeholder and error image, and the two rounded
 * variants add a center-cropped transform with 8dp corners. Each call starts a fresh Glide request
 * bound to the given context.
 */
package com.example.newdictionaries.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.newdictionaries.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import app.content.loader.ApiClient;

/**
 * desc   : Glide加载工具类
 */
public class GlideUtils {

    /**
     * 加载 uri
     */
    public static void load(Context context, Uri uri, ImageView imageView) {
        // Unlike the other overloads, no placeholder or error drawable is set here.
        Glide.with(context).load(uri).into(imageView);
    }

    /**
     * 加载 resId
     */
    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * 加载 url
     */
    public static void load(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // TextUtils.isEmpty is true for both null and "", so either one loads the launcher icon
        // directly. Any other url is first passed through ApiClient.route.
        Glide.with(context).load(TextUtils.isEmpty(url) ? R.mipmap.ic_launcher : ApiClient.route(url)).apply(options).into(imageView);
    }
    /**
     * 加载 url
     * 圆角矩形
     */
    public static void loadRoundedCorners8(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view. SmartUtil.dp2px turns 8dp into pixels for the screen density.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SmartUtil.dp2px(8f)))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // Unlike load(String), this passes the url to Glide as it is, without ApiClient.route.
        Glide.with(context).load(TextUtils.isEmpty(url) ? R.mipmap.ic_launcher : url).apply(options).into(imageView);
    }

    /**
     * 加载 uri
     * 圆角矩形
     */
    public static void loadRoundedCorners8(Context context, Uri path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SmartUtil.dp2px(8f)))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}
