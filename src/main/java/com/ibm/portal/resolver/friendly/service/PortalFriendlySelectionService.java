package com.ibm.portal.resolver.friendly.service;

/**
 * The friendly selection service of a portal request.
 */
public interface PortalFriendlySelectionService extends FriendlySelectionService
{
}
