/*
 * Turns a legacy personalization resource collection into a migration node of the
 * resourceCollection type. Its properties come either from SAX callbacks over configuration XML or
 * from a row of the pznadmin.mapejb table. During parsing, elementStart decides whether a
 * ResourceCollection element is being created, and characters holds the latest text. elementEnd
 * then turns that text into the manager, domain and resource class properties and a current
 * resource key. Each parsed resource class is also stored in a static map keyed by collection
 * name, which other migration objects read through getCollectionType and which clearMappings
 * empties.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import org.xml.sax.Attributes;

public class LegacyResourceCollection extends MigrationObject {

	String collectionName;
	String projectId;
	String type;
	String resourceType;
	String contentManaged;
	String tableName;
	String tableSchemaName;
	String rcpPrimaryKey;
	String publishable;
	String cacheable;
	String internal;
	boolean saveData = false;
	String charData;
 
    /**
     * Shared by all instances: maps a collection name to its resource class name. elementEnd fills
     * it, getCollectionType reads it, and entries stay until clearMappings is called.
     */
    static Hashtable typeMap = new Hashtable();
    
	
	public LegacyResourceCollection( PznMigrationConfig parser, String project ) {
		super( parser, project );
		addProperty( "jcr:nodeType", getPznNamespace() + "resourceCollection", 1 );
	}
	
	public LegacyResourceCollection( PznMigrationConfig parser, String name, String id, String project ) {
		super( parser, project );
		setName(name);
		addProperty( "jcr:nodeType", getPznNamespace() + "resourceCollection", 1 );
		this.collectionName = name;
		this.projectId = id;
	}
	
	
	/**
	 * Only a ResourceCollection element whose action is "create", in any case, sets the name and
	 * turns on saveData. Any other action turns it off, so elementEnd ignores that collection's
	 * child elements.
	 */
	public void elementStart( String name, Attributes attrs ) {
		if( name.equalsIgnoreCase("ResourceCollection")) {
			String action = attrs.getValue("action");
			if ("create".equalsIgnoreCase( action ) ) {
				setName(attrs.getValue("name") );
				this.saveData = true;
			} else {
				this.saveData = false;
			}
		}
	
	}
	
	public static void clearMappings() {
		typeMap.clear();
	}
	
	/**
	 * Returns null for a null name or for a name with no stored resource class.
	 */
	public static String getCollectionType( String name ) {
		if( name != null ) 
			return (String) typeMap.get( name );
		
		return null;
	}
	
	public void elementEnd( String name ) {
		
		// Nothing is recorded unless the enclosing ResourceCollection was marked for creation.
		if( !saveData ) 
			return;
		if( name.equalsIgnoreCase("ResourceManagerClass")) {
			addProperty( getPznNamespace() + "managerClass", this.charData, 1 );
		}
		else if( name.equalsIgnoreCase("ResourceDomainClass")) {
			addProperty( getPznNamespace() + "domainClass", this.charData, 1 );
		}
		else if( name.equalsIgnoreCase("ResourceClass")) {
			addProperty( getPznNamespace() + "resourceClass", this.charData, 1 );
			
			// Stored under the name taken from the ResourceCollection element, so a rule whose
			// output type equals that name can later look up the class.
			typeMap.put( getName(), this.charData );
		}
		else if( name.equalsIgnoreCase("ResourceCollection")) {
			// Closing the collection stops recording, so later elements are skipped until the next
			// collection marked for creation.
			saveData=false;
		}
		else if ( name.equalsIgnoreCase("ResourceType") ) {
			// Only a resource type of "User", in any case, gets the key pzn.userName; every other
			// type gets an empty key.
			if ( "User".equalsIgnoreCase( this.charData ) )
				addProperty( getPznNamespace() + "currentResourceKey", "pzn.userName", 1 );
			else
				addProperty( getPznNamespace() + "currentResourceKey", "", 1 );
		}
	}
	
	/**
	 * Replaces rather than appends, so elementEnd sees only the most recent text passed in before
	 * the closing tag.
	 */
	public void characters( String data ) {
		this.charData = data;
	}
	
	
	public String getProjectId() {
		return this.projectId;
	}
	
	public void setProjectId( String _projectId) { 
		this.projectId = _projectId; 
	}
	
	public String getCollectionName() {
		return this.collectionName;
	}
	
	public void setCollectionName( String _collectionName) {
		this.collectionName = _collectionName;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setType( String _type) {
		this.type = _type;
	}
	
	public String getResourceType() {
		return this.resourceType;
	}
	
	public void setResourceType( String _resourceType) {
		this.resourceType = _resourceType;
	}

	
	public String getContentManaged() {
		return this.contentManaged;
	}
	
	public void setContentManaged( String _contentManaged) {
		this.contentManaged = _contentManaged;
	}
	
	
	public String getTableName() {
		return this.tableName;
	}
	
	public void setTableName( String _tableName) {
		this.tableName = _tableName;
	}

	public String getTableSchemaName() {
		return this.tableSchemaName;
	}
	
	public void setTableSchemaName( String _tableSchemaName) {
		this.tableSchemaName = _tableSchemaName;
	}
	public String getRcpPrimaryKey() {
		return this.rcpPrimaryKey;
	}
	
	public void setRcpPrimaryKey( String _rcpPrimaryKey) {
		this.rcpPrimaryKey = _rcpPrimaryKey;
	}
	
	public String getPublishable() {
		return this.publishable;
	}
	
	public void setPublishable( String _publishable) {
		this.publishable = _publishable;
	}
	
	public String getCacheable() {
		return this.cacheable;
	}
	
	public void setCacheable( String _cacheable) {
		this.cacheable = _cacheable;
	}
	
	public String getInternal() {
		return this.internal;
	}
	
	public void setInternal( String _internal) {
		this.internal = _internal;
	}
	
	
	/**
	 * Looks up the collection by its name and uses only the first matching row. With no row it
	 * prints a message and adds no properties. The resource type in column 5 maps to the current
	 * resource key the same way as in elementEnd.
	 */
	public void loadSourceData( Connection conn ) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement("select managerclass, domainclass, resourceclass, authmanagerclass, resourcetype " +
				" from pznadmin.mapejb where collectionname = ?" );
		stmt.setString( 1, getCollectionName() );
		ResultSet res = stmt.executeQuery();
		
		if( !res.next() ) {
			System.err.println("Couldn't load collection  " + getCollectionName() + " project " + getProjectId() );
			stmt.close();
			return;
		}
		
		addProperty( getPznNamespace() + "managerClass", res.getString(1), 1 );
		addProperty( getPznNamespace() + "domainClass", res.getString(2), 1 );
		addProperty( getPznNamespace() + "resourceClass", res.getString(3), 1 );
		String resourceType = res.getString(5);
		if ( "User".equalsIgnoreCase( resourceType ) ) {
			addProperty( getPznNamespace() + "currentResourceKey", "pzn.userName", 1 );
		} else {
			addProperty( getPznNamespace() + "currentResourceKey", "", 1 );
		}
		stmt.close();
	}
	
	public void exportChildren(Connection conn, File fsRoot) throws SQLException, IOException {
	}
    
}
