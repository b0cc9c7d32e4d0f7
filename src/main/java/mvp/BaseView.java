package mvp;

/** What every screen's view offers its presenter; each screen overrides what it shows. */
public interface BaseView {
    default void showToast(int resId) {
    }

    default void showToast(String text) {
    }

    default void showToast(int resId, String detail) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }
}
