package com.ibm.wps.cei;

import java.util.Collection;
import java.util.EventListener;

/**
 * A controller that lets a debugger visit its listener groups and the handlers registered in a
 * group.
 */
public interface DebugController
{
	/**
	 * Visits each group (the event source, null for the global group) with its listeners.
	 */
	public void visitGroups(Callback aCallback);

	/**
	 * Visits each interface of the given group with the handlers registered for it.
	 */
	public void visitHandlers(Object aGroup, Callback aCallback);

	/**
	 * Receives one visited group or interface with its listeners.
	 */
	public interface Callback
	{
		public void onVisit(Object aKey, Collection<EventListener> aListeners);
	}
}
