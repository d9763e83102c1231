package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class encapsulates the configuration parameters for an update action.
 */

public class UpdateActionParams extends ActionTypeParams {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger log = LogFactory
      .getLog(UpdateActionParams.class);

  private static final String copyright = "Licensed Materials - Property of Example Corp\n"
      + "\n"
      + "5724-B88\n"
      + "\n"
      + "© Copyright Example Corp.  2001, 2002";

  protected Vector updateActionConditions;

  /**
   * Generates and inserts the object data to the DOM Element Attribute and
   * aggregated elements are added to the DOM tree, associated to the newly
   * added Element.
   * 
   * @param appendingElement
   *          The DOM element to which this object data will be added. An
   *          aggregated object can create children DOM Elements to the
   *          appendingElement given as a parameter.
   */
  public void generateContentsToDOM(Element appendingElement) {
    if (log.isEntryExitEnabled())
      log.entering(
          UpdateActionParams.class.getName(), "generateContentsToDOM");
    // The base action-type data is written first, and then each update condition is appended under
    // the same element, so the conditions always follow the base content.
    super.generateContentsToDOM(appendingElement);
    Vector v = getUpdateConditions();
    if (v != null) {
      // Every element must be an UpdateCondition; any other object makes this cast throw
      // ClassCastException.
      for (Enumeration e = v.elements(); e.hasMoreElements();)
        ((UpdateCondition) e.nextElement()).generateToDOMParent(appendingElement);
    }
  }

  /**
   * This method should return the content name, if it is supported for this
   * object.
   * 
   * @return content name (e.g. catalogEntry)
   */
  public String getContentName() {
    // Only the first condition is consulted. With no conditions, or a first element that is not an
    // UpdateCondition, the result is the empty string.
    String contentName = "";
    Vector v = getUpdateConditions();
    // getUpdateConditions never returns null, so size() is safe even if setUpdateConditions was
    // given null.
    if (v.size() > 0)
      try {
        UpdateCondition uc = (UpdateCondition) v.firstElement();
        contentName = uc.getContentName();
      } catch (ClassCastException e) {
        // not an update condition; the content name stays empty
      }
    return contentName;
  }

  /**
   * @return updateActionCondition Vector -- never null
   */
  public Vector getUpdateConditions() {
    if (log.isEntryExitEnabled())
      log.entering(
          UpdateActionParams.class.getName(), "getUpdateConditions");
    // The vector is created lazily and the live field itself is returned, so callers that add to
    // it change this object.
    if (updateActionConditions == null)
      updateActionConditions = new Vector();
    if (log.isEntryExitEnabled())
      log.exiting(
          UpdateActionParams.class.getName(), "getUpdateConditions",
          updateActionConditions);
    return updateActionConditions;
  }

  /**
   * An aggregate object can only has data, if an owned object contains data.
   * 
   * @return true if data exists that needs to be generated to DOM
   */
  public boolean hasData() {
    if (log.isEntryExitEnabled())
      log.entering(
          UpdateActionParams.class.getName(), "hasData");
    boolean bExists = false;
    // The loop stops at the first condition that has data. An empty list gives false.
    for (Enumeration e = getUpdateConditions().elements(); e.hasMoreElements()
        && !bExists;) {
      bExists = bExists || ((UpdateCondition) e.nextElement()).hasData();
    }
    if (log.isEntryExitEnabled())
      log.exiting(
          UpdateActionParams.class.getName(), "hasData",
          new Boolean(bExists));
    return bExists;
  }

  /**
   * Retrieves the data from the DOM ROOT element and associates the object to
   * the DOM Element
   * 
   * @param element
   *          DOM ROOT Element
   */
  public void initializeFromDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(
          UpdateActionParams.class.getName(), "initializeFromDOM");
    super.initializeFromDOM(element);
    // A new vector replaces any earlier conditions, so repeated initialization does not accumulate
    // entries.
    updateActionConditions = new Vector();
    // This tag must match UpdateCondition.getDefaultTagName, which is the tag each condition
    // writes.
    Vector elements = getDOMChildElements(element,
        "updateActionCondition");
    for (Enumeration e = elements.elements(); e.hasMoreElements();) {
      Element el = (Element) e.nextElement();
      UpdateCondition uas = new UpdateCondition();
      // Conditions keep the order of their DOM elements.
      updateActionConditions.addElement(uas);
      uas.initializeFromDOM(el);
    }
  }

  /**
   * Validates the object.
   * 
   * All contained and in this level owned objects of this object will be
   * validated too.
   * 
   * @return true if the object is valid
   */
  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(
          UpdateActionParams.class.getName(), "isValid");
    Vector v = getUpdateConditions();
    // An action with no conditions is invalid. The loop stops at the first invalid condition.
    boolean bValid = (v.size() > 0);
    for (Enumeration e = v.elements(); bValid && e.hasMoreElements();) {
      bValid = bValid && ((UpdateCondition) e.nextElement()).isValid();
    }
    if (log.isEntryExitEnabled())
      log.exiting(
          UpdateActionParams.class.getName(), "isValid",
          new Boolean(bValid));
    return bValid;
  }

  /**
   * Returns the Tag-name during the serialization
   * 
   * @return Tag-name for ROOT tag
   */
  public String getDefaultTagName() {
    return "updateActionParams";
  }

  /**
   * @return action type name as string
   */
  public String getActionType() {
    return "update";
  }

  /**
   * @param updateActionConditions the update conditions
   */
  public void setUpdateConditions(Vector updateActionConditions) {
    // The vector is stored as given, not copied. A null is replaced by an empty vector on the next
    // getUpdateConditions call.
    this.updateActionConditions = updateActionConditions;
  }

}
