package com.ibm.wps.pe.om.common;

/**
 * Additional functionality for localized descriptions.
 */
public interface Language extends org.apache.pluto.om.common.Language
{
    /**
     * Returns the localized description.
     * @return the description.
     */
    String getDescription();

    /**
     * Returns a string of keywords supplied for this locale.
     * @return keywords.
     */
    String getKeywordString();
}
