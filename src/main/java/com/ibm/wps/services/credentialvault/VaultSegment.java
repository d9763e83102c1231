package com.ibm.wps.services.credentialvault;

import com.ibm.portal.ObjectID;

/**
 * <p>
 * This class is the bag that contains each Vault Segment's information. It
 * contains its configuration (<code>VaultSegmentConfig</code>) and it's
 * adapter (<code>VaultAdapterInternal</code>).
 * </p>
 * 
 */
public final class VaultSegment
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private VaultSegmentConfig config = null;
	private VaultAdapterInternal vaultAdapter = null;

	/**
	 * These are protected, so classes in this package can read and change the refresh state
	 * directly. lastUpdated is the time the config was last read from the backend.
	 */
	protected long lastUpdated = 0;
	protected boolean isUpdating = false;

	/**
	 * <p>
	 * Constructor that builds a <code>VaultSegment</code> object.
	 * </p>
	 * 
	 * @param vaultAdapter
	 *          the VaultAdapter of the Segment
	 * @param config
	 *          the configuration of the Segment
	 * @param lastUpdated
	 *          date when config was last updated from backend
	 */
	public VaultSegment(VaultAdapterInternal vaultAdapter, VaultSegmentConfig config, long lastUpdated)
	{
		// Neither argument is checked, and the getters below dereference both config and
		// vaultAdapter.
		this.vaultAdapter = vaultAdapter;
		this.config = config;
		this.lastUpdated = lastUpdated;
		// Only VaultSegmentConfigImpl configs are handed the adapter; other VaultSegmentConfig
		// subclasses never learn of it.
		this.isUpdating = false;
		// tell the config bean how to get hold of it's related adapter
		if (config instanceof VaultSegmentConfigImpl) {
			((VaultSegmentConfigImpl) (this.config)).setVaultAdapter(vaultAdapter);
		}
	}

	/**
	 * <p>
	 * Returns the name of the Segment.
	 * </p>
	 * 
	 * @return a String containing the name of this Segment.
	 */
	public String getName()
	{
		return config.getName();
	}
	
	public ObjectID getObjectID()
	{
		return config.getObjectID();
	}

	/**
	 * <p>
	 * Returns the description of the Segment.
	 * </p>
	 * 
	 * @return a String containing the description of this Segment.
	 */
	public String getDescription()
	{
		return config.getDescription();
	}

	/**
	 * <p>
	 * Returns wether or not this segment is user mapped
	 * </p>
	 * 
	 * @return a boolean indicating whether the vault segment is user mapped or
	 *         not.
	 */
	public boolean isUserMapped()
	{
		return config.isUserMapped();
	}

	/**
	 * <p>
	 * Returns the adapter type that this VaultSegment is associated to.
	 * </p>
	 * 
	 * @return a String containing the type that this VaultSegment is associated
	 *         to.
	 */
	public String getVaultAdapterType()
	{
		return config.getVaultAdapterType();
	}

	/**
	 * <p>
	 * Returns the configuration of this VaultSegment.
	 * </p>
	 * 
	 * @return the configuration of this VaultSegment.
	 */
	public VaultSegmentConfig getConfig()
	{
		return config;
	}

	/**
	 * <p>
	 * Returns the vaultadapter of this VaultSegment.
	 * </p>
	 * 
	 * @return the vaultadapter of this VaultSegment.
	 */
	public VaultAdapterInternal getVaultAdapter()
	{
		return vaultAdapter;
	}

	/**
	 * <p>
	 * Returns the secret types supported by the vault adapter implementing this
	 * Segment
	 * </p>
	 * 
	 * @return array of integers containing the types supported
	 */
	public int[] getSupportedSecretTypes()
	{
		// Answers from the adapter, not from the config's own getSupportedSecretTypes.
		return vaultAdapter.getSupportedSecretTypes();
	}

	/**
	 * <p>
	 * This method allows the service to see if a specific type of secret is
	 * supported by the <code>VaultSegment</code>'s underlying implementation.
	 * </p>
	 * 
	 * @param secretType
	 *          the secretType being tested
	 * @return <code>true</code> if the secretType is supported
	 */
	public boolean isSecretTypeSupported(int secretType)
	{
		return vaultAdapter.isSecretTypeSupported(secretType);
	}

}
