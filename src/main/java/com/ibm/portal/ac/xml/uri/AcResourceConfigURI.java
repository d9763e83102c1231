package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a resource configuration using URI-Form.
 * 
 * 
 */
public interface AcResourceConfigURI extends AcURI, Identifiable {}
