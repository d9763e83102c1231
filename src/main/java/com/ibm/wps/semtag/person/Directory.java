/*
 * Contract for finding a person by email, returning a raw HashMap.
 */
package com.ibm.wps.semtag.person;

import java.util.HashMap;

public interface Directory {
	public HashMap getPersonByEmail(String email, String[] attributes, String entityType);
}
