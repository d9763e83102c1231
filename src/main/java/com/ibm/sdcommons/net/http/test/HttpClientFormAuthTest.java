/*
 * Requests a page while a form-login interceptor handles sign-in. The interceptor is built from a
 * form URI, the POST method, form name/value pairs, a password provider and the cookie names to
 * watch. The client, a cookie manager and the interceptor all come from or are bound to the same
 * factory-made client, and they are attached to HttpClientArguments before go runs the request. A
 * 200 body is printed by dumpResult.
 */
package com.ibm.sdcommons.net.http.test;

import com.ibm.sdcommons.net.http.BasicHttpClientFormTrustInterceptor;
import com.ibm.sdcommons.net.http.BasicPasswordAuthenticationProvider;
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

public class HttpClientFormAuthTest {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
											"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights " +
											"reserved. US Government Users Restricted Rights - Use, duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpClientFormAuthTest.class);
	static String x_username = "sampleuser@mail.example";
	static String x_password = "xxxx";
    
    /**
     * Test program.
     * 
     * @param cmdArgs - Command line arguments
     */
	@SuppressWarnings("unchecked")
    public static void main(String cmdArgs[]) {

		// Without arguments the usage line is shown and the default credentials are used.
		if (cmdArgs.length==0) {
			System.out.println("USAGE: HttpClientFormAuthTest [gmail] [GMAILPassword]");
		}
		if (cmdArgs.length > 0) {
			x_username = cmdArgs[0]; 
		}
		if (cmdArgs.length > 1) {
			x_password = cmdArgs[1]; 
		}
		
    	try {
    		System.setProperty(HttpClientFactory.class.getName(), "com.ibm.sdcommons.net.http.impl.client.adapter.HttpClientFactoryImpl");
    		HttpClientFactory factory = HttpClientFactory.newInstance();
           						
    		HttpClient httpClient = factory.createHttpClient();
    		// The cookie manager comes from the same factory as the client and is attached to the
    		// request below.
    		HttpCookieManager cm = factory.createCookieManager();
    		System.out.println(httpClient.getClass().getName());
    		BasicHttpClientFormTrustInterceptor interceptor = null;
    		URI formURI = new URI("https://www.google.com/accounts/LoginAuth?continue=http%3A%2F%2Fwww.google.com%2F&hl=en");
    		String formAction = "POST";
			// The form fields are laid out as alternating names and values: five pairs in ten
			// strings.
			String[] formNameValuePairs = new String[]{"continue","http://www.google.com/",
					"hl","en",
					"GALX","IwcbnhqA6Tk",
					"Email","$u",
					"Passwd","$p"};
			// The user name and password reach the interceptor only through this provider.
			BasicPasswordAuthenticationProvider authProvider = new BasicPasswordAuthenticationProvider(x_username,x_password.toCharArray());
			String[] cookieNames = new String[]{"SID"};
			// The interceptor is given the same client that will run the main request.
			interceptor = new BasicHttpClientFormTrustInterceptor(	httpClient,formURI,
																	formAction,formNameValuePairs,
																	authProvider,cookieNames);
									
    		HttpClientArguments clientArgs = new HttpClientArguments(new URI("http://www.google.com/"));
    		clientArgs.setMaxRedirects(5);
    		clientArgs.setCookieManager(cm);
    		// Registering the interceptor on these arguments is what ties the form login to this
    		// request.
    		clientArgs.addClientInterceptor(interceptor);
    		HttpClientResult result = httpClient.go(clientArgs);
    		int rc = result.getResponseCode();
    		// The page is printed only for a 200 status.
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
    	// The reported charset decodes the fully read body; a null charset name would make the
    	// String constructor throw.
    	String encoding = result.getCharacterEncoding();
		InputStream in = result.getInputStream();
		byte[] data = IOSupport.readStream(in);
		String s = new String(data, 0, data.length, encoding);
		System.out.println(s);
	}

}
