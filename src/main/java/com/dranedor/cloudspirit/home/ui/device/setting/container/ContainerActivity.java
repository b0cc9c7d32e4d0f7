package com.dranedor.cloudspirit.home.ui.device.setting.container;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dranedor.cloudspirit.R;

/**
 * Hosts a settings graph chosen by the "ContainerType" extra (0: key cards, fingerprints, faces and
 * passwords); the intent's extras become the first page's arguments.
 */
public final class ContainerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.container_nav_host);
        NavController navController = host.getNavController();
        if (getIntent().getIntExtra("ContainerType", 0) == 0) {
            navController.setGraph(R.xml.keycard_navigation, getIntent().getExtras());
        }
        SettingContainer.Holder.INSTANCE.activity = this;
        SettingContainer.Holder.INSTANCE.navController = navController;
    }

    @Override
    public void onBackPressed() {
        SettingContainer.Holder.INSTANCE.back();
    }
}
