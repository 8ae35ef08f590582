/*
 * Uploads one local file to an FTP server on its own thread. The caller builds the object, starts
 * it, and reads `getreturnMessage` after it finishes. The remote folder sits under a fixed prefix;
 * it is created if needed, then entered before the upload.
 */
package com.fennonex.ftp;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class ftpImagefiles extends Thread {
	String url;
	String port;
	String username;
	String password;
	String remotePath;
    String fileNamePath;
    String fileName;
    String saveName;
	/**
	 * "0" means not finished, failed, or an exception occurred; "1" means stored; "2" means login
	 * or the server reply was rejected.
	 */
	String returnMessage = "0";
	public ftpImagefiles(String url,String port,String username,String password,String remotePath,String fileNamePath,String fileName,String saveName){	
		this.url = url;
		this.port = port;
	    this.username = username;
	    this.password = password;
	    this.remotePath =  remotePath;
	    this.fileNamePath = fileNamePath;
	    this.fileName = fileName;
	    this.saveName = saveName;
	}
	
	public String getremotefile(){
	   // Gives the path without the fixed server prefix used in `run`.
	   return  remotePath+"/"+saveName;	
	}
	
	public String getreturnMessage(){
		   return  returnMessage;	
	}
	
	public void run(){
		FTPClient ftpClient = new FTPClient();
		FileInputStream fis = null;
		try {
		   // The port string is parsed here; a non-numeric port throws `NumberFormatException`,
		   // which this catch does not handle.
		   ftpClient.connect(url,Integer.parseInt(port));
		   boolean  result = ftpClient.login(username, password);     
		   int reply = ftpClient.getReplyCode();
		   if (result && FTPReply.isPositiveCompletion(reply)) {
			   // The result of `makeDirectory` is ignored, for example when the folder already
			   // exists; only the directory change decides whether the upload happens.
			   ftpClient.makeDirectory("/zkapp2016/web"+remotePath);
			   result = ftpClient.changeWorkingDirectory("/zkapp2016/web"+remotePath);
		       ftpClient.setControlEncoding("UTF-8");
		       ftpClient.enterLocalPassiveMode(); 
		       ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		       // The two parts are joined directly, so `fileNamePath` must end with a separator.
		       fis = new FileInputStream(fileNamePath+fileName);
		       // If the directory change failed, `storeFile` is skipped and the message stays "0".
		       if (result && ftpClient.storeFile(saveName, fis))
			       returnMessage = "1"; 
		   }else{
			    returnMessage = "2";
		   } 
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("lzf","FTP客户端出错！"+e);
		} finally {
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					// closing the local file is best effort
				}
			}
			try {
				ftpClient.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("lzf","关闭FTP连接发生异常！"+e);
			}
		}
	  }
}
