package com.ibm.portal.ac.xml.uri;

import java.net.URI;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a (read-only) list of roles using URI-Form.
 * 
 * 
 */
public interface AcRoleListURI extends AcURI {
    /**
     * Shared constant for the list of all roles. Its toString gives the URI text ac:rolelist:all.
     */
    static AcRoleListURI ALL = new AcRoleListURI() {

        @Override
        public URI getURI() {
            return Constants.URI_ROLE_LIST_ALL;
        }

        @Override
        public String toString() {
            return getURI().toString();
        }
    };
}
