/*
 * Checks the home screen's cloud, store, mine and traffic tabs after a login done before every
 * test. The helpers read the current navigation destination, click and settle, and fetch laid-out
 * rows through Steps.row.
 */
package com.dranedor.cloudspirit.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.ui.store.StoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** The home screen's other tabs: cloud and its album, store, help. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private HomeActivity home;

    /**
     * Resets Host before logging in, so each test begins on a fresh home screen.
     */
    @Before
    public void logIn() {
        Host.reset();
        home = Steps.logInToHome("13800000001", "123456");
    }

    private int destination() {
        return home.navController.getCurrentDestination().getId();
    }

    private void click(View view) {
        view.performClick();
        Host.settle();
    }

    private View row(int listId, int position) {
        return Steps.row(home, listId, position);
    }

    @Test
    public void cloudListsTheDevicesAndOpensAnAlbum() {
        click(home.binding.navCloud);
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.cloud_list)).getAdapter().getItemCount());
        // Tapping row 1's album background opens the album destination, and the title bar's back
        // button returns to the cloud list.
        click(row(R.id.cloud_list, 1).findViewById(R.id.vCloudAlbumBackground));
        assertEquals(R.id.navigation_cloud_Album, destination());
        click(home.findViewById(R.id.title_back));
        assertEquals(R.id.navigation_cloud, destination());
    }

    @Test
    public void storeBackStepsThroughItsHistory() {
        click(home.binding.navStore);
        // The StoreFragment is the primary navigation fragment of the nav host, which is itself
        // home's primary navigation fragment.
        StoreFragment store = (StoreFragment) home.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        WebView web = (WebView) store.binding.webView;
        assertEquals("https://www.vendor.example/store/index.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries let the WebView go back, so the back key must call goBack exactly
        // once and leave the store tab showing.
        shadowOf(web).pushEntryToHistory("https://store.example/a");
        shadowOf(web).pushEntryToHistory("https://store.example/b");
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(R.id.navigation_store, destination());
    }

    @Test
    public void helpOpensFromMineAndGoesBack() {
        click(home.binding.navMine);
        // Row 0 of the mine list opens help, and its title bar's back button returns to mine.
        click(row(R.id.mine_setting_list, 0).findViewById(R.id.item_background));
        assertEquals(R.id.navigation_help, destination());
        click(home.findViewById(R.id.title_back));
        assertEquals(R.id.navigation_mine, destination());
    }

    @Test
    public void trafficListsTheDevicesWithASimCard() {
        // The navHelp button leads to the traffic destination, which lists only the one device
        // with a SIM, shown by its ICCID.
        click(home.binding.navHelp);
        assertEquals(R.id.navigation_traffic, destination());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.traffic_list)).getAdapter().getItemCount());
        assertEquals("ICCID:8986000000000000001",
                ((TextView) row(R.id.traffic_list, 0).findViewById(R.id.tvIccid)).getText().toString());
        // The settings button swaps in the traffic settings, whose list reuses the traffic_list id
        // and has three rows.
        click(home.binding.topSet);
        assertEquals(R.id.navigation_traffic_setting, destination());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.traffic_list)).getAdapter().getItemCount());
    }
}
