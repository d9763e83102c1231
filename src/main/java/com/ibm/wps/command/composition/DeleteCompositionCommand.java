/*
 * Deletes a composition by running the superclass step, checking delete-node permission and
 * refusing system compositions. It then hands the page instance to
 * CompositionUtil.cleanupCompositionTree. If the superclass reports that the descriptor is not
 * found, the command finishes normally without deleting anything. The input checks and reset add
 * nothing to the superclass behaviour.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DescriptorNotFoundException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import javax.servlet.http.HttpServletRequest;

public class DeleteCompositionCommand extends AbstractCompositionCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteCompositionCommand.class);
    private HttpServletRequest iLogRequest = null;
    private String iLogOriginator = null;

    /**
     * This adds no conditions of its own. Readiness, the missing-parameter name and reset all come
     * from the superclass.
     */
    public boolean isReadyToCallExecute()
    {
        return super.isReadyToCallExecute();
    }

    protected String getMissingParameter()
    {
        return super.getMissingParameter();
    }

    public void reset()
    {
        super.reset();
    }

    public void execute()
        throws CommandException
    {
        if(trcLog.isLogging(111))
        {
            trcLog.entry(111, "execute");
            super.traceCommandUsage("");
        }
        if(!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] {
                DeleteCompositionCommand.class.getSimpleName(), getMissingParameter()
            });
        // A DescriptorNotFoundException from the superclass means there is nothing to delete. The
        // command sets its status and returns normally, so deleting an absent composition does not
        // fail. Any other CommandException is rethrown unchanged.
        try
        {
            super.execute();
        }
        catch(CommandException e)
        {
            if(e instanceof DescriptorNotFoundException)
            {
                commandStatus = 1;
                if(trcLog.isLogging(111))
                {
                    trcLog.message(111, "AbstractCommand.throwCommandFailedException", FrameworkCommandMessages.OBJECT_NOT_FOUND_3, new Object[] {
                        "AbstractCustomizerCommand", ObjectIDUtils.dump(iCompositionKey), "PageInstance"
                    });
                    trcLog.exit(111, "execute");
                }
                return;
            } else
            {
                throw e;
            }
        }
        // Delete-node rights are checked before the system test. A user without rights gets the
        // plain permission message. A user with rights on a system composition gets the same
        // message with "SYSTEM" as its last argument.
        PermissionCollection perCol = getAC().getNodePermissionFactory().getDeleteNodePermissions(getACID(iPageInstance));
        if(!hasPermission(perCol))
            throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] {
                DeleteCompositionCommand.class.getSimpleName(), getUser().getID(), ObjectIDUtils.dump(iCompositionKey), ""
            });
        if(iPageInstance.isSystem())
            throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] {
                DeleteCompositionCommand.class.getSimpleName(), getUser().getID(), ObjectIDUtils.dump(iCompositionKey), "SYSTEM"
            });
        // Cleanup receives both the access-control user and the user cast to the puma User type.
        // Any Throwable here, including a failed cast, becomes a command-failed exception.
        // commandStatus is therefore set only when cleanup returns.
        try
        {
            iPageInstance.getParentObjectID();
            CompositionUtil cleanupUtil = CompositionUtil.get();
            cleanupUtil.cleanupCompositionTree(iPageInstance, getACUser(), (com.ibm.wps.puma.User) getUser());
            if(trcLog.isLogging(111))
                trcLog.text(111, "DeleteCompositionCommand.execute", (new StringBuffer()).append("Successfully removed composition ").append(ObjectIDUtils.dump(iCompositionKey)).toString());
            commandStatus = 1;
        }
        catch(Throwable ex)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {
                "DeleteCompositionCommand.execute"
            }, ex);
        }
        // The exit trace is written only on this path and on the not-found early return. Paths
        // that throw skip it.
        if(trcLog.isLogging(111))
            trcLog.exit(111, "execute");
    }
}
