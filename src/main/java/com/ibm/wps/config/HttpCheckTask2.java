/*
 * Ant task that fails the build unless a request to url answers with status 200. Each request
 * carries the nested parameter elements as a query string and a Basic Authorization header built
 * from username and password. runCheck rebuilds the full URL from the configured value on each of
 * up to tryCount attempts and waits waitSeconds between failures. It returns 0 on success,
 * otherwise the last status, or 1 after an exception; an unknown host aborts at once. For https
 * URLs the connection gets a hostname verifier and a trust manager that accept any server, so
 * certificate and host name checks never reject the connection.
 */
package com.ibm.wps.config;

import com.ibm.misc.BASE64Encoder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 *
 * An Ant task to check to see if a specified URL can be hit, using basic authentication
 * and optional url parameters.
 *
 */
public class HttpCheckTask2 extends Task {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Number of times to try to open the URL
     */
    private int tryCount = 1;
    /**
     * seconds to wait in between tries.
     */
    private int waitSeconds = 1;
    /**
     * username
     */
    private String username = "";
    /**
     * password
     */
    private String password = "";
    //the url to hit
    private String url = "";
    // list of parameters
    Vector params = new Vector();

    public HttpCheckTask2(){ }

    /**
     * performs the task.
     */
    public void execute( ){
        // Whitespace-only or null url is rejected before any connection attempt.
        checkInput();
        int resultCode = runCheck();
        // Any nonzero result, whether an HTTP status or 1 after an exception, fails the build.
        if(0!=resultCode){
            throw new BuildException("HttpCheckTask2: Task FAILED, response code == "+resultCode);
        }
    }

    /**
     * throws a BuildException if the url is null or empty
     */
    private void checkInput( ) {
        if(null==url || url.trim().equals("")){
            throw new BuildException("HttpCheckTask2: Invalid input. URL must not be empty or null");
        }
    }

    /**
     *
     * @return int   the result implying the URL could be reachable or not
     */

    protected int runCheck(){
        int returnCode = 1;
        // Each pass restarts from the configured url. Without this reset, the query would be
        // appended again on every retry: with parameter a=1, the second attempt would use
        // "...?a=1?a=1".
        String initUrl = url;
        for(int i=1;i<=tryCount;i++){
            // recalculate the url with each iteration
            url = initUrl;
            // Declared outside the try so that the finally block can disconnect whatever was
            // opened.
            HttpURLConnection connection = null;
            try{
                if(url.startsWith("http://") == false && url.startsWith("https://") == false )
                {
                    url = "http://" + url;
                }

                System.err.println("HttpCheckTask2: Attempting to connect to "+url + ". (Attempt "+i + " of "+tryCount + ")");

                // add the parameters
                boolean first = true;
                for (Iterator it = params.iterator(); it.hasNext(); ) {
                    Parameter param = (Parameter) it.next();
                    if (first == true) {
                        url += "?" + param.getKey() + "=" + param.getValue();
                        first = false;
                    }
                    else {
                        url += "&" + param.getKey() + "=" + param.getValue();
                    }
                }

                // authentication
                URL pbcURL = new URL(url);
                connection = (HttpURLConnection)pbcURL.openConnection();
                // The verifier and socket factory are set on this connection object only, and
                // before connect, so they take effect for this request.
                if ( pbcURL.getProtocol().equals("https") ) {
                    // accept any host name
                    ((HttpsURLConnection)connection).setHostnameVerifier( new HostnameVerifier() {
                        public boolean verify( String s, SSLSession ses )
                        {
                            // Returning true accepts whatever host name the server presents.
                            return true;
                        }
                    });
                    // accept any server certificate
                    UnsecureTrustManager umgr = new UnsecureTrustManager();
                    TrustManager[] trustAllCerts = { umgr };
                    // A fresh SSLContext is built on each attempt with the accept-all trust
                    // manager; null key managers send no client certificate, and a null
                    // SecureRandom selects the default source.
                    SSLContext scontext = SSLContext.getInstance("SSL");
                    scontext.init( null, trustAllCerts, null );
                    SSLSocketFactory sf = scontext.getSocketFactory();
                    ((HttpsURLConnection)connection).setSSLSocketFactory(sf);
                }

                // encode user/pwd
                String encoding = username + ":" + password;
                BASE64Encoder encoder = new BASE64Encoder();
                encoding = encoder.encode(encoding.getBytes());

                // set header
                connection.setRequestProperty("Authorization","Basic " + encoding);
                // connect opens the link explicitly; the header must already be set by this point.
                connection.connect();

                // For non-200 responses the status is read a second time for the return value, and
                // HttpURLConnection returns the stored status.
                if( connection.getResponseCode() == HttpURLConnection.HTTP_OK ){
                    returnCode = 0;
                    // Pushing i past tryCount ends the loop after this pass.
                    i = tryCount+1;
                }
                else{
                    returnCode = connection.getResponseCode();
                    System.err.println("HttpCheckTask2: Failed to connect to url. Error code == "+returnCode);
                    // Sleeps only when another attempt follows, counting down waitSeconds one
                    // second at a time.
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
                // Unknown hosts abort immediately; the message shows the URL including its query
                // string.
                throw new BuildException("HttpCheckTask2: Cannot connect to server "+url+"."+System.getProperty("line.separator")+hix.toString());
            } catch (Exception ex)  {
                System.err.println("HttpCheckTask2: Failed to connect to server. Exception: "+ex);
                if( i+1 <= tryCount ){
                    try{
                        for (int j=waitSeconds; j>=1; j--)
                        {
                            System.err.println("\t Retrying in " + j + " seconds...");
                            Thread.sleep(1000);	// one second
                        }
                    } catch (InterruptedException ix) { }
                }
                // Other exceptions count as failure code 1 and are retried if attempts remain.
                returnCode =1;
            } finally {
                // Runs on every path, including success and the UnknownHostException throw, so
                // each attempt's connection is released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return returnCode;
    }

    public void setTryCount(int i){
        // Zero or negative counts become 1, so one attempt always runs.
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

    public void setUsername(String s){
        username = s;
    }

    public void setPassword(String s){
        password = s;
    }

    /**
     * creates a parameter that is added to the url
     * @return a parameter
     */
    public Parameter createParameter() {
        Parameter param = new Parameter();
        // Ant calls this for each nested element and then sets key and value on the returned
        // object; the list keeps creation order, which is the query order.
        params.add( param );
        return param;
    }


    // Trust manager that accepts every certificate chain.
    private static class UnsecureTrustManager implements X509TrustManager {

        /**
         * Accepts every client certificate chain.
         */
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // Nothing to do
        }

        /**
         * Accepts every server certificate chain.
         */
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            // nothing to do
        }

        /**
         * Returns an empty array of accepted issuers.
         */
        public  X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuer is named as preferred; checkServerTrusted still
            // accepts every chain.
            return new X509Certificate[]{};
        }
    }


    /**
     * allows adding a paramater to the url
     */
    public class Parameter {
        /**
         * If the key or value is never set, it stays null, and string concatenation writes it into
         * the query as "null".
         */
        String key;
        String value;
        public void setKey( String k ) {
            key = k;
        }
        public String getKey() {
            return( key );
        }

        public void setValue( String v ) {
            value = v;
        }
        public String getValue() {
            return( value );
        }
    }
}
