/*
 * Read-only view of a portlet's render-headers outcome: head section DOM elements, title and next
 * possible portlet modes.
 */
package com.ibm.wps.pe.pc.waspc;

import java.util.Set;

import javax.portlet.PortletMode;

import org.w3c.dom.Element;

public interface RenderHeadersStateBean {

    String RENDER_HEADERS_STATES = "com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES";

    Element[] getMarkupHeadSectionElements();

    String getPortletTitle();

    Set<PortletMode> getNextPossiblePortletModes();
}
