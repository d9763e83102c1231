package com.ibm.wps.command.applications;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
* This class implements commands for searching for WebModules app.
*/

public class QueryWebModuleListCommand extends AbstractApplicationsCommand {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
			"5724-E76 and 5724-E77, " + 
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
			"Schedule Contract with IBM Corp."; 


	private static final Logger logger = LogManager.getLogManager().getLogger(QueryWebModuleListCommand.class);
	protected String command = "QueryWebModuleList";


	private String fileName = null;
	private String uniqueName = null;
	private User user = null;
	
	// This command contains a result: the application stub list. This list is
	// null if the command did not yet execute.
	private ArrayList stubList = null;
	boolean searchAll = false; // True only if no search parameter received

  	/** 
  	* Set the file name pattern to search for.
  	*/
  	public void setFileName(String newFileName) {
		fileName = newFileName;
  	}
  	
	/** 
	* Set the unique name pattern to search for.
	*/
	public void setUniqueName(String newUniqueName) {
		uniqueName = newUniqueName;
	}
	
	/** 
	* Gives this command a user the execution of this command is
	* performed on behalf of. This user is usually the one submitting
	* the command. It may, however, be different from the user
	* submitting the creation call.
	* @param  newUser  originator of this command
	*/
  	public void setUser(User newUser) {
		user = newUser;
  	}

	/**
	* Constructor
	*/
	public QueryWebModuleListCommand() {
	}


	/**
	* Returns a list holding stubs (ApplicationDescriptorStub)
	* for each web module found.
	* This list is null if this command did not yet execute.
	* @return list of stub objects.
	*/
	
	public List getApplicationStubList() throws CommandException {
		return stubList; 
	}

	

	/**
	* Execution method.
	*/

	public void execute() throws CommandException {
		if ( logger.isLogging(111) ) {
			logger.entry(111, "execute", new Object[] {
				user==null?"":((Principal)user).getId(), fileName, uniqueName
			} );
		}

		// isReadyToCallExecute also sets searchAll, so it has to run before the branches below. It
		// rejects a missing user and rejects both patterns being given at once.
		if (!isReadyToCallExecute() ){
			stubList = null;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}

		ApplicationDescriptorStub stub = null;
		ObjectID oid = null;
		Collection oidList = null;
		
		// A new list is built on every run, so a second execute replaces the earlier results
		// instead of adding to them.
		stubList = new ArrayList(100);
		
		// All web modules
		if (searchAll) {
			WebModuleDescriptor[] wds = null;
			// Find all web modules in the database
			try {
				wds = WebModuleDescriptor.findAll();
			}
			catch (DataBackendException e) {
				// The result is cleared before the error is raised, so getApplicationStubList
				// returns null rather than a partial list.
				stubList = null;
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] {user==null?"":((Principal)user).getId(), command}, e);
			}
			
			// If findAll returns null, the list stays empty rather than null.
			if (wds!=null) {
				for  (int i = 0; i < wds.length; i++)
					stubList.add(new ApplicationDescriptorStub(wds[i]));
			}	
		}                                                                     
		// Cleared after use, so the flag only describes the current run.
		searchAll = false;
		
		// At most one of the three searches adds stubs: searchAll is set only when neither pattern
		// is given, and the two patterns are not accepted together.
		if (fileName != null) {
			// Find using war file name
			try {
				// This lookup yields ObjectIDs rather than descriptors, so each one is turned into
				// an ObjectKey before its stub is built.
				oidList = WebModuleDescriptor.findAllFileNameContains(fileName);
			}
			catch (DataBackendException e) {
				stubList = null;
				throwParameterException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] {user==null?"":((Principal)user).getId(), command});
			}
			Iterator iter = oidList.iterator();
			
			while (iter.hasNext()) {
				stub = new ApplicationDescriptorStub( ObjectKey.getObjectKey( (ObjectID) iter.next()) );
				stubList.add(stub);
			}
		}
		if (uniqueName != null) {
			UniqueNameDescriptor[] unds = null;
			
	    	// Search using the unique name
	    	try {
	    	    // Only unique names registered for the web module resource type are matched
	    	    // against the pattern.
	    	    unds = UniqueNameDescriptor.findAllByResourceTypeAndPattern(
				ResourceType.WEB_MODULE, uniqueName);
				if (unds != null) {
					for  (int i = 0; i < unds.length; i++) {
						// One web module
						oid = (ObjectID) unds[i].getObjectID(); 
						stub = new ApplicationDescriptorStub( ObjectKey.getObjectKey(oid));
						stubList.add(stub);
					}
				}
			}
			catch (DataBackendException e) {
		    	stubList = null;
				throwParameterException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] {user==null?"":((Principal)user).getId(), command});
			}
		}
		
		// Reached only when no search raised an error.
		commandStatus = 1; 

		if ( logger.isLogging(111) ) {
			logger.exit(111, "execute");
		}
	}



	/**
	* Returns true when this command is ready for <code>execute</code>
	* being called
	*/
	
	public boolean isReadyToCallExecute() {
		// Reset on every check so that a true value from an earlier check cannot carry over.
		searchAll =false;
		if (user == null) return false;
		
		int i = 0;
		
		if (fileName != null) i++;
		if (uniqueName != null) i++;
		
		if (i > 1) return false; 
		// Only one search parameter allowed
		
		if (i == 0) searchAll = true;
		// No parameter means search all WebModules
		return true; 
	}


	/**
	* Resets data such as it can be reused.
	*/
	public void reset() {
		super.reset();
		// Clears the result so the getter again reports that the command has not run.
		stubList = null;
	}

	
}
