package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * A SearchRegDescriptor represents the persistent representation of an entry of the
 * specific search representation e.g. web crawler. This object captures the parameters of
 * the search representation as name/value pairs. 
 * 
 */
public interface SearchRegDescriptor extends Resource
{

    /**
     * Returns the unique identfier of the search representation.
     * 
     * @return the unique identifier
     */ 
    String getID();

    /**
     * Get the type of the search representation.
     *
     * @return type of the search entry
     */
    String getType();
        
    /**
     * Returns all parameter names of this search representation.
     * 
     * @return all parameter names
     */ 
    Collection<String> getParameterNames();

    /**
     * Returns the value of a parameter of this search representation.
     * 
     * @param ParameterName the name of the parameter
     * @return the value of the parameter
     */
    String getParameterValue(String ParameterName);
    
    /**
     * Sets the value of a parameter.
     * 
     * @param name the name of the parameter
     * @param value the parameter value
     */
    void setParameter(String name, String value);
    
    /**
     * Removes a parameter.
     * 
     * @param name the name of the parameter
     */
    void removeParameter(String name);
    
    /**
     * Removes all parameters.
     */
	void removeParameters();
	
}
