/*
 * Hosts the home screen: a bottom tab bar mapped to Navigation destinations, a top bar whose
 * buttons depend on the current destination, and launchers for QR scanning and device preview. A
 * tab click clears every tab, selects the clicked one and navigates through tabDestinations. Each
 * destination change recomputes isMainTab, which shows or hides the tab bar and decides how back
 * is handled. The presenter is built with this activity, observes its lifecycle and receives scan
 * results. selectedDevice must be set before previewLauncher runs, because the preview contract
 * reads it. The static fullscreen flag lets back exit playback fullscreen before leaving the
 * screen.
 */
package com.dranedor.cloudspirit.home;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.contract.ActivityContract;
import app.contract.ScanContract;

import common.ViewUtils;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.playback.PlaybackFragment;
import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewActivity;
import com.dranedor.cloudspirit.home.ui.store.StoreFragment;

import scanner.ScanRequest;

import app.AppManager;

import wifi.WifiHelper;

import util.Utils;

import databinding.HomeBinding;

public class HomeActivity extends AppCompatActivity implements ApplicationProvider {

    /**
     * Static, so it is shared by every instance; ActionClickListener action 1 toggles it, and the
     * back handlers read it.
     */
    public static boolean fullscreen;
    /**
     * Recomputed on every destination change: true only while the current destination is a value
     * in tabDestinations.
     */
    public boolean isMainTab;
    public HomeBinding binding;

    public NavController navController;
    /**
     * Tab views used to clear the selection and to attach the shared tab listener.
     */
    public ImageView[] navTabs;

    /**
     * Device handed to preview and playback; it must be non-null before previewLauncher launches,
     * since createIntent calls isIpc on it.
     */
    public DBDeviceInfo selectedDevice;

    /**
     * Built during field initialization with this activity; onCreate registers it as a lifecycle
     * observer, and it is also the scan result callback.
     */
    public final IHomeContract.IPresenter presenter = new PresenterImpl(this);

    /**
     * Maps tab view ids to destination ids, and the values also decide which destinations count as
     * main tabs; for example tapping home_nav_help opens navigation_traffic.
     */
    public final ArrayMap<Integer, Integer> tabDestinations = new ArrayMap<>();

    {
        tabDestinations.put(R.id.home_nav_device, R.id.navigation_device_manager);
        tabDestinations.put(R.id.home_nav_cloud, R.id.navigation_cloud);
        tabDestinations.put(R.id.home_nav_store, R.id.navigation_store);
        tabDestinations.put(R.id.home_nav_help, R.id.navigation_traffic);
        tabDestinations.put(R.id.home_nav_mine, R.id.navigation_mine);
    }

    // 注册扫码结果回调
    public final ActivityResultLauncher<ScanRequest> scanLauncher =
            registerForActivityResult(new ScanContract(1), presenter);

