package com.ibm.sdcommons.err;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common assertion API.
 * 
 **/
public final class Assert
{   
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
        "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(Assert.class);

    
    /**
     * Asserts a parameter value is not null. If the value is 
     * null, an IllegalArgumentException is raised.
     * @param value The value to check.
     * @param name The name of the parameter being checked.
     * @param insert A constant identifying why null value is not acceptable.
     * @param source the object reference making the assertion.
     **/
    public static void isNotNull( Object source, String name, String insert, 
                                  Object value)
    throws IllegalArgumentException
    {
        // The message has the form "[ <class of source> <name> ] (<insert>)".
        if( value == null ) 
            throwIllegalArgumentException( source, name, insert);
    }
    
    /**
     * Asserts a parameter value is not null or empty. If the value is 
     * null or zero length, an IllegalArgumentException is raised.
     * @param value The value to check.
     * @param name The name of the parameter being checked.
     * @param insert A constant identifying why null value is not acceptable.
     * @param source the object reference making the assertion.
     **/
    public static void isNotNullOrEmpty( Object source, String name,
                                         String insert, String value)
    throws IllegalArgumentException
    {
        // The null check comes first so the length call below never sees null.
        isNotNull( source, name, insert, value);
        
        if( value.length() == 0 ) 
            throwIllegalArgumentException( source, name, insert);
    }
    
    /**
     * Asserts a parameter value is Serializable. If the value is 
     * not Serializable, an IllegalArgumentException is raised.
     * @param value The value to check.
     * @param name The name of the parameter being checked.
     * @param insert A constant identifying why the value is not acceptable.
     * @param source the object reference making the assertion.
     **/
    public static void isSerializable( Object source, String name, 
                                       String insert, Object value)
    {
        // A null value also fails, since instanceof is false for null.
        if(! ( value instanceof Serializable ))
            throwIllegalArgumentException( source, name, insert); 
    }
    
    /**
     * Throws an IllegalArgumentException.
     * @param source the object reference making the assertion.
     * @param name The name of the parameter being checked.
     * @param insert A constant identifying why the value is not acceptable.
     **/ 
    public static void throwIllegalArgumentException( Object source, 
                                                      String name,
                                                      String insert)
    throws IllegalArgumentException
    {
        // The message uses source's runtime class, so source must not be null; a null source
        // raises NullPointerException instead. Example: a source of class com.x.Foo, name "key"
        // and insert "NULL" give "[ com.x.Foo key ] (NULL)".
        throwIllegalArgumentException( source.getClass(), name, insert); 
    }
    
    /**
     * Throws an IllegalArgumentException.
     * @param clazz the class making the assertion.
     * @param name The name of the parameter being checked.
     * @param insert A constant identifying why the value is not acceptable.
     **/ 
    public static void throwIllegalArgumentException( Class clazz,
                                                      String name,
                                                      String insert)
    throws IllegalArgumentException
    {
        // A null name or insert appears as the text "null" through string concatenation.
        throw new IllegalArgumentException("[ " + clazz.getName() + " " + name +
                                           " ] (" + insert + ")");
    }
   
}
