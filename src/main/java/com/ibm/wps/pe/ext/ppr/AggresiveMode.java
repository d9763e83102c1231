package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Render mode whose decision is exactly the one made by ParallelRenderMode; this class only adds
 * entry and exit tracing at level 112 around it.
 */
public class AggresiveMode extends ParallelRenderMode {
		
	
/**
 * LOGGER
 */

private static final Logger logger = LogManager.getLogManager().getLogger(AggresiveMode.class);
	
	// /////////////////////////////////////////////////////////////////////
	//
	//		Public methods
	//
	// /////////////////////////////////////////////////////////////////////
	
	/**
	 * Verifies if the given portlet instance can be rendered in a
	 * parallel way.
	 * 
	 * @param request HttpServletRequest currently handled
	 * @param portlet the portlet window being rendered
	 * @return true if the portlet can be rendered parallel, 
	 * 			false otherwise
	 */

    public boolean isParallelPortlet(HttpServletRequest request, PortletWindow portlet) 
    {
    	boolean isParallel = false;
        if (logger.isLogging(112))
        {
            logger.entry(112, 
                    "isParallelPortlet(HttpServletRequest, PortletWindow)");  //$NON-NLS-1$
        }

        // The result is taken unchanged from the base class: the markup enablement setting, then
        // the definition's "parallel" value.
        isParallel = super.isParallelPortlet(request, portlet);

        if (logger.isLogging(112))
        {
            logger.exit(112, 
                    "getParallelPortlets(HttpServletRequest, PortletWindow)",  //$NON-NLS-1$
                    isParallel);
        }
        
		return isParallel;
        
    }

}
