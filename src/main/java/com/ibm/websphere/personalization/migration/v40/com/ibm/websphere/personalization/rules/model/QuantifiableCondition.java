/*
 * Models a condition with one left-hand value, an operation and a list of right-hand values, read
 * from value and operation child elements. The first value child becomes the left side and later
 * ones go to the right side. Validity needs a valid left side, a valid operation and enough valid
 * right values for the operation's operand count, and nothing is written when the condition is
 * invalid. Setting the left side or the operation calls resetInvalidValues, which drops right
 * values whose type does not match. Helper methods derive Java type names from the left side's
 * property type and unwrap array names of the form [Lname;.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * 
 * A quantifiable condition is comprised of a left side and a right side
 */
public class QuantifiableCondition extends AbstractCondition 
{
    private static final String COPYRIGHT=
    "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+
    " Schedule Contract with IBM Corp.";
    
    private static final String copyright =   
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright IBM Corp.  2001, 2002";

		protected StatementValue leftSide;
		protected QuantifiableOperation operation;
		protected Vector rightSide;

public String getDefaultTagName() {
	return "quantifiable";
}

public String getContentName() {
	return null;
}

public void generateContentsToDOM(org.w3c.dom.Element element) {
	if (isValid() == false)
		return;

	leftSide.generateToDOMParent( element );
	operation.generateToDOMParent( element );

	// generate the right side
	for (int i = 0; i < operation.getNumberOfRightOperands(); i++) {				
		StatementValue value = (StatementValue) rightSide.get(i);
		value.generateToDOMParent( element );
	}
}

public void initializeFromDOM(org.w3c.dom.Element element)
{
	rightSide = new Vector();
	// Every child node must be an Element, because the cast fails on text or comment nodes.
	for (Element nextElement=(Element) element.getFirstChild(); nextElement != null; nextElement = (Element) nextElement.getNextSibling() ) {
		if (nextElement.getTagName().equals("value")) {
			// leftSide is not cleared before the loop, so on an object whose left side is already
			// set, every value child goes to the right side.
			if (leftSide == null) {
				leftSide = new StatementValue();
				leftSide.initializeFromDOM( nextElement );
			}
			else {
				StatementValue rightValue = new StatementValue();
				rightValue.initializeFromDOM( nextElement );
				rightSide.add( rightValue );
			}
		}
		else if (nextElement.getTagName().equals("operation")) {
			// A repeated operation child replaces the earlier one.
			operation = new QuantifiableOperation();
			operation.initializeFromDOM( nextElement );
		}
	}
}

public StatementValue getLeftSide() {
	return leftSide;
}

public void setLeftSide(StatementValue leftSide) {
	this.leftSide = leftSide;
	resetInvalidValues();
}

public QuantifiableOperation  getOperation() {
	// A missing or empty operation is replaced by the default, and the default is stored. This
	// needs a left side, because its property type is passed to getDefaultOperation.
	if (operation == null || !operation.hasData()) {
		operation = (QuantifiableOperation) QuantifiableOperation.getDefaultOperation(getLeftSide().getPropertyTypeJava());
	}
	return operation;
}

public void setOperation(QuantifiableOperation operation) {
	this.operation = operation;
	resetInvalidValues();
}

public Vector getRightSide() {
	return rightSide;
}

public void setRightSide(Vector value) {
	// Unlike the other setters, this one does not call resetInvalidValues.
	this.rightSide = value;
}

public boolean hasData() {
	boolean result = (leftSide != null && leftSide.hasData()) ||
	    			(operation != null && operation.hasData());
	// Right values are checked only when neither the left side nor the operation has data. With an
	// operation, only its first getNumberOfRightOperands entries are looked at: for 3 values and 1
	// operand, only index 0 is checked. Null entries are skipped.
	if (result == false && rightSide != null && rightSide.size() > 0) {
		for (int i = 0; i < (operation == null ? rightSide.size() : operation.getNumberOfRightOperands()); i++) {				
			if (rightSide.get( i ) != null)
				result |= ((StatementValue) rightSide.get(i)).hasData() ;
		}		
	}
	
				
	return result;
}

public boolean isValid() {
	boolean result =  leftSide != null && leftSide.isValid() ;
	result &= operation != null && operation.isValid() ;
	// At least one right value is required even before the operand count is considered.
	result &= rightSide != null && rightSide.isEmpty() == false ; 

	// With 2 operands and a right side of [a, b, c], the size check passes (3 >= 2) and only a and
	// b are validated.
	if (result && operation.getNumberOfRightOperands() > 0) {
		result &= rightSide != null && rightSide.size() >= operation.getNumberOfRightOperands();
		for (int i = 0; result && i < operation.getNumberOfRightOperands(); i++) {				
			result &= ((RuleArtifact) rightSide.get(i)).isValid() ;
		}		
	}	
	return result;
}

public String getLeftType() {
	String leftType = leftSide.getPropertyTypeJava();
	
	// The type [Ljava.lang.Integer; gives java.lang.Integer. Any non-array type gives
	// java.lang.String, not the left type itself.
	if (leftType.startsWith("[L" ) && leftType.endsWith( ";" )) {
		leftType = leftType.substring(2, leftType.length()-1);
	}
	else {
		// The String class is looked up once and then kept in the static stringClass field.
		leftType = (stringClass == null ? (stringClass = classForName( "java.lang.String" )) : stringClass).getName();
	}			
	return leftType;
}


public String getOperationString() {
	return getOperation().getOperation();
}

public boolean hasMoreThanOneConditionStatement() {
	return false;
}

public boolean isConditionGroup() {
	return false;
}


public String getTargetPropertyTypeJava()
{
	String pTypeJava = getLeftSide().getPropertyTypeJava();
	// Reads the operation field directly rather than through getOperation, so no default is filled
	// in here.
	String op = operation.getOperation();

	if ("includedIn".equals(op)) {
		// For includedIn, java.lang.Integer becomes [Ljava.lang.Integer;, while java.lang.String
		// stays as it is.
		pTypeJava =  "java.lang.String".equals(pTypeJava) ? pTypeJava : ("[L" + pTypeJava + ";");
	} 
	else if ("includesAny".equals(op)) {
		return pTypeJava;		
	}
	else if ("includes".equals(op)) {
		// Same mapping as the final branch: [Lx; becomes x, and anything else becomes
		// java.lang.String.
		pTypeJava =  pTypeJava.startsWith("[L") && pTypeJava.endsWith(";") ? 
			pTypeJava.substring(2, pTypeJava.length() - 1) : "java.lang.String";
	} 
	else {
		pTypeJava =  pTypeJava.startsWith("[L") && pTypeJava.endsWith(";") ?
			pTypeJava.substring(2, pTypeJava.length() - 1) : "java.lang.String"; 
	}
	
	return pTypeJava;
}


/**
 * Go through all the right side values and make sure that they are
 * valid for this left side or
 * remove ones if they are invalid.
 */
public void resetInvalidValues()
{
	// The early return also guarantees that leftSide and rightSide are non-null below.
	if (!isValid())
		return; // no need to jump through hoops trying to reset values
		
	String leftPTypeJava = leftSide.getPropertyTypeJava();
	// Iterates over a clone so that removing entries from rightSide during the loop does not
	// disturb the enumeration.
	Enumeration enumeration = ((Vector) rightSide.clone()).elements();
	StatementValue val = null;
	
	while (enumeration.hasMoreElements()) {
		val = (StatementValue) enumeration.nextElement();
		String valPTypeJava = val.getPropertyTypeJava();
		
		// A value without its own type takes one derived from the left side when
		// isValidValueForType accepts it: [Lx; gives x, Vector or Enumeration gives
		// java.lang.String, and any other type gives the left type itself. Otherwise the type
		// stays null or empty.
		if (valPTypeJava == null || valPTypeJava.equals(""))
		{
			Vector v = new Vector();
			v.add(val);
			if (this.isValidValueForType(leftPTypeJava, v))
			{
				if (leftPTypeJava.startsWith("[L"))
					valPTypeJava = leftPTypeJava.substring (2, leftPTypeJava.length() - 1);					
				else if (leftPTypeJava.equals("java.util.Vector") || leftPTypeJava.equals("java.util.Enumeration"))
					valPTypeJava = (stringClass == null ? (stringClass = classForName( "java.lang.String" )) : stringClass).getName();
				else
					valPTypeJava = leftPTypeJava;						
			}	
		}
		
		if (!doTypesMatch(this.getFilteredPropertyTypesJava(), valPTypeJava))
		{
			// Removes the value from the real list; Vector.remove drops the first element equal to
			// it.
			rightSide.remove(val);
		}
	}	
}

static Class stringClass;
/**
 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
 * block.
 */
static Class classForName(String className) {
	try {
		return Class.forName(className);
		}
	catch (ClassNotFoundException e) {
		// rethrow as NoClassDefFoundError
		throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
