/*
 * Removes one markup from a root composition's stored instance. After the base checks pass, it
 * resolves the markup name through the markup registry, looks up the composition by key, accepts
 * only a composition that is its own root, and checks the remove-markup permission on that
 * composition's access control ID. Only then does it remove the markup, store the instance and
 * notify the listener. Callers set the markup with setMarkup before calling execute, and reset
 * clears it so the command can be reused.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;

public class RemoveMarkupCommand extends AbstractCompositionCommand
{
    private static final Logger trcLog = LogManager.getLogManager().getLogger(RemoveMarkupCommand.class);
    /**
     * Markup name to remove; null means not set, which keeps the command from being ready.
     */
    private String iMarkup = null;
    /**
     * standard check.
     *
     */
    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        // Both the superclass inputs and a non-null markup are needed; otherwise execute raises a
        // missing-parameter exception.
        boolean thisClassValue = (iMarkup != null);
        return superValue && thisClassValue;
    }

    /**
     * standard reseter.
     *
     */
    public void
    reset()
    {
        super.reset();
        iMarkup = null;
    }

    public void setMarkup(String aMarkup)
    {
        iMarkup = aMarkup;
    }

    public void execute() throws CommandException
    {
        if ( trcLog.isLogging(111))
        {
            trcLog.entry(111, "RemoveMarkupCommand.execute");
        }
        if ( trcLog.isLogging(111))
        {
            trcLog.text(111, "RemoveMarkupCommand.execute", "RemoveMarkupCommand is deprecated and should not be used anymore, use ModifyCompositionCommand.setMarkups instead.");
        }
        if ( trcLog.isLogging(111))
        {
            trcLog.text(111, "RemoveMarkupCommand.execute", "Markup: '{0}'", new Object[]{iMarkup});
        }
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.EVTD03_1, new Object[]{"RemoveMarkupCommand.execute"});
        }
        super.execute();
        MarkupDescriptor theMarkup = null;
        // Any throwable from the registry lookup is swallowed, so an unknown or failing name ends
        // in the same not-found failure below.
        try
        {
            theMarkup = MarkupRegistry.getEntry(iMarkup);
        } catch (Throwable ex)
        {
            // an unknown markup is reported below
            ;
        }
        if (theMarkup == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.ADMCCMV_1, new Object[]
            { "RemoveMarkupCommand.execute()", iMarkup });
        }
        Composition composition = iCompositionMap.get(iCompositionKey);
        if (composition == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.QACCNID_1, new Object[]
            { "RemoveMarkupCommand.execute()", iCompositionKey });
        }
        // The composition's root must have its own ID; a composition nested under another root is
        // rejected here.
        if (!composition.getRootComposition().getID().equals(composition.getID()))
        {
            throwCommandFailedException(FrameworkCommandMessages.ADMCROI_3, new Object[]
            { "RemoveMarkupCommand.execute()", iCompositionKey });
        }
        PermissionCollection perCol = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getRemoveMarkupPermissions(composition.getACID());
        if (!(hasPermission(perCol)))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.ADMCUPK_4, new Object[]
            { "RemoveMarkupCommand.execute()", getUser(), "RemoveMarkup", iCompositionKey });
        }
        try
        {
            // Remove, store and notify share one try, so an exception in any of them, including a
            // failing store, becomes a command-failed exception that carries the cause.
            composition.getInstance().removeMarkup(iMarkup);
            // save this into the database.
            composition.getInstance().store();
            // and fire the modify event.
            listener.modified(getUser(), composition.getInstance().getObjectID());
        } catch (Exception exc)
        {
            throwCommandFailedException(FrameworkCommandMessages.ADMCUCP_5, new Object[]
            { "RemoveMarkupCommand.execute()" }, exc);
        }
        // Reached only when no step above threw.
        commandStatus = 1;
        if ( trcLog.isLogging(111))
        {
            trcLog.exit(111, "RemoveMarkupCommand.execute");
        }
    }
}
