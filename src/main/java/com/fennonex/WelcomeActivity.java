/*
 * Checks for an app update on a one-second timer, using a small state machine held in the shared
 * `para` list. `Workflow` runs on the `Timer` thread and posts the current state of `para[0]` to
 * the handler only while its active flag is set. State 0 starts the version fetch on a separate
 * thread. That thread writes state 1 on success or state 2 on failure, then re-arms the flag.
 * State 1 passes the fetched text and `para` to `UpdateManager`. State 2 deletes the local update
 * folder and cancels the timer.
 */
package com.fennonex;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.fennonex.update.ParaContext;
import com.fennonex.update.UpdateManager;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WelcomeActivity {
	private String updateInfo = null;
	/**
	 * Element 0 is the only entry used here; it is shared by the timer thread, the fetch thread
	 * and the handler.
	 */
	private Vector<ParaContext> para = new Vector<ParaContext>();
	public Timer timer = new Timer();
    /**
     * Built with the no-argument constructor, the handler binds to the `Looper` of the thread that
     * creates this object, so `handleMessage` runs there and not on the timer thread.
     */
    private Handler handler = new Handler(){
		@Override
 		public void handleMessage(Message msg) {
            switch(msg.what){
            case 0:
            	getNversion();
            	break;
            case 1:
            	UpdateManager mUpdateManager = new UpdateManager(mainactivity,updateInfo,para);
                mUpdateManager.checkUpdate();
            	break;
            case 2:
            	clearUpdateDir();                    
                // Cancelling the timer stops `Workflow`, so no later states are posted.
                timer.cancel();
                System.gc();
            	break;
            case 5:
            	System.gc();
            	break;
            }
			super.handleMessage(msg);
            }
		};
	private Context mainactivity;

	public WelcomeActivity(Context context) {
	   mainactivity  = context;
	   // Starts in state 0 with the flag set, so the first tick, about 500 ms later, triggers
	   // `getNversion`.
	   para.add(new ParaContext(0,true,"init"));
       timer.schedule(new Workflow(), 500, 1000);
	}
		
	private void getNversion(){
		new Thread() {
			String httpUrl = "http://www.updates.example/app/updateapp.html";
			public void run() {
	            HttpGet httpRequest = new HttpGet(httpUrl);              
	            HttpClient httpclient = new DefaultHttpClient();
				try {
					HttpResponse httpResponse = httpclient.execute(httpRequest);
	                // Only HTTP 200 counts as success; any other status is thrown as `IOException`
	                // so it shares the failure path and ends in state 2.
	                if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
	                    updateInfo = EntityUtils.toString(httpResponse.getEntity());
	                    // The state is written before the flag is raised, so the tick that sees
	                    // the flag posts the new state.
	                    para.get(0).setCurState(1);
	                    para.get(0).setActive(true);
	                } else throw new IOException();
				} catch (IOException e) {
                    para.get(0).setCurState(2);
                    para.get(0).setActive(true);
				} finally {
					// Runs on success and on failure, so the client's connections are released
					// either way.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
	
    private void clearUpdateDir(){    
    	File file = new File(Environment.getExternalStorageDirectory()+"/ZKZGH/update");
        delete(file);
    }
	
	/**
	 * 删除文件或者文件夹
	 * @param file
	 */
	public static void delete(File file)
	{
	     // Deletes depth-first, removing children before their directory. A path that is neither a
	     // file nor a directory, such as one that does not exist, is left alone. A directory whose
	     // listing is null or empty is deleted at once.
	     if(file.isFile())
	     {//如果是文件，就直接删除了
	         file.delete();
	         return;
	     }
	     
	     if(file.isDirectory())//是目录情况
	     {
	         File[] childFiles = file.listFiles();
	         if(childFiles == null || childFiles.length == 0)
	         {
	             file.delete();
	             return;
	         }
	         for(int i = 0; i < childFiles.length; i++)
	             delete(childFiles[i]);//递归删除子文件或者目录

	         file.delete();
	     }
	 }
    
    /**
     * Only posts a message and clears the flag, so each state is handled once, on the handler's
     * thread.
     */
    class Workflow extends TimerTask{
         public void run() {
           if(para.get(0).isActive()){
        	  handler.sendEmptyMessage(para.get(0).getCurState());
        	  para.get(0).setActive(false);
           }
         }
    }	
}
