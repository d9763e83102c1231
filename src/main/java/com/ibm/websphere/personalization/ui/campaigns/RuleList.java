/*
 * Carries a rule's path and display name as two mutable strings, read and written through plain
 * getters and setters with no validation.
 */
package com.ibm.websphere.personalization.ui.campaigns;

public class RuleList {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
 private static final String copyright = "Licensed Materials - Property of Acme\n\n"
                                             + "5724-B88\n\n"
                                             + "© Copyright Acme Corp.  2001, 2002";

  

  public String getRulePath()           { return _rulePath; }
  public String getRuleDisplayName()    { return _ruleDisplayName; }

  public void setRulePath(String value) { _rulePath = value; }
  public void setRuleDisplayName(String value) { _ruleDisplayName = value; }

  /**
   * Both fields stay null until their setters run, and the getters return whatever was last
   * stored, including null or empty strings.
   */
  private    String   _rulePath;
  private    String   _ruleDisplayName;
}
