/*
 * Renders a skin by including the JSP at a fixed web path into the current response. render
 * derives RunData from the request, optionally writes an identifying HTML comment, and then hands
 * the path to the Dispatcher for the include. It always returns true, unlike the inline views,
 * which return false when their flag is off.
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
 * Skin View corresponding to JSP-based skins.
 */
public class JspSkinView implements ComponentView {
  // Initialize the logger
    protected static final Logger logger =  LogManager.getLogManager().getLogger(JspSkinView.class);

    /** Web path to the JSP page */
    protected String webPath = null;

    /** Request dispatcher to the path */
	protected RequestDispatcher dispatcher = null;

	public JspSkinView (String webPath, ServletContext servletContext) {
        // store the path
		this.webPath = webPath;
    }

    public boolean render(ServletRequest req, ServletResponse resp, RenderAspect node, ViewContext ctx)
		throws IOException, ServletException {

      RunData runData = RunData.from(req);
    // This uses the static debug flag of InlineSkinView, so both kinds of view mark their output
    // under the same setting.
    if (InlineSkinView.identifyOurself) {
        runData.getWriter().write("\n<!-- JSP skin view for " + webPath + " -->");
    }
    Dispatcher.include(runData, webPath);
		return true;
	}

    public String toString() {
        return "JSP-based skin view for " + webPath;
    }

}
