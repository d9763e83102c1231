package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes the addition of a Project to the Portal Subscriber.
 */
public interface ProjectAdded extends ProjectChange
{

}
