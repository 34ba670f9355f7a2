/*
 * Tests the voice conversation screen under Robolectric, from the tap on the circle through the
 * permission activity, recording, transcription, a streamed answer from the configured server, and
 * speech by TTSService. The recording, answering and speaking flags are checked after each stage.
 * Further cases cover missing API settings, an empty reply, AudioVolumePopup's state reports, and
 * a denied microphone permission.
 */
package com.ixbevan.star.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.resources.AudioVolumePopup.RecordingState.START;
import static app.resources.AudioVolumePopup.RecordingState.TO_CANCEL;
import static app.resources.AudioVolumePopup.RecordingState.TO_STOP;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.services.TTSService;
import com.solnorio.android.permission.ShadowPermissionActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.resources.AudioVolumePopup;
import app.resources.PrefsUtil;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceConversationActTest {
    /**
     * Started once for the class; its url becomes the API URL setting in the first test.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // The recognised text asserted below must equal this phrase; the property is cleared once
        // the class is done.
        System.setProperty("standin.transcript", "what is a tone");
    }

    @AfterClass
    public static void clearTranscript() {
        System.clearProperty("standin.transcript");
    }

    /**
     * Polls up to 600 times, each time advancing the looper clock by 50 ms and sleeping 10 ms of
     * real time so worker threads can progress. That allows up to 30 s of looper time before the
     * final assert fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean() && i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the circle and runs the permission screen it starts. */
    static ActivityController<ShadowPermissionActivity> tapCircle(VoiceConversationAct act) {
        // The tap must start ShadowPermissionActivity rather than record directly; the controller
        // returned has already run setup.
        act.binding.cvAction.performClick();
        Intent request = shadowOf(act).getNextStartedActivity();
        assertEquals(ShadowPermissionActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(ShadowPermissionActivity.class, request).setup();
    }

    @Test
    public void spokenQuestionIsAnsweredByTheStreamedChatThenSpoken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The microphone is granted up front, and the API URL and key point at the class's server.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putString("app_api_url", server.url);
        PrefsUtil.putString("app_api_key", StandInServer.DEFAULT_KEY);
        VoiceConversationAct act = Robolectric.buildActivity(VoiceConversationAct.class).setup().get();

        tapCircle(act);
        // A started service is the TTS request, so waiting for it covers transcription, the
        // streamed answer and the hand-off to speech.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("what is a tone", act.binding.recognizedText.getText().toString());
        // At this point only speaking is true; recording and answering have both ended.
        assertTrue(act.speaking.get());
        assertFalse(act.recording.get() || act.answering.get());
        assertTrue(act.binding.tvOutput.getText().toString().startsWith("You said: what is a tone"));

        Intent speak = shadowOf(app).getNextStartedService();
        assertEquals(act.binding.tvOutput.getText().toString(), speak.getStringExtra("speak_content_key"));
        // Running the TTS service by hand finishes the speech, which must clear speaking on the
        // activity.
        TTSService tts = Robolectric.buildService(TTSService.class, speak).create().get();
        tts.onHandleIntent(speak);
        assertFalse(act.speaking.get());
    }

    @Test
    public void questionWithoutApiSettingsOrAnEmptyReplyLeavesTheCircleFree() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // This test stores no API URL or key, so once recording stops the screen must not enter
        // answering.
        VoiceConversationAct act = Robolectric.buildActivity(VoiceConversationAct.class).setup().get();
        tapCircle(act);
        await(() -> act.aaiClient != null && !act.recording.get());
        assertFalse(act.answering.get());

        // An empty streamed reply must not start speaking.
        act.onStreamFinished(new StringBuilder());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.speaking.get());
    }

    @Test
    public void volumePopupSendsEachStateOnceAndKeepsARestartedRecording() {
        VoiceConversationAct act = Robolectric.buildActivity(VoiceConversationAct.class).setup().get();
        AudioVolumePopup popup = new AudioVolumePopup(act);
        popup.setAnchorView(act.binding.cvAction);
        List<AudioVolumePopup.RecordingState> states = new ArrayList<>();
        popup.setListener(states::add);

        popup.startRecording();
        // Backdating startTime by 1000 ms makes the recording old enough for the tap on the root
        // to report TO_STOP.
        popup.startTime -= 1000;
        popup.rootLayout.performClick();
        popup.startRecording();
        popup.cancelButton.performClick();
        // Each change is reported once and in order: start, stop, restart, cancel.
        assertEquals(Arrays.asList(START, TO_STOP, START, TO_CANCEL), states);

        popup.startRecording();
        // A stop followed at once by a restart must leave the popup recording and showing after
        // 1500 ms of looper time.
        popup.stopRecording();
        popup.startRecording();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(popup.recording && popup.popupWindow.isShowing());

        PopupWindow window = popup.popupWindow;
        // The window is kept in a local before release; after backdating by 25 s and releasing, it
        // must be closed within 1500 ms.
        popup.startTime -= 25000;
        popup.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(window.isShowing());
    }

    @Test
    public void deniedMicrophoneLeavesTheScreenIdle() {
        VoiceConversationAct act = Robolectric.buildActivity(VoiceConversationAct.class).setup().get();
        ShadowPermissionActivity asking = tapCircle(act).get();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result must lead to the open_record_permission toast, no recording, and no
        // aaiClient.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.open_record_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(act.recording.get());
        assertNull(act.aaiClient);
    }
}
