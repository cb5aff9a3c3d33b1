/*
 * Supplies the five tip pages of a view pager, with one fragment class for each position from 0 to
 * 4.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.TipFiveFrag;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.TipFourFrag;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.TipOneFrag;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.TipThreeFrag;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro.TipTwoFrag;

public class ViewPagerTipsAdapter extends FragmentStatePagerAdapter {
	public ViewPagerTipsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on each call, and FragmentStatePagerAdapter keeps the saved
		// state of pages it drops. A position outside 0 to 4 returns null.
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = new TipOneFrag();
				break;
			case 1:
				fragment = new TipTwoFrag();
				break;
			case 2:
				fragment = new TipThreeFrag();
				break;
			case 3:
				fragment = new TipFourFrag();
				break;
			case 4:
				fragment = new TipFiveFrag();
				break;
			default:
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the number of cases in getItem, which keeps the pager's positions within 0 to
		// 4.
		return 5;
	}
}
