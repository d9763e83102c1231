package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTreeException;

/**
 * Exception for the memory menu tree.
 */
public class MemoryMenuTreeException extends MenuTreeException
{
    /**
     * Initializes new exception instance with the reason unknown
     */
    public MemoryMenuTreeException()
    {
        // Delegates to the parent's no-argument constructor, so no detail message is supplied.
        super();
    }

    /**
     * Initializes new exception instance with detailed reason specified
     * @param s error specifying the reason it's thrown
     */
 
    public MemoryMenuTreeException(String s)
    {
        // Passes the message unchanged to the parent. The fixed serialVersionUID below keeps
        // serialized instances readable while the class shape stays the same.
        super(s);
    }
  
    //for serialization
    static final long serialVersionUID = 5100L;

    //Copyright
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
