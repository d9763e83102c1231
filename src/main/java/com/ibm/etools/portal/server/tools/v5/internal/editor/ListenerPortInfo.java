/*
 * Snapshots a listener port's name, JNDI names, limits and initial state into plain fields that
 * are separate from the model object. The getters and setters read and change only this copy.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.process.ExecutionState;

/**
 * Holds a copy of a listener port's settings.
 */
public class ListenerPortInfo {
	protected String name; 
	protected String connectionFactoryJNDIName; 
	protected String destinationJNDIName; 
	protected int maxSessions; 
	protected int maxRetries; 
	protected int maxMessages;
	/**
	 * Null when the source port had no state management or no initial state.
	 */
	protected ExecutionState initialState; 

	/**
	 * Reads every value once, so later changes to lp are not seen; lp must not be null.
	 */
	public ListenerPortInfo(ListenerPort lp) {
		name = lp.getName();
		connectionFactoryJNDIName = lp.getConnectionFactoryJNDIName();
		destinationJNDIName = lp.getDestinationJNDIName();
		maxSessions = lp.getMaxSessions();
		maxRetries = lp.getMaxRetries();
		maxMessages = lp.getMaxMessages();
		// Without state management, the initial state stays null instead of failing.
		if (lp.getStateManagement() != null) {
			initialState = lp.getStateManagement().getInitialState();
		}
	}

	public String getConnectionFactoryJNDIName() {
		return connectionFactoryJNDIName;
	}

	public String getDestinationJNDIName() {
		return destinationJNDIName;
	}

	public ExecutionState getInitialState() {
		return initialState;
	}

	public int getMaxMessages() {
		return maxMessages;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public int getMaxSessions() {
		return maxSessions;
	}

	public String getName() {
		return name;
	}

	public void setConnectionFactoryJNDIName(String connectionFactoryJNDIName) {
		this.connectionFactoryJNDIName = connectionFactoryJNDIName;
	}

	public void setDestinationJNDIName(String destinationJNDIName) {
		this.destinationJNDIName = destinationJNDIName;
	}

	public void setInitialState(ExecutionState initialState) {
		this.initialState = initialState;
	}

	public void setMaxMessages(int maxMessages) {
		this.maxMessages = maxMessages;
	}

	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public void setMaxSessions(int maxSessions) {
		this.maxSessions = maxSessions;
	}

	public void setName(String name) {
		this.name = name;
	}
}
