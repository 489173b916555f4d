/*
 * Shows the front camera's live preview as the wallpaper. onCreate wraps the engine's surface
 * holder and sets the push-buffer type. onVisibilityChanged opens and starts the camera when shown
 * and releases it when hidden, and onDestroy releases any camera still held. The camera field is
 * the shared state: startCamera assigns it, and stopCamera releases it and resets it to null so
 * the next start opens a fresh one.
 */
package com.telvobex.mirror.screen;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class CameraWallpaperEngine extends WallpaperService.Engine {

	final MyWallpaperService service;
	private Camera camera = null;

	public SurfaceHolder surfaceHolder;

	public CameraWallpaperEngine(MyWallpaperService myWallpaperService) {
		myWallpaperService.super();
		this.service = myWallpaperService;
	}

	public void startCamera() {
		int currentOrientation = service.getResources().getConfiguration().orientation;

		try {
			if (Build.VERSION.SDK_INT > 9) { // if SDK version is greater then 9
												// (Gingerbread)

			}
			// If opening fails, for example with no front camera or one already in use, the catch
			// below only logs it and the wallpaper has no preview.
			camera = Camera.open(CameraInfo.CAMERA_FACING_FRONT); // try to open
																	// the front
																	// facing
																	// camera
			if (camera != null) {
				// Portrait rotates the preview 90 degrees and landscape uses 0; any other
				// orientation value leaves it unchanged.
				if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
					setCameraOrientation(camera, 90);
				}
				if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					setCameraOrientation(camera, 0);
				}
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			}

		} catch (Exception e) {
			Log.e("CameraWallpaperEngine", "Error : " + e.getMessage());
		}
	}

	/**
	 * Calls setDisplayOrientation through reflection, so on a Camera without that method the
	 * exception is dropped and orientation stays as it was.
	 */
	public void setCameraOrientation(Camera c, int angle) {
		Method mth = null;
		try {
			mth = c.getClass().getMethod("setDisplayOrientation",
					new Class[] { int.class });
			if (mth != null) {
				mth.invoke(c, angle);
			}
		} catch (Exception e) {
		}
	}

	public void stopCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		// startCamera hands this wrapper, not the raw holder, to setPreviewDisplay.
		surfaceHolder = new SurfaceHolderWrapper(service, getSurfaceHolder());
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			startCamera();
		} else {
			stopCamera();
		}
	}

	@Override
	public void onDestroy() {
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
		}
		super.onDestroy();
	}

}
