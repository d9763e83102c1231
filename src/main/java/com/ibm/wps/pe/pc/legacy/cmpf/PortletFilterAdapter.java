package com.ibm.wps.pe.pc.legacy.cmpf;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Base filter in which every lifecycle method only passes the call on to the chain unchanged.
 * Subclasses override just the steps they need and inherit plain pass-through for the rest.
 */
public abstract class PortletFilterAdapter implements PortletFilter {
    

	private PortletFilterConfig filterConfig = null;

	public PortletFilterAdapter() {
		super();
	}

	/**
	 *
	 * @see PortletFilter#init(PortletFilterConfig)
	 */
	public void init(PortletFilterConfig filterConfig) throws PortletException {
		// Subclasses that override init must call super.init, or getFilterConfig keeps returning
		// null.
		this.filterConfig = filterConfig;
	}

	/**
	 * @see PortletFilter#destroy()
	 */
	public void destroy() {
	}

	/**
	 * Returns the filterConfig.
	 * @return PortletFilterConfig
	 */
	public PortletFilterConfig getFilterConfig() {
		// Null until init has run.
		return this.filterConfig;
	}
    
    /**
     * Default routing method for the filter.
     * @see PortletFilter#doFilter(PortletFilter.Method, PortletRequest, PortletResponse, PortletFilterChain)
     */
	public void doFilter(PortletFilter.Method method, PortletRequest portletRequest,
			PortletResponse portletResponse, PortletFilterChain filterChain)
			throws PortletException, IOException {
      
        // Dispatch is by identity, which is sound because Method has only the eight shared
        // constants. A null method, or any other instance, skips the do* methods and goes straight
        // to the chain.
        if( method == PortletFilter.Method.LOGIN) { 
            doLogin(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.BEGINPAGE) {
            doBeginPage(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.SERVICE ) {
            doService(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.ENDPAGE ) {
            doEndPage(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.DOTITLE ) {
            doTitle(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.ACTIONEVENT) {
            doActionEvent(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.MESSAGEEVENT) {
            doMessageEvent(portletRequest,portletResponse, filterChain);
        }
        else if( method == PortletFilter.Method.WINDOWEVENT ) {
            doWindowEvent(portletRequest,portletResponse, filterChain);
        }
        else // other methods have no defined dispatch.
            filterChain.doFilter(portletRequest,portletResponse);
	}

    

	/**
    * This method processes a portlet doLogin. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */
	public void doLogin(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {

		// An override that never calls filterChain.doFilter stops the call there, so nothing
		// further down the chain runs for it. Work placed before this call runs before the rest of
		// the chain; work placed after it runs once the chain returns.
		filterChain.doFilter(portletRequest, portletResponse);

	}

   /**
    * This method processes a portlet beginPage. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */
	public void doBeginPage(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);

	}
    
    /**
    * This method processes a portlet service call. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */
	
	public void doService(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);	
	}

	/**
    * This method processes a portlet endPage. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */
	public void doEndPage(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);

	}	
	/**
    * This method processes a portlet doTitle. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */
	public void doTitle(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);
	}  
	/**
    * This method processes a portlet doActionEvent. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */  
	public void doActionEvent(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);
	}
	/**
    * This method processes a portlet doMessageEvent. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */ 	  
	public void doMessageEvent(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);
	}    
	/**
    * This method processes a portlet doWindowEvent. In this implementation the method
    * just passes the call on to the filter chain.
    *
    * @param portletRequest the request that is being processed.
    * @param portletResponse the response that is being processed.
    * @param filterChain the filter chain object.
    */ 	  
	public void doWindowEvent(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		PortletFilterChain filterChain)
		throws PortletException, IOException {
		filterChain.doFilter(portletRequest, portletResponse);
	}  
       
}
