package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * The class that represents a rater or user. 
 **/
public class PrefUser extends PrefRater {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Samplesoft, 5724-E76 and 5724-E77, " +
        "(C) Copyright Samplesoft Inc. 2001, 2004 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by "  +
        "GSA ADP Schedule Contract with Samplesoft Inc.";
       
    /**
    * The maximum length of the username. 
    **/ 
    static public final int MAX_USERNAME_LENGTH  = 65;
    /**
    * The maximum length of the password. 
    **/     
    static public final int MAX_PASSWORD_LENGTH  = 65;
    /**
    * The maximum length of the session key. 
    **/ 
    static public final int MAX_SK_LENGTH  = 65;

    /**
    * The maximum length of the final email. 
    **/ 
    static public final int MAX_EMAIL_LENGTH  = 65;

    /**
    * The maximum length of the user flag. 
    **/
    static public final int MAX_USER_FLAGS_LENGTH  = 65;

    /**
    * The maximum length of the column name. 
    **/ 
    static public final int MAX_COL_LENGTH = 65;
    
    /**
    * The user's name. 
    **/  
    String m_pstrName;
    
    /**
    * The custom ID for the user. 
    **/
    PrefCustomID m_pCustomID;
    
    /**
    * All the custom name/value pairs that are loaded from the database.
    **/
    HashMap<String, Object> m_customFields = new HashMap<String, Object>();

    /**
    * The pointer to the genre selector for this user. 
    **/
    public PrefGenreSelector m_pPrefGenreSelector;
    
    
    /**
    * Initializes the member variables. 
    **/
    public void init() {
        m_pstrName = null;
        m_pCustomID = null;
        m_pPrefGenreSelector = null;
    }
    
