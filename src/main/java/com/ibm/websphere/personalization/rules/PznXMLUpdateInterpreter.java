/*
 * Applies update rules held as a DOM tree: for each updateActionCondition it reads the current
 * value of a target property, evaluates operands converted to that value's type, and combines the
 * two with one named operation. evaluateXML passes the rule's first child to evaluateUpdateXML.
 * That method stores the element's resourceCollection attribute in a field, and each condition
 * copies it onto its value element and passes it to the writers. The result goes to one of four
 * places: a bean setter found by reflection, a Resource property, a request or session attribute,
 * or a category/action feedback bean. Most writes also record the new value in attrValues under a
 * dotted key. List operations rebuild the current value's shape, numeric ones work through
 * BigDecimal, and most failures go to the inherited handleException with the request context.
 */
package com.ibm.websphere.personalization.rules;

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
import com.ibm.websphere.personalization.service.feedback.beans.IAction;
import com.ibm.websphere.personalization.service.feedback.beans.ICategory;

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
 * This class interprets the pznXMLUpdate DTD.
 */

public class PznXMLUpdateInterpreter extends PznXMLInterpreter {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Class-wide logger; entry/exit tracing below is guarded by isEntryExitEnabled so the argument
	 * arrays are built only when tracing is on.
	 */
	private static final Logger log = LogFactory.getLog(PznXMLUpdateInterpreter.class); 
	
	/**
	 * Collection name of the update element being evaluated, set at the start of each
	 * evaluateUpdateXML call and read by every condition evaluated during that call, so it must be
	 * set before evaluateUpdateCondition runs.
	 */
	private String resourceCollection;

