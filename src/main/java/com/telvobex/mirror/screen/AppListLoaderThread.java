/*
 * Fetches a JSON array of app entries on a background thread and fills MainActivity's six parallel
 * lists, skipping apps whose package is already installed. It reports through activity.handler in
 * a fixed order. First it sends what=2, then it clears the lists and posts the request. It ends
 * with what=0 on success, or what=-1 when the response is null or any step throws. The lists stay
 * aligned by index only because each accepted entry appends to all six together.
 */
package com.telvobex.mirror.screen;

import android.os.Message;

import com.common.http.HttpRequestClient;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListLoaderThread extends Thread {

	final MainActivity activity;

	AppListLoaderThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this 50 ms pause only prints its trace, and the run continues.
			sleep(50);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		Message m = new Message();
		m.what = 2;
		activity.handler.sendMessage(m);

		if (!activity.appNames.isEmpty())
			activity.appNames.clear();
		if (!activity.appImages.isEmpty())
			activity.appImages.clear();
		if (!activity.appUrls.isEmpty())
			activity.appUrls.clear();
		if (!activity.appTypes.isEmpty())
			activity.appTypes.clear();
		if (!activity.appDescriptions.isEmpty())
			activity.appDescriptions.clear();
		if (!activity.appPoints.isEmpty())
			activity.appPoints.clear();

		HttpRequestClient client = new HttpRequestClient("http://app-server.example/api/i.php?cid=004003");
		String response = client.post();
		if (response != null) {

			try {
				JSONArray js = new JSONArray(response);
				int count = js.length();
				JSONObject jo;
				UrlItemFilter filter = new UrlItemFilter();
				for (int i = 0; i < count; i++) {
					jo = js.getJSONObject(i);
					String url = jo.getString("url");
					// The package name is the text after the last "=", so "...?id=a.b" gives
					// "a.b"; with no "=", lastIndexOf returns -1 and the whole url is used.
					String pkgName = url.substring(url.lastIndexOf("=") + 1,
							url.length());
					if (!filter.isInstalled(pkgName, activity)) {

						activity.appNames.add(jo.getString("name"));
						activity.appImages.add(jo.getString("img"));
						System.out.println(jo.getString("img"));
						activity.appTypes.add(jo.getString("type"));
						activity.appUrls.add(jo.getString("url"));
						activity.appPoints.add(jo.getString("jifen"));
						activity.appDescriptions.add(jo.getString("desc"));
					}
					System.out.println(jo.getString("name"));
				}
				Message m1 = new Message();
				m1.what = 0;
				activity.handler.sendMessage(m1);

			} catch (Exception e) {
				Message m1 = new Message();
				m1.what = -1;
				activity.handler.sendMessage(m1);
			}
		} else {
			Message m1 = new Message();
			m1.what = -1;
			activity.handler.sendMessage(m1);

		}
	}

}
