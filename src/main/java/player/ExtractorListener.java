package player;

/** Told by MediaExtractor when the native extractor reports a message. */
public interface ExtractorListener {
    void onMessage();
}
