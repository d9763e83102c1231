/*
 * Pairs a type string with a value string; PortletConverter.convert receives these as its
 * string-keyed input streams.
 */
package com.ibm.portal.portletconversion;

public abstract interface Data
{
  public abstract String getType();

  public abstract String getValue();
}
