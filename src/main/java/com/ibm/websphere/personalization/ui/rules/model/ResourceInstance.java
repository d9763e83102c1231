/*
 * Models a resource instance as a list of key fields that is read from and written to a DOM tree.
 * initializeFromDOM rebuilds the list from the element's child elements tagged "keyField".
 * generateContentsToDOM writes each entry back under the parent, but only when isValid passes.
 * Both validity and data presence are decided by the first entry alone, which must be a KeyField.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ResourceInstance extends RuleArtifact
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
      private static final Logger log=LogFactory.getLog(ResourceInstance.class);
	private static final String copyright =
	"Licensed Materials - Property of Examplesoft\n\n5724-B88\n\n© Copyright Examplesoft  2001, 2002";

	/**
	 * Holds the key field artifacts in document order. It is null until initializeFromDOM or
	 * setKeyFields runs, and setKeyFields stores the caller's Vector itself, so later changes the
	 * caller makes to that Vector show here.
	 */
	private Vector keyFields;


	public String getDefaultTagName()
	{
		return ("resourceInstance");
	}

	public void generateContentsToDOM(Element parent)
	{
		if (log.isEntryExitEnabled())
			{ 
				log.entering(ResourceInstance.class.getName(), "generateContentsToDOM"); 
			}
		// isValid looks only at the first key field, so when it passes every entry is written and
		// later entries get no check of their own; when it fails nothing is written at all.
		if (isValid())
		{
			for (int i = 0; i < keyFields.size(); i++)
			{
				RuleArtifact keyField = (RuleArtifact) keyFields.elementAt(i);
				keyField.generateToDOMParent(parent);
			}
		}
	}

	public void initializeFromDOM(Element element)
	{
		if (log.isEntryExitEnabled())
			{ 
				log.entering(ResourceInstance.class.getName(), "initializeFromDOM"); 
			}
				// A fresh list replaces any earlier one, so a second call does not merge results.
				// An element with no keyField children yields an empty list, which makes both
				// isValid and hasData return false.
				keyFields = new Vector();
				Node child = element.getFirstChild();
				while (child != null)
				{
					// Only direct children are scanned; text nodes, comments and elements with
					// other tag names are skipped.
					if (child instanceof Element && ((Element)child).getTagName().equals( "keyField"))
					{
						KeyField keyField = new KeyField();
						keyField.initializeFromDOM((Element)child);
						keyFields.add(keyField);
					}
					child = child.getNextSibling();
				}
	}


	public boolean hasData()
	{
		if (log.isEntryExitEnabled())
			{ 
				log.entering(ResourceInstance.class.getName(), "hasData"); 
			}
		boolean ret = false;
		// An unset list, an empty list and a first entry of another type all give false; entries
		// after the first are never consulted.
		if (keyFields != null && !keyFields.isEmpty() && keyFields.elementAt(0) instanceof KeyField)
		{
			ret = ((KeyField)keyFields.elementAt(0)).hasData();
		}
		if (log.isEntryExitEnabled())
			{ 
				log.exiting(ResourceInstance.class.getName(), "hasData",new Boolean(ret)); 
			}
		return ret;
	}

	public Vector getKeyFields()
	{
		return keyFields;
	}

	public void setKeyFields(Vector vector)
	{
		keyFields = vector;
	}
	
	public boolean isValid() {
		if (log.isEntryExitEnabled())
			{ 
				log.entering(ResourceInstance.class.getName(), "isValid"); 
			}
		boolean ret = false;
		if (keyFields != null && !keyFields.isEmpty() && keyFields.elementAt(0) instanceof KeyField)
		{
			ret = ((KeyField)keyFields.firstElement()).isValid();
		}
		if (log.isEntryExitEnabled())
			{ 
				log.exiting(ResourceInstance.class.getName(), "isValid",new Boolean(ret)); 
			}
		return ret;
	}


}
