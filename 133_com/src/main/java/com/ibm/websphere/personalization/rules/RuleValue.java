package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Utility class to represent a value in the Rules and Scenarios
 * that can be interpreted based on the Rule and Scenario input 
 * attributes, the property value configuration and some programmatic
 * input type by the Rule/Scenario values interpreter.
 *
 */
public class RuleValue implements Serializable{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724S31, " +
		"\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Member fields
	boolean isNestedValue;
	/**
	 * Elements may be RuleValue entries, resolved recursively, or plain values returned as they
	 * are.
	 */
	ArrayList nestedValues = new ArrayList();
	String beanName;
	String propertyName;
	String pznContextId;
	String propertyType;
	String propertyTypeJava;
	String resourceCollection;

	/**
	 * Resolves the value for this entry using the attribute value map passed in, the personalization context
	 * and the interpreter for the Rule or Scenario parent of this entry.
	 * 
	 * @param interpreter
	 * @param attrValues
	 * @param persContext
	 * @return object value
	 * 
	 * @throws PersonalizationException
	 */		
	public Object resolveValue(	PznXMLInterpreter interpreter,	Map attrValues,	RequestContext persContext)
					throws PersonalizationException
	{
		Object value;
		
		ArrayList results = new ArrayList();
		
		// A nested entry ignores the bean, property, type, context and collection fields; only
		// non-nested entries pass them on.
		if (this.isNestedValue)
		{
			for (int i=0; i < this.nestedValues.size(); i++)
			{
				value = this.nestedValues.get(i);
				if (value instanceof RuleValue)
					results.add(((RuleValue)value).resolveValue(interpreter, attrValues, persContext));
				else
					results.add(value);
			}
			// One nested value is returned unwrapped, while two or more come back as a list in
			// insertion order. An empty nested list makes get(0) throw IndexOutOfBoundsException.
			if (results.size() > 1)
				return results;
			else
				return results.get(0);
		}
		else
		{
			// Non-nested entries hand all their descriptive fields to the interpreter, which does
			// the actual lookup.
			return interpreter.resolveValue(this.beanName, this.propertyName, this.propertyType, this.propertyTypeJava,
										this.pznContextId, this.resourceCollection, attrValues, persContext);
		}
	}

	public void setNestedValue(boolean nested)
	{
		this.isNestedValue = nested;
	}
	
	/**
	 * Add the object nestedValue to the list of nested values maintained as
	 * list of objects, which may be either RuleValue elems or other values
	 * 
	 * @param nestedValue
	 */
	public void addNestedValue(Object nestedValue)
	{
		this.nestedValues.add(nestedValue);
	}
	
	/**
	 * @param name of bean related to rule binding this entry
	 */
	public void setBeanName(String name)
	{
		this.beanName = name;
	}
	
	/**
	 * @param name of property related to rule binding this entry
	 */
	public void setPropertyName(String name)
	{
		this.propertyName = name;
	}
	
	/**
	 * @param contextId in scenario property defn for this entry
	 */
	public void setContextId(String contextId)
	{
		this.pznContextId = contextId;
	}
	
	/**
	 * @param type of rule binding or property
	 */
	public void setPropertyType(String type)
	{
		this.propertyType = type;
	}
	
	/**
	 * @param type of java property
	 */
	public void setPropertyTypeJava(String type)
	{
		this.propertyTypeJava = type;
	}
	
	/**
	 * @param collection referred to in this entry
	 */
	public void setResourceCollection(String collection)
	{
		this.resourceCollection = collection;
	}
	
	
} // end RuleValue
