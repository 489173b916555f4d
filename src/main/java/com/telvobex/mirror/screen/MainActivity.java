/*
 * Screen listing apps: onCreate starts an AppListLoaderThread with this activity, and the handler
 * turns message codes into either the status line or the filled list. Rows are built from six
 * lists read by position, and each row's icon is fetched on its own thread and set back through
 * the same handler.
 */
package com.telvobex.mirror.screen;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class MainActivity extends Activity {

	static final String urlSuffix = "&cid=004003";

	/**
	 * Parallel lists: index i of each describes row i, and getView reads the description, points
	 * and image by that index, so all must hold the same number of entries before message 0
	 * arrives.
	 */
	final ArrayList<String> appNames = new ArrayList<String>();
	final ArrayList<String> appImages = new ArrayList<String>();
	final ArrayList<String> appUrls = new ArrayList<String>();
	final ArrayList<String> appTypes = new ArrayList<String>();
	final ArrayList<String> appDescriptions = new ArrayList<String>();
	final ArrayList<String> appPoints = new ArrayList<String>();

	private TextView status;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A what of 0 hides the status and installs the adapter; 2 shows the loading text; any
			// other value, say 1, shows the load error.
			status.setVisibility(msg.what == 0 ? View.GONE : View.VISIBLE);
			if (msg.what != 0)
				status.setText(msg.what == 2 ? R.string.loading : R.string.load_error);
			else
				((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(MainActivity.this, R.layout.app_item, R.id.name, appNames) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View row = super.getView(position, convertView, parent);
						((TextView) row.findViewById(R.id.desc)).setText(appDescriptions.get(position));
						((TextView) row.findViewById(R.id.points)).setText(getString(R.string.points, appPoints.get(position)));
						loadIcon((ImageView) row.findViewById(R.id.icon), appImages.get(position));
						return row;
					}
				});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		status = (TextView) findViewById(R.id.status);
		((ListView) findViewById(R.id.list)).setOnItemClickListener(new MainItemClickListener(this));
		new AppListLoaderThread(this).start();
	}

	private void loadIcon(final ImageView icon, final String url) {
		// The tag records the URL this view wants now; if a recycled view gets a newer URL before
		// the download ends, the check in the posted runnable drops the stale bitmap.
		icon.setTag(url);
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Posting through handler runs setImageBitmap on the main thread; a failed
					// download or decode is swallowed and leaves the icon as it was.
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(icon.getTag()))
								icon.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
