package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes the update of a Project on the Portal Subscriber.
 */
public interface ProjectUpdated extends ProjectChange
{

}
