// Stand-in for the device profile repository client (com.ibm.ucp), which no registry serves: the device
// profiles of a repository, by key.
package com.ibm.ucp;

import java.util.Set;

public interface IProvider {

	Set getProfileKeys();

	String getProfileDescription(String key);

	Profile getProfile(String key);
}
