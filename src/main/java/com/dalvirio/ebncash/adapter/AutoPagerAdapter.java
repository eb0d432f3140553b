/*
 * Feeds a ViewPager one AutoPagerFragment per SliderData, passing each slide's text and image
 * through a Bundle. setList must be called before the pager asks for pages, since getCount and
 * getItem read the list directly.
 */
package com.dalvirio.ebncash.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvirio.ebncash.model.SliderData;

import core.view.autoscrollviewpager.AutoPagerFragment;

import java.util.List;

public class AutoPagerAdapter extends FragmentStatePagerAdapter {

    private List<SliderData> list;

    public AutoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // tampilkan fragment dengan posisi item array
        String text = getList().get(position).getKeterangan();
        String gambar = getList().get(position).getGambar();

        Bundle b = new Bundle();
        // pos is 1-based: the slide at position 0 gets pos 1.
        b.putInt("pos", position+1);
        b.putString("text", text);
        b.putString("img", gambar);
        return AutoPagerFragment.newInstance(b);
    }

    @Override
    public int getCount() {
        // kembalikan total list data antar fragment
        return list.size();
    }

    public List<SliderData> getList() {
        return list;
    }

    public void setList(List<SliderData> list) {
        this.list = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets the same single-space title, whatever its position.
        return " ";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing fragment as removed after
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
 }
