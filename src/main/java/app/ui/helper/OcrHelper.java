/*
 * Runs basic text recognition on an image file with the Baidu OCR SDK and hands the outcome to a
 * one-method callback. Recognition is asynchronous: recognizeText returns at once, and the
 * callback later receives either the result text or null.
 */
package app.ui.helper;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;

import java.io.File;

public class OcrHelper {

    public interface TextCallback {

        void onText(String result);

    }


    public static void recognizeText(Context context, String path, final TextCallback callback) {

        GeneralBasicParams request = new GeneralBasicParams();
        // Direction detection lets the service read rotated images.
        request.setDetectDirection(true);
        request.setImageFile(new File(path));
        OCR.getInstance(context).recognizeGeneralBasic(request, new OnResultListener<GeneralResult>() {
            @Override
            public void onError(OCRError ocrError) {
                // Errors reach the same onText callback, with no text.
                callback.onText(null);
            }

            @Override
            public void onResult(GeneralResult t) {
                StringBuilder builder = new StringBuilder();
                for (WordSimple f : t.getWordList()) {
                    builder.append(f.getWords());
                    builder.append("\n");
                }
                // The callback receives the raw JSON response carried by the result.
                callback.onText(t.getJsonRes());
            }
        });
    }
}
