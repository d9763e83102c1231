package com.ibm.wps.command.composition;

import com.ibm.portal.content.ContentNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.CompositionCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Moves two compositions into each other's navigation position: the sibling pages swap their
 * ordinals.
 */
public class SwapCompositionCommand extends AbstractCompositionCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //Local declarations.
    protected ObjectKey iSecCompositionKey = null;
    protected CompositionCreationCommand iSecCompositionCreationCommand = null;

    private static final Logger trcLog = LogManager.getLogManager().getLogger(SwapCompositionCommand.class);

    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        // Either the key or the creation command is enough to run. When both are set, the creation
        // command wins, because execute replaces the key with the one it yields.
        boolean thisClassValue = (iSecCompositionKey != null || iSecCompositionCreationCommand != null);
        return (superValue && thisClassValue);
    }

    public void reset()
    {
        super.reset();
    }

    public void setSecondComposition(ObjectKey key)
    {
        iSecCompositionKey = key;
    }

    /**
     * Set the second composition in this command, the second composition is swaped with the standard composition.
     * @param aComposition the <I>second</I> composition.
    */
    public void setSecondComposition(ContentNode aComposition)
    {
        iSecCompositionKey = ObjectKey.getObjectKey(aComposition.getObjectID());
    }


    public void setSecondComposition(CompositionCreationCommand command)
    {
        iSecCompositionCreationCommand = command;
    }

    public void execute() throws CommandException
    {
        if (trcLog.isLogging(111))
        {
            trcLog.entry(111, "SwapCompositionCommand.execute");
            trcLog.text(111, "SwapCompositionCommand.execute", "SecondComposition= {0}", new Object[]{ObjectIDUtils.dump(iSecCompositionKey)});
        }

        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"SwapCompositionCommand.execute"});
        }
        if (iSecCompositionCreationCommand != null){
            // The key is read from the creation command only here, so this command can be set up
            // before the creation command has run. Any key given through
            // setSecondComposition(ObjectKey) or setSecondComposition(ContentNode) is overwritten.
            iSecCompositionKey = ObjectKey.getObjectKey(iSecCompositionCreationCommand.getCompositionID());
        }

        //Call the super.
        super.execute();

        //Get both compositions (pages) from the data store.
        PageInstance compositionOne = getPageInstance(iCompositionKey);
        PageInstance compositionTwo = getPageInstance(iSecCompositionKey.getObjectID());

        if (compositionOne == null){
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"SwapCompositionCommand.execute",ObjectIDUtils.dump(iCompositionKey)});
        }
        if (compositionTwo == null){
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"SwapCompositionCommand.execute",ObjectIDUtils.dump(iSecCompositionKey)});
        }

        //Now, make sure we are swaping within the same folder. We do that only if parent exists.
        if (compositionOne.getContentParentObjectID() != null
                && !compositionOne.getContentParentObjectID().equals(compositionTwo.getContentParentObjectID()))
        {
            // The same-folder rule applies only when the first composition has a content parent.
            // If it has none, the second composition's parent is never compared.
            throwParameterException(FrameworkCommandMessages.SWPINPAR_3, new Object[]{"SwapCompositionCommand.execute", ObjectIDUtils.dump(iCompositionKey), ObjectIDUtils.dump(iSecCompositionKey)});
        }


        // The built content model orders the children of a page by their ordinals: the two pages
        // swap them. Moving pages under a parent modifies that parent.
        if (!hasModifyPermission(compositionOne.getContentParentObjectID()))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[]{"SwapCompositionCommand.execute", getUser().getID(), ObjectIDUtils.dump(compositionOne.getContentParentObjectID()), ""});
        }
        int ordinal = compositionOne.getOrdinal();
        compositionOne.setOrdinal(compositionTwo.getOrdinal());
        compositionTwo.setOrdinal(ordinal);
        try
        {
            compositionOne.store();
            compositionTwo.store();
        }
        catch (Exception e)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"SwapCompositionCommand.execute"}, e);
        }

        //If no exception has been raised we can claim success.
        commandStatus = 1;

        //Finally, mark the composition modified.
        listener.contentModified(getUser(), compositionOne.getObjectID());

        //Exit trc.
        if (trcLog.isLogging(111))
        {
            trcLog.exit(111, "SwapCompositionCommand.execute");
        }
    }
}
