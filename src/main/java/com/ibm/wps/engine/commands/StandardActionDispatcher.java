package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Standard action dispatching.
 */
public class StandardActionDispatcher extends AbstractActionDispatcher {

    /**
     * My Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StandardActionDispatcher.class);

    /**
     * True if the current invocation is an action.
     */
    private boolean isAction = false;

    /**
     * Layout control id of the portlet being processed, if there is an action.
     */
    private ObjectID iLayoutControlId = null;

    /**
     * Sets whether this invocation is an action or not.
     * @param aIsAction
     */
    public void setAction(boolean aIsAction) {
        // Here the action flag is set explicitly. The legacy dispatcher derives it from a non-null
        // action reference.
        isAction = aIsAction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAction() {
        return isAction;
    }

    /**
     * Sets layout control id of the portlet being processed, if there is an action.
     * @param aLayoutControlID
     */
    public void setLayoutControlId(ObjectID aLayoutControlID) {
        iLayoutControlId = aLayoutControlID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ObjectID getLayoutControlID() {
        // This is meaningful only when an action is set. Otherwise it may still be null.
        return iLayoutControlId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preprocess(final HttpServletRequest aRequest, final HttpServletResponse aReponse, final PortletWindow aPortletWindow) throws StateException {
        // Nothing more to do.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void processPortletAction(final HttpServletRequest aRequest, final HttpServletResponse aResponse, final PortletWindow aPortletWindow)
    
        throws PortletException, PortletContainerException, StateException, IOException {

        // The adapter takes only the window. Unlike the legacy path, no action reference is
        // passed.
        final ActionInformationAdapter actionInformationAdpater = new ActionInformationAdapter(aPortletWindow);
        // There is no action-handling initialisation and no event processing here. Only the action
        // itself is triggered.
        PortletContainerMgr.getContainer().triggerPortletAction(aRequest, aResponse, actionInformationAdpater, true);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "processPortletAction", "Action successfully executed.");
        }
    }
}
