package com.ibm.wps.model.wire.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * <p>
 * This class locates subclasses of the Wire Interface.
 * </p>
 */
public class WireLocator {
    /** Copyright Statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * What acceptance means depends on where the filter is used. As the locator's own filter it
     * marks public wires, and as the argument to findPrivateWires it marks private ones.
     */
    public static interface WireFilter {
        public boolean accept(Wire wire);
    }


    private static final Logger cLogger = LogManager.getLogManager().getLogger(WireLocator.class);


    /**
     * Any wire it rejects is treated as private.
     */
    private final WireFilter publicFilter;

    /**
     * The Locator requires a 'WireFilter' to perform its function. The filter determines which wires are treated as
     * public; all other wires are treated as private.
     *
     * @param publicFilter used to determine which wires should be treated as public
     * @see Wire
     */
    public WireLocator(WireFilter publicFilter) {
        this.publicFilter = publicFilter;
    }


    /**
     * Splits the wires into public and private ones. All private wires are effective; a public wire is effective only
     * if no private wire connects the same source and target portlet windows. If no private wires are found, all public
     * wires are effective.
     *
     * @param wires iterator of wires
     */
    protected IterableListModel<Wire> internalGetEffectiveWires(Iterator wires) {
        // Consumes the iterator. Example: private A->B, public A->B and A->C gives private A->B
        // plus public A->C. Only the public A->B is hidden.
        boolean isDebug = cLogger.isLogging(112);

        if (isDebug) {
            cLogger.entry(112, "internalGetEffectiveWires");
        }

        // The capacities are only sizing hints; both lists grow as needed.
        Collection privateWires = new java.util.ArrayList(5);
        Collection publicWires = new java.util.ArrayList(12);

        // segregate the wires into private and public wires
        while (wires.hasNext()) {
            Wire wire= (Wire) wires.next();
            if (publicFilter.accept(wire)) {
                publicWires.add(wire);
            }
            else {
                privateWires.add(wire);
            }
        }

        if (isDebug) {
            cLogger.text(112, "internalGetEffectiveWires", "Public Wires are {0}", new Object[] { StringUtils.printIterable(publicWires) });
            cLogger.text(112, "internalGetEffectiveWires", "Private Wires are {0}", new Object[] { StringUtils.printIterable(privateWires) });
        }


        // Now we have two collections of wires.
        Collection effectiveWires;

        // With no private wires the public list is returned as is, in iteration order and with
        // duplicates kept. Otherwise the result is a HashSet, so order is lost and equal wires
        // collapse.
        if (privateWires.isEmpty()) {
            // No private wires, then just add all public wires
            effectiveWires = publicWires;
        }
        else {
            // Source can't also be on private path.
            effectiveWires = new HashSet(publicWires.size() + privateWires.size());
            effectiveWires.addAll(privateWires); // first put in the private wires into the effective cache.

            // we need check to see whether or not the public wire exists in the private set.
            Iterator iterPub = publicWires.iterator();

            // Each public wire is compared against every private wire, so the cost grows with the
            // product of both counts.
            while (iterPub.hasNext()) {
                Wire pubWire = (Wire)iterPub.next();

                boolean hasWire = false;

                Iterator iterPriv = privateWires.iterator();

                // for each public wire, check to see if we overlap. If so, then do nothing. If not, then add the wire
                while (iterPriv.hasNext()) {
                    Wire privWire = (Wire)iterPriv.next();

                    // Overlap is judged on source and target portlet window IDs only; other wire
                    // properties are ignored. The check runs against privateWires, not
                    // effectiveWires, so two public wires with the same endpoints are both kept.
                    // Since the loop breaks as soon as hasWire is true, the |= acts as a plain
                    // assignment.
                    hasWire |= privWire.getSourcePortletWindowID().equals(pubWire.getSourcePortletWindowID())
                      && privWire.getTargetPortletWindowID().equals(pubWire.getTargetPortletWindowID());

                    if (hasWire) {
                        break; // we can exit.
                    }
                }

                // no overlapping private wire. Add the public wire to the effective wire path.
                if (!hasWire) {
                    effectiveWires.add(pubWire);
                }
            }
        }

        if (isDebug) {
            cLogger.exit(112, "internalGetEffectiveWires", effectiveWires);
        }

        return ListModelHelper.from(effectiveWires);
    }

    /**
     * <p>
     * Returns an instance of {@link com.ibm.portal.IterableListModel} containing the effective wires of the given
     * runtime wire model.
     *
     * @param runtimeWireModel the model whose wires are considered
     * @param parameters the runtime context used to iterate the model
     * @return an instance of {@link com.ibm.portal.IterableListModel} containing zero or more <code>Wires</code>.
     */

