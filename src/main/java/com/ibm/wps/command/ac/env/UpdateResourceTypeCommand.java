/*
 * Collects changes to one resource type and applies them for the acting user in a single
 * config.modifyResourceType call. Some setters replace a single value (name, traversal,
 * aggregation mode, default parent). Others add to lists and locale keyed maps, so repeated
 * setAdditional calls accumulate. Applicable action sets are held as an add collection and a
 * remove collection in one map. Unset single values stay null, a separate flag records whether a
 * default parent name was given at all, and reset puts in fresh collections and clears the flags.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public class UpdateResourceTypeCommand extends AbstractAccessControlCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static Logger logger = LogManager.getLogManager().getLogger(UpdateResourceTypeCommand.class);
	private String      resourceTypeName = null;
	private HashMap     titles = new HashMap(64);
	private HashMap     descriptions = new HashMap(64);
	private Collection  privateOwnerActions = new ArrayList();
	private Collection  sharedOwnerActions = new ArrayList();
	private Collection  inheritsFromResourceTypes = new ArrayList();
	private Collection  validVirtualParents = new ArrayList();
	// keys of applicableActionSets
	private String ADD="add", REMOVE="remove";

	/**
	 * Boxed, so never calling the setter leaves null, and that null is what reaches
	 * modifyResourceType.
	 */
	private Boolean     supportsTraversal = null;
	private Integer     permissionAggregationStrategyType = null;
	private String      defaultParentName = null;
	/**
	 * True once setDefaultParentName is called, even with null, so an explicit null differs from
	 * no call in what is passed to config.
	 */
	private boolean     defaultParentSet = false;
	/**
	 * Holds at most two entries, under ADD and REMOVE, each a whole collection given by one call.
	 */
	private HashMap     applicableActionSets = new HashMap(64);

	public boolean isReadyToCallExecute()
	{
		if ( userPrincipal == null || (resourceTypeName == null) ) {
			return false;
		}
		return true;
	}

	public void execute() throws CommandException
	{
		if( logger.isLogging(111))
		{
			Object args[] = { userPrincipal, resourceTypeName, privateOwnerActions, sharedOwnerActions, inheritsFromResourceTypes };
			logger.entry(111, "execute", args);
		}
		// Status is 0 during the run, 1 after modifyResourceType returns, and 2 after any of the
		// four caught exceptions.
		commandStatus  = 0;

		// Not ready means the user or the name is missing; the user is checked first.
		if ( !isReadyToCallExecute() ) {
			checkParameterNotNull(userPrincipal, "Acting user");
			checkParameterNotNull(resourceTypeName, "Resource type name");
		} else {		
			try {
				// Every collected input is passed in one call, including empty lists and null
				// values for things never set.
				config.modifyResourceType(userPrincipal,
										  resourceTypeName,
										  defaultParentName,
										  defaultParentSet,
										  titles,
										  descriptions,
										  privateOwnerActions,
										  sharedOwnerActions,
										  inheritsFromResourceTypes,
										  validVirtualParents,
										  supportsTraversal,
										  permissionAggregationStrategyType,
										  applicableActionSets);
				commandStatus = 1;

			} catch (NotFoundException ex) {
				commandStatus = 2;
				throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, ex));
			} catch (AuthorizationDataException ex) {
				commandStatus = 2;
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ex));
			} catch (AuthorizationModelException ex) {
				commandStatus = 2;
				throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ex));
			} catch (NotAllowedException ex) {
				commandStatus = 2;
				throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, ex );
			}
		}
	}

	public void reset()
	{
		super.reset();
		resourceTypeName = null;
		// Fresh collections rather than cleared ones, so the objects used by the previous run are
		// not emptied.
		titles = new HashMap(64);
		descriptions = new HashMap(64);
		privateOwnerActions = new ArrayList();
		sharedOwnerActions = new ArrayList();
		inheritsFromResourceTypes = new ArrayList();
		validVirtualParents = new ArrayList();
		supportsTraversal = null;
		permissionAggregationStrategyType = null;
		commandStatus = 0;
		defaultParentName = null;
		defaultParentSet = false;
		applicableActionSets = new HashMap(64);
	}

	public void setDescription(Locale locale, String description) {
		descriptions.put(locale, description);
	}

	public void setAdditionalInheritsFromResourceType(String newName) {
		inheritsFromResourceTypes.add(newName);
	}

	public void setPermissionAggregationMode(String modeName) {
		// The mode name is mapped to its int value through AggregationMode and boxed; the query
		// command maps the stored int back to a name.
		permissionAggregationStrategyType = new Integer(AggregationMode.getAggregationModeForString(modeName).intValue());
	}

	public void setAdditionalPrivateOwnerActions(Collection newPrivateOwnerActions) {
		// Adds the given actions to those from earlier calls; a null collection makes addAll throw
		// NullPointerException.
		privateOwnerActions.addAll(newPrivateOwnerActions);
	}

	public void setResourceTypeName(String resourceTypeName)
	{
		this.resourceTypeName = resourceTypeName;
	}

	public void setAdditionalSharedOwnerActions(Collection newSharedOwnerActions) {
		sharedOwnerActions.addAll(newSharedOwnerActions);
	}

	public void setSupportsTraversal(boolean supportsTraversal) {
		this.supportsTraversal = new Boolean(supportsTraversal);
	}

	public void setTitle(Locale locale, String title) {
		titles.put(locale, title);
	}

	public void setAdditionalValidVirtualParent(String virtualParent) {
		validVirtualParents.add(virtualParent);
	}

	public void setAdditionalApplicableActionSets(Collection actionSets){
		// Unlike the other setAdditional methods, this replaces any collection from an earlier
		// call under ADD rather than adding to it.
		applicableActionSets.put(ADD,actionSets);
	}

	public void setDefaultParentName(String defaultParentName) {
		this.defaultParentName = defaultParentName;
		this.defaultParentSet = true;
	}
	
	public void removeApplicableActionSets(Collection<String> actionSets){
		// Likewise replaces an earlier remove collection; a set named in both the ADD and REMOVE
		// collections is passed to config in both.
		applicableActionSets.put(REMOVE, actionSets);
	}

}
