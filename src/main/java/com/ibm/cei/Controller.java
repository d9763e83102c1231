/*
 * Adds and removes event listeners, either globally or for one sender object, and looks up
 * triggers by listener class.
 */
package com.ibm.cei;

import java.util.EventListener;

public interface Controller {

	public EventListener addListener(EventListener trigger);
	public EventListener addListener(Class[] interfaces, GenericListener listener);
	public void removeListener(EventListener listener);

	public void removeListener(Object sender, EventListener listener);
	public EventListener getTrigger(Class clazz);

	/**
	 * These sender overloads match the ones above, limited to the given sender.
	 */
	public EventListener addListener(Object sender, EventListener trigger);
	public EventListener addListener(Object sender, Class[] interfaces, GenericListener listener);
	public EventListener getTrigger(Object sender, Class clazz);
}
