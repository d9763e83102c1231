/*
 * Creates SDO data graphs whose root object is the class a SchemaMaker gives for the parameter,
 * main, output or fault schema, either as an EMF EDataGraph or as a SerializableDataGraph. The
 * WithDefaults variants then copy property defaults into the new root. It also checks whether a
 * graph's root belongs to one of those schema classes, comparing namespace URI and class name, and
 * converts property values to and from text through the EMF data type of each property. Callers
 * reach it through the single INSTANCE.
 */
package com.ibm.wps.mediator.util;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.impl.ETypeImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This class collects the common operation for data graphs.
 * 
 */
public class DataGraphUtil {

	/**
	   * The singleton instance of this utility
	*/
	public static DataGraphUtil INSTANCE =
			new DataGraphUtil();

	private DataGraphUtil() {
	}

	/**
	 * Returns null for a null class instead of an empty graph, which the WithDefaults methods
	 * check for. The root type is resolved from the class's package namespace URI and class name,
	 * so the package must be reachable under that URI.
	 */
	private DataGraph createDataGraph(EClass rootClass) {
		
		if (rootClass == null) {
			return null;
		}
		
		EPackage ePackage = rootClass.getEPackage();
		EDataGraph dataGraph = SDOFactory.eINSTANCE.createEDataGraph();
		dataGraph.createRootObject(ePackage.getNsURI(), rootClass.getName());
		
		return dataGraph;
	}

	private DataGraph createSerializableDataGraph(EClass rootClass) {
		
		if (rootClass == null) {
			return null;
		}
		
		EPackage ePackage = rootClass.getEPackage();
		// Same as createDataGraph, but the graph comes from SerializableDataGraph.newInstance.
		EDataGraph dataGraph = SerializableDataGraph.newInstance();
		dataGraph.createRootObject(ePackage.getNsURI(), rootClass.getName());
		
		return dataGraph;
	}

