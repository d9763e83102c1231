/*
 * Renders the theme the same way as the parent theme template, which picks the context and the
 * theme template, but hands the request to the found template with a forward instead of an
 * include, so that template writes the response rather than being embedded in it.
 */
package com.ibm.wps.engine.templates.themes;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The default theme template that forwards rather than includes.   Otherwise the same
 * as the com.ibm.wps.engine.templates.themes.Default theme template.
 * 
 */

public class DefaultForwarding extends Default {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";


    private static final Logger logger = LogManager.getLogManager().getLogger(DefaultForwarding.class);
    
    @Override
    protected void doDispatch(ServletContext perfectContext, ServletRequest request, ServletResponse response, String themeTemplateName) throws IOException {
        // Called by the parent's final render after Finder has resolved the template name;
        // doPostRender still runs afterwards in the parent's finally block.
        Dispatcher.forward(perfectContext, request, response, themeTemplateName);
    }

}
