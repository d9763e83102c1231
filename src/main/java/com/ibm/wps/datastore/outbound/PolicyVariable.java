package com.ibm.wps.datastore.outbound;

import java.util.List;

/**
 * Represents a policy variable. It can be a variable managed by the portal or a variable
 * managed by the endpoint.
 */
public class PolicyVariable
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  
  /**
   * Constants representing the type of variable handling
   * 
   */
  public static enum VariableType {
     /**
      * A policy variable which will be managed by the Portal and shipped to the end-point.
      */
     POLICY,
     /**
      * An end-point variable will be managed by the end-point itself.
      */
     ENDPOINT
     };
     
  
  private final String name;

  private final VariableType type;

  /**
   * Only the value can change after construction; name and type are final.
   */
  private String value;

  /**
   * Creates an <code>PolicyVariable</code> representing an variable.
   * 
   * @param name
   *            the variable name
   * @param type
   *            the variable type
   * @param value
   *            the variable value
   * 
   * 
   */
  public PolicyVariable(String name, VariableType type, String value)
  {
    this.name = name;
    this.type = type;
    this.value = value;

    // Fields are assigned first and then checked together. Any breach throws
    // IllegalArgumentException from the constructor.
    checkData();
  }

  private void checkData()
  {

    // Rules kept for every instance: name is non-null and non-empty, type is non-null, and value
    // is non-null.
    if (name == null)
    {
      throw new IllegalArgumentException("name must not be null.");
    }

    if (name.isEmpty())
    {
      throw new IllegalArgumentException("name must not be an empty string.");
    }

    if (type == null)
    {
      throw new IllegalArgumentException("VariableType must not be null.");
    }

    if (value == null)
    {
      throw new IllegalArgumentException("value must not be null.");
    }
  }

  /**
   * Creates an <code>PolicyVariable</code> representing a multi-valued
   * variable. The type must be <code>POLICY</code>.
   * 
   * @param name
   *            the variable name
   * @param type
   *            the variable type
   * @param values
   *            the variable values
   * 
   * 
   */
  public PolicyVariable(String name, VariableType type, List<String> values)
  {
    this.name = name;
    // Several values are stored as one string through ValueConverter. getValues converts them back
    // with stringToList.
    this.value = ValueConverter.listToString(values);
    this.type = type;

    // Checked before checkData, so a null type here fails with this message, because null is not
    // POLICY.
    if (this.type != VariableType.POLICY)
    {
      throw new IllegalArgumentException("For multiple values, VariableType must POLICY, but it was set to " + this.type + ".");
    }

    checkData();
  }

  /**
   * Returns the name of the variable.
   * 
   * @return the variable name as <code>java.lang.String</code>
   */
  public String getName()
  {
    return name;
  }

  /**
   * @return The type of this variable.
   */
  public VariableType getType()
  {
    return type;
  }

  /**
   * Returns the value of the variable.
   * 
   * @return the value as <code>java.lang.String</code>
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Returns the list of values of the variable.
   * 
   * @return the values as a list of <code>java.lang.String</code>
   * 
   *
   */
  public List<String> getValues()
  {
    return ValueConverter.stringToList(value);
  }

  /**
   * Sets the value of this variable
   * @param value
   */
  public void setValue(String value)
  {
    String oldValue = this.value;
    this.value = value;
    // The rules are checked again on every change, not only at construction.
    try
    {
      checkData();
    }
    catch (IllegalArgumentException e)
    {
      this.value = oldValue;
      throw e;
    }
  }

  /**
   * Sets the values of this variable
   * @param values
   */
  public void setValues(List<String> values)
  {
    // Stored in the same single-string form as the multi-valued constructor.
    this.value = ValueConverter.listToString(values);
    checkData();
  }

  /**
   * Returns a string representation of this object
   * 
   */
  public String toString()
  {
    StringBuilder b = new StringBuilder(100);
    b.append("PolicyVariable(");
    b.append("name:");
    b.append(name);
    b.append(",type:");
    b.append(type);
    b.append(",value:");
    b.append(value);
    b.append(")");
    return b.toString();
  }

  /**
   * 
   * @param o
   * @return boolean
   */
  public boolean equals(Object o)
  {
    boolean ret = false;
    if (o instanceof PolicyVariable)
    {
      PolicyVariable policyVariable = (PolicyVariable) o;
      // Equality covers name, type and value. The hash below uses only the name, which stays
      // consistent with this.
      ret = name.equals(policyVariable.name) && type.equals(policyVariable.type) && (value == null ? policyVariable.value == null : value.equals(policyVariable.value));

    }
    return ret;
  }

  /**
   * Computes the hash-code
   */
  public int hashCode()
  {
    return name.hashCode(); // only the name is hashed
  }

}
