package com.ibm.wps.pe.pc.waspc.head;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

public interface HeadMarkupAggregatorHome {
	
	/**
	 * JNDI name in the portal: namespace under which this home is looked up.
	 */
	public static final String JNDI_NAME = "portal:service/HeadMarkupAggregator"; 
	
	/**
	 * Create a head section markup aggregator instance.
	 * 
	 *  @param request the HttpServletRequest
	 *  
	 */
	public HeadMarkupAggregator create(HttpServletRequest request);
	
	
	
	/**
	 * Create a head section markup aggregator instance based on the plid.
	 * 
	 * @param request the HttpServletRequest
	 * @param plid the plid in scope
	 */
	public HeadMarkupAggregator create(HttpServletRequest request, ObjectID plid);

}
