package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.util.CacheObject;

import java.io.UnsupportedEncodingException;

/**
 * DBTokenLocatorHelperPlatformORL - DB token locator Platform helper class for Oracle
 * databases.
 */
public class DBTokenLocatorHelperPlatformORL extends DBTokenLocatorHelperPlatform
{
	private static String NON_BATCHED_INSERT1 = "PLATFORMS(ID, name) VALUES (";
	private static String NON_BATCHED_INSERT2 = ".PLATFORMS_ID.nextval, ?)";

	private static String BATCHED_INSERT = "PLATFORMS(ID, name) VALUES (?,?)";
	private static final String GET_ID = ".PLATFORMS_ID.currval";

	private static com.ibm.wcp.runtime.feedback.sa.logging.Logger mLogger = 
	new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperPlatformORL",
		"WebMart");

	/**
	 * <p>insertSQL - Obtain the SQL to populate a row in the table.</p>
	 * <p><b>Output Parameter:</b></p>
	 * 
	 *   the insert SQL; when not batched the ID comes from the
	 *   PLATFORMS_ID sequence.
	 */
	protected String insertSQL()
	{
		// Cached after the first call, so the batched setting at that time fixes the form.
		if ( mInsert == null )
		{
			if ( batched )
			{
				mInsert = format(
					"INSERT INTO ",
					getTokenLocator().getDataSource().getSchema(),
					BATCHED_INSERT
				);
			}
			else
			{
				// When not batched the ID comes from the PLATFORMS_ID sequence's nextval and only
				// the name is bound.
				mInsert = format(
					getTokenLocator().getDataSource().getSchema(),
					"INSERT INTO ",
					NON_BATCHED_INSERT1,
					NON_BATCHED_INSERT2
			 	);
			}
		}
		return mInsert;
	}
	
	/*
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getTokenValue()
	 */
	protected CacheObject getTokenValue()
	{
		try
		{
			// Assumes the token object is a String; any other type throws ClassCastException.
			return new CacheObject(((String)getToken().getTokenObject()).getBytes("UTF8"));
		}
		catch (UnsupportedEncodingException e)
		{
		}
		// UTF8 is a charset every Java platform must support, so this null is not expected in
		// practice.
		return null;		
	}

	/**
	 * <p>getIDStmt - Obtain the Oracle(ORL) statement to get the latest
	 * ID for the insert .</p>
	 * <p><b>Output Parameter:</b></p>
	 * 
	 *    String containing the Oracle(ORL) statement to obtain the latest sequence number.
	 */
	protected String getIDStmt()
	{
		if (mID ==  null)
		{
			// currval returns the value nextval last gave in the same session, so it reads
			// correctly only on the inserting connection.
			mID = getORLId(GET_ID);
		}
		return mID;
	}

}
