/*
 * Declares a transformation descriptor resource that refers by ObjectID to one servlet descriptor
 * and one transformation application descriptor. It holds a name, an active flag, localized titles
 * and descriptions, init parameters and named preferences. Each preference holds a Collection of
 * values and its own read-only flag. duplicate takes the application descriptor that becomes the
 * parent of the copy.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface TransformationDescriptor extends Resource
{

    public ObjectID getServletDescriptorObjectID();

    public String getTransformationName();

    public void setTransformationName(String aName);

    public boolean isActive();

    public void setActive(boolean aFlag);

    /**
     * There is no setter for this link; both references are passed to
     * TransformationDescriptorHome.create, and duplicate receives a new parent.
     */
    public ObjectID getTransformationApplicationDescriptorObjectID();

    public Locale getDefaultLocale();

    public void setDefaultLocale(Locale aLocale);

    public String getTitle(Locale aLocale);

    public void setTitle(Locale aLocale, String aTitle);

    public String getDescription(Locale aLocale);

    public void setDescription(Locale aLocale, String aDescription);

    /**
     * Also takes a help URL and a help description, but this interface declares no getters for
     * them.
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription, String aHelpURL, String aHelpDescription);

    public void addLocale(Locale aLocale);

    public Collection getLocales();

    public void removeLocale(Locale aLocale);

    public void removeLocales();

    public Collection getInitParameterNames();

    public Object getInitParameterValue(String aName);

    public void setInitParameter(String aName, Object aValue);

    public void removeInitParameter(String aName);

    public void removeInitParameters();

    public Collection getPreferenceNames();

    /**
     * Returns a Collection, so one preference name can hold several values; setPreference takes a
     * Collection in the same way.
     */
    public Collection getPreferenceValue(String aName);

    public void setPreference(String aName, Collection aValue);

    public boolean isPreferenceReadOnly(String aName);

    public void setPreferenceReadOnly(String aName, boolean aReadOnly);

    public void removePreference(String aName);

    public void removePreferences();

    /**
     * Duplicate a transformation descriptor
     * 
     * @return An initialized but not stored transformation descriptor
     */
    public TransformationDescriptor duplicate(TransformationApplicationDescriptor aNewParent);

}
