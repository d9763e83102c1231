/*
 * Hands every operation to a com.ibm.wps.command.ac.env.QueryActionSetCommand created in the
 * constructor, so all parameters, results, status and errors live in that one inner instance. Each
 * setter forwards to it, execute runs it, and the status, exception, exists and result getters
 * read from it. The fields inherited from the superclass do not hold this command's state.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Locale;

/** This Command is used to query for only a single ActionSet.
 * It's basically a wrapper for the environmental command.
 */
public class QueryActionSetCommand extends AbstractAccessControlQueryCommand {
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryActionSetCommand.class);
    /**
     * Created once for each outer instance and never replaced; reset reuses the same object.
     */
    private com.ibm.wps.command.ac.env.QueryActionSetCommand actionSetCmd = null;

    public QueryActionSetCommand() {
        actionSetCmd = new com.ibm.wps.command.ac.env.QueryActionSetCommand();
    }

    public boolean isReadyToCallExecute() {
        // Since this always returns true, callers cannot use it to detect missing parameters
        // before execute.
        return true;    // Checks will be done by the wrapped command
    }

    public void execute() throws CommandException {
       actionSetCmd.execute();
    }
    @Override
    public int getExecuteStatus() {
        return actionSetCmd.getExecuteStatus();
    }
    @Override
    public CommandException getException() {
        return actionSetCmd.getException();
    }
    @Override
    public void setUser(ACPrincipal acPrincipal) {
        actionSetCmd.setUser(acPrincipal);
    }
    @Override
    public void setUser(User user) {
        actionSetCmd.setUser(user);
    }
    @Override
    public boolean exists() {
        return actionSetCmd.exists();
    }
    public void setActionSet(ObjectID actionSetID) {
        actionSetCmd.setActionSet(actionSetID);
    }
    public void setActionSet(String actionSetName) {
        actionSetCmd.setActionSet(actionSetName);
    }
    public void setActionSet(ActionSet actionSet) {
        actionSetCmd.setActionSet(actionSet);
    }
    public void setLocale(Locale locale) {
        actionSetCmd.setLocale(locale);
    }
    /**
     * The title, description, action set and resource types are all read from the inner command,
     * so they reflect its last execute.
     */
    public String getLocalizedTitle() {
        return actionSetCmd.getLocalizedTitle();
    }
    public String getLocalizedDescription() {
        return actionSetCmd.getLocalizedDescription();
    }
    public ActionSet getActionSet() {
        return actionSetCmd.getActionSet();
    }
    public Collection getApplicableResourceTypes() {
        return actionSetCmd.getApplicableResourceTypes();
    }
    @Override
    public void reset() {
        // Resets only the inner command, which holds all of this command's state.
        actionSetCmd.reset();
    }
}
