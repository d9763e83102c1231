package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will aggregate the metadata for a given <code>TreeModel</code>.
 */
public class MetaDataAggregator {

	private static final Logger cLogger = LogManager.getLogManager().getLogger(MetaDataAggregator.class);

	/**
	 * Aggregates the meta data model for the given model. This will walk up the tree to find out if any meta data objects inherit
	 * from each other.
	 * 
	 * @param inModel
	 *            is the model to be used for the traversal.
	 * @param inEntity
	 *            is the starting object.
	 * @param inContext
	 *            is that <code>RuntimeContext</code> that could be used for caching.
	 * @return the aggregated <code>MetaData</code> object.
	 * @throws ModelException
	 *             if there is a problem aggregating the model.
	 */
	public static MetaData aggregateMetaData(RuntimeTreeModel inModel, Object inEntity, RuntimeContext inContext)
			throws ModelException {

		boolean doLog = cLogger.isLogging(112);

		if (doLog) {
			cLogger.entry(112, "aggregateMetaData", new Object[] { inModel, inEntity, inContext });
		}

		// Collected from the entity upward to the root. This order gives closer entities
		// precedence in AggregatedMetaDataImpl.
		List aggregatedValues = new ArrayList(6);
		Object data = inEntity;
		// The loop always examines the entity itself first. It ends only when getParent returns
		// null.
		do {
			MetaData md = getMetaData(data);
			// Objects without meta data are skipped, so they leave no gap in the layer order.
			if (md != null) {
				aggregatedValues.add(md);
			}

			data = inModel.getParent(inContext, data);
		} while (data != null);

		MetaData metaData;
		if (!aggregatedValues.isEmpty()) {
			metaData = new AggregatedMetaDataImpl(aggregatedValues);
		} else {
			// With no layer found, the shared empty meta data is returned. An aggregation built
			// here therefore always has at least one layer.
			metaData = MetaDataHelper.EMPTY;
		}

		if (doLog) {
			cLogger.exit(112, "aggregateMetaData", metaData);
		}

		return metaData;
	}

	/**
	 * Aggregates the meta data model for the given model. This will walk up the tree to find out if any meta data objects inherit
	 * from each other.
	 * 
	 * @param inModel
	 *            is the model to be used for the traversal.
	 * @param inEntity
	 *            is the starting object.Generic TreeModels.
	 * @return the aggregated <code>MetaData</code> object.
	 * @throws ModelException
	 *             if there is a problem aggregating the model.
	 */
	public static <E> MetaData aggregateMetaData(TreeModel<E> inModel, E inEntity)
			throws ModelException {

		boolean doLog = cLogger.isLogging(112);

		if (doLog) {
			cLogger.entry(112, "aggregateMetaData", inModel, inEntity);
		}

		List aggregatedValues = new ArrayList(6);
		Object data = inEntity;
		do {
			MetaData md = getMetaData(data);
			if (md != null) {
				aggregatedValues.add(md);
			}

			// A raw cast lets getParent take the untyped current object.
			data = ((TreeModel) inModel).getParent(data);
		} while (data != null);

		MetaData metaData;
		if (!aggregatedValues.isEmpty()) {
			metaData = new AggregatedMetaDataImpl(aggregatedValues);
		} else {
			metaData = MetaDataHelper.EMPTY;
		}

		if (doLog) {
			cLogger.exit(112, "aggregateMetaData", metaData);
		}

		return metaData;
	}

	/**
	 * Returns the <code>MetaData</code> object that is associated with the given object.
	 * 
	 * @param inData
	 *            is the object for which the meta data is requested.
	 * @return the meta data object of <code>null</code> if none is found.
	 */
	private static MetaData getMetaData(Object inData) {
		MetaData metaData = null;

		if (inData instanceof MetaDataProvider) {
			metaData = ((MetaDataProvider) inData).getMetaData();
		}

		return metaData;
	}
}
