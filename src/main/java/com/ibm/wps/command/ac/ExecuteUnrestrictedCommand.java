/*
 * Runs a caller-supplied PrivilegedExceptionAction through the unrestricted access facility of the
 * access control lookup. The run can use a given access level and can hold back cache clearing.
 * Callers set the action, call execute, then read getResult, or getCausingException after a
 * failure. Unlike the other commands it needs no acting user: the action alone makes it ready.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import java.security.PrivilegedExceptionAction;

public class ExecuteUnrestrictedCommand <T> extends AbstractAccessControlCommand {

	/**
	 * A static variable for COPYRIGHT
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
    "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - " +
    "All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";
    
    /**
	 * the logger
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(ExecuteUnrestrictedCommand.class);

    private PrivilegedExceptionAction<? extends T> action = null;
    /**
     * Assigned only on success, so after a failed run it still holds whatever it had before. reset
     * sets it back to null.
     */
    private T result = null;
    /**
     * Kept so callers can inspect the original failure after execute has rethrown it inside a
     * CommandException.
     */
    private Exception exception = null;
    private boolean holdBackCacheClear = false;
    private ActionSet unrestrictedAccessLevel;
    
    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{action, Boolean.valueOf(holdBackCacheClear)});
        }
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(action, "action");
        } else {
            try {
                // The access level and the flag are passed as set, including a null level if
                // setUnrestrictedAccessLevel was never called.
                result = AccessControlLookupManager.getAccessControlLookup().getUnrestricedAccess().run(action, holdBackCacheClear, unrestrictedAccessLevel);
                commandStatus = 1;
                if(logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (Exception e) {
                // Status 2 marks failure, as opposed to 1 for success. Any exception thrown from
                // the lookup or the run lands here.
                commandStatus = 2;
                exception = e;
                if(logger.isLogging(110)) {
                    logger.message(100, "execute", GeneralMessages.EXCEPTION_0, e);
                }
                // A Localized exception is passed as a message argument to EXCEPTION_1, while any
                // other exception goes with the argument-free EXCEPTION_0. In both cases it is
                // also handed over as the last constructor argument.
                if(e instanceof  Localized) {
                    throw new CommandException(GeneralMessages.EXCEPTION_1, new Object[]{e}, e);
                } else {
                    throw new CommandException(GeneralMessages.EXCEPTION_0, e);
                }
            }
        }
    }

    public Exception getCausingException() {
        return exception;
    }
    
    public T getResult() {
        return result;
    }

    public boolean isReadyToCallExecute() {
        if(action == null) {
            return false;
        } else {
            return true;
        }
    }

    public void reset() {
        super.reset();
        action = null;
        result = null;
        exception = null;
        holdBackCacheClear = false;
        unrestrictedAccessLevel = null;
    }

    public void setHoldBackCacheClear(boolean holdBackCacheClear) {
        this.holdBackCacheClear = holdBackCacheClear;
    }

    public void setPrivilegedExceptionAction(PrivilegedExceptionAction<? extends T> action) {
        this.action = action;
    }

    public void setUnrestrictedAccessLevel(ActionSet unrestrictedAccessLevel) {
        this.unrestrictedAccessLevel = unrestrictedAccessLevel;
    }

}
