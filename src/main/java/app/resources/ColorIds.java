/*
 * Declares one int constant per color name, with no methods or state. All values share the high
 * half 0x7F05, and they rise as the names go in alphabetical order, compared character by
 * character. As with any constant field, javac copies each value into the classes that read it, so
 * those classes see a new value only after they are recompiled.
 */
package app.resources;

/*
 *  Color resource ids.
 */
public final class ColorIds {
    /**
     * The abc_ names take the unbroken run 0x7F050000 to 0x7F050018. That is twenty-five values,
     * counting the six abc_tint names after the blank line.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7F050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7F050001;
    public static final int abc_btn_colored_borderless_text_material = 0x7F050002;
    public static final int abc_btn_colored_text_material = 0x7F050003;
    public static final int abc_color_highlight_material = 0x7F050004;
    public static final int abc_decor_view_status_guard = 0x7F050005;
    public static final int abc_decor_view_status_guard_light = 0x7F050006;
    public static final int abc_hint_foreground_material_dark = 0x7F050007;
    public static final int abc_hint_foreground_material_light = 0x7F050008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7F050009;
    public static final int abc_primary_text_disable_only_material_light = 0x7F05000A;
    public static final int abc_primary_text_material_dark = 0x7F05000B;
    public static final int abc_primary_text_material_light = 0x7F05000C;
    public static final int abc_search_url_text = 0x7F05000D;
    public static final int abc_search_url_text_normal = 0x7F05000E;
    public static final int abc_search_url_text_pressed = 0x7F05000F;
    public static final int abc_search_url_text_selected = 0x7F050010;
    public static final int abc_secondary_text_material_dark = 0x7F050011;
    public static final int abc_secondary_text_material_light = 0x7F050012;

    public static final int abc_tint_btn_checkable = 0x7F050013;
    public static final int abc_tint_default = 0x7F050014;
    public static final int abc_tint_edittext = 0x7F050015;
    public static final int abc_tint_seek_thumb = 0x7F050016;
    public static final int abc_tint_spinner = 0x7F050017;
    public static final int abc_tint_switch_track = 0x7F050018;

    /**
     * This pair sits one apart at 0x7F050019 and 0x7F05001A. As with every dark/light pair in this
     * class, the two values are adjacent and the dark name holds the lower one.
     */
    public static final int accent_material_dark = 0x7F050019;
    public static final int accent_material_light = 0x7F05001A;

    /**
     * After 0x7F05001B and 0x7F05001C go unused, the two background_floating names and the two
     * background names run consecutively from 0x7F05001D to 0x7F050020.
     */
    public static final int background_floating_material_dark = 0x7F05001D;
    public static final int background_floating_material_light = 0x7F05001E;
    public static final int background_material_dark = 0x7F05001F;

    public static final int background_material_light = 0x7F050020;

    /**
     * The bright_foreground names fill 0x7F050024 to 0x7F050029, and button_material_dark then
     * skips 0x7F05002A.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7F050024;
    public static final int bright_foreground_disabled_material_light = 0x7F050025;
    public static final int bright_foreground_inverse_material_dark = 0x7F050026;
    public static final int bright_foreground_inverse_material_light = 0x7F050027;
    public static final int bright_foreground_material_dark = 0x7F050028;
    public static final int bright_foreground_material_light = 0x7F050029;
    public static final int button_material_dark = 0x7F05002B;

    public static final int button_material_light = 0x7F05002C;

    /**
     * From dim_foreground_disabled_material_dark to foreground_material_light, eight names take
     * the unbroken run 0x7F050068 to 0x7F05006F. Before it lies a gap of 59 unused values (104 -
     * 44 - 1).
     */
    public static final int dim_foreground_disabled_material_dark = 0x7F050068;

    public static final int dim_foreground_disabled_material_light = 0x7F050069;
    public static final int dim_foreground_material_dark = 0x7F05006A;

    public static final int dim_foreground_material_light = 0x7F05006B;

    public static final int error_color_material_dark = 0x7F05006C;

    public static final int error_color_material_light = 0x7F05006D;

    public static final int foreground_material_dark = 0x7F05006E;

    public static final int foreground_material_light = 0x7F05006F;

    /**
     * The highlighted pair sits at 0x7F050071 and 0x7F050072, with 0x7F050070 unused.
     */
    public static final int highlighted_text_material_dark = 0x7F050071;
    public static final int highlighted_text_material_light = 0x7F050072;
    /**
     * The material_ colors jump to 0x7F0501B4, and 0x7F0501B7, between blue_grey_950 and
     * deep_teal_200, is unused.
     */
    public static final int material_blue_grey_800 = 0x7F0501B4;
    public static final int material_blue_grey_900 = 0x7F0501B5;
    public static final int material_blue_grey_950 = 0x7F0501B6;
    public static final int material_deep_teal_200 = 0x7F0501B8;
    public static final int material_deep_teal_500 = 0x7F0501B9;

    /**
     * The seven grey names are consecutive from 0x7F0501FC to 0x7F050202, ordered by characters
     * rather than by number. material_grey_50 at 0x7F0501FE comes after material_grey_300 because
     * '5' sorts after '3'.
     */
    public static final int material_grey_100 = 0x7F0501FC;
    public static final int material_grey_300 = 0x7F0501FD;
    public static final int material_grey_50 = 0x7F0501FE;
    public static final int material_grey_600 = 0x7F0501FF;
    public static final int material_grey_800 = 0x7F050200;
    public static final int material_grey_850 = 0x7F050201;

    public static final int material_grey_900 = 0x7F050202;
    /**
     * The eight primary names take 0x7F050252 to 0x7F050259 without a gap.
     */
    public static final int primary_dark_material_dark = 0x7F050252;
    public static final int primary_dark_material_light = 0x7F050253;
    public static final int primary_material_dark = 0x7F050254;
    public static final int primary_material_light = 0x7F050255;
    public static final int primary_text_default_material_dark = 0x7F050256;
    public static final int primary_text_default_material_light = 0x7F050257;

    public static final int primary_text_disabled_material_dark = 0x7F050258;

    public static final int primary_text_disabled_material_light = 0x7F050259;

    /**
     * The ripple and secondary_text names run unbroken from 0x7F05026B to 0x7F050270.
     */
    public static final int ripple_material_dark = 0x7F05026B;

    public static final int ripple_material_light = 0x7F05026C;

    public static final int secondary_text_default_material_dark = 0x7F05026D;

    public static final int secondary_text_default_material_light = 0x7F05026E;

    public static final int secondary_text_disabled_material_dark = 0x7F05026F;

    public static final int secondary_text_disabled_material_light = 0x7F050270;
    /**
     * The six switch_thumb names are consecutive, 0x7F050277 to 0x7F05027C.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7F050277;
    public static final int switch_thumb_disabled_material_light = 0x7F050278;
    public static final int switch_thumb_material_dark = 0x7F050279;
    public static final int switch_thumb_material_light = 0x7F05027A;
    public static final int switch_thumb_normal_material_dark = 0x7F05027B;
    public static final int switch_thumb_normal_material_light = 0x7F05027C;
    /**
     * The tooltip pair closes the class, and tooltip_background_light's 0x7F050285 is the highest
     * value here.
     */
    public static final int tooltip_background_dark = 0x7F050284;
    public static final int tooltip_background_light = 0x7F050285;
}