    /**
    * Reads the value for a foreign database column with the form of 
    * "tablename.columnname".
    * Returns a boolean indicating success
    * @param strField The name of the column
    * @param field A reference to the field used to return the value
    * @return True if successful
    **/
    private boolean getForeignField(String strField, PrefField field) {
        
        // Temporary users have no rows in the database, so no foreign value can be read for them.
        if (isTemporary()) {
            return false;
        }
        
        boolean boolSuccess = true;
        // The genre and category spellings both map to the exclude set. Each genre ID is wrapped
        // in its own PrefField, so the result is a list of fields.
        if (strField.equalsIgnoreCase("user.genre_exclude") || 
            strField.equalsIgnoreCase("user.category_exclude")) {
            PrefGenreSelector selector = getGenreSelector();
            ArrayList<PrefField> exclude = new ArrayList<PrefField>();
            exclude.ensureCapacity(selector.getExcludeSet().getSize());
            PrefGenreSetIterator pIter = selector.getExcludeSet().getGenres();
            while (pIter.hasMoreElements()) {
                PrefGenre pGenre = pIter.nextElement();
                PrefField tmpFld = new PrefField();
                tmpFld.setValue(pGenre.getGenreID());
                exclude.add(tmpFld);
            }
            field.setValue(exclude);
        } else if (strField.equalsIgnoreCase("user.genre_include") || 
                   strField.equalsIgnoreCase("user.category_include")) {
            PrefGenreSelector selector = getGenreSelector();
            ArrayList<PrefField> include = new ArrayList<PrefField>();
            include.ensureCapacity(selector.getIncludeSet().getSize());
            PrefGenreSetIterator pIter = selector.getIncludeSet().getGenres();
            while (pIter.hasMoreElements()) {
                PrefGenre pGenre = pIter.nextElement();
                PrefField tmpFld = new PrefField();
                tmpFld.setValue(pGenre.getGenreID());
                include.add(tmpFld);
            }
            field.setValue(include);
        } else {
            
            // The split uses the first '.', so "user.a.b" gives table "user" and column "a.b".
            // Both parts are mapped to physical names before the query.
            PrefRowSet rowSet = new PrefRowSet();
            String strTable = 
                getDB().getDBTableName(strField.substring(0, strField.indexOf('.')));
            String strCol = 
                getDB().getDBFieldName(strField.substring(
                    strField.indexOf('.')+1, strField.length()));
            
            // We need a flag here to distinguish if this is the user_data
            // table.
            boolean boolIsUserTbl = 
                strTable.equalsIgnoreCase(getDB().getDBTableName("user_data"));

            // Check for brackets denoting a field array.  If not a
            // field array, then just retrieve 1 value, which is the default
            // 
            int lPos = strCol.lastIndexOf('[');
            // Everything after the last '[' up to a trailing ']' must parse as an integer, or
            // parseInt throws NumberFormatException out of this method. A count of 0 is turned
            // into -1.
            int lRows = 1;
            boolean boolFieldArray = false;
            if (lPos != -1) {
                String strTemp = strCol.substring(lPos + 1, strCol.endsWith("]") ? strCol.length() - 1 : strCol.length());
                strCol = strCol.substring(0, lPos);
                lRows = Integer.parseInt(strTemp);
                
                // If the row count is 0, then the request is to return all
                // the rows that apply.
                if (lRows == 0) {
                    lRows = -1;
                }
                boolFieldArray = true;
            }

            // Build up our where clause.  We will always use user ID to
            // access the user.
            String strWhere = 
                getDB().getDBFieldName("user_id") + " = " + getID();
            
            // Get the one or more rows that apply to this select.
            String[] strCols = { strCol };
            boolSuccess = getDB().getFields(
                strTable, strWhere, strCols, 1, rowSet, lRows);

            if (boolSuccess) {
                // If we are retrieving a single row, or if we got a 0 length
                // row as a result of reading the field, then set the field
                // to the first column, and just return the value of that
                // field.
                if ((boolIsUserTbl || !boolFieldArray) || (rowSet.getSize() == 0)) {
                    // Getting the field from the first row only
                    if (rowSet.getSize() != 0) {
                        field.setValue(rowSet.getRow(0).getField(0));
                    } else {
                        field.setValue("");
                    }
                } else {
                    // We are expecting multiple rows, so return an array
                    // of values.
                    ArrayList<PrefField> foreignFlds = new ArrayList<PrefField>();
                    if (lRows == -1) {
                        lRows = rowSet.getSize();
                    }
                    
                    for (int i = 0; i < rowSet.getSize(); i ++) {
                        foreignFlds.add(rowSet.getRow(i).getField(0));
                    }
                    
                    field.setValue(foreignFlds);
                }
            }
            
        }
        
        return boolSuccess;
    }

    /**
    * Determines if a field is already cached.
    * @param strKey The name of the field
    * @return True if the field is cached; false otherwise
    **/
    private boolean isFieldCached(String strKey) {
        // Every access to m_customFields in this class is guarded by m_mutex.
        synchronized (m_mutex) {
            return (m_customFields.get(strKey) != null);
        }
    }

    /**
     * The key map is static and shared by all PrefUser objects, so it has its own static lock
     * instead of the per-user m_mutex. This class only adds entries to it.
     */
    static Object g_fldKeyMutex = new Object();
    static HashMap<String, PrefField> m_customKeyMap = new HashMap<String, PrefField>();
        
    /**
    * Registers a field name in the shared key map and returns it.
    **/
    private String getCustomKey(String strKey) {
        synchronized (g_fldKeyMutex) {
            if (m_customKeyMap.get(strKey) != null) {
                return strKey;
            }
            
            PrefField field = new PrefField();
            field.setValue(1L);
            m_customKeyMap.put(strKey, field); 
            return strKey;
        }
    }

    /**
    * Reads the value for a custom name/value pair (i.e. a field not
    * part of the core implementation.)
    * Returns a boolean indicating success
    * @param strKey the name of the field
    * @param val a reference to the field used to return the value
    * @return True if successful
    **/
    private boolean getCustomField(String strKey, PrefField val) {
        synchronized (m_mutex) {
            PrefField fld = (PrefField)m_customFields.get(strKey);
            if (fld == null) {
                return false;
            } else {
                val.setValue(fld);
                return true;
            } 
        }
    }
     
