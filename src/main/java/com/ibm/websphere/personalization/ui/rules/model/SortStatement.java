/*
 * Models one sort criterion of a rule as two strings, a property name and a sort order, which map
 * to the propertyName and sortOrder attributes of its element. init gives the order a default of
 * ascending, initializeFromDOM overwrites both fields from the attributes, and
 * generateContentsToDOM writes back only the non-empty ones. The statement is valid only when both
 * strings are non-null and non-empty.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

public class SortStatement extends RuleArtifact {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
      
    private static final Logger log = LogFactory.getLog(SortStatement.class);
    private static final String copyright =
      "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";

    protected String  sortOrder;
    protected String  propertyName;

  /**
   * True if there is data.
   */
  public boolean   hasData()
  {
    if (log.isEntryExitEnabled())
      log.entering(SortStatement.class.getName(), "hasData");
    // Counts as having data when either field is set, even to an empty string, or when the
    // statement is locked. So a statement loaded from an element with no attributes has data yet
    // is not valid.
    boolean result = (sortOrder != null || propertyName != null || isLocked());
    if (log.isEntryExitEnabled())
      log.exiting(SortStatement.class.getName(), "hasData", new Boolean(result));
    return result;
  }

  /**
   * Write the sort order and property name as attributes.
   */
  public void generateContentsToDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(SortStatement.class.getName(), "generateContentsToDOM");
    String value = getSortOrder();
    // Empty values are left out, so an empty field round-trips as an absent attribute.
    if (value != null && value.length() > 0)
      element.setAttribute("sortOrder", value);
    value = getPropertyName();
    if (value != null && value.length() > 0)
      element.setAttribute("propertyName", value);
  }

    protected void init() {
        super.init();
        // Sets a default order of ascending; a later initializeFromDOM replaces it.
        setSortOrder("ascending");
    }

  /**
   * Initialize from the element's attributes.
   */
  public void initializeFromDOM(org.w3c.dom.Element element)
  {
    if (log.isEntryExitEnabled())
      log.entering(SortStatement.class.getName(), "initializeFromDOM");
    // DOM getAttribute returns an empty string for a missing attribute. So an element without
    // sortOrder sets the order to "" rather than keeping the ascending default, and isValid then
    // returns false.
    setPropertyName(element.getAttribute("propertyName"));
    setSortOrder(element.getAttribute("sortOrder"));
  }

  /**
   * Get the default tag name.
   */
  public String    getDefaultTagName()
  {
    return "sortStatement";
  }

  /**
   * Get property name
   */
  public String    getPropertyName()
  {
    return propertyName;
  }

  /**
   * Get sort order
   */
  public String    getSortOrder()
  {
    return sortOrder;
  }

  /**
   * Set property name
   */
  public void      setPropertyName(String attributeName)
  {
    propertyName = attributeName;
  }

  /**
   * Set sort order
   */
  public void      setSortOrder(String order)
  {
    sortOrder = order;
  }

  /**
   * Return true if the object is valid, i.e., has no data errors.
   */
  public boolean isValid()
  {
    if (log.isEntryExitEnabled()) log.entering(SortStatement.class.getName(), "isValid");
    // Both fields must be non-null and non-empty. Whitespace is not trimmed, so a property name of
    // " " still passes.
    boolean val = ((sortOrder != null) && ( ! "".equals(sortOrder)));
    val = val && ((propertyName != null) && ( ! "".equals(propertyName)));
    if (log.isEntryExitEnabled()) log.exiting(SortStatement.class.getName(), "isValid", new Boolean(val));
    return val;
  }

  
}
