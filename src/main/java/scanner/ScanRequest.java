package scanner;

import java.util.HashMap;
import java.util.Map;

/** What to scan with: the capture activity (the library's when null) and the intent extras. */
public final class ScanRequest {
    public Class<?> captureActivity;
    public final Map<String, Object> extras = new HashMap<>();
}
