/*
 * Integer ids for attribute resources, read by other code by name.
 */
package res.attrs;

public final class AttributeIds
{
    /**
     * alpha, lStar and nestedScrollViewStyle get their values in the static block, so unlike the
     * fields set inline they are not compile-time constants and are not copied into the classes
     * that read them.
     */
    public static final int alpha;
    public static final int font = 2130903542;
    public static final int fontProviderAuthority = 2130903544;
    public static final int fontProviderCerts = 2130903545;
    public static final int fontProviderFetchStrategy = 2130903546;
    public static final int fontProviderFetchTimeout = 2130903547;
    public static final int fontProviderPackage = 2130903548;
    public static final int fontProviderQuery = 2130903549;
    public static final int fontProviderSystemFontFamily = 2130903550;
    public static final int fontStyle = 2130903551;
    public static final int fontVariationSettings = 2130903552;
    public static final int fontWeight = 2130903553;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130903943;
    public static final int shortcutMatchRequired = 2130904004;
    public static final int ttcIndex = 2130904252;
    
    static {
        alpha = 2130903087;
        lStar = 2130903645;
        nestedScrollViewStyle = 2130903877;
    }
}
