package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;

import java.util.EventListener;

/**
 * This controller handles registered listeners with priority.
 * 
 */
public interface SystemController extends Controller {
	/**
	 * Removes simply from the base controller.
	 * @param listener the listener to remove
	 */
	public void removeSystemListener(EventListener listener);

	/**
	 * Adds an given listener to the {@link SystemController} implementation.
	 * 
	 * @param listener
	 *            the listener to register
	 * @return the registered listener
	 */
	EventListener addSystemListener(EventListener listener);

	/**
	 * Adds an given listener for an set of listeners.
	 * 
	 * @param interfaces
	 *            the interfaces
	 * @param listener
	 *            the listener to register
	 * @return the registered listener
	 */
	EventListener addSystemListener(Class[] interfaces, GenericListener listener);

	/**
	 * Returns the event controller
	 * @return the event controller.
	 */
	Controller getEventController();
}
