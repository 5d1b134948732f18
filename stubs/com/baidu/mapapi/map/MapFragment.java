package com.baidu.mapapi.map;

import android.app.Fragment;

/**
 * Stand-in for the Baidu Map SDK's MapFragment (the SDK is not served). The app only tests
 * instanceof against it.
 */
public class MapFragment extends Fragment {
}
