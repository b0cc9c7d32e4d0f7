/*
 * Declares one int constant per attribute name and nothing else, so code elsewhere can pass an
 * attribute as a fixed number. There are no methods, no instance fields and no shared state. All
 * values share the high half 0x7F03, differ in the low 16 bits, and rise in the same order as the
 * alphabetically sorted names. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it, and a changed value only reaches those classes once they are
 * recompiled.
 */
package app.resources;

/*
 *  Attribute resource ids.
 */
public final class AttrIds {

    /**
     * The lowest value in the class is actionBarDivider's 0x7F030003, and no constant here uses
     * 0x7F030000 to 0x7F030002. From it the nine actionBar names through actionBarTabTextStyle
     * take consecutive values, ending at 0x7F03000B.
     */
    public static final int actionBarDivider = 0x7F030003;
    public static final int actionBarItemBackground = 0x7F030004;
    public static final int actionBarPopupTheme = 0x7F030005;
    public static final int actionBarSize = 0x7F030006;
    public static final int actionBarSplitStyle = 0x7F030007;
    public static final int actionBarStyle = 0x7F030008;
    public static final int actionBarTabBarStyle = 0x7F030009;
    public static final int actionBarTabStyle = 0x7F03000A;
    public static final int actionBarTabTextStyle = 0x7F03000B;

    /**
     * These two continue the unbroken run at 0x7F03000C and 0x7F03000D. Every value in the class
     * is distinct, which lets callers tell attributes apart with == or a switch. A switch listing
     * two names that share a value would not compile.
     */
    public static final int actionBarTheme = 0x7F03000C;
    public static final int actionBarWidgetTheme = 0x7F03000D;

    /**
     * From actionButtonStyle at 0x7F03000E to actionModeWebSearchDrawable at 0x7F030021 the run
     * has no holes: twenty names sit on twenty consecutive values, fifteen of them the actionMode
     * names starting at 0x7F030013.
     */
    public static final int actionButtonStyle = 0x7F03000E;
    public static final int actionDropDownStyle = 0x7F03000F;
    public static final int actionLayout = 0x7F030010;
    public static final int actionMenuTextAppearance = 0x7F030011;
    public static final int actionMenuTextColor = 0x7F030012;
    public static final int actionModeBackground = 0x7F030013;
    public static final int actionModeCloseButtonStyle = 0x7F030014;
    public static final int actionModeCloseContentDescription = 0x7F030015;
    public static final int actionModeCloseDrawable = 0x7F030016;
    public static final int actionModeCopyDrawable = 0x7F030017;
    public static final int actionModeCutDrawable = 0x7F030018;
    public static final int actionModeFindDrawable = 0x7F030019;
    public static final int actionModePasteDrawable = 0x7F03001A;
    public static final int actionModePopupWindowStyle = 0x7F03001B;
    public static final int actionModeSelectAllDrawable = 0x7F03001C;
    public static final int actionModeShareDrawable = 0x7F03001D;
    public static final int actionModeSplitBackground = 0x7F03001E;
    public static final int actionModeStyle = 0x7F03001F;
    public static final int actionModeTheme = 0x7F030020;
    public static final int actionModeWebSearchDrawable = 0x7F030021;

    /**
     * The run breaks in this block, because 0x7F030025, 0x7F030027 and 0x7F030029 belong to no
     * constant. Adding 1 to actionProviderClass therefore gives a value that names nothing here,
     * not actionViewClass at 0x7F030026.
     */
    public static final int actionOverflowButtonStyle = 0x7F030022;
    public static final int actionOverflowMenuStyle = 0x7F030023;
    public static final int actionProviderClass = 0x7F030024;
    public static final int actionViewClass = 0x7F030026;
    public static final int activityChooserViewStyle = 0x7F030028;

    /**
     * The four alertDialog names sit on 0x7F03002A to 0x7F03002D, and allowStacking follows at
     * 0x7F03002E. alphabeticModifiers then skips 0x7F03002F and lands on 0x7F030030.
     */
    public static final int alertDialogButtonGroupStyle = 0x7F03002A;
    public static final int alertDialogCenterButtons = 0x7F03002B;
    public static final int alertDialogStyle = 0x7F03002C;
    public static final int alertDialogTheme = 0x7F03002D;
    public static final int allowStacking = 0x7F03002E;
    public static final int alphabeticModifiers = 0x7F030030;

