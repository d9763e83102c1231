/*
 * Renders a component by converting the servlet request to RunData and including the JSP at a
 * fixed web path through the dispatcher. The path is set once in the constructor and used both for
 * the include and for the text of toString. When InlineSkinView.identifyOurself is enabled by
 * configuration, an HTML comment naming the path is written just before the included output,
 * marking in the page source which view produced it.
 */
package com.ibm.wps.engine.templates.skins;

import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ViewContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
* JspSkinView converts the request to RunData and includes the JSP at its
* web path through the dispatcher.
*/
public class JspSkinView implements ComponentView {  
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    protected String webPath = null;
    protected RequestDispatcher dispatcher = null;

    /** Internal logger. **/
    protected static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.engine.templates.skins.JspSkinView.jspSkinViewClass == null ? (com.ibm.wps.engine.templates.skins.JspSkinView.jspSkinViewClass = loadClass("com.ibm.wps.engine.templates.skins.JspSkinView")) : com.ibm.wps.engine.templates.skins.JspSkinView.jspSkinViewClass);

    static Class jspSkinViewClass;
    
    /**
     * The servlet context argument is accepted but not stored; only the web path is kept.
     */
    public JspSkinView(String _webPath, ServletContext context){
        super();
        webPath = _webPath;
    }

    public boolean render(ServletRequest request, ServletResponse response, RenderAspect node, ViewContext context)
    throws IOException, ServletException {
    	RunData rundata = RunData.from(request);
        // The marker goes through the same RunData writer as the include, so it lands immediately
        // ahead of the JSP's output.
        if (InlineSkinView.identifyOurself)
            rundata.getWriter().write("\n<!-- JSP skin view for " + webPath +" -->");
        Dispatcher.include(rundata, webPath);
        // Returns true once the include returns; no path through this method yields false.
        return true;
    }

    public String toString() {
        return "JSP-based skin view for " + webPath;
    }

   static Class loadClass(String className) {
        try { return Class.forName(className); }
        catch( ClassNotFoundException x ) { throw new NoClassDefFoundError(x.getMessage()); }
        }
}
