package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.entity.PortletEntity;

/**
 * Base class used for common infrastructure to dispatch action calls to portlets
 * internally.
 */
public abstract class AbstractActionDispatcher extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " 		+
		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " 							+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger used for logging messages.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            AbstractActionDispatcher.class);

    /**
     * Creates an instance of this class.
     */
    public AbstractActionDispatcher() {
        // nop
    }

    /**
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData aParameters) throws WpsException {
        // Delegates to the servlet overload, which logs its checked failures instead of rethrowing
        // them, so this method itself never throws WpsException.
        this.execute(aParameters.getRequest(), aParameters.getResponse());
    }

    /**
     * Determines the layout control addressed by this command and dispatches the
     * portlet action to its portlet window.
     */
    public void execute(final HttpServletRequest aRequest, final HttpServletResponse aResponse) {
        // The trace decision is read once so the entry and exit checks in this call use the same
        // answer.
        boolean doTrace = LOGGER.isLogging(111);
        if (doTrace) {
            LOGGER.entry(111, "execute", aRequest);
        }
        // A null request fails fast, before any model or state lookup.
        if (aRequest == null) {
            throw new IllegalArgumentException(
                    "The passed in argument \"aRequest\" must not be null!");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException(
                    "The passed in argument \"aResponse\" must not be null!");
        }

        // Determine the layout control of the portlet window.
        LayoutControl control = null;
        // Model and state failures are only logged and leave control null, so they end in the skip
        // path below instead of propagating.
        try {
            control = determineLayoutControl(aRequest, this.getLayoutControlID());
        }
        catch (ModelException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_ACTION_DISPATCHER_2, new Object[] { aRequest,
                            e.getMessage() }, e);
        }
        catch (StateException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_ACTION_DISPATCHER_2, new Object[] { aRequest,
                            e.getMessage() }, e);
        }

        // Without a control there is no window to address: no hook and no action runs, and the
        // request continues without an error.
        if (control == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER
                        .text(112, "execute()",
                                "Portlet could not be found. Skipping action processing.");
            }
            return;
        }

        // Process the portlet action.
        
        PortletWindow window = (PortletWindow) control;
        // The entity is read before the try so its ID is available to the error message in every
        // catch block.
        PortletEntity pe = window.getPortletEntity();

        // Fixed order: preprocess always runs, the action only when isAction() is true,
        // postprocess last. A failure in any step skips the remaining steps and is logged, not
        // rethrown.
        try {
            this.preprocess(aRequest, aResponse, window);
            if (this.isAction()) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "execute()", "Action detected.");
                }
                this.processPortletAction(aRequest, aResponse, window);
            }
            this.postprocess(aRequest, aResponse, window);

        }
        catch (StateException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_ACTION_DISPATCHER_2, new Object[] { pe.getId(),
                            e.getMessage() }, e);
        }
        catch (PortletContainerException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_CONTAINER_OPERATION_2, new Object[] { pe.getId(),
                            e.getMessage() }, e);
        }
        catch (PortletException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_ACTION_DISPATCHER_2, new Object[] { pe.getId(),
                            e.getMessage() }, e);
        }
        catch (IOException e) {
            LOGGER.message(100, "execute(HttpServletRequest, HttpServletResponse)",
                    EngineMessages.ERROR_ACTION_DISPATCHER_2, new Object[] { pe.getId(),
                            e.getMessage() }, e);
        }

        if (doTrace) {
            LOGGER.exit(111, "execute");
        }
    }

    /**
     * Performs the preprocessing for the execution of this command. The default implementation
     * does nothing. Subclasses may override this to add functionality.
     * @param aRequest The request instance.
     * @param aResponse The response instance.
     * @param aWindow The portlet window to be used by this command.
     * @throws StateException If retrieving the current state fails.
     */
    protected void preprocess(HttpServletRequest aRequest, HttpServletResponse aResponse,
            PortletWindow aWindow) throws StateException {
        // Nothing to do in this method. Subclasses may override this to add functionality.
    }

    /**
     * Performs the postprocessing for the execution for this command. The default implementation
     * does nothing. Subclasses may override this to add functionality.
     * @param aRequest The request instance.
     * @param aResponse The response instance.
     * @param aWindow The portlet window to be used by this command.
     * @throws StateException If retrieving the current state fails.
     */
    protected void postprocess(HttpServletRequest aRequest, HttpServletResponse aResponse,
            PortletWindow aWindow) throws StateException {
        // Nothing to do in this method. Subclasses may override this to add functionality.
    }

    /**
     * Helper method used to process portlet actions.
     * @param aRequest The request instance.
     * @param aResponse The response instance.
     * @param aWindow The portlet window the action is addressed to.
     */
    protected abstract void processPortletAction(HttpServletRequest aRequest,
            HttpServletResponse aResponse, PortletWindow aWindow) throws PortletException,
            PortletContainerException, StateException, IOException;

    /**
     * Determines whether this <code>Command</code> represents an action.
     * This method is used to influence relevant parts of the <code>execute</code>
     * operation, e.g. checking whether processing an action is necessary.
     * @return <code>true</code> if this <code>Command</code> represents an action.
     * @see #execute(HttpServletRequest, HttpServletResponse)
     */
    protected abstract boolean isAction();

    /**
     * Gets an ID which points to the <code>LayoutControl</code> instance to be found within the current model.
     * @return The layout control id. May return <code>null</code> if this operation is not applicable.
     */
    protected abstract ObjectID getLayoutControlID();

    /**
     * Determines the current {@link LayoutControl} according to the passed arguments.
     * @param aRequest The current request instance.
     * @param aControlID The layout control id for which to return the instance.
     */
    protected LayoutControl determineLayoutControl(final HttpServletRequest aRequest,
            final ObjectID aControlID) throws ModelException, StateException {
        // Stays null when the id is null, the selection resolves to no node, the node is not a
        // page, or the page layout holds no control with that id.
        LayoutControl result = null;

        // -- Step 1: The id has to be given.
        if (aControlID != null) {
            // -- Step 2: We have to determine the current selection model.
            ObjectID selectionID = this.getSelection(aRequest);

            // -- Step 3: Get the current content model and the selected content
            //            page.
            ModelUtil utils = ModelUtil.from(aRequest);
            ContentModel contentModel = utils.getContentModel();
            // The control is searched only in the layout of the currently selected page, so a
            // control on another page is never found.
            ContentNode node = (ContentNode) contentModel.getLocator().findByID(selectionID);
            // Only pages carry a layout model; any other node type yields null.
            if ((node != null) && ContentNodeTypeHelper.isPage(node.getContentNodeType())) {
                // -- Step 4: Try to find the portlet entry.
                ContentPage page = (ContentPage) node;
                LayoutModel layoutModel = contentModel.getLayoutModel(page);
                // The located object is cast to LayoutControl here and to PortletWindow later in
                // execute, so the id must name a portlet window.
                result = (LayoutControl) layoutModel.getLocator().findByID(aControlID);
            }
        }

        return result;
    }

    /**
     * Gets the selection for this <code>Command</code>.
     * @param aRequest The current servlet request instance.
     * @return The selection.
     */
    protected ObjectID getSelection(HttpServletRequest aRequest) throws StateException {
        // The accessor is disposed in finally, so it is released even when reading the selection
        // throws.
        SelectionAccessorFactory factory = StateHelper
                .getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
        StateHolder stateHolder = StateHelper.getCurrentState(aRequest);
        SelectionAccessor selAccessor = factory.getSelectionAccessor(stateHolder);
        try {
            return selAccessor.getSelection();
        }
        finally {
            selAccessor.dispose();
        }
    }
}
