/*
 * Holds an arithmetic keyword and an ordered list of operand expressions, and answers questions
 * about the whole by walking the operands in list order. setArithmetic checks the keyword against
 * a fixed set of six. generateContentsToDOM writes it as an "arithmetic" attribute, then lets each
 * operand append its own DOM output to the same parent. getOperands creates the Vector on first
 * use, even after setOperands(null), so the other methods never see a null list. Elements are cast
 * to IExpression in some methods and to RuleArtifact in others, so each operand must be both.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;

public abstract 
class AbstractOperands 
extends RuleArtifact
implements IExpression {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log = LogFactory.getLog(AbstractOperands.class);
	
	/**
	 * The check uses String equality and is case-sensitive; null is never a member, so
	 * setArithmetic(null) throws.
	 */
	private static final Set    LEGAL_ARITHMETIC_STRINGS;

	static {
		
		LEGAL_ARITHMETIC_STRINGS = new HashSet();
		
		LEGAL_ARITHMETIC_STRINGS.add("add");
		LEGAL_ARITHMETIC_STRINGS.add("subtract");
		LEGAL_ARITHMETIC_STRINGS.add("multiply");
		LEGAL_ARITHMETIC_STRINGS.add("divide");
		LEGAL_ARITHMETIC_STRINGS.add("none");
		LEGAL_ARITHMETIC_STRINGS.add("count");
		
	}

	/**
	 * Starts as "none" from the constructor; within this class it changes only through
	 * setArithmetic.
	 */
	protected  String     _arithmetic;
	protected  Vector    _operands;
		
	public 
	AbstractOperands() {
		setArithmetic("none");
	}
	
	public
	Vector getOperands() {
		if (_operands == null) {
			_operands = new Vector();
		}
		return _operands;
	}
	
	public  abstract String getPropertyTypeJava();

	/**
	 * Operands are tried in order, and the first one that gives a usable type wins. An operand's
	 * own evaluation type is accepted if it is non-null, even if empty. Its property type is
	 * accepted only if non-empty. Example: with operands [a, b], if a gives null and "" and b
	 * gives an evaluation type "java.lang.Integer", the result is "java.lang.Integer". If no
	 * operand gives a type, this object's own getPropertyTypeJava is returned.
	 */
	public String getEvaluationPropertyType()
	{
	  if (log.isEntryExitEnabled())
	  	log.entering(AbstractOperands.class.getName(), "getEvaluationPropertyTypeJava", toString() + " " + getClass());

	  for (Iterator it = getOperands().iterator(); it.hasNext(); )
	  {
	    IExpression operand = (IExpression)it.next();
	    String typeJava = operand.getEvaluationPropertyType();
	    if (typeJava != null)
	    {
	      if (log.isEntryExitEnabled())
	  	    log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyType", typeJava);
	      return typeJava;
	    }
	    typeJava = operand.getPropertyTypeJava();
	    if (typeJava != null && !typeJava.equals(""))
	    {
	      if (log.isEntryExitEnabled())
	  	    log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyType", typeJava);
	      return typeJava;
	    }
	  }
	  
	  String propertyTypeJava = getPropertyTypeJava();
	  if (log.isEntryExitEnabled())
	  	log.exiting(AbstractOperands.class.getName(), "getEvaluationPropertyTypeJava", propertyTypeJava);

	  return propertyTypeJava;
	}

	public
	void setOperands(Vector operands) {
		_operands = operands;
	}
	 
	public
	void generateContentsToDOM(Element parent) {
		if (log.isEntryExitEnabled())
			log.entering(AbstractOperands.class.getName(), "generateContentsToDOM");

		String arithmetic = getArithmetic();
		boolean arithmeticSet = false;
		// A null or empty keyword, possible only through a subclass writing the field, is written
		// as "none", so the attribute is always present.
		if (arithmetic != null && !arithmetic.equals("")) {
			arithmeticSet = true;
			parent.setAttribute("arithmetic", arithmetic);
		} else {
			parent.setAttribute("arithmetic", "none");	
		}
		List operands = getOperands();
		// Operands are written in list order after the attribute; an element that is not a
		// RuleArtifact raises ClassCastException here.
		for (Iterator i = operands.iterator(); i.hasNext();) {
			RuleArtifact nextOperandRuleArtifact = (RuleArtifact) i.next();
			nextOperandRuleArtifact.generateToDOMParent(parent);
		}
	}



	public
	String getArithmetic() {
		return _arithmetic;
	}
	 
	/**
	 * Set the arithmetic, and ensure the parameter passed in is one of the constants defined
	 * for this class.
	 * @param arithmetic arithmetic
	 * @throws IllegalArgumentException thrown if the parameter passed in is not recognized
	 */
	public
	void setArithmetic(String arithmetic) throws IllegalArgumentException {
		// An unknown keyword such as "Add" throws before assignment, so the field keeps its
		// previous value.
		if (!LEGAL_ARITHMETIC_STRINGS.contains(arithmetic)) {
			throw new IllegalArgumentException("Attempting to set invalid arithmetic string parameter: " + 
			arithmetic + ".  " +
			"Parameter must be one of ARITHMETIC_ADD, ARITHMETIC_SUBRACT, ARITHMETIC_MULTIPLY, " +
			"ARITHMETIC_DIVIDE, or ARITHMETIC_NONE.");
		}
		_arithmetic = arithmetic;
	}

	public boolean
	isValid() {
		
		if (log.isEntryExitEnabled())
			log.entering(Operands.class.getName(), "isValid");
		
		List operandsList = getOperands();
		
		// An operand list with no entries counts as invalid, even though nothing in it fails.
		if (operandsList.isEmpty()) {
			if (log.isEntryExitEnabled())
				log.exiting(AbstractOperands.class.getName(), "isValid", 
				new Boolean(false));
			return false;
		}
		
		// Stops at the first invalid operand; every operand must validate for a true result.
		for (Iterator i = operandsList.iterator(); i.hasNext();) {
			RuleArtifact nextOperand = (RuleArtifact) i.next();
			if (!nextOperand.isValid()) 
			{
				if (log.isEntryExitEnabled())
					log.exiting(AbstractOperands.class.getName(), "isValid", 
					new Boolean(false));
				return false;
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(Operands.class.getName(), "isValid", 
			new Boolean(true));
		
		return true;
		
	}

  public 
  IExpression getFirstAtomicSubExpression()
  {
    if (log.isEntryExitEnabled())
	  log.entering(AbstractOperands.class.getName(), "getFirstAtomicExpression");

    IExpression result = null;

    if (!getOperands().isEmpty())
    {
      // A depth-first search: the first operand, in list order, that yields a non-null atomic
      // sub-expression supplies the result. The result is null if the list is empty or no operand
      // yields one.
      for (Iterator operands = getOperands().iterator(); operands.hasNext(); )
      {
        IExpression operand = (IExpression)operands.next();
        IExpression sub = operand.getFirstAtomicSubExpression();
        if (sub != null)
        {
          result = sub;
          break;
        }
      }
    }

    if (log.isEntryExitEnabled())
	  log.exiting(AbstractOperands.class.getName(), "getFirstAtomicSubExpression", result);
    return result;
  }
  
  public String toString()
  {
    // Calls the abstract getPropertyTypeJava and getOperands, so printing the object can create
    // the operand Vector.
    return "[AbstractOperands@ arithmetic=" + getArithmetic() +
      " propretyTypeJava=" + getPropertyTypeJava() + " operands=" + getOperands() + " " + "]";  
  }

}
