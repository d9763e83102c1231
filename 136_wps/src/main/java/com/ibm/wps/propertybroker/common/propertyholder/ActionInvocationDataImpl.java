package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.io.Serializable;

/**
 * Extension to the ActionInvocationData class from the Standard SPI. It holds
 * the property value and an array of actions that needs to get invoked.
 */
public class ActionInvocationDataImpl implements ActionInvocationData, Serializable
{
    
    private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static Logger log = LogManager.getLogManager().getLogger(ActionInvocationDataImpl.class);
    
    /*
     * Property value
     */
    private PropertyValueHolder value;
    
    /*
     * Actions that will be invoked, can be null
     */
    private ActionHolder[] actions;
    
    /*
     * If this proxy action needs to be wired, the wire has the
     * information necessary for wire execution        
     */
    private Wire wire;
    
    /*
     * The action counter for which this wire is currently at
     * See javadocs in WiredActionInvocationData
     */
    private int activateCounter = -1;

    /**
     * For non-wired data the wire stays null and the activation count stays -1 until it is set.
     */
    public ActionInvocationDataImpl(PropertyValueHolder holder, ActionHolder[] actions)
    {
        this.value = holder;
        this.actions = actions;
    }
    
    /**
     * Constructor - invoked for wired actions only
     * @param holder
     * @param actions
     * @param wire
     */
    public ActionInvocationDataImpl(PropertyValueHolder holder, ActionHolder[] actions, Wire wire)
    {
        this.value = holder;
        this.actions = actions;
        this.wire = wire;
    }        
    
    /**
     * Both value getters return the same holder; this one is typed for the standard interface.
     */
    public com.ibm.wps.propertybroker.standard.propertyholder.PropertyValueHolder getPropertyValue()
    {
        return this.value;
    }

    public PropertyValueHolder getPropertyValueCommon()
    {
        return this.value;
    }

    /**
     * Both array getters return the stored array itself, so changes a caller makes to it are seen
     * by this object.
     */
    public com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder[] getActions()
    {
        return this.actions;
    }

    public ActionHolder[] getActionsCommon()
    {
        return this.actions;
    }

    /**
     * @see WiredActionInvocationData#getWire()
     */
    public Wire getWire()
    {
        return wire;
    }

    /**
     * @see WiredActionInvocationData#setActivationCount(int)
     */
    public void setActivationCount(int count)
    {
        // There is no range check; any int is stored as given.
        this.activateCounter = count;
    }

    /**
     * @see WiredActionInvocationData#getActivationCount()
     */
    public int getActivationCount()
    {
        return this.activateCounter;
    }
    
    /**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("\n****begin dump of action invocation data\n");
		buf.append("property value = ").append(value).append("\n");
        
        // Actions may be null, in which case no action lines are written.
        if(actions != null)
            for(int i=0;i<actions.length;i++)
                buf.append("action = ").append(actions[i]).append("\n");
        
		buf.append("wire = ").append(wire).append("\n");
		buf.append("activation count = ").append(activateCounter).append("\n");
		buf.append("\n****end dump of action invocation data\n");
        
		return buf.toString();
	}

}
