package com.ibm.wps.model.factory;

import com.ibm.wps.command.Command;

/**
 * 
 *
 * This interface describes objects that deliver {@link Command} instance,
 * given the command's java class.
 */
public interface CommandFactory {

	/**
	 * Implementations return an UnregisteredCommand, not null, for unregistered classes, and let
	 * the reflection exceptions from instantiating aCommandClass reach the caller.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Create and return an instance of the given command class
	 * @param aCommandClass command to use/instantiate
	 * @exception IllegalAccessException if the class or its nullary constructor is not accessible
	 * @exception InstantiationException if this Class represents an abstract class,
	 *                                   an interface, an array class, a primitive type,
	 *                                   or void or if the class has no nullary constructor;
	 *                                   or if the instantiation fails for some other reason.
	 * @return if a command of the given class (or a suite command) has been registered by a
	 *         service, an instance of this command class is returned. Otherwise, an
	 *         UnregisteredCommand instance is returned.
	 */
	public Command getCommand(Class aCommandClass) throws IllegalAccessException, InstantiationException;
}
