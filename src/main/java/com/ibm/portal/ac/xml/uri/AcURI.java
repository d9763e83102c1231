/*
 * Common supertype of the access control identifiers, each exposing its URI form.
 */
package com.ibm.portal.ac.xml.uri;

import java.net.URI;

public interface AcURI {
	/**
	 * AcRoleListURI.ALL returns the constant Constants.URI_ROLE_LIST_ALL here.
	 */
	URI getURI();
}
