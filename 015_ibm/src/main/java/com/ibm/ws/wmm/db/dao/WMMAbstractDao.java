package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.objects.WMMDBAttribute;
import com.ibm.ws.wmm.objects.WMMDBAttributeDataType;
import com.ibm.ws.wmm.objects.WMMDBAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMDBAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttribute;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import com.ibm.ws.wmm.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public abstract class WMMAbstractDao implements WMMDataAccessObject
{
	public static final String CLASSNAME = "com.ibm.ws.wmm.db.dao.WMMAbstractDao";
	
	//Static Datasource.
	private static DataSource ds;
	
	private static String uid;
	private static String password;
	private static String db;
	
 	public static final String SELECT     = "SELECT";
    public static final String INSERT     = "INSERT";
    public static final String FROM       = "FROM";
    public static final String WHERE      = "WHERE";
    public static final String UPDATE     = "UPDATE";
    public static final String SET        = "SET";
	
	protected QueryString querySet=null;
		
	// Created a single array to hold our operator as needed.
	protected final static String[] searchOperators = {" = ? ", " <> ? ", " > ? ", 
	                                                   " < ? ", " >= ? ", " <= ? ",
	                                                   " LIKE ? ESCAPE '\\' ",
	                                                   " IS NOT NULL "};
	
	/**
	 * JNDI name under which WebSphere publishes its ExtendedJTATransaction.
	 */
	private static final String extTranName = "java:comp/websphere/ExtendedJTATransaction"; 
    private ExtendedJTATransaction extTran;

	
	
	/**
	 * Each constructor runs init first, so the transaction lookup happens even if the data source
	 * lookup then fails.
	 */
	public WMMAbstractDao(String dsName, String dbType, QueryString qs)  throws NamingException
	{
		this.init();
		InitialContext context = new InitialContext();
		// The data source name is looked up under the "jdbc/" JNDI prefix.
		ds = (DataSource)context.lookup("jdbc/"+dsName);
    	db = dbType;
    	querySet=qs;
	}
	
	public WMMAbstractDao(String dsName, String dbType, String _uid, String _password, QueryString qs) 
			throws NamingException
	{
		this.init();
		InitialContext context = new InitialContext();
		ds = (DataSource)context.lookup("jdbc/"+dsName);
    	db = dbType;
    	uid=_uid;
    	password=_password;
    	querySet=qs;
	}
	
	/**
	 * Looks up no data source and leaves the static one as it is, so it relies on one set by an
	 * earlier instance of another constructor.
	 */
	public WMMAbstractDao(QueryString qs)
	{
		this.init();
		querySet=qs;
		
	}

	/*********************************************************************************************************************
	*   WMMDBMember's API Methods
	*********************************************************************************************************************/
	
		public void assignWMMDBMemberToGroup(long wmmDBMemberId, String groupRepositoryId, String groupUniqueId) throws NamingException, SQLException
		{
			String METHODNAME = "assignWMMDBMemberToGroup()";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							  CLASSNAME, METHODNAME);
			Connection conn = null;
			PreparedStatement ps = null;
			try {
				conn = this.getConnection();
				// Parameter order is member id, group repository id, then group unique id.
				ps = conn.prepareStatement(this.querySet.insertWMMDBMemberToGroup);
				ps.setLong(1, wmmDBMemberId);
				ps.setString(2, groupRepositoryId);
				ps.setString(3, groupUniqueId);
				ps.executeUpdate();
			} finally {
				try
				{
					if(ps!=null)
						ps.close();
					
					if(conn!=null)
						conn.close();
					
				} catch (Exception e) {
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L, CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}
			}
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							  CLASSNAME, METHODNAME);
		}

		/* Helper method to help determine if there are any descendants for a member.
		 */
		public boolean checkIfMemberHasDescendants(long wmmDBMemberId) throws NamingException, SQLException
		{
			String METHODNAME = "checkIfMemberHasDescendants()";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							  CLASSNAME, METHODNAME);
			boolean result = false;
			Connection conn = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				conn = this.getConnection();
			    ps = conn.prepareStatement(this.querySet.findDescendantsForMember);

			    ps.setLong(1, wmmDBMemberId);

				rs = ps.executeQuery();
				// Only the existence of a row matters, so the result is true as soon as the query
				// returns anything.
				if (rs.next())
				{
					result = true;
				}
			} finally {
				try
				{
					if (rs != null)
						rs.close();
					
					if (ps != null)
						ps.close();
					
					if (conn != null)
						conn.close();
				} catch (Exception e) {
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}
			}
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							  CLASSNAME, METHODNAME);
			return result;
		}

		/**
		 * Setting conn to null below clears only this parameter; the caller's reference still
		 * points at the closed connection.
		 */
		public void closeConnection(Connection conn) throws SQLException
		{
			try
			{
				if(conn!=null)
					conn.close();
			}
			finally
			{
		        conn=null;
			}
		}

		public void createParentMemberRelation(long wmmDBmbrId, String parentId) throws NamingException, SQLException {
		    String METHODNAME = "createParentMemberRelation";
		    if(WMMTrace.isLoggable(4L))
		        WMMTrace.entry(4L,
		                      CLASSNAME, METHODNAME);
		    
		    Connection conn = null;
		    PreparedStatement ps = null;
		    PreparedStatement ps1 = null;
		    ResultSet rs = null;
		    try {
		        conn = getConnection();
		        ps = conn.prepareStatement(querySet.createParentMemberRelationByTruncDN1);
		        // The parent is matched by its truncated DN, not by the full id passed in.
		        ps.setString(1, Util.getTruncatedDN(parentId));
		        rs =ps.executeQuery();        
		        long dbMbrId = 0;
		        // If several rows match, the last one's id wins; if none match, dbMbrId stays 0
		        // and the relation is still inserted with parent 0.
		        while (rs.next()) {
		            dbMbrId = rs.getLong(1);
		        }
		        ps.close();
		        conn = getConnection();
		        // Inserts the relation as (child member id, parent member id).
		        ps1 = conn.prepareStatement(querySet.createParentMemberRelationByTruncDN2);
		        ps1.setLong(1, wmmDBmbrId);
		        ps1.setLong(2, dbMbrId);
		        ps1.executeUpdate();
		        ps1.close();
		    }
		    finally {
		        try
		        {
		            if(ps!=null)
		                ps.close();
		            if (ps1 != null)
		                ps1.close();
		            if (rs != null)
		                rs.close();
		            if(conn!=null)
		                conn.close();                       
		        }
		        catch (Exception e)
		        {
		            if(WMMTrace.isLoggable(1L)){
		                StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
		                msg.append(e.toString());
		                WMMTrace.trace(1L, CLASSNAME, METHODNAME, msg.toString(), 
		                               WMMMessageHelper.generateMsgParms(e));
		            }
		        }
		    }
		    if(WMMTrace.isLoggable(4L))
		        WMMTrace.exit(4L,
		                      CLASSNAME, METHODNAME);
		}
		
