/*
 * Opens the entry tapped in MainActivity's list, using position as the index into the parallel
 * appTypes and appUrls lists. Entries typed "market" open their url in the com.android.vending
 * store activity. Others open the url plus MainActivity.urlSuffix in any viewer. A failure to
 * start either one is swallowed.
 */
package com.telvobex.mirror.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		if (activity.appTypes.get(position).equals("market"))// for market
		{
			try {
				Uri uri = Uri.parse(activity.appUrls.get(position));
				Intent its = new Intent(Intent.ACTION_VIEW, uri);
				its.setClassName("com.android.vending",
						"com.android.vending.AssetBrowserActivity");
				its.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(its);
			} catch (Exception e) {

			}
		} else {
			try {

				Uri uri = Uri.parse(activity.appUrls.get(position) + MainActivity.urlSuffix);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);

			} catch (Exception e) {

			}
		}

	}

}
