/*
 * Deletes the content node behind the selected navigation node and then sets a redirect to that
 * node's parent. Both execute overloads lead to the request/response form. That form reads the
 * selection and its parent from the navigation models and runs the delete composition command. It
 * then sets the redirect selection through a redirect controller taken from the state manager.
 * Model and state failures are logged rather than thrown.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This command allows to delete the current page and redirects to its parent node.
 */
public class DeletePage extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " 		+
		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " 							+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The logger instance used by that class. */
    private static final Logger logger = LogManager.getLogManager().getLogger(DeletePage.class);

    /**
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData aRunData) throws WpsException {
        // Delegates so that both entry points share one implementation.
        this.execute(aRunData.getRequest(), aRunData.getResponse());
    }

    public void execute(HttpServletRequest aRequest, HttpServletResponse aResponse)
            throws WpsException {
        boolean doTrace = logger.isLogging(112);
        if (doTrace) {
            logger.entry(112, "execute");
        }
        try {
            ModelUtil modelUtil = ModelUtil.from(aRequest, aResponse);
            ModelContext modelContext = modelUtil.getModelContext();
            NavigationSelectionModel selNavModel = modelUtil.getNavigationSelectionModel();
            NavigationModel navModel = modelUtil.getNavigationModel();
            NavigationNode selectedNode = (NavigationNode) selNavModel.getSelectedNode();
            // The parent is looked up here, before the delete command runs, so that its id is
            // still at hand for the redirect afterwards.
            NavigationNode parentNode = (NavigationNode) navModel.getParent(selectedNode);
            // The acting user is read from a request attribute rather than from RunData.
            User currentUser = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");

            // -- Execute the command to delete the composition.
            DynamicCommand deleteComposition = new DynamicCommandImpl(
                    "com.ibm.wps.command.composition.DeleteCompositionCommand");
            deleteComposition.setCmdAttribute("User", currentUser, User.class);
            deleteComposition.setCmdAttribute("ModelContext", modelContext, ModelContext.class);
            deleteComposition.setCmdAttribute("Composition", selectedNode.getContentNode(),
                    ContentNode.class);
            // When the command reports missing or invalid attributes, nothing is deleted and no
            // error is raised; the redirect to the parent below is still set.
            if (deleteComposition.isReadyToCallExecute()) {
                deleteComposition.execute();
            }
            else {
                if (doTrace) {
                    logger.text(112, "execute", "Missing or invalid command parameters!");
                }
            }
            try {
                // -- Redirect to the parent node at the end of execution.
                RedirectAccessorFactory factory = StateHelper
                        .getStateManager().getAccessorFactory(RedirectAccessorFactory.class);
                // The controller works on the request's current state controller and is disposed
                // right after the redirect selection has been set.
                RedirectAccessorController redirectController = factory
                        .getRedirectController(StateHelper.getCurrentStateController(aRequest));
                redirectController.setRedirectSelection(parentNode.getObjectID());
                redirectController.dispose();
            }
            catch (StateException e) {
                // A failed redirect is only logged; the delete has already run by then and is not
                // undone.
                logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        catch (ModelException e) {
            // Model failures are logged as a message and are not rethrown.
            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        // Also reached after a ModelException or a StateException; any other exception propagates
        // to the caller and skips this trace exit.
        if (doTrace) {
            logger.exit(112, "execute");
        }
    }
}
