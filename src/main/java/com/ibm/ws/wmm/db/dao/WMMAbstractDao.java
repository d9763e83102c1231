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
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.ws.wmm.objects.WMMDBCompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMDBMember;
import com.ibm.ws.wmm.objects.WMMLAAttribute;
import com.ibm.ws.wmm.objects.WMMLAAttributeDataType;
import com.ibm.ws.wmm.objects.WMMLAAttributeMemberType;
import com.ibm.ws.wmm.objects.WMMLAAttributeValue;
import com.ibm.ws.wmm.objects.WMMLACompositeAttribute;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import com.ibm.ws.wmm.objects.WMMLACompositeAttributeValue;
import com.ibm.ws.wmm.objects.WMMLAExternalId;
import com.ibm.ws.wmm.objects.WMMLAMember;
import com.ibm.ws.wmm.objects.WMMMember;
import com.ibm.ws.wmm.objects.WMMMemberGroupMember;
import com.ibm.ws.wmm.objects.WMMMemberRelationship;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierData;
import com.ibm.ws.wmm.adapter.datatype.impl.HashExternalMemberIdentifierSet;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import java.util.ArrayList;
import java.util.List;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import java.util.Vector;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import java.io.StreamCorruptedException;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Enumeration;
import java.util.Hashtable;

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



    /**
     * Inserts one composite attribute value row and returns the key it was stored under. The key
     * comes from the key manager for the WMMDBACMPV table, not from the caller.
     */
    public long createWMMDBCompositeAttributeValue(
        WMMDBCompositeAttributeValue aCompVal) throws NamingException, SQLException
    {
        String METHODNAME = "createWMMDBCompositeAttributeValue";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int atrId = aCompVal.getWmmDBAttributeId();
        long mbrId = aCompVal.getWmmDBMemberId();
        long compositeId = aCompVal.getCompositeId();
        String context = aCompVal.getContext();
        int hasContext = aCompVal.getHasContext();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            // The key is fetched on the same connection that then runs the insert.
            key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBACMPV");

            String insertStmt = querySet.CreateWMMDBCompositeAttributeValue;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setInt(2, atrId);
            prepStmt.setLong(3, mbrId);
            // A composite id of 0 means the value belongs to no composite, so the column is
            // written as SQL NULL rather than 0.
            if (compositeId == 0)
            {
                prepStmt.setNull(4, java.sql.Types.BIGINT);
            } else
            {
                prepStmt.setLong(4, compositeId);
            }
            prepStmt.setString(5, context);
            prepStmt.setInt(6, hasContext);

            prepStmt.executeUpdate();
        } finally
        {
            // Failures while closing are only traced and never rethrown. An exception from the
            // insert still propagates unchanged, and a successful insert still returns its key.
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // This is reached only when executeUpdate did not throw, so key has been set.
        return key.longValue();
    }

    /**
     * Inserts a member row under a key from the WMMDBMBR table and returns that key.
     */
    public long createWMMDBMember(WMMDBMember aDBMbr) throws NamingException, SQLException
    {

        String METHODNAME = "createWMMDBMember";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String memberType = aDBMbr.getMemberType();
        String memberUniqueId = aDBMbr.getMemberUniqueId();
        String memberDN = aDBMbr.getMemberDN();

        // Both the full DN and the truncated form from Util are stored, in parameters 4 and 5.
        String truncMemberDN = Util.getTruncatedDN(memberDN);

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            key = aKeyManager.getWMMDBKeyForTable(newConn, "WMMDBMBR");

            String insertStmt = querySet.CreateWMMDBMember;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setString(2, memberType);
            prepStmt.setString(3, memberUniqueId);
            prepStmt.setString(4, memberDN);
            prepStmt.setString(5, truncMemberDN);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or"
                        + " the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.longValue();
    }

    /**
     * Inserts an attribute definition and returns its key as an int.
     */
    public int createWMMLAAttribute(WMMLAAttribute aAttr) throws NamingException, SQLException
    {
        String METHODNAME = "createWMMLAAttribute";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String name = aAttr.getName();
        String attrDataTypeId = aAttr.getWmmLAAttributeDataTypeId();
        int isComp = aAttr.getIsComposite();
        int valueLength = aAttr.getValueLength();
        int readOnly = aAttr.getReadOnly();
        int multiValued = aAttr.getMultiValued();
        String classname = aAttr.getClassname();
        int caseExactMatch = aAttr.getCaseExactMatch();
        String description = aAttr.getDescription();
        String applicationId = aAttr.getApplicationId();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;
        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            // LA tables take their keys from getWMMLAKeyForTable, while the DB tables above use
            // getWMMDBKeyForTable.
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAATR");

            String insertStmt = querySet.CreateWMMLAAttribute;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            // The key is narrowed with intValue both here and in the return, so the caller gets
            // the same number that was written.
            prepStmt.setInt(1, key.intValue());
            prepStmt.setString(2, name);
            prepStmt.setString(3, attrDataTypeId);
            prepStmt.setInt(4, isComp);
            prepStmt.setInt(5, valueLength);
            prepStmt.setInt(6, readOnly);
            prepStmt.setInt(7, multiValued);
            // caseExactMatch is bound before classname. The parameter order follows the SQL in
            // querySet, not the order of the getters above.
            prepStmt.setInt(8, caseExactMatch);
            prepStmt.setString(9, classname);
            prepStmt.setString(10, description);
            prepStmt.setString(11, applicationId);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when "
                        + "closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.intValue();
    }

    /**
     * No key is generated here. The data type id supplied by the caller is the row identifier, and
     * nothing is returned.
     */
    public void createWMMLAAttributeDataType(WMMLAAttributeDataType aAtrDT) throws NamingException,
    SQLException
    {

        String METHODNAME = "createWMMLAAttributeDataType";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        String atrDataType = aAtrDT.getWmmLAAttributeDataTypeId();
        String desc = aAtrDT.getDescription();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        try
        {
            String insertStmt = querySet.CreateWMMLAAttributeDataType;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setString(1, atrDataType);
            prepStmt.setString(2, desc);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    /**
     * Links an attribute to a member type it applies to. Both ids come from the caller and no key
     * is generated.
     */
    public void createWMMLAAttributeMemberType(WMMLAAttributeMemberType aAtrMT)
        throws NamingException, SQLException
    {

        String METHODNAME = "createWMMLAAttributeMemberType";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int attributeId = aAtrMT.getWmmLAAttributeId();
        String atrMemberType = aAtrMT.getApplicableMemberType();
        int req = aAtrMT.getRequiredMemberType();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        try
        {
            String insertStmt = querySet.CreateWMMLAAttributeMemberType;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setInt(1, attributeId);
            prepStmt.setString(2, atrMemberType);
            prepStmt.setInt(3, req);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error"
                        + " when closing the prepared statement or the "
                        + "connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    /**
     * Inserts one attribute value into the table chosen by adtId and returns the new key. Failed
     * conversions of the value are reported as InvalidAttributeException carrying the attribute
     * id.
     */
    public long createWMMLAAttributeValue(WMMLAAttributeValue aAtrVal, short adtId)
        throws NamingException, SQLException, WMMException
    {

        String METHODNAME = "createWMMLAAttributeValue(WMMLAAttributeValue aAtrVal, short adtId)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(aAtrVal, new Short(adtId)));

        int wmmAtrId = aAtrVal.getWmmLAAttributeId();
        String atrDTId = aAtrVal.getWmmLAAttributeDataTypeId();
        long wmmLAMbrId = aAtrVal.getWmmLAMemberId();
        long composite = aAtrVal.getComposite();
        Object value = new Object();
        value = aAtrVal.getValue();
        String context = aAtrVal.getContext();

        int hasContext = 0;
        // hasContext is 1 only for a non-empty context. Both null and "" count as no context.
        if ((context != null) && (context.length() != 0))
            hasContext = 1;

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms("atrId="
                    + wmmAtrId
                    + ";atrDTId="
                    + atrDTId
                    + ";mbrId="
                    + wmmLAMbrId
                    + "value="
                    + value));

        // Pick the value table and insert statement for the data type; strings are the default
        String atrValueTableName = "WMMLAASVAL";
        String insertStmt = querySet.CreateWMMLAAttributeStringValue;

        // The table must be chosen before the key is fetched, because keys are issued per table
        // name.
        switch (adtId)
        {
            case 1:
                atrValueTableName = "WMMLAAIVAL";
                insertStmt = querySet.CreateWMMLAAttributeIntegerValue;
                break;
            case 2:
                atrValueTableName = "WMMLAABVAL";
                insertStmt = querySet.CreateWMMLAAttributeBigintValue;
                break;
            case 3:
                atrValueTableName = "WMMLAADVAL";
                insertStmt = querySet.CreateWMMLAAttributeDoubleValue;
                break;
            case 4:
                atrValueTableName = "WMMLAATVAL";
                insertStmt = querySet.CreateWMMLAAttributeTimestampValue;
                break;
            case 5:
                atrValueTableName = "WMMLAACVAL";
                insertStmt = querySet.CreateWMMLAAttributeClobValue;
                break;
            case 6:
                atrValueTableName = "WMMLAARVAL";
                insertStmt = querySet.CreateWMMLAAttributeReferenceValue;
                break;
            // 7 shares the WMMLAACVAL table and statement with 5, and its values are bound the
            // same way below.
            case 7:
                atrValueTableName = "WMMLAACVAL";
                insertStmt = querySet.CreateWMMLAAttributeClobValue;
                break;
            // Any other adtId keeps the string table and statement set above.
            default:
                break;
        }

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;
        Long key = null;

        try
        {
            // Get the key for this table
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();

            key = aKeyManager.getWMMLAKeyForTable(newConn, atrValueTableName);

            if (WMMTrace.isLoggable(4L))
                WMMTrace.entry(
                    4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                    WMMMessageHelper.generateMsgParms(insertStmt));

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setLong(1, key.longValue());
            prepStmt.setInt(2, wmmAtrId);
            prepStmt.setString(3, atrDTId);
            prepStmt.setLong(4, wmmLAMbrId);
            // As for composite values, 0 means no composite and is written as NULL.
            if (composite == 0)
            {
                prepStmt.setNull(5, java.sql.Types.BIGINT);
            } else
            {
                prepStmt.setLong(5, composite);
            }
            // Parameter positions depend on the type. Most types bind the value at 6, context at 7
            // and hasContext at 8. Strings add a lower-case copy at 9, and references use 6 and 7
            // for the identifier, which pushes context and hasContext to 8 and 9.
            switch (adtId)
            {
                case 0:
                    prepStmt.setString(6, (String) value);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);

                    // A null string value gives a null lower-case copy instead of failing on
                    // toLowerCase.
                    String lowerValue = null;
                    if (value != null) {
                        lowerValue = ((String)value).toLowerCase();
                    }

                    prepStmt.setString(9, lowerValue);

                    break;
                case 1:
                    // For types 1 to 3, a value of the matching wrapper type is used directly and
                    // anything else is cast to String and parsed. For example "42" gives 42 and
                    // "2.5" gives 2.5. A string like "4x" throws NumberFormatException, and a
                    // value of another type fails the String cast. Both end up in the catches
                    // below.
                    int ival = 0;
                    try
                    {
                        ival = ((Integer) value).intValue();
                    } catch (ClassCastException cce)
                    {
                        ival = Integer.parseInt((String) value);
                    }
                    prepStmt.setInt(6, ival);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 2:
                    long bval = 0;
                    try
                    {
                        bval = ((Long) value).longValue();
                    } catch (ClassCastException cce)
                    {
                        bval = Long.parseLong((String) value);
                    }
                    prepStmt.setLong(6, bval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 3:
                    double dval = 0;
                    try
                    {
                        dval = ((Double) value).doubleValue();
                    } catch (ClassCastException cce)
                    {
                        dval = Double.parseDouble((String) value);
                    }
                    prepStmt.setDouble(6, dval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 4:
                    // A Timestamp is used as it is. A String is parsed with Timestamp.valueOf in
                    // the JDBC escape format, such as "2000-01-31 12:00:00".
                    Timestamp tval = null;
                    try
                    {
                        tval = (Timestamp) value;
                    } catch (ClassCastException cce)
                    {
                        tval = Timestamp.valueOf((String) value);
                    }
                    prepStmt.setTimestamp(6, tval);
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                case 5:
                    // The value is stored as Java-serialized bytes. A value that is not
                    // Serializable throws NotSerializableException, an IOException, which is
                    // reported as an invalid data type.
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    prepStmt.setBytes(6, bout.toByteArray());
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                // The value must be an ExternalMemberIdentifier. Its external id and repository id
                // go in separate columns.
                case 6:
                    prepStmt.setString(6, ((ExternalMemberIdentifier) value).getMemberExtId());
                    prepStmt.setString(7, ((ExternalMemberIdentifier) value).getRepositoryId());
                    prepStmt.setString(8, context);
                    prepStmt.setInt(9, hasContext);
                    break;
                case 7:
                    bout = new ByteArrayOutputStream();
                    out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    prepStmt.setBytes(6, bout.toByteArray());
                    prepStmt.setString(7, context);
                    prepStmt.setInt(8, hasContext);
                    break;
                default:
                    break;
            }

            prepStmt.executeUpdate();
        } catch (NumberFormatException nfe)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } catch (ClassCastException cce)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } catch (IOException ioe)
        {
            throw new InvalidAttributeException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                WMMMessageHelper.generateMsgParms(String.valueOf(wmmAtrId)));
        } finally
        {
            // As in the other create methods, errors on close are traced and swallowed so they
            // cannot replace the exception being thrown.
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when"
                        + " closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return key.longValue();
    }

    /**
     * Records that componentId is part of compositeId, with its required and key flags. All ids
     * come from the caller and no key is generated.
     */
    public void createWMMLACompositeAttribute(WMMLACompositeAttribute aCompAttr)
        throws NamingException, SQLException
    {

        String METHODNAME = "createWMMLACompositeAttribute";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        int compositeId = aCompAttr.getCompositeId();
        int componentId = aCompAttr.getComponentId();
        int reqComponent = aCompAttr.getRequiredInCompositeAttribute();
        int keyInComposite = aCompAttr.getKeyInCompositeAttribute();

        // Get a connection
        Connection newConn = getConnection();

        PreparedStatement prepStmt = null;

        try
        {
            String insertStmt = querySet.CreateWMMLACompositeAttribute;

            // Set up and execute the prepared statement
            prepStmt = newConn.prepareStatement(insertStmt);

            prepStmt.setInt(1, compositeId);
            prepStmt.setInt(2, componentId);
            prepStmt.setInt(3, reqComponent);
            prepStmt.setInt(4, keyInComposite);

            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                    prepStmt.close();

                closeConnection(newConn);
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when "
                        + "closing the prepared statement or the connection : ");
                    msg.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                        msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(
                4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }



    /**
     * Inserts one WMMLAACMPV row and returns its generated key. The parameter indexes below must
     * match the placeholder order in CreateWMMLACompositeAttributeValue.
     */
    public long createWMMLACompositeAttributeValue(WMMLACompositeAttributeValue aCompVal) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLACompositeAttributeValue";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        int atrId = aCompVal.getWmmLAAttributeId();
        long mbrId = aCompVal.getWmmLAMemberId();
        long compositeId = aCompVal.getCompositeId();
        String context = aCompVal.getContext();
        int hasContext = aCompVal.getHasContext();

        // Obtained outside the try, so if getConnection fails there is nothing to close and the
        // exception propagates unchanged.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            // The key is taken on the same connection before the insert. If the insert then fails,
            // the key is not returned and the exception propagates.
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAACMPV");

            String insertStmt = querySet.CreateWMMLACompositeAttributeValue;

            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setInt(2, atrId);
            prepStmt.setLong(3, mbrId);
            // Because 0 is the "not set" marker, a composite id of 0 can never be stored. It is
            // always written as NULL.
            if (compositeId == 0) // This means no value was set for the composite value so insert null.
                prepStmt.setNull(4, java.sql.Types.BIGINT);
            else
                prepStmt.setLong(4, compositeId);
            prepStmt.setString(5, context);
            prepStmt.setInt(6, hasContext);

            prepStmt.executeUpdate();

        } finally {
            // Close failures are only traced and never rethrown, so they cannot replace an
            // exception from the try block or alter the returned key.
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Inserts an external-id row for an existing LA member. No key is generated here; the member
     * id comes from the caller.
     */
    public void createWMMLAExternalId(WMMLAExternalId aLAExtId) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLAExternalId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long wmmLAMbrId = aLAExtId.getWmmLAMemberId();
        String alphaNumExtId = aLAExtId.getAlphaNumericExternalId();
        String reposId = aLAExtId.getRepositoryId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMLAExternalId;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, wmmLAMbrId);
            prepStmt.setString(2, alphaNumExtId);
            prepStmt.setString(3, reposId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Inserts a WMMLAMBR row holding only the member type, and returns the generated key for use
     * as the LA member id of dependent rows.
     */
    public long createWMMLAMember(WMMLAMember aLAMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMLAMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        String memberType = aLAMbr.getMemberType();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {
            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            key = aKeyManager.getWMMLAKeyForTable(newConn, "WMMLAMBR");

            String insertStmt = querySet.CreateWMMLAMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setString(2, memberType);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Inserts a WMMMBR row and returns its generated key.
     */
    public long createWMMMember(WMMMember aMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        String memberType = aMbr.getMemberType();
        String memberUniqueId = aMbr.getMemberUniqueId();
        String alphaNumericExtId = aMbr.getAlphaNumericExternalId();
        String repositoryId = aMbr.getRepositoryId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        Long key = null;

        try {

            WMMKeyManager aKeyManager = WMMKeyManager.singleton();
            // WMMMBR keys come from getWMMKeyForTable, while the WMMLA tables above use
            // getWMMLAKeyForTable.
            key = aKeyManager.getWMMKeyForTable(newConn, "WMMMBR");

            String insertStmt = querySet.CreateWMMMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, key); // Generated Primary Key Id.
            prepStmt.setString(2, memberType);
            prepStmt.setString(3, memberUniqueId);
            // The external id is stored trimmed, so "  abc " is stored as "abc". A null external
            // id throws NullPointerException here, after the key has already been drawn and before
            // any insert; the connection is still closed in finally.
            prepStmt.setString(4, alphaNumericExtId.trim());
            prepStmt.setString(5, repositoryId);
            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return key;
    }

    /**
     * Links an external member, identified by repository id and alphanumeric external id, to a
     * member group. Both values are passed through unmodified; only createWMMMember trims the
     * external id.
     */
    public void createWMMMemberGroupMember(WMMMemberGroupMember aGrpMbr) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMemberGroupMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long mbrGrpId = aGrpMbr.getMemberGroupId();
        String reposId = aGrpMbr.getRepositoryId();
        String alphaNumExtId = aGrpMbr.getAlphaNumericExternalId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMMemberGroupMember;
            prepStmt = newConn.prepareStatement(insertStmt);
            prepStmt.setLong(1, mbrGrpId);
            prepStmt.setString(2, reposId);
            prepStmt.setString(3, alphaNumExtId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Records one descendant/ancestor pair; no key is generated.
     */
    public void createWMMMemberRelationship(WMMMemberRelationship aMbrRel) throws NamingException, SQLException {
        final String METHODNAME = "createWMMMemberRelationship";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

        long descendantId = aMbrRel.getDescendantId();
        long ancestorId = aMbrRel.getAncestorId();

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String insertStmt = querySet.CreateWMMMemberRelationship;

            prepStmt = newConn.prepareStatement(insertStmt);
            // Descendant is parameter 1 and ancestor is parameter 2. Swapping them would invert
            // the relationship without any error.
            prepStmt.setLong(1, descendantId);
            prepStmt.setLong(2, ancestorId);

            prepStmt.executeUpdate();

        } finally {
            try {
                if (prepStmt != null)
                    prepStmt.close();
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Unlike the other methods, this one reports failure through its return value instead of
     * throwing.
     */
    public boolean deleteWMMLAMember(long memberId) throws NamingException, SQLException {
        final String METHODNAME = "removeWMMLAMember";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try {
            String deleteStmt = querySet.DeleteWMMLAMember;
            prepStmt = newConn.prepareStatement(deleteStmt);
            prepStmt.setLong(1, memberId);

            prepStmt.executeUpdate();

        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // True only means the delete ran without an exception. The update count is ignored, so a
        // memberId that matches no row also yields true.
        return true;
    }

    /**
     * Deletes members matching both the external id and the repository id. Any SQLException
     * propagates to the caller.
     */
    public void deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId(String extId, String reposId) throws NamingException, SQLException {
        final String METHODNAME = "deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            // The connection is obtained inside the try here, so it can still be null in finally;
            // hence the null check before closing.
            conn = getConnection();
            ps = conn.prepareStatement(querySet.DeleteWMMMemberByExtIdAndRepositoryId);
            ps.setString(1, extId);
            ps.setString(2, reposId);
            ps.executeUpdate();
        } finally {

            try {

                if (ps != null) {
                    ps.close();
                }
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

    }

    /**
     * Deletes the members matching uniqueId. Any SQLException propagates.
     */
    public void deleteWMMMemberByMemberUniqueId(String uniqueId) throws NamingException, SQLException {
        final String METHODNAME = "deleteWMMMemberByMemberUniqueId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(querySet.DeleteWMMMemberByMemberUniqueId);
            ps.setString(1, uniqueId);
            ps.executeUpdate();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }

    }

    /**
     * Looks up an attribute definition by name. It returns null when no row matches.
     */
    public WMMDBAttribute findWMMDBAttributeByName(String attrName) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBAttributeByName";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "findWMMDBAttributeByName");
        }

        String findStmt = querySet.FindWMMDBAttributeByName;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBAttribute aAttributeRecord = null;
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, attrName);

            rs = prepStmt.executeQuery();

            // Each row replaces the previous record, so if the name matches several rows, the last
            // row the database returns wins.
            while (rs.next()) {
                aAttributeRecord = new WMMDBAttribute();
                aAttributeRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmDBAttributeDataTypeId(rs.getString("WMMDBADTYP_ID"));
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
            }

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return aAttributeRecord;
    }

    /**
     * Looks up an attribute definition by WMMDBATR_ID. It returns null when no row matches.
     */
    public WMMDBAttribute findWMMDBAttributeByPrimaryKey(int wmmDBAtrId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBAttributeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "findWMMDBAttributeByPrimaryKey");
        }

        String findStmt = querySet.FindWMMDBAttributeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBAttribute aAttributeRecord = null;
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setInt(1, wmmDBAtrId);

            rs = prepStmt.executeQuery();

            // The row is mapped by column name, as in findWMMDBAttributeByName. Renaming a column
            // in the query requires changing both finders.
            while (rs.next()) {
                aAttributeRecord = new WMMDBAttribute();
                aAttributeRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmDBAttributeDataTypeId(rs.getString("WMMDBADTYP_ID"));
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
            }

        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(),
                                   WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return aAttributeRecord;
    }


	/**
	 * Returns the member type record for the attribute id and member type, or null when no row
	 * matches. If several rows match, each overwrites the last, so the final row wins.
	 */
	public WMMDBAttributeMemberType findWMMDBAttributeMemberTypeByPrimaryKey(int wmmAtrId, String mbrType) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBAttributeMemberTypeByPrimaryKey";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBAttributeMemberTypeByPrimaryKey;
        
        // The connection is taken before the try, so if getConnection throws there is nothing to
        // release.
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBAttributeMemberType aAtrMTRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, wmmAtrId);
            prepStmt.setString(2, mbrType);
            
                     
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aAtrMTRecord = new WMMDBAttributeMemberType();
              
                //Fill the AttributeMemberType record from the matching row
                aAtrMTRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aAtrMTRecord.setApplicableMemberType(rs.getString("APPLICABLE_MBRTYPE"));
                aAtrMTRecord.setRequiredMemberType(rs.getInt("REQUIRED_MBRTYPE"));            
            }           
        } finally {
			// Exceptions from closing are only traced and never reach the caller. An SQLException
			// from the query itself still propagates after this cleanup runs.
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	// The exit trace is written only on a normal return, not when the query throws.
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aAtrMTRecord;    
    }

	/**
	 * Reads all value rows of one attribute for one member. A first query looks up the attribute's
	 * data type, and that type picks the value table and value column for the second query.
	 */
	public List findWMMDBAttributeValueByWMMDBMemberAndWMMDBAttribute(long aDBMbr, int aDBAtr, boolean isMemberRef) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBAttributeValueByWMMDBMemberAndWMMDBAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findDataTypeStmt = querySet.FindWMMDBAttributeDataTypeByWMMDBAttributeId;        
        StringBuffer findStmt = new StringBuffer();
        Connection newConn = getConnection();
        // Used when the data type query returns no row. If several rows come back, the last one
        // wins.
        String dataType = "STRING" ;
        PreparedStatement prepStmt1 = null;
        PreparedStatement prepStmt2 = null;
        List atrValList = new ArrayList();
        ResultSet rs1 = null;       
        ResultSet rs2 = null;

        try {
            prepStmt1 = newConn.prepareStatement(findDataTypeStmt);
           
           //Obtain the DataType of the Attribute Id
            prepStmt1.setInt(1, aDBAtr);
            //Execute the query
            rs1 = prepStmt1.executeQuery();
            //Handle the result set
            while (rs1.next()) {
                //Store the datatype into a String
                dataType = rs1.getString("WMMDBADTYP_ID").trim();
            }
            
            // The value table is named after the first letter of the data type; member references use the "r" table
            String dtAbbr = dataType.substring(0,1);
            // Member references ignore the data type's letter and use the reference table and its
            // WMMDBMBRREFVALUE column.
            if(isMemberRef)
            	dtAbbr = "r";
            
            // With data type "STRING" this builds SELECT WMMDBASVAL_ID, COMPOSITE, STRINGVALUE,
            // CONTEXT, HAS_CONTEXT FROM WMMDBASVAL WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?. For
            // a member reference the table becomes WMMDBARVAL.
            findStmt.append("SELECT WMMDBA");
            findStmt.append(dtAbbr.toUpperCase());
            findStmt.append("VAL_ID, COMPOSITE, ");
            if(isMemberRef)
            	findStmt.append("WMMDBMBRREF");
            else
            	findStmt.append(dataType.toUpperCase());
            findStmt.append("VALUE, CONTEXT, HAS_CONTEXT FROM WMMDBA");
            findStmt.append(dtAbbr.toUpperCase());
            findStmt.append("VAL WHERE WMMDBMBR_ID = ? AND WMMDBATR_ID = ?");
        
            // Only the member and attribute ids are bound. The table and column names are part of
            // the SQL text.
            prepStmt2 = newConn.prepareStatement(findStmt.toString());
            
            // Set the WHERE CLAUSE value
            prepStmt2.setLong(1, aDBMbr);
            prepStmt2.setInt(2, aDBAtr);
                  
            rs2 = prepStmt2.executeQuery();
            
            // Handle the result set
            while (rs2.next()) {
                // The id column name is rebuilt here and must match the one put into the select
                // list above.
                WMMDBAttributeValue aAtrValRecord = new WMMDBAttributeValue();
                //Find all the WMMDBAttributeValue records belonging to the specified attribute and member
                aAtrValRecord.setWmmDBAttributeValueId(rs2.getLong(new StringBuffer().append("WMMDBA").append(dtAbbr.toUpperCase()).append("VAL_ID").toString()));
                aAtrValRecord.setWmmDBAttributeId(aDBAtr);
                // Stores the trimmed type as read from the database, not the upper-cased form used
                // for column names.
                aAtrValRecord.setWmmDBAttributeDataTypeId(dataType);
                aAtrValRecord.setWmmDBMemberId(aDBMbr);      
                aAtrValRecord.setComposite(rs2.getLong("COMPOSITE"));
                // Typed values come through getObject, so their Java class depends on the column
                // type. Member references are always read as strings.
                if(isMemberRef)
					aAtrValRecord.setValue(rs2.getString("WMMDBMBRREFVALUE"));
                else                            
                	aAtrValRecord.setValue(rs2.getObject(new StringBuffer().append(dataType.toUpperCase()).append("VALUE").toString()));
                aAtrValRecord.setContext(rs2.getString("CONTEXT"));
                aAtrValRecord.setHasContext(rs2.getInt("HAS_CONTEXT"));
                //Add the returned WMMDBAttributeValue record into the list to be returned
                atrValList.add(aAtrValRecord);              
            }           
        } finally {
			try {
				if (prepStmt1 != null) {
					prepStmt1.close();
				} 
				if (rs1 != null) {
					rs1.close();
				}
				if (prepStmt2 != null) {
					prepStmt2.close();
				} 
				if (rs2 != null) {
					rs2.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
				}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return atrValList;
    } 
	
	/**
	 * Returns the component attribute ids of one composite as Integer objects. The list is empty
	 * when there are none.
	 */
	public List findWMMDBComponentAttributeByCompositeAttribute(int compositeId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBComponentAttributeByCompositeAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBComponentAttributeByCompositeAttribute;        
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        List componentIds = new ArrayList();       
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, compositeId);        
            
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                int componentId = rs.getInt("COMPONENT_ID"); 
                //Add the returned ComponentAttribute Id into the list to be returned
                componentIds.add(new Integer(componentId));              
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return componentIds;
    } 
	
	/**
	 * Returns -1 when the component belongs to no composite. If several rows match, the last one
	 * wins.
	 */
	public int findWMMDBCompositeAttributeByComponentAttribute(int componentId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBCompositeAttributeByComponentAttribute";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBCompositeAttributeByComponentAttribute;        
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        int compositeId = -1;       
        ResultSet rs = null;

        try {
            prepStmt = newConn.prepareStatement(findStmt);
                        
            // Set the WHERE CLAUSE value
            prepStmt.setInt(1, componentId);        
            
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                compositeId = rs.getInt("COMPOSITE_ID");                           
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return compositeId;
    } 
	
	/**
	 * Returns null when no row has this id. The id on the record is taken from the argument, not
	 * read back from the row.
	 */
	public WMMDBCompositeAttributeValue findWMMDBCompositeAttributeValueByPrimaryKey(long compositeValId) throws NamingException, SQLException {
    	final String METHODNAME = "findWMMDBCompositeAttributeValueByPrimaryKey";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        String findStmt = querySet.FindWMMDBCompositeAttributeValueByPrimaryKey;              
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBCompositeAttributeValue aCompAtrValRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                       
            //Set the WHERE CLAUSE value
            prepStmt.setLong(1, compositeValId);  
                                 
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aCompAtrValRecord = new WMMDBCompositeAttributeValue();
              
                //Fill the CompositeAttributeValue record of the specified CompositeAttributeValueId
                aCompAtrValRecord.setWmmDBCompositeAttributeValueId(compositeValId);
                aCompAtrValRecord.setWmmDBAttributeId(rs.getInt("WMMDBATR_ID"));
                aCompAtrValRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID")); 
                aCompAtrValRecord.setCompositeId(rs.getLong("COMPOSITE_ID"));  
                aCompAtrValRecord.setContext(rs.getString("CONTEXT"));
                aCompAtrValRecord.setHasContext(rs.getInt("HAS_CONTEXT"));            
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aCompAtrValRecord;    
    } 

	/*
	 * Fetch All groups a member belongs to from a repository. 
	 */
	public ExternalMemberIdentifierSet findWMMDBImmediateGroupsForMember(
			String memberId, String repositoryId, String currentRepositoryId) throws NamingException, SQLException {

		// Columns are read by position, so column 2 must hold the external id and column 3 the DN
		// in this query.
		final String METHODNAME = "findWMMDBImmediateGroupsForMember()";
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		
		
		ExternalMemberIdentifierSet result = new HashExternalMemberIdentifierSet();
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try	{
			// The connection is taken inside the try, which is why the cleanup below checks it for
			// null. It is closed directly rather than through closeConnection.
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findWMMDBImmediateGroupsForMember);
			ps.setString(1, memberId);
			ps.setString(2, repositoryId);
            rs = ps.executeQuery();
			while(rs.next()) {
				ExternalMemberIdentifier mId = new ExternalMemberIdentifierData();
				// Every group gets the caller's current repository id. The repository id from the
				// row is not used.
				mId.setRepositoryId(currentRepositoryId);
				// The external id is trimmed, but the DN is kept exactly as stored.
				mId.setMemberExtId(rs.getString(2).trim());
				mId.setMemberDN(rs.getString(3));
				result.add(mId);
			}
			
		} finally {
			try {
				if (ps != null){
					ps.close();
				} 
				if (rs != null){
					rs.close();
				}
				
				if ( conn != null ) {
					conn.close();
				}
			} catch (Exception e){
				if ( WMMTrace.isLoggable(1L) ){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
			
		
		
		return result;
	}
	
	/* 
	 * Fetch the immediate members of a group, limited to the given member types 
	 */
	public ExternalMemberIdentifierSet findWMMDBImmediateMembersOfGroup(long memberId, short[] memberTypes) throws NamingException, SQLException {
		
		// Builds query + AND + ( + DN filter + ( + quoted abbreviations + ) + ). For example, two
		// types abbreviated A and B give ('A','B') inside the inner brackets.
		final String METHODNAME = "findWMMDBImmediateMembersOfGroup()";
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		/*
		 * Create a member type filter based on an initial list of member types
		 */
		StringBuffer memberTypeSQLFilter = new StringBuffer(querySet.findWMMDBImmediateMembersOfGroup.length()+50);
		// The extra 50 characters only size the buffer in advance; it grows if the filter is
		// longer.
		memberTypeSQLFilter.append(querySet.findWMMDBImmediateMembersOfGroup);
		memberTypeSQLFilter.append(querySet.AND);
		memberTypeSQLFilter.append(querySet.LEFT_BRACKET);
		memberTypeSQLFilter.append(querySet.findWMMDBMemberOfGroupDNFilter);
		memberTypeSQLFilter.append(querySet.LEFT_BRACKET);
		
		if (memberTypes == null )
		{
			// A null array means all member types known to MemberTypeHelper.
			memberTypes = MemberTypeHelper.getMemberTypes();
		}
		for (int i=0; i < memberTypes.length; i++ ) 
		{
			// Commas go only between entries, so a single type gives ('A') with no trailing comma.
			if ( i > 0 )
			{
				memberTypeSQLFilter.append(querySet.COMMA);
			}
			memberTypeSQLFilter.append(querySet.SINGLE_QUOTE);
			// The abbreviations are written into the SQL text. Only the group's member id is bound
			// as a parameter.
			memberTypeSQLFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberTypes[i]));
			memberTypeSQLFilter.append(querySet.SINGLE_QUOTE);
		}
		
		memberTypeSQLFilter.append(querySet.RIGHT_BRACKET);
		memberTypeSQLFilter.append(querySet.RIGHT_BRACKET);
		
		// The full SQL text is traced at level 1 before it runs.
		if ( WMMTrace.isLoggable(1L) ) {
			WMMTrace.trace(
						1L, 
							"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
							METHODNAME, 
							new StringBuffer().append("SQL TO EXECUTE: ").append(memberTypeSQLFilter.toString()).toString()
					);
		}
		
		ExternalMemberIdentifierSet result = new HashExternalMemberIdentifierSet();
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(memberTypeSQLFilter.toString());
			ps.setLong(1, memberId);
            rs = ps.executeQuery();
			while(rs.next()) {
				ExternalMemberIdentifier mId = new ExternalMemberIdentifierData();
				// Unlike the group lookup, each member keeps the repository id read from its own
				// row, trimmed.
				mId.setRepositoryId(rs.getString(1).trim());
				mId.setMemberExtId(rs.getString(2).trim());
				mId.setMemberDN(rs.getString(3));
				result.add(mId);
			}
			
		} finally {
			try {
				if (ps != null){
					ps.close();
				} 
				if (rs != null){
					rs.close();
				}
				
				if ( conn != null )
				{
					conn.close();
				}
			} catch (Exception e) {
				if ( WMMTrace.isLoggable(1L) ) {
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
		
		if ( WMMTrace.isLoggable(4L) ) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		
		return result;
	}
	
	/*
	 * Get wmm db member record by member unique ID. 
	 */
	public WMMDBMember findWMMDBMemberByMemberUniqueId(String mbrUniqueId) throws NamingException, SQLException {
    	// Returns null when no member has this unique id. If several rows match, the last one
    	// wins.
    	final String METHODNAME = "findWMMDBMemberByMemberUniqueId";
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
    	String findStmt = querySet.FindWMMDBMemberByMemberUniqueId;
        Connection newConn = getConnection();
        
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        
        try {
            prepStmt = newConn.prepareStatement(findStmt);
                       
            //Set the WHERE CLAUSE value
            prepStmt.setString(1, mbrUniqueId);
                                 
            rs = prepStmt.executeQuery();
            
            // Handle the result set
            while (rs.next()) {
                       
                aDBMemberRecord = new WMMDBMember();
              
                //Fill the DBMember record of the specified Member Unique Id 
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                // The type and unique id are trimmed, while both DN columns are kept as stored.
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));              
            }           
        } finally {
			try {
				if (prepStmt != null) {
					prepStmt.close();
				} 
				if (rs != null) {
					rs.close();
				}
				//Close the connection
				closeConnection(newConn);
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)){
    				StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
    				msg.append(e.toString());
    				WMMTrace.trace(
    				    1L, 
    					"com.ibm.ws.wmm.db.dao.WMMAbstractDao", 
    					METHODNAME, 
    					msg.toString(),
    					WMMMessageHelper.generateMsgParms(e)
    				);
    			}
			}
		}
       	if (WMMTrace.isLoggable(4L)){
    		WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    	}
        return aDBMemberRecord;
	   }


    /**
	 * Given a logonID find the DB member record.
	 * 
	 * @param logonId
	 * @return WMMDBMember
	 */
    public WMMDBMember findWMMDBMemberByLogonId(String logonId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByLogonId";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByLogonId;
        // The connection is obtained before the try. If getConnection throws, there is nothing to
        // close and the exception reaches the caller.
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, logonId);
            rs = prepStmt.executeQuery();
            // If the query returns several rows, each row replaces the record built from the
            // previous one, so the last row wins. If there are no rows, the method returns null.
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                // Only the logon-id lookup loads the stored password bytes and salt. Records from
                // the other finders leave them unset.
                aDBMemberRecord.setLogonPassword(rs.getBytes("LOGONPASSWORD"));
                aDBMemberRecord.setSalt(rs.getString("SALT"));
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                // trim() removes surrounding whitespace from the type and unique id. A NULL in
                // either column throws NullPointerException here.
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
                // The logon id comes from the argument, not from the row.
                aDBMemberRecord.setLogonId(logonId);
            }
        } finally {
            // Cleanup failures are only traced, never rethrown. An exception from the query
            // therefore still reaches the caller, and a successful lookup still returns its
            // record.
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no row matched the logon id.
        return aDBMemberRecord;
    }

    /**
	 * Given a primary key find the DB member record.
	 * 
	 * @param wmmDBMemberId
	 * @return WMMDBMember
	 */
    public WMMDBMember findWMMDBMemberByPrimaryKey(long wmmDBMemberId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The primary key is bound as a long to match WMMDBMBR_ID.
            prepStmt.setLong(1, wmmDBMemberId);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID").trim());
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
            }
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no row has this primary key.
        return aDBMemberRecord;
    }

    /**
	 * Find a WMM DB member given their truncated DN.
	 */
    public WMMDBMember findWMMDBMemberByTruncMemberDN(String truncMbrDN) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBMemberByTruncMemberDN";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMDBMemberByTruncMemberDN;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMDBMember aDBMemberRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The argument is passed through Util.getTruncatedDN before binding, so it is compared
            // in the same truncated form as the TRUNC_MEMBER_DN column. Callers may pass the full
            // DN.
            prepStmt.setString(1, Util.getTruncatedDN(truncMbrDN));
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aDBMemberRecord = new WMMDBMember();
                aDBMemberRecord.setWmmDBMemberId(rs.getLong("WMMDBMBR_ID"));
                aDBMemberRecord.setMemberType(rs.getString("MEMBER_TYPE").trim());
                aDBMemberRecord.setMemberUniqueId(rs.getString("MEMBER_UNIQUE_ID"));
                aDBMemberRecord.setMemberDN(rs.getString("MEMBER_DN"));
                aDBMemberRecord.setTruncMemberDN(rs.getString("TRUNC_MEMBER_DN"));
            }
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no member has this truncated DN.
        return aDBMemberRecord;
    }

    /**
	 * Input is the string representation of user security name and an
	 * appropriate repository id.
	 * 
	 * This method will return the nested groups for a group or user.
	 * 
	 * @param memberId
	 *            the string representation of user security name
	 * @param repositoryId
	 *            the repository id used by the caller.
	 * @param currentRepositoryId
	 *            the repository id for which the call is made.
	 * @return ExternalMemberIdentifierSet the nested groups for the member.
	 */
    public ExternalMemberIdentifierSet findWMMDBNestedGroupsForMember(String memberId, String repositoryId, String currentRepositoryId) throws NamingException, SQLException {
        // The name includes the parameter list to tell this method apart from the overload it
        // delegates to.
        final String METHODNAME = "findWMMDBNestedGroupsForMember(String memberId, String repositoryId, String currentRepositoryId)";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, repositoryId, currentRepositoryId));
        }
        Connection conn = null;
        ExternalMemberIdentifierSet result = null;
        try {
            // One connection serves the entire nested-group lookup done by the overload. It is
            // closed once here, after the lookup returns or throws.
            conn = getConnection();
            ExternalMemberIdentifierSetFactory factory = ExternalMemberIdentifierSet.Factory;
            // A new empty set is made for every top-level call, so groups checked during one
            // lookup never carry over into another.
            ExternalMemberIdentifierSet checkedGroups = ExternalMemberIdentifierSetFactory.getInstance();
            result = findWMMDBNestedGroupsForMember(conn, memberId, repositoryId, currentRepositoryId, checkedGroups);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                if (WMMTrace.isLoggable(1L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "There was a problem closing the connection.", WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            // The result is traced on exit. It stays null if the overload threw.
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }

    /**
	 * This method finds nested members of a group.
	 * 
	 * @param memberId
	 *            is the wmm internal DB member's ID.
	 * @return ExternalMemberIdentifierSet the nested member ids.
	 */
    public ExternalMemberIdentifierSet findWMMDBNestedMembersOfGroup(long memberId, short[] memberTypes) throws NamingException, SQLException {
        final String METHODNAME = "findWMMDBNestedMembersOfGroup(long memberId, short[] memberTypes)";
        if (WMMTrace.isLoggable(4L)) {
            // The long id is boxed so it can be passed to the trace parameters.
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(new Long(memberId), memberTypes));
        }
        Connection conn = null;
        ExternalMemberIdentifierSet result = null;
        try {
            // The same connection is passed through the whole nested-member lookup and closed once
            // in the finally block.
            conn = getConnection();
            // Each call starts with a new empty Vector, so the groups checked in one call never
            // affect another call.
            Vector checkedGroups = new Vector();
            result = findWMMDBNestedMembersOfGroup(conn, memberId, memberTypes, checkedGroups);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    if (WMMTrace.isLoggable(1L)) {
                        WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "There was a problem closing the connection");
                    }
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }

    /**
	 * Given an LA attribute name find the record.
	 * 
	 * @param attrName
	 * @return WMMLAAttribute
	 */
    public WMMLAAttribute findWMMLAAttributeByName(String attrName) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeByName";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Attribute names are bound as given. No trimming or case change is applied before the
        // lookup.
        String findStmt = querySet.FindWMMLAAttributeByName;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttribute aAttributeRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            prepStmt.setString(1, attrName);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAttributeRecord = new WMMLAAttribute();
                aAttributeRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmLAAttributeDataTypeId(rs.getString("WMMLAADTYP_ID"));
                // ISCOMPOSITE, READONLY and MULTIVALUED are read as ints and passed on unchanged.
                // No mapping to boolean is done here.
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
            }
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no attribute has this name.
        return aAttributeRecord;
    }

    /**
	 * Find the LA attribute record for the given attribute record id.
	 * 
	 * @param wmmLAAtrId
	 * @return WMMLAAttribute
	 */
    public WMMLAAttribute findWMMLAAttributeByPrimaryKey(int wmmLAAtrId) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        String findStmt = querySet.FindWMMLAAttributeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttribute aAttributeRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The id is bound as an int to match WMMLAATR_ID.
            prepStmt.setInt(1, wmmLAAtrId);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAttributeRecord = new WMMLAAttribute();
                aAttributeRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAttributeRecord.setName(rs.getString("NAME"));
                aAttributeRecord.setWmmLAAttributeDataTypeId(rs.getString("WMMLAADTYP_ID"));
                aAttributeRecord.setIsComposite(rs.getInt("ISCOMPOSITE"));
                aAttributeRecord.setValueLength(rs.getInt("VALUELENGTH"));
                aAttributeRecord.setReadOnly(rs.getInt("READONLY"));
                aAttributeRecord.setMultiValued(rs.getInt("MULTIVALUED"));
                aAttributeRecord.setClassname(rs.getString("CLASSNAME"));
            }
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no attribute has this id.
        return aAttributeRecord;
    }

    /**
	 * Find the LA attribute, applicable MemberType entry for the id of the
	 * Attribute Record and the associated member type.
	 * 
	 * @param wmmAtrId
	 * @param mbrType
	 * @return WMMLAAttributeMemberType
	 */
    public WMMLAAttributeMemberType findWMMLAAttributeMemberTypeByPrimaryKey(int wmmAtrId, String mbrType) throws NamingException, SQLException {
        final String METHODNAME = "findWMMLAAttributeMemberTypeByPrimaryKey";
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // The key has two parts, the attribute id and the member type. Both must match for a row
        // to be returned.
        String findStmt = querySet.FindWMMLAAttributeMemberTypeByPrimaryKey;
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        WMMLAAttributeMemberType aAtrMTRecord = null;
        ResultSet rs = null;
        try {
            prepStmt = newConn.prepareStatement(findStmt);
            // The parameter indexes follow the placeholder order in the query: the attribute id is
            // first and the member type is second. Swapping them binds the values to the wrong
            // columns.
            prepStmt.setInt(1, wmmAtrId);
            prepStmt.setString(2, mbrType);
            rs = prepStmt.executeQuery();
            while (rs.next()) {
                aAtrMTRecord = new WMMLAAttributeMemberType();
                aAtrMTRecord.setWmmLAAttributeId(rs.getInt("WMMLAATR_ID"));
                aAtrMTRecord.setApplicableMemberType(rs.getString("APPLICABLE_MBRTYPE"));
                // REQUIRED_MBRTYPE is read as an int, while APPLICABLE_MBRTYPE is kept as a
                // string.
                aAtrMTRecord.setRequiredMemberType(rs.getInt("REQUIRED_MBRTYPE"));
            }
        } finally {
            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        // Returns null when no entry exists for this attribute and member type.
        return aAtrMTRecord;
    }



	/**
	 * Looks up the attribute values of an LA member for one attribute. The value
	 * table is chosen from the first letter of the attribute's data type, or the
	 * member reference table when isMemberRef is set.
	 */
	public List findWMMLAAttributeValueByWMMLAMemberAndWMMLAAttribute(
			long aLAMbr, int aLAAtr, boolean isMemberRef) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMLAAttributeValueByWMMLAMemberAndWMMLAAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findDataTypeStmt = querySet.FindWMMLAAttributeDataTypeByWMMLAAttributeId;

		StringBuffer findStmt = new StringBuffer();
  

		// Create the connection
		Connection newConn = getConnection();

		// Fallback used when the attribute has no data type row. If several rows match, the loop
		// keeps the last one.
		String dataType = "STRING";

		PreparedStatement prepStmt1 = null;
		PreparedStatement prepStmt2 = null;

		List atrValList = new ArrayList();

		ResultSet rs1 = null;
		ResultSet rs2 = null;

		try {

			// Get the WMMLAAttribute DataType
			prepStmt1 = newConn.prepareStatement(findDataTypeStmt);
			prepStmt1.setInt(1, aLAAtr);
			rs1 = prepStmt1.executeQuery();

			while (rs1.next()) {
				// Must be non-empty after trim, because its first letter is taken below.
				dataType = rs1.getString("WMMLAADTYP_ID")
						.trim();
			}

			// Get the DataType abbreviation to table name
			String dtAbbr = dataType.substring(0, 1);
			
			// Member references are always read from the "R" table, whatever the attribute's data
			// type.
			if(isMemberRef)
				dtAbbr = "r";

			// Find the WMMLAAttributeValue Information
			findStmt
					.append("SELECT WMMLAA");
			// The table and column names are built from the data type text and only the two ids
			// are bound as parameters, so the data type must name an existing table and column.
			// For "STRING" this builds SELECT WMMLAASVAL_ID, COMPOSITE, STRINGVALUE, CONTEXT,
			// HAS_CONTEXT FROM WMMLAASVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?.
			findStmt
					.append(dtAbbr.toUpperCase());
			findStmt
					.append("VAL_ID, COMPOSITE, ");
			
			if(isMemberRef)
			{
				findStmt
						.append("WMMLAMBRREF_EXTID, WMMLAMBRREF_RID, CONTEXT, HAS_CONTEXT FROM WMMLAA");
			}
			else
			{
				findStmt
						.append(dataType.toUpperCase());
				findStmt
						.append("VALUE, CONTEXT, HAS_CONTEXT FROM WMMLAA");
				}
				
				findStmt
						.append(dtAbbr.toUpperCase());
				findStmt
						.append("VAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?");

			prepStmt2 = newConn.prepareStatement(findStmt.toString());
			prepStmt2.setLong(1, aLAMbr);
			prepStmt2.setInt(2, aLAAtr);
			rs2 = prepStmt2.executeQuery();

			while (rs2.next()) {
				WMMLAAttributeValue aAtrValRecord = new WMMLAAttributeValue();
				// This column name must be built exactly as in the SELECT list above, or the
				// lookup by name fails.
				aAtrValRecord.setWmmLAAttributeValueId(rs2
						.getLong("WMMLAA"+dtAbbr.toUpperCase()+"VAL_ID"));

				// The attribute id, data type and member id come from the arguments and the first
				// query, not from this row.
				aAtrValRecord.setWmmLAAttributeId(aLAAtr);

				aAtrValRecord.setWmmLAAttributeDataTypeId(dataType);

				aAtrValRecord.setWmmLAMemberId(aLAMbr);

				aAtrValRecord.setComposite(rs2
						.getLong("COMPOSITE"));

				if(isMemberRef)
				{
					aAtrValRecord.setWmmLAMemberReferenceExternalId(
							rs2.getString("WMMLAMBRREF_EXTID"));
					aAtrValRecord.setWmmLAMemberReferenceRId(
							rs2.getString("WMMLAMBRREF_RID"));
				}
				else
				{
					// Read without a fixed type, so the Java class of the value follows the
					// driver's mapping for that column.
					aAtrValRecord.setValue(rs2.getObject(dataType.toUpperCase()+"VALUE"));
				}
				
				aAtrValRecord.setContext(rs2
						.getString("CONTEXT"));

				aAtrValRecord.setHasContext(rs2
						.getInt("HAS_CONTEXT"));

				atrValList.add(aAtrValRecord);
			}

		} finally {
			try {
				if (prepStmt1 != null)
					prepStmt1.close();

				if (rs1 != null)
					rs1.close();

				if (prepStmt2 != null) 
					prepStmt2.close();
				
				if (rs2 != null)
					rs2.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		// Not reached when the try block throws, so exit is traced only on normal return.
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the List
		return atrValList;
	}

	/**
	 * Returns the component attribute ids of one composite attribute as Integer objects. The list
	 * is empty, never null, when there are none.
	 */
	public List findWMMLAComponentAttributeByCompositeAttribute(
			int compositeId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLAComponentAttributeByCompositeAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAComponentAttributeByCompositeAttribute;
		

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the component attribute ids
		List componentIds = new ArrayList();

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setInt(1, compositeId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				int componentId = rs.getInt("COMPONENT_ID");
				componentIds.add(new Integer(componentId));
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the List
		return componentIds;
	}

	/**
	 * Returns the composite attribute id that contains the given component, or -1 when there is
	 * none. If several rows match, the last one read wins.
	 */
	public int findWMMLACompositeAttributeByComponentAttribute(
			int componentId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLACompositeAttributeByComponentAttribute";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLACompositeAttributeByComponentAttribute;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the composite attribute id, -1 if none
		int compositeId = -1;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setInt(1, componentId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				compositeId = rs.getInt("COMPOSITE_ID");
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the composite attribute id
		return compositeId;
	}

	/**
	 * Returns null when no row has this key. The id set on the result is the argument, not a
	 * column value.
	 */
	public WMMLACompositeAttributeValue findWMMLACompositeAttributeValueByPrimaryKey(
			long compositeValId) throws NamingException, SQLException {

		final String METHODNAME = "findWMMLACompositeAttributeValueByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLACompositeAttributeValueByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLACompositeAttributeValue information
		WMMLACompositeAttributeValue aCompAtrValRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, compositeValId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLACompositeAttributeValue Information
				aCompAtrValRecord = new WMMLACompositeAttributeValue();
				aCompAtrValRecord
						.setWmmLACompositeAttributeValueId(compositeValId);

				aCompAtrValRecord.setWmmLAAttributeId(rs
						.getInt("WMMLAATR_ID"));

				aCompAtrValRecord.setWmmLAMemberId(rs
						.getLong("WMMLAMBR_ID"));

				aCompAtrValRecord.setCompositeId(rs.getLong("COMPOSITE_ID"));

				aCompAtrValRecord.setContext(rs
						.getString("CONTEXT"));

				aCompAtrValRecord
						.setHasContext(rs
								.getInt("HAS_CONTEXT"));

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLACompositeAttributeValue object
		return aCompAtrValRecord;
	}

	/**
	 * Looks up the LAMember by primary key 
	 *  
	 */
	public WMMLAMember findWMMLAMemberByPrimaryKey(long wmmLAMemberId)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMLAMemberByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAMemberByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLAMember information
		WMMLAMember aLAMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, wmmLAMemberId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLAMember Information
				aLAMemberRecord = new WMMLAMember();
				aLAMemberRecord.setWmmLAMemberId(rs
						.getLong("WMMLAMBR_ID"));

				aLAMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLAMember object
		return aLAMemberRecord;
	}

	/**
	 * Returns -1 when no member matches. If several rows match, the last one read wins.
	 */
	public long findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId(
			String alphaNumExtId, String reposId) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMLAMemberIdByAlphaNumericExternalIdAndRepositoryId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMLAMember id, -1 if none
		long laMemberId = -1;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, alphaNumExtId);
			prepStmt.setString(2, reposId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMLAMember Id
				laMemberId = rs
						.getLong("WMMLAMBR_ID");
			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMLAMember Id
		return laMemberId;
	}

	/**
	 * Looks up the member by alpha numeric external id and repository id.
	 *  
	 */
	public WMMMember findWMMMemberByAlphaNumericExternalIdAndRepositoryId(
			String alphaNumExtId, String reposId) throws NamingException,
			SQLException {

		final String METHODNAME = "findWMMMemberByAlphaNumericExternalIdAndRepositoryId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByAlphaNumericExternalIdAndRepositoryId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, alphaNumExtId);
			prepStmt.setString(2, reposId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord
						.setAlphaNumericExternalId((rs
								.getString("ALPHANUM_EXTID"))
								.trim());

				aMemberRecord.setRepositoryId((rs
						.getString("REPOSITORY_ID")).trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember object
		return aMemberRecord;
	}

	/**
	 * Returns null when no member has this unique id. Type, external id and repository id are
	 * trimmed, so those columns must not be null.
	 */
	public WMMMember findWMMMemberByMemberUniqueId(String mbrUID)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMMemberByMemberUniqueId";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByMemberUniqueId;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, mbrUID);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember Information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord
						.setAlphaNumericExternalId((rs
								.getString("ALPHANUM_EXTID"))
								.trim());

				aMemberRecord.setRepositoryId((rs
						.getString("REPOSITORY_ID")).trim());

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember record
		return aMemberRecord;
	}

	/**
	 * Returns null when no row has this key. Unlike the other member lookups, external id and
	 * repository id are stored here without trimming.
	 */
	public WMMMember findWMMMemberByPrimaryKey(long wmmMemberId)
			throws NamingException, SQLException {

		final String METHODNAME = "findWMMMemberByPrimaryKey";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		String findStmt = querySet.FindWMMMemberByPrimaryKey;

		// Create the connection
		Connection newConn = getConnection();

		PreparedStatement prepStmt = null;

		// Find the WMMMember information
		WMMMember aMemberRecord = null;

		ResultSet rs = null;

		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, wmmMemberId);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
				// Get the WMMMember record Information
				aMemberRecord = new WMMMember();
				aMemberRecord.setWmmMemberId(rs
						.getLong("WMMMBR_ID"));

				aMemberRecord.setMemberType(rs.getString(
						"MEMBER_TYPE").trim());

				aMemberRecord.setMemberUniqueId(rs
						.getString("MEMBER_UNIQUE_ID"));

				aMemberRecord.setAlphaNumericExternalId(rs
						.getString("ALPHANUM_EXTID"));

				aMemberRecord.setRepositoryId(rs
						.getString("REPOSITORY_ID"));

			}
		} finally {

			try {
				if (prepStmt != null)
					prepStmt.close();

				if (rs != null)
					rs.close();

				closeConnection(newConn);

			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		// Return the WMMMember record
		return aMemberRecord;
	}


	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.db.dao.WMMDataAccessObject#findWMMMemberGroupMemberByMemberGroupAndRepository(long, java.lang.String)
	 */
	public List findWMMMemberGroupMemberByMemberGroupAndRepository(long mbrGrpId, String reposId)
			throws NamingException, SQLException {
		final String METHODNAME = "findWMMMemberGroupMemberByMemberGroupAndRepository";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		
		String findStmt = querySet.FindWMMMemberGroupMemberByMemberGroupAndRepository;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		List mbrExtIds = new ArrayList();
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, mbrGrpId);
			prepStmt.setString(2, reposId);
			
			rs = prepStmt.executeQuery();
			// Returns an empty list, never null, when the group has no members in that repository.
			while (rs.next()) 
			{
				String mbrExtId = rs.getString("ALPHANUM_EXTID");
				mbrExtIds.add(mbrExtId);		}
		} finally {
			// Errors from closing resources are only traced, never rethrown, so they cannot hide
			// an exception from the query itself.
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		
		return  mbrExtIds;
		}
	/* (non-Javadoc)
	 * @see com.ibm.ws.wmm.db.dao.WMMDataAccessObject#doesLogonIdExist(java.lang.String)
	 */
	public boolean doesLogonIdExist(String logonId) throws NamingException, SQLException {
		final String METHODNAME = "doesLogonIdExist";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		
		String findStmt = querySet.findLogonId;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		boolean doesLogonIdExist = false;
		
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setString(1, logonId);
			
			rs = prepStmt.executeQuery();
			while (rs.next()) 
			{
				String dbLogonId = rs.getString("LOGONID");
				// The final match is made case-insensitively in Java, whatever comparison the
				// query itself uses.
				if (dbLogonId.equalsIgnoreCase(logonId)) {
					doesLogonIdExist = true;
				}
			}
				
					
		} finally {
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
			
		return  doesLogonIdExist;
	}



	public String findLogonIdByUserId(long user_id) throws NamingException, SQLException {
		final String METHODNAME = "findLogonIdByUserId";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		String dbLogonId = null;
		String findStmt = querySet.findLogonIdByUserId;
		
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		ResultSet rs = null;
		try {
			prepStmt = newConn.prepareStatement(findStmt);
			prepStmt.setLong(1, user_id);
						
			rs = prepStmt.executeQuery();
			// If several rows match, the last one read wins. The result is null when no row
			// matches.
			while (rs.next()) 
			{
				dbLogonId = rs.getString("LOGONID");
			}
				
					
		} finally {
			try {
				if (prepStmt != null) 
				{
					prepStmt.close();
				
				}
				if (rs != null)
				{
					rs.close();
				}
				closeConnection(newConn);
				
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
					
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
			
		return  dbLogonId;
	}
	
	public void createCURLogonIDAndPassword(long memberId, String logonId, byte[] encryptedPassword, String salt) throws NamingException, SQLException  {
		final String METHODNAME = "createCURLogonIDAndPassword";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		try {
				String insertStmt = querySet.createLogonIdAndPassword;
			
				prepStmt = newConn.prepareStatement(insertStmt);

				// Parameter order must follow the placeholders in createLogonIdAndPassword: member
				// id, logon id, password bytes, then salt.
				prepStmt.setLong(1, memberId);

				prepStmt.setString(2, logonId);
				prepStmt.setBytes(3, encryptedPassword);
				prepStmt.setString(4, salt);

				prepStmt.executeUpdate();

			
		} finally {
			try {
				if (prepStmt != null)
					prepStmt.close();
				
	            closeConnection(newConn);
			}
			catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}
	
	public void updateCURLogonIDAndPassword(long memberId, String logonId, byte[] encryptedPassword, String salt) throws NamingException, SQLException  {
		final String METHODNAME = "updateCURLogonIDAndPassword";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		
		try {
				String updateStmt = null;
				// The statement is chosen by which values are given: both, logon id only, or
				// password only. The salt is always written along with the password, and the
				// member id is always the last parameter.
				if ((logonId != null) && (encryptedPassword != null)) {
					updateStmt = querySet.updateLogonIdAndPassword;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setString(1, logonId);
					prepStmt.setBytes(2, encryptedPassword);
					prepStmt.setString(3, salt);
					prepStmt.setLong(4, memberId);

				}
				else if (logonId != null) {
					updateStmt = querySet.updateLogonId;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setString(1, logonId);
					prepStmt.setLong(2, memberId);
				}
				else if (encryptedPassword != null) {
					updateStmt = querySet.updatePassword;
					prepStmt = newConn.prepareStatement(updateStmt);
					prepStmt.setBytes(1, encryptedPassword);
					prepStmt.setString(2, salt);
					prepStmt.setLong(3, memberId);
						
				}

				prepStmt.executeUpdate();

			
		} finally {
			try {
				if (prepStmt != null)
					prepStmt.close();
				
	            closeConnection(newConn);
			}
			catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
							.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									msg.toString(),
									WMMMessageHelper
											.generateMsgParms(e));
				}

			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}
	

	/**
	 * Format any wildcards.
	 * '*' will be treated as a wildcard
	 * \* is NOT a wildcard
	 * % is escaped so that it is matched literally
	 * @return result
	 */
	public String formatWildCard(String attrValue) {
		// A null value passes through unchanged. Otherwise an unescaped '*' becomes the SQL LIKE
		// wildcard '%', "\*" becomes a literal '*', and a literal '%' is escaped. For example,
		// "a\*b*5%" gives "a*b%5\%".
		if (attrValue == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(attrValue.length());
		char[] str = attrValue.toCharArray();
		int size = attrValue.length();
		
		for (int i = 0; i < size; i++) {
			// A backslash not followed by '*' is copied as is, including a trailing one at the end
			// of the string.
			if (str[i] == '\\') {
				if ((i < size - 1) && (str[i + 1] == '*')) {
					result.append("*");
					// Skips the '*' already consumed as part of the "\*" pair.
					i++;
				}
				else {
					result.append("\\");
				}
			}
			else if (str[i] == '*') {
				result.append("%");
			}
			else if (str[i] == '%') {
				// This relies on the query's LIKE treating backslash as its escape character.
				result.append("\\%");
			}
			else {
				result.append(str[i]);
			}
		}

		return result.toString();
	}


	/**
	 * Not provided at this level; always returns null.
	 */
	public List getAncestors(long memberId, int returnMemberIdType) throws NamingException, SQLException {

	    return null;
	}
	
	/**
	 * Reads the blob attributes of a look-aside member and adds them to the member.
	 * @param laMemberInternalId
	 * @param attributeList ids of the attributes to read; all if null or empty
	 * @param isNullContext 
	 * @param context - if context is not specified, need to get all
	 * @param member
	 * @param classMap
	 */
	public void getBlobAttributesForLAMember(long laMemberInternalId,
			List attributeList, boolean isNullContext, String context,
			ExternalMember member, Map classMap) 
					throws SQLException, NamingException, StreamCorruptedException, ClassNotFoundException, IOException {
		final String METHODNAME = "getBlobAttributesForLAMember";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		StringBuffer sql = new StringBuffer(256);
		
		// isNullContext takes precedence over context; when it is set, context is ignored both
		// here and when binding parameters.
		if (isNullContext) {
			sql.append(querySet.ReadAllBlobAttributesForLAMemberWithNoContext);
		}
		else if (context == null) {
			sql.append(querySet.ReadAllBlobAttributesForLAMember);
		}
		else {
			sql.append(querySet.ReadAllBlobAttributesForLAMemberByContext);
		}

		// Attribute ids are written as numbers into the SQL text, not bound as parameters. Every
		// element must be an Integer, or the cast throws ClassCastException. For example, ids 3
		// and 7 give the filter text followed by "3,7" and the closing bracket.
		if ((attributeList != null) && !(attributeList.isEmpty())) {
			sql.append(querySet.ReadLAMemberAttributesFilter);
			Integer laAttr = (Integer) attributeList.get(0);
			sql.append(laAttr.intValue());

			for (int i = 1; i < attributeList.size(); i++) {
				laAttr = (Integer) attributeList.get(i);
				sql.append(querySet.COMMA);
				sql.append(laAttr.intValue());
			}

			sql.append(querySet.RIGHT_BRACKET);
		}

		if ((isNullContext) || (context != null)) {
			sql.append(querySet.ReadMemberAttributesOrderByAttribute);
		}
		else {
			sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
		}

		Connection conn = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = conn.prepareStatement(sql.toString(),
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);

			ps.setLong(1, laMemberInternalId);
			// Only the by-context query has a second placeholder, so the context is bound only in
			// that case.
			if ((!isNullContext) && (context != null)) {
				ps.setString(2, context);
			}

			rs = ps.executeQuery();
			int prevAttrId = -1;
			int currentAttrId = -1;
			Attribute attr = null;
			ArrayList list = null;

			String attrName = null;

			boolean first = true;

			// This grouping assumes rows arrive sorted by attribute id, which the ORDER BY
			// appended above ensures. Without it, one attribute would be split into several
			// Attribute objects on the member.
			if ((isNullContext) || (context != null)) {
				Attribute attribute = null;
				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);
					// The first flag starts a new Attribute on the first row whatever its id,
					// since prevAttrId's starting value of -1 is not trusted to differ.
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							member.addAttribute(attribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						first = false;
						attribute = Attribute.Factory.getInstance(attrName);
					}

					// Now add the value to the Attribute object
					attribute.addValue(readUserClass(null, rs.getBlob(4)));

					prevAttrId = currentAttrId;
				}

				// Add the last attribute to the member
				if (!first) {
					member.addAttribute(attribute);
				}
			}
			else {
				// Here rows are sorted by attribute and then by context. Each run of rows sharing
				// a context becomes one addValue(context, list) on the ContextAttribute.
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;

				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);

					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							contextAttribute.addValue(prevContext, list);
							member.addAttribute(contextAttribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						contextAttribute = ContextAttribute.Factory
								.getInstance(attrName);
						list = new ArrayList();
						newContext = true;
						first = false;
					}

					// Get the context of this one blob attribute
					currentContext = rs.getString(3);
					if (currentContext == null) {
						// Rows without a context are filed under this default context name.
						currentContext = "com.ibm.websphere.wmm";
					}

					// On the first row of a new attribute there is no previous context to flush,
					// so the list just created is used.
					if (!newContext) {
						if (!currentContext.equals(prevContext)) {
							contextAttribute.addValue(prevContext, list);
							list = new ArrayList();
						}
					}

					// Now add the value to the ArrayList
					list.add(readUserClass(null, rs.getBlob(5)));

					prevAttrId = currentAttrId;
					newContext = false;
					prevContext = currentContext;
				}

				// Add the last values to the context attribute
				if (!first) {
					contextAttribute.addValue(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}
		}

		finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
					.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
							METHODNAME, msg.toString(),
							WMMMessageHelper.generateMsgParms(e));
				}
			}
			// The connection is closed in its own try so it is released even when closing the
			// statement or result set throws.
			try {
				if (conn != null) {
					closeConnection(conn);
				}
			}
			catch (Exception e) {}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}

	/**
	 * Reads the blob attributes of a member and adds them to the member.
	 * @param memberInternalId
	 * @param attributeList ids of the attributes to read; all if null or empty
	 * @param isNullContext 
	 * @param context - if context is not specified, need to get all
	 * @param member
	 * @param classMap
	 */
	public void getBlobAttributesForMember(long memberInternalId,
			List attributeList, boolean isNullContext, String context,
			ExternalMember member, Map classMap) 
					throws SQLException, NamingException, StreamCorruptedException, ClassNotFoundException, IOException {
		final String METHODNAME = "getBlobAttributesForMember";
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

		StringBuffer sql = new StringBuffer(256);

		if (isNullContext) {
			sql.append(querySet.ReadAllBlobAttributesForMemberWithNoContext);
		}
		else if (context == null) {
			sql.append(querySet.ReadAllBlobAttributesForMember);
		}
		else {
			sql.append(querySet.ReadAllBlobAttributesForMemberByContext);
		}

		if ((attributeList != null) && !(attributeList.isEmpty())) {
			sql.append(querySet.ReadMemberAttributesFilter);
			Integer dbAttr = (Integer) attributeList.get(0);
			sql.append(dbAttr.intValue());

			for (int i = 1; i < attributeList.size(); i++) {
				dbAttr = (Integer) attributeList.get(i);
				sql.append(querySet.COMMA);
				sql.append(dbAttr.intValue());
			}

			sql.append(querySet.RIGHT_BRACKET);
		}

		if ((isNullContext) || (context != null)) {
			sql.append(querySet.ReadMemberAttributesOrderByAttribute);
		}
		else {
			sql.append(querySet.ReadMemberAttributesOrderByAttributeAndContext);
		}

		if (WMMTrace.isLoggable(1L))
		{
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					"getBlobValue sql=" + sql.toString());
		}

		Connection conn = getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = conn.prepareStatement(sql.toString(),
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);

			ps.setLong(1, memberInternalId);
			if ((!isNullContext) && (context != null)) {
				ps.setString(2, context);
			}

			rs = ps.executeQuery();

			int prevAttrId = -1;
			int currentAttrId = -1;
			Attribute attr = null;
			ArrayList list = null;

			String attrName = null;

			boolean first = true;
			
			// Same grouping as the look-aside method: rows must come sorted by attribute id, or a
			// single attribute ends up split across several Attribute objects.
			if ((isNullContext) || (context != null)) {
				Attribute attribute = null;
				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							member.addAttribute(attribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						first = false;
						attribute = Attribute.Factory.getInstance(attrName);
					}

					// Now add the value to the Attribute object
					attribute.addValue(readUserClass(null, rs.getBlob(4)));

					prevAttrId = currentAttrId;
				}

				// Add the last attribute to the member
				if (!first) {
					member.addAttribute(attribute);
				}
			}
			else {
				String currentContext = null;
				String prevContext = null;
				ContextAttribute contextAttribute = null;
				boolean newContext = true;

				while (rs.next()) {
					// Grab the next record
					attrName = rs.getString(1);
					currentAttrId = rs.getInt(2);

					// Rows are sorted by attribute and then by context. Whenever the context
					// changes, the values gathered so far are flushed into the current
					// ContextAttribute.
					if ((prevAttrId != currentAttrId) || first) {
						// If we have processed an attribute and
						// now have found another, add the previous
						// attribute to the member.
						if (!first) {
							contextAttribute.addValue(prevContext, list);
							member.addAttribute(contextAttribute);
						}

						// Create a new Attribute object, based on the
						// attribute name
						contextAttribute = ContextAttribute.Factory
								.getInstance(attrName);
						list = new ArrayList();
						newContext = true;
						first = false;
					}

					// Get the context of this one blob attribute
					currentContext = rs.getString(3);
					// Rows without a context are filed under this default context name.
					if (currentContext == null) {
						currentContext = "com.ibm.websphere.wmm";
					}
					if (!newContext) {
						if (!currentContext.equals(prevContext)) {
							contextAttribute.addValue(prevContext, list);
							list = new ArrayList();
						}
					}

					// Now add the value to the ArrayList
					list.add(readUserClass(null, rs.getBlob(5)));

					prevAttrId = currentAttrId;
					newContext = false;
					prevContext = currentContext;
				}

				// Add the last values to the context attribute
				if (!first) {
					contextAttribute.addValue(prevContext, list);
					member.addAttribute(contextAttribute);
				}
			}
		} 
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace
					.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
							METHODNAME, msg.toString(),
							WMMMessageHelper.generateMsgParms(e));
				}
			}
			// The connection is closed separately so that a failure while closing the statement
			// does not keep it open.
			try {
				if (conn != null) {
					closeConnection(conn);
				}
			}
			catch (Exception e) {
			}
		}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
	}

	public Connection getConnection() throws NamingException, SQLException {
		return makeConnection();
	}
	
	public DataSource getDataSource() throws NamingException {
		// An unassigned DataSource is reported as a NamingException, in line with how lookup
		// failures are signalled.
		if (ds == null)
			throw new NamingException("DataSource not initialized");
		else
			return ds;
	}


	/**
	 * Not provided at this level; always returns null.
	 */
	public List getDescendants(long memberId, int returnMemberIdType) throws NamingException, SQLException {

		return null;
	}


	

	public Set getFederationMembers(StringSet uniqueIdSet)
	throws NamingException,SQLException
	{
		String METHODNAME = "Set getFederationUniqueIds(StringSet)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		int size = uniqueIdSet.size();
		StringBuffer sql = new StringBuffer(2*size + 128);
		//String in bind parameters : ?, ?, ... ,?
		sql.append(querySet.findFedMemberByUniqueIds);
		// Exactly one placeholder is written even for an empty set, and then no value is bound.
		// Callers must pass at least one id. With 3 ids the list reads "?", ", ?", ", ?" and then
		// the bracket.
		sql.append(querySet.QEUSTION_MARK);
		for(int i=1; i<size; i++)
		{sql.append(querySet.COMMA_QEUSTION_MARK);}
		sql.append(querySet.RIGHT_BRACKET);

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL = "+sql.toString());}

		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);

			String uuid;
			int i = 1;

			StringIterator iter = uniqueIdSet.iterator();
			while(iter.hasNext())
			{
				uuid = iter.next();
				if(WMMTrace.isLoggable(4L))
				{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "uniqueId = "+uuid);}
				// Placeholders are numbered from 1 in iteration order. This matches the count
				// written into the SQL above.
				ps.setString(i++, uuid);
			}

			rs = ps.executeQuery();
			FederationMember aFedMbr;
			//HashSet of FederationMember
			Set results = new HashSet();
			while(rs.next())
			{
				// Column 4 is passed before column 3. The argument order follows the
				// FederationMember constructor, not the select list.
				aFedMbr = new FederationMember(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1)),
	        								   rs.getString(2),
	        								   rs.getString(4),
	        								   rs.getString(3));
	    		results.add(aFedMbr);
			}
			if(WMMTrace.isLoggable(4L))
			{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
			return results;
		}
		finally
		{
			// A failure while closing is only traced, at level 1. It never replaces the returned
			// value or an SQLException already on its way out.
			try{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
			}catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
				{
			   		StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
	}

	public Map getFederationUniqueIds(String repositoryId, List extIds)
	throws NamingException,SQLException
	{
		String METHODNAME = "Map getFederationUniqueIds(String, List)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		int size = extIds.size();
		StringBuffer sql = new StringBuffer(2*size + 128);
		//String in bind parameters : ?, ?, ... ,?
		sql.append(querySet.findWMMMemberUniqueIds);
		// The first placeholder belongs to the repository id inside findWMMMemberUniqueIds. The
		// list written here holds only the external ids, which bind from 2 onward.
		sql.append(querySet.QEUSTION_MARK);
		for(int i=1; i<extIds.size(); i++)
		{sql.append(querySet.COMMA_QEUSTION_MARK);}
		sql.append(querySet.RIGHT_BRACKET);

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
							"SQL = "+sql.toString());}

		String uuid = null;
		String extId = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString(),ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);
			// With 2 external ids the statement has 3 bind values: the repository id at 1 and the
			// ids at 2 and 3.
			ps.setString(1, repositoryId);
			int i = 2;
			Iterator iter = extIds.iterator();
			while(iter.hasNext())
			{
				extId = (String)iter.next();
				if(WMMTrace.isLoggable(4L))
				{WMMTrace.trace(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
									"extId = "+ extId);}
				ps.setString(i++, extId);
			}

			rs = ps.executeQuery();
			//Size the map to the number of requested ids
			HashMap results = new HashMap(size);
			while(rs.next())
			{
				// Column 1 is the key. If two rows share a key, the later row replaces the earlier
				// one.
				results.put(rs.getString(1),rs.getString(2));
			}

			if(WMMTrace.isLoggable(4L))
			{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

			return results;
		}
		finally
		{
			try{
				if(ps!=null) ps.close();
				if(rs != null) {rs.close();}
				if(conn!=null) conn.close();
			}catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
				{
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			   }
			}
		}
	}



	public ExternalMemberIdentifier getParentMember(long memberId)
	throws NamingException,SQLException
	{
		String METHODNAME = "ExternalMemberIdentifier getParentMember(long)";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findParentMember,
									   ResultSet.TYPE_FORWARD_ONLY,
									   ResultSet.CONCUR_READ_ONLY);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			if(WMMTrace.isLoggable(4L))
			{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

			// Only the first row is used. No row gives null rather than an exception.
			if(rs.next())
			{
				return ExternalMemberIdentifierFactory.getInstance(rs.getString(1),
									   rs.getString(2));
			}
			else
			{return null;}
		}
		finally
		{
			try{
				if(rs != null) {rs.close();}
				if(ps!=null) {ps.close();}
				if(conn!=null) {conn.close();}
			}catch(Exception e)
			{
			    if(WMMTrace.isLoggable(1L))
			    {
			    	StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return Returns the querySet object.
	 */
	public QueryString getQuerySet() {
		return querySet;
	}

	/**
	 * Codes 0-6 give "column operator", as in "NAME = ? ". Code 7 gives a condition that is always
	 * true. Any other code, including a negative one, throws ArrayIndexOutOfBoundsException.
	 */
	public String getSearchORClause(final String columnName, final short operator)
	{
		StringBuffer result = new StringBuffer(128);
		// operator 7 matches every row, so no column condition is built
		if(operator == 7)
		{return " 1 = 1 ";}

		result.append(columnName);
		result.append(searchOperators[operator]);
		return result.toString();
	}

	public String getSpecifiedAttributesForLAMembersQuery(final short dataType)
	{
		// This is only the initial capacity. The buffer grows if the chosen query is longer.
		StringBuffer strbuf = new StringBuffer(querySet.findSpecifiedMemberReferenceAttributesForLAMembers.length() + querySet.findFilterWithNoContext.length());

		// Codes 0-4 and 6 select a table-specific query. Any other code, 5 included, returns only
		// the filter suffix.
		switch(dataType)
		{
			case 0:
				strbuf.append(querySet.findSpecifiedStringAttributesForLAMembers);
				break;
			case 1:
				strbuf.append(querySet.findSpecifiedIntegerAttributesForLAMembers);
				break;
			case 2:
				strbuf.append(querySet.findSpecifiedBigIntAttributesForLAMembers);
			break;

			case 3:
				strbuf.append(querySet.findSpecifiedDoubleAttributesForLAMembers);
				break;
			case 4:
				strbuf.append(querySet.findSpecifiedTimestampAttributesForLAMembers);
				break;
			case 6:
				strbuf.append(querySet.findSpecifiedMemberReferenceAttributesForLAMembers);

				break;
			default:

				break;
		}
		strbuf.append(querySet.findFilterWithNoContext);
		return strbuf.toString();
	}

	public String getSpecifiedAttributesForMembersQuery(final short dataType)
	{
		// This is only the initial capacity. The buffer grows if the chosen query is longer.
		StringBuffer strbuf = new StringBuffer(querySet.findSpecifiedMemberReferenceAttributesForMembers.length() + querySet.findFilterWithNoContext.length());

		switch(dataType)
		{
			case 0:
					strbuf.append(querySet.findSpecifiedStringAttributesForMembers);
					break;
			case 1:
					strbuf.append(querySet.findSpecifiedIntegerAttributesForMembers);
					break;
			case 2:
				strbuf.append(querySet.findSpecifiedBigIntAttributesForMembers);
			break;
			case 3:
					strbuf.append(querySet.findSpecifiedDoubleAttributesForMembers);
					break;
			case 4:
					strbuf.append(querySet.findSpecifiedTimestampAttributesForMembers);
					break;
			case 6:
					strbuf.append(querySet.findSpecifiedMemberReferenceAttributesForMembers);
					break;
			default:

					break;
		}



		strbuf.append(querySet.findFilterWithNoContext);
		return strbuf.toString();
	}

	/**
	 * @return Returns the uid.
	 */
	public String getUserId() {
		return uid;
	}

	public StringSet getWMMDBAttributeDatatypes()
	throws NamingException,SQLException
	{
		String METHODNAME = "getWMMDBAttributeDatatypes";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}


		// The connection is obtained before the try, so if getConnection throws, there is nothing
		// to close.
		Connection newConn = getConnection();
		PreparedStatement prepStmt = null;
		StringSet datatypes = StringSet.Factory.getInstance();
		ResultSet rs = null;

		try
		{
			String selectStmt = querySet.GetWMMDBAttributeDatatypes;
			prepStmt = newConn.prepareStatement(selectStmt);
			rs = prepStmt.executeQuery();

			while(rs.next())
			{
				// Values are trimmed, so padded CHAR columns compare equal to plain strings.
				datatypes.add(rs.getString(1).trim());
			}
		}
		finally
		{
			try
			{
				if(prepStmt != null)
					prepStmt.close();
				if(rs != null)
				{rs.close();}
				// Unlike the other methods, this one releases the connection through
				// closeConnection rather than conn.close.
				closeConnection(newConn);
			}
		 	catch(Exception e)
			{
		   		if(WMMTrace.isLoggable(1L))
				{
		   			StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
		   			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
		   			msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if(WMMTrace.isLoggable(4L))
		{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
		return datatypes;
	}

	public String getWMMDBAttributeMemberReferenceValueDeleteByContextQuery()
	{ return querySet.deleteWMMDBAttributeMemberReferenceValueByContext;}

	public String getWMMDBAttributeMemberReferenceValueDeleteQuery()
	{ return querySet.deleteWMMDBAttributeMemberReferenceValue;}

	public String getWMMDBAttributeMemberReferenceValueInsertByDNQuery()
		{ return querySet.insertWMMDBAttributeMemberReferenceValueByDN; }

	public String getWMMDBAttributeMemberReferenceValueInsertByUniqueIdQuery()
		{ return querySet.insertWMMDBAttributeMemberReferenceValueByUniqueId; }

	/**
	 * Only codes 0-4 have a by-context delete. Any other code returns null, and the caller gets no
	 * statement.
	 */
	public String getWMMDBAttributeValueDeleteByContextQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.deleteWMMDBAttributeStringValueByContext;
			case 1:
				return querySet.deleteWMMDBAttributeIntegerValueByContext;
			case 2:
				return querySet.deleteWMMDBAttributeBigIntegerValueByContext;
			case 3:
				return querySet.deleteWMMDBAttributeDoubleValueByContext;
			case 4:
                return querySet.deleteWMMDBAttributeTimestampValueByContext;
			default:
				return null;
		}
	}

	public String getWMMDBAttributeValueDeleteQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.deleteWMMDBAttributeStringValue;
			case 1:
				return querySet.deleteWMMDBAttributeIntegerValue;
			case 2:
				return querySet.deleteWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.deleteWMMDBAttributeDoubleValue;
            case 4 :
                return querySet.deleteWMMDBAttributeTimestampValue;
            // Codes 5 and 7 share the same CLOB statement.
            case 5 :
                return querySet.deleteWMMDBAttributeClobValue;
            case 7 :
                return querySet.deleteWMMDBAttributeClobValue;
            default:
                return null;
		}
	}

	public String getWMMDBAttributeValueInsertQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.insertWMMDBAttributeStringValue;
			case 1:
				return querySet.insertWMMDBAttributeIntegerValue;
			case 2:
				return querySet.insertWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.insertWMMDBAttributeDoubleValue;
			case 4 :
                return querySet.insertWMMDBAttributeTimestampValue;
			// Codes 5 and 7 share the same CLOB insert.
			case 5 :
                return querySet.insertWMMDBAttributeClobValue;
			case 7 :
                return querySet.insertWMMDBAttributeClobValue;
            default:
                return null;
		}
	}

	/**
	 * Only codes 0-4 can be updated in place. Any other code returns null.
	 */
	public String getWMMDBAttributeValueUpdateQuery(final short dataType)
	{
		switch(dataType)
		{
			case 0:
				return querySet.updateWMMDBAttributeStringValue;
			case 1:
				return querySet.updateWMMDBAttributeIntegerValue;
			case 2:
				return querySet.updateWMMDBAttributeBigIntegerValue;
			case 3:
				return querySet.updateWMMDBAttributeDoubleValue;
			case  4 :
                return querySet.updateWMMDBAttributeTimestampValue;
			default:
				return null;
		}
	}

	public String getWMMDBCompositeAttributeValueDeleteQuery()
	{ return querySet.deleteWMMDBCompositeAttributeValue;}

	/**
	 * Rows are appended to the caller's list. It is never cleared here, so repeated calls
	 * accumulate entries.
	 */
	public void getWMMDBImmediateAncestors(long memberId,
										   ExternalMemberIdentifierList memberIdentifiers,
										   final int returnedIdType)
	throws NamingException,SQLException
	{
		String METHODNAME = "getWMMDBImmediateAncestors()";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findImmediateAncestor);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			while(rs.next())
			{
				ExternalMemberIdentifier mbrExtId = new ExternalMemberIdentifierData();
				mbrExtId.setMemberDN(rs.getString(1));
				// Column 2 is trimmed and column 1 is not, so DNs keep any trailing blanks.
				mbrExtId.setMemberExtId(rs.getString(2).trim());

				memberIdentifiers.add(mbrExtId);

			}

		}
		finally
		{
			try
			{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
			} catch(Exception e)
			{
			   	if(WMMTrace.isLoggable(1L))
			    {
			   		StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
			    }
			}
		}
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
	}

	public void getWMMDBImmediateDescendants(final long memberId, ExternalMemberIdentifierSet memberIdentifiers, final int returnedIdType, short[] returnedMemberTypes) throws NamingException,SQLException
	{

		String METHODNAME = "getWMMDBImmediateAncestors()";
		if(WMMTrace.isLoggable(4L))
		{WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			ps = conn.prepareStatement(querySet.findImmediateDescendants);
			ps.setLong(1, memberId);
			rs = ps.executeQuery();
			while(rs.next())
			{
				// A null filter means every member type. It is replaced once, on the first row,
				// and stays non-null after that.
				if(returnedMemberTypes == null) {returnedMemberTypes = MemberTypeHelper.getMemberTypes();}
				short mbrType = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1).trim()); //membertype
				// Types are filtered here, after the query, so rows of other types are still read
				// from the database.
				if( MemberTypeHelper.contains(returnedMemberTypes, mbrType) )
				{
					ExternalMemberIdentifier mbrExtId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(2).trim(),
									   rs.getString(3).trim());
					// The set is supplied by the caller and only added to here.
					memberIdentifiers.add(mbrExtId);
				}
			}
		}
		finally
		{
			try{
				if(ps!=null) {ps.close();}
				if(rs != null) {rs.close();}
				if(conn!=null) {conn.close();}
   			} catch(Exception e) {
				if(WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection" + " : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
					msg.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}
		if(WMMTrace.isLoggable(4L)) {WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);}
	}

	      
    public HashMap getWMMDBMembers(int possibleMemberResultSize, short memberType, String memberDNFilter,
			String memberUIDFilter, String stringAttrFilter, String integerAttrFilter, String doubleAttrFilter, 
			String bigintAttrFilter, String timestampAttrFilter, String memberReferenceFilter, boolean isMemberReferenceDN,String context) 
    throws NamingException, SQLException, WMMException
    {
        final String METHODNAME = "getWMMDBMembers(int possibleMemberResultSize, short memberType, String memberDNFilter, String memberUIDFilter,String stringAttrFilter, String integerAttrFilter,String doubleAttrFilter, String bigintAttrFilter,String timestampAttrFilter,String memberReferenceFilter, boolean isMemberReferenceDN,String context)";
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        HashMap members = new HashMap(possibleMemberResultSize);
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ExternalMember member = null;

        StringBuffer sql = new StringBuffer(5*(256 + memberDNFilter.length() + memberUIDFilter.length() + 
				stringAttrFilter.length() + integerAttrFilter.length() + doubleAttrFilter.length() + bigintAttrFilter.length() + timestampAttrFilter.length()));
        StringBuffer commonFilter = new StringBuffer(256 + memberDNFilter.length() + memberUIDFilter.length());
        StringBuffer contextFilter = new StringBuffer(512);
        
        if(context!=null){
        	if(context.equals("com.ibm.websphere.wmm")){
        		contextFilter.append(querySet.findFilterWithNoContext);
        	}else{
        		contextFilter.append(querySet.findFilterWithContext);
            	contextFilter.append(querySet.SINGLE_QUOTE);
            	contextFilter.append(Util.formatValueForDB(context));
            	contextFilter.append(querySet.SINGLE_QUOTE);
        	}
        	 
        }

        // Create the filter which will be Common for Both Member DN and Attribute lists.
        if (memberDNFilter.length() > 0 || memberUIDFilter.length() > 0) {

            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.LEFT_BRACKET);
            
            // Create filter for DN's
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            
            // Create filter for UniqueID's
            if (memberUIDFilter.length() > 0) {
                if (memberDNFilter.length() > 0) {
                    commonFilter.append(querySet.OR);
                }
                commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberUIDFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            
            // Close bracket for DN and UID Filters. 
            commonFilter.append(querySet.RIGHT_BRACKET);
        }
        
        if (WMMTrace.isLoggable(1L)) {
            WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME, 
			"COMMON WHERE: " + commonFilter.toString());
        }
        
        sql.append(querySet.findSpecifiedMembers);
        // Add in the DN and type filters
        sql.append(commonFilter.toString());

        // SQL For Specified Attributes with Same Filter as with the Member DN's
        if (stringAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedStringAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(stringAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }

        if (integerAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedIntegerAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(integerAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }

        if (doubleAttrFilter.length() > 0) {
                if(sql.length() > 0){
                    sql.append(querySet.UNION);
                }
                sql.append(querySet.findSpecifiedDoubleAttributesForMembers);
                if(contextFilter.length() > 0){
                	sql.append(contextFilter.toString());
                }
                sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
                sql.append(querySet.LEFT_BRACKET);
                sql.append(doubleAttrFilter);
                sql.append(querySet.RIGHT_BRACKET);
                sql.append(commonFilter.toString());
        }
        if (bigintAttrFilter.length() > 0) {
            if(sql.length() > 0){
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedBigIntAttributesForMembers);
            if(contextFilter.length() > 0){
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(bigintAttrFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }        
        if (timestampAttrFilter.length() > 0) {
            if(sql.length() > 0){
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedTimestampAttributesForMembers);
            if(contextFilter.length() > 0){
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(timestampAttrFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }

        if (memberReferenceFilter.length() > 0) {
            if (sql.length() > 0) {
                sql.append(querySet.UNION);
            }
            sql.append(querySet.findSpecifiedMemberReferenceDNAttributesForMembers);
            if (contextFilter.length() > 0) {
            	sql.append(contextFilter.toString());
            }
            sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
            sql.append(querySet.LEFT_BRACKET);
            sql.append(memberReferenceFilter);
            sql.append(querySet.RIGHT_BRACKET);
            sql.append(commonFilter.toString());
        }

        if (sql.length() > 0) {
            sql.append(querySet.findSpecifiedAttributesForMembersOrderBy);
        }
        
        if (WMMTrace.isLoggable(1L)) {
            WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME, 
			"SQL For All Members: " + sql.toString());
        }
        
        if (sql.length() == 0) {
            throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao",METHODNAME);
        }

        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());

            long mbrIdCurrent = -1;
            long mbrIdLast = -1;
            long attrCurrent = -1;
            long attrLast = -1;
            int attrType = 0;
            Attribute attribute = null;
            ExternalMemberIdentifier memberId = null;
            boolean newMember = true;

            rs = ps.executeQuery();
            
            while (rs.next()) {
                attrType = rs.getInt(1);

                // In the case of noTypeConstant (meaning no attributes found), this doesn't necessarily mean
                // that we haven't pulled the member itself.  Just, 
                // that we haven't obtained any attributes
                mbrIdCurrent = rs.getLong(3);
                attrCurrent = rs.getLong(7);

                if (mbrIdCurrent != mbrIdLast || newMember) {
                    if (member!=null){
                        members.put(member.getExternalMemberIdentifier(), member);
                    }
                   
                    ExternalMemberIdentifierFactory memberIdFactory = ExternalMemberIdentifier.Factory;
                    memberId = memberIdFactory.getInstance(rs.getString(4), rs.getString(5).trim());
                    ExternalMemberFactory memberFactory = ExternalMember.Factory;
                    member = memberFactory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()),memberId);

                    newMember = true;
                }
                if (attrType != querySet.noTypeConstant)  {
                    // this means attributes were pulled for this member
                    if (attrCurrent == attrLast && !newMember) {
                        // keep the same attribute object
                    	attribute = member.removeAttribute(rs.getString(8));
                    } else {
                    	AttributeFactory attributeFactory = Attribute.Factory;
                    	attribute = attributeFactory.getInstance(rs.getString(8));

                    }
                    short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);
                    attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType, dataType,querySet.memberReferenceMemberExtIdPosition,querySet.memberReferenceMemberRepositoryIdPosition));
                    member.addAttribute(attribute);

                }
                newMember = false;
                mbrIdLast = mbrIdCurrent;
                attrLast = attrCurrent;
            } // end while

            if (member!=null){
                  members.put(member.getExternalMemberIdentifier(), member);
            }
        } finally {
            try {
                 if (ps!=null) ps.close();
                 if(rs!=null) rs.close();
                 if (conn!=null) conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L))  {
                    StringBuffer exception = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    exception.append(e.toString());

                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                            exception.toString(), WMMMessageHelper.generateMsgParms(e)
                    );
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return members;
    }

        public WMMDBMember[] getWMMDBMembers(ExternalMemberIdentifierSet ids)
                    throws MissingMandatoryAttributeException, 
                    NamingException, SQLException  {
                final String METHODNAME = "getWMMDBMembers(com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet ids)";
                if (WMMTrace.isLoggable(4L)) {
                    WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
                }
        
                WMMDBMember[] members = new WMMDBMember[ids.size()];
                Connection conn = null;
                PreparedStatement ps = null;
                ResultSet rs = null;
                
                StringBuffer sql = new StringBuffer(256);
        StringBuffer sqlDN = new StringBuffer(256);
        StringBuffer sqlUid = new StringBuffer(256);
        sql.append(querySet.findByUniqueIdOrDN_select);
        int i = 0;

        // Create the filter.
        ExternalMemberIdentifierIterator itr = ids.iterator();
        while (itr.hasNext()){
            ExternalMemberIdentifier member = itr.next();
            if (member.getMemberExtId() != null && sqlUid.length() > 0) {
                sqlUid.append(querySet.COMMA);
                sqlUid.append(querySet.SINGLE_QUOTE);
                sqlUid.append(Util.formatValueForDB(member.getMemberExtId()));
                sqlUid.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberDN() != null && sqlDN.length() > 0) {
                sqlDN.append(querySet.COMMA);
                sqlDN.append(querySet.SINGLE_QUOTE);
                sqlDN.append(Util.formatValueForDB(Util.getTruncatedDN(member.getMemberDN())));
                sqlDN.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberExtId() != null) {
                sqlUid.append(querySet.findByUniqueIdorDN_whereUniqueId);
                sqlUid.append(querySet.LEFT_BRACKET);
                sqlUid.append(querySet.SINGLE_QUOTE);
                sqlUid.append(Util.formatValueForDB(member.getMemberExtId()));
                sqlUid.append(querySet.SINGLE_QUOTE);
            } else if (member.getMemberDN() != null) {
                sqlDN.append(querySet.findByUniqueIdOrDN_whereDN);
                sqlDN.append(querySet.LEFT_BRACKET);
                sqlDN.append(querySet.SINGLE_QUOTE);
                sqlDN.append(Util.formatValueForDB(Util.getTruncatedDN(member.getMemberDN())));
                sqlDN.append(querySet.SINGLE_QUOTE);
            } else {
                // neither unique id nor DN specified
                throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
            }
        }

        // Close the Filter
        if (sqlDN.length() == 0 && sqlUid.length() == 0) {
            // no key known at all
            throw new MissingMandatoryAttributeException("_ERR_MISSING_MEMBER_KEY_VALUES", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        if (sqlUid.length() > 0) {
            sqlUid.append(querySet.RIGHT_BRACKET);
            if (sqlDN.length() > 0) {
                sqlUid.append(querySet.OR);
            }
            sql.append(sqlUid.toString());
        }
        if (sqlDN.length() > 0) {
            sqlDN.append(querySet.RIGHT_BRACKET);
            sql.append(sqlDN.toString());
        }

                if (WMMTrace.isLoggable(1L)) {
                    WMMTrace.trace(1L,"com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME, "SQL For All Members: " + sql.toString());
                }

        try {
            conn = this.getConnection();
            ps = conn.prepareStatement(sql.toString());
           rs = ps.executeQuery();

            while (rs.next()) {
                members[i] = new WMMDBMember();
                members[i].setWmmDBMemberId(rs.getLong(1));
                members[i].setMemberType(rs.getString(2).trim());
                members[i].setMemberUniqueId(rs.getString(3).trim());
                members[i].setMemberDN(rs.getString(4));
                members[i].setTruncMemberDN(rs.getString(5));
                i++;
            }
        } finally {
            try {
                if (ps != null) ps.close();
                if (rs!= null) rs.close();
                if (conn != null) conn.close();
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L))  {
                    StringBuffer exception = new StringBuffer ("Unexpected error when closing the prepared statement or the connection : ");
                    exception.append(e.toString());                  
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                            exception.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return members;
    }


    /**
     * This method returns a <code>HashMap</code> of all members that have composite
     * attributes satisfying the provided filters, keyed by their external member
     * identifiers, each member carrying its composite attributes.
     * <p>
     *
     * @param possibleMemberResultSize int size of the members result set.
     * @param memberType               short type of member to search for.
     * @param memberDNFilter           String representing the filter for the member DN attribute.
     * @param memberUIDFilter          String represeting the filter for the member UniqueId Attribute.
     * @param compositeAttributeFilter String representing the filter for the composite attribute.
     * @param compositeAttributeTypes  boolean[] representing the types of attributes we should search
     *                                 for.
     * @param isMemberReferenceDN      boolean identifying if the member references are to be searched
     *                                 using DN or UniqueIds
     * @param context                  String representing the context to be used in the search.
     * @return <code>HashMap</code> mapping the external identifier of each member that
     *         satisfies the provided filters to the member with its composite attributes.
     * @throws NamingException <code>SQLException</code>
     * @throws WMMException
     */
    public HashMap getWMMDBMembersWithCompositeAttributes(int possibleMemberResultSize,
                                                          short memberType,
                                                          String memberDNFilter,
                                                          String memberUIDFilter,
                                                          String compositeAttributeFilter,
                                                          boolean[] compositeAttributeTypes,
                                                          boolean isMemberReferenceDN,
                                                          String context) throws NamingException, SQLException, WMMException
    {
        final String METHODNAME = "getWMMDBMembersWithCompositeAttributes(sql queries)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        HashMap members = new HashMap(possibleMemberResultSize);

        StringBuffer sql = new StringBuffer(1024);
        StringBuffer commonFilter = new StringBuffer(256 + memberDNFilter.length() + memberUIDFilter.length());

        StringBuffer contextFilter = new StringBuffer(512);
        if (context != null) {
            if ("com.ibm.websphere.wmm".equals(context)) {
                contextFilter.append(querySet.findCompositeFilterWithNoContext);
            } else {
                contextFilter.append(querySet.findCompositeFilterWithContext);
                contextFilter.append(querySet.SINGLE_QUOTE);
                contextFilter.append(Util.formatValueForDB(context));
                contextFilter.append(querySet.SINGLE_QUOTE);
            }
        }

        if ((memberDNFilter.length() > 0) || (memberUIDFilter.length() > 0)) {
            commonFilter.append(querySet.findSpecifiedCompositeAttributesForMemberAttributeFilter);
            commonFilter.append(querySet.LEFT_BRACKET);
            commonFilter.append(compositeAttributeFilter);
            commonFilter.append(querySet.RIGHT_BRACKET);
            if (contextFilter.length() > 0) {
                commonFilter.append(contextFilter.toString());
            }

            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.LEFT_BRACKET);
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            if (memberUIDFilter.length() > 0) {
                if (memberDNFilter.length() > 0) {
                    commonFilter.append(querySet.OR);
                }
                commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberUIDFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            commonFilter.append(querySet.RIGHT_BRACKET);
        }

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME,
                    "COMMON WHERE: " + commonFilter.toString());

        sql.append(querySet.findCompositeAttributesForMembers);
        sql.append(commonFilter.toString());

        if (compositeAttributeTypes[0]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findStringCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[1]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findIntegerCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[3]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findDoubleCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[2]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findBigIntCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[4]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            sql.append(querySet.findTimestampCompositeAttributesForMembers);
            sql.append(commonFilter.toString());
        }

        if (compositeAttributeTypes[6]) {
            if (sql.length() > 0)
                sql.append(querySet.UNION);
            if (isMemberReferenceDN) {
                sql.append(querySet.findMemberReferenceDNCompositeAttributesForMembers);
            } else {
                sql.append(querySet.findMemberReferenceUIDCompositeAttributesForMembers);
            }
            sql.append(commonFilter.toString());
        }

        if (sql.length() > 0)
            sql.append(querySet.findCompositeAttributeOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                    METHODNAME,
                    "SQL For All Members: " +
                            sql.toString());

        if (sql.length() == 0) {
            throw new WMMApplicationException("_ERR_SQL_EXCEPTION",
                                              "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                              METHODNAME);
        }

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            rs = ps.executeQuery();

            long mbrIdLast = -1;
            long attrLast = -1;
            long attrCurrent = -1;
            long compAttrLast = -1;
            long compAttrCurrent = -1;
            long compositeReference = -1;
            boolean newMember = true;
            ExternalMember member = null;
            // These objects are reused and cleared at the start of each member.
            HashMap compAttrs = new HashMap();
            HashMap compAttrNames = new HashMap();
            List topCompAttr = new ArrayList();
            HashMap compAttrChildren = new HashMap();

            List compChildren = null;
            String childAttrStr = null;
            String currentCompStr = null;

            while (rs.next()) {
                int attrType = rs.getInt(1);
                long mbrIdCurrent = rs.getLong(3);
                compAttrCurrent = rs.getLong(7);
                attrCurrent = rs.getLong(10);

                //Check if a new member has been reached
                if ((mbrIdCurrent != mbrIdLast) || newMember) {
                    //Process the remaining composite attributes of the previous member
                    if (member != null) {
                        //Get object composite attributes
                        if (compositeAttributeTypes[5]) {
                            try {
                                getWMMDBMembersWithCompositeObjectAttributes(conn,
                                                                             mbrIdLast,
                                                                             compositeAttributeFilter,
                                                                             contextFilter,
                                                                             compAttrs,
                                                                             compAttrNames,
                                                                             topCompAttr,
                                                                             compAttrChildren);
                            } catch (IOException e) {
                                throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                             "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                             METHODNAME,
                                                             e);
                            } catch (ClassNotFoundException e) {
                                throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                             "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                             METHODNAME,
                                                             e);
                            }
                        }
                        Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
                                                                                     compAttrs,
                                                                                     compAttrNames,
                                                                                     compAttrChildren);
                        member.addAttributes(attributes);
                        members.put(member.getExternalMemberIdentifier(), member);
                    }

                    ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(4),
                                                                                                     rs.getString(5).trim());
                    member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(6).trim()),
                                                                memberId);
                    newMember = true;

                    compAttrs.clear();
                    compAttrNames.clear();
                    topCompAttr.clear();
                    compAttrChildren.clear();
                }

                currentCompStr = Long.toString(compAttrCurrent);
                CompositeAttributeValue value = (CompositeAttributeValue) compAttrs.get(currentCompStr);
                if (value == null) {
                    value = CompositeAttributeValue.Factory.getInstance();
                }

                compositeReference = rs.getLong(11);
                if (!rs.wasNull()) {
                    childAttrStr = Long.toString(compositeReference);
                    compChildren = (List) compAttrChildren.get(childAttrStr);
                    if (compChildren == null) {
                        compChildren = new ArrayList();
                    }
                    if (!compChildren.contains(currentCompStr)) {
                        compChildren.add(currentCompStr);
                    }
                    compAttrChildren.put(childAttrStr, compChildren);
                } else {
                    if ((compAttrCurrent != compAttrLast)) {
                        topCompAttr.add(currentCompStr);
                    }
                }

                // Add attribute value to the composite attribute value object
                if (attrType != this.querySet.noTypeConstant) {
                    Attribute attribute = null;
                    if ((attrCurrent == attrLast) && !newMember) {
                        attribute = value.removeAttribute(rs.getString(12));
                    } else {
                        attribute = Attribute.Factory.getInstance(rs.getString(12));
                    }

                    short dataType = rs.getShort(this.querySet.COLUMN_INDEX_DATATYPE);
                    int memberReferenceMemberExtIdPosition = this.querySet.memberReferenceMemberExtIdPosition;
                    int memberReferenceMemberRepositoryIdPosition = this.querySet.memberReferenceMemberRepositoryIdPosition;
                    attribute.addValue(WMMDaoUtil.returnProperClassValue(rs,
                                                                         attrType,
                                                                         dataType,
                                                                         memberReferenceMemberExtIdPosition,
                                                                         memberReferenceMemberRepositoryIdPosition));

                    value.addAttribute(attribute);
                }

                compAttrNames.put(currentCompStr, rs.getString(9));
                compAttrs.put(currentCompStr, value);

                newMember = false;
                mbrIdLast = mbrIdCurrent;
                compAttrLast = compAttrCurrent;
                attrLast = attrCurrent;
            }

            //Remember to process the last member found.
            if (member != null) {
                //Get object composite attributes
                if (compositeAttributeTypes[5]) {
                    try {
                        getWMMDBMembersWithCompositeObjectAttributes(conn,
                                                                     mbrIdLast,
                                                                     compositeAttributeFilter,
                                                                     contextFilter,
                                                                     compAttrs,
                                                                     compAttrNames,
                                                                     topCompAttr,
                                                                     compAttrChildren);
                    } catch (IOException e) {
                        throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                     "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                     METHODNAME,
                                                     e);
                    } catch (ClassNotFoundException e) {
                        throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                                     "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                     METHODNAME,
                                                     e);
                    }
                }
                Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
                                                                             compAttrs,
                                                                             compAttrNames,
                                                                             compAttrChildren);
                member.addAttributes(attributes);
                members.put(member.getExternalMemberIdentifier(), member);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return members;
    }

    /**
     * This method adds to the given maps and list all object composite
     * attributes that satisfy the provided filters for a member.
     * <p>
     *
     * @param conn                     Database <code>Connection</code>
     * @param memberId                 long which represents the member Id used to select the appropriate
     *                                 member to retrieve.
     * @param compositeAttributeFilter String representing the filter for the composite attribute.
     * @param contextFilter            StringBuffer representing the filter to be used to scope the composite
     *                                 attributes results.
     * @param compAttrs                HashMap which will represent all composite attribute values
     * @param compAttrNames            HashMap which will hold all composite names for all
     *                                 composite attribute values
     * @param topCompAttr              List which will hold all the composite attribute values
     *                                 that are not part of any parent composite attribute.
     * @param compAttrChildren         HashMap which will hold all children composite attributes for
     *                                 all composite attribute values
     * @throws NamingException <code>SQLException</code> <code>IOException</code>
     *                         <code>ClassNotFoundException</code>
     * @throws WMMException
     */
    public void getWMMDBMembersWithCompositeObjectAttributes(Connection conn,
                                                             long memberId,
                                                             String compositeAttributeFilter,
                                                             StringBuffer contextFilter,
                                                             HashMap compAttrs,
                                                             HashMap compAttrNames,
                                                             List topCompAttr,
                                                             HashMap compAttrChildren) throws NamingException, SQLException, WMMException, ClassNotFoundException, IOException {
        final String METHODNAME = "getWMMDBMembersWithCompositeObjectAttributes(sql queries)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        StringBuffer sql = new StringBuffer(512);

        sql.append(querySet.findClobCompositeAttributesForOneMember);
        sql.append(memberId);
        sql.append(querySet.findSpecifiedCompositeAttributesForMemberAttributeFilter);
        sql.append(querySet.LEFT_BRACKET);
        sql.append(compositeAttributeFilter);
        sql.append(querySet.RIGHT_BRACKET);
        if (contextFilter.length() > 0) {
            sql.append(contextFilter.toString());
        }
        sql.append(querySet.findCompositeObjectAttributeOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME,
                           "SQL For All Members: " + sql.toString());

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            rs = ps.executeQuery();

            long attrLast = -1;
            long attrCurrent = -1;
            long compAttrCurrent = -1;
            long compAttrLast = -1;
            List compChildren = null;
            String childAttrStr = null;
            String currentCompStr = null;
            long compositeReference = -1;
            while (rs.next()) {
                int attrType = rs.getInt(1);
                compAttrCurrent = rs.getLong(3);
                attrCurrent = rs.getLong(6);

                currentCompStr = Long.toString(compAttrCurrent);
                CompositeAttributeValue value = (CompositeAttributeValue) compAttrs.get(currentCompStr);
                if (value == null) {
                    value = CompositeAttributeValue.Factory.getInstance();
                }

                compositeReference = rs.getLong(7);
                if (!rs.wasNull()) {
                    childAttrStr = Long.toString(compositeReference);
                    compChildren = (List) compAttrChildren.get(childAttrStr);
                    if (compChildren == null) {
                        compChildren = new ArrayList();
                    }
                    if (!compChildren.contains(currentCompStr)) {
                        compChildren.add(currentCompStr);
                    }
                    compAttrChildren.put(childAttrStr, compChildren);
                } else {
                    if (compAttrCurrent != compAttrLast) {
                        if (!topCompAttr.contains(currentCompStr)) {
                            topCompAttr.add(currentCompStr);
                        }
                    }
                }

                // Add attribute value to the composite attribute value object
                Attribute attribute = null;
                if (attrCurrent == attrLast) {
                    attribute = value.removeAttribute(rs.getString(8));
                } else {
                    attribute = Attribute.Factory.getInstance(rs.getString(8));
                }

                attribute.addValue(readUserClass(null, rs.getBlob(attrType)));
                value.addAttribute(attribute);

                compAttrNames.put(currentCompStr, rs.getString(4));
                compAttrs.put(currentCompStr, value);

                attrLast = attrCurrent;
                compAttrLast = compAttrCurrent;
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }



    public HashMap getWMMDBMembersWithObjectAttributes(int possibleMemberResultSize,
                                                       short memberType,
                                                       String memberDNFilter,
                                                       String memberUIDFilter,
                                                       String clobAttributeFilter,
                                                       String context) throws NamingException, SQLException,
                                                                              WMMException, ClassNotFoundException,
                                                                              IOException {
        final String METHODNAME = "getWMMDBMembersWithObjectAttributes(sql queries)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        // Initialize the members HashMap to return
        HashMap members = new HashMap(possibleMemberResultSize);

        // Build our SQL string
        StringBuffer sql = new StringBuffer(1024);

        // Builds the portion of the where clause that holds the context and member filters
        StringBuffer commonFilter = new StringBuffer(256
                                                     + memberDNFilter.length() +
                                                     memberUIDFilter.length());
        StringBuffer contextFilter = new StringBuffer(512);
        if (context != null) {
            if ("com.ibm.websphere.wmm".equals(context)) {
                contextFilter.append(querySet.findFilterWithNoContext);
            } else {
                contextFilter.append(querySet.findFilterWithContext);
                contextFilter.append(querySet.SINGLE_QUOTE);
                contextFilter.append(Util.formatValueForDB(context));
                contextFilter.append(querySet.SINGLE_QUOTE);
            }
        }
        // If there was a filter set, use it. Otherwise, don't
        if (memberDNFilter.length() > 0 || memberUIDFilter.length() > 0) {
            // Start with the context filter, if there is one
            if (contextFilter.length() > 0) {

                commonFilter.append(contextFilter.toString());
            }
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.findByUniqueIdorDN_whereTypeEqual);
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(MemberTypeHelper.getMemberTypeAbbrName(memberType));
            commonFilter.append(querySet.SINGLE_QUOTE);
            commonFilter.append(querySet.AND);
            commonFilter.append(querySet.LEFT_BRACKET);

            // Do we have a DN we want to quickly search for?
            if (memberDNFilter.length() > 0) {
                commonFilter.append(querySet.findByUniqueIdOrDN_whereDN);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberDNFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }

            // Do we have a unique id we want to quickly search for?
            if (memberUIDFilter.length() > 0) {
                // Do we have to add an 'OR' clause first
                if (memberDNFilter.length() > 0) {
                    commonFilter.append(querySet.OR);
                }
                commonFilter.append(querySet.findByUniqueIdorDN_whereUniqueId);
                commonFilter.append(querySet.LEFT_BRACKET);
                commonFilter.append(memberUIDFilter);
                commonFilter.append(querySet.RIGHT_BRACKET);
            }
            commonFilter.append(querySet.RIGHT_BRACKET);
        }

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: " +
                                                              commonFilter.toString());

        // Add all of the parts to create the complete query
        sql.append(querySet.findSpecifiedClobAttributesForMember);
        sql.append(querySet.findSpecifiedAttributesForMemberAttributeFilter);
        sql.append(querySet.LEFT_BRACKET);
        sql.append(clobAttributeFilter);
        sql.append(querySet.RIGHT_BRACKET);
        sql.append(commonFilter.toString());
        sql.append(querySet.findSpecifiedAttributesForMembersOrderBy);

        if (WMMTrace.isLoggable(1L))
            WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL to Execute: " +
                                                              sql.toString());

        // Connections MUST be returned to the connection pool and
        // ResultSet and PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());

            // execute the query
            rs = ps.executeQuery();

            // Variables we need for the loop
            long mbrIdLast = -1L;
            long attrLast = -1L;
            long attrCurrent = -1L;
            boolean newMember = true; // Used to determine when we can do an addMember call
            ExternalMember member = null;
            Attribute attribute = null;
            int attrType = -1;

            // While there are still more rows to process
            while (rs.next()) {
                // Column 1 holds the column index of the object value in this row
                attrType = rs.getInt(1);

                // Member id of this row
                long mbrIdCurrent = rs.getLong(2);

                // Member attribute id of this row
                attrCurrent = rs.getLong(6);

                // if we've got a new member
                if (mbrIdCurrent != mbrIdLast || newMember) {
                    // Add the member and re-init
                    if (member != null) {
                        ExternalMemberIdentifier extMbrId1 = member.getExternalMemberIdentifier();
                        members.put(extMbrId1, member);
                    }

                    // Create our new ExternalMember instance
                    ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(3),
                                                                                                     rs.getString(4).trim());
                    member = ExternalMember.Factory.getInstance(MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(5).trim()),
                                                                memberId);

                    // Mark that a new member was started
                    newMember = true;
                }

                // If we're on a new record but the same attribute id is being processed, then
                // we want to remove and append this value to the attribute before we add the
                // attribute back to the member
                if (attrCurrent == attrLast && !newMember) {
                    // Need to remove attribute, append value & re-add
                    attribute = member.removeAttribute(rs.getString(7));
                } else {
                    // This is a new attribute that we've encountered
                    attribute = Attribute.Factory.getInstance(rs.getString(7));
                }

                // Process the next value
                attribute.addValue(readUserClass(null, rs.getBlob(attrType)));

                // Re-Add the attribute with the new value
                member.addAttribute(attribute);

                // Reset the processing flags for the next pass thru the loop
                newMember = false;
                mbrIdLast = mbrIdCurrent;
                attrLast = attrCurrent;
            }
            // Add the last member into the collection.
            if (member != null) {
                ExternalMemberIdentifier extMbrId2 = member.getExternalMemberIdentifier();
                members.put(extMbrId2, member);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        return members;
    }

    public void getWMMDBNestedAncestors(long memberId,
                                        ExternalMemberIdentifierList memberIdentifiers,
                                        int returnedIdType) throws NamingException, SQLException {
        final String METHODNAME = "getWMMDBNestedAncestors()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Connection MUST be returned to the connection pool and
        // ResultSet/PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(querySet.findNestedAncestor);
            ps.setLong(1, memberId);

            // execute the query
            rs = ps.executeQuery();

            while (rs.next()) {
                // Build the ExternalMemberIdentifier
                ExternalMemberIdentifier mbrExtId = new ExternalMemberIdentifierData();
                mbrExtId.setMemberDN(rs.getString(1));
                mbrExtId.setMemberExtId(rs.getString(2).trim());

                // Save the ExternalMemberIdentifier in the list
                memberIdentifiers.add(mbrExtId);

                // Now recursively process the ancestors
                getWMMDBNestedAncestors(rs.getLong(3), memberIdentifiers,
                                        returnedIdType);

            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }

        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    public void getWMMDBNestedDescendants(long memberId,
                                          ExternalMemberIdentifierSet memberIdentifiers,
                                          int returnedIdType,
                                          short[] returnedMemberTypes) throws NamingException, SQLException {
        final String METHODNAME = "getWMMDBNestedAncestors()";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Connection MUST be returned to the connection pool and
        // ResultSet/PreparedStatement objects closed
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Configure our database connection resources
            conn = getConnection();
            ps = conn.prepareStatement(querySet.findNestedDescendants);
            ps.setLong(1, memberId);
            // execute the query
            rs = ps.executeQuery();

            while (rs.next()) {
                short mbrType = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(1).trim());

                // No member types given means all member types are returned
                if (returnedMemberTypes == null) {
                    returnedMemberTypes = MemberTypeHelper.getMemberTypes();
                }

                // If this membertype is one of the ones in the specified list,
                // then add this entry to our list of member identifiers
                if (MemberTypeHelper.contains(returnedMemberTypes, mbrType)) {
                    // Build the ExternalMemberIdentifier
                    ExternalMemberIdentifier mbrExtId = ExternalMemberIdentifier.Factory.getInstance(rs.getString(2).trim(),
                                                                                                     rs.getString(3).trim());

                    // Save the ExternalMemberIdentifier in the list
                    memberIdentifiers.add(mbrExtId);

                }
                // Whether we add anything to the list, we still need to process any nested members
                getWMMDBNestedDescendants(rs.getLong(4), memberIdentifiers,
                                          returnedIdType, returnedMemberTypes);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberByContextQuery(short dataType) {
        String query = null;
        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMemberByContext;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMemberByContext;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMemberByContext;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMemberByContext;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMemberByContext;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMemberByContext;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMember;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMember;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMember;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMember;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMember;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMember;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadAllAttributesForMemberWithNoContextQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.ReadAllStringAttributesForMemberWithNoContext;
                break;
            case 1:
                query = querySet.ReadAllIntegerAttributesForMemberWithNoContext;
                break;
            case 2:
                query = querySet.ReadAllBigIntegerAttributesForMemberWithNoContext;
                break;
            case 3:
                query = querySet.ReadAllDoubleAttributesForMemberWithNoContext;
                break;
            case 4:
                query = querySet.ReadAllTimestampAttributesForMemberWithNoContext;
                break;
            default:
                query = querySet.ReadAllStringAttributesForMemberWithNoContext;
                break;
        }
        return query;
    }

    @Override
    public String getWMMDBReadMemberReferenceAttributeValueByContextQuery() {
        return querySet.readMemberReferenceValueByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceAttributeValueQuery() {
        return querySet.readMemberReferenceValue;
    }

    public String getWMMDBReadMemberReferenceAttributeValueWithNoContextQuery() {
        return querySet.readMemberReferenceValueWithNoContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueByContextQuery() {
        return querySet.ReadAllMemberDNAttributesForMemberByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueQuery() {
        return querySet.ReadAllMemberDNAttributesForMember;
    }

    @Override
    public String getWMMDBReadMemberReferenceDNAttributeValueWithNoContextQuery() {
        return querySet.ReadAllMemberDNAttributesForMemberWithNoContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueByContextQuery() {
        return querySet.ReadAllMemberUIDAttributesForMemberByContext;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueQuery() {
        return querySet.ReadAllMemberUIDAttributesForMember;
    }

    @Override
    public String getWMMDBReadMemberReferenceUIDAttributeValueWithNoContextQuery() {
        return querySet.ReadAllMemberUIDAttributesForMemberWithNoContext;
    }

    @Override
    public StringSet getWMMLAAttributeDatatypes() throws NamingException,
                                                        SQLException {
        final String METHODNAME = "getWMMLAAttributeDatatypes";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;
        StringSet datatypes = StringSet.Factory.getInstance();
        ResultSet rs = null;
        try {
            // Prepare the SQL for execution
            String selectStmt = querySet.GetWMMLAAttributeDatatypes;
            prepStmt = newConn.prepareStatement(selectStmt);

            // Execute the SQL to get the data
            rs = prepStmt.executeQuery();

            // Place all of the entries found into the StringSet to return
            while (rs.next()) {
                datatypes.add(rs.getString(1).trim());
            }
        } finally {

            try {
                if (prepStmt != null) {
                    prepStmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                closeConnection(newConn);
            } catch (Exception e) {
                if (WMMTrace.isLoggable(1L)) {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }

        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);

        // Return the datatypes found
        return datatypes;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueDeleteByContextQuery() {
        return querySet.deleteWMMLAAttributeMemberReferenceValueByContext;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueDeleteQuery() {
        return querySet.deleteWMMLAAttributeMemberReferenceValue;
    }

    @Override
    public String getWMMLAAttributeMemberReferenceValueInsertQuery() {
        return querySet.insertWMMLAAttributeMemberReferenceValue;
    }

    @Override
    public String getWMMLAAttributeValueDeleteByContextQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.deleteWMMLAAttributeStringValueByContext;
                break;
            case 1:
                query = querySet.deleteWMMLAAttributeIntegerValueByContext;
                break;
            case 2:
                query = querySet.deleteWMMLAAttributeBigIntegerValueByContext;
                break;
            case 3:
                query = querySet.deleteWMMLAAttributeDoubleValueByContext;
                break;
            case 4:
                query = querySet.deleteWMMLAAttributeTimestampValueByContext;
                break;
            default:
                query = null;
                break;
        }
        return query;
    }

    @Override
    public String getWMMLAAttributeValueDeleteQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.deleteWMMLAAttributeStringValue;
                break;
            case 1:
                query = querySet.deleteWMMLAAttributeIntegerValue;
                break;
            case 2:
                query = querySet.deleteWMMLAAttributeBigIntegerValue;
                break;
            case 3:
                query = querySet.deleteWMMLAAttributeDoubleValue;
                break;
            case 4:
                query = querySet.deleteWMMLAAttributeTimestampValue;
                break;
            case 5:
                query = querySet.deleteWMMLAAttributeClobValue;
                break;
            default:
                query = null;
                break;

        }
        return query;
    }

    @Override
    public String getWMMLAAttributeValueUpdateQuery(short dataType) {
        String query = null;

        switch (dataType) {
            case 0:
                query = querySet.updateWMMLAAttributeStringValue;
                break;
            case 1:
                query = querySet.updateWMMLAAttributeIntegerValue;
                break;
            case 2:
                query = querySet.updateWMMLAAttributeBigIntegerValue;
                break;
            case 3:
                query = querySet.updateWMMLAAttributeDoubleValue;
                break;
            case 4:
                query = querySet.updateWMMLAAttributeTimestampValue;
                break;
            default:
                query = null;
                break;
        }
        return query;
    }

	
		
	/*
	 * Member retrieval for load adapter when composite attributes are not
	 * passed.
	 */
	public HashMap getWMMLAMembers(int possibleMemberResultSize,
			short memberType, String memberExtFilter, String memberRepFilter,
			String stringAttrFilter, String integerAttrFilter, String doubleAttrFilter,
			String bigintAttrFilter, String timestampAttrFilter, String memberReferenceFilter, String context)
			throws NamingException, SQLException, WMMException {
		final String METHODNAME = "getWMMLAMembers(sql queries)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		HashMap members = new HashMap(possibleMemberResultSize);
		StringBuffer sql = new StringBuffer(5 * (256 + memberExtFilter.length()
				+ memberRepFilter.length() + stringAttrFilter.length()
				+ integerAttrFilter.length() + doubleAttrFilter.length()
				+ bigintAttrFilter.length() + timestampAttrFilter.length()));
		StringBuffer commonFilter = new StringBuffer(256
				+ memberExtFilter.length() + memberRepFilter.length());
		
		StringBuffer contextFilter = new StringBuffer(512);
		if(context != null){
			if("com.ibm.websphere.wmm".equals(context)){
				contextFilter.append(querySet.findFilterWithNoContext);
			}else{
				contextFilter.append(querySet.findFilterWithContext);
				contextFilter.append(querySet.SINGLE_QUOTE);
				contextFilter.append(Util.formatValueForDB(context));
				contextFilter.append(querySet.SINGLE_QUOTE);
			}
		}
		if (memberExtFilter.length() > 0) {
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereTypeEqual);
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(MemberTypeHelper
					.getMemberTypeAbbrName(memberType));
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereExtId);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(memberExtFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereRepId);
			commonFilter.append(memberRepFilter);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: "+commonFilter.toString());
		}
		
		
		//Independent query to make sure this will always be run for both member and member attribute filters
		sql.append(querySet.findSpecifiedLAMembers);
		sql.append(commonFilter.toString());		
		
		/*
		 * String Attributes
		 */
		if (stringAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedStringAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(stringAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);			
			sql.append(commonFilter.toString());
		}

		/*
		 * Integer Attributes
		 */
		if (integerAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedIntegerAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(integerAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		/*
		 * Double Attributes
		 */
		if (doubleAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedDoubleAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(doubleAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		/*
		 * Bigint Attributes
		 */
		if (bigintAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedBigIntAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(bigintAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			sql.append(commonFilter.toString());
		}

		/*
		 * Timestamp Attributes
		 */
		if (timestampAttrFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedTimestampAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(timestampAttrFilter);
			sql.append(querySet.RIGHT_BRACKET);
			sql.append(commonFilter.toString());

		}

		/*
		 * MemberReference Attributes
		 */
		if (memberReferenceFilter.length() > 0) {
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findSpecifiedMemberReferenceAttributesForLAMembers);
			if(contextFilter.length() > 0){				
				sql.append(contextFilter.toString());
			}
			sql.append(querySet.findSpecifiedAttributesForLAMemberAttributeFilter);
			sql.append(querySet.LEFT_BRACKET);
			sql.append(memberReferenceFilter);
			sql.append(querySet.RIGHT_BRACKET);
			
			sql.append(commonFilter.toString());
		}

		if (sql.length() > 0) {
			sql.append(querySet.findSpecifiedAttributesForLAMembersOrderBy);
		}		
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL For All Members: "+sql.toString());
		}

		if (sql.length() == 0) {
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			long mbrIdLast = -1L;
			long attrLast = -1L;
			long attrCurrent = -1L;
			boolean newMember = true;
			ExternalMember member = null;
			while (rs.next()) {
				int attrType = rs.getInt(1);
				long mbrIdCurrent = rs.getLong(3);
				attrCurrent = rs.getLong(7);
				if (mbrIdCurrent != mbrIdLast || newMember) {
					if (member != null)
						members.put(member.getExternalMemberIdentifier(),
								member);
					ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory
							.getInstance();
					memberId.setMemberExtId(rs.getString(5).trim());
					memberId.setRepositoryId(rs.getString(6).trim());
					member = ExternalMember.Factory.getInstance(
							MemberTypeHelper.getMemberTypeFromAbbrName(rs
									.getString(4).trim()), memberId);
					newMember = true;
				}
				if (attrType != QueryString.noTypeConstant) {
					Attribute attribute;
					if (attrCurrent == attrLast && !newMember) {
						attribute = member.removeAttribute(rs.getString(8));						
					} else
						attribute = Attribute.Factory.getInstance(rs.getString(8));
					short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);
					attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType,dataType,14,15));					
					member.addAttribute(attribute);
				}
				newMember = false;
				mbrIdLast = mbrIdCurrent;
				attrLast = attrCurrent;
			}
			if (member != null)
				members.put(member.getExternalMemberIdentifier(), member);
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (rs != null)
					rs.close();
				if(conn!=null)
					conn.close();
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg
							.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
		}
		return members;
	}

	public HashMap getWMMLAMembersWithCompositeAttributes(
			int possibleMemberResultSize, short memberType,
			String memberExtFilter, String memberRepFilter,
			String compositeAttributeFilter, boolean[] compositeAttributeTypes, String context)
			throws NamingException, SQLException, WMMException {
		final String METHODNAME = "getWMMLAMembersWithCompositeAttributes(int possibleMemberResultSize, short memberType,"
				+ "String memberExtFilter, String memberRepFilter,"
				+ "String compositeAttributeFilter, boolean[] compositeAttributeTypes,\tString context)";
		if (WMMTrace.isLoggable(4L)) {
			Object[] obj = new Object[7];
			obj[0] = new Integer(possibleMemberResultSize);
			obj[1] = new Short(memberType);
			obj[2] = memberExtFilter;
			obj[3] = memberRepFilter;
			obj[4] = compositeAttributeFilter;
			obj[5] = compositeAttributeTypes;
			obj[6] = context;
			WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, obj);
		}
		HashMap members = new HashMap(possibleMemberResultSize);
		StringBuffer sql = new StringBuffer(1024);
		StringBuffer commonFilter = new StringBuffer(256
				+ memberExtFilter.length() + memberRepFilter.length());
		
		StringBuffer contextFilter = new StringBuffer(512);
		if(context != null){
			if("com.ibm.websphere.wmm".equals(context)){
				contextFilter.append(querySet.findFilterWithNoContext);
			}else{
				contextFilter.append(querySet.findFilterWithContext);
				contextFilter.append(querySet.SINGLE_QUOTE);
				contextFilter.append(Util.formatValueForDB(context));
				contextFilter.append(querySet.SINGLE_QUOTE);
			}
		}
		
		if (memberExtFilter.length() > 0 && memberRepFilter.length() > 0) {
			commonFilter.append(querySet.findSpecifiedCompositeAttributesForLAMemberAttributeFilter);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(compositeAttributeFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(commonFilter.toString());
			
			if(contextFilter.length() > 0){				
				commonFilter.append(contextFilter.toString());
			}
			
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereTypeEqual);
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(MemberTypeHelper
					.getMemberTypeAbbrName(memberType));
			commonFilter.append(querySet.SINGLE_QUOTE);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereExtId);
			commonFilter.append(querySet.LEFT_BRACKET);
			commonFilter.append(memberExtFilter);
			commonFilter.append(querySet.RIGHT_BRACKET);
			commonFilter.append(querySet.AND);
			commonFilter.append(querySet.findByExtIdAndRepId_whereRepId);
			commonFilter.append(memberRepFilter);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "COMMON WHERE: "+commonFilter.toString());
		}
		if (compositeAttributeTypes[0]) {// string
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findStringCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[1]) {// integer
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findIntegerCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[3]) {// double
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findDoubleCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[2]) {// bigint
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findBigIntCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[4]) {// timestamp
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findTimestampCompositeAttributesForLAMembers);
		}
		if (compositeAttributeTypes[6]) {// member reference
			if (sql.length() > 0) {
				sql.append(querySet.UNION);
			}
			sql.append(querySet.findMemberReferenceCompositeAttributesForLAMembers);
		}
		if (sql.length() > 0) {
			sql.append(querySet.findLACompositeAttributeOrderBy);
		}
		if (WMMTrace.isLoggable(1L)) {
			WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, "SQL For All Members: "+sql.toString());
		}
		if (sql.length() == 0) {
			throw new WMMApplicationException("_ERR_SQL_EXCEPTION", "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
					METHODNAME);
		}

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			long mbrIdLast = -1L;
			long attrLast = -1L;			
			long attrCurrent = -1L;
			long compAttrLast = -1L;
			long compAttrCurrent = -1L;
			long compositeReference = -1L;
			boolean newMember = true;
			ExternalMember member = null;
			HashMap compAttrs = new HashMap();
			HashMap compAttrNames = new HashMap();
			List topCompAttr = new ArrayList();
			HashMap compAttrChildren = new HashMap();
			List compChildren = null;
			String childAttrStr = null; // child key value for children list
			String currentCompStr = null; // comp key value for comp map
			while (rs.next()) {
				int attrType = rs.getInt(1);
				long mbrIdCurrent = rs.getLong(3);
				compAttrCurrent = rs.getLong(7);
				attrCurrent = rs.getLong(10);

				if (mbrIdCurrent != mbrIdLast || newMember) {
					if (member != null) {
						Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr,
								compAttrs, compAttrNames, compAttrChildren);
						member.addAttributes(attributes);
						members.put(member.getExternalMemberIdentifier(),
								member);
					}
					ExternalMemberIdentifier memberId = ExternalMemberIdentifier.Factory
							.getInstance();
					memberId.setMemberExtId(rs.getString(5).trim());
					memberId.setRepositoryId(rs.getString(6).trim());
					member = ExternalMember.Factory.getInstance(
							MemberTypeHelper.getMemberTypeFromAbbrName(rs
									.getString(4).trim()), memberId);
					newMember = true;
					compAttrs.clear();
					compAttrNames.clear();
					topCompAttr.clear();
					compAttrChildren.clear();
				}

				if (attrType != QueryString.noTypeConstant) {
					currentCompStr = Long.toString(compAttrCurrent);
					CompositeAttributeValue value = (CompositeAttributeValue) compAttrs
							.get(currentCompStr);
					if (value == null) {
						value = CompositeAttributeValue.Factory.getInstance();
					}

					// set up top composite list, composite attribute map, and
					// children list here.
					compositeReference = rs.getLong(11);
					if (!rs.wasNull()) {
						childAttrStr = Long.toString(compositeReference);
						compChildren = (List) compAttrChildren
								.get(childAttrStr);
						if (compChildren == null) {
							compChildren = new ArrayList();
						}
						compChildren.add(currentCompStr);
						compAttrChildren.put(childAttrStr, compChildren);
					} else {
						if (compAttrCurrent != compAttrLast) {
							topCompAttr.add(currentCompStr);
						}
					}
					Attribute attribute = null;
					if (attrCurrent == attrLast && !newMember) {
						attribute = value.removeAttribute(rs.getString(12));
					} else
						attribute = Attribute.Factory.getInstance(rs.getString(12));
					short dataType = rs.getShort(querySet.COLUMN_INDEX_DATATYPE);					
					attribute.addValue(WMMDaoUtil.returnProperClassValue(rs, attrType,dataType,18,19));					
					value.addAttribute(attribute);
					compAttrNames.put(currentCompStr, rs.getString(9));
					compAttrs.put(currentCompStr, value);
				}

				newMember = false;
				mbrIdLast = mbrIdCurrent;
				compAttrLast = compAttrCurrent;
				attrLast = attrCurrent;
			}
			if (member != null) {
				// deal with the last entry
				Attributes attributes = WMMDaoUtil.returnCompositeAttributes(topCompAttr, compAttrs,
						compAttrNames, compAttrChildren);
				member.addAttributes(attributes);
				members.put(member.getExternalMemberIdentifier(), member);
			}
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (rs != null)
					rs.close();
				if(conn !=null)
					conn.close();
			} catch (Exception e) {
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer(
							"Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, msg
							.toString(), WMMMessageHelper.generateMsgParms(e));
				}
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper
					.generateMsgParms(members));
		}
		return members;
	}


    /**
     * Type codes: 0 string, 1 integer, 2 big integer, 3 double, 4 timestamp. Any other code,
     * including 5 to 7, falls back to the string query rather than failing.
     */
    public String getWMMLAReadAllAttributesForMemberByContextQuery(
        short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMemberByContext;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMemberByContext;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMemberByContext;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMemberByContext;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMemberByContext;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMemberByContext;
                break;
            }
        }
        return query;
    }

    /**
     * Same type-code mapping and string fallback as
     * getWMMLAReadAllAttributesForMemberByContextQuery.
     */
    public String getWMMLAReadAllAttributesForMemberQuery(short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMember;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMember;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMember;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMember;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMember;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMember;
                break;
            }
        }
        return query;
    }

    /**
     * Same type-code mapping and string fallback as
     * getWMMLAReadAllAttributesForMemberByContextQuery.
     */
    public String getWMMLAReadAllAttributesForMemberWithNoContextQuery(
        short dataType)
    {
        String query = null;
        switch (dataType)
        {
            case 0:
            {
                query = querySet.ReadAllLAStringAttributesForMemberWithNoContext;
                break;
            }
            case 1:
            {
                query = querySet.ReadAllLAIntegerAttributesForMemberWithNoContext;
                break;
            }
            case 2:
            {
                query = querySet.ReadAllLABigIntegerAttributesForMemberWithNoContext;
                break;
            }
            case 3:
            {
                query = querySet.ReadAllLADoubleAttributesForMemberWithNoContext;
                break;
            }
            case 4:
            {
                query = querySet.ReadAllLATimestampAttributesForMemberWithNoContext;
                break;
            }
            default:
            {
                query = querySet.ReadAllLAStringAttributesForMemberWithNoContext;
                break;
            }
        }
        return query;
    }

    public String getWMMLAReadMemberReferenceAttributeValueByContextQuery()
    {
        return querySet.readLAMemberReferenceValueByContext;
    }

    public String getWMMLAReadMemberReferenceAttributeValueQuery()
    {
        return querySet.readLAMemberReferenceValue;
    }

    public String getWMMLAReadMemberReferenceAttributeValueWithNoContextQuery()
    {
        return querySet.readLAMemberReferenceValueWithNoContext;
    }

    /**
     * Recursive depth-first walk up the group hierarchy. Each level opens its own connection while
     * the caller's result set is still open, so a chain N groups deep holds N connections at once.
     * The walk keeps no record of groups already visited, so it relies on group membership having
     * no cycles.
     */
    public boolean isWMMDBMemberANestedMemberOfGroup(long memberId,
                                                     String repository_id,
                                                     String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "isWMMDBMemberANestedMemberOfGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        boolean result = false;
        //-----------------------------------------------------
        // for each of this member's immediate parent groups,
        // 1. see if it contains the target member id;
        // 2. if not, can call this method recursively to
        //    see if it is a nested member
        // if contain, return true
        //-----------------------------------------------------
        if (false == isWMMDBMemberAnImmediateMemberOfGroup(memberId,
                                                           repository_id,
                                                           alphanum_extid))
        {
            // get all the next level up immediate groups of this member
            Connection connection = null;
            PreparedStatement statement = null;
            ResultSet rs = null;
            try
            {
                connection = getConnection();
                // Only reached when the member is not a direct member of the group. A direct hit
                // returns true without opening a connection.
                statement = connection
                    .prepareStatement(querySet.findWMMDBImmediateGroupsForMember);
                statement.setString(1, alphanum_extid);
                statement.setString(2, repository_id);
                rs = statement.executeQuery();
                // Stops at the first parent group that leads to the member. Any remaining rows are
                // left unread and are closed in finally.
                while (rs.next() && result == false)
                {
                    // recursively call this method for these parent groups
                    result = isWMMDBMemberANestedMemberOfGroup(memberId, rs
                        .getString(1), rs.getString(2));
                }
            } finally
            {
                // Closed innermost first, so the result set is released before its statement and
                // connection.
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
                if (connection != null)
                    connection.close();
            }
        } else
        {
            result = true;
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return result;
    }

    /**
     * @param memberId
     * @param repository_id
     * @param alphanum_extid
     * @return true if member id is indeed a member of the group
     * @return false if member id is not a member of the group
     * @throws NamingException
     * @throws SQLException
     */
    public boolean isWMMDBMemberAnImmediateMemberOfGroup(long memberId,
                                                         String repository_id,
                                                         String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "isWMMDBMemberAnImmediateMemberOfGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        boolean result = false;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.findIfWMMDBMemberAnImmediateMemberOfGroup);
            // Parameter order is member id, repository id, ext id, the same order
            // unassignWMMDBMemberFromGroup uses.
            ps.setLong(1, memberId);
            ps.setString(2, repository_id);
            ps.setString(3, alphanum_extid);
            rs = ps.executeQuery();
            // Any returned row counts as membership; its contents are never read.
            if (rs.next())
            {
                result = true;
            }
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (rs != null)
                {
                    rs.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                // Close failures are traced only, never rethrown. This way they cannot replace the
                // query result or an exception already thrown from the try block.
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               WMMMessageHelper.generateMsgParms(e));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        return result;
    }

    /**
     * @return database connection
     * @throws NamingException
     * @throws SQLException
     */
    public Connection makeConnection() throws NamingException, SQLException
    {
        // Unlike the other methods here, this one hands an open connection to the caller, who must
        // close it. Failures from getDataSource() or getConnection() propagate; only the
        // transaction check below is guarded.
        String METHODNAME = "makeConnection()";
        Connection conn = null;

        //Get the connection from the datasource

        conn = getDataSource().getConnection();

        //If no active transaction is found, switch the connection to autocommit

        try
        {

            if (extTran != null)
            {
                int ltid = extTran.getLocalId();

                // The code treats a local id of 0 as no active transaction and forces autocommit
                // on. Otherwise the setting is left as is, so the work stays inside the active
                // transaction.
                if (ltid == 0)
                {
                    //There is no transaction. The autocommit should be true
                    conn.setAutoCommit(true);
                    if (WMMTrace.isLoggable(1L))
                    {
                        StringBuffer msg = new StringBuffer(
                                                            "No active transaction found!");
                        msg.append(new StringBuffer()
                            .append("New autocommit value is: ")
                            .append(conn.getAutoCommit()).toString());

                        WMMTrace
                            .trace(1L,
                                   "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME, msg.toString());
                    }
                } else
                {
                    if (WMMTrace.isLoggable(1L))
                    {
                        StringBuffer msg = new StringBuffer(
                                                            "Found an active transaction!");
                        msg.append(new StringBuffer()
                            .append("autocommit value is: ")
                            .append(conn.getAutoCommit()).toString());

                        WMMTrace
                            .trace(1L,
                                   "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                   METHODNAME, msg.toString());
                    }
                }
            }
        } catch (Exception ex)
        {
            // Any failure during the check, including setAutoCommit, is only traced. The
            // connection is still returned with its current autocommit state.
            if (WMMTrace.isLoggable(1L))
            {
                StringBuffer msg = new StringBuffer(
                                                    "An error occured when checking extendedJTATransaction status.");
                WMMTrace.trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME, msg.toString(),
                               WMMMessageHelper.generateMsgParms(ex));
            }
        }
        return conn;
    }

    /**
     * Reverses the Java serialization applied for type codes 5 and 7 in setPreparedStatmentValue.
     * A null blob yields null.
     */
    private Object readUserClass(Class cl, Blob blobValue)
        throws StreamCorruptedException, IOException,
        ClassNotFoundException, SQLException
    {

        Object userClass = null;

        if (blobValue == null)
        {
            return null;
        }
        InputStream in = blobValue.getBinaryStream();
        ObjectInputStream oin = new ObjectInputStream(in);
        userClass = oin.readObject();
        return userClass;

    }

    private Object readUserClass(Class cl, Clob clobValue)
    {

        return null;

    }

    /**
     * Deletes the member row first, then every row matched by querySet.PERCENT followed by the
     * member's truncated DN. Both deletes share one connection. If the second one fails, the first
     * is not undone here; only an enclosing transaction, if there is one, would roll it back.
     */
    public void removeWMMDBMember(WMMDBMember member)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMDBMember()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           "removeWMMDBMember()",
                           WMMMessageHelper.generateMsgParms(member));
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            // Delete the member record
            ps = conn.prepareStatement(querySet.deleteWMMDBMember);
            ps.setLong(1, member.getWmmDBMemberId());
            ps.executeUpdate();

            // Closed before ps is reassigned, because finally only closes the statement that ps
            // refers to last.
            ps.close();

            // Delete all members whose name matches PERCENT + the
            // truncated DN of the member to be deleted
            ps = conn.prepareStatement(querySet.deleteWMMDBMemberChildren);
            ps.setString(1, new StringBuffer()
                .append(querySet.PERCENT)
                .append(Util.getTruncatedDN(member.getTruncMemberDN()))
                .toString());
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMDBMember()",
                               msg.toString(),
                               WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          "removeWMMDBMember()");
        }
    }

    /**
     * Remove the membership entry of the given member
     * 
     * @param memberExtId
     * @param repositoryUUID
     * @throws NamingException
     * @throws SQLException
     */
    public void removeWMMDBMemberMembership(String memberExtId,
                                            String repositoryUUID)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                           WMMMessageHelper
                               .generateMsgParms(memberExtId, repositoryUUID));
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            // Delete the membership record
            ps = conn.prepareStatement(querySet.deleteWMMDBMemberMembership);
            ps.setString(1, memberExtId);
            ps.setString(2, repositoryUUID);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                               msg.toString(), WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          "removeWMMDBMemberMembership(String memberExtId, String repositoryUUID)",
                          WMMMessageHelper
                              .generateMsgParms(memberExtId, repositoryUUID));
        }
    }

    /**
     * Remove all ancestor relationship with this given member-id
     * 
     * @param memberId
     * @throws NamingException
     * @throws SQLException
     */
    public void removeWMMMemberAncestorRelationship(long memberId)
        throws NamingException, SQLException
    {
        String METHODNAME = "removeWMMMemberAncestorRelationship(long memberId)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .entry(4L,
                       "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                       "removeWMMMemberAncestorRelationship(long memberId)",
                       WMMMessageHelper
                           .generateMsgParms(new Long(memberId)));
        }
        Connection newConn = null;
        PreparedStatement prepStmt = null;
        try
        {
            newConn = getConnection();
            prepStmt = newConn
                .prepareStatement(querySet.deleteWMMDBMemberAncestorRelation);
            prepStmt.setLong(1, memberId);
            prepStmt.executeUpdate();
        } finally
        {
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                if (newConn != null)
                {
                    newConn.close();
                }
            } catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               "removeWMMMemberAncestorRelationship(long memberId)",
                               msg.toString(), WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace
                .exit(4L,
                      "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                      "removeWMMMemberAncestorRelationship(long memberId)");
        }
    }

    public void setDataSource(DataSource newDs)
    {
        ds = newDs;
    }

    public void setPassword(String newPassword)
    {
        password = newPassword;
    }

    /**
     * Binds value at index according to the type code: 0 string, 1 int, 2 long, 3 double, 4
     * timestamp, 5 and 7 Java-serialized bytes, 6 an external member identifier. Codes outside 0
     * to 7 bind nothing and raise no error. Number-format, cast and serialization failures all
     * become InvalidAttributeException naming the attribute, so callers see one error type for a
     * bad value.
     */
    public void setPreparedStatmentValue(int index, short dataType,
                                         String name, PreparedStatement ps,
                                         Object value)
        throws SQLException, WMMException
    {
        String METHODNAME = "setPreparedStatementValue";
        try
        {
            switch (dataType)
            {

                case 0:
                    ps.setString(index, (String) value);
                    break;

                case 1:
                    int val = 0;
                    try
                    {
                        // An Integer object is tried first and a string is parsed as the fallback,
                        // e.g. "42" binds 42. Cases 2 to 4 do the reverse and try the string form
                        // first.
                        val = ((Integer) value).intValue();
                    } catch (ClassCastException cce)
                    {
                        val = Integer.parseInt((String) value);
                    }
                    ps.setInt(index, val);
                    break;

                case 2:
                    long lval = 0;
                    try
                    {
                        // A string is parsed first, with a Long cast as the fallback. For example
                        // "9000000000" binds 9000000000, a value beyond int range. A null value
                        // reaches parseLong and is reported as an invalid data type.
                        lval = Long.parseLong((String) value);
                    } catch (ClassCastException cce)
                    {
                        lval = ((Long) value).longValue();
                    }
                    ps.setLong(index, lval);
                    break;

                case 3:
                    double dval = 0;
                    try
                    {
                        // A string is parsed first, e.g. "1.5" binds 1.5. A Double object is used
                        // when the value is not a string.
                        dval = Double.parseDouble((String) value);
                    } catch (ClassCastException cce)
                    {
                        dval = ((Double) value).doubleValue();
                    }
                    ps.setDouble(index, dval);
                    break;

                case 4:
                    Timestamp tval;
                    try
                    {
                        // A string form must follow the layout Timestamp.valueOf accepts:
                        // year-month-day, then hours:minutes:seconds, with optional fractional
                        // seconds. A value that is not a string must already be a Timestamp.
                        tval = Timestamp.valueOf((String) value);
                    } catch (ClassCastException cce)
                    {
                        tval = (Timestamp) value;
                    }
                    ps.setTimestamp(index, tval);
                    break;

                case 5:
                    // Serialized with Java serialization so that readUserClass can restore it. A
                    // value that is not Serializable throws NotSerializableException, an
                    // IOException, which is reported as an invalid data type.
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bout);
                    out.writeObject(value);
                    out.close();
                    ps.setBytes(index, bout.toByteArray());
                    break;

                case 6:
                    // The value must be an ExternalMemberIdentifier. Any other type causes a
                    // ClassCastException, which is reported as an invalid data type.
                    ExternalMemberIdentifier memberId = (ExternalMemberIdentifier) value;
                    ps.setString(index, memberId.getMemberExtId());
                    ps.setString(9, memberId.getRepositoryId());
                    break;
                  
                case 7:

                    // Same encoding as type code 5.
                    ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
                    ObjectOutputStream out1 = new ObjectOutputStream(bout1);
                    out1.writeObject(value);
                    out1.close();
                    ps.setBytes(index, bout1.toByteArray());
                    break;
            }
        } catch (NumberFormatException nfe)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        } catch (ClassCastException cce)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        } catch (IOException ioe)
        {
            throw new InvalidAttributeException(
                                                "_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                                                "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                                "setPreparedStatementValue",
                                                WMMMessageHelper
                                                    .generateMsgParms(name));
        }
    }

    public void setUserId(String newUserId)
    {
        uid = newUserId;
    }

    /**
     * Runs the base query with no member filter. unassignWMMDBMembersFromSpecificGroup appends a
     * member filter to this same query.
     */
    public void unassignWMMDBAllMemberFromSpecificGroup(long memberId)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBAllMemberFromSpecificGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.deleteWMMDBMembersFromSpecificGroup);
            ps.setLong(1, memberId);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Binds member id, repository id, ext id in the same order as
     * isWMMDBMemberAnImmediateMemberOfGroup.
     */
    public void unassignWMMDBMemberFromGroup(long memberId,
                                             String repository_id,
                                             String alphanum_extid)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBMemberFromGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = getConnection();
            ps = conn
                .prepareStatement(querySet.deleteWMMDBMemberFromGroup);
            ps.setLong(1, memberId);
            ps.setString(2, repository_id);
            ps.setString(3, alphanum_extid);
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }

    /**
     * Builds a single statement of the form base AND ( clause OR clause ... ), with one clause per
     * member of groupMemberSet. With 3 members this gives base AND (c OR c OR c): parameter 1 is
     * memberId, and parameters 2 to 7 are three repository id / ext id pairs. The set must hold at
     * least one member, because an empty set still produces one clause whose two parameters stay
     * unbound.
     */
    public void unassignWMMDBMembersFromSpecificGroup(long memberId,
                                                      ExternalMemberIdentifierSet groupMemberSet)
        throws NamingException, SQLException
    {
        String METHODNAME = "unassignWMMDBMembersFromSpecificGroup()";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
        Connection conn = null;
        PreparedStatement ps = null;
        // allocate storage for sql statement
        StringBuffer sql = new StringBuffer(
                                            querySet.deleteWMMDBMembersFromSpecificGroup);
        sql.append(querySet.AND);
        sql.append(querySet.LEFT_BRACKET);
        // Append the base query to the buffer.
        sql.append(querySet.deleteWMMDBMembersFromGroupBasedOnMember);
        // Add the additional OR clauses for the member list
        for (int i = 1; i < groupMemberSet.size(); i++)
        {
            sql.append(querySet.OR);
            sql.append(querySet.deleteWMMDBMembersFromGroupBasedOnMember);
        }
        sql.append(querySet.RIGHT_BRACKET);
        if (WMMTrace.isLoggable(1L))
        {
            WMMTrace.trace(1L,
                           "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                           METHODNAME, sql.toString());
        }
        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(sql.toString());
            // Set the group member id
            ps.setLong(1, memberId);
            // Each clause's placeholders take repository id then ext id, in that order. The base
            // query must have exactly one placeholder, the one for memberId.
            ExternalMemberIdentifierIterator mbrI = groupMemberSet.iterator();
            // The index starts at 2 because parameter 1 is memberId, and each member advances it
            // by two.
            for (int i = 2; mbrI.hasNext();)
            {
                ExternalMemberIdentifier mbr = mbrI
                    .next();
                // Each member fills a repository id and an ext id parameter
                ps.setString(i++, mbr.getRepositoryId());
                ps.setString(i++, mbr.getMemberExtId());
            }
            ps.executeUpdate();
        } finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null)
                {
                    conn.close();
                }
            } catch (Exception e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer(
                                                        "Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace
                        .trace(1L,
                               "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                               METHODNAME,
                               msg.toString(),
                               com.ibm.ws.wmm.ras.WMMMessageHelper
                                   .generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME);
        }
    }



    /**
     * This will update any attributes for a member in the WMMDBATR table
     *
     * @param setFields
     * @param wmmAttributeId
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBAttribute(Hashtable setFields,
                                     int wmmAttributeId) throws SQLException,
                                                        NamingException
    {
        final String METHODNAME = "updateWMMDBAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute");
        }
        // Maps each placeholder position ("1", "2", ...) to its value. The bind loop can then read
        // values back in exactly the order the SET clause was built, whatever order the Hashtable
        // enumerates in.
        Hashtable paramValues = new Hashtable();
        Connection newConn = getConnection();
        int numOfParams = 0;
        StringBuffer updateStmt = new StringBuffer();

        updateStmt.append("UPDATE");
        updateStmt.append(" WMMDBATR ");
        updateStmt.append("SET");

        // Every key of setFields becomes a column name written directly into the SQL text. Only
        // the values are bound as parameters.
        for (Enumeration e = setFields.keys(); e.hasMoreElements()
             ;)
        {
            String setName = e.nextElement().toString();

            if (numOfParams != 0)
            {
                updateStmt.append(",");
            }
            updateStmt.append(" ");
            updateStmt.append(setName);
            updateStmt.append(" = ? ");
            numOfParams++;
            // The position key is stored at the same moment the "?" is appended, so placeholder i
            // always receives the value of the i-th column written.
            paramValues.put(String.valueOf(numOfParams), setFields.get(setName));
        }

        updateStmt.append("WHERE");
        updateStmt.append(" WMMDBATR_ID = ?");

        PreparedStatement prepStmt = null;

        try
        {
            prepStmt = newConn.prepareStatement(updateStmt.toString());

            for (int i = 1; i <= numOfParams; i++)
            {
                paramValues.get(String.valueOf(i));

                try
                {
                    // Values must be String or Integer. A String binds here, an Integer fails this
                    // cast and binds as an int below, and any other type throws ClassCastException
                    // from the second cast.
                    prepStmt.setString(i, (String) paramValues.get(String.valueOf(i)));
                }
                catch (ClassCastException cce)
                {
                    prepStmt.setInt(i, ((Integer) paramValues.get(String.valueOf(i))).intValue());
                }
            }
            // The WHERE placeholder comes right after the SET placeholders. With two fields, for
            // example, the attribute id binds at position 3.
            numOfParams++;
            prepStmt.setInt(numOfParams, wmmAttributeId);

            prepStmt.executeUpdate();
        }
        finally
        {
            // Failures while closing are only traced, not thrown, so an update that already ran is
            // not reported as failed.
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);

            }
            catch (Exception ex)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(ex.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(ex));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBAttribute");
        }
    }


    /**
     * Updates the name and the truncated distinguished name of a member entry.
     *
     * @param memberId
     * @param memberName
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBMember(long memberId, String memberName) throws NamingException,
                                                                   SQLException
    {
        final String METHODNAME = "updateWMMDBMember";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        }
        Connection newConn = getConnection();
        PreparedStatement prepStmt = null;

        try
        {
            // create a update statement using the memberId as key
            prepStmt = newConn.prepareStatement(querySet.updateWMMDBMember);
            prepStmt.setString(1, memberName);
            prepStmt.setString(2, Util.getTruncatedDN(memberName));
            prepStmt.setLong(3, memberId);
            // execute the update
            prepStmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);
            }
            catch (Exception e)
            {

                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(e.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(e));
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        }
    }


    /**
     * Updates the name and truncated distinguished name of a member entry,
     * then updates its RDN value.
     *
     * @param memberId
     * @param memberName
     * @param rdnParam
     * @param rdnValue
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMDBMember(long memberId, String memberName,
                                  long rdnParam, String rdnValue) throws NamingException,
                                                                 SQLException
    {
        final String METHODNAME = "updateWMMDBMember";

        WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
        Connection newConn = getConnection();

        try
        {
            // create a update statement using the memberId as key
            PreparedStatement prepStmt = newConn.prepareStatement(querySet.updateWMMDBMember);
            prepStmt.setString(1, memberName);
            prepStmt.setString(2, Util.getTruncatedDN(memberName));
            prepStmt.setLong(3, memberId);
            // execute the update
            prepStmt.executeUpdate();
            prepStmt.close();

            // Binds the RDN value at position 1, the RDN parameter at position 2 and the member id
            // at position 3.
            prepStmt = newConn.prepareStatement(querySet.updateWMDDBRDNValue);
            prepStmt.setString(1, rdnValue);
            prepStmt.setLong(2, rdnParam);
            prepStmt.setLong(3, memberId);
            prepStmt.executeUpdate();
            prepStmt.close();

        }
        finally
        {
            closeConnection(newConn);
        }
        WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMDBMember");
    }


    /**
     * This will update any attributes in the WMMLAATR table.
     *
     * @param setFields
     * @param wmmAttributeId
     * @throws NamingException
     * @throws SQLException
     */
    public void updateWMMLAAttribute(Hashtable setFields,
                                     int wmmAttributeId) throws SQLException,
                                                        NamingException
    {
        final String METHODNAME = "updateWMMLAAttribute";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute");
        }
        Hashtable paramValues = new Hashtable();
        Connection newConn = getConnection();
        int numOfParams = 0;
        StringBuffer updateStmt = new StringBuffer();

        updateStmt.append("UPDATE");
        updateStmt.append(" WMMLAATR ");
        updateStmt.append("SET");

        for (Enumeration e = setFields.keys(); e.hasMoreElements()
             ;)
        {
            String setName = e.nextElement().toString();

            if (numOfParams != 0)
            {
                updateStmt.append(",");
            }
            updateStmt.append(" ");
            updateStmt.append(setName);
            updateStmt.append(" = ? ");
            numOfParams++;
            paramValues.put(String.valueOf(numOfParams), setFields.get(setName));
        }

        updateStmt.append("WHERE");
        updateStmt.append(" WMMLAATR_ID = ?");

        PreparedStatement prepStmt = null;

        try
        {
            prepStmt = newConn.prepareStatement(updateStmt.toString());

            for (int i = 1; i <= numOfParams; i++)
            {
                paramValues.get(String.valueOf(i));

                try
                {
                    prepStmt.setString(i, (String) paramValues.get(String.valueOf(i)));
                }
                catch (ClassCastException cce)
                {
                    prepStmt.setInt(i, ((Integer) paramValues.get(String.valueOf(i))).intValue());
                }
            }
            // With n fields set, the attribute id binds at position n + 1.
            numOfParams++;
            prepStmt.setInt(numOfParams, wmmAttributeId);

            prepStmt.executeUpdate();
        }
        finally
        {
            // Close failures are traced and swallowed so that the outcome of the update stands.
            try
            {
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                closeConnection(newConn);
            }
            catch (Exception ex)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
                    msg.append(ex.toString());
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute",
                                   msg.toString(), WMMMessageHelper.generateMsgParms(ex));
                }
            }
        }

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", "updateWMMLAAttribute");
        }
    }


    /**
     * Find the nested groups that the input memberId belongs to. This will
     * recursively iterate over the nested membership to retrieve all the groups
     * that the searched member and the other groups belong to
     *
     * @param conn - Required
     * @param memberId - Required
     * @param repositoryId - Required
     * @param currentRepositoryId - Required
     * @param checkedGroups - Required - the groups which have already been
     *            checked
     * @return The ExternalMemberSet
     */
    @SuppressWarnings("unchecked")
    private ExternalMemberIdentifierSet findWMMDBNestedGroupsForMember(Connection conn, String memberId,
                                                                       String repositoryId, String currentRepositoryId,
                                                                       ExternalMemberIdentifierSet checkedGroups) throws NamingException,
                                                                                                                 SQLException
    {
        final String METHODNAME = "findWMMDBNestedGroupsForMember(Connection conn, String memberId, String repositoryId, String currentRepositoryId)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME, WMMMessageHelper.generateMsgParms(conn,
                                                                                                                      memberId,
                                                                                                                      repositoryId,
                                                                                                                      currentRepositoryId));
        }
        // create the empty ExternalMemberSet which will be returned
        ExternalMemberIdentifierSet result = ExternalMemberIdentifierSetFactory.getInstance();

        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // Binds the member id at position 1 and the repository id at position 2.
            ps = conn.prepareStatement(querySet.findWMMDBNestedGroupsForMember);

            ps.setString(1, memberId);
            ps.setString(2, repositoryId);

            rs = ps.executeQuery();

            while (rs.next())
            {
                // Column 2 is passed as the first factory argument and column 1 as the second,
                // both trimmed. The repository id always comes from currentRepositoryId, never
                // from the row.
                ExternalMemberIdentifier mId = ExternalMemberIdentifierFactory.getInstance(rs.getString(2).trim(),
                                                                             rs.getString(1).trim(),
                                                                             currentRepositoryId);
                result.add(mId);
            }
        }
        finally
        {
            try
            {
                if (ps != null)
                {
                    ps.close();
                }

                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                    WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                   "There was a problem closing the prepared statement.", WMMMessageHelper.generateMsgParms(e));
                }

            }
        }
        // Recursion starts only after the statement and result set are closed, so each level keeps
        // no cursor open on the shared connection while it descends.
        ExternalMemberIdentifierSet nestedResults = ExternalMemberIdentifierSetFactory.getInstance();

        for (ExternalMemberIdentifierIterator groupItr = result.iterator(); groupItr.hasNext()
             ;)
        {
            ExternalMemberIdentifier mId = groupItr.next();

            // A group is skipped if this call already collected it through an earlier branch, or
            // if any level has already checked it.
            if (!nestedResults.contains(mId) && !checkedGroups.contains(mId))
            {
                checkedGroups.add(mId);
                nestedResults.addAll(findWMMDBNestedGroupsForMember(conn,
                                                                    mId.getMemberExtId(),
                                                                    mId.getRepositoryId(),
                                                                    currentRepositoryId,
                                                                    checkedGroups));
            }
        }
        // The result holds the direct groups first and then everything reached through them.
        // Duplicates are dropped only as far as the set's own add does so.
        result.addAll(nestedResults);

        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                          METHODNAME, WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }


    /**
     * Recursively iterate over the nested memberships of the group represented
     * by the 'memberId', in order to obtain all the immediate members of the
     * input group as well as the members of the groups nested in it
     * (recursively).
     *
     * @param conn - The DB connection to be used
     * @param memberId - The searched group
     * @param memberTypes - A limit on the type of members taken into account
     * @param checkedGroups - Required - the groups which have already been
     *            checked
     * @return An ExternalMemberSet containing the immediate members of
     *         identified members.
     * @throws NamingException
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    private ExternalMemberIdentifierSet findWMMDBNestedMembersOfGroup(Connection conn,
                                                                      long memberId,
                                                                      short[] memberTypes,
                                                                      Vector checkedGroups) throws NamingException,
                                                                                             SQLException
    {
        final int ARRAY_SIZE = 10; // The size of temporary arrays

        final String METHODNAME = "findWMMDBNestedMembersOfGroup(Connection connection, long memberId, short[] memberTypes)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                                       WMMMessageHelper.generateMsgParms(conn,
                                                                                         new Long(memberId),
                                                                                         memberTypes));
        }
        // create the empty MemberSet which will be returned
        ExternalMemberIdentifierSet result = ExternalMemberIdentifierSetFactory.getInstance();

        // Member ids of type 1 rows still to be expanded. The array starts with 10 slots and grows
        // by 10 when full, for example from 10 to 20 when the 11th id arrives.
        long groupArray[] = new long[ARRAY_SIZE];
        int groupArrayPos = 0;

        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // retrieves all immediate members of the group and any groups
            // which
            // are nested.

            String findstmt = querySet.findWMMDBImmediateMembersOfGroup;

            ps = conn.prepareStatement(findstmt);
            // Binds the group's member id as the only parameter.
            ps.setLong(1, memberId);

            rs = ps.executeQuery();

            while (rs.next())
            {
                short mbrTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(rs.getString(4));
                ExternalMemberIdentifier mId = ExternalMemberIdentifierFactory.getInstance(rs.getString(3),
                                                                             rs.getString(2).trim(),
                                                                             rs.getString(1).trim());

                // Only type 1 rows not already in the result are queued. Whether the row itself is
                // returned is decided separately by the type filter below.
                if (mbrTypeId == 1 && !result.contains(mId))
                {
                    if (groupArrayPos >= groupArray.length)
                    {
                        long[] temp = new long[groupArray.length + ARRAY_SIZE];
                        System.arraycopy(groupArray, 0, temp, 0, groupArray.length);
                        groupArray = temp;
                    }

                    long grpMemberId = rs.getLong(5);
                    //				add the memberId to the array of memberId's
                    if (checkedGroups.size()==0)
                    {
                        groupArray[groupArrayPos++] = grpMemberId;
                        checkedGroups.add(new Long(grpMemberId));
                    }
                    else
                    {
                        // Check if we have already checked for this group.
                        // This prevents
                        // circular nesting which would cause the recursive call
                        // to produce an infinite loop
                        Iterator iter = checkedGroups.iterator();
                        boolean found = false;
                        while (iter.hasNext() && !found)
                        {
                            long gId = ((Long)iter.next()).longValue();
                            if (grpMemberId == gId)
                            {
                              found = true;
                            }
                        }

                        if (!found)
                        {
                            // This group has not yet been checked
                            groupArray[groupArrayPos++] = grpMemberId;
                            checkedGroups.add(new Long(grpMemberId));
                        }
                    }

                }
                // A null filter is replaced by every type from MemberTypeHelper. The resolved
                // array is then passed on to the recursive calls.
                if (memberTypes == null)
                {
                    memberTypes = MemberTypeHelper.getMemberTypes();
                }

                // Type 4 rows are always returned, even when the filter does not list type 4.
                if (4 == mbrTypeId ||
                    MemberTypeHelper.contains(memberTypes, mbrTypeId))
                {
                    result.add(mId);
                }
            }
        }
        finally
        {
            try
            {
              // Close failures are only traced, so the rows already read are still returned and
              // expanded.
              if (ps!=null)
              {
                ps.close();
              }
              if (rs!=null)
              {
                rs.close();
              }
            }
            catch (SQLException e)
            {
                if (WMMTrace.isLoggable(1L))
                {
                  WMMTrace.trace(1L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao",
                                 METHODNAME, "There was a problem closing the prepared statement");
                }
            }
        }

        // Recursion runs after this level's statement is closed, so only one open cursor per
        // active call is held on the shared connection.
        for (int i = 0; i < groupArrayPos; i++)
        {
                result.addAll(findWMMDBNestedMembersOfGroup(conn,
                                                         groupArray[i],
                                                         memberTypes,
                                                         checkedGroups));
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.db.dao.WMMAbstractDao", METHODNAME,
                                                      WMMMessageHelper.generateMsgParms(result));
        }
        return result;
    }
}
