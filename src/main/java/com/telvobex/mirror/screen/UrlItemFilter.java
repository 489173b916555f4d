/*
 * Tells whether a package is installed: a successful PackageManager lookup means yes,
 * NameNotFoundException means no.
 */
package com.telvobex.mirror.screen;

import android.content.Context;
import android.content.pm.PackageManager;

class UrlItemFilter {

	boolean isInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
