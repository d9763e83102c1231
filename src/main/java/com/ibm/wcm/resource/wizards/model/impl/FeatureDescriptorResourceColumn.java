/*
 * Adapts a java.beans FeatureDescriptor to the IResourceColumn interface, so a bean property can
 * be handled like a table column. Column metadata such as name, schema, table, multiplier,
 * character set, precision, length, scale, SQL type, nullability, default value and primary-key
 * flag is read from named attributes on the descriptor through getValue, and an absent attribute
 * gives null, false or a fixed fallback. Java type, getter, setter and multi-value answers come
 * from the descriptor only when it is a PropertyDescriptor, and are null or false otherwise.
 * Setters and mapping methods ignore their input, and the DOM methods return null, so all column
 * state lives in the wrapped descriptor and cannot be changed through this class.
 */
package com.ibm.wcm.resource.wizards.model.impl;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The FeatureDescriptorResourceColumn class represents an item that has a FeatureDescriptor
 * created for it. This typically means that a Bean's API looks like a table and column. 
 */
public class FeatureDescriptorResourceColumn implements IResourceColumn
{
	/**
	 * Sole source of every attribute this column reports; it is shared with any clone.
	 */
	private FeatureDescriptor featureDescriptor = null;
	
	/**
	 * The descriptor is stored without a null check, so a null argument makes every getValue-based
	 * method throw NullPointerException later.
	 */
	public FeatureDescriptorResourceColumn(FeatureDescriptor fd)
	{
		featureDescriptor = fd;	
	}
	
	/**
	 * @see IResourceColumn#getName()
	 */
	public String getName() {
		
		// Yields null when the descriptor has no column name attribute; a non-String value would
		// fail the cast.
		return (String) featureDescriptor.getValue("ibmwcp.columnName");
	} 
	

	/**
		 * @see IResourceColumn#getName(boolean, boolean)
		 */
		public String getName(boolean includeSchema, boolean includeTable)
		{
			// Example: schema "S", table "T", column "C" with both flags true gives "S.T.C". With
			// includeTable false the result is "C" even if includeSchema is true, because the
			// schema prefix is only added inside the table branch.
			String schemaName = null;
			String tableName = null;
			
			if (includeSchema) schemaName = (String) featureDescriptor.getValue("ibmwcp.schemaName");
			if (includeTable) tableName = (String) featureDescriptor.getValue("ibmwcp.tableName");
			
			String fullname = "";
			if (tableName != null)
			{
				if (schemaName != null)
					fullname += schemaName + ".";
					
				fullname += tableName + ".";
			}
			return fullname + (String) featureDescriptor.getValue("ibmwcp.columnName");
		}

	/**
	 * @see IResourceColumn#getMultiplier()
	 */
	public String getMultiplier() {
		return (String) featureDescriptor.getValue("ibmwcp.multiplier");
	}
	
	/**
	 * @see IResourceColumn#hasMultiplier()
	 */
	public boolean hasMultiplier() {
		// Only presence is tested, so a stored value of any type counts as having a multiplier.
		return featureDescriptor.getValue("ibmwcp.multiplier") != null;
	}

	/**
	 * @see IResourceColumn#getCharacterSet()
	 */
	public String getCharacterSet() {
		return (String) featureDescriptor.getValue("ibmwcp.characterSet");
	}

	/**
	 * @see IResourceColumn#hasCharacterSet()
	 */
	public boolean hasCharacterSet() {
		return featureDescriptor.getValue("ibmwcp.characterSet") != null;
	}
	
	/**
	 * @see IResourceColumn#getTimezone()
	 */
	public boolean getTimezone() {
		// A missing attribute reads as false, so callers use hasTimezone to tell "unset" from
		// "false".
		Boolean b = (Boolean)featureDescriptor.getValue("ibmwcp.timezone");
		return (b == null) ? false : b.booleanValue();
	}

	/**
	 * @see IResourceColumn#hasTimezone()
	 */
	public boolean hasTimezone() {
		return featureDescriptor.getValue("ibmwcp.timezone") != null;
	}

	/**
	 * @see IResourceColumn#getMaxCardinality()
	 */
	public String getMaxCardinality() {
		return (String) featureDescriptor.getValue("ibmwcp.maxCardinality");
	}

	/**
	 * @see IResourceColumn#hasMaxCardinality()
	 */
	public boolean hasMaxCardinality() {
		return featureDescriptor.getValue("ibmwcp.maxCardinality") != null;
	}

