/*
 * Keeps cookies from Set-Cookie and Set-Cookie2 response headers, grouped by domain, and writes
 * matching ones back as a Cookie header on later requests. readCookies parses each header value
 * and passes every cookie to addCookie, which applies the size limit. addCookieHelper then adds,
 * replaces or removes it and notifies the listeners held in the HttpClientState. writeCookies and
 * getCookies collect cookies for the request host and its parent domains, drop expired ones,
 * filter by port and path, and sort them with the most specific path first. The public methods
 * that touch the store are synchronized on the instance.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.HttpClientCookieListener;
import com.ibm.sdcommons.net.http.HttpClientState;
import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.HTTPCookieInfo;
import com.ibm.sdcommons.net.http.impl.HTTPCookieSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URI;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * HttpCookieManager implementation with these default limits:</p>
 * <ul>
 *   <li>Up to 20 cookies per domain.</li>
 *   <li>Up to 300 cookies per HttpClient session.</li>
 *   <li>No more than 4KB per cookie.</li>
 * </ul>
 * <p>
 * Once a limit is set, the HttpCookieManager is limited to that maximum number 
 * for all requests handled.</p>
 *
 */
public class HttpCookieManagerImpl implements Serializable, HttpCookieManager {


	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
	"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
	"(C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static final Log Debug = LogFactory.getLog(HttpCookieManagerImpl.class);

	/** new line string */
	public static final String SYS_NEW_LINE = System.getProperty("line.separator");

	/**
	 * Orders by number of path segments, most first, and cookies with no path go after all
	 * others. For example, "/a/b" sorts before "/a". Collections.sort is stable, so equal depths
	 * keep their order.
	 */
	private static final Comparator PATH_SPECIFIC_ORDER = new Comparator() {
		public int compare(Object object1, Object object2) {
			// Note: object1 & object2 are guaranteed to be HttpCookies

			HttpCookie c1 = (HttpCookie) object1;
			HttpCookie c2 = (HttpCookie) object2;

			String path1 = c1.getPath();
			String path2 = c2.getPath();

			int res = 0;

			if (path1 == null && path2 == null) {
				res = 0;
			} else if (path1 == null) {
				res = 1;
			} else if (path2 == null) {
				res = -1;
			} else {
				String[] p1 = HTTPCookieSupport.splitPath(path1);
				String[] p2 = HTTPCookieSupport.splitPath(path2);

				// Only segment counts are compared, not the text, so two different paths of the
				// same depth compare as equal.
				if (p1.length > p2.length) {
					res = -1;
				} else if (p1.length < p2.length) {
					res = 1;
				} else {
					res = 0;
				}
			}

			return res;
		}
	};

	// Constants used for notifying custom listeners

	private static final int COOKIE_ADDED = 0;
	private static final int COOKIE_UPDATED = 1;
	private static final int COOKIE_REMOVED = 2;

	/**
	 * Used by the no-argument constructor.
	 */
	private static final int DEFAULT_MAX_DOMAIN_COOKIES = 20;
	private static final int DEFAULT_MAX_COOKIE_SIZE = 4096;
	private static final int DEFAULT_MAX_COOKIES = 300;

	/**
	 * Fixed at construction with no setters. maxCookies and maxDomainCookies are checked only in
	 * addCookieHelper, and maxCookieSize only through acceptCookie in addCookie.
	 */
	private int maxCookies, maxDomainCookies, maxCookieSize;
	/**
	 * Running total of cookies across all domain lists. It goes up only on an add and down on an
	 * expiry removal, and is compared with maxCookies.
	 */
	private int size;

	/**
	 * Keys are compared case-insensitively, so "Example.COM" and "example.com" share one list.
	 * Each value is a LinkedList of HttpCookie.
	 */
	private Map fDomainsToCookies = new TreeMap(String.CASE_INSENSITIVE_ORDER);

	/**
	 * Create an HttpCookieManager with the default maximums.
	 *
	 */
	public HttpCookieManagerImpl() {
		this(DEFAULT_MAX_COOKIES,DEFAULT_MAX_DOMAIN_COOKIES,DEFAULT_MAX_COOKIE_SIZE);

		return;
	}

	/**
	 * Create an HttpCookieManager with the specified maximums.
	 */
	public HttpCookieManagerImpl(int maxCookies, int maxDomainCookies, int maxCookieSize) {
		super();

		this.maxCookies = maxCookies;
		this.maxDomainCookies = maxDomainCookies;
		this.maxCookieSize = maxCookieSize;

		size = 0;

		return;
	}

