package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.DataObjectHelper;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.EProperty;
import org.eclipse.emf.ecore.sdo.EType;

/**
 * Implementation of the DataObjectHelper interface, which delegates fully to
 * the ExtendedMetaDataAnnotator.
 */
public class DataObjectHelperImpl implements DataObjectHelper {

	/**
	 * Every metadata query below delegates to this shared annotator, and the helper holds no
	 * per-call state.
	 */
	private ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
	
	/**
	 * Singleton instance
	 */
	public static DataObjectHelperImpl instance = new DataObjectHelperImpl();
	
	/**
	 * Private constructor
	 *
	 */
	private DataObjectHelperImpl () 
	{
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(commonj.sdo.Property)
	 */
	public boolean isKey(Property property) {
		// Property overloads need an EProperty, because getFeature(Property) casts to it. Any
		// other Property implementation throws ClassCastException.
		return emdAnn.getIsKey(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(commonj.sdo.Type, int)
	 */
	public boolean isKey(Type type, int i) {
		// Type overloads need an EType whose classifier is an EClass. The int is the EClass
		// feature ID, not a position in Type.getProperties().
		return emdAnn.getIsKey(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isKey(Type type, String name) {
		// For the String overloads, an unknown name makes EClass.getEStructuralFeature return
		// null, and that null is what the annotator receives.
		return emdAnn.getIsKey(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isKey(EStructuralFeature feature) {
		// The EMF overloads skip the SDO casts. All six overloads of each query resolve to the
		// same feature, so they give the same answer for the same property.
		return emdAnn.getIsKey(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isKey(EClass eClass, int i) {
		// EClass.getEStructuralFeature(int) counts inherited features too, so the index follows
		// the class's full feature list.
		return emdAnn.getIsKey(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isKey(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isKey(EClass eClass, String name) {
		return emdAnn.getIsKey(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(commonj.sdo.Property)
	 */
	public boolean isPrimaryKey(Property property) {
		return emdAnn.getIsPrimaryKey(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(commonj.sdo.Type, int)
	 */
	public boolean isPrimaryKey(Type type, int i) {
		return emdAnn.getIsPrimaryKey(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isPrimaryKey(Type type, String name) {
		return emdAnn.getIsPrimaryKey(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isPrimaryKey(EStructuralFeature feature) {
		return emdAnn.getIsPrimaryKey(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isPrimaryKey(EClass eClass, int i) {
		return emdAnn.getIsPrimaryKey(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isPrimaryKey(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isPrimaryKey(EClass eClass, String name) {
		return emdAnn.getIsPrimaryKey(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(commonj.sdo.Property)
	 */
	public boolean isReadonly(Property property) {
		return emdAnn.getIsReadonly(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(commonj.sdo.Type, int)
	 */
	public boolean isReadonly(Type type, int i) {
		return emdAnn.getIsReadonly(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isReadonly(Type type, String name) {
		return emdAnn.getIsReadonly(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isReadonly(EStructuralFeature feature) {
		return emdAnn.getIsReadonly(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isReadonly(EClass eClass, int i) {
		return emdAnn.getIsReadonly(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isReadonly(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isReadonly(EClass eClass, String name) {
		return emdAnn.getIsReadonly(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(commonj.sdo.Property)
	 */
	public boolean isCalculated(Property property) {
		return emdAnn.getIsCalculated(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(commonj.sdo.Type, int)
	 */
	public boolean isCalculated(Type type, int i) {
		return emdAnn.getIsCalculated(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isCalculated(Type type, String name) {
		return emdAnn.getIsCalculated(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isCalculated(EStructuralFeature feature) {
		return emdAnn.getIsCalculated(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isCalculated(EClass eClass, int i) {
		return emdAnn.getIsCalculated(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isCalculated(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isCalculated(EClass eClass, String name) {
		return emdAnn.getIsCalculated(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(commonj.sdo.Property)
	 */
	public boolean isFixedChoice(Property property) {
		return emdAnn.getIsFixedChoice(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(commonj.sdo.Type, int)
	 */
	public boolean isFixedChoice(Type type, int i) {
		return emdAnn.getIsFixedChoice(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isFixedChoice(Type type, String name) {
		return emdAnn.getIsFixedChoice(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isFixedChoice(EStructuralFeature feature) {
		return emdAnn.getIsFixedChoice(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isFixedChoice(EClass eClass, int i) {
		return emdAnn.getIsFixedChoice(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoice(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isFixedChoice(EClass eClass, String name) {
		return emdAnn.getIsFixedChoice(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(commonj.sdo.Property)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(Property property) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(commonj.sdo.Type, int)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(Type type, int i) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(commonj.sdo.Type, java.lang.String)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(Type type, String name) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(EStructuralFeature feature) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(org.eclipse.emf.ecore.EClass, int)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(EClass eClass, int i) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#isFixedChoiceSpecifiedAsCommand(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public boolean isFixedChoiceSpecifiedAsCommand(
		EClass eClass,
		String name) {
		return emdAnn.getIsFixedChoiceSpecifiedAsCommand(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(commonj.sdo.Property)
	 */
	public String getFixedChoiceCommandName(Property property) {
		// The helper exposes this as a command "name", but the annotator's getter is
		// getFixedChoiceCommand.
		return emdAnn.getFixedChoiceCommand(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(commonj.sdo.Type, int)
	 */
	public String getFixedChoiceCommandName(Type type, int i) {
		return emdAnn.getFixedChoiceCommand(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(commonj.sdo.Type, java.lang.String)
	 */
	public String getFixedChoiceCommandName(Type type, String name) {
		return emdAnn.getFixedChoiceCommand(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public String getFixedChoiceCommandName(EStructuralFeature feature) {
		return emdAnn.getFixedChoiceCommand(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(org.eclipse.emf.ecore.EClass, int)
	 */
	public String getFixedChoiceCommandName(EClass eClass, int i) {
		return emdAnn.getFixedChoiceCommand(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandName(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public String getFixedChoiceCommandName(EClass eClass, String name) {
		return emdAnn.getFixedChoiceCommand(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(commonj.sdo.Property)
	 */
	public String getFixedChoiceCommandNamespace(Property property) {
		return emdAnn.getFixedChoiceCommandNamespace(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(commonj.sdo.Type, int)
	 */
	public String getFixedChoiceCommandNamespace(Type type, int i) {
		return emdAnn.getFixedChoiceCommandNamespace(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(commonj.sdo.Type, java.lang.String)
	 */
	public String getFixedChoiceCommandNamespace(Type type, String name) {
		return emdAnn.getFixedChoiceCommandNamespace(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public String getFixedChoiceCommandNamespace(EStructuralFeature feature) {
		return emdAnn.getFixedChoiceCommandNamespace(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(org.eclipse.emf.ecore.EClass, int)
	 */
	public String getFixedChoiceCommandNamespace(EClass eClass, int i) {
		return emdAnn.getFixedChoiceCommandNamespace(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceCommandNamespace(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public String getFixedChoiceCommandNamespace(
		EClass eClass,
		String name) {
		return emdAnn.getFixedChoiceCommandNamespace(eClass.getEStructuralFeature(name));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(commonj.sdo.Property)
	 */
	public Properties getFixedChoiceValues(Property property) {
		// The Properties object comes back exactly as the annotator returns it.
		return emdAnn.getFixedChoiceValues(getFeature(property));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(commonj.sdo.Type, int)
	 */
	public Properties getFixedChoiceValues(Type type, int i) {
		return emdAnn.getFixedChoiceValues(getFeature(type, i));
	}

	/* description copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(commonj.sdo.Type, java.lang.String)
	 */
	public Properties getFixedChoiceValues(Type type, String name) {
		return emdAnn.getFixedChoiceValues(getFeature(type, name));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public Properties getFixedChoiceValues(EStructuralFeature feature) {
		return emdAnn.getFixedChoiceValues(feature);
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(org.eclipse.emf.ecore.EClass, int)
	 */
	public Properties getFixedChoiceValues(EClass eClass, int i) {
		return emdAnn.getFixedChoiceValues(eClass.getEStructuralFeature(i));
	}

	/* Documentation copied from interface
	 * @see com.ibm.wps.mediator.DataObjectHelper#getFixedChoiceValues(org.eclipse.emf.ecore.EClass, java.lang.String)
	 */
	public Properties getFixedChoiceValues(EClass eClass, String name) {
		return emdAnn.getFixedChoiceValues(eClass.getEStructuralFeature(name));
	}

	/**
	 * Get the feature instance from the type and property index.
	 * 
	 * @param type
	 * @param i
	 * @return EStructuralFeature
	 */
	private EStructuralFeature getFeature (Type type, int i)
	{
		// Both casts are required. An EType wrapping a data type instead of an EClass fails here
		// with ClassCastException.
		return ((EClass) ((EType) type).getEClassifier()).getEStructuralFeature(i);
	}

	/**
	 * Get the feature instance from the property.
	 * 
	 * @param property
	 * @return EStructuralFeature
	 */
	private EStructuralFeature getFeature (Property property)
	{
		// SDO properties in this model are expected to be EProperty instances that wrap the EMF
		// feature holding the annotations.
		return ((EProperty)property).getEStructuralFeature();
	}

	/**
	 * Get the feature instance from the type and property name.
	 * 
	 * @param type
	 * @param name
	 * @return EStructuralFeature
	 */
	private EStructuralFeature getFeature (Type type, String name)
	{
		// Unlike the int lookup, this is by name, so a missing name yields null rather than a
		// different feature.
		return ((EClass) ((EType) type).getEClassifier()).getEStructuralFeature(name);
	}
	
	

	/**
     * <p>
     * Unspecified values within the specified <code>DataObject</code> will be
     * set to an appropriate default value.
     * </p>
     * 
     * @param object
     *            the <code>DataObject</code> to populate.
     * 
     */
	public void populateWithDefaults (DataObject object)
	{				
		// Defaults are stored inside the data graph, so an object outside any graph has nowhere to
		// read them from.
		DataGraph dg = object.getDataGraph();
		if (dg == null) return; // cannot populate default values for disassociated objects
		DataObject rootObject = dg.getRootObject();
		String[] path = null;
		
		// This is an identity check. The root itself uses a null path and receives the whole
		// defaults object.
		if (rootObject != object)
		{
			// need to get relative path to create population object
			path = getPathFromRootObject (rootObject, object);
		}
		
		// The defaults tree mirrors the containment tree under the root. The object's path is
		// replayed inside it to find the matching defaults node.
		DataObject defaults = getDefaultDataObject (rootObject, object, path);
		
		// A missing defaults object, or any missing step along the path, leaves the object
		// untouched.
		if (defaults == null)
		{
			// no defaults found
			return;
		}
		
		// Only the matched level is copied. Nested data objects have to be populated by calling
		// this again with the nested object.
		populateWithDefaults (object, defaults);
	}
	
	/**
	 * Returns the containment property names from the root down to the object. For root → order →
	 * item the result is ["order", "item"]. The object must be contained somewhere under
	 * rootObject; otherwise the walk runs past the top and current becomes null. Only names are
	 * recorded, not list indexes, so all elements of one many-valued property share the same
	 * defaults path.
	 */
	private String[] getPathFromRootObject (DataObject rootObject, DataObject object)
	{
		ArrayList path = new ArrayList ();
		DataObject current = object;
		
		while (current != rootObject)
		{
			// The container must be captured before moving up, because current is replaced at the
			// end of the step.
			DataObject container = current.getContainer();
			String name = current.getContainmentProperty().getName();
			path.add (name);
			current = container;
		}
		
		// Names were collected leaf first, so they are reversed here. ["item", "order"] becomes
		// ["order", "item"].
		int size = path.size();
		String[] result = new String [size];
		for (int i = 0; i < size; i++)
		{
			result[i] = (String)path.get(size-1-i);
		}
		return result;		
	}
	
	private DataObject getDefaultDataObject (DataObject rootObject, DataObject object, String[] path)
	{
		DataObject defaults = null;							
		// The defaults live under this reserved property of the root object.
		defaults = rootObject.getDataObject("wpai_internal_defaults");
		if (defaults == null)
		{
			return null;
		}
		// A null path means the object is the root itself.
		if (path == null)
		{
			return defaults;
		}
		else
		{
			DataObject current = defaults;
			// Walks the defaults tree one path segment at a time. A missing node at any depth
			// means no defaults exist for this object.
			for (int i = 0; i < path.length; i++)
			{
				DataObject next = current.getDataObject (path[i]);
				if (next == null)
				{
					return null;
				}
				current = next;
			}
			return current;
		}
	}

	private void populateWithDefaults (DataObject object, DataObject defaults)
	{
		// The defaults node's own type drives the loop. Values are written to the target by
		// property name, so the target needs properties with matching names.
		List properties = defaults.getType().getProperties();
		
		for (int i = 0; i < properties.size(); i++)
		{
			Property p = (Property)properties.get(i);
			String propertyName = p.getName();
			Object value = defaults.get(p);
			
			// A null default carries no value to copy, so the target property is not written.
			if (value == null)
			{
				continue;
			}
			// Nested defaults are skipped here; copying them by reference would move them out of
			// the defaults tree.
			if (value instanceof DataObject)
			{
				// nested properties
				continue;
			}
			
			// Values already set on the target are kept; only unspecified ones receive defaults.
			if (!object.isSet(propertyName))
			{
				object.set(propertyName, value);
			}
		}
	}
}
