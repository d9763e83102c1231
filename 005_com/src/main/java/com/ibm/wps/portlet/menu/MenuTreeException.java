/*
 * Checked exception thrown by menu tree reads and topology changes.
 */
package com.ibm.wps.portlet.menu;

/** MenuTreeException */
public class MenuTreeException extends Exception {
    public MenuTreeException()
    {
        super();
    }
    
    public MenuTreeException(String msg)
    {
        super(msg);
    }
}
