package com.ibm.wps.wpai.mediator.sap;

/**
 * Each SimpleCondition object represents a single statement in the WHERE clause
 * in the SAP Data Source. The SAP System only allows a constrained set of
 * conditions to be specified on the fields of a table and SimpleCondition
 * represents the simplest of this set.
 * 
 */
public interface SimpleCondition extends Condition {
  
  /**
   * Operator is feature 2 and DefaultValue feature 3. Both follow the two features inherited from
   * Condition.
   */
  public SQLOp getOperator();
  public void setOperator(SQLOp value);
  
  public String getDefaultValue();
  public void setDefaultValue(String value);
}
