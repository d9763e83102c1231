// Stand-in for the device profile repository client (com.ibm.ucp), which no registry serves: gives the
// repository's provider. No repository is reachable here, so the provider knows no profiles.
package com.ibm.ucp;

import java.util.Collections;
import java.util.Set;

public class ProviderFactory {

	private static final IProvider provider = new IProvider() {
		public Set getProfileKeys() {
			return Collections.EMPTY_SET;
		}

		public String getProfileDescription(String key) {
			return null;
		}

		public Profile getProfile(String key) {
			return null;
		}
	};

	public static IProvider getProvider() {
		return provider;
	}
}
