package com.ibm.sdcommons.err;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assert Class
 *
 * This Class using for make checks of involved parameters
 * and throws exceptions in case of problems
 */
public final class Assert {
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(Assert.class);

    /**
     * isNotNull()
     *
     *    Asserts that a provided object has a value
     *    (that it is not null). Throws IllegalArgumentException
     *    if it is null.
     *
     * @param  obj   Object consumer for exception
     * @param  label String label for inclusion in exception message
     * @param  why   String detailed message of why arg is required
     * @param  arg   Object argument to be tested for nullity
     * @throws IllegalArgumentException
     */
    public static void isNotNull(Object obj, String label, String why,
                                 Object arg) throws IllegalArgumentException {
        // Only null fails; empty strings and other values pass.
        if (arg == null) {
            throwIllegalArgumentException(obj, label, why);
        }
    }

    /**
     * isNotNullOrEmpty()
     *
     *    Asserts that a provided string object has a value
     *    (that it is not null or empty). Throws IllegalArgumentException
     *    if it is null or is empty (length zero).
     *
     * @param  obj   Object consumer for exception
     * @param  label String label for inclusion in exception message
     * @param  why   String detailed message of why arg is required
     * @param  arg   String argument to be tested for nullity and zero length
     * @throws IllegalArgumentException
     */
    public static void isNotNullOrEmpty(Object obj, String label, String why,
                                        String arg) throws IllegalArgumentException {
        // The null check must come first. The throw helper never returns normally, so length()
        // below is only reached for a non-null arg.
        Assert.isNotNull(obj, label, why, arg);
        if (arg.length() == 0) {
            throwIllegalArgumentException(obj, label, why);
        }
    }

    /**
     * isSerializable()
     *
     *    Asserts that a provided arg object is an instance of the
     *    Serializable interface. Throws IllegalArgumentException
     *    if it is not.
     *
     * @param  obj   Object consumer for exception
     * @param  label String label for inclusion in exception message
     * @param  why   String detailed message of why arg is required
     * @param  arg   Object argument to be tested for serializability
     */
    public static void isSerializable(Object obj, String label, String why,
                                      Object arg) {
        // instanceof is false for null, so a null arg fails this check as well.
        if (!(arg instanceof Serializable)) {
            throwIllegalArgumentException(obj, label, why);
        }
    }

    /**
     * throwIllegalArgumentException()
     *
     *    Throws IllegalArgumentException given
     *    the calling Object, consumer, and detail
     *    reason for failing.
     *
     * @param  obj   Object consumer for exception
     * @param  label String label for inclusion in exception message
     * @param  why   String detailed message of why arg is required
     *
     * @throws IllegalArgumentException
     */

    public static void throwIllegalArgumentException(Object obj, String label,
            String why)
    throws IllegalArgumentException {
        // obj must be non-null, or getClass raises NullPointerException instead of the intended
        // exception. The message names obj's runtime class, which may be a subclass of the caller.
        throwIllegalArgumentException(obj.getClass(), label, why);
    }

    /**
     * throwIllegalArgumentException()
     *
     *    Throws IllegalArgumentException
     *    given the class, clazz, the label, consumer name,
     *    and a reason for failing.  By allowing the
     *    class to be passed in, this allows this exception
     *    to be thrown when the caller is static.
     *
     * @param  clazz Class consumer for exception
     * @param  label String label for inclusion in exception message
     * @param  why   String detailed message of why arg is required
     *
     * @throws IllegalArgumentException
     */
    public static void throwIllegalArgumentException(Class clazz, String label, 
                                                     String why)
    throws IllegalArgumentException {
        // Message format is "[ <class> <label> ] (<why>)". For example, class a.Foo, label "name"
        // and why "required" give "[ a.Foo name ] (required)". A null label or why appears as the
        // text "null".
        StringBuffer sb = new StringBuffer();
        sb.append("[ ");
        sb.append(clazz.getName());
        sb.append(" ");
        sb.append(label);
        sb.append(" ] ");
        sb.append("(");
        sb.append(why);
        sb.append(")");
        // Always throws; this method never returns normally.
        throw new IllegalArgumentException(sb.toString());
    }

}
