package com.ibm.wps.mediator.impl;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Sub-class of DynamicEDataObjectImpl which implements the java.util.Map interface
 * on top of the dynamic data model.
 * 
 * values() and keySet() return copies. entrySet() returns a copy whose remove(),
 * removeAll() and clear() also unset the corresponding features.
 */
public class MapDataObjectImpl extends DynamicEDataObjectImpl implements Map {

	/**
	 * The map's keys are fixed by the EClass features. put and putAll with a key that names no
	 * feature change nothing.
	 */
	public MapDataObjectImpl(EClass eClass) {
		super(eClass);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#size()
	 */
	public int size() {
		// Counts every feature, including inherited and unset ones. isEmpty is true only for a
		// class with no features.
		return this.eClass.getEAllStructuralFeatures().size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		// Unsetting restores feature defaults without removing keys, so size() is the same after
		// clear().
		for (Iterator it = this.eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			// unset the value
			eUnset(feature);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		return (this.eClass.getEAllStructuralFeatures().size() == 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key) {		
		// return false if feature cannot be retrieved
		return (getFeature(key) != null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#containsValue(java.lang.Object)
	 */
	public boolean containsValue(Object value) {
		// Values are compared after getValue conversion. Many-valued features yield fresh arrays,
		// which Object.equals matches only by identity.
		for (Iterator it = this.eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			// retrieve the value
			Object featureValue = getValue(feature);
			// null to null or equal to value
			if (((value == null) && (featureValue == null))
				|| ((value != null) && value.equals(featureValue)))
				return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#values()
	 */
	public Collection values() {
		// Values appear in the order of getEAllStructuralFeatures, the same order Integer keys
		// use.
		List values = new ArrayList(size());
		for (Iterator it = this.eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			// retrieve the value
			values.add(getValue(feature));
		}
		return values;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#putAll(java.util.Map)
	 */
	public void putAll(Map map) {
		// This goes through put, so entries whose keys name no feature are dropped silently.
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			put(entry.getKey(), entry.getValue());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		Set entrySet = new HashSet() {
			
			/* (non-Javadoc)
			 * This set holds EEntry objects only; anything
			 * it does not contain is ignored, otherwise the
			 * entry's feature is unset.
			 * 
			 * @see java.util.Collection#remove(java.lang.Object)
			 */
			public boolean remove(Object o) {
				// EEntry does not override equals, so only the entry instances from this same set
				// are matched and unset.
				boolean result = contains(o);
				if (result && o instanceof EEntry){
					MapDataObjectImpl.this.remove(((EEntry) o).getKey());
				}
				return result;
			}

			/* (non-Javadoc)
			 * @see java.util.Collection#clear()
			 */
			public void clear() {
				MapDataObjectImpl.this.clear();
			}

			/* (non-Javadoc)
			 * @see java.util.Collection#removeAll(java.util.Collection)
			 */
			public boolean removeAll(Collection collection) {
				boolean result = false;
				if (collection != null){
					Iterator itr = collection.iterator();
					Object aValue;
					while (itr.hasNext()){
						aValue = itr.next();
						if (contains(aValue)){
							if (aValue instanceof EEntry){
								MapDataObjectImpl.this.remove(((EEntry) aValue).getKey());
							}
							result = true;
						}
					}
				}
				return result;
			}
			
			
		};
		// Entries are built fresh on each call. Each entry reads and writes through to this object
		// rather than holding a snapshot.
		for (Iterator it = this.eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			entrySet.add(new EEntry(feature));
		}
		return entrySet;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		Set keySet = new HashSet();
		for (Iterator it = this.eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			// Only names are exposed as keys, although get, put and remove also accept Integer
			// positions and feature objects.
			keySet.add(feature.getName());
		}
		return keySet;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public Object get(Object key) {
		Object value = null;
		EStructuralFeature feature = getFeature(key);
		if (feature != null)
			value = getValue(feature);
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(Object key) {
		Object value = null;
		EStructuralFeature feature = getFeature(key);
		if (feature != null) {
			value = getValue(feature);
			eUnset(feature);
		}
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#put(java.lang.Object,
	 *      java.lang.Object)
	 */
	public Object put(Object key, Object value) {
		Object oldValue = null;
		// Returns null both for an unknown key and for a feature whose previous value was null.
		EStructuralFeature feature = getFeature(key);
		if (feature != null) {
			oldValue = getValue(feature);
			putValue(feature, value);
		}
		return oldValue;
	}

	/**
	 * Return the EStructuralFeature that corresponds to the provided key
	 * 
	 * @param key
	 *            which can be the index, name, or feature
	 * @return EStructuralFeature
	 */
	protected EStructuralFeature getFeature(Object key) {
		// retrieve the feature based on name or position
		if (key instanceof String)
			return eClass().getEStructuralFeature((String) key);
		else if (key instanceof Integer){
			// The Integer is a position in the full inherited feature list. An out-of-range value
			// throws IndexOutOfBoundsException from List.get.
			return this.eClass.getEAllStructuralFeatures().get(((Integer) key).intValue());
		} else if (key instanceof EStructuralFeature)
			return (EStructuralFeature) key;
		return null;
	}

	/**
	 * @param feature
	 * @return Object
	 */
	protected Object getValue(EStructuralFeature feature) {
		// retrieve the value
		Object value = eGet(feature);

		// convert list to arrays if required
		if (feature.isMany()) {
			// Many-valued features are exposed as arrays. Attributes use an array of the data
			// type's instance class, and references use Map[], so referenced objects must be Maps.
			List list = (List) value;
			int size = list.size();

			// if it is a list of EDataType
			if (feature instanceof EAttribute) {
				// typed array of the attribute's instance class, its wrapper class for a primitive type
				Class instanceClass = feature.getEType().getInstanceClass();
				Object[] array = (Object[]) Array.newInstance(EcoreUtil.wrapperClassFor(instanceClass), size);
				value = list.toArray(array);
			} else {
				// object
				value = list.toArray(new Map[size]);
			}
		}
		return value;
	}

	/**
	 * @param feature
	 * @param value
	 */
	protected void putValue(EStructuralFeature feature, Object value) {
		// set the value
		if (feature.isMany()) {
			// A many-valued feature must be given an Object[]. The current list is cleared and
			// refilled, so the array replaces the old contents.
			Object[] array = (Object[]) value;
			List list = (List) eGet(feature);
			list.clear();
			try {
				// handle native conversion, falling back to string conversion
				for (int i=0; i < array.length; i++){
					list.add(array[i]);
				}
			} catch (ClassCastException e) {
				list.clear();
				EDataType dt = (EDataType) feature.getEType();
				for (int i=0; i < array.length; i++){
					list.add(EcoreUtil.createFromString(dt, array[i].toString()));
				}
			}
		} else {
			try {
				// A wrongly typed value is converted from its toString() form. This works only for
				// attributes, since the fallback casts the type to EDataType.
				eSet(feature, value);
			} catch (ClassCastException e) {
				eSet(feature, EcoreUtil.createFromString((EDataType) feature.getEType(),
					value.toString()));
			}
		}
	}

	/**
	 * Map.Entry implementation
	 * 
	 * Inner class to provide Entry impl on top of the EObject model.
	 */
	protected class EEntry implements Entry {

		/** The specific feature which this represents */
		private EStructuralFeature fFeature;
		
		/**
		 * Creates a new EEntry for the given <code>EStructuralFeature</code>
		 * 
		 * @param feature
		 */
		public EEntry(EStructuralFeature feature) {
			fFeature = feature;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Map.Entry#getKey()
		 */
		public Object getKey() {	
			// The key is the feature name. getValue and setValue go through the map using this
			// name, so they see and change live state.
			return fFeature.getName();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Map.Entry#getValue()
		 */
		public Object getValue() {
			return MapDataObjectImpl.this.get(getKey());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Map.Entry#setValue(java.lang.Object)
		 */
		public Object setValue(Object value) {
			return MapDataObjectImpl.this.put(getKey(), value);
		}

	}
	

}
