package com.ibm.workplace.wcm.api;

import java.io.Serializable;

/**
 * The Identity interface exposes a serializable, unique identifier for
 * a WCM Base Service object.
 */
public interface Identity extends Serializable, Comparable
{
    /**
     * Returns the unique ID of the item.
     * 
     * @return id of the item
     */
    String getID();
    
    /**
     * Returns the Class of this object.
     * 
     * @return The Class of this object
     */ 
    Class getTypeClass();

    /**
     * Returns a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     *
     * @param o  The object being compared to
     * @return a positive or negative integer
     */
    int compareTo(java.lang.Object o);
}
