package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;

/**
 * The (part of) the portlet instances. It is a further specialization of the portlet instance and describes the way that a portlet is consumed.
 * 
 * It defines/adds overlays of its portlet instance definitions, e.g. preferences.
 * 
 * 
 */
public interface PortletEntity extends Identifiable, PortletPreferencesProvider {
}
