package com.ibm.wps.datastore;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Localized resource for a search source. It is tied to a category through
 * getSearchCategoryObjectID and to access control through getSecurityReferenceID.
 */
public interface SearchSourceDescriptor extends Resource, Localized 
{
    /**
     * This is a fixed constant name, not a GUID value; getGuid returns the actual value.
     */
    public static final String GUID = "SearchSourceGuid";
    
	/**
    * Returns the search source specific URI.
    */
    public String getURI();

    /**
    * Sets the search source specific URI.
    */
    public void setURI(String uri);

	/**
    * Returns the objectID of the search category.
    */
    public ObjectID getSearchCategoryObjectID();

    /**
    * Implements Resource.getSource() method.<BR>
    * Returns the id specified in the portal registry.<BR>
    * Returns exactly one id which identifies the registry which provides the
    * registry entry including the registry descriptor.
    * @see Resource#getSource()
    */
    public String getSource();

	/**
    * Returns the globally unique ID.
    */
    public String getGuid();

     
    /**
    * Returns the objectID of the security reference.
    */
    public ObjectID getSecurityReferenceID();

     
    /**
    * sets the security reference.
    */
    public void setSecurityReferenceID(ObjectID securityReferenceID);


 
    /**
    * Returns the names of all existing special parameters.
    * @return a collection with all names of all special parameters found
    *
    */
    public Collection<String> getSpecialParameterNames();

    /**
     * Special parameters are keyed by name; the names from getSpecialParameterNames are the keys
     * accepted here.
     */
    public String getSpecialParameterValue(String specialParameterName);


    public void setSpecialParameter(String specialParameterName,
                                    String specialParameterValue);

    public void removeSpecialParameter(String specialParameterName);

    public void removeSpecialParameters();

    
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

    /**
    * Removes the locale and the matching title and description.
    * @param locale The locale, that should be removed.
    */ 
    public void removeLocale(Locale locale);

    /**
    * Removes all locales and corresponding title/description pairs.
    */ 
    public void removeLocales();

  
}
