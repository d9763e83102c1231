package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.ICmManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Calendar;
import java.util.Date;

/**
 * AbstractCmManagedArtifactManager class controls the interaction between an artifact and its resource. The major function of an AbstractCmManagedArtifactManager is to map the data fields
 * of an artifact object to and from a resource object, which is used as the communication means with the content store, and to validate content while the artifact is being authored.
 */
public class AbstractCmManagedArtifactManager extends AbstractArtifactManager 
{
private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
									     "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
									     "US Government Users Restricted Rights - " +
									     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
									     "Contract with Acme Corp.";

	public AbstractCmManagedArtifactManager() 
	{
		super();
	}
	/**
	 * Validates an object.  Common validation on managed resource properties
	 */
	public void validate(IArtifact authorBean, PznContext context)
		throws PersonalizationAuthoringException 
	{
		performCommonResourceValidation(authorBean, context);
	}
	/**
	 * Validates the object - common resource properties
	 */
	protected void performCommonResourceValidation(IArtifact authorBean, PznContext context)
	throws PersonalizationAuthoringException 
	{
		super.performCommonResourceValidation(authorBean, context);
		if (authorBean instanceof ICmManagedArtifact) 
		{
			ICmManagedArtifact cmArtifact = (ICmManagedArtifact)authorBean;
	    	String description = cmArtifact.getManagedDescription();
	    	// A null description passes. One of 300 characters fails with the arguments "240" and
	    	// "300".
	    	if (description != null && description.length() > 240) 
			{
    			// put the limit of 240 characters
    			throw new PersonalizationAuthoringException(
  					"ERR_INVALID_DESCRIPTION_LENGTH", 
  					new String[] {
    						Integer.toString(240),
    						Integer.toString(description.length())}, 
  					context.getLocale());                        
  			}
		}
	}	
	public void updateCommonProperties(ICmManagedArtifact cmArtifact, PznContext context) 
	{		
	 	// This runs on every unlocked save and on every load through createObject, so the last
	 	// modifier and managed name always reflect the current user and name.
	 	cmArtifact.setManagedLastModifier(context.getPznUser());
	  	cmArtifact.setManagedResourceName(cmArtifact.getResourceName());
 		// Only new artifacts receive a creator, an author, an empty description and title, and an
 		// expiration date. Existing ones keep their stored values.
 		if (cmArtifact.isNew()) 
		{
 			cmArtifact.setManagedCreator(context.getPznUser());
   			cmArtifact.setManagedAuthor(context.getPznUser());
   			cmArtifact.setManagedDescription("");
   			cmArtifact.setManagedLanguage(context.getLocale());
   			cmArtifact.setManagedTitle("");
   			Calendar exp = Calendar.getInstance();
   			exp.setTime(new Date(Integer.MAX_VALUE * 1000L));
   			cmArtifact.setManagedExpirationDate(exp);
   		}	
	}
	/**
	 * Saves an object before we persist it to runtime content store.
	 * 
	 */
	public void save(IArtifact authorBean, boolean lock, PznContext context)
	throws PersonalizationAuthoringException 
	{	
		// A locking save skips the property update and only delegates. The update runs before
		// super.save so that the saved resource includes it.
		if (!lock && authorBean instanceof ICmManagedArtifact)
		{
			updateCommonProperties((ICmManagedArtifact)authorBean, context);
		}
		super.save(authorBean, lock, context);
	}
	
	/**
	 * Creating new items is not supported by the default manager.
	 */
	protected IArtifact createNewObject(String resourceId, PznContext context) throws PersonalizationAuthoringException {		
		throw new UnsupportedOperationException("Cannot create items using the default manager");		
	}	
	/**
	 * Create a new object from an existing content store representation.
	 * 
	 * @param resource an existing content store representation of the object
	 * @param context the context of this resource
	 * @return the newly created artifact object
	 */
	protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
		// The resource constructor marks this artifact as not new, so the update below only
		// rewrites the last modifier and managed name in memory.
		AbstractCmManagedArtifact object = new AbstractCmManagedArtifact(resource, context) {

			public String getErrorTextKey(int errorCode){
				return "ERR_UNKNOWN";	
			}

			public String getResourceNodeType() {
				return (String)getResource().get("jcr:nodeType");
			}
		};
		updateCommonProperties(object, context);
		return object;
	}
	
	/**
	 * Return the default name to use as the displayed name for a new resource
	 */
	protected String getDefaultObjectName(PznContext context) {
		throw new UnsupportedOperationException("No default name, items of this type cannot be created explicitly");
	}
}
