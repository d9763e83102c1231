package com.ibm.wps.portlets.vault;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains a map of locale/description pairs.
 */
public class LocaleDescriptions implements Serializable {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, and 5655-M44, "
          + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with IBM Corp.";

  /** Holds the locale/description pairs */
  private Map descriptions = new Hashtable();

  /**
   * Adds a new locale/description pair to the map
   */
  public void setDescription(Locale locale, String description) {

    // Hashtable rejects null keys and values, so a null locale or description throws
    // NullPointerException. A second call for the same locale replaces the earlier description.
    this.descriptions.put(locale, description);

  }

  /**
   * Gets a description given a locale. If no description exists, an empty string is
   * returned
   */
  public String getDescription(Locale locale) {

    String returnString = "";

    //Get the description for the current locale
    returnString = (String) this.descriptions.get(locale);
    // Hashtable never stores null, so null here means the locale has no entry. Callers therefore
    // always get a non-null string.
    if (null == returnString) {
      returnString = "";
    }

    return returnString;
  }

  /**
   * Returns the map of locale/description pairs
   */
  public Map getMap() {

    // This is the live map, so changes made through it alter this object until the next reset.
    return this.descriptions;

  }

  /**
   * Resets the locale map, removing all previously stored values.
   */
  public void reset() {

    // A new map is swapped in rather than the old one cleared, so a map obtained earlier from
    // getMap keeps its pairs.
    this.descriptions = new Hashtable();

  }

}
