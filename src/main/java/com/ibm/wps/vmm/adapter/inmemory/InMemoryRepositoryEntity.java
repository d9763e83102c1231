/*
 * Holds an entity type and an identifier, with no attributes, for the in-memory adapter. The type
 * defaults to PersonAccount, which the adapter keeps for entities it makes for identifiers that
 * match no configured group, and initialize sets it to Group for configured groups.
 */
package com.ibm.wps.vmm.adapter.inmemory;

import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InMemoryRepositoryEntity implements RepositoryEntity {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	public InMemoryRepositoryEntity() {
		// -- entities dont need a more complex constructor
	}

	/**
	 * Returns the shared immutable empty map, so no attributes can be added through it.
	 */
	@Override
	public Map<String, ? extends Object> getAttributes() {
		// not implemented
		return Collections.EMPTY_MAP;
	}

	private static final String LOG_CLASS = InMemoryRepositoryEntity.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final Level DEFAULT_LEVEL = Level.FINEST;

	private String entityType = "PersonAccount";

	@Override
	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String type) {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "setEntityType(type)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { type });

		}
		entityType = type;
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD);
		}
	}

	/**
	 * Null until setIdentifier is called; getIdentifier returns it as stored.
	 */
	private Identifier iIdentifier;

	@Override
	public Identifier getIdentifier() {
		return iIdentifier;
	}

	public void setIdentifier(Identifier aId) {
		iIdentifier = aId;
	}

	@Override
	public String toString() {
		return "InMemoryRepositoryEntity [entityType=" + entityType + ", iIdentifier=" + iIdentifier + "]";
	}

}
