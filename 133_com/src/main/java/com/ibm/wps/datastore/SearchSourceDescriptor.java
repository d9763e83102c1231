/*
 * Declares a stored search source that belongs to a search category. It carries a guid, an
 * implementation name, a URI, a security reference ObjectID, String special parameters, and
 * per-Locale titles and descriptions. Neither the category nor the guid has a setter; both are
 * supplied to SearchSourceDescriptorHome.create(category, guid).
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface SearchSourceDescriptor extends Resource {
    
    public static final String GUID = "SearchSourceGuid";
    
    
    public String getImplementationName();
    
    
    public void setImplementationName(String implementationName);
    
    
    public boolean isSIAPI();
    
    
    public void setSIAPI(boolean siapi);
    
    
    /**
     * The URI is held as a plain String.
     */
    public String getURI();
    
    
    public void setURI(String uri);
    
    
    public ObjectID getSearchCategoryObjectID();
    
    
    public String getGuid();
    
    
    /**
     * Unlike the category ObjectID, the security reference ObjectID has a setter.
     */
    public ObjectID getSecurityReferenceID();
    
    
    public void setSecurityReferenceID(ObjectID securityReferenceID);
    
    
    public Collection getSpecialParameterNames();
    
    
    public String getSpecialParameterValue(String name);
    
    
    public void setSpecialParameter(String name, String value);
    
    
    public void removeSpecialParameter(String name);
    
    
    public void removeSpecialParameters();
    
    
    public String getTitle(Locale locale);
    
    
    public void setTitle(Locale locale, String title);
    
    
    public String getDescription(Locale locale);
    
    
    public void setDescription(Locale locale, String description);
    
    
    public void addLocale(Locale locale, String title, String description);
    
    
    public Collection getLocales();
    
    
    public void removeLocale(Locale locale);
    
    
    public void removeLocales();
    
}
