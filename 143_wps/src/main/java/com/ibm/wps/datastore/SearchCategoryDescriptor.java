package com.ibm.wps.datastore;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Collection;
import java.util.Locale;

/**
 * Localized resource for a search category, holding a title and description per locale plus free
 * name/value special parameters.
 */
public interface SearchCategoryDescriptor extends Resource, Localized 
{
    /**
     * The allowed return values of getCategoryID. The first four are upper case and the rest mixed
     * case, so use these constants rather than retyped strings.
     */
    public static final String PSE = "PSE";
    public static final String PDM = "PDM";
    public static final String WEB = "WEB";
    public static final String USA_TAB = "USA_TAB";
    
    public static final String BLOG = "Blog";
    public static final String WIKI = "Wiki";
    
    public static final String ANNOUNCEMENTS = "Announcements";
    public static final String PROJECT_TASKS = "ProjectTasks"; 
    public static final String SETUP_TASKS = "SetupTasks";
    public static final String CONTACTS = "Contacts";
    		
    /**
    * Returns the system wide id which must be one of the following
    * PSE,PDM,WEB,BLOG,WIKI,ANNOUNCEMENTS,PROJECT_TASKS, SETUP_TASKS,CONTACTS,USA_TAB. 
    * Since the id is maintained as search category parameter, this property
    * cannot be changed here afterwards.
    */
    public String getCategoryID();
    
    public String getTitle(Locale locale);
 
    public void setTitle(Locale locale, String title);
    
    public String getDescription(Locale locale);
    
    public void setDescription(Locale locale, String description);
    
    /**
    * Adds an other Locale to the current object. An Exception will be
    * thrown, if the Locale already exists.
    * @param locale
    * @param title The title.
    * @param description
    */    
    public void addLocale(Locale locale,
                          String title,
                          String description);
    
    /**
    * Returns all supported locales.
    */ 
    public ListModel<Locale> getLocales();

    public void removeLocale(Locale locale);

    public void removeLocales();

     
    /**
    * Returns the names of all existing special parameters.
    * @return a collection with all names of all special parameters found
    *
    */
    public Collection<String> getSpecialParameterNames();

    /**
     * Special parameters are keyed by name; getSpecialParameterNames lists the names accepted
     * here.
     */
    public String getSpecialParameterValue(String specialParameterName);


    public void setSpecialParameter(String specialParameterName,
                                    String specialParameterValue);

    public void removeSpecialParameter(String specialParameterName);

    public void removeSpecialParameters();

}
