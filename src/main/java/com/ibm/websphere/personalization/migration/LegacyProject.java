package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 This class represents a migrated WCP project, which is really a composite of
 other PDS objects.  That is, a WCP project does not have it's own content.
 */
public class LegacyProject extends MigrationObject
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, " +
													  "5724-E76 and 5724-E77, " + 
													  "(C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " +
													  "US Government Users Restricted Rights - Use, duplication or " +
													  "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	String projectId;
	ArrayList campaignPaths;
	ArrayList resourcePaths;
	ArrayList rulePaths;
	/**
	 * elementList is a stack of open element names, with the innermost element last. characters()
	 * uses that last entry to choose the target list.
	 */
	ArrayList elementList = new ArrayList();

	/** Constructor -- used when parsing a project descriptor */
	public LegacyProject( PznMigrationConfig args )
	{
		// A project has no enclosing project, so null is passed as its project name.
		super( args, null );
	}

	/** Constructor -- used when loading the project from the database */
	public LegacyProject( PznMigrationConfig args, String id )
	{
		super( args, null );
		// projectId is set only by this constructor. A project built from a descriptor has it
		// null, and loadSourceData and every child query bind it.
		projectId = id;
	}

	/** Get the list of campaign paths
	    @return ArrayList associated with campaignPaths
	 */
	public ArrayList getCampaignPaths() { return campaignPaths; }
	/** Get the list of resource paths
	    @return ArrayList associated with resourcePaths
	 */
	public ArrayList getResourcePaths() { return resourcePaths; }
	/** Get the list of rule paths
	    @return ArrayList associated with rulePaths
	 */
	public ArrayList getRulePaths() { return rulePaths; }

	/** SaxHandler superclass implementation of elementStart, pushes each element
		onto a stack, so that the element's content can be placed into the matching
		path list.
		@param name name of this element
		@param attrs Attributes of this element
	 */
	public void elementStart( String name, Attributes attrs )
	{
		// If this is the outer projectDescriptor element, initialize our temporary data structs
		if ( name.equalsIgnoreCase( "projectDescriptor") )
		{
			// The path lists exist only after a projectDescriptor element starts. Path elements
			// must be nested inside it, and the getters return null before then.
			campaignPaths = new ArrayList();
			resourcePaths = new ArrayList();
			rulePaths = new ArrayList();
		}

		// Push the element onto a stack.  That stack will be used to determine
		// which list to stuff the paths in.
		elementList.add( name );
	}

	/** Pop an element off of the stack, when the element ends.
		@param name name of this element
	 */
	public void elementEnd( String name )
	{
		// This removes the last entry whatever the name is, so it relies on start and end events
		// arriving balanced.
		elementList.remove( elementList.size() - 1 );
	}

	/** Capture the characters for this element (i.e. the path).
		The last entry on the element stack determines what type of
		object this is a path for.  Data is then placed into the matching path list.
		@param data string containing the character data.
	 */
	public void characters( String data )
	{
		// Ignore character data outside of any element
		if(elementList.size()==0)
			return;

		// Determine which object this path is a path for
		String str = (String)elementList.get( elementList.size() - 1 );

		// Matching is case-insensitive and looks only at the innermost element. Each call adds one
		// entry, even for whitespace between child elements.
		if ( "campaignPath".equalsIgnoreCase( str ) )
			campaignPaths.add( data );
		else if ( "rulePath".equalsIgnoreCase( str ) )
			rulePaths.add( data );
		else if ( "resourcePath".equalsIgnoreCase( str ) )
			resourcePaths.add( data );
	}

	/** Load this project from a database.
		@param conn the jdbc connection to use
	 */
	public void loadSourceData( Connection conn ) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement( "select * from projects where id = ?" );
		stmt.setString( 1, projectId );

		ResultSet res = stmt.executeQuery();
		if ( !res.next() )
		{
			System.err.println( "Couldn't load project " + projectId );
			stmt.close();
			return;
		}

		// Column 2 of projects is the project name. It must be set here before exportChildren,
		// because every child receives getName() as its project.
		setName( res.getString( 2 ) );
		updatePathPrefix( getName() );

		stmt.close();
	}

	/** Write the data for this object to the file system.  This is a composite, so it doesn't
		have any data of it's own.
		@param exportRoot file system location where export occurs
	 */
	public void writeData( File exportRoot ) throws IOException, SQLException
	{
	}

	/** Export the children of this object.  Children include resource collections, rules,
		campaigns, and content spots.
		@param conn the jdbc connection to use
		@param exportRoot file system location where export occurs
	 */
	public void exportChildren( Connection conn, File exportRoot ) throws SQLException, IOException
	{
		// Children are exported in this fixed order, each kind fully before the next.
		loadResourceCollections( conn, exportRoot );
		loadRules( conn, exportRoot );
		loadCampaigns( conn, exportRoot );
		loadContentSpots( conn, exportRoot );
	}

	private void loadResourceCollections( Connection conn, File exportRoot ) throws SQLException, IOException
	{
		// Get the list of resourcecollections from the db
		String sql = "select collectionname from resourcecollection where projectid = ?";
		PreparedStatement stmt = conn.prepareStatement( sql );
		stmt.setString( 1, projectId );
		ResultSet res = stmt.executeQuery();
		ArrayList collections = new ArrayList();
		while ( res.next() )
		{
			collections.add( res.getString( 1 ) );
		}
		// All names are collected and the statement is closed before any child export runs, so
		// child queries on the same connection never run while this result set is open.
		stmt.close();

		// Now walk the list of resource collections, loading and exporting each one.
		for ( int m = 0; m < collections.size(); m++ )
		{
			if(args.debugEnabled())
				System.out.println("Exporting resource collection " + collections.get(m));

			LegacyResourceCollection resCol = new LegacyResourceCollection( args, (String)collections.get( m ), projectId, getName() );
			resCol.exportData( conn, exportRoot );
		}
	}

	private void loadRules( Connection conn, File exportRoot ) throws SQLException, IOException
	{
		// Load up the set of rules from the db
		String sql = "select wcprulectxtid from ctarules where projectid = ? and workspace = 'base'";
		PreparedStatement stmt = conn.prepareStatement( sql );
		stmt.setString( 1, projectId );
		ResultSet res = stmt.executeQuery();
		ArrayList rules = new ArrayList();
		while ( res.next() )
		{
			rules.add( res.getString( 1 ) );
		}
		stmt.close();

		// Walk the list of rules, exporting each one
		for ( int n = 0; n < rules.size(); n++ )
		{
			if(args.debugEnabled())
				System.out.println("Exporting rule " + rules.get(n));

			LegacyRule rule = new LegacyRule( args, (String)rules.get( n ), projectId, "base", getName() );
			rule.exportData( conn, exportRoot );
		}
	}

	private void loadCampaigns( Connection conn, File exportRoot ) throws SQLException, IOException
	{
		// Load up the set of campaigns for this project
		String sql = "select wcpcpnname from ctacampaigns where projectid = ? and workspace = 'base'";
		PreparedStatement stmt = conn.prepareStatement( sql );
		stmt.setString( 1, projectId );
		ResultSet res = stmt.executeQuery();
		ArrayList campaigns = new ArrayList();
		while ( res.next() )
			campaigns.add( res.getString( 1 ) );
		stmt.close();

		// Walk the list of campaigns, loading and exporting each one
		for ( int c = 0; c < campaigns.size(); c++ )
		{
			if(args.debugEnabled())
				System.out.println("Exporting campaign " + campaigns.get(c));

			LegacyCampaign camp = new LegacyCampaign( args, (String)campaigns.get( c ), projectId, "base", getName() );
			camp.exportData( conn, exportRoot );
		}
	}

	private void loadContentSpots( Connection conn, File exportRoot ) throws SQLException, IOException
	{
		// Load up the set of contentspots for this project
		String sql = "select distinct wcpspotname from ctarulemappings where projectid = ? and workspace = 'base'";
		PreparedStatement stmt = conn.prepareStatement( sql );
		stmt.setString( 1, projectId );
		ResultSet res = stmt.executeQuery();
		ArrayList contentSpots = new ArrayList();
		while ( res.next() )
			contentSpots.add( res.getString( 1 ) );
		stmt.close();

		// Walk the list of contentspots, loading and exporting each one
		for ( int n = 0; n < contentSpots.size(); n++ )
		{
			if(args.debugEnabled())
				System.out.println("Exporting content spot " + contentSpots.get(n));

			LegacyContentSpot spot = new LegacyContentSpot( args, (String)contentSpots.get( n ), projectId, "base", getName() );
			spot.exportData( conn, exportRoot );
		}
	}
}
