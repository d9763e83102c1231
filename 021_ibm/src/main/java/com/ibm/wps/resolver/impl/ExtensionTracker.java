/*
 * Keeps a weight-ordered list of objects created from the extensions of one Eclipse extension
 * point, and keeps that list current as the registry changes. The constructor runs an Instantiator
 * over each existing extension. The instantiator hands every object back through a Registry
 * callback, which files it under its extension's unique id and appends an (object, weight) pair to
 * a queue. The queue is then sorted by ascending weight. A listener on the point's namespace
 * applies later deltas to a copy of the data, sorts it, swaps it into the volatile currentData and
 * then calls onRegistryChanged. The read methods use whichever snapshot currentData holds at the
 * time.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.Disposable;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is designed to track changes in a particular extension mechanism of the Eclipse platform.
 */
public class ExtensionTracker<T> implements Algorithm.ForEach<T>, DebugParser, Disposable {
    //CHECKSTYLE:OFF
    protected static final String COPYRIGHT = "Licensed Materials - Property of " + "IBM" + ", " + "5724-E76, 5655-R17, and 5655-M44" + ", " + "(C) Copyright" + " IBM Corp." + " 2001, 2009" + " - All Rights reserved. " + "US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    //CHECKSTYLE:ON

    private static final int DEFAULT_WEIGHT = Integer.MAX_VALUE;

    /**
     * Callback an Instantiator uses to hand over each created object together with its weight;
     * lower weights come first in the sorted queue.
     */
    public static interface Registry<T> {
        public void add(int weight, T object);
    }; // Registry<T>

    /**
     * Creates the objects for one extension and passes each to the registry; an exception thrown
     * part way is logged by addExtension, and objects already added for that extension remain.
     */
    public static interface Instantiator<T> {
        public void createInstance(Registry<? super T> registry, IExtension extension) throws CoreException;
    }; // Instantiator<T>

    /**
     * Creates one object per configuration element from the class attribute attrName, giving every
     * object weight 0.
     */
    private static final class SimpleInstantiator<T> implements Instantiator<T> {
        private final String attrName;

        private SimpleInstantiator(String aAttrName) {
            attrName = aAttrName;
        }

        public void createInstance(Registry<? super T> registry, IExtension ext) throws CoreException {
            for (IConfigurationElement cfg : ext.getConfigurationElements()) {
                registry.add(0, (T)cfg.createExecutableExtension(attrName));
            }
        }
    }; // class SimpleInstantiator<T>

    /**
     * Like SimpleInstantiator, but reads a per-element weight from the weightName attribute.
     */
    private static final class WeightedInstantiator<T> implements Instantiator<T> {
        private final String attrName;
        private final String weightName;

        private WeightedInstantiator(String aWeightName, String aAttrName) {
            attrName = aAttrName;
            weightName = aWeightName;
        }

        public void createInstance(Registry<? super T> registry, IExtension ext) throws CoreException {
            for (IConfigurationElement cfg : ext.getConfigurationElements()) {
                registry.add(getWeight(cfg), (T)cfg.createExecutableExtension(attrName));
            }
        }

        /**
         * Example: "10" gives 10, "-5" gives -5 and so sorts before 0, a value rejected by
         * StringUtils.isStringNonEmpty gives DEFAULT_WEIGHT, and "abc" is logged and also gives
         * DEFAULT_WEIGHT.
         */
        private final int getWeight(IConfigurationElement aElement) {
            assert (aElement != null);

            try {
                final String value = aElement.getAttribute(weightName);
                if (!StringUtils.isStringNonEmpty(value))
                    return DEFAULT_WEIGHT;
                return Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                ExceptionLogger.logThrowable(ex);
                return DEFAULT_WEIGHT;
            }
        }
    }; //  class WeightedInstantiator<T>