	/**
	 * Shows the limits, the size counter and each domain key followed by its cookies. Domains with
	 * empty lists show only their key.
	 */
	public String toString() {

		StringBuffer sbuf = new StringBuffer();

		sbuf.append("[ ");
		sbuf.append(super.toString());
		sbuf.append(" [ ");
		sbuf.append(getClass().getName());
		sbuf.append(SYS_NEW_LINE);

		sbuf.append(" maxCookies=" + maxCookies + SYS_NEW_LINE);
		sbuf.append(" maxDomainCookies=" + maxDomainCookies + SYS_NEW_LINE);
		sbuf.append(" maxCookieSize=" + maxCookieSize + SYS_NEW_LINE);
		sbuf.append(" size=" + size + SYS_NEW_LINE);
		sbuf.append("] ");
		sbuf.append(SYS_NEW_LINE);

		Iterator i = fDomainsToCookies.keySet().iterator();

		while (i.hasNext()) {
			String key = (String) i.next();

			sbuf.append("[" + key + "]");

			List cookies = (List) fDomainsToCookies.get(key);

			if (cookies != null && !cookies.isEmpty()) {
				Iterator j = cookies.iterator();

				while (j.hasNext()) {
					HttpCookie c = (HttpCookie) j.next();

					sbuf.append("       {" + c + "}");
				}
			}
		}

		sbuf.append("]");

		return sbuf.toString();
	}

	/**
	 * A stored cookie matches only on the same name, the same path and a domain equal ignoring
	 * case. A stored cookie whose path or domain is null never matches, so an incoming cookie is
	 * added rather than replacing it. Returns the first match or null.
	 */
	protected HttpCookie findCookie(List cookies, HttpCookie in) {
		HttpCookie out = null;
		Iterator i = cookies.iterator();

		while (i.hasNext()) {
			HttpCookie cookie = (HttpCookie) i.next();

			String name = cookie.getName();
			String path = cookie.getPath();
			String domain = cookie.getDomain();

			if (name.equals(in.getName()) && path != null && path.equals(in.getPath())
					&& domain != null && domain.equalsIgnoreCase(in.getDomain())) {
				out = cookie;
				break;
			}
		}

		return out;
	}
	
	protected void addCookieHelper(URI base,
			                       String hostname, 
			                       HttpCookie in, 
			                       HttpClientState state) {
		
		List cookies = (List) fDomainsToCookies.get(hostname);

		// The list is created before the outcome is known, so an expired or refused cookie can
		// leave an empty list under its domain. toString and getCookiesHelper both handle empty
		// lists.
		if (cookies == null) {
			cookies = new LinkedList();
			fDomainsToCookies.put(hostname, cookies);
		}

		HttpCookie oldCookie = null, newCookie = null;
		// -1 means nothing changed, so no listener is called.
		int ntfyCase = -1;

		// Check to see if this cookie overwrites an existing one

		HttpCookie match = findCookie(cookies, in);

		// an expired cookie (e.g. Max-Age=0) removes the stored one

		if (in.isExpired()) {
			// An expired cookie with no stored match changes nothing and notifies no one.
			if (match != null) {
				cookies.remove(match);

				oldCookie = match;
				newCookie = null;
				ntfyCase = COOKIE_REMOVED;

				size--;
			}
		} else {
			if (match != null) {
				// Replacing in place keeps the cookie's position in the list and leaves size
				// unchanged.
				int loc = cookies.indexOf(match);
				cookies.set(loc, in);

				oldCookie = match;
				newCookie = in;

				ntfyCase = COOKIE_UPDATED;
			} else {
				// When either limit is reached, the new cookie is silently dropped: nothing is
				// evicted and no listener is told. With the defaults, a domain holding 20 cookies
				// ignores a 21st even if the total is far below 300.
				if (size < maxCookies && cookies.size() < maxDomainCookies) {
					cookies.add(in);

					oldCookie = null;
					newCookie = in;

					ntfyCase = COOKIE_ADDED;

					size++;
				}
			}
		}

		// notify client of cookie changes
		
		if (ntfyCase >= 0) {
			// Listeners run while the caller still holds the manager's lock, because readCookies
			// is synchronized.
			if (ntfyCase == COOKIE_ADDED) {
				fireCookieAdded(base,newCookie,state);
			} else if (ntfyCase == COOKIE_REMOVED) {
				fireCookieRemoved(base,oldCookie,state);
			} else if (ntfyCase == COOKIE_UPDATED) {
				fireCookieReplaced(base,oldCookie,newCookie,state);
			}
		}

		return;
	}

	private void fireCookieReplaced(URI base, HttpCookie oldCookie, HttpCookie newCookie, HttpClientState state) { 
		
		// An empty listener array means no calls. state and its array must be non-null, or the
		// loop throws a NullPointerException.
		HttpClientCookieListener[] ll = state.getCookieListeners();
		
		for (int i1=0;i1<ll.length;i1++) {
			ll[i1].cookieReplaced(base, oldCookie, newCookie);
		}

		return;
	}

