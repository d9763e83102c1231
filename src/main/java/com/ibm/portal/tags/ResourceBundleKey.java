package com.ibm.portal.tags;

/**
 * Key into a resource bundle.
 */
public interface ResourceBundleKey {
    
    /**
     * Name of this key.
     */
    public String name();

}
