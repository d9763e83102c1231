/*
 * Models one profiler condition as a left Operands, an Operation and a list of right-side
 * Operands, and reads and writes them as children of a DOM element. The operation sets how many
 * right operands isValid requires and what Java type getTargetPropertyTypeJava expects for the
 * right values. Replacing the left operands or the operation through their setters runs
 * resetInvalidValues, which removes right values whose type no longer matches; setRightOperands
 * does no such check.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * A condition statement.
 */

public class ProfilerCondition extends AbstractCondition
{
	private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724S31, " +
                "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
                "Contract with IBM Corp.";
    private final static String copyright =
			 "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";

	/**
	 * Stays null until set or loaded; getLeftType, getSourcePropertyTypeJava and
	 * generateContentsToDOM use it without a null check.
	 */
	protected Operands leftOperands;
	protected Operation operation;
  	protected Vector rightOperands;
  	
	/**
	 * Default constructor.
	 */
	public ProfilerCondition()
	{
		super();
	}

	/**
	 * @return java.lang.String
	 */
	
	public String getDefaultTagName()
	{
		return "profilerCondition";
	}
	
	public String getContentName() {
		return null;
	}
	public boolean hasMoreThanOneConditionStatement() {
		return false;
	}
	public boolean isConditionGroup()
	{
		return false;
	}
	
/**
 * generateToDOM method comment.
 */
public void generateContentsToDOM(Element element) 
{
	leftOperands.generateToDOMParent(element);
	operation.generateToDOMParent(element);

	// Right operands are written only when the first one has data; then every one of them is
	// written, even later ones without data.
	if(rightOperands != null && !rightOperands.isEmpty() && ((Operands) rightOperands.firstElement()).hasData())
	{
			int listSize = rightOperands.size();
			
			for(int i = 0; i < listSize; i++)
			{
			 	((RuleArtifact) rightOperands.elementAt(i)).generateToDOMParent(element);
			}
	}
}


/**
 * The first operands element is the left side, later ones are right side values.
 */

public void initializeFromDOM(Element element) 
{
	operation = new Operation();
	rightOperands = new Vector();
	// Every child node is cast to Element, so the element must contain only element children, with
	// no text nodes such as whitespace between them.
	Element childElement = (Element) element.getFirstChild();
	
	while (childElement != null)
	{
		if (childElement.getTagName().equals("operands"))
		{
			// Only the first "operands" child, and only while no left side exists yet, becomes the
			// left side; each later one is appended to the right side in document order.
			if (leftOperands == null) 
			{
				leftOperands = new Operands();
				leftOperands.initializeFromDOM(childElement);
			}
			else 
			{
				Operands ro = new Operands();
				ro.initializeFromDOM(childElement);
		
				rightOperands.add(ro);
				
			}
		}
		else if (childElement.getTagName().equals("operation"))
		{
			operation.initializeFromDOM(childElement);
		}
		
		childElement = (Element) childElement.getNextSibling();
		
	}
}

/**
 * Get the type of the values Vector when the operation is
 * includedIn and includes. 
 */
public String getTargetPropertyTypeJava()
{
	String pTypeJava = getLeftOperands().getPropertyTypeJava();
	String op = operation.getOperation();
	
	// For example, an Integer property with "includedIn" gives "[Ljava.lang.Integer;", while a
	// String property stays "java.lang.String".
	if("includedIn".equals(op))
	{
		if(String.class.getName().equals(pTypeJava))
		{
			return pTypeJava;
		}
		else
		{
			return "[L"+pTypeJava+";";	
		}
	}
	else if("includesAny".equals(op))
	{
		return pTypeJava;
	}
	else if("includes".equals(op))
	{
		// For example, "[Ljava.lang.Long;" with "includes" gives "java.lang.Long"; any other left
		// type, such as a Vector, gives String.
		if(pTypeJava.startsWith("[L") && pTypeJava.endsWith(";"))
		{
			return pTypeJava.substring(2, pTypeJava.length() - 1);
		}
		else
		{
			return String.class.getName();
		}
	}
	return pTypeJava;
}
	
/**
 * Removes right side values whose type does not match the filtered property types.
 */
public void resetInvalidValues() 
{
	
	if(isValid())
	{
		String leftPTypeJava = leftOperands.getPropertyTypeJava();
		
		// A clone is enumerated so that removing from rightOperands inside the loop does not
		// disturb the iteration.
		Enumeration enumeration = ((Vector) this.getRightOperands().clone()).elements();

		while (enumeration.hasMoreElements()) {
			Operands val = (Operands) enumeration.nextElement();
			String valPTypeJava = val.getPropertyTypeJava();
			// A value with no type that fits the left type gets one from the left side: the
			// element type of an array, String for Vector or Enumeration, otherwise the left type
			// itself. It is then kept only if doTypesMatch accepts it.
			if((valPTypeJava == null || valPTypeJava.equals("")) && isValidValueForType(leftPTypeJava, val.getOperands()))
			{
				if(leftPTypeJava.startsWith("[L"))
				{
					valPTypeJava = leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
				}
				else if(leftPTypeJava.equals("java.util.Vector") || leftPTypeJava.equals("java.util.Enumeration"))
				{
					valPTypeJava = 
					String.class.getName();
				}
				else
				{
					valPTypeJava = leftPTypeJava;	
				}
			}
			
			if(!doTypesMatch(getFilteredPropertyTypesJava(), valPTypeJava))
			{
				rightOperands.remove(val);
			}

		}

	}

}

/**
 * @return Operands
 */
public Operands getLeftOperands()
{
	return leftOperands;
}

/**
 * @param newLeftOperands Operands
 */
public void setLeftOperands(Operands newLeftOperands)
{
	this.leftOperands = newLeftOperands;
	
	this.resetInvalidValues();
}


/**
 * @return Operation
 */
public Operation getOperation()
{
	if(operation == null)
	{
		operation = new Operation();
		// A missing operation is created on demand with the default "equal".
		operation.setOperation(operation.getDefaultOperation());
	}
	return operation;
}


/**
 * @param newOperation Operation
 */
public void setOperation(Operation newOperation)
{
	operation = newOperation;
	
	this.resetInvalidValues();
}


/**
 * @return java.util.Vector
 */
public Vector getRightOperands()
{
	if(rightOperands == null)
	{
		rightOperands = new Vector();
	}
	return rightOperands;
}


/**
 * @param newRightOperands java.util.Vector
 */
public void setRightOperands(Vector newRightOperands)
{
	rightOperands = newRightOperands;
}


/**
 * @return java.lang.String
 */
public String getSourcePropertyTypeJava()
{
	return getLeftOperands().getPropertyTypeJava();
}


/**
 * @return java.lang.String
 */
public String getSourcePropertyName()
{
	// A name is returned only when the left side holds exactly one operand; otherwise the result
	// is null.
	if(getLeftOperands() != null && getLeftOperands().getOperands().size() == 1)
	{
		return ((Operand)getLeftOperands().getOperands().firstElement()).getPropertyName();
	}
	
	return null;
}




public boolean hasData()
{
	// && binds tighter than ||, so either the left side or the operation having data is enough;
	// failing both, the first right operand decides.
	boolean hasData = leftOperands != null && leftOperands.hasData() || operation != null && operation.hasData();
	
	if(!hasData)
	{
		if(rightOperands != null && !rightOperands.isEmpty() && rightOperands.elementAt(0) instanceof Operands)
		{
			hasData = ((Operands)rightOperands.elementAt(0)).hasData();
		}
	}
	return hasData;
}


public boolean isValid() {
	boolean v = leftOperands != null && leftOperands.isValid() && operation != null && operation.isValid();
	
	// For example, "isBetween" needs at least two right operands and checks only the first two,
	// while "isEmpty" needs none and skips this block.
	if (v && operation.getNumberOfRightOperands() > 0) {
		v = v & (rightOperands != null);
		v = v && rightOperands.size() >= operation.getNumberOfRightOperands();
		
		for (int i = 0; v && i < operation.getNumberOfRightOperands(); i++) {
			v = v && ((RuleArtifact) rightOperands.get(i)).isValid();
		}
	}
	return v;
}

public String getLeftType() {
	  return this.leftOperands.getPropertyTypeJava();
}


public String getOperationString() {
	return this.operation.getOperation();
}


}
