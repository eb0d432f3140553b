/*
 * Inflates the fragment_internet layout and returns it unchanged; unlike the history fragments it
 * binds no views, loads no data and handles no clicks.
 */
package com.dalvirio.ebncash.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvirio.ebncash.R;

public class InternetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internet, container, false);
    }
}
