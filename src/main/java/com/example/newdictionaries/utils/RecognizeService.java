/*
 * Sends one image file to the OCR SDK's general basic text recognition with direction detection
 * turned on. The outcome is relayed through ServiceListener once the SDK's asynchronous callback
 * fires.
 */
package com.example.newdictionaries.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public class RecognizeService {

    /**
     * The listener gets the service's answer on success and null on failure.
     */
    public static void recGeneralBasic(final Context context, String filePath,ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));

        // 调用通用文字识别服务
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    // wordSimple不包含位置信息
                    WordSimple word = wordSimple;

                    sb.append(word.getWords());
                    sb.append("\n");

                }

                // What the listener receives is the string from result.getJsonRes().
                listener.onResult(result.getJsonRes());

            }

            // Both callbacks call the listener without a null check, so callers must pass a
            // non-null listener.
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象

                listener.onResult(null);

            }
        });
    }

    /**
     * A single callback carries both outcomes, so a null argument is the only sign of failure.
     */
    public interface ServiceListener {
        void onResult(String result);
    }


}
