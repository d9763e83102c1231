/*
 * Runs a list of commands as one Command and forwards execute, reset, undo, status and readiness
 * to each entry in list order. The list is held by reference, and each method that walks it
 * returns early when it is null. A CommandException from execute or undo is stored in
 * lastException and rethrown, so later entries are not reached.
 */
package com.ibm.wps.command;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The command sequence class can be used to hold a list of commands for sequential execution.
 *
 */
public class CommandSequence implements Command {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private CommandException lastException = null;
	/**
	 * Returned and replaced by reference, so edits made through getCommandList change what runs.
	 */
	private ArrayList commandList = new ArrayList();

	/**
	 * Commands that ran before a failure are not undone. A caller that wants rollback calls undo,
	 * which also walks forward from the first entry.
	 */
	public void execute() throws CommandException {
		lastException = null;

		if (commandList == null) {
			return;
		}

		Iterator listIterator = commandList.iterator();
		while (listIterator.hasNext()) {
			Command listCommand = (Command) listIterator.next();
			try {
				if (listCommand != null) {
					listCommand.execute();
				}
			} catch (CommandException commandE) {
				lastException = commandE;
				throw commandE;
			}
		}
	}

	public ArrayList getCommandList() {
		return commandList;
	}

	public CommandException getException() {
		return lastException;
	}

	/**
	 * Reports the highest status among non-null entries, or 0 for a null or empty list: statuses
	 * 1, 3 and 2 give 3.
	 */
	public int getExecuteStatus() {
		int bestStatus = 0;

		if (commandList == null) {
			return bestStatus;
		}

		Iterator listIterator = commandList.iterator();
		while (listIterator.hasNext()) {
			Command listCommand = (Command) listIterator.next();
			if ((listCommand != null) && (listCommand.getExecuteStatus() > bestStatus)) {
				bestStatus = listCommand.getExecuteStatus();
			}
		}

		return bestStatus;
	}

	/**
	 * An empty list counts as ready. A null list or any null entry gives false, even though
	 * execute would skip that entry.
	 */
	public boolean isReadyToCallExecute() {
		if (commandList == null) {
			return false;
		}

		Iterator listIterator = commandList.iterator();
		while (listIterator.hasNext()) {
			Command listCommand = (Command) listIterator.next();
			if ((listCommand == null) || (!listCommand.isReadyToCallExecute())) {
				return false;
			}
		}

		return true;
	}

	public void reset() {
		lastException = null;

		if (commandList == null) {
			return;
		}

		Iterator listIterator = commandList.iterator();
		while (listIterator.hasNext()) {
			Command listCommand = (Command) listIterator.next();
			if (listCommand != null) {
				listCommand.reset();
			}
		}
	}

	public void setCommandList(ArrayList newCommandList) {
		this.commandList = newCommandList;
	}

	/**
	 * This method issues an <code>undo</code> call to all of the <code>Command</code>
	 * objects in the command list which are <code>CompensableCommand</code> objects.
	 * Processing stops at the first <code>null</code> entry.
	 *
	 */

	public void undo() throws CommandException {
		if (commandList == null) {
			return;
		}

		// Undo stops silently at the first null entry, while execute and reset skip null entries.
		Iterator listIterator = commandList.iterator();
		while (listIterator.hasNext()) {
			Command listCommand = (Command) listIterator.next();
			try {
				if (listCommand == null) {
					return;
				}

				if (listCommand instanceof CompensableCommand) {
					((CompensableCommand) listCommand).undo();
				}
			} catch (CommandException commandE) {
				lastException = commandE;
				throw commandE;
			}
		}
	}

    public void addCommand(Command command) throws CommandException {
		if (command == null) {
			// Rejects a null command with a CommandException that carries no command and an empty
			// description.
			throw new CommandException( (Command) null, "");
		}
		// A list set to null through setCommandList is replaced by a new empty one before the
		// command is added.
		if (commandList == null) {
			commandList = new ArrayList();
		}
		commandList.add(command);
	}
}
