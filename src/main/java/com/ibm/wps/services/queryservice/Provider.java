/*
 * Common base of query providers: each one carries an object type and a resource type through
 * paired setters and getters.
 */
package com.ibm.wps.services.queryservice;

public interface Provider
{

    public com.ibm.portal.ObjectType getObjectType();

    public void setObjectType(com.ibm.portal.ObjectType objectType);

    public com.ibm.portal.ResourceType getResourceType();

    public void setResourceType(com.ibm.portal.ResourceType resourceType);

}
