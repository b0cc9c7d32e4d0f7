/*
 * Holds seven fixed integer resource id constants, named for sound clips and for two text
 * resources.
 */
package app.util;

public final class SoundIds {
    public static final int beep = 2131755008;
    public static final int camera_burst = 2131755009;
    public static final int camera_ding = 2131755010;
    public static final int camera_stop = 2131755011;
    public static final int dido = 2131755012;
    public static final int privacy_policy_cn = 2131755013;
    public static final int user_agreement_cn = 2131755014;

}