    /**
    * Checks if it's a foreign field or local field.
    * Returns true if it is a foreign field.
    * @param strField The field name
    * @return True if it is foreign field 
    **/
    private boolean isForeignField(String strField) {
        return (strField.indexOf('.') != -1);
    }

    /**
    * Constructor for an existing user.
    * @param db An instance of PrefDB
    * @param lUserID The ID of the user
    **/ 
    public PrefUser(PrefDB db, int lUserID) {
        super(db, lUserID);
        init();
        
        if (lUserID >= 1) {
            String strName = "";
            if (!db.getUserByNameOrID(strName, lUserID, this)) {
            }
        } else if (db.getUserMgr().isTempUserID(lUserID)) {
            setTemporary();
            setLoadTime(System.currentTimeMillis());
        }
        
    }
    
    /**
    * Find a user with the given userID.
    * @param db An instance of PrefDB
    * @param lUserID the ID of the user
    * @return The PrefUser.
    **/ 
    public static PrefUser findUser(PrefDB db, int lUserID) {
        return findUser(db, lUserID, false);    
    }
    
    /**
    * Find a user with a given userID
    * Call PrefDB.getPrefUser() to get a copy of the data for this 
    * user.
    * @param db An instance of PrefDB
    * @param lUserID the ID of the user
    * @param boolFresh Whether to return a fresh user from the database.
    * @return The PrefUser.
    **/ 
    public static PrefUser findUser(PrefDB db, int lUserID, boolean boolFresh) {
        return db.getPrefUser(lUserID, boolFresh);
    }
   
    /** 
    * Find a user with the given name.
    * @param db An instance of PrefDB
    * @param strName The user name.
    * @return The PrefUser.
    **/
    public static PrefUser findUser(PrefDB db, String strName) {
        return findUser(db, strName, false);
    }
    
    /**
    * Find a user with the given name.
    * @param db An instance of PrefDB
    * @param strName The user name.
    * @param boolFresh Whether to get a fresh copy of the user, which means
    *                  one which is not being cached.
    * @return The PrefUser.
    **/
    public static PrefUser findUser(PrefDB db, String strName, boolean boolFresh) {
        // Name lookups go through the user manager's cache. The cast throws ClassCastException
        // unless that cache holds PrefUser entries.
        return (PrefUser)db.getUserMgr().getUserCache().find(strName, boolFresh);
    }    

    /**
    * Constructor for existing entry given name 
    * @param db An instance of PrefDB
    * @param strName The user's name
    **/
    public PrefUser(PrefDB db, String strName) {
        super(db);
        init();
        if (!db.getUserByNameOrID(strName, 0, this)) {
            setName(strName);
        }
    }
    
    /** 
    * Constructor for new, empty entry following factory 
    * @param db An instance of PrefDB
    **/
    public PrefUser(PrefDB db) {
        super(db);
        init();
    }
        
    /**
	* Get the name of this user. 
    * @return The user's name
	**/
    public String getName() {
	    // Never returns null; an unset name reads as an empty string.
	    return m_pstrName != null ? m_pstrName : ""; 
    }
	
   /**
    * Get the CustomID of this user.
    * @return The CustomID
    **/
    public PrefCustomID getCustomID() { return m_pCustomID; }

   /**
    * Set the CustomID for this user. 
    * @param pID the new CustomID object. 
    **/
    public void setCustomID(PrefCustomID pID) { 
        synchronized (m_mutex) {
            m_pCustomID = pID;
        }
    }
   
    /** 
    * Get the user's password
    * @return The user's password field value
    **/
    public String getPassword() {
        // Currently, we'll just read it by asking for the password field.
        
        PrefField field = new PrefField();
        getField("Password", field);        
        return field.getStringValue();
    }
    
