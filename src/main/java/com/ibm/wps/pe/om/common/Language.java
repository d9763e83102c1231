package com.ibm.wps.pe.om.common;

/**
 * The language interface
 */
public interface Language extends org.apache.pluto.om.common.Language
{
    /**
     * Returns the localized description.
     * @return the description.
     */
    String getDescription();
}
