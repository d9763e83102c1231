package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.cache.CacheManager;

/**
 * AbstractClusterAwareModel is an extension of AdministrableModel that supports "cluster aware"
 * refreshes in situations where model objects from this Model instance can be updated through 
 * another instance.
 * 
 * To facilitate this, this class keeps track of the last time on which it was valid. It uses
 * the CacheManager.getCacheFactory().getCache("com.ibm.wps.model.impl.ModelInvalidationAwareness") cache
 * to find out when the Model was last updated through another Model instance
 */
public abstract class AbstractClusterAwareModel extends AdministrableModel {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(AbstractClusterAwareModel.class);

	/**
	 * Cache used to keep track of updates to the Model objects
	 */
	private final Cache awarenessCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.model.impl.ModelInvalidationAwareness");

	/**
	 * Cache key used to keep track of updates to the Model objects
	 */
	private final Object cacheKey;

	/**
	 * Holds the timestamp on which Model was last validated
	 */
	private long lastReloadTimestamp;


	/**
	 * Instantiates this class with the model isolation mode, context and cache key.
	 * @param modeIn an {@link IsolationMode} value specifying the model's isolation scope
	 * @param contextIn the {@link ModelContext} of the model.
	 * @param cacheKeyIn the cache key used to instantiate the last reload timestamp
	 */
	public AbstractClusterAwareModel(IsolationMode modeIn, ModelContext contextIn, ModelType cacheKeyIn) {
		super(modeIn, contextIn);
		this.cacheKey = cacheKeyIn;
		// Starts from the timestamp another instance last published for this key, or 0 when none
		// exists. A newer value published later makes isValid fail.
		Object timestampObj = awarenessCache.get(cacheKey);
		if (timestampObj != null)
			lastReloadTimestamp = ((Long) timestampObj).longValue();
		else
			lastReloadTimestamp = 0L;

		if (logger.isLogging(112))
			logger.text(112, "AbstractClusterAwareModel", "created: (" + cacheKey + ") lastReloaded=" + lastReloadTimestamp);
	}


	/**
	 * Returns <code>false</code> if the cache holds no timestamp for the key used
	 * instantiating this instance or a timestamp newer than the last reload of this
	 * instance; otherwise the result of the superclass check is returned.
	 * @see com.ibm.wps.model.impl.AbstractModel#isValid()
	 */
	@Override
    protected boolean isValid() {
		// Check if we've been invalidated in another instance of the model
		boolean result = true;
		// Invalid whenever another instance validated more recently than this one. For example, a
		// published value of 2000 against a lastReloadTimestamp of 1500 means invalid. Equal
		// values fall through to the superclass check.
		Object timestampObj = awarenessCache.get(cacheKey);
		if (timestampObj != null) {
			long currentTimeMillis = ((Long) timestampObj).longValue();
			if (currentTimeMillis > lastReloadTimestamp) {
				// The inherited iValid is cleared as well, so the superclass state also stays
				// false until validate runs again.
				result = iValid = false;
			} else {
				result = super.isValid();
			}
		} else {
			// no update recorded yet
			result = iValid = false;
		}

		if (logger.isLogging(112))
			logger.text(112, "isValid", "(" + cacheKey + ") lastReloaded=" + lastReloadTimestamp
						+ " cacheReloadValue=" + timestampObj + "-> result=" + result);
		return result;
	}


	/**
	 * Removes the cluster awareness entry of this model from the cache and
	 * delegates to the superclass method.
	 */
	@Override
	public void invalidate() {
		if (logger.isLogging(112))
			logger.text(112, "invalidate", "(" + cacheKey + ") invalidated!");

		// The entry is removed rather than updated, so every instance using this cache key,
		// including this one, reports invalid on its next isValid call. This lasts until some
		// validate call publishes a new timestamp.
		awarenessCache.invalidate(cacheKey);
		super.invalidate();
	}


	/**
	 * Removes the cluster awareness entry of this model from the cache and
	 * delegates to the superclass method.
	 */
	@Override
	public void invalidate(ObjectID aObjectID, InvalidationType aInvalidationType) {
		if (logger.isLogging(112))
			logger.text(112, "invalidate", "(" + cacheKey + ") invalidated!");

		awarenessCache.invalidate(cacheKey);
		super.invalidate(aObjectID, aInvalidationType);
	}


	/**
	 * Sets the time stamp of the last validation to the current time and sends
	 * this information to the cluster awareness cache
	 * @see com.ibm.wps.model.impl.AbstractModel#validate()
	 */
	@Override
	protected void validate() {
		// The local and published timestamps are set to the same value, so this instance's own
		// next isValid sees them equal and defers to super.isValid.
		lastReloadTimestamp = System.currentTimeMillis();
		awarenessCache.put(cacheKey, new Long(lastReloadTimestamp));

		if (logger.isLogging(112))
			logger.text(112, "validate", "(" + cacheKey + ") validated at " + lastReloadTimestamp);

		super.validate();
	}

}
