package com.dranedor.cloudspirit.home;

import androidx.fragment.app.Fragment;

/** The base of the home screen's fragments. */
public class BaseFragment extends Fragment {
}
