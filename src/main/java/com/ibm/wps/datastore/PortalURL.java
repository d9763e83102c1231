package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Binds a resource OID and a locale to parameters whose values may only be a String or a String
 * array. Setting a null value keeps the name listed, while removeParameter drops it.
 */
public interface PortalURL extends Resource
{

    ObjectID getResourceObjectID();

    void setResourceObjectID(ObjectID oid);

    Locale getLocale();

    void setLocale(Locale locale);

    /**
     * @return A collection of String parameter names 
     * @see #setParameter
     */
    Collection<String> getParameterNames();

    /**
     * Get the value of a parameter.
     * @return The value of the parameter, returns null if there is no such parameter or the value is null.
     * @see #getParameterNames
     */
    Object getParameterValue(String name);

    /**
     * Sets the value of a parameter. Setting the value to null implies getParameterValue()
     * returns null. Use removeParameter() to remove the parameter from this descriptor.
     * @throws IllegalArgumentException if parameter value is neither a String
     * nor a String array.
     */
    void setParameter(String name, Object value);

    /**
     * Removes a parameter.
     * Does nothing if the parameter does not exist.
     */
    void removeParameter(String name);

    /**
     * Remove all parameters from this PortalURL.
     */
    void removeParameters();

}