	private void fireCookieRemoved(URI base, HttpCookie oldCookie, HttpClientState state) {
		
		HttpClientCookieListener[] ll = state.getCookieListeners();
		
		for (int i1=0;i1<ll.length;i1++) {
			ll[i1].cookieRemoved(base, oldCookie);
		}

		return;
	}

	private void fireCookieAdded(URI base, HttpCookie newCookie, HttpClientState state) {
		
		HttpClientCookieListener[] ll = state.getCookieListeners();
		
		for (int i1=0;i1<ll.length;i1++) {
			ll[i1].cookieAdded(base,newCookie);
		}

		return;
	}

	/**
	 * Listeners get the same list object that writeCookies then sorts and writes out. Any cookie a
	 * listener adds or removes is therefore reflected in the header.
	 */
	private void fireContributeCookies(URI base,List cookies, HttpClientState state) {
		HttpClientCookieListener[] ll = state.getCookieListeners();
		
		for (int i1=0;i1<ll.length;i1++) {
			ll[i1].contributeCookies(base,cookies);
		}

		return;
	}

	protected void addCookie(URI base, HTTPCookieInfo cki, HttpClientState state) {
		// A null result means the cookie is not stored and no listener is told. An accepted cookie
		// is filed under its own domain attribute, not under the request host.
		HttpCookie cookie = cki.acceptCookie(maxCookieSize);

		if (cookie != null) {
			 addCookieHelper(base, cookie.getDomain(), cookie, state);
		}

		return;
	}

	/**
	 * Walks the list backwards so that remove(i) does not shift indices not yet visited. Expired
	 * cookies are purged here and size is lowered to match. Live ones are appended in reverse of
	 * their stored order.
	 */
	protected void getCookiesHelper(String hostname, List out) {
		List cookies = (List) fDomainsToCookies.get(hostname);

		if (cookies != null) {
			// check for HttpCookie expiration...

			for (int i = cookies.size() - 1; i >= 0; i--) {
				HttpCookie c = (HttpCookie) cookies.get(i);

				if (c.isExpired()) {
					cookies.remove(i);
					size--;
				} else {
					out.add(c);
				}
			}
		}
	}

	/**
	 * Looks up the exact host key first, then parent-domain keys built by joinDomain. With 4
	 * labels and a recognized top-level label, k is 2 and i runs over 1 and 2, giving two extra
	 * lookups. With an unrecognized last label, k is 3 and only i = 1 is tried. A 2-label host
	 * with a recognized top-level label adds no lookups.
	 */
	protected List getCookiesByHost(String host) {

		LinkedList cookies = new LinkedList();

		getCookiesHelper(host,cookies);

		// no domain portion is added for a simple hostname

		if (HTTPCookieSupport.isHDN(host)) {

			int k = 0;

			// 2 or 3 level domain label

			String[] labels = HTTPCookieSupport.splitDomain(host);
			String tld = labels[labels.length - 1];

			// Hosts whose last label is "local" add only the ".local" key to the exact-host
			// lookup.
			if (tld.equalsIgnoreCase("local")) {
				getCookiesHelper(".local",cookies);
			} else {
				if (HTTPCookieSupport.isTopLevelDomain(tld)) {
					k = 2;
				} else {
					k = 3;
				}

				for (int i = 1; i <= (labels.length - k); i++) {
					getCookiesHelper(HTTPCookieSupport.joinDomain(labels,i),cookies);
				}
			}
		}

		return cookies;		
	}

	private List getCookies0(URI base) {
		String host = HTTPCookieSupport.getEffectiveHost(base);
		int port = HTTPCookieSupport.getPort(base);

		List out = getCookiesByHost(host);

		if (out.size() > 0) {
			Iterator i = out.iterator();

			while (i.hasNext()) {
				HttpCookie scave = (HttpCookie) i.next();

				String path = scave.getPath();

				// keep only cookies whose port list (if any) and path match the request

				boolean portHit = true;
				boolean pathHit = true;

				int[] plist = scave.getPortList();

				// A cookie with no port list matches any port. Otherwise the request port must
				// appear in the list, and the path is checked only after a port hit.
				if (plist != null) {
					portHit = false;
					for (int i1=0;i1<plist.length;i1++) {
						if (plist[i1] == port) {
							portHit = true;
							break;
						}
					}
				}

				if (portHit) {
					pathHit = HTTPCookieSupport.pathsMatch(base,path);
				}

				if (!portHit || !pathHit) {
					i.remove();
				}
			}
		}

		return out;		
	}

	public int getMaxCookies() { return maxCookies; }

	public int getMaxCookieSize() { return maxCookieSize; }

	public int getMaxDomainCookies() { return maxDomainCookies; }

