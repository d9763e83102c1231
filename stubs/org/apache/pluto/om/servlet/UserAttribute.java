package org.apache.pluto.om.servlet;

/**
 * Stand-in for the user attribute type of the portlet container's object model that the portal
 * was built against (a later Pluto line than the served Pluto 1.0.1, which lacks it): a user
 * attribute that a portlet application declares, by name.
 */
public interface UserAttribute extends org.apache.pluto.om.Model
{
    public String getName();
}
