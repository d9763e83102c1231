/*
 * Turns one delimited text record into a rating or a transaction, driven by a comma-separated
 * "format" property that names what each field holds. Both toRating and toTransaction walk the
 * format names and the data fields in step. They map each name to a field code through
 * getFormatValueType and store the parsed value on the target object, resolving custom user and
 * item keys through the database from the parent class. Each returns the user ID it found through
 * the IntContainer and reports success only when both a user ID and an item ID were found.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntContainer;
import com.ibm.wcp.runtime.feedback.lm.util.ObjectIntTable;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  This class provides a way to convert data into LikeMinds data
 */
public class DataTranslator extends PrefDataTranslator
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Field codes stored as the values of m_formatCode; typeInvalid is what getFormatValueType
	 * returns for an unknown name, and no switch case handles it, so that field is skipped.
	 */
	static final int typeInvalid = 0;
	static final int typeUserID = 1;
	static final int typeCustomUserID = 2;
	static final int typeItemID = 3;
	static final int typeCustomItemID = 4;
	static final int typeTrxID = 5;
	static final int typeTimestamp = 6;
	static final int typeTypeID = 7;
	static final int typeTypeName = 8;
	static final int typeValue = 9;
	static final int typeAdjCount = 10;
	static final int typeTempCustomUserID = 11;

	/**
	 * Maps each format name to its field code; filled once in the constructor with twelve names
	 * over eleven codes, since "type" and "type_id" share typeTypeID.
	 */
	ObjectIntTable	m_formatCode = new ObjectIntTable();

public DataTranslator( String strName, PrefDB pDB ) {
	super( strName, pDB );
        //Initialize m_formatCode
	m_formatCode.put("user_id", typeUserID);
	m_formatCode.put("item_id", typeItemID);
	m_formatCode.put("custom_user_id", typeCustomUserID);
	m_formatCode.put("custom_item_id", typeCustomItemID);
	m_formatCode.put("trx_id", typeTrxID);
	m_formatCode.put("type", typeTypeID);
	m_formatCode.put("type_id", typeTypeID);
	m_formatCode.put("type_name", typeTypeName);
	m_formatCode.put("timestamp", typeTimestamp);
	m_formatCode.put("value", typeValue);
	m_formatCode.put("adj_count", typeAdjCount);
	m_formatCode.put("temp_custom_user_id", typeTempCustomUserID);

}
/**
 * The only state added here is the fixed name table, so nothing is rebuilt and it reports success.
 */
public boolean reinit() {
	return true;
}
/**
* Gets this translator's identification
* @return PrefTranslatorInfo
*/
public PrefTranslatorInfo getInfo()
{
	return new PrefTranslatorInfo("genericTranslator", "LikeMinds Generic Transaction Data Translator", "1", "0", "SUBST_BUILD_LABEL" );
}
/**
 * used to translate rating raw data to a rating
 * @return boolean -- true if both a user ID and an item ID were found
 * @param strRawData java.lang.String
 * @param userID com.ibm.wcp.runtime.feedback.lm.util.IntContainer
 * @param rating PrefRating
 */
