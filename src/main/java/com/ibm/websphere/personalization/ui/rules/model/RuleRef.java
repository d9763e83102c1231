package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class RuleRef extends RuleArtifact {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
      
    private static final Logger log = LogFactory.getLog(RuleRef.class);
    private static final String copyright =
      "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";

    protected String  actionPath;

  /**
   * True if there is data.
   */
  public boolean   hasData()
  {
    if (log.isEntryExitEnabled())
      log.entering(RuleRef.class.getName(), "hasData");
    // Null and the empty string both count as no data. isValid applies the same test.
    boolean result = (actionPath != null && actionPath.length() > 0);
    if (log.isEntryExitEnabled())
      log.exiting(RuleRef.class.getName(), "hasData", new Boolean(result));
    return result;
  }

  /**
   * Write the action path as the name attribute.
   */
  public void generateContentsToDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(RuleRef.class.getName(), "generateContentsToDOM");
    String value = getActionPath();
    // A null or empty path writes no name attribute at all.
    if (value != null && value.length() > 0)
      element.setAttribute("name", value);
  }

  /**
   * Initialize the action path from the name attribute.
   */
  public void initializeFromDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(RuleRef.class.getName(), "initializeFromDOM");
    // DOM getAttribute returns an empty string for a missing attribute, so a ruleRef without a
    // name leaves actionPath empty rather than null.
    setActionPath(element.getAttribute("name"));
  }

  /**
   * Return true if the referenced rule is typed
   */
  public boolean isTypedAction(Hashtable rules)
  {
      boolean result = false;
      // The rules table is keyed by action path. Hashtable rejects a null key, so the path must be
      // set before this is called. An unknown path yields false.
      Rule rule = (Rule)rules.get(getActionPath());
      if(rule != null){
           return rule.isTyped();
      }
      return result;
   }
  

  /**
   * Get the default tag name.
   */
  public String    getDefaultTagName()
  {
    return "ruleRef";
  }

  /**
   * Get action name
   */
  public String    getActionPath()
  {
    return actionPath;
  }

  /**
   * Set action name
   */
  public void      setActionPath(String actionName)
  {
    actionPath = actionName;
  }

  /**
   * Return true if the object is valid, i.e., has no data errors.
   */
  public boolean isValid()
  {
    if (log.isEntryExitEnabled()) log.entering(RuleRef.class.getName(), "isValid");
    boolean val = ((actionPath != null) && ( ! "".equals(actionPath)));
    if (log.isEntryExitEnabled()) log.exiting(RuleRef.class.getName(), "isValid", new Boolean(val));
    return val;
  }

  
}
