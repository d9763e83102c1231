package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.util.Map;

/**
 * The <code>AbstractRuleExecutor</code> class provides a base implementation for
 * custom rules' execution logic. This is an abstract class that has to be extended
 * by all custom rule execution logic implementations.
 * One needs to override the corresponding <code>fire</code> methods depending upon
 * the type of the custom rule.
 */
public abstract class AbstractRuleExecutor implements Serializable {

  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Defaults to false until setContentRule is called. True marks an execution that yields a list.
   * Subclasses can read the field directly because it is protected, so changing its meaning
   * affects them as well.
   */
  protected boolean contentRule;
  
  /**
   * This is the default constructor that is invoked implicitly.
   */
  public AbstractRuleExecutor() {}

  /**
   * This method should be implemented
   * @param context included as input for completeness
   * @return an object reference which will be the return value of executing the rule
   * @throws Exception exception
   */
  public abstract Object fire(RequestContext context, Map inputs, String action ) throws Exception;


  /**
   * This method should be implemented
   * @param context included as input for completeness
   * @return an object reference which will be the return value of executing the rule
   * @throws Exception exception
   */
  public abstract Object fire(RequestContext context, Map inputs, String action , String entityType) throws Exception;

  
  
  /** 
   * Set the rule execution type.
   *
   * @param contentRule indicates if the rule execution will produce a list
   */
  public void setContentRule(boolean contentRule) {
    // Only records the flag. Nothing in this class changes how fire behaves, so implementations
    // must check it themselves.
    this.contentRule = contentRule;
  } 

  /**
   * Whether this rule execution will produce a list
   * @return the flag value
   */
  public boolean isContentRule() {
    return this.contentRule;
  }
}