//		Retrieve the ExtendedJTATransaction.
	    private void init() {
	        String METHODNAME = "init";
	        try{
	            
	            InitialContext context = new InitialContext();
	            extTran = (ExtendedJTATransaction)context.lookup(extTranName);
	            
	            if(WMMTrace.isLoggable(1L)){
	                StringBuffer msg = new StringBuffer("TranManager loaded successfully!");
	                WMMTrace.trace(1L, CLASSNAME, "init", msg.toString());
	            }
	        }
	        catch(Exception e){
	            if(WMMTrace.isLoggable(1L)){
	                StringBuffer msg = new StringBuffer("An error occurred when retrieving the ExtendedJTATransaction"); 
	                WMMTrace.trace(1L, CLASSNAME, "init", msg.toString(), WMMMessageHelper.generateMsgParms(e));
	            }
	        }
	    }
	
	/*********************************************************************************************************************
	*   WMMDBAttribute API Methods
	*********************************************************************************************************************/
	
		public void createFederationMembers(String type, String repositoryId, Map users) throws NamingException, SQLException
		{
			String METHODNAME = "createFederationMembers";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
	
			Connection conn = null;
			PreparedStatement ps = null;
			WMMKeyManager aKeyManager = WMMKeyManager.singleton();
			String wmmDBMemberId = null;
			String uniqueId     = null;
			String externalName = null;

			try	{
				conn = getConnection();
				ps = conn.prepareStatement(querySet.CreateWMMMember);
				
				// An empty map inserts nothing. One prepared statement is reused for every entry.
				Iterator iter = users.keySet().iterator();

				while(iter.hasNext()) {
	        	    uniqueId = (String) iter.next();
	        	    externalName = (String) users.get(uniqueId);
					// A new member key is fetched for each entry on the same connection as the
					// inserts.
					wmmDBMemberId = String.valueOf(aKeyManager.getWMMKeyForTable(conn, querySet.WMMMBR));

	        	    if (WMMTrace.isLoggable(4L)){
	        	        WMMTrace.trace(2048L,
	        	                       CLASSNAME, METHODNAME, "create "+"memberId="+wmmDBMemberId+" memberType="+type+" uuid="+uniqueId+" extId="+externalName+" repositoryId="+repositoryId);
	        	    }

					ps.setLong(1, Long.parseLong(wmmDBMemberId));
					ps.setString(2, type);
					ps.setString(3, uniqueId);
					// The external name is trimmed before storage, so a null value in the map
					// throws here.
					ps.setString(4, externalName.trim());
					ps.setString(5, repositoryId);
					
					ps.executeUpdate();
					// Parameters are cleared so no value from one member carries over to the next.
					ps.clearParameters();
				}
			} 
			finally
			{
				try
				{
					if(ps!=null)
						ps.close();
					
					if(conn!=null)
						conn.close();
					
				}
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							   CLASSNAME, METHODNAME);
		}

		/* Inserts a new attribute definition and returns its generated key.
		 */
		public int createWMMDBAttribute(WMMDBAttribute anAttribute)  throws NamingException, SQLException
		{
			String METHODNAME = "createWMMDBAttribute";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
			
			String attrDataTypeId=anAttribute.getWmmDBAttributeDataTypeId();
			int isComp=anAttribute.getIsComposite();
			int valueLength=anAttribute.getValueLength();
			int readOnly=anAttribute.getReadOnly();
			int multiValued=anAttribute.getMultiValued();
			String name=anAttribute.getName();
			String classname=anAttribute.getClassname();
			int caseExactMatch=anAttribute.getCaseExactMatch();
			String description=anAttribute.getDescription();         
			String applicationId = anAttribute.getApplicationId(); // ApplicationId
															
			Connection newConn=getConnection();
			PreparedStatement prepStmt=null;
			Long key=null;
			try
			{
				WMMKeyManager aKeyManager = WMMKeyManager.singleton();
				// The key is fetched before the insert and is narrowed to int both in the insert
				// and in the return value.
				key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBATR");
				String insertStmt=querySet.CreateWMMDBAttribute;
				prepStmt=newConn.prepareStatement(insertStmt);
				prepStmt.setInt(1, key.intValue());
				prepStmt.setString(2, name);
				prepStmt.setString(3, attrDataTypeId);
				prepStmt.setInt(4, isComp);
				prepStmt.setInt(5, valueLength);
				prepStmt.setInt(6, readOnly);
				prepStmt.setInt(7, multiValued);
				prepStmt.setInt(8, caseExactMatch);
				prepStmt.setString(9, classname);
				prepStmt.setString(10, description);
				prepStmt.setString(11, applicationId); // ApplicationId
				prepStmt.executeUpdate();
			} 
			finally
			{
				try
				{
					if(prepStmt!=null)
						prepStmt.close();
					this.closeConnection(newConn);
				} 
				
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}		
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							   CLASSNAME, METHODNAME);
			
			// key is set whenever the try block completes; any earlier failure has already thrown,
			// so this is never reached with null.
			return key.intValue();
		}



		/**
		 * Inserts a data type id with its description; no key is generated here.
		 */
		public void createWMMDBAttributeDataType(WMMDBAttributeDataType attrDT) throws NamingException, SQLException
		{
			String METHODNAME = "createWMMDBATtributeDataType";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
			
			String atrDataType = attrDT.getWmmDBAttributeDataTypeId();
			String desc=attrDT.getDescription();
			Connection newConn=getConnection();
			PreparedStatement prepStmt=null;
			try
			{
				String insertStmt=querySet.CreateWMMDBAttributeDataType;
				prepStmt=newConn.prepareStatement(insertStmt);
				prepStmt.setString(1, atrDataType);	
				prepStmt.setString(2, desc);
				prepStmt.executeUpdate();
			} 
			finally
			{
				try
				{
					if(prepStmt!=null)
						prepStmt.close();
					this.closeConnection(newConn);
				} 
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}		
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							   CLASSNAME, METHODNAME);
		}
		public void createWMMDBAttributeMemberType(WMMDBAttributeMemberType attrMT) throws NamingException, SQLException
		{
			String METHODNAME = "createWMMDBAttributeMemberTyp";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
	
			// Inserts one row linking an attribute to a member type it applies to, with a flag for
			// whether it is required.
			int attributeId = attrMT.getWmmDBAttributeId();
			String atrMemberType=attrMT.getApplicableMemberType();
			int req=attrMT.getRequiredMemberType();
			Connection newConn=getConnection();
			PreparedStatement prepStmt=null;
			try
			{
				String insertStmt=querySet.CreateWMMDBAttributeMemberType;
				prepStmt=newConn.prepareStatement(insertStmt);
				prepStmt.setInt(1, attributeId);
				prepStmt.setString(2, atrMemberType);	
				prepStmt.setInt(3, req);
				prepStmt.executeUpdate();
			} 
			finally
			{
				try
				{
					if(prepStmt!=null)
						prepStmt.close();
					
					this.closeConnection(newConn);
					
				} 
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}		
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							   CLASSNAME, METHODNAME);
			
		
		}

		
		/* Take the data and figure out which table to insert the value. 
		 */
		public long createWMMDBAttributeValue(WMMDBAttributeValue aValue, short dataTypeId) 
				throws NamingException, SQLException, WMMException
		{
			String METHODNAME = "createWMMDBAttributeValue";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
			
			int wmmAtrId = aValue.getWmmDBAttributeId();
			String atrDTId = aValue.getWmmDBAttributeDataTypeId();
			long wmmDBMbrId = aValue.getWmmDBMemberId();
			long composite = aValue.getComposite();
			Object value = aValue.getValue();
			String context = aValue.getContext();
			int hasContext = 0;
			// hasContext is 1 only for a non-null, non-empty context, so an empty string counts as
			// no context.
			if(context!=null && context.length()!=0)
			{
				hasContext=1;
			}
			
			// Strings are the default, so a dataTypeId of 0, or any value not listed below, goes
			// to the string value table.
			String atrValueTableName= "WMMDBASVAL";
			String insertStmt=querySet.CreateWMMDBAttributeStringValue;
			
			
			switch(dataTypeId)
			{
				case 1:
					atrValueTableName= "WMMDBAIVAL";
					insertStmt=querySet.CreateWMMDBAttributeIntegerValue;
					break;
				case 2:
					atrValueTableName= "WMMDBABVAL";
					insertStmt=querySet.CreateWMMDBAttributeBigintValue;
					break;
				case 3:
					atrValueTableName= "WMMDBADVAL";
					insertStmt=querySet.CreateWMMDBAttributeDoubleValue;
					break;
				case 4:
					atrValueTableName= "WMMDBATVAL";
					insertStmt=querySet.CreateWMMDBAttributeTimestampValue;
					break;
				// Types 5 and 7 both store into the CLOB value table with the same insert
				// statement.
				case 5:
					atrValueTableName= "WMMDBACVAL";
					insertStmt=querySet.CreateWMMDBAttributeClobValue;
					break;
				case 6:
					atrValueTableName= "WMMDBARVAL";
					insertStmt=querySet.CreateWMMDBAttributeReferenceValue;
					break;
				case 7:
					atrValueTableName= "WMMDBACVAL";
					insertStmt=querySet.CreateWMMDBAttributeClobValue;
					break;
					
			}
			
			Connection newConn=getConnection();
			PreparedStatement prepStmt=null;
			Long key=null;
			try
			{
				WMMKeyManager aKeyManager = WMMKeyManager.singleton();
				// The key comes from the value table the switch chose, so each value table has its
				// own key sequence.
				key = aKeyManager.getWMMDBKeyForTable(newConn, atrValueTableName);
				prepStmt=newConn.prepareStatement(insertStmt);
				prepStmt.setLong(1, key.longValue());
				prepStmt.setInt(2, wmmAtrId);
				prepStmt.setString(3, atrDTId);
				prepStmt.setLong(4, wmmDBMbrId);
				// A composite id of 0 means the value is not part of a composite, and it is stored
				// as SQL NULL.
				if(composite==0)
					prepStmt.setNull(5, Types.BIGINT);
				else
					prepStmt.setLong(5, composite);
				// Binding of the value itself depends on dataTypeId; the attribute id is passed as
				// text.
				this.setPreparedStatmentValue(6, dataTypeId, String.valueOf(wmmAtrId), prepStmt, value);
				prepStmt.setString(7, context);
				prepStmt.setInt(8, hasContext);
				// Only the string insert takes a ninth parameter, a lowercase copy of the value; a
				// null value stores null there.
				if (dataTypeId == 0)
                {
                    String lowerValue = null;
                    if (value != null)
                    {
                       lowerValue = ((String)value).toLowerCase();
                    }
                    prepStmt.setString(9, lowerValue);  // Insert Lowercase value for LowerAtrValue column
                }
				prepStmt.executeUpdate();
			} 
			finally
			{
				try
				{
					if(prepStmt!=null)
						prepStmt.close();
					
					this.closeConnection(newConn);
					
				} 
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}		
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							   CLASSNAME, METHODNAME);
			
			return key.longValue();
			
		}


		/**
		 * Links a component attribute to its composite, with flags for whether it is required and
		 * whether it is part of the key.
		 */
		public void createWMMDBCompositeAttribute(WMMDBCompositeAttribute wc) throws NamingException, SQLException
		{
			String METHODNAME = "createWMMDBCompositeAttribute";
			if(WMMTrace.isLoggable(4L))
				WMMTrace.entry(4L,
							   CLASSNAME, METHODNAME);
			
			int compositeId = wc.getCompositeId();
			int componentId = wc.getComponentId();
			int reqComponent = wc.getRequiredInCompositeAttribute();
			int keyInComposite = wc.getKeyInCompositeAttribute();
			
			Connection newConn=getConnection();
			PreparedStatement prepStmt=null;
			try
			{
				String insertStmt=querySet.CreateWMMDBCompositeAttribute;
				prepStmt=newConn.prepareStatement(insertStmt);
				prepStmt.setInt(1, compositeId);
				prepStmt.setInt(2, componentId);
				prepStmt.setInt(3, reqComponent);
				prepStmt.setInt(4, keyInComposite);
				prepStmt.executeUpdate();
			} 
			finally
			{
				try
				{
					if(prepStmt!=null)
						prepStmt.close();
					
					this.closeConnection(newConn);
					
				} 
				catch (Exception e) 
				{
					if(WMMTrace.isLoggable(1L)){
						StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
						msg.append(e.toString());
						WMMTrace.trace(1L,		       
									   CLASSNAME, METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
					}
				}		
			}
			
			if(WMMTrace.isLoggable(4L))
				WMMTrace.exit(4L,
							  CLASSNAME, METHODNAME);
			
		}
		
}
