package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.ICmManagedArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUser;

import java.util.Calendar;
import java.util.Locale;

/**
 * AbstractCmManagedArtifact class represents the additional properties applied by PMT to the resources that are managed through PMT.
 */
public abstract class AbstractCmManagedArtifact extends AbstractArtifact implements ICmManagedArtifact
{
private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
									     "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
									     "US Government Users Restricted Rights - " +
									     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
									     "Contract with Acme Corp.";

public static final String NODE_TYPE = "icm:standardData";

// Names of the required ICM properties
public static final String MANAGED_RESOURCE_NAME_CM_PROP_NAME = "icm:name";
public static final String MANAGED_AUTHOR_CM_PROP_NAME = "icm:authors";
public static final String MANAGED_CREATOR_CM_PROP_NAME = "icm:creator";
public static final String MANAGED_EXPIRATION_DATE_CM_PROP_NAME = "icm:expirationDate";
public static final String MANAGED_TITLE_CM_PROP_NAME = "icm:title";
public static final String MANAGED_DESCRIPTION_CM_PROP_NAME = "icm:description";
public static final String MANAGED_LAST_MODIFIER_CM_PROP_NAME = "icm:lastModifier";

// Names of the required CM properties
public static final String MANAGED_LAST_MODIFIED_CM_PROP_NAME = "jcr:lastModified";
public static final String MANAGED_CREATION_DATE_CM_PROP_NAME = "jcr:created";

public static final String MANAGED_LABEL_CM_PROP_NAME = "icm:label";


	public AbstractCmManagedArtifact(String path, PznContext context) {
		super(path, context);
	}
	public AbstractCmManagedArtifact(Resource resource, PznContext context) {
		super(resource, context);
	}

	/**
	 * Sets the resource name, and uses it as the managed name and title as well.
	 * 
	 * @param newNodeName the name of the Managed Resource
	 */
	@Override
	public void setResourceName(String newNodeName)
	{
		// The AbstractArtifact constructors call this too. Every constructed artifact, including
		// one that wraps a stored resource, therefore has icm:name and icm:title overwritten with
		// the trimmed path name. The base class stores "" for a null name, but the managed
		// properties receive the null unchanged.
		super.setResourceName(newNodeName);
		setManagedResourceName(newNodeName);
 		setManagedTitle(newNodeName);
	}
	
	/**
	 * Sets the name of the Managed Resource.
	 * 
	 * @param newNodeName the name of the Managed Resource
	 */
	public void setManagedResourceName(String newNodeName)
	{
		getResource().put(MANAGED_RESOURCE_NAME_CM_PROP_NAME, newNodeName);       
	}

	/**
	 * Sets the Author string of the managed resource.
	 * 
	 * @param user the PznUser name
	 */
	public void setManagedAuthor(PznUser user)
	{
		// A null user stores null under the property rather than removing it.
		getResource().put(MANAGED_AUTHOR_CM_PROP_NAME, (user != null ? user.toSerializedString() : null));
	}

	/**
	 * Gets the Author string of the managed resource.
	 * 
	 * @return the PznUser name
	 */
	public PznUser getManagedAuthor()
	{
		Object authorUser = getResource().get(MANAGED_AUTHOR_CM_PROP_NAME);
		// Any stored value other than a String, including a missing one, reads back as null.
		return authorUser instanceof String ? PznUser.valueOf((String) authorUser) : null;
	}

	/**
	 * Sets the Creator string of the managed resource.
	 * 
	 * @param user the PznUser name
	 */
	public void setManagedCreator(PznUser user)
	{
		getResource().put(MANAGED_CREATOR_CM_PROP_NAME, (user != null ? user.toSerializedString() : null));
	}

	/**
	 * Gets the Creator string of the managed resource.
	 * 
	 * @return the PznUser name
	 */
	public PznUser getManagedCreator()
	{
		Object creatorUser = getResource().get(MANAGED_CREATOR_CM_PROP_NAME);
		return creatorUser instanceof String ? PznUser.valueOf((String) creatorUser) : null;
	}

	/**
	 * The Language is not stored; this method does nothing.
	 * 
	 * @param language the Language
	 */
	public void setManagedLanguage(Locale language)
	{
	}

	/**
	 * The Language is not stored; this method always returns null.
	 * 
	 * @return null
	 */
	public Locale getManagedLanguage()
	{
		return null;
	}