public boolean toRating(int lSetID, Properties prop, String strRawData, IntContainer userID, PrefRating rating)
{
	// -1 means not found; it stays -1 unless a field parses or resolves, and the final check
	// treats any -1 as missing, including a parsed "-1".
	int lUserID = -1;
	int lItemID = -1;

	String strFormat = prop.getProperty("format");
	// With no format or a blank one nothing is parsed: the rating still gets user -1 and the set
	// ID, and the method returns false.
	if (strFormat != null && !strFormat.trim().equals(""))
	{

	String strDefaults = prop.getProperty("defaults");
    String strDelim = prop.getProperty("delimiter");
    // Only the first character of the delimiter is used; a missing or blank value falls back to
    // "|".
    if(strDelim == null || strDelim.trim().equals("") )
	    strDelim = "|";

	String strData = strRawData;
	StringTokenizer ftz = new StringTokenizer(strFormat, ",");
	// Fields are paired with format names by position, e.g. format "user_id,item_id,value" with
	// data "12|34|4.7" gives user 12, item 34 and value 4; StringTokenizer merges adjacent
	// delimiters, so an empty field yields no token and later values move one name earlier.
	StringTokenizer dtz = new StringTokenizer(strData, strDelim.substring(0, 1));
	while (ftz.hasMoreTokens())
	{
		String strFormatVal = ftz.nextToken().trim();
		String strDataVal;
		// Format names beyond the last data field get an empty string; the numeric cases skip it
		// or fail to parse it and keep their previous value.
		if (dtz.hasMoreTokens())
			strDataVal = dtz.nextToken().trim();

		else
			strDataVal = "";

		Integer iTemp = null;
		String TempDelim;
		switch (getFormatValueType(strFormatVal))
		{
			case typeUserID:
				if (!strDataVal.equals(""))
				{
					try
					{
						// A non-numeric field leaves the earlier user ID; if the format names user
						// fields twice, the last one that parses wins.
						lUserID = Integer.parseInt(strDataVal);
					}
					catch (NumberFormatException e)
					{
					}
				}
				break;
			case typeCustomUserID:	
				// Get the User Name delimiter character
				TempDelim = prop.getProperty("custom_userid_delimiter");
				// The key delimiter comes from custom_userid_delimiter, first character only, with
				// '-' as the default.
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				iTemp = getDB().getLPSUserID(strDataVal, TempDelim.charAt(0), true);
				// A null from the lookup leaves the user ID unchanged.
				if (iTemp != null) lUserID = iTemp.intValue();
				break;
			case typeItemID:
				if (!strDataVal.equals(""))
				{
					try
					{
						lItemID = Integer.parseInt(strDataVal);
					}
					catch (NumberFormatException e)
					{
					}
					// Runs even when parsing failed, so the rating then receives whatever lItemID
					// already held, -1 if no earlier field set it.
					rating.setItemID(lItemID);
				}
				break;
			case typeCustomItemID:
				// Get the Item Number delimiter character
				TempDelim = prop.getProperty("custom_itemid_delimiter");
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				iTemp = getDB().getLPSItemID(strDataVal, TempDelim.charAt(0), true);
				// The item is stored only when the lookup returns an ID.
				if (iTemp != null)
				{
					lItemID = iTemp.intValue();
					rating.setItemID(lItemID);
				}
				break;
			case typeValue:
				try
				{
					// The cast truncates toward zero, so "4.7" becomes 4 and "-2.5" becomes -2; an
					// unparseable value leaves the rating value untouched.
					rating.setValue(new PrefField((int) Double.parseDouble(strDataVal)));
				}
				catch (NumberFormatException e)
				{
				}
				break;

			case typeTempCustomUserID:
				// Custom user ID looked up through the temporary user ID table
				// Get the User Name delimiter character
				TempDelim = prop.getProperty("custom_userid_delimiter");
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				// Same as the custom user case but resolved through getTempLPSUserID, sharing the
				// custom_userid_delimiter setting.
				iTemp = getDB().getTempLPSUserID(strDataVal, TempDelim.charAt(0),
						true);  
				if (iTemp != null) lUserID = iTemp.intValue();
				break;					
			}
	}
	}
	// User and set ID are always written, even when nothing parsed, while the item ID is set only
	// inside the item cases.
	rating.setUserID(lUserID);
	rating.setSetID(lSetID);
	userID.value = lUserID;

	// True only when both IDs differ from -1; the caller gets the user ID through the container
	// either way.
	return (lItemID !=-1 &&  lUserID != -1);
}
/**
 * used to translate raw data to a transaction
 * @return boolean -- true if both a user ID and an item ID were found
 * @param strRawData java.lang.String
 * @param userID com.ibm.wcp.runtime.feedback.lm.util.IntContainer
 * @param trx PrefTransaction
 */
