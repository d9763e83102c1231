package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.List;

public class AddPortletCommand extends AbstractComponentCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The class fields are still null during static initialization, so the class is loaded here
	 * and cached.
	 */
	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(AddPortletCommand.class);

	private ObjectKey iPortletDescKey = null;
	private ObjectKey iPortletInstKey = null;

	/**
	 * Both event triggers are fetched once per command object, when it is constructed.
	 */
	PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener) EventBroker.getTrigger(
			PortletAdministrationEventListener.class);

	PageAdministrationEventListener pageAdminEventTrigger =
		(PageAdministrationEventListener) EventBroker.getTrigger(
			PageAdministrationEventListener.class);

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

		// AbstractComponentCommand.execute has found the page and the component on it.
		ComponentInstance comp = iComponentInstance;
		ObjectID acid = getACID(comp);

		// component must be a control
		if (!"Control".equals(comp.getComponentDescriptor()))
			throwCommandFailedException(FrameworkCommandMessages.CXNOCTL_2,
				new Object[] { "AddPortletCommand.execute", comp.getComponentDescriptor()});

		// Either permission is enough; the call fails only when both are missing.
		PermissionCollection perColAddPortletToContent = AbstractCustomizerCommand.getAC()
		.getNodePermissionFactory()
		.getModifyNodePermissions(acid, iPortletDescKey.getObjectID());

		PermissionCollection perColAddPortletToDerivation = AbstractCustomizerCommand.getAC()
		.getNodePermissionFactory()
		.getCreateImplicitlyDerivedNodePermissions(acid, iPortletDescKey.getObjectID());

		if (!hasPermission(perColAddPortletToContent) && !hasPermission(perColAddPortletToDerivation)) {
			throwMissingAccessRightsException(FrameworkCommandMessages.ISUSER_2,
			new Object[] { "AddPortletCommand.execute", getUser().getID()});
		}

		// Rejected when the user may not modify the instance root and the control is neither
		// modifiable nor kept from deletion.
		if (!hasModifyPermission(getInstanceRootACID(comp)) &&
		      (!isComponentModifiable(comp.getObjectID()) || Boolean.TRUE.equals(comp.isDeletable()))) {
			throwMissingAccessRightsException(FrameworkCommandMessages.ISPERM_3,
			    new Object[] { "AddPortletCommand.execute", getUser().getID(), ObjectIDUtils.dump(comp.getObjectID())
			});
		}
		// Without modify permission on the component, the portlet goes to a shadow of the control
		// on a new layer of the page; a control of another composition always gets a shadow.
		if (!hasModifyPermission(acid)) {
			createLayer();
			createShadow();
		}
		else if (!iPageInstance.getObjectID().equals(acid)) {
			createShadow();
		}

		// A page without a (derivation) parent accepts any portlet. Otherwise three rules are
		// tried in order: every ancestor allows all portlets, some ancestor links to the
		// descriptor, or the user may instantiate the portlet definition.
		boolean allowed = false;
		if (iPageInstance.getParentObjectID() != null) {

			// allowed if all ancestors allow all portlets
			boolean allAllowed = true;
			PageInstance currComposition = getPageInstance(iPageInstance.getParentObjectID());
			while (currComposition != null) {
				if (!currComposition.allPortletsAllowed()) {
					allAllowed = false;
					break;
				}
				currComposition = parentOf(currComposition);
			}
			allowed = allAllowed;

			if (!allowed) {
				// allowed if an ancestor links to the portlet descriptor
				currComposition = getPageInstance(iPageInstance.getParentObjectID());
				while (currComposition != null) {
					if (existsLink(currComposition, iPortletDescKey.getObjectID())) {
						allowed = true;
						break;
					}
					currComposition = parentOf(currComposition);
				}
			}

			if (!allowed) {
				// allowed if user has permission
				PermissionCollection perCol = AbstractCustomizerCommand.getAC()
					.getPortletDefinitionPermissionFactory()
					.getInstantiatePortletDefinitionPermissions(iPortletDescKey.getObjectID());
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

		try {
			PortletDefinition portletDefinition = PortletRegistry.getInstance().getPortletDefinition(iPortletDescKey.getObjectID());
			if (portletDefinition == null || portletDefinition.getPortletApplicationDefinition() == null)
				throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2, new Object[] { "AddPortletCommand.execute", ObjectIDUtils.dump(iPortletDescKey) });

			// A portlet of a shared application shares the session scope of its application's
			// instance on the page.
			PortletDescriptor portletDesc = PortletRegistry.getInstance().getPortletDescriptor(portletDefinition.getId());
			PortletInstance sessionScope = searchSessionScopeID(iPageInstance, portletDesc);
			PortletInstance portletInstance = sessionScope != null
				? getPortletInstanceHome().create(portletDesc, sessionScope)
				: getPortletInstanceHome().create(portletDesc);
			portletInstance.store();

			if (trcLog.isLogging(111)) {
				trcLog.text(111, "AddPortletCommand.execute", " Pid of the new portlet is {0}; Layout id is {1}", new Object[] {iPortletDescKey, ObjectIDUtils.dump(iComponentKey)});
			}

			// The control refers to the new instance. The modified event fires only after the
			// control is stored.
			iComponentInstance.setPortletInstance(portletInstance);
			iComponentInstance.store();
			listener.modified(getUser(), iComponentInstance.getObjectID());
			triggerPageModified();

			// Generate event for portlet creation
			iPortletInstKey = ObjectKey.getObjectKey(portletInstance.getObjectID());
			portletAdminEventTrigger.created(getUser(), iPortletInstKey);

			// The new node copies the page's private flag. If the page has no protected resource,
			// the node is created as not private.
			boolean isPagePrivate = false;
			QueryProtectedResourceCommand queryCmd = new QueryProtectedResourceCommand();
			queryCmd.setResource(getACID(iPageInstance));
			queryCmd.setUser(getACUser());
			queryCmd.execute();
			if (queryCmd.exists()) {
				isPagePrivate = queryCmd.isPrivate();
			}

			// create ac-Node for new portlet instance, under the page's
			CreateProtectedResourceCommand cmd = new CreateProtectedResourceCommand();
			cmd.setUser(getACUser());
			cmd.setOwner(getACUser());
			cmd.setResource(portletInstance.getObjectID());
			cmd.setParent(getACID(iPageInstance));
			cmd.setPrivateFlag(isPagePrivate);
			cmd.execute();

			// Set only after every step of the block has returned without an exception.
			commandStatus = 1;
		}
		catch (CommandException e) {
			throw e;
		}
		catch (DataBackendException ex) {
			throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
				new Object[] { "AddPortletCommand.execute" },
				ex);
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
    		List linkArray = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(compositionInst);
    		for (int i = 0; i < linkArray.size(); i++) {
    			if (portletDescID.equals(((LinkPageInstanceToPortletDescriptor) linkArray.get(i)).getPortletDescriptorObjectID())) {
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

    /** The derivation parent of the page, or null. */
    private PageInstance parentOf(PageInstance aPage) throws CommandException {
		return aPage.getParentObjectID() == null ? null : getPageInstance(aPage.getParentObjectID());
    }

} // end of class
