/*
 * Form renderer that inherits all HTML form rendering except the CSS styling step, which only
 * writes a trace entry. Style descriptor IDs passed to it therefore never reach the markup.
 */
package com.ibm.wps.psw.renderers;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.renderers.form.html.HTMLFormRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.w3c.dom.html.HTMLElement;

public class WpsFormRenderer extends HTMLFormRenderer {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(
            WpsTextEntryRenderer.class);
    private static final String className = "WpsFormRenderer:";
    private static final String identifier = "TBLE ";
    
	 /**
     * Only logs the call; no CSS classes are applied.
     */
    protected void renderCssStyles(RenderingContext rc, WComponent comp,
                                   HTMLElement tag, String descriptorID) {
    	// The descriptor ID appears in the trace line and nowhere else.
    	logString("WpsFormRenderer renderCssStyles: ", descriptorID);
    }
    
    
    private void logString(String s) {
    	// Guarded by the logger null check and the level 111 test, so nothing is concatenated
    	// while tracing is off.
    	if (logger != null && logger.isLogging(111))
    		 logger.text(111, identifier, identifier + className + s);
    }
    

    /**
     * Two-part variant that appends s2 directly after s with no separator.
     */
    private void logString(String s, String s2) {
    	if (logger != null && logger.isLogging(111))
    		 logger.text(111, identifier, identifier + className + s + s2);
    }
	
}
