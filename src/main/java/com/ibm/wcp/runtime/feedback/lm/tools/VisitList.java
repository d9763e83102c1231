package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

/**
 * This class manages the visit_list table information maintained in the database.
 */
public class VisitList {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-E76 and 5724-E77, (C) Copyright Acme Works 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
	String				  m_strTable;

	PrefDB				  m_pDB;

	/**
	 * Create the visit_list class by specifying the database to use.
	 */
	public VisitList( PrefDB db )
	{
		// The physical table name is resolved once here and reused by every statement this class
		// builds.
		m_strTable = db.getDBTableName( "visit_list" );
		m_pDB = db;
	}

	/**
	 * Delete the information in the visit list table using the specified selection criteria.
	 * 
	 * @param strWhere Selection criteria.
	 * @return True for success, otherwise false.
	 */
	public boolean deleteRow( String strWhere )
	{
		return m_pDB.deleteRow( strWhere, m_strTable );
	}

	/**
	 * Update the visit list table with the specified view item identifier that looked at the specified visit. If the visit for the user is not found in the table, then add
	 * this information.
	 * 
	 * @param visitID Visit identifier.
	 * @param itemID View item identifier.
	 * @return True for success, otherwise false.
	 */
	public boolean update( int visitID, int itemID )
	{
		// See if the visit exists in the visit list table. If not, then insert, otherwise update the record
		int tmpID = 0;

		// Only the boolean result of find decides between update and insert; tmpID is not read
		// afterwards.
		if ( find( visitID, tmpID ) )
		{
			String sql = " update $update set $set where $where ";
			// Get cached field name references
			String visitIDName = m_pDB.getDBFieldName( "visit_id" );
			String itemIDName = m_pDB.getDBFieldName( "item_id" );

			String set = new StringBuffer().append( itemIDName ).append( " = ? " ).toString();
			String where = new StringBuffer().append( visitIDName ).append( " = ? " ).toString();

			sql = PrefUtil.str_subst( sql, "$update", m_strTable );
			sql = PrefUtil.str_subst( sql, "$set", set );
			sql = PrefUtil.str_subst( sql, "$where", where );

			PrefRow row = new PrefRow();
			row.reserve( 2 );
			// Parameters bind by position: item_id fills the SET placeholder and visit_id the
			// WHERE placeholder, so this add order must match the SQL text.
			row.add( new PrefField( itemID ) );
			row.add( new PrefField( visitID ) );
			return m_pDB.updateFields( sql, row );
		}
		else
		{
			return insert( visitID, itemID );
		}

	}

	/**
	 * Find the entry in the table with the specified visit identifier.
	 * 
	 * @param visitID Visit identifier.
	 * @param itemID View item identifier; the value read is not returned to the caller.
	 * @return True for success, otherwise false.
	 */
	public boolean find( int visitID, int itemID )
	{
		boolean boolSuccess = false;
		// Now generate the SQL statment, execute it and get result set.
		String sql = " select $select from $table where $where ";
		// Get cached field name references
		String visitIDName = m_pDB.getDBFieldName( "visit_id" );
		String itemIDName = m_pDB.getDBFieldName( "item_id" );

		String select = itemIDName;
		PrefUtil.str_comma_cat( select, visitIDName );
		// The visit identifier goes into the WHERE text as its decimal value rather than as a
		// bound parameter.
		String where = new StringBuffer().append( visitIDName ).append( " = " ).append( Integer.toString( visitID ) ).toString();

		sql = PrefUtil.str_subst( sql, "$select", select );
		sql = PrefUtil.str_subst( sql, "$table", m_strTable );
		sql = PrefUtil.str_subst( sql, "$where", where );

		PrefGetFieldsIterator pIter = m_pDB.getFields( sql, 1 );
		// A null iterator is treated the same as no matching row, so find returns false.
		if ( pIter != null )
		{
			PrefField field = new PrefField();
			// Only the first row is examined; any further rows with the same visit_id are ignored.
			if ( pIter.hasMoreRows() )
			{
				boolSuccess = true;
				pIter.getField( 0, field); //0: first column
				itemID = field.getIntValue();
			}
		}

		return boolSuccess;
	}

	/**
	 * Insert a new entry in the table using the specified visit identifier and view item identifier.
	 * 
	 * @param visitID Visit identifier.
	 * @param itemID View item identifier.
	 * @return True for success, otherwise false.
	 */
	public boolean insert( int visitID, int itemID )
	{
		String values = new String();
		String sql = " insert into $insert ( $fields ) values ( $values ) ";
		// Get cached field name references
		String visitIDName = m_pDB.getDBFieldName( "visit_id" );
		String itemIDName = m_pDB.getDBFieldName( "item_id" );

		// The column order is item_id then visit_id, and the two fields added below must follow
		// that same order to fill "?, ?".
		String fields = PrefUtil.str_comma_cat( itemIDName, visitIDName );
		values = "?, ?";

		sql = PrefUtil.str_subst( sql, "$insert", m_strTable );
		sql = PrefUtil.str_subst( sql, "$fields", fields );
		sql = PrefUtil.str_subst( sql, "$values", values );

		PrefRow row = new PrefRow();
		row.reserve( 2 );
		row.add( new PrefField( itemID ) );
		row.add( new PrefField( visitID ) );

		return m_pDB.updateFields( sql, row );
	}

	/**
	 * Get the minimum ratability value from the item_data table.
	 */
	public int getMinRatability()
	{
		int lMin = 0;
		Integer tmpInt = m_pDB.getMinFieldInt( "item_data", "ratability" );
		// When no minimum is returned, 0 is used as the lower bound.
		if ( tmpInt == null)
			lMin = 0;
		else
			lMin = tmpInt.intValue();
		return lMin;
	}

	/**
	 * Get the maximum ratability value from the item_data table.
	 */
	public int getMaxRatability()
	{
		int lMax = 100;
		Integer tmpInt = m_pDB.getMaxFieldInt( "item_data", "ratability" );
		// When no maximum is returned, 100 is used, so with both lookups empty callers get the
		// range 0 to 100.
		if ( tmpInt == null)
			lMax = 100;
		else
			lMax = tmpInt.intValue();
		return lMax;
	}

}
