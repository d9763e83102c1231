package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * Describes the removal of a Project from the Portal Subscriber
 */
public interface ProjectRemoved extends ProjectChange
{

}
