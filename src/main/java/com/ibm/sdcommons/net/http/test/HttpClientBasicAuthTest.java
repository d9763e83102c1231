/*
 * Sends one request that may need a user name and password, answering the credential prompts
 * through a JAAS CallbackHandler. Credentials come from the first two command-line arguments or
 * from built-in defaults. The handler and a redirect limit are set on HttpClientArguments before
 * go runs the request. A 200 response body is decoded with the reported charset and printed by
 * dumpResult.
 */
package com.ibm.sdcommons.net.http.test;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.impl.IOSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientBasicAuthTest {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
											"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights " +
											"reserved. US Government Users Restricted Rights - Use, duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpClientBasicAuthTest.class);
	/**
	 * Defaults, replaced by the first and second command-line arguments when given.
	 */
	static String x_username = "sampleuser";
	static String x_password = "xxxxxx";
    
    /**
     * Test program.
     * 
     * @param cmdArgs - Command line arguments
     */
	@SuppressWarnings("unchecked")
    public static void main(String cmdArgs[]) {

		// With no arguments the usage line is printed, but the run still goes on with the
		// defaults.
		if (cmdArgs.length==0) {
			System.out.println("USAGE: HttpClientBasicAuthTest [MSAusername] [MSAPassword]");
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
    		System.out.println(httpClient.getClass().getName());
    		CallbackHandler callback = new CallbackHandler() {
				public void handle(Callback[] callbacks)
					throws IOException, UnsupportedCallbackException		
				{
					// Each callback gets an answer only when its prompt equals "MSA", ignoring
					// case; name and password callbacks with other prompts are left unset.
					for (int index = 0; index < callbacks.length; index++) {
						Callback cb = callbacks[index];
						if (cb instanceof NameCallback) {
							NameCallback nameCallback = (NameCallback)cb;
							if (nameCallback.getPrompt().equalsIgnoreCase("MSA")) {
								nameCallback.setName(x_username);
							}
						} else if (cb instanceof PasswordCallback) {
							PasswordCallback pwCallback = (PasswordCallback)cb;
							if (pwCallback.getPrompt().equalsIgnoreCase("MSA")) {
								pwCallback.setPassword(x_password.toCharArray());
							}
						} else {
							// Any callback other than a name or password callback ends the request
							// with UnsupportedCallbackException.
							throw new UnsupportedCallbackException(cb);
						}
					}
				}
			};
									
    		System.out.println("Create a new client context");
    		HttpClientArguments clientArgs = new HttpClientArguments(new URI("http://builds.example/msa/projects/b/build.portal/builds/"));
    		// Allows at most 5 redirects for this request.
    		clientArgs.setMaxRedirects(5);
    		clientArgs.setAuthCallbackHandler(callback);
    		System.out.println("Make the HTTP request for URI=" + clientArgs);

    		// Only the user name is printed; the password is shown as asterisks.
    		System.out.println("Username password=" + x_username + " ****");
    		
    		HttpClientResult result = httpClient.go(clientArgs);
    		System.out.println("Get result");
    		int rc = result.getResponseCode();
			System.out.println("Result RC=" + rc);
    		// The body is printed only for a 200 status; other codes print just the status.
    		if (rc == 200) {
    			dumpResult(result);
    		}
    		
    	} catch (URISyntaxException e) {
    		System.out.println("Exception:" + e);
			e.printStackTrace();
		} catch (HttpClientException e) {
			System.out.println("Exception:" + e);
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("Exception:" + e);
			e.printStackTrace();
		}
    }

    /**
     * Reads the whole body into memory and decodes it with the charset the result reports; the
     * String constructor needs a non-null charset name, so the result must report one.
     */
    private static void dumpResult(HttpClientResult result)
		throws IOException, UnsupportedEncodingException
	{
    	System.out.println("Result of execution");
    	String encoding = result.getCharacterEncoding();
		InputStream in = result.getInputStream();
		byte[] data = IOSupport.readStream(in);
		String s = new String(data, 0, data.length, encoding);
		System.out.println(s);
	}

}
