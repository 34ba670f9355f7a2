// Stand-in for Tencent Cloud speech recognition's AudioRecognizeResult (com.tencent.aai:aai) under the name the app uses.
package app.resources;

/** A recognized piece of speech: its text and its start and end in the recording (ms). */
public class SliceResult {
    private final String voiceId, result;
    private final long startTime, endTime;

    public SliceResult(String voiceId, String result, long startTime, long endTime) {
        this.voiceId = voiceId;
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getVoiceId() { return voiceId; }

    public String getResult() { return result; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public String getResultJson() { return JsonUtil.toJson(this); }
}
