package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.io.Serializable;

/**
 * Bundles one property value with the actions to invoke for it, plus an optional wire and an
 * activation count. The activation count is -1 until setActivationCount is called.
 */
public class ActionInvocationDataImpl implements ActionInvocationData, Serializable {

	// this is to maintain copyright in the binary
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " 
												+"5724-E76, 5724-E77, and 5655-M44, "
												+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
												+"US Government Users Restricted Rights - "
												+"Use, duplication or disclosure restricted by GSA ADP Schedule "
												+"Contract with Example Vendor";

	// the property value
	private PropertyValueHolder value = null;

	// the associated actions
	private ActionHolder[] actions = null;
  
    // the Wire
    private Wire wire = null;
    
    // the activation count attached to this object
    private int activateCounter = -1;

	/**
	 * Constructor. A simple combination of a PropertyValueHolder and an array of
	 * ActionHolder objects.
	 * 
	 * @param value
	 *            property value holder
	 * @param actions
	 *            array of action holders
	 */
	public ActionInvocationDataImpl(PropertyValueHolder value, ActionHolder[] actions) {
		// The array is stored without copying, so later changes to it by the caller show through
		// both action getters. With this constructor the wire stays null.
		this.value = value;
		this.actions = actions;
	}

    /**
     * Constructor. A simple combination of a PropertyValueHolder and an array of
     * ActionHolder objects. 
     * 
     * @param value
     *            property value holder
     * @param actions
     *            array of action holders
     * @param wire
     */
    public ActionInvocationDataImpl(PropertyValueHolder value, ActionHolder[] actions, 
            Wire wire) {
        this.value = value;
        this.actions = actions;
        this.wire = wire;
    }
    
    /**
     * Returns the same object as getPropertyValueCommon, typed as the standard interface.
     */
    public com.ibm.wps.propertybroker.standard.propertyholder.PropertyValueHolder getPropertyValue() {
        return value;
    }
    
    public PropertyValueHolder getPropertyValueCommon(){
        return value;
    }

    public com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder[] getActions() {
        // Returns the same array as getActionsCommon. Array covariance lets the common
        // ActionHolder[] be returned as the standard array type.
        return actions;
    }
    
    public ActionHolder[] getActionsCommon(){
        return actions;
    }

    /**
     * @return Returns the wire.
     */
    public Wire getWire() {
        return wire;
    }
     
    // sets the activation count of this object
    public void setActivationCount(int count) {
        // There is no range check, so any int is stored, including negatives.
        activateCounter = count;
    }
    
    // gets the activation count of this object
    public int getActivationCount() {
        return activateCounter;
    }

  /**
   * Creates a string dump of this object.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("\n****begin dump of action invocation data\n");
    
    // get the property value
    buffer.append("property value = ").append(value).append("\n");
    
    // get the action holders
    for (int i = 0; i < actions.length; ++i) {
      buffer.append("action = ").append(actions[i]).append("\n");
    }
    
    // get the wire and the activation count
    buffer.append("wire = ").append(wire).append("\n");
    buffer.append("activation count = ").append(activateCounter).append("\n");
    
    buffer.append("\n****end dump of action invocation data\n");
    
    return buffer.toString();
  }

  /** General purpose Logger object for tracing and exception logging. */
	private static Logger log = LogManager.getLogManager()
          .getLogger(ActionInvocationDataImpl.class);


}
