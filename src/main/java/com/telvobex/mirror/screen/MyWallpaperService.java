/*
 * Wallpaper service handing out a new CameraWallpaperEngine bound to itself on each request.
 */
package com.telvobex.mirror.screen;

import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new CameraWallpaperEngine(this);
	}
}
