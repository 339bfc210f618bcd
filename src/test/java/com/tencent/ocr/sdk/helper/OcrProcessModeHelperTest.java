/*
 * Drives the process-mode helper end to end under Robolectric against a local test server,
 * checking results, warnings, failures and resource lookup. Each test queues card texts on the
 * camera stub and starts a run whose listener records results and errors, then builds the capture
 * screen from the intent that was started. waitFor turns the main looper without moving its clock
 * while the server thread answers, and pass moves the clock to fire delayed steps. tearDown closes
 * all UI, drains unused cards and stops the server, so the shared singletons start the next test
 * clean.
 */
package com.tencent.ocr.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ocr.sdk.R;
import com.tencent.ocr.sdk.common.CaptureActivity;
import com.tencent.ocr.sdk.common.ISdkOcrProcessModeListener;
import com.tencent.ocr.sdk.common.OcrSDKKitBase;
import com.tencent.ocr.sdk.common.SdkRuntimeConfig;
import com.tencent.ocr.sdk.entity.OcrProcessModeError;
import com.tencent.ocr.sdk.entity.OcrProcessModeResult;
import com.tencent.ocr.sdk.entity.OcrProcessStartConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.CardCamera;
import stubs.OcrServer;

@RunWith(RobolectricTestRunner.class)
public class OcrProcessModeHelperTest {
    /**
     * Card texts the server recognises; the assertions look for Li Ming and City Police Office in
     * the returned results.
     */
    private static final String FRONT = "{\"Name\":\"Li Ming\",\"IdNum\":\"110101199001011234\"}";
    private static final String BACK = "{\"Authority\":\"City Police Office\"}";

    /**
     * The shared singleton: its state carries over between tests unless the run is closed in
     * tearDown.
     */
    private final OcrProcessModeHelper helper = OcrProcessModeHelper.SingletonHolder.instance;
    private final List<OcrProcessModeResult> results = new ArrayList<>();
    private final List<OcrProcessModeError> errors = new ArrayList<>();
    /**
     * JUnit builds a new test instance per test, so every test starts from the default config
     * values.
     */
    private final OcrProcessStartConfig config = new OcrProcessStartConfig();
    private HttpServer server;
    private Activity app;
    private CaptureActivity screen;

    @Before
    public void setUp() throws Exception {
        server = OcrServer.start();
        // The server's own port is used, so a free port chosen at start works.
        System.setProperty("txy.ocr.host", "http://127.0.0.1:" + server.getAddress().getPort());
        app = Robolectric.buildActivity(Activity.class).setup().get();
        config.setOcrToken("token-1");
    }

    @After
    public void tearDown() {
        // Ends any run still open, then the next loop discards queued cards so they cannot feed
        // the next test.
        OcrSDKKitBase.getInstance().closeAllUi();
        while (CardCamera.capture() != null) ;
        server.stop(0);
    }

    /**
     * Cards are queued before the run starts, so the engine's first poll already finds one. With
     * no cards, the engine keeps polling and nothing is reported.
     */
    private void start(String... cards) {
        for (String card : cards) {
            CardCamera.hold(card);
        }
        helper.startConfig = config;
        helper.listener = new ISdkOcrProcessModeListener() {
            @Override
            public void onProcessSucceed(OcrProcessModeResult result) {
                results.add(result);
            }

            @Override
            public void onProcessFailed(OcrProcessModeError error) {
                errors.add(error);
            }
        };
        helper.startOcrProcess(app);
        // Building the screen from the recorded intent runs onCreate, which registers the screen
        // and starts the engine.
        screen = Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper, without moving its clock, until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. idle runs only tasks already due, so steps
        // delayed by the interval need pass first.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if the condition never came true within the limit.
        assertTrue(condition.getAsBoolean());
    }

    private void pass(long millis) {
        // Moves the looper clock forward by millis, running every delayed task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Dialog waitForDialog() throws InterruptedException {
        // The dialog must both exist and be showing, because getLatestDialog can return a dialog
        // that has already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String tip() {
        return ((TextView) screen.findViewById(R.id.txy_ocr_tips)).getText().toString();
    }

