/*
 * Names the request attribute that carries portlet entity changes into event results.
 */
package com.ibm.wps.pe.pc.std;

public class Constants {
    public static final String PORTLET_ENTITY_CHANGES = "com.ibm.wps.pe.pc.std.PortletEntityChanges";
}
