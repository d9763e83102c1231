package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Iterface class PrefCustomIDSet
 *
 */
public abstract class PrefCustomIDSet {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	HashMap m_idMap = new HashMap();
	Object m_mutex = new Object();
	ArrayList m_fieldTypes = new ArrayList();
	PrefDB m_pDB;
	/**
	 * Starts as '\0'. The same character joins fields in toString and splits them in toVal.
	 */
	char m_strDelimiter;
	Object m_createMutex = new Object();
	
	public PrefCustomIDSet(PrefDB pDB)
	{
		m_pDB = pDB;
		m_strDelimiter = '\0';
	}
	
	public PrefDB getDB()
	{
		return m_pDB;
	}
	
	public char getDefDelimtor()
	{
		return m_strDelimiter;
	}
	
	public abstract String getCustomID(int lID, char cDelim);
	public abstract int getID(String strCustomID, char cDelim, boolean boolCreate);
	public abstract int getTempID(String strCustomID, char cDelim, boolean boolCreate);
	
	public boolean remove(String strID)
	{
		synchronized (m_mutex)
		{
			// Only the cache entry is removed, and true is always returned.
			m_idMap.remove(strID);
		}
		
		return true;
	}
	
	public abstract boolean onDBInit();
	
	/**
	 * The first id cached for a string wins. Calling with 5 and then 7 for the same string returns
	 * 5 both times, so callers must use the returned id.
	 */
	public int updateCache(String strCustom, int lID)
	{
		synchronized (m_mutex)
		{
			Integer id = (Integer) m_idMap.get(strCustom);
			if (id == null)
			{
				// not cached yet, add it; otherwise the cached ID wins
				m_idMap.put(strCustom, new Integer(lID));
			}
			else
				lID = ( id ).intValue();
		}
		
		return lID;
	}
	/**
	 * Returns -1 when the string is not cached.
	 */
	public int findID(String strCustomID)
	{
		// this method just accesses the member array 
		// and tries to find the ID for the given custom name
		// protected by mutex.
		synchronized (m_mutex)
		{
			Integer val = (Integer) m_idMap.get(strCustomID);
			
			if (val == null)
				return -1;
			else
				return val.intValue();
		}
	}
	
	public String replaceDelimiter(String strID, char strNewDelim, char strOldDelim)
	{
		// Ids with a single field have no delimiter, so they are returned unchanged.
		if ((m_fieldTypes.size() > 1) && (strOldDelim != strNewDelim))
			return strID.replace(strOldDelim, strNewDelim);
		else
			return strID;
	}
	
	/**
	 * Fields "a" and "b" with delimiter ',' give "a,b". An empty row gives "".
	 */
	public String toString(PrefRow customID)
	{
		String strID = "";
				
		// build the string from the row's field values,
		// separated by the delimiter character
		for (int i=0; i < customID.getSize(); i++)
		{
			PrefField fld = customID.getField(i);

			// add the delimiter to all values after the first value
			if (i != 0)
				strID += m_strDelimiter;

			strID += fld.getStringValue();
		}
		
		return strID;
		
	}
	
	/**
	 * Returns true only when one field was set per field type. With two types and delimiter ',',
	 * "a,b" returns true, while "a" fills only field 0 and returns false.
	 */
	public boolean toVal(String strCustomID, PrefRow customID)
	{
		// scan the custom ID looking for the delimiter
		// character, don't forget to handle case if single key
		// which is single field with no delimiter character
		
		String strID = strCustomID;
		int lConverted = 0;
		if (strID == null) {
			strID = "";
		}

		// if only one field, shortcut with a straight copy
		if ((m_fieldTypes.size() == 1) && (!strID.equals("")))
		{
			PrefField fld = new PrefField();
			fld.setValue(strID);
			customID.setField(0, fld);
			lConverted++;
		}
		else	
		{

			for (int i=0; !strID.equals("") && (i < m_fieldTypes.size()); i++) {
				// The split uses the set's default delimiter.
				int iIndex = strID.indexOf(this.getDefDelimtor());
				String strField;

				if (iIndex != -1) {
					strField = strID.substring(0, iIndex);
					strID = strID.substring(iIndex + 1, strID.length());
				}
				else {
					strField = strID;
					strID = "";
				}

				strField = strField.trim();

				PrefField fld = new PrefField();
				fld.setValue(strField);
				customID.setField(i, fld);
				lConverted++;
			} // end for
		} // end else - if only one field

		return lConverted == m_fieldTypes.size();
	}
}
