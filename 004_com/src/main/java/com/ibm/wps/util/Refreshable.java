package com.ibm.wps.util;

/**
 * Interface Refreshable
 *
 * Object that implements this interface must have a refresh method
 *
 * 
 */
public interface Refreshable {

    /**
     * Interface fields are implicitly public static final; implementing classes inherit it.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Method refresh
     *
     * Should refresh the object's properties
     */
    void refresh();

}
