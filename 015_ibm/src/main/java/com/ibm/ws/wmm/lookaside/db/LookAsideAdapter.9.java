package com.ibm.ws.wmm.lookaside.db;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMKeyManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Look Aside Adapter that stores additional member attributes locally
 * in the lookaside tables.
 */
public class LookAsideAdapter implements LookAsideRepository {

	/**
	 * Both statics are used without null checks, so they must be set before any method of this
	 * adapter runs.
	 */
	public static WMMDataAccessObject baseDao = null;
	private static LAAttributeCache attributeManager = null;
    
    /* Update a given member reference */
	protected void updateMemberReferenceAttribute(long memberId, WMMLAAttributeCacheEntry laAttr, Attribute attr, Connection conn)
	throws SQLException, NamingException {
		final String METHODNAME = "updateMemberReferenceAttribute";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L,
				"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		PreparedStatement psDelete = null;
		PreparedStatement psInsert = null;

		// The connection passed in is not used. The method works on its own connection from
		// baseDao and closes it at the end.
		conn = null;
		conn = baseDao.getConnection();
		
		// Delete attribute values if they exist.
		if(attr instanceof ContextAttribute) {
			// The old values are deleted per context, and a failed delete for one context is
			// ignored. The remaining contexts and the inserts still run.
			psDelete = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueDeleteByContextQuery());
			ContextAttribute contextAttr = (ContextAttribute)attr;
			String[] contexts = contextAttr.getContexts(); 
			for(int i=0; i<contexts.length; i++) {
				try {
					psDelete.clearParameters();
					psDelete.setLong(1, memberId);
					psDelete.setInt(2, laAttr.getAttributeId());
					psDelete.setString(3, contexts[i]);
					psDelete.executeUpdate();
				} catch (Exception ex) {
					// Ignore;
				}
			}
			
			// Add new member string reference values.			
			psInsert = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueInsertQuery());
			// Each value under a context must be an ExternalMemberIdentifier. Its ext id and
			// repository id go to columns 5 and 8.
			for(int i=0; i<contexts.length; i++) {
				List values = contextAttr.getValues(contexts[i]);
				for(int k=0; k<values.size(); k++) {
					ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
					psInsert.clearParameters();

					// Every inserted value row gets its own key for "wmmlaarval", drawn on the
					// same connection the insert runs on.
					long key = WMMKeyManager.singleton().
						getWMMLAKeyForTable(conn, "wmmlaarval");
	
					psInsert.setLong(1, key);
					psInsert.setInt(2, laAttr.getAttributeId());
					psInsert.setLong(3, memberId);
					psInsert.setString(4, laAttr.getValueType());
					psInsert.setString(5, memberReference.getMemberExtId());
					// A null context or the "com.ibm.websphere.wmm" context is stored with flag 0
					// and a NULL context column. Any other context is stored with flag 1 and its
					// name, so the default context never appears by name.
					if(contexts[i]==null || "com.ibm.websphere.wmm".equals(contexts[i])) {
						psInsert.setInt(6, 0);	
						psInsert.setNull(7, java.sql.Types.VARCHAR);
					} else {
						psInsert.setInt(6, 1);	
						psInsert.setString(7, contexts[i]);
					}
					psInsert.setString(8, memberReference.getRepositoryId());

					// Update this attribute value.
					psInsert.executeUpdate();
				}
			}			
		} else {
			// Delete attribute values if they exist.
			try {
				psDelete = conn.prepareStatement(baseDao.getWMMLAAttributeMemberReferenceValueDeleteQuery());
				psDelete.setLong(1, memberId);
				psDelete.setInt(2, laAttr.getAttributeId());
				psDelete.executeUpdate();
			} catch (Exception ex) {
				// Ignore;
			}

			// Add new member string reference values.
			List values = attr.getValues();
			// The insert statement is prepared only when there is at least one value. With an
			// empty list only the delete runs, psInsert stays null, and the close step skips it.
			if (values.size() > 0)
				psInsert = conn.prepareStatement(baseDao
						.getWMMLAAttributeMemberReferenceValueInsertQuery());

			for (int k = 0; k < values.size(); k++) {

				ExternalMemberIdentifier memberReference = (ExternalMemberIdentifier) values.get(k);
				psInsert.clearParameters();

				long key = WMMKeyManager.singleton().
					getWMMLAKeyForTable(conn, "wmmlaarval");

				psInsert.setLong(1, key);
				psInsert.setInt(2, laAttr.getAttributeId());
				psInsert.setLong(3, memberId);
				psInsert.setString(4, laAttr.getValueType());
				psInsert.setString(5, memberReference.getMemberExtId());
				// Values of a non-context attribute are always stored as the default context: flag
				// 0 and a NULL context.
				psInsert.setInt(6, 0);	
				psInsert.setNull(7, java.sql.Types.VARCHAR);
				psInsert.setString(8, memberReference.getRepositoryId());

				// Update this attribute value.
				psInsert.executeUpdate();
			}
		}
		try {
			if (psDelete != null) psDelete.close();
			if (psInsert != null) psInsert.close();
			if (conn != null) conn.close();
		} catch (Exception ex) {
			// do nothing if can't close properly
		}

		if (WMMTrace.isLoggable(4L)) 
			WMMTrace.exit(4L,
					"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
	}
    
    
    
    /* 
	* Updates the Look Aside extended ID based on a given
	* base repository extended ID change.
	* 
	* @param currentExtId      current extId from the base repository
	* 
	* @param newExtId          new extId for the base repository
	* 
	* @throw WMMException
	*
	*/
	public void updateLookAsideExtId(String currentExtId, String newExtId) throws WMMException
	{
		final String METHODNAME = "updateLookAsideExtId(String currentExtId, String newExtId)";
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			METHODNAME, WMMMessageHelper.generateMsgParms(currentExtId, newExtId));
		}
		
		Connection newConn = null;
		PreparedStatement prepStmt = null;
		
		try {
			
			// The connection is opened even when an ext id is null and nothing is updated. The
			// finally block closes it in every case.
			newConn = baseDao.getConnection();

			  String updateStmt = null;

			  // if the old and new extId are not null, then we will update the Look Aside table
			  if( currentExtId != null && newExtId != null ){

				updateStmt = baseDao.getQuerySet().updateLAExtId;
				prepStmt = newConn.prepareStatement( updateStmt );

				// set the new ext id in the first
				prepStmt.setString(1, newExtId);
				// set the old ext id in the second
				prepStmt.setString(2, currentExtId );

				// executeUpdate
				prepStmt.executeUpdate();
			  } 

		  } catch (SQLException sqle) {
			// SQL and naming failures reach callers only as WMMSystemException, carrying the
			// original exception.
			throw new WMMSystemException(
			  "_ERR_SQL_EXCEPTION",
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			  "updateLookAsideExtId(String currentExtId, String newExtId)",sqle);

		  } catch (NamingException ne) {
			throw new WMMSystemException(
			  "_ERR_NAMING_EXCEPTION",
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			  "updateLookAsideExtId(String currentExtId, String newExtId)",ne);
		} 
		finally { 
			// close the resources and connection
			try {
			  if (prepStmt != null) {
					prepStmt.close();
			  }
			  // Failures while closing are only traced at level 1 and never thrown. They cannot
			  // replace an exception already leaving the try block.
			  baseDao.closeConnection(newConn);
			}catch (Exception e){
				if (WMMTrace.isLoggable(1L)) {
					StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
					msg.append(e.toString());
					WMMTrace.trace(1L, 
						"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
						"updateLookAsideExtId(String currentExtId, String newExtId)",
						msg.toString(),
						WMMMessageHelper.generateMsgParms(e));
				}
			} 
		}// end finally
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L,
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
			"updateLookAsideExtId(String currentExtId, String newExtId)");
	}

	/**
     * Validates the attribute values passed to create (action 0) or update (action 1) a member.
     */
    public boolean validate( short memberServiceAction, short memberType,  Attributes attributes)
      throws WMMException 
    {
	  final String METHODNAME = "validate";

	  if (WMMTrace.isLoggable(4L)) 
		WMMTrace.entry(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

	  // Only actions 0 and 1 are checked, and the called method writes its own exit trace. Any
	  // other action passes with no checks.
	  if( memberServiceAction == 0 )
		return validateCreate( memberType, attributes );
	  else if ( memberServiceAction == 1 )
		return validateUpdate( memberType, attributes );
	  else {
		if (WMMTrace.isLoggable(4L)) 	
		  WMMTrace.exit(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );
		return true;
	  }
	}

	/**
	 * This method check if an attribute name is a standard attribute for 
	 * assoication operation.
	 *
	 * @param attributeName 	Attribute name.
	 *
	 * @return boolean			true is the attribute name is a standard
	 *							aassociation attribute. Otherwise, false.
	 *
	 */
	private boolean isAssociationAttribute(String attributeName) {

		// Names match exactly and case-sensitively. attributeName must not be null.
		if( attributeName.equals("parentMember") 	
			|| attributeName.equals("memberDN") 
			|| attributeName.equals("memberType")
			|| attributeName.equals("memberUniqueId")
			|| attributeName.equals("ancestorMembers"))
			
			return true;
		else
			return false;

	}

	/**
	 * This method validates if there are no duplicated key component values in the
	 * key component value list.
	 *
	 * @param keyValList   List of Object.
	 *
	 * @return boolean     true if there is no duplicated key component value.
	 *					   Otherwise, false.
	 *
	 */
	private boolean noDupKeyComponentValue(List keyValList) 
	{
                  final String METHODNAME = "noDupKeyComponentValue";

                  if (WMMTrace.isLoggable(4L))
                        WMMTrace.entry(4L,
                                   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		  // The size is read once, before the loop, because each pass shrinks the list. The loop
		  // therefore runs exactly as many times as there were values to start with.
		  int size = keyValList.size();

		  List newList = new Vector(); 
		  
		  for (int i=0; i<size; i++) {
			// Each pass takes the head off the list and looks for an equal value (by equals) in
			// what remains. For example, [a, b, a] removes a, finds a in [b, a] and returns false.
			// The caller's list is consumed: it is empty after a true result and partly emptied
			// after a false one.
			Object val = keyValList.remove(0);
		  	boolean isDup = keyValList.contains(val);

			if (isDup) {
					if (WMMTrace.isLoggable(4L))
							WMMTrace.entry(4L,
								   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
								   new StringBuffer().append("key component value: ").
										   		append(val.toString()).
										   		append(" assigned is duplicate.").toString());
					return false;
			}
			newList.add(val);
		  }// End for.

                  if (WMMTrace.isLoggable(4L)) 
		  	WMMTrace.exit(4L,
			       "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);
		  return true;
	}

	/**
	 * This method checks if all required component attributes in the supported
	 * attributes are included in the passed in composite value oject. 
	 *
	 * @param compValObj  			CompositeAttributeValue
	 * @param reqComponentAttrs     StringSet. Supported required component attribute names
	 *								for a composite attribute.
	 * @param aName					Attribute name (for debugging purpose).
	 *
	 * @return boolean true when all required component attributes are in the passed in
	 *		   composite attribute. Otherwise, false.
	 */
	private boolean isRequiredComponentAttributeIn(CompositeAttributeValue compValObj, StringSet reqComponentAttrs, String aName) {
		final String METHODNAME = "isRequiredComponentAttributeIn";
	
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L,
						   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME,
						   WMMMessageHelper.generateMsgParms(compValObj.toString(),
															 reqComponentAttrs.toString(),
															 aName));
		// Every required name must be among this value's component names. An empty required set
		// always yields true.
		StringSet compNames = compValObj.getAttributeNames();
		StringIterator iter = reqComponentAttrs.iterator();
		while (iter.hasNext()) {
			String reqComponentName = (String)iter.next();
			if (!compNames.contains(reqComponentName)) {
				if (WMMTrace.isLoggable(4L))
					WMMTrace.entry(4L,
								   "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
								   new StringBuffer().append("Composite attribute ").append(aName).
								   		append(" missing reqired component attribute ").append(reqComponentName).toString());
				return false;
			}
		}// end while. 

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                          "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		return true;
	}

	/**
	 * This method validates that string attribute values' length are within the permitted range
	 * and that composite attributes carry their required components without duplicated key values.
	 *
	 * @throws WMMException
	 */

	private boolean validateCreate(
		short memberType,
		Attributes attributes )
		throws WMMException 
	{
		final String METHODNAME = "validateCreate";

		if ( WMMTrace.isLoggable( 4L ))
		WMMTrace.entry(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		// gets the passed in attribute names, attrName.
		StringSet nameSet = attributes.getAttributeNames();
		// A null name set means nothing to check, and the attributes are accepted.
		if( nameSet != null ) {
			StringIterator aIter = nameSet.iterator();
			while (aIter.hasNext() ) {
				String aName = (String) aIter.next();

				// Names not known to the attribute cache are skipped without any check.
				WMMLAAttributeCacheEntry laAttr = attributeManager.get( aName );				
					
				if( laAttr != null ) {
					  short datatypeID = laAttr.getDataTypeId();

					  // Data type 0 is a string attribute.
					  if (datatypeID == 0 ) {
						// This is the maximum number of characters allowed for each value of a
						// type 0 attribute.
						int valueLength = laAttr.getValueLength();
						Attribute attr = attributes.getAttribute(aName);

						List val = null;
						if (attr instanceof ContextAttribute) {
							ContextAttribute contextAttr = (ContextAttribute) attr;
							String[] contexts = contextAttr.getContexts();
							String context = null;
							// Null or empty context arrays, null value lists and null values are
							// skipped. An over-long value under a context throws
							// InvalidAttributeException.
							if (contexts != null && contexts.length != 0) {
								for (int i=0; i<contexts.length; i++) {
									context = contexts[i];
									val = contextAttr.getValues(context);
									if(val != null) {
										for(int j=0; j<val.size(); j++) {
											String strValue = (String)val.get(j);
											if(strValue != null) {
												int attrLength = strValue.length();
												if (attrLength > valueLength) {
													throw new InvalidAttributeException("_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
																"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
																METHODNAME,
																WMMMessageHelper.generateMsgParms(aName, new Integer(valueLength)));
												}
											}
										}
									}
								}
							}
						}
						else {
							val = attr.getValues();

							if( val != null ) {
								for(int j=0; j<val.size(); j++) {
									String strValue = (String)val.get(j);
									if(strValue != null) {
										int attrLength = strValue.length();
										// Unlike the context branch, an over-long plain value
										// makes the method return false instead of throwing.
										if (attrLength > valueLength) {
											if (WMMTrace.isLoggable( 4L ))
												WMMTrace.exit(4L, 
													"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
													new StringBuffer().append("String attribute ").append(aName).append(" vlaue ").append(strValue).append(" length too long").toString());
											return false;
										}
									}
								}
							}
						}
					}

					// If this is a composite attribute, check for duplicated key component value.
					if (laAttr.isComposite()) {

						// For each composite member attribute with more than
						// one attribute value, loop through the CompositeAttributeValue
						// object, and look for required component value as well as the duplicated
						// component value.
						String keyName = laAttr.getKeyComponentName();
						WMMLAAttributeCacheEntry keyAttr = (WMMLAAttributeCacheEntry) attributeManager.get(keyName);

						keyAttr.getAttributeId(); 

						// Key component value list to check for duplicate component values.
						List keyValList = null;

						// These names must appear in every composite value of this attribute; the
						// check is done per value below.
						StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

						Attribute compAttr = attributes.getAttribute(aName);
						List compVal = compAttr.getValues();
						int listSize = compVal.size();
						// The key list is built only when there are two or more values, since a
						// single value cannot duplicate a key.
						if (listSize > 1)
							keyValList = new Vector();

						for (int i=0; i<listSize; i++) {
							CompositeAttributeValue compValObj = (CompositeAttributeValue)compVal.get(i);
							boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
							if (!reqComponentIn) {
								if (WMMTrace.isLoggable( 4L ))
									WMMTrace.exit(4L, 
								  		"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
										new StringBuffer().append("Missing required component attribute: ").append(aName).toString());
								return false;
							}

							// Duplicate component value check.
							Attribute keyAttribute = compValObj.getAttribute(keyName);
							// Each composite value must carry the key component. Its value is what
							// gets compared for duplicates.
							Object keyVal = keyAttribute.getValue();

							if (keyValList != null)
								keyValList.add(keyVal);
						}

						if (keyValList != null) {
							// noDupKeyComponentValue empties keyValList, so the list cannot be
							// reused after this call.
							boolean isDupKey = noDupKeyComponentValue(keyValList);
							if (!isDupKey) {
								if (WMMTrace.isLoggable( 4L ))
									WMMTrace.exit(4L, 
										"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", 
										"Only one key component should be in the composite.");							
								return false;
							}
						}
					}// End if composite.
				}// attribute is in attribute manager
			}// loop
		}
		if (WMMTrace.isLoggable( 4L ))
			WMMTrace.exit(4L, 
			"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );

		return true;
	}//validateCreate

	/**
	 * This method validates that the passed in attributes are supported for the member type,
	 * that string attribute values' length are within the permitted range and that composite
	 * attributes carry their required components without duplicated key values.
	 *
	 * @throws WMMException
	 */
	private boolean validateUpdate(
		short memberType,
		Attributes attributes )
		throws WMMException 
	{
		final String METHODNAME = "validateUpdate(short memberType, Attributes attributes)";

		if (WMMTrace.isLoggable( 4L ))
		  WMMTrace.entry(4L, 
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME);

		// gets the passed in attribute names, attrName.
		StringSet nameSet = attributes.getAttributeNames();
		
		// Supported attributes for this member type.
		StringSet supportedAttributes = attributeManager.getSupportedAttributes(memberType);

		// Unlike validateCreate, the name set must not be null here.
		StringIterator nameIter = nameSet.iterator();
		while( nameIter.hasNext() ) {

			String aName = (String) nameIter.next();
			// Pronounce invalid if attribute not in the supported list.
			if( !supportedAttributes.contains( aName )) {
				if (WMMTrace.isLoggable( 4L )) {
					WMMTrace.entry(4L, 
						"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
							new StringBuffer().append("updateMember attribute not supported").append(aName).toString());
				}
				return false;
			}
			else if( (Object)attributes.getAttribute( aName ).getValue() == null )
				continue;

			// Reached only for supported attributes whose value from getValue() is not null.
			// Attributes with a null value are skipped entirely.
			WMMLAAttributeCacheEntry laAttr = attributeManager.get( aName );		
			if( laAttr != null ) {
				short datatypeID = laAttr.getDataTypeId();

				// Data type 0 is a string attribute.
				if (datatypeID == 0 
					&& !laAttr.isComposite()) {
					int valueLength = laAttr.getValueLength();

					Attribute attrObj = attributes.getAttribute(aName);
					// Note: from this, we got the passed in attribute object
					// which could be either contextattr or attribute and we need to cast it accordingly
					if (attrObj instanceof ContextAttribute) {
						String[] context = ((ContextAttribute) attrObj)
								.getContexts();
						for (int i = 0; i < context.length; i++) {
							List attrList = ((ContextAttribute) attrObj)
									.getValues(context[i]);
							// Every value under every context must be a non-null String, because
							// each one is cast and measured.
							for (int j = 0; j < attrList.size(); j++) {
								int attrLength = ((String) attrList.get(j))
										.length();
								if (attrLength > valueLength) {
									throw new InvalidAttributeException(
											"_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
											"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
											METHODNAME,
											WMMMessageHelper.generateMsgParms(
													aName, new Integer(
															valueLength)));
								}
							}
						}
					}
					else {
						// Only the value returned by getValue() is measured for a plain attribute.
						// An over-long value throws here, unlike in validateCreate.
						int attrLength = ((String) attributes.getAttribute(
								aName).getValue()).length();
						if (attrLength > valueLength) {
							throw new InvalidAttributeException(
									"_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH",
									"com.ibm.ws.wmm.lookaside.db.LookAsideAdapter",
									METHODNAME,
									WMMMessageHelper.generateMsgParms(aName,
											new Integer(valueLength)));
						}
					}
				}
			}

			// If this is a composite attribute, check for duplicated key component value.
			if (laAttr.isComposite()) {

				// For each composite member attribute with more than
				// one attribute value, loop through the CompositeAttributeValue
				// object, and look for required component value as well as the duplicated
				// component value.
				String keyName = laAttr.getKeyComponentName();
				WMMLAAttributeCacheEntry keyAttr = (WMMLAAttributeCacheEntry) attributeManager.get(keyName);

				keyAttr.getAttributeId(); 

				// Key component value list to check for duplicate component values.
				List keyValList = null;

				StringSet reqComponentAttrs = attributeManager.getRequiredComponentAttributeNames(aName);

				Attribute compAttr = attributes.getAttribute(aName);
				List compVal = compAttr.getValues();
				int listSize = compVal.size();
				// As in validateCreate, duplicates are looked for only when there are two or more
				// composite values.
				if (listSize > 1)
					keyValList = new Vector();

				for (int i=0; i<listSize; i++) {
					CompositeAttributeValue compValObj = (CompositeAttributeValue)compVal.get(i);
					boolean reqComponentIn = isRequiredComponentAttributeIn(compValObj, reqComponentAttrs, aName);
					if (!reqComponentIn) {
						// Failures in the composite check return false without writing an exit
						// trace.
						return false;
					}

					// Duplicate component value check.
					Attribute keyAttribute = compValObj.getAttribute(keyName);
					Object keyVal = keyAttribute.getValue();

					if (keyValList != null)
						keyValList.add(keyVal);
				}

				if (keyValList != null) {
					boolean isDupKey = noDupKeyComponentValue(keyValList);
					if (!isDupKey) {
						return false;
					}
				}
			}// End if composite.
		}// Loop attribute name.

		if (WMMTrace.isLoggable( 4L ))
		  WMMTrace.exit(4L, 
			  "com.ibm.ws.wmm.lookaside.db.LookAsideAdapter", METHODNAME );
		
		return true;
	}//validateUpdate


}
