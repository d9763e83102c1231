package com.ibm.workplace.wcm.api;

/**
 * An object of the web content API that has a name (documents, components, ...).
 */
public interface WCMApiObject
{
    public String getName();
}
