package org.apache.jetspeed.portlet;

/**
 * A URI that points back to a portlet, with parameters and an action; {@link #toString()}
 * gives the URI.
 */
public interface PortletURI
{
    public void addParameter(String name, String value);

    public void addAction(PortletAction action);

    public void addAction(String simpleAction);

    public String toString();
}
