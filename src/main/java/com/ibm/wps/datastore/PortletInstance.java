package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Extends both PreferencesSupport and LegacyPreferencesSupport and declares the preference methods
 * again here.
 */
public interface PortletInstance extends Resource, PreferencesSupport, LegacyPreferencesSupport
{
    ObjectID getPortletDescriptorObjectID();
    ObjectID getSessionScopeObjectID();

    String getWscInstanceHandle();
    void setWscInstanceHandle(String handle);

    boolean isWspProvided();
    void setWspProvided(boolean isProvided);

    boolean isWspProducerOffered();
    void setWspProducerOffered(boolean isProducerOffered);

    /**
     * No setter of its own; it changes only together with the preferences scope.
     */
    ObjectID getParentObjectID();

    ObjectID getPreferencesScope();
    /**
     * Parent and preferences scope are set in one call; no setter for either alone is declared.
     */
    void setParentObjectIDAndPreferencesScope(ObjectID parentObjectID, ObjectID preferencesScope);

    String getValidationBase();
    void setValidationBase(String validationBase);
    
    /**
     * A boxed Boolean, so callers must allow for null as well as true and false.
     */
    void setValidationState(Boolean validationState);
    Boolean getValidationState();
    
    boolean isJsrData();
    void setJsrData(boolean isJsrData);

    /** Whether the instance belongs to the portlet pool (the pool's entities, not a page's). */
    boolean isPoolInstance();
    void setPoolInstance(boolean poolInstance);
    
    Collection getPreferenceNames();
    boolean hasPreference(String name);
    /**
     * Returns the stored value as one Object, where getPreferenceValue returns a Collection.
     */
    Object getPreferenceValueAsObject(String name);
    Collection getPreferenceValue(String name);
    void setPreference(String name, Collection values);
    /**
     * Overloads are picked by static type, so a Collection held in an Object variable goes to this
     * overload, not the Collection one.
     */
    void setPreference(String name, Object o);
    boolean isPreferenceReadOnly(String name);
    void setPreferenceReadOnly(String name, boolean readOnly);
    void removePreference(String name);
    void removePreferences();

    /**
     * "Duplicates" this instance. A new PortletInstance object is
     * created, and is initialized with attributes copied from this
     * instance. This includes the preference attributes.
     *
     * @return The duplicated PortletInstance object.
     */
    PortletInstance duplicate();

    /**
     * Returns a copy of this object.  Limitations:
     *   - does not clone any container managed relationships (therefore may need to be persisted)
     *   - only clones the attributes of this object (non-deep clone)
     */
    public Object clone();
}
