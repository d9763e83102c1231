package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * Maps custom item IDs, built from one or more configured columns of a map table, to numeric item
 * IDs. onDBInit supplies the column list.
 */
public class PrefCustomItemID extends PrefCustomIDSet {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public PrefCustomItemID( PrefDB pDB ) {
		super( pDB );
	}

	/**
	 * Reads a comma-separated field list; for example "sku, region" yields the trimmed names "sku"
	 * and "region". With no table configured, the list stays empty and the result is true. A name
	 * the table lacks clears every field collected so far and returns false.
	 */
	public boolean onDBInit() {
		boolean boolRet = true;

		String strTable = getDB().getStringConfigValue( 
							"db.applic.custom.item.map.table" );
		if ( null != strTable ) {
			String strValue =
					getDB().getStringConfigValue(
							"db.applic.custom.item.map.field" );
			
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
				if( false == getDB().getFieldDescriptor( strTable, "item_id",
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
			//If there are more than one field specified in the map table
			if ( boolRet &&
				m_fieldTypes.size() > 1 ) {
				// The delimiter matters only for multi-field IDs. It defaults to '-', and only the
				// first character of a configured value is used.
				m_strDelimiter = '-';
				strValue =
						getDB().getStringConfigValue(
								"db.applic.custom.item.map.Delimiter" );
				//Make sure the delimiter is specified in configuration file
				if ( null == strValue ||
						strValue.equals( "" ) ) {
					
				} else {
					m_strDelimiter = strValue.charAt( 0 );
				}
			}
		} 

		return boolRet;
	}

	/**
	 * Returns "" when the item is unknown, not loaded, or has no custom ID row. A loaded row is
	 * stored on the item and in the cache.
	 */
	public String getCustomID( int lID,
							   char strDelimiter ) {
		String strID = "";

		PrefItem item = PrefItem.findItem( getDB(), lID );
		if ( null != item &&
			item.isLoaded() ) {
			PrefCustomID pCustom = item.getCustomID();
			if ( null == pCustom ) {
				PrefRow customID = new PrefRow();
				if ( getDB().loadCustomItemID( item.getID(), customID ) ) {
					strID = toString( customID );
					item.setCustomID( new PrefCustomID( this, strID ) );
					updateCache( strID, lID );
					strID = replaceDelimiter( strID, strDelimiter, getDefDelimtor() );
				}
			} else {
				strID = replaceDelimiter( pCustom.getID(), strDelimiter, getDefDelimtor() );
			}
		}
		return strID;
	}

	public int getID( String strID,
					  char strDelimiter,
					  boolean boolCreate ) {
		String strCustomID = strID;
		strCustomID = replaceDelimiter( strCustomID, getDefDelimtor(),
				strDelimiter );
		// Cache lookup comes first so that repeated lookups do not reach the DB.
		int lID = findID( strCustomID );
		if ( -1 != lID ) {
			return lID;
		}

		PrefRow val = new PrefRow();
		if ( toVal( strCustomID, val ) ) {
			Integer lTemp = getDB().loadItemIDFromCustomID( val );
			if( lTemp != null ) {
				lID = lTemp.intValue();
				updateCache( strCustomID, lID );
				return lID;
			}
			// Creation needs both boolCreate and a non-empty field list; otherwise the result is
			// -1.
			if ( boolCreate &&
					0 != m_fieldTypes.size() ) {
				
				synchronized ( m_createMutex ) {	//synchronized on m_createMutex
					// Checking the cache again under the mutex stops two threads that both missed
					// from inserting the same custom ID twice.
					lID = findID( strCustomID );
					if ( -1 == lID ) {
						PrefField fld = new PrefField();
						if ( getDB().insertCustomItem( m_fieldTypes, val, fld ) ) {
							lID = updateCache( strCustomID, fld.getIntValue() );
							return lID;
						}
					} else {
						return lID;
					}
				}
			} else {
				return -1;
			}
		}

		return -1;
	}

	/**
	 * Finds a temporary ID from an item custom ID. This method does nothing,
	 * since we do not support temporary items.
	 * 
	 * @param strID The item custom ID (not used)
	 * @param strDelimiter The user custom ID delimiter (not used)
	 * @param boolCreate If the temporary DB item should be created if it
	 *        doesn't exist (not used)
	 * @return A temporary ID (-1 in all cases because we don't support temp
	 *         items) 
	 */
	public int getTempID( String strID,
						  char strDelimiter,
						  boolean boolCreate) {
		//We do not support Temporary items, so return -1
		return -1;
	}
}
