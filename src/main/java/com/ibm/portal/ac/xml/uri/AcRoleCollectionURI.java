package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a collection of roles using URI-Form.
 * 
 * 
 */
public interface AcRoleCollectionURI extends AcURI, Identifiable {}
