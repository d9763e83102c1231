package com.ibm.wps.command.xml;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.DataBackendException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * An immutable class description used to instantiate objects.
 * This class uses reflection to call the appropriate constructor 
 * for each item class, and to call its createAll method, if it is
 * a top-level class.
 * For top-level classes, the item class needs a static createAll function.
 * Subclasses of ConfigItem need a constructor that has one ConfigData parameter.
 */
class ReflectionFactory extends ItemFactory {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private Class itemClass;
    private Constructor constructor;
    private Method createAllMethod;
    
    
    /**
     * Creates an instance. If the resource is a top-level resource, then
     * its item class must have a public static createAll method
     * that takes a single ConfigData argument and returns a List of ConfigItems
     * 
     * @param className
     * @param xmlName
     * @param topLevel
     * @throws XmlCommandException 
     */
    ReflectionFactory(String className, String xmlName, boolean topLevel) throws XmlCommandException {
        try {
            itemClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.CANNOT_LOAD_CLASS_2, 
              new Object[] {className, xmlName}, null, ex);
        }
        // Rejects classes that are not ConfigItem subclasses, so the cast in createItem cannot
        // fail.
        if( !(configItemClass == null ? configItemClass = loadClassByName ("com.ibm.wps.command.xml.ConfigItem") : configItemClass).isAssignableFrom(itemClass) ) {
            throw new RuntimeException("Error loading processing code for " + xmlName 
            + ": Class " + className + " must be a subclass of ConfigItem");
        }        
        try {
            // Only a public constructor taking exactly one ConfigData matches. Any lookup failure,
            // including a security check, becomes a RuntimeException that does not keep the cause.
            constructor = itemClass.getConstructor( 
                        new Class[] { configDataClass == null ? configDataClass = loadClassByName ("com.ibm.wps.command.xml.ConfigData") : configDataClass});
        } catch (Throwable ex) {
            throw new RuntimeException("Class " + className 
              + " does not declare an appropriate constructor." );
        }
        
        if (topLevel) {
            try {
                // getMethod finds only public methods, inherited ones included.
                createAllMethod = itemClass.getMethod( "createAll", new Class[] {configDataClass == null ? configDataClass = loadClassByName ("com.ibm.wps.command.xml.ConfigData") : configDataClass});
                // The RuntimeException for a non-static method is caught below and rewrapped.
                // Callers therefore see XmlCommandException both for a missing createAll and for a
                // non-static one.
                if ((createAllMethod.getModifiers() & Modifier.STATIC) == 0)
                    throw new RuntimeException("Class " + className
                      + " does not declare a createAll method");
            } catch (Throwable ex) {
                throw new XmlCommandException(
                  XmlCommandMessages.CANNOT_LOAD_CLASS_2, 
                  new Object[] {className, xmlName}, null, ex);
            }
        }
    }

    
    /**
     * Creates an item given by this factory's resource name.
     * @throws XmlCommandException
     */
    public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
        // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException and are
        // kept as the cause. Instantiation and access failures produce the same message.
        try {
            return (ConfigItem)constructor.newInstance( new Object[] {configData});
        } 
        catch (InvocationTargetException ex) {  // this is thrown when reflection encapsulates an error
            throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, 
                    new Object[] {getItemXmlName()}, null, ex);
        }
        catch (Throwable ex) {
            throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, 
                    new Object[] {getItemXmlName()}, null, ex);
        }
    }
    
    
    /**
     * Creates the initial object set for all top-level entities 
     * @throws XmlCommandException 
     */
    public List createAllItems(ConfigData configData) 
      throws XmlCommandException, CommandException, DataBackendException {
      
        // For a factory that is not top-level, createAllMethod is null. The inherited method
        // throws IllegalStateException, so invoke is never reached.
        if (!isTopLevel())
            super.createAllItems(configData);
          // throws IllegalStateException
          
        try {
            // A null receiver is valid because the constructor checked that createAll is static.
            return (List) createAllMethod.invoke( null, new Object[] {configData});
        } 
        catch (InvocationTargetException ex) {
            // CommandException and DataBackendException from createAll are rethrown unwrapped so
            // callers can handle them by type. Anything else becomes CANNOT_CREATE_ITEM_1.
            Throwable targetEx = ex.getTargetException();
            if (targetEx instanceof CommandException)
                throw (CommandException) targetEx;
            if (targetEx instanceof DataBackendException)
                throw (DataBackendException) targetEx;
            throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, 
                    new Object[] {getItemXmlName()}, null, ex);
        }
        catch (Throwable ex) {
            throw new XmlCommandException( XmlCommandMessages.CANNOT_CREATE_ITEM_1, 
                    new Object[] {getItemXmlName()}, null, ex);
        }
    }
 
    static Class configDataClass;
    static Class configItemClass;
    


    static Class loadClassByName (String className)
    {
    	Class ret = null;
    	try { ret = Class.forName (className); }
    	catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    	return ret;
    }

}
