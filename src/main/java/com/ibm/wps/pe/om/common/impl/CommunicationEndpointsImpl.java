package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.pe.factory.om.ActionProviderFactory;
import com.ibm.wps.portletmodel.InternalCommunicationEndpointLocator;
import com.ibm.wps.portletmodel.propertybroker.ActionProvider;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * CommunicationActionsProvider identifies the PortletWindows available sources and targets for
 * communication events given the portlet windows communication context.
 * It is used as a convenience class to allow finding sources or targets by name, 
 * or iterating over all the sources or targets in the portal.
 * 
 * 
 * 
 */
public class CommunicationEndpointsImpl implements CommunicationEndpointProvider, InternalCommunicationEndpointLocator, ActionProvider {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**ендпоинт провайдер **/
    private CommunicationEndpointProvider<?> iEndpointProvider;

    /** True oif the maps are valid. */
    private boolean areMapsValid = false;

    /** Map of all sources or targets by name. */
    private Map<String, CommunicationEndpoint> endpointsByName;
    
    /** Map of all sources or targets by object id. */
    private Map<ObjectID, CommunicationEndpoint> endpointsByID;

    /** Map of all sources by qualified name. */
    private Map<QName, CommunicationSource> sourcesByQName;

    /** Map of all targets by qualified name. */
    private Map<QName, CommunicationTarget> targetsByQName;

    /**
     * Creates a new CommunicationEndpoints instance.
     */
    public CommunicationEndpointsImpl(CommunicationEndpointLayerProvider lyrProvider) {
        super();
        // Every source, target and action list in this class comes from this provider; the maps
        // below only index what it returns.
        ActionProviderFactory actionProviderFactory = (ActionProviderFactory) FactoryManager.getFactory(ActionProviderFactory.class);
        iEndpointProvider = actionProviderFactory.getEndpointProvider(((com.ibm.portal.Identifiable) lyrProvider).getObjectID());
    }

    /**
     * Get a list of all targets.
     * 
     * @return targets.
     * 
     */
    public IterableListModel<? extends CommunicationTarget> getTargets() {
        return iEndpointProvider.getTargets();
    }

    /**
     * Get a list of all sources.
     * 
     * @return sources.
     * 
     */
    public IterableListModel<? extends CommunicationSource> getSources() {
        return iEndpointProvider.getSources();
    }

    /**
     * Get endpoint with the given name.
     * 
     * @param name name of endpoint.
     * @return endpoint.
     * 
     */
    public CommunicationEndpoint findByName(String name) {
        // All lookups build the index maps on first use.
        makeMapsValid();
        return endpointsByName.get(name);
    }

    /**
     * Get the named source.
     * 
     * @param id  Object id for the endpoint.
     * 
     * @return endpoint.
     *
     */
    public Object findByID(ObjectID id) {
        makeMapsValid();
        return endpointsByID.get(id);
    }

    public Object findByUniqueName(String name) {
        // Always returns null; unique names are not indexed.
        return null;
    }

    
    /**
     * Get the source with the given id.
     * 
     * @param id  Object id of the source.
     * @return source.
     * 
     */
    public CommunicationSource findSourceByID(ObjectID id) {
        Object source = findByID(id);
        // Returns null both for an unknown id and for an id that belongs to a target.
        return (source instanceof CommunicationSource) ? (CommunicationSource) source : null;
    }

    /**
     * Get the target with the given id.
     * 
     * @param id  Object id of target..
     * @return target.
     * 
     */
    public CommunicationTarget findTargetByID(ObjectID id) {
        Object target = findByID(id);
        // Returns null both for an unknown id and for an id that belongs to a source.
        return (target instanceof CommunicationTarget) ? (CommunicationTarget) target : null;
    }

    /**
     * Get the target with the given qualified name.
     * 
     * @param qname QName of target.
     * @return target.
     * 
     */
    public CommunicationTarget findTargetByQName(QName qname) {
        makeMapsValid();
        return targetsByQName.get(qname);
    }

    /**
     * Get the source with the given qualified name.
     */
    public CommunicationSource findSourceByQName(QName qname) {
        makeMapsValid();
        return sourcesByQName.get(qname);
    }

    /**
     * Builds the four maps once per instance. The flag is never cleared in this class, so later
     * changes in the provider's lists are not picked up. It is synchronized so that concurrent
     * first lookups do not interleave the build.
     */
    private synchronized void makeMapsValid() {
        if (!areMapsValid) {
            endpointsByID = new HashMap<ObjectID, CommunicationEndpoint>();
            endpointsByName = new HashMap<String, CommunicationEndpoint>();
            sourcesByQName = new HashMap<QName, CommunicationSource>();
            targetsByQName = new HashMap<QName, CommunicationTarget>();
            
            // Sources are indexed before targets. If a target has the same name or object id as a
            // source, it replaces the source in the shared name and id maps.
            for (CommunicationSource source : getSources()) {
                ((Map)endpointsByName).put(source.getName(), source);
                ((Map)endpointsByID).put(source.getObjectID(), source);
                // Sources whose datatypes share a QName overwrite each other, so the last one in
                // list order wins. The same applies to targets below.
                sourcesByQName.put(source.getDatatype().getQName(), source);
            }

            for (CommunicationTarget target : getTargets()) {
                 ((Map)endpointsByName).put(target.getName(), target);
                 ((Map)endpointsByID).put(target.getObjectID(), target);
                 targetsByQName.put(target.getDatatype().getQName(), target);
            }
            // Set only after both loops finish, so an exception part way through leaves the flag
            // false and the next lookup rebuilds every map.
            areMapsValid = true;
        }
    }


    /**
     * Get a list of actions that are <strong>not</strong> associated with any specific endpoint in this portlet window.
     * 
     * For example, one might want to provide a manual pref action which is not associated with a specific target. 
     * These are not part of the target set.
     * 
     * @return An IterableListModel of ObjectID's representing Actions.
     *
     */
    public IterableListModel getActions() {
        // Returns null, not an empty list, when the provider offers no actions.
        if (iEndpointProvider instanceof ActionProvider)
            return ((ActionProvider) iEndpointProvider).getActions();
       else
           return null;
    }
    
    public CommunicationEndpointLocator getLocator() {
        // This instance is its own locator, so lookups through the locator share the cached maps.
        return this;
    }

    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("CommunicationEndpointsImpl ( \nsources: \n");
        // Reads the provider's current lists, not the cached maps, so the output can differ from
        // what lookups return.
        Iterator<? extends CommunicationSource> sourcesListIt = getSources().iterator();
        while (sourcesListIt.hasNext()) {
            CommunicationSource source = sourcesListIt.next();
            strBuilder.append(source.getName());
            strBuilder.append(" [");
            strBuilder.append(source.getObjectID());
            strBuilder.append("]\n");
        }
        strBuilder.append("\n");

        strBuilder.append(" targets: ");
        Iterator<? extends CommunicationTarget> targetsListIt = getTargets().iterator();
        while (targetsListIt.hasNext()) {
            CommunicationTarget target = targetsListIt.next();
            strBuilder.append(target.getName());
            strBuilder.append(" [");
            strBuilder.append(target.getObjectID());
            strBuilder.append("]\n");
        }
        strBuilder.append(" )");

        return strBuilder.toString();
    }

}