	/**
	 * May count expired cookies, because they are purged only when a lookup passes over their
	 * domain.
	 */
	public synchronized int size() {
		return size;
	}

	/**
	 * Process and store cookies waiting for the user call.
	 *
	 */
	public synchronized void readCookies(URI uri, HttpHeaders headers, HttpClientState state) {
		// Set-Cookie values are processed before Set-Cookie2. A Set-Cookie2 cookie with the same
		// name, path and domain therefore replaces the earlier one. One header value can yield
		// several cookies.
		String[] setCookies = null, setCookies2 = null;

		setCookies = headers.getHeaderValues("Set-Cookie");
		setCookies2 = headers.getHeaderValues("Set-Cookie2");

		// add first (version 0) then version 1 cookies...

		if (setCookies != null) {
			for (int i = 0; i < setCookies.length; i++) {
				List cookies = HTTPCookieSupport.parseCookies("Set-Cookie",setCookies[i],uri);

				if (cookies != null && cookies.size() > 0) {
					Iterator j = cookies.iterator();

					while (j.hasNext()) {
						HTTPCookieInfo cki = (HTTPCookieInfo) j.next();

						addCookie(uri, cki, state);
					}
				}
			}
		}

		if (setCookies2 != null) {
			for (int i = 0; i < setCookies2.length; i++) {
				List cookies = HTTPCookieSupport.parseCookies("Set-Cookie2",setCookies2[i],uri);

				if (cookies != null && cookies.size() > 0) {
					Iterator j = cookies.iterator();

					while (j.hasNext()) {
						HTTPCookieInfo cki = (HTTPCookieInfo) j.next();

						addCookie(uri, cki, state);
					}
				}
			}
		}

		return;
	}

	public synchronized void writeCookies(URI uri, HttpHeaders headers, HttpClientState state) {
		StringBuffer buf = new StringBuffer();
		int version = 1;

		List cookies = getCookies0(uri);

		// Listeners are called even when no stored cookie matches, so they can fill an empty list
		// before the emptiness check.
		fireContributeCookies(uri,cookies,state);
		
		if (cookies == null || cookies.isEmpty()) {
			return;
		}

		// Use the version 1 format unless any version 0 cookie is present.

		Collections.sort(cookies,PATH_SPECIFIC_ORDER);

		Iterator i = cookies.iterator();

		while (i.hasNext()) {
			HttpCookie cookie = (HttpCookie) i.next();

			if (cookie.getVersion() == 0) {
				version = 0;
				break;
			}
		}

		// Version 1 starts with "$Version=1;" and no space follows it. For example, two cookies
		// give "$Version=1;a=1; $Path=/x, b=2", while the version 0 form of the same cookies is
		// "a=1; b=2".
		if (version > 0) {
			buf.append("$Version=" + version + ";");
		}

		i = cookies.iterator();

		while (i.hasNext()) {
			HttpCookie cookie = (HttpCookie) i.next();

			buf.append(cookie.getName());
			buf.append('=');
			buf.append(cookie.getValue());

			if (version > 0) {
				// Raw attribute values are written as given and only in version 1 form, with the
				// port list inside double quotes.
				String cpath = cookie.getRawPath();
				if (cpath != null) {
					buf.append("; $Path");
					buf.append('=');
					buf.append(cpath);
				}

				String domain = cookie.getRawDomain();
				if (domain != null) {
					buf.append("; $Domain");
					buf.append('=');
					buf.append(domain);
				}

				String cookiePort = cookie.getRawPort();
				if (cookiePort != null) {
					buf.append("; $Port");
					buf.append('=');
					buf.append('\"');
					buf.append(cookiePort);
					buf.append('\"');
				}
			}

			// SEPARATOR...

			if (i.hasNext()) {
				// The separator is a comma for version 1 and a semicolon for version 0, and none
				// follows the last cookie.
				buf.append(version > 0 ? ", " : "; ");
			}
		}

		// Write the header according to the cookie/request style selected.

		String header = buf.toString();

		// Both branches set Cookie, but only version 0 adds the Cookie2 header.
		if (version == 0) {
			headers.setHeaderValue("Cookie",header);

			// announce support for version 1 cookies

			headers.setHeaderValue("Cookie2","$Version=\"1\"");
		} else {
			headers.setHeaderValue("Cookie",header);
		}

		return;
	}

	/**
	 * Applies the same host, expiry, port and path filtering as writeCookies, but calls no
	 * listeners and builds no header.
	 */
	public synchronized List getCookies(URI base) {
		List out = getCookies0(base);

		// Uses the same ordering as writeCookies, most path segments first.
		Collections.sort(out,PATH_SPECIFIC_ORDER);

		return out;
	}

	public synchronized void load(InputStream stream) throws IOException {}

	public synchronized void store(OutputStream out) throws IOException {}

	public synchronized void endSession() {}
}
