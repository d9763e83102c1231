/*
 * Ant task that fails the build unless an HTTP request to the configured url answers with status
 * 200. execute first validates url, then runCheck makes up to tryCount attempts and waits
 * waitSeconds between failed ones. It returns 0 on the first 200, otherwise the last status code,
 * or 1 after an exception. An unknown host aborts at once with a BuildException instead of being
 * retried.
 */
package com.ibm.wps.config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 *
 * An Ant task to check to see if a specified URL can be hit.
 *
 */
public class HttpCheckTask extends Task {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Number of times to try to open the URL
     */
    private int tryCount = 1;
    /**
     * seconds to wait in between tries.
     */
    private int waitSeconds = 1;

    //the url to hit
    private String url = "";

    public HttpCheckTask(){ }

    /**
     * performs the task.
     */
    public void execute( ){
        checkInput();
        int resultCode = runCheck();
        // Any nonzero result, whether an HTTP status or 1 for an exception, fails the build and
        // puts that value in the message.
        if(0!=resultCode){
            throw new BuildException("HttpCheckTask: Task FAILED, response code == "+resultCode);
        }
    }

    /**
     * throws a BuildException if the url is null or empty
     */
    private void checkInput( ) {
        // Whitespace-only input counts as empty, but the url itself is not trimmed, so leading
        // spaces still reach the URL parser.
        if(null==url || url.trim().equals("")){
            throw new BuildException("HttpCheckTask: Invalid input. URL must not be empty or null");
        }
    }

    /**
     *
     * @return int   the result implying the URL could be reachable or not
     */

    protected int runCheck(){
        // Starts at 1 so that a loop ending without any 200 reports failure even when no status
        // was ever read.
        int returnCode = 1;
        for(int i=1;i<=tryCount;i++){
            try{
                if(url.startsWith("http://") == false && url.startsWith("https://") == false )
                {
                    url = "http://" + url;
                }
                System.err.println("HttpCheckTask: Attempting to connect to "+url + ". (Attempt "+i + " of "+tryCount + ")");
                HttpURLConnection connection = (HttpURLConnection)( ( new URL( url ) ).openConnection() );
                int responseCode;
                try{
                    // getResponseCode sends the request and reads the status line; the finally
                    // block releases the connection even if that read throws.
                    responseCode = connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
                if( responseCode == HttpURLConnection.HTTP_OK ){
                    returnCode = 0;
                    // Pushing i past tryCount ends the loop after this pass, which acts as a
                    // break.
                    i = tryCount+1;
                }
                else{
                    // A non-200 status such as 404 is kept for the failure message; a later 200
                    // resets the result to 0.
                    returnCode = responseCode;
                    System.err.println("HttpCheckTask: Failed to connect to url. Error code == "+returnCode);
                    // Waits only if another attempt follows, so the final failure returns without
                    // sleeping; with waitSeconds=3 it prints 3, 2, 1 and sleeps about three
                    // seconds.
                    if( i+1 <= tryCount ){
                        try{
                            for (int j=waitSeconds; j>=1; j--)
                            {
                                System.err.println("\t Retrying in " + j + " seconds...");
                                Thread.sleep(1000);	// one second
                            }
                        } catch (InterruptedException ix) { }

                    }
                }
            } catch (UnknownHostException hix){
                // Unknown hosts end the task immediately, even when attempts remain.
                throw new BuildException("HttpCheckTask: Cannot connect to server "+url+"."+System.getProperty("line.separator")+hix.toString());
            } catch (Exception ex)  {
                System.err.println("HttpCheckTask: Failed to connect to server. Exception: "+ex);
                if( i+1 <= tryCount ){
                    try{
                        for (int j=waitSeconds; j>=1; j--)
                        {
                            System.err.println("\t Retrying in " + j + " seconds...");
                            Thread.sleep(1000);	// one second
                        }
                    } catch (InterruptedException ix) { }
                }
                // Any other exception, such as a refused connection or a malformed URL, counts as
                // failure code 1 and is retried.
                returnCode =1;
            }
        }
        return returnCode;
    }

    public void setTryCount(int i){
        // Zero or negative counts become 1, so at least one attempt is always made.
        if(0>=i){
            tryCount = 1;
        }
        else{
            tryCount = i;
        }
    }

    public void setWaitSeconds(int i){
        // Zero or negative waits become one second.
        if(0 >= i){
            waitSeconds = 1;
        }
        else{
            waitSeconds = i;
        }
    }

    public void setUrl(String s){
        url = s;
    }
}
