/*
 * Combines a list of MetaData layers into one view in which the first layer that defines a name
 * wins, so index 0 holds the most specific values. getValue searches the layers in order and maps
 * the stored "null" marker back to null. getNames caches the union of names from all layers in a
 * NamesList. getValues collects every defined value, looking one level into layers that are
 * themselves aggregations, while isInherited checks only the first layer. The object is its own
 * locator, but lookups by ID or unique name are unsupported.
 */
package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.AggregatedMetaDataLocator;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This meta-data object keeps a list of meta-data layers; a value is taken from the first layer
 * that defines it, so earlier layers overwrite later ones.
 */
public class AggregatedMetaDataImpl implements MetaData, AggregatedMetaDataLocator, LocatorProvider {

    private static final Logger cLogger = LogManager.getLogManager().getLogger(AggregatedMetaDataImpl.class);

    /**
     * Ordered from most to least specific; package visible so that isInherited and getValues can
     * read the layers of nested aggregations directly. The list passed to the constructor is kept
     * as it is.
     */
    final List iMetaDataLayers;

    // performance measure -- list of names is cached
    ListModel iNames;

    // Stored in place of a null value; read back as null.
    static final String REPLACEMEWITHTHEDATASTORECONSTANT = "null";

    public AggregatedMetaDataImpl(List inMetaDataLayers) {
        super();
        iMetaDataLayers = inMetaDataLayers;
    }

    /**
     * @see com.ibm.portal.MetaData#getNames()
     */
    @Override
    public ListModel getNames() {
        // Computed on the first call and reused; later calls do not read the layers again.
        if (iNames == null) {
            try {
                iNames = gatherNames();
            } catch (ModelException modelExc) {
                cLogger.message(100, "getNames", ModelMessages.META_DATA_NAMES_1,
                        new Object[] { iMetaDataLayers }, modelExc);
                // On failure the empty list is cached as well, so the error is logged once and not
                // retried.
                iNames = ListModelHelper.EMPTY_LIST;
            }
        }

        return iNames;
    }

