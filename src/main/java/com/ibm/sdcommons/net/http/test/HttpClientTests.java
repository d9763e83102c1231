/*
 * Sends live HTTP requests through clients made by HttpClientFactory and checks that each response
 * body contains text matching a regular expression. Before each test, setUp chooses the factory
 * implementation and the SSL socket factories. Each scenario then creates a client and builds
 * HttpClientArguments with a redirect limit, adding a credentials callback, or a cookie manager
 * and a form interceptor, where needed. It calls go, requires status 200 and passes the result to
 * checkResult. Every scenario releases the result and then the client in a finally block.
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
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.Security;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientTests extends TestCase {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private static final Log Debug = LogFactory.getLog(HttpClientTests.class);

	/**
	 * Credentials shared by the scenarios: x_username and x_password feed the first basic-auth
	 * test, x_usernameIBM and x_passwordIBM the second, and the G-suffixed pair the form login.
	 */
	static String x_username = "sampleuser";
	static String x_usernameIBM = "sampleuser@corp.example";
	static String x_usernameG = "sampleuser";
	
	static String x_resultG = "sampleuser\\@mail\\.example";
	
	static String x_password = "PASSWORD_PLACEHOLDER";
	static String x_passwordG = "PASSWORD_PLACEHOLDER_G";
	static String x_passwordIBM = "PASSWORD_PLACEHOLDER";
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Configure the default factory implementation.
		String key = HttpClientFactory.class.getName();
		String factoryImplName = "com.ibm.sdcommons.net.http.impl.client.adapter.HttpClientFactoryImpl";
		// The implementation class name is stored as a system property keyed by the
		// HttpClientFactory class name, and JUnit runs setUp before each test method, so the
		// property is set before any newInstance call below.
		System.setProperty(key, factoryImplName);
		
		// Set the default SSL factories.
		Security.setProperty("ssl.SocketFactory.provider", "com.ibm.jsse2.SSLSocketFactoryImpl");
		// JSSE reads these security properties only when the default SSL factories are first
		// created, so they take effect only if set before the first SSL use in the JVM.
		Security.setProperty("ssl.ServerSocketFactory.provider", "com.ibm.jsse2.SSLServerSocketFactoryImpl");
	}
	
	/**
	 * JUnit 3 runs only public no-argument test methods, so this helper runs only through
	 * testSimple1 to testSimple3. The elapsed time it prints covers client creation, the request
	 * and reading the body.
	 */
	protected void testSimpleUrl(String a_urlString, String a_resultPattern) {
		long started = System.currentTimeMillis();	
		
		HttpClientFactory httpClientFactory = HttpClientFactory.newInstance();
		HttpClient httpClient = null;
		HttpClientResult httpClientResult = null;
		try {
			httpClient = httpClientFactory.createHttpClient();
			
			URI uri = new URI(a_urlString);
			HttpClientArguments httpClientArguments = new HttpClientArguments(uri);
			{
				// Caps the request at five redirects.
				httpClientArguments.setMaxRedirects(5);
			}
			
			httpClientResult = httpClient.go(httpClientArguments);
			
			// We got a result, so check the response code.
			int returnCode = httpClientResult.getResponseCode();
			// Any status other than 200 fails the test, and the body is checked only on 200.
			if (returnCode == HttpURLConnection.HTTP_OK) {
				checkResult(httpClientResult, a_resultPattern);
				long ended = System.currentTimeMillis();
				long millisTaken = ended - started;
				System.out.println("Test for: " + a_urlString + " took " + millisTaken + "ms");

			} else {
				fail("Unexpected return code: " + returnCode);
			}
		} catch (URISyntaxException e) {
			fail(e.getMessage());
		} catch (HttpClientException e) {
			fail(e.getMessage());
		} catch (IOException e) {
			fail(e.getMessage());
		} catch (TestFailedException e) {
			fail(e.getMessage());
		} finally {
			// The result is released before the client that produced it. A failure here raises a
			// new assertion from the finally block, and that assertion replaces any failure
			// already propagating.
			if (httpClient != null) {
				try {
					if (httpClientResult != null) {
						httpClient.release(httpClientResult);
					}
					httpClient.release();
				} catch (Throwable e) {
					fail("Client release failed! " + e.getMessage());
				}
			}
		}
	}
	
	public void testSimple1() {
		testSimpleUrl("http://www.google.com", "Google Search");
	}
	public void testSimple2() {
		// In Java regex a backslash before a non-letter quotes it, so \< matches a literal '<' and
		// the body must contain '<feed' somewhere.
		testSimpleUrl("http://feeds.feedburner.com/CalculatedRisk", "\\<feed");
	}
	public void testSimple3() {
		testSimpleUrl("http://feeds.feedburner.com/HousingPanic", "\\<feed");
	}

	/**
	 * Works like testSimpleUrl but also gives the arguments a callback handler for credentials,
	 * which answers only prompts equal to realm, ignoring case.
	 */
	private void testBasicAuthentication(String a_urlString, String a_resultPattern, final String realm, final String username, final String password) {
		long started = System.currentTimeMillis();
	
		HttpClientFactory httpClientFactory = HttpClientFactory.newInstance();
		HttpClient httpClient = null;
		HttpClientResult httpClientResult = null;
		try {
			httpClient = httpClientFactory.createHttpClient();
			
			CallbackHandler callbackHandler = new CallbackHandler() {
				
				@Override
				public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
					// A name or password callback whose prompt differs from realm is left
					// unanswered. Any other callback type aborts the whole batch with
					// UnsupportedCallbackException.
					for (int ii = 0; ii < callbacks.length; ii += 1) {
						Callback cb = callbacks[ii];
						if (cb instanceof NameCallback) {
							NameCallback nameCallback = (NameCallback) cb;
							String prompt = nameCallback.getPrompt();
							if (prompt.equalsIgnoreCase(realm)) {
								nameCallback.setName(username);
							}
						} else if (cb instanceof PasswordCallback) {
							PasswordCallback passwordCallback = (PasswordCallback) cb;
							String prompt = passwordCallback.getPrompt();
							if (prompt.equalsIgnoreCase(realm)) {
								// toCharArray returns a new array on each call, so each password
								// callback gets its own copy of the captured password.
								char[] passwordChars = password.toCharArray();
								passwordCallback.setPassword(passwordChars);
							}
						} else {
							throw new UnsupportedCallbackException(cb);
						}
					}
				}
			};
			
			URI uri = new URI(a_urlString);
			HttpClientArguments httpClientArguments = new HttpClientArguments(uri);
			{
				httpClientArguments.setMaxRedirects(5);
				httpClientArguments.setAuthCallbackHandler(callbackHandler);
			}
			
			httpClientResult = httpClient.go(httpClientArguments);

			// We got a result, so check the response code.
			int returnCode = httpClientResult.getResponseCode();
			if (returnCode == HttpURLConnection.HTTP_OK) {
				checkResult(httpClientResult, a_resultPattern);
				long ended = System.currentTimeMillis();
				long millisTaken = ended - started;
				System.out.println("Test for: " + a_urlString + " took " + millisTaken + "ms");

			} else {
				fail("Unexpected return code: " + returnCode);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (HttpClientException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (TestFailedException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (Throwable e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					if (httpClientResult != null) {
						httpClient.release(httpClientResult);
					}
					httpClient.release();
				} catch (Throwable e) {
					fail("Client release failed! " + e.getMessage());
				}
			}
		}
	}
	
	public void testBasicAuthentication1() {
		// wp610\.ap matches the literal text wp610.ap. The realm "MSA" must equal the callback
		// prompt, ignoring case, for the credentials to be supplied.
		testBasicAuthentication("http://builds.corp.example/msa/projects/b/build.portal/builds/", "wp610\\.ap",
				"MSA", x_username, x_password);
	}
	
	public void testBasicAuthentication2() {
		testBasicAuthentication("https://docs.corp.example:9443/dm/atom/library/a876438044cc47ba9618de7f8cbeaf67/folder/a876438044cc47ba9618de7f8cbeaf67/feed", "\\<feed",
				"Atom", x_usernameIBM, x_passwordIBM);
	}
	
	/**
	 * Logs in through a form as part of fetching the page. The cookie manager and the form
	 * interceptor are both attached to the same arguments. The interceptor is built from the login
	 * URI, the POST method, the form fields, a credentials provider and the SID cookie name.
	 * Success means status 200 and a body containing the expected account text.
	 */
	public void testFormAuthentication() {
		long started = System.currentTimeMillis();
		
		String urlString = "http://www.google.com/";
		String resultPattern = x_resultG;
		
		HttpClientFactory httpClientFactory = HttpClientFactory.newInstance();
		HttpClient httpClient = null;
		HttpClientResult httpClientResult = null;
		
		try {
			httpClient = httpClientFactory.createHttpClient();
			
			// Create a cookie manager for this test.
			HttpCookieManager cookieManager = httpClientFactory.createCookieManager();

			// The URI that the login form is posted to.
			URI uriG = null;
			{
				uriG = new URI("https://www.google.com/accounts/LoginAuth?continue=http%3A%2F%2Fwww.google.com%2F&hl=en");
			}

			// Configure the action and cookies that we check for before running this action.
			BasicHttpClientFormTrustInterceptor formInterceptor = null;
			{
				String method = "POST";
				String[] cookieNames = new String[] { "SID" };
				// Form fields as alternating name and value entries: ten strings, making five
				// pairs.
				String[] parameters = new String[] {
					"continue", "http://www.google.com/",
					"hl", "en",
					"GALX", "5s7_NBVRWvU",
					"Email", "$u",
					"Passwd", "$p"
				};
				// The credentials provider takes the password as a char array rather than a
				// String.
				BasicPasswordAuthenticationProvider passwordAuthentication = new BasicPasswordAuthenticationProvider(x_usernameG, x_passwordG.toCharArray());
				formInterceptor = new BasicHttpClientFormTrustInterceptor(httpClient, uriG, method, parameters, passwordAuthentication, cookieNames);
			}

			// Create a URL, and get the corresponding client arguments.
			URI uri = new URI(urlString);
			HttpClientArguments httpClientArguments = new HttpClientArguments(uri);
			{
				httpClientArguments.setMaxRedirects(5);
				httpClientArguments.setCookieManager(cookieManager);
				// Perform the form authentication as part of the request.
				httpClientArguments.addClientInterceptor(formInterceptor);
			}
			
			// Execute the httpClient on this URL, using the configured arguments.
			httpClientResult = httpClient.go(httpClientArguments);

			// We got a result, so check the response code.
			int returnCode = httpClientResult.getResponseCode();
			if (returnCode == HttpURLConnection.HTTP_OK) {
				checkResult(httpClientResult, resultPattern);
				long ended = System.currentTimeMillis();
				long millisTaken = ended - started;
				System.out.println("Test for: http://www.google.com took " + millisTaken + "ms");

			} else {
				fail("Unexpected return code: " + returnCode);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (HttpClientException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} catch (TestFailedException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					if (httpClientResult != null) {
						httpClient.release(httpClientResult);
					}
					httpClient.release();
				} catch (Throwable e) {
					fail("Client release failed! " + e.getMessage());
				}
			}
		}
	
	}
	
	/**
	 * Reads the whole body into memory and decodes it with the response's declared character
	 * encoding. It searches with find(), so the pattern may match anywhere rather than the whole
	 * body. A missing match raises TestFailedException, which each caller turns into a JUnit
	 * failure.
	 */
	private static void checkResult(HttpClientResult result, String resultPattern) throws IOException, UnsupportedEncodingException, TestFailedException {

		String charSet = result.getCharacterEncoding();
		InputStream is = result.getInputStream();
		Debug.debug("Reading stream for " + result + "...");
		byte[] masterBuffer = IOSupport.readStream(is);
		Debug.debug("Read stream for " + result + "...");
		String masterString = new String(masterBuffer, 0, masterBuffer.length, charSet);
		
		Pattern p = Pattern.compile(resultPattern);
		Matcher m = p.matcher(masterString);
		if (! m.find()) {
			throw new TestFailedException("No match for " + resultPattern + " found in content!");
		}

	}
}
