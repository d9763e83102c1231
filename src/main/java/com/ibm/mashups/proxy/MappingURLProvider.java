package com.ibm.mashups.proxy;

/**
 * A proxy service that knows the target URL its mapping forwards to.
 */
public interface MappingURLProvider {

    /**
     * @return the URL of the service's mapping, or null if the mapping names none
     */
    public String getMappingURL();
}
