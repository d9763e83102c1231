/*
 * Declares a stored search category identified by a String category id, with per-Locale titles and
 * descriptions and a map of String special parameters. The category id has no setter; it is passed
 * to SearchCategoryDescriptorHome.create.
 */
package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

public interface SearchCategoryDescriptor extends Resource {
    /**
     * Each of the four String constants here holds its own name as its value.
     */
    public static final String PSE = "PSE";
    
    
    public static final String PDM = "PDM";
    
    
    public static final String WEB = "WEB";
    
    
    public static final String USA_TAB = "USA_TAB";
    
    
    public String getCategoryID();
    
    
    public String getTitle(Locale locale);
    
    
    public void setTitle(Locale locale, String title);
    
    
    public String getDescription(Locale locale);
    
    
    public void setDescription(Locale locale, String description);
    
    
    /**
     * Only the form taking title and description together is declared for adding a Locale.
     */
    public void addLocale(Locale locale, String title, String description);
    
    
    public Collection getLocales();
    
    
    public void removeLocale(Locale locale);
    
    
    public void removeLocales();
    
    
    // special parameters
    
    
    public Collection getSpecialParameterNames();
    
    
    public String getSpecialParameterValue(String name);
    
    
    public void setSpecialParameter(String name, String value);
    
    
    public void removeSpecialParameter(String name);
    
    
    public void removeSpecialParameters();
    
}
