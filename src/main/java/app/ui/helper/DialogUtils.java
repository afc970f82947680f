/*
 * Builds the app's AnyLayer popups and dialogs: an exit dialog, an anchored menu, a type picker
 * and a permission prompt. Each method configures its layer, binds click listeners inside bindData
 * and shows the layer at once, and each button handler closes the layer itself. The type picker
 * fills a RecyclerView whose adapter gets a CompositionSelectAction. That action calls back into
 * selectCompositionType, which updates the selection flags, reports the chosen bean through the
 * ValidateCallback and dismisses the same popup.
 */
package app.ui.helper;

import app.content.loader.ValidateCallback;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newdictionaries.activity.CollectActivity;
import com.example.newdictionaries.adapter.TypeAdapter;
import com.example.newdictionaries.ben.CompositionTypeBean;
import com.example.newdictionaries.newA.activity.JokeListActivity;
import com.zss.zhzd.R;

import kotlin.Unit;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

import java.util.ArrayList;

public class DialogUtils {


    // 退出应用的弹窗
    public static void showExitPopup() {
        // The back key cannot cancel this dialog, and the only listener bound here ends the whole
        // process with exit status 0.
        AnyLayer.dialog()
                .contentView(R.layout.popup_exit_layout)
                .backgroundDimDefault()
                .avoidStatusBar(false)
                .cancelableOnKeyBack(false)
                .bindData(popup -> {
                    popup.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            System.exit(0);
                        }
                    });
                }).show();
    }

    /**
     * type decides which optional entries are made visible: 1 shows the jokes entry and 2 shows
     * the favorites entry; any other value leaves both as the layout defines them. Click listeners
     * are bound to every entry whatever its visibility.
     */
    public static void showMenuPopup(final FragmentActivity activity, View view, final int type) {
        // The popup is anchored to view and fades in and out from the top.
        AnyLayer.popup(view).contentView(R.layout.popup_menu_layout).contentAnimator((new Layer.AnimatorCreator() {
            @Override
            @Nullable
            public Animator createInAnimator(@NonNull View view) {
                return AnimatorHelper.createTopAlphaInAnim(view);
            }

            @Override
            @Nullable
            public Animator createOutAnimator(@NonNull View view) {
                return AnimatorHelper.createTopAlphaOutAnim(view);
            }
        })).backgroundDimDefault().bindData(popup -> {
            View btn = popup.getView(R.id.tv_haoping);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    try {
                        // If no installed app handles the market scheme, the exception is caught
                        // and a toast is shown instead; the popup closes in either case.
                        Uri uri = Uri.parse("market://details?id=com.zss.zhzd");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    }
                    popup.dismiss();
                }
            });

            final View jokesText = popup.getView(R.id.tv_duzi);
            if (type == 1) {
                jokesText.setVisibility(View.VISIBLE);
            }
            jokesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    activity.startActivity(new Intent(activity, JokeListActivity.class));
                    popup.dismiss();
                }
            });

            // 收藏夹
            final View favorText = popup.getView(R.id.tv_souchang);
            if (type == 2) {
                favorText.setVisibility(View.VISIBLE);
            }
            favorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    activity.startActivity(new Intent(activity, CollectActivity.class));
                    popup.dismiss();
                }
            });
            final View feedText = popup.getView(R.id.tv_fankui);
            feedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    // Any Exception is caught here, not only ActivityNotFoundException, so every
                    // launch failure for the chat link ends in the toast, and the popup still
                    // closes.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "请检查是否安装QQ", Toast.LENGTH_SHORT).show();
                    }
                    popup.dismiss();
                }
            });
        }).show();
    }


    /**
     * Clears the flag on every bean in list, then sets it on the one at index, so only that
     * position stays selected. index must be non-null and within 0..size-1, or unboxing or get
     * throws. The callback receives type as passed, not list.get(index), with an empty string as
     * second argument, and null is returned as the Kotlin Unit result.
     */
    public static Unit selectCompositionType(ArrayList list, ValidateCallback callback, Layer popup, Integer index, CompositionTypeBean type) {

        for (CompositionTypeBean bean : (ArrayList<CompositionTypeBean>) list) {
            bean.setSelect(false);
        }
        ((CompositionTypeBean) list.get(index)).setSelect(true);
        callback.onValidated(type, "");
        popup.dismiss();
        return null;
    }



    // 选择类型的弹窗
    public static void showMallPopup(FragmentActivity activity, View view, final ArrayList<CompositionTypeBean> types, final ValidateCallback callback) {
        AnyLayer.popup(view).contentView(R.layout.popup_mall_layout).contentAnimator((new Layer.AnimatorCreator() {
            @Override
            @Nullable
            public Animator createInAnimator(@NonNull View view) {
                return AnimatorHelper.createTopAlphaInAnim(view);
            }

            @Override
            @Nullable
            public Animator createOutAnimator(@NonNull View view) {
                return AnimatorHelper.createTopAlphaOutAnim(view);
            }
        })).backgroundDimDefault().bindData(popup -> {
            final RecyclerView recyclerView = popup.getView(R.id.selectedList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The action gets this popup so that a selection can dismiss it.
            recyclerView.setAdapter(new TypeAdapter(types, new CompositionSelectAction(types, callback, popup)));
        }).show();
    }

    // 请求权限的弹窗
    public static void showPermissionDialog(String text, ValidateCallback callback) {
        // The back key cannot cancel this dialog, so it closes only through its two buttons.
        // Cancel calls onFailed with an empty string, confirm calls onValidated with two empty
        // strings, and each dismisses the layer after the callback.
        AnyLayer.dialog().contentView(R.layout.dialog_up).backgroundDimDefault().avoidStatusBar(false).cancelableOnKeyBack(false).bindData(layer -> {
            TextView dialogTitle = layer.getView(org.litepal.R.id.title);
            dialogTitle.setText("温馨提醒");
            TextView dialogContent = layer.getView(R.id.content);
            dialogContent.setText(text);
            TextView cancelButton = layer.getView(R.id.cancel);
            cancelButton.setOnClickListener((v) -> {
                        callback.onFailed("");
                        layer.dismiss();
                    }
            );
            cancelButton.setText("稍后再说");
            TextView confirm = layer.getView(R.id.enter);
            confirm.setOnClickListener(
                    (v) -> {
                        callback.onValidated("", "");
                        layer.dismiss();
                    }
            );
            confirm.setText("开启权限");
        }).show();
    }



}
