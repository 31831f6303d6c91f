/*
 * Refreshes CreationViewActivity each time the pager selects a page, but only while the shared
 * static images array holds at least one entry. Scroll callbacks are left empty.
 */
package run.photo.editor.birthday.activity;

import android.support.v4.view.ViewPager;

class CreationViewPageChangeListener implements ViewPager.OnPageChangeListener {

	final CreationViewActivity activity;

	CreationViewPageChangeListener(CreationViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Any exception from updateView, or from images being null, is printed and kept from
		// reaching the pager.
		try {

			if (CreationViewActivity.images.length > 0) {
				activity.updateView();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
