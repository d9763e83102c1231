package com.ibm.wps.engine.templates.skins;

import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ViewContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.config.Config;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Base class for skin views that render directly from the RunData of the
 * request. The static flags select which kinds of inline views are enabled.
 */

abstract public class InlineSkinView implements ComponentView {    

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * These flags are read once, when the class is initialized, and all default to false. Later
     * config changes have no effect on an already loaded class.
     */
    public static boolean identifyOurself    = safeParameterFetch("skins.highperf.showself",false);
    public static boolean fastContainers     = safeParameterFetch("skins.highperf.containers",false);
    public static boolean fastLayeredContainers     = safeParameterFetch("skins.highperf.layeredcontainers",false);
    public static boolean fastControls     = safeParameterFetch("skins.highperf.controls",false);    
    
    public InlineSkinView() {
        super();
        return;
    }

    /**
    * Obtain the RunData for the request and render with it.
    */
  
    public boolean render(ServletRequest request, ServletResponse response, RenderAspect node, ViewContext context)
        throws IOException, ServletException
    {
        boolean result = false;
        // Subclasses never see the servlet objects, node or view context; they render from the
        // RunData alone.
        RunData rundata = RunData.from(request);
        result = render(rundata);
        return result;
    }

    /**
     * Returns whether this view produced output.
     */
    public abstract boolean render(RunData rundata) throws IOException, ServletException;    
    /**
    * Fetch Boolean value from config, returning the default if no value is found.
    **/
    public static boolean safeParameterFetch(String name, Boolean defaultVal){
        // A null from the config is replaced by defaultVal before unboxing.
        Boolean value = Config.getParameters().getBoolean(name, defaultVal);
        if (value == null)
            value=defaultVal;
        return value.booleanValue();
    }
  
}