    /** 
    * Set a custom name/value pair (i.e. one not part of core implementation).
    * @param strKey the name of the column
    * @param val the Object value to of the column
    * @return True if successful; false otherwise
    **/
    public boolean setCustomField(String strKey, PrefField val) {
        
        // The key is registered before the per-user lock is taken, so this method never holds both
        // locks at once.
        String pstrKey = getCustomKey(strKey);
        synchronized(m_mutex) {
            m_customFields.put(pstrKey, new PrefField(val));
        }
        return true;
    }
    
    /** 
    * Get the descriptor of the field, given by strSymFieldName.
    * The database is checked for the symbolic name
    * @param strSymFieldName the name of the field
    * @param desc A reference to the descriptor
    * @return True if the field if found; false otherwise
    **/
    public boolean getFieldDescriptor(String strSymFieldName,
                                      PrefFieldDescriptor desc) {
        
        boolean boolSuccess = false;
        
        // Get the field descriptor from the database.
        if (getDB() != null) {
            boolSuccess = getDB().getFieldDescriptor(
                        "user_data", strSymFieldName, desc);
            if (!boolSuccess) {
                boolSuccess = getDB().getFieldDescriptor(
                    "user_data_update", strSymFieldName, desc);
            }
        }
        
        return boolSuccess;
    }
    
    //////////////////////////////////////////////////////////////////////
    // function to get the type of a given field.
    //////////////////////////////////////////////////////////////////////
    public int getFieldType(String strName) {

        // OTHER means the type is not yet known, and it triggers the descriptor fallback below.
        int iType = java.sql.Types.OTHER;

        // These names have fixed types and skip the database. Only the genre spellings are
        // reported as ARRAY; the category spellings fall through to the descriptor search.
        if (strName.equalsIgnoreCase("Num_item") ||
            strName.equalsIgnoreCase("User_id")) {
            iType = java.sql.Types.INTEGER;
        } else if (strName.equalsIgnoreCase("Name")) {
            iType = java.sql.Types.CHAR;
        } else if (strName.equalsIgnoreCase("user.genre_exclude") ||
                   strName.equalsIgnoreCase("user.genre_include")) {
            iType = java.sql.Types.ARRAY;
        } else {
            // Search through the field descriptors under user_data.  If
            // we find a matching name, then we will use its type.
            ArrayList fieldDesc = getDB().getFieldDescriptorList("user_data");
            String strFieldName = getDB().getDBFieldName(strName);

            for (int i = 0; i < fieldDesc.size(); i ++) {
                if (strFieldName.equalsIgnoreCase(
                    ((PrefFieldDescriptor)(fieldDesc.get(i))).getName()))
                {
                    iType = ((PrefFieldDescriptor)(fieldDesc.get(i))).getType();
                    break;
                }
            }

        }
        
        if (iType == java.sql.Types.OTHER) {
            // We were not able to find the correct type for this field,
            // so we will check to see if this is another type of field
            // and use that information if we can.
            PrefFieldDescriptor desc = new PrefFieldDescriptor();
        
            if (getFieldDescriptor(strName, desc)) {
                return desc.getType();
            }
        }
        
        return iType;
    }


