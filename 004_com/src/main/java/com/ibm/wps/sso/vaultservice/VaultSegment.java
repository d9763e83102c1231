/*
 * Wraps a vault segment's configuration together with the VaultAdapter that serves it.
 * Configuration getters read from the config, while secret-type queries go to the adapter. The
 * constructor hands the adapter to an implementation config so that both answer from the same
 * adapter.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.ObjectID;

public final class VaultSegment {
/** Copyright */
private static final String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";



// ---- Config properties ----
private VaultSegmentConfig config = null;
private VaultAdapter vaultAdapter = null;
/**
 * Nothing in this class changes this value after the constructor sets it.
 */
protected long lastUpdated = 0L; // time when segment was last updated
protected boolean isUpdating = false; // indicates if segment is still being updated



// ---- Constructor ----

public VaultSegment(VaultAdapter vAdapter, VaultSegmentConfig config, long lastUpdated) {
	this.vaultAdapter = vAdapter;
	this.config = config;
	this.lastUpdated = lastUpdated;
	this.isUpdating = false;
	// A VaultSegmentConfigImpl built from a stored data object knows only the adapter type, so its
	// listResources and getSupportedSecretTypes need the adapter that is set here; other config
	// types are left unchanged.
	if (config instanceof VaultSegmentConfigImpl) {
		((VaultSegmentConfigImpl) this.config).setVaultAdapter(vAdapter);
	}
} // end VaultSegment()



// ---- Methods to get vault segment configuration properties ----

public String getName() {
	return config.getName();
}

public ObjectID getObjectID() {
	return config.getObjectID();
}

public String getDescription() {
	return config.getDescription();
}

public boolean isUserMapped() {
	return config.isUserMapped();
}

public String getVaultAdapterType() {
	return config.getVaultAdapterType();
}

public VaultSegmentConfig getConfig() {
	return config;
}

public VaultAdapter getVaultAdapter() {
	return vaultAdapter;
}

public int[] getSupportedSecretTypes() {
	return vaultAdapter.getSupportedSecretTypes();
}

public boolean isSecretTypeSupported(int type) {
	return vaultAdapter.isSecretTypeSupported(type);
}


} //  end class VaultSegment
