/*
 * Holds the operation name of one update step in a rule and reads and writes it as the "operation"
 * attribute of a DOM element. Static helpers decide which operation keys suit a value type.
 * getDisplayType reduces a type name to a display category, and getOperationMap uses that category
 * to copy matching entries out of the shared key-to-label table built by getUpdateOperationMap.
 * Each instance keeps only the operation string, and hasData, isValid and getNumberOfRightOperands
 * are all derived from it.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class
UpdateOperation extends RuleArtifact
{
private static final Logger log = LogFactory.getLog(UpdateOperation.class);
private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

public String getDefaultTagName() {
	return "updateOperation";
}

/**
 * Returns whatever setOperation or initializeFromDOM last stored, which is null if neither has run
 * yet.
 */
public String getOperation() {
	final String methodName = "getOperation";
	
	if (log.isEntryExitEnabled()) {
		log.exiting(UpdateOperation.class.getName(), methodName, operation);
	}
	
	return operation;
}
public void setOperation(String newOperation) {
	operation = newOperation;
}
protected static String getDefaultOperation() {
	return "setTo";
}
/**
 * The type argument is not consulted; every call returns a new instance set to "setTo".
 */
public static UpdateOperation getDefaultOperation(String type) {
	UpdateOperation op = new UpdateOperation();
	op.setOperation(getDefaultOperation());
	return op;
}
/**
 * Returns a new table on each call, so callers can change it without touching the shared table;
 * "setTo" is always present. For example, a type whose display category is TYPE_INTEGER yields
 * setTo, incrementBy, decrementBy, multiplyBy and divideBy.
 */
public static Hashtable getOperationMap(String type) {
	final String methodName = "getOperationMap";

	if (log.isEntryExitEnabled()) {
		log.entering(UpdateOperation.class.getName(), methodName, new Object[]{type});
	}

	Hashtable allOperationMaps = getUpdateOperationMap();
	Hashtable operationMap = new Hashtable();
	String displayType = getDisplayType(type);
	operationMap.put("setTo", allOperationMaps.get("setTo"));
	/* Literal RightOperands */
	if ("TYPE_INTEGER".equals(displayType) || "TYPE_FLOAT".equals(displayType)) {
		/* incrementBy/decrementBy */
		operationMap.put("incrementBy", allOperationMaps.get("incrementBy"));
		operationMap.put("decrementBy", allOperationMaps.get("decrementBy"));
		/* multiplyBy/divideBy */
		operationMap.put("multiplyBy", allOperationMaps.get("multiplyBy"));
		operationMap.put("divideBy", allOperationMaps.get("divideBy"));
	}
	
	// Arrays are recognised by a "[]" suffix on the raw type, whatever their display category, so
	// type must not be null here.
	if (type.endsWith("[]") || "TYPE_VECTOR".equals(displayType)) {
		/* Arrays and Vectors can append or prepend */
		operationMap.put("append", allOperationMaps.get("append"));
		operationMap.put("prepend", allOperationMaps.get("prepend"));
	} else if ("TYPE_STRING".equals(displayType)) {
		/* Strings can append or prepend too */
		operationMap.put("append", allOperationMaps.get("append"));
		operationMap.put("prepend", allOperationMaps.get("prepend"));
	}
	/* Removing elements from collection */
	if (type.endsWith("[]") || "TYPE_VECTOR".equals(displayType)) {
		operationMap.put("remove", allOperationMaps.get("remove"));
		operationMap.put("removeAll", allOperationMaps.get("removeAll"));
	}

	if (log.isEntryExitEnabled()) {
		log.exiting(UpdateOperation.class.getName(), methodName, operationMap);
	}
	
	return operationMap;
}
/**
 * Builds the shared table once, on first use; synchronized so concurrent first callers cannot each
 * create one. It hands back the shared instance itself, so changing the result changes what every
 * later getOperationMap call sees.
 */
protected static synchronized Hashtable getUpdateOperationMap() {
	if (operationMapTable == null) {
		operationMapTable = new java.util.Hashtable(); 
		operationMapTable.put("setTo", "OPERATION_SET_TO");
		operationMapTable.put("prepend", "OPERATION_PREPEND");
		operationMapTable.put("append", "OPERATION_APPEND");
		operationMapTable.put("remove", "OPERATION_REMOVE");
		operationMapTable.put("removeAll", "OPERATION_REMOVE_ALL");
		operationMapTable.put("incrementBy", "OPERATION_INCREMENT_BY");
		operationMapTable.put("decrementBy", "OPERATION_DECREMENT_BY");
		operationMapTable.put("multiplyBy", "OPERATION_MULTIPLY_BY");
		operationMapTable.put("divideBy", "OPERATION_DIVIDE_BY");
	}
	return operationMapTable;
}
/**
 * Tries the Operation display-type map first, then falls back in order. "[Ljava.lang.String;"
 * gives TYPE_VECTOR, "com.x.Foo" gives "com.x", and "Foo" (no dot) or ".Foo" (dot at index 0, so j
 * is not > 0) comes back unchanged.
 */
public static String getDisplayType(String type) {
	String typeDisplay = (String) Operation.getDisplayTypeMap().get(type);
	if (typeDisplay == null) {
		if (type.startsWith("[L") && type.endsWith(";")) {
			typeDisplay = "TYPE_VECTOR";
		} else {
			/* Use the part before the last dot */
			int j = type.lastIndexOf(".");
			if (j > 0) {
					typeDisplay = type.substring(0, j);
			}
		}
	}
	if (typeDisplay == null) {
		typeDisplay = type;
	}
	return typeDisplay;
}
public void initializeFromDOM(Element nodeElement) {
	final String methodName = "initializeFromDOM";
	if (log.isEntryExitEnabled()) {
		log.entering(UpdateOperation.class.getName(), methodName);
	}
	// Under DOM rules a missing attribute reads as "", not null, so hasData is then false.
	operation = nodeElement.getAttribute("operation");
}
public void generateContentsToDOM(Element nodeElement) {
	final String methodName = "generateContentsToDOM";
	if (log.isEntryExitEnabled()) {
		log.entering(UpdateOperation.class.getName(), methodName);
	}
	// An empty operation writes no attribute, so reading that element back gives "" again.
	if (operation != null && operation.length() > 0) {
		nodeElement.setAttribute("operation", this.operation);
	}
}
public boolean hasData() {
	final String methodName = "hasData";

	if (log.isEntryExitEnabled()) {
		log.entering(UpdateOperation.class.getName(), methodName);
	}

	boolean hasData = (operation != null && !operation.equals(""));
	if (log.isEntryExitEnabled()) {
		log.exiting(UpdateOperation.class.getName(), methodName, new Boolean(hasData));
	}
	return hasData;
}
public boolean isValid() {
	final String methodName = "isValid";
	if (log.isEntryExitEnabled()) {
		log.entering(UpdateOperation.class.getName(), methodName);
	}
	
	// Valid only means a non-empty operation; the name is not checked against the known keys.
	boolean isValid = hasData();
	
	if (log.isEntryExitEnabled()) {
		log.exiting(UpdateOperation.class.getName(), methodName, new Boolean(isValid));
	}
	
	return isValid;
}

/**
 * removeAll gives 0; any other value, including null or an unknown name, gives 1.
 */
public int getNumberOfRightOperands() {
	/* Some operations (e.g.,removeAll) don't have rights */
	int size = 1;
	if ("removeAll".equals(operation)) {
		size = 0;
	}
	return size;
}

protected String operation;
/**
 * Filled lazily by getUpdateOperationMap; null until its first call.
 */
static Hashtable operationMapTable;
}
