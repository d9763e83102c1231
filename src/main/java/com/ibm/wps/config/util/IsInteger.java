package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;

/**
 * A task used by plugin for doing not checks. Sets a property to "true" if the
 * value parses as an integer.
 * Value is a String. If either value is null or the property is not
 * specified, throws a BuildException. If value is integer, then set the given property to true.
 */
public class IsInteger extends org.apache.tools.ant.Task {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    /** The value to check */
    private String value;

    /** The property to set if the comparison evaluates to true. */
    private String property;

    /**
     *  Set the value to compare
     *  @param newValue the value to check
     */
    public void setValue(String newValue) {
        value = newValue;
    }

    /**
     *  Set the value of the property to set to true if the comparison
     *  evaluates to true
     *  @param newProperty the name of the property to set.
     */
    public void setProperty(String newProperty) {
        property = newProperty;
    }

    /**
     *  Actually "run" the IsInteger task for this value.
     */
    public void execute() throws BuildException {
        // Are all the parameters available?
        if (value == null || property == null) {
            throw new BuildException("value and property "
                    + "are required for IsInteger condition");
        }

        boolean result = false;

        // The value is an integer if it can be parsed as one.
        try {
            // Accepts an optional sign, so "-12" passes. "1.0", " 5", "", "0x1F" and values
            // outside -2147483648..2147483647 fail.
            Integer.parseInt(value);
            result = true;
        } catch(Exception e) {
            // A parse failure only leaves the property unset; it never fails the build.
            result = false;
        }
        // Return true if the condition is valid
        if (result == true) {
            org.apache.tools.ant.Project p = getProject();
            // Written only when parsing succeeds.
            p.setProperty(property, "true");
        }
    }
}
