package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.LayoutContainer;
import com.ibm.wps.composition.elements.UnlayeredContainer;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** adds a new component to the composition identified by the given 
  * <code>ObjectKey</code><p>
  * The optional parent is interpreted as follows:<br>
  * If the parent is set, it must point to a <code>Container</code> object
  * which must already be contained within the target composition. If
  * unset, the <code>AddComponentCommand</code> will append the new
  * <code>Component</code> to the aggregation root of the target composition.<p>
  * The type of the new <code>Component</code> is given by setComponentType.
  * Apart from the mandatory target objectKey and the component type, the
  * AddComponentCommand accepts the following parameters:<br>
  * <ul>
  *   <li>parentKey: the objectKey of the Container which will actually
  *   <b>own</b> the new component. If unset, the new component will be
  *   appended to the aggregation root.</li>
  *   <li>parameters: name/value pairs for the new component.</li>
  *   <li>width: the initial width of the new component.</li>
  *   <li>orientation: HORIZONTAL or VERTICAL.</li>
  *   <li>uniqueName: a unique name for the new component.</li>
  *   <li>markups: the markups assigned to the new component.</li>
  *   <li>composition reference: only applied if the new component is a
  *   layered container.</li>
  * </ul>
  * If the parent component does not exist within the target composition or
  * the user does not have the necessary access rights to execute this
  * command, a <code>CommandException</code> is thrown.
  */
