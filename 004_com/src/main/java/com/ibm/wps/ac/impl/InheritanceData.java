package com.ibm.wps.ac.impl;

import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Computes the actionsets for a resource node by resolving inheritance.
 */

final class InheritanceData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(InheritanceData.class);

    private ProtectedResourceRO node;
	private Set actionSets;
	/**
	 * Bitwise OR of the encoded actions of every action set added; 0 means no actions, and
	 * updateEntitlements then adds nothing.
	 */
	private int encodedActions;
	/**
	 * Once true, resolve() leaves the action sets unchanged.
	 */
	private boolean resolved;
	private InheritanceData parentData;
	
	/**
	 * Constructor for InheritanceData.
	 */
	public InheritanceData(ProtectedResourceRO node, ActionSetImpl actionSet)
	{
		this.node = node;
		actionSets = new HashSet(8);
		actionSets.add(actionSet);
		resolved = false;
		encodedActions = actionSet.getEncodedActions();
		parentData = null;
	}

	/**
	 * Child data starts with a null action set collection and encodedActions 0; resolve() fills
	 * both from the parent.
	 */
	public InheritanceData(InheritanceData parentData, ProtectedResourceRO childNode)
	{
		this.node = childNode;
		resolved = false;

		encodedActions = 0;

		this.parentData = parentData;
	}
    
    public void setParentData(InheritanceData parentData)
    {
        this.parentData = parentData;
    }

	/**
	 * Resolves the actionsets by making sure all inheritance rules are implemented.
	 */
	public void resolve()
	{
		// Data without a parent, or data already resolved, is only marked resolved.
		if(!resolved && parentData != null)
		{
            ProtectedResourceRO parentNode = parentData.getNode();
            // private resources and resources that have different external mode 
            // can not inherit the action sets from they parents
            if((node.isPrivate() == false) && (node.isExternalized() == parentNode.isExternalized()))
            {
				// Private nodes, and nodes whose externalized flag differs from the parent's, keep
				// only their own action sets.
				int parentPropagationFlags = parentNode.getPropagationFlags();
				int childInheritanceFalgs = node.getInheritanceFlags();

				// if the child node has no action sets and
				// neither the parent nor the child has inheritance properties set
				// the action sets of the parent are reused
				if(actionSets == null && parentPropagationFlags == 0 && childInheritanceFalgs == 0)
				{
					// The parent's Set is shared, not copied, so a later addActionSet on this node
					// also changes the parent's set.
					actionSets = parentData.getActionSets();
					encodedActions = parentData.encodedActions;
				}
				else
				{
					if(actionSets == null)
						actionSets = new HashSet(8);

					if(parentData.getActionSets() != null)
					{
						Iterator i = parentData.getActionSets().iterator();
						while(i.hasNext())
						{
							ActionSetImpl actionSet = (ActionSetImpl) i.next();
							if(propagateActionSet(actionSet, parentPropagationFlags, childInheritanceFalgs))
								actionSets.add(actionSet);
						}
					}
				}
			}
		}

		resolved = true;
	}

	/**
	 * @return the ProtectedResourceRO object of which this is the inheritance data
	 */
	public ProtectedResourceRO getNode()
	{
		return node;
	}

	/**
	 * @return the Set of ActionSets resolved using the inheritance rules
	 */
	public Set getActionSets()
	{
		return actionSets;
	}

	public void addActionSet(ActionSetImpl actionSet)
	{
		// Must not be called on child data before resolve(), because its actionSets is still null
		// at that point.
		actionSets.add(actionSet);
		encodedActions |= actionSet.getEncodedActions();
	}
	
	public void updateEntitlements(EntitlementsImpl entitlements)
	{
		if(encodedActions != 0)
			entitlements.add(node.getExternalOID(), encodedActions);
	}
	
	private boolean propagateActionSet(ActionSetImpl actionSet, int parentPropagationFlags, int childInheritanceFlags)
	{
		// check if the action set should not be propagated
		
		int actionSetFlagValue = actionSet.getFlagValue();
		// A flag bit set on either side blocks the action set; for example, flag value 4 against
		// propagation flags 6 gives 4 & 6 = 4 > 0, so it is not inherited.
		if((actionSetFlagValue & parentPropagationFlags) > 0)
			return false;
		if((actionSetFlagValue & childInheritanceFlags) > 0)
			return false;
		
		// not blocked for inheritance so add it to the child inheritance data object
		addActionSet(actionSet);
		return true;
	}

	/**
	 * Returns true if the InheritanceData has been resolved. 
	 */
	public boolean isResolved()
	{
		return resolved;
	}
	
	/**
	 * Sets resolved flag to true, so that a later call of resolve()
	 * does not change the action sets.
	 */
	public void setResolved()
	{
		resolved = true;
	}

	/**
	 * Returns the parentData. 
	 */
	public InheritanceData getParentData()
	{
		return parentData;
	}

	/**
	* @see java.lang.Object#toString
	*/
	public String toString()
	{
		StringBuffer buf = new StringBuffer(64);

		buf.append("<InheritanceData>");

		buf.append(ObjectIDUtils.dump(node.getExternalOID()));
		buf.append(" actionSets: ");
		buf.append(actionSets);
		buf.append(" resolved: ");
		buf.append(resolved);
		buf.append(" parentDataOID: ");
		if(parentData == null)
		{
			buf.append("NA");
		}
		else
		{
			buf.append(parentData.getNode().getObjectID());
		}

		buf.append("</InheritanceData>");

		return buf.toString();
	}

}
