package com.ibm.wps.command;

/**
 * A command that wraps another command and whose attributes are set and read by name.
 */
public interface DynamicCommand extends Command {
    String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Sets an attribute in the structure.
     * @param strAttribName java.lang.String the name of the attribute
     * @param objValue Object the object to set
     * @exception CommandException Unable to invoke the method
     */
    public void setCmdAttribute(String strAttribName, Object objValue) throws CommandException;

    /**
     * Sets an attribute in the structure.
     * @param strAttribName java.lang.String the name of the attribute
     * @param objValue Object the object to set
     * @param atributeClazz the Class object for the object to set.
     * @exception CommandException Unable to invoke the method
     */
    public void setCmdAttribute(String strAttribName, Object objValue, Class atributeClazz) throws CommandException;

    /**
     * Gets an attribute in the structure.
     * @param strAttribName java.lang.String the name of the attribute
     * @exception CommandException Unable to invoke the method
     */
    public Object getCmdAttribute(String strAttribName) throws CommandException;
}
