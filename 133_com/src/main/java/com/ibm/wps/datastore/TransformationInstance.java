package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Created from a TransformationDescriptor, whose object ID it keeps. setPreference is overloaded
 * on Collection and Object. Java picks the overload from the declared type of the argument. A
 * Collection held in a variable declared as Object therefore goes to the Object form and is stored
 * as a single value list.
 */
public interface TransformationInstance extends Resource
{
    /**
     * The objectID of the TransformationDescriptor that was used at the creation of this instance.
     */
    public ObjectID getTransformationDescriptorObjectID();

    /**
     * Retrieve the names of the custom definied preferences for the instance specific
     * transformation
     * 
     * @return an object of class Collection containing the names of the custom definied preferences 
     */
    public Collection getPreferenceNames();

    /**
     * Retrieve the value for the custom definied preference with the name <code>aName</code>
     * 
     * @param aName the name of the preference whose value must be retrieved
     * @return an object of class Object or <code>null</code> in case no such preference exists
     *         are no values stored for this preference
     */
    public Object getPreferenceValueAsObject(String aName);

    /**
     * Retrieve the list of values for the custom definied preference with the name <code>aName</code>
     * 
     * @param aName the name of the preference whose value must be retrieved
     * @return an object of class Collection or <code>null</code> in case no such preference or no values exist
     */
    public Collection getPreferenceValue(String aName);

    /**
     * Set the value for the custom definied preference <code>aName</code> with values <code>aValue</code>
     * 
     * @param aName the name of the preference for which a value must be set
     * @param aValue an object of class Collection containing the values  
     */
    public void setPreference(String aName, Collection aValue);

    /**
     * Set a value for a custom definied preference <code>aName</code> with value <code>aValue</code>,
     * resulting in the preference being stored as a single value list
     * 
     * @param aName the name of the preference for which a value must be set
     * @param aValue an object of class Object
     */
    public void setPreference(String aName, Object aValue);

    /**
     * The read-only flag is kept per preference name, like the one on TransformationDescriptor.
     */
    public boolean isPreferenceReadOnly(String aName);

    /**
     * Sets the read-only flag for the preference aName.
     */
    public void setPreferenceReadOnly(String aName, boolean aReadOnly);

    /**
     * Remove the custom definied preference <code>aName</code> and all it's values
     * 
     * @param aName the name of the preference which must be removed
     */
    public void removePreference(String aName);

    /**
     * Remove all custom definied preferences and all their values
     */
    public void removePreferences();

    /**
     * Overwrites the clone() method to allow cloning of the transformation instance.
     * 
     * @return a copy of the transformation instance
     */
    public Object clone();

}
