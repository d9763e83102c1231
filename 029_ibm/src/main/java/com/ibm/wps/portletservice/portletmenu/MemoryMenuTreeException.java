package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTreeException;

/**
 * A MemoryMenuTree-related Exception class.
 */
public class MemoryMenuTreeException extends MenuTreeException
{

    /**
     * Fixed so serialized instances stay compatible across rebuilds; change it only when the
     * serialized form must break.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * Constructs a MemoryMenuTreeException with no detail message.
     */
    
    public MemoryMenuTreeException()
    {
        super();
    }

    /**
     * Constructs a MemoryMenuTreeException with the specified detail message.
     *
     * @param s The detail message.
     */
    
    public MemoryMenuTreeException(String s)
    {
        super(s);
    }

}
