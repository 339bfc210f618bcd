/*
 * Runs a full two-sided recognition, as an app would: it points the SDK at the local test server,
 * sets a token and a printing listener on the shared helper, and starts the run. It then builds
 * the capture screen from the intent that was started, queues a front and a back card, and turns
 * the main looper until the listener reports the end or a 10 s limit passes.
 */
package com.tencent.ocr.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ocr.sdk.common.CaptureActivity;
import com.tencent.ocr.sdk.common.ISdkOcrProcessModeListener;
import com.tencent.ocr.sdk.entity.OcrProcessModeError;
import com.tencent.ocr.sdk.entity.OcrProcessModeResult;
import com.tencent.ocr.sdk.entity.OcrProcessStartConfig;
import com.tencent.ocr.sdk.helper.OcrProcessModeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.CardCamera;
import stubs.OcrServer;

/**
 * The README's example, under Robolectric: an app runs a two-sided ID card recognition against the
 * OCR server stand-in and prints what its listener receives. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Set true by a final success or by any failure, which ends the wait loop early.
     */
    private boolean finished = false;

    @Test
    public void run() throws Exception {
        HttpServer server = OcrServer.start();
        // Requests go to the local test server through the txy.ocr.host property, using the port
        // it was given.
        System.setProperty("txy.ocr.host", "http://127.0.0.1:" + server.getAddress().getPort());
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        // The app's part: configure the helper and start
        OcrProcessStartConfig config = new OcrProcessStartConfig();
        config.setOcrToken("example-token");
        OcrProcessModeHelper helper = OcrProcessModeHelper.SingletonHolder.instance;
        // startConfig and listener are assigned directly on the shared singleton, so any earlier
        // run's values are replaced.
        helper.startConfig = config;
        helper.listener = new ISdkOcrProcessModeListener() {
            @Override
            public void onProcessSucceed(OcrProcessModeResult result) {
                System.out.println("succeeded, all finished: " + result.isAllOcrFinish());
                System.out.println("  front: " + result.getOcrResult());
                System.out.println("  back: " + result.getOcrBackResult());
                finished = result.isAllOcrFinish();
            }

            @Override
            public void onProcessFailed(OcrProcessModeError error) {
                System.out.println("failed: " + error.getErrorCode() + " " + error.getErrorMsg());
                finished = true;
            }
        };
        // Under Robolectric, starting an activity only records the intent, so the next statement
        // builds CaptureActivity from it by hand. That runs onCreate, which starts the engine.
        helper.startOcrProcess(app);

        // Android's part: open the capture screen that was started, hold the card before the camera
        Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The cards are queued in order: the front is captured first and the back after the
        // interval.
        CardCamera.hold("{\"Name\":\"Li Ming\",\"Sex\":\"M\",\"Birth\":\"1990/1/1\",\"IdNum\":\"110101199001011234\"}");
        CardCamera.hold("{\"Authority\":\"City Police Office\",\"ValidDate\":\"2020.01.01-2040.01.01\"}");
        // At most 200 rounds of 50 ms, about 10 s. The sleep lets the server thread answer, and
        // idleFor moves the looper clock so delayed posts such as the 200 ms poll and the 1000 ms
        // interval fire.
        for (int i = 0; i < 200 && !finished; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A delay of 0 stops the server at once.
        server.stop(0);
    }
}
