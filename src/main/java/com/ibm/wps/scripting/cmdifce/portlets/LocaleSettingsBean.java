/*
 * Serializable value holder for one locale's title, short title, description and keywords,
 * together with the Locale they belong to. Each getter returns its field exactly as last set, and
 * every field is null until its setter runs. toString joins all five values into one
 * semicolon-separated line.
 */
package com.ibm.wps.scripting.cmdifce.portlets;

import java.io.Serializable;
import java.util.Locale;

public class LocaleSettingsBean implements Serializable {

    /**
     * None of the setters validates its input, so any field may hold null or empty text.
     */
    private String title, shortTitle, description, keywords;
	private Locale locale;
    
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Getters
    //
    ////////////////////////////////////////////////////////////////////////
    
    public String getDescription() {
        return description;
    }
    public String getKeywords() {
        return keywords;
    }
    public Locale getLocale() {
        return locale;
    }
    public String getShortTitle() {
        return shortTitle;
    }
    public String getTitle() {
        return title;
    }
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
    public void setDescription(String aDescription) {
        description = aDescription;
    }
    public void setKeywords(String aKeys) {
        keywords = aKeys;
    }
    public void setLocale(Locale aLocale) {
        locale = aLocale;
    }
    public void setShortTitle(String aTitle) {
        shortTitle = aTitle;
    }
    public void setTitle(String aTitle) {
        title = aTitle;
    }
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Other functions
    //
    ////////////////////////////////////////////////////////////////////////
    
	public String toString()
	{
		// Example: with title T, locale en and nothing else set, the result is title=T;short
		// title=null;description=[null];keywords=[null];locale=[en];
		StringBuffer buffer = new StringBuffer();
		buffer.append("title="+title+";");
		buffer.append("short title="+shortTitle+";");
		buffer.append("description=["+description+"];");
		buffer.append("keywords=["+keywords+"];");
		buffer.append("locale=["+locale+"];");
		return buffer.toString();
	}    
    
}
