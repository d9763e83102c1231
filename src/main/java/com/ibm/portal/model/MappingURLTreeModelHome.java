/*
 * Pairs a JNDI name string with access to a MappingURLTreeModelProvider.
 */
package com.ibm.portal.model;

public interface MappingURLTreeModelHome
{
    static final String JNDI_NAME = "portal:service/model/MappingURLTreeModel";

    MappingURLTreeModelProvider getMappingURLTreeModelProvider();
}
