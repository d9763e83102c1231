package com.ibm.wps.portlet.filters;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig;
import com.ibm.wps.shared.struts.BaseTraceLogger;
import com.ibm.wps.struts.base.WpsStrutsPortletRequestWrapper;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * <p>
 * A portlet filter which delegates to the transcoding implementation when the
 * transcoding classes can be loaded. Otherwise it only wraps the request and
 * passes it down the filter chain.
 * </p>
 * 
 */
public class PortletControlledTranscodingFilter extends PortletFilterAdapter {

	/**
	 * Loaded by name so this class has no compile-time link to the transcoding library.
	 */
	private static final String IMPL_CLASSNAME = "com.ibm.wps.portlet.filters.PortletControlledTranscodingFilterImpl";
	
	/**
	 * Loaded only to check that the transcoding library is present; the result is never used.
	 */
	private static final String SUPER_CLASSNAME = "com.ibm.transform.wps.portletfilter.TranscodingPortletFilter";

    /**
     * Logger for this class
     */
    transient private static BaseTraceLogger s_traceLogger = new
            BaseTraceLogger(PortletControlledTranscodingFilter.class);


    private PortletFilterAdapter m_impl = null;

    /**
	 * default constructor
	 */
	public PortletControlledTranscodingFilter() {
		String methodName = "PortletControlledTranscodingFilter";
		try {
            Class implClass = null;
			ClassLoader cloader = getClass().getClassLoader();
			// a classloader was found
			if (cloader != null) {
				// Loading the library class first means a missing library fails here, before the
				// implementation is created.
				Class superClass = cloader
						.loadClass(SUPER_CLASSNAME);
				implClass = cloader
						.loadClass(IMPL_CLASSNAME);
				
				// Any Throwable, including linkage errors, leaves m_impl null, and every method
				// then passes through.
				m_impl = (PortletFilterAdapter) implClass.newInstance();
			} else {
				// no classloader, so attempt Class.forName() without one
				Class superClass = Class.forName(SUPER_CLASSNAME);
				implClass = Class.forName(IMPL_CLASSNAME);
				m_impl = (PortletFilterAdapter) implClass.newInstance();
			}
		} catch (Throwable t) {
			// the transcoding classes are unavailable; fall back to plain request wrapping
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter#init(com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig)
	 */
	public void init(PortletFilterConfig filterConfig) throws PortletException {
		// With no implementation there is nothing to initialise.
		if (m_impl != null) {
			m_impl.init(filterConfig);
		}
    }


	/**
     * <p>
     * doService() delegates to the transcoding implementation if it is
     * available, otherwise it passes the wrapped request down the chain.
     * </p>
     */
    public void doService(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws PortletException, IOException {
    	// m_impl is set only in the constructor, so delegation is fixed for the life of this
    	// instance.
    	if (m_impl != null) {
    		m_impl.doService(request,response,chain);
    	} else {
            // The fallback still wraps the request, so downstream code always gets a
            // WpsStrutsPortletRequestWrapper.
            PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
            chain.doFilter(wrappedRequest, response);
    	}
    }

    /**
     * <p>
     * doActionEvent() is called for each action event in the portlet's request
     * </p>
     */
    public void doActionEvent(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws PortletException, IOException {
        // Action events are never delegated, even when the implementation is loaded.
        PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
        chain.doFilter(wrappedRequest, response);
    }

    /**
     * doBeginPage() is called before the beginning the rendering of the page.
     */
    public void doBeginPage(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws PortletException, IOException {
    	if (m_impl != null) {
    		m_impl.doBeginPage(request,response,chain);
    	} else {
            PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
            chain.doFilter(wrappedRequest, response);
    	}
    }

    /**
     * <p>
     * doEndPage() is called after the end the rendering of the page.
     * </p>
     */
    public void doEndPage(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws PortletException, IOException {
    	if (m_impl != null) {
    		m_impl.doEndPage(request,response,chain);
    	} else {
            PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
            chain.doFilter(wrappedRequest, response);
    	}
    }

    /**
     * <p>
     * doTitle() delegates to the transcoding implementation if it is
     * available, otherwise it just calls doFilter()
     * </p>
     */
    public void doTitle(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws PortletException, IOException {
    	if (m_impl != null) {
    		m_impl.doTitle(request,response,chain);
    	} else {
            PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
            chain.doFilter(wrappedRequest, response);
    	}
    }

}
