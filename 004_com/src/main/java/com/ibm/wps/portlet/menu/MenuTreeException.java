/*
 * Checked exception for menu tree operations, optionally carrying a detail message.
 */
package com.ibm.wps.portlet.menu;

public class MenuTreeException extends Exception 
{
        public MenuTreeException()
    {
        super();
    }

    public MenuTreeException(final String id)
    {
        super( id );
    }
}
