package com.calvetec.filelocker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the same tabbed layout as SampleTabsFragment from fragment_sample, but pages through a
 * VaultActivity2 adapter built on the host activity and colors its tabs with
 * SampleTabsSecondColorizer.
 */
public class SampleTabsSecondFragment extends Fragment
{
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;

	void setupColorizer()
	{
		tabLayout.setCustomTabColorizer(new SampleTabsSecondColorizer(this));
	}

	void setupViews(View v)
	{
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		viewPager.setAdapter(new VaultActivity2(getActivity()));

		tabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
		tabLayout.setViewPager(viewPager);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_sample, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		// Order matters: setupColorizer reads tabLayout, which stays null until setupViews has
		// looked it up in the inflated view.
		setupViews(view);
		setupColorizer();
	}
}
