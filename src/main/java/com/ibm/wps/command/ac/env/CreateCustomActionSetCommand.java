package com.ibm.wps.command.ac.env;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

	/**
	 * Command to add an action set into the access control model. An initiator, a name, and a collection of actions
	 * must be set before executing. Optional titles and descriptions can be set. If the command succeeds, a getter will return
	 * the new actionset object id.
	 * 
	 */
	public class CreateCustomActionSetCommand extends AbstractAccessControlCommand {		
		
		private static Logger logger = LogManager.getLogManager().getLogger(CreateCustomActionSetCommand.class);


		//INPUTS
		private String name;

		private Collection actions;

		private Map localTitles = new HashMap();

		private Map localDescriptions = new HashMap();

		/**
		 * This is both an input and the result. An ID set through setObjectID is handed to
		 * createCustomActionSet, and the returned ID then replaces it. After execute it holds the
		 * new action set's ID.
		 */
		private ObjectID actionSetID;

		//---EXECUTE COMMAND-----------------------------------------------
		/**
		 * @exception CommandException if execution fails.
		 */
		public void execute() throws CommandException {
			if (logger.isLogging(111)) {
				logger.entry(111, "execute", new Object[] { userPrincipal, name, actions, localTitles, localDescriptions });
			}
			if (!this.isReadyToCallExecute()) {
				checkParameterNotNull(userPrincipal, "Acting User");
				checkParameterNotNull(actions, "actions");
				checkParameterNotNull(name, "name");
			}
			else {
				try {
					// The argument order differs from the field order: actions come before name,
					// and actionSetID is passed in and then overwritten by the ID of the created set.
					actionSetID = ((Identifiable) config.createCustomActionSet(userPrincipal, actions, name, actionSetID, localTitles, localDescriptions)).getObjectID();
					commandStatus = 1;
					if (logger.isLogging(111)) {
						logger.exit(111, "execute", actionSetID);
					}
				}
				catch (AuthorizationDataException ade) {
					throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
				}
				catch (NotAllowedException nae) {
					throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
				}
			}
		}

		public boolean isReadyToCallExecute() {
			// Titles, descriptions and the object ID are optional; a null actionSetID is passed on
			// unchanged.
			if (userPrincipal != null && (name != null) && (actions != null))
				return true;
			return false;
		}

		//---SETTERS FOR INPUTS-----------------------------------------------

		/**
		 * Set title message of the action set to be created. Will be tied to given locale.
		 * @param aLocale locale to tie the title to
		 * @param title the title of the action set
		 */
		public void setTitle(Locale aLocale, String title) {
			localTitles.put(aLocale, title);
		}

		/**
		 * Set description message of the action set to be created. Will be tied to given locale.
		 * @param aLocale locale to tie the description to
		 * @param desc the description of the action set
		 */
		public void setDescription(Locale aLocale, String desc) {
			localDescriptions.put(aLocale, desc);
		}

		/**
		 * Collection of actions to be added for the action set.
		 * @param actions a collection of actions
		 */
		public void setActions(Collection actions) {
			this.actions = actions;
		}

		/**
		 * A collection of action names to add to the action set.
		 * @param actions a collection of action names
		 */
		public void setActionNames(Collection actions) {
			// This writes the same field as setActions, so whichever of the two is called last
			// decides the collection passed to the configuration.
			this.actions = actions;
		}

		/**
		 * The name of the action set.
		 * @param name the name of the action set to add.
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Sets the object ID passed on for the action set to be created.
		 * @param oid
		 */
		public void setObjectID(ObjectID oid) {
			this.actionSetID = oid;
		}

		/**
		 * gets the objectID. If the command executes successfully, the command's objectID will be the new action set created.
		 * @return ObjectID
		 */
		public ObjectID getObjectID() {
			return actionSetID;
		}

		/**
		 * Resets the acting user, the name, the actions and the object ID.
		 */
		@Override
		public void reset() {
			super.reset();
			userPrincipal = null;
			name = null;
			actions = null;
			// Clearing actionSetID also drops the result of the last execute, so read getObjectID
			// before reset.
			actionSetID = null;
		}
	}
