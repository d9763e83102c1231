package com.ibm.wps.state.accessors.parsers;

import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;

import java.net.MalformedURLException;

import javax.servlet.http.HttpServletRequest;

/**
 * The accessor factory that hands out the parsers of the state handling's URLs.
 */
public interface ParserAccessorFactory extends AccessorFactory {

	/**
	 * Returns a new parser for the virtual portal part of a request's URL.
	 */
	public VirtualPortalIDParser newVirtualPortalIDParser();

	/**
	 * Returns a request for the given URL, resolved against the given request's URL, that a
	 * parser reads as it reads a request.
	 */
	public HttpServletRequest newRequest(String url, HttpServletRequest request) throws MalformedURLException;
}
