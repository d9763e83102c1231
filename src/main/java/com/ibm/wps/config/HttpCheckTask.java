package com.ibm.wps.config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Fails the build unless the URL answers HTTP 200 within tryCount attempts.
 */
public class HttpCheckTask extends Task {
	
  /**
   * Attempts to connect to the url by making an HTTP call, up to tryCount
   * times, and fails the build unless the server answers with HTTP 200.
   */
  public void execute() {
	  
	checkInput();
	int result = runCheck();
	// Any nonzero result fails: either the last HTTP code or 1 for a connection exception.
	if (0!=result) {
		throw new BuildException("HttpCheckTask: Task FAILED, response code == " + result);
	}
  }
  
  
  private void checkInput() {
	  
	  if (null == url || url.trim().equals("")) {
		  throw new BuildException("HttpCheckTask: Invalid input. URL must not be empty or null");
	  }
  }
  
  
  /**
   * @return 0 on success, the last response code if the server answered
   *         with another code, 1 if the connection failed
   */
  protected int runCheck() {
	// tryCount is at least 1, so the loop always runs and overwrites this unless it returns.
	int retval = 1;
	
	for (int count = 1; count <= tryCount; count++) {
	    try {
	      // prepare the url string
	      if (!url.startsWith("http://") && !url.startsWith("https://")) {
	        // This rewrites the field, so the prefix is added only on the first attempt.
	        url = "http://" + url;
	      }
	
		  System.err.println("HttpCheckTask: Attempting to connect to " + url + ". (Attempt " + count + " of " + tryCount + ")");
		  
		  URL urlObject = new URL(url);
		  HttpURLConnection conn = (HttpURLConnection)urlObject.openConnection();
		  int respCode;
		  try {
			  respCode = conn.getResponseCode();
		  } finally {
			  conn.disconnect();
		  }
		  // Only 200 counts; any other code, such as 204, is retried.
		  if (HttpURLConnection.HTTP_OK == respCode) {
			  return 0;
		  } else {
			  System.err.println("HttpCheckTask: Failed to connect to url. Error code == " + respCode);
			  retval = respCode;
		  }
	    			
	    } catch (UnknownHostException uhe) {
	    	// An unknown host fails at once, without further attempts.
	    	throw new BuildException("HttpCheckTask: Cannot connect to server " + url + "." + 
	    	                         System.getProperty("line.separator") + uhe.toString());
	    } catch (Exception ex) {
	    	System.err.println("HttpCheckTask: Failed to connect to server. Exception: " + ex);
	    	retval = 1;
	    }
	    
	    // this sleep ensures that ant pauses before try number N+1
	    if ((count + 1 <= tryCount)) {
	        // An interrupt ends the countdown early and the next attempt starts.
	        try {
	            for (int t = waitSeconds; t >= 1; t--) {
	                System.err.println("\t Retrying in " + t + " seconds...");
	                Thread.sleep(1000);
	            }
	        } catch (InterruptedException ie) {
	
	        }
	    }
	} // for
	return retval;
  }
  
  
  /**
   * Values of zero or less become 1.
   */
  public void setTryCount(int value) {
	  if (0 >= value) {
		  tryCount = 1;
	  } else {
		  tryCount = value;
	  }
  }
  
  public void setWaitSeconds(int value) {
	  if (0 >= value) {
		  waitSeconds = 1;
	  } else {
		  waitSeconds = value;
	  }
  }
 
  public void setUrl(String value) {
	  url = value;
  }
  
  private int tryCount = 1;            // default is to try once
  private int waitSeconds = 1;
  private String url = "";

}
