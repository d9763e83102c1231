package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a allowed access configuration in URI-Form.
 * 
 */
public interface AcAllowedAccessURI extends AcURI, Identifiable {}