    private static final String LOG_CLASS = ExtensionTracker.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Orders queue entries by their Integer weight alone; the object itself plays no part.
     */
    private final Comparator<Map.Entry<? extends T, ? extends Integer>> comparator = new EntryComparator<T>();
    /**
     * Never edited in place after construction; the listener builds a full replacement and assigns
     * it in one step, so a caller that has already read the reference keeps working on the old
     * snapshot.
     */
    private volatile ExtensionData currentData = new ExtensionData();
    private final IExtensionPoint extensionPoint;
    private final IExtensionRegistry extensionRegistry;
    private final Instantiator<? extends T> instantiator;
    private final IRegistryChangeListener listener = new ChangeListener();
    /**
     * One adapter reused for every extension: addExtension binds it to the current extension and
     * data before the instantiator runs and clears it afterwards.
     */
    private final RegistryImpl registry = new RegistryImpl();

    public ExtensionTracker(IExtensionPoint extPoint, Instantiator<? extends T> aInstantiator, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        assert (extPoint != null);

        final String LOG_METHOD = "ExtensionTracker(extPoint, aRegistry)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object [] {extPoint.getUniqueIdentifier(), aRegistry});

        instantiator = aInstantiator;
        extensionRegistry = aRegistry;
        extensionPoint = extPoint;

        // The initial load fills the empty ExtensionData created by the field initializer.
        final ExtensionData data = currentData;

        for (IExtension ext : extensionPoint.getExtensions())
            addExtension(ext, data);

        // The queue must be sorted before the listener is registered, so that the first snapshot
        // readers see is already ordered.
        sort(data);
        // The listener is registered for the whole namespace of the point; registryChanged filters
        // out deltas that belong to other points in that namespace.
        aRegistry.addRegistryChangeListener(listener, extensionPoint.getNamespaceIdentifier());

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, data);
    }

    public ExtensionTracker(IExtensionPoint extPoint, String attrClass, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        this(extPoint, new SimpleInstantiator<T>(attrClass), aRegistry);
    }

    public ExtensionTracker(IExtensionPoint extPoint, String attrWeight, String attrClass, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        this(extPoint, new WeightedInstantiator<T>(attrWeight, attrClass), aRegistry);
    }

    /**
     * Looks up the extension point by its id in the given registry, then delegates to the
     * constructor that takes an IExtensionPoint.
     */
    public ExtensionTracker(String extPoint, Instantiator<? extends T> aInstantiator, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        this(aRegistry.getExtensionPoint(extPoint), aInstantiator, aRegistry);
    }

    public ExtensionTracker(String extPoint, String attrClass, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        this(aRegistry.getExtensionPoint(extPoint), attrClass, aRegistry);
    }

    public ExtensionTracker(String extPoint, String attrWeight, String attrClass, IExtensionRegistry aRegistry) throws InvalidRegistryObjectException, CoreException {
        this(aRegistry.getExtensionPoint(extPoint), attrWeight, attrClass, aRegistry);
    }

    /**
     * Any Throwable from the instantiator is logged and swallowed, so one faulty extension does
     * not stop the others from loading; the finally block clears the adapter's binding in every
     * case.
     */
    private final void addExtension(IExtension extension, ExtensionData data) {
        registry.reset(extension, data);

        try {
            instantiator.createInstance(registry, extension);
        } catch (Throwable th) {
            ExceptionLogger.logThrowable(th);
            return;
        } finally {
            registry.dispose();
        }
    }

    /**
     * Records each object twice: in the per-extension list, so removeExtension can find it later,
     * and in the queue with its weight for ordering. The queue stays unsorted until sort is
     * called.
     */
    private final void addInstance(int weight, T object, IExtension extension, ExtensionData data) {
        assert (object != null);
        assert (extension != null);

        final String LOG_METHOD = "addInstance(weight, object, extension, data)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object [] {weight, object, extension.getUniqueIdentifier()});

        final String key = getKey(extension);
        List<T> lst = data.instances.get(key);
        if (lst == null) {
            // The list for an extension id is created lazily, when the first object for that id
            // arrives.
            lst = Collections.newList(1);
            data.instances.put(key, lst);
        }
        lst.add(object);
        data.queue.add(Functional.pair(object, Integer.valueOf(weight)));

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    public void dispose() {
        final String LOG_METHOD = "dispose()";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
            DisposableLogger.logDispose();
        }

        // Unregisters the listener first so no later delta rebuilds the data; the data is then
        // dropped.
        extensionRegistry.removeRegistryChangeListener(listener);
        currentData = null;

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    /**
     * The select1st step pulls the object out of each (object, weight) pair, so the callback sees
     * the objects in ascending weight order.
     */
    public Boolean forEach(Functional.UnaryOperator<? super T, Boolean> callback) throws StlException {
        return Algorithm.for_each(currentData.queue, Functional.concat(Functional.<T, Integer> select1st(), callback));
    }

    public <P> Boolean forEach(Functional.UnaryOperatorFlyweight<? super T, Boolean, ? super P> callback, P param) throws StlException {
        return Algorithm.for_each(currentData.queue, Functional.concat(Functional.<T, Integer> select1st(), callback), param);
    }

    /**
     * Dumps whatever snapshot is current when dump runs.
     */
    public XMLReader getDumpReader(Map duplicates) {
        return new DebugParserBase(this, duplicates) {
            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("data", currentData);
            }
        };
    }

    /**
     * Returns the object with the lowest weight, or null when no extension produced an object.
     */
    public T getExtension() {
        final List<Map.Entry<? extends T, ? extends Integer>> q = currentData.queue;

        return q.isEmpty() ? null : q.get(0).getKey();
    }

    /**
     * Reads the queue reference once, so the array reflects a single snapshot in weight order.
     */
    public T[] getExtensions() {
        final List<Map.Entry<? extends T, ? extends Integer>> q = currentData.queue;
        final int len = q.size();
        final Object [] result = new Object[len];

        for (int i = 0; i < len; ++i)
            result[i] = q.get(i).getKey();

        return (T[])result;
    }

    /**
     * Extensions with the same unique id share one entry in the instances map.
     */
    private final String getKey(IExtension extension) {
        assert (extension != null);

        return extension.getUniqueIdentifier();
    }

    protected List<? extends Map.Entry<? extends T, ? extends Integer>> getQueue() {
        return currentData.queue;
    }

    /**
     * Hook for subclasses, called after the tracked extensions have changed.
     */
    protected void onRegistryChanged() {
    }

    /**
     * Removes the extension's id entry, then deletes every queue pair whose object is that same
     * instance (compared with ==), so an equal but distinct object from another extension is kept.
     * An extension that never produced objects only gets logged.
     */
    private final void removeExtension(IExtension extension, ExtensionData data) {
        assert (extension != null);

        final String LOG_METHOD = "removeExtension(extension, data)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object [] {extension.getUniqueIdentifier()});
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Queue before removal [{0}].", data);

        final String key = getKey(extension);
        final List<T> objects = data.instances.remove(key);

        if (objects != null && !objects.isEmpty()) {
            // Both loops run backwards so that remove(j) shifts only positions that were already
            // checked.
            for (int i = objects.size() - 1; i >= 0; --i) {
                final Object obj = objects.get(i);
                for (int j = data.queue.size() - 1; j >= 0; --j) {
                    if (data.queue.get(j).getKey() == obj)
                        data.queue.remove(j);
                }
            }
        }

        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Queue after removal [{0}].", data);
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    public int size() {
        return currentData.size();
    }

    /**
     * Reorders the queue in place by ascending weight using the entry comparator.
     */
    private final void sort(ExtensionData data) {
        Algorithm.sort(data.queue, comparator);
    }

    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Bridges the public Registry callback to addInstance, supplying the extension and data bound
     * by reset.
     */
    private final class RegistryImpl implements Registry<T>, Disposable {
        private ExtensionData data;
        private IExtension extension;

        public void add(int weight, T object) {
            addInstance(weight, object, extension, data);
        }

        public void dispose() {
            extension = null;
            data = null;
        }

        private void reset(IExtension aExtension, ExtensionData aData) {
            extension = aExtension;
            data = aData;
        }
    }; //  final class RegistryImpl

    /**
     * One snapshot of the tracked state: the objects per extension id, and the weighted queue that
     * readers iterate.
     */
    private final class ExtensionData implements DebugParser {
        private final Map<String, List<T>> instances = Collections.newHashMap();
        private final List<Map.Entry<? extends T, ? extends Integer>> queue = Collections.newList(1);

        private ExtensionData() {
            // Blank on purpose
        }

        /**
         * Copies each per-extension list and the queue into new collections, so that changes made
         * by the listener do not alter the snapshot readers are using; the objects and pair
         * entries themselves are shared.
         */
        private ExtensionData(ExtensionData aCopy) {
            for (Map.Entry<String, List<T>> e : aCopy.instances.entrySet()) {
                final List<T> oldList = e.getValue();
                final List<T> newList = Collections.newList(oldList.size());
                newList.addAll(oldList);
                instances.put(e.getKey(), newList);
            }
            queue.addAll(aCopy.queue);
        }

        public XMLReader getDumpReader(Map duplicates) {
            return new DebugParserBase(this, duplicates) {
                public void dump(Object obj) throws SAXException, IOException {
                    dumpMap("instances", instances);
                    dumpList("queue", queue);
                }
            };
        }

        public int size() {
            return queue.size();
        }

        public String toString() {
            return Helper.toDebugString(this);
        }
    }; // final class ExtensionData

    private final class ChangeListener implements IRegistryChangeListener {
        public void registryChanged(IRegistryChangeEvent event) {
            final String LOG_METHOD = "registryChanged(event)";
            final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

            if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object [] {event});

            final Collection<IExtension> added = Collections.newList(); 
            final Collection<IExtension> removed = Collections.newList();
            final String extPointID = extensionPoint.getUniqueIdentifier();

            // Sorts each relevant delta into added or removed; kinds other than ADDED and REMOVED
            // are skipped.
            for (IExtensionDelta delta : event.getExtensionDeltas()) {
                final String changedExtPointID = delta.getExtensionPoint().getUniqueIdentifier();
                if (bIsLogging) LOGGER.log(LOG_LEVEL, "Changed [{0}] and listening for [{1}].", new Object [] {changedExtPointID, extPointID});
                // Only deltas for this tracker's own point count, since the listener receives
                // every change in the namespace.
                if (extPointID.equals(changedExtPointID))
                    switch (delta.getKind()) {
                        case (IExtensionDelta.ADDED):
                            added.add(delta.getExtension());
                            break;
                        case (IExtensionDelta.REMOVED):
                            removed.add(delta.getExtension());
                            break;
                        default:
                            //ignore
                    }
            }

            if (bIsLogging) LOGGER.log(LOG_LEVEL, "Added [{0}] and removed [{1}].", new Object [] {added, removed});

            // When nothing relevant changed, no copy is made, currentData stays the same and the
            // hook is not called.
            if (added.isEmpty() && removed.isEmpty()) {
                if (bIsLogging) LOGGER.log(LOG_LEVEL, "Nothing of relevance changed.");
            } else {
                final ExtensionData newData = new ExtensionData(currentData);

                // Removals run before additions so that an extension removed and re-added under
                // the same id in one event keeps its new objects; in the other order, removing by
                // id would also delete the newly added ones.
                for (IExtension ext : removed)
                    removeExtension(ext, newData);

                for (IExtension ext : added)
                    addExtension(ext, newData);

                // Sorts before publishing, so readers never see an unordered queue.
                sort(newData);
                currentData = newData;

                if (bIsLogging) LOGGER.log(LOG_LEVEL, "New extensions [{0}].", newData);

                // Runs only after currentData holds the new snapshot, so a subclass reading it
                // here sees the updated objects.
                onRegistryChanged();
            }

            if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }; // final class ChangeListener

    /**
     * Sorts by ascending weight. Integer.compareTo avoids the overflow that subtracting weights
     * would cause: 0 against MAX_VALUE gives a negative result, whereas 0 minus MAX_VALUE stays
     * negative but -5 minus MAX_VALUE wraps to a positive value.
     */
    private static final class EntryComparator<T> implements Comparator<Map.Entry<? extends T, ? extends Integer>> {
        public int compare(Map.Entry<? extends T, ? extends Integer> o1, Map.Entry<? extends T, ? extends Integer> o2) {
            assert (o1 != null);
            assert (o2 != null);

            return o1.getValue().compareTo(o2.getValue());
        }
    }; // EntryComparator<T>
}