    public IterableListModel<Wire> getEffectiveWires(com.ibm.portal.wire.runtime.RuntimeWireModel runtimeWireModel,
                                      com.ibm.portal.runtime.RuntimeContext parameters) {
        try {
            return internalGetEffectiveWires(runtimeWireModel.iterator(parameters));
        } catch (ModelException e) {
            // the model's iterator may throw, these methods may not: handed on unchecked
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fetches the effective wires of the model.
     *
     * @param wireModel retrieve the correct wires
     * 
     * @return {@link IterableListModel} from which all the effective wires can be retrieved.
     */
    public IterableListModel<Wire> getEffectiveWires(WireModel wireModel) {
        try {
            return internalGetEffectiveWires(wireModel.iterator());
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * <p>
     * Returns an instance of {@link com.ibm.portal.IterableListModel} containing the wires of the given model that
     * are accepted by the given filter.
     *
     * @param wireModel the model whose wires are considered
     * @param filter identifies the private wires
     * @return an instance of {@link com.ibm.portal.IterableListModel} containing zero or more <code>Wires</code>.
     */

    public IterableListModel<Wire> findPrivateWires(WireModel wireModel, WireFilter filter) {
        // Only the given filter decides membership here; publicFilter is not consulted.
        try {
            return internalFindPrivateWires(wireModel.iterator(), filter);
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    public IterableListModel<Wire> findPrivateWires(com.ibm.portal.wire.runtime.RuntimeWireModel runtimeWireModel,
                                      com.ibm.portal.runtime.RuntimeContext parameters, WireFilter filter) {

        try {
            return internalFindPrivateWires(runtimeWireModel.iterator(parameters), filter);
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates the a list of the private wires from the iterator.
     *
     * @return {@link IterableListModel} containing the private wires.
     */
    protected IterableListModel<Wire> internalFindPrivateWires(final Iterator wireModelIterator, WireFilter fil) {
        boolean isDebug = cLogger.isLogging(112);

        if (isDebug) {
            cLogger.entry(112, "internalFindPrivateWires");
        }

        // A HashSet, so order is not kept and wires that are equal are stored once.
        Collection wires = new java.util.HashSet(10);

        while (wireModelIterator.hasNext()) {
            Wire wire = (Wire)wireModelIterator.next();

            // Add the wire to the listModel if and only if it is identified as a private wire
            if (fil.accept(wire)) {
                wires.add(wire);
            }
        }

        if (isDebug) {
            cLogger.exit(112, "internalFindPrivateWires", wires);
        }

        return ListModelHelper.from(wires);
    }

    /**
     * <p>
     * Returns an instance of {@link com.ibm.portal.IterableListModel} containing the wires of the given model that
     * are accepted by the public filter.
     *
     * @param wireModel the model whose wires are considered
     * @return an instance of {@link com.ibm.portal.IterableListModel} containing zero or more <code>Wires</code>.
     */


    public IterableListModel<Wire> findPublicWires(WireModel wireModel) {
        try {
            return internalFindPublicWires(wireModel.iterator());
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    public IterableListModel<Wire> findPublicWires(com.ibm.portal.wire.runtime.RuntimeWireModel runtimeWireModel,
                                         com.ibm.portal.runtime.RuntimeContext parameters) {

        try {
            return internalFindPublicWires(runtimeWireModel.iterator(parameters));
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates the a list of the public wires from the iterator.
     *
     * @return {@link IterableListModel} containing the public wires.
     */
    protected IterableListModel<Wire> internalFindPublicWires(final Iterator wireModelIterator) {
        boolean isDebug = cLogger.isLogging(112);

        if (isDebug) {
            cLogger.entry(112, "internalFindPublicWires");
        }

        // A HashSet, so order is not kept and wires that are equal are stored once.
        Collection wires = new java.util.HashSet(10);

        while (wireModelIterator.hasNext()) {
            Wire wire = (Wire) wireModelIterator.next();

            // Add the wire to the listModel if and only if it is identified as a public wire
            if (publicFilter.accept(wire)) {
                wires.add(wire);
            }
        }

        if (isDebug) {
            cLogger.exit(112, "internalFindPublicWires", wires);
        }

        return ListModelHelper.from(wires);

    }

    /**
     * <p>
     * Returns an instance of {@link com.ibm.portal.IterableListModel} containing the effective wires of the given model
     * whose source <code>PortletWindow</code> is identified by the parameter <code>sourcePortletWindowId</code>.
     *
     * @param sourcePortletWindowId identifies the source of the <code>Wire</code>.
     * @param wireModel the model whose effective wires are considered
     * @return an instance of {@link com.ibm.portal.IterableListModel} containing zero or more <code>Wires</code>.
     */

    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(com.ibm.portal.ObjectID sourcePortletWindowId,
                                      WireModel wireModel) {
        // Searches only the model's effective wires, so a public wire hidden by a private one is
        // never returned.
        return internalFindEffectiveWiresBySourcePortletWindowID(sourcePortletWindowId, wireModel.getEffectiveWires());
    }

    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(com.ibm.portal.ObjectID sourcePortletWindowId,
                                      com.ibm.portal.wire.runtime.RuntimeWireModel wireModel, com.ibm.portal.runtime.RuntimeContext params) {

        return internalFindEffectiveWiresBySourcePortletWindowID(sourcePortletWindowId, wireModel.getEffectiveWires(params));
    }

    protected IterableListModel<Wire> internalFindEffectiveWiresBySourcePortletWindowID(com.ibm.portal.ObjectID sourcePortletWindowId,
                                      Iterable<Wire> wires) {

        boolean isDebug = cLogger.isLogging(112);

        if (isDebug) {
            cLogger.entry(112, "internalFindEffectiveWiresBySourcePortletWindowID", sourcePortletWindowId);
        }

        Collection result = new java.util.HashSet(10);


        for (Wire wire : wires) {
            // equals is called on the given ID, so a null sourcePortletWindowId throws. A wire
            // with a null source is skipped rather than failing.
            if (sourcePortletWindowId.equals(wire.getSourcePortletWindowID())) {
                result.add(wire);
            }
        }

        if (isDebug) {
            cLogger.exit(112, "internalFindEffectiveWiresBySourcePortletWindowID", result);
        }

        return ListModelHelper.from(result);
    }
}
