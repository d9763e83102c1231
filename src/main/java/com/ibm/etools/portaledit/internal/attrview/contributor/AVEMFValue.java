package com.ibm.etools.portaledit.internal.attrview.contributor;

/**
 * Value of the AVEMF
 */
public interface AVEMFValue {
    /**
     * Returns the string representation of the value
     */
    public String getValue();
    
    /**
     * Determine whether this element's value is specified.
     */
    public boolean isSpecified();
    
    /**
     * Determine whether this element is unique or not.
     */
    public boolean isUnique();
}
