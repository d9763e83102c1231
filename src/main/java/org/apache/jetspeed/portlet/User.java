package org.apache.jetspeed.portlet;

/**
 * The user of the portal that a request or session belongs to.
 */
public interface User
{
    public String getID();

    public String getUserID();

    public String getFullName();

    public String getGivenName();

    public String getFamilyName();

    public String getNickName();
}
