package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 This class represents a file in a content miner project
 */
public class LegacyFile extends MigrationObject
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, " +
													  "5724-E76 and 5724-E77, " + 
													  "(C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " +
													  "US Government Users Restricted Rights - Use, duplication or " +
													  "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	String wcpuri;
	String path;
	String wcpMimeType;
	String projectId;
	String workspace;
	char publishable;
	char cacheable;	
	Blob wcpcontent;

	/** Constructor */
	public LegacyFile( PznMigrationConfig args, String name, String id, String space, String project )
	{
		// Only the project name goes to the superclass. The id and workspace are kept for the
		// lookup in loadSourceData.
		super( args, project );

		// Set the name
		setName( name );

		// Set the nodetype
		addProperty( "jcr:nodeType", "nt:file", 1 );

		// Set path, project id and workspace
		// the path defaults to the name
		this.path = name;
		// The path starts out equal to the name and is the lookup key in loadSourceData. Call
		// setPath before loading if the stored path differs from the name.
		this.projectId = id;
		this.workspace = space;
	}

	public String getProjectId() { return projectId; }
	public void setProjectId( String _projectId ) { projectId = _projectId; }
	public String getWorkspace() { return workspace; }
	public void setWorkspace( String _data ) { workspace = _data; }
	public String getPath() { return path; }
	public void setPath( String _data ) { path = _data; }
	public char getPublishable() { return publishable; }
	public void setPublishable( char _data ) { publishable = _data; }
	public char getCacheable() { return cacheable; }
	public void setCacheable( char _data ) { cacheable = _data; }

	/**
	 * Overriding this to load the data from a WCP database
	 */
	public void loadSourceData( Connection conn ) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement( "select * from fileresource where path = ?" +
				" and projectid = ? and workspace = ?" );
		stmt.setString( 1, getPath() );
		stmt.setString( 2, getProjectId() );
		stmt.setString( 3, getWorkspace() );

		ResultSet res = stmt.executeQuery();
		// When no row matches path, project id and workspace, the miss is printed to standard
		// error and no exception is thrown.
		if ( !res.next() )
		{
			System.err.println( "Couldn't load file  " + getName() + " project " + getProjectId() + " workspace " + getWorkspace() );
			res.close();
			stmt.close();
			return;
		}

		stmt.close();
	}

	/** Overridden so that this type of object doesn't export child objects */
	public void exportChildren( Connection conn, File fsRoot ) throws SQLException,IOException
	{
	}
}
