package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * This RuleElement is part of a single condition, it is used
 * to specify the <b>operation</b> that will be applied to the 
 * entered left and right side values. These operations differ depending on the property type
 * of the left side operand. 
 * @see Operands
 * @see Operand
 **/

public class Operation extends RuleArtifact
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724S31, " +
                "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
                "Contract with IBM Corp.";
    private final static String copyright =
    "Licensed Materials - Property of IBM\n\n"
    + "5724-B88\n\n"
    + "© Copyright IBM Corp.  2001, 2002";

    protected String operation;
    static Hashtable operationMapTable;
	static Hashtable displayTypeMap = null;
	    
/**
 * The default tagName for this object
 */
public String getDefaultTagName() {
	return "operation";
}
/**
 * @return java.lang.String
 */
public String getOperation()
{
	return operation;
}
/**
 * Return the default value of this object's operation
 * @return
 */
protected String getDefaultOperation()
{
	return "equal";
}
/**
 * getOperation based on the leftTypeJava
 */ 
public static Operation getDefaultOperation(String leftTypeJava)
{
	// The default depends on the display type: list types (Vector, Enumeration, or a "[L...;"
	// array name) get "includes", and every other type gets "equal", including unknown ones.
	String type = getDisplayType(leftTypeJava);
	
	Operation defaultOperation = new Operation();
	
	String opString;
	if ("TYPE_VECTOR".equals(type))
	{
		opString = "includes";
	}
	else
	{
		opString = "equal";
	}
	
	defaultOperation.setOperation(opString);

	return defaultOperation;
}


public void setOperation(String operation)
{
 this.operation = operation;	
}


public void generateContentsToDOM(Element element) 
{
	// A null or empty operation writes no attribute. Reading that element back gives "" rather
	// than null.
	if (this.operation != null && operation.length() > 0)
	{
		element.setAttribute("operation", operation);
	}
}


public void initializeFromDOM(Element element) 
{
	// By the DOM contract a missing attribute comes back as "", not null, so use hasData to tell
	// whether an operation was actually read.
	operation = element.getAttribute("operation");
}


/**
 * @return boolean true if the specified javatype is a numeric property type
 * @param propertyTypeJava java.lang.String 
 */
public static boolean isNumericPropertyType(String propertyTypeJava) 
{
	return "java.lang.Integer".equals(propertyTypeJava) || "int".equals(propertyTypeJava)
	       || "java.lang.Long".equals(propertyTypeJava) || "long".equals(propertyTypeJava)
		   || "java.lang.Short".equals(propertyTypeJava) || "short".equals(propertyTypeJava)
		   || "java.math.BigInteger".equals(propertyTypeJava)
		   || "java.lang.Number".equals(propertyTypeJava)
		   || "java.lang.Float".equals(propertyTypeJava) || "float".equals(propertyTypeJava)
		   || "java.lang.Double".equals(propertyTypeJava) || "double".equals(propertyTypeJava)
		   || "java.math.BigDecimal".equals(propertyTypeJava) ;
}

/**
 * @return boolean true if the specified javatype is a list type
 * @param propertyTypeJava java.lang.String 
 */
public static boolean isListPropertyType(String propertyTypeJava)
{
	// propertyTypeJava must be non-null. "[]" matches source-style names, and "[L...;" matches JVM
	// array class names such as "[Ljava.lang.String;".
	return "java.util.Vector".equals(propertyTypeJava)
		   || "java.util.Enumeration".equals(propertyTypeJava)
		   || propertyTypeJava.endsWith("[]") 
		   || (propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";"));
}

/**
 * @return boolean true if the specified javatype is a date or time property type
 * @param propertyTypeJava java.lang.String 
 */
public static boolean isNumericDatePropertyType(String propertyTypeJava) 
{
	// Despite the name, this matches only the date and time types, including the pzn Weekday, Day,
	// Year and Month types.
	return "com.ibm.beanmr.pzn.Timestamp".equals(propertyTypeJava) 
		   || "java.sql.Timestamp".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Date".equals(propertyTypeJava)
		   || "java.sql.Date".equals(propertyTypeJava)
		   || "java.util.Date".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Time".equals(propertyTypeJava)
		   || "java.sql.Time".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Weekday".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Day".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Year".equals(propertyTypeJava)
		   || "com.ibm.beanmr.pzn.Month".equals(propertyTypeJava) ;
}

/**
 * Lazily builds the map from java type names to display types.
 * @return java.util.Hashtable
 */
