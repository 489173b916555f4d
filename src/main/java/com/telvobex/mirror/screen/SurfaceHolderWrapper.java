/*
 * Forwards every SurfaceHolder call unchanged to the wrapped holder, except setKeepScreenOn, which
 * does nothing. CameraWallpaperEngine builds one around its engine holder and gives it to the
 * camera as the preview display. Callbacks, canvas locking, sizing, format and type therefore all
 * reach the engine surface, while keep-screen-on requests stop here.
 */
package com.telvobex.mirror.screen;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class SurfaceHolderWrapper implements SurfaceHolder {
	final MyWallpaperService service;
	private SurfaceHolder holder;

	public SurfaceHolderWrapper(MyWallpaperService myWallpaperService, SurfaceHolder surfaceHolder) {
		this.service = myWallpaperService;
		this.holder = surfaceHolder;

	}

	@Override
	public void addCallback(Callback callback) {
		holder.addCallback(callback);
	}

	@Override
	public Surface getSurface() {
		return holder.getSurface();
	}

	@Override
	public Rect getSurfaceFrame() {
		return holder.getSurfaceFrame();
	}

	@Override
	public boolean isCreating() {
		return holder.isCreating();
	}

	@Override
	public Canvas lockCanvas() {
		return holder.lockCanvas();
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return holder.lockCanvas(dirty);
	}

	@Override
	public void removeCallback(Callback callback) {
		holder.removeCallback(callback);
	}

	@Override
	public void setFixedSize(int width, int height) {
		holder.setFixedSize(width, height);
	}

	@Override
	public void setFormat(int format) {
		holder.setFormat(format);
	}

	/**
	 * Because nothing is forwarded, the wrapped holder never receives a keep-screen-on change made
	 * through this wrapper, whoever asks for it.
	 */
	@Override
	public void setKeepScreenOn(boolean screenOn) {
		// ignore it
	}

	@Override
	public void setSizeFromLayout() {
		holder.setSizeFromLayout();
	}

	@Override
	public void setType(int type) {
		holder.setType(type);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		holder.unlockCanvasAndPost(canvas);
	}

}