public boolean toTransaction(int lSetID, Properties prop, String strRawData, IntContainer userID, PrefTransaction trx) {
	//Set initial defaults
	trx.setValue(1.0);
	// Defaults are set before parsing, so a record without a value or adj_count field, or with an
	// unparseable one, keeps 1.0.
	trx.setAdjustedCount(1.0);

        int lUserID = -1;
        int lItemID = -1;

        String strFormat = prop.getProperty("format");
        if (strFormat != null && !strFormat.trim().equals(""))
        {

        String strDefaults = prop.getProperty("defaults");

        String strDelim = prop.getProperty("delimiter");
	if (strDelim == null || strDelim.trim().equals(""))
	        strDelim = "|";

        String strData = strRawData;
        StringTokenizer ftz = new StringTokenizer(strFormat, ",");
        StringTokenizer dtz = new StringTokenizer(strData, strDelim.substring(0, 1));
        while (ftz.hasMoreTokens())
        {
                String strFormatVal = ftz.nextToken().trim();
                String strDataVal;
                if (dtz.hasMoreTokens())
                        strDataVal = dtz.nextToken().trim();

                else
                        strDataVal = "";

                Integer iTemp = null;
                String TempDelim;
                // Same field walk as toRating, with extra cases for transaction ID, timestamp,
                // type and adjusted count.
                switch (getFormatValueType(strFormatVal))
                {
                        case typeUserID:
                                if (!strDataVal.equals(""))
                                {
                                        try
                                        {
                                                lUserID = Integer.parseInt(strDataVal);
                                        }
                                        catch (NumberFormatException e)
                                        {
                                        }
                                }
                                break;
                        case typeCustomUserID:
				// Get the User Name delimiter character
				TempDelim = prop.getProperty("custom_userid_delimiter");
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				iTemp = getDB().getLPSUserID(strDataVal, TempDelim.charAt(0), true);
				if (iTemp != null) lUserID = iTemp.intValue();
                                break;
                        case typeItemID:
                                if (!strDataVal.equals(""))
                                {
                                        try
                                        {
                                                lItemID = Integer.parseInt(strDataVal);
                                        }
                                        catch (NumberFormatException e)
                                        {
                                        }
                                        // Stored even when the parse failed, as in toRating.
                                        trx.setItemID(lItemID);
                                }
                                break;
                        case typeCustomItemID:
				// Get the Item Number delimiter character
				TempDelim = prop.getProperty("custom_itemid_delimiter");
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				iTemp = getDB().getLPSItemID(strDataVal, TempDelim.charAt(0), true);
				if (iTemp != null)
				{
					lItemID = iTemp.intValue();
					trx.setItemID(lItemID);
				}
				break;
                        case typeTrxID:
                                try
                                {
                                        // An empty or non-numeric field throws and leaves the
                                        // transaction ID as it was.
                                        trx.setID(Integer.parseInt(strDataVal));
                                }
                                catch (NumberFormatException e)
                                {
                                }
                                break;
                        case typeTimestamp:
                                // An empty or non-numeric timestamp becomes the current time in
                                // milliseconds; if the format has no timestamp name, the timestamp
                                // is not set here at all.
                                if (!strDataVal.equals(""))
                                {
                                        try
                                        {
						// If the timestamp is a value
                                                trx.setTimestamp(Long.parseLong(strDataVal));
                                        }
                                        catch (NumberFormatException e)
                                        {
						// Default to current time
                                                trx.setTimestamp(System.currentTimeMillis());
                                        }
				}
				else
				{
					// Default to current time
					trx.setTimestamp(System.currentTimeMillis());
                                }
                                break;
                        case typeTypeID:
                                try
                                {
                                        // Both "type" and "type_id" reach this case and take the
                                        // numeric activity type directly.
                                        trx.setType( Integer.parseInt(strDataVal) );
                                }
                                catch (NumberFormatException e)
                                {
                                }
                                break;
                        case typeTypeName:
                                {
                                        // Resolves a type name to its ID using the type set
                                        // registered for this transaction set ID.
                                        PrefTransactionTypeSet type = getDB().getTransactionTypeSet(lSetID);
                                        trx.setType( type.getID(strDataVal) );
                                }
                                break;
                        case typeValue:
                                try
                                {
                                        trx.setValue( Double.parseDouble(strDataVal) );
                                }
                                catch (NumberFormatException e)
                                {
                                }
                                break;
                        case typeAdjCount:
                                {
                                        try
                                        {
                                                // Overrides the 1.0 default only when the field
                                                // parses as a number.
                                                trx.setAdjustedCount( Double.parseDouble(strDataVal) );
                                        }
                                        catch (NumberFormatException e)
                                        {
                                        }
                                }
                                break;
			case typeTempCustomUserID:
				// Custom user ID looked up through the temporary user ID table
				// Get the User Name delimiter character
				TempDelim = prop.getProperty("custom_userid_delimiter");
				if (TempDelim == null || TempDelim.trim().equals(""))
					TempDelim = "-";

				iTemp = getDB().getTempLPSUserID(strDataVal, TempDelim.charAt(0),
                                                        true);        
				if (iTemp != null) lUserID = iTemp.intValue();
				break;				

                }
        }
        }

        // Unlike toRating, neither the user ID nor the set ID is stored on trx; the user ID goes
        // only to the container.
        userID.value = lUserID;

        return (lItemID !=-1 &&  lUserID != -1);
}

/**
 * Returns the field code for a format name, or typeInvalid when the name is not in m_formatCode;
 * callers trim the name first.
 */
int getFormatValueType(String strFormatVal)
{
	if (m_formatCode.containsKey(strFormatVal))
		return m_formatCode.get(strFormatVal);

	return typeInvalid;

}
}
