package com.ibm.wps.config.util;

import org.apache.tools.ant.BuildException;

/**
 *  A condition used by plugin for doing "if" checks. Sets a property to "true"
 *  if arg1 equals arg2, ignoring case.
 *  arg1 and arg2 are Strings. If either one is null or the property is not
 *  specified, throws a BuildException.
 *  If arg1 equals arg2, then set the given property to true.
 */
public class EqualsIgnoreCase extends org.apache.tools.ant.Task {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /** The first argument to compare - one of the two arguments to compare */
  private String arg1;

  /** The second argument to compare - one of the two arguments to compare */
  private String arg2;

  /** The property to set if the comparison evaluates to true. */
  private String property;

  /**
   *  Set the value of the first argument to compare
   *  @param newArg1 the value of the first argument
   */
  public void setArg1( String newArg1 )
  {
    arg1 = newArg1;
  }

  /**
   *  Set the value of the second argument to compare
   *  @param newArg2 the value of the second argument
   */
  public void setArg2( String newArg2 )
  {
    arg2 = newArg2;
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
   *  Actually "run" the EqualsIgnoreCase task on these values.
   *  @exception BuildException For Mandatory Attributes Missing.
   */
  public void execute() throws BuildException
  {
    // Are all the parameters available?
    if (arg1 == null || arg2 == null || property == null)
    {
      // Only unset (null) attributes fail here; an empty string counts as given and is simply
      // compared.
      throw new BuildException("arg1, arg2, and property are " +
                               "required for EqualsIgnoreCase condition");
    }

    // The property is only ever written as "true", never "false".
    boolean result = false;

    // Compare the two values without regard to case.
    result =  (arg1.equalsIgnoreCase(arg2));

    // Return true if the condition is valid
    if (result == true)
    {
      org.apache.tools.ant.Project p = getProject();

      // A mismatch writes nothing, so callers must test whether the property is set, not whether
      // it is "false".
      p.setProperty(property, "true");
    }
  }
}