	/**
	 * @see IResourceColumn#getPrecision()
	 */
	public String getPrecision() {
		// The attribute is expected to hold an Integer and is returned as its decimal text, e.g.
		// 10 becomes "10"; absent gives null.
		Integer i = (Integer) featureDescriptor.getValue("ibmwcp.precision");
		return (i == null) ? null : i.toString();
	}

	/**
	 * @see IResourceColumn#hasPrecision()
	 */
	public boolean hasPrecision() {
		return featureDescriptor.getValue("ibmwcp.precision") != null;
	}

	/**
	 * @see IResourceColumn#getLength()
	 */
	public String getLength() {
		Integer i = (Integer) featureDescriptor.getValue("ibmwcp.length");
		return (i == null) ? null : i.toString();
	}

	/**
	 * @see IResourceColumn#hasLength()
	 */
	public boolean hasLength() {
		return featureDescriptor.getValue("ibmwcp.length") != null;
	}

	/**
	 * @see IResourceColumn#getScale()
	 */
	public String getScale() {
		Integer i = (Integer) featureDescriptor.getValue("ibmwcp.scale");
		return (i == null) ? null : i.toString();
	}

	/**
	 * @see IResourceColumn#hasScale()
	 */
	public boolean hasScale() {
		return featureDescriptor.getValue("ibmwcp.scale") != null;
	}

	/**
	 * @see IResourceColumn#getSQLType()
	 */
	public int getSQLType() {
		// Without a dbtype attribute the column reports java.sql.Types.JAVA_OBJECT, and the type
		// string and quoting below follow from that fallback.
		Integer i = (Integer) featureDescriptor.getValue("ibmwcp.dbtype");
		return (i == null) ? java.sql.Types.JAVA_OBJECT : i.intValue();
	}

	/**
	 * @see IResourceColumn#getSQLTypeString()
	 */
	public String getSQLTypeString() {
		// Uses the same static mapping as ResourceColumnImpl, so both column kinds name SQL types
		// identically.
		return ResourceColumnImpl.getSQLTypeString(getSQLType());
	}

	/**
	 * @see IResourceColumn#isQuotedType()
	 */
	public boolean isQuotedType() {
		return ResourceColumnImpl.isQuotedType(getSQLType());
	}

	/**
	 * @see IResourceColumn#isInitializedWhenNeeded()
	 */
	public boolean isInitializedWhenNeeded(){
		// TODO: determine a way to specify this with a FeatureDescriptor
		return false;		
	}

	/**
	 * @see IResourceColumn#isAllowedAsPrimaryKeyColumn()
	 */
	public boolean isAllowedAsPrimaryKeyColumn() {
		// This key lacks the "ibmwcp." prefix used by the other attributes; absent means not
		// allowed as a primary key.
		Boolean prim = (Boolean)featureDescriptor.getValue("ibm-ws-studio-primary-key");
		return (prim == null) ? false : prim.booleanValue();
	}

	/**
	 * @see IResourceColumn#isMappable()
	 */
	public boolean isMappable() {
		// At this time, a FeatureDescriptor type can not be mapped to anything.
		return false;
	}	
	
	/**
	 * @see IResourceColumn#deleteMappings()
	 */
	public void deleteMappings() {}

	/**
	 * @see IResourceColumn#getMappings()
	 */
	public OrderedHashtable getMappings() {
		// A new empty table is built on each call, so entries added to it are not kept.
		return (new OrderedHashtable());
	}
	
	/**
	 * @see IResourceColumn#hasMapping()
	 */
	public boolean hasMapping(String lookupId) {
		return false;
	}
	
	/**
	 * @see IResourceColumn#putMapping()
	 */
	public void putMapping(String lookupId, String mappedToName) {}

	/**
	 * @see IResourceColumn#putMappings()
	 */
	public void putMappings(OrderedHashtable mappings) {}
	
	/**
	 * @see IResourceColumn#getUserPreferenceType()
	 */
	public int getUserPreferenceType() {
		// Always 0, since the matching setter ignores its argument.
		return 0;
	}

	/**
	 * @see IResourceColumn#setUserPreferenceType()
	 */
	public void setUserPreferenceType(int type) {}
	
	/**
	 * @see IResourceColumn#initializeFromDOM()
	 */
	public IStatus initializeFromDOM(Element element, IResourceTable owningTable) {
		// Returns a null status without reading the element.
		return null;
	}
	
	/**
	 * @see IResourceColumn#generateContentsToDOM()
	 */
	public Node generateContentsToDOM(Node parent, boolean toTempFile) {
		return null;
	}

