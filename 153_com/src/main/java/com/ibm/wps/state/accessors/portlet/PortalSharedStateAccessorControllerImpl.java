/*
 * Gives a portlet a writable view of the portal's shared public render parameters. getParameters
 * wraps the map that the superclass decodes in a ParameterMap. That map's put, putAll, remove and
 * clear first encode each change into the StateHolderController kept by reset, then apply it to
 * the local copy. reset must run before any write so that this class and its superclass both hold
 * the state; dispose drops it again.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A Portlet 2.0 shared Accessor Name space.
 */
public class PortalSharedStateAccessorControllerImpl extends PortalSharedStateAccessorImpl implements
        SharedStateAccessorController {

    /**
     * A local map mimicking the actual map.
     */
    private class ParameterMap implements Map<QName, String[]> {

        /**
         * The underlying map.
         */
        private final Map<QName, String[]> delegate;

        /**
         * The delegate is the map just built by the superclass's getParameters; reads are answered
         * from it alone, without touching the state holder.
         */
        public ParameterMap(Map<QName, String[]> aDelegate) {

            assert aDelegate != null;
            delegate = aDelegate;
        }

        /** {@inheritDoc} */
        @Override
        public void clear() {

            // Clears by writing null for each key, so each removal is encoded into the state; the
            // keys stay in the delegate with null values, so size and isEmpty do not change.
            for (final QName name : delegate.keySet()) {

                put(name, null);
            }
        }

        /** {@inheritDoc} */
        @Override
        public boolean containsKey(Object aKey) {
            return delegate.containsKey(aKey);
        }

        /** {@inheritDoc} */
        @Override
        public boolean containsValue(Object aValue) {
            return delegate.containsValue(aValue);
        }

        /** {@inheritDoc} */
        @Override
        public Set<Map.Entry<QName, String[]>> entrySet() {
            return delegate.entrySet();
        }

        /** {@inheritDoc} */
        @Override
        public boolean equals(Object aValue) {
            return delegate.equals(aValue);
        }

        /** {@inheritDoc} */
        @Override
        public String[] get(Object aKey) {
            return delegate.get(aKey);
        }

        /** {@inheritDoc} */
        @Override
        public int hashCode() {
            return delegate.hashCode();
        }

        /** {@inheritDoc} */
        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        /** {@inheritDoc} */
        @Override
        public Set<QName> keySet() {
            return delegate.keySet();
        }

        /** {@inheritDoc} */
        @Override
        public String[] put(QName aKey, String[] aValue) {

            try {
                // Encoding happens before the local update; if it throws, the exception is only
                // logged and the delegate is still changed, so the map can show a value the state
                // does not hold.
                paramCtrl.encodeQualifiedParameter(aKey, aValue, state, registry, idMapper);

            } catch (StateException e) {

                logException(e);
            } catch (ModelException e) {

                logException(e);
            } catch (SerializationException e) {

                logException(e);
            }

            // Returns the previous local value, or null if the key was absent.
            return delegate.put(aKey, aValue);
        }

        /** {@inheritDoc} */
        @Override
        public void putAll(Map aMap) {

            try {
                // The whole map goes to the encoder in one call; on a logged failure the entries
                // are still copied into the delegate below.
                paramCtrl.encodeQualifiedParameters(aMap, state, registry, idMapper);

            } catch (StateException e) {

                logException(e);
            } catch (ModelException e) {

                logException(e);
            } catch (SerializationException e) {

                logException(e);
            }

            delegate.putAll(aMap);
        }

        /** {@inheritDoc} */
        @Override
        public String[] remove(Object aKey) {
            // Removal is done by storing null, so the key stays in the delegate and the value it
            // had before is returned. A key that is not a QName makes the cast throw
            // ClassCastException.
            return put((QName) aKey, null);
        }

        /** {@inheritDoc} */
        @Override
        public int size() {
            return delegate.size();
        }

        /** {@inheritDoc} */
        @Override
        public Collection<String[]> values() {
            return delegate.values();
        }
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Separate from the superclass's private state field; writes are encoded into this typed
     * reference, while the superclass decodes through its own field.
     */
    private StateHolderController state;

    public PortalSharedStateAccessorControllerImpl(AccessorRegistry aRegistry,
            ObjectIDMapper aIDMapper) {

        super(aRegistry, aIDMapper);
    }

    /** {@inheritDoc} */
    @Override
    public Map<QName, String[]> getParameters() {

        // Each call builds a new map from the current state, so a map returned earlier does not
        // see changes made later through another map.
        return new ParameterMap(super.getParameters());
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {

        super.dispose();
        // Both this field and the superclass's state are now null; reset must run again before
        // maps are read or written.
        state = null;
    }

    /** {@inheritDoc} */
    public void reset(StateHolderController aState) {

        assert aState != null;
        // The superclass gets the same holder, so decoding in getParameters and encoding in
        // ParameterMap work on one state.
        super.reset(aState);

        state = aState;
    }
}
