/*
 * Stand-in for the Baidu OCR SDK's camera screen, which is not served: a device stand-in with no camera.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "Takes" a picture at once: copies the file named by the system property camera.picture, else the
 * bundled sample.png (printed Chinese text), to the path in the outputFilePath extra, and finishes
 * with RESULT_OK (RESULT_CANCELED when it cannot).
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        int result = RESULT_CANCELED;
        if (output != null) {
            try {
                copyPicture(new File(output));
                result = RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(result);
        finish();
    }

    private void copyPicture(File output) throws IOException {
        String picture = System.getProperty("camera.picture");
        try (InputStream in = picture != null ? new FileInputStream(picture)
                : CameraActivity.class.getResourceAsStream("sample.png")) {
            if (in == null) {
                throw new IOException("no sample.png next to " + CameraActivity.class.getName());
            }
            File dir = output.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
