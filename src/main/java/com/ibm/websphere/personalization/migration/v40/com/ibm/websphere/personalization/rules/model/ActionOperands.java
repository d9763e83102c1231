package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

/**
* User interface class to hold many operands.  The operands can contain
* multiple operands as well.
*/
public class ActionOperands extends AbstractOperands {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";

	protected String arithmetic;
	protected Vector operands;
	protected String type;

	public ActionOperands() {
		super();
		// With no arithmetic set, the default is "none".
		arithmetic = "none";
		operands = new Vector();
	}
	/**
	 * Returns the tag name to be used for this rule object.  Subclasses
	 * may override this method to specify a tag name.
	 *
	 * @return java.lang.String
	 */
	public String getDefaultTagName() {
		return "actionOperands";
	}
	/**
	 * Generates a DOM of this rule object's data and appends the constructed
	 * data to the given element node.
	 * @param parent org.w3c.dom.Element
	 */
	public void generateContentsToDOM(org.w3c.dom.Element parent) {
		// The arithmetic attribute is always written, and a null or empty value is written as
		// "none".
		if (arithmetic != null && !arithmetic.equals("")) {
			parent.setAttribute("arithmetic", arithmetic);
		} else {
			parent.setAttribute("arithmetic", "none");
		}

		Object[] statements = operands.toArray();

		// Every operand must be a RuleArtifact, or the cast fails.
		for (int i = 0; i < statements.length; i++)
			((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact) statements[i]).generateToDOMParent(parent);
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getArithmetic() {
		return arithmetic;
	}
	/**
	 * @return java.util.Vector
	 */
	public java.util.Vector getOperands() {
		if (operands == null) {
			operands = new Vector();
		}
		return operands;
	}
	/**
	 * Returns the first non-empty java property type found among the operands.
	 * @return java.lang.String
	 */
	public String getPropertyTypeJava() {
		String propertyTypeJava = null;
		// The first operand that yields a non-empty type wins, and later operands are not
		// consulted. The result is null when there are no operands, or when none of them is of a
		// recognised type.
		if (!operands.isEmpty()) {
			RuleArtifact current;
			// iterate through to determine if we have one
			Iterator it = operands.iterator();
			while (it.hasNext()) {
				current = (RuleArtifact) it.next();
				if (current instanceof AbstractOperands) {
					propertyTypeJava = ((AbstractOperands) current).getPropertyTypeJava();
				} else if (current instanceof Resource) {
					propertyTypeJava = ((Resource) current).getPropertyTypeJava();
				} else if (current instanceof StatementValue) {
					propertyTypeJava = ((StatementValue) current).getPropertyTypeJava();
				}
				if (propertyTypeJava != null && !"".equals(propertyTypeJava)) {
					break;
				}
			}
		}
		return propertyTypeJava;
	}
	/**
	 * @see RuleArtifact#initializeFromDOM(org.w3c.dom.Element)
	 */
	public void initializeFromDOM(org.w3c.dom.Element element) {
		// get the arithmetic attribute
		arithmetic = element.getAttribute("arithmetic");

		// Expects every child node to be an Element with no text or whitespace between them. Any
		// other node type causes a ClassCastException.
		Element child = (Element) element.getFirstChild();
		// go through and find all the required children
		while (child != null) {
			// Children with other tag names are skipped. Parsed operands are appended to any that
			// are already held.
			if (child.getTagName().equals("resource")) {
				// get the resource and add to the operands
				Resource r = new Resource();
				r.initializeFromDOM(child);
				operands.add(r);
			} else if (child.getTagName().equals("actionOperands")) {
				ActionOperands ao = new ActionOperands();
				ao.initializeFromDOM(child);
				operands.add(ao);
			} else if (child.getTagName().equals("operands")) {
				Operands o = new Operands();
				o.initializeFromDOM(child);
				operands.add(o);
			}

			child = (Element) child.getNextSibling();
		}
	}
	/**
	 * Inform whether or not this object has any defining data.
	 * @return boolean
	 */
	public boolean hasData() {
		// Data needs a non-empty arithmetic or type. When operands exist, only the first operand
		// then decides the result.
		boolean hasData = (arithmetic != null && !arithmetic.equals("")) || (type != null && !type.equals(""));
		if (hasData && operands != null && !operands.isEmpty()) {
			hasData = ((RuleArtifact) operands.elementAt(0)).hasData();
		}
		return hasData;
	}
	/**
	 * @param newArithmetic java.lang.String
	 */
	public void setArithmetic(java.lang.String newArithmetic) {
		arithmetic = newArithmetic;
	}
	/**
	 * @param newOperands java.util.Vector
	 */
	public void setOperands(java.util.Vector newOperands) {
		operands = newOperands;
	}
	/**
	 * Sets the instance's type.
	 * @param newType java.lang.String
	 */
	public void setType(String newType) {
		type = newType;
	}
	/**
	 * @see RuleArtifact#isValid()
	 */
	public boolean isValid() {
		// Needs a non-empty arithmetic and at least one operand, and every operand must be valid.
		boolean v = arithmetic != null && !"".equals(arithmetic);
		v = v && operands != null && !operands.isEmpty();
		if (v) {
			for (int i = 0; i < operands.size(); i++) {
				v &= ((RuleArtifact)operands.elementAt(i)).isValid();
			}
		}
		return v;
	}
}
