package com.ibm.wps.command.composition;

import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.PortletRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AddPortletCommand extends AbstractComponentCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	static Class addPortletCommandClass;
	static Class portletAdminListenerClass;
	static Class pageAdminListenerClass;

	/**
	 * The class fields are still null during static initialization, so the class is loaded here
	 * and cached.
	 */
	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(addPortletCommandClass == null ? addPortletCommandClass = loadClass("com.ibm.wps.command.composition.AddPortletCommand") : addPortletCommandClass);

	private ObjectKey iPortletDescKey = null;
	private ObjectKey iPortletInstKey = null;

	/**
	 * Both event triggers are fetched once per command object, when it is constructed.
	 */
	PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener) EventBroker.getTrigger(
			portletAdminListenerClass == null ? portletAdminListenerClass = loadClass("com.ibm.portal.events.PortletAdministrationEventListener") : portletAdminListenerClass);

	PageAdministrationEventListener pageAdminEventTrigger =
		(PageAdministrationEventListener) EventBroker.getTrigger(
			pageAdminListenerClass == null ? pageAdminListenerClass = loadClass("com.ibm.portal.events.PageAdministrationEventListener") : pageAdminListenerClass);

	/**
	 * This method returns true if this command is ready to be executed. In
	 * this class the following must be specified: componentkey to identify
	 * the component, composition, user. In this class also the portletdescriptorkey.
	 *
	 *@return true if super() is true and if the portlet descriptor key is specified.
	 */
	public boolean isReadyToCallExecute() {
		boolean superValue = super.isReadyToCallExecute();
		boolean thisClassValue = (iPortletDescKey != null);
		return superValue && thisClassValue;
	}

    /**
	 * Resets any values of the command object so that
	 * the command can be used again with other values.
	 */
	public void reset() {
		// Only the result key is cleared. The descriptor key stays set, so the command can be run
		// again for the same descriptor.
		super.reset();
		iPortletInstKey = null;
	}

    /** Sets the object key of a portlet descriptor. This object must exist and
	 * be of type com.ibm.wps.datastore.PortletDescriptor
	 *
	 *@param  aKey  objectkey of the portletdescriptor that is used to create a new portletinstance
	 */
	public void setPortletDescriptorKey(ObjectKey aKey) {
		iPortletDescKey = aKey;
	}

	/**
	 * Returns the object key of the newly created portlet instance.
	 *
	 *@return objectkey of the new portlet instance
	 */
	public ObjectKey getNewPortletInstKey() {
		return iPortletInstKey;
	}

    /** This method creates a new portlet instance and places it
     * into the control of the layout tree
     *
     * @throws CommandException
     **/
    public void execute() throws CommandException {
		boolean createShadow = false;
		boolean createLayer  = false;

		if (trcLog.isLogging(111)) {
			trcLog.entry(111, "AddPortletCommand.execute");
			super.traceCommandUsage("PortletDescKey: '" + ObjectIDUtils.dump(iPortletDescKey) + "'");
		}

		// check all mandatory input values of the command
		if (!isReadyToCallExecute()) {
			// Checked before super.execute() so missing input is reported before any layout
			// lookup.
			throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { "AddPortletCommand.execute" } );
		}

        // get reqired layout object and check control
		super.execute();

		trcLog.isLogging(111);

		// layout must exist
		Composition composition = (Composition) iCompositionMap.get(iCompositionKey);



		if (composition == null) {
			throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[] { "AddPortletCommand.execute", ObjectIDUtils.dump(iCompositionKey) } );
		}

		// component must exist
		Component comp = composition.getComponent(iComponentKey);

		if (comp == null) throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[] {
				"AddPortletCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey) });

		// component must be a control
		if (!(comp instanceof Control))
			throwCommandFailedException(FrameworkCommandMessages.CXNOCTL_2,
				new Object[] { "AddPortletCommand.execute", comp.getClass().getName()});

		// Both permission sets are built from the component's own composition, which may differ
		// from the target composition. The content check uses its access-control ID, the
		// derivation check its plain ID.
		PermissionCollection perColAddPortletToContent = AbstractCustomizerCommand.getAC()
		.getNodePermissionFactory()
		.getModifyNodePermissions(comp.getComposition().getACID(),iPortletDescKey);

		PermissionCollection perColAddPortletToDerivation = AbstractCustomizerCommand.getAC()
		.getNodePermissionFactory()
		.getCreateImplicitlyDerivedNodePermissions(comp.getComposition().getID(),iPortletDescKey);

		// Either permission is enough; the call fails only when both are missing.
		if (!hasPermission(perColAddPortletToContent) && !hasPermission(perColAddPortletToDerivation)) {
			throwMissingAccessRightsException(FrameworkCommandMessages.ISUSER_2,
			new Object[] { "AddPortletCommand.execute", getUser().getID()});
		}

		// Rejected when the component lacks instance-root modify permission and either its parent
		// lacks both that permission and the previous-modifiable flag, or the component itself is
		// flagged deletable. A component with no parent is rejected here only through the
		// deletable flag.
		if (!comp.hasInstanceRootModifyPermission() &&
		      ((comp.getParent() != null &&
		        !comp.getParent().hasInstanceRootModifyPermission() &&
		        !comp.getParent().getPrevModifiableFlag()) || comp.getDeletableFlag())) {
			throwMissingAccessRightsException(FrameworkCommandMessages.ISPERM_3,
			    new Object[] { "AddPortletCommand.execute", getUser().getID(), ObjectIDUtils.dump(comp.getInstance().getObjectID())
			});
		}
		// Without modify permission on the component, a shadow is always needed. A new layer is
		// also needed when the component belongs to this composition, or when it comes from
		// another composition and this one cannot be modified either. With permission, a shadow is
		// needed only when the component comes from another composition.
		if (!comp.hasModifyPermission()) {
			if (comp.getComposition().equals(composition)) {
				createLayer = true;
			} else {
				if (!composition.hasModifyPermission())
					createLayer = true;
			}
			createShadow=true;
		}
		else {
			if (!composition.equals(comp.getComposition())) {
				createShadow=true;
			}
		}

		if (createShadow) {
			if (createLayer) {
				composition = createLayer(composition);
				// The old component reference belongs to the previous composition, so it is looked
				// up again by ID in the new layer before shadowing.
				comp = composition.getComponent(comp.getID());
			}
			createShadow(comp,composition);
		}

		Composition currComposition = composition;
		boolean allowed = false;

		// A composition without a parent accepts any portlet. Otherwise three rules are tried in
		// order: every ancestor allows all portlets, some ancestor links to the descriptor, or the
		// user may instantiate the portlet definition. The walks start at the parent, so this
		// composition's own settings do not count.
		if (composition.getParent() != null) {

			// allowed if all ancestors allow all portlets
			boolean allAllowed = true;
			currComposition = currComposition.getParent();
			while (currComposition != null) {
				if (!currComposition.getInstance().allPortletsAllowed()) {
					allAllowed = false;
					break;
				}
				currComposition = currComposition.getParent();
			}
			allowed = allAllowed;

			if (!allowed) {
				// allowed if an ancestor links to the portlet descriptor
				currComposition = composition.getParent();
				while (currComposition != null) {
					if (existsLink(currComposition.getInstance(), iPortletDescKey)) {
						allowed = true;
						break;
					}
					currComposition = currComposition.getParent();
				}
			}

			if (!allowed) {
				// allowed if user has permission
				PermissionCollection perCol = AbstractCustomizerCommand.getAC()
					.getPortletDefinitionPermissionFactory()
					.getInstantiatePortletDefinitionPermissions(iPortletDescKey);
				if (hasPermission(perCol)) {
					allowed = true;
				}
			}
		}
		else {
			allowed = true; // no parent composition
		}


		if (!allowed) {
			throwMissingAccessRightsException(FrameworkCommandMessages.CXNOAC_1, new Object[] { "AddPortletCommand.execute" });
		}

		PortletRegistry iPortletRegistry	= composition.getPortletRegistry();

		PortletDefinition portletDefinition = null;
		PortletApplicationDefinition applicationDefinition = null;

		// Get portlet Definition
		try {
			portletDefinition = (PortletDefinition) com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescKey);
			applicationDefinition = (PortletApplicationDefinition) portletDefinition.getPortletApplicationDefinition();
		} catch (Exception exc) {
			throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] { "AddPortletCommand.execute" }, exc);
		}

		if (portletDefinition == null) throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2, new Object[] { "AddPortletCommand.execute", ObjectIDUtils.dump(iPortletDescKey) });

		if (applicationDefinition == null) throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2, new Object[] { "AddPortletCommand.execute", ObjectIDUtils.dump(iPortletDescKey) });

		// A portlet from a shared application may appear only once per composition. A second
		// instance of the same definition is rejected.
		if (!checkImplicitApplicationInstance(composition, portletDefinition)) {
			throwSharedApplicationException(FrameworkCommandMessages.CXSHAPP_2,
				new Object[] { "AddPortletCommand.execute", portletDefinition.getId()});
		}

		// Check if there is an equal object, which can be shared
		ApplicationInstance applicationInstance =
			getImplicitSharedApplicationInstance(composition, portletDefinition, applicationDefinition);

		// A new application instance is stored before the portlet instance that refers to it is
		// built and stored.
		if (applicationInstance == null) {
			// store application instance
			try {
				// Create the new ApplicationInstance
				applicationInstance = new ApplicationInstance(ApplicationRegistry.getInstance().getApplicationDescriptor((ObjectID) applicationDefinition.getId()));
				applicationInstance.store();

				if (trcLog.isLogging(111)) {
					trcLog.text(111, "AddPortletCommand.execute", " applicationInstance.store() completed New ID ={0}", new Object[] { ObjectIDUtils.dump(applicationInstance.getObjectID()) });
				}

			} catch (DataBackendException ex) {
				throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "AddPortletCommand.execute" }, ex);
			} catch (Exception ex) {
				throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] { "AddPortletCommand.execute" }, ex);
			}
		} // else implicit Grouping

		// look up the portlet descriptor
		PortletDescriptor _portletDesc = null;

		_portletDesc = (PortletDescriptor) com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDescriptor((ObjectID) portletDefinition.getId());

		// Create the new PortletInstance
		PortletInstance portletInstance = new PortletInstance(_portletDesc, applicationInstance);

		if (trcLog.isLogging(111)) {
			trcLog.text(111, "AddPortletCommand.execute", " Pid of the new portlet is {0}; Layout id is {1}", new Object[] {iPortletDescKey, ObjectIDUtils.dump(iComponentKey)});
		}

		try {
			portletInstance.store();

			if (trcLog.isLogging(111)) {
				trcLog.text(111, "AddPortletCommand.execute", " portletInstance.store() completed New Key ={0}", new Object[] { ObjectIDUtils.dump(portletInstance.getObjectID()) });
			}

		}catch(DataBackendException ex) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.execute" },
				ex);
		} catch (ConcurrentModificationException ex) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.execute" },
				ex);
		}

		PortletHolder holder = new PortletHolder(portletInstance, applicationInstance);
		Control theControl = (Control) comp;


		if (trcLog.isLogging(111)) {
			trcLog.text(111, "AddPortletCommand.execute", "Adding PortletHolder to Control");
		}

		// The holder is set in memory and the control instance is then stored. The modified event
		// fires only after that store returns without an exception.
		theControl.setPortletHolder(holder);
		theControl.getInstance().setPortletInstance(portletInstance);

		try {
			theControl.getInstance().store();
			super.fireModifiedEvent(theControl,composition);
		} catch (DataBackendException ex) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.execute" },
				ex);
		} catch (ConcurrentModificationException ex) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.execute" },
				ex);
		}

		// add the instance to the portlet registry
		try {
			// Order matters: registry window, creation event, then the access-control node. The
			// result key is set before the node is created, so it may be non-null even when a
			// later step fails.
			iPortletRegistry.insertPortletWindow(composition.getID(), (ObjectID) theControl.getID(), portletInstance, applicationInstance);
			ObjectID piid = (ObjectID) portletInstance.getObjectID();

			//Generate event for portlet creation
			iPortletInstKey = ObjectKey.getObjectKey(piid);
			portletAdminEventTrigger.created(getUser(), iPortletInstKey);

			// The new node copies the page's private flag. If the page has no protected resource,
			// the node is created as not private.
			boolean isPagePrivate = false;
			// get the private status of the page
			QueryProtectedResourceCommand queryCmd = new QueryProtectedResourceCommand();
			queryCmd.setResource(composition.getACID());
			queryCmd.setUser(getACUser());
			queryCmd.execute();
			if (queryCmd.exists()) {
				isPagePrivate = queryCmd.isPrivate();
			}

			// create ac-Node for new portlet instance
			CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
			cmd.setUser(getACUser());
			cmd.setOwner(getACUser());
			cmd.setResource(piid);
			// The portlet instance's access-control node is parented to the page's node, with the
			// current user as owner.
			cmd.setParent(composition.getACID());
			cmd.setPrivateFlag(isPagePrivate);
			cmd.execute();


			// Set only after every step of the block has returned without an exception.
			commandStatus = 1;
		}
		catch (Exception e) {
			throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] { "AddPortletCommand.execute" }, e);
		}

		if (trcLog.isLogging(111)) {
			trcLog.exit(111, "execute");
		}

    } // end execute

    /**
     * Linear scan of all links of the page instance. Any lookup failure is reported as a backend
     * error, not as false.
     */
    private boolean existsLink(PageInstance compositionInst, ObjectID portletDescID) throws CommandException {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, "existsLink", new Object[]{ compositionInst, ObjectIDUtils.dump(portletDescID) });
		}

    	try {
    		LinkPageInstanceToPortletDescriptor linkArray[] = LinkPageInstanceToPortletDescriptor.findAllByPageInstance(compositionInst);
    		for (int i = 0; i < linkArray.length; i++) {
    			if (portletDescID.equals(linkArray[i].getPortletDescriptorObjectID())) {
                    if (trcLog.isLogging(111)) {
                        trcLog.exit(111, "existsLink", true);
                    }
    				return true;
    			}
    		}
    	} catch (Exception exc) {
    	  	throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.existsLink" }, exc);
    	}

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "existsLink", false);
        }
		return false;
    } // end existsLink

    /**
     * Returns false only when the definition belongs to a shared application and a window with the
     * same definition ID already exists in the composition's registry. Non-shared portlets always
     * pass.
     */
    private boolean checkImplicitApplicationInstance(Composition composition, PortletDefinition portletDefinition) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, "checkImplicitApplicationInstance", new Object [] {composition, portletDefinition});
		}

        // check whether portlet definition is in a shared application
        if (!ListenerConverter.isSharedApplicationInstance(((ServletDefinition) portletDefinition.getServletDefinition()).getListeners())) {
			if (trcLog.isLogging(111)) {
				trcLog.exit(111, "checkImplicitApplicationInstance", true);
			}
            return true;
        }

        // iterate over all existing portlets of page
        PortletRegistry registry = composition.getPortletRegistry();
		Iterator iterator = registry.getPortletWindows().iterator();
		while (iterator.hasNext()) {
			PortletWindow window = (PortletWindow) iterator.next();

            // check whether there exists the given portlet
            if (portletDefinition.getId().equals(window.getPortletEntity().getPortletDefinition().getId())) {
    			if (trcLog.isLogging(111)) {
    				trcLog.exit(111, "checkImplicitApplicationInstance", false);
    			}
                return false;
            }
        }

		if (trcLog.isLogging(111)) {
			trcLog.exit(111, "checkImplicitApplicationInstance", true);
		}
		return true;
    } // end of checkImplicitApplicationInstance


    /**
     * Returns null for non-shared portlets, and also when no window of a shared portlet from the
     * same application exists. A non-null result is reused instead of creating a new application
     * instance.
     */
    private ApplicationInstance getImplicitSharedApplicationInstance(Composition composition, PortletDefinition portletDefinition, PortletApplicationDefinition applicationDefinition) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, "getImplicitSharedApplicationInstance", new Object [] {composition, portletDefinition, applicationDefinition});
		}

        // first check whether portlet definition is in a shared application
        if (!ListenerConverter.isSharedApplicationInstance(((ServletDefinition) portletDefinition.getServletDefinition()).getListeners())) {
			if (trcLog.isLogging(111)) {
				trcLog.exit(111, "getImplicitSharedApplicationInstance");
			}
            return null;
        }

        // find all portlet definitions in currently installed application that are defined as shared
        Vector sharedPortlets = new Vector();
		// Collects every portlet of the application whose listeners mark it as shared, including
		// the requested one.
		Iterator portletsOfApplication = applicationDefinition.getPortletDefinitionList().iterator();
		while (portletsOfApplication.hasNext()) {
			PortletDefinition _portlet = (PortletDefinition) portletsOfApplication.next();

			if (ListenerConverter.isSharedApplicationInstance(((ServletDefinition) _portlet.getServletDefinition()).getListeners())) {
				sharedPortlets.add(_portlet);
			}
		}

        // for each shared portlet, get all currently existing portlet windows on the page
        // if the portlet definition matches the currently installed portlet, use existing
        // application instance
		PortletRegistry registry = composition.getPortletRegistry();
		List allPortletEntities = registry.getPortletWindows();
        // The first match wins, in the order of the application's portlet list and then of the
        // registry's windows. All matches are expected to carry the same application instance.
        for (int i=0; i < sharedPortlets.size(); i++) {
            PortletDefinition _portlet = (PortletDefinition) sharedPortlets.get(i);

    		Iterator iterator = allPortletEntities.iterator();
    		while (iterator.hasNext()) {
    			PortletWindow portletWindow = (PortletWindow) iterator.next();

                // found shared portlet -> use existing application instance
                if (_portlet.getId().equals(portletWindow.getPortletEntity().getPortletDefinition().getId())) {
        			if (trcLog.isLogging(111)) {
        				trcLog.exit(111, "getImplicitSharedApplicationInstance");
        			}
                    // The application instance is looked up by the entity ID of the matching
                    // window.
                    return registry.getApplicationInstance((ObjectID) portletWindow.getPortletEntity().getId());
                }
            }
        }

        // no shared instance available

		if (trcLog.isLogging(111)) {
			trcLog.exit(111, "getImplicitSharedApplicationInstance");
		}
		return null;
    } // end of getImplicitSharedApplicationInstance

   // Loads a class by name, turning a missing class into NoClassDefFoundError
   static Class loadClass(String name) {
	  try {
		 return Class.forName(name);
	  } catch (ClassNotFoundException e) {
		 throw new NoClassDefFoundError(e.getMessage());
	  }
   }

} // end of class
