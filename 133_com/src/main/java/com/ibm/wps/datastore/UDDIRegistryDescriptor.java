package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * An <code>UDDIRegistryDescriptor</code> encapsulates the information that is needed to access a specific UDDI registry as well as 
 * the state of all persistent publications using this registry.
 * 
 * <p>
 * In particular, the following information is stored:
 * <ul>
 * <li>The UDDI publish and inquiry URLs</li>
 * <li>An object ID of type {@link VaultSlot VaultSlot} that holds the security related information necessary to access this regsitry</li>
 * <li>A flag indicating whether this registry is the default registry used for portlet publications</li>
 * <li>For each published portlet, the currently used service key, as well as a flag indicating whether this publications is persistent</li>
 * </ul>
 * </p>
 * 
 * 
 */
public interface UDDIRegistryDescriptor extends Resource
{
    /**
     * @return the UDDI publish URL
     */
    public String getPublishURL();

    /**
     * Set the UDDI publish URL
     * 
     * @param aURL
     */
    public void setPublishURL(String aURL);

    /**
     * @return the UDDI inquiry URL
     */
    public String getInquiryURL();

    /**
     * Set the UDDI inquiry URL
     * 
     * @param aURL
     */
    public void setInquiryURL(String aURL);

    /**
     * @return a string identifying the credential required to access this UDDI registry
     */
    public String getCredentialSlotID();

    /**
     * Associate bindings with this registry descriptor
     * 
     * @param aVaultSlot
     */
    public void setVaultSlot(VaultSlot aVaultSlot);

    /**
     * @return true if this is the default UDDI registry
     */
    public boolean isDefault();

    /**
     * Set the default flag
     * 
     * @param aFlag
     */
    public void setDefault(boolean aFlag);

    /**
     * Add a published portlet to the registry descriptor
     * 
     * @param aPortletDescriptorObjectID
     * @param aServiceKey
     */
    public void setPublishedPortlet(ObjectID aPortletDescriptorObjectID, String aServiceKey);

    /**
     * @return the list of published portlets
     */
    public Collection getPublishedPortlets();

    /**
     * Retrieve the service key of a particular published portlet.
     * 
     * @param aPortletDescriptorObject
     * @return The service key or null if not published
     */
    public String getServiceKey(ObjectID aPortletDescriptorObject);

    /**
     * Remove a particular portlet publication.
     * 
     * @param aPortletDescriptorObjectID
     */
    public void removePublishedPortlet(ObjectID aPortletDescriptorObjectID);

    /**
     * Remove all portlet publications.
     */
    public void removePublishedPortlets();

    /**
     * @param aLocale
     * @return the title in locale <code>aLocale</code> if set, otherwise the default title
     */
    public String getTitle(Locale aLocale);

    /**
     * set the title for locale <code>aLocale</code>
     * 
     * @param aLocale
     * @param aTitle
     */
    public void setTitle(Locale aLocale, String aTitle);

    /**
     * @param aLocale
     * @return the description in locale <code>aLocale</code> if set, otherwise the default description
     */
    public String getDescription(Locale aLocale);

    /**
     * set the description for locale <code>aLocale</code>
     * 
     * @param aLocale
     * @param aDescription
     */
    public void setDescription(Locale aLocale, String aDescription);

    /**
     * set the title and description for locale <code>aLocale</code>
     * 
     * @param aLocale
     * @param aTitle
     * @param aDescription
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription);

    /**
     * set the locale <code>aLocale</code>
     * 
     * @param aLocale
     */
    public void addLocale(Locale aLocale);

    /**
     * @return the locales
     */
    public Collection getLocales();

    /**
     * remove locale <code>aLocale</code>
     * 
     * @param aLocale
     */
    public void removeLocale(Locale aLocale);

    /**
     * remove all locales
     */
    public void removeLocales();

    /**
     * set a standard tmodelKey
     * 
     * @param aCountryCode,
     * @param aKeyValue
     */
    public void setTModelKey(String aCountryCode, String aKeyValue);

    /**
     * @return the tmodelKey's
     */
    public Collection getTModelsKeys();

    /**
     * @return one tmodelKey
     */
    public String getTModelKey(String aCountryCode);

    /**
     * remove tmodelKey <code>aTModelKey</code>
     * 
     * @param aTModelKey
     */
    public void removeTModelKey(String aTModelKey);

    /**
     * remove all tmodelKeys
     */
    public void removeTModelKeys();

}
