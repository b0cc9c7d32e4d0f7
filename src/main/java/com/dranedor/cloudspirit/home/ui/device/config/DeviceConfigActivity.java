package com.dranedor.cloudspirit.home.ui.device.config;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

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
}