    /** 
    * Get the value for the column name strName. 
    * @param strName a reference to the column name
    * @param value A PrefField object to store the field.
    * @return True if the field is found; false otherwise
    **/
    public boolean getField(String strName, PrefField value) {
        
        boolean boolSuccess = true;

        // Temporary users never consult the cache.
        if (!isTemporary() && getCustomField(strName, value) == true) {
            // The field was already cached.
            return boolSuccess;
        }
        else if (strName.equalsIgnoreCase("user_id")) {
            value.setValue(getID()); 
        } 
        else if (strName.equalsIgnoreCase("num_item")) {
            value.setValue(getNumRatings());
        }
        else if (strName.equalsIgnoreCase("name")) {
            value.setValue(getName());
        }
        else if (strName.equalsIgnoreCase("time_stamp")) {
            value.setValue(getTimeStamp());
        }
        else if (!isTemporary() && strName.equalsIgnoreCase("user.genre_exclude")) {
            PrefGenreSelector selector = getGenreSelector();
            ArrayList<PrefField> exclude = new ArrayList<PrefField>();
            exclude.ensureCapacity(selector.getExcludeSet().getSize());
            PrefGenreSetIterator pIter = selector.getExcludeSet().getGenres();
            while (pIter.hasMoreElements()) {
                PrefGenre pGenre = pIter.nextElement();
                PrefField field = new PrefField();
                field.setValue(pGenre.getGenreID());
                exclude.add(field);
            }
            value.setValue(exclude);
        } 
        else if (!isTemporary() && strName.equalsIgnoreCase("user.genre_include")) {
            PrefGenreSelector selector = getGenreSelector();
            ArrayList<PrefField> include = new ArrayList<PrefField>();
            include.ensureCapacity(selector.getIncludeSet().getSize());
            PrefGenreSetIterator pIter = selector.getIncludeSet().getGenres();
            while (pIter.hasMoreElements()) {
                PrefGenre pGenre = pIter.nextElement();
                PrefField field = new PrefField();
                field.setValue(pGenre.getGenreID());
                include.add(field);
            }
            value.setValue(include);
        }

        else if (!isTemporary()) {
            
            // Check if it's a foreign field or local field
            if (isForeignField(strName)) {
                boolSuccess = getForeignField(strName, value);
            } else {
                boolSuccess = getDB().getUserDBField(getID(), strName, value);
            }                
            
            if (boolSuccess) {
                // Insert as a custom field, now that it has been read in 
                // successfully
                setCustomField(strName, value);
            }
        }
        else {
            boolSuccess = false;
        }

        return boolSuccess;
    }

    /** 
    * Get a set of values for this user
    * @param pastrFields the list of field names the caller wants
    * @param iCount the number of field names in parameter
    * @param value A PrefRow object to store the results.
    * @return True if fields are found; False otherwise.
    */
    public boolean getFields( String[] pastrFields, int iCount,
			      PrefRow value) {
        boolean boolSuccess = true;
        value.reserve(iCount);
                    
        synchronized (m_mutex) {
            for ( int i = 0; i < iCount; ++i ) {
                // Read each field into the row.
                if (!getField(pastrFields[i], value.getField(i))) {
                    boolSuccess = false;
                }
                
            }
        }
        return boolSuccess;
    }

    /** 
    * Setter for the column strName
    * @param strName the name of the column
    * @param value the Object value to of the column
    * @return True if successful; false otherwise.
    **/
    public boolean setField(String strName, PrefField value) {
        boolean boolSuccess = true;
        if (strName.equalsIgnoreCase("user_id")) {
            setID(value.getIntValue());
        }
        else if (strName.equalsIgnoreCase("num_item")) {
            setNumRatings(value.getIntValue());
        }
        else if (strName.equalsIgnoreCase("name")) {
            setName(value.getStringValue());
        }
        else if (strName.equalsIgnoreCase("time_stamp")) {
            setLastUpdateTime(value.getLongValue());
        }
        else if (!isTemporary() && strName.equalsIgnoreCase("user.genre_exclude")) {
            // A new selector replaces only the exclude set and carries over the current include
            // set. A null array leaves the new exclude set empty.
            PrefGenreSelector selector = new PrefGenreSelector(getDB());
            PrefGenreSet excludeSet = new PrefGenreSet(getDB());
            ArrayList pExclude = value.getArrayValue();
            
            for (int i = 0; (pExclude != null) && (i < pExclude.size()); i++) {
                excludeSet.add(((PrefField)pExclude.get(i)).getIntValue());
            }           
            selector.setIncludeSet(getGenreSelector().getIncludeSet());
            selector.setExcludeSet(excludeSet);
            
            setGenreSelector(selector);
        }
        else if (!isTemporary() && strName.equalsIgnoreCase("user.genre_include")) {
            // Mirror of the exclude case: the current exclude set is kept and the include set is
            // replaced.
            PrefGenreSelector selector = new PrefGenreSelector(getDB());
            PrefGenreSet includeSet = new PrefGenreSet(getDB());
            ArrayList pInclude = value.getArrayValue();
            
            for (int i = 0; (pInclude != null) && (i < pInclude.size()); i++) {
                includeSet.add(((PrefField)pInclude.get(i)).getIntValue());
            }
            selector.setIncludeSet(includeSet);
            selector.setExcludeSet(getGenreSelector().getExcludeSet());
            
            setGenreSelector(selector);
        }
        
        else if (!isTemporary()) {
            boolSuccess = getDB().setUserDBField(getID(), strName, value);
            // If successful and if the field was already cached,
            // then reset the field.  There should be no reason to pull it
            // back into the cache if it was not there, and there could
            // be a problem if the field was being set from a join.
            if (boolSuccess && isFieldCached(strName)) {
                setCustomField(strName, value);
            }
        }
        return boolSuccess;
    }

