package com.ibm.portal;

/**
 * A {@link Locator} for objects, that can be extracted by a meta data value and that inherits
 * its metadata recursively from its parent(s) in the node hierarchy. This {@link Locator} offers methods
 * to check if inheritance occurs for a given key and to query for all inherited meta data values.
 *
 */
public interface AggregatedMetaDataLocator extends Locator
{    
    /**
     * Returns true if values for the given key are inherited.
     * @param key the key to check
     * @return true if the meta data with the given key is inherited
     */
    boolean isInherited(String key);

    /**
     * Returns all values that are inherited for the given key. 
     * In the end, each returned object has the meta data value set for the requested key
     * @param key the metadata key
     * @return an aggregated ListModel of the values with the given key
     */
    ListModel getValues(String key);

    /**
     * Find an object by it's OID. If no object is found <code>null</code> is returned.
     * @param objectID OID of the object to find
     * @return the object or <code>null</code>
     */
    Object findByID(ObjectID objectID);

    /**
     * Find an object for the given unique name.
     * If no object is found <code>null</code> is returned.
     *
     * @param uniqueName the name to look for
     * @return the object or <code>null</code>
     */
    Object findByUniqueName(String uniqueName);
}
