/*
 * Shows the new-user privacy dialog. Its text has one clickable stretch that opens
 * AgreementActivity, the OK button calls a listener supplied by the caller, and the other button
 * exits the process. onCreate inflates the layout and then wires the views, the window placement
 * and the click handlers. The listener may be set before or after the dialog is shown, because it
 * is read only when OK is clicked.
 */
package com.example.newdictionaries.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.newdictionaries.R;
import com.example.newdictionaries.activity.AgreementActivity;

public class NewUserPrivacyDialog extends Dialog {


    private Button btnOk;
    private Button btnNo;
    private TextView tvMessage;

    private onYesOnclickListener yesOnclickListener;
    private Window window = null;


    // 定义一个回调接口
    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public NewUserPrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_new_user_privacy);

        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        // initView and initEvent both need the views inflated by setContentView. initEvent must
        // also follow initView, because it uses the btnOk and btnNo found there.
        initView();
        windowDeploy(0, 0);
        initEvent();
    }

    private void initView() {
        btnOk = findViewById(R.id.btn_ok);
        btnNo = findViewById(R.id.btn_no);
        tvMessage = findViewById(R.id.tv_message);

        String data = new String(getContext().getResources().getString(R.string.privacy_synopsis));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data);//创建SpannableStringBuilder，方便后面添加样式
        // The span covers characters 70 up to but not including 80 of privacy_synopsis. That
        // string must therefore be at least 80 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#BE544D"));//设置字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 70, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvMessage.setHighlightColor(Color.parseColor("#00FFFFFF"));//去除安卓点击之后出现的灰色矩形框,设为透明色
        tvMessage.setText(stringBuilder);
    }

    private void initEvent() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only notifies the listener; the dialog stays open unless the listener
                // dismisses it.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System.exit(0) ends the whole process rather than just closing the dialog.
                System.exit(0);
            }
        });
    }

    /**
     * 设置窗口弹出后的位置等属性
     *
     * @param x 设置x坐标
     * @param y 设置y坐标
     */
    public void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.mDialogWindowAnim);
        window.setBackgroundDrawableResource(R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        // onCreate passes 0, 0, which leaves no offset.
        wl.x = x;
        wl.y = y;
        // 设置弹出窗口后的各个属性
        window.setAttributes(wl);
    }
}
