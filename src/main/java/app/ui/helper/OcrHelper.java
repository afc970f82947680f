package app.ui.helper;

import a.a.b.a.a_2;
import a.a.b.a.c.b_2;
import a.a.b.a.c.c_2;
import a.a.b.a.c.f_2;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;

import java.io.File;

public class OcrHelper {

    public interface TextCallback {

        void onText(String result);

    }


    /**
     * path must name a readable image file, since it is sent as the request file.
     */
    public static void recognizeText(Context context, String path, final TextCallback callback) {

        b_2 request = new b_2();
        request.e(true);
        request.f(new File(path));
        a_2.d(context).j(request, new a.a.b.a.b_2<c_2>() {
            @Override
            public void a(OCRError ocrError) {
                // Errors reach the same onText callback as their message text, not through a
                // separate path.
                callback.onText(ocrError.getMessage());
            }

            @Override
            public void b(c_2 t) {
                StringBuilder builder = new StringBuilder();
                for (f_2 f : t.d()) {
                    builder.append(f.a());
                    builder.append("\n");
                }
                callback.onText(t.a());
            }
        });
    }
}
