/*
 * Adapts a servlet request's header names to the HeaderHelper interface by wrapping the request's
 * header-name Enumeration in an Iterator. Each iterator call asks the request for a new
 * enumeration, so separate iterations do not share position.
 */
package com.ibm.wps.proxy.servlet;

import com.ibm.wps.proxy.HeaderHelper;

import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ServletRequestHeaderHelper implements HeaderHelper {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final HttpServletRequest request;

	/* create new ServletRequestHeaderHelper */
	public ServletRequestHeaderHelper(HttpServletRequest request) {
		this.request = request;
	}

	public Iterator iterator() {
		return new HeaderNameIterator(request.getHeaderNames());
	}

	public class HeaderNameIterator implements Iterator {

		private final Enumeration enumeration;

		public HeaderNameIterator(Enumeration enumeration) {
			this.enumeration = enumeration;
		}

		public boolean hasNext() {
			return enumeration.hasMoreElements();
		}

		public Object next() {
			// Delegates to the enumeration, which throws NoSuchElementException once the names are
			// exhausted.
			return enumeration.nextElement();
		}

		/**
		 * Does nothing, so the request's headers are never changed through this iterator.
		 */
		public void remove() {
		}

	}

}
