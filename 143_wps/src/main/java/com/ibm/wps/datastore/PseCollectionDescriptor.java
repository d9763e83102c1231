package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Provides access to a person search and lookup collection descriptor.
 */
public interface PseCollectionDescriptor extends Resource
{
    /**
     * Returns a host name that uniquely identifies the web service that
     * contains this collection datastore.
     * @return host name.
     */
    public String getHostName();

    /**
     * Returns the name of the collection.
     * @return collectionName name.
     */
    public String getCollectionName();

    /**
     * Object ID of this collection's security reference. Host name and collection name have only
     * getters here; this value also has a setter.
     */
    public ObjectID getSecurityReferenceID();

    /**
     * Replaces the security reference ID. This is the only settable value in this interface
     * besides the parameters.
     */
    public void setSecurityReferenceID( ObjectID securityReferenceID );

    /**
     * Returns all the parameter names of the collection descriptor.
     * @return Names as <code>Collection</code> of Strings.
     */
    public Collection<String> getParameterNames();

    /**
     * Returns the value for a certain parameter.
     * @param name Name of the parameter.
     * @return String containing the value.
     */
    public String getParameterValue(String name);

	/**
	 * Set the name/value for a parameter.
	 * @param name  Name of the parameter that is being set.
	 * @param value Value for the parameter.
	 */
	public void setParameter(String name, String value);

    /**
     * Removes a certain parameter of this collection descriptor.
     * @param name Name of the parameter to remove.
     */
    public void removeParameter(final String name );

    /**
     * Removes all parameters associated with the collection descriptor.
     */
    public void removeParameters();
}
