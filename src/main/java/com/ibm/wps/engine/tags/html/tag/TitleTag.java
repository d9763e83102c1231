/*
 * Acts as the tag handler for an HTML title element: it names the element through getName and
 * accepts only id, dir and lang, each of which passes its value unchanged to the inherited
 * setDynamicAttribute with null as the first argument, and TitleTagBeanInfo exposes exactly these
 * three setters.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class TitleTag extends AbstractStaticElementTag
{
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2011 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

  /** Name of the element for which this class implements a custom tag */
  public static final String ELEMENT_NAME = "title";

  @Override
  protected final String getName()
  {
    return ELEMENT_NAME;
  }

  public final void attrId( Object attrValue )
  {
    setDynamicAttribute(null, "id", attrValue);
  }

  public final void attrDir( Object attrValue )
  {
    setDynamicAttribute(null, "dir", attrValue);
  }

  public final void attrLang( Object attrValue )
  {
    setDynamicAttribute(null, "lang", attrValue);
  }

}
