/*
 * Names the topology document in three forms: a relative path string, an EMF URI parsed from that
 * string, and the bare file name.
 */
package com.ibm.etools.portaledit.internal.editmodel;

import org.eclipse.emf.common.util.URI;

/**
 * Constants for the Portal edit model.
 */
public interface PortalEditModelConstants
{
   public static final String IBM_PORTAL_TOPOLOGY_URI = "PortalConfiguration/ibm-portal-topology.xml";
   /**
    * Parsed once from the path string when the interface is initialized.
    */
   public static final URI IBM_PORTAL_TOPOLOGY_URI_OBJ = URI.createURI(IBM_PORTAL_TOPOLOGY_URI);
   public static final String IBM_PORTAL_TOPOLOGY_SHORT_NAME = "ibm-portal-topology.xml";
}