	/**
	 *  Invoke a pznXMLUpdate via its DOM element.
	 * 
	 * @param persContext Personalization Context
	 * @param params Map of rule parameters
	 * @param attrValues Map of attributes that have been evaluated
	 * @return Object[] null 
	 * @exception PersonalizationException if an error occurs parsing, loading or invoking
	 *            this rule
	 */
	public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues)
			throws PersonalizationException {
		String methodName= "evaluateXML";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName);

		// The update element is taken as the first child of the rule element; the whole rule is
		// applied for its side effects, so the method returns null.
		Element updateParamNode = (Element) getRuleElement().getFirstChild();
		evaluateUpdateXML(updateParamNode, attrValues, persContext);
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					null);
		return null;
	}

	/**
	 * Evaluate the update rule DOM element.
	 * 
	 * @param updateActionParams Update rule DOM element
	 * @param attrValues Map of attributes that have been evaluated
	 * @param persContext
	 *            Personalization Context
	 * @exception PersonalizationException
	 *                if an error occurs
	 */
	public void evaluateUpdateXML(Element updateActionParams, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		String methodName= "evaluateUpdateXML";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName);
		try {
			// DOM getAttribute yields the attribute text for this element; the value is kept in
			// the field so later conditions and writers all use the same collection.
			resourceCollection = updateActionParams
					.getAttribute("resourceCollection");

			// Children are visited in document order and cast to Element; only
			// updateActionCondition children are acted on, others are skipped.
			for (Element child = (Element) updateActionParams.getFirstChild(); child != null; child = (Element) child
					.getNextSibling()) {
				if (child.getTagName().equals("updateActionCondition")) {
					evaluateUpdateCondition(child, attrValues, persContext);
				}
			}

		} catch (Throwable e) {
			// Any Throwable from the loop, including Errors and cast failures, is routed to
			// handleException with the request context.
			handleException(e,
					"PznXMLUpdateInterpreter.evaluateUpdateXML : Exception evaluating update xml ", persContext);
		}

		if (log.isEntryExitEnabled())
			log
					.exiting(PznXMLUpdateInterpreter.class.getName(),
							methodName);
		return;
	}

	/**
	 * Evaluate the DOM element for an update operation.
	 * 
	 * @param updateCondition
	 *            Update Condition element
	 * @param attrValues Map of attributes that have been evaluated
	 * @param persContext
	 *            Personalization Context
	 * @exception PersonalizationException
	 *                if an error occurs
	 */
	public void evaluateUpdateCondition(Element updateCondition,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "evaluateUpdateCondition";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName);
		// val holds the current property value, value holds the converted operands; both start
		// null so a condition missing either element still reaches performUpdateOperation.
		Object val = null;
		String operation = null;
		Object value = null;
		String beanName = null;
		String propertyName = null;
		String propertyType = null;
		String propertyTypeJava = null;
		String pznContextId = null;

		// Child order matters: operands are converted to val's class only when a value element
		// came earlier and produced a non-null val; otherwise the declared Java type is used.
		for (Element updateConditionChild = (Element) updateCondition
				.getFirstChild(); updateConditionChild != null; updateConditionChild = (Element) updateConditionChild
				.getNextSibling()) {
			if (updateConditionChild.getTagName().equals("value")) {
				beanName = updateConditionChild.getAttribute("beanName");
				propertyName = updateConditionChild
						.getAttribute("propertyName");
				propertyType = updateConditionChild
						.getAttribute("propertyType");
				propertyTypeJava = updateConditionChild
						.getAttribute("propertyTypeJava");
				pznContextId = updateConditionChild
						.getAttribute("pznContextId");

				// The enclosing update's collection name is copied onto the value element before
				// handleValue reads it, so lookups inside handleValue can use the same namespace
				// as the later write.
				updateConditionChild.setAttribute("resourceCollection",
						resourceCollection);
				// Whatever handleValue yields here is the current value that the operation works
				// on, e.g. the existing count for incrementBy.
				val = handleValue(updateConditionChild, attrValues, persContext);
			} else if (updateConditionChild.getTagName().equals(
					"updateOperation")) {
				operation = updateConditionChild.getAttribute("operation");
			} else if (updateConditionChild.getTagName().equals("operands")) {
				if (val == null) {
					try {
						// When propertyTypeJava is null or names no loadable class, Class.forName
						// fails and the failure is passed to handleException instead of converting
						// the operands.
						value = handleOperands(updateConditionChild, Class
								.forName(propertyTypeJava), attrValues,
								persContext);
					} catch (Throwable t) {
						handleException(t, "Could not find class for "
								+ propertyTypeJava, persContext);
					}
				} else {
					// With a current value present, operands take its runtime class, so an Integer
					// count of 5 and operand text "3" become Integer 3 before adding.
					value = handleOperands(updateConditionChild, val.getClass(),
							attrValues, persContext);
				}
			}
		}

		// The operation combines current value and operands; an unknown operation name leaves
		// valueToSet null, which the writers treat per destination (session attributes are
		// removed, request attributes left unchanged).
		Object valueToSet = performUpdateOperation(val, operation, value,
				persContext);

		// The target location is described entirely by the value element's attributes read above;
		// beanName and friends stay null if no value element was present.
		setUpdateAttribute(beanName, propertyName, propertyType,
				propertyTypeJava, resourceCollection, pznContextId,
				valueToSet, attrValues, persContext);
		if (log.isEntryExitEnabled())
			log
					.exiting(PznXMLUpdateInterpreter.class.getName(),
							methodName);
	}

	/**
	 * Evaluates the operands element through the inherited overload, then converts the raw result
	 * to the given class; a conversion failure leaves the raw result as it was.
	 */
	protected Object handleOperands(Element operandsElement,
			Class convertToClass, Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		Object operandsValue = handleOperands(operandsElement, attrValues,
				persContext);

		return convertValueToParameterType(operandsValue, convertToClass,
				persContext);
	}

	/**
	 * Dispatches on the operation name; the current value comes first and the operand second in
	 * every helper call, and removeAll ignores the operand entirely.
	 */
	protected Object performUpdateOperation(Object updateValue,
			String operation, Object value, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "performUpdateOperation";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { updateValue, operation, value });
		Object updatedValue = null;
		try {
			// A null operation name raises a runtime exception here, which the catch below passes
			// to handleException.
			if (operation.equals("append")) {
				updatedValue = performAppend(updateValue, value, persContext);

			} else if (operation.equals("setTo")) {
				updatedValue = performSetTo(value);

			} else if (operation.equals("prepend")) {
				updatedValue = performPrepend(updateValue, value, persContext);

			} else if (operation.equals("remove")) {
				updatedValue = performRemove(updateValue, value, persContext);

			} else if (operation.equals("removeAll")) {
				updatedValue = performRemoveAll(updateValue, persContext);

			} else if (operation.equals("incrementBy")) {
				updatedValue = performIncrementBy(updateValue, value,
						persContext);

			} else if (operation.equals("decrementBy")) {
				updatedValue = performDecrementBy(updateValue, value,
						persContext);

			} else if (operation.equals("multiplyBy")) {
				updatedValue = performMultiplyBy(updateValue, value,
						persContext);

			} else if (operation.equals("divideBy")) {
				updatedValue = performDivideBy(updateValue, value, persContext);

			}
		} catch (RuntimeException e) {
			handleException(e, "Error Updating resource", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					updatedValue);
		return updatedValue;
	}

	/**
	 * setTo discards the current value and returns the already converted operand unchanged.
	 */
	protected Object performSetTo(Object value)
			throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLUpdateInterpreter.class.getName(), "performSetTo", value);
			log.exiting(PznXMLUpdateInterpreter.class.getName(), "performSetTo", value);
		}
		return value;
	}

	/**
	 * Produces operand-then-current: text is joined with the operand in front, and lists place the
	 * operand items before the existing ones.
	 */
	protected Object performPrepend(Object valueToPrepend, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performPrepend";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { valueToPrepend, value });

		try {
			// The string path is chosen by the operand's type; e.g. operand "x" with current "yz"
			// gives "xyz", and a null current gives "xnull" by Java string concatenation.
			if (value instanceof java.lang.String) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "performing prepend");
				}
				value = ((String) value) + valueToPrepend;
			} else {
				// The current value must be null, an array, a Collection or an Enumeration here,
				// otherwise convertToCollection throws; the operand may also be a single object,
				// which becomes a one-element list.
				Collection attrList = convertToCollection(valueToPrepend, false);
				Collection adjustmentList = convertToCollection(value, true);
				// If the operand was itself a Collection, it is the instance that grows, since
				// convertToCollection hands collections back as-is; e.g. operand [a] with current
				// [b, c] yields [a, b, c].
				adjustmentList.addAll(attrList);
				// The result keeps the current value's shape: arrays come back as Object[] from
				// toArray, Enumerations as a fresh enumeration over a Vector, anything else as the
				// list.
				if (valueToPrepend != null && valueToPrepend.getClass().isArray()) {
					value = adjustmentList.toArray();
				} else if (valueToPrepend instanceof Enumeration) {
					value = new Vector(adjustmentList).elements();
				} else {
					value = adjustmentList;
				}
			}
		} catch (RuntimeException e) {
			handleException(e,
					"An error occurred performing a prepend operation",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Produces current-then-operand, mirroring performPrepend, with the same shape rules for the
	 * result.
	 */
	protected Object performAppend(Object valueToAppend, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performAppend";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { valueToAppend, value });
		try {
			// Here the string path is chosen by the current value's type and the operand is cast
			// to String; e.g. current "ab" with operand "cd" gives "abcd", and a non-String
			// operand raises a ClassCastException handled below.
			if (valueToAppend instanceof java.lang.String) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "performing append");
				}
				value = valueToAppend + ((String) value);
			} else {
				// When the current value is a Collection the operand items are added to that same
				// instance, so the caller's collection is changed in place as well as returned.
				Collection attrList = convertToCollection(valueToAppend, false);
				Collection adjustmentList = convertToCollection(value, true);
				attrList.addAll(adjustmentList);
				if (valueToAppend != null && valueToAppend.getClass().isArray()) {
					value = attrList.toArray();
				} else if (valueToAppend instanceof Enumeration) {
					value = new Vector(attrList).elements();
				} else {
					value = attrList;
				}
			}
		} catch (RuntimeException e) {
			handleException(e,
					"An error occured performing an append operation",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Removes every element of the current value that equals any operand element, following
	 * Collection.removeAll; e.g. current [a, b, a, c] minus "a" gives [b, c].
	 */
	protected Object performRemove(Object valueToRemove, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performRemove";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { valueToRemove, value });

		try {
			Collection attrList = convertToCollection(valueToRemove, false);
			Collection adjustmentList = convertToCollection(value, true);
			// The debug text is assembled only when debug logging is on, since it walks both
			// lists.
			if (log.isDebugEnabled()) {
				Object[] attrListArray = attrList.toArray();
				String collection1 = "{ ";
				for (int i = 0; i < attrListArray.length; i++) {
					collection1 += attrListArray[i] + " ";
				}
				collection1 += "}";
				Object[] adjustmentListArray = adjustmentList.toArray();
				String collection2 = "{ ";
				for (int i = 0; i < adjustmentListArray.length; i++) {
					collection2 += adjustmentListArray[i] + " ";
				}
				collection2 += "}";
				log.debug(methodName, "removing", new Object[] { collection1,
						collection2 });
			}
			attrList.removeAll(adjustmentList);

			// A null current value converts to an empty list but then fails on getClass here, and
			// that runtime exception goes to handleException.
			if (valueToRemove.getClass().isArray()) {
				value = attrList.toArray();
			} else if (valueToRemove instanceof Enumeration) {
				value = new Vector(attrList).elements();
			} else {
				value = attrList;
			}
		} catch (RuntimeException e) {
			handleException(e, "An error occurred performing a remove operation",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Empties the current value while keeping its shape: an array becomes an empty Object[], an
	 * Enumeration an empty enumeration, and a Collection is cleared in place.
	 */
	protected Object performRemoveAll(Object value, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "performRemoveAll";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { value });

		try {
			// Passing false means a single non-list current value is rejected with a
			// PersonalizationException instead of being wrapped.
			Collection attrList = convertToCollection(value, false);

			attrList.clear();

			if (value.getClass().isArray()) {
				value = attrList.toArray();
			} else if (value instanceof Enumeration) {
				value = new Vector(attrList).elements();
			} else {
				value = attrList;
			}
		} catch (RuntimeException e) {
			handleException(e,
					"An error occurred performing a removeAll operation",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Multiplies current by operand in BigDecimal and converts the product back to the current
	 * value's type, so Integer 7 times 1.5 gives 10.5, truncated to Integer 10.
	 */
	protected Object performMultiplyBy(Object val, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performMultiplyBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { val, value });
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.multiply(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);

		} catch (RuntimeException e) {
			handleException(e, "An error occurred multiplying", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	protected Object performDivideBy(Object val, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performDivideBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { val, value });
		try {
			// Both sides go through convertToBigDecimal, so a null current value or operand raises
			// a runtime exception that the catch blocks pass on.
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			// For Double and Float values the quotient is rounded to double precision. For other
			// types it keeps the scale of the current value and is truncated toward zero.
			// Integer 7 divided by 2 gives 3, and -7 divided by 2 gives -3.
			if (val instanceof Double || val instanceof Float) {
				// DECIMAL64 keeps 16 significant digits, so a Double 1.0 divided by 3 yields
				// 0.3333333333333333.
				doubleValue = doubleValue.divide(doubleAdjustment, MathContext.DECIMAL64);
			} else {
				// A BigDecimal current value of 10.00 divided by 3 keeps scale 2 and gives 3.33.
				doubleValue = doubleValue.divide(doubleAdjustment, BigDecimal.ROUND_DOWN);
			}
			value = convertBigDecimalToValueType(doubleValue, val);

		} catch (ArithmeticException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "divide by zero error");
			}
			handleException(e, "An error occurred dividing", persContext);
		} catch (RuntimeException e) {
			handleException(e, "An error occurred dividing", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Adds operand to current in BigDecimal; the sum is narrowed back to the current type, so
	 * Integer 2147483647 incremented by 1 wraps to -2147483648 through intValue.
	 */
	protected Object performIncrementBy(Object val, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performIncrementBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { val, value });
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.add(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);

		} catch (RuntimeException e) {
			handleException(e, "An error occured incrementing a value",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	/**
	 * Subtracts operand from current with the same conversions as increment, e.g. Long 10
	 * decremented by 3 gives Long 7.
	 */
	protected Object performDecrementBy(Object val, Object value,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "performDecrementBy";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { val, value });
		try {
			BigDecimal doubleValue = convertToBigDecimal(val, persContext);
			BigDecimal doubleAdjustment = convertToBigDecimal(value, persContext);
			doubleValue = doubleValue.subtract(doubleAdjustment);
			value = convertBigDecimalToValueType(doubleValue, val);

		} catch (RuntimeException e) {
			handleException(e, "An error occurred decrementing a value",
					persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					value);
		return value;
	}

	protected void setUpdateAttribute(String beanName, String propertyName,
			String propertyType, String propertyTypeJava,
			String resourceCollection, String pznContextId, Object value,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "setUpdateAttribute";
		if (log.isEntryExitEnabled())
			log.entering(
					PznXMLUpdateInterpreter.class.getName(),
					methodName,
					new Object[] { beanName, propertyName, propertyType,
							propertyTypeJava, resourceCollection, pznContextId, value });

		// propertyType selects the destination: fixed uses a reflected setter, requestAttribute
		// and session use the request context, dynamic writes a Resource property or logs
		// feedback; any other type is only logged.
		if (propertyType.equals("fixed")) {
			setAttribute(beanName, propertyName, propertyTypeJava,
					resourceCollection, pznContextId, value, attrValues,
					persContext);

		} else if (propertyType.equals("requestAttribute")) {
			setRequestAttribute(propertyName, propertyType, pznContextId, value,
					attrValues, persContext);

		} else if (propertyType.equals("session")) {
			setSessionAttribute(propertyName, propertyType, pznContextId, value ,
					attrValues, persContext);

		} else if (propertyType.equals("dynamic")) {
			// Two reserved context ids turn a dynamic update into a feedback log call; for these
			// the computed value is not used, only the property name is passed on.
			if (pznContextId.equals("pzn.catcount")) {
				setCategoryAttribute(propertyName, attrValues, persContext);
			} else if (pznContextId.equals("pzn.actcount")) {
				setActionAttribute(propertyName, attrValues, persContext);
			} else {
				setDynamicAttribute(
						beanName, propertyName,
						propertyTypeJava,
						resourceCollection, pznContextId, value,
						attrValues, 
						persContext);
			}
		} else {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "unknown property type", propertyType);
			}
		}

		if (log.isEntryExitEnabled())
			log
					.exiting(PznXMLUpdateInterpreter.class.getName(),
							methodName);
	}

	/**
	 * Writes the value unconverted as a named property of a Resource found in the request context,
	 * persists it through the collection's resource manager when possible, then records it in
	 * attrValues.
	 */
	protected void setDynamicAttribute(String beanName, String propertyName,
			String propertyTypeJava, String resourceCollection,
			String pznContextId, Object value, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		final String methodName = "setDynamicAttribute";
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { beanName, propertyName, propertyTypeJava, resourceCollection,
							pznContextId, value });
		}
		// A collection name counts only if it has non-blank text; it then becomes part of the
		// lookup key and enables syncing.
		boolean fCollectionSpecified = (resourceCollection != null && resourceCollection
				.trim().length() > 0);

		Object theObject = null;
		try {
			// With context id "user" and collection "Users" the object is looked up as
			// "user.Users"; without a collection only "user" is used.
			theObject = (fCollectionSpecified) ? persContext.get(pznContextId
					+ "." + resourceCollection) : persContext.get(pznContextId);
			if (theObject == null) {
				if (log.isDebugEnabled()) {
					log.debug(methodName,
							"Object not found by Personalization Context",
							new Object[] { pznContextId, resourceCollection });
				}
				String[] noData = { pznContextId +
						"." + resourceCollection +
						"." + propertyName
						};
				throw new PersonalizationException(
						"PznXMLUpdateInterpreter.setAttribute - Object not found by Personalization Context ("
								+ pznContextId
								+ "."
								+ beanName
								+ "."
								+ propertyName
								+ ") - PznXMLUpdateInterpreter.setAttribute(" + ruleName + ")", 
								noData);
			}

			// Only Resource objects accept dynamic properties; any other object type ends in a
			// PersonalizationException.
			if ( theObject instanceof Resource) {
				((Resource) theObject).put(propertyName, value);
			} else {
				if (log.isDebugEnabled()) {
					log.debug(methodName,
						"Object is not a resource",
						theObject);
				}
				throw new PersonalizationException(
						"PznXMLUpdateInterpreter.setAttribute - Cannot set a dynamic property on an object unless it implements Resource");
			}
			// Syncing is skipped in preview mode and when no resource manager is found, so the
			// change then stays on the in-memory Resource.
			if (fCollectionSpecified
				&& !persContext.isPreviewMode()
					&& theObject instanceof Resource) {
				ResourceManager3 rm = getResourceManager(resourceCollection, persContext);
				if (rm != null) {
					rm.sync((Resource) theObject, persContext);
				}
			}
			// Non-null values are recorded under contextId.collection.dynamic.property, e.g.
			// "user.Users.dynamic.visits".
			if (value != null) {
				attrValues.put(pznContextId + "." + resourceCollection + "."
						+ "dynamic" + "." + propertyName, value);
			}
		} catch (RuntimeException e) {
			handleException(e,
					"Object not found by Personalization Context", persContext);
		} catch (ResourceUpdateException e) {
			if (log.isDebugEnabled()) {
				log
						.debug(
								methodName,
								"ResourceUpdateException persisting changes",
								new Object[] {
										ruleName,
										theObject != null ? theObject.getClass() : null,
										resourceCollection });
			}
			handleException(e,
					"ResourceUpdateException persisting changes to collection "
							+ resourceCollection, persContext);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
		}
	}

	/**
	 * Sets a bean property by calling its public setter through reflection, converting the value
	 * to the setter's parameter type first, then syncs a Resource through its collection's manager
	 * and records the converted value.
	 */
	protected void setAttribute(String beanName, String propertyName,
			String propertyTypeJava, String resourceCollection,
			String pznContextId, Object value, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "setAttribute";
		if (log.isEntryExitEnabled())
			log
					.entering(
							PznXMLUpdateInterpreter.class.getName(),
							methodName,
							new Object[] {
									beanName,
									propertyName,
									propertyTypeJava,
									resourceCollection,
									pznContextId,
									value });
		String setter = null;
		Object theObject = null;
		Method[] theMethods = null;
		Method setterToInvoke = null;
		Object[] setParams = new Object[1];

		Class theClass = null;
		// A null or empty property name cannot form a setter name, so it is rejected before any
		// lookup.
		if (propertyName == null || propertyName.length() < 1) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"attribute to be updated has not been specified");
			}
			String[] noData = { pznContextId +
					"." + beanName +
					"." + propertyName
					};
			throw new PersonalizationException(
					"PznXMLUpdateInterpreter.setAttribute - Attribute to be updated has not been specified. ("
							+ beanName
							+ ") - PznXMLUpdateInterpreter.setAttribute("
							+ ruleName + ")", 
							noData);
		}
		// Capitalize property name before appending it to
		// 'set' to create the setter method name
		String base = propertyName.substring(0, 1);
		base = base.toUpperCase();
		base = base + propertyName.substring(1);
		// For property "visits" the setter looked for is "setVisits".
		setter = "set" + base;

		// Determine if a collection has been specified as
		// the namespace for retrieval of the object.
		// Get the collection, obtain its resource manager, then
		// sync it when the property has been set when not in preview mode.
		boolean fCollectionSpecified = (resourceCollection != null && resourceCollection
				.trim().length() > 0);

		try {
			// The lookup key follows the same rule as for dynamic properties: contextId plus "."
			// plus the collection name when one is given.
			theObject = (fCollectionSpecified) ? persContext.get(pznContextId
					+ "." + resourceCollection) : persContext.get(pznContextId);
			if (theObject == null) {
				if (log.isDebugEnabled()) {
					log.debug(methodName,
							"Object not found by Personalization Context",
							new Object[] { pznContextId, resourceCollection });
				}
				String[] noData = { pznContextId +
						"." + resourceCollection +
						"." + propertyName
						};
				throw new PersonalizationException(
						"PznXMLUpdateInterpreter.setAttribute - Object not found by Personalization Context ("
								+ pznContextId
								+ "."
								+ beanName
								+ "."
								+ propertyName
								+ ") - PznXMLUpdateInterpreter.setAttribute(" + ruleName + ")", 
						        noData);
			}
		} catch (RuntimeException e) {
			handleException(e,
					"Object not found by Personalization Context", persContext);
		}

		try {
			// getMethods returns public methods including inherited ones, so a setter declared on
			// a superclass is also found.
			theClass = theObject.getClass();
			theMethods = theClass.getMethods();
		} catch (SecurityException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"Security exception obtaining methods",
						new Object[] { ruleName, theClass == null ? null : theClass.getName() });
			}
			handleException(e,
					"Security exception obtaining methods", persContext);
		} catch (RuntimeException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"Runtime exception obtaining methods",
						new Object[] { ruleName, theClass == null ? null : theClass.getName() });
			}
			handleException(e,
					"Runtime exception obtaining methods", persContext);
		}
		// All methods are scanned and the last one with a matching name is kept, so with
		// overloaded setters the choice follows the order getMethods returns, which Java does not
		// specify.
		for (int m = 0; m < theMethods.length; m++) {
			if (theMethods[m].getName().equals(setter)) {
				setterToInvoke = theMethods[m];
			}
		}

		if (setterToInvoke == null) {
			if (log.isDebugEnabled()) {
				log
						.debug(methodName,
								"Method not found in an object obtained from the Personalization Context",
								setter);
			}
			String[] noData = { setter };
			throw new PersonalizationException(
					"PznXMLUpdateInterpreter.setAttribute - Error received invoking a method on an object received from the Personalization Context ("
							+ setter
							+ ") - PznXMLUpdateInterpreter.setAttribute("
							+ ruleName + ")", 
							noData);
		}

		try {
			// Only the first parameter type guides conversion; a setter taking no parameters gets
			// its argument unconverted and invoke rejects it with IllegalArgumentException.
			Class[] parmTypes = setterToInvoke.getParameterTypes();
			if (parmTypes.length > 0) {
				Class setValType = parmTypes[0];
				value = convertValueToParameterType(value, setValType,
					persContext);
			}

			setParams[0] = value;
			setterToInvoke.invoke(theObject, setParams);
			// Persisting happens only after the setter succeeded, outside preview mode, and only
			// for Resource objects of a named collection with a resource manager.
			if (fCollectionSpecified
				&& !persContext.isPreviewMode()
					&& theObject instanceof Resource) {
				ResourceManager3 rm = getResourceManager(resourceCollection, persContext);
				if (rm != null) {
					rm.sync((Resource) theObject, persContext);
				}
			}
		} catch (ResourceUpdateException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"ResourceUpdateException persisting changes",
						new Object[] { ruleName, theClass.getName(), resourceCollection });
			}
			handleException(e,
				"ResourceUpdateException persisting changes to collection "
						+ resourceCollection, persContext);
		} catch (IllegalArgumentException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"IllegalArgumentException calling method",
						new Object[] { ruleName, theClass.getName(), setter });
			}
			handleException(e, "Runtime exception calling method " + setter,
					persContext);
		} catch (IllegalAccessException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"Runtime exception calling method",
						new Object[] { ruleName, theClass.getName(), setter });
			}
			handleException(e, "Runtime exception calling method " + setter,
					persContext);
		} catch (InvocationTargetException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName,
						"Runtime exception obtaining or calling method",
						new Object[] { ruleName, theClass.getName(), setter });
			}
			handleException(e,
					"Runtime exception obtaining or calling method " + setter,
					persContext);
		} catch (RuntimeException e) {
			handleException(
					e,
					"Error received invoking a method on an object received from the Personalization Context",
					persContext);
		}
		// The recorded value is the converted one, under contextId.collection.fixed.property, e.g.
		// "user.Users.fixed.visits".
		if (value != null) {
			attrValues.put(pznContextId + "." + resourceCollection + "."
					+ "fixed" + "." + propertyName, value);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
		return;
	}

	/**
	 * Finds the manager for a named collection through the registry; an empty name or an unknown
	 * collection yields null, which callers take as no sync.
	 */
	private ResourceManager3 getResourceManager(String resourceCollection, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "getResourceManager";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					resourceCollection);
		ResourceManager3 rm = null;
		try {
			ResourceCollection rc = null;
			if (resourceCollection != null && resourceCollection.length() > 0) {
				rc = ResourceCollectionRegistry.getResourceCollection(
						resourceCollection, persContext);
			}
			if (rc != null) {
				rm = rc.getResourceManager(persContext);
			}
		} catch (RuntimeException e) {
			handleException(e,
					"Resource Manager not found", persContext);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName,
					rm);
		return rm;
	}

	protected void setRequestAttribute(String propertyName,
			String propertyType, String pznContextId, Object value,
			Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "setRequestAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { propertyName, propertyType, pznContextId, value });
		// A null value leaves the request untouched and nothing is recorded; otherwise the key is
		// the property type plus name, e.g. "requestAttribute.color".
		if (value != null) {
			persContext.setRequestAttribute(propertyName, value);
			attrValues.put(propertyType + "." + propertyName, value);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
	}

	protected void setSessionAttribute(String propertyName, String propertyType,
			String pznContextId, Object value, Map attrValues, RequestContext persContext)
			throws PersonalizationException {
		final String methodName= "setSessionAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { propertyName, propertyType, pznContextId, value });
		// For the session a null value removes the attribute instead, while non-null values are
		// stored and recorded under e.g. "session.color".
		if (value != null) {
			persContext.setSessionAttribute(propertyName, value);
			attrValues.put(propertyType + "." + propertyName, value);
		} else {
			persContext.removeSessionAttribute(propertyName);
		}
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
	}

	/**
	 * Logs a category hit for the property name through the category bean kept in the session
	 * under "categoryBean"; nothing happens when the bean or the servlet request is absent.
	 */
	protected void setCategoryAttribute(String propertyName, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "setCategoryAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { propertyName });

		HttpServletRequest req = null;
		HttpServletRequestObjectWrapper requestObjectWrapper = null;
		ICategory category = (ICategory) persContext
				.getSessionAttribute("categoryBean");
		if (category != null) {
			// The request object is cast to the servlet request wrapper so the underlying
			// HttpServletRequest can be handed to the bean's log call.
			requestObjectWrapper = (HttpServletRequestObjectWrapper) persContext
					.getPznRequestObjectInterface();
			req = requestObjectWrapper.getServletRequest();
			if (req != null) {
				category.log(req, propertyName);
			}
		}
		if (log.isEntryExitEnabled())
			log
					.exiting(PznXMLUpdateInterpreter.class.getName(),
							methodName);
	}

	/**
	 * Same as setCategoryAttribute but for the action bean stored in the session under
	 * "actionBean".
	 */
	protected void setActionAttribute(String propertyName, Map attrValues,
			RequestContext persContext) throws PersonalizationException {
		final String methodName= "setActionAttribute";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { propertyName });

		HttpServletRequest req = null;
		HttpServletRequestObjectWrapper requestObjectWrapper = null;
		IAction action = (IAction) persContext
				.getSessionAttribute("actionBean");
		if (action != null) {
			requestObjectWrapper = (HttpServletRequestObjectWrapper) persContext
					.getPznRequestObjectInterface();
			req = requestObjectWrapper.getServletRequest();
			if (req != null) {
				action.log(req, propertyName);
			}
		}
		if (log.isEntryExitEnabled())
			log
					.exiting(PznXMLUpdateInterpreter.class.getName(),
							methodName);
	}

	/**
	 * Converts a value toward a target class by parsing its string form; if anything fails,
	 * including a null target or value, the original value is returned unchanged.
	 */
	protected Object convertValueToParameterType(Object aValue, Class targetClass, RequestContext persContext) {
		final String methodName= "convertValueToParameterType";
		if (log.isEntryExitEnabled())
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { aValue, targetClass == null ? null : targetClass.getName() });
		Object retVal = aValue;
		try {
			// Array targets convert each element recursively to the component type; a Collection
			// becomes an array first and a single value becomes a one-element array.
			if (targetClass.isArray()) {
				if (aValue instanceof Collection) {
					retVal = ((Collection) aValue).toArray();
				}
				Class componentType = targetClass.getComponentType();
				if (componentType == null) {
					componentType = retVal.getClass().getComponentType();
				}
				Object newArray = null;
				if (retVal.getClass().isArray()) {
					newArray = Array.newInstance(componentType,
							((Object[]) retVal).length);
					for (int i = 0; i < ((Object[]) retVal).length; i++) {
						Array.set(newArray, i, convertValueToParameterType(
								((Object[]) retVal)[i], componentType, persContext));
					}
				} else {
					newArray = Array.newInstance(componentType, 1);
					Array.set(newArray, 0, convertValueToParameterType(retVal,
							componentType, persContext));
				}
				retVal = newArray;
			} else if (targetClass.equals(Vector.class)) {
				// For a Vector target, array elements are copied without nulls, a Collection is
				// copied, and a single value is wrapped.
				if (aValue.getClass().isArray()) {
					Vector v = new Vector();
					for (int i = 0; i < ((Object[]) aValue).length; i++) {
						if (((Object[]) aValue)[i] != null) {
							v.addElement(((Object[]) aValue)[i]);
						}
					}
					retVal = v;
				} else if (aValue instanceof Collection) {
					retVal = new Vector((Collection) aValue);
				} else {
					retVal = new Vector();
					((Vector) retVal).add(aValue);
				}
			} else if (java.sql.Date.class.equals(targetClass)
				|| java.util.Date.class.equals(targetClass)) {
				// Both java.sql.Date and java.util.Date targets use the SQL date conversion, so a
				// java.util.Date setter receives the helper's result.
				retVal = convertValueToSQLDate(aValue, persContext);
			} else if (java.sql.Time.class.equals(targetClass)) {
				retVal = convertValueToSQLTime(aValue, persContext);
			} else if (java.sql.Timestamp.class.equals(targetClass)) {
				retVal = convertValueToSQLTimestamp(aValue, persContext);
			} else if (Boolean.class.isAssignableFrom(targetClass)) {
				// Boolean parses text, so only "true" in any letter case gives true; "yes" gives
				// false.
				retVal = new Boolean(aValue.toString());
			} else if (String.class.isAssignableFrom(targetClass)) {
				retVal = new String(aValue.toString()); 
			} else if (Integer.class.isAssignableFrom(targetClass)) {
				// Integral targets drop everything from the last dot, so "7.9" becomes 7 and
				// "-7.9" becomes -7; "1.2.3" leaves "1.2", whose parse fails and returns the
				// original value.
				if (aValue.toString().indexOf('.') > -1) {
					retVal = new Integer(aValue.toString().substring(0, aValue.toString().lastIndexOf('.'))); 
				} else {
					retVal = new Integer(aValue.toString());
				}
			} else if (Long.class.isAssignableFrom(targetClass)) { 
				if (aValue.toString().indexOf('.') > -1) {
					retVal = new Long(aValue.toString().substring(0, 
						aValue.toString().lastIndexOf('.'))); 
				} else {
					retVal = new Long(aValue.toString());
				}
			} else if (Short.class.isAssignableFrom(targetClass)) { 
				if (aValue.toString().indexOf('.') > -1) {
					retVal = new Short(aValue.toString().substring(0, aValue.toString().lastIndexOf('.'))); 
				} else {
					retVal = new Short(aValue.toString());
				}
			} else if (BigInteger.class.isAssignableFrom(targetClass)) { 
				if (aValue.toString().indexOf('.') > -1) {
					retVal = new BigInteger(aValue.toString().substring(0, aValue.toString().lastIndexOf('.'))); 
				} else {
					retVal = new BigInteger(aValue.toString());
				}
			} else if (Float.class.isAssignableFrom(targetClass)) { 
				// Float, Double and BigDecimal parse the full text; text such as "abc" fails and
				// the input comes back as it was.
				retVal = new Float(aValue.toString()); 	
			} else if (Double.class.isAssignableFrom(targetClass)) { 
				retVal = new Double(aValue.toString()); 
			} else if (BigDecimal.class.isAssignableFrom(targetClass)) { 
				retVal = new BigDecimal(aValue.toString());
			}
		} catch (Throwable e) {
			// Every Throwable is absorbed here, so callers cannot tell a failed conversion from a
			// value that needed none.
			retVal = aValue;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLUpdateInterpreter.class.getName(),
									methodName, retVal);
		}
		return retVal;
	}

	// call only when operation is an addition or
	// subtraction on multiple values.
	// an example would be the remove or append
	// operation of select options.
	protected Collection convertToCollection(Object value,
			boolean convertSingletons) throws PersonalizationException {
		final String methodName= "convertToCollection";
		// The trace text for arrays lists every element, and is only built when entry tracing is
		// on.
		if (log.isEntryExitEnabled()) {
			String stringValue = String.valueOf(value);
			Object[] valueToPrint = null;
			if (value instanceof Collection) {
				valueToPrint = ((Collection) value).toArray();

			} else if (value != null && value.getClass().isArray()) {
				valueToPrint = (Object[]) value;
				stringValue = value.getClass().getName()
						+ ((Object[]) value).getClass().getComponentType()
								.getName();
				stringValue += "{ ";
				for (int i = 0; i < valueToPrint.length; i++) {
					stringValue += valueToPrint[i] + " ";
				}

			}
			log.entering(PznXMLUpdateInterpreter.class.getName(), methodName,
					new Object[] { stringValue, Boolean.valueOf(convertSingletons) });

		}
		Collection col = null;
		if (value == null) {
			col = new ArrayList();
		} else if (value.getClass().isArray()) {
			col = new ArrayList();
			for (int i = 0; i < ((Object[]) value).length; i++) {
				col.add(((Object[]) value)[i]);
			}
		} else if (value instanceof Collection) {
			col = (Collection) value;
		} else if (value instanceof Enumeration) {
			// Reading an Enumeration uses it up, so the original Enumeration has no elements left
			// afterwards.
			col = new ArrayList();
			while (((Enumeration) value).hasMoreElements()) {
				col.add(((Enumeration) value).nextElement());
			}
		} else if (!convertSingletons) {
			// With convertSingletons false, a single object such as a String is rejected; this is
			// how the current value of a list operation is required to be list-like.
			if (log.isDebugEnabled()) {
				log
						.debug(methodName,
								"Invalid target type for remove operation in a rule",
								value.getClass().getName());
			}
			String[] noData = {};
			throw new PersonalizationException(
					"PznXMLUpdateInterpreter.convertToCollection - Invalid target type for operation in a rule - PznXMLUpdateInterpreter.convertToCollection("
							+ ruleName + ")", 
							noData);
		} else {
			// With convertSingletons true a single operand becomes a one-element list, e.g. "a"
			// becomes [a].
			col = new ArrayList();
			col.add(value);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLUpdateInterpreter.class.getName(), methodName);
		}
	    return col;
	}

	/**
	 * Turns a number or numeric text into a BigDecimal; a null value fails on getClass and that
	 * runtime exception propagates to the caller.
	 */
	protected BigDecimal convertToBigDecimal(Object val, RequestContext persContext)
		throws PersonalizationException {
		final String methodName = "convertToBigDecimal";
		if (log.isEntryExitEnabled()) {
			log.entering(
				PznXMLUpdateInterpreter.class.getName(), methodName,
				new Object[] { val, val == null ? null : val.getClass().getName() });
		}

		Class valClass = val.getClass();

		BigDecimal converted = null;

		if (valClass.isPrimitive()) {
			converted = new BigDecimal(val.toString());
		} else if (val instanceof Number) {
			if (val instanceof BigDecimal) {
				converted = (BigDecimal) val;
			} else if (val instanceof BigInteger) {
				converted = new BigDecimal((BigInteger)val);
			} else {
				// Other Number types pass through double, which gives the exact binary value (a
				// Double 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625)
				// and rounds longs beyond 2^53 to the nearest double.
				converted = new BigDecimal(((Number) val).doubleValue());
			}
		} else if (val instanceof String) {
			// Text is parsed as a decimal number, so "2.50" keeps scale 2 and non-numeric text
			// throws NumberFormatException.
			converted = new BigDecimal((String) val);
		} else {
			handleException(
				new PersonalizationException("Non-supported number type."),
				"Non-supported number type.", persContext);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(
				PznXMLUpdateInterpreter.class.getName(), methodName,
				converted);
		}
		return converted;
	}

	/**
	 * Narrows an arithmetic result back to the type of the original value, chosen by the suffix of
	 * its class name.
	 */
	protected Object convertBigDecimalToValueType(BigDecimal decimal, Object val)
		throws PersonalizationException {
		final String methodName = "convertToBigDecimal";
		if (log.isEntryExitEnabled()) {
			log.entering(
				PznXMLUpdateInterpreter.class.getName(), methodName,
				new Object[] { decimal, val, val == null ? null : val.getClass().getName() });
		}

		Object aVal = null;
		String attrType = val.getClass().getName();
		// The ".Integer" test matches java.lang.Integer; BigInteger is checked before the bare
		// "Integer" test so it is not turned into an Integer, and the later test catches other
		// classes whose names end in Integer.
		if (attrType.endsWith(".Integer")) {
			// intValue drops the fraction toward zero, so 3.9 becomes 3, and higher-order bits are
			// lost for results outside the int range.
			aVal = new Integer(decimal.intValue());
		} else if (attrType.endsWith("Short")) {
			aVal = new Short(decimal.shortValue());
		} else if (attrType.endsWith("Long")) {
			aVal = new Long(decimal.longValue());
		} else if (attrType.endsWith("BigInteger")) {
			aVal = decimal.toBigInteger();
		} else if (attrType.endsWith("Integer")) {
			aVal = new Integer(decimal.intValue());
		} else if (attrType.endsWith("Double")) {
			aVal = new Double(decimal.doubleValue());
		} else if (attrType.endsWith("Float")) {
			aVal = new Float(decimal.floatValue());
		} else if (attrType.endsWith("BigDecimal")){
			aVal = decimal;
		} else {
			// Any other value class, such as Byte or String, cannot receive the result and ends
			// the operation with an exception.
			throw new PersonalizationException("Non-supported number type " + attrType + ".");
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(
				PznXMLUpdateInterpreter.class.getName(), methodName,
				aVal);
		}
		return aVal;
	}
}