    /**
     * After the first error, 10 s are passed so any late delayed task would add a second error;
     * the count must still be 1, the code must match and the screen must be finishing.
     */
    private void assertFailedOnce(String code) throws InterruptedException {
        waitFor(() -> errors.size() == 1);
        pass(10000);
        assertEquals(1, errors.size());
        assertEquals(code, errors.get(0).getErrorCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * Two-sided run: a partial front result, a tip asking for the back, then after the interval a
     * final result holding both sides.
     */
    @Test
    public void twoSidedRunReportsPartialThenFinalResult() throws Exception {
        start(FRONT, BACK);
        waitFor(() -> results.size() == 1);
        OcrProcessModeResult partial = results.get(0);
        assertFalse(partial.isAllOcrFinish());
        assertEquals("token-1", partial.getOcrToken());
        assertTrue(partial.getOcrResult().contains("Li Ming"));
        assertEquals(FRONT, new String(Base64.decode(partial.getOcrImageBase64(), 0)));
        // The tip update is posted, so the looper is turned once before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.txy_doubule_side_dialog_title), tip());
        assertFalse(screen.isFinishing());

        // The back card is captured only after the interval has passed.
        pass(config.getOcrIntervalTime());
        waitFor(() -> results.size() == 2);
        OcrProcessModeResult last = results.get(1);
        assertTrue(last.isAllOcrFinish());
        assertTrue(last.getOcrResult().contains("Li Ming"));
        assertTrue(last.getOcrBackResult().contains("City Police Office"));
        assertEquals(BACK, new String(Base64.decode(last.getOcrBackImageBase64(), 0)));
        assertTrue(screen.isFinishing());
    }

    /**
     * With the back side off, the queued BACK card is never reported: only one final result
     * arrives.
     */
    @Test
    public void frontOnlyRunEndsWithOneFinalResult() throws Exception {
        config.setNeedBackSide(false);
        start(FRONT, BACK);
        waitFor(() -> results.size() == 1);
        pass(10000);
        assertEquals(1, results.size());
        assertTrue(results.get(0).isAllOcrFinish());
        assertTrue(screen.isFinishing());
    }

    /**
     * A card with warning codes [5, -9108] shows the ps message. Retry (right button) with a [5]
     * card changes the same dialog's message to the covered text. Then Cancel (left button) fails
     * the run once as a user cancel, with no results.
     */
    @Test
    public void warnDialogRetriesThenCancels() throws Exception {
        start("{\"Name\":\"A\",\"WarnCodes\":[5,-9108]}");
        Dialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.txy_ocr_error_warn_msg_ps), text(dialog, R.id.txy_dialog_msg));

        CardCamera.hold("{\"Name\":\"A\",\"WarnCodes\":[5]}");
        dialog.findViewById(R.id.txy_dialog_right).performClick();
        waitFor(() -> text(dialog, R.id.txy_dialog_msg).equals(app.getString(R.string.txy_ocr_error_warn_msg_covered)));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txy_dialog_left).performClick();
        assertFailedOnce("OcrSdk.UserCancelOcr");
        assertTrue(results.isEmpty());
    }

    /**
     * With 0 retries, the first warning already leads to the too-many-warnings state. The run ends
     * once either by the left button or, when no button is pressed, exactly at ocrWarnExitTime.
     */
    @Test
    public void tooManyWarningsEndTheRunOnceByButtonOrTimeout() throws Exception {
        config.setWarnRetryTimes(0);
        start("{\"WarnCodes\":[5]}");
        Dialog dialog = waitForDialog();
        assertTrue(text(dialog, R.id.txy_dialog_msg).contains(" 3 "));
        dialog.findViewById(R.id.txy_dialog_left).performClick();
        assertFailedOnce("OcrSdk.WarnErrorManyTimes");

        errors.clear();
        start("{\"WarnCodes\":[5]}");
        waitForDialog();
        // 100 ms before the exit time, no error yet; the next 100 ms brings exactly one.
        pass(config.getOcrWarnExitTime() - 100);
        assertTrue(errors.isEmpty());
        pass(100);
        assertFailedOnce("OcrSdk.WarnErrorManyTimes");
    }

    /**
     * Without a dialog, the first warning shows the covered text in the warning colour. The
     * second, after the interval, switches to the error colour with no error yet, and the run
     * fails after the exit time. With needWarn off, the same card passes as a single final
     * success.
     */
    @Test
    public void warningsWithoutDialogShowInTheTip() throws Exception {
        config.setShowWarnDialog(false);
        config.setWarnRetryTimes(1);
        String warned = "{\"WarnCodes\":[5]}";
        start(warned);
        String covered = app.getString(R.string.txy_ocr_error_warn_msg_covered);
        waitFor(() -> tip().equals(covered));
        assertEquals(app.getColor(R.color.txy_ocr_pro_mode_warn), ((TextView) screen.findViewById(R.id.txy_ocr_tips)).getCurrentTextColor());

        CardCamera.hold(warned);
        pass(config.getOcrIntervalTime());
        waitFor(() -> ((TextView) screen.findViewById(R.id.txy_ocr_tips)).getCurrentTextColor() == app.getColor(R.color.txy_ocr_pro_mode_error));
        assertTrue(errors.isEmpty());
        pass(config.getOcrWarnExitTime());
        assertFailedOnce("OcrSdk.WarnErrorManyTimes");

        errors.clear();
        config.setNeedWarn(false);
        config.setNeedBackSide(false);
        start(warned);
        waitFor(() -> results.size() == 1);
        assertTrue(results.get(0).isAllOcrFinish());
    }

    /**
     * Server and decode failures each end the run once: an empty token gives 4001, a card that is
     * not JSON gives ImageDecodeFailed, and a host where no server answers gives -1. Empty or
     * cut-off JSON fed to decodeResult gives OcrFailed.
     */
    @Test
    public void serverErrorsFailTheRunOnce() throws Exception {
        config.setOcrToken("");
        start(FRONT);
        assertFailedOnce("4001");

        errors.clear();
        config.setOcrToken("token-1");
        start("not a card");
        assertFailedOnce("FailedOperation.ImageDecodeFailed");

        errors.clear();
        // No test server listens on port 1, so the request fails and the run reports -1.
        System.setProperty("txy.ocr.host", "http://127.0.0.1:1");
        start(FRONT);
        assertFailedOnce("-1");

        for (String answer : new String[]{"{}", "{\"ErrorCode\":"}) {
            errors.clear();
            // No cards are queued, so the engine produces nothing and only the direct decodeResult
            // call reaches the helper.
            start();
            OcrProcessModeHelper.decodeResult(helper, answer);
            assertFailedOnce("FailedOperation.OcrFailed");
        }
    }

    /**
     * Back on the capture screen fails the run once with the cancel code and the cancel string as
     * its message.
     */
    @Test
    public void backOnTheCaptureScreenCancels() throws Exception {
        start();
        screen.onBackPressed();
        assertFailedOnce("OcrSdk.UserCancelOcr");
        assertEquals(app.getString(R.string.txt_user_cancel_ocr), errors.get(0).getErrorMsg());
    }

    /**
     * Lookup order for resources: the primary context, then the backup context, then activityRef.
     * A primary context without resources gives "" and does not fall back. When no context is
     * left, a string gives "" and a colour gives -2, the same unset marker as in CustomConfigUi.
     */
    @Test
    public void resourcesComeFromPrimaryThenBackupThenActivityRef() {
        SdkRuntimeConfig runtime = SdkRuntimeConfig.ConfigHolder.instance;
        Context noResources = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return null;
            }
        };
        runtime.primaryContext = new WeakReference<>(noResources);
        runtime.backupContext = app;
        assertEquals("", helper.getStringRes(R.string.txy_ocr_mode_warn_dialog_retry));

        runtime.primaryContext = null;
        assertEquals("Retry", helper.getStringRes(R.string.txy_ocr_mode_warn_dialog_retry));

        runtime.backupContext = null;
        helper.activityRef = new WeakReference<>(app);
        assertEquals(app.getColor(R.color.txy_white), helper.getColorRes(R.color.txy_white));

        helper.activityRef = null;
        assertEquals("", helper.getStringRes(R.string.txy_ocr_mode_warn_dialog_retry));
        assertEquals(-2, helper.getColorRes(R.color.txy_white));
    }
}
