package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;

import java.util.Collection;

/**
 * Command to query the custom action sets for the given acting user.
 */
public class QueryCustomActionSetsCommand extends AbstractAccessControlCommand {
    private Collection customActionSets;

    /**
     * query custom action sets.
     */
    public void execute() throws CommandException {
        // No readiness check guards this call, so the acting user is passed as it is, even when
        // null.
        try {
            this.customActionSets = AccessControlConfig.loadCustomActionSet(this.userPrincipal);
            // On success only the status is set. This command does not call setExists.
            this.commandStatus = 1;
        } catch (AuthorizationDataException e) {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
        }
    }

    /**
     * determines whether or not {@link #execute()} method of this class
     * has enough information to do something useful or not.
     */
    public boolean isReadyToCallExecute() {
        // This always returns true, so execute runs with whatever acting user is currently set.
        return true;
    }

    /**
     * get the custom action sets loaded by {@link #execute()} method
     * @return a collection of custom action sets.
     */
    public Collection getCustomActionSets() {
        return this.customActionSets;
    }

    /**
     * resets the command to its initial state, by removing all command
     * associated parameters.
     */
    public void reset() {
        super.reset();
        this.customActionSets = null;
        // The acting user is cleared too, so it must be set again before the command is reused.
        this.userPrincipal = null;
    }
}
