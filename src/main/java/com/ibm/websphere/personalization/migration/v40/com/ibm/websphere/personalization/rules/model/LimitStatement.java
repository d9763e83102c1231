package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Element;

public class LimitStatement extends RuleArtifact {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, " +
            "\u00A9 Copyright Example Vendor Co. 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" +
          			"5724-B88\n\n" +
         			"\u00A9 Copyright Example Vendor Co.  2001, 2002";
	
	protected Operands limitOperand;
	
	/** 
	 * Generates the rule artifact to the given XML DOM Element parent.
	 * @param parent The given XML DOM Element parent.
	 */
	public void generateContentsToDOM(Element parent) {
		// Nothing is written when no limit operand is set.
		if (limitOperand != null)
		  	limitOperand.generateToDOMParent(parent);	
	}
	
	/**
	 * Gets the default tag name for this object.
	 * @return java.lang.String The default tag name
	 */
	public String getDefaultTagName() {
		return "limitStatement";
	}
	
	/**
	 * This method  checks to see if this limit statement has any data in it.
	 * @return boolean representing whether there is data (true) or no data (false)
	 */
	public boolean hasData() {
		boolean hasData = false;
		hasData = (limitOperand != null) && (limitOperand.hasData());

		return hasData;
	}
	
	/** 
	 * Initializes the rule artifact based on the passed XML DOM Element node.
	 * @param element The passed XML DOM Element node.
	 */
	public void initializeFromDOM(Element element) { 
		limitOperand = new Operands();
		// Only the first child is read, and it must be the element that holds the operands.
		limitOperand.initializeFromDOM( (Element) element.getFirstChild());  //the operands are stored inside of this
	}
	
	/**
	 * Checks to see if the limit operand is set and valid
	 * @return boolean - true if valid, or false if not valid
	 */
	public boolean isValid()
	{
		boolean v = (limitOperand != null);
		v = v && limitOperand.isValid();
		return v;
	}
	
	/**
	 * Resets this limit statement to a new, empty limit operand.
	 */
	public void reset()
	{
		// A new Operands has arithmetic "none" and no operands. After reset, hasData is therefore
		// true, but isValid is false until an operand is added.
		limitOperand = new Operands();
	}
	
	/**
	 * Gets the limit operand
	 * @return Operands - the limit operand
	 */
	public Operands getLimitOperand()
	{
		return limitOperand;
	}
	
	public void setLimitOperand(Operands operands)
	{
		limitOperand = operands;
	}
	
	public String getTargetPropertyTypeJava() {
		// The limit value's target type is fixed, whatever the filter list below allows.
		return "java.lang.Integer"; // has to be an integer
	}
	
	public Vector getFilteredPropertyTypesJava() {
		return AbstractCondition.getNumberVector();
	}
}
