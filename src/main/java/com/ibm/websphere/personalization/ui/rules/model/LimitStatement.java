/*
 * Models the limit clause of a rule as a single Operands value, which it reads from and writes to
 * a DOM element tagged "limitStatement". initializeFromDOM builds the operand from the element's
 * first child element, and generateContentsToDOM writes it back under the given element. hasData
 * and isValid pass the question on to that operand. The limit is typed as an Integer, so the
 * property types offered for it come from the numeric vector.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LimitStatement extends RuleArtifact {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private static final Logger log = LogFactory.getLog(LimitStatement.class);

	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

	/**
	 * Null until initializeFromDOM, reset or setLimitOperand runs. While it is null, hasData and
	 * isValid return false and generateContentsToDOM writes nothing.
	 */
	protected Operands limitOperand;
	public void generateContentsToDOM(Element el) {
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "generateContentsToDOM");
		}
		// Skipping a null operand keeps a statement that was never initialized from failing on
		// output; it just produces an empty element.
		if(limitOperand!=null){
			limitOperand.generateToDOMParent(el);
		}
	}
	public String getDefaultTagName() {
		return "limitStatement";
	}
	public boolean hasData() {
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "hasData");
		}
		boolean _hasData = (limitOperand!=null && limitOperand.hasData());
		if (log.isEntryExitEnabled()) {
			log.exiting(LimitStatement.class.getName(), "hasData", Boolean.valueOf(_hasData));
		}
		return _hasData;
	}
	/**
	 * The operand is read from the element's first child element; text and comment nodes before it
	 * are skipped.
	 */
	public void initializeFromDOM(Element limitStatementElement) {
		super.initializeFromDOM(limitStatementElement);
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "initializeFromDOM");
		}
		// A new Operands replaces any earlier operand, so reading a DOM twice does not mix old and
		// new values.
		limitOperand = new Operands();
		Node first = limitStatementElement.getFirstChild();
		while (first != null && !(first instanceof Element))
			first = first.getNextSibling();
		limitOperand.initializeFromDOM((Element) first);
	}
	public boolean isValid() {
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "isValid");
		}
		boolean _isValid = (limitOperand!=null && limitOperand.isValid());
		if (log.isEntryExitEnabled()) {
			log.exiting(LimitStatement.class.getName(), "isValid", Boolean.valueOf(_isValid));
		}
		return _isValid;
	}
	public void reset() {
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "reset");
		}
		// Reset installs an empty Operands rather than null, so later calls are answered by that
		// operand instead of the null checks.
		limitOperand = new Operands();
	}
	public Operands getLimitOperand() {
		return limitOperand;
	}
	
	public void setLimitOperand(Operands limitOperand) {
		this.limitOperand = limitOperand;
	}
	
	public String getTargetPropertyTypeJava() {
		return ("java.lang.Integer");
	}

	public Vector getFilteredPropertyTypesJava() {
		if (log.isEntryExitEnabled()) {
			log.entering(LimitStatement.class.getName(), "getFilteredPropertyTypesJava");
		}
		// The candidate types are the numeric ones, matching the Integer target type declared
		// above.
		Vector possibletypes = AbstractCondition.getNumberVector( );
		if (log.isEntryExitEnabled()) {
			log.exiting(
				LimitStatement.class.getName(),
				"getFilteredPropertyTypesJava",
				possibletypes);
		}				
		return possibletypes;

	}
	 
}
