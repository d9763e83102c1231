/*
 * Holds an action name and a map of parameters. addParameter replaces any earlier value of the
 * same name, and getParameters returns the map itself, so a caller's changes reach the action.
 */
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

/**
 * A named portlet action with parameters.
 */
public class DefaultPortletAction implements PortletAction
{
    static final long serialVersionUID = 5100L;

    private final String name;

    private final Map parameters = new HashMap();

    public DefaultPortletAction(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void addParameter(String name, Object value)
    {
        parameters.put(name, value);
    }

    public Map getParameters()
    {
        return parameters;
    }

    public String toString()
    {
        return name;
    }
}
