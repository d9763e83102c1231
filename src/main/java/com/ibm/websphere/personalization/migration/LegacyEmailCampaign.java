/*
 * Represents one email campaign as a migration object that fills its exportable properties from
 * the ctaemailpromos table. The constructor stores the three lookup keys (promotion id, project
 * id, workspace) and sets the node type. loadSourceData then uses those keys to find one row,
 * takes the object name from it and adds one property per column. The getters and setters only
 * hold values, and loadSourceData reads just the three key fields back through them.
 * exportChildren is empty, so a campaign exports no child objects.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 This class represents a legacy email campaign. It inherits from the MigrationObject class.
 */

public class LegacyEmailCampaign extends MigrationObject
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, " +
													  "5724-E76 and 5724-E77, " + 
													  "(C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " +
													  "US Government Users Restricted Rights - Use, duplication or " +
													  "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	String wcpEmlPromoId;
	String wcpCpnName;
	String wcpEmlName;
	String wcpEmlBodyUrl;
	String wcpEmlRuleCtxtId;
	String wcpAddressAttr;
	String wcpLanguageAttr;
	String wcpEmlSender;
	String wcpEmlReplyTo;
	String wcpEmlSubject;
	Date wcpEmlStart;
	Date wcpEmlStop;
	int wcpEmlReptEvery;
	String wcpEmlTimeUnit;
	String wcpEmlGoal;
	int wcpEmlDay;
	String projectId;
	String workspace;
	String path;
	char publishable;
	char cacheable;

	/** Constructor
		@param parser parsed command-line arguments
		@param name the promotion id of the email campaign
		@param id the id of the project this campaign belongs to
		@param space the project workspace
		@param project the project name
	 */
	public LegacyEmailCampaign( PznMigrationConfig parser, String name, String id, String space, String project )
	{
		// The superclass gets the project name, while the project id is kept separately below
		// because the database lookup needs the id.
		super( parser, project );

		// Set the nodetype
		addProperty( "jcr:nodeType", getPznNamespace() + "emailCampaign", 1 );
		
		// Set the promotion id
		wcpEmlPromoId = name;

		// Set the project id and workspace
		this.projectId = id;
		// Together with the promotion id, these key fields must stay set until loadSourceData
		// runs, because they become its query parameters.
		this.workspace = space;
	}

	public String getProjectId() { return projectId; }
	public void setProjectId( String _projectId ) { projectId = _projectId; }
	public String getWcpEmlPromoId() { return wcpEmlPromoId; }
	public void setWcpEmlPromoId( String _data ) { wcpEmlPromoId = _data; }
	public String getWcpCpnName() { return wcpCpnName; }
	public void setWcpCpnName( String _data ) { wcpCpnName = _data; }
	public String getWcpEmlName() { return wcpEmlName; }
	public void setWcpEmlName( String _data ) { wcpEmlName = _data; }
	public String getWcpEmlBodyUrl() { return wcpEmlBodyUrl; }
	public void setWcpEmlBodyUrl( String _data ) { wcpEmlBodyUrl = _data; }
	public String getWcpEmlRuleCtxtId() { return wcpEmlRuleCtxtId; }
	public void setWcpEmlRuleCtxtId( String _data ) { wcpEmlRuleCtxtId = _data; }
	public String getWcpAddressAttr() { return wcpAddressAttr; }
	public void setWcpAddressAttr( String _data ) { wcpAddressAttr = _data; }
	public String getWcpLanguageAttr() { return wcpLanguageAttr; }
	public void setWcpLanguageAttr( String _data ) { wcpLanguageAttr = _data; }
	public String getWcpEmlSender() { return wcpEmlSender; }
	public void setWcpEmlSender( String _data ) { wcpEmlSender = _data; }
	public String getWcpEmlReplyTo() { return wcpEmlReplyTo; }
	public void setWcpEmlReplyTo( String _data ) { wcpEmlReplyTo = _data; }
	public String getWcpEmlSubject() { return wcpEmlSubject; }
	public void setWcpEmlSubject( String _data ) { wcpEmlSubject = _data; }
	public Date getWcpEmlStart() { return wcpEmlStart; }
	public void setWcpEmlStart( Date _data ) { wcpEmlStart = _data; }
	public Date getWcpEmlStop() { return wcpEmlStop; }
	public void setWcpEmlStop( Date _data ) { wcpEmlStop = _data; }
	public int getWcpEmlReptEvery() { return wcpEmlReptEvery; }
	public void setWcpEmlReptEvery( int _data ) { wcpEmlReptEvery = _data; }
	public String getWcpEmlTimeUnit() { return wcpEmlTimeUnit; }
	public void setWcpEmlTimeUnit( String _data ) { wcpEmlTimeUnit = _data; }
	public String getWcpEmlGoal() { return wcpEmlGoal; }
	public void setWcpEmlGoal( String _data ) { wcpEmlGoal = _data; }
	public int getWcpEmlDay() { return wcpEmlDay; }
	public void setWcpEmlDay( int _data ) { wcpEmlDay = _data; }

	public String getWorkspace() { return workspace; }
	public void setWorkspace( String _data ) { workspace = _data; }
	public String getPath() { return path; }
	public void setPath( String _data ) { path = _data; }
	public char getPublishable() { return publishable; }
	public void setPublishable( char _data ) { publishable = _data; }
	public char getCacheable() { return cacheable; }
	public void setCacheable( char _data ) { cacheable = _data; }

	/**
	 * Overriding this to load the data from a WCP database, since email campaigns
	 * are database objects
   */
	public void loadSourceData( Connection conn ) throws SQLException
	{
		// The statement is closed in the finally block on every exit, including the early return
		// when no row matches; under JDBC, closing it also closes its result set.
		PreparedStatement stmt = conn.prepareStatement( "select * from ctaemailpromos where wcpemlpromoid = ?" +
				" and projectid = ? and workspace = ?" );
		try
		{
		// Parameter positions follow the placeholders in order: promotion id, then project id,
		// then workspace. A null key matches no row, because SQL equality with NULL is never true.
		stmt.setString( 1, getWcpEmlPromoId() );
		stmt.setString( 2, getProjectId() );
		stmt.setString( 3, getWorkspace() );

		ResultSet res = stmt.executeQuery();

		// Only the first matching row is used. With no match, the object keeps just the node type
		// property set in the constructor, and the caller gets no exception.
		if ( !res.next() )
		{
			System.err.println( "Couldn't load email campaign  " + getWcpEmlPromoId() + " project " + getProjectId() + " workspace " + getWorkspace() );
			return;
		}
		
		// Columns are read by position from select *, so every index here depends on the table's
		// column order.
		setName( res.getString( 3 ) );

		// These string columns go into properties under the personalization namespace, not into
		// the matching fields, which stay as their setters left them.
		addProperty( getPznNamespace() + "bodyURL", res.getString( 4 ), 1 );
		addProperty( getPznNamespace() + "recipientRulePath", res.getString( 5 ), 1 );
		addProperty( getPznNamespace() + "addressAttribute", res.getString( 6 ), 1 );
		addProperty( getPznNamespace() + "languageAttribute", res.getString( 7 ), 1 );
		addProperty( getPznNamespace() + "sender", res.getString( 8 ), 1 );
		addProperty( getPznNamespace() + "replyTo", res.getString( 9 ), 1 );
		addProperty( getPznNamespace() + "subject", res.getString( 10 ), 1 );
		// Start and stop timestamps are formatted into XPath date strings before they are stored,
		// as are the created and modified values below.
		addProperty( getPznNamespace() + "start", XPATH_DATE_FORMATTER.format( res.getTimestamp( 11 ) ), 5 );
		addProperty( getPznNamespace() + "stop", XPATH_DATE_FORMATTER.format( res.getTimestamp( 12 ) ), 5 );
		// The repeat count is read as a string and stored with its own type code, whereas the
		// matching field is an int.
		addProperty( getPznNamespace() + "repeat", res.getString( 13 ), 3 );
		addProperty( getPznNamespace() + "timeUnit", res.getString( 14 ), 1 );
		if ( MigrationObject.isVersion42 )
		{
			// For this source version, created and lastModified both come from column 23, read as
			// milliseconds since the epoch. For example, 0 becomes the epoch instant.
			addProperty( "jcr:created", XPATH_DATE_FORMATTER.format( new Date( res.getLong( 23 ) ) ), 5 );
			addProperty( "jcr:lastModified", XPATH_DATE_FORMATTER.format( new Date( res.getLong( 23 ) ) ), 5 );
		}
		else
		{
			// For other versions, the migration time is used instead. Each new Date() is evaluated
			// separately, so the four stamps can differ by a few milliseconds.
			addProperty( "jcr:created", XPATH_DATE_FORMATTER.format( new Date() ), 5 );
			addProperty( "jcr:lastModified", XPATH_DATE_FORMATTER.format( new Date() ), 5 );
			addProperty( "icm:created", XPATH_DATE_FORMATTER.format( new Date() ), 5 );
			addProperty( "icm:lastModified", XPATH_DATE_FORMATTER.format( new Date() ), 5 );
			// The day property is added only in this branch, from column 16.
			addProperty( getPznNamespace() + "day", res.getString( 16 ), 1 );
		}

		}
		finally
		{
			stmt.close();
		}
	}

	/** Overridden so that this type of object doesn't export child objects */
	public void exportChildren( Connection conn, File fsRoot ) throws SQLException,IOException
	{
	}
}
