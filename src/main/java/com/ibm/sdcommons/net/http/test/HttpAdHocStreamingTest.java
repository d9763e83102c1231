/*
 * Sends one GET request through the public HttpClient API and copies the raw response body to
 * standard output. An implementation factory is selected through a system property, debug output
 * is set on NetKit, and a request is then built from HttpClientArguments and run with go. The
 * stream, the result and the client are released in a finally block.
 */
package com.ibm.sdcommons.net.http.test;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.impl.NetKit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpAdHocStreamingTest {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
													"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users " +
													"Restricted Rights - Use, duplication or disclosure restricted by " +
													"GSA ADP Schedule Contract with IBM Corp.";

	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpAdHocStreamingTest.class);
    
    /**
     * Test program.
     * 
     * @param cmdArgs - Command line arguments
     */
    public static void main(String cmdArgs[]) {
    	
    	String urlentry = "http://hub.example:9080/mashuphub/client/plugin/generate/entryid/5/pluginid/4";
    	String urlrss = "http://rss.factiva.com/headlines.aspx?feed=telecommunications&eid3=FEED_ID_PLACEHOLDER";
    	
    	try {
    		// The system property named after HttpClientFactory chooses the implementation class;
    		// it is set before newInstance so the factory can pick it up.
    		System.setProperty(HttpClientFactory.class.getName(), "com.ibm.sdcommons.net.http.impl.client.adapter.HttpClientFactoryImpl");
    		HttpClientFactory factory = HttpClientFactory.newInstance();
           
    		NetKit netKit = NetKit.getInstance();
            netKit.setProperty("debug.spec", new Integer(-1));
            netKit.setProperty("debug.path", "C:/temp/adhoc.log");

    		HttpClient httpClient = factory.createHttpClient();
    		// Prints which client class the factory produced.
    		System.out.println(httpClient.getClass().getName());
    		
    		HttpClientArguments clientArgs = new HttpClientArguments(new URI(urlrss));
    		HttpClientResult result = httpClient.go(clientArgs);
    		
    	    String encoding = result.getCharacterEncoding();
    		result.getContentType();
    		
    		InputStream in = result.getInputStream();
    		try {
    		
    		// The headers and body are printed only when there is a stream and the result reports
    		// a character encoding; otherwise the stream is just closed.
    		if (in != null && encoding != null) {
    			System.out.println(result.getHeadersAsMap());
    			boolean eof = false;
    			// The body is copied in 128-byte chunks until read returns -1.
    			byte[] inputData = new byte[128];
    			while (!eof) {
    				int count = in.read(inputData, 0, inputData.length);
    				if (count != -1) {
    					// Bytes are written unchanged, so the body is not decoded with the
    					// reported encoding.
    					System.out.write(inputData, 0, count);
    				} else {
    					eof = true;
    				}
    			}
    		}
    		} finally {
    			// Cleanup runs whether or not reading failed: the stream is closed first, then the
    			// result is released, then the client.
    			if (in != null) {
    				in.close();
    			}
    			httpClient.release(result);
    			httpClient.release();
    		}
    		
    	} catch (HttpClientException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
    }
}
