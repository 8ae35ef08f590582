/*
 * Runs ftpImagefiles against an in-memory FTP server whose /zkapp2016/web folder is writable and
 * whose ro subfolder is read-only, starting each upload as a thread and joining it before reading
 * the result. A valid login to /photos yields "1" and stores the image bytes under
 * /zkapp2016/web/photos; a wrong password yields "2"; a read-only target yields "0".
 */
package com.fennonex.ftp;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class ftpImagefilesTest {
	@Test
	public void uploadsImageAndReportsRefusals() throws Exception {
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/zkapp2016/web"));
		DirectoryEntry readOnly = new DirectoryEntry("/zkapp2016/web/ro");
		readOnly.setPermissionsFromString("r-xr-xr-x");
		fs.add(readOnly);
		FakeFtpServer server = new FakeFtpServer();
		// 0 lets the server choose a free port, which is read back once it has started.
		server.setServerControlPort(0);
		server.setFileSystem(fs);
		server.addUserAccount(new UserAccount("lzf", "secret", "/"));
		server.start();
		while (!server.isStarted()) Thread.sleep(10);
		String port = String.valueOf(server.getServerControlPort());
		File local = File.createTempFile("pic", ".jpg");
		byte[] image = {1, 2, 3, (byte) 0xff};
		Files.write(local.toPath(), image);
		// Directory with a trailing slash, given apart from the file name.
		String dir = local.getParent() + "/";

		ftpImagefiles up = new ftpImagefiles("localhost", port, "lzf", "secret", "/photos", dir, local.getName(), "a.jpg");
		up.start();
		// join makes sure the result is set before it is read.
		up.join();
		assertEquals("1", up.getreturnMessage());
		FileEntry saved = (FileEntry) fs.getEntry("/zkapp2016/web/photos/a.jpg");
		assertArrayEquals(image, saved.createInputStream().readAllBytes());

		up = new ftpImagefiles("localhost", port, "lzf", "wrong", "/photos", dir, local.getName(), "b.jpg");
		up.start();
		up.join();
		assertEquals("2", up.getreturnMessage());

		up = new ftpImagefiles("localhost", port, "lzf", "secret", "/ro", dir, local.getName(), "c.jpg");
		up.start();
		up.join();
		assertEquals("0", up.getreturnMessage());
		server.stop();
	}
}