	public DataGraph createParamDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createDataGraph(schemaMaker.getParamSchema());
	}
	
	public DataGraph createSerializableParamDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createSerializableDataGraph(schemaMaker.getParamSchema());
	}
	
	public DataGraph createMainDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createDataGraph(schemaMaker.getSchema());
	}

	public DataGraph createSerializableMainDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createSerializableDataGraph(schemaMaker.getSchema());
	}

	public DataGraph createOutputDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createDataGraph(schemaMaker.getOutputSchema());
	}

	public DataGraph createSerializableOutputDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createSerializableDataGraph(schemaMaker.getOutputSchema());
	}

	public DataGraph createFaultDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createDataGraph(schemaMaker.getFaultSchema());
	}

	public DataGraph createSerializableFaultDataGraph(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		return this.createSerializableDataGraph(schemaMaker.getFaultSchema());
	}

	/**
	 * A null schema class yields null without setting defaults.
	 */
	public DataGraph createEmptyParamDataGraphWithDefaults(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		DataGraph ret = this.createParamDataGraph(schemaMaker);
		DataObject rootObject = null;
		if (ret != null) {
			rootObject = ret.getRootObject();
			this.setDefaultValues(rootObject);
		}
		return ret;
	}

	public DataGraph createSerializableEmptyParamDataGraphWithDefaults(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		DataGraph ret = this.createSerializableParamDataGraph(schemaMaker);
		DataObject rootObject = null;
		if (ret != null) {
			rootObject = ret.getRootObject();
			this.setDefaultValues(rootObject);
		}
		return ret;
	}

	public DataGraph createEmptyMainDataGraphWithDefaults(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		DataGraph ret = this.createMainDataGraph(schemaMaker);
		DataObject rootObject = null;
		if (ret != null) {
			rootObject = ret.getRootObject();
			this.setDefaultValues(rootObject);
		}
		return ret;
	}

	public DataGraph createSerializableEmptyMainDataGraphWithDefaults(SchemaMaker schemaMaker) throws InvalidMetaDataException {
		DataGraph ret = this.createSerializableMainDataGraph(schemaMaker);
		DataObject rootObject = null;
		if (ret != null) {
			rootObject = ret.getRootObject();
			this.setDefaultValues(rootObject);
		}
		return ret;
	}

	public boolean isOutputDataGraph(DataGraph dataGraph, SchemaMaker smaker) throws InvalidMetaDataException {
		return this.isDataGraphOfType(dataGraph, smaker.getOutputSchema());
	}

	public boolean isFaultDataGraph(DataGraph dataGraph, SchemaMaker smaker) throws InvalidMetaDataException {
		return this.isDataGraphOfType(dataGraph, smaker.getFaultSchema());
	}

	public boolean isMainDataGraph(DataGraph dataGraph, SchemaMaker smaker) throws InvalidMetaDataException {
		return this.isDataGraphOfType(dataGraph, smaker.getSchema());
	}
	
	public boolean isParamDataGraph(DataGraph dataGraph, SchemaMaker smaker) throws InvalidMetaDataException {
		return this.isDataGraphOfType(dataGraph, smaker.getParamSchema());
	}

	public DataObject getRootDataObject(DataGraph dataGraph) {
		if (dataGraph == null) {
			return null;
		}
		return dataGraph.getRootObject();
	}
	
	/**
	 * Only the given object is touched; contained objects keep their values. Many-valued
	 * properties and properties without a default are left alone. Index i follows
	 * Type.getProperties, which is also the index obj.set expects; a single-valued property with
	 * default DE is set to DE.
	 */
	public void setDefaultValues(DataObject obj) {
		List dataObjProperties = obj.getType().getProperties();
    	for (int i = 0; i < dataObjProperties.size(); i++) {
    		Property property = (Property)dataObjProperties.get(i);
    		if (property.isMany()) {
    			//multiple valued properties are skipped
    		} else {
    			Object defaultValue = null;
    			defaultValue = property.getDefault();
    			if (defaultValue != null) {
    				obj.set(i, defaultValue);
    			}
    		}
    	}
	}

	/**
	 * Each getString overload ends in getString(Property, Object), which converts the current
	 * value.
	 */
	public String getString(DataObject dataObject, Property property) {
		return this.getString(property, dataObject.get(property));
	}
	
	public String getString(DataObject dataObject, String propertyName) {
		Property property = dataObject.getType().getProperty(propertyName);
		return this.getString(dataObject, property);
	}
	
	public String getString(DataObject dataObject, int index) {
		Property property = (Property)dataObject.getType().getProperties().get(index);
		return this.getString(dataObject, property);
	}
	
	/**
	 * Returns null for a null value. Otherwise the property type must be an ETypeImpl around an
	 * EDataType, so a property typed with a class fails at the cast; the value is turned into text
	 * by EcoreUtil.convertToString with that data type, e.g. an EInt value 5 becomes 5.
	 */
	public String getString(Property property, Object objectRepresentation) {
		EDataType edt = null;
		String ret = null;
		if (objectRepresentation != null) {
			edt = (EDataType)((ETypeImpl)property.getType()).getEClassifier();
			ret = EcoreUtil.convertToString(edt, objectRepresentation);
		}
		return ret;
	}
	
	/**
	 * The text is converted with EcoreUtil.createFromString using the property's EDataType, and
	 * the result replaces the old value.
	 */
	public void setString(DataObject dataObject, Property property, String stringRepresentation) {
		EDataType edt = null;
		Object  valObj = null;
		edt = (EDataType)((ETypeImpl)property.getType()).getEClassifier();
		valObj = EcoreUtil.createFromString(edt, stringRepresentation);
		dataObject.set(property, valObj);
	}
	
	public void setString(DataObject dataObject, String propertyName, String stringRepresentation) {
		Property property = dataObject.getType().getProperty(propertyName);
		this.setString(dataObject, property, stringRepresentation);
	}
	
	public void setString(DataObject dataObject, int index, String stringRepresentation) {
		Property property = (Property)dataObject.getType().getProperties().get(index);
		this.setString(dataObject, property, stringRepresentation);
	}
	
	/**
	 * Same conversion as setString, but the value is only returned and no data object is changed.
	 */
	public Object getObject(Property property, String stringRepresentation) {
		EDataType edt = null;
		Object ret = null;

		edt = (EDataType)((ETypeImpl)property.getType()).getEClassifier();
		ret = EcoreUtil.createFromString(edt, stringRepresentation);

		return ret;
	}
	
	/**
	 * A null graph, class, root object or class package gives false.
	 */
	private boolean isDataGraphOfType(DataGraph dataGraph, EClass eClass) {
		if (dataGraph == null) {
			return false;
		}
		
		if (eClass == null) {
			return false;
		}
		
		DataObject dataObject = dataGraph.getRootObject();
		if (dataObject == null) {
			return false;
		}
		
		// Matching is by namespace URI and class name, not object identity, so a root whose type
		// comes from another package instance with the same URI and name still counts as that
		// type.
		Type dataObjectType = dataObject.getType();
		String urlNS = dataObjectType.getURI();
		String name = dataObjectType.getName();
		
		EPackage ePackage = eClass.getEPackage();
		if (ePackage == null) {
			return false;
		}
		
		// check identity
		if (urlNS.equals(ePackage.getNsURI()) && name.equals(eClass.getName())) {
			return true;
		} else {
			return false;
		}
	}
}
