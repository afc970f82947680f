/*
 * Stand-in for the Baidu OCR SDK, which is not served: only the members the app calls.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads text with the machine's tesseract (Simplified Chinese) instead of the online service, on a
 * background thread, and answers on the main thread.
 */
public class OCR {
    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                GeneralResult result = recognize(params);
                main.post(() -> listener.onResult(result));
            } catch (OCRError e) {
                main.post(() -> listener.onError(e));
            }
        }, "OCR-recognize").start();
    }

    private static GeneralResult recognize(GeneralBasicParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || !image.isFile() || !image.canRead()) {
            throw new OCRError("cannot read image file: " + image);
        }
        List<String> command = new ArrayList<>();
        command.add("tesseract");
        command.add(image.getAbsolutePath());
        command.add("stdout");
        command.add("-l");
        command.add("chi_sim");
        if (params.isDetectDirection()) {
            // automatic page segmentation with orientation detection
            command.add("--psm");
            command.add("1");
        }
        String out;
        String err;
        int exit;
        try {
            Process process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            out = readAll(process.getInputStream());
            err = readAll(process.getErrorStream());
            exit = process.waitFor();
        } catch (IOException e) {
            throw new OCRError("tesseract could not run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError("interrupted");
        }
        if (exit != 0) {
            throw new OCRError("tesseract failed (" + exit + "): " + err.trim());
        }

        List<WordSimple> words = new ArrayList<>();
        JsonArray wordsJson = new JsonArray();
        for (String line : out.split("\\r?\\n")) {
            String text = line.trim();
            if (text.isEmpty()) {
                continue;
            }
            words.add(new WordSimple(text));
            JsonObject word = new JsonObject();
            word.addProperty("words", text);
            wordsJson.add(word);
        }
        JsonObject json = new JsonObject();
        // log_id is fixed at 1 in this stub, unlike the OCR service, which gives each request its
        // own id.
        json.addProperty("log_id", 1);
        json.addProperty("words_result_num", words.size());
        json.add("words_result", wordsJson);
        return new GeneralResult(words, json.toString());
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
