package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;

/**
 * This base interface is solely used to bundle all interfaces that define something to be 
 * protected by the Access Control subsystem.
 */
public interface ProtectedResource extends Identifiable {
	
}
