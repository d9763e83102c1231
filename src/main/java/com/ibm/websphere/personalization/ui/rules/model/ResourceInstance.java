package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ResourceInstance extends RuleArtifact
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	static Class resourceInstanceClass;
      /**
       * The class reference is looked up on first use and cached in resourceInstanceClass for
       * every later trace call.
       */
      private static final Logger log=LogFactory.getLog(resourceInstanceClass==null
                  ?resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")
                  :resourceInstanceClass);
	private static final String copyright =
	"Licensed Materials - Property of Examplesoft\n\n5724-B88\n\n© Copyright Examplesoft  2001, 2002";

	private Vector keyFields;


	public String getDefaultTagName()
	{
		return ("resourceInstance");
	}

	public void generateContentsToDOM(Element parent)
	{
		if (log.isEntryExitEnabled())
			{ 
				log.entering((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "generateContentsToDOM"); 
			}
		// Key fields are written only when the first one is valid. When it is, every entry is cast
		// to RuleArtifact and emitted as a sibling directly under parent, with no wrapper element.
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
				log.entering((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "initializeFromDOM"); 
			}
				// Rereading replaces any earlier list. Only "keyField" children become entries and
				// other tags are skipped, so an element without any leaves an empty list and
				// isValid false.
				keyFields = new Vector();
				Node child = element.getFirstChild();
				while (child != null)
				{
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
				log.entering((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "hasData"); 
			}
		boolean ret = false;
		// Only the first entry decides. A null or empty list, or one whose first entry is not a
		// KeyField, reports no data.
		if (keyFields != null && !keyFields.isEmpty() && keyFields.elementAt(0) instanceof KeyField)
		{
			ret = ((KeyField)keyFields.elementAt(0)).hasData();
		}
		if (log.isEntryExitEnabled())
			{ 
				log.exiting((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "hasData",new Boolean(ret)); 
			}
		return ret;
	}

	/**
	 * Returns the stored Vector itself, so changes made by the caller alter this instance.
	 */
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
				log.entering((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "isValid"); 
			}
		boolean ret = false;
		// Same first-entry rule as hasData: later key fields are not checked, yet all of them are
		// written once this returns true.
		if (keyFields != null && !keyFields.isEmpty() && keyFields.elementAt(0) instanceof KeyField)
		{
			ret = ((KeyField)keyFields.firstElement()).isValid();
		}
		if (log.isEntryExitEnabled())
			{ 
				log.exiting((resourceInstanceClass==null?(resourceInstanceClass=loadClass("com.ibm.websphere.personalization.ui.rules.model.ResourceInstance")):resourceInstanceClass).getName(), "isValid",new Boolean(ret)); 
			}
		return ret;
	}


	              /**
	               * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can
	               * be called from the static log initializer without a throws clause.
	               */
	              static Class loadClass(String className){
                     try{
                          return Class.forName(className);
                     }
                     catch(java.lang.ClassNotFoundException notfound){
                          throw new java.lang.NoClassDefFoundError(notfound.getMessage());

                     }
               }

}
