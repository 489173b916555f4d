package com.telvobex.mirror.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telvobex.mirror.screen.RunApp.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MirrorScreenTest {

	private HttpServer server;

	/**
	 * Runs after every test; stop(0) frees the port at once, and tests that start no server leave
	 * the field null.
	 */
	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	@Test
	public void listsTheAppsNotInstalled() throws Exception {
		server = AppServer.start(new File("stubs/apps.json"));
		MainActivity activity = launch();
		assertEquals(2, list(activity).getCount());
		View row = row(activity, 1);
		assertEquals("Tips", text(row, R.id.name));
		assertEquals("Split the bill", text(row, R.id.desc));
		assertEquals("5 points", text(row, R.id.points));
		assertEquals(View.GONE, activity.findViewById(R.id.status).getVisibility());
	}

	@Test
	public void tapOpensMarketRowsInTheStoreAndOthersInTheBrowser() throws Exception {
		server = AppServer.start(new File("stubs/apps.json"));
		MainActivity activity = launch();
		// Row 0 must open a market URL in the store component with only FLAG_ACTIVITY_NEW_TASK;
		// row 1 must open the browser on a URL ending in MainActivity.urlSuffix.
		list(activity).performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.light", intent.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		list(activity).performItemClick(null, 1, 1);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://app-server.example/app.php?id=com.example.tips&cid=004003", intent.getDataString());
	}

	@Test
	public void showsTheErrorWhenTheAnswerIsMissingOrNotJson() throws Exception {
		// No server runs here, so the fetch fails; an HTML answer served next must give the same
		// error text.
		String error = status(launch());
		assertEquals("Could not load the app list.", error);
		File page = File.createTempFile("apps", ".json");
		Files.write(page.toPath(), "<html></html>".getBytes());
		server = AppServer.start(page);
		assertEquals(error, status(launch()));
	}

	@Test
	public void wallpaperPreviewsTheFrontCameraWhileShownTurnedForPortraitOnly() {
		CameraWallpaperEngine engine = showWallpaper();
		ShadowCamera camera = shadowOf(camera(engine));
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(90, camera.getDisplayOrientation());
		assertEquals(engine.surfaceHolder, camera.getPreviewDisplay());
		assertTrue(camera.isPreviewing());
		engine.onVisibilityChanged(false);
		assertTrue(camera.isReleased());
		// Showing again opens a new camera, so the field is read afresh; the landscape qualifier
		// must turn the orientation from 90 to 0.
		engine.onVisibilityChanged(true);
		camera = shadowOf(camera(engine));
		assertTrue(camera.isPreviewing());
		engine.onDestroy();
		assertTrue(camera.isReleased());
		RuntimeEnvironment.setQualifiers("land");
		assertEquals(0, shadowOf(camera(showWallpaper())).getDisplayOrientation());
	}
}
