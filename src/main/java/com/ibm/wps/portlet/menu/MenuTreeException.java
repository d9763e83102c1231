package com.ibm.wps.portlet.menu;

/**
 * Handled exceptions from a MenuTreeResolver. Items in the menu
 * tree resolver chain that will not result in data for that parent
 * node should throw this exception whereas unhandled exceptions should
 * indicate some failure processing the MenuTreeResolver request.
 */
public class MenuTreeException extends Exception
{
    /**
     * A fixed serial version keeps serialized instances compatible when the class is recompiled.
     */
    static final long serialVersionUID = 5100L;

    public MenuTreeException()
    {
        super();
    }

    public MenuTreeException(String message)
    {
        super(message);
    }
}
