/*
 * Removes parameters from a composition's page instance, either the names collected by the setters
 * or all of them when the delete-all flag is set. Callers add names with setAttributeName or
 * setAttributeList, or set the flag, and then call execute. execute checks the inputs, runs the
 * superclass step and checks modify-attributes permission. It then removes the parameters, stores
 * the page instance and notifies the listener. reset clears the names and the flag so the command
 * can be reused.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteCompositionAttributeCommand extends AbstractCompositionCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteCompositionAttributeCommand.class);
    /**
     * Names to remove. The setters only append, and only reset empties the list, so names from
     * earlier calls stay and duplicates are kept.
     */
    private ArrayList iKeyList = new ArrayList();
    /**
     * When true, execute removes every parameter and never reads iKeyList.
     */
    private boolean iDeleteAllFlag = false;

    /**
     * Java binds && before ||, so this is ready when the list is non-empty and passes
     * checkCollectionContainsStrings, or when the delete-all flag is set. In either case the
     * superclass must also be ready.
     */
    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        boolean thisClassValue = iKeyList.size() > 0 && checkCollectionContainsStrings(iKeyList) || iDeleteAllFlag;
        return superValue && thisClassValue;
    }
    /**
     * This class's fields are consulted only when the superclass reports nothing missing.
     */
    protected String getMissingParameter()
    {
        String rval = super.getMissingParameter();
        if(rval == null)
        {
            if(iKeyList.size() != 0 && checkCollectionContainsStrings(iKeyList))
            {
                if(!iDeleteAllFlag)
                    rval = "DeleteAllFlag";
            } else
            {
                rval = "AttributeList";
            }
        }
        return rval;
    }

    public void reset()
    {
        super.reset();
        iKeyList.clear();
        iDeleteAllFlag = false;
    }

    /**
     * A null name is ignored. For example, calling this twice with "a" leaves ["a", "a"] in the
     * list.
     */
    public void setAttributeName(String aName)
    {
        if(aName != null)
            iKeyList.add(aName);
    }

    /**
     * A null list is ignored. Elements are appended without checks, and execute casts each one to
     * String.
     */
    public void setAttributeList(List aList)
    {
        if(aList != null)
            iKeyList.addAll(aList);
    }
    public void setDeleteAllFlag(boolean aFlag)
    {
        iDeleteAllFlag = aFlag;
    }

    public void execute()
        throws CommandException
    {
        if(trcLog.isLogging(111))
        {
            trcLog.entry(111, "execute");
            super.traceCommandUsage(new StringBuffer("KeyList: '").append(iKeyList).append("' ;").append("deleteAllFlag: '").append(iDeleteAllFlag).append("'").toString());
        }
        if(!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2, new Object[] {
                DeleteCompositionAttributeCommand.class.getSimpleName(), getMissingParameter()
            });
        super.execute();
        // This reads iPageInstance and so runs after super.execute(). A user without
        // modify-attributes rights gets an access-rights exception before any parameter is
        // removed.
        PermissionCollection perCol = getAC().getNodePermissionFactory().getModifyAttributesPermissions(getACID(iPageInstance));
        if(!hasPermission(perCol))
        {
            if(trcLog.isLogging(111))
                trcLog.text(111, "DeleteCompositionAttributeCommand.execute", "User has no ModifyAttribute permission to composition {0}.", new Object[] {
                    ObjectIDUtils.dump(iCompositionKey)
                });
            throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] {
                DeleteCompositionAttributeCommand.class.getSimpleName(), getUser().getID(), ObjectIDUtils.dump(iCompositionKey), ""
            });
        }
        // The flag takes precedence over the list: with it set, every parameter is removed even if
        // names were also given.
        if(iDeleteAllFlag)
            iPageInstance.removeParameters();
        else
            for(Iterator it = iKeyList.iterator(); it.hasNext();)
            {
                String key = (String)it.next();
                iPageInstance.removeParameter(key);
            }
        // Removals change only the page instance until store() persists them. The listener is told
        // only after a successful store. Any exception from either call becomes a command-failed
        // exception with the original as its cause.
        try
        {
            iPageInstance.store();
            listener.modified(getUser(), iPageInstance.getObjectID());
        }
        catch(Exception ex)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] {
                "DeleteCompositionAttributeCommand.execute"
            }, ex);
        }
        // This is reached only if every earlier step returned without throwing.
        commandStatus = 1;
        if(trcLog.isLogging(111))
            trcLog.text(111, "DeleteCompositionAttributeCommand.execute", "DeleteCompositionAttributeCommand completed successfully for Composition with id {0} and user {1}", new Object[] {
                ObjectIDUtils.dump(iCompositionKey), getUser()
            });
        if(trcLog.isLogging(111))
            trcLog.exit(111, "execute");
    }
}
