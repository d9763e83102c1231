/*
 * Shows the basic request pattern. A client implementation is picked through a system property,
 * and a client and cookie manager are created from the factory. The URI, a redirect limit, the
 * cookie manager and one extra request header are set on HttpClientArguments before go sends the
 * request. A 200 response body is read fully, decoded with the reported charset and printed.
 */
package com.ibm.sdcommons.net.http.test;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.impl.IOSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientTestTemplate {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
											"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights " +
											"reserved. US Government Users Restricted Rights - Use, duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpClientTestTemplate.class);
    
    /**
     * Test program.
     * 
     * @param cmdArgs - Command line arguments
     */
	@SuppressWarnings("unchecked")
    public static void main(String cmdArgs[]) {
    	
    	try {
    		// The factory reads this system property, so it must be set before newInstance.
    		System.setProperty(HttpClientFactory.class.getName(), "com.ibm.sdcommons.net.http.impl.client.adapter.HttpClientFactoryImpl");
    		HttpClientFactory factory = HttpClientFactory.newInstance();
           						
    		HttpClient httpClient = factory.createHttpClient();
    		HttpCookieManager cm = factory.createCookieManager();
    		System.out.println(httpClient.getClass().getName());
    		
    		HttpClientArguments clientArgs = new HttpClientArguments(new URI("http://www.sample-site.example/"));
    		clientArgs.setMaxRedirects(5);
    		clientArgs.setCookieManager(cm);
    		// Extra headers are added through the arguments' header collection before go sends the
    		// request.
    		clientArgs.getHeaders().addHeaderValue("Sample_Header", "Sample value");
    		HttpClientResult result = httpClient.go(clientArgs);
    		int rc = result.getResponseCode();
    		// Any status other than 200 prints nothing.
    		if (rc == 200) {
    			dumpResult(result);
    		}
    		
    	} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (HttpClientException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    private static void dumpResult(HttpClientResult result)
		throws IOException, UnsupportedEncodingException
	{
    	String encoding = result.getCharacterEncoding();
		InputStream in = result.getInputStream();
		// The whole body is buffered in memory before it is decoded, and a null charset name would
		// make the String constructor below throw.
		byte[] data = IOSupport.readStream(in);
		String s = new String(data, 0, data.length, encoding);
		System.out.println(s);
	}

}
