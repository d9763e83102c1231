package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;

/**
 * Looks up user ids through the database returned by PrefDB.getDB.
 */
public class LmUserTranslator  {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
	PrefDB m_pDB;
	PrefField field = new PrefField();

	public LmUserTranslator() {
		m_pDB = PrefDB.getDB();
	}
		
	/**
	 * Maps a resource id to the LikeMinds user id, 0 if not found
	 */
	public int mapPZNToLMUser(String id){
		// quotes are doubled so the id stays inside the SQL string literal
		String safeId = (id == null) ? null : id.replace("'", "''");
		// For example, id "o'neil" yields the condition "<resource_id column> = 'o''neil'". A null
		// id is appended as the text "null".
		if (m_pDB.getField(m_pDB.getDBTableName("user_data"), 
		                   m_pDB.getDBFieldName("user_id"), 
		                   new StringBuffer().append(m_pDB.getDBFieldName("resource_id")).append(" = '").append(safeId).append("'").toString(), 
		                   field))
			return field.getIntValue();
		else
			return 0;
	}
}
