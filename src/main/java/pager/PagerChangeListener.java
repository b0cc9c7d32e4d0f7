package pager;

/** Told the {year, month, chosen day} of the month the calendar turned to. */
public interface PagerChangeListener {
    void onPagerChanged(int[] date);
}
