/*
 * Helpers the tests share, plus a run test that prints what the app shows: each row, the intent a
 * chosen row launches, and the camera state while the wallpaper is shown and hidden. launch and
 * showWallpaper do the work a real device and wallpaper host would do, and camera reaches into the
 * engine for its private camera.
 */
package com.telvobex.mirror.screen;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import android.hardware.Camera;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.os.HandlerCaller;

/** The start: Robolectric plays the phone, its launcher and the wallpaper host. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper so the
		// handler's messages get delivered; it stops once the adapter is set or the error text
		// shows, and returns either way.
		for (int i = 0; i < 500 && list(activity).getAdapter() == null
				&& !status(activity).equals(activity.getString(R.string.load_error)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	static View row(MainActivity activity, int position) {
		// A null convertView makes getView build a fresh row on each call, which also starts a new
		// icon download.
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String status(MainActivity activity) {
		return text(activity.getWindow().getDecorView(), R.id.status);
	}

	static CameraWallpaperEngine showWallpaper() {
		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		CameraWallpaperEngine engine = (CameraWallpaperEngine) service.onCreateEngine();
		// No wallpaper host attaches the engine here, so its mCaller field is filled by hand with
		// a HandlerCaller on the main looper whose callback drops every message.
		ReflectionHelpers.setField(engine, "mCaller", new HandlerCaller(service, Looper.getMainLooper(), new HandlerCaller.Callback() {
			public void executeMessage(Message msg) {
			}
		}, true));
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		return engine;
	}

	static Camera camera(CameraWallpaperEngine engine) {
		return ReflectionHelpers.getField(engine, "camera");
	}

	@Test
	public void run() throws Exception {
		MainActivity activity = launch();
		ListView list = list(activity);
		if (list.getAdapter() == null)
			System.out.println(status(activity));
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(activity, i);
			System.out.println(i + ": " + text(row, R.id.name) + ", " + text(row, R.id.desc) + ", " + text(row, R.id.points));
		}
		// Reads the system property row, for example -Drow=1; without it no tap is made.
		Integer row = Integer.getInteger("row");
		if (row != null) {
			list.performItemClick(null, row, row);
			System.out.println("Tapped row " + row + ": " + shadowOf(activity).getNextStartedActivity().toUri(0));
		}
		CameraWallpaperEngine engine = showWallpaper();
		ShadowCamera camera = shadowOf(camera(engine));
		System.out.println("Wallpaper shown: " + state(camera));
		engine.onVisibilityChanged(false);
		System.out.println("Wallpaper hidden: " + state(camera));
	}

	static String state(ShadowCamera camera) {
		return "camera " + ShadowCamera.getLastOpenedCameraId() + " released " + camera.isReleased() + ", orientation "
				+ camera.getDisplayOrientation() + ", previewing " + camera.isPreviewing();
	}
}
