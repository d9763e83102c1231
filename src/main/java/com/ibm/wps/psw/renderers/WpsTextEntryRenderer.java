/*
 * Renders a text entry field as HTML and replaces its CSS styling so the input always gets the
 * class "wpsEditField". The style passed in is only written to the trace log. The logging helpers
 * put the identifier and class name in front of each message. They do nothing when the logger is
 * null or level 111 is off.
 */
package com.ibm.wps.psw.renderers;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.renderers.form.html.HTMLTextEntryRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.w3c.dom.html.HTMLElement;

public class WpsTextEntryRenderer extends HTMLTextEntryRenderer {
    
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +  "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    private static Logger logger = LogManager.getLogManager().getLogger(WpsTextEntryRenderer.class);
    private static final String className = "WpsTextEntryRenderer:";    
    private static final String identifier = "TBLE ";      
  
    /**
     * super.renderCssStyles is never called, so pdStyle has no effect on the markup. Each rendered
     * field ends up with the same fixed class attribute.
     */
    protected void renderCssStyles(RenderingContext renderingContext, WComponent component,
            HTMLElement inlineTag, String pdStyle) {
        logString("WTextEntry renderCssStyles: ",pdStyle);
        inlineTag.setAttribute("class", "wpsEditField");       
    }
    
    private void logString(String message){
        // The check runs before the string is built, so with tracing off no message text is put
        // together.
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, identifier+className + message);
        }
    }
    
    private void logString(String message, String appendix){
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, identifier+className + message + appendix);
        }
    }

}