public class AddComponentCommand extends AbstractCompositionCommand implements ComponentCreationCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) "
			+ "Copyright Acme 2001, 2003 - All Rights reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme.";

	/**
	 * horizontal orientation (used by setOrientation)
	 */
	public static final int HORIZONTAL = 1;
	/**
	 * vertical orientation (used by setOrientation)
	 */
	public static final int VERTICAL = 2;

	/**
	 * The Container node type is used
	 */
	public static final String CLASS_CONTAINER_NODE =
		"com.ibm.portal.content.ContainerCompositionNode";

	/**
	 * This corresponds to the unlayered container type
	 */
	public static final String CLASS_CONTAINER_DESCRIPTOR =
		"com.ibm.wps.composition.elements.UnlayeredContainer";

	/**
	 * The Control node type is used
	 */
	public static final String CLASS_CONTROL_NODE =
		"com.ibm.portal.content.ControlCompositionNode";

	/**
	 * This corresponds to the control container type
	 */
	public static final String CLASS_CONTROL_DESCRIPTOR =
		"com.ibm.wps.composition.elements.Control";

	/**
	 * The Navigation node type is used
	 */
	public static final String CLASS_NAVIGATION_NODE =
		"com.ibm.portal.navigation.NavigationNode";

	/**
	 * This corresponds to the layered container type
	 */
	public static final String CLASS_NAVIGATION_DESCRIPTOR =
		"com.ibm.wps.composition.elements.LayeredContainer";

	public static final String CLASS_IMPL_NAVIGATION_DESCRIPTOR =
		"com.ibm.wps.composition.elements.ImpliedLayeredContainer";

	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(AddComponentCommand.class);

	private ObjectKey iParentKey = null;
	private ComponentCreationCommand iParentCommand = null;
	private Class iComponentType = null;

	private String iWidth = null;
	private Integer iOrientation = null;

	private ObjectKey iNewComponentKey = null;

	protected Map iParameters = null;

	private boolean isLCImplied = false;

	private String iUniqueName = null;

	private ObjectKey iCompositionReferenceObjectKey = null;

	private Set iMarkups = null;

	private boolean iRemoveAllMarkupFlag = false;

	private ObjectID iNewObjectID;

	/**
	 * This method will assign a unique name to the new <code>Component</code>
	 * instance.
	 */
	public void setUniqueName(String aName)
	{
		iUniqueName = aName;
	}

	/**
	 * This method returns true, if it was set with all necessary parameters to
	 * be run and false otherwise.
	 */
	public boolean isReadyToCallExecute()
	{
		// Beyond the superclass requirements only the component type is mandatory. The parent is
		// optional and defaults to the aggregation root.
		boolean superValue = super.isReadyToCallExecute();
		boolean thisClassValue = iComponentType != null;

		return superValue && thisClassValue;
	}

	/**
	 * This getter method will return the objectKey of the container to which this command should add the new component.
	 */
	public ObjectKey getParentComponent()
	{
		return iParentKey;
	}

	/**
	 * This setter method will assign the container, to which this command should add the new component.
	 */
	public void setParentComponent(ObjectKey aKey)
	{
		iParentKey = aKey;
	}

	/**
	 * Takes precedence over a directly set key once execute runs.
	 */
	public void setParentComponent(ComponentCreationCommand aCommand)
	{
		iParentCommand = aCommand;
	}

	/**
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setComponentDescriptor(ObjectKey aKey)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand Parameter ComponentDescriptor not allowed anymore.");
	}

	/**
	 * This setter method will assign a single parameter (name/value pair) for the new component. <br>
	 * <b>warning:</b> Any parameter assigned using this method will override
	 * a parameter of the same name from preceding calls to setParameter or setParameters.
	 */
	public void setParameter(String aName, String aValue)
	{
		if (iParameters == null)
		{
			iParameters = new HashMap();
		}
		iParameters.put(aName, aValue);
	}

	/**
	 * This setter method will assign a list of parameters (name/value pairs) for the new component. <br>
	 * <b>warning:</b> Any parameters assigned using this method will override
	 * parameters of the same name from preceding calls to setParameter or setParameters.
	 */
	public void setParameters(Map aParameters)
	{
		if (iParameters == null)
		{
			iParameters = new HashMap();
		}
		// Merges into the existing map, and later values win for equal names. A null map makes
		// HashMap.putAll throw a NullPointerException.
		iParameters.putAll(aParameters);
	}

	/**
	 * This setter method will assign the width of the new component.
	 */
	public void setWidth(String aWidth)
	{
		iWidth = aWidth;
	}

	/**
	 * This setter method will assign the orientation of the new component within the container to which it will be added. See also HORIZONTAL and VERTICAL.
	 */
	public void setOrientation(int aOrientation)
	{
		// Not validated here. An unsupported value fails only in execute.
		iOrientation = new Integer(aOrientation);
	}

	/**
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setExternalURL(String aExternalURL)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand External URLs cannot be assigned with components");
	}

	/**
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setExternalURL(String aMarkup, String aExternalURL)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand External URLs cannot be assigned with components");
	}

	/**
	 * This setter method will assign the composition reference of the new component.
	 */
	public void setCompositionReferenceObjectKey(ObjectKey aCompositionReferenceObjectKey)
	{
		iCompositionReferenceObjectKey = aCompositionReferenceObjectKey;
	}

	/**
	* This setter method will assign the composition reference of the new component.
	*/
	public void setContentNodeReference(ContentNode aContentNode)
	{
		// This setter and the two others for the composition reference write the same field, so
		// the last call wins.
		iCompositionReferenceObjectKey = ObjectKey.getObjectKey(aContentNode.getObjectID());
	}

	/**
	* This setter method will assign the composition reference of the new component.
	*/
	public void setContentNodeReferenceKey(ObjectKey aContentNodeKey)
	{
		iCompositionReferenceObjectKey = aContentNodeKey;
	}

	/**
	 * This setter method will assign a set of markups to the new component.
	 */
	public void setMarkups(Set aMarkups)
	{
		iMarkups = aMarkups;
	}

	/**
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setAliases(Set aAliases)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand Parameter aAliases not allowed anymore.");
	}

	/**
	 * This method resets the command. It clears the created key and calls reset of the superclass.
	 */
	public void reset()
	{
		// Only the result is cleared. All input parameters stay set, so the command can be
		// executed again with the same input.
		iNewComponentKey = null;
		super.reset();
	}

	/**
	 * This method returns the ObjectID of the created Component.
	 */
	public ObjectID getComponentID()
	{
		return iNewComponentKey;
	}

	/**
	 * In this method the logic of the command is implemented. It will add a new component to a given composition at the
	 * given container
	 */
	public void execute() throws CommandException
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "AddComponentCommand.execute");
		}

		// Traced before the readiness check, so incomplete commands are logged too.
		super.traceCommandUsage(
			"ParentKey: '" + ObjectIDUtils.dump(getParentComponent())
				+ "'; ComponentType: '" + (iComponentType == null ? "null" : iComponentType.getName())
				+ "'; Parameters: '" + iParameters
				+ "'; Width: '" + iWidth
				+ "'; UniqueName: '" + iUniqueName
				+ "'; Orientation: '" + iOrientation
				+ "'; CompositionReference: '" + ObjectIDUtils.dump(iCompositionReferenceObjectKey)
				+ "'; Markups: '" + iMarkups
				+ "';");

		if (!isReadyToCallExecute())
		{
			throwMissingParameterException(
				CommandMessages.MISSING_INPUT_PARAMETER_1,
				new Object[] { "AddComponentCommand.execute" });
		}

		super.execute();

		// A chained parent command's key is read only now, so that command must have executed
		// first. Its key replaces any parent key set directly, and if it is null the component
		// goes to the aggregation root.
		if (iParentCommand != null)
		{
			setParentComponent(ObjectKey.getObjectKey(iParentCommand.getComponentID()));
		}

		String descriptor = resolveClassName(iComponentType);
		// The built layout holds containers and controls only: navigation nodes (layered
		// containers) are the content model's pages.
		if (descriptor == null)
		{
			throwParameterException(
				FrameworkCommandMessages.NOLCE_1,
				new Object[] { "AddComponentCommand.execute" });
		}

		ComponentInstance parent = null;
		if (getParentComponent() != null)
		{
			parent = findComponentInstance(iCompositionKey, getParentComponent().getObjectID());
			if (parent == null)
			{
				throwCommandFailedException(
					FrameworkCommandMessages.NOCOMP_3,
					new Object[] {
						"AddComponentCommand.execute",
						ObjectIDUtils.dump(getParentComponent()),
						ObjectIDUtils.dump(iPageInstance.getObjectID())});
			}
			// only containers take children
			if ("Control".equals(parent.getComponentDescriptor()))
			{
				throwCommandFailedException(
					FrameworkCommandMessages.CPADD_2,
					new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(parent.getObjectID()) });
			}
			if (!hasModifyPermission(getACID(parent)) && !hasPersonalizePermission(getACID(parent)))
			{
				throwMissingAccessRightsException(
					FrameworkCommandMessages.ISUSER_2,
					new Object[] { "AddComponentCommand.execute", getUser().getID() });
			}
			if (!hasModifyPermission(getInstanceRootACID(parent)) && !isComponentModifiable(parent.getObjectID()))
			{
				throwMissingAccessRightsException(
					FrameworkCommandMessages.ISEUSER_2,
					new Object[] { "AddComponentCommand.execute", getUser().getID() });
			}
			// Without the right to modify the container, the component goes to a layer of the page.
			if (!hasModifyPermission(getACID(parent)))
			{
				createLayer();
				parent = findComponentInstance(iPageInstance, parent.getObjectID());
			}
			// A container holds either containers or controls.
			boolean newIsControl = "Control".equals(descriptor);
			for (Iterator children = getChildren(parent).iterator(); children.hasNext();)
			{
				if (newIsControl != "Control".equals(((ComponentInstance) children.next()).getComponentDescriptor()))
				{
					throwParameterException(
						FrameworkCommandMessages.CPNOMX_2,
						new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(getParentComponent())});
				}
			}
		}
		else if (!hasModifyPermission(getACID(iPageInstance)))
		{
			throwMissingAccessRightsException(
				FrameworkCommandMessages.CPNOAGGR_2,
				new Object[] { "AddComponentCommand.execute", getUser().getID() });
		}
		ComponentInstance newComponent = createNewComponent(descriptor, parent);

		if (iWidth != null)
		{
			if (!checkComponentWidthSyntax(iWidth))
			{
				throwParameterException(
					FrameworkCommandMessages.CPINVVAL_3,
					new Object[] { "AddComponentCommand.execute", "WIDTH", iWidth });
			}
			newComponent.setWidth(iWidth);
		}

		if (iParameters != null)
		{
			if (!checkMapContainsStrings(iParameters))
			{
				throwParameterException(
					FrameworkCommandMessages.CPSTRINGS_1,
					new Object[] { "AddComponentCommand.execute" });
			}
			Iterator keys = iParameters.keySet().iterator();
			while (keys.hasNext())
			{
				String key = (String) keys.next();
				newComponent.setParameter(key, (String) iParameters.get(key));
			}
		}

		if (iOrientation != null)
		{
			switch (iOrientation.intValue())
			{
				case HORIZONTAL :
					newComponent.setOrientation(new Character('H'));
					break;
				case VERTICAL :
					newComponent.setOrientation(new Character('V'));
					break;
				default :
					removeInstanceOnError(newComponent);
					throwParameterException(
						FrameworkCommandMessages.CPINVVAL_3,
						new Object[] { "AddComponentCommand.execute", "ORIENTATION", iOrientation });
					break;
			}
		}

		if (iNewObjectID != null)
		{
			newComponent.setObjectID(iNewObjectID);
		}

		if (iMarkups != null)
		{
			Iterator iter = iMarkups.iterator();
			while (iter.hasNext())
			{
				newComponent.addMarkup((String) iter.next());
			}
		}

		try
		{
			newComponent.store();
			ComponentAdministrationEventListener trigger =
				(ComponentAdministrationEventListener) EventBroker.getTrigger(ComponentAdministrationEventListener.class);
			trigger.created(getUser(), newComponent.getObjectID(), getParentComponent());
		}
		catch (Exception exc)
		{
			removeInstanceOnError(newComponent);
			throwCommandFailedException(
				FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddComponentCommand.execute" },
				exc);
		}
		iNewComponentKey = ObjectKey.getObjectKey(newComponent.getObjectID());
		commandStatus = 1;
		triggerPageModified();

		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, "execute");
		}
	}

	/**
	 * Creates a new component instance of the descriptor on the page, under the parent (none for
	 * a root), ordered after its siblings. listener.created() will be called for this new instance.
	 * 
	 * @param aDescriptor String The component descriptor of the new component.
	 * @param aParent ComponentInstance The container of the new component, or null.
	 * @return ComponentInstance The new component.
	 * @throws CommandException if the component could not be created.
	 */
	private ComponentInstance createNewComponent(String aDescriptor, ComponentInstance aParent)
		throws CommandException
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "createNewComponent", new Object[] { aDescriptor, aParent });
		}
		ComponentInstance inst = null;
		try
		{
			inst = aParent == null
				? getComponentInstanceHome().create(iPageInstance, aDescriptor)
				: getComponentInstanceHome().create(iPageInstance, aDescriptor, aParent);
			if (aParent != null)
			{
				inst.setOrdinal(calculateOrdinal(aParent, iPageInstance));
			}
			inst.store();
			if (iUniqueName != null)
			{
				IdentificationMgr.getIdentification().setUniqueName(inst.getObjectID(),iUniqueName);		
			}
			listener.created(getUser(), inst.getObjectID());
		}
		catch (DuplicateNameException e)
		{
			removeInstanceOnError(inst);
			throwParameterException(
				CommandMessages.UNIQUENAME_ALREADY_EXISTS_2,
				new Object[] { "AddComponentCommand.createNewComponent", iUniqueName },
				e);
		}
		catch (CommandException e)
		{
			throw e;
		}
		catch (Exception ex)
		{
			if (trcLog.isLogging(111))
			{
				trcLog.text(
					111,
					"AddComponentCommand.createNewComponent",
					"Could not create new instance. ",
					ex);
			}
			throwCommandFailedException(
				FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddComponentCommand.createNewComponent" });
		}
		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, "createNewComponent", inst);
		}
		return inst;
	}

	/**
	 * The component descriptor of a type: the data store names a component by the short name of
	 * its composition element class, the element that is or implements the type.
	 */
	private String resolveClassName(Class aClass)
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "resolveClassName", new Object[] { aClass });
		}

		String className = null;

		// Node interface names map to the implementation class names of the composition
		// elements. Any other type is looked up by its own class name.
		if (aClass.getName().equals(CLASS_CONTAINER_NODE))
		{
			className = CLASS_CONTAINER_DESCRIPTOR; // "com.ibm.wps.composition.elements.UnlayeredContainer"
		}
		else if (aClass.getName().equals(CLASS_CONTROL_NODE))
		{
			className = CLASS_CONTROL_DESCRIPTOR; // "com.ibm.wps.composition.elements.Control";
		}
		else
		{
			className = aClass.getName();
		}

		// The first element with a matching class name, or implementing the type, wins. The method
		// returns null when nothing matches.
		Class[] elements = { UnlayeredContainer.class, Control.class, LayoutContainer.class };
		for (int i = 0; i < elements.length; i++)
		{
			if (elements[i].getName().equals(className) || aClass.isAssignableFrom(elements[i]))
			{
				if (trcLog.isLogging(111))
				{
					trcLog.exit(111, "resolveClassName", elements[i]);
				}
				return elements[i].getSimpleName();
			}
		}

		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, "resolveClassName");
		}

		return null;
	}

	/**
	 * Removes the instance <code>aInstance</code> in case of an error.
	 */
	private void removeInstanceOnError(ComponentInstance aInstance)
	{

		try
		{
			// A failing delete is only logged at level 100, so the caller still throws the
			// original failure.
			aInstance.delete();
		}
		catch (Exception exc)
		{
			trcLog.text(
				100,
				"removeInstanceOnError",
				"fallback failed - could not delete instance: ",
				exc);
		}
	}

	/**
	 * This setter method will assign the container, to which this command should add the new component.
	 */
	public void setParentComponent(CompositionNode parent)
	{
		setParentComponent(ObjectKey.getObjectKey(parent.getObjectID()));
	}

	/**
	 * This setter method will assign the container, to which this command should add the new component.
	 */
	public void setParentComponent(IdentifiableNavigationNode parent)
	{
		setParentComponent(ObjectKey.getObjectKey(parent.getObjectID()));
	}

	/**
	 * This setter method will assign the type of the new component
	 * @param type component type
	 */
	public void setComponentType(Class type)
	{
		iComponentType = type;
	}

	/**
	 * This internal method marks a new layered container as implied
	 * @param isImplied true if the layered container is implied
	 */
	protected void setLCImplied(boolean isImplied)
	{
		// Also suppresses creation of the protected resource for the new layered container in
		// execute.
		isLCImplied = isImplied;
	}

	/**
	 * This getter method returns the ObjectKey of the created component
	 * @return ObjectKey of the created component
	 */
	public ObjectKey getResult()
	{
		return iNewComponentKey;
	}

	/**
	 * Sets the ObjectID of a new node.
	 */
	public void setObjectID(ObjectID oid)
	{
		this.iNewObjectID = oid;
	}
}
