package com.ibm.wcm.resource.wizards.model.impl;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.AssociationProperty;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IJoinCondition;
import com.ibm.wcm.resource.wizards.model.IModelListener;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;
import com.ibm.wcm.resource.wizards.model.Join;
import com.ibm.wcm.resource.wizards.model.ModelChangeEvent;
import com.ibm.wcm.resource.wizards.model.NestedResourceProperty;
import com.ibm.wcm.resource.wizards.model.contentspot.IContentSpotModel;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceModelImpl implements IResourceModel
{
	
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getResourceColumn(java.lang.Object)
 */
public IResourceColumn getResourceColumn(Object source) {
	return null;
}
/*------------------------------------------------------------
 * IChangeEvent listener interface
 *------------------------------------------------------------*/
protected Set modelListeners = new HashSet();
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#addModelListener(com.ibm.wcm.resource.wizards.model.IModelListener)
 */
public void addModelListener(IModelListener listener)
{
	modelListeners.add(listener);
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#removeModelListener(com.ibm.wcm.resource.wizards.model.IModelListener)
 */
public void removeModelListener(IModelListener listener)
{
	modelListeners.remove(listener);
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#notify(com.ibm.wcm.resource.wizards.model.ModelChangeEvent)
 */
public void notify(ModelChangeEvent event)
{
	// Iteration order of the set is unspecified. Listeners must not add or remove listeners from
	// modelModified, since the set is iterated directly.
	Iterator listeners = modelListeners.iterator();
	IModelListener listener = null;
	while (listeners.hasNext())
	{
		listener = (IModelListener)listeners.next();
		listener.modelModified(event);
	}
}
/*------------------------------------------------------------
 * Core IResourceModel implementation
 *------------------------------------------------------------*/
private final ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.model.ResourceModelStrings", Locale.getDefault());
/**
 * Field initializers run in textual order, so this line needs messages to be set above it.
 */
private final String contentSpotDefaultSuffix = messages.getString("Content_Spot_file_suffix");
/** Domain containing this model **/
protected IDomain domain = null;

/**
 * Creates a resource model for the given domain.  A default
 * domain is used when no domain is given.
 * 
 * @param domain	Domain containing this model, may be null
 */
public ResourceModelImpl(IDomain domain)
{
	this.domain = domain;
	// The default domain's lookups work on this model's own tables.
	if (this.domain == null)
	{
		this.domain = new ResourceModelDomain();
	}
}

/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getDomain()
 */
public IDomain getDomain()
{
	return domain;
}
/** authoring enabled settings **/
protected boolean authoringEnabled = true;
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#isAuthoringEnabled()
 */
public boolean isAuthoringEnabled()
{
	return authoringEnabled;
}
/**
 * Set whether authoring is enabled
 * 
 * @param enabled	True if authoring enabled
 */
public void setAuthoringEnabled(boolean enabled)
{
	authoringEnabled = enabled;
}
protected boolean generateSchemas = true;
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#setGenerateSchemaNamesEnabled(boolean)
 */
public void setGenerateSchemaNamesEnabled(boolean enabled) {
	generateSchemas = enabled;
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#isGenerateSchemaNamesEnabled()
 */
public boolean isGenerateSchemaNamesEnabled(){
	return generateSchemas;
}

/** TeamSite enabled settings **/
// TeamSite support is disabled
public boolean isTeamSiteEnabled()
{
	return false; 
}
/** Content Spot enabled settings **/
protected boolean contentSpotEnabled = false;
public void setContentSpotEnabled(boolean enabled)
{
	contentSpotEnabled = enabled;
}
public boolean isContentSpotEnabled()
{
	return contentSpotEnabled;
}

/** selected primary table for joins **/
protected IResourceTable primaryTable = null;
/**
 * Set the primary table used when nesting other tables
 * By nature of this, the master table has to be unqiue
 * 
 * @param table
 */
public void setPrimaryTable(IResourceTable table)
{
	// Joins belong to the primary table, so they are cleared whenever the primary table changes,
	// is set to null, or is set while none was set. Setting the same non-null table again keeps
	// them.
	if (table == null || primaryTable == null || !table.equals(primaryTable)){
		joins.clear();
	}
	primaryTable = table;
}
/**
 * Returns the primary table for joins
 * 
 * @return primary table for joins
 */
public IResourceTable getPrimaryTable() { return primaryTable; }
/** tables being used for this resource model **/
protected Set resourceTables = new HashSet();
protected HashSet tablesHash = new HashSet();
public IResourceTable[] getResourceTables()
{
	return (IResourceTable[])resourceTables.toArray(new IResourceTable[resourceTables.size()]);
}
public void addResourceTable(IResourceTable table)
{
	// The table's back reference is set before the table is stored.
	table.setResourceModel(this);
	this.tablesHash.add(table);
	resourceTables.add(table);
}
/**
 * Removing a table used in the model.  Associated joins and
 * columns will also be removed
 * 
 * @param table	Table to remove from the model
 */
public void removeResourceTable(IResourceTable table)
{
	resourceTables.remove(table);
	
	// remove table from any joins and any joins that use it
	Iterator iter = joins.iterator();
	// Matching joins are collected first and removed afterwards, because removing from the Vector
	// while its iterator is in use would throw ConcurrentModificationException.
	ArrayList deleteList = new ArrayList();
	IJoin join = null;
	while (iter.hasNext())
	{
		join = (IJoin)iter.next();
		if (join.getOriginatingTable().equals(table) || join.getTargetTable().equals(table))
		{
			deleteList.add(join);
		}
	}
	// delete all associated joins
	Iterator deleteIter = deleteList.iterator();
	while (deleteIter.hasNext())
	{
		joins.remove(deleteIter.next());
	}
	
	// remove any reference to the table as the primary table
	if (table != null && getPrimaryTable() != null && table.equals(getPrimaryTable()))
	{
		// setPrimaryTable(null) also clears every remaining join, not just the ones that touch
		// this table.
		setPrimaryTable(null);
	}
	this.tablesHash.remove(table);
}
/**
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#removeAllResourceTables()
 */
public void removeAllResourceTables()
{
	resourceTables.clear();
	this.tablesHash.clear();
}
/** Deployment Protocol domain settings **/
protected Hashtable domainSettingsHash = new Hashtable();
/** deployment protocol in use **/
protected String deploymentProtocol = null;
/**
 * Returns the Domain Settings for the specified protocol
 *
 * @param protocol Protocol name
 * @return DomainSettings
 */
public IDomainSettings getDomainSettings(String protocol)
{
	if (protocol != null)
	{
		return (IDomainSettings)domainSettingsHash.get(protocol);
	}
	else
	{
		return null;
	}
}
public void setDomainSettings(String protocol, IDomainSettings settings)
{
	// A null protocol or null settings leaves the map unchanged.
	if (protocol != null && settings != null)
	{
		domainSettingsHash.put(protocol, settings);
	}
}
public String getDeploymentProtocol()
{
	// Reports "SQL" while no protocol has been set, but the field itself stays null.
	if(deploymentProtocol==null){
		return "SQL";
	}
	return deploymentProtocol;
}
public void setDeploymentProtocol(String protocol)
{
	deploymentProtocol = protocol;
}
/** Authoring Protocol enabled settings **/
protected String authoringProtocol = "com.ibm.wcp.resources.protocol.author.SQL";
/**
 * Get the authoring protocol
 *
 * @return the authoring protocol
 */
public String getAuthoringProtocol()
{
	return authoringProtocol;
}
/**
 * Set the authoring protocol
 *
 * @param type The authoring protocol
 */
public void setAuthoringProtocol(String type)
{
	authoringProtocol = type;
}
/** Resource Type: 1 for user resources, 2 for content resources **/
private int resourceType = 2;
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#setResourceType(int)
 */
public void setResourceType(int type)
{
	resourceType = type;
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getResourceType()
 */
public int getResourceType()
{
	return resourceType;
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getResourceTypeString()
 */
public String getResourceTypeString(){
	// Any type other than 1 reports "Content".
	return (getResourceType()==1) ? "User" : "Content";
}
/** Resource Scope Name **/
private String scopeName = null;
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#setScopeName(java.lang.String)
 */
public void setScopeName(String scope)
{
	scopeName = scope;
}
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getScopeName()
 */
public String getScopeName()
{
	return scopeName;
}
/** joins to map the assigned resource tables/collections **/
protected Vector joins = new Vector();
/** [optional] package name **/
protected String packageName = null;
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getJoins()
 */
public IJoin[] getJoins()
{
	// Joins without conditions stay in the vector, as created by getJoin, but are hidden here.
	// Since generateContentsToDOM uses this method, they are also never written out.
	Iterator iter = joins.iterator();
	List properJoins = new ArrayList();
	while (iter.hasNext())
	{
		IJoin join = (IJoin)iter.next();
		IJoinCondition[] conditions = join.getJoinConditions();
		if (conditions != null && conditions.length > 0)
		{
			properJoins.add(join);
		}
	}
	IJoin[] joinArray = (IJoin[])properJoins.toArray(new IJoin[properJoins.size()]);
	return joinArray;
}
/**
 * Returns the join between the two tables, creating it if needed.
 * Returns null when both tables are the same.
 */
public IJoin getJoin(IResourceTable originatingTable, IResourceTable targetTable)
{
	IJoin join = null;
	
	// only allow for different tables, no joining to self
	if (!originatingTable.equals(targetTable))
	{
		// Lookup is directional: a join from A to B is not returned for B to A. At most one join
		// per ordered pair exists, because a new one is added only when none matches.
		for (int i=0; i<joins.size() && join == null; i++)
		{
			IJoin tmpJoin = (IJoin)joins.elementAt(i);
			if (targetTable.equals(tmpJoin.getTargetTable()) && originatingTable.equals(tmpJoin.getOriginatingTable()))
			{
				join = tmpJoin;
			}
		}
		if (join == null)
		{
				join = new Join(originatingTable, targetTable);
				joins.add(join);
		}
	}
	return join;
}
public void setPackageName(String packageName)
{
	this.packageName = packageName;
}
public String getPackageName()
{
	return packageName;
}

private final IContentSpotModel contentSpotModel = new IContentSpotModel(){

	String	displayName = null,
			className = null,
			packageName= null;
	public String getPackageName() {
		if(packageName==null){
			// Falls back to the model's package name until one is set here.
			return ResourceModelImpl.this.getPackageName();
		}
		return packageName;
	}
	public void setPackageName(String contentSpotPackage) {
		this.packageName = contentSpotPackage;
	}
	public String getDisplayName() {
		// A null or empty display name falls back to the class name.
		if(displayName==null || displayName.length()==0){
			return getClassName();
		}
		return displayName;
	}
	public void setDisplayName(String contentSpotDisplayName) {
		this.displayName = contentSpotDisplayName;
	}
	public String getFolderName() {
		return null;
	}
	public void setFolderName(String contentSpotFolder) {
	}
	public String getClassName() {
		if(className==null){
			// Defaults to the primary table's collection name plus the localized suffix, so a
			// primary table must be set.
			return getPrimaryTable().getCollectionName() + contentSpotDefaultSuffix;
		}
		return className;
	}
	public void setClassName(String contentSpotClass) {
		this.className = contentSpotClass;
	}
	public String getReturnType() {
		return getPrimaryTable().getJavaTypeString();
	}
	public void setReturnType(String returnType) {
	}
};
/* (non-Javadoc)
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#getContentSpotModel()
 */
public IContentSpotModel getContentSpotModel(){
	return contentSpotModel;
}
/**
 * Checks to see the current status of the data model.
 * Will return error message describing first found error
 * @return Descriptive error message if invalid data model
 */
public String checkDataModelStatus(){
	
	// Checks run in a fixed order and the first failure is returned. Null means the model passed
	// every check.
	IResourceTable[] resourceTables = getResourceTables();
	
	// Check to ensure that the master table is selected
	IResourceTable primaryTable = getPrimaryTable();
	if(primaryTable==null){
		return messages.getString("UI_ER_RESOURCE_MUST_HAVE_PRIMARY_TABLE");
	}
	
	// Check to ensure that the Primary Key is selected
	IResourceColumn[] columns = primaryTable.getResourcePrimaryKeyColumns();
	// Every primary key column must also be one of the chosen columns, and an empty key is an
	// error too.
	if(columns==null || columns.length==0 || !Arrays.asList(primaryTable.getResourceColumns()).containsAll(Arrays.asList(primaryTable.getResourcePrimaryKeyColumns()))){
		return MessageFormat.format(messages.getString("UI_ER_PRIMARY_KEY_MUST_BE_SELECTED"), new String[]{primaryTable.getName()});
	}
	
	// get joins from the master table
	IJoin[] masterJoins = primaryTable.getOriginatedJoins();
	
	// Set that will contain all tables joined to the master table
	Set containedTables = new HashSet();
	
	// Verify the tables joined from the master table
	for(int i=0; i<masterJoins.length; i++){
		
		// add joined table to contained list
		containedTables.add(masterJoins[i].getTargetTable());
				
		boolean nestedFound = false;
		
		IResourceProperty[] properties = masterJoins[i].getResultingResourceProperties();
		for(int j=0; j<properties.length; j++){
			if ( properties[j] instanceof NestedResourceProperty ) {
				nestedFound = true;
				IResourceTable table = properties[j].getOwningTable();
				columns = table.getResourcePrimaryKeyColumns();
				if(columns.length==0 || !Arrays.asList(table.getResourceColumns()).containsAll(Arrays.asList(table.getResourcePrimaryKeyColumns()))){
					return MessageFormat.format(messages.getString("UI_ER_PRIMARY_KEY_MUST_BE_SELECTED"), new String[]{table.getName()});
				}
			}
			else if (properties[j] instanceof IResourceColumn) {
				// JDBC type checking for BLOB, CLOB and binary types
				IResourceColumn column = (IResourceColumn)properties[j];
				int type = column.getSQLType();
				// Binary and large-object types (BLOB, CLOB, BINARY, VARBINARY, LONGVARBINARY) are
				// rejected, and the first such column ends the check.
				if (type == Types.BLOB || type == Types.CLOB ||
					type == Types.VARBINARY || type == Types.BINARY || type == Types.LONGVARBINARY)
					return MessageFormat.format(messages.getString("UI_ER_UNSUPPORTED_SQL_TYPE"), new String[]{column.getName(true,true), column.getSQLTypeString()});
			}
			else if (properties[j] instanceof AssociationProperty) {
				// JDBC type checking for BLOB, CLOB and binary types
				// Need to check for all contained properties
				AssociationProperty associationProperty = (AssociationProperty)properties[j];
				// An association exposes its whole owning table, so every column of that table is
				// checked, not just the property.
				IResourceColumn[] resourceColumns = associationProperty.getOwningTable().getResourceColumns();
				for(int k = 0; k < resourceColumns.length; k++) {
					IResourceColumn column = resourceColumns[k];
					int type = column.getSQLType();
					// Same type rule as for plain columns above.
					if (type == Types.BLOB || type == Types.CLOB ||
						type == Types.VARBINARY || type == Types.BINARY || type == Types.LONGVARBINARY)
						return MessageFormat.format(messages.getString("UI_ER_UNSUPPORTED_SQL_TYPE"), new String[]{column.getName(true,true), column.getSQLTypeString()});						
				}
			}
		}

		// Check to ensure that all join conditions' columns are represented in the chosen columns
		IJoinCondition[] currentJoinConditions = masterJoins[i].getJoinConditions();
		for(int j=0; j<currentJoinConditions.length; j++){
			IResourceColumn originatingColumn = currentJoinConditions[j].getOriginatingColumn();
			IResourceColumn targetColumn = currentJoinConditions[j].getTargetColumn();
			IResourceTable originatingTable = masterJoins[i].getOriginatingTable();
			IResourceTable targetTable = masterJoins[i].getTargetTable();
			if(!Arrays.asList(originatingTable.getResourceColumns()).contains(originatingColumn)){
				return MessageFormat.format(messages.getString("UI_ER_ORIGINATING_COLUMN_NOT_INCLUDED"), new String[]{originatingColumn.getName(true,true)});
			}
			// Target columns are required only when the join produces a nested property.
			if(nestedFound){
				if(!Arrays.asList(targetTable.getResourceColumns()).contains(targetColumn)){
					return MessageFormat.format(messages.getString("UI_ER_TARGET_COLUMN_NOT_INCLUDED"), new String[]{targetColumn.getName(true,true)});
				}
			}
		}
	}
	
	// Verify that all tables have columns
	for(int i=0; i<resourceTables.length; i++){
		
		// Verify that table has columns
		IResourceColumn[] tablesColumns = resourceTables[i].getResourceColumns();		
		if(tablesColumns.length==0){
			return MessageFormat.format(messages.getString("UI_ER_TABLE_HAS_NO_COLUMNS"), new String[]{resourceTables[i].getName()});
		}
		
		// Verify that table is contained in the model and not just orphaned
		if(!resourceTables[i].equals(primaryTable) && !containedTables.contains(resourceTables[i])){
			// Only targets of joins originating at the primary table count as contained, so every
			// other table must be joined directly from the primary table.
			return MessageFormat.format(messages.getString("UI_ER_TABLE_NOT_JOINED_TO_PRIMARY_TABLE"), new String[]{resourceTables[i].getName(), primaryTable.getName()});
		}
		
	}
	
	return null;
}
/**
 * Verify that display names are set and property names do not collide
 * @return error message describing problem
 */
public String checkForDisplayNameCollisions(){

	IResourceTable[] tables = getResourceTables();
	HashSet hash = null;
	String name = null;
	IResourceColumn[] columns;
	IResourceProperty[] properties;
	
	for(int i=0; i<tables.length; i++){
		
		// check tables columns - at least 1 is required
		columns = tables[i].getResourceColumns();
		if(columns==null || columns.length==0){
			return MessageFormat.format(messages.getString("UI_ER_TABLE_HAS_NO_COLUMNS"), new String[]{tables[i].getName()});
		}
		
		// check table's grouping name
		name = tables[i].getDisplayName();
		if(name==null || name.length()==0){
			return MessageFormat.format(messages.getString("UI_ER_TABLE_HAS_NO_DISPLAY_NAME"), new String[]{tables[i].getName(true)});
		}else if(name.equalsIgnoreCase("ID")){
			// "ID" is reserved in any letter case.
			return MessageFormat.format(messages.getString("UI_ER_INVALID_DISPLAY_NAME"), new String[]{name});
		}
		
		// create hash for columns, joins
		hash = new HashSet();
		
		// check columns individually and iterate for collisions
		for(int j=0; j<columns.length; j++){
			
			// check proper set of name
			name = columns[j].getDisplayName();
			if(name==null || name.length()==0){
				return MessageFormat.format(messages.getString("UI_ER_COLUMN_HAS_NO_DISPLAY_NAME"), new String[]{columns[j].getName(true, true)});
			}else if(name.equalsIgnoreCase("ID")){
				// "ID" is reserved in any letter case, as for tables.
				return MessageFormat.format(messages.getString("UI_ER_INVALID_DISPLAY_NAME"), new String[]{name});
			}
			
			// check uniqueness of column, entity names
			name = columns[j].getPropertyName();
			// Names are compared upper-cased, so "name" and "Name" collide.
			name = name.toUpperCase();
			if(!hash.add(name)){
				return MessageFormat.format(messages.getString("UI_ER_TWO_PROPERTIES_HAVE_THE_SAME_NAME"), new String[]{tables[i].getName(), name});
			}
		}
		
		// check all joins for potential collisions
		// Note: "join" collisions are still collisions, same name, same scope
		properties = tables[i].getJoinedProperties();
		// Columns and joined properties share one set per table, so they must not collide with
		// each other. The same name in two different tables is allowed.
		if(properties!=null){
			for(int j=0; j<properties.length; j++){
				
				name = properties[j].getPropertyName();
				name = name.toUpperCase();
				if(!hash.add(name)){
					return MessageFormat.format(messages.getString("UI_ER_TWO_PROPERTIES_HAVE_THE_SAME_NAME"), new String[]{tables[i].getName(), name});
				}
			}
		}
	}
	
	return null;
}

/**
 * Creates a new empty IResourceTable
 * 
 * @return	Clean IResourceTable 
 */
protected IResourceTable createEmptyResourceTable()
{
	return new ResourceTableImpl(this);
}

/**
 * Creates a new IJoin
 * 
 * @return	Clean IJoin 
 */
protected IJoin createEmptyJoin()
{
	return new Join();
}

/**
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#initializeFromDOM(org.w3c.dom.Element)
 */
public IStatus initializeFromDOM(Element element)
{
	MultiStatus status = new MultiStatus(WCMPlugin.getUniqueIdentifier(), IStatus.OK, messages.getString("PROBLEMS_INITIALIZING_RESOURCE_MODEL"), null);

	IDomain domain = getDomain();
	// All previous joins, primary table and tables are dropped before reading, so a model can be
	// reinitialized from another document.
	joins.clear();
	setPrimaryTable(null);
	
	// TODO figure out how to better maintain join/masters information if everything is not removed
	removeAllResourceTables();

	if(element.hasAttribute("type")){
		String type = element.getAttribute("type");
		// Any value other than "USER", in any case, gives content type 2.
		setResourceType((type.equalsIgnoreCase("USER") ? 1 : 2));
	}
	if(element.hasAttribute("deploymentProtocol")){
		setDeploymentProtocol(element.getAttribute("deploymentProtocol"));
	}
	// Authoring is enabled exactly when the attribute is present. This matches
	// generateContentsToDOM, which writes it only when enabled.
	if(element.hasAttribute("authoringProtocol")){
		setAuthoringProtocol(element.getAttribute("authoringProtocol"));
		setAuthoringEnabled(true);
	}else{
		setAuthoringEnabled(false);
	}
	if(element.hasAttribute("generateSchemas")){
		// Only "true", ignoring case, enables it; any other value disables it.
		setGenerateSchemaNamesEnabled(Boolean.valueOf(element.getAttribute("generateSchemas")));
	}

	// add joins to list and iterate later
	List joinList = new ArrayList();
	
	Element tmpElement = null;
	
	// Iterate through the model xml and instantiate all relevant objects
	String tmpTagName = null;
	NodeList nodes = element.getChildNodes();
	int nodecount = nodes.getLength();
	for (int i=0; i<nodecount; i++)
	{
		Node node = (Node)nodes.item(i);
		if (node instanceof Element)
		{
			tmpElement = (Element)node;
			tmpTagName = tmpElement.getTagName();
			// interate through document XML enumerating tags
			if (tmpTagName.equals("ResourceTable"))
			{
				IResourceTable table = null;
				IResourceTable table_otherSchema = null;
				String schema = null;
				String name = null;
				if(tmpElement.hasAttribute("schema")){
					schema = tmpElement.getAttribute("schema");
				}
				name = tmpElement.getAttribute("name");
				// The default domain has no tables to look up, so a fresh table is created and
				// filled from the element.
				if (domain instanceof ResourceModelDomain)
				{
					table = createEmptyResourceTable();
				}
				else
				{
					IResourceTable[] tables = domain.getDomainTables();
					for (int j=0; j<tables.length && table == null; j++)
					{
						// attempt to find table from within database
						if(tables[j].getName(false).equals(name)){
							String tableSchema = tables[j].getSchemaName();
							// A table with the same name but a different non-null schema is only
							// remembered for the warning and is never used. A table with no schema
							// matches any requested schema.
							if(tableSchema!=null && !tableSchema.equals(schema)){
								table_otherSchema = tables[j];
							}else{
								table = tables[j];
							}
						}
					}
				}
				if (table == null)
				{
					if(table_otherSchema==null){
						status.add(new Status(IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0, 
								MessageFormat.format(messages.getString("RESOURCE_TABLE_NOT_FOUND"), new String[]{name}), null));
					}else{
						status.add(new Status(IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
								MessageFormat.format(messages.getString("RESOURCE_TABLE_NOT_FOUND_IN_SCHEMA"), new String[]{name,schema, table_otherSchema.getSchemaName()}), null));						
					}
				}
				else
				{
					status.add(table.initializeFromDOM(tmpElement));
					// once the table is verified, add to hash set
					if(table.getName()!=null){
						// Only tables that have a name after initialization are added to the
						// model.
						addResourceTable(table);
					}
				}
			}
			else if (tmpTagName.equals("Join"))
			{
				joinList.add(tmpElement);
			}
			else if (tmpTagName.equals("DomainSettings"))
			{
				String domainSettingsClassName = tmpElement.getAttribute("class");
				String protocol = tmpElement.getAttribute("id");
				// A missing attribute reads as an empty string, so both class and id must be
				// non-empty. The class is loaded through the class loader obtained for that
				// protocol.
				if (domainSettingsClassName != null && domainSettingsClassName.length() > 0 && protocol != null && protocol.length() > 0)
				{
					try 
					{
						IDomainSettings domainSettings = (IDomainSettings)Class.forName(domainSettingsClassName, true, ExtensionsMitigator.getClassLoader(protocol)).newInstance();
						domainSettings.initializeFromDOM(tmpElement);
						domainSettingsHash.put(protocol, domainSettings);
					} 
					catch (ClassNotFoundException e) 
					{
						// Each failure only adds a warning, and the rest of the document is still
						// read.
						WizardEnvironment.handleThrowable(e);
						status.add(new Status(IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
							messages.getString("PROBLEMS_INITIALIZING_DOMAIN_SETTINGS"), e));
					} 
					catch (IllegalAccessException e) 
					{
						WizardEnvironment.handleThrowable(e);
						status.add(new Status(IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
							messages.getString("PROBLEMS_INITIALIZING_DOMAIN_SETTINGS"), e));
					} 
					catch (InstantiationException e) 
					{
						WizardEnvironment.handleThrowable(e);
						status.add(new Status(IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
							messages.getString("PROBLEMS_INITIALIZING_DOMAIN_SETTINGS"), e));
					}
				}
			}
			else if (tmpTagName.equals("ContentSpot")){
				// Values are taken only while content spot is still disabled. Only the first
				// ContentSpot element applies, and none applies if content spot was enabled before
				// this call.
				if(!isContentSpotEnabled()){
					setContentSpotEnabled(true);
					
					String className =tmpElement.getAttribute("className");
					String displayName =tmpElement.getAttribute("displayName"); 
					
					if(className!=null && className.length()>0){
						getContentSpotModel().setClassName(className);
					}
					if(displayName!=null && displayName.length()>0){
						getContentSpotModel().setDisplayName(displayName);
					}
				}
			}
		}
	}
	IResourceTable[] tables = getResourceTables();
	
	String masterTableName = element.getAttribute("primaryResourceTable");

	IResourceTable possibleTable = null;
	if(masterTableName!=null && masterTableName.length() > 0) 
	{
		// remove schema name, if it exists
		int possition = masterTableName.lastIndexOf('.');
		// Falls back to the unqualified name, e.g. "SALES.ORDERS" gives "ORDERS". An exact match
		// on the qualified name becomes the primary table. A match on the short name is kept only
		// as a candidate, and the last one found wins.
		String shortName = (possition<0) ? masterTableName : masterTableName.substring(masterTableName.lastIndexOf('.') + 1);

		for (int i=0; i<tables.length; i++) 
		{
			// attempt to assign to primary table variable, assumming equality
			if(tables[i].getName(true).equals(masterTableName)){
				setPrimaryTable(tables[i]);
			}else if(tables[i].getName(false).equals(shortName)){
				possibleTable = tables[i];
			}
		}
	}
		
	// Without a primary table the stored joins cannot be attached, so they are discarded with an
	// error. A short-name candidate is accepted instead, with a warning.
	if(getPrimaryTable()==null){
		if(possibleTable==null){
			// primary table is null, and no possible tables exist
			status.add(new Status(IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0, 
					MessageFormat.format(messages.getString("PRIMARY_RESOURCE_TABLE_NOT_FOUND"), new String[]{masterTableName}), null));
			
			if(joinList.size()>0){
				status.add(new Status(IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0, 
						MessageFormat.format(messages.getString("PRIMARY_TABLE_NOT_FOUND_JOINS_RESET"), new String[]{masterTableName}), null));
				joinList.clear();
			}
			
		}else{
			setPrimaryTable(possibleTable);
			
			// primary table is null, but a possible table does exist
			status.add(new Status(IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
					MessageFormat.format(messages.getString("PRIMARY_RESOURCE_TABLE_NOT_FOUND_IN_SCHEMA"), new String[]{masterTableName,possibleTable.getSchemaName()}), null));
		}
	}
	
	// Joins are built only now, after every table and the primary table are in place, because a
	// join resolves its tables against this model.
	Iterator iterator = joinList.iterator();
	while(iterator.hasNext()) 
	{
		IJoin join = createEmptyJoin();
		status.add(join.initializeFromDOM((Element) iterator.next(), this));
		// A join whose originating or target table could not be resolved is dropped.
		if(join.getOriginatingTable()!=null && join.getTargetTable()!=null){
			joins.add(join);
		}
	}
	return status;
}
/**
 * @see com.ibm.wcm.resource.wizards.model.IResourceModel#generateContentsToDOM(org.w3c.dom.Node)
 */
public Element generateContentsToDOM(Node parent)
{
	Element element = null;
	// Accepts a Document or any node that belongs to one.
	if (parent instanceof Document)
		element = ((Document)parent).createElement("ResourceCollectionDefinition");
	else
		element = parent.getOwnerDocument().createElement("ResourceCollectionDefinition");
	parent.appendChild(element);

	element.setAttribute("type", getResourceTypeString());
	// Requires a primary table; checkDataModelStatus reports when it is missing.
	element.setAttribute("primaryResourceTable", getPrimaryTable().getName(true));

	element.setAttribute("versionId", WCMPlugin.getVersionIdentifier());
	element.setAttribute("deploymentProtocol", getDeploymentProtocol());
	element.setAttribute("generateSchemas", new Boolean(isGenerateSchemaNamesEnabled()).toString());
	
	if(isAuthoringEnabled()){
		element.setAttribute("authoringProtocol", getAuthoringProtocol());
	}
	
	if(isContentSpotEnabled()){
		Element node = element.getOwnerDocument().createElement("ContentSpot");
		// Written through the getters, so derived default names are stored as explicit values.
		node.setAttribute("className", getContentSpotModel().getClassName());
		node.setAttribute("displayName",  getContentSpotModel().getDisplayName());
		element.appendChild(node);
	}
	
	IResourceTable[] tables = getResourceTables();
	for (int i=0; i<tables.length; i++)
	{
		tables[i].generateContentsToDOM(element);
	}
	
	IJoin[] joins = getJoins();
	for (int i=0; i<joins.length; i++)
	{
		joins[i].generateContentsToDOM(element);
	}
	
	Enumeration keysEnum = domainSettingsHash.keys();
	Object key = null;
	while (keysEnum.hasMoreElements())
	{
		key = keysEnum.nextElement();
		// Only the settings for the current deployment protocol are written, and others stay in
		// memory only.
		if(key.equals(getDeploymentProtocol())){
			Object obj = domainSettingsHash.get(key);
			if (obj instanceof IDomainSettings)
			{
				IDomainSettings domainSettings = (IDomainSettings)obj;
				domainSettings.generateContentsToDOM(element, key.toString());
			}
		}
	}
	return element;
}
/*------------------------------------------------------------
 * Defualt Domain class for blank resource models
 *------------------------------------------------------------*/
class ResourceModelDomain implements IDomain
{
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#getProtocol()
	 */
	public String getProtocol()
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#supportsSchemas()
	 */
	public boolean supportsSchemas()
	{
		return true;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#createDomainSettings()
	 */
	public IDomainSettings createDomainSettings()
	{
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#addDomainTable(com.ibm.wcm.resource.wizards.model.IResourceTable)
	 */
	public void addDomainTable(IResourceTable table)
	{
		tablesHash.add(table);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainBaseTables()
	 */
	public IResourceTable[] getDomainBaseTables()
	{
		// Domain tables are the model's tablesHash, shared with addResourceTable and
		// removeResourceTable, so this domain mirrors the model's own tables.
		Collection t = tablesHash;
		return (IResourceTable[]) t.toArray(new IResourceTable[t.size()]);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainViews()
	 */
	public IResourceTable[] getDomainViews()
	{
		return new IResourceTable[] {};
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainTables()
	 */
	public IResourceTable[] getDomainTables()
	{
		return getDomainBaseTables();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#connect()
	 */
	public void connect()
	{
	}
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#disconnect()
	 */
	public void disconnect()
	{
	}
	protected Hashtable schemas = new Hashtable();
	protected SchemaImpl defaultSchema = new SchemaImpl(messages.getString("DEFAULT_SCHEMA"));
	protected final static String DEFAULT_SCHEMA_KEY = "";
	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IDomain#getSchemas()
	 */
	public ISchema[] getSchemas()
	{
		// Schemas accumulate across calls. Tables are kept in sets, so repeated calls do not
		// duplicate them. Tables with a null or empty schema go to the default schema.
		IResourceTable[] tables = getDomainTables();
		for(int i=0; i<tables.length; i++){
			String schemaName = tables[i].getSchemaName();
			if(schemaName==null || schemaName.length()==0){
				defaultSchema.addTable(tables[i]);
				schemas.put(DEFAULT_SCHEMA_KEY, defaultSchema);
			}else{
				SchemaImpl schema = (SchemaImpl)schemas.get(schemaName);
				if(schema==null){
					schema = new SchemaImpl(schemaName);
					schemas.put(schemaName, schema);
				}
				schema.addTable(tables[i]);
			}
		}
		Collection s = schemas.values();
		return (ISchema[])s.toArray(new ISchema[s.size()]);
	}
}

class SchemaImpl implements ISchema{
	private String name = null;
	public SchemaImpl(String schemaName){
		name = schemaName;
	}
	public String getName(){
		return name;
	}
	public IResourceTable[] getViews(){
		return new IResourceTable[]{};
	}
	protected Set tablesSet = new HashSet();
	public IResourceTable[] getTables(){
		return (IResourceTable[])tablesSet.toArray(new IResourceTable[tablesSet.size()]);
	}
	protected void addTable(IResourceTable table){
		tablesSet.add(table);
	}
}
}
