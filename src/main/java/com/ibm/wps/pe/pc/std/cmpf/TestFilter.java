/*
 * Wraps portlet rendering in two small headings that name the filter, so the output shows where
 * the filtered content starts and ends; action processing passes straight down the chain with only
 * entry and exit tracing. The name given at construction, or "test filter" by default, appears in
 * the markup, the trace and toString.
 */
package com.ibm.wps.pe.pc.std.cmpf;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class TestFilter implements RenderFilter, ActionFilter {
    private final static String     COPYRIGHT     = com.ibm.wps.pe.pc.std.EnvironmentCopyright.COPYRIGHT;

    private static final int        HIGH_LEVEL_TRACE = 112;

    private static final Logger     logger        = LogManager.getLogManager().getLogger(TestFilter.class);

    private String                  filterName;

    public TestFilter() {

        this("test filter");
    }

    public TestFilter(String filterName) {

        super();
        this.filterName = filterName;
    }

    public void render(RenderRequest request, RenderResponse response, RenderFilterChain chain)
            throws PortletException, IOException {

        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.entry(HIGH_LEVEL_TRACE, "render", filterName);

        // The content type is set before getWriter is called, because a portlet response needs a
        // content type before its writer can be obtained.
        response.setContentType("text/html");
        response.getWriter().print("<h6>" + filterName + " start</h6>");

        // The chain call sits between the two prints so the downstream portlet's output lands
        // inside the start and end headings.
        chain.render(request, response);
        response.getWriter().print("<h6>" + filterName + " end</h6>");

        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.exit(HIGH_LEVEL_TRACE, "render");

        return;
    }

    public void processAction(ActionRequest request, ActionResponse response, ActionFilterChain chain)
            throws PortletException, IOException {
        
        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.entry(HIGH_LEVEL_TRACE, "processAction", filterName);
        // Nothing is added to the action response; the request runs unchanged through the rest of
        // the chain.
        chain.processAction(request, response);
        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.exit(HIGH_LEVEL_TRACE, "processAction");
        
        return;

    }

    public String toString() {

        return filterName;
    }

}
