package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A Portlet 2.0 shared Accessor Name space.
 */
public class PortalSharedStateAccessorImpl implements SharedStateAccessor, Constants {

	/** The copyright notice. */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//--------------------------------------------------------------------------
	// Members
	//--------------------------------------------------------------------------
	/** The utility for manipulating the parameters. */
	protected final PortalPublicRenderParameterController paramCtrl = PortalPublicRenderParameterController.INSTANCE;

	/** The accessor registry. */
	protected final AccessorRegistry registry;

	/** A mapper for location IDs. */
	protected final ObjectIDMapper idMapper;

	/** The state holder. */
	private StateHolder state;

	/** All QNames of the Portal's PRP. */
	private static final Set<QName> ALL_QNAMES = Collections.newHashSet();

	static {
		// Both QName sets are merged once at class load. Decoding in getParameters is limited to
		// these names.
		ALL_QNAMES.addAll(PortalPublicRenderParameters.QNAMES);
		ALL_QNAMES.addAll(PortalPublicRenderParameters.QNAMES_TOOLBAR);
	}

	//--------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------
	/**
	 * The regular constructor.
	 * 
	 * @param aRegistry The accessor registry.
	 * @param aIDMapper A mapper for location IDs.
	 */
	public PortalSharedStateAccessorImpl(AccessorRegistry aRegistry, ObjectIDMapper aIDMapper) {

		assert aRegistry != null;
		assert aIDMapper != null;

		registry = aRegistry;
		idMapper = aIDMapper;
	}

	/** {@inheritDoc} */
	public String getIdentifier() {
		return "ibm.portal.scope";
	}

	/** {@inheritDoc} */
	@Override
	public void dispose() {
		// Until the next reset, getParameters decodes against a null state.
		state = null;

	}

	/** {@inheritDoc} */
	public void reset(StateHolder aState) {
		assert aState != null;

		state = aState;
	}

	/**
	 * Logs a throwable.
	 * 
	 * @param aThrowable The throwable.
	 */
	protected void logException(Throwable aThrowable) {

		ExceptionLogger.logThrowable(aThrowable);
	}

	/** {@inheritDoc} */
	@Override
	public Map<QName, String[]> getParameters() {

		// A new map is built on every call. If decoding fails, the error is logged and whatever
		// was decoded so far, possibly nothing, is returned.
		final Map<QName, String[]> map = Collections.newHashMap();
		try {
			paramCtrl.decodeQualifiedParameters(map, state, ALL_QNAMES, registry, idMapper);

		} catch (SerializationException e) {

			logException(e);
		} catch (StateException e) {

			logException(e);
		}

		return map;
	}

}
