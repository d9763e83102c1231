package com.ibm.wps.pe.pc.waspc;

import java.util.Set;

import javax.portlet.PortletMode;

import org.w3c.dom.Element;

/**
 * Read-only view of what a portlet produced while rendering its headers: head elements, title,
 * next portlet modes and cache settings.
 */
public interface RenderHeadersStateBean {

	public static final String RENDER_HEADERS_STATES = "com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES";
	
	/**
	 * Returns an array of DOM Elements representing the markup from the portlet's head section.  The contents of this 
	 * section may be something like:
	 * 
	 * <style type="text/css">.hello{color:red}</style><link rel="stylesheet" type="text/css" href="style.css">
	 * 
	 * The markup provided from the portlet is already converted into elements (not a String), 
	 * so they can be added directly to the head section of the page (using Document.importNode(node, true)).
	 */
	public Element[] getMarkupHeadSectionElements();
	
	
	
	
	
	
	
	/**
	 * Returns the portlet's current title
	 */
	public String getPortletTitle();
	
	
	
	
	
	/**
	 * Returned as a Set, so each portlet mode appears at most once.
	 */
	public Set<PortletMode> getNextPossiblePortletModes();
	
	
	
	
	
	/**
	 * Returns the cache scope of the portlet's output.
	 */
	public String getCacheScope();
	
	
	
	/*
	 * Returns the cache expiration of the portlet's output as a String.
	 */
	public String getCacheExpiration();
	
}
