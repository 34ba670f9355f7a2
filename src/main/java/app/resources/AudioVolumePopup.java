/*
 * Shows a popup with a volume meter while the user records voice and reports recording states to a
 * listener. startRecording() shows the popup and starts a tick that runs once a second. The tick
 * redraws the icon from the level given to setVolumeLevel(), shows a countdown in the last seconds
 * and stops recording at the maximum duration. Taps on the popup, timeout and popup dismissal all
 * end in stopRecording(), and the recording flag limits it to one effective run per recording.
 * cancelRecording() clears that flag first, so it reports only cancellation.
 */
package app.resources;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.star.chat.R;

public class AudioVolumePopup implements View.OnClickListener {

    public long startTime;

    public boolean recording = false;

    public Context context;

    public ImageView volumeIcon;

    public ImageView cancelButton;

    public ViewGroup rootLayout;

    public PopupWindow popupWindow;

    /**
     * Limits in milliseconds, each compared with the time elapsed since startTime: past
     * maxDurationMs the tick stops recording, stops under minDurationMs show the warning icon, and
     * the last countdownWindowMs before the maximum show a countdown.
     */
    public int maxDurationMs = 30 * 1000;

    public int minDurationMs = 500;

    public int countdownWindowMs = 10 * 1000;

    public Handler handler;

    /**
     * When true, updateVolumeIcon leaves the icon unchanged; stopRecording and cancelRecording
     * reset it to false.
     */
    public boolean iconLocked;

    public RecordingListener listener;

    public View anchorView;

    public TextView timerText;

    /**
     * Raw level from setVolumeLevel; updateVolumeIcon maps it to an icon in steps of six.
     */
    public int volumeLevel = 0;

    /**
     * Held as a single instance so that startRecording can remove it from the handler by
     * reference.
     */
    public final Runnable dismissTask = this::dismissPopup;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void cancelRecording() {
        // Recording ends before dismissing, so the dismiss listener's stopRecording returns early
        // and listeners get TO_CANCEL alone.
        this.recording = false;
        dismissPopup();
        if (listener != null) {
            listener.onStateChanged(RecordingState.TO_CANCEL);
        }
        this.iconLocked = false;
    }

    /**
     * Dismisses the popup, which stops a recording, then drops the views and the handler, and a
     * later showPopup() inflates new ones. A pending tick finds recording false and stops.
     */
    public void release() {
        dismissPopup();
        this.handler = null;
        this.popupWindow = null;
        this.volumeIcon = null;
        this.cancelButton = null;
        this.rootLayout = null;
        this.timerText = null;
    }

    /**
     * Dismissing fires the dismiss listener set in showPopup, which calls stopRecording.
     */
    public final void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    public interface RecordingListener {
        void onStateChanged(RecordingState recordingState);
    }

    public enum RecordingState {
        START,
        RECORDING,
        TO_CANCEL,
        TO_TIMEOUT,
        TO_STOP
    }

    public void setListener(RecordingListener listener) {
        this.listener = listener;
    }

    public AudioVolumePopup(Context activity) {
        this.context = activity;
    }

