package player;

/** Told by MediaExtractor when the native extractor reports a message, with its payload. */
public interface ExtractorListener {
    void onMessage(int msgId, byte[] data);
}
