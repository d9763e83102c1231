package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.DataSource;

/**
 * Data source held in a cache. equals and hashCode are redeclared so implementations define both
 * together; equal instances must return equal hash codes.
 */
public interface CachedDataSource extends DataSource {

    /**
     * Compare this <code>DataSource</code> with another for equality. Two identical
     * <code>DataSource</code> instances will be <code>equal</code>.
     * Subclasses of this interface must implement this method in a way consistent with the hashCode() method.
     *
     * @param myObj target <code>DataSource</code> instance to test against.
     * @return <code>true</code> if the instances are equal, otherwise <code>false</code>.
     */
    public boolean equals(final Object myObj);

    /**
     * Generate the hash code for the <code>DataSource</code> instance. Subclasses of this interface must implement
     * this method to return a hash code value consistent with <code>equals()</code>.
     *
     * @return hash code for the instance.
     */
    public int hashCode();

}
