package com.ibm.wps.command;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A sequence of commands which closely resembles the Composite design pattern.
 * This class implements the <code>Command</code> interface and in addition 
 * keeps a list of commands. When this command is executed the child commands
 * are executed too. The special feature of this command is that it keeps track
 * of always the last thrown exception while executing all child commands.
 * 
 * e.g. 
 * <pre>
 *      CommandSequence nestedCommand = new CommandSequence();
 *           nestedCommand.addCommand(commandX);
 *           nestedCommand.addCommand(commandY);
 *      if (nestedCommand.getException() != null) {
 *      			<i>// handle exception</i>
 *      }
 * </pre>
 */
public class CommandSequence implements Command
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/* Attributes ------------------------------------------------------ */

	private CommandException lastException     = null; // no exception yet
	/**
	 * Starts empty. setCommandList may put null here, which execute, reset, undo and
	 * getExecuteStatus treat as no commands and isReadyToCallExecute treats as not ready.
	 */
	private ArrayList       commandList      = new ArrayList();

	/* Methods --------------------------------------------------------- */

	/**
	 * Executes all child commands in sequence. The sequence will be interupted on 
	 * the first occuring exception. The exception after stopping the sequence
	 * will be stored in the exception attribute and thrown.
	 * @exception CommandException for any command exception
	 */
	public void execute() throws CommandException
	{
		// Clears the previous run's failure, so getException only reports a failure from this run.
		lastException = null;
        
        if (commandList == null) 
            return; 
        for (Iterator i = commandList.iterator(); i.hasNext();) {
            Command command = (Command)i.next();
            try {
                // Null entries are skipped here, although they make isReadyToCallExecute return
                // false and stop undo.
                if (command != null) {
                    command.execute();
                }
            } catch (CommandException ex) {
                // Stored before rethrowing so getException still reports the failure after the
                // caller catches it. Later commands are not executed, and earlier ones are not
                // undone.
                lastException = ex;
                throw ex;
            }
        }
	}

	/**
	 * Returns all commands already added.
	 * @return all commands already added
	 */
	public ArrayList getCommandList()
	{
		// Returns the live list, not a copy, so changes to it change the sequence.
		return commandList;
	}

	/**
	 * @return Returns <code>true</code> if all sub-commands are bound and are
	 * 		ready to be executed.
	 */
	public boolean isReadyToCallExecute()
	{
        if (commandList == null) 
            return false; 

        for (Iterator i = commandList.iterator(); i.hasNext();) {
            Command command = (Command)i.next();

            // A null entry means not ready, even though execute would just skip it.
            if (command == null) return false;
            if (!command.isReadyToCallExecute()) return false; 
		}
		return true;
	}


	/**
	 * Resets this command to the state it has directly after construction.
	 */
	public void reset()
	{
		lastException = null;
        
        if (commandList == null) 
            return; 

        for (Iterator i = commandList.iterator(); i.hasNext();) {
            Command command = (Command)i.next();
            if (command != null)  
                command.reset();
		}
	}

	/**
	 * Replaces the list of child commands.
	 * @param attributes the new list of child commands
	 */
	public void setCommandList(ArrayList attributes)
	{
		// The reference is kept as given and may be null.
		commandList = attributes;
	}

	/**
	 * Undo all child commands in sequence. The sequence will be interupted on
	 * the first occuring exception or the first <code>null</code> entry.
	 * The exception is stored and thrown.
	 * @exception CommandException for any command exception
	 */
	public void undo() throws CommandException
	{
        if (commandList == null)
            return; 

        for (Iterator i = commandList.iterator(); i.hasNext();) {
            Command command = (Command)i.next();
            try {
                if (command != null) {
                    // Only CompensableCommand children are undone, in the same first-to-last order
                    // as execute. Others are skipped without notice.
                    if (command instanceof CompensableCommand)
                        ((CompensableCommand)command).undo();
                } else {
                    // A null entry ends undo quietly, and the commands after it are left as they
                    // are.
                    return;
                }
            } catch (CommandException ex) {
                lastException = ex;
                throw ex;
            }
        }
	}
    
    /**
     * Add a Sub-Command to the sequence
     * 
     * @exception CommandException if Command is null
     */
    public void addCommand(Command command) throws CommandException
    {
        if (command == null) {
            // A null command is rejected with an empty message and no command attached.
            throw (new CommandException((Command)null, ""));
        }
        if (commandList == null) {
            commandList = new ArrayList();
        }
        commandList.add(command);
    }

   /**
	 * @return the last occured exception  
	 */
	public CommandException getException()
	{
		return lastException;
	}

	/**
	 * @return the maximum status of all child commands
	 */
	public int getExecuteStatus()
	{
        if (commandList == null)
            return 0;
           
        // Starts at 0, so an empty or null list gives 0. Child statuses 1, 3, 2 give 3.
        int status = 0;        

        for (Iterator i = commandList.iterator(); i.hasNext();) {
            Command command = (Command)i.next();
                if ((command != null) && (command.getExecuteStatus() > status)) {
                    status = command.getExecuteStatus();
            }
        }
		return status;
	}

}
