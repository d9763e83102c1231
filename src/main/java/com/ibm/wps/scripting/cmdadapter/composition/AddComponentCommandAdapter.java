/*
 * Exposes the composition add-component command to scripting by wrapping one instance of it and
 * forwarding each call. Setters that take an ObjectID convert it to an ObjectKey on the way in,
 * and getters turn keys back into ObjectIDs on the way out. The other settings, the execution
 * status, the readiness check and reset pass straight through. setComponentType turns a type-name
 * string into one of three content classes before handing it on.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand;

import java.util.Map;
import java.util.Set;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;

/**
 * Adapter class to the commands defined in the command interface package.
 */

public final class AddComponentCommandAdapter implements AddComponentCommand {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created once in the constructor and kept for the adapter's lifetime, including after reset,
	 * so all command state lives in this one wrapped object.
	 */
	final com.ibm.wps.command.composition.AddComponentCommand command;

	/**
	 * Simple constructor which instantiates the adapted command
	 */
	public AddComponentCommandAdapter() {
	    this.command = new com.ibm.wps.command.composition.AddComponentCommand();
	}
	
	public void setParentComponent(ObjectID oid) {
		command.setParentComponent(ObjectKey.getObjectKey(oid));
	}

	public void setComposition(ObjectID oid) {
		command.setComposition(ObjectKey.getObjectKey(oid));		
	}
	
	/**
	 * There is no null check here, unlike getParentComponent, so the command's result must be
	 * non-null when this is called.
	 */
	public ObjectID getResult() {
		return command.getResult().getObjectID();
	}
	
	public ObjectID getParentComponent() {
	    // Returns null when no parent key has been set, instead of calling getObjectID on a
	    // missing key.
	    if (this.command.getParentComponent() != null)
	        return this.command.getParentComponent().getObjectID();
	    else
	        return null;
	}
	
	public void setMarkups(Set aMarkups) {
		command.setMarkups(aMarkups);
	}

	public void setOrientation(int aOrientation) {
		command.setOrientation(aOrientation);
	}

	public void setParameter(String aName, String aValue) {
		command.setParameter(aName, aValue);
	}

	public void setParameters(Map aParameters) {
		command.setParameters(aParameters);
	}

	public void setUniqueName(String aName) {
		command.setUniqueName(aName);
	}

	public void setWidth(String aWidth) {
		command.setWidth(aWidth);
	}

	public void setModelContext(ModelContext aModelContext) {
		command.setModelContext(aModelContext);
	}

	public void setUser(User aUser) {
		// The user goes to the command unchanged, without the Helper.getWpsPumaUser conversion
		// used by several other adapters here.
		command.setUser( aUser );
	}


	/**
	 * Defer all calls to execute on the adapted class
	 */
	public void execute() throws CommandException {
	    command.execute();
	   	}

	public int getExecuteStatus() {
		return command.getExecuteStatus();
	}

	public boolean isReadyToCallExecute() {
		return command.isReadyToCallExecute();
	}

	public void reset() {
		command.reset();
	}
	
	/**
	 * Maps a type name to a class by exact string match. The container node name gives
	 * LayoutContainer, the control node name gives LayoutControl, and any other string gives
	 * NavigationNode. A null argument throws NullPointerException from equals.
	 */
	public void setComponentType(String aComponentType) {
	    Class type=null;
	    
	    if(aComponentType.equals("com.ibm.portal.content.ContainerCompositionNode")) {
	        type= LayoutContainer.class;
	    } else if (aComponentType.equals("com.ibm.portal.content.ControlCompositionNode")) {
	        type= LayoutControl.class;
	    } else {
	        // Fallback for every unmatched name; for example, an empty string or a misspelled
	        // container name both end up as NavigationNode.
	        type= NavigationNode.class;
	    }   
	    command.setComponentType(type);
	}

}
