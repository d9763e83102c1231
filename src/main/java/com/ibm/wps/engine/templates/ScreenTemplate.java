/*
 * Loads a screen template by name and renders it with the request's RunData. The static render
 * asks the Loader for a ScreenTemplate instance, logs the template name and its implementing class
 * when logging is enabled, then calls the instance render. Subclasses supply the actual output by
 * implementing the protected render(RunData).
 */
package com.ibm.wps.engine.templates;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.StringUtils;

public abstract class ScreenTemplate {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected static final String PACKAGE_NAME = StringUtils.packageOf(ScreenTemplate.class);
        
    private static final Logger logger = LogManager.getLogManager().getLogger(ScreenTemplate.class);
    
    /** loads the template class, instantiates it,
     *  and runs the render method.
     *  
     * @param data the stateful RunData
     * @param templateName The name of the template
     */
    @Deprecated
    public static void render(RunData data, String templateName) throws Exception {
        
        // Only the template name is passed here; no skin or theme scopes this lookup. The result
        // is used without a null check.
        ScreenTemplate template = Loader.loadScreenTemplate(templateName);
        
        // The check comes first so the log message is only built when that level is enabled.
        if (logger.isLogging(110)) {
            logger.text(110, "render", " Executing \"" +
                                        templateName + 
                                        "\" [" + 
                                        template.getClass().getName() + 
                                        "] ...");
        }
        
        template.render(data);
    }
    
    /**
     * Protected so that only subclasses or this package can create instances.
     */
    protected ScreenTemplate() {
    }

    /**
     * Called by the static render after loading; subclasses write the screen's output here.
     */
    @Deprecated
    protected abstract void render(RunData data) throws Exception;
}
