/*
 * Renders the component that the nearest enclosing ComponentLoopTag is currently on, sending its
 * output into this page's JSP writer. It walks up the tag parents to find that loop tag. It then
 * swaps the RunData response for a proxy over the page output while the component renders, and
 * puts the original back afterwards. Nothing is rendered when no current component is found, and
 * the body is never evaluated.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders the current component of the enclosing ComponentLoopTag into the page output.
 */
public class ComponentRenderTag extends TagSupport {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // class variables
    static private final Logger cLogger = LogManager.getLogManager().getLogger(
            ComponentRenderTag.class);

    /**
     * Renders the current component of the enclosing loop tag.
     */
    public int doStartTag() {
        try {
            RunData rundata = RunData.from(pageContext.getRequest());
            Component component = null;
            // The loop reads the parent before testing, so this tag itself is never checked. A
            // loop tag whose current component is null is passed over in favour of outer ones.
            Tag tag = this;
            //find parent component loop tag
            while ((component == null) && (tag != null)) {
                tag = tag.getParent();

                if (tag instanceof ComponentLoopTag) {
                    component = ((ComponentLoopTag) tag).getComponent();
                }
            }
            if (component != null) {
                //temporarily swap out the response obj to control where render output
                // goes
                HttpServletResponse oldResponse = null;
                HttpServletResponse response = null;
                oldResponse = rundata.getResponse();
                // The proxy wraps the original response but is given a PrintWriter over
                // pageContext.getOut(), so render output is directed to this tag's position in the
                // page.
                response = new HttpServletResponseProxy(rundata.getResponse(), new PrintWriter(
                        pageContext.getOut()));
                rundata.setResponse(response);

                try {
                    // Render failures are logged and do not stop the page, and the finally block
                    // still restores the response.
                    component.render(rundata);
                } catch (Exception  exc) {
                    cLogger.message(100, "doStartTag", EngineMessages.ERROR_CHILD_RENDER, exc);
                } finally {
                    //reset the old response back onto the rundata
                    if (oldResponse != null) {
                        // If the original response was null, the proxy stays set on the RunData.
                        rundata.setResponse(oldResponse);
                    }
                }
            }
        } catch (Throwable err) {
            cLogger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, err);
        }
        return SKIP_BODY;
    }
}
