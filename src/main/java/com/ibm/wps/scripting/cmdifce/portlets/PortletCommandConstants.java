package com.ibm.wps.scripting.cmdifce.portlets;

/**
 * CACHE_EXPIRES_ALWAYS (0) and CACHE_EXPIRES_NEVER (-1) are markers, not time periods. The
 * parallel rendering flag is stored as the string "true" or "false" under the key "parallel", not
 * as a boolean.
 */
public interface PortletCommandConstants {

	/** 
	 * a constant that internally indicates that the portlet expires always
	 * in the portal cache and not after a period of time. 
	 */
    static final int CACHE_EXPIRES_ALWAYS = 0;
    /** 
     * a constant that internally indicates that the portlet never expires in 
     * the portal cache. 
     */
    static final int CACHE_EXPIRES_NEVER = -1;

    /**
     * a constant that is used as the parameter name within the portlet settings bean
     * to determine whether the portlet is to be rendered in parallel mode
     * 
     */
    static final String PARALLEL_PORTLET_RENDERING_KEY    = "parallel";
    
    /**
     * a constant that is used as the parameter value within the portlet settings bean
     * to determine whether the portlet is to be rendered in parallel mode. 
     * This value enables parallel rendering.
     * 
     */    
    static final String PARALLEL_PORTLET_RENDERING_ENABLED = "true";
    
    /**
     * a constant that is used as the parameter value within the portlet settings bean
     * to determine whether the portlet is to be rendered in parallel rendering mode. 
     * This value disables parallel rendering.
     * 
     */    
  
    static final String PARALLEL_PORTLET_RENDERING_DISABLED = "false";

}
