/*
 * Applies the update actions of a personalization rule. evaluateXML takes the rule element's first
 * child as the update parameters, and evaluateUpdateXML stores that element's resourceCollection
 * attribute in a field and then walks each updateActionCondition child. For each condition,
 * evaluateUpdateCondition reads the target's value element, the operation name and the operands.
 * performUpdateOperation dispatches on the operation name, either to list operations that go
 * through convertToCollection or to arithmetic that runs in BigDecimal and converts back to the
 * current value's type. setUpdateAttribute then writes the result through a reflected setter
 * (optionally synced by the collection's resource manager), a request or session attribute, or a
 * category or action log, recording non-null fixed, request and session values in attrValues;
 * because the field is set by evaluateUpdateXML and read by every condition after it, conditions
 * must run after that call.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.wcp.analysis.beans.Action;
import com.ibm.wcp.analysis.beans.Category;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

/**
 * Class to handle rule update requests based on evaluating the XML document associated with a rule.
 * 
 * Evaluates the XML representing the condition portion of an update rule in the Personalization 
 * service and applies the resulting updates to attributes in the Personalization Context.
 */

public class PznXMLUpdateInterpreter extends PznXMLInterpreter {

	private static final String COPYRIGHT = 
		  "Licensed Materials - Property of IBM, " 
		+ "5724-E76 and 5724-E77, " 
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
		+ "with IBM Corp.";
	/**
	 * Shared by all instances. Every trace call below is guarded by isEntryExitEnabled or
	 * isDebugEnabled, so the argument arrays and strings for the log are built only when that
	 * level is on.
	 */
	private static final Logger log = LogFactory.getLog(PznXMLUpdateInterpreter.class);
	/**
	 * Set by evaluateUpdateXML before any condition runs and read by evaluateUpdateCondition for
	 * every condition. It therefore carries state from one call into the next and is replaced by
	 * each new evaluateUpdateXML call.
	 */
	private String resourceCollection;

