/*
 * Forwards every operation to a QueryCustomActionSetsCommand from the env sub-package. Readiness,
 * execution, status, exception, acting user, result and reset all go to that delegate, so the
 * state inherited from AbstractAccessControlCommand is not consulted for them. Each constructor
 * creates its own delegate; the params Map given to the first constructor reaches only the
 * superclass, not the delegate.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.command.CommandException;

import java.util.Collection;
import java.util.Map;

/**
 *
 * This command is used to obtain all custom action sets available in the
 * system. It delegates all operations to a corresponding command from the
 * env sub-package.
 * 
 */
public class QueryCustomActionSetsCommand extends AbstractAccessControlCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Created in both constructors and never replaced, so every forwarded call reaches the same
     * instance.
     */
    private com.ibm.wps.command.ac.env.QueryCustomActionSetsCommand actionSetCmd = null;

    /**  @see super */
    public QueryCustomActionSetsCommand(Map params) throws AuthorizationException
    {
        super(params);
        actionSetCmd = new com.ibm.wps.command.ac.env.QueryCustomActionSetsCommand();
    }

    /**  @see super */
    public QueryCustomActionSetsCommand()
    {
        super();
        actionSetCmd = new com.ibm.wps.command.ac.env.QueryCustomActionSetsCommand();
    }

    public boolean isReadyToCallExecute()
    {
        return actionSetCmd.isReadyToCallExecute();
    }

    public void execute() throws CommandException
    {
        actionSetCmd.execute();
    }

    @Override
    public int getExecuteStatus()
    {
        // Status comes from the delegate, since only the delegate's execute changes it.
        return actionSetCmd.getExecuteStatus();
    }

    @Override
    public CommandException getException()
    {
        return actionSetCmd.getException();
    }

    @Override
    public void setUser(ACPrincipal invokingUser)
    {
        actionSetCmd.setUser(invokingUser);
    }


    @Override
    public void setUser(User invokingUser)
    {
        actionSetCmd.setUser(invokingUser);
    }

    public Collection<ActionSet> getCustomActionSets()
    {
        return actionSetCmd.getCustomActionSets();
    }

    @Override
    public void reset()
    {
        // Only the delegate is reset; super.reset is not called here.
        actionSetCmd.reset();
    }

}
