/*
 * Changes one component instance on a page, such as its width, skin, parameters, markups or
 * orientation, as a command whose setters only record the requested changes. execute() checks that
 * enough input was set, lets the superclass locate the page and component, and checks permissions.
 * When the user lacks modify rights on the component, it redirects the edit to a shadow, on a new
 * layer if needed. It then applies the recorded changes in a fixed order, stores the instance and
 * fires the modified events. The setters must therefore all be called before execute().
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.themes.SkinDescriptorStub;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ModifyComponentCommand extends AbstractComponentCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	static private final Logger trcLog = LogManager.getLogManager().getLogger(ModifyComponentCommand.class);

	private String iWidth = null;
	private ObjectKey iSkinKey = null;
	private boolean iDeleteSkin = false;
	private boolean iLists = false;
	private ObjectKey iCompositionReferenceObjectKey = null;
	private Set iMarkups = null;
	private Map iParameters = null;
	private Map iRemoveParameters = null;
	private boolean iRemoveAllMarkupFlag = false;
	private Orientation iNewOrientation = null;

	public boolean isReadyToCallExecute()
	{
		boolean superValue = super.isReadyToCallExecute();

		// The command is ready when width, skin or delete-skin is set, as long as skin and
		// delete-skin are not both given. Markups, a composition reference or an orientation each
		// make it ready on their own. For example, a skin key with iDeleteSkin true fails unless
		// one of those three is also set.
		boolean thisClassValue = (((iSkinKey == null || !iDeleteSkin) && (iWidth != null || iSkinKey != null || iDeleteSkin)) || iMarkups != null || iCompositionReferenceObjectKey != null || iNewOrientation != null) ? true : false;

		return (superValue && thisClassValue);
	}

	public void reset()
	{
		super.reset();
	}

	public void setWidth(String aWidth)
	{
		iWidth = aWidth;
	}

	public void setRemoveTheme(boolean aFlag)
	{
		// Intentionally ignored.
	}

	public void setRemoveSkin(boolean aFlag)
	{
		iDeleteSkin = aFlag;
	}

	public void setTheme(ObjectKey aTheme)
	{
		// Intentionally ignored.
	}

	public void setTheme(ThemeDescriptorStub aStub)
	{
		// Intentionally ignored.
	}

	public void setSkin(ObjectKey aSkin)
	{
		iSkinKey = aSkin;
	}

	/**
	 * A null stub leaves any skin key set earlier in place.
	 */
	public void setSkin(SkinDescriptorStub aStub)
	{
		if (aStub != null)
		{
			iSkinKey = aStub.getObjectKey();
		}
	}

	public void setParameter(String aName, String aValue)
	{
        if (iParameters == null)
        {
            iParameters = new HashMap();
        }
        // Calls accumulate, so a later value for the same name replaces the earlier one.
        iParameters.put(aName, aValue);

        iLists = true;
	}

	public void setParameters(Map aParameters)
	{
	    if (iParameters == null)
	    {
	        iParameters = new HashMap();
	    }
	    iParameters.putAll(aParameters);
		iLists = true;
	}

	public void removeParameter(String aName, String aValue)
    {
	    if (iRemoveParameters == null)
	    {
	        iRemoveParameters = new HashMap();
	    }
	    // Only the name is used when the removal is applied in execute(); the value is kept but
	    // never read there.
	    iRemoveParameters.put(aName, aValue);

        iLists = true;
    }

	public void removeParameters(Map aParameters)
    {
	    if (iRemoveParameters == null)
	    {
	        iRemoveParameters = new HashMap();
	    }
	    iRemoveParameters.putAll(aParameters);
	    
        iLists = true;
    }

    public void setExternalURL(String aExternalURL)
	{
		// Both external URL setters always throw, so any caller that uses them fails at once.
		throw new IllegalArgumentException("This method is no more supported in WPS 5.");
	}

	public void setExternalURL(String aMarkup, String anExternalURL)
	{
		throw new IllegalArgumentException("This method is no more supported in WPS 5.");
	}

    public void setCompositionReferenceObjectKey(ObjectKey aCompositionReferenceObjectKey)
	{
		iCompositionReferenceObjectKey = aCompositionReferenceObjectKey;
	}

	public void setAliases(Set aAliases)
	{
		// Intentionally ignored.
	}

	public void setMarkups(Set aMarkups)
	{
		// Passing a set replaces the component's whole markup list in execute(), even when the set
		// is empty.
		iMarkups = aMarkups;
        iRemoveAllMarkupFlag = true;
	}

	public void setOrientation(Orientation aNewOrientation)
	{
		iNewOrientation = aNewOrientation;
	}

	public void execute() throws CommandException
	{
	    if(trcLog.isLogging(111))
	    	trcLog.entry(111, "execute");
	    
	    // The dump is built only when level 111 tracing is on, so the string work costs nothing
	    // otherwise.
	    if(trcLog.isLogging(111))
	    	traceCommandUsage(
	    			new StringBuffer()
			        	.append("width: '").append(iWidth).append("';")
			        	.append("; skinKey: '").append(ObjectIDUtils.dump(iSkinKey)).append("'")
			            .append("; deleteSkin: '").append(iDeleteSkin).append("'")
			            .append("; iMarkups: '").append(iMarkups).append("'")
			            .append("; iNewOrientation: '").append(iNewOrientation).append("'")
			            .append("; iParameters: '").append(iParameters).append("'")
			            .append("; iRemoveParameters: '").append(iRemoveParameters).append("'")
				        .append("; iCompositionReferenceObjectKey: '").append(ObjectIDUtils.dump(iCompositionReferenceObjectKey)).append("';").toString()
	    		);

		// This check throws before the superclass runs, so an unready command never looks up or
		// touches the page.
		if (!isReadyToCallExecute())
		{
            throwMissingParameterException(
            		CommandMessages.MISSING_INPUT_PARAMETER_1,
            		new Object[]
            		{
            			"ModifyComponentCommand.execute"
            		}
            );
		}

		super.execute();

		// AbstractComponentCommand.execute has found the page and the component on it.
		ComponentInstance component = iComponentInstance;
		// This ACID is the one checked for personalize and modify rights below, and compared to
		// the page ID to decide on a shadow.
		ObjectID acid = getACID(component);

		// The user needs personalize or modify permission on the component.
		if (!hasPersonalizePermission(acid) && !hasModifyPermission(acid))
		{
            throwMissingAccessRightsException(
                FrameworkCommandMessages.SWCNACC_4,
                new Object[]
                {
                    "ModifyComponentCommand.execute",
                    ((Principal) getUser()).getId(),
                    "EDITOR/PRIVILIGEDUSER",
                    ObjectIDUtils.dump(iComponentKey)
                }
            );
		}

		// Without the right to modify the instance root, the component's parent must be modifiable.
		if (!hasModifyPermission(getInstanceRootACID(component)) && component.getParentObjectID() != null
				&& !isComponentModifiable(component.getParentObjectID()))
		{
			throwMissingAccessRightsException(
					FrameworkCommandMessages.ISPERM_3,
					new Object[]
					{
					"ModifyComponentCommand.execute",
					((Principal) getUser()).getId(),
					ObjectIDUtils.dump(component.getObjectID())
					}
			);
		}

		// Without modify permission the change goes to a shadow on a new layer of the page; a
		// component of another composition always gets a shadow.
		if (!hasModifyPermission(acid))
		{
			// Here the user has only personalize rights, so the edit goes to a new layer and a
			// shadow rather than to the shared instance.
			createLayer();
			createShadow();
		}
		else if (!iPageInstance.getObjectID().equals(acid))
		{
			createShadow();
		}
		// The field is read again so that every later change goes to the instance left by
		// createLayer/createShadow rather than to the original.
		component = iComponentInstance;

		if (iWidth != null)
		{
			// The width syntax is validated only here, after any layer or shadow has been created.
			if (!checkComponentWidthSyntax(iWidth))
			{
				throwParameterException(
						FrameworkCommandMessages.CPINVVAL_3,
					new Object[]
					{
						"ModifyComponentCommand.execute",
						"WIDTH",
						iWidth
					}
				);
			}
			component.setWidth(iWidth);
		}

		if (iSkinKey != null)
		{
			// An unknown skin key is rejected with the key dumped into the message.
			SkinDescriptor skinDesc = SkinRegistry.getEntry(iSkinKey);
			if (skinDesc == null)
			{
				throwParameterException(
						FrameworkCommandMessages.CPINVVAL_3,
					new Object[]
					{
						"ModifyComponentCommand.execute",
						"SKIN",
						ObjectIDUtils.dump(iSkinKey)
					}
				);
			}
			component.setSkin(skinDesc);
		}

		if (iParameters != null)
		{
		    Iterator keys = iParameters.keySet().iterator();
		    while (keys.hasNext())
		    {
		        String key = (String) keys.next();
		        component.setParameter(key, (String) iParameters.get(key));
		    }
		}

		// Removals run after additions, so a name passed both to setParameter and removeParameter
		// ends up removed.
		if (iRemoveParameters != null)
		{
		    Iterator keys = iRemoveParameters.keySet().iterator();
		    while (keys.hasNext())
		    {
		        String key = (String) keys.next();
		        component.removeParameter(key);
		    }
		}
		
		// Clearing the skin comes after setting it. When both are given together with markups, for
		// example, the component ends with no skin.
		if (iDeleteSkin)
		{
			component.setSkin(null);
		}

		if (iMarkups != null)
		{
            // The existing list is replaced, and an empty set leaves no markups (the data store
            // keeps no "all markups allowed" flag of a component).
            component.removeMarkups();

            Iterator iter = iMarkups.iterator();
            while (iter.hasNext())
            {
                component.addMarkup((String) iter.next());
            }
		}

		// Orientation only applies to containers
		if (iNewOrientation != null)
		{
			if (!"Control".equals(component.getComponentDescriptor()))
			{
				// HORIZONTAL maps to 'H'; any other non-null orientation maps to 'V'.
				component.setOrientation(iNewOrientation == Orientation.HORIZONTAL ? new Character('H') : new Character('V'));
			}
		}

		// The instance is stored before the modified event fires. Any failure here is reported as
		// a backend error.
		try
		{
		    component.store();
            // The listener and page events fire only after store() returns. If store() throws, no
            // event fires and the exception is wrapped in a backend error.
            listener.modified(getUser(), component.getObjectID());
            triggerPageModified();
		}
		catch (Exception exc)
		{
			throwCommandFailedException(
					FrameworkCommandMessages.BACKEND_1,
					new Object[]
					{
						"ModifyComponentCommand.execute"
					},
					exc
            );
		}

		// A status of 1 is set only when every step above has finished without throwing.
		commandStatus = 1;

		if(trcLog.isLogging(111))
			trcLog.exit(111, "execute");
	}

    /**
     * Moves aObject out of aSet2, if present, and into aSet1, so the object ends up in only the
     * first set.
     */
    private static void setAliasList(Set aSet1, Set aSet2, Object aObject)
    {
        if (aSet2.contains(aObject))
        {
            aSet2.remove(aObject);
        }
        aSet1.add(aObject);
    }

    /**
     * Works like the set version for maps: any entry for aKey is dropped from aMap2, and aKey with
     * aValue is put into aMap1.
     */
    private static void setAliasList(Map aMap1, Map aMap2, Object aKey, Object aValue)
    {
        if (aMap2.containsKey(aKey))
        {
            aMap2.remove(aKey);
        }
        aMap1.put(aKey, aValue);
    }
    
    public void setTheme(Theme aTheme)
    {
    	// Intentionally ignored.
    }

    public void setSkin(Skin aSkin)
    {
    	if (aSkin != null)
    	{
    		// The ObjectKey is derived from the skin's object ID, so this ends in the same field
    		// as the other skin setters. A null skin leaves it unchanged.
    		iSkinKey = ObjectKey.getObjectKey(aSkin.getObjectID());
    	}
    }
    
    public void setCompositionReference(CompositionNode aCompositionReference)
    {
    	// Unlike the skin setters, there is no null check here, so a null reference throws a
    	// NullPointerException when getObjectID is called.
    	iCompositionReferenceObjectKey = ObjectKey.getObjectKey(aCompositionReference.getObjectID());
    }

}
