/*
 * Holds a portlet's title, short title, keywords and description for one Locale fixed at
 * construction.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Locale;

public class PortletLocaleData extends PortletLocaleXmlDocument
{
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

  private String title;
  private String shortTitle;
  private String keywords;
  private String description;
  
  /**
   * Must be non-null, because getLocale and getLocaleDescription dereference it.
   */
  private Locale locale;

  /**
   * Locale.toString form, for example en_US for new Locale("en", "US").
   */
  public String getLocale(){return locale.toString();}
  /**
   * The locale's name written in displayLocale, for example German (Germany) for Locale.GERMANY
   * shown in English.
   */
  public String getLocaleDescription(Locale displayLocale){return locale.getDisplayName(displayLocale);}

  public String getTitle(){return title;}
  public String getShortTitle(){return shortTitle;}
  public String getDescription(){return description;}
  /**
   * Keywords are kept as one string, read and written through getKeys and setKeys.
   */
  public String getKeys(){return keywords;}
  public void setShortTitle(String aShortTitle){shortTitle=aShortTitle;}
  public void setTitle(String aTitle){title=aTitle;}
  public void setDescription(String aDescription){description=aDescription;}
  public void setKeys(String aKeywords){keywords=aKeywords;}
  
  public PortletLocaleData(Locale aLocale)
  {
    locale=aLocale;
  }
}
