package com.ibm.wps.engine.tags2;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class implements the ScreenRenderTag of the Screen Renderer Tag library.
 */

public class ScreenRenderTag extends TagSupport {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // we only need one logger
    private static final Logger logger = LogManager.getLogManager().getLogger(ScreenRenderTag.class);

    /**
     * Renders the screen template held in the current state.
     * @return int SKIP_BODY
     * @throws JspException if an I/O error occurs
     */
    public int doStartTag() throws JspException {
        // Renders the screen template named in the current portal state. Only I/O errors reach the
        // JSP; any other failure is logged, and the tag still returns SKIP_BODY.
        try {
            // flush the out stream before writing directly to the output
            pageContext.getOut().flush();

            RunData runData = RunData.from(pageContext.getRequest());

            /////////// query the screen to be rendered ////////////////////////////////
            StateManager mgr = StateHelper.getStateManager();
            /** get the state */
            StateAccessorFactory stateAccFac = mgr.getAccessorFactory(StateAccessorFactory.class);
            StateAccessor stateCtrl = stateAccFac.getState();
            // Assumes an HTTP request; a ClassCastException would end up in the Throwable handler
            // and only be logged.
            StateHolder state = stateCtrl.getStateHolder((HttpServletRequest) pageContext.getRequest());
            /** get the ScreenTemplateAccessor */
            ScreenTemplateAccessorFactory screenFactory = mgr.getAccessorFactory(ScreenTemplateAccessorFactory.class);
            ScreenTemplateAccessor screenAccessor = screenFactory.getScreenTemplateAccessor(state);

            if (logger.isLogging(112))
                logger.text(112, "doStartTag", new StringBuffer().append("rendering screen template ").append(screenAccessor.getScreenTemplate()).toString());

            // The accessors are disposed whether or not rendering returns normally.
            try {
                ScreenTemplate.render(runData, screenAccessor.getScreenTemplate());
            } finally {
                screenAccessor.dispose();
                stateCtrl.dispose();
            }
        } catch (IOException exc) {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            // I/O failures stop the page. All other failures, including Errors, are logged and
            // swallowed, so the rest of the page still renders.
            throw new JspException(exc);
        } catch (Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

}
