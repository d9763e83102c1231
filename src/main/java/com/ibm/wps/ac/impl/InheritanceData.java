/*
 * Tracks, for one protected resource node during inheritance resolution, which action sets apply
 * to it and the bitwise OR of their encoded actions. A root entry is built from its own action
 * sets. A child entry points at its parent's entry and gets its sets in resolve(), which takes the
 * parent's sets that are not blocked by the parent's propagation flags or the child's inheritance
 * flags. resolve() reads the parent's sets as they stand without resolving the parent, so parents
 * must be resolved before their children. updateEntitlements then writes the accumulated actions
 * into an entitlements object.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Data structure used during the resolve process.
 *
 */
final class InheritanceData 
{
    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with Example Vendor Inc.";
    
    /**
     * Logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(InheritanceData.class);
    
    private ProtectedResourceRO node;
    /**
     * Holds ActionSetImpl instances. It is null for an entry built by the child constructor until
     * resolve() fills it, and after resolve() it may be the very same Set object as the parent's.
     */
    private Set actionSets;
    /**
     * Bitwise OR of getEncodedActions() of the sets added through addActionSet or the first
     * constructor; zero means updateEntitlements records nothing.
     */
    private long encodedActions;
    private boolean resolved;
    private InheritanceData parentData;


    /**
     * Constructor for InheritanceData.
     */
    public InheritanceData(ProtectedResourceRO node, ActionSetImpl actionSet) {
        super();
        this.node = node;
        actionSets = new HashSet(8);
        actionSets.add(actionSet);
        resolved = false;
        // Seeds the mask straight from the single set, giving the same value addActionSet would
        // compute from zero.
        encodedActions = actionSet.getEncodedActions();
        parentData = null;
    }

    public InheritanceData(ProtectedResourceRO node, Collection actionSets) {
        this.node = node;
        this.actionSets = new HashSet(8);
        // Going through addActionSet ORs each set's encoded actions into the mask, which starts at
        // zero; every element must be an ActionSetImpl or the cast throws.
        for (Iterator itera = actionSets.iterator(); itera.hasNext();) {
            ActionSetImpl as = (ActionSetImpl) itera.next();
            addActionSet(as);
        }
        resolved = false;
        parentData = null;
    }

    /**
     * Leaves actionSets null on purpose: resolve() tests for null to decide whether the parent's
     * Set can be taken over whole.
     */
    public InheritanceData(InheritanceData parentData, ProtectedResourceRO childNode) {
        node = childNode;
        resolved = false;
        encodedActions = 0;
        this.parentData = parentData;
    }

    public void setParentData(InheritanceData parentData) {
        this.parentData = parentData;
    }

    public void resolve() {

        // Runs once; an entry with no parent, or one already resolved, keeps its own sets and is
        // only marked resolved.
        if ( !resolved && parentData != null ) {
        	
        	// A private child, or one whose externalized state differs from the parent's, inherits
        	// nothing but is still marked resolved below.
        	ProtectedResourceRO parentNode = parentData.getNode();
        	// inheritance only takes place if the child node is not private and
        	// the parent(parentNode) and the child(node) are either both externalized or both not externalized.
        	if ( !node.isPrivate() && node.isExternalized() == parentNode.isExternalized()) {
        		
	            long parentPropagationFlags = parentNode.getPropagationFlags();
	            long childInheritanceFalgs = node.getInheritanceFlags();

	            // With no own sets and no blocking flags the child takes over the parent's Set
	            // object and mask instead of copying, so a set added through either entry appears
	            // in both.
	            if ( actionSets == null && parentPropagationFlags == 0 && childInheritanceFalgs == 0 ) {

	                actionSets = parentData.getActionSets();
	                encodedActions = parentData.encodedActions;
	            } else {
	                if ( actionSets == null )
	                    actionSets = new HashSet(8);

	                // A parent whose sets are null, such as an unresolved child entry, contributes
	                // nothing.
	                if ( parentData.getActionSets() != null ) {
		                ActionSetImpl actionSet;
		                for (Iterator i = parentData.getActionSets().iterator(); i.hasNext();) {
		                    actionSet = (ActionSetImpl) i.next();
		                    // propagateActionSet already adds an accepted set and ORs its actions
		                    // in, so the add here finds it present.
		                    if ( propagateActionSet(actionSet, parentPropagationFlags, childInheritanceFalgs) )
		                        actionSets.add(actionSet);
		                }
	                }
	            }
        	}
        }

        // Set even when nothing was inherited, so a second call does nothing.
        resolved = true;
    }

    public ProtectedResourceRO getNode() {
        return node;
    }

    public Set getActionSets() {
        return actionSets;
    }
    
    public void addActionSet(ActionSetImpl actionSet) {
        actionSets.add(actionSet);
        encodedActions |= actionSet.getEncodedActions();
    }

    /**
     * Only a nonzero mask is recorded, keyed by the node's external object ID.
     */
    public void updateEntitlements(EntitlementsImpl entitlements) {
        if ( encodedActions != 0 )
            entitlements.add(node.getExternalOID(), encodedActions);
    }

    /**
     * Returns false when the set's flag bits meet either mask; for example a parent propagation
     * value of 0x4 blocks a set with flag 0x4 while one with flag 0x2 passes. Accepted sets are
     * added here as a side effect.
     */
    private boolean propagateActionSet(ActionSetImpl actionSet, long parentPropagationFlags, long childInheritanceFlags) {

        long actionSetFlagValue = actionSet.getFlagValue();
        if ( (actionSetFlagValue & parentPropagationFlags) > 0 )
            return false;
        if ( (actionSetFlagValue & childInheritanceFlags) > 0 )
            return false;

        addActionSet(actionSet);
        return true;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved() {
        resolved = true;
    }

    public InheritanceData getParentData() {
        return parentData;
    }

    /**
     * Prints only the parent's node object ID rather than the whole parent entry, so the output
     * does not walk up the chain.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(64);
        buf.append("<InheritanceData>");
        buf.append(ObjectIDUtils.dump(node.getExternalOID()));
        buf.append(" actionSets: ");
        buf.append(actionSets);
        buf.append("encoded: ");
        buf.append(encodedActions);
        buf.append(" resolved: ");
        buf.append(resolved);
        buf.append(" parentDataOID: ");
        if ( parentData == null )
            buf.append("NA");
        else
            buf.append(parentData.getNode().getObjectID());
        buf.append("</InheritanceData>");
        return buf.toString();
    }

}
