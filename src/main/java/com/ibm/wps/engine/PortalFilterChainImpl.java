/*
 * Runs a list of portal filters in order and then calls the portal itself. Each doFilter call
 * takes the filter at the current index, advances the index, and passes this chain to it, so a
 * filter that continues the chain re-enters doFilter for the next filter. Once the index reaches
 * the list size, or no list is set, Servlet.callPortal handles the request. Any exception from it
 * is logged and rethrown as a ServletException.
 */
package com.ibm.wps.engine;

import com.ibm.wps.engine.portalfilter.PortalFilter;
import com.ibm.wps.engine.portalfilter.PortalFilterChain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 *  Chain of portal filters; after the last filter the portal itself is called.
 */

public class PortalFilterChainImpl implements PortalFilterChain {
		private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
		    /**
				 *  The logger instance.
		     */
			
		    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Servlet.class);
		    
		    Vector filterList = null;
		    /**
		     * Index of the next filter to run; doFilter never resets it, so only setFilterList
		     * starts a new pass.
		     */
		    int filterNumber = 0;
		    
	    PortalFilterChainImpl(){	    
		
        }
	    
		void setFilterList(Vector filterList){
		    this.filterList= filterList;
		    filterNumber = 0;
		}
		
	    public void doFilter(final ServletRequest aRequest,  
	            final ServletResponse aResponse)   throws ServletException, IOException {

		                RunData runData = RunData.from(aRequest);
		                // Runs at every step, so later stages see whatever response a filter
		                // passed on, possibly a wrapper.
		                runData.setResponse((HttpServletResponse) aResponse);
		                if (filterList == null || filterNumber >= filterList.size()) {
		                    try {
		                        Servlet.callPortal(aRequest, aResponse); 
		                    } catch (Exception e) {
		                        LOGGER.message(100, "doFilter",
		                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		                        throw new ServletException(e.toString());
		                    }
		                } else {
                                        PortalFilter aFilter = (PortalFilter)filterList.get(filterNumber);
                                        // Advanced before the call, so the nested doFilter picks
                                        // the following filter instead of repeating this one.
                                        filterNumber++;
                                        aFilter.doFilter(aRequest, aResponse, this);
		                }
	            }	
}
