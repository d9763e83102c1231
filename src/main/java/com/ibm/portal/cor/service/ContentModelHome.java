package com.ibm.portal.cor.service;

/**
 * Bound in JNDI under JNDI_NAME. It hands out the ContentModelProvider.
 */
public interface ContentModelHome {
    /** Name to bind the Object to JNDI */
    public static final String JNDI_NAME = "portal:service/model/cor/ContentModel";

    /**
     * @return the ContentModelProvider
     */
    public ContentModelProvider getContentModelProvider();

}
