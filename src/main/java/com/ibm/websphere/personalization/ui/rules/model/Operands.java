/*
 * Models one node of a rule's arithmetic expression tree: an operator name plus an ordered list of
 * child operands, both held through AbstractOperands. initializeFromDOM builds the tree from XML,
 * turning value, nested operands and quantifiable child elements into StatementValue, Operands and
 * QuantifiableCondition children. getPropertyTypeJava and hasData read the built list afterwards:
 * the expression's Java type depends on the operator, and the data flag comes from the first child
 * only.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Operands extends AbstractOperands {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /** Provide access to Logger and trace files. */
    private static final Logger log = LogFactory.getLog(Operands.class);
    
    private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n"
    	+ "5724-B88\n\n"
    	+ "\u00a9 Copyright Examplesoft  2001, 2002";
    
    public Operands() {
    	super();
    }
    
    public String getDefaultTagName() {
        return "operands";
    }

    public void initializeFromDOM(Element element) {
        if(log.isEntryExitEnabled())
            log.entering(Operands.class.getName(), "initializeFromDOM");

        setArithmetic(element.getAttribute("arithmetic"));
        
        // Only element children count, so text and whitespace between tags are skipped, and
        // elements with any other tag name are ignored without error. Children are appended in
        // document order, and that order becomes the operand order. Nothing clears the existing
        // list first.
        for (Node n = element.getFirstChild();
            n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element))
                continue;
            Element o = (Element) n;
            
            // The list is fetched for each child and stored back with setOperands after each add,
            // so it grows by one entry per recognised element.
            Vector operands = getOperands();
            if(o.getTagName().equals("value")) {
            	StatementValue sv = new StatementValue();
            	
            	sv.initializeFromDOM(o);
            	operands.add(sv);
            	setOperands(operands);
            }
            else if(o.getTagName().equals("operands")) {
            	// Nested operands elements recurse, so the XML nesting depth becomes the tree
            	// depth.
            	Operands other = new Operands();
            	
            	other.initializeFromDOM(o);
            	operands.add(other);
            	setOperands(operands);
            }
            else if(o.getTagName().equals("quantifiable")) {
            	QuantifiableCondition q = new QuantifiableCondition();
            	
            	q.initializeFromDOM(o);
            	operands.add(q);
            	setOperands(operands);
            }
        }
    }

    public String getPropertyTypeJava() {
        if(log.isEntryExitEnabled())
            log.entering(Operands.class.getName(), "getPropertyTypeJava");

        List operandsArtifactList = this.getOperands();
        // An empty list has no type, so callers must handle a null result.
        if(operandsArtifactList.isEmpty()) {
            if(log.isEntryExitEnabled())
                log.exiting(Operands.class.getName(), "getPropertyTypeJava", null);
            return null;
        }
        
        String arithmeticOperatorString = this.getArithmetic();
        IExpression operand1 = null;
        // With no operator, the node only wraps its first operand and reports that operand's type.
        if(arithmeticOperatorString.equals("none")) {
            operand1 = (IExpression) operandsArtifactList.get(0);
            String type = operand1.getPropertyTypeJava();
            if(log.isEntryExitEnabled())
                log.exiting(Operands.class.getName(), "getPropertyTypeJava", type);
            return type;
        }
        // Any real operator, such as multiply or add, makes the result numeric. It is reported as
        // java.math.BigDecimal whatever the operand types are.
        String type = BigDecimal.class.getName();
        if(log.isEntryExitEnabled())
            log.exiting(Operands.class.getName(), "getPropertyTypeJava", type);
        return type;
    }

    public boolean hasData() {
        if(log.isEntryExitEnabled())
            log.entering(Operands.class.getName(), "hasData");

        boolean hasData = false;
        List operandsArtifactList = this.getOperands();
    	if (operandsArtifactList != null && !operandsArtifactList.isEmpty()) {
    		// Only the first operand is consulted. A null or empty list gives false.
    		hasData = ((RuleArtifact)operandsArtifactList.get(0)).hasData();
    	}
        if(log.isEntryExitEnabled())
            log.exiting(Operands.class.getName(), "hasData", new Boolean(hasData));
        return hasData;
    }

    public String toString() {
    	StringBuffer sbf = new StringBuffer();
    	
    	sbf.append("[Operands@");
    	sbf.append(hashCode());
    	sbf.append(" arithmetic=");
    	sbf.append(getArithmetic());
    	sbf.append(" operands=");
    	List operandsArtifactList = getOperands();
    	// Output looks like [Operands@12345 arithmetic=add operands=[...]], with a null list shown
    	// as null and an empty list as <empty>.
    	if (operandsArtifactList == null) {
    		sbf.append("null");
    	} else if (operandsArtifactList.size() == 0) {
    		sbf.append("<empty>");
    	} else {
    		sbf.append(operandsArtifactList);
    	}
    	sbf.append("]");

    	return sbf.toString();
    }

}
