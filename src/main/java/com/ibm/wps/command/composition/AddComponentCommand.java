package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.NavigationAdministrationEventListener;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.ComponentRegistry;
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

	public void setParentComponent(ComponentStub aStub)
	{
		// A null stub is ignored and keeps any previously set parent key.
		if (aStub != null)
		{
			setParentComponent(aStub.getObjectKey());
		}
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
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setComponentDescriptor(ComponentDescriptorStub aStub)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand Parameter ComponentDescriptorStub not allowed anymore.");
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
	 * This method is not allowed for AddComponentCommand.
	 */
	public void setCompositionReferenceStub(CompositionStub aCompositionReferenceStub)
	{
		throw new IllegalArgumentException(
			"AddComponentCommand Parameter aCompositionReferenceStub not allowed anymore.");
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
	 * This method returns the ObjectKey of the created Component.
	 */
	public ObjectKey getComponentKey()
	{
		return iNewComponentKey;
	}

	/**
	 * This method will always return null
	 */
	public ComponentStub getComponentStub()
	{
		return null;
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
			setParentComponent(iParentCommand.getComponentKey());
		}

		Component parent = null;
		boolean success = false;
		Component newComponent = null;

		Composition composition = iCompositionMap.get(iCompositionKey);
		if (composition == null)
		{
			throwCommandFailedException(
				FrameworkCommandMessages.CMENTRY_2,
				new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey) });
		}

		// layered containers may only be added to system compositions
		if (iComponentType.equals(LayeredContainer.class)
			&& !composition.getRootComposition().getInstance().isSystem())
		{
			throwParameterException(
				FrameworkCommandMessages.NOLCE_1,
				new Object[] { "AddComponentCommand.execute" });
		}

		if (getParentComponent() != null)
		{
			parent = composition.getComponent(getParentComponent());

			if (parent == null)
			{
				throwCommandFailedException(
					FrameworkCommandMessages.NOCOMP_3,
					new Object[] {
						"AddComponentCommand.execute",
						ObjectIDUtils.dump(getParentComponent()),
						ObjectIDUtils.dump(composition.getInstance().getObjectID())});
			}

			if (!(parent instanceof Container))
			{
				throwCommandFailedException(
					FrameworkCommandMessages.CPADD_2,
					new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(parent.getID()) });
			}

			// the user must be allowed to modify or personalize the parent
			if (!parent.hasModifyPermission() && !parent.hasPersonalizePermission())
			{
				throwMissingAccessRightsException(
					FrameworkCommandMessages.ISUSER_2,
					new Object[] { "AddComponentCommand.execute", getUser().getID() });
			}
			if (!parent.hasInstanceRootModifyPermission() && !parent.getModifiableFlag())
			{
				throwMissingAccessRightsException(
					FrameworkCommandMessages.ISEUSER_2,
					new Object[] { "AddComponentCommand.execute", getUser().getID() });
			}

			// without modify permission on the parent a new layer is needed
			if (!parent.hasModifyPermission())
			{
				if (parent.getComposition().equals(composition))
				{
					composition = createLayer(composition);
				}
				else if (!composition.hasModifyPermission())
				{
					composition = createLayer(composition);
				}
				parent = composition.getComponent(parent.getID());
			}

			// Capacity rule: with maxSize 3 and 3 children, 3 + 1 > 3 rejects the add. With 2
			// children it passes.
			if (((Container) parent).size() + 1 > ((Container) parent).maxSize())
			{
				throwCommandFailedException(
					FrameworkCommandMessages.CPFULL_1,
					new Object[] { "AddComponentCommand.execute" });
			}

			newComponent = createNewComponent(iComponentType, composition);

			// containers and controls must not be mixed within one parent
			if (newComponent instanceof Container)
			{
				if (((Container) parent).hasControlChild())
				{
					throwParameterException(
						FrameworkCommandMessages.CPNOMX_2,
						new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(getParentComponent())});
				}
			}
			else if (newComponent instanceof Control && ((Container) parent).hasContainerChild())
			{
				throwParameterException(
					FrameworkCommandMessages.CPNOMX_2,
					new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(getParentComponent())});
			}

			success = ((Container) parent).add(newComponent);
			// Ownership is recorded on the persistent instance as well. The aggregation-root
			// branch does not set a parent.
			newComponent.getInstance().setParent(parent.getInstance());
		}
		else
		{
			if (!composition.hasModifyPermission())
			{
				if (!composition.hasModifyPermission())
				{
					throwMissingAccessRightsException(
						FrameworkCommandMessages.CPNOAGGR_2,
						new Object[] { "AddComponentCommand.execute", getUser().getID() });
				}
				else
				{
					composition = createLayer(composition);
				}
			}

			// The aggregation root is fetched in the admin context and is expected to be a
			// Container.
			Container root = (Container) composition.getAggregationRoot(AdminContext.getInstance());
			newComponent = createNewComponent(iComponentType, composition);

			success = root.add(newComponent);
		}

		if (iWidth != null)
		{
			if (!checkComponentWidthSyntax(iWidth))
			{
				throwParameterException(
					FrameworkCommandMessages.CPINVVAL_3,
					new Object[] { "AddComponentCommand.execute", "WIDTH", iWidth });
			}

			newComponent.setWidth(iWidth);
			newComponent.getInstance().setWidth(iWidth);
		}

		if (iParameters != null)
		{
			// Every key and value must be a String, because both are cast when copied onto the
			// instance.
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
				newComponent.getInstance().setParameter(key, (String) iParameters.get(key));
			}
		}

		// Orientation is kept twice: as an Orientation on the model and as 'H' or 'V' on the
		// instance. Any value other than HORIZONTAL (1) or VERTICAL (2) is rejected here, not in
		// the setter.
		if (iOrientation != null)
		{
			switch (iOrientation.intValue())
			{
				case HORIZONTAL :
					newComponent.setOrientation(Orientation.HORIZONTAL);
					newComponent.getInstance().setOrientation(new Character('H'));
					break;
				case VERTICAL :
					newComponent.setOrientation(Orientation.VERTICAL);
					newComponent.getInstance().setOrientation(new Character('V'));
					break;
				default :
					throwParameterException(
						FrameworkCommandMessages.CPINVVAL_3,
						new Object[] { "AddComponentCommand.execute", "ORIENTATION", iOrientation });
					break;
			}
		}

		if (iRemoveAllMarkupFlag)
		{
			newComponent.getInstance().setAllMarkupsAllowed(false);
		}

		// The explicit ObjectID is applied before the store and the creation events, which read
		// the instance's ObjectID.
		if (iNewObjectID != null)
		{
			newComponent.getInstance().setObjectID(iNewObjectID);
		}

		if (iMarkups != null)
		{
			ComponentInstance ci = newComponent.getInstance();
			Iterator iter = iMarkups.iterator();
			while (iter.hasNext())
			{
				ci.addMarkup((String) iter.next());
			}
		}

		// A composition reference is only applied to layered containers. For other component types
		// it is silently ignored.
		if (iCompositionReferenceObjectKey != null && newComponent instanceof LayeredContainer)
		{
			((LayeredContainer) newComponent).setCompositionID(iCompositionReferenceObjectKey);
			newComponent.getInstance().setCompositionReference(iCompositionReferenceObjectKey);
		}

		if (success)
		{
			// The ordinal is taken from the model position the component received on add and
			// copied into the instance before storing.
			newComponent.getInstance().setOrdinal(new Integer(newComponent.getOrdinal()));

			composition.addComponent(newComponent);

			try
			{
				newComponent.getInstance().store();

				// Only explicit layered containers get a protected resource. The parent key
				// becomes the access-control parent and is null when the component went to the
				// aggregation root.
				if (newComponent instanceof LayeredContainer && !isLCImplied)
				{
					CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
					cmd.setUser(getACUser());
					cmd.setOwner(getACUser());
					cmd.setParent(getParentComponent());
					cmd.setResource(newComponent.getACID());
					cmd.execute();
				}

				// Layered containers are announced as navigation nodes, all other components as
				// components.
				if (newComponent instanceof LayeredContainer)
				{
					NavigationAdministrationEventListener trigger =
						(NavigationAdministrationEventListener) EventBroker.getTrigger(NavigationAdministrationEventListener.class);
					trigger.created(getUser(), newComponent.getInstance().getObjectID(), getParentComponent());
				}
				else
				{
					ComponentAdministrationEventListener trigger =
						(ComponentAdministrationEventListener) EventBroker.getTrigger(ComponentAdministrationEventListener.class);
					trigger.created(getUser(), newComponent.getInstance().getObjectID(), getParentComponent());
				}
			}
			catch (Exception exc)
			{
				removeInstanceOnError(newComponent.getInstance());

				throwCommandFailedException(
					FrameworkCommandMessages.BACKEND_1,
					new Object[] { "AddComponentCommand.execute" },
					exc);
			}

			if (trcLog.isLogging(111))
			{
				trcLog.text(
					111,
					"AddComponentCommand.execute",
					"Add to RootContainer completed successfully. New Key is " + ObjectIDUtils.dump(newComponent.getID()));
			}
			// The result key and status 1 are set only on success. A failed run leaves the key
			// null.
			iNewComponentKey = ObjectKey.getObjectKey(newComponent.getID());
			commandStatus = 1;
		}
		else
		{
			// Reached when the container refused the new component.
			removeInstanceOnError(newComponent.getInstance());

			throwCommandFailedException(
				FrameworkCommandMessages.CPNOADD_2,
				new Object[] { "AddComponentCommand.execute", ObjectIDUtils.dump(getParentComponent())});
		}

		if (trcLog.isLogging(111))
		{
			trcLog.exit(111, "execute");
		}
	}

	/**
	 * Creates a new component whose class is resolved from aComponentType.
	 * A new ComponentInstance will be generated and listener.created() will be
	 * called for this new instance.
	 * 
	 * @param aComponentType Class The component type to be instantiated.
	 * @param aComposition Composition Composition where to add the created component.
	 * @return Component The new component.
	 * @throws CommandException if the component could not be created.
	 */
	private Component createNewComponent(Class aComponentType, Composition aComposition)
		throws CommandException
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "createNewComponent", new Object[] {
		aComponentType,
		aComposition });
		}

		// A null descriptor, when no registry entry matches, fails inside the try below and is
		// reported as a backend failure.
		ComponentDescriptor descriptor = resolveClassName(aComponentType);

		Component theComponent = null;

		try
		{
			ComponentInstance inst = new ComponentInstance(aComposition.getInstance(), descriptor);

			//	theComponent is the instance of a Component whose class is given by the descriptor
			theComponent = (Component) (Class.forName(descriptor.getClassName()).newInstance());

			if (trcLog.isLogging(111))
			{
				trcLog.text(
					111,
					"AddComponentCommand.createNewComponent",
					"Created new Component with class " + theComponent.getClass().getName());
			}

			// Stored first because the unique name and the created event both use the instance's
			// ObjectID.
			inst.store();

			// assign the unique name to the new instance, if one was given
			if (iUniqueName != null)
			{
				IdentificationMgr.getIdentification().setUniqueName(inst.getObjectID(),iUniqueName);		
			}

			listener.created(getUser(), inst.getObjectID());

			theComponent.init(inst, descriptor);
			theComponent.setComposition(aComposition);
		}
		catch (DuplicateNameException e)
		{
			theComponent = null;
			throwParameterException(
				CommandMessages.UNIQUENAME_ALREADY_EXISTS_2,
				new Object[] { "AddComponentCommand.createNewComponent", iUniqueName },
				e);
		}
		catch (Exception ex)
		{
			theComponent = null;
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
			trcLog.exit(111, "createNewComponent", theComponent);
		}
		return theComponent;
	}

	private ComponentDescriptor resolveClassName(Class aClass)
	{
		if (trcLog.isLogging(111))
		{
			trcLog.entry(111, "resolveClassName", new Object[] { aClass });
		}

		String className = null;

		// Node interface names map to the implementation class names registered in the
		// ComponentRegistry. Any other type is looked up by its own class name.
		if (aClass.getName().equals(CLASS_CONTAINER_NODE))
		{
			className = CLASS_CONTAINER_DESCRIPTOR; // "com.ibm.wps.composition.elements.UnlayeredContainer"
		}
		else if (aClass.getName().equals(CLASS_CONTROL_NODE))
		{
			className = CLASS_CONTROL_DESCRIPTOR; // "com.ibm.wps.composition.elements.Control";
		}
		else if (aClass.getName().equals(CLASS_NAVIGATION_NODE))
		{
			// The implied flag alone decides between the implied and the explicit layered
			// container.
			if (isLCImplied)
			{
				className = CLASS_IMPL_NAVIGATION_DESCRIPTOR; // "com.ibm.wps.composition.elements.ImpliedLayeredContainer";
			}
			else
			{
				className = CLASS_NAVIGATION_DESCRIPTOR; // "com.ibm.wps.composition.elements.LayeredContainer";
			}
		}
		else
		{
			className = aClass.getName();
		}

		// Linear search, where the first descriptor with a matching class name wins. The method
		// returns null when nothing matches.
		for (Iterator iterator = ComponentRegistry.getEntries(); iterator.hasNext();)
		{
			ComponentDescriptor descriptor = (ComponentDescriptor) iterator.next();
			if (descriptor.getClassName().equals(className))
			{
				if (trcLog.isLogging(111))
				{
					trcLog.exit(111, "resolveClassName", descriptor);
				}
				return descriptor;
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
