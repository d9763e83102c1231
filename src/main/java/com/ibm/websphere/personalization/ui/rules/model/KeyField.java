/*
 * Models one field of an action as three strings (id, value and type) and moves them to and from a
 * DOM element's attributes. initializeFromDOM reads all three attributes, overwriting values set
 * earlier through the setters, and generateContentsToDOM writes back only the ones that are
 * non-null and non-empty. hasData reports whether any field holds text, while isValid requires all
 * three to.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

/**
 * This class defines a KeyField, a field assigned to an action.
 * It can have the following attributes:
 *   id        (1..1) The id of the field.
 *   value     (1..1) The value of the field.
 *   type      (1..1) The type of the value.
 */
public class KeyField extends RuleArtifact {
  /**
    * Constant string representing the COPYRIGHT
    */

  private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private final static Logger log = LogFactory.getLog(KeyField.class);
  private final static String copyright =
    "Licensed Materials - Property of IBM" + "\n" + "\n" + "5724-B88" + "\n"
      + "\n" + "\u00a9 Copyright IBM Corp.  2001, 2002";
  private String id;
  private String value;
  private String type;

  public String getDefaultTagName() {
    return "keyField";
  }

  public void generateContentsToDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(KeyField.class.getName(), "generateContentsToDOM");

    // Empty fields produce no attribute, so after a round trip they read back as empty strings,
    // which hasData and isValid treat like null.
    if (id != null && id.length() > 0)
      element.setAttribute(
        "id",
        id);
    if (value != null && value.length() > 0)
      element.setAttribute(
        "value",
        value);
    if (type != null && type.length() > 0)
      element.setAttribute(
        "type",
        type);
  }

  public void initializeFromDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(KeyField.class.getName(), "initializeFromDOM");
    // DOM getAttribute returns an empty string for a missing attribute, so after this call none of
    // the three fields is null.
    id = element.getAttribute("id");
    value =
      element.getAttribute("value");
    type =
      element.getAttribute("type");
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * @see RuleArtifact#hasData()
   */
  public boolean hasData() {
    if (log.isEntryExitEnabled())
      log.entering(KeyField.class.getName(), "hasData");
    // Only one non-empty field is needed; for example, id "a" with value and type empty gives
    // true.
    boolean hasData =
      (id != null && !id.equals(""))
        || (value != null && !value.equals(""))
        || (type != null && !type.equals(""));
    if (log.isEntryExitEnabled())
      log.exiting(KeyField.class.getName(), "hasData", new Boolean(hasData));
    return hasData;
  }

  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(KeyField.class.getName(), "isValid");

    // Unlike hasData, every field must be non-empty; for example, id and value set but type ""
    // gives false.
    boolean v = type != null && !"".equals(type);
    v = v && value != null && !"".equals(value);
    v = v && id != null && !"".equals(id);

    if (log.isEntryExitEnabled())
      log.exiting(KeyField.class.getName(), "isValid", new Boolean(v));
    return v;
  }
}
