/*
 * Renders a container's children one at a time, each use of the tag on a page consuming the next
 * child. The child iterator is kept as a page-scope attribute, so successive tags continue where
 * the previous one stopped. A child that is a Control renders through a response proxy that writes
 * into the JSP output. The original response is restored afterwards, failures are logged and
 * swallowed, and the body is always skipped.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag gets the children of the container found in the request and,
 * on each invocation, renders the next one if it is a control - essentially
 * rendering portlet windows on the page.
 */

public class PortletWindowTag extends BodyTagSupport
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;
    ;
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletWindowTag.class);
    private static final String INTERNAL_ITERATOR = "wps.window.iterator";

    private Iterator iComponents;

    public PortletWindowTag()
    {
        super();
    }

    public int doStartTag()
    {
        try
        {
            // Page scope is shared by every use of the tag on the page. For example, with three
            // children, three uses render children one, two and three, and a fourth use finds
            // nothing left.
            iComponents = (Iterator) pageContext.getAttribute(INTERNAL_ITERATOR);
            if (iComponents == null)
            {
                Container container =
                    (Container) pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");

                if (container != null)
                {
                    iComponents = container.children();
                    pageContext.setAttribute(INTERNAL_ITERATOR, iComponents);
                }
            }

            if (iComponents != null && iComponents.hasNext())
            {
                Component component = (Component) iComponents.next();
                // A non-Control child is consumed without output, so it uses up an invocation.
                if (component != null && component instanceof Control)
                {
                    RunData runData = RunData.from(pageContext.getRequest());
                    HttpServletResponse responseBak = runData.getResponse();

                    // Wrapping the JSP writer makes the portlet output appear at the tag's
                    // position in the page.
                    HttpServletResponse response =
                        new HttpServletResponseProxy(runData.getResponse(), new PrintWriter(pageContext.getOut()));

                    runData.setResponse(response);
                    try
                    {
                        component.render(runData);
                    }
                    finally
                    {
                        // The saved response is restored in finally, so an exception thrown by
                        // render does not leave the proxy in RunData.
                        if (responseBak != null)
                        {
                            runData.setResponse(responseBak);
                        }
                    }
                }
            }
        }
        catch (Throwable t)
        {
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return SKIP_BODY;
    }

    public int doEndTag()
    {
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /**
     * Cleans out all the attributes that this tag has.
     */ public void resetCustomAttributes()
    {
        // Only the instance field is cleared; the page attribute keeps its position for the next
        // use.
        iComponents = null;
    }
}
