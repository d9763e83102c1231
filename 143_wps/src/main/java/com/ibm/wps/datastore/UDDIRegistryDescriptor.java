package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Persistent UDDI registry entry with publish and inquiry URLs, published portlets, tModel keys
 * and localized texts.
 */
public interface UDDIRegistryDescriptor extends Resource 
{
    
    public String getPublishURL();
    public void setPublishURL(String url);
    
    public String getInquiryURL();
    public void setInquiryURL(String url);
    
    /**
     * The credential is read back as a slot ID string but is set from a VaultSlot object.
     */
    public String getCredentialSlotID();
    public void setVaultSlot(VaultSlot s);
    
    public boolean isDefault();
    public void setDefault(boolean b);
    
    
    /**
     * Published portlets are keyed by portlet definition ObjectID. Each key stores the given
     * binding key.
     */
    public void setPublishedPortlet(ObjectID portletDefinitionID, String bindingKey);
    public Collection<ObjectID> getPublishedPortlets();
    
    public String getServiceKey(ObjectID portletDefinitionID);
    
    public void removePublishedPortlet(ObjectID portletDefinitionID);
    public void removePublishedPortlets();
    
    
    
    /**
     * Returns the string associated with the given locale.
     * Or default locale
     * 
     * @param locale
     * @return
     */
    public String getTitle(Locale locale);


    /**
     * Sets the string associated with the given locale.
     * 
     * @param locale
     * @param value
     */
    public void setTitle(Locale locale, String value);
    
    /**
     * Returns the string associated with the given locale.
     * 
     * @param locale
     * @return
     */
    public String getDescription(Locale locale);

    /**
     * Sets the string associated with the given locale.
     * 
     * @param locale
     * @param value
     */
    public void setDescription(Locale locale, String value);
    
    /**
     * Adds the string descrition to the list of a l7ns.
     * 
     * @param locale
     * @param title
     * @param description
     */
    public void addLocale (Locale locale, String title, String description);

    /**
     * Adds the string description associated with the given locale.
     * 
     * @param locale
     */
    public void addLocale(Locale locale);

    
    public Collection<Locale> getLocales();
    public void removeLocale(Locale locale);
    public void removeLocales();   
    
    
    
    /**
     * tModel keys are stored by name and read back per name.
     */
    public void setTModelKey(String name, String key);
    
    public Collection<String> getTModelsKeys();
    
    public String getTModelKey(String name);
    
    public void removeTModelKey(String name);
    
    public void removeTModelKeys();
}
