package com.ibm.wps.ac.community;

/**
 * Functions to handle membership link definitions
 */
public interface DomainMembershipHandlerRegistry {
    /**
     * Register handler which contains model manager link definitions
     * @param handler the handler to register
     */
    public void registerDomainMembershipHandler(DomainObjectMembershipHandler handler);    
}
