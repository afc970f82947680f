/*
 * Stand-in for the Baidu OCR SDK, which is not served: only the members the app calls.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Told on the main thread. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
