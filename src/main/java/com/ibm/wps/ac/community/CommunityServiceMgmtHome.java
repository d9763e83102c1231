package com.ibm.wps.ac.community;

/**
 * Community edit interface to give access to following functions:
 * - manipulate community specific permission and create a community from
 * a community definition object.
 */
public interface CommunityServiceMgmtHome {
    /** JNDI Location of the community service management home. */ 
    String JNDI_NAME = "portal:service/community/servicemanagement";
    
    /**
     * Returns the domain membership handler registry where the domain model
     * manager handlers should be registered.
     * @return the domain membership handler registry where the domain model
     * manager handlers should be registered.
     */
    public DomainMembershipHandlerRegistry getDomainMembershipHandlerRegistry();
    
    /**
     * Returns the community model of the community
     * @return community model of the community
     */
    public CommunityModel getCommunityModel();
    
    /**
     * Returns access privileges of the community
     * @return access privileges of the community
     */
    public CommunityAccessPrivileges getCommunityAccessPrivileges();
}