    public final void showCountdown(int second) {
        volumeIcon.setVisibility(View.GONE);
        // Shows whole remaining seconds in place of the volume icon; showPopup swaps them back.
        timerText.setText(String.format("%s", second));
        timerText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示popup
     */
    public final void showPopup() {
        if (popupWindow == null) {
            // Views are inflated once and reused on later shows until release() clears them.
            View view = View.inflate(context, R.layout.audio_popup_wi_vo, null);
            volumeIcon = view.findViewById(R.id.rc_audio_state_image);
            rootLayout = view.findViewById(R.id.root_layout);
            cancelButton = view.findViewById(R.id.iv_cancel);
            timerText = view.findViewById(R.id.rc_audio_timer);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            rootLayout.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            popupWindow.setOnDismissListener(AudioVolumePopup.this::stopRecording);
        }
        // The y offset is DisplayUtil.screenHeight minus dpToPx of 300, with the popup centered
        // horizontally.
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.screenHeight - DisplayUtil.dpToPx(anchorView.getContext(), 300.0F));
        // Resets the display, because a previous recording may have left the warning icon or the
        // countdown text showing.
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.drawable.ic_volume_1);
        timerText.setVisibility(View.GONE);
    }

    /**
     * 显示录音时间过短时的警告图片
     */
    public final void showWarningIcon() {
        volumeIcon.setImageResource(R.drawable.ic_volume_wraning);
    }

    public void startRecording() {
        recording = true;
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first startRecording must
            // run on a looper thread such as the main thread.
            handler = new Handler();
        } else {
            // Removing a pending dismiss keeps a previous short recording's delayed close from
            // hiding this new popup.
            handler.removeCallbacks(dismissTask);
        }
        if (listener != null) {
            listener.onStateChanged(RecordingState.START);
        }
        // Set before the first tick, because tickVolume measures elapsed time from it.
        startTime = System.currentTimeMillis();
        showPopup();
        tickVolume();
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared before dismissing, so the dismiss listener's call returns early.
        this.recording = false;
        if (listener != null) {
            // With minDurationMs 500, a stop after 800ms closes the popup at once, while a stop
            // after 300ms shows the warning icon and dismissTask closes the popup 1000ms later.
            // TO_STOP is reported in both cases.
            if (System.currentTimeMillis() - startTime > minDurationMs) {
                dismissPopup();
            } else {
                showWarningIcon();
                handler.postDelayed(dismissTask, 1000L);
            }
            listener.onStateChanged(RecordingState.TO_STOP);
        } else {
            // Without a listener, the popup closes immediately whatever the duration.
            dismissPopup();
        }
        this.iconLocked = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            cancelRecording();
        } else if (id == R.id.root_layout) {
            stopRecording();
        }
    }

    public final void tickVolume() {
        if (recording) {
            long now = System.currentTimeMillis();
            // With the defaults, elapsed time above 30000ms times out, and elapsed time above
            // 20000ms enters the countdown branch, which reports TO_TIMEOUT on every tick.
            if (now - startTime > maxDurationMs) {
                onTimeout();
            } else if (now - startTime > maxDurationMs - countdownWindowMs) {
                // Remaining seconds, rounded down and never below 1: an elapsed time of 25500
                // shows 4, and 29900 shows 1.
                showCountdown(Math.max((int) ((maxDurationMs - (now - startTime)) / 1000), 1));
                if (listener != null) {
                    listener.onStateChanged(RecordingState.TO_TIMEOUT);
                }
            }
            // After onTimeout the flag is already false, yet this pass still redraws the icon and
            // posts one more tick, and that tick does nothing.
            updateVolumeIcon();
            if (handler != null) {
                // Reposts itself every second while recording; once release() nulls the handler,
                // no new tick is scheduled.
                handler.postDelayed(AudioVolumePopup.this::tickVolume, 1000L);
            }
        }
    }

    public final void onTimeout() {
        stopRecording();
    }

    public void updateVolumeIcon() {
        if (iconLocked) {
            return;
        }
        // Integer division groups six levels per icon: 0 to 5 give ic_volume_1, 20 gives 3 and
        // ic_volume_4, and 42 or more falls to the default ic_volume_8.
        int level = volumeLevel / 6;
        if (volumeIcon != null) {
            switch (level) {
                case 0:
                    volumeIcon.setImageResource(R.drawable.ic_volume_1);
                    break;
                case 1:
                    volumeIcon.setImageResource(R.drawable.ic_volume_2);
                    break;
                case 2:
                    volumeIcon.setImageResource(R.drawable.ic_volume_3);
                    break;
                case 3:
                    volumeIcon.setImageResource(R.drawable.ic_volume_4);
                    break;
                case 4:
                    volumeIcon.setImageResource(R.drawable.ic_volume_5);
                    break;
                case 5:
                    volumeIcon.setImageResource(R.drawable.ic_volume_6);
                    break;
                case 6:
                    volumeIcon.setImageResource(R.drawable.ic_volume_7);
                    break;
                default:
                    volumeIcon.setImageResource(R.drawable.ic_volume_8);
                    break;
            }
        }
    }

    public void setVolumeLevel(int level) {
        this.volumeLevel = level;
    }
}
