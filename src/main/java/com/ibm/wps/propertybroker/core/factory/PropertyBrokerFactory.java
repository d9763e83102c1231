/*
 * Keeps one static registry of PropertyBroker instances keyed by name, shared by every caller in
 * the class loader. createPropertyBroker builds a PropertyBrokerImpl from a name and context and
 * registers it, getPropertyBroker looks one up, and removePropertyBroker drops one. All three are
 * static synchronized, so the check-then-update steps on the map cannot interleave. The private
 * constructor leaves the static methods as the only way in.
 */
package com.ibm.wps.propertybroker.core.factory;

import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.PropertyBrokerImpl;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContext;

import java.util.HashMap;

public class PropertyBrokerFactory
{
	// map containing entries keyed by property broker name that give access to
	// an instance of the related property broker.
	// this enables multiple instances of PropertyBroker to exist.
	protected static HashMap propertyBrokerMap = new HashMap();
	
	private PropertyBrokerFactory() {
	}

	public static synchronized PropertyBroker createPropertyBroker(	String propertyBrokerName, PropertyBrokerContext pbContext)
		throws PropertyBrokerAlreadyDefinedException
	{
		PropertyBroker propertyBroker = null;
		
		// A null name or context throws IllegalArgumentException instead of returning null.
		if (propertyBrokerName != null && pbContext != null)
		{
			// Names must be unique: creating "A" twice makes the second call throw, and the first
			// instance stays registered.
			if (!propertyBrokerMap.containsKey(propertyBrokerName)) {
				propertyBroker = new PropertyBrokerImpl(propertyBrokerName, pbContext);
				propertyBrokerMap.put(propertyBrokerName, propertyBroker);
			}
			else {
				throw new PropertyBrokerAlreadyDefinedException();
			}
		}
		else {
			throw new IllegalArgumentException("One or more required parameters is null.");
		}

		return propertyBroker;
	}

	public static synchronized PropertyBroker getPropertyBroker(String propertyBrokerName)
	{
		PropertyBroker propertyBroker = null;
		
		// A null or unregistered name yields null rather than an exception.
		if (propertyBrokerName != null) {
			if (propertyBrokerMap.containsKey(propertyBrokerName)) {
				propertyBroker = (PropertyBroker) propertyBrokerMap.get(propertyBrokerName);
			}
		}
			
		return propertyBroker;
	}

	public static synchronized void removePropertyBroker(String propertyBrokerName) {
		// Removing a null or unknown name does nothing; once a name is removed, it can be created
		// again.
		if (propertyBrokerName != null) {
			if (propertyBrokerMap.containsKey(propertyBrokerName)) {
				propertyBrokerMap.remove(propertyBrokerName);
			}
		}
	}
}
