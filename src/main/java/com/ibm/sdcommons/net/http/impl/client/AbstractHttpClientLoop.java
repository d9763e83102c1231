/*
 * Drives one HTTP dialog as a loop that sends a request through the subclass's sendAndRecv and
 * then, by status code, follows a redirect, retries once with Basic credentials after a 401 or
 * 407, or takes the response as final. Each pass pushes a cycle record onto a shared stack, which
 * the interceptors and the cookie manager both see. The hooks run in a fixed order: startDialog
 * once, then startRequest on every pass, then one of redirectReceived, challengeReceived or
 * responseReceived, and endDialog last. Each hook forwards to the registered interceptors.
 * Subclasses supply the transport, result release and whether connections are persistent.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.HTTPHeaderSupport;
import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.client.adapter.HttpClientStateImpl;
import com.ibm.sdcommons.net.http.impl.client.adapter.MimeHeadersAdapter;
import com.ibm.sdcommons.net.http.impl.models.WwwAuthenticateModel;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.UriSupport;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.properties.BasicPropertySource;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractHttpClientLoop {

	private String method;
	private URI url;
	private MimeHeaders headers;
	private MimeBody body;
	private HttpClientContext context;
	/**
	 * One cycle is pushed per exchange, redirects and challenges included, and run does not clear
	 * the stack.
	 */
	private Stack cycles;
	/**
	 * Interceptors are called in the order they were added, and the same one may appear more than
	 * once.
	 */
	private List interceptors;

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	private static final Log Debug = LogFactory.getLog(AbstractHttpClientLoop.class);

	protected AbstractHttpClientLoop(String method, URI url, MimeBody body, MimeHeaders headers, HttpClientContext context) {
		super();
		this.method = method;
		this.url = url;
		this.headers = headers;
		this.body = body;
		// A null context is replaced by the shared default, so run can read limits, factory and
		// handlers from the context without null checks.
		if (context == null) {
			this.context = HttpClientContext.DEFAULT_CLIENT_CONTEXT;
		} else {
			this.context = context;
		}
		interceptors = new LinkedList();
		cycles = new Stack();
	}

	/**
	 * Issues the call to the Remote Resource, following redirects and
	 * answering authentication challenges as configured in the client context.
	 * 
	 * @throws NetKitException
	 */
	public void run() throws NetKitException {
		// This counter caps how many redirects are followed, and each followed redirect lowers it
		// by one.
		int redirectCount = context.getMaxRedirects();

		String currentMethod = method;
		URI currentUrl = url;
		MimeBody currentBody = body;
		HttpRequestContext callContext = null;
		HttpClientResult currResult = null;
		HttpCookieManager cmanager = context.getCookieManager();
		HttpClientObjectFactory factory = context.getObjectFactory();
		// These flags allow at most one Basic retry for 401 and one for 407. Without them a server
		// that keeps rejecting the credentials would loop forever.
		boolean retry401 = false;
		boolean retry407 = false;
		boolean recvd = false;

		// A negative limit is clamped to zero, which means no redirect is followed at all.
		if (redirectCount < 0) {
			redirectCount = 0;
		}
		MimeHeaders currentHeaders = null;

		// Allow the user to specify null headers for various operations.
		if (headers != null) {
			currentHeaders = headers;
		} else {
			// Creating headers here gives the cookie writer and the later
			// Content-Type/Content-Length removal a real object to work on.
			currentHeaders = factory.createHttpHeaders();
		}

		try {
			if (Debug.isDebugEnabled())
				Debug.debug("START DIALOG" + currentUrl);
			startDialog(currentMethod, currentUrl, currentHeaders, currentBody, context);
			while (!recvd) {
				// Remember the time we enter the loop so the time spent in
				// sendAndRecv can be logged.
				long startTime = System.currentTimeMillis();

				if (Debug.isDebugEnabled()) {
					Debug.debug("AbstractHttpClientLoop - 269569");
					Debug.debug("Header Count=" + currentHeaders.getHeaderCount());
					String[] names = currentHeaders.getHeaderNames();
					if (names != null) {
						for (int i = 0; i < names.length; i++) {
							Debug.debug("HeaderName" + i + "=" + names[i]);
						}
					}
					Debug.debug("URL=" + currentUrl.toString());
					Debug.debug("body=" + ((currentBody == null) ? "NULL" : currentBody.toString()));
					Debug.debug("AuthHandler=" + context.getAuthCallbackHandler());
					Debug.debug("ConnectTimeout=" + context.getConnectionTimeout());
					Debug.debug("ReadTimeout=" + context.getReadTimeout());
					Debug.debug("CurrMethod=" + method);
				}
				// Interceptors see the headers before cookies for this pass are written into them.
				startRequest(currentMethod, currentUrl, currentHeaders, currentBody, callContext, context);

				if (cmanager != null) {
					// Cookies go into the same header object on every pass, so after a redirect
					// the cookies matching the new URL are added.
					writeCookies(currentUrl, currentHeaders, cmanager);
				}
				if (Debug.isDebugEnabled())
					Debug.debug("Issuing sendAndRecv");
				// The call context is null on the first pass. On later passes it may carry the
				// proxy or credential settings built from the previous response.
				currResult = sendAndRecv(currentMethod, currentUrl, currentBody, currentHeaders, context, callContext);
				if (Debug.isDebugEnabled()) {
					long sarDuration = System.currentTimeMillis() - startTime;
					Debug.debug("sendAndRecv: " + sarDuration + "ms");
				}
				MimeHeaders resultHeaders = currResult.getHeaders();
				if (cmanager != null) {
					// Cookies are read before the status is examined, so Set-Cookie headers on
					// redirects and challenges are also stored.
					readCookies(currentUrl, cmanager, resultHeaders);
				}
				int rc = currResult.getResponseCode();
				if (Debug.isDebugEnabled())
					Debug.debug("Current RC=" + rc + " RedirectCounter=" + redirectCount + " result=" + currResult.toString());

				// 303 and 305 are always followed, and 300 only when follow300 is set. 302 is
				// followed for GET/HEAD or when 302 is handled like 303. 301 and 307 are followed
				// only for GET/HEAD. For example, a POST answered with 307 is not followed and
				// becomes the final response.
				if (redirectCount > 0
						&& (rc == 303 || rc == 305 || (rc == 300 && context.isFollow300())
								|| (rc == 302 && (currentMethod.equalsIgnoreCase("GET") || currentMethod.equalsIgnoreCase("HEAD") || context
										.isHandle302Like303())) || ((rc == 307 || rc == 301) && (currentMethod.equalsIgnoreCase("GET") || currentMethod
								.equalsIgnoreCase("HEAD"))))) {
					String _location = resultHeaders.getHeaderValue("Location");
					_location = UriSupport.escapeExcluded(_location);
					// A 300 without a usable Location is not an error: it falls through and is
					// handled as the final response.
					boolean allowEmptyLocation = (rc == 300);
					if (_location != null && ((_location = _location.trim()).length() > 0)) {
						try {
							URI oldUrl = currentUrl;
							URI location;
							// With relative redirects allowed, the Location is resolved against
							// the URL that produced the redirect.
							if (context.isAllowRelativeRedirect()) {
								location = oldUrl.resolve(new URI(_location));
							} else {
								location = new URI(_location);
							}
							// A relative Location is still resolved against the current URL when
							// relative redirects are off. A location that is still not absolute
							// afterwards is rejected.
							if (!location.isAbsolute()) {
								if (Debug.isDebugEnabled())
									Debug.debug("URI is not absolute. RelativeRedirect Not set. location=" + _location + " currURL=" + currentUrl);
								location = oldUrl.resolve(new URI(_location));
								if (Debug.isDebugEnabled())
									Debug.debug("URI resolved to =" + location);
							}
							if (!location.isAbsolute()) {
								throw new NetKitException("Invalid redirect location (not absolute): " + _location);
							}
							// The hook runs the interceptors and drains the unread body, so a
							// persistent connection can carry the next request.
							redirectReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, location, context);
							pushCycle(currentMethod, currentUrl, rc, currResult.getReasonPhrase(), location);
							redirectCount--;
							// For 305 the URL stays the same and the request is repeated through
							// the proxy at the Location's host and port.
							if (rc == 305) {
								// Repeat the request through the proxy named in the Location header
								BasicPropertySource bps = new BasicPropertySource();
								bps.setProperty("-pxa", new InetSocketAddress(location.getHost(), location.getPort()));
								bps.setInteger("-pxt", 0);
								callContext = new HttpRequestContext(bps);
							} else {
								currentUrl = location;
								// A non-GET/HEAD request redirected by 302 or 303 becomes a GET,
								// with the body and its content headers dropped. For example, POST
								// /a answered with 303 and Location /b becomes GET /b with no
								// body.
								if (((rc == 303) || (rc == 302)) && (!currentMethod.equalsIgnoreCase("GET") && !currentMethod.equalsIgnoreCase("HEAD"))) {
									currentMethod = "GET";
									currentBody = null;
									currentHeaders.removeHeaderValues("Content-Type");
									currentHeaders.removeHeaderValues("Content-Length");
								}
							}
							// The redirect response is released before the next pass reuses the
							// loop variables.
							releaseResult(currResult);
							continue;
						} catch (URISyntaxException e) {
							throw new NetKitException("Invalid redirect location (invalid syntax): " + _location, e);
						}
					} else if (!allowEmptyLocation) {
						// Every redirect code except 300 needs a non-empty Location.
						throw new NetKitException("Missing location on redirect!");
					}
				} else if (rc == 401 && retry401 == false && context.getAuthCallbackHandler() != null) {
					String realm = null;
					WwwAuthenticateModel model = HTTPHeaderSupport.getWwwAuthenticateChallenge(resultHeaders);

					// Allow the AuthHandler to handle any 401
					// responses. Since we don't know what realm
					// to expect (or if we would) the client can
					// use the AuthHandler to supply any auth
					// tokens that it needs.
					if (Debug.isDebugEnabled())
						Debug.debug("RC=" + rc + " If auth model supplied we will use it to satisfy authorization model=" + model);
					// The realm argument is null here, and the parsed challenge parameters, if
					// any, are passed as a map.
					challengeReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, null, model != null ? model.asMap() : null, context);
					pushCycle(currentMethod, currentUrl, rc, currResult.getReasonPhrase(), null);
					// The loop is set to end by default. Only a Basic challenge with a realm
					// resets recvd and retries with a call context built from the challenge.
					recvd = true;
					callContext = null;
					if (model != null) {
						realm = model.getParameter("realm");
						// Any other scheme, or a Basic challenge without a realm, ends the dialog
						// with the 401 result, and responseReceived is not fired.
						if (model.getScheme().equalsIgnoreCase("Basic") && realm != null) {
							BasicPropertySource bps = new BasicPropertySource();
							bps.setInteger("-g", 1);
							bps.setInteger("-at", 0);
							bps.setProperty("-ax", model.asMap());
							if (Debug.isDebugEnabled())
								Debug.debug("Using Basic Authentication Setting Auth flags and properties");
							callContext = new HttpRequestContext(bps);
							retry401 = true;
							recvd = false;
							releaseResult(currResult);
						}
					}
					continue;
				} else if (rc == 407 && retry407 == false && context.getAuthCallbackHandler() != null) {
					String realm = null;
					WwwAuthenticateModel model = HTTPHeaderSupport.getWwwAuthenticateChallenge(resultHeaders);
					challengeReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, null, model != null ? model.asMap() : null, context);
					pushCycle(currentMethod, currentUrl, rc, currResult.getReasonPhrase(), null);
					recvd = true;
					callContext = null;
					if (model != null) {
						realm = model.getParameter("realm");
						if (model.getScheme().equalsIgnoreCase("Basic") && realm != null) {
							BasicPropertySource bps = new BasicPropertySource();
							bps.setInteger("-g", 2);
							bps.setInteger("-pat", 0);
							bps.setProperty("-pax", model.asMap());
							callContext = new HttpRequestContext(bps);
							retry407 = true;
							recvd = false;
							releaseResult(currResult);
						}
					}
					continue;
				}
				// The data has been received.
				responseReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, context);
				pushCycle(currentMethod, currentUrl, rc, currResult.getReasonPhrase(), null);
				callContext = null;
				recvd = true;
			}
			// endDialog receives the dialog's initial method and URL from the fields, together
			// with the final ones from this loop.
			endDialog(method, url, currentMethod, currentUrl, currResult, cycles, context);
			if (Debug.isDebugEnabled())
				Debug.debug("END DIALOG" + currentUrl);
		} catch (NetKitException ne) {
			// On failure the latest result is released before the exception is rethrown to the
			// caller.
			if (currResult != null) {
				releaseResult(currResult);
			}
			throw ne;
		}
	}

	/**
	 * Wraps plain MimeHeaders in an adapter when they are not already HttpHeaders, so the cookie
	 * manager sees one header type.
	 */
	private void writeCookies(URI url, MimeHeaders headers, HttpCookieManager cmanager) {
		HttpHeaders myHeaders = null;
		if (headers instanceof HttpHeaders) {
			myHeaders = (HttpHeaders) headers;
		} else {
			myHeaders = new MimeHeadersAdapter(headers);
		}
		// The state object gives the cookie manager the URL, the client context and the cycles of
		// the dialog so far.
		cmanager.writeCookies(url, myHeaders, new HttpClientStateImpl(url, context, cycles));
	}

	private void readCookies(URI url, HttpCookieManager cmanager, MimeHeaders headers) {
		HttpHeaders myHeaders = null;
		if (headers instanceof HttpHeaders) {
			myHeaders = (HttpHeaders) headers;
		} else {
			myHeaders = new MimeHeadersAdapter(headers);
		}
		cmanager.readCookies(url, myHeaders, new HttpClientStateImpl(url, context, cycles));
	}

	protected abstract HttpClientResult sendAndRecv(String method, URI url, MimeBody body, MimeHeaders headers, HttpClientContext clientContext,
			HttpRequestContext requestContext) throws NetKitException;

	protected abstract void releaseResult(HttpClientResult result) throws NetKitException;

	/**
	 * Reads and discards the response stream when persistent connections are
	 * used and the response does not close the connection.
	 * 
	 * @param result
	 */
	private void discardResponse(HttpClientResult result) {
		// This method reads nothing when connections are not persistent or when the response
		// closes the connection.
		boolean isDebug = Debug.isDebugEnabled();
		if (isDebug)
			Debug.debug("Discarding response stream for " + result + "...");

		if (!isUsingPersistentConnections() || HTTPSupport.isConnectionClosing(result.getVersion(), result.getHeaders(), true)) {
			return;
		}
		InputStream stream = result.getInputStream();
		if (stream == null)
			return;
		try {
			if (isDebug)
				Debug.debug("Discarding stream for " + result + "...");
			// Reading the stream to its end leaves the connection ready for the next request. Read
			// errors are ignored, because the response is being thrown away.
			IOSupport.readStream(stream);
			if (isDebug)
				Debug.debug("Discarded stream for " + result + "...");
		} catch (IOException e) {
			// ignore errors
		}
	}

	protected abstract boolean isUsingPersistentConnections();

	protected void pushCycle(String method, URI url, int responseCode, String reasonPhrase, URI location) {
		// The context's object factory builds the cycle record, so the concrete cycle type is
		// decided by the context.
		cycles.push(context.getObjectFactory().createHttpClientCycle(method, url, responseCode, reasonPhrase, location));
	}

	private int getInterceptorCount() {
		return interceptors.size();
	}

	private HttpClientLoopInterceptor[] getInterceptors() {
		HttpClientLoopInterceptor[] array = new HttpClientLoopInterceptor[interceptors.size()];
		return (HttpClientLoopInterceptor[]) interceptors.toArray(array);
	}

	/**
	 * Interceptors are called in list order until one returns 1, which stops the rest. The other
	 * fire methods dispatch the same way.
	 */
	protected void fireStartDialog(String method, URI url, MimeHeaders headers, MimeBody body, HttpClientContext clientContext) throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i].startDialog(method, url, headers, body, clientContext) == 1;
			}
		}
	}

	protected void firstStartRequest(String method, URI url, MimeHeaders headers, MimeBody body, HttpRequestContext callContext, HttpClientContext clientContext)
			throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i].startRequest(method, url, headers, body, callContext, clientContext, cycles) == 1;
			}
		}
	}

	protected void fireRedirectReceived(String currentMethod, URI currentUrl, MimeHeaders currentHeaders, HttpRequestContext callContext,
			HttpClientResult currResult, URI location, HttpClientContext clientContext) throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i]
						.redirectReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, location, clientContext, cycles) == 1;
			}
		}
	}

	protected void firstChallengeReceived(MimeHeaders headers, HttpRequestContext callContext, HttpClientResult currResult, String realm, Map p,
			HttpClientContext clientContext) throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i].challengeReceived(method, url, headers, callContext, currResult, realm, p, clientContext, cycles) == 1;
			}
		}
	}

	protected void fireResponseReceived(String method, URI url, MimeHeaders headers, HttpRequestContext callContext, HttpClientResult currResult,
			HttpClientContext clientContext) throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i].responseReceived(method, url, headers, callContext, currResult, clientContext, cycles) == 1;
			}
		}
	}

	protected void fireEndDialog(String firstMethod, URI firstUrl, String finalMethod, URI finalUrl, HttpClientResult result, HttpClientContext clientContext)
			throws NetKitException {
		int count = getInterceptorCount();
		boolean found = false;
		if (count > 0) {
			HttpClientLoopInterceptor[] icepts = getInterceptors();
			for (int i = 0; !found && i < icepts.length; i++) {
				found = icepts[i].endDialog(firstMethod, firstUrl, finalMethod, finalUrl, result, clientContext, cycles) == 1;
			}
		}
	}

	protected void startDialog(String method, URI url, MimeHeaders headers, MimeBody body, HttpClientContext clientContext) throws NetKitException {
		fireStartDialog(method, url, headers, body, clientContext);
	}

	protected void startRequest(String method, URI url, MimeHeaders headers, MimeBody body, HttpRequestContext callContext, HttpClientContext clientContext)
			throws NetKitException {
		firstStartRequest(method, url, headers, body, callContext, clientContext);
	}

	protected void redirectReceived(String currentMethod, URI currentUrl, MimeHeaders currentHeaders, HttpRequestContext callContext,
			HttpClientResult currResult, URI location, HttpClientContext clientContext) throws NetKitException {
		fireRedirectReceived(currentMethod, currentUrl, currentHeaders, callContext, currResult, location, clientContext);
		// The body is drained only after the interceptors ran, so they still see the unread
		// response stream.
		discardResponse(currResult);
	}

	protected void challengeReceived(String method, URI url, MimeHeaders headers, HttpRequestContext callContext, HttpClientResult currResult, String realm,
			Map p, HttpClientContext clientContext) throws NetKitException {
		firstChallengeReceived(headers, callContext, currResult, realm, p, clientContext);
		// As with redirects, the challenge body is drained so the connection can carry the retry.
		discardResponse(currResult);
	}

	protected void responseReceived(String method, URI url, MimeHeaders headers, HttpRequestContext callContext, HttpClientResult currResult,
			HttpClientContext clientContext) throws NetKitException {
		fireResponseReceived(method, url, headers, callContext, currResult, clientContext);
	}

	/**
	 * This method signals that a dialog with an endpoint has ended. When this
	 * method is called the endpoint, if it has returned a valid response, has
	 * fully responded.
	 * 
	 * @param firstMethod
	 *            The initial HTTP Method used to begin the dialog.
	 * @param firstUrl
	 *            The initial URL used to begin the dialog.
	 * @param finalMethod
	 *            The HTTP Method used during the final call in the dialog.
	 * @param finalUrl
	 *            The URL used during the final call.
	 * @param result
	 *            The HttpClientResult of the dialog.
	 * 
	 * @throws NetKitException
	 */
	protected void endDialog(String firstMethod, URI firstUrl, String finalMethod, URI finalUrl, HttpClientResult result, Stack cycles,
			HttpClientContext clientContext) throws NetKitException {
		// Interceptors run before the result is released. A failure in release is printed rather
		// than thrown, so the dialog still completes.
		fireEndDialog(firstMethod, firstUrl, finalMethod, finalUrl, result, clientContext);
		if (result != null) {
			try {
				releaseResult(result);
			} catch (NetKitException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Add a loop interceptor to the client.
	 * 
	 * Adds a new loop interceptor to the current list of loop interceptors for
	 * the current client.
	 * 
	 * @param interceptor
	 *            The new interceptor to add to the list.
	 * 
	 */
	public void addLoopInterceptor(HttpClientLoopInterceptor interceptor) {
		// The interceptor is appended to the list, so it runs after every interceptor already
		// registered.
		interceptors.add(interceptor);
	}

	/**
	 * Remove a loop interceptor from the client.
	 * 
	 * Searches for the specified interceptor in the list of loop interceptors
	 * and removes it. If the interceptor cannot be located then it is ignored.
	 * 
	 * @param interceptor
	 *            The interceptor to remove from the list.
	 * 
	 */
	public void removeLoopInterceptor(HttpClientLoopInterceptor interceptor) {
		// Only the first matching entry is removed, so an interceptor added twice stays registered
		// once.
		interceptors.remove(interceptor);
	}
}