	/**
	 *  evaluate
	 * 
	 * Method evaluateXML evaluates the update parameters of the rule and applies 
	 * the updates to the Personalization Context.
	 *
	 * @param persContext - the request context.
	 * @param params - parameters to the rule.
	 * @param attrValues - map receiving the updated attribute values.
	 * 
	 * @return always null
	 */
	public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues) throws PersonalizationException {

		// Results reach the caller only through attrValues and through the updates made on
		// persContext.
		String methodName = "evaluateXML";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName);

		// Variables
		Element updateParamNode;
		
		// Get the update parameters node
		updateParamNode = (Element) ruleElement.getFirstChild();

		// The cast requires the rule element's first child to be an element node, so the rule XML
		// may carry no text or whitespace node before the update parameters.
		evaluateUpdateXML(updateParamNode, attrValues, persContext);

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName,null);

		// Always null; callers read the new values from attrValues.
		return null;
	}

	/**
	 *  evaluate
	 * 
	 * Method evaluateUpdateXML reads the resource collection and evaluates 
	 * each updateActionCondition child of the update parameters node.
	 *
	 * @param updateActionParams - the update parameters element.
	 * @param attrValues - map receiving the updated attribute values.
	 * @param persContext - the request context.
	 */
	public void evaluateUpdateXML(Element updateActionParams,  Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "evaluateUpdateXML";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName);

		// Local variables
		Element root;
		Element updateActionCondition;
		
		try
		{
			// Read once before the loop so every updateActionCondition child shares the same
			// collection name. An absent attribute yields an empty name, which setAttribute treats
			// as no collection after trimming.
			resourceCollection = 
				updateActionParams.getAttribute("resourceCollection");
			// Get first child node
			root = (Element) updateActionParams.getFirstChild();

			// Loop: Process each Condition node
			while (root != null)
			{
				// Check for updateActionCondition tag
				if (root.getTagName().equals("updateActionCondition"))
				{
					// Evaluate this updateActionCondition node
					updateActionCondition = root;
					// Children with other tag names are skipped. Each sibling is cast to Element,
					// so the children must be element nodes with nothing in between; a failed cast
					// lands in the Throwable handler below.
					evaluateUpdateCondition(updateActionCondition, attrValues, persContext);
				}
		  
				// Go to next sibling node
				root = (Element) root.getNextSibling();
			}
		}
		catch (Throwable e)
		{
			// Any failure, including a PersonalizationException raised by one condition, ends the
			// loop, so the conditions after the failing one are not evaluated in this call.
			handleException(e, "PznXMLUpdateInterpreter.evaluateUpdateXML : Exception evaluating update xml " , persContext);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);
	}

	/**
	 * Evaluates one updateActionCondition by reading the target and its current value from the
	 * value child, the operation name from updateOperation and the adjustment from operands, then
	 * computing and storing the result. For example, a value child yielding Integer 5, operation
	 * incrementBy and operands yielding 3 store Integer 8. When a tag repeats, the locals keep the
	 * data of its last child.
	 */
	public void evaluateUpdateCondition(Element updateCondition, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "evaluateUpdateCondition";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName);

		Object updateValue = null;
		String updateOperation = null;
		Object operandsValue = null;

		// Variables for setting update attribute
		String beanName=null;
		String property=null;
		String propertyType=null;
		String propertyTypeJava=null;
		String pznContextID=null;
			
		Element firstChild;

		// Get the update value from the updateActionCondition, also getting
		// attributes needed to update the attribute (i.e. attribute name, type, etc)

		// Get first child node
		firstChild = (Element) updateCondition.getFirstChild();

		// Loop: Process each Condition node
		while (firstChild != null)
		{
			// Check for value tag
			if (firstChild.getTagName().equals("value"))
			{
				// These value attributes say where the result goes. setUpdateAttribute dispatches
				// on propertyType and, for fixed properties, looks up the owning object by
				// pznContextId.
				beanName = firstChild.getAttribute("beanName");
				property = firstChild.getAttribute("propertyName");
				propertyType = firstChild.getAttribute("propertyType");
				propertyTypeJava = firstChild.getAttribute("propertyTypeJava");
				pznContextID = firstChild.getAttribute("pznContextId");
				// The collection name is copied onto the value element so that it travels with the
				// element handed to handleValue.
				firstChild.setAttribute("resourceCollection", resourceCollection);
				// The result is the current value that the operation acts on. Its class also
				// decides how a later operands child is converted.
				updateValue = handleValue(firstChild, attrValues, persContext);
			}
			else if (firstChild.getTagName().equals("updateOperation"))
			{
				// Matched exactly and case-sensitively in performUpdateOperation.
				updateOperation = firstChild.getAttribute("operation");
			}
			else if (firstChild.getTagName().equals("operands")) 
			{
				// Without a current value, the operand class comes from propertyTypeJava, which
				// must be a fully qualified name that Class.forName can load, such as
				// java.lang.Integer. The value child must therefore come before operands, because
				// until it is read propertyTypeJava is still null and Class.forName fails.
				if (updateValue == null) {
					// Update value has not been found, so operand value needs to be processed blindly and then converted to
					// the correct type
					Class target;
					try {
						target = Class.forName(propertyTypeJava);
						operandsValue = handleOperands(firstChild, target, attrValues, persContext);
					}catch (Throwable t) {
						handleException(t, "Could not find class for " + propertyTypeJava, persContext);
					}
				} else {
					// Update value found, convert the operand value to this class type
					operandsValue = handleOperands(firstChild, updateValue.getClass(), attrValues, persContext);
				}
			}
			// Go to next sibling node
			firstChild = (Element) firstChild.getNextSibling();
		}
		
		// Perform update to the attribute object.
		Object valueToSet = performUpdateOperation(updateValue, updateOperation, operandsValue, persContext);
		
		// Persist the updated attribute (NOTE: All attribute types are persisted using the
		// Setter method since it is not predetermined what setter/getter an attribute has.
		// Session & RequestAttributes do not have a setter method, so use the set() method.
		setUpdateAttribute(beanName, property, propertyType, propertyTypeJava, resourceCollection, pznContextID, valueToSet, attrValues, persContext);

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);

	}
	
	/**
	 * Evaluates the operands through the inherited three-argument handleOperands, then coerces the
	 * result to convertToClass. A value that cannot be coerced comes back in its evaluated form,
	 * since convertValueToParameterType falls back to its input.
	 */
	protected Object handleOperands(Element operandsElement, Class convertToClass, Map attrValues, RequestContext persContext) throws PersonalizationException {
		Object operandsValue = handleOperands(operandsElement,  attrValues, persContext);
		operandsValue = convertValueToParameterType(operandsValue, convertToClass, persContext);
		return operandsValue;
	}
	
	/**
	 * Dispatches on the exact operation name among nine handlers. Every handler except setTo
	 * receives the current value first, and every handler except removeAll receives the converted
	 * operands. An unknown name leaves the result null, and a null operation name throws
	 * NullPointerException inside the try.
	 */
	protected Object performUpdateOperation(Object updateValue, String operation, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performUpdateOperation";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { updateValue, operation, value });

		Object updatedValue = null;
		try {
			if (operation.equals("append")) {
				updatedValue = performAppend(updateValue, value, persContext);
			}
			else if (operation.equals("setTo")) {
				updatedValue = performSetTo(value);
			}
			else if (operation.equals("prepend")) {
				updatedValue = performPrepend(updateValue, value, persContext);
			}
			else if (operation.equals("remove")) {
				updatedValue = performRemove(updateValue, value, persContext);
			}
			else if (operation.equals("removeAll"))  {
				updatedValue = performRemoveAll(updateValue, persContext);
			}
			else if (operation.equals("incrementBy")) {
				updatedValue = performIncrementBy(updateValue, value, persContext);
			}
			else if (operation.equals("decrementBy")) {
				updatedValue = performDecrementBy(updateValue, value, persContext);
			}
			else if (operation.equals("multiplyBy")) {
				updatedValue = performMultiplyBy(updateValue, value, persContext);
			}
			else if (operation.equals("divideBy")) {
				updatedValue = performDivideBy(updateValue, value, persContext);
			}
		}catch (RuntimeException e) {
			// Only RuntimeExceptions are caught here. If handleException returns, updatedValue
			// keeps its null start, and null is what setUpdateAttribute then writes.
			handleException(e, "Error Updating resource", persContext);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, updatedValue);
		return updatedValue;
	}
	
	/**
	 * Replaces the current value outright by returning the converted operand as is. The entry and
	 * exit trace are written together because nothing happens in between.
	 */
	protected Object performSetTo(Object value) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLUpdateInterpreter.class.getName(), "performSetTo", value);
			log.exiting(PznXMLUpdateInterpreter.class.getName(), "performSetTo", value);
		}
		return value;
	}
	
	/**
	 * Performs a prepend operation based on the current value and the new value.
	 * If the new value is not an array, it is turned into a collection of one
	 * element.  Then the current collection is appended to the new collection
	 * and returned to the caller.  
	 */
	protected Object performPrepend(Object valueToPrepend, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performPrepend";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { valueToPrepend, value });

		try {
			// Prepend tests the operand for String, whereas append tests the current value:
			// operand ab and current value cd give abcd. A non-String current value is joined
			// through its string form.
			if (value instanceof String) {
				if (log.isDebugEnabled())
					log.debug(methodName, "performing prepend");
				value = ((String)value) + valueToPrepend;
			} else {
				// The current value must be an array, Collection, Enumeration or null, since
				// singletons are rejected for it, while a scalar operand is wrapped into a
				// one-element list.
				Collection attrList = convertToCollection(valueToPrepend, false);
				Collection adjustmentList = convertToCollection(value, true); 

				// The operand list comes first so its elements lead: operand [a] and current [c,
				// d] give [a, c, d]. If the operand was itself a Collection, convertToCollection
				// returned that same object, so it is the operand collection that grows.
				adjustmentList.addAll(attrList);
				
				// The result takes the shape of the current value. An array becomes a fresh
				// Object[], and an Enumeration, already drained by convertToCollection, is
				// replaced by a new one over a Vector copy; anything else is returned as the list.
				if (valueToPrepend != null && valueToPrepend.getClass().isArray()) {
					value = adjustmentList.toArray();
				} else
					if (valueToPrepend instanceof Enumeration) {
							value = new Vector<Object>(adjustmentList).elements();
					} else {
						value = adjustmentList;
					}
			}
		}catch (RuntimeException e) {
			handleException(e, "An error occurred performing a prepend operation", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);

		return value;
	}
	
	/**
	 * Performs an append operation based on the current value and the new value.
	 * If the new value is not an array, it is turned into a collection of one
	 * element.  Then the new collection is appended to the current collection
	 * and returned to the caller.  
	 */
	protected Object performAppend(Object valueToAppend, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performAppend";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { valueToAppend, value });

		try {
			// Append tests the current value for String and casts the operand, so current cd and
			// operand ab give cdab. A non-String operand raises ClassCastException, which is
			// routed to handleException.
			if (valueToAppend instanceof String) {
				if (log.isDebugEnabled())
					log.debug(methodName, "performing append");
				value = valueToAppend + ((String)value);
				
			} else {
				Collection attrList = convertToCollection(valueToAppend, false);
				Collection adjustmentList = convertToCollection(value, true); 
				
				// When the current value is a Collection, convertToCollection returned it
				// unchanged, so the operand elements are added to that same object: current [c, d]
				// and operand a give [c, d, a].
				attrList.addAll(adjustmentList);
				
				// The null check keeps a null current value from failing here; with null, the new
				// list holding only the operand elements is returned.
				if (valueToAppend != null && valueToAppend.getClass().isArray()) {
					value = attrList.toArray();
				} else {
					if (valueToAppend instanceof Enumeration) {
						value = new Vector<Object>(attrList).elements();
					} else {
						value = attrList;	
					}
				}
			}
		}catch (RuntimeException e) {
			handleException(e, "An error occured performing an append operation", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);

		return value;
	}

	/**
	 * Performs a remove operation based on the current value and the new value.
	 * If the new value is not an array, it is turned into a collection of one
	 * element.  Then the new collection is removed from the current collection
	 * and returned to the caller.  
	 */
	protected Object performRemove(Object valueToRemove, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performRemove";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { valueToRemove, value });

				
		try {
			// A Collection current value comes back from convertToCollection as the same object,
			// so removeAll below changes the caller's collection in place.
			Collection attrList = convertToCollection(valueToRemove, false);
			Collection adjustmentList = convertToCollection(value, true); 

			// The bracketed text forms, such as { a b }, are built only when debug logging is on,
			// because building them copies and joins every element.
			if (log.isDebugEnabled()) {
				Object[] attrListArray = attrList.toArray();
				String attrListText = "{ ";
				for (int i = 0; i < attrListArray.length; i++)
					attrListText = attrListText +  attrListArray[i] + " ";
				attrListText += "}";
			Object[] adjustmentListArray = adjustmentList.toArray();
			 String adjustmentListText = "{ ";
				for (int i = 0; i < adjustmentListArray.length; i++)
					adjustmentListText = adjustmentListText + adjustmentListArray[i] + " ";
				adjustmentListText += "}";
				log.debug(methodName, "removing", new Object[] { attrListText, adjustmentListText});
			}
			// removeAll drops every element equal to any operand element, repeats included:
			// current [a, b, a] minus operand [a] gives [b].
			attrList.removeAll(adjustmentList);
			
			// The result shape follows the current value, as in append. Here getClass is called
			// without a null check, so a null current value ends in NullPointerException and goes
			// to handleException.
			if (valueToRemove.getClass().isArray()) {
				value = attrList.toArray();
			} else {
				if (valueToRemove instanceof Enumeration) {
					value = new Vector<Object>(attrList).elements();
				} else {
					value = attrList;	
				}
			}
		}catch (RuntimeException e) {
			handleException(e, "An error occurred performing a remove operation", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);

		return value;
	}

	/**
	 * Performs a removeAll operation based on the current value, which must be an array, 
	 * a collection or an enumeration.  The result is empty and of the same kind as the current value.
	 */
	protected Object performRemoveAll(Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performRemoveAll";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { value });

		// A scalar current value is rejected by convertToCollection because singletons are not
		// converted. A Collection is cleared in place, since the same object comes back.
		try {
			Collection attrList = convertToCollection(value, false);
			attrList.clear();
			
			// An array result is always an empty Object[], whatever the original component type,
			// and an Enumeration is replaced by an empty one.
			if (value.getClass().isArray()) {
				value = attrList.toArray();
			} else {
				if (value instanceof Enumeration) {
						value = new Vector<Object>(attrList).elements();	
				} else {
					value = attrList;
				}
			}
		}catch (RuntimeException e) {
			handleException(e, "An error occurred performing a removeAll operation", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);

		return value;
	}
	
	/**
	 * Multiplies in BigDecimal and converts the product back to the class of the current value
	 * val, so the result type never follows the operand: Integer 4 times String 2.5 gives 10.0 and
	 * then Integer 10.
	 */
	protected Object performMultiplyBy(Object val, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performMultiplyBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { val, value });
		
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.multiply(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);
		}catch (RuntimeException e) {
			handleException(e, "An error occurred multiplying", persContext);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);
		return value;
	}
	
	/**
	 * Divides the current value val by the operand and converts the quotient back to val's class.
	 * For Double 7.0 and Integer 2, the DECIMAL64 branch gives 3.5 and then Double 3.5.
	 */
	protected Object performDivideBy(Object val, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performDivideBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { val, value });

		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			// A Double or Float quotient is rounded to double precision. Otherwise rounding mode 1
			// drops the extra digits, and the quotient keeps the scale of the dividend, so 7 / 2
			// gives 3.
			if (val instanceof Double || val instanceof Float)
				doubleValue = doubleValue.divide(doubleAdjustment, MathContext.DECIMAL64);
			else
				doubleValue = doubleValue.divide(doubleAdjustment, 1);
			value = convertBigDecimalToValueType(doubleValue, val);
		}catch (ArithmeticException  e) {
			// BigDecimal.divide throws ArithmeticException for a zero divisor. That case gets its
			// own debug message and then the same handling as other runtime errors; if
			// handleException returns, the unconverted operand is returned because value was not
			// yet reassigned.
			if (log.isDebugEnabled())
				log.debug(methodName, "divide by zero error");
			handleException(e, "An error occurred dividing", persContext);
		}catch (RuntimeException e) {
			handleException(e, "An error occurred dividing", persContext);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);
		return value;
	}
	
	/**
	 * Adds in BigDecimal and converts the sum to the current value's class, so Integer 5 plus
	 * String 3 gives Integer 8. A sum past the int range wraps as described at
	 * convertBigDecimalToValueType.
	 */
	protected Object performIncrementBy(Object val, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performIncrementBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { val, value });
		
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.add(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);
		}catch (RuntimeException e) {
			handleException(e, "An error occured incrementing a value", persContext);
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);
		return value;
	}

	/**
	 * Subtracts the operand from the current value, and the result type follows the current value,
	 * so Long 10 minus Integer 4 gives Long 6.
	 */
	protected Object performDecrementBy(Object val, Object value, RequestContext persContext) throws PersonalizationException {
		String methodName = "performDecrementBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { val, value });
		
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.subtract(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);
		}catch (RuntimeException e) {
			handleException(e, "An error occurred decrementing a value", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, value);
		return value;
	}
	
	/**
	 * Routes the computed value by propertyType: fixed goes through a reflected setter,
	 * requestAttribute and session go to the context's attribute stores, and dynamic goes to the
	 * category or action log according to pznContextId. Any other propertyType, or a dynamic id
	 * other than pzn.catcount and pzn.actcount, stores nothing. For dynamic targets only
	 * propertyName is passed on, not the computed value.
	 */
	protected void setUpdateAttribute(String beanName, String propertyName, String propertyType, 
		String propertyTypeJava, String resourceCollection, String pznContextId, Object value, Map attrValues, RequestContext persContext) throws PersonalizationException {

		String methodName = "setUpdateAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{beanName, propertyName, propertyType, propertyTypeJava,  resourceCollection, pznContextId, value});

		if (propertyType.equals("fixed")) {
			setAttribute(beanName, propertyName, propertyType, propertyTypeJava, resourceCollection, pznContextId, value, attrValues, persContext);
		}else if (propertyType.equals("requestAttribute")) {
			setRequestAttribute(propertyName, propertyType, pznContextId, value, attrValues, persContext);
		}else if (propertyType.equals("session")) {
			setSessionAttribute(propertyName, propertyType, pznContextId, value, attrValues, persContext);
		}else if (propertyType.equals("dynamic")) {
			if (pznContextId.equals("pzn.catcount"))
				setCategoryAttribute(propertyName, attrValues, persContext);
			else
				if (pznContextId.equals("pzn.actcount"))
					setActionAttribute(propertyName, attrValues, persContext);
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);
	}

	/**
	 * Updates an attribute using reflection, by taking the name of the attribute,
	 * deriving the setter name and then invoking the setter on the object stored 
	 * in the request context (found using the pznContextId and collection, if present). 
	 */
	protected void setAttribute(String beanName, String propertyName, String propertyType, String propertyTypeJava, 
		String resourceCollection, String pznContextId, Object value, Map attrValues, RequestContext persContext) throws PersonalizationException {
		
		// Whether the setter call succeeds or its failure is handled, a non-null value is recorded
		// in attrValues under pznContextId, resourceCollection, propertyType and propertyName
		// joined by dots, such as profile.Accounts.fixed.visitCount. The recorded value is the one
		// after any conversion to the setter's parameter type.
		String methodName = "setAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{beanName, propertyName, propertyType, propertyTypeJava,  resourceCollection, pznContextId, value});

		String setter = null;
		Object theObject = null;
		Method[] theMethods = null;
		Method setterToInvoke = null;
		Object setParams[] = new Object[1];
		Class<? extends Object> theClass = null;
		
		// Build the setter name from the property name
		if (propertyName == null || propertyName.length() < 1) {
			if (log.isDebugEnabled())
				log.debug(methodName, "attribute to be updated has not been specified");
			String[] noData = {pznContextId + "." + beanName + "." + propertyName};
			throw new PersonalizationException("PznXMLUpdateInterpreter.setAttribute - Attribute to be updated has not been specified. (" + beanName + ") - PznXMLUpdateInterpreter.setAttribute(" + ruleName + ")", noData);
		}
		
		// Only the first character is upper-cased, so visitCount becomes setVisitCount and an
		// already capitalised name is left as it is.
		String base = propertyName.substring(0, 1);
		base = base.toUpperCase();
		base = base + propertyName.substring(1);
		setter = "set" + base;

		
		// Look up the object in the Personalization Context
		boolean fCollectionSpecified = 
			resourceCollection != null && resourceCollection.trim().length() > 0;
		try	{
			// With a collection, the context key is pznContextId and the collection name joined by
			// a dot, such as profile.Accounts; without one, the bare pznContextId is used.
			theObject = fCollectionSpecified ?
								persContext.get(pznContextId + "." + resourceCollection)
							 : persContext.get(pznContextId);
		
			if (theObject == null)
			{
				if (log.isDebugEnabled())
					log.debug(methodName, "Object not found by Personalization Context", new Object[] {pznContextId, resourceCollection});
						
				String[] noData = {pznContextId + "." + resourceCollection + "." + propertyName};
				throw new PersonalizationException("PznXMLUpdateInterpreter.setAttribute - Object not found by Personalization Context (" + pznContextId + "." + beanName + "." + propertyName + ") - PznXMLUpdateInterpreter.setAttribute(" + ruleName + ")", noData);
			}
		}
		catch (RuntimeException e)
		{
			handleException(e, "Object not found by Personalization Context", persContext);
		}

		// Now have the bean. Get its methods and find the correct setter
		try
		{
			// getMethods returns only public methods, inherited ones included, so the setter must
			// be public.
			theClass = theObject.getClass();
			theMethods = theClass.getMethods();
		}
		catch (SecurityException e)
		{
			if (log.isDebugEnabled())
				log.debug(methodName, "Security exception obtaining methods", new Object[]{ruleName, theClass==null?null:theClass.getName()});
			handleException(e, "Security exception obtaining methods", persContext);
		}
		catch (RuntimeException e)
		{
			if (log.isDebugEnabled())
				log.debug(methodName, "Runtime exception obtaining methods", new Object[]{ruleName, theClass==null?null:theClass.getName()});
			handleException(e, "Runtime exception obtaining methods", persContext);
		}
		
		// Matching is by name alone and the last match wins. With overloaded setters, the one
		// chosen therefore depends on the order in which getMethods returns them, which the JDK
		// does not specify.
		for (int m=0; m < theMethods.length; m++)
		{
			if (theMethods[m].getName().equals(setter))
				setterToInvoke = theMethods[m];
		}
		
		if (setterToInvoke == null)
		{
			if (log.isDebugEnabled())
				log.debug(methodName, "Method not found in an object obtained from the Personalization Context", setter);
			String[] noData = {setter};
			throw new PersonalizationException("PznXMLUpdateInterpreter.setAttribute - Error received invoking a method on an object received from the Personalization Context (" + setter + ") - PznXMLUpdateInterpreter.setAttribute(" + ruleName + ")", noData);
		}
		
		// Invoke the setter
		try
		{
			// The value is coerced to the setter's first parameter type. Primitive parameter types
			// match no branch of convertValueToParameterType, so the value passes through
			// unchanged and Method.invoke must unwrap and widen it, raising
			// IllegalArgumentException when it cannot.
			Class[] parmTypes = setterToInvoke.getParameterTypes();
			if (parmTypes.length > 0)
			{
				Class setValType = parmTypes[0];
				value = convertValueToParameterType(value, setValType, persContext);
			}
			setParams[0] = value;
			setterToInvoke.invoke(theObject, setParams);

			// Only attempt to sync the resource if a collection was specified.
			if( fCollectionSpecified && !persContext.isPreviewMode() && (theObject instanceof Resource) ) { 
				// The sync needs all three conditions: a named collection, no preview mode and a
				// Resource object. In preview mode the setter still runs, but nothing is
				// persisted.
				ResourceManager3 rm = getResourceManager( resourceCollection,persContext);
				if( rm != null ) {
					// Persist the changes through the resource manager.
					rm.sync( (Resource)theObject,persContext);
				}
			}
		} catch( ResourceUpdateException e ) {
			// Each failure kind logs its own debug detail and then goes to handleException with a
			// message naming the setter or the collection.
			if (log.isDebugEnabled())
				log.debug(methodName, "ResourceUpdateException persisting changes", new Object[]{ruleName, theClass.getName(), resourceCollection});
			handleException( e, "ResourceUpdateException persisting changes to collection " + resourceCollection, persContext);
		} catch( IllegalArgumentException e ) {
			if (log.isDebugEnabled())
				log.debug(methodName, "IllegalArgumentException calling method", new Object[]{ruleName, theClass.getName(), setter});
			handleException(e, "Runtime exception calling method " + setter, persContext);
		} catch( IllegalAccessException e ) {
			if (log.isDebugEnabled())
				log.debug(methodName, "Runtime exception calling method", new Object[]{ruleName, theClass.getName(), setter});
			handleException(e, "Runtime exception calling method " + setter, persContext);
		} catch( InvocationTargetException e ) {
			if (log.isDebugEnabled())
				log.debug(methodName, "Runtime exception obtaining or calling method", new Object[]{ruleName, theClass.getName(), setter});
			handleException(e, "Runtime exception obtaining or calling method " + setter, persContext);
		} catch( RuntimeException e ) {
			// RuntimeException is caught last, after the more specific IllegalArgumentException,
			// so it receives only the other unchecked failures.
			handleException(e, "Error received invoking a method on an object received from the Personalization Context", persContext);
		}
		
		// Record the new value in the attrValues map
		if (value != null)
			attrValues.put(pznContextId + "." + resourceCollection + "." + propertyType+ "." + propertyName, value);

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);

	}
	
	/**
	 * Looks up the collection in ResourceCollectionRegistry and asks it for its manager. An empty
	 * name or an unregistered collection yields null, and setAttribute then skips the sync.
	 */
	private ResourceManager3 getResourceManager( String resourceCollection,RequestContext persContext) throws PersonalizationException
	{
		String methodName = "getResourceManager";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, resourceCollection);

		ResourceManager3 rm = null;
		try
		{
			ResourceCollection rc = null;
			if( resourceCollection != null && resourceCollection.length() > 0 ) {
				rc = ResourceCollectionRegistry.getResourceCollection( resourceCollection,persContext);
			}
			if( rc != null ) {
				rm = rc.getResourceManager(persContext);
			}
		}
		catch (RuntimeException e)
		{
			handleException(e, "Resource Manager not found", persContext);
		}

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, rm );

		return rm;
	}
	
	/**
	 * Sets an attribute of type RequestAttributes to the request context using the attribute name 
	 * (propertyName).
	 */
	protected void setRequestAttribute(String propertyName, String propertyType, String pznContextId, Object value, 
		Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "setRequestAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName, new Object[] {propertyName, propertyType, pznContextId, value});
		
		// Only update the attribute if the value specified was not null
		if (value != null) {
			// A null value is ignored entirely here, leaving any existing request attribute in
			// place, whereas the session variant removes the attribute.
			persContext.setRequestAttribute(propertyName, value);
			// The attrValues key is propertyType and propertyName joined by a dot, such as
			// requestAttribute.lastPage, without the context id used for fixed properties.
			attrValues.put(propertyType + "." + propertyName, value);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);
	}
	
	/**
	 * Sets an attribute of type SessionAttributes to the request context using the attribute name (propertyName).
	 */
	protected void setSessionAttribute(String propertyName, String propertyType, String pznContextId, Object value, 
		Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "setSessionAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{ propertyName, propertyType, pznContextId, value});
		
		// Only update the attribute if the value specified was not null
		if (value != null)
		{
			// Uses the same attrValues key form as request attributes, such as session.cartSize. A
			// removed attribute leaves attrValues untouched.
			persContext.setSessionAttribute(propertyName, value);
			attrValues.put(propertyType + "." + propertyName, value);
		}
		// A null value removes the attribute from the session
		else
		{
			persContext.removeSessionAttribute(propertyName);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);
	}
	
	/**
	 * Logs the category named by propertyName through the session's category bean.
	 */
	protected void setCategoryAttribute(String propertyName, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "setCategoryAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{ propertyName});
				
		// The category bean is read from the session under categoryBean; without it, nothing is
		// logged and no error is raised.
		Category category = (Category)persContext.getSessionAttribute("categoryBean");
		if (category != null)
		{
			//	The category log needs the servlet request; nothing is logged
			//	if the request object wrapper has none.
			HttpServletRequestObjectWrapper requestObjectWrapper = (HttpServletRequestObjectWrapper)persContext.getPznRequestObjectInterface();
			// The request object interface is cast to HttpServletRequestObjectWrapper, so this
			// path needs a servlet-based request context.
			HttpServletRequest req = requestObjectWrapper.getServletRequest();
			if (req != null)
			{
				category.log(req, propertyName);
			}		
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);

	}
	
	/**
	 * Logs the action named by propertyName through the session's action bean.
	 */
	protected void setActionAttribute(String propertyName, Map attrValues, RequestContext persContext) throws PersonalizationException {
		String methodName = "setActionAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{ propertyName});
		
		
		
		// The action bean is read from the session under actionBean; without it, nothing is logged
		// and no error is raised.
		Action action = (Action)persContext.getSessionAttribute("actionBean");
		if (action != null)
		{
			//	The action log needs the servlet request; nothing is logged
			//	if the request object wrapper has none.
			HttpServletRequestObjectWrapper requestObjectWrapper = (HttpServletRequestObjectWrapper)persContext.getPznRequestObjectInterface();
			// As with categories, the cast requires the request object interface to be an
			// HttpServletRequestObjectWrapper.
			HttpServletRequest req = requestObjectWrapper.getServletRequest();
			if (req != null)
			{
				action.log(req, propertyName);
			}

		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName);

	}
	
	/**
	 * Converts the new value to the type specified as the parameter type.
	 */
	protected Object convertValueToParameterType(Object aValue, Class targetClass, RequestContext persContext)
	{
		// Coerces aValue to targetClass by testing, in order, arrays, Vector, the date and time
		// classes, and then the wrapper and big number classes. A target matching none of them,
		// including any primitive class, leaves the value unchanged. Any Throwable during
		// conversion, such as a NumberFormatException or a null aValue, also returns aValue as
		// given.
		String methodName = "convertValueToParameterType";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[]{ aValue, targetClass==null?null:targetClass.getName()});

		Object retVal = aValue;
		
		try
		{
			// Array targets convert element by element through recursion, so an ArrayList holding
			// 1 and 2.5 becomes Integer[]{1, 2} for an Integer[] target. A single non-array value
			// becomes a one-element array.
			if (targetClass.isArray())
			{
				if (aValue instanceof Collection)
				{
					retVal = ((Collection)aValue).toArray();
				}
				
				Class componentType = targetClass.getComponentType();
				if (componentType == null) {
					componentType = retVal.getClass().getComponentType();
				}
				
				Object newArray =null;  // Assign to elements of the new array
				// The Object[] casts fail for primitive arrays, and that failure falls to the
				// catch, which keeps the original value.
				if (retVal.getClass().isArray()) {

					// Create the next array
					newArray = Array.newInstance(componentType,((Object[])retVal).length); 

					// Copy elements to new array, converting each one to the proper class
					for (int i = 0; i < (((Object[])retVal)).length; ++i)
						Array.set(newArray, i, convertValueToParameterType(((Object[])retVal)[i], componentType, persContext));

				} else {
					newArray = Array.newInstance(componentType,1); 					
					Array.set(newArray, 0, convertValueToParameterType(retVal, componentType, persContext));
				}
				retVal = newArray;
			}
			else if (targetClass.equals( vectorClass==null?(vectorClass=loadClass("java.util.Vector")):vectorClass) )
			{
				// Null array elements are skipped when building the Vector, while a Collection is
				// copied whole, nulls included, and any other value becomes a one-element Vector.
				if (aValue.getClass().isArray())
				{
					Vector v = new Vector();
					for (int i = 0; i < ((Object[])aValue).length; ++i)
						if (((Object[])aValue)[i] != null)
							v.addElement(((Object[])aValue)[i]);
					retVal = v;
				}
				else if (aValue instanceof Collection)
				{
					retVal = new Vector((Collection)aValue);
				}
				else
				{
					retVal = new Vector();
					((Vector)retVal).add(aValue);
				}
			}
			else if ((sqlDateClass==null?sqlDateClass=loadClass("java.sql.Date"):sqlDateClass).equals(targetClass)
							|| (utilDateClass==null?utilDateClass=loadClass("java.util.Date"):utilDateClass).equals(targetClass) )
			{
				// Both java.sql.Date and java.util.Date targets go through the inherited
				// convertValueToSQLDate.
				retVal = convertValueToSQLDate(aValue, persContext);
			}
			else if ((sqlTimeClass==null?sqlTimeClass=loadClass("java.sql.Time"):sqlTimeClass).equals(targetClass))
			{
				retVal = convertValueToSQLTime(aValue, persContext);
			}
			else if ((sqlTimestampClass==null?sqlTimestampClass=loadClass("java.sql.Timestamp"):sqlTimestampClass).equals(targetClass))
			{
				retVal = convertValueToSQLTimestamp(aValue, persContext);
			}
			else if ((booleanClass==null?booleanClass=loadClass("java.lang.Boolean"):booleanClass).isAssignableFrom(targetClass))
			{
				// Boolean(String) yields true only for the text true in any letter case, so any
				// other text, such as yes or 1, gives false.
				retVal = new Boolean(aValue.toString());
			} 
			else if ((stringClass==null?stringClass=loadClass("java.lang.String"):stringClass).isAssignableFrom(targetClass))
			{
				retVal = new String(aValue.toString());
			} 
			else if ((integerClass==null?integerClass=loadClass("java.lang.Integer"):integerClass).isAssignableFrom(targetClass))
			{
				// Integer, Long, Short and BigInteger drop everything from the last dot onwards,
				// truncating toward zero as text: 12.75 gives 12 and -3.9 gives -3. Text outside
				// the type's range throws, and the original value is kept.
				if (aValue.toString().indexOf('.') > -1)
				{
					retVal = new Integer(aValue.toString().substring(0,aValue.toString().lastIndexOf('.')));
				}
				else
				{
					retVal = new Integer(aValue.toString());
				}					
			}
			else if ((longClass==null?longClass=loadClass("java.lang.Long"):longClass).isAssignableFrom(targetClass))
			{
				if (aValue.toString().indexOf('.') > -1)
				{
					retVal = new Long(aValue.toString().substring(0,aValue.toString().lastIndexOf('.')));
				}
				else
				{
					retVal = new Long(aValue.toString());
				}				
			}
			else if ((shortClass==null?shortClass=loadClass("java.lang.Short"):shortClass).isAssignableFrom(targetClass))
			{
				if (aValue.toString().indexOf('.') > -1)
				{
					retVal = new Short(aValue.toString().substring(0,aValue.toString().lastIndexOf('.')));
				}
				else
				{
					retVal = new Short(aValue.toString());
				}				
			}
			else if ((bigIntegerClass==null?bigIntegerClass=loadClass("java.math.BigInteger"):bigIntegerClass).isAssignableFrom(targetClass))
			{
				if (aValue.toString().indexOf('.') > -1)
				{
					retVal = new BigInteger(aValue.toString().substring(0,aValue.toString().lastIndexOf('.')));
				}
				else
				{
					retVal = new BigInteger(aValue.toString());
				}							
			}
			else if ((floatClass==null?floatClass=loadClass("java.lang.Float"):floatClass).isAssignableFrom(targetClass))
			{
				// Float, Double and BigDecimal parse the full text, so 2.50 becomes Float 2.5 but
				// a BigDecimal of scale 2.
				retVal = new Float(aValue.toString());			
			}
			else if ((doubleClass==null?doubleClass=loadClass("java.lang.Double"):doubleClass).isAssignableFrom(targetClass))
			{
				retVal = new Double(aValue.toString());			
			}
			else if ((bigDecimalClass==null?bigDecimalClass=loadClass("java.math.BigDecimal"):bigDecimalClass).isAssignableFrom(targetClass))
			{
				retVal = new BigDecimal(aValue.toString());			
			}
		}
		catch (Throwable e)
		{
			// Can't convert. Keep the type they passed us.
			retVal = aValue;
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, retVal);
		return retVal;
		
	}
	
	/**
	 * Converts the new value to a collection to be acted on in the operation methods
	 * Should be used with caution.
	 */
	protected Collection convertToCollection(Object value, boolean convertSingletons) throws PersonalizationException {
		String methodName = "convertToCollection";
		if (log.isEntryExitEnabled()) {
			String stringValue = String.valueOf(value);
			Object[] valueToPrint = null;
			if (value instanceof Collection)
				valueToPrint = ((Collection)value).toArray();
			if (value != null && value.getClass().isArray()) {
				valueToPrint = (Object[])value;
				stringValue = value.getClass().getName() + ((Object[])value).getClass().getComponentType().getName() + "{ ";
				for (int i = 0; i < valueToPrint.length; i++)  {
					stringValue +=  valueToPrint[i] + " ";
				}
			}
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { value, Boolean.valueOf(convertSingletons)});
		}
		// Normalises a value for the list operations. null gives a new empty list, an array gives
		// a new list copy, an Enumeration is drained into a new list and cannot be read again, and
		// a Collection is returned as the same object, so later changes alter the caller's value.
		// Other values become a one-element list only when convertSingletons is true; otherwise
		// they raise PersonalizationException.
		Collection col = null;
		
		// If the value is null, just create an empty/new collection since remove calls would no op anyway
		if (value == null) {
			col = new ArrayList();
		}
		else if (value.getClass().isArray())  {
			col = new ArrayList();
			// Because of the Object[] cast, primitive arrays such as int[] throw
			// ClassCastException here.
			for (int i = 0; i < ((Object[])value).length; i++)	
				col.add(((Object[])value)[i]);
		}
		else if (value instanceof Collection)
			col = (Collection)value;
		else if (value instanceof Enumeration) {
			col = new ArrayList();
			while (((Enumeration)value).hasMoreElements())
				col.add(((Enumeration)value).nextElement());
		} else 
			if (convertSingletons) {
				col = new ArrayList();
				col.add(value);
			} else {
				if (log.isDebugEnabled())
					log.debug(methodName, "Invalid target type for remove operation in a rule", value.getClass().getName());
				String[] noData = new String[0];
				throw new PersonalizationException("PznXMLUpdateInterpreter.convertToCollection - Invalid target type for operation in a rule - PznXMLUpdateInterpreter.convertToCollection(" + ruleName + ")", noData);
			}

		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
		
		return col;
	}
	
	/**
	 * Brings a number-like value to BigDecimal. BigDecimal is used as is, BigInteger is converted
	 * exactly, other Numbers go through doubleValue, and Strings are parsed, so 2.5 becomes 2.5
	 * and malformed text throws NumberFormatException. A null val throws NullPointerException at
	 * getClass.
	 */
	protected BigDecimal convertToBigDecimal(Object  val, RequestContext persContext) throws PersonalizationException {
		String methodName = "convertToBigDecimal";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] { val, val==null ? null : val.getClass().getName()});
	
		Class  valClass =null;
		BigDecimal converted = null;
		valClass = val.getClass();
		
		if (valClass .isPrimitive()) {
			converted = new BigDecimal(val.toString());
		}else if (val instanceof Number) {
				// new BigDecimal(double) keeps the exact binary value, so a Long above 2 to the
				// 53rd loses its low digits: 9007199254740993 arrives as 9007199254740992.
				if (val instanceof BigDecimal)
					converted  = (BigDecimal)val;
				else if (val instanceof BigInteger) 
						converted = new BigDecimal((BigInteger)val);
				else 
						converted = new BigDecimal(((Number)val).doubleValue());
		}else if (val instanceof String) 
				converted = new BigDecimal((String)val);
		else
				handleException(new PersonalizationException("Non-supported number type."),  "Non-supported number type.", persContext);


		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName,  converted);

		return converted;
	}

	/**
	 * Chooses the result class by the suffix of the current value's class name and narrows the
	 * BigDecimal to it. intValue and shortValue drop the fraction and keep only the low bits, so
	 * 3000000000 becomes Integer -1294967296 and 40000 becomes Short -25536. Any class whose name
	 * ends in Integer, such as AtomicInteger, gets an Integer, and an unmatched type such as
	 * String raises PersonalizationException.
	 */
	protected Object convertBigDecimalToValueType(BigDecimal d, Object val) throws PersonalizationException {
		String methodName = "convertToBigDecimal";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(),methodName, new Object[] {d, val, val==null ? null : val.getClass().getName()});
	
		Object aVal =null;
		
		// Convert the value
		String attrType = val.getClass().getName();
		if (attrType.endsWith("Integer") && !attrType.endsWith("BigInteger"))
			aVal = new Integer(d.intValue());
		else if (attrType.endsWith("Short"))
			aVal = new Short(d.shortValue());
		else if (attrType.endsWith("Long"))
			aVal = new Long(d.longValue());
		else if (attrType.endsWith("BigInteger")) 
			aVal = d.toBigInteger();
		else if (attrType.endsWith("Integer")) 
			aVal = new Integer(d.intValue());
		else if (attrType.endsWith("Double"))
			aVal = new Double(d.doubleValue());
		else if (attrType.endsWith("Float"))
			aVal = new Float(d.floatValue());
		else if(attrType.endsWith("BigDecimal")) {
			aVal = d;
		} else
			throw new PersonalizationException("Non-supported number type " + attrType + ".");

		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(),methodName, aVal);

		return aVal;			
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the Throwable catch in
	 * convertValueToParameterType absorbs, leaving the value unconverted.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Class objects cached lazily by convertValueToParameterType. Each is loaded through loadClass
	 * on first use and reused afterwards by all instances.
	 */
	static Class vectorClass;
	static Class sqlDateClass;
	static Class utilDateClass;
	static Class sqlTimeClass;
	static Class sqlTimestampClass;
	static Class booleanClass;
	static Class stringClass;
	static Class integerClass;
	static Class longClass;
	static Class shortClass;
	static Class bigIntegerClass;
	static Class floatClass;
	static Class doubleClass;
	static Class bigDecimalClass;
}