    /** 
    * Gets the genre selector for this user 
    * @return A PrefGenreSelector object.
    **/
    public PrefGenreSelector getGenreSelector() {
        synchronized (m_mutex) {
            if (m_pPrefGenreSelector == null) {
                m_pPrefGenreSelector = new PrefUserGenreSelector(this);
                    
                // If we are not temporary, then we attempt to read the set
                // of selector rows from the database to set up our initial
                // contents.
                if (!isTemporary()) {
                    ((PrefUserGenreSelector)m_pPrefGenreSelector).load();
                }
            }
            return m_pPrefGenreSelector;
        }
    }        
 
    /**
    * Gets a list of the best-bets, filtered by genre
    * @param lStart The starting point of the list in the iterator
    * @param genreSel The genre selector to narrow the list
    * @return The PrefPredictionList iterator.
    **/
    public PrefPredictionListIterator 
        getBestBets(int lStart, PrefGenreSelector genreSel) {
        
        PrefPredictionListIterator pIter = super.getBestBets();

        if (genreSel.isEmpty()) {
            pIter.setPosition(lStart);
            return pIter;    
        }
        
        return
            new PrefFilteredPredictionListIterator(getDB(), pIter, genreSel, lStart);   
    }

    /**
    * Returns a list of prediction for items that are predicted by a set
    * of users.  The prediction is done just as many other predictions are,
    * using collaborative filtering.
    * @param property The properties for caclulating predictions
    * @param otherUsers The list of raters to calculate predictions from
    * @param itemList The list of item IDs for which to create predictions
    * @return A list of predictions
    **/
    public PrefPredictionListIterator 
        queryUserPredictions(Properties property, ArrayList otherUsers, IntList itemList) {

        PrefPredictionList pList;
        
        pList = super.queryRaterPredictions(property, otherUsers, itemList);
    
        otherUsers.add(0, this);
        
        PrefPredictionListIterator pIter =
            new PrefQueryPredictionListIterator(getDB(), otherUsers, itemList, pList, property);
        
        // Reset our user list to what it was before, so we can reuse the list
        // for additional calls (if necc.)
        otherUsers.remove(0);
    
        // A missing or non-numeric "start" is caught, including parseInt(null), and leaves the
        // iterator at its default position.
        int lStart = 0;
        String strTemp = property.getProperty("start");
        
        try {
            lStart = Integer.parseInt(strTemp);
            pIter.setPosition(lStart);
        } catch(Exception e) {
            // Do nothing, as the string did not have a valid start position
        }
        
        return pIter;
    }

    /**
    * Gets a list of the worst-bets, filtered by genre
    * @param lStart The starting point of the list in the iterator
    * @param genreSel The genre selector to narrow the list
    * @return The PrefPredictionList iterator.
    **/
    public PrefPredictionListIterator 
        getWorstBets(int lStart, PrefGenreSelector genreSel) {
        
        PrefPredictionListIterator pIter = super.getWorstBets();
        
        if (genreSel.isEmpty()) {
            pIter.setPosition(lStart);
            return pIter;    
        }
        
        return
            new PrefFilteredPredictionListIterator(getDB(), pIter, genreSel, lStart);   
    }
    
