package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * A <code>TransformationApplicationDescriptor</code> is the descriptor for an object of type 
 * {@link TransformationInstance TransformationInstance}. It holds all properties which are 
 * used to create such an object and which are valid for all users of this object.
 * 
 */
public interface TransformationApplicationDescriptor extends Resource
{

    /**
     * @return the object ID of the web module descriptor, which holds the source object for this transformation application descriptor
     */
    public ObjectID getWebModuleDescriptorObjectID();

    /**
     * @return if this transformation application descriptor can be activated or not
     */
    public boolean isActive();

    /**
     * Enable or disable this transformation application descriptor
     * @param aFlag the active flag
     */
    public void setActive(boolean aFlag);

    /**
     * @return the name, that identifies the source object of this transformation application descriptor in the context of the deploying web module
     */
    public String getApplicationName();

    /**
     * Set the name, that identifies the source object of this transformation application descriptor in the context of the deploying web module
     * @param aName the application name of this transformation application descriptor
     */
    public void setApplicationName(String aName);

    /**
     * @return the GUID that is related (strong or weak) to the serialized deployment of this object
     */
    public String getGUID();

    /**
     * Set the GUID that is related (strong or weak) to the serialized deployment of this object
     * @param aGUID the GUID of this transformation application descriptor
     */
    public void setGUID(String aGUID);

    /**
     * @return all parameter names of this transformation application descriptor
     */
    public Collection getParameterNames();

    /**
     * @param aName the name of one of the special parameters
     * @return value of a parameter
     */
    public Object getParameterValue(String aName);

    /**
     * Set a value for a parameter
     * @param aName the name of one of the special parameters
     * @param aValue the value that should be set for the parameter
     */
    public void setParameter(String aName, Object aValue);

    /**
     * Remove one special parameter
     * @param aName the name of the parameter that should be removed
     */
    public void removeParameter(String aName);

    /**
     * Remove all available special parameters
     */
    public void removeParameters();

    /**
     * @return the default locale of this transformation application descriptor
     */
    public Locale getDefaultLocale();

    /**
     * Set the default locale of this transformation application descriptor
     * @param aLocale the default locale
     */
    public void setDefaultLocale(Locale aLocale);

    /**
     * @param aLocale the language of the requested title
     * @return the title of this transformation application descriptor. If the title is not available for the given 
     * language, the default title is returned.
     */
    public String getTitle(Locale aLocale);

    /**
     * Set the title of this transformation application for the given language
     * @param aLocale the language of this title
     * @param aTitle the title for the given language
     */
    public void setTitle(Locale aLocale, String aTitle);

    /**
     * @param aLocale the language of the requested description
     * @return the description of this transformation application descriptor. If the description is not available for the 
     * given language, the default description is returned.
     */
    public String getDescription(Locale aLocale);

    /**
     * Set the description of this transformation application descriptor for the given language
     * @param aLocale the language of this description
     * @param aDescription the description for the given language
     */
    public void setDescription(Locale aLocale, String aDescription);

    /**
     * Add the title, description and the help for a supported locale to this transformation application descriptor
     * @param aLocale the supported locale
     * @param aTitle the title for the supported locale
     * @param aDescription the description for the supported locale
     * @param aHelpURL the help URL for the supported locale
     * @param aHelpDescription the help description for the supported locale
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription, String aHelpURL, String aHelpDescription);

    /**
     * Add a supported locale to this transformation application descriptor
     * @param aLocale the supported locale
     */
    public void addLocale(Locale aLocale);

    /**
     * @return the collection of the supported locales
     */
    public Collection getLocales();

    /**
     * Remove one locale and it's corresponding title, description and help from this transformation application descriptor
     * @param aLocale the locale which should be removed
     */
    public void removeLocale(Locale aLocale);

    /**
     * Remove all locales and their corresponding titles, descriptions and helps from this transformation application descriptor
     */
    public void removeLocales();

    /**
     * Duplicate a transformation application descriptor
     * 
     * @return An initialized but not stored transformation application descriptor
     */
    public TransformationApplicationDescriptor duplicate();

}
