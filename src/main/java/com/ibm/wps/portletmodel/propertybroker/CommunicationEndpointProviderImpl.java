/*
 * Holds a provider's communication sources and targets in two collections and serves as its own
 * endpoint locator. Lookups by name or object id go through two maps built lazily from both
 * collections on first use. reset drops the maps, and add and remove patch them only while they
 * are built; otherwise the next lookup rebuilds them from the collections. Lookups by datatype
 * QName scan the collections directly and never touch the maps. Sources and targets share one name
 * map and one id map, so an endpoint of either kind can be found by either key.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portletmodel.InternalCommunicationEndpointLocator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of the {@link ResettableCommunicationEndpointProvider} interface.
 * <p/>
 * 
 * <em> Assumptions: <li/> endpoint names are unique in the scope of a document <li/> endpoint object ids are unique </em>
 * 
 *  
 */
public class CommunicationEndpointProviderImpl implements ResettableCommunicationEndpointProvider,
        InternalCommunicationEndpointLocator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
                                                CommunicationEndpointProviderImpl.class);

    /**
     * Communication sources.
     */
    private Collection iCommSources;

    /**
     * Communication targets.
     */
    private Collection iCommTargets;

    /**
     * Name to endpoint map.
     */
    private Map iCommEndpointsByName;

    /**
     * Id to endpoint map.
     */
    private Map iCommEndpointsByID;

    /**
     * Flag to remember if the maps are already built.
     */
    private boolean areMapsValid = false;

    /**
     * Constructs instance.
     */
    public CommunicationEndpointProviderImpl() {
        // nothing to do
    }


    /**
     * Constructor with props.
     * 
     * @param pCommSources
     *            scource collection
     * @param pCommTargets
     *            target collection
     */
    public CommunicationEndpointProviderImpl(Collection pCommSources, Collection pCommTargets) {
        // Delegates to reset, so both collections are stored and the maps start invalid. The
        // no-argument constructor leaves both collections null, so reset must run before any add,
        // remove or lookup on such an instance.
        reset(pCommSources, pCommTargets);
    }


    /**
     * Makes maps valid.
     */
    private synchronized void makeMapsValid() {
        boolean cprt = cLogger.isLogging(111);

        // Rechecked under the lock because findByName and findByID test the flag without it; a
        // second caller that waited here finds the maps already built and skips the rebuild.
        if (!areMapsValid) {
            // Sized to the total endpoint count; for example, 3 sources and 2 targets give an
            // initial capacity of 5.
            iCommEndpointsByName = new HashMap(iCommSources.size() + iCommTargets.size());
            iCommEndpointsByID = new HashMap(iCommSources.size() + iCommTargets.size());

            for (Iterator i = iCommSources.iterator(); i.hasNext();) {
                CommunicationEndpoint ep = (CommunicationEndpoint) i.next();

                iCommEndpointsByName.put(ep.getName(), ep);
                iCommEndpointsByID.put(ep.getObjectID(), ep);
            }
            // Targets go in after sources, so if a source and a target share a name or id, the
            // target is the one kept in that map. Duplicates within one collection keep the last
            // one iterated.
            for (Iterator i = iCommTargets.iterator(); i.hasNext();) {
                CommunicationEndpoint ep = (CommunicationEndpoint) i.next();

                iCommEndpointsByName.put(ep.getName(), ep);
                iCommEndpointsByID.put(ep.getObjectID(), ep);
            }
            if (cprt) {
                cLogger.text(111, "makeMapsValid", "made maps valid");
            }
            // Set only after both maps are filled; add and remove rely on this flag to decide
            // whether to patch the maps.
            areMapsValid = true;
        }
    }


    /**
     * Resets the data of the provider..
     * 
     * <p>
     * Is not thread-safe.
     * </p>
     * 
     * @param pCommSources
     *            the communication sources
     * @param pCommTargets
     *            the communication targets
     */
    public final void reset(Collection pCommSources, Collection pCommTargets) {
        // Stores the given collections themselves, so add and remove below change the caller's
        // collections.
        iCommSources = pCommSources;
        iCommTargets = pCommTargets;
        // just mark the maps as invalid
        iCommEndpointsByName = null;
        // Only the flag matters here: the id map keeps its old content until the next lookup
        // replaces both maps with fresh ones.
        areMapsValid = false;

        if (cLogger.isLogging(111)) {
            cLogger.text(111, "reset", "reset");
        }
    }


    /**
     * {@inheritDoc}
     */
    public void addCommunicationSource(CommunicationSource pCommunicationSource) {
        // When the maps are not built, the collection change alone is enough, since the next
        // lookup builds the maps from the collections.
        iCommSources.add(pCommunicationSource);
        if (areMapsValid) {
            iCommEndpointsByName.put(pCommunicationSource.getName(), pCommunicationSource);
            iCommEndpointsByID.put(pCommunicationSource.getObjectID(), pCommunicationSource);
        }
    }


    /**
     * {@inheritDoc}
     */
    public void addCommunicationTarget(CommunicationTarget pCommunicationTarget) {
        iCommTargets.add(pCommunicationTarget);
        if (areMapsValid) {
            iCommEndpointsByName.put(pCommunicationTarget.getName(), pCommunicationTarget);
            iCommEndpointsByID.put(pCommunicationTarget.getObjectID(), pCommunicationTarget);
        }
    }


    /**
     * {@inheritDoc}
     */
    public boolean removeCommunicationSource(CommunicationSource pCommunicationSource) {
        // The maps are touched only after the collection reports a removal, so an unknown source
        // leaves them unchanged.
        boolean result = iCommSources.remove(pCommunicationSource);

        if (!result) {
            return false; // not found
        }
        if (areMapsValid) {
            // only if the collection and the maps are in sync.
            iCommEndpointsByName.remove(pCommunicationSource.getName());
            iCommEndpointsByID.remove(pCommunicationSource.getObjectID());
        }
        return true;
    }


    /**
     * {@inheritDoc}
     */
    public boolean removeCommunicationTarget(CommunicationTarget pCommunicationTarget) {
        boolean result = iCommTargets.remove(pCommunicationTarget);

        if (!result) {
            return false; // not found
        }
        if (areMapsValid) {
            // only if the collection and the maps are in sync.
            iCommEndpointsByName.remove(pCommunicationTarget.getName());
            iCommEndpointsByID.remove(pCommunicationTarget.getObjectID());
        }
        return true;
    }


    /**
     * {@inheritDoc}
     */
    public IterableListModel<? extends CommunicationSource> getSources() {
        return ListModelHelper.from(iCommSources);
    }


    /**
     * {@inheritDoc}
     */
    public IterableListModel<? extends CommunicationTarget> getTargets() {
        return ListModelHelper.from(iCommTargets);
    }


    /**
     * {@inheritDoc}
     */
    public CommunicationEndpointLocator getLocator() {
        // Lookups through the returned locator use this instance's maps and collections.
        return this;
    }


    /**
     * {@inheritDoc}
     */
    public CommunicationEndpoint findByName(String pName) {
        // the maps are built lazily on first lookup
        if (!areMapsValid) {
            makeMapsValid();
        }
        // Null when no endpoint of either kind has that name.
        CommunicationEndpoint result = (CommunicationEndpoint) iCommEndpointsByName.get(pName);

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "findByName", "return " + result);
        }
        return result;
    }


    /**
     * {@inheritDoc}
     */
    public Object findByID(ObjectID pId) {
        // the maps are built lazily on first lookup
        if (!areMapsValid) {
            makeMapsValid();
        }
        CommunicationEndpoint result = (CommunicationEndpoint) iCommEndpointsByID.get(pId);

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "findByID", "return " + result);
        }
        return result;
    }


    public CommunicationSource findSourceByID(ObjectID pObjectID) {
        // Null both when the id is unknown and when it belongs to a target, since instanceof is
        // false for null and for a target that is not also a source.
        Object candidate = findByID(pObjectID);

        if (candidate instanceof CommunicationSource) {
            return (CommunicationSource) candidate;
        }
        return null;
    }


    public CommunicationTarget findTargetByID(ObjectID pObjectID) {
        Object candidate = findByID(pObjectID);

        if (candidate instanceof CommunicationTarget) {
            return (CommunicationTarget) candidate;
        }
        return null;
    }


    /**
     * Returns the first source in collection order whose datatype QName equals pQName. pQName must
     * not be null, since equals is called on it. Other sources with the same QName are never
     * returned.
     */
    public CommunicationSource findSourceByQName(QName pQName) {
        CommunicationSource result = null;

        // linear search over all sources
        for (Iterator it = getSources().iterator(); it.hasNext();) {
            CommunicationSource source = (CommunicationSource) it.next();

            if (pQName.equals(source.getDatatype().getQName())) {
                result = source;
                break; // found it
            }
        }
        return result;
    }


    /**
     * {@inheritDoc}
     */
    public CommunicationTarget findTargetByQName(QName pQName) {
        // Same scan as findSourceByQName, run over the targets.
        CommunicationTarget result = null;

        // linear search over all targets
        for (Iterator it = getTargets().iterator(); it.hasNext();) {
            CommunicationTarget target = (CommunicationTarget) it.next();

            if (pQName.equals(target.getDatatype().getQName())) {
                result = target;
                break; // found it
            }
        }
        return result;
    }
    
    public Object findByUniqueName(String name) {
    	// Name lookups are served only by findByName; this locator method always throws.
    	throw new UnsupportedOperationException("CommunicationEndpointProviderImpl.findByUniqueName: not implemented");
    }
}
