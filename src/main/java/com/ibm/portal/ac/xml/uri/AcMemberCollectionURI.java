package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a collection of members in a member-role context using URI-Form.
 * 
 */
public interface AcMemberCollectionURI extends AcURI, Identifiable {
    /**
     * Name of the role whose member collection this URI identifies.
     */
    String getRoleName();
}
