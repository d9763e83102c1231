/*
 * Final link of a filter chain: doFilter does nothing, so a request that has passed every filter
 * ends here without any output of its own.
 */
package com.ibm.wps.resolver.servlet;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class FilterChainLeaf implements FilterChain {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public static final FilterChain SINGLETON = new FilterChainLeaf();
    
    public void doFilter (final ServletRequest aRequest, final ServletResponse aResponse) throws IOException, ServletException { }
}
