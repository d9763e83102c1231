package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * The PrefCustomUserID class controls the mapping of custom user IDs to user
 * IDs used by the LMServer.
 * <p>
 */
public class PrefCustomUserID extends PrefCustomIDSet {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public PrefCustomUserID( PrefDB pDB ) {
		super( pDB );
	}

	/**
	 * Reads a comma-separated field list; for example "acct, site" yields the trimmed names "acct"
	 * and "site". With no table configured, the list stays empty and the result is true. A name
	 * the table lacks clears every field collected so far and returns false.
	 */
	public boolean onDBInit() {
		boolean boolRet = true;

		String strTable =
				getDB().getStringConfigValue(
						"db.applic.custom.user.map.table" );
		if ( null != strTable ) {
			String strValue =
					getDB().getStringConfigValue(
						"db.applic.custom.user.map.field" );
			
			if ( null == strValue )	{
				strValue = "";
			}
			
			while ( !strValue.equals( "" ) ) {
				String strName;
				
				int iIndex = strValue.indexOf( ',' );
				if ( -1 != iIndex ) {
					strName = strValue.substring( 0, iIndex );
					strValue = strValue.substring( iIndex + 1, strValue
							.length() );
				} else {
					strName = strValue;
					strValue = "";
				}

				strName = strName.trim();

				PrefFieldDescriptor desc = new PrefFieldDescriptor();
				if( false == getDB().getFieldDescriptor( strTable, "user_id",
						desc ) ) {
					boolRet = false;
					break;
				}
				
				if ( false == getDB().getFieldDescriptor( strTable, strName,
						desc ) ) {
					m_fieldTypes.clear();
					boolRet = false;
					break;
				}
				
				m_fieldTypes.add( desc );
			}

			if ( boolRet &&
					m_fieldTypes.size() > 1 ) {
				// The delimiter matters only when more than one field is mapped. It defaults to
				// '-', and only the first character of a configured value is used.
				m_strDelimiter = '-';
				strValue = getDB().getStringConfigValue( "db.applic.custom.user.map.delimiter" );
				if ( null != strValue && !strValue.equals( "" ) ) {
					m_strDelimiter = strValue.charAt( 0 );
				}
			}
		}
		
		return boolRet;
	}

	/**
	 * Gets a user custom ID from a user ID value. If the custom ID has
	 * not been loaded previously, it will be loaded from the LM DB.
	 * @param lID The user ID for which a custom ID is to be loaded.
	 * @param strDelimiter The user custom ID delimiter, in order that this may
	 *        be cached for later retrieval.
	 * @return The custom ID for the given ID.
	 */
	public String getCustomID( int lID,
	                           char strDelimiter ) {
		String strID = "";

		PrefUser user = PrefUser.findUser( getDB(), lID );
		if ( null != user &&
			user.isLoaded() ) {
			PrefCustomID pCustom = user.getCustomID();
			if ( null == pCustom ) {
				if ( !user.isTemporary() ) {	// no custom user ID for temp users.
					PrefRow customID = new PrefRow();
					if ( getDB().loadCustomUserID( user.getID(),
					                               customID ) ) {
						strID = toString( customID );
	
						user.setCustomID( new PrefCustomID( this, strID ) );
						updateCache( strID, lID );
						strID = replaceDelimiter( strID, strDelimiter, getDefDelimtor() );
					}
				}
			} else {
				strID = replaceDelimiter( pCustom.getID(), strDelimiter, getDefDelimtor() );
			}
		}
		return strID;
	}

	/**
	 * Gets a LM user ID value from a custom ID. If the ID has
	 * not been loaded previously, it will be loaded from the LM DB.
	 * @param strID The user custom ID for which a LM user ID is to be loaded.
	 * @param strDelimiter The user custom ID delimiter, in order that this may
	 *        be cached for later retrieval.
	 * @param boolCreate If the user ID should be created if it doesn't exist
	 * @return user The user ID for the given custom ID.
	 */
	public int getID( String strID,
					  char strDelimiter,
					  boolean boolCreate ) {
		String strCustomID = strID;

		strCustomID = replaceDelimiter( strCustomID, getDefDelimtor(), strDelimiter );
		// The cache is consulted before the DB; a hit returns without any DB access.
		int lID = findID( strCustomID );
		if ( -1 != lID ) {
			return lID;
		}

		PrefRow val = new PrefRow();
		if ( toVal( strCustomID, val ) ) {
			Integer iTemp = getDB().loadUserIDFromCustomID( val );
			if( iTemp != null ) {
				lID = iTemp.intValue();
				updateCache( strCustomID, lID ); 
				return lID;
			}
			
			// Creation needs both boolCreate and a non-empty field list; otherwise the result is
			// -1.
			if ( boolCreate &&
				0 != m_fieldTypes.size() ) { 
					synchronized ( m_createMutex ) {	//synchronized on m_createMutex
						// Checking the cache again under the mutex stops two threads that both
						// missed from inserting the same custom user twice.
						lID = findID( strCustomID );
						if ( -1 == lID ) {
							PrefField fld = new PrefField();
							if ( getDB().insertCustomUser( m_fieldTypes, val, fld ) ) {
								// The caller receives whatever ID updateCache returns, not the raw
								// inserted value.
								lID = updateCache( strCustomID, fld.getIntValue());
								return lID;
							}
						} else {
							return lID;
						}
					}
			}else {
				return -1;
			}
		}
		
		return lID;
	}

	/**
	 * Finds a temporary ID from a user custom ID. The cache is searched
	 * first for a non-empty custom ID. If no user is found and boolCreate is
	 * true, a temporary DB user is created and the custom ID is set on it, so
	 * that a future getCustomID() call will return it. A non-empty custom ID
	 * is also cached for the new user.
	 * 
	 * @param strID The user custom ID
	 * @param strDelimiter The user custom ID delimiter
	 * @param boolCreate If the temporary DB user should be created if it
	 *        doesn't exist
	 * @return A temporary user ID
	 */
	public int getTempID( String strID,
						  char strDelimiter,
						  boolean boolCreate ) {
		int lID = -1;
		String strCustomID = strID;
		if ( null == strCustomID ) {
			strCustomID = "";
		}
		
		// An empty custom ID skips the cache lookup, so each call with boolCreate and "" creates a
		// separate temporary user.
		if( true == ! strCustomID.equals("") ) {		//the strCustomID is not an empty string
			strCustomID = replaceDelimiter( strCustomID, getDefDelimtor(), strDelimiter );
			lID = findID( strCustomID );
		}

		
		// Without boolCreate, a cache miss returns -1 and creates nothing.
		if ( -1 == lID && 	boolCreate ) {
			//If strCustomID is "", then don't cache.
			PrefUser pUser =
					getDB().createTempUser( strCustomID );
			if ( null != pUser &&
					pUser.isLoaded() ) {
				lID = pUser.getID();

				// The custom ID is set even when it is "", so getCustomID on this user returns it
				// directly.
				pUser.setCustomID( new PrefCustomID( this, strCustomID ) );
				// An empty ID is never cached, which keeps all empty IDs from resolving to one
				// user.
				if( false == strCustomID.equals("") ) { //don't cache if strCustomID is empty
					lID = updateCache( strCustomID, lID );
				}
			}
		}

		return lID;
	}
}
