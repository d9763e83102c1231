package com.ibm.wps.command.applications;

import java.io.Serializable;
import java.util.Locale;

/**
 * This bean contains information about an existing application on  a given locale.
 */

public class LocaleSettingsBean implements Serializable {

   /**
	 * Copyright notice.
	 */
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example, " +
		"5724-E76, 5724-E77, " +
		"and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 " +
		"- All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";
    
   /**
    * Every field starts as null, and each getter returns null until its setter is called.
    */
   private String title = null;
   private String shortTitle = null;
   private String description = null;
   private String keywords = null;
   private Locale locale = null;
   /**
    * The application whose locale settings this bean holds; toString() leaves it out.
    */
   private ApplicationDescriptorStub descr = null;
       
   /**
    * Get the description attribute of the LocaleSettingsBean object
    * @return java.lang.StringThe description value
    */
   public String getDescription() {
       return description;
   }
   /**
    * Get the keywords attribute of the LocaleSettingsBean object
    * @return java.lang.StringThe keywords value
    */
   public String getKeywords() {
       return keywords;
   }
   /**
    * Get the locale attribute of the LocaleSettingsBean object
    * @return java.util.LocaleThe locale value
    */
   public Locale getLocale() {
       return locale;
   }

   /**
   * Get the applicationStub attribute of the LocaleSettingsBean object
   * @return The Application Descriptor Stub 
   */
   public ApplicationDescriptorStub getApplicationStub() {
      return descr;
   }

   /**
    * Get the shortTitle attribute of the LocaleSettingsBean object
    *  @return java.lang.StringThe shortTitle value
    */
   public String getShortTitle() {
        return shortTitle;
   }
   /**
    * Get the title attribute of the LocaleSettingsBean object
    * @return java.lang.StringThe title value
    */
   public String getTitle() {
       return title;
   }
   /**
    * Set the description attribute of the LocaleSettingsBean object
    * @param aDescription The new description value
    */
   public void setDescription(String aDescription) {
       description = aDescription;
   }
   /**
    * Set the keywords attribute of the LocaleSettingsBean object
    *  @param aKeywords The new keywords value
    */
   public void setKeywords(String aKeywords) {
        keywords = aKeywords;
   }
   /**
    * Set the locale attribute of the LocaleSettingsBean object
    * @param aLocale The new locale value
    */
   public void setLocale(Locale aLocale) {
        // Any locale is accepted, including null, and it is not checked against the stub.
        locale = aLocale;
   }

   /**
   * Sets the applicationStub attribute of the LocaleSettingsBean object
   * @param anApplicationDescriptorStub : The application descriptor stub for which this bean is an attribute wrapper
   */
   public void setApplicationStub(ApplicationDescriptorStub anApplicationDescriptorStub) {
      // The stub is stored as given; a later call replaces it.
      descr = anApplicationDescriptorStub;
   }

   /**
    * Set the shortTitle attribute of the LocaleSettingsBean object
    * @param aShortTitle The new shortTitle value
    */
   public void setShortTitle(String aShortTitle) {
       shortTitle = aShortTitle;
   }
   /**
    * Set the title attribute of the LocaleSettingsBean object
    * @param aTitle The new title value
    */
   public void setTitle(String aTitle) {
        title = aTitle;
   }


   /**
    * convert to string for debugging
    * @return summary string
    */
   public String toString(){
      // Only the text fields and the locale appear. Description, keywords and locale are bracketed
      // so an empty or blank value stays visible, while title and short title are not.
      StringBuffer buffer = new StringBuffer();
      buffer.append("title=" + title + ";");
	  buffer.append("short title=" + shortTitle + ";");
      buffer.append("description=[" + description + "];");
      buffer.append("keywords=[" + keywords + "];");
      buffer.append("locale=[" + locale + "];");

      return buffer.toString();
   }
}
