package com.ibm.wps.model.factory;

import com.ibm.wps.command.Command;

/**
 * The declared exceptions are those of reflective instantiation, raised when aType cannot be
 * accessed or instantiated.
 */
public interface CommandFactory {
    
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a command object of the type specified
     * 
     * @param aType the type of command object to create
     * @return the command object
     * 
     * @throws IllegalAccessException when the underlying class or constructor cannot be accessed.
     * @throws InstantiationException when the underlying class cannot be instantiated.
     */
    Command getCommand(Class aType) throws IllegalAccessException, InstantiationException;
}
