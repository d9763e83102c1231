package com.ibm.wps.util;

/**
 * Interface Reloadable
 *
 * Object that implements this interface must have a reload method
 *
 * 
 */
public interface Reloadable {

    /**
     * Interface fields are implicitly public static final, so every implementing class inherits
     * this constant.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Method reload
     *
     * Should reload all the object's properties from the data source
     */
    void reload();

    /**
     * Method getReloadTime
     *
     * The activation time of the object
     *
     * @return long date this object was activated and/or reloaded last
     */
    long getReloadTime();

    /**
     * @return <code>true</code> if activated, otherwise <code>false</code>
     */
    boolean isActive();
}
