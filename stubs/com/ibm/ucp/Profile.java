// Stand-in for the device profile repository client (com.ibm.ucp), which no registry serves: the
// properties of one device profile.
package com.ibm.ucp;

public interface Profile {

	String getPropertyString(String propertyId);
}
