package com.ibm.wps.command;

import java.io.Serializable;

/**
 * Interface implemented by all commands.
 *  
 */
public interface Command extends Serializable
{

   public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Status values reported by getExecuteStatus(). Because Command extends Serializable, the
	 * non-transient fields of every implementation take part in serialization, and
	 * CommandException holds a Command reference.
	 */
	int CMD_UNDEFINED	= 0;	//shows that a command has not been executed after initialization or reset()
	int CMD_OK			= 1;	//signals a successful return of execute()
	int CMD_ERROR 		= 2;	//signals an error return of execute()
	
	/**
	 * Resets the command state.
	 */	
	public void reset();


    /**
     * Indicates whether this command is ready to run. If not all input data has been set it will return false.
     * 
     * @return boolean True if the command is ready to execute(), false otherwise.
     * 
     */
    public boolean isReadyToCallExecute ();


    /**
     * Executes the command.
     * 
     * @throws CommandException
     */
    public void execute () throws CommandException;


    /**
     * @return <code>CommandException</code> or <code>CommandFailedException</code> that occurred once,
     * or <code>null</code> if command was successful.
     */
    public CommandException getException ();


    /**
     * @return A <code>status value</code> that indicates if the command was executed with an error.
     * @see Command#CMD_UNDEFINED
     * @see Command#CMD_OK
     * @see Command#CMD_ERROR
     */
    public int getExecuteStatus ();
    
}
