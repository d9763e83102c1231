/*
 * Maps command names to IServletCommand classes read from a properties stream, then builds a new
 * command object on each request. The constructor loads the properties, resolves each class name,
 * checks that the class implements IServletCommand and registers it through put.
 * createServletCommand looks the name up through get and instantiates the class with its
 * no-argument constructor. The Hashtable is created on the first put, so it stays null when
 * nothing registers and every lookup then fails.
 */
package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Decouples the construction of the commands from the servlet so that
 * additional commands can be added.
 */
public class ServletCommandFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final static Logger log = LogFactory
	    .getLog(com.ibm.websphere.personalization.servlet.command.ServletCommandFactory.class);

    private Map _commandMap = null;

    /**
     * Constructor.
     * 
     * @param commandStream
     *            the stream for reading the command.properties definition
     */
    public ServletCommandFactory(InputStream commandStream) {

	Properties propCommands = new Properties();

	try {
	    // A null stream leaves the properties empty, so no commands are registered and every
	    // createServletCommand call throws.
	    if (commandStream != null) {
		propCommands.load(commandStream);
	    }

	} catch (IOException e) {
	    // A read failure is only logged at debug level and construction continues, so the failure
	    // later shows up as unrecognised commands.
	    log.debug("ServletCommandFactory", "Unable to load command.properties", e);
	}

	Iterator keys = propCommands.keySet().iterator();
	Class commandClass = null;

	while (keys.hasNext()) {
	    String command = (String) keys.next();
	    String commandClassName = propCommands.getProperty(command);

	    try {
		commandClass = Class.forName(commandClassName);

		// This ClassCastException is not caught by the handler below, so one entry that does not
		// implement IServletCommand aborts the whole constructor. A missing class, by contrast, is
		// only logged and skipped.
		if (!IServletCommand.class.isAssignableFrom(commandClass)) {
		    throw new ClassCastException("The command class "
			    + commandClassName
			    + " does not implement IServletCommand");
		}

		put(command, commandClass);

	    } catch (ClassNotFoundException e) {
		log.debug("ServletCommandFactory", "Unable to load command "
			+ command, e);
	    }

	}

    }

    protected void put(String command, Class commandClass) {
	if (_commandMap == null) {
	    _commandMap = new Hashtable();
	}

	_commandMap.put(command, commandClass);
    }

    protected Class get(String command) {
	// Hashtable.get throws NullPointerException on a null key, so this check is needed for a
	// request without a command parameter.
	if (command == null || _commandMap == null)
	    return null;

	return (Class) _commandMap.get(command);
    }

    /**
     * Create the corresponding command implementation from the parameter passed
     * on the request
     * 
     * @param commandParam
     *            the String value of the command parameter
     * @return an instance of the command implementation
     * @throws CommandNotRecognizedException
     */
    public IServletCommand createServletCommand(String commandParam) throws CommandNotRecognizedException {
	if (log.isEntryExitEnabled())
	    log.entering(ServletCommandFactory.class.getName(), "createServletCommand",
		    new Object[] { commandParam });

	IServletCommand command = null;

	Class commandClass = get(commandParam);

	if (commandClass != null) {
	    try {
		// The class needs an accessible no-argument constructor. Any exception raised while
		// instantiating it is rethrown wrapped in CommandNotRecognizedException.
		command = (IServletCommand) commandClass.newInstance();
	    } catch (Exception e) {
		throw new CommandNotRecognizedException(e);
	    }

	} else {
	    // An unknown or null name is reported with the name itself as the error key.
	    throw new CommandNotRecognizedException(commandParam);
	}

	if (log.isEntryExitEnabled())
	    log.exiting(ServletCommandFactory.class.getName(), "createServletCommand", command);

	return command;

    }

}
