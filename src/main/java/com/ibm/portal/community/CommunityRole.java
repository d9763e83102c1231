package com.ibm.portal.community;

/**
 * Role type for community roles.
 */
public interface CommunityRole extends AbstractRole
{}
