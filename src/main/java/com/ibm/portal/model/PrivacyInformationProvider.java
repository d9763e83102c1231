package com.ibm.portal.model;

/**
 * Instances of this interface can be queried whether they are private or not.
 * 
 */
public interface PrivacyInformationProvider
{

    /**
     * Returns whether this instance is private or not. May return <code>null</code> when no information is available.
     */
    Boolean isPrivate();
}
