package com.dranedor.cloudspirit.home;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** The base of the home screen's fragments: shows their presenters' toasts. */
public class BaseFragment extends Fragment {
    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
