package x5;

/** View binding of layout fragment_more. */
public final class FragmentMoreBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.ImageView moreCenterLogo;
    public final android.widget.TextView moreCenterVersion;
    public final android.widget.TextView moreCopyright;
    public final androidx.recyclerview.widget.RecyclerView moreSettingList;
    public final android.widget.TextView moreTitle;
    public final android.widget.TextView moreUserProtocol;

    /**
     * Does no lookup and no checking, so a caller that passes a null view leaves that field null.
     */
    public FragmentMoreBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.ImageView moreCenterLogo, android.widget.TextView moreCenterVersion, android.widget.TextView moreCopyright, androidx.recyclerview.widget.RecyclerView moreSettingList, android.widget.TextView moreTitle, android.widget.TextView moreUserProtocol) {
        this.rootView = rootView;
        this.moreCenterLogo = moreCenterLogo;
        this.moreCenterVersion = moreCenterVersion;
        this.moreCopyright = moreCopyright;
        this.moreSettingList = moreSettingList;
        this.moreTitle = moreTitle;
        this.moreUserProtocol = moreUserProtocol;
    }

    /**
     * Returns rootView, the page's top view.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
