package com.ibm.wps.scripting.cmdifce;

import com.ibm.portal.puma.User;

import java.io.Serializable;

/**
 * Base class for all access commands.
 * The execution status of a command is defined as:
 * not ready - isReadyToCallExecute() false,
 * ready - isReadyToCallExecute() true && getExecuteStatus() CMD_UNDEFINED
 * completed - getExecuteStatus() CMD_OK,
 * failed - getExecuteStatus() CMD_ERROR,
 * <br>
 * A command is reset to the not ready execution status by calling reset().
 * After setting the mandatory command arguments the execution status will
 * change to ready automatically.
 * <br>
 */
public interface Command extends Serializable
{
    /**
     * Command definition, which is not executed or its executed state is indeterminate
     */
    int CMD_UNDEFINED = 0;
    /**
     * Command definition, which is executed successfully
     */
    int CMD_OK        = 1;
    /**
     * Command definition, which is executed with an error
     */
    int CMD_ERROR     = 2;

    /**
     * Executes the command
     */
    void execute() throws Exception;
    /**
     * Gets the execution status of the command
     * @return one of the 3 definitions
     */
    int getExecuteStatus();
    /**
     * Gets the readiness status for execution
     * @return true, if ready to execute
     * false, if some data is missing
     */
    boolean isReadyToCallExecute();
    /**
     * Resets the command
     */
    void reset();
    /**
     * sets user credential
     * @param aUser user to be used
     */
    void setUser(final User aUser);
}
