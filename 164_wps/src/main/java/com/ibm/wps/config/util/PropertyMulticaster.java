/*
 * Keeps a list of PropertyChangeListener objects and forwards each PropertyChangeEvent to all of
 * them. Adding and removing lock the instance. multicast copies the list under the same lock and
 * then calls the listeners outside it, so a listener may add or remove listeners while an event is
 * being delivered.
 */
package com.ibm.wps.config.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

public class PropertyMulticaster implements Serializable {
	
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";

	private LinkedList listeners = new LinkedList();

	public PropertyMulticaster() {
		super();}
	
	public synchronized void addListener(PropertyChangeListener thisListener) {
		// Adding a listener that is already in the list, as judged by equals, has no effect, so
		// each registered listener gets one call per multicast.
		if(!listeners.contains(thisListener))
			listeners.add(thisListener);}
	
	public synchronized void removeListener(PropertyChangeListener thisListener) {
		listeners.remove(thisListener);}
	
	/**
	 * Reads the list without taking the lock, so the answer may already be stale when the caller
	 * uses it.
	 */
	public final boolean hasListeners() {
		return !listeners.isEmpty();}
	
	// Notifies a snapshot of the listeners; a failing listener does not stop the others.
	public void multicast(PropertyChangeEvent evt) {
		if(!listeners.isEmpty()) {
			LinkedList copy;
			synchronized (this) {
				copy = (LinkedList)listeners.clone();
			}
			Iterator iter = copy.iterator();
			while(iter.hasNext()) {
				try {
					((PropertyChangeListener)(iter.next())).propertyChange(evt);
				}
				catch(Exception e) {}
			}
		}
	}
}
