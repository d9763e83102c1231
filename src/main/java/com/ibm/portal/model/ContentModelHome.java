/*
 * Supplies a ContentModelProvider; its JNDI name string equals the one ContentModelProvider
 * declares.
 */
package com.ibm.portal.model;

public interface ContentModelHome
{
    static final String JNDI_NAME = "portal:service/model/ContentModel";

    ContentModelProvider getContentModelProvider();
}
