package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This subclass of 
 * {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper}
 * provides resource table specific methods.  Abstract methods defined in this
 * class must be implemented by the subclass.
 * 
 */
public abstract class DBTokenLocatorHelperResource extends DBTokenLocatorHelper 
{    
	private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResource",
	                                       "WebMart");
	
	/** clause used in queries */
    private static String WHERE_CLAUSE_RESOURCES = "RESOURCES WHERE NAME = ? ";
	
	/**
	 * TABLE_RESOURCES also names the table in getLargestIdSQL.
	 */
	private static final String TABLE_RESOURCES = "RESOURCES";
	/** used to gather information about the RESOURCES table */
	private static final String[] mTables = { TABLE_RESOURCES };
    
	/** byte array that is big enough to hold the largest resource string
	 *  that will fit in a resource table record. */
	private byte[] maxResourceString = new byte[250];    
    
    
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResource",
	                                       "WebMart");
	/**
	 * Returns a DBTokenLocatorHelperResource object.
	 * Construction is done via the class's parent.
	 * @see DBTokenLocatorHelper#DBTokenLocatorHelper()
	 */
	public DBTokenLocatorHelperResource()
	{
	}
    
	/**
	 * {@link DBTokenLocatorHelper#getSQLTable()}
	 */
	protected String[] getSQLTable()
	{
		return mTables;    
	}
    
	/**
	 * {@link DBTokenLocatorHelper#getQueryStatement(java.sql.Connection)}
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection)
	throws SQLException
	{

		if (mLogger.isEntryEnabled())
		{
			mLogger.entry("getQueryStatement()");
		}

        
		boolean bHasID = false;
		DBToken theToken = getToken();
		long lID = theToken.getID();
		// The base query text is built once and cached in mQuery. The id condition is appended in
		// each call whose token has a positive id.
		if (mQuery == null) {
			mQuery = new StringBuffer(format("SELECT ID FROM ", getTokenLocator().getDataSource().getSchema(), WHERE_CLAUSE_RESOURCES));            
		}
		String sql = mQuery.toString();
		if (lID > 0)
		{
			sql += " AND id = ?";
			bHasID = true;
		}
        
		if (mLogger.isDebugEnabled())
		{
			mLogger.debug("getQueryStatement() sql = " + sql);
		}
        
		PreparedStatement pStmt = aConnection.prepareStatement(sql);           
        
		// Parameter 1 is always NAME, set from the token's resource string.
		pStmt = this.setStringColumn(pStmt, 1, theToken);

		if (bHasID)
		{
			pStmt.setLong(2,lID);
		}
        
        
		if (mLogger.isEntryEnabled())
		{
			mLogger.exit("getQueryStatement()");
		}

		return pStmt;
	}

	/**
	 * {@link DBTokenLocatorHelper#insertSQL()}
	 * Subclass must override
	 */
	protected abstract String insertSQL();
    
	/**
	 * {@link DBTokenLocatorHelper#getInsertStatement(java.sql.Connection)}
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection)
	throws SQLException
	{
		// 0 is passed as the id. It is bound only in batched mode.
		return getInsertStatement(aConnection, 0L);    
	}

	/**
	 * {@link DBTokenLocatorHelper#getInsertStatement(java.sql.Connection, long)}
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long rId)
	throws SQLException
	{
		if (mLogger.isEntryEnabled())
		{
			mLogger.entry("getInsertStatement()");
		}
        
		int count = 0;

		DBToken theToken = getToken();
		IDResourceTokenObj resObj = (IDResourceTokenObj)theToken.getTokenObject();

		if (mLogger.isDebugEnabled())
		{
			mLogger.debug("getInsertStatement() sql = " + insertSQL());
		}

		PreparedStatement ins = null;
        
        
		// In batched mode one statement is kept in insertStatement and reused, with rId bound as
		// ID in parameter 1. Otherwise a new statement is prepared on each call and ID is not
		// bound here.
		if (batched)
		{
			if (insertStatement == null)
			{
				insertStatement = aConnection.prepareStatement(insertSQL());
			}
                    
			ins = insertStatement;
                    
			ins.setLong(++count,rId);
                    
			addedToBatch = true;
		}
		else
		{
			ins = aConnection.prepareStatement(insertSQL());
		}
        
		// count keeps positions right in both forms. The resource string is parameter 2 when
		// batched and 1 otherwise, and three flags follow.
		ins = this.setStringColumn(ins, ++count, theToken);
        
		// resourceType 2 sets the filter flag and 1 sets the exclude flag. Any other value leaves
		// both at 0, and rejected is always inserted as 0.
		ins.setInt(++count,(resObj.resourceType==2)?1:0);        // filter resource        
		ins.setInt(++count,(resObj.resourceType==1)?1:0);        // exclude resource
		ins.setInt(++count,0);                                   // rejected resource
        
		if (mLogger.isEntryEnabled())
		{
			mLogger.exit("getInsertStatement()");
		}
        
		return ins;
		
	}

    	
	/**
	 * Sets the token's resource string, truncated to 250 characters,
	 * as a parameter of the specified PreparedStatement object stmt.
	 *
	 * @param stmt The PreparedStatement object to be used
	 * @param index The parameter of {@code stmt} to be set with
	 *              the resource string
	 * @param theToken the token 
	 * @return the PreparedStatement object {@code stmt}
	 *
	 * @exception SQLException if the parameter cannot be set
	 */
	protected PreparedStatement setStringColumn(PreparedStatement stmt, int index, DBToken theToken)
	throws java.sql.SQLException
	{
		if (log.isEntryEnabled()) 
		{
			log.entry("Entry::DBTokenLocatorHelperResource.setStringColumn()");
		}
		
		IDResourceTokenObj resourceObject;
		resourceObject = (IDResourceTokenObj)theToken.getTokenObject();
	
		String resourceString = null;
		try 
		{
			// The resource bytes are decoded as UTF-8. Every Java platform must support that
			// charset, so the empty catch is not expected to run.
			resourceString = new String(resourceObject.resource,"UTF8");
		} 
		catch (UnsupportedEncodingException e) 
		{			
		}
				
		// The limit counts characters, not bytes. A 300-character string is stored as its first
		// 250 characters.
		if (resourceString.length() <= 250) 
		{
			stmt.setString(index, resourceString);
		} 
		else 
		{
			stmt.setString(index, resourceString.substring(0,250));	
		}
			
		if (log.isEntryEnabled()) 
		{
			log.exit("Exit::DBTokenLocatorHelperResource.setStringColumn(); stmt = " + stmt);
		}				
		
		return stmt;
	}

	/**
	 * {@link DBTokenLocatorHelper#getLargestIdSQL()}
	 */
	public String getLargestIdSQL()
	{         
		// The text is built once and cached in mGetLargestId, so a later schema change is not
		// reflected.
		if (mGetLargestId == null)
		{
			mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_RESOURCES);
		}
        
		return mGetLargestId;
	}

}
