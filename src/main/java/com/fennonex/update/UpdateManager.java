/*
 * Offers a newer app package and, if the user agrees, downloads it and opens the system installer.
 * checkUpdate parses updateInfo as JSON and compares its version with the installed versionCode. A
 * higher version stores the url and shows a two-button dialog; otherwise noUpdate reports to the
 * first ParaContext in the shared vector. The download runs on its own thread and reports through
 * mHandler, which moves the progress bar, installs on success or falls back to noUpdate on
 * failure.
 */
package com.fennonex.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fennonex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateManager {
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAIL = 3;
	private Context mContext;
	private String updateInfo;
	private Vector<ParaContext> para;
	private String apkUrl;
	private File apkFile;
	private AlertDialog downloadDialog;
	private ProgressBar mProgress;
	private int progress;
	/**
	 * Bound to the looper of the thread that builds the manager, so views are touched there and
	 * never on the download thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAIL:
				downloadDialog.dismiss();
				noUpdate();
				break;
			}
		}
	};

	public UpdateManager(Context context, String updateInfo, Vector<ParaContext> para) {
		this.mContext = context;
		this.updateInfo = updateInfo;
		this.para = para;
	}

	public void checkUpdate() {
		Pprotocol pp = new Pprotocol(updateInfo);
		// optInt gives 0 for a missing version, which never beats a versionCode of 0 or more; e.g.
		// version 2 against installed 1 offers the update, while 1 against 1 does not.
		if (pp.getJSobj() && pp.jsonObj.optInt("version") > getVersionCode()) {
			apkUrl = pp.jsonObj.optString("url");
			showNoticeDialog();
		} else {
			noUpdate();
		}
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// With 0, any positive remote version counts as newer.
			return 0;
		}
	}

	/** 没有新版本或不更新：交给WelcomeActivity清理ZKZGH/update */
	private void noUpdate() {
		// para must hold at least one element.
		para.get(0).setCurState(2);
		para.get(0).setActive(true);
	}

	private void showNoticeDialog() {
		// Not cancelable, so the dialog ends only through one of its two buttons.
		new AlertDialog.Builder(mContext)
			.setTitle("软件更新")
			.setMessage("发现新版本，是否更新？")
			.setPositiveButton("更新", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showDownloadDialog();
				}
			})
			.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					noUpdate();
				}
			})
			.setCancelable(false)
			.show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = v.findViewById(R.id.update_progress);
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("软件更新").setView(v).setCancelable(false).show();
		new Thread() {
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpResponse response = client.execute(new HttpGet(apkUrl));
					// A non-200 status becomes an IOException so it takes the same DOWN_FAIL path
					// as network errors.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) throw new IOException("下载失败");
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					File dir = new File(Environment.getExternalStorageDirectory() + "/ZKZGH/update/");
					dir.mkdirs();
					// The file is named after the url's last path segment, e.g. a url ending in
					// /app/new.apk gives new.apk.
					apkFile = new File(dir, apkUrl.substring(apkUrl.lastIndexOf("/") + 1));
					try (InputStream is = entity.getContent(); FileOutputStream fos = new FileOutputStream(apkFile)) {
						byte[] buf = new byte[1024];
						long count = 0;
						int numread;
						while ((numread = is.read(buf)) > 0) {
							fos.write(buf, 0, numread);
							count += numread;
							// Percent done: 512 of 2048 bytes gives 25; count is a long, so
							// count*100 does not overflow for large files.
							progress = (int) (count * 100 / length);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
						}
					}
					// Sent after the streams close, so the installer sees the whole file.
					mHandler.sendEmptyMessage(DOWN_OVER);
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWN_FAIL);
				} finally {
					// Runs on success and failure alike, releasing the client's connections.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed when mContext is not an Activity, since starting an activity from another context
		// requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
