/*
 * Hands out one head markup aggregator per servlet request and caches it in a request attribute,
 * so repeated create calls on the same request share one instance. The two-argument create also
 * sets that shared instance's preferred window.
 */
package com.ibm.wps.pe.pc.waspc.head;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>{@link HeadMarkupAggregatorHome} creates instances of {@link HeadMarkupAggregator}. 
  * </p>
 */
public class HeadMarkupAggregatorHomeImpl implements HeadMarkupAggregatorHome 
{	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Request attribute key holding the shared aggregator; any other kind of value found here
	 * makes creation fail.
	 */
	private static final String HEADERS_KEY = "com.ibm.wps.pe.pc.waspc.AGGREGATED_MARKUP";
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregatorHome#create(javax.servlet.http.HttpServletRequest)
	 */
	public HeadMarkupAggregator create(HttpServletRequest request) {
		return newOrFromRequest(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregatorHome#create(javax.servlet.http.HttpServletRequest,
	 *      com.ibm.portal.ObjectID)
	 */
	public final HeadMarkupAggregator create(HttpServletRequest request, ObjectID preferredWindow) {
		HeadMarkupAggregatorImpl aggregator = newOrFromRequest(request);
      	// Because the instance is shared, this changes the preferred window for every holder, and
      	// already aggregated markup is rebuilt for the new window.
      	aggregator.setPreferredWindow(preferredWindow);
		return aggregator;
	}
	
	private HeadMarkupAggregatorImpl newOrFromRequest(HttpServletRequest request) {
		HeadMarkupAggregatorImpl headMarkupAggregator = null;
		Object attr =  request.getAttribute(HEADERS_KEY);
		if(null == attr) {
			// The first call for a request creates and stores the aggregator; aggregation waits
			// until a getter runs.
			headMarkupAggregator = new HeadMarkupAggregatorImpl(request);
			request.setAttribute(HEADERS_KEY, headMarkupAggregator);
		} else {
			if(attr instanceof HeadMarkupAggregator ) {
				headMarkupAggregator = (HeadMarkupAggregatorImpl)attr;
			} else {
				// A foreign value under the key is not overwritten.
				throw new IllegalStateException("unexpected class in request attribute value "+HEADERS_KEY);
			}
		}
		return headMarkupAggregator;
	}
	
	
}
