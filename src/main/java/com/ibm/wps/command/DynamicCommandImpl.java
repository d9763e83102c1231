package com.ibm.wps.command;

import java.lang.reflect.InvocationTargetException;

/**
 * Dynamic Command implementation. Wraps an <code>AbstractCommand</code> created
 * from a class name and delegates to it; attributes are accessed through the
 * wrapped command's getter and setter methods by reflection.
 */
public class DynamicCommandImpl implements DynamicCommand {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Only the String constructor sets this, and the no-argument constructor always throws. So
     * every instance that exists holds a created command for the methods below to delegate to.
     */
    private AbstractCommand iCommand;

    /**
     * Sets an attribute in the structure.
     * @param strAttribName java.lang.String the name of the attribute
     * @param objValue Object the object to set
     * @exception CommandException Unable to invoke the method
     */
    public void setCmdAttribute(String strAttribName, Object objValue) throws CommandException {
        // The setter is looked up by the value's runtime class. A null value therefore throws
        // NullPointerException here, and getMethod needs an exact type match. A setter taking int
        // needs the three-argument form with Integer.TYPE, because Integer.class will not match.
        setCmdAttribute(strAttribName, objValue, objValue.getClass());
    }

    /**
     * Sets an attribute in the structure by calling the setter "set" + name.
     * @param strAttribName java.lang.String the name of the attribute
     * @param objValue Object the object to set
     * @param atributeClazz the Class object for the object to set.
     * @exception CommandException Unable to invoke the method
     */
    public void setCmdAttribute(String strAttribName, Object objValue, Class atributeClazz) throws CommandException {
        try {
            // The name is appended as given, so "Name" finds setName. getMethod only finds public
            // methods, including inherited ones.
            iCommand.getClass().getMethod("set" + strAttribName, new Class[] { atributeClazz }).invoke(iCommand, new Object[] { objValue });
        } catch (NoSuchMethodException meException) {
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, meException);
        } catch (IllegalAccessException ilaException) {
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, ilaException);
        } catch (InvocationTargetException ivaException) {
            // Reports the exception thrown by the setter itself rather than the reflection wrapper
            // around it.
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, ivaException.getTargetException());
        }
    }

    /**
     * Gets an attribute in the structure by calling the getter "get" + name.
     * @param strAttribName java.lang.String the name of the attribute
     * @exception CommandException Unable to invoke the method
     */
    public Object getCmdAttribute(String strAttribName) throws CommandException {
        try {
            // The getter must be public and take no arguments. A primitive result comes back
            // boxed.
            return iCommand.getClass().getMethod("get" + strAttribName, new Class[0]).invoke(iCommand, new Object[0]);
        } catch (NoSuchMethodException meException) {
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, meException);
        } catch (IllegalAccessException ilaException) {
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, ilaException);
        } catch (InvocationTargetException ivaException) {
            iCommand.throwCommandException(CommandMessages.EXCEPTION_0, ivaException.getTargetException());
        }
        // Needed because, to the compiler, the throwCommandException calls may return normally. In
        // that case the method returns null.
        return null;
    }

    /**
     * Creates the wrapped command by instantiating the named class.
     */
    public DynamicCommandImpl(String strClassLongname) throws CommandException {
        try {
            // The named class needs an accessible no-argument constructor. A class that does not
            // extend AbstractCommand causes an uncaught ClassCastException.
            iCommand = (AbstractCommand)Class.forName(strClassLongname).newInstance();
        } catch (InstantiationException inException) {
            // Thrown directly because there is no wrapped command yet whose throwCommandException
            // could be called.
            throw new CommandFailedException(CommandMessages.EXCEPTION_0, inException);
        } catch (IllegalAccessException ilaException) {
            throw new CommandFailedException(CommandMessages.EXCEPTION_0, ilaException);
        } catch (ClassNotFoundException clnfException) {
            throw new CommandFailedException(CommandMessages.EXCEPTION_0, clnfException);
        }
    }

    /**
     * Not supported; always throws <code>IllegalArgumentException</code>.
     */
    public DynamicCommandImpl() {
        // Blocks creation without a class name, so no instance exists without a wrapped command.
        throw new IllegalArgumentException("DynamicCommandImpl<init>: default constructor not allowed");
    }

    /**
     * Execute the command.
     */
    public void execute() throws CommandException {
        // All Command methods delegate, so the execution state lives in the wrapped command.
        iCommand.execute();
    }

    /**
     * @return the last occurred exception of the command or null;
     */
    public CommandException getException() {
        return iCommand.getException();
    }

    /**
     * @return the execute status of the wrapped command.
     */
    public int getExecuteStatus() {
        return iCommand.getExecuteStatus();
    }

    /**
     * @return <code>true</code> if all compulsory attributes are bound and are
     * ready to be executed.
     */
    public boolean isReadyToCallExecute() {
        return iCommand.isReadyToCallExecute();
    }

    /**
     * Resets this command to the state it has directly after constuction.
     */
    public void reset() {
        iCommand.reset();
    }
}
