/*
 * Removes the requesting user's customizations of the selected page by running the delete
 * composition customization command against the isolated model. execute switches the request's
 * ModelUtil to isolated mode first, so the selection model and model context it reads afterwards
 * come from that mode. Command and model failures are logged and not rethrown.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;

/**
 * This task allows to delete a users changes on a existing composition.
 */
public class DeletePageCustomization extends Command {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " 							+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The logger instance that is used. */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            DeletePageCustomization.class);

    /**
     * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
     */
    public void execute(RunData aParameters) throws WpsException {
        boolean trace = logger.isLogging(110);
        if (trace) {
            logger.entry(110, "execute");
        }
        try {

            // The isolation mode set on this ModelUtil governs every model and the model context
            // read from it afterwards.
            ModelUtil modelUtil = ModelUtil.from(aParameters.getRequest());

            // -- Switch to the isolated mode.
            modelUtil.setIsolationMode(IsolationMode.ISOLATED);

            NavigationSelectionModel navModel = modelUtil.getNavigationSelectionModel();
            NavigationNode node = (NavigationNode) navModel.getSelectedNode();
            // The user comes from the RunData attribute, whereas DeletePage reads it from the
            // request.
            User currentUser = (User) aParameters.getAttribute("com.ibm.portal.puma.request-user");

            if (trace) {
                logger.text(110, "execute", "User: " + currentUser);
            }
            DynamicCommand deleteCustomization = new DynamicCommandImpl(
                    "com.ibm.wps.command.composition.DeleteCompositionCustomizationCommand");
            deleteCustomization.setCmdAttribute("User", currentUser, User.class);
            deleteCustomization.setCmdAttribute("ModelContext", modelUtil.getModelContext(),
                    ModelContext.class);
            deleteCustomization.setCmdAttribute("Composition", node.getContentNode(),
                    ContentNode.class);
            // There is no isReadyToCallExecute check here, so the command runs with whatever
            // attributes it was given.
            deleteCustomization.execute();
            if (trace) {
                // The trace exit is written only on success, because it sits inside the try.
                logger.exit(110, "execute");
            }

        }
        catch (CommandException e) {
            // Failures are logged only, so the caller sees a normal return whether or not the
            // customization was deleted.
            logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION_0, e);
        }
        catch (ModelException e) {
            logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION_0, e);
        }
    }

}
