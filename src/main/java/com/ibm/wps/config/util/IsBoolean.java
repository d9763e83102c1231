package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;

/**
 *  A task used by plugin for doing not checks. Sets a property to "true"
 *  if the value is boolean (either "true" or "false", default is case-insensitive)
 *
 *  Value is a String. If either value is null or the property is not
 *  specified, throws a BuildException.
 *
 *  If value is a Boolean, then set the given property to true.
 */
public class IsBoolean extends org.apache.tools.ant.Task {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /** The value to check */
  private String value;

  /** Let user specify case-sensitivity.  Default is case-insensitive */
  private boolean caseSensitive = false;

  /** The property to set if the comparison evaluates to true. */
  private String property;

  /**
   *  Set the value to compare
   *  @param newValue the value to check
   */
  public void setValue( String newValue )
  {
    value = newValue;
  }

  /**
   *  Set the case-sensitive-ness for comparing values
   *  @param newCaseSensitive Are the two Strings done in a case-sensitive match?
   */
  public void setCasesensitive( boolean newCaseSensitive )
  {
    caseSensitive = newCaseSensitive;
  }

  /**
   *  Set the value of the property to set to true if the comparison
   *  evaluates to true
   *  @param newProperty the name of the property to set.
   */
  public void setProperty( String newProperty )
  {
    property = newProperty;
  }

  /**
   *  Actually "run" the IsBoolean task for this value.
   */
  public void execute() throws BuildException
  {
    // Are all the parameters available?
    if (value == null || property == null)
    {
      // Only null fails here; an empty string is checked and simply does not match.
      throw new BuildException("value and property are " +
                               "required for IsBoolean condition");
    }

    boolean result = false;

    // Compare ignoring case unless case-sensitive matching was requested.
    if (caseSensitive == false)
    {
        // "TRUE" and "False" match. "yes", "1" and values with surrounding spaces do not.
        result =  value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");

    }
    else
    {
        // Only exactly "true" or "false" match.
        result = value.equals("true") || value.equals("false");
    }

    // Return true if the condition is valid
    if (result == true)
    {
      org.apache.tools.ant.Project p = getProject();

      // The property records that the value is a boolean, not its truth, so "false" also sets it
      // to "true". A non-boolean leaves it untouched.
      p.setProperty(property, "true");
    }
  }
}
