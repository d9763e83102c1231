/*
 * Tag handler for the HTML script element: getName supplies "script" to the
 * AbstractStaticElementTag base, and each attr… method forwards one attribute value to
 * setDynamicAttribute under its HTML name. ScriptTagBeanInfo refers to these methods by exact
 * name.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class ScriptTag extends AbstractStaticElementTag {
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright ExampleCo 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  public final static String ELEMENT_NAME = "script";

  /**
   * Constructor for ScriptTag.
   */
  public ScriptTag() {
    super();
  }

  @Override
  protected final String getName() {
    return ELEMENT_NAME;
  }

  /**
   * All six setters share this form. For example, attrSrc("app.js") calls
   * setDynamicAttribute(null, "src", "app.js") with the value passed through unchanged.
   */
  public final void attrLanguage(Object value) {
    setDynamicAttribute(null, "language", value);
  }

  public final void attrId(Object value) {
    setDynamicAttribute(null, "id", value);
  }

  public final void attrSrc(Object value) {
    setDynamicAttribute(null, "src", value);
  }

  public final void attrType(Object value) {
    setDynamicAttribute(null, "type", value);
  }

  public final void attrDefer(Object value) {
    setDynamicAttribute(null, "defer", value);
  }

  public final void attrCharset(Object value) {
    setDynamicAttribute(null, "charset", value);
  }

}
