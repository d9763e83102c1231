/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a component page of a JSP: its components by name.
 */
package com.ibm.psw.wcl.tags.core;

import java.util.HashMap;
import java.util.Map;

public class WJspPage {
    private final Map attributes = new HashMap();
    public Object getAttribute(String name) { return attributes.get(name); }
}
