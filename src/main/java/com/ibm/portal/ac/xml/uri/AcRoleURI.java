package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a role using URI-Form.
 * 
 * 
 */
public interface AcRoleURI extends AcURI, Identifiable {
    /**
     * Name of the role this URI identifies.
     */
    String getRoleName();
}
