/*
 * Hands out access control enforcement objects drawn from a pool instead of building a new one per
 * request. The constructor creates the pool once from the parameters' pool factory and gives it an
 * instantiator that builds pooled enforcement objects bound to that same pool, so each object can
 * put itself back when disposed. Each call to getAccessControlEnforcement takes an object from the
 * pool and resets it, which binds it to the current user's principal and access control service
 * before the caller sees it.
 */
package com.ibm.wps.resolver.ac;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Factory creating and pooling the internal access control enforcement implementation.
 *
 * @see AccessControlEnforcementFactory
 */
public class AccessControlEnforcementFactoryImpl implements AccessControlEnforcementFactory {
	/**
	 * Creates the objects the pool hands out; every instance gets this factory's pool and the
	 * shared parameters.
	 */
	private final class EnforcementInstantiator
	extends InstantiatorAdapter<PooledAccessControlEnforcementImpl> {
		private final AccessControlEnforcementImpl.Parameters params;

		private EnforcementInstantiator(final AccessControlEnforcementImpl.Parameters params) {
			this.params = params;
		}

		@Override
		public PooledAccessControlEnforcementImpl newObject() throws IllegalAccessException,
				InstantiationException, ExceptionInInitializerError, SecurityException {
			// Passing the pool is what lets the new object return itself on dispose.
			return new PooledAccessControlEnforcementImpl(acPool, this.params);
		}
	}

	/**
	 * Constructor parameters
	 */
	public interface Parameters extends AccessControlEnforcementImpl.Parameters {
		ObjectPoolFactory getObjectPoolFactory();
	}

	protected final static int LOG_LEVEL = 111;
	/**
	 * The logger
	 */
	protected final static Logger LOGGER = LogManager
	.getLogManager().getLogger(AccessControlEnforcementFactoryImpl.class);
	static final public String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	private final ObjectPool<PooledAccessControlEnforcementImpl> acPool;

	/**
	 * Constructor for the factory.
	 */
	public AccessControlEnforcementFactoryImpl(AccessControlEnforcementFactoryImpl.Parameters params) {
		// One parameter object serves both roles, because this Parameters interface extends the
		// enforcement parameters the instantiator passes on.
		acPool = params.getObjectPoolFactory().newPool(new EnforcementInstantiator(params));
	}

	@Override
	public AccessControlEnforcement getAccessControlEnforcement()
	throws AuthorizationDataException, PumaException {
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "getAccessControlEnforcement()"); //$NON-NLS-1$

		final AccessControlEnforcement acem;
		try {
			acem = acPool.get();
		}
		catch (final ObjectInstantiationException e) {
			// Pool creation failures are wrapped in NlsObjectInstantiationException.
			throw new NlsObjectInstantiationException(e);
		}
		((AccessControlEnforcementImpl) acem).reset();

		if(logging)
			LOGGER.exit(LOG_LEVEL, "getAccessControlEnforcement()", acem); //$NON-NLS-1$

		return acem;
	}
}
