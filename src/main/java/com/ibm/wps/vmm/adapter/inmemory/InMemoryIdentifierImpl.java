/*
 * Copies another identifier at construction, filling each of its four name and ID fields from the
 * first non-null inner value in a fixed fallback order, so a partial identifier still answers
 * every getter when any inner value exists. The values and repository ID stay fixed after
 * construction, since the public setUniqueName does nothing. Every getter except getExternalName
 * traces entry and exit at FINEST.
 */
package com.ibm.wps.vmm.adapter.inmemory;

import com.ibm.wps.vmm.adapter.generic.Identifier;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InMemoryIdentifierImpl implements Identifier {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final String LOG_CLASS = InMemoryIdentifierImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final Level DEFAULT_LEVEL = Level.FINEST;

	private String uniqueName;
	private String externalName;
	private String uniqueID;
	private String externalID;
	private final String repoID;

	/**
	 * Ignored: the unique name is set only from the inner identifier in the constructor.
	 */
	@Override
	public void setUniqueName(String uniqueName) {
		// not possible
	}

	/**
	 * inner must not be null, as its getters are called unchecked. An inner with only external
	 * name cn=x,o=b gives that string for all four fields.
	 */
	public InMemoryIdentifierImpl(Identifier inner, String repositoryID) {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "InMemoryIdentifierImpl(inner,repositoryID)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { inner, repositoryID });
		}
		setExternalName(inner);
		setExternalID(inner);
		// the unique ID is taken from the inner identifier where present
		setUniqueID(inner);
		setUniqueName(inner);
		repoID = repositoryID;
	}

	
	/**
	 * Order is external name, unique name, external ID, unique ID; the last branch assigns even
	 * when that value is null.
	 */
	private void setExternalName(Identifier inner) {
		if (inner.getExternalName() != null) {
			this.externalName = inner.getExternalName();
		} else if (inner.getUniqueName() != null) {
			this.externalName = inner.getUniqueName();
		} else if (inner.getExternalID() != null) {
			this.externalName = inner.getExternalID();
		} else
			this.externalName = inner.getUniqueID();

	}

	/**
	 * Same fallback as the external name but trying the unique name first.
	 */
	private void setUniqueName(Identifier inner) {
		if (inner.getUniqueName() != null) {
			this.uniqueName = inner.getUniqueName();
		} else if (inner.getExternalName() != null) {
			this.uniqueName = inner.getExternalName();
		} else if (inner.getExternalID() != null) {
			this.uniqueName = inner.getExternalID();
		} else
			this.uniqueName = inner.getUniqueID();

	}

	/**
	 * Order is external ID, unique ID, external name, unique name; unlike the name setters, the
	 * field stays null when all four are null.
	 */
	private void setExternalID(Identifier inner) {
		if (inner.getExternalID() != null) {
			this.externalID = inner.getExternalID();
		} else if (inner.getUniqueID() != null) {
			this.externalID = inner.getUniqueID();
		} else if (inner.getExternalName() != null) {
			this.externalID = inner.getExternalName();
		} else if (inner.getUniqueName() != null) {
			this.externalID = inner.getUniqueName();
		}
	}

	/**
	 * Same fallback as the external ID but trying the unique ID first.
	 */
	private void setUniqueID(Identifier inner) {
		if (inner.getUniqueID() != null) {
			this.uniqueID = inner.getUniqueID();
		} else if (inner.getExternalID() != null) {
			this.uniqueID = inner.getExternalID();
		} else if (inner.getExternalName() != null) {
			this.uniqueID = inner.getExternalName();
		} else if (inner.getUniqueName() != null) {
			this.uniqueID = inner.getUniqueName();
		}

	}

	@Override
	public String getExternalID() {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getExternalID()";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] {});
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, externalID);
		}
		return externalID;
	}

	@Override
	public String getExternalName() {
		return externalName;
	}

	@Override
	public String getRepositoryID() {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getRepositoryID()";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] {});
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, repoID);
		}
		return repoID;
	}

	@Override
	public String getUniqueID() {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getUniqueID()";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] {});
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, this.uniqueID);
		}
		return uniqueID;
	}

	@Override
	public String getUniqueName() {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getUniqueName()";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] {});
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, this.uniqueName);
		}
		return this.uniqueName;
	}

	/**
	 * Shows only the unique name and repository ID, not the other three fields.
	 */
	@Override
	public String toString() {
		return "InMemoryIdentifierImpl [uniqueName=" + uniqueName + "; repoID=" + repoID + "]";
	}

}
