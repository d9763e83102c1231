/*
 * Pairs a held collection of actions with endpoint handling that is passed straight to a wrapped
 * endpoint provider. The endpoint add, remove, list, locator and reset calls all forward to the
 * delegate. getActions and reset(Collection) work only on the action collection, so the two resets
 * are independent and either may be called without the other.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collection;

/**
 * Implementation of {@link ResettableActionProvider} which delegates the endpoint handling
 * to a given {@link ResettableCommunicationEndpointProvider}.
 *
 */
public class ActionProviderImpl implements ResettableActionProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Delegate endpoint provider.
     */
    private final ResettableCommunicationEndpointProvider iDelegate;

    /**
     * Actions.
     */
    private Collection iActions = null;

    /**
     * Constructs instance.
     * 
     * @param pTargetProvider the target endpoint provider
     */
    public ActionProviderImpl(ResettableCommunicationEndpointProvider pTargetProvider) {
        // The delegate owns all source and target state; this class keeps no endpoint data of its
        // own.
        iDelegate = pTargetProvider;
    }


    // -- Action provider methods
    
    /**
     * Retrieves all actions of this provider.
     * @return a list model containing all actions
     */
    public IterableListModel getActions() {
        // Wraps whatever collection the last reset(Collection) stored; until that call the field
        // is null.
        return ListModelHelper.from(iActions);
    }

    
    // -- target provider methods
        
    /**
     * {@inheritDoc}
     */
    public void addCommunicationSource(CommunicationSource pCommunicationSource) {
        iDelegate.addCommunicationSource(pCommunicationSource);
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void addCommunicationTarget(CommunicationTarget pCommunicationTarget) {
        iDelegate.addCommunicationTarget(pCommunicationTarget);
    }

    
    /**
     * {@inheritDoc}
     */
    public IterableListModel getSources() {
        return iDelegate.getSources();
    }

    
    /**
     * {@inheritDoc}
     */
    public IterableListModel getTargets() {
        return iDelegate.getTargets();
    }
    
    
    /**
     * {@inheritDoc}
     */
    public CommunicationEndpointLocator getLocator() {
        return iDelegate.getLocator();
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean removeCommunicationSource(CommunicationSource pCommunicationSource) {
        return iDelegate.removeCommunicationSource(pCommunicationSource);
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean removeCommunicationTarget(CommunicationTarget pCommunicationTarget) {
        return iDelegate.removeCommunicationTarget(pCommunicationTarget);
    }


    /**
     * {@inheritDoc}
     */
    public void reset(Collection pCommSources, Collection pCommTargets) {
        // Resets only the delegate's endpoints; the stored actions stay as they were.
        iDelegate.reset(pCommSources, pCommTargets);
    }


    /**
     * {@inheritDoc}
     */
    public void reset(Collection pActions) {
        // Keeps the caller's collection reference as is, so the actions list model is built from
        // that same collection; endpoints are not touched.
        iActions = pActions;
    }
}
