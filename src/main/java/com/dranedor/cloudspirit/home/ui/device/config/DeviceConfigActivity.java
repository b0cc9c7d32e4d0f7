package com.dranedor.cloudspirit.home.ui.device.config;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dranedor.cloudspirit.R;

/**
 * The add-device wizard: hosts the config steps on its own navigation graph. backInterceptor
 * lets a step consume the title-bar back before the wizard is left.
 */
public final class DeviceConfigActivity extends AppCompatActivity {
    public NavController navController;
    public NavController navigator;
    public BackInterceptor backInterceptor = () -> false;

    public interface BackInterceptor {
        boolean intercept();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_config);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.device_config_nav_host);
        navController = host.getNavController();
        navController.setGraph(R.xml.device_config_navigation);
        navigator = navController;
    }
}
