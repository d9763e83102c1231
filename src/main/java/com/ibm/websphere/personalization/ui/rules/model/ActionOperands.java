/*
 * Builds an operand tree from DOM: the arithmetic attribute is stored, and each resource,
 * actionOperands or operands child becomes an operand object in the inherited list, with nested
 * actionOperands read recursively. Type and data queries then inspect the collected operands.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ActionOperands extends AbstractOperands implements IExpression 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(ActionOperands.class);

	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	public String getDefaultTagName() 
	{
		return "actionOperands";
	}

	public void initializeFromDOM(Element element) 
	{
		if (log.isEntryExitEnabled()) log.entering(ActionOperands.class.getName(),"initializeFromDOM");
		// Under the DOM API a missing attribute gives an empty string, which is passed on
		// unchanged.
		setArithmetic(element.getAttribute("arithmetic"));
		// Child nodes that are not Elements (text, whitespace or comment nodes) are skipped.
		Element childElement = firstElement(element.getFirstChild());
		while(childElement != null) 
		{
			// Children with other tag names are ignored. Matches are appended in document order,
			// and the list is not cleared first, so a second call adds the operands again.
			if (childElement.getTagName().equals("resource")) 
			{
				Resource aResource = new Resource();
				aResource.initializeFromDOM(childElement);
				getOperands().add(aResource);
			}
			else if(childElement.getTagName().equals("actionOperands")) 
			{
				ActionOperands actionOperands = new ActionOperands();
				actionOperands.initializeFromDOM(childElement);
				getOperands().add(actionOperands);
			}
			else if(childElement.getTagName().equals("operands")) 
			{
				Operands aOperands = new Operands();
				aOperands.initializeFromDOM(childElement);
				getOperands().add(aOperands);
			}
			childElement = firstElement(childElement.getNextSibling());
		}
	}

	/**
	 * Returns node itself if it is an Element, otherwise its first following Element sibling, or
	 * null when there is none.
	 */
	private static Element firstElement(Node node)
	{
		while (node != null && !(node instanceof Element))
		{
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	public String getPropertyTypeJava()
	{
		if (log.isEntryExitEnabled()) log.entering(ActionOperands.class.getName(), "getPropertyTypeJava");
		String propertyTypeJava = null;
		// first operand with a non-empty type wins; otherwise null
		for (Iterator iter = getOperands().iterator(); iter.hasNext();)
		{
			IExpression op = (IExpression) iter.next();
			String type = op.getPropertyTypeJava();
			// For operand types null, "" and java.lang.Integer, the loop returns
			// java.lang.Integer.
			if (type != null && !"".equals(type))
			{
				propertyTypeJava = type;
				break;
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(ActionOperands.class.getName(), "getPropertyTypeJava", propertyTypeJava);
		return propertyTypeJava;
	}


	public boolean hasData()
	{
		if (log.isEntryExitEnabled()) log.entering(ActionOperands.class.getName(), "hasData");
		List operandsArtifactList = getOperands();
		// Only the first operand is consulted, so a first operand without data gives false even
		// when later ones have data; that operand must be a RuleArtifact.
		boolean hasData = ( !operandsArtifactList.isEmpty() && ((RuleArtifact) operandsArtifactList.get(0)).hasData());
		if (log.isEntryExitEnabled()) log.exiting(ActionOperands.class.getName(), "hasData", Boolean.valueOf(hasData));
		return hasData;
	}
}
