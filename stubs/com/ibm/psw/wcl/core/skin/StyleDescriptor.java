/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a named style of a component's style settings.
 */
package com.ibm.psw.wcl.core.skin;

public class StyleDescriptor implements java.io.Serializable {
    private final String id;
    public StyleDescriptor(String id) { this.id = id; }
    public String getID() { return id; }
}