    /**
     * After alphabeticModifiers, the ten values 0x7F030031 to 0x7F03003A go unused here, so
     * arrowHeadLength starts a new run at 0x7F03003B.
     */
    public static final int arrowHeadLength = 0x7F03003B;
    public static final int arrowShaftLength = 0x7F03003C;
    /**
     * autoCompleteTextViewStyle and the five autoSize names share one unbroken run, 0x7F030040 to
     * 0x7F030045, six values in all.
     */
    public static final int autoCompleteTextViewStyle = 0x7F030040;
    public static final int autoSizeMaxTextSize = 0x7F030041;
    public static final int autoSizeMinTextSize = 0x7F030042;
    public static final int autoSizePresetSizes = 0x7F030043;
    public static final int autoSizeStepGranularity = 0x7F030044;
    public static final int autoSizeTextType = 0x7F030045;
    /**
     * background sits alone at 0x7F030047. backgroundSplit resumes seven values later at
     * 0x7F03004F, and the next three background names follow it one apart, up to 0x7F030052.
     */
    public static final int background = 0x7F030047;
    public static final int backgroundSplit = 0x7F03004F;
    public static final int backgroundStacked = 0x7F030050;
    public static final int backgroundTint = 0x7F030051;
    public static final int backgroundTintMode = 0x7F030052;
    public static final int barLength = 0x7F030059;
    public static final int borderlessButtonStyle = 0x7F03006C;
    /**
     * The buttonBar and button names take thirteen consecutive values from 0x7F03007E to
     * 0x7F03008A, counted as 138 - 126 + 1 = 13.
     */
    public static final int buttonBarButtonStyle = 0x7F03007E;
    public static final int buttonBarNegativeButtonStyle = 0x7F03007F;
    public static final int buttonBarNeutralButtonStyle = 0x7F030080;
    public static final int buttonBarPositiveButtonStyle = 0x7F030081;
    public static final int buttonBarStyle = 0x7F030082;
    public static final int buttonCompat = 0x7F030083;
    public static final int buttonGravity = 0x7F030084;
    public static final int buttonIconDimen = 0x7F030085;
    public static final int buttonPanelSideLayout = 0x7F030086;
    public static final int buttonStyle = 0x7F030087;
    public static final int buttonStyleSmall = 0x7F030088;
    public static final int buttonTint = 0x7F030089;
    public static final int buttonTintMode = 0x7F03008A;
    /**
     * The three checkMark names and checkboxStyle are consecutive at 0x7F03009E to 0x7F0300A1.
     * checkedTextViewStyle jumps to 0x7F0300AA, leaving eight values unused between them.
     */
    public static final int checkMarkCompat = 0x7F03009E;
    public static final int checkMarkTint = 0x7F03009F;
    public static final int checkMarkTintMode = 0x7F0300A0;
    public static final int checkboxStyle = 0x7F0300A1;
    public static final int checkedTextViewStyle = 0x7F0300AA;
    public static final int closeIcon = 0x7F0300D3;
    public static final int closeItemLayout = 0x7F0300DA;
    public static final int collapseContentDescription = 0x7F0300DB;
    public static final int collapseIcon = 0x7F0300DC;
    /**
     * In the color group a single value is skipped twice. 0x7F0300EA lies between
     * colorButtonNormal and colorControlActivated, and 0x7F030100 lies between colorPrimary at
     * 0x7F0300FF and colorPrimaryDark at 0x7F030101.
     */
    public static final int color = 0x7F0300E6;
    public static final int colorAccent = 0x7F0300E7;
    public static final int colorBackgroundFloating = 0x7F0300E8;
    public static final int colorButtonNormal = 0x7F0300E9;
    public static final int colorControlActivated = 0x7F0300EB;
    public static final int colorControlHighlight = 0x7F0300EC;
    public static final int colorControlNormal = 0x7F0300ED;
    public static final int colorError = 0x7F0300EE;
    public static final int colorPrimary = 0x7F0300FF;
    public static final int colorPrimaryDark = 0x7F030101;
    public static final int colorSwitchThumbNormal = 0x7F03010B;
    public static final int commitIcon = 0x7F03010E;
    /**
     * contentDescription and the six contentInset names take seven consecutive values, 0x7F030117
     * to 0x7F03011D.
     */
    public static final int contentDescription = 0x7F030117;
    public static final int contentInsetEnd = 0x7F030118;
    public static final int contentInsetEndWithActions = 0x7F030119;
    public static final int contentInsetLeft = 0x7F03011A;
    public static final int contentInsetRight = 0x7F03011B;
    public static final int contentInsetStart = 0x7F03011C;
    public static final int contentInsetStartWithNavigation = 0x7F03011D;
    public static final int controlBackground = 0x7F030127;
    public static final int customNavigationLayout = 0x7F030151;
    public static final int defaultQueryHint = 0x7F03015E;
    /**
     * dialogCornerRadius through divider run unbroken over five values, 0x7F030164 to 0x7F030168.
     * dividerHorizontal, dividerPadding and dividerVertical then sit two or three apart.
     */
    public static final int dialogCornerRadius = 0x7F030164;
    public static final int dialogPreferredPadding = 0x7F030165;
    public static final int dialogTheme = 0x7F030166;
    public static final int displayOptions = 0x7F030167;
    public static final int divider = 0x7F030168;
    public static final int dividerHorizontal = 0x7F03016A;
    public static final int dividerPadding = 0x7F03016D;
    public static final int dividerVertical = 0x7F03016F;
    /**
     * The six drawable*Compat names share their block with drawableSize, drawableTint,
     * drawableTintMode and drawerArrowStyle. Together they take ten consecutive values from
     * 0x7F030186 to 0x7F03018F.
     */
    public static final int drawableBottomCompat = 0x7F030186;
    public static final int drawableEndCompat = 0x7F030187;
    public static final int drawableLeftCompat = 0x7F030188;
    public static final int drawableRightCompat = 0x7F030189;
    public static final int drawableSize = 0x7F03018A;
    public static final int drawableStartCompat = 0x7F03018B;
    public static final int drawableTint = 0x7F03018C;
    public static final int drawableTintMode = 0x7F03018D;
    public static final int drawableTopCompat = 0x7F03018E;
    public static final int drawerArrowStyle = 0x7F03018F;
    public static final int dropDownListViewStyle = 0x7F030193;
    public static final int dropdownListPreferredItemHeight = 0x7F030194;
    public static final int editTextBackground = 0x7F030197;
    public static final int editTextColor = 0x7F030198;
    public static final int editTextStyle = 0x7F030199;
    public static final int elevation = 0x7F03019A;
    public static final int emojiCompatEnabled = 0x7F03019E;
    public static final int expandActivityOverflowButtonDrawable = 0x7F0301B8;
    public static final int firstBaselineToTopHeight = 0x7F0301D8;
    public static final int fontFamily = 0x7F0301F7;
    public static final int fontVariationSettings = 0x7F030200;
    public static final int gapBetweenBars = 0x7F030205;
    public static final int goIcon = 0x7F030207;
    public static final int height = 0x7F03020D;
    public static final int hideOnContentScroll = 0x7F030215;
    public static final int homeAsUpIndicator = 0x7F03021C;
    public static final int homeLayout = 0x7F03021D;
    /**
     * icon sits at 0x7F030221. After five unused values, the three icon names that follow sit one
     * apart from 0x7F030227 to 0x7F030229.
     */
    public static final int icon = 0x7F030221;
    public static final int iconTint = 0x7F030227;
    public static final int iconTintMode = 0x7F030228;
    public static final int iconifiedByDefault = 0x7F030229;
    public static final int imageButtonStyle = 0x7F03022C;
    public static final int indeterminateProgressStyle = 0x7F030232;
    public static final int initialActivityCount = 0x7F030238;
    public static final int isLightTheme = 0x7F03023A;
    public static final int itemPadding = 0x7F030247;
    public static final int lastBaselineToBottomHeight = 0x7F030261;
    /**
     * Between layout at 0x7F030263 and lineHeight at 0x7F0302CA lie 102 unused values (714 - 611 -
     * 1). This is the widest gap between neighbouring constants in this class.
     */
    public static final int layout = 0x7F030263;
    public static final int lineHeight = 0x7F0302CA;
    /**
     * From listChoiceBackgroundIndicator to logoDescription, seventeen names take the consecutive
     * values 0x7F0302CD to 0x7F0302DD. For example, listPreferredItemHeight is ninth in that run,
     * so its value is 0x7F0302CD + 8 = 0x7F0302D5.
     */
    public static final int listChoiceBackgroundIndicator = 0x7F0302CD;
    public static final int listChoiceIndicatorMultipleAnimated = 0x7F0302CE;
    public static final int listChoiceIndicatorSingleAnimated = 0x7F0302CF;
    public static final int listDividerAlertDialog = 0x7F0302D0;
    public static final int listItemLayout = 0x7F0302D1;
    public static final int listLayout = 0x7F0302D2;
    public static final int listMenuViewStyle = 0x7F0302D3;
    public static final int listPopupWindowStyle = 0x7F0302D4;
    public static final int listPreferredItemHeight = 0x7F0302D5;
    public static final int listPreferredItemHeightLarge = 0x7F0302D6;
    public static final int listPreferredItemHeightSmall = 0x7F0302D7;
    public static final int listPreferredItemPaddingEnd = 0x7F0302D8;
    public static final int listPreferredItemPaddingLeft = 0x7F0302D9;
    public static final int listPreferredItemPaddingRight = 0x7F0302DA;
    public static final int listPreferredItemPaddingStart = 0x7F0302DB;
    public static final int logo = 0x7F0302DC;
    public static final int logoDescription = 0x7F0302DD;
    public static final int maxButtonHeight = 0x7F030308;
    public static final int measureWithLargestChild = 0x7F03030F;
    public static final int menu = 0x7F030310;
    public static final int multiChoiceItemLayout = 0x7F03033C;
    public static final int navigationContentDescription = 0x7F03033E;
    public static final int navigationIcon = 0x7F03033F;
    public static final int navigationMode = 0x7F030341;
    public static final int numericModifiers = 0x7F030349;
    public static final int overlapAnchor = 0x7F030351;
    /**
     * The four padding names are not evenly spaced: they sit at 0x7F030353, 0x7F030355, 0x7F030358
     * and 0x7F030359, with 0x7F030354, 0x7F030356 and 0x7F030357 unused.
     */
    public static final int paddingBottomNoButtons = 0x7F030353;
    public static final int paddingEnd = 0x7F030355;
    public static final int paddingStart = 0x7F030358;
    public static final int paddingTopNoTitle = 0x7F030359;
    /**
     * The three panel names and, after a gap, the three popup names each form a run of three, at
     * 0x7F03035B to 0x7F03035D and 0x7F030377 to 0x7F030379.
     */
    public static final int panelBackground = 0x7F03035B;
    public static final int panelMenuListTheme = 0x7F03035C;
    public static final int panelMenuListWidth = 0x7F03035D;
    public static final int popupMenuStyle = 0x7F030377;
    public static final int popupTheme = 0x7F030378;
    public static final int popupWindowStyle = 0x7F030379;
    public static final int preserveIconSpacing = 0x7F03037D;
    public static final int progressBarPadding = 0x7F030380;
    public static final int progressBarStyle = 0x7F030381;
    public static final int queryBackground = 0x7F030385;
    public static final int queryHint = 0x7F030386;
    /**
     * radioButtonStyle at 0x7F030388 is followed by the three ratingBar names at 0x7F03038A to
     * 0x7F03038C, skipping 0x7F030389.
     */
    public static final int radioButtonStyle = 0x7F030388;
    public static final int ratingBarStyle = 0x7F03038A;
    public static final int ratingBarStyleIndicator = 0x7F03038B;
    public static final int ratingBarStyleSmall = 0x7F03038C;
    /**
     * The three search names sit on 0x7F0303B4 to 0x7F0303B6. seekBarStyle and the two
     * selectableItemBackground names follow at 0x7F0303B9 to 0x7F0303BB.
     */
    public static final int searchHintIcon = 0x7F0303B4;
    public static final int searchIcon = 0x7F0303B5;
    public static final int searchViewStyle = 0x7F0303B6;
    public static final int seekBarStyle = 0x7F0303B9;
    public static final int selectableItemBackground = 0x7F0303BA;
    public static final int selectableItemBackgroundBorderless = 0x7F0303BB;
    public static final int showAsAction = 0x7F0303C6;
    public static final int showDividers = 0x7F0303C8;
    public static final int showText = 0x7F0303CB;
    public static final int showTitle = 0x7F0303CC;
    public static final int singleChoiceItemLayout = 0x7F0303D2;
    public static final int spinBars = 0x7F0303DD;
    public static final int spinnerDropDownItemStyle = 0x7F0303DE;
    public static final int spinnerStyle = 0x7F0303DF;
    public static final int splitTrack = 0x7F0303E4;
    public static final int srcCompat = 0x7F0303F1;
    /**
     * state_above_anchor is the one name in this class written with underscores. Its value still
     * falls in alphabetical place, between srcCompat at 0x7F0303F1 and subMenuArrow at 0x7F030405.
     */
    public static final int state_above_anchor = 0x7F0303FA;
    public static final int subMenuArrow = 0x7F030405;
    public static final int submitBackground = 0x7F03040A;
    /**
     * subtitle at 0x7F03040B is followed by subtitleTextAppearance at 0x7F03040D, so 0x7F03040C
     * has no name here.
     */
    public static final int subtitle = 0x7F03040B;
    public static final int subtitleTextAppearance = 0x7F03040D;
    public static final int subtitleTextColor = 0x7F03040E;
    public static final int subtitleTextStyle = 0x7F03040F;
    /**
     * suggestionRowLayout at 0x7F030413 and the four switch names continue one apart up to
     * 0x7F030417.
     */
    public static final int suggestionRowLayout = 0x7F030413;
    public static final int switchMinWidth = 0x7F030414;
    public static final int switchPadding = 0x7F030415;
    public static final int switchStyle = 0x7F030416;
    public static final int switchTextAppearance = 0x7F030417;
    public static final int textAllCaps = 0x7F03043A;
    /**
     * The textAppearance names occupy 0x7F030451, then 0x7F030453 to 0x7F030455, then 0x7F030457
     * to 0x7F03045A, leaving 0x7F030452 and 0x7F030456 unused.
     */
    public static final int textAppearanceLargePopupMenu = 0x7F030451;
    public static final int textAppearanceListItem = 0x7F030453;
    public static final int textAppearanceListItemSecondary = 0x7F030454;
    public static final int textAppearanceListItemSmall = 0x7F030455;
    public static final int textAppearancePopupMenuHeader = 0x7F030457;
    public static final int textAppearanceSearchResultSubtitle = 0x7F030458;
    public static final int textAppearanceSearchResultTitle = 0x7F030459;
    public static final int textAppearanceSmallPopupMenu = 0x7F03045A;
    public static final int textColorAlertDialogListItem = 0x7F030465;
    public static final int textColorSearchUrl = 0x7F030466;
    public static final int textLocale = 0x7F030471;
    public static final int theme = 0x7F03047C;
    public static final int thickness = 0x7F03047E;
    public static final int thumbTextPadding = 0x7F030484;
    public static final int thumbTint = 0x7F030485;
    public static final int thumbTintMode = 0x7F030486;
    public static final int tickMark = 0x7F03048A;
    public static final int tickMarkTint = 0x7F03048B;
    public static final int tickMarkTintMode = 0x7F03048C;
    public static final int tint = 0x7F03048E;
    public static final int tintMode = 0x7F03048F;
    /**
     * title sits at 0x7F030490, and the six titleMargin names take 0x7F030494 to 0x7F030499. After
     * the unused 0x7F03049A, the three titleText names take 0x7F03049B to 0x7F03049D.
     */
    public static final int title = 0x7F030490;
    public static final int titleMargin = 0x7F030494;
    public static final int titleMarginBottom = 0x7F030495;
    public static final int titleMarginEnd = 0x7F030496;
    public static final int titleMarginStart = 0x7F030497;
    public static final int titleMarginTop = 0x7F030498;
    public static final int titleMargins = 0x7F030499;
    public static final int titleTextAppearance = 0x7F03049B;
    public static final int titleTextColor = 0x7F03049C;
    public static final int titleTextStyle = 0x7F03049D;
    public static final int toolbarNavigationButtonStyle = 0x7F03049F;
    public static final int toolbarStyle = 0x7F0304A0;
    public static final int tooltipForegroundColor = 0x7F0304A2;
    public static final int tooltipFrameBackground = 0x7F0304A3;
    public static final int tooltipText = 0x7F0304A5;
    /**
     * track at 0x7F0304AA and trackTint at 0x7F0304B1 are neighbours by name, but the six values
     * 0x7F0304AB to 0x7F0304B0 between them are unused.
     */
    public static final int track = 0x7F0304AA;
    public static final int trackTint = 0x7F0304B1;
    public static final int trackTintMode = 0x7F0304B2;
    public static final int viewInflaterClass = 0x7F0304C4;
    public static final int voiceIcon = 0x7F0304CA;
    /**
     * The window names end the class with ten consecutive values, 0x7F0304D5 to 0x7F0304DE.
     * windowNoTitle's 0x7F0304DE is the highest value here.
     */
    public static final int windowActionBar = 0x7F0304D5;
    public static final int windowActionBarOverlay = 0x7F0304D6;
    public static final int windowActionModeOverlay = 0x7F0304D7;
    public static final int windowFixedHeightMajor = 0x7F0304D8;
    public static final int windowFixedHeightMinor = 0x7F0304D9;

    /**
     * windowFixedWidthMajor continues at 0x7F0304DA, directly after windowFixedHeightMinor's
     * 0x7F0304D9, so the blank line above splits no run.
     */
    public static final int windowFixedWidthMajor = 0x7F0304DA;
    public static final int windowFixedWidthMinor = 0x7F0304DB;
    public static final int windowMinWidthMajor = 0x7F0304DC;
    public static final int windowMinWidthMinor = 0x7F0304DD;
    public static final int windowNoTitle = 0x7F0304DE;
}
