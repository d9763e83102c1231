package org.apache.pluto.om.servlet;

import java.util.Iterator;

/**
 * Stand-in for the user attribute set type of the portlet container's object model that the
 * portal was built against (missing from the served Pluto 1.0.1): the user attributes that a
 * portlet application declares.
 */
public interface UserAttributeSet extends org.apache.pluto.om.Model
{
    public Iterator iterator();
}