public static Hashtable getDisplayTypeMap() 
{
    // Built once on first use. Every type accepted by isNumericPropertyType and
    // isNumericDatePropertyType has a key here.
    if(displayTypeMap == null)
    {
        displayTypeMap = new Hashtable();
		displayTypeMap.put("java.lang.String", "TYPE_STRING");
		displayTypeMap.put("java.util.Vector", "TYPE_VECTOR");
		displayTypeMap.put("java.util.Enumeration", "TYPE_VECTOR");
		displayTypeMap.put("java.lang.Integer", "TYPE_INTEGER");
		displayTypeMap.put("int", "TYPE_INTEGER");
		displayTypeMap.put("java.lang.Long", "TYPE_INTEGER");
		displayTypeMap.put("long", "TYPE_INTEGER");
		displayTypeMap.put("java.lang.Short", "TYPE_INTEGER");
		displayTypeMap.put("short", "TYPE_INTEGER");
		displayTypeMap.put("java.math.BigInteger", "TYPE_INTEGER");
		// Number and BigDecimal count as TYPE_FLOAT, while BigInteger counts as TYPE_INTEGER.
		displayTypeMap.put("java.lang.Number", "TYPE_FLOAT");
		displayTypeMap.put("java.lang.Float", "TYPE_FLOAT");
		displayTypeMap.put("float", "TYPE_FLOAT");
		displayTypeMap.put("java.lang.Double", "TYPE_FLOAT");
		displayTypeMap.put("double", "TYPE_FLOAT");
		displayTypeMap.put("java.math.BigDecimal", "TYPE_FLOAT");
		displayTypeMap.put("java.lang.Boolean", "TYPE_BOOLEAN");
		displayTypeMap.put("boolean", "TYPE_BOOLEAN");
		displayTypeMap.put("com.ibm.beanmr.pzn.Timestamp", "TYPE_DATETIME");
		displayTypeMap.put("java.sql.Timestamp", "TYPE_DATETIME");
		displayTypeMap.put("com.ibm.beanmr.pzn.Date", "TYPE_DATE");
		displayTypeMap.put("java.sql.Date", "TYPE_DATE");
		displayTypeMap.put("java.util.Date", "TYPE_DATE");
		displayTypeMap.put("com.ibm.beanmr.pzn.Time", "TYPE_TIME");
		displayTypeMap.put("java.sql.Time", "TYPE_TIME");
		displayTypeMap.put("com.ibm.beanmr.pzn.Weekday", "TYPE_WEEKDAY");
		displayTypeMap.put("com.ibm.beanmr.pzn.Day", "TYPE_DAY");
		displayTypeMap.put("com.ibm.beanmr.pzn.Year", "TYPE_YEAR");
		displayTypeMap.put("com.ibm.beanmr.pzn.Month", "TYPE_MONTH");
		displayTypeMap.put("java.lang.Object", "TYPE_OBJECT");
    }
    return displayTypeMap;
}

/**
 * Return the display type for the given java type.
 * @return java.lang.String
 */
public static String getDisplayType(String propertyTypeJava) 
{
	// Hashtable rejects a null key, so propertyTypeJava must be non-null.
	String type = (String) getDisplayTypeMap().get(propertyTypeJava);
	if (type == null)
	{
	    // Fallback order: a JVM array name becomes TYPE_VECTOR; a dotted name becomes its package
	    // part, so "com.x.Foo" gives "com.x"; anything else is returned unchanged.
	    if(propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";")) {
	        type = "TYPE_VECTOR";
	    }
	    else {
	        // unknown class: fall back to its package name
	        int j = propertyTypeJava.lastIndexOf(".");
	        // j > 0 excludes a leading dot, so ".Foo" and "Foo" are both returned as they are.
	        if(j > 0) {
	            String baseTypeJava = propertyTypeJava.substring(0, j);
	            type = baseTypeJava;
	        }
	    }
	}
	
	if (type == null)
	{
	    type = propertyTypeJava;
	}

	return type;
}

/**
 * hasData method comment.
 */
public boolean hasData() {
	// An empty string counts as no data, which also covers an operation read from a missing
	// attribute.
	return this.operation != null && !this.operation.equals("");
}


public boolean isValid() {
	return this.hasData();
}


public int getNumberOfRightOperands() {
	// This is how many right side values the operation takes: 0 for isEmpty and isNotEmpty, 2 for
	// the two between operations, and 1 for anything else, including null or unknown operations.
	int count = 1;
	if ("isEmpty".equals(operation) ||
		"isNotEmpty".equals(operation)) {
		count = 0;
	} else if ("isBetween".equals(operation) ||
			   "isBetweenButNotEqual".equals(operation)) {
		count = 2;
	} 
	return count;
}


}
