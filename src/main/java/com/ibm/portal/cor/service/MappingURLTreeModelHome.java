package com.ibm.portal.cor.service;

/**
 * This interface delivers the MappingURLTreeModel provider.
 */
public interface MappingURLTreeModelHome {
    /**
     * This name is used for registering to JNDI.
     */
    public static final String JNDI_NAME = "portal:service/model/cor/MappingURLTreeModel";

    /**
     * This method delivers the MappingURLTreeModel provider that is used for creating
     * a mapping URL model instance.
     * 
     * @return a provider that delivers a model instance
     */
    public MappingURLTreeModelProvider getMappingURLTreeModelProvider();
}
