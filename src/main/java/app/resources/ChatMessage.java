package app.resources;

import java.io.Serializable;

/**
 * One chat message, as stored in the chats table and shown in the chat lists. reqType: 1 user,
 * 2 assistant reply, 3 notice, 4 image reply (loading row), 5 vision user message.
 */
public class ChatMessage implements Serializable {

    public long id;
    public long sessionId;
    public long msgId;
    public long msgTime;
    public long refMsgId;
    public long promptId;
    public long userId;
    public int reqType;
    public String msg;
    public String refMsg;
    public String nickname;
    public String avatar;
    public String summary;
    public String imgUrl;
    public String model;
    public String error;
    public boolean isCtx;
    public boolean showTime;
    /** Role and content of a request or streamed delta message ("user", "assistant", "system"). */
    public String role;
    public String content;

    public ChatMessage() {
    }

    public ChatMessage(String content) {
        this("user", content);
    }

    public ChatMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public boolean isAi() {
        // Assistant replies (2) and image replies (4) both count as AI rows; notices (3) do not.
        return reqType == 2 || reqType == 4;
    }

    public boolean isAssistant() {
        // Also true for a request message with role "assistant", whatever its reqType.
        return isAi() || "assistant".equals(role);
    }

    public boolean isNotice() {
        return reqType == 3;
    }

    public boolean isLoading() {
        return reqType == 4;
    }

    /** The row's picture: a generated image's URL (its msg), else the picture a vision message carries. */
    public String getImageUrl() {
        // An image reply whose msg starts with "http" shows msg; every other row falls back to
        // imgUrl.
        return isLoading() && StringUtil.startsWith(msg, "http") ? msg : imgUrl;
    }

    public boolean isImage() {
        return StringUtil.isNotEmpty(getImageUrl());
    }

    /** The name a row shows above its message. */
    public String getDisplayText() {
        // The nickname is shown as the row's name, not the message text.
        return nickname;
    }
}
