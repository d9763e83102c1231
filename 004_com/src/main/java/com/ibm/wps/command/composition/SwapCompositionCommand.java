package com.ibm.wps.command.composition;

import com.ibm.portal.content.ContentNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.CompositionCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Moves two compositions into each other's navigation position. The swap is done on their
 * LayeredContainer navigation references by a SwapComponentCommand, not on the compositions
 * themselves.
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
            iSecCompositionKey = iSecCompositionCreationCommand.getCompositionKey();
        }

        //Call the super.
        super.execute();

        //Get both compositions from the composition map.
        Composition compositionOne = (Composition) iCompositionMap.get(iCompositionMap.getCorrectCompositionID(iCompositionKey));
        // Both keys are mapped through getCorrectCompositionID before lookup, so the compositions
        // come from the same map entries that other commands on this map use.
        Composition compositionTwo = (Composition) iCompositionMap.get(iCompositionMap.getCorrectCompositionID(iSecCompositionKey));

        if (compositionOne == null){
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"SwapCompositionCommand.execute",ObjectIDUtils.dump(iCompositionKey)});
        }
        if (compositionTwo == null){
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"SwapCompositionCommand.execute",ObjectIDUtils.dump(iSecCompositionKey)});
        }

        //Now, make sure we are swaping within the same folder. We do that only if parent exists.
        if (compositionOne.getInstance().getContentParentObjectID() != null
                && !compositionOne.getInstance().getContentParentObjectID().equals(compositionTwo.getInstance().getContentParentObjectID()))
        {
            // The same-folder rule applies only when the first composition has a content parent.
            // If it has none, the second composition's parent is never compared.
            throwParameterException(FrameworkCommandMessages.SWPINPAR_3, new Object[]{"SwapCompositionCommand.execute", ObjectIDUtils.dump(iCompositionKey), ObjectIDUtils.dump(iSecCompositionKey)});
        }


        //Get the first layeredContainer.
        LayeredContainer lcOne = (LayeredContainer) compositionOne.getNavigationReference();

        //Get the second layeredContainer as a separate object.
        LayeredContainer lcTwo = (LayeredContainer) compositionTwo.getNavigationReference();

        //If navigation object is null, throw exception.
        if (lcOne == null){
            throwCommandFailedException(FrameworkCommandMessages.SWPNONN_3, new Object[]{"SwapCompositionCommand.execute", ObjectIDUtils.dump(iCompositionKey), ((Principal) getUser()).getId()});
        }
        //If navigation object is null, throw exception.
        if (lcTwo == null){
            throwCommandFailedException(FrameworkCommandMessages.SWPNONN_3, new Object[]{"SwapCompositionCommand.execute", ObjectIDUtils.dump(iSecCompositionKey), ((Principal) getUser()).getId()});
        }

        //Now, get the composition to set up the swap component command.
        Composition navcomposition = lcOne.getComposition();

        //Set up the swap component command.
        SwapComponentCommand cmd = new SwapComponentCommand();
        //First set the user, the model context and the composition Map.
        cmd.setUser(getUser());
        // The sub-command gets this command's user, model context and composition map, so its swap
        // acts on the same compositions that were looked up above.
        cmd.setModelContext(iModelContext);
        cmd.setCompositionMap(iCompositionMap);
        //Then set the composition (what composition shall be used as input).
        cmd.setComposition(navcomposition);
        //Set the NAV_ITEM who is the component.
        cmd.setComponent(ObjectKey.getObjectKey(lcOne.getID()));
        //Set the second component.
        cmd.setSecondComponent(ObjectKey.getObjectKey(lcTwo.getID()));
        //Afterwards execute it.
        cmd.execute();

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
