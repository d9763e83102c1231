package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.model.content.PageInstanceProvider;

/**
 * Deletes the user's customization of a composition: the implicitly derived layer that the
 * composition commands create for a user who may personalize the page but not modify it
 * (AbstractCompositionCommand.createLayer). The engine's DeletePageCustomization command runs it.
 */
public class DeleteCompositionCustomizationCommand extends AbstractCompositionCommand
{
    public void execute() throws CommandException
    {
        if (!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] {
                DeleteCompositionCustomizationCommand.class.getSimpleName(), getMissingParameter() });
        super.execute();
        // the layout the user sees of the composition is his layer where he has one
        loadLayoutModel(iCompositionKey);
        PageInstance layer = ((PageInstanceProvider) iLayoutModel).getPageInstance();
        if (layer.isImplicit()) {
            try {
                CompositionUtil.get().cleanupCompositionTree(layer, getACUser(), (com.ibm.wps.puma.User) getUser());
            } catch (Exception ex) {
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {
                    "DeleteCompositionCustomizationCommand.execute" }, ex);
            }
        }
        commandStatus = 1;
    }
}
