package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ActionSetRuntimeRegistry {

	private static final Logger logger = LogManager.getLogManager().getLogger(ActionSetRuntimeRegistry.class);

	private PACEnvironment env;
	
	
	/**
	 * maps Key objects to the registered ActionSetImpl instances.
	 * 
	 */
	private Map theMapping;

	/**
	 * 
	 * this thread local variable is used to avoid the localization of the key
	 * object. It is used to make the thread save look up of potential
	 * ActionSetImpl's.
	 * 
	 */
	private static final ThreadLocal masterKey = new ThreadLocal();

	
	public ActionSetRuntimeRegistry(PACEnvironment env) {
		this.env = env;
	}
	
	/**
	 * initializes this registry.
	 * 
	 */
	public void init() {
		// Each call replaces the whole mapping. Lookups before init throw NullPointerException on
		// the null map.
		theMapping = new HashMap(1024);

		Set actionSets = getActionSets(env);

		int i;
		// Builds every union of 1 up to n of the n collected sets, including the union of all n
		// sets.
		for(i = 1; i <= actionSets.size(); i++)
		doPermutations(actionSets, i);

		Iterator it = (env).getAllActions().iterator();
		while (it.hasNext()) {
			ActionImpl a = (ActionImpl) it.next();
			// Registers each single action as its own set, so one-action sets can be found even
			// when no collected action set holds exactly that action.
			addActionSet(new ActionSetImpl(a.getEncoded()).getEncodedActions());
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "init", theMapping);
		}
	}

	/**
	 * 
	 * computes and adds the sets of the size 'size', see
	 * Combinations.visitPermutations.
	 * 
	 */
	private void doPermutations(Set actionSets, int size) {
		if (logger.isLogging(112)) {
			logger.entry(112, "doPermutations", "" + size);
		}

		Combinations permutations = new Combinations();
		Collection dst = new ArrayList();

		/*
		 *  add the permutations of size 'size'
		 */
		permutations.visitPermutations(actionSets, size, new Combinations.Visitor() {

			public void onCombination(Object[] perm, Object handback) {

				long encodedActions = 0;
				for (int i = 0; i < perm.length; i++) {
					ActionSetImpl a = (ActionSetImpl) perm[i];
					// The OR of the chosen sets' bits is their union.
					encodedActions |= a.getEncodedActions();
				}

				addActionSet(encodedActions);
			}
			
		}, dst);
		

		if (logger.isLogging(112)) {
			logger.exit(112, "doPermutations", theMapping);
		}
	}

	/**
	 * tries to look up an encoded action set in the registry. If the set is
	 * found, it is returned. If not, the fallback is extended when it is an
	 * ExtensibleActionSet, otherwise a new ExtensibleActionSet is returned.
	 * 
	 */
	public ActionSetImpl getActionSet(long encoded, ActionSetImpl fallback) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getActionSet", "" + encoded);
		}

		ActionSetImpl result = (ActionSetImpl) theMapping.get(getKey(encoded));
		if (result == null) {
			if (fallback instanceof ExtensibleActionSet) {
				// if a more specific set is seen, that was not anticipated in the
				// registry. However, if the user already has an ExtensibleActionSet,
				// that is used
				if (logger.isLogging(112)) {
					logger.text(112, "getActionSet", "unexpected action set. updating existing instance.");
				}
				((ExtensibleActionSet)fallback).addEncodedActions(encoded);
				result = fallback;
			} else {
				if (logger.isLogging(112)) {
					logger.text(112, "getActionSet", "unexpected action set. creating new instance.");
				}
				// This instance is not added to the registry, so the same unknown value yields a
				// new instance on each call unless the caller passes it back as fallback.
				result = new ExtensibleActionSet(encoded);
			}
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "getActionSet", result);
		}

		return result;
	}

	/**
	 * answers wheather the mentioned action set is registered
	 */
	public boolean hasActionSet(long encodedActionSet) {
		return (ActionSetImpl) theMapping.get(getKey(encodedActionSet)) != null;
	}

	/**
	 * registers the mentioned action set
	 */
	private void addActionSet(long encoded) {
		if (theMapping.get(getKey(encoded)) == null) {
			// A fresh Key is stored here because the thread's lookup key from getKey is
			// overwritten on the next lookup and would corrupt the map.
			theMapping.put(new Key(encoded), new ActionSetImpl(encoded));
		}
	}

	/**
	 * returns a Key object for the specified action set. The returned value is
	 * a singleton for the calling thread. an initialization of a new Key object
	 * is performed only once for a certain thread.
	 * 
	 */
	private Key getKey(long encoded) {
		// The returned key is shared by every lookup on this thread and is changed by the next
		// call, so it must only be used for get and never stored in the map.
		Key key = (Key) masterKey.get();
		if (key == null) {
			key = new Key(encoded);
			masterKey.set(key);
		} else {
			key.setValue(encoded);
		}
		return key;
	}

	private Set getActionSets(PACEnvironment e) {
		Set tmp = new HashSet();

		tmp.addAll((e).getAllActionSets());
		Iterator i = (e).getAllResourceTypes().iterator();
		while (i.hasNext()) {
			ResourceType rt = (ResourceType) i.next();
			tmp.add((e).getOwnerActionSet(false, rt));
			tmp.add((e).getOwnerActionSet(true, rt));
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "getActionSets", tmp);
		}
		return tmp;
	}

	private static final class Key {
		private long value;

		private int hashValue;

		/**
		 * Create a new Key object with the specified value.
		 *  
		 */
		public Key(long value) {
			setValue(value);
		}

		/**
		 * sets the value of this key object.
		 *  
		 */
		public void setValue(long value) {
			this.value = value;
			// Folds the high and low 32 bits together. For example, 0x100000002L gives 1 ^ 2 = 3.
			hashValue = ((int) value) ^ ((int) (value >> 32));
		}

		/**
		 * Answer true, if this object equals to the given object
		 *  
		 */
		public boolean equals(Object o) {
			if (!(o instanceof Key)) {
				return false;
			}

			Key other = (Key) o;
			return value == other.value;
		}

		/**
		 * Answer the hash code for this class.
		 *  
		 */
		public int hashCode() {
			return hashValue;
		}

		/**
		 * Answer an other representation.
		 * 
		 * @return String
		 */
		public java.lang.String toString() {
			return "" + value;
		}

	}
	

	
}
