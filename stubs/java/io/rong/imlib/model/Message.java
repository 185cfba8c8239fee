// Stand-in for RongCloud IM's Message (io.rong; no registry serves the SDK): one stored message of a
// conversation. Its direction is as seen by the user currently connected.
package io.rong.imlib.model;

public class Message {
    public enum SentStatus {SENDING, FAILED, SENT, RECEIVED, READ}

    public enum MessageDirection {SEND, RECEIVE}

    /**
     * This stub has fewer fields than RongCloud's real Message, which also carries received time
     * and status, the content's object name and an extra string.
     */
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;
    private SentStatus sentStatus;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String uId;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, SentStatus sentStatus, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentStatus = sentStatus;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
