package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Enumeration;
import java.util.List;

/**
 * ApplicationObjectManager class controls the interaction between an artifact and its resource. The major function of an ApplicationObjectManager
 *  is to map the data fields of an artifact object to and from a resource object, which is used as the communication means with 
 * the content store, and to validate content while the artifact is being authored.
 */
public class ApplicationObjectManager extends AbstractPznManagedArtifactManager
{
	 private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
	 "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
	 "US Government Users Restricted Rights - " +
	 "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	 "Contract with Acme Corp.";
	 /* Create a logger for logging messages */ 
	 private static final Logger log = LogFactory.getLog(ApplicationObjectManager.class);

	public ApplicationObjectManager() {
		super();
	}
	/**
	 * Validate the ApplicationObject
	 */
	public void validate(IArtifact authorBean, PznContext context) throws PersonalizationAuthoringException {
		super.validate(authorBean, context);
		
    	// An artifact that is not an ApplicationObject fails here with ClassCastException, after
    	// the common checks have already passed.
    	ApplicationObject appObj = (ApplicationObject) authorBean;
    	String app = appObj.getName();
    	// Blank means null or whitespace only. The length limit that follows counts the untrimmed
    	// characters.
    	if (app == null || app.trim().length() == 0) 
		{
    		throw new PersonalizationAuthoringException("WRN_APP_OBJ_KEY_REQUIRED", new String[]{}, context.getLocale());
    	}
    	if (app != null && app.length() > 240) 
		{
    		// put the limit of 240 characters
    		throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, context.getLocale());
    	}
		String clazz = appObj.getClassName();
		if (clazz == null || clazz.trim().length() == 0) 
		{
   			throw new PersonalizationAuthoringException("WRN_APP_OBJ_CLASS_NAME_REQUIRED", new String[]{}, context.getLocale());
		}
		if (clazz != null && clazz.length() > 240) 
		{
    		// put the limit of 240 characters
    		throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, context.getLocale());
    	}
    	try 
		{
    		// This uses this class's loader and initializes the named class, so its static
    		// initializer runs during validation.
    		Class.forName(clazz);
     	}
     	catch (ClassNotFoundException cnfe) 
		{
     		throw new PersonalizationAuthoringException("WRN_APP_OBJ_CLASS_NAME_NOT_FOUND", new String[]{clazz}, context.getLocale());
    	}
	}	
	/**
	 * Return the default name to use as the displayed name for a new resource
	 */
	protected String getDefaultObjectName(PznContext context) 
	{
		return context.getCoreBundle().getString("defaultResourceName.appObject");
	}
	/**
	 * Given a resource path, create a new, empty application object for it.
	 */
	protected IArtifact createNewObject(String resourceId, PznContext context) 
	{
		ApplicationObject ao = new ApplicationObject(resourceId, context);
		// The new artifact is still flagged new at this point, so creator, author and dates are
		// filled in before the name and class name are cleared.
		updateCommonProperties(ao, context);
		ao.setName("");
		ao.setClassName("");
   		return ao;
	}
	/**
	 * Create a new object from an existing content store representation.
	 * 
	 * @param resource an existing content store representation of the object
	 * @param context the context of this resource
	 * @return the newly created artifact object
	 */
	protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException 
	{
		// Unlike createNewObject, this applies no common properties to the loaded artifact.
		return new ApplicationObject(resource, context);
	}
	/**
	 * Returns list of all application objects in personalization project.
	 * 
	 * @return the application object artifacts
	 * @throws PersonalizationAuthoringException
	 */
	public List getAllApplicationObjects(PznContext context) throws PersonalizationAuthoringException 
	{
		// The guard means the argument array is built only when entry/exit tracing is on.
		if (log.isEntryExitEnabled()) 
		{
			log.entering(getClass().getName(), "getAllApplicationObjects", new Object[] {context});
		}

		// Fetches every stored resource of the application object type through the repository
		// manager for that type.
		Enumeration aos = PznUtility.getRepositoryManager(context, "ibmpersonalization:applicationObject").findAllResources(context.getRequestContext());
		List returnValue = createObjects(aos, context);
		if(log.isEntryExitEnabled())
		{
			log.exiting(getClass().getName(), "getAllApplicationObjects", returnValue);
		}
		return returnValue;    	
	}	 
}