	/**
	 * @see IResourceColumn#getDisplayName()
	 */
	public String getDisplayName() {
		// FeatureDescriptor.getDisplayName falls back to the programmatic name when no display
		// name was set, which is why isSetDisplayName can report true.
		return featureDescriptor.getDisplayName();
	}

	/**
	  * @see IResourceColumn#isSetDisplayName()
	  */
	 public boolean isSetDisplayName() {
		 return true;
	 }

	/**
	 * @see IResourceColumn#setDisplayName()
	 */
	public void setDisplayName(String newName) {}

	/**
	 * @see IResourceColumn#getPropertyName()
	 */
	public String getPropertyName(){
		return featureDescriptor.getName(); 
	}

	/**
	 * @see IResourceColumn#getGetterName()
	 */
	public String getGetterName() {
		if (featureDescriptor instanceof PropertyDescriptor)
		{
			// Gives the bean read method's name, e.g. "getTitle" for a property "title".
			return ((PropertyDescriptor)featureDescriptor).getReadMethod().getName();
		}
		return null;
	}

	/**
	 * @see IResourceColumn#getSetterName()
	 */
	public String getSetterName() {
		if (featureDescriptor instanceof PropertyDescriptor)
		{
			java.lang.reflect.Method writeMethod = ((PropertyDescriptor)featureDescriptor).getWriteMethod();
			// A property without a write method yields null here.
			return (writeMethod == null) ? null : writeMethod.getName();
		}
		return null;
	}

	/**
	 * @see IResourceColumn#getOwningTable()
	 */
	public IResourceTable getOwningTable() {
		// No owning table is kept, so callers get null even when the column came from a table.
		return null;
	}

	/**
	 * @see IResourceColumn#setMultiValue()
	 */
	public void setMultiValue(boolean isset) {}

	/**
	 * @see IResourceColumn#isMultiValue()
	 */
	public boolean isMultiValue() {
		if (featureDescriptor instanceof PropertyDescriptor)
		{
			Class type = ((PropertyDescriptor)featureDescriptor).getPropertyType();
			// An array-typed property such as String[] counts as multi-valued.
			return type.isArray();		
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getMultiValueContainerConstructor()
	 */
	public String getMultiValueContainerConstructor(int OOPLType) {
		// TODO: determine if we really need this API
		return null;
	}

	/**
	 * @see IResourceColumn#getJavaTypeString()
	 */
	public String getJavaTypeString() {
		if (featureDescriptor instanceof PropertyDescriptor)
		{
			Class type = ((PropertyDescriptor)featureDescriptor).getPropertyType();
			// The name is rebuilt from the component type because Class.getName on an array
			// returns a JVM descriptor; int[] thus becomes "int[]" rather than "[I".
			if (type.isArray())
				return type.getComponentType().getName() + "[]";
			else
				return type.getName();
		}
		return null;
	}

/**
 * @see IResourceColumn#getSVJavaTypeString()
 */
public String getSVJavaTypeString() {
	if (featureDescriptor instanceof PropertyDescriptor)
	{
		Class type = ((PropertyDescriptor)featureDescriptor).getPropertyType();
		// Single-value form: an array reports only its element type, e.g. String[] gives
		// "java.lang.String".
		if (type.isArray())
			return type.getComponentType().getName();
		else
			return type.getName();
	}
	return null;
}

	/**
	 * @see IResourceColumn#isNullable()
	 */
	public boolean isNullable() {
		// Columns are treated as not nullable unless the attribute is present and true.
		Boolean bool = (Boolean)featureDescriptor.getValue("ibmwcp.nullable");
		return (bool == null) ? false : bool.booleanValue();
	}

	/**
	 * @see IResourceColumn#isQueryable()
	 */
	public boolean isQueryable() {
		// TODO: Determine if a FeatureDescriptor based column could *not* be queryable
		return true;
	} 

	/**
	 * @see IResourceColumn#getDefaultValue()
	 */
	public String getDefaultValue() {
		// Any object type is accepted and converted with toString, e.g. an Integer 5 becomes "5".
		Object o = featureDescriptor.getValue("ibmwcp.defaultValue");
		return (o == null) ? null : o.toString();
	}

	/**
	 * @see IResourceColumn#setDefaultValue()
	 */
	public void setDefaultValue(String newDefaultValue) {}
	
	public Object clone()
	{
		// The clone wraps the same descriptor instance, so both report the same attribute values.
		return new FeatureDescriptorResourceColumn(featureDescriptor);
	}
}
