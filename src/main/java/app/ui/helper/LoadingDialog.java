/*
 * Modal progress dialog with a custom style and layout; callers set the message text through
 * messageView.
 */
package app.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zss.zhzd.R;

public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        messageView = findViewById(R.id.tv_message);
        // Not cancelable, so the back key cannot close it; the code that shows it must dismiss it.
        setCancelable(false);
    }
}
