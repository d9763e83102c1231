/*
 * Adds a resource type to the access-control model from inputs gathered through setters.
 * isReadyToCallExecute requires the acting user, the type name, the inherited types and the valid
 * virtual parents; every other input may stay null or empty. execute passes all inputs in one call
 * to config.addResourceType and records the outcome in commandStatus: 0 at the start, 1 on
 * success, 2 before any failure is rethrown. reset clears every input and the status so the same
 * instance can build another type.
 */
package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AggregationMode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

	/**
	 * Command to add a resource type into the AC model. The acting user, the resource type name, the inherited
	 * resource types and the valid virtual parents must be set before executing. Owner actions, applicable
	 * action sets, titles and descriptions are optional.
	 * 
	 */
	public class CreateResourceTypeCommand extends AbstractAccessControlCommand {
		
		private static Logger logger = LogManager.getLogManager().getLogger(CreateResourceTypeCommand.class);

		//inputs
		private String resourceTypeName = null;

		/**
		 * Maps a Locale to the title for that locale. A second title for the same locale replaces
		 * the first.
		 */
		private HashMap titles = new HashMap(64);

		private HashMap descriptions = new HashMap(64);

		private Collection privateOwnerActions;

		private Collection sharedOwnerActions;

		private Collection inheritsFromResourceTypes;

		private Collection validVirtualParents;

		/**
		 * Stays null until setSupportsTraversal is called, so an unset value is passed to
		 * addResourceType as null rather than false.
		 */
		private Boolean supportsTraversal = null;

		/**
		 * Holds the integer form of the mode given to setPermissionAggregationMode, or null if no
		 * mode was given.
		 */
		private Integer permissionAggregationStrategyType = null;

		private String defaultParentName = null;

		private Collection applicableActionSets = null;

		/**
		 * Null until setUniqueID is called, and passed as null in that case.
		 */
		private Integer uniqueID = null;

		//-----------------------------END OF INPUTS-------------------------------

		//---EXECUTE COMMAND-----------------------------------------------

		/**
		 * Returns true if the acting user, the resource type name, the inherited resource types and the valid virtual parents are set.
		 */
		public boolean isReadyToCallExecute() {
			if (userPrincipal != null && (resourceTypeName != null) && (inheritsFromResourceTypes != null) && (validVirtualParents != null))
				return true;
			return false;
		}

		/**
		 * @exception CommandException if execution fails.
		 */
		public void execute() throws CommandException {
			if (logger.isLogging(111)) {
				logger.entry(111, "execute", new Object[] { userPrincipal, resourceTypeName, privateOwnerActions, sharedOwnerActions, inheritsFromResourceTypes });
			}
			// Clearing the status first means a failed run never leaves status 1 from an earlier
			// success.
			commandStatus = 0;

			// When not ready, each required input goes through checkParameterNotNull with a label
			// naming it. This is the same set of fields that isReadyToCallExecute tests.
			if (!isReadyToCallExecute()) {
				checkParameterNotNull(userPrincipal, "Acting user");
				checkParameterNotNull(resourceTypeName, "Resource type name");
				checkParameterNotNull(inheritsFromResourceTypes, "Inherits from resource types");
				checkParameterNotNull(validVirtualParents, "Valid Virtual parents");
			}
			else {
				try {
					// The argument order differs from the field order: defaultParentName comes
					// right after the type name, and the optional inputs follow the required
					// collections.
					config.addResourceType(userPrincipal, resourceTypeName, defaultParentName, titles, descriptions, privateOwnerActions, sharedOwnerActions, inheritsFromResourceTypes, validVirtualParents,
							supportsTraversal, permissionAggregationStrategyType, applicableActionSets, uniqueID);
					commandStatus = 1;
				}
				catch (NotFoundException nfe) {
					// Each catch sets status 2 before translating the exception, so a caller
					// inspecting the command after the throw sees a failed run.
					commandStatus = 2;
					throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
				}
				catch (AuthorizationDataException ade) {
					commandStatus = 2;
					throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
				}
				catch (AuthorizationModelException ame) {
					commandStatus = 2;
					throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
				}
				catch (NotAllowedException nae) {
					commandStatus = 2;
					// Permission failures take a separate path and are reported as missing access
					// rights, not as an ACCommandException.
					throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
				}
			}
		}

		@Override
		public void reset() {
			super.reset();
			resourceTypeName = null;
			titles = new HashMap(64);
			descriptions = new HashMap(64);
			privateOwnerActions = null;
			sharedOwnerActions = null;
			inheritsFromResourceTypes = null;
			validVirtualParents = null;
			supportsTraversal = null;
			permissionAggregationStrategyType = null;
			defaultParentName = null;
			applicableActionSets = null;
			uniqueID = null;

			// Status is set to 0 again after super.reset, so the command reads as not executed
			// regardless of what the superclass does.
			commandStatus = 0;
		}

		//---SETTERS FOR INPUTS-----------------------------------------------
		public void setDescription(Locale aLocale, String desc) {
			descriptions.put(aLocale, desc);
		}

		public void setInheritsFromResourceTypes(Collection inheritsFromResourceTypes) {
			this.inheritsFromResourceTypes = inheritsFromResourceTypes;
		}

		public void setPermissionAggregationMode(String mode) {
			// The mode string is resolved through AggregationMode and its int value is stored, so
			// addResourceType receives a number, not the string.
			permissionAggregationStrategyType = new Integer(AggregationMode.getAggregationModeForString(mode).intValue());
		}

		public void setPrivateOwnerActions(Collection privateOwnerActions) {
			this.privateOwnerActions = privateOwnerActions;
		}

		public void setResourceTypeName(String string) {
			resourceTypeName = string;
		}

		public void setSharedOwnerActions(Collection sharedOwnerActions) {
			this.sharedOwnerActions = sharedOwnerActions;
		}

		public void setSupportsTraversal(boolean supportsTraversal) {
			// The primitive is boxed so that the field can tell "set to false" apart from "never
			// set" (null).
			this.supportsTraversal = new Boolean(supportsTraversal);
		}

		public void setTitle(Locale aLocale, String title) {
			titles.put(aLocale, title);
		}

		public void setValidVirtualParents(Collection validVirtualParents) {
			this.validVirtualParents = validVirtualParents;
		}

		public void setApplicableActionSets(Collection applicableActionGroups) {
			this.applicableActionSets = applicableActionGroups;
		}

		public void setDefaultParentName(String name) {
			this.defaultParentName = name;
		}

		public void setUniqueID(int id) {
			// Boxing the id lets null stand for "no id given".
			this.uniqueID = new Integer(id);
		}
	}
