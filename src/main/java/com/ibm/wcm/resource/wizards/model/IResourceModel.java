/*
 * Declares the root model for a resource collection: its tables and primary table, the joins
 * between tables, domain settings by name, deployment and authoring protocols, a resource type and
 * several feature flags, on top of IModel's listener and XML methods.
 */
package com.ibm.wcm.resource.wizards.model;

import com.ibm.wcm.resource.wizards.model.contentspot.IContentSpotModel;

/**
 * A model for representing the relationships between WebSphere beans
 * and database tables.
 * 
 */
public interface IResourceModel extends IModel
{
	/**
	 * Name of the model's root XML element; the constants after it name that element's attributes.
	 */
	public static final String RESOURCE_MODEL_NODE = "ResourceCollectionDefinition"; //$NON-NLS-1$
	
	public static final String TYPE_ATTR = "type"; //$NON-NLS-1$
	public static final String PRIMARY_RESOURCE_TABLE_ATTR = "primaryResourceTable"; //$NON-NLS-1$
 
	public static final String RUNTIME_METADATA_ATTR = "supportsRuntimeMetadata";  //$NON-NLS-1$
	public static final String VERSION_ID = "versionId";  //$NON-NLS-1$
	public static final String DEPLOYMENT_PROTOCOL_ATTR = "deploymentProtocol";  //$NON-NLS-1$
	public static final String AUTHORING_PROTOCOL_ATTR = "authoringProtocol";   //$NON-NLS-1$
	public static final String GENERATE_SCHEMAS_ATTR = "generateSchemas"; //$NON-NLS-1$
	
	public static final String CONTENT_SPOT_NODE = "ContentSpot";  //$NON-NLS-1$
	public static final String CONTENT_SPOT_CLASS_NAME = "className";  //$NON-NLS-1$
	public static final String CONTENT_SPOT_DISPLAY_NAME = "displayName";  //$NON-NLS-1$
	
	public static final String USER_STRING = "USER"; //$NON-NLS-1$
	public static final String CONTENT_STRING = "CONTENT"; //$NON-NLS-1$	
		
    public static final String DEFAULT_AUTHORING_PROTOCOL = "com.ibm.wcp.resources.protocol.author.SQL"; //$NON-NLS-1$
	
	/**
	 * Integer resource types, used with getResourceType and setResourceType.
	 */
	public static final int USER = 1;
	public static final int CONTENT = 2;

	public boolean isContentSpotEnabled();
	
	public void setContentSpotEnabled(boolean selected);
	
	public boolean isGenerateSchemaNamesEnabled();
	
	public void setGenerateSchemaNamesEnabled(boolean selected);

	public void setPrimaryTable( IResourceTable table );
	
	public IResourceTable getPrimaryTable();

	/**
	 * Join.initializeFromDOM searches this array for each table name it reads, first by qualified
	 * name and then by simple name.
	 */
	public IResourceTable[] getResourceTables();

	public void addResourceTable( IResourceTable table );
	
	public void removeResourceTable( IResourceTable table );

	public void removeAllResourceTables();

	public IDomainSettings getDomainSettings(String domainName);
	
	public void setDomainSettings(String domainName, IDomainSettings settings);
	
	public String getDeploymentProtocol();
	
	public void setDeploymentProtocol( String id );
	
	public String getAuthoringProtocol();
 
	public void setAuthoringProtocol( String id );
	
	public String getResourceTypeString();

	public int getResourceType();
	
	public void setResourceType( int value );

	public boolean isAuthoringEnabled();
	
	public void setAuthoringEnabled(boolean enabled);

	/**
	 * Each join links an originating table to a target table; getJoin looks one up by that pair.
	 */
	public IJoin[] getJoins();
	
	public IDomain getDomain();

	/**
	 * Takes the same two tables that Join.equals compares.
	 */
	public IJoin getJoin(IResourceTable originatingTable, 
			IResourceTable targetTable);
	
	public IContentSpotModel getContentSpotModel();
	
	
	/*
	 * returns message.  null otherwise
	 */
	public String checkForDisplayNameCollisions();
	
}