	/**
	 * Sets the Type String
	 * 
	 * @param type
	 */
	public void setManagedType(String type)
	{
		// Always throws, so no caller can read or write a managed type.
		throw new RuntimeException("managedType property is no longer supported");
	}

	/**
	 * Gets the Type String
	 * 
	 * @return the type of the Managed Resource
	 */
	public String getManagedType()
	{
		throw new RuntimeException("managedType property is no longer supported");
	}

	/**
	 * Sets the ExpirationDate
	 * 
	 * @param date the expiration date
	 */
	public void setManagedExpirationDate(Calendar date)
	{
		getResource().put(MANAGED_EXPIRATION_DATE_CM_PROP_NAME, date);
	}

	/**
	 * Gets the ExpirationDate
	 * 
	 * @return date the Expiration Date
	 */
	public Calendar getManagedExpirationDate()
	{
		// Throws ClassCastException if anything other than a Calendar was stored under this
		// property.
		return (Calendar)getResource().get(MANAGED_EXPIRATION_DATE_CM_PROP_NAME);
	}
	/**
	 * Sets the isDeleted flag
	 * 
	 * @param deleted indicates whether resource is deleted
	 */
	public void setManagedIsDeleted(boolean deleted)
	{
		throw new RuntimeException("isDeleted property is no longer supported");
	}

	/**
	 * Gets the isDeleted flag
	 * 
	 * @return whether the Managed Resource is deleted
	 */
	public boolean getManagedIsDeleted()
	{
		throw new RuntimeException("isDeleted property is no longer supported");
	}

	/**
	 * Sets the Title
	 * 
	 * @param title the title of the Managed Resource
	 */
	public void setManagedTitle(String title)
	{
		getResource().put(MANAGED_TITLE_CM_PROP_NAME, title);
	}

	/**
	 * Gets the Title
	 * 
	 * @return The title of the Managed Resource
	 */
	public String getManagedTitle()
	{
		 return (String)getResource().get(MANAGED_TITLE_CM_PROP_NAME);
	}

	/**
	 * Sets the Description of the Managed Resource
	 * 
	 * @param description the description of the Managed Resource
	 */
	public void setManagedDescription(String description)
	{
		getResource().put(MANAGED_DESCRIPTION_CM_PROP_NAME, description);
	}

	/**
	 * Gets the Description of the Managed Resource
	 * 
	 * @return the description of the Managed Resource
	 */
	public String getManagedDescription()
	{
		return (String)getResource().get(MANAGED_DESCRIPTION_CM_PROP_NAME);	
	}

	/**
	 * Gets the Last Modifier of the Managed Resource
	 * 
	 * @return the Last Modifier of the Managed Resource
	 */
	public PznUser getManagedLastModifier()
	{
		Object modifierUser = getResource().get(MANAGED_LAST_MODIFIER_CM_PROP_NAME);
		return modifierUser instanceof String ? PznUser.valueOf((String) modifierUser) : null;	
	}

	/**
	 * Sets the Last Modifier in the Managed Resource
	 * 
	 * @param user the Last Modifier
	 */
	public void setManagedLastModifier(PznUser user)
	{
		getResource().put(MANAGED_LAST_MODIFIER_CM_PROP_NAME, (user != null ? user.toSerializedString() : null));
	}
	
	/**
	 * Prepares this artifact before synchronization.
	 */
	public void prepareForSync() throws PersonalizationAuthoringException {
		super.prepareForSync();
	}
	/**
	 * Returns the date this resource was created. This is an
	 * OTB repository property. The returned value is
	 * the value of OTB property.
	 * 
	 * @return the creation date of this resource
	 */
	public Calendar getManagedCreationDate() {
		// This class only reads jcr:created and jcr:lastModified and never writes them.
		return (Calendar)getResource().get(MANAGED_CREATION_DATE_CM_PROP_NAME);
	}

	/**
	 * Returns the date this resource was last modified. This is an
	 * OTB repository property. The returned value is
	 * the value of OTB property.
	 * 
	 * @return the date this resource was last modified
	 */
	public Calendar getManagedLastModifiedDate() {
		return (Calendar)getResource().get(MANAGED_LAST_MODIFIED_CM_PROP_NAME);
	}
}
