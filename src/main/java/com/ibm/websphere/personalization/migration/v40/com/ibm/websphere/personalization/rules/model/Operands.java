package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * RuleArtifact class for a list of operands.  Operands can consist of values,
 * nested operands or quantifiable conditions.
 */
public class Operands
	extends AbstractOperands
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, " +
                                            "\u00A9 Copyright Example Vendor Co. 2007 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" +
		                                  "5724-B88\n\n" +
		                                  "\u00A9 Copyright Example Vendor Co.  2001, 2002";
	protected String arithmetic;
	protected Vector operands;
	protected String type;

	/**
	 * Starts with arithmetic "none" and an empty list, which hasData already reports as data.
	 */
	public Operands() {
		super();
		arithmetic = "none";
    	operands = new Vector();
    }


	public String getDefaultTagName() {
		return "operands";
	}


	/**
	 * Generates the rule artifact to the given XML DOM Element parent.
	 * @param element The given XML DOM Element parent.
	 */
	public void generateContentsToDOM(Element element) {

		// Null or empty arithmetic is written as "none".
		if (arithmetic != null && (!arithmetic.equals("")))
			element.setAttribute("arithmetic", arithmetic);
		else
		   	element.setAttribute("arithmetic", "none");

		for (int i = 0; i < operands.size(); i++)
			((RuleArtifact) operands.elementAt(i)).generateToDOMParent(element);
	}


    /**
     * Initializes the rule artifact based on the passed XML DOM Element node.
     * @param element The passed XML DOM Element node.
     */
    public void initializeFromDOM(Element element)
    {
		// A missing attribute yields an empty string, which isValid rejects. Children are appended
		// to the current list rather than replacing it. Every child must be an element; tags other
		// than value, operands and quantifiable are skipped.
		arithmetic = element.getAttribute("arithmetic");
		for (Element childElement = (Element) element.getFirstChild(); childElement != null; childElement = (Element) childElement.getNextSibling()) 
			if (childElement.getTagName().equals("value")) {
	        	StatementValue sv = new StatementValue();
        		sv.initializeFromDOM(childElement);
        		operands.add(sv);
			} else if (childElement.getTagName().equals("operands")) {
	        	Operands o = new Operands();
        		o.initializeFromDOM(childElement);
        		operands.add(o);
			} else if (childElement.getTagName().equals("quantifiable")) {
	        	QuantifiableCondition q = new QuantifiableCondition();
        		q.initializeFromDOM(childElement);
        		operands.add(q);
			}
    }

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getArithmetic() {
		return arithmetic;
	}

	/**
	 * @param arithmetic java.lang.String
	 */
	public void setArithmetic(java.lang.String arithmetic) {
		this.arithmetic = arithmetic;
	}
	/**
	 * @return java.util.Vector
	 */
	public Vector getOperands() {
	    if (null == operands) {
	        operands = new Vector();
	    }
		return operands;
	}
	/**
	 * @param operands java.util.Vector
	 */
	public void setOperands(Vector operands) {
		this.operands = operands;
	}


    /**
     * @return java.lang.String
     */
    public String getPropertyTypeJava()
    {
		String type = null;
		// An empty list gives null. Any arithmetic other than "none", including an empty string,
		// gives "java.lang.Number". With "none" or null arithmetic, a first value or nested list
		// supplies its own type, and any other first element gives null.
		if (!operands.isEmpty()) {
			if ("count".equals(arithmetic))
				type =  Number.class.getName();
			else if (arithmetic != null && (!("none".equals(arithmetic)))) {
				if (operands != null && (!operands.isEmpty())) 
					type = Number.class.getName();
			} else
				if (operands.elementAt(0) instanceof StatementValue)
					type = ((StatementValue) operands.elementAt(0)).getPropertyTypeJava();
				else if (operands.elementAt(0) instanceof Operands)
					type = ((Operands) operands.elementAt(0)).getPropertyTypeJava();
		}

   		return type;
    }

    /**
     * Sets the type of this Operands object
     * @param type
     */ 
    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * This method  checks to see if this Operands object has any data in it.
     * @return boolean representing whether there is data (true) or no data (false)
     */
    public boolean hasData() {
    	// When arithmetic or type is set and operands exist, the first operand alone decides the
    	// result.
    	boolean hasData = 
    			((arithmetic != null && (!arithmetic.equals(""))) || 
    			(type != null && (!type.equals("")))
    			);
    	if (operands != null && (!operands.isEmpty()) && hasData)
    		hasData =  ((RuleArtifact) operands.elementAt(0)).hasData();

    	return hasData;
    }

    /**
     * Checks to see if this Operands object is valid
     * @return boolean - true if arithmetic is set and all operands are present and valid,
     * or false if not valid
     */
    public boolean isValid()
    {
		// Needs non-empty arithmetic and at least one operand. Every operand must be valid, not
		// only the first.
		boolean v = (arithmetic != null && (!arithmetic.equals("")));
        v = v && (operands != null && !operands.isEmpty());
		if (v) {
			for (int i = 0; i < operands.size(); i++) {
        		v &= ((RuleArtifact)operands.get(i)).isValid();
        	}
        	return v;
		} else
			return v;

	}

}
