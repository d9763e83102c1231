package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.events.ActionAdministrationEventListener;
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
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;

/**
 * Creates portlet actions, their parameters, and any properties those parameters use that are not
 * yet stored. The object IDs of everything stored are written back into the given stubs as guids.
 */
public class CreatePortletActionSetCommand extends AbstractPropertybrokerCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ActionStub[] iActionsStubArray = null;
	private final static Logger logger = LogManager.getLogManager().getLogger(CreatePortletActionSetCommand.class);

	/**
	 * @param actions the actions to set
	 */
	public void setActions(ActionStub[] actions) {
		iActionsStubArray = actions;
	}

	/**
	 * @return the actions, or null if the command has not executed successfully
	 */
	public ActionStub[] getActions() {
		// Status 1 is set only after every stub has been stored. Any other status, including 2
		// after a failure, returns null.
		if (commandStatus == 1)
			return iActionsStubArray;
		else
			return null;
	}

	/**
	 * standard reset() function, resets all variables to their intitial value so this command instance can be
	 * reused again.
	 *
	 */
	public void reset() {
		super.reset();
		// Unlike the property set command, reset also drops the action stubs, so setActions must
		// be called again before reuse.
		iActionsStubArray = null;
	}

	/**
	 * Creates the portlet actions, their parameters and any missing properties specified by <code>this</code> Command.
	 * All required fields must be set before this method can be called.
	 *
	 * @throws CommandException
	 */
	public void execute() throws CommandException {

		if (logger.isLogging(111)) {
			logger.entry(111, "CreatePortletActionSetCommand.execute");
			logger.text(111, "CreatePortletActionSetCommand.execute", "Given Parameters:, user= [{0}] , props= [{1}]",
					new Object[] {getUser(), ActionStub.dumpArray(iActionsStubArray)});
		}

		// Readiness requires a non-null array, no null element, and a cpid on every action.
		// Parameters are not checked here.
		if (!isReadyToCallExecute()) {
			throwMissingParameterException(
				FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
				new Object[] {"CreatePortletActionSetCommand.execute()"});
		}

		PBPortletAction pBPortletAction = null;
		PBPortletParameter pBPortletParameter = null;
		PBPortletProperty pBPortletProperty = null;

		// Permission for every cpid is checked before anything is stored, so one denied cpid
		// stores nothing.
		try {
			// Make sure we've got permission to do this before trying to do it.
			assertPermission();

			AdministrationEventListener actionListener = (AdministrationEventListener) EventBroker.getTrigger(ActionAdministrationEventListener.class);
			AdministrationEventListener propertyListener = (AdministrationEventListener) EventBroker.getTrigger(PropertyAdministrationEventListener.class);

			// An empty array stores nothing and still ends with status 1.
			int count = iActionsStubArray.length;
			for (int i = 0; i < count; i++) {

				// Create the PBAction instance from the info in the ActionStub instance.
				pBPortletAction = DatastoreUtil.getPBPortletActionHome().createForPortletDescriptor(iActionsStubArray[i].getCpid(), iActionsStubArray[i].getActionName(),
						iActionsStubArray[i].getPortletActionType());
				pBPortletAction.setActiveOnStartup(iActionsStubArray[i].isActiveOnStartup());
				pBPortletAction.setExtraData(iActionsStubArray[i].getExtraData());
				pBPortletAction.setVersion(iActionsStubArray[i].getVersion());

				// loop around locales in the action and set them into the PBPortletAction instance
				Iterator iter = iActionsStubArray[i].getAllLocales().iterator();
				LocalizedStub localizedStub;
				while (iter.hasNext()) {
					localizedStub = iActionsStubArray[i].getLocalizedStub((Locale) iter.next());
					pBPortletAction.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
				}

				// Put the PBAction instance  into the PersistenceStore.
				pBPortletAction.store();

				// update guid in stubs
				iActionsStubArray[i].setGuid(pBPortletAction.getObjectID());

				// The event is raised only after the store, because the object ID it carries is
				// assigned there.
				actionListener.created(getUser(), pBPortletAction.getObjectID());

				// loop around parameters
				ParameterStub[] parameterStub = iActionsStubArray[i].getParameters();
				// An empty parameter array stores the action with no parameters.
				int paramCount = parameterStub.length;
				for (int j = 0; j < paramCount; j++) {

					// Check if a Property already exists
					PropertyStub propertyStub = parameterStub[j].getProperty();
					// A property is matched by cpid and property name. An existing one is reused
					// as stored: the stub's other fields are ignored, its guid is not set and no
					// event is raised.
					pBPortletProperty =
						DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(propertyStub.getCpid(), propertyStub.getPropertyName());

					if (pBPortletProperty == null) {
						// Create the PBProperty instance from the info in the PropertyStub instance.
						pBPortletProperty =
							DatastoreUtil.getPBPortletPropertyHome().create(
								propertyStub.getCpid(),
								propertyStub.getPropertyName(),
								propertyStub.getPropertyType(),
								propertyStub.getPropertyDirection(),
								propertyStub.getXmlBindingType());

						// loop around locales in the property and set them into the PBPortletProperty instance
						iter = propertyStub.getAllLocales().iterator();
						while (iter.hasNext()) {
							localizedStub = propertyStub.getLocalizedStub((Locale) iter.next());
							pBPortletProperty.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
						}

						pBPortletProperty.setDefaultValue(propertyStub.getDefaultValue());
						pBPortletProperty.setExtraData(propertyStub.getExtraData());
						pBPortletProperty.setVersion(propertyStub.getVersion());
						pBPortletProperty.setJavaClass(propertyStub.getJavaClass());
						pBPortletProperty.setNamespace(propertyStub.getNamespace());

						// Put the PBProperty instance into the PersistenceStore.
						pBPortletProperty.store();

						// update guid in stubs
						propertyStub.setGuid(pBPortletProperty.getObjectID());
						propertyListener.created(getUser(), pBPortletProperty.getObjectID());

					} // end-if

					// The action and property are both stored before this point, so the parameter
					// is built from two objects that already have IDs.
					pBPortletParameter =
						DatastoreUtil.getPBPortletParameterHome().create(
							pBPortletAction,
							pBPortletProperty,
							parameterStub[j].getParameterName(),
							parameterStub[j].getBindingType());

					// add all locale's to the parameter
					iter = parameterStub[j].getAllLocales().iterator();
					while (iter.hasNext()) {
						localizedStub = parameterStub[j].getLocalizedStub((Locale) iter.next());
						pBPortletParameter.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
					}

					pBPortletParameter.setExtraData(parameterStub[j].getExtraData());
					pBPortletParameter.setVersion(parameterStub[j].getVersion());

					// Put the PBParameter instance into the PersistenceStore.
					pBPortletParameter.store();

					// update guid in stubs
					parameterStub[j].setGuid(pBPortletParameter.getObjectID());

				} // end-for
			} // end-for

			// Best Case, set the sucessful flag.
			commandStatus = 1;
		} catch (ConcurrentModificationException cmex) {
			// Status 2 makes getActions return null. Objects stored in earlier iterations are not
			// removed here, and their stubs keep the guids already written.
			commandStatus = 2;
			throwCommandFailedException(
				FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
				new Object[] {"CreatePortletActionSetCommand.execute()"},
				cmex);
		} catch (DataBackendException dbex) {
			commandStatus = 2;
			throwCommandFailedException(
				FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
				new Object[] {"CreatePortletActionSetCommand.execute()"},
				dbex);
		} catch (AuthorizationDataException ade) {
			// The user ID is added so the access message names who was refused.
			commandStatus = 2;
			throwMissingAccessRightsException(
				FrameworkCommandMessages.PP_INVALID_ACCESS_2,
				new Object[] {"CreatePortletActionSetCommand.execute", getUser().getID()},
				ade);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "CreatePortletActionSetCommand.execute");
		}

	} // end-method(execute)


	/**
	 * Check if this instance is ready to call execute.
	 *
	 * @return boolean true - if this instance is ready to run
	 */
	public boolean isReadyToCallExecute() {
		if (!super.isReadyToCallExecute())
			return false;

		// The Command specific ones.
		if (iActionsStubArray == null)
			return false;

		int count = iActionsStubArray.length;
		for (int i = 0; i < count; i++) {
			if (iActionsStubArray[i] == null)
				return false;
			// The cpid keys both the permission lookup and every object created, so it is required
			// up front.
			if (iActionsStubArray[i].getCpid() == null)
				return false;
		}
		return true;
	} // end-method()


	/**
	 * Checks if the user for this command has the correct permission to perform this command
	 * @throws AuthorizationDataException User doesn't have the premission to perform this
	 */
	private void assertPermission() throws AuthorizationDataException {
		if (isACCheckSupsended()) return;

		// One principal is built and used for the check on every action.
		ACPrincipal acPrin = getAC().createPrincipal(getUser());
		int count = iActionsStubArray.length;
		for (int i = 0; i < count; i++) {
			PermissionCollection perCol =
				getAC().getPropertyBrokerPermissionFactory().getCreatePortletActionSetPermissions(iActionsStubArray[i].getCpid());

			if (!getAC().hasPermission(acPrin, perCol)) {
				throw new AuthorizationDataException(
					FrameworkCommandMessages.PP_MISSING_ACTION_PERMISSIONS_3,
					new Object[] {"CreatePortletActionSetCommand.assertPermission()", getUser().getID(), iActionsStubArray[i].getCpid()});
			} // endif
		} // end-for

		return;
	} // end-method(assertPermission)


	/**
	 * Utility to set all the 'guids' in ActionStubs and children to null, to allow it to be re-used.
	 */
	private void setAllStubGuidsToNull() {
		// Also clears the guid of each parameter's property, including properties that were found
		// rather than created.
		int count = iActionsStubArray.length;
		for (int i = 0; i < count; i++) {
			iActionsStubArray[i].setGuid(null);

			ParameterStub[] parameterStub = iActionsStubArray[i].getParameters();
			int paramCount = parameterStub.length;
			for (int j = 0; j < paramCount; j++) {
				parameterStub[j].setGuid(null);
				parameterStub[j].getProperty().setGuid(null);
			}

		}
	}


	/**
	 * Utility Method for use in DataBackendException and ConcurrentModificationException
	 * debug tracing
	 */
	private String getActionsTraceSting() {

		// Produces one line per action, each field quoted and ended by "'; ", for example
		// "Actions[0].Cpid: 'c'; Version: 'v'; ...; ExtraData: 'x'" followed by a newline.
		if (iActionsStubArray != null) {
			StringBuffer strBuf = new StringBuffer(256);
			String sepStr = "'; ";
			String sepNullStr = " null'; ";

			int count = iActionsStubArray.length;
			for (int i = 0; i < count; i++) {
				strBuf.append("Actions[" + i + "].Cpid: '");
				strBuf.append(iActionsStubArray[i].getCpid());
				strBuf.append(sepStr);

				strBuf.append("Version: '");
				strBuf.append(iActionsStubArray[i].getVersion());
				strBuf.append(sepStr);

				strBuf.append("ActionName: '");
				strBuf.append(iActionsStubArray[i].getActionName());
				strBuf.append(sepStr);

				strBuf.append("ActionType: '");
				strBuf.append(iActionsStubArray[i].getPortletActionType());
				strBuf.append(sepStr);

				strBuf.append("Parameters: '");
				// This appends the array reference, not the parameter contents.
				strBuf.append(iActionsStubArray[i].getParameters());
				strBuf.append(sepStr);

				strBuf.append("isActiveOnStartup: '");
				strBuf.append(iActionsStubArray[i].isActiveOnStartup());
				strBuf.append(sepStr);

				strBuf.append("ExtraData: '");
				strBuf.append(iActionsStubArray[i].getExtraData());
				strBuf.append("'\n");
			}

			return strBuf.toString();
		} else {
			return "Actions[]: 'null'";
		}
	}
} // end-class
