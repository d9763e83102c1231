package com.ibm.portal;

/**
 * A {@link Locator} that finds by unique name.
 *
 */
public interface MetaDataNameLocator extends Locator {
    
    /**
     * Checks if the model contains an object with the given unique name
     *
     * @param uniqueName the name to check
     * @return true if an object with the given name exists, false if not
     */
    boolean contains(String uniqueName);
    
    /**
     * Find an object by it's OID. If no object is found <code>null</code>
     * is returned.
     *
     * @param id the object id
     * @return the object or <code>null</code>
     */
    Object findByID(ObjectID id);
    
    /**
     * Find an object for the given unique name.
     * If no object is found <code>null</code> is returned.
     *
     * @param uniqueName the name to look for
     * @return the object or <code>null</code>
     */
    Object findByUniqueName(String uniqueName);
}
