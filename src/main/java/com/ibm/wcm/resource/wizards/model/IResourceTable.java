/*
 * Declares a database table as the model sees it: its names, the class names generated for it,
 * domain columns, resource columns and two sets of primary key columns, the joins it originates,
 * and XML reading and writing. Join uses the qualified and simple names to match tables, domain
 * columns to resolve join columns, resource key columns for its to-one test, and the
 * nested-resource flag to pick a property wrapper.
 */
package com.ibm.wcm.resource.wizards.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents information about a database Resource table.
 * 
 */
public interface IResourceTable
{
	/**
	 * Name of the table's XML element; the constants after it name that element's attributes.
	 */
	public static final String RESOURCE_TABLE_NODE = "ResourceTable"; //$NON-NLS-1$

	public static final String NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String SCHEMA_ATTR = "schema"; //$NON-NLS-1$
	public static final String DISPLAY_NAME_ATTR = "displayName"; //$NON-NLS-1$
	public static final String COLLECTION_NAME_ATTR = "resourceCollection";  //$NON-NLS-1$
	public static final String BEAN_NAME_ATTR = "resourceClass";  //$NON-NLS-1$
	public static final String MANAGER_NAME_ATTR = "resourceManagerClass";  //$NON-NLS-1$
	public static final String AUTHOR_NAME_ATTR = "resourceAuthoringManagerClass";  //$NON-NLS-1$
	public static final String NESTED_RESOURCE_ENABLED_ATTR = "nestedResourceEnabled"; //$NON-NLS-1$
	public static final String RUNTIME_METADATA_ATTR = "supportsRuntimeMetadata"; //$NON-NLS-1$
	public static final String GENERATE_TEMPLATES_ATTR = "generateTemplates"; //$NON-NLS-1$

	public void setResourceModel(IResourceModel parentModel);
	
	public String getName();
	
	/**
	 * Join writes getName(true) and compares it first, then compares getName(false) with the text
	 * after the last dot of the name it read.
	 */
	public String getName(boolean delimitWithDot);

	public String getSchemaName();
	
	public boolean isSetDisplayName();
	
	public String getDisplayName();
	
	public void setDisplayName(String displayName);
	
	public String getPropertyName();
	
	/*the Collection name for this table's beans
	 */
	public boolean isSetCollectionName();
	public String getCollectionName();
	public void setCollectionName(String name);

	public boolean isSetBeanName();

	public String getBeanName();

	public void setBeanName(String name);
	
	public boolean isSetManagerName();
	
	public String getManagerName();

	public void setManagerName(String name);

	public boolean isSetAuthorName();
	
	public String getAuthorName();

	public void setAuthorName(String name);
	
	public void addDomainColumn(IResourceColumn column);
	
	public void removeDomainColumn(IResourceColumn column);
	
	/**
	 * Join searches these, not the resource columns, when resolving column names read from XML.
	 */
	public IResourceColumn[] getDomainColumns();
	
	/**
	 * A null or empty result makes Join.getResultingResourceProperties return no properties for a
	 * join targeting this table.
	 */
	public IResourceColumn[] getResourceColumns();

	public boolean addResourceColumn(IResourceColumn column);

	public boolean removeResourceColumn(IResourceColumn column);

	public boolean isPrimaryTable();

	/**
	 * Join.isXToOne needs this to be non-empty and all of its entries to be among the join's
	 * target columns.
	 */
	public IResourceColumn[] getResourcePrimaryKeyColumns();

	public boolean removeResourcePrimaryKeyColumn(IResourceColumn column);

	public boolean addResourcePrimaryKeyColumn(IResourceColumn column);

	public void removeAllPrimaryKeyColumns();

	public IResourceColumn[] getDomainPrimaryKeyColumns();

	public String getJavaTypeString();
	
	public IJoin[] getOriginatedJoins();
	
	/**
	 * @return all of the JoinedResourceProperties that this table is
	 * involved in
	 */
	public IResourceProperty[] getJoinedProperties();

	public IResourceColumn[] getNonResourceJoinOriginatingColumns();

	public IStatus initializeFromDOM(Element rootNode);

	public Node generateContentsToDOM(Node parentDOMNode);
	
	public boolean isView();
	
	public void setView(boolean value);

	/**
	 * Decides whether Join wraps several target columns in a nested resource property or in an
	 * association property.
	 */
	public boolean isNestedResourceEnabled();

	public boolean supportsRuntimeMetadata();

	public void setSupportsRuntimeMetadata(boolean support);

	public void notify(ModelChangeEvent event);
	
	public void setTemplateGenerationEnabled(boolean enabled);

	public boolean isTemplateGenerationEnabled();
	
}