    /**
    * Gets the best bets for only certain users, filtered by genre
    * @param otherUsers A list of users from which to determine best-bets
    * @param lStart The position in the list to start at
    * @param genreSel The genre selector to narrow the list
    * @return The PrefPredictionList iterator.
    **/
    public PrefPredictionListIterator getBestBetsForUserList(
        ArrayList otherUsers, int lStart, PrefGenreSelector genreSel) {
        
        PrefPredictionListIterator pIter = 
            super.getBestBetsForRaterList(otherUsers);
        
        if (genreSel.isEmpty()) {
            pIter.setPosition(lStart);
            return pIter;    
        }
        
        return
            new PrefFilteredPredictionListIterator(getDB(), pIter, genreSel, lStart);   
        
        
    }
    
    /**
    * Removing a user is not supported.
    * @return Always false
    **/
    public boolean remove() { 
        return false; 
    }

    /** 
    * Set the name for this user.
    * @param strName The new name
    **/
    public void setName(String strName) {
        if (strName != null) {
            if (strName.equals(m_pstrName)) {
                return;
            }
        }
        m_pstrName = strName;
        setFieldDirty(1);
    }

    /** 
    * Sets the password for this user
    * @param strPassword The new password as clear text.
    **/
    public void setPassword(String strPassword) {
        // The password is stored through setField, so a temporary user does not write it. A cached
        // copy is refreshed only if one already exists.
        PrefField field = new PrefField();
        field.setValue(strPassword);
        setField("Password", field);
    }
    
    /** 
    * Sets the genre selector for this user 
    * @param newGenreSelector The new genre selector
    **/
    public void setGenreSelector(PrefGenreSelector newGenreSelector) {
        if (!isTemporary()) {
            synchronized (m_mutex) {
                getGenreSelector();
                ((PrefUserGenreSelector)m_pPrefGenreSelector)
                    .setSelector(newGenreSelector);                
            }
        }
    }
 
    /** 
    * Saves the user to the database 
    * @return True if successful; false otherwise
    **/
    public boolean commit() {
        
        if (isTemporary()) {
            Logger.getLogger("Server").debug(
                LMStrings.getText(LMStrings.IDS_LMMAIN_DEBUG_COMMIT_TEMP_USER));
            return false;
        }
        
        PrefDB pDB = getDB();
        
        boolean retVal = false;
        if (null != pDB) {       
            synchronized (m_mutex) {
                if (isLoaded()) {
                    if (isDirty()) {
                        retVal = pDB.updateUser(this);
                    } else {
                        retVal = true; // already loaded, and not dirty
                    }
                }
                else {
                    retVal = pDB.insertUser(this);
                }
            }//synchronized
            if (retVal) {
                retVal = super.commit();
                
                if (retVal) {
                    setClean();
                }
            }                            
        }
        return retVal;
    }

    /**
    * Returns a prediction iterator for the list of items passed in.
    * @param property The properties for generating the predictions.
    * @param otherUsers A list of other users from which to generate
    *                   the predictions.
    * @param itemList The list of item IDs for which to generate
    *                 predictions.
    * @return A PredictionListIterator object.
    **/
    public PrefPredictionListIterator 
    queryPredictionsIterator(Properties property, ArrayList otherUsers, IntList itemList)
    {

        // retrieves a List of predictions
        PrefPredictionList pList;
        pList = super.queryPredictionsList(property, otherUsers, itemList);

        if (null == pList) { return null; }  // query PredictionsList failed
        otherUsers.add(0, this);
        PrefPredictionListIterator pIter =
            new PrefQueryPredictionListIterator( 
                getDB(), otherUsers, itemList, pList, property);
        // Removes the first occurrence of this user, which is the one inserted at index 0.
        otherUsers.remove(this);
        pList = null;
        // A missing "start" is checked for explicitly. A present one is parsed without a catch, so
        // it must be an integer.
        String strTmp  = property.getProperty("start");
        if( strTmp != null)
        {
            pIter.setPosition(Integer.parseInt(strTmp));
        }
          
        return pIter;     
    }
}
