/*
 * Supplies five tab pages, each a new fragment chosen by position, with tab titles taken from the
 * title array.
 */
package com.dalvirio.ebncash.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirio.ebncash.fragment.DepositFragment;
import com.dalvirio.ebncash.fragment.GameFragment;
import com.dalvirio.ebncash.fragment.MutasiFragment;
import com.dalvirio.ebncash.fragment.PulsaFragment;
import com.dalvirio.ebncash.fragment.TagihanFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount and getPageTitle read this array, so its order must match the cases in getItem,
     * from PULSA at 0 through MUTASI at 4.
     */
    String[] title = {"PULSA", "DEPOSIT", "TAGIHAN", "GAME", "MUTASI"};

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new PulsaFragment();
            case 1:
                return new DepositFragment();
            case 2:
                return new TagihanFragment();
            case 3:
                return new GameFragment();
            case 4:
                return new MutasiFragment();
        }
        // Reached only for a position outside 0 to 4, and getCount keeps the pager from asking for
        // one.
        return null;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
