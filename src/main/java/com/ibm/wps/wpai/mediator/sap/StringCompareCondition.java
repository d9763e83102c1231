package com.ibm.wps.wpai.mediator.sap;

/**
 * A condition on a string field to represent a substring selection, either LIKE 'xxx%' or in the LIKE comparison dictionary
 *
 */
public interface StringCompareCondition extends Condition {
  /**
   * Like is feature 2, DefaultValue 3 and DefaultEscapeValue 4. All three follow Condition's two
   * inherited features.
   */
  public boolean isLike();
  public void setLike(boolean value);
  
  public String getDefaultValue();
  public void setDefaultValue(String value);
  
  public String getDefaultEscapeValue();
  public void setDefaultEscapeValue(String value);
}