    // 注册预览结果回调
    public final ActivityResultLauncher<Boolean> previewLauncher = registerForActivityResult(new PreviewResultContract(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
            Log.d("IHomeContract", "onActivityResult: result=" + result);
            // Only a "playback" result opens the playback destination for selectedDevice; any
            // other value, including the empty string for a missing intent, does nothing.
            if (result.equals("playback")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DBDeviceInfo", selectedDevice);
                navController.navigate(R.id.navigation_device_playback, bundle);
            }
        }
    });

    /**
     * Navigates without arguments; destinations needing arguments call navController directly, as
     * the preview callback does.
     */
    public final void navigateTo(int destId) {
        navController.navigate(destId, null);
    }

    /**
     * On a tab destination, back pops the nav stack and leaves the app. Elsewhere, a
     * fullscreen playback exits fullscreen instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (isMainTab) {
            navController.popBackStack();
            // After the pop, the press is passed on to the AppManager singleton.
            AppManager.Holder.INSTANCE.handleBackPressed();
        } else {
            // The first fragment is taken as the nav host and its first child as the screen on
            // display.
            Fragment hostFragment = getSupportFragmentManager().getFragments().get(0);
            Fragment mainFragment = hostFragment.getChildFragmentManager().getFragments().get(0);
            if (fullscreen && mainFragment instanceof PlaybackFragment) {
                ((PlaybackFragment) mainFragment).setFullscreen(false);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("IHomeContract", "onCreate: HomeActivity");
        // The keep-screen-on flag stays on the window for the whole time this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs after setContentView, which puts the home_nav_host_fragment view into the window.
        navController = ViewUtils.findNavController(this, R.id.home_nav_host_fragment);
        navTabs = new ImageView[]{
                binding.navDevice,
                binding.navCloud,
                (ImageView) binding.navMine,
                binding.navStore,
                (ImageView) binding.navHelp
        };
        // The device tab starts selected before any tab is clicked.
        binding.navDevice.setSelected(true);
        // One listener serves all tabs: it clears every tab's selection, selects the clicked view,
        // then navigates to its mapped destination.
        View.OnClickListener tabSelectListener = (v) -> {
            switchTitle();
            for (ImageView tabView : navTabs) {
                tabView.setSelected(false);
            }
            v.setSelected(true);
            // Ids absent from the map give null and are skipped; for example home_nav_store
            // resolves to navigation_store.
            Integer dest = tabDestinations.getOrDefault(v.getId(), null);
            if (dest != null && dest != 0) {
                navigateTo(dest);
            }
        };
        for (ImageView tabView : navTabs) {
            tabView.setOnClickListener(tabSelectListener);
            // When set, each tab is hidden here, but later destination changes set tab visibility
            // again from isMainTab.
            if (Utils.hideNavTabs) {
                tabView.setVisibility(View.GONE);
            }
        }

        binding.topScan.setOnClickListener((v) -> {
            final ScanRequest scanOptions = new ScanRequest();
            scanOptions.extras.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
            // The scan result is delivered to the presenter, which was registered as the callback.
            scanLauncher.launch(scanOptions);
        });

        // Action 0 opens the add-device choice screen.
        binding.topAdd.setOnClickListener(new ActionClickListener(0, this));
        binding.topSet.setOnClickListener(new ViewClickListener(0, this));

        // The presenter receives this activity's onCreate, onResume and onDestroy; its onCreate
        // starts the client and registers the doorbell listener.
        getLifecycle().addObserver(presenter);
        WifiHelper networkHelper = WifiHelper.Holder.INSTANCE;
        // The shared WifiHelper singleton gets the application context and Wi-Fi service, so it
        // holds no reference to the activity.
        networkHelper.context = getApplicationContext();
        networkHelper.wifiManager = (WifiManager) networkHelper.context.getApplicationContext()
                .getSystemService("wifi");
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller,
                    @NonNull NavDestination destination, Bundle arguments) {
                // Reads the controller's current destination instead of the destination parameter,
                // and skips the update if it is null.
                NavDestination navDest = controller.getCurrentDestination();
                if (navDest != null) {
                    int dest = navDest.getId();
                    // containsValue checks the map's values; for example
                    // navigation_device_playback is not a value, so isMainTab becomes false and
                    // the tab bar is hidden.
                    isMainTab = tabDestinations.containsValue(dest);
                    boolean visible = isMainTab;
                    binding.homeBottomBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
                    binding.navCloud.setVisibility(visible ? View.VISIBLE : View.GONE);
                    binding.navDevice.setVisibility(visible ? View.VISIBLE : View.GONE);
                    binding.navStore.setVisibility(visible ? View.VISIBLE : View.GONE);
                    binding.navHelp.setVisibility(visible ? View.VISIBLE : View.GONE);
                    binding.navMine.setVisibility(visible ? View.VISIBLE : View.GONE);

                    updateTopBarBtn(dest);
                }
            }
        });
    }

    private void switchTitle() {
        Log.d("IHomeContract", "switchTitle: ");
    }

    /**
     * 更新顶部按钮
     */
    private void updateTopBarBtn(int dest) {
        Log.d("IHomeContract", "updateTopBarBtn: ");
        // Each branch sets all six top-bar views, so the result never depends on which destination
        // was shown before.
        if (dest == R.id.navigation_device_manager) {
            // 显示设备Tab顶部按钮
            binding.topAdd.setVisibility(View.VISIBLE);
            binding.topScan.setVisibility(View.VISIBLE);
            binding.topSet.setVisibility(View.GONE);
            binding.topHintUser.setVisibility(View.GONE);
            binding.topBg.setVisibility(View.VISIBLE);
            binding.topIcon.setVisibility(View.VISIBLE);
        } else if (dest == R.id.navigation_cloud || dest == R.id.navigation_traffic) {
            // 显示云端/流量Tab顶部按钮
            binding.topAdd.setVisibility(View.GONE);
            binding.topScan.setVisibility(View.GONE);
            binding.topSet.setVisibility(View.VISIBLE);
            binding.topHintUser.setVisibility(View.GONE);
            binding.topBg.setVisibility(View.VISIBLE);
            binding.topIcon.setVisibility(View.VISIBLE);
        } else if (dest == R.id.navigation_store) {
            // 显示商城Tab顶部按钮
            binding.topAdd.setVisibility(View.GONE);
            binding.topScan.setVisibility(View.GONE);
            binding.topSet.setVisibility(View.GONE);
            binding.topHintUser.setVisibility(View.VISIBLE);
            binding.topBg.setVisibility(View.VISIBLE);
            binding.topIcon.setVisibility(View.VISIBLE);
        } else if (dest == R.id.navigation_mine) {
            // 显示我的Tab顶部按钮
            binding.topAdd.setVisibility(View.GONE);
            binding.topScan.setVisibility(View.GONE);
            binding.topSet.setVisibility(View.GONE);
            binding.topHintUser.setVisibility(View.GONE);
            binding.topBg.setVisibility(View.VISIBLE);
            binding.topIcon.setVisibility(View.VISIBLE);
        } else {
            // 隐藏顶部栏
            binding.topAdd.setVisibility(View.GONE);
            binding.topScan.setVisibility(View.GONE);
            binding.topSet.setVisibility(View.GONE);
            binding.topHintUser.setVisibility(View.GONE);
            binding.topBg.setVisibility(View.GONE);
            binding.topIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the activity's default back handling from
        // running for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment hostFragment = getSupportFragmentManager().getFragments().get(0);
            Fragment mainFragment = hostFragment.getChildFragmentManager().getFragments().get(0);
            if (fullscreen) {
                if (mainFragment instanceof PlaybackFragment) {
                    ((PlaybackFragment) mainFragment).setFullscreen(false);
                    return false;
                }
            } else if (mainFragment instanceof StoreFragment) {
                StoreFragment storeFragment = (StoreFragment) mainFragment;
                boolean canBack = storeFragment.binding.webView.canGoBack();
                // When the web view has history, it goes back one page and the key is consumed;
                // with no history the activity handles back.
                if (canBack) {
                    storeFragment.binding.webView.goBack();
                }

                if (canBack) {
                    return false;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(@StringRes int resId) {
        // Lets the presenter show messages through ApplicationProvider without touching views.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Boolean input is ignored; the intent carries selectedDevice, and the output is the
     * "result" string extra.
     */
    public final class PreviewResultContract extends ActivityContract<Boolean, String> {

        @Override
        public Intent createIntent(@NonNull ComponentActivity context, Boolean input) {
            // IPC devices open IpcPreviewActivity; all others open PreviewActivity.
            Intent intent = new Intent(HomeActivity.this,
                    selectedDevice.isIpc() ? IpcPreviewActivity.class : PreviewActivity.class);
            intent.putExtra("DBDeviceInfo", selectedDevice);
            return intent;
        }

        @Override
        public String parseResult(Intent intent, int result) {
            // An absent result intent maps to the empty string.
            return intent == null ? "" : intent.getStringExtra("result");
        }

    }

}
