package com.ibm.portal.model.controller;

/**
 * The home of the content model controllers, bound in JNDI under {@link #JNDI_NAME}.
 */
public interface ContentModelControllerHome {

    static final String JNDI_NAME = "portal:service/model/controller/ContentModelController";

    public ContentModelControllerProvider getContentModelControllerProvider();
}
