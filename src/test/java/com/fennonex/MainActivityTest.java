package com.fennonex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final byte[] APK = "apk bytes".getBytes();
	private HttpServer server;

	private void serve(int version) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/app/", ex -> {
			byte[] body = ex.getRequestURI().getPath().endsWith(".apk") ? APK
				: ("{\"version\":" + version + ",\"url\":\"http://www.updates.example/app/new.apk\"}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Polls up to 100 times 100 ms apart, about 10 s, draining the main looper before each check
	 * so that messages posted from background threads run; returns the first non-null result.
	 */
	private static <T> T waitFor(Callable<T> what) throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(getMainLooper()).idle();
			T t = what.call();
			if (t != null) return t;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		serve(2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionClearsUpdateFolder() throws Exception {
		serve(1);
		File dir = new File(Environment.getExternalStorageDirectory() + "/ZKZGH/update");
		dir.mkdirs();
		Files.write(new File(dir, "old.apk").toPath(), APK);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Yields null while the folder still exists, so the wait ends once it is deleted.
		waitFor(() -> dir.exists() ? null : true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
