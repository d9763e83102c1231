package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PropertyAdministrationEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;

/**
 * Creates one portlet property per stub and writes each stored object ID back as the stub's guid.
 * Unlike the action set command, it does not look for an existing property with the same cpid and
 * name first.
 */
public class CreatePortletPropertySetCommand extends AbstractPropertybrokerCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private PropertyStub[] iPropertyStubArray = null;
	private final static Logger logger = LogManager.getLogManager().getLogger(CreatePortletPropertySetCommand.class);

	/**
	 * @param properties the properties to set
	 */
	public void setProperties(PropertyStub[] properties) {
		iPropertyStubArray = properties;
	}

	/**
	 * @return the properties, or null if the command has not executed successfully
	 */
	public PropertyStub[] getProperties() {
		// Status 1 is set only after every stub has been stored. Failure sets status 2 and this
		// returns null.
		if (commandStatus == 1)
			return iPropertyStubArray;
		else
			return null;
	}

	/**
	 * standard reset() function, resets the inherited command state; the properties set on this command are kept.
	 *
	 */
	public void reset() {
		// The property stubs survive reset, so the same command can be executed again without
		// calling setProperties. getProperties returns null until that run succeeds.
		super.reset();
	}

	/**
	 * Creates the portlet properties specified by <code>this</code> Command.
	 * All required fields must be set before this method can be called.
	 *
	 * @throws CommandException
	 */
	public void execute() throws CommandException {

		if (logger.isLogging(111)) {
			logger.entry(111, "CreatePortletPropertySetCommand.execute");
			logger.text(111, "CreatePortletPropertySetCommand.execute", "Given Parameters:" + ", user="
					+ getUser() + ", " + "props=" + PropertyStub.dumpArray(iPropertyStubArray) + ".");
		}

		if (!isReadyToCallExecute()) {
			throwMissingParameterException(
				FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
				new Object[] {"CreatePortletPropertySetCommand.execute()"});
		}

		PBPortletProperty pBPortletProperty = null;

		// Permission for every cpid is checked before any store, so one denied cpid stores
		// nothing.
		try {
			// Make sure we've got permission to do this before trying to do it.
			assertPermission();

			AdministrationEventListener propertyListener = (AdministrationEventListener) EventBroker.getTrigger(PropertyAdministrationEventListener.class);

			// Every stub creates a new property, even when one with the same cpid and name is
			// already stored. An empty array stores nothing and still ends with status 1.
			int count = iPropertyStubArray.length;
			for (int i = 0; i < count; i++) {

				// Create the PBProperty instance from the info in the PropertyStub instance.
				pBPortletProperty = DatastoreUtil.getPBPortletPropertyHome().create(
					iPropertyStubArray[i].getCpid(), 
					iPropertyStubArray[i].getPropertyName(), 
					iPropertyStubArray[i].getPropertyType(), 
					iPropertyStubArray[i].getPropertyDirection(), 
					iPropertyStubArray[i].getXmlBindingType());
				// loop around locales in the entry and set them into the PBPortletProperty instance
				Iterator iter = iPropertyStubArray[i].getAllLocales().iterator();
				LocalizedStub localizedStub;
				while (iter.hasNext()) {
					localizedStub = iPropertyStubArray[i].getLocalizedStub((Locale) iter.next());
					pBPortletProperty.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
				} // end-while
					
				pBPortletProperty.setDefaultValue(iPropertyStubArray[i].getDefaultValue());
				pBPortletProperty.setExtraData(iPropertyStubArray[i].getExtraData());
				pBPortletProperty.setVersion(iPropertyStubArray[i].getVersion());
				pBPortletProperty.setJavaClass(iPropertyStubArray[i].getJavaClass());
				pBPortletProperty.setNamespace(iPropertyStubArray[i].getNamespace());

				// Put the PBProperty instance into the PersistenceStore.
				pBPortletProperty.store();

				// update guid in stubs
				iPropertyStubArray[i].setGuid(pBPortletProperty.getObjectID());
				// The event is raised only after the store, because it needs the object ID
				// assigned there.
				propertyListener.created(getUser(), pBPortletProperty.getObjectID());
			} // end-for

			// Best Case, set the sucessful flag.
			commandStatus = 1;
		} catch (ConcurrentModificationException cmex) {
			// Properties stored in earlier iterations are not removed here, and their stubs keep
			// their guids.
			commandStatus = 2;
			throwCommandFailedException(
				FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
				new Object[] {"CreatePortletPropertySetCommand.execute()"},
				cmex);
		} catch (DataBackendException dbex) {
			commandStatus = 2;
			throwCommandFailedException(
				FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
				new Object[] {"CreatePortletPropertySetCommand.execute()"},
				dbex);
		} catch (AuthorizationDataException ade) {
			commandStatus = 2;
			throwMissingAccessRightsException(
				FrameworkCommandMessages.PP_INVALID_ACCESS_2,
				new Object[] {"CreatePortletPropertySetCommand.execute", getUser().getID()},
				ade);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "CreatePortletPropertySetCommand.execute");
		}

	} // end-method(execute)


	/**
	 * Checks if the user for this command has the correct permission to perform this command
	 * @throws AuthorizationDataException User doesn't have the premission to perform this
	 */
	private void assertPermission() throws AuthorizationDataException {
		if (isACCheckSupsended()) return;

		ACPrincipal acPrin = getAC().createPrincipal(getUser());
		int count = iPropertyStubArray.length;
		for (int i = 0; i < count; i++) {
			// Permission is looked up per stub cpid. Stubs sharing a cpid are checked once each.
			PermissionCollection perCol =
				getAC().getPropertyBrokerPermissionFactory().getCreatePortletPropertySetPermissions(iPropertyStubArray[i].getCpid());

			if (!getAC().hasPermission(acPrin, perCol)) {
				throw new AuthorizationDataException(
					FrameworkCommandMessages.PP_MISSING_PORTLET_PERMISSIONS_3,
					new Object[] {"CreatePortletPropertySetCommand.assertPermission()", getUser().getID(), iPropertyStubArray[i].getCpid()});
			} // endif
		} // end-for
	} // end-method(assertPermission)


	/**
	 * Utility to set all the 'guids' in PropertyStubs to null, to allow them to be re-used.
	 */
	private void setAllStubGuidsToNull() {
		// Clears only the property stubs' guids. There are no child stubs here.
		int count = iPropertyStubArray.length;
		for (int i = 0; i < count; i++) {
			iPropertyStubArray[i].setGuid(null);
		}
	}
	/**
	 * Check if this instance is ready to call execute.
	 *
	 * @return boolean true - if this instance is ready to run
	 */
	public boolean isReadyToCallExecute() {
		if (!super.isReadyToCallExecute())
			return false;

		// The Command specific ones.
		if (iPropertyStubArray == null)
			return false;

		// Only null elements are rejected. Unlike the action command, a null cpid passes this
		// check.
		int count = iPropertyStubArray.length;
		for (int i = 0; i < count; i++) {
			if (iPropertyStubArray[i] == null)
				return false;
		}
		return true;
	} // end-method()
} // end-class
