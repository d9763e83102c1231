package com.ibm.wps.command;

import java.io.Serializable;

/**
 * Extends Serializable, so every field of an implementing command must itself be serializable or
 * transient for the command to be serialized. CMD_UNDEFINED is zero, so an int status field
 * without an initializer also reads as undefined.
 */
public interface Command extends Serializable {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constant for command execution status:
     * value is {@value}.<br>
     */
    public static final int CMD_UNDEFINED = 0;

    /**
     * Constant for command execution status:
     * value is {@value}.<br>
     */
    public static final int CMD_OK        = 1;

    /**
     * Constant for command execution status:
     * value is {@value}.<br>
     */
    public static final int CMD_ERROR     = 2;


     /**
      * execute will implement the command pattern.
      * As an execute method of the command pattern this method will call the
      * required implemented execute method of a derived command execute
      * interface class.
      *
      * @exception com.ibm.wps.command.CommandException
      */
    public abstract void execute() throws CommandException;

    /**
     * will return the occurred commandException of the execute Method
     * @return the occurred or null exception
     */
    public CommandException getException();

    /**
     * will return the occurred execute status
     * @return the execute status
     */
    public int getExecuteStatus();

    /**
     * isReadyToCallExecute will determine if the Command is prepared e.g:
     * if all required parameters are set.
     * Implover of this method has to return false and set an appropriated
     * commandException otherwise.
     * @return boolean
     */
    public boolean isReadyToCallExecute();

    /**
     * reset will set the execution states and execution result to default
     */
    public void reset();

}