    @Override
    public Object getValue(String inName) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getValue()", inName);
        }

        Object value = null;

        // Stops at the first layer that returns non-null. Example: with layers [A, B], where A
        // lacks "title" and B holds "Home", A yields null, B yields "Home" and the loop breaks.
        for (int i = 0, layers = iMetaDataLayers.size(); i < layers; i++) {
            value = ((MetaData) iMetaDataLayers.get(i)).getValue(inName);
            if (value != null) {
                break;
            }
        }

        // A layer that stores the "null" marker ends the search like a real value, so it hides
        // later layers and the caller gets null. Example: A holds "null" and B holds "Home", so
        // the result is null.
        if (value != null && REPLACEMEWITHTHEDATASTORECONSTANT.equals(value)) {
            value = null;
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getValue()", value);
        }

        return value;
    }

    @Override
    public Iterator iterator() throws ModelException {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }

    /**
     * Gathers the names from the layers.
     */
    private ListModel gatherNames() throws ModelException {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "gatherNames()");
        }

        // The set merges a name defined on several layers into one entry; its iteration order is
        // not the layer order.
        Set names = new HashSet();
        for (int i = 0, layers = iMetaDataLayers.size(); i < layers; i++) {
            ListModel layerNames = ((MetaData) iMetaDataLayers.get(i)).getNames();
            for (Iterator it = layerNames.iterator(); it.hasNext();) {
                names.add(it.next());
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "gatherNames()", names);
        }

        return new NamesList(names);
    }

    /**
     * Determines if the value for the attribute name is not set on the local (first) layer.
     * 
     * @return <code> true </code> if attribute was not set locally, <code> false </code> otherwise
     */
    public boolean isInherited(String inName) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "isInherited()", inName);
        }

        boolean inherit = false;
        // Needs at least one layer; with an empty list, get(0) throws IndexOutOfBoundsException.
        MetaData local = (MetaData) iMetaDataLayers.get(0);
        if (local instanceof AggregatedMetaDataImpl) {
            // When the local layer is itself an aggregation, only that aggregation's first layer
            // counts, so values it takes from its deeper layers count as inherited.
            inherit = ((MetaData) ((AggregatedMetaDataImpl) local).iMetaDataLayers.get(0)).getValue(inName) == null;
        } else {
            inherit = local.getValue(inName) == null;
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "isInherited()", inherit);
        }

        return inherit;
    }

    /**
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    @Override
    public Object findByID(ObjectID id) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    @Override
    public Object findByUniqueName(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.portal.LocatorProvider#getLocator()
     */
    @Override
    public Locator getLocator() {
        // Callers that reach this object through getLocator get the unsupported lookups above.
        return this;
    }

    /**
     * Collects the non-null values for the given name from all layers, looking one level into nested aggregations.
     */
    public ListModel getValues(String name) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getValues()", name);
        }

        // Stays empty when no layer defines the name.
        IterableListModel values = ListModelHelper.EMPTY_LIST;

        int layers = iMetaDataLayers.size();
        if (layers == 0) {
            values = ListModelHelper.EMPTY_LIST;
        } else if (layers > 1) {
            List collected = new ArrayList(layers + 2);
            for (int l = 0; l < layers; l++) {
                MetaData layer = (MetaData) iMetaDataLayers.get(l);
                // Only one level is flattened: a nested aggregation adds the getValue result of
                // each of its layers, and those layers are not unwrapped further. Example: with
                // layers [N, B], where N aggregates [X, Y], X holds "1", Y is unset and B holds
                // "2", the result is ["1", "2"].
                if (layer instanceof AggregatedMetaDataImpl) {
                    List aggregatedLayers = ((AggregatedMetaDataImpl) layer).iMetaDataLayers;
                    for (int i = 0, cLayers = aggregatedLayers.size(); i < cLayers; i++) {
                        Object value = ((MetaData) aggregatedLayers.get(i)).getValue(name);
                        if (value != null) {
                            collected.add(value);
                        }
                    }
                } else {
                    Object value = layer.getValue(name);
                    if (value != null) {
                        collected.add(value);
                    }
                }
            }

            values = ListModelHelper.from(collected);
        } else {
            // With a single layer, the result holds that layer's values, unwrapping it once if it
            // is an aggregation.
            MetaData nested = (MetaData) iMetaDataLayers.get(0);
            if (nested instanceof AggregatedMetaDataImpl) {
                List collected = new ArrayList(layers + 2);
                List aggregatedLayers = ((AggregatedMetaDataImpl) nested).iMetaDataLayers;
                for (int i = 0, cLayers = aggregatedLayers.size(); i < cLayers; i++) {
                    Object value = ((MetaData) aggregatedLayers.get(i)).getValue(name);
                    if (value != null) {
                        collected.add(value);
                    }
                }

                values = ListModelHelper.from(collected);
            } else {
                // Goes through getValue, so a stored "null" marker gives an empty result in this
                // branch.
                Object value = getValue(name);
                if (value != null) {
                    values = ListModelHelper.from(Collections.singleton(value));
                }
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getValues()", values);
        }

        return values;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // After the object's default string, each name is followed by its values in braces, for
        // example title={Home,Start}.
        buffer.append(super.toString()).append("= ");

        try {
            for (Iterator iter = getNames().iterator(); iter.hasNext();) {
                String name = iter.next().toString();
                buffer.append(name).append("={");
                for (Iterator valueIter = getValues(name).iterator(); valueIter.hasNext();) {
                    buffer.append(valueIter.next());
                    if (valueIter.hasNext()) {
                        buffer.append(',');
                    }
                }
                buffer.append('}');
                if (iter.hasNext()) {
                    buffer.append(", ");
                }
            }
        } catch (ModelException ex) {
            // A failure while iterating names or values appends "???" and ends the listing.
            buffer.append("???");
        }

        return buffer.toString();
    }
}
