package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.share.PrefAllRatingsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefGenre;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItemVisit;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMiniItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTrxSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * This class constates DB access using SQL.
 * Provides functionality on top of a raw SQL interface.
 * Can be sub-classed for specific databases.
 **/
public class PrefDBSQL extends PrefDB {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Filter used in config database calls
     */
    String m_strConfigFilter;

    /**
     * All SQL statuments are stored here
     */
    String[] m_strSqlStatements;

    /**
     * DB type (as returned from PrefDataSource.getDBType)
     */
    static int m_dbType;

    /**
     * Constants to denote SQL statement IDs.
     */
    public static final int stmt_loadGenre = 0;
    public static final int stmt_loadGenresForItem = 1;
    public static final int stmt_addItemGenre = 2;
    public static final int stmt_removeItemGenre = 3;
    public static final int stmt_loadGenresForUser = 4;
    public static final int stmt_addUserGenre = 5;
    public static final int stmt_removeUserGenre = 6;
    public static final int stmt_getItemByID = 7;
    public static final int stmt_getItemByName = 8;
    public static final int stmt_updateNumRating = 9;
    public static final int stmt_updateTotalRating = 10;
    public static final int stmt_updateTotalSquareRating = 11;
    public static final int stmt_insertItem = 12;
    public static final int stmt_updateItemID = 13;
    public static final int stmt_getAllItemNames = 14;
    public static final int stmt_getItemIDsToRate = 15;
    public static final int stmt_loadMentorsForRater = 16;
    public static final int stmt_addMentor = 17;
    public static final int stmt_updateMentor = 18;
    public static final int stmt_removeMentorWhere = 19;
    public static final int stmt_randomUserWhere = 20;
    public static final int stmt_getUserWhere = 21;
    public static final int stmt_insertUser = 22;
    public static final int stmt_updateTimeStamp = 23;
    public static final int stmt_updateName = 24;
    public static final int stmt_updateItemsRated = 25;
    public static final int stmt_updateUserID = 26;
    public static final int stmt_itemIDWhere = 27;
    public static final int stmt_userIDWhere = 28;
    public static final int stmt_userNameWhere = 29;
    public static final int stmt_removeTransactionWhere = 30;
    public static final int stmt_loadTransactionsForRater = 31;
    public static final int stmt_addTransaction = 32;
    public static final int stmt_updateTransaction = 33;
    public static final int stmt_removeRatingWhere = 34;
    public static final int stmt_getRatersForItem = 35;
    public static final int stmt_loadRatingsForRater = 36;
    public static final int stmt_loadRatingsForItem = 37;
    public static final int stmt_addRating = 38;
    public static final int stmt_updateRating = 39;
    public static final int stmt_loadAllRatingsOrderByUser = 40;
    public static final int stmt_loadAllRatingsByUser = 41;
    public static final int stmt_loadAllRatingsOrderByItem = 42;
    public static final int stmt_loadAllRatingsByItem = 43;
    public static final int stmt_getCustomUserID = 44;
    public static final int stmt_getUserIDFromCustomID = 45;
    public static final int stmt_insertCustomUserID = 46;
    public static final int stmt_getCustomItemID = 47;
    public static final int stmt_getItemIDFromCustomID = 48;
    public static final int stmt_insertCustomItemID = 49;
    public static final int stmt_updateSiftPriority = 50;
    /**
     * Highest statement ID; the array gets stmt_maxIndex + 1 slots. Some slots hold whole
     * statements, others only where or set fragments whose %ld, %s or $set markers the caller
     * fills.
     */
    public static final int stmt_maxIndex = 51;

    /*
    **  SQL statements
     */
    public static final String SQL_INSERT =
            " insert into $insert ( $fields ) values ( $values ) ";
    /**
     * The templates carry $ markers that str_subst replaces. SQL_UPDATE_T is the update form
     * without a where clause.
     */
    public static final String SQL_UPDATE_T =
            " update $update set $set ";
    public static final String SQL_UPDATE_WHERE =
            " update $update set $set where $where ";
    public static final String SQL_SELECT =
            " select $select from $table ";
    public static final String SQL_SELECT_WHERE =
            " select $select from $table where $where ";
    public static final String SQL_SELECT_ORDER_BY_DESC =
            " select $select from $table ORDER BY $order_by DESC ";
    public static final String SQL_SELECT_ORDER_BY_ASC =
            " select $select from $table ORDER BY $order_by ASC ";
    public static final String SQL_SELECT_WHERE_ORDER_BY_DESC =
            " select $select from $table where $where ORDER BY $order_by DESC ";
    public static final String SQL_SELECT_WHERE_ORDER_BY_ASC =
            " select $select from $table where $where ORDER BY $order_by ASC ";

    public static final String SQL_DELETE_WHERE = " delete from $delete where $where ";
    public static final String SQL_DELETE_FROM = " delete from $delete ";

    /**
     * The current-time expressions per DB; getTimeStampString and getProgressString embed the same
     * texts.
     */
    public static final String SQL_DB2_CURRENT_TIME = " current timestamp ";
    public static final String SQL_ORACLE_CURRENT_TIME = " dbms_utility.get_time ";
    public static final String SQL_ORACLE_CURRENT_TIME_DATE = " SYSDATE ";
    public static final String SQL_SQLSERVER_CURRENT_TIME = " CURRENT_TIMESTAMP ";
    public static final String SQL_INFORMIX_CURRENT_TIME = " CURRENT ";

    /**
     * Constructor.
     **/
    public PrefDBSQL(String strFilter) {
        // The filter must be set before sqlconfigure runs, because sqlinit passes it to the data
        // source and to loadConfig.
        m_strConfigFilter = strFilter;
        sqlconfigure();
    } //end of PrefDBSQL()

    /**
     * Constructor.
     **/
    public PrefDBSQL() {
        // Same as the filtered constructor with an empty filter.
        this("");
    } //end of PrefDBSQL()

    /**
     * Reports whether DB is connected.
     *
     * @return : true if yes, false o/w.
     **/
    public boolean isConnected() {
        // false also when no data source has been created yet.
        return (m_pDS != null && m_pDS.isConnected());
    } //end of isConnected()

    /**
     * Inserts new user in DB.
     * Ensures that the user ID is unique.
     *
     * @return true on success, false o/w.
     **/
    public boolean insertUser(PrefUser user) {

        // Load in names (except user_id, which might be changed)
        PrefRow row = new PrefRow();
        ArrayList fieldDesc = getFieldDescriptorList("user_data");
        // Capacity hint only. The row gets four fields: ID, name, num ratings and time stamp, in
        // the column order of stmt_insertUser.
        row.reserve(5 + fieldDesc.size());

        // The time stamp is refreshed before it is copied into the row, so the stored value and
        // the object agree.
        user.updateTimeStamp();
        //create default user id
        int lNewUserID = getMaxStoredUserID() + 1; // Format assumes ID is an integer

        //default user id = max user id + 1
        row.add(new PrefField(lNewUserID));

        //fill out parameters for name, num ratings and time stamp
        String pstrName = user.getName();
        // After the ID, the order must match stmt_insertUser's column list: name, num_item,
        // time_stamp.
        row.add(new PrefField(pstrName));
        row.add(new PrefField(user.getNumRatings()));
        row.add(new PrefField(user.getTimeStamp()));

        boolean boolSuccess = false;

        // Up to 100 attempts. A failed insert whose ID now exists in the table is treated as an ID
        // clash, and the insert is retried with a fresh max + 1. A failure whose ID is still
        // absent is some other error and ends the method at once with false.
        for (int iMaxRetry = 100; !boolSuccess && iMaxRetry != 0; --iMaxRetry) {
            if (insertUser(m_strSqlStatements[stmt_insertUser], row)) {
                boolSuccess = true;
                // The ID and the loaded and clean flags are set only after the row is stored. A
                // failed call leaves the user unchanged apart from its time stamp.
                user.setID(lNewUserID);
                user.setLoaded();
                user.setClean();
            } else {
                // findUser is what tells a key clash apart from any other insert failure.
                PrefUser newUser = PrefUser.findUser(this, lNewUserID);
                if (!(newUser != null && newUser.isLoaded())) {
                    //error case, user not inserted into DB and not found either
                    lNewUserID = -1;
                    return false;
                }

                // The ID is recomputed from the table rather than incremented, so IDs stored in
                // the meantime are skipped. Example: a stored max of 41 gives 42; if 42 is then
                // taken and the max has become 45, the next try uses 46. A failed max query gives
                // -1 + 1 = 0.
                lNewUserID = getMaxStoredUserID() + 1; // Format assumes ID is an integer

                //default user id = max user id + 1
                row.setField(0, new PrefField(lNewUserID));

                Object[] obj = {new Integer(lNewUserID)};

                Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLUSER_INSERT_FAILED), obj));
            }
        }

        // false also after 100 clashes in a row.
        return boolSuccess;
    } //end of insertUser()

    /**
     * Updates selected user fields in DB.
     * <p/>Note : most fields of a PrefUser cannot be updated.
     * Only last update time, num ratings, and user name can be updated.
     * Also assumes that user ID "is not" dirty.
     *
     * @return true on success, false o/w.
     **/
    public boolean updateUser(PrefUser user) {
        if (!user.isAnyFieldDirty()) {
            return true; //nothing to update
        }

        String sql = SQL_UPDATE_WHERE;

        // Set
        String set = m_strSqlStatements[stmt_updateTimeStamp];
        // Field index 1 pairs with the name and index 2 with the number of items rated. The same
        // tests decide the row contents below, so each set fragment and its value stay aligned.
        if (user.isFieldDirty(1)) {
            set = PrefUtil.str_comma_cat(set, m_strSqlStatements[stmt_updateName]);
        }
        if (user.isFieldDirty(2)) {
            set = PrefUtil.str_comma_cat(set, m_strSqlStatements[stmt_updateItemsRated]);
        }
        sql = m_strSqlStatements[stmt_updateUserID];
        sql = PrefUtil.str_subst(sql, "$set", set);

        PrefRow row = new PrefRow();
        row.reserve(4);

        // Update time_stamp
        user.updateTimeStamp();
        // The time stamp is always written first, because the set clause always starts with
        // stmt_updateTimeStamp. Example: with only the name dirty, the set clause is "time_stamp =
        // p, name = p" and the row is [time stamp, name, user ID].
        row.add(new PrefField(user.getTimeStamp()));


        if (user.isFieldDirty(1)) {
            row.add(new PrefField(user.getName()));
        }
        if (user.isFieldDirty(2)) {
            row.add(new PrefField(user.getNumRatings()));
        }

        // Add in where info
        row.add(new PrefField(user.getID()));

        // The user ID was appended last, for the where placeholder of stmt_updateUserID. The row
        // order must follow the placeholder order of the finished statement.
        boolean boolRet = updateFields(sql, row);
        //return true if the db is successfully updated
        return boolRet;
    }  //end of updateUser()

    /**
     * Updates SIFT priority for given user.
     *
     * @return true on success, false o/w.
     **/
    public boolean updateSiftPriority(int lUserID, String strSiftField, int lValue) {

        // The user ID and the column assignment are both written into the SQL text, so the row
        // passed below is empty. Example: user 7, field P and value 3 give the set " P = 3 " with
        // user_id = 7 in the where clause.
        String sql = PrefUtil.str_subst(m_strSqlStatements[stmt_updateSiftPriority], "%ld", Integer.toString(lUserID));
        String set = " " + strSiftField + " = " + lValue + " ";
        sql = PrefUtil.str_subst(sql, "$set", set);

        PrefRow row = new PrefRow();
        return updateFields(sql, row);
    } //end of updateSiftPriority()

    /**
     * Load a user's rating.
     * First field should be itemID, the remaining fields are the rating attributes.
     **/
    public boolean loadRatingsForRater(PrefRater rater, int lSetID) {
        boolean boolRet = true;
        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        // Per-set statement stored by configSqlStatements. null means the set was never
        // configured; that is logged and reported as false.
        String strFmt = info.getData(stmt_loadRatingsForRater);
        if (strFmt != null) {
            String strSQL = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            // -1 means no row limit. A null iterator means the query failed; an empty result still
            // returns true.
            PrefGetFieldsIterator pIter = getFields(strSQL, -1);
            if (pIter == null) {
                boolRet = false;
            } else {
                // Both fields are reused for every row and column; only their int and float values
                // are passed on.
                PrefField lItemID = new PrefField();
                PrefField attr = new PrefField();
                PrefRatingSet pSet = rater.getRatingSet(lSetID);

                while (pIter.hasMoreRows()) {
                    pIter.getField(0, lItemID);
                    // Collect attributes
                    int lAttrs = pIter.getNumCols();
                    // Column 0 is the item ID. Columns 1 to n are the attributes in set order and
                    // are stored at attribute index j - 1.
                    for (int j = 1; j < lAttrs; j++) {
                        pIter.getField(j, attr);
                        // Add, but don't generate rating list event
                        pSet.add(lItemID.getIntValue(), (j - 1), attr.getFloatValue(), false, true);
                    }
                }
            }
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
            boolRet = false;
        }
        return boolRet;
    } //end of loadRatingsForRater()

    /**
     * Compatibility method.
     */
    public boolean loadRatingsForRater(PrefRater rater) {
        return loadRatingsForRater(rater, 0);
    } //end of loadRatingsForRater()

    /**
     * Inserts rating rows for specified rating set in DB.
     *
     * @return true on success, false o/w.
     **/
    public boolean addRating(PrefRowSet newRows, int lSetID) {
        boolean retVal = false;
        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_addRating);
        if (strFmt != null) {
            // Each row must follow stmt_addRating's column order for the set: user ID, item ID,
            // the attributes, then the time stamp.
            retVal = updateFields(strFmt, newRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
        }
        return retVal;
    } //end of addRating()

    /**
     * Compatibility method.
     */
    public boolean addRating(PrefRowSet newRows) {
        return addRating(newRows, 0);
    } //end of addRating()

    /**
     * Removes rating from DB for specified rating set.
     *
     * @return true on success, false o/w.
     **/
    public boolean removeRating(PrefRater rater, int lItemID, int lSetID) {
        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_removeRatingWhere);
        if (strFmt != null) {
            // The fragment holds two %ld markers, user first and then item. The two substitutions
            // fill them in that order, so swapping the calls swaps the IDs.
            String where = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            where = PrefUtil.str_subst(where, "%ld", Integer.toString(lItemID));
            // The table is the set's symbolic name; deleteRow maps it to the DB name.
            return deleteRow(where, info.getTableName());
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
            return false;
        }
    } //end of removeRating()

    /**
     * Compatibility method.
     */
    public boolean removeRating(PrefRater rater, int lItemID) {
        return removeRating(rater, lItemID, 0);
    } //end of removeRating()

    /**
     * Updates rating rows in DB for specified rating set
     *
     * @return true on success, false o/w.
     **/
    public boolean updateRating(PrefRowSet updateRows, int lSetID) {
        boolean retVal = false;
        // get the rating set information
        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        // get the sql statement for the rating set
        String strSQL = info.getData(stmt_updateRating);
        if (strSQL != null) {
            // Rows follow stmt_updateRating: time stamp and attributes in the set clause, then
            // user ID and item ID for the where clause.
            retVal = updateFields(strSQL, updateRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
        }
        // return the value
        return retVal;
    } //end of updateRating()

    /**
     * Compatibility method.
     */
    public boolean updateRating(PrefRowSet updateRows) {
        return updateRating(updateRows, 0);
    } //end of updateRating()

    /**
     * Get number of ratings for specified rater from DB.
     *
     * @return num ratings, null if failed to getch from DB.
     **/
    public Integer getNumStoredRatings(PrefRater rater) {
        // Counts the user_rating table whatever the rating set, using the global user_id field
        // name.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(rater.getID()));
        return getNumRatings(where);
    } //end of getNumStoredRatings()

    /**
     * Load mentors for specified PrefRater from DB.
     * <p/>Note : first field should be mentor id, second field should be mentor value,
     * third field should be the time stamp.
     *
     * @return true on success, false o/w.
     **/
    public boolean loadMentorsForRater(PrefRater rater, int lSetID) {
        PrefMentorSetInfo info = getMentorSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_loadMentorsForRater);
        if (strFmt != null) {
            String sql = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            PrefGetFieldsIterator pIter = getFields(sql, -1);
            if (pIter != null) {
                PrefField lMentorID = new PrefField();
                PrefField lValue = new PrefField();
                PrefField lTimeStamp = new PrefField();
                while (pIter.hasMoreRows()) {
                    int iValueIndex = 0;
                    // mentor ID, value, time stamp
                    lMentorID = new PrefField();
                    lValue = new PrefField();
                    lTimeStamp = new PrefField();
                    // Columns are mentor user ID, value and time stamp, as built into
                    // stmt_loadMentorsForRater. rater.m_pMentorSetList must hold a PrefMentorSet
                    // at index lSetID.
                    pIter.getField(iValueIndex++, lMentorID);
                    pIter.getField(iValueIndex++, lValue);
                    pIter.getField(iValueIndex++, lTimeStamp);
                    ((PrefMentorSet) rater.m_pMentorSetList.get(lSetID)).add(lMentorID.getIntValue(),
                            lValue.getFloatValue(),
                            lTimeStamp.getLongValue(),
                            false,
                            true);
                }
            }
            // true even when the rater has no mentors; false only when the query itself failed.
            return (pIter != null);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLMENTOR_INVALID_MENTOR_SET), obj));
            return false;
        }
    } //end of loadMentorsForRater()

    /**
     * Inserts PrefMentors row in DB specified mentor set.
     *
     * @return true on success, false o/w.
     **/
    public boolean addMentor(PrefRowSet newRows, int lSetID) {
        PrefMentorSetInfo info = getMentorSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_addMentor);
        boolean boolRet;
        if (strFmt != null) {
            // Row order: user ID, mentor user ID, value, time stamp.
            boolRet = updateFields(strFmt, newRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLMENTOR_INVALID_MENTOR_SET), obj));
            boolRet = false;
        }
        return boolRet;
    } //end of addMentor()

    /**
     * Removes PrefMentors row in DB for specified mentor set.
     *
     * @return true for success, false o/w.
     **/
    public boolean removeMentor(PrefRater rater, int lSetID) {
        // get the mentor set information
        PrefMentorSetInfo info = getMentorSetMgr().getInfo(lSetID);
        // get the sql statement for the mentor set
        String strFmt = info.getData(stmt_removeMentorWhere);
        if (strFmt != null) {
            // Deletes every mentor row of the rater in this set.
            String where = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            return deleteRow(where, info.getTableName());
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLMENTOR_INVALID_MENTOR_SET), obj));
            return false;
        }
    } //end of removeMentor()

    /**
     * Updates PrefMentor rows in DB for specified mentor set.
     *
     * @return true on success, false o/w.
     **/
    public boolean updateMentor(PrefRowSet updateRows, int lSetID) {
        PrefMentorSetInfo info = getMentorSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_updateMentor);
        boolean boolRet;
        if (strFmt != null) {
            // Row order: value, time stamp, then user ID and mentor user ID for the where clause.
            boolRet = updateFields(strFmt, updateRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLMENTOR_INVALID_MENTOR_SET), obj));
            boolRet = false;
        }
        return boolRet;
    } //end of updateMentor()

    /**
     * Get number of mentors for specified rater in DB.
     *
     * @return num mentors, null if failed to get from DB.
     **/
    public Integer getNumStoredMentors(PrefRater rater, int lSetID) {
        // The where clause uses the global user_id field name, while the table comes from the set.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(rater.getID()));
        return getNumRows(where, getMentorSetMgr().getInfo(lSetID).getTableName());
    } //end of getNumStoredMentors()

    /**
     * Load user from DB by using either user name or user ID.
     *
     * @return true on success, false o/w.
     **/
    public boolean getUserByNameOrID(String strName, int userID, PrefUser pUser) {
        String where;
        // An empty or null name selects by ID; otherwise the ID is ignored. Single quotes are
        // doubled because the name lands inside '%s' quotes, so it's becomes it''s.
        if ((strName == null) || strName.equals("")) {
            where = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(userID));
        } else {
            where = PrefUtil.str_subst(m_strSqlStatements[stmt_userNameWhere], "%s", strName.replace("'", "''"));
        }
        return getUserWhere(where, pUser);
    } //end of getUserByNameOrID()

    /**
     * Load item from DB by using either item name or item ID.
     *
     * @return true on success.
     **/
    public boolean getItemByNameOrID(String strName, int lItemID, PrefItem pItem) {
        String sql;
        if ((strName == null) || strName.equals("")) {
            sql = PrefUtil.str_subst(m_strSqlStatements[stmt_getItemByID], "%ld", Integer.toString(lItemID));
        } else {
            sql = PrefUtil.str_subst(m_strSqlStatements[stmt_getItemByName], "%s", strName.replace("'", "''"));
        }

        // Limited to one row. If several items share a title, the first row returned is used.
        PrefGetFieldsIterator pIter = getFields(sql, 1);
        if (pIter != null && pIter.hasMoreRows()) {
            PrefField field = new PrefField();
            pItem.setLoadTime(System.currentTimeMillis());
            // Columns are read by position and must follow stmt_getItemByID: item_id, year,
            // num_rtg, total_rtg, total_square_rtg, time_stamp, then each item_data custom field
            // in descriptor-list order.
            int iValueIndex = 0;
            // Read values
            // First value should be itemID...
            pIter.getField(iValueIndex++, field);
            pItem.setID(field.getIntValue());
            // year
            pIter.getField(iValueIndex++, field);
            pItem.setYear(field.getIntValue());
            // num ratings
            pIter.getField(iValueIndex++, field);
            pItem.setNumRatings(field.getIntValue());
            // total rating
            pIter.getField(iValueIndex++, field);
            pItem.setTotalRatings(field.getIntValue());
            // total square rating
            pIter.getField(iValueIndex++, field);
            pItem.setTotalSquareRatings(field.getIntValue());
            // time stamp
            pIter.getField(iValueIndex++, field);
            pItem.setLastUpdateTime(field.getLongValue());

            // The descriptor list is read again here. It must match the list used when the
            // statement was built, or every custom column shifts.
            ArrayList fieldDesc = getFieldDescriptorList("item_data");
            for (int i = 0; i < fieldDesc.size(); i++) {
                // A fresh PrefField per custom column, since each one is handed to the item rather
                // than read into a primitive.
                field = new PrefField();
                pIter.getField(iValueIndex++, field);
                pItem.setCustomField(((PrefFieldDescriptor) fieldDesc.get(i)).getName(), field);
            }

            pItem.setLoaded();
            pItem.setClean();
        }
        // The result is the item's loaded flag. This method only sets it, so an item already
        // loaded before the call reports true even when no row matched.
        return pItem.isLoaded();
    } //end of getItemByNameOrID()

    /**
     * Get the custom user id mapping.
     *
     * @param lUserID  The internal ID for the user.
     * @param customID This will have the custom data on return
     * @return true on success, false o/w.
     */
    public boolean loadCustomUserID(int lUserID, PrefRow customID) {
        String strSQL = PrefUtil.str_subst(m_strSqlStatements[stmt_getCustomUserID], "%ld", Integer.toString(lUserID));
        PrefRowSet rowSet = new PrefRowSet();
        // Only the first row is copied. A failed query leaves the row set empty, so both failure
        // and a missing mapping return false and leave customID untouched.
        if (getFields(strSQL, rowSet, 1)) {
            if (rowSet.getSize() != 0) {
                customID.setRow(rowSet.getRow(0));
            }
        }
        return (rowSet.getSize() > 0);
    } //end of loadCustomUserID()

    /**
     * Load the user id from a custom id mapping.
     *
     * @param custom the custom user id.
     * @return the internal id or null if the user does not exist
     */
    public Integer loadUserIDFromCustomID(PrefRow custom) {
        String strSQL = m_strSqlStatements[stmt_getUserIDFromCustomID];

        // Fills $field_0 to $field_(n-1) of stmt_getUserIDFromCustomID in order. Numeric fields go
        // in as they are; the others are quoted with inner quotes doubled. Example: ["a'b", 7]
        // gives $field_0 = 'a''b' and $field_1 = 7. The row size must equal the number of
        // configured custom fields.
        for (int i = 0; i < custom.getSize(); i++) {
            PrefField fld = custom.getField(i);
            if (fld.isNumeric()) {
                strSQL = PrefUtil.str_subst(strSQL, "$field_" + i, fld.getStringValue());
            } else {
                strSQL = PrefUtil.str_subst(strSQL, "$field_" + i, "'" + String.valueOf(fld.getStringValue()).replace("'", "''") + "'");
            }
        }

        PrefRowSet rowSet = new PrefRowSet();
        if ((getFields(strSQL, rowSet, 1)) && (rowSet.getSize() != 0)) {
            // The first column of the first row is the internal ID. null is returned both when the
            // query fails and when nothing matches.
            return new Integer((rowSet.getRow(0)).getField(0).getIntValue());
        }

        return null;
    } //end of loadUserIDFromCustomID()

    /**
     * Insert custom fields and user id for a custom user.
     * If the user id is part of the custom fields then insert
     * the custom user id will be in the map table.
     * If the custom fields does not contain the user id the
     * internal user id will be retreived and that will be inserted
     * as a primary key in the custom id into the custom mapping table.
     *
     * @param fldDesc The descriptor for the fields
     * @param row     The data to be inserted.
     * @return true on success, false o/w.
     */
    public boolean insertCustomUser(ArrayList fldDesc, PrefRow row, PrefField lNewUserIDField) {
        // first check if user_id is part of the custom user id table.
        int lNewUserID;
        // There are two layouts. If the first custom field lives in user_data itself, the user row
        // is inserted here under the create mutex. Otherwise a plain user is created first, and
        // its ID is stored with the custom fields in the separate mapping table. fldDesc must not
        // be empty.
        if (((PrefFieldDescriptor) fldDesc.get(0)).getTable().equalsIgnoreCase(getDBTableName("user_data"))) {
            boolean boolUseMaxID = true;
            String strFields = "";
            String strValues = "";
            PrefRow newVal = new PrefRow();

            // The mutex spans the max lookup, the name search and the insert. Code that also locks
            // getCreateMutex cannot pick the same ID in between.
            synchronized (getCreateMutex()) {
                // When the only custom field is user_id itself, the caller's ID is used as given
                // and no max + 1 is computed. That ID is inserted only if no user has it yet.
                if ((fldDesc.size() == 1) && (getDBFieldName("user_id").equalsIgnoreCase(((PrefFieldDescriptor) fldDesc.get(0)).getName()))) {
                    lNewUserID = row.getField(0).getIntValue();
                    lNewUserIDField.setValue(lNewUserID);
                    newVal.add(row.getField(0));
                    boolUseMaxID = false;
                } else {
                    //default user id = max user id + 1
                    lNewUserID = getMaxStoredUserID() + 1; // Format assumes ID is an integer
                    // lNewUserIDField is the caller's out value. It follows every ID tried and is
                    // set to -1 when no ID or unique name could be settled.
                    lNewUserIDField.setValue(lNewUserID);
                    newVal.add(lNewUserIDField);

                    // row holds the custom values without the ID, in the configured field order
                    // that follows the leading ID placeholder.
                    for (int i = 0; i < row.getSize(); i++) {
                        newVal.add(row.getField(i));
                    }
                }
                PrefFieldDescriptor desc = new PrefFieldDescriptor();

                // get the user_name field.
                // insert a random string for the name.
                if (getFieldDescriptor("user_data", "name", desc)) {
                    // If user_data has a name column that the custom fields do not cover, a
                    // generated name is added through $extra_fields and $extra_values, so the new
                    // row still gets a unique name.
                    strFields = ", " + desc.getName();
                    strValues = ", " + getDataSource().getPlaceHolder(1, desc.getName());

                    // check the fldDesc to see if name is there
                    for (int i = 0; i < fldDesc.size(); i++) {
                        // The match on the DB field name ignores case. When the caller supplies
                        // the name, nothing extra is added.
                        if (desc.getName().equalsIgnoreCase(((PrefFieldDescriptor) fldDesc.get(i)).getName())) {
                            strFields = "";
                            strValues = "";
                            break;
                        }

                    }
                    if (!strFields.equals("")) {
                        PrefUser pUser = new PrefUser(this);
                        if (pUser == null) {
                            return false;
                        }

                        String strNewName = "";
                        int iTry = 100;

                        // Verify that this is a unique name
                        while (strNewName.equals("") && (iTry-- != 0)) {
                            // Up to 100 tries, each a 15-character random string followed by the
                            // new ID. A try is dropped when a user with that name already exists.
                            strNewName = PrefUtil.createRandomString(15) + lNewUserID;
                            if (getUserByNameOrID(strNewName, 0, pUser)) {
                                strNewName = "";
                            }
                        }

                        // With no unique name after 100 tries, the out value becomes -1 and
                        // nothing is inserted.
                        if (strNewName.equals("")) {
                            lNewUserID = -1;
                            lNewUserIDField.setValue(lNewUserID);
                            return false;
                        } else {
                            newVal.add(new PrefField(strNewName));
                        }
                    }

                }
                // Without a generated name both markers become empty, leaving the statement as
                // configured.
                String strSQL = m_strSqlStatements[stmt_insertCustomUserID];
                strSQL = PrefUtil.str_subst(strSQL, "$extra_fields", strFields);
                strSQL = PrefUtil.str_subst(strSQL, "$extra_values", strValues);
                boolean boolSuccess = false;

                // The user id is not part of the custom data
                if (boolUseMaxID) {
                    // Same retry scheme as insertUser. Slot 0 of newVal is replaced with each
                    // recomputed ID.
                    for (int iMaxRetry = 100; !boolSuccess && (iMaxRetry != 0); --iMaxRetry) {
                        boolSuccess = updateFields(strSQL, newVal);
                        if (!boolSuccess) {
                            PrefUser newUser = PrefUser.findUser(this, lNewUserID);
                            if (!(newUser != null && newUser.isLoaded())) {
                                //error case, user not inserted into DB and not found either
                                lNewUserID = -1;
                                lNewUserIDField.setValue(lNewUserID);
                                return false;
                            }
                            lNewUserID = getMaxStoredUserID() + 1; // Format assumes ID is an integer
                            lNewUserIDField.setValue(lNewUserID);
                            //default user id = max user id + 1
                            newVal.setField(0, lNewUserIDField);

                            Object[] obj = {Integer.toString(lNewUserID)};
                            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLUSER_INSERT_FAILED), obj));
                        }
                    }
                } else {
                    // A caller-supplied ID gets one attempt, skipped entirely when the ID is
                    // taken, and the result is then false.
                    PrefUser newUser = PrefUser.findUser(this, lNewUserID);
                    if (!(newUser != null && newUser.isLoaded())) {
                        boolSuccess = updateFields(strSQL, newVal);
                    }
                }
                lNewUserIDField.setValue(lNewUserID);

                return boolSuccess;
            }
        } else {
            // Call on create user to create the new user
            PrefUser newUser = createUser("");
            if ((newUser == null) || !newUser.isLoaded()) {
                return false;
            }

            PrefRow newVal = new PrefRow();
            lNewUserID = newUser.getID();
            lNewUserIDField.setValue(lNewUserID);
            newVal.add(lNewUserIDField);

            for (int i = 0; i < row.getSize(); i++) {
                newVal.add(row.getField(i));
            }

            String strSQL = m_strSqlStatements[stmt_insertCustomUserID];
            // The mapping-table path adds no extra columns.
            strSQL = PrefUtil.str_subst(strSQL, "$extra_fields", "");
            strSQL = PrefUtil.str_subst(strSQL, "$extra_values", "");
            return updateFields(strSQL, newVal);
        }
    } //end of insertCustomUser()

    /**
     * Get the custom item id mapping.
     *
     * @param lItemID  The internal ID for the item.
     * @param customID This will have the custom data on return
     * @return true on success, false o/w.
     */
    public boolean loadCustomItemID(int lItemID, PrefRow customID) {
        String strSQL = PrefUtil.str_subst(m_strSqlStatements[stmt_getCustomItemID], "%ld", Integer.toString(lItemID));
        PrefRowSet rowSet = new PrefRowSet();
        // Only the first row is copied. Failure and a missing mapping both return false with
        // customID untouched.
        if (getFields(strSQL, rowSet, 1)) {
            if (rowSet.getSize() != 0) {
                customID.setRow(rowSet.getRow(0));
            }
        }
        return (rowSet.getSize() > 0);
    } //end of loadCustomItemID()

    /**
     * Load the item id from a custom id mapping.
     *
     * @param custom the custom item id.
     * @return the internal id or null if the item does not exist
     */
    public Integer loadItemIDFromCustomID(PrefRow custom) {
        String strSQL = m_strSqlStatements[stmt_getItemIDFromCustomID];

        // Same marker filling as loadUserIDFromCustomID, against stmt_getItemIDFromCustomID.
        for (int i = 0; i < custom.getSize(); i++) {
            PrefField fld = custom.getField(i);
            if (fld.isNumeric()) {
                strSQL = PrefUtil.str_subst(strSQL, "$field_" + i, fld.getStringValue());
            } else {
                strSQL = PrefUtil.str_subst(strSQL, "$field_" + i, "'" + String.valueOf(fld.getStringValue()).replace("'", "''") + "'");
            }
        }

        PrefRowSet rowSet = new PrefRowSet();
        if ((getFields(strSQL, rowSet, 1)) && (rowSet.getSize() != 0)) {
            return new Integer((rowSet.getRow(0)).getField(0).getIntValue());
        }

        return null;
    } //end of loadItemIDFromCustomID()

    /**
     * Insert custom fields and item id for a custom item.
     * If the item id is part of the custom fields then insert
     * the custom item id will be in the map table.
     * If the custom fields does not contain the item id the
     * internal item id will be retreived and that will be inserted
     * as a primary key in the custom id into the custom mapping table.
     *
     * @param fldDesc The descriptor for the fields
     * @param row     The data to be inserted.
     * @return true on success, false o/w.
     */
    public boolean insertCustomItem(ArrayList fldDesc, PrefRow row, PrefField lNewItemIDField) {
        // first check if item_id is part of the custom item id table.
        int lNewItemID;
        // Same two layouts as insertCustomUser, keyed on item_data and item_id.
        if (((PrefFieldDescriptor) fldDesc.get(0)).getTable().equalsIgnoreCase(getDBTableName("item_data"))) {
            boolean boolUseMaxID = true;
            String strFields = "";
            String strValues = "";
            PrefRow newVal = new PrefRow();

            synchronized (getCreateMutex()) {
                // When the only custom field is item_id, the caller's item ID is used as given and
                // inserted only if no item has it yet.
                if ((fldDesc.size() == 1) && (getDBFieldName("item_id").equalsIgnoreCase(((PrefFieldDescriptor) fldDesc.get(0)).getName()))) {
                    lNewItemID = row.getField(0).getIntValue();
                    lNewItemIDField.setValue(lNewItemID);
                    newVal.add(lNewItemIDField);
                    boolUseMaxID = false;
                } else {
                    lNewItemID = getMaxStoredItemID() + 1;
                    lNewItemIDField.setValue(lNewItemID);
                    newVal.add(lNewItemIDField);
                    for (int i = 0; i < row.getSize(); i++) {
                        newVal.add(row.getField(i));
                    }
                }

                PrefFieldDescriptor desc = new PrefFieldDescriptor();

                // get the title field.
                // insert a random string for the item title.
                if (getFieldDescriptor("item_data", "title", desc)) {
                    // A generated unique title is added when item_data has a title column that the
                    // custom fields do not supply.
                    strFields = ", " + desc.getName();
                    strValues = ", " + getDataSource().getPlaceHolder(1, desc.getName());

                    // check the fldDesc to see if title is there
                    for (int i = 0; i < fldDesc.size(); i++) {
                        if (desc.getName().equalsIgnoreCase(((PrefFieldDescriptor) fldDesc.get(i)).getName())) {
                            strFields = "";
                            strValues = "";
                            break;
                        }

                    }
                    if (!strFields.equals("")) {
                        PrefItem pItem = new PrefItem(this);
                        if (pItem == null) {
                            return false;
                        }

                        String strNewName = "";
                        int iTry = 100;

                        // Verify that this is a unique name
                        while (strNewName.equals("") && (iTry-- != 0)) {
                            // Up to 100 tries of a 15-character random string plus the new ID,
                            // dropped whenever an item already has that title.
                            strNewName = PrefUtil.createRandomString(15) + lNewItemID;
                            if (getItemByNameOrID(strNewName, 0, pItem)) {
                                strNewName = "";
                            }
                        }

                        // Here the out value keeps the chosen ID when no unique title is found.
                        if (strNewName.equals("")) {
                            return false;
                        } else {
                            newVal.add(new PrefField(strNewName));
                        }
                    }
                }
                String strSQL = m_strSqlStatements[stmt_insertCustomItemID];
                strSQL = PrefUtil.str_subst(strSQL, "$extra_fields", strFields);
                strSQL = PrefUtil.str_subst(strSQL, "$extra_values", strValues);
                boolean boolSuccess = false;

                // Inside this branch boolUseMaxID is true, so the loop below always allows 100
                // attempts.
                if (boolUseMaxID) {
                    // The item id is not part of the custom data
                    for (int iMaxRetry = (boolUseMaxID ? 100 : 1); !boolSuccess && (iMaxRetry != 0); --iMaxRetry) {
                        boolSuccess = updateFields(strSQL, newVal);
                        if (!boolSuccess) {
                            PrefItem newItem = PrefItem.findItem(this, lNewItemID);
                            if (!(newItem != null && newItem.isLoaded())) {
                                //error case, item not inserted into DB and not found either
                                lNewItemID = -1;
                                lNewItemIDField.setValue(lNewItemID);
                                return false;
                            }

                            lNewItemID = getMaxStoredItemID() + 1; // Format assumes ID is an integer
                            lNewItemIDField.setValue(lNewItemID);
                            //default item id = max item id + 1
                            newVal.setField(0, lNewItemIDField);

                            Object[] obj = {Integer.toString(lNewItemID)};
                            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLITEM_INSERT_FAILED), obj));
                        }
                    }
                } else {
                    // A caller-supplied ID gets one attempt, skipped when an item already has it.
                    PrefItem newItem = PrefItem.findItem(this, lNewItemID);
                    if (!(newItem != null && newItem.isLoaded())) {
                        boolSuccess = updateFields(strSQL, newVal);
                    }
                }

                return boolSuccess;
            }
        } else {
            // Call on create item to create the new item
            PrefItem newItem = createItem("");
            // Failure to create or load the plain item ends with false before any mapping row is
            // written.
            if ((newItem == null) || !newItem.isLoaded()) {
                return false;
            }

            PrefRow newVal = new PrefRow();

            lNewItemID = newItem.getID();
            lNewItemIDField.setValue(lNewItemID);
            newVal.add(lNewItemIDField);

            for (int i = 0; i < row.getSize(); i++) {
                newVal.add(row.getField(i));
            }

            String strSQL = m_strSqlStatements[stmt_insertCustomItemID];
            strSQL = PrefUtil.str_subst(strSQL, "$extra_fields", "");
            strSQL = PrefUtil.str_subst(strSQL, "$extra_values", "");

            return updateFields(strSQL, newVal);
        }
    } //end of insertCustomItem()

    /**
     * Get user table's db time stamp.
     *
     * @param lUserID : ID of the user.
     * @return : time stamp, null if fetch failed.
     */
    public Long getUserDBTimeStamp(int lUserID) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[PrefDBSQL.stmt_userIDWhere], "%ld", Integer.toString(lUserID));
        PrefField timeStamp = new PrefField();
        // Symbolic table and field names are used. null when the row or the data source is
        // missing.
        if (getField("user_data", "time_stamp", strWhere, timeStamp)) {
            return new Long(timeStamp.getLongValue());
        }
        return null;
    } //end of getUserDBTimeStamp()

    /**
     * Get item table's db time stamp.
     *
     * @param lItemID : ID of the item.
     * @return : time stamp, null if fetch failed.
     */    
    public Long getItemDBTimeStamp(int lItemID) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[PrefDBSQL.stmt_itemIDWhere], "%ld", Integer.toString(lItemID));
        PrefField field = new PrefField();
        if (getField("item_data", "time_stamp", strWhere, field)) {
            return new Long(field.getLongValue());
        }
        return null;
    }  //end of getItemDBTimeStamp()

    /**
     * Inserts new item in DB.
     * Ensures that the item ID is unique.
     *
     * @param item     : PrefItem that the new item is populated into.
     * @param strTitle : title of the item.
     * @return true for success, false o/w.
     */
    public boolean insertItem(PrefItem item, String strTitle) {
        // Load in names (except item_id, which might be changed)
        PrefRow row = new PrefRow();
        row.reserve(3);

        // The time stamp is refreshed before it is copied into the row, so the stored value and
        // the object agree.
        item.updateTimeStamp();
        //create default item id
        int lNewItemID = getMaxStoredItemID() + 1;

        //default item id = max item id + 1
        row.add(new PrefField(lNewItemID));
        // time stamp
        row.add(new PrefField(item.getTimeStamp()));

        // The title is appended whenever item_data has a title descriptor. stmt_insertItem has a
        // title placeholder only in that case, so the row length must agree with it: 3 fields with
        // a title column, 2 without.
        if (getFieldDescriptor("item_data", "title", new PrefFieldDescriptor())) {
            row.add(new PrefField((strTitle != null) ? strTitle : ""));
        }

        boolean boolSuccess = false;
        // Same retry scheme as insertUser: a failure is retried with a fresh max + 1 only while an
        // item with the tried ID exists.
        for (int iMaxRetry = 100; !boolSuccess && (iMaxRetry != 0); --iMaxRetry) {
            if (updateFields(m_strSqlStatements[stmt_insertItem], row)) {
                boolSuccess = true;
                item.setID(lNewItemID);
                item.setLoaded();
                item.setClean();
            } else {
                PrefItem newItem = PrefItem.findItem(this, lNewItemID);
                if (!(newItem != null && newItem.isLoaded())) {
                    //error case, item not inserted into DB and not found either
                    lNewItemID = -1;
                    return false;
                }

                // Recomputed from the table; -1 from a failed max query makes this 0.
                lNewItemID = getMaxStoredItemID() + 1;

                //default item id = max item id + 1
                row.setField(0, new PrefField(lNewItemID));

                Object[] obj = {Integer.toString(lNewItemID)};
                Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLITEM_INSERT_FAILED), obj));
            }
        }

        return boolSuccess;
    } //end of insertItem()

    /**
     * Updates given item in DB.
     * Does a delta update. Only updates useful dirty fields :
     * - time stamp, num rating, total rating, total square rating.
     * <p/>Note : assumes item ID is clean and valid.
     *
     * @return true on success, false o/w.
     */
    public boolean updateItem(PrefItem rItem) {
        if (!rItem.isAnyFieldDirty()) {
            return true; //nothing to update
        }

        String set = m_strSqlStatements[stmt_updateTimeStamp];
        // Dirty indexes 9, 10 and 11 pair with num ratings, total ratings and total square
        // ratings. The same tests below append the values in the same order.
        if (rItem.isFieldDirty(9)) {
            set = PrefUtil.str_comma_cat(set, m_strSqlStatements[stmt_updateNumRating]);
        }
        if (rItem.isFieldDirty(10)) {
            set = PrefUtil.str_comma_cat(set, m_strSqlStatements[stmt_updateTotalRating]);
        }
        if (rItem.isFieldDirty(11)) {
            set = PrefUtil.str_comma_cat(set, m_strSqlStatements[stmt_updateTotalSquareRating]);
        }

        String sql = m_strSqlStatements[stmt_updateItemID];
        sql = PrefUtil.str_subst(sql, "$set", set);

        // The time stamp is refreshed after the dirty tests; the set clause always begins with it.
        rItem.updateTimeStamp();

        PrefRow row = new PrefRow();
        row.reserve(4);

        row.add(new PrefField(rItem.getTimeStamp()));

        if (rItem.isFieldDirty(9)) {
            row.add(new PrefField(rItem.getNumRatings()));
        }
        if (rItem.isFieldDirty(10)) {
            row.add(new PrefField(rItem.getTotalRatings()));
        }
        if (rItem.isFieldDirty(11)) {
            row.add(new PrefField(rItem.getTotalSquareRatings()));
        }
        // The item ID goes last, for the where placeholder of stmt_updateItemID.
        row.add(new PrefField(rItem.getID()));

        return updateFields(sql, row);
    } //end of updateItem()

    /**
     * Returns an iterator through all ratings (in DB), sorted by user / item.
     *
     * @param boolSortByItem : true for ratings to be sorted by item number,
     *                       false for sorted by user number.
     * @param lRatingSetID   : ID of rating set whose ratings should be obtained.
     * @return Iterator until all ratings are returned.
     **/
    public Iterator getRatings(boolean boolSortByItem, int lRatingSetID) {
        return new PrefAllRatingsIterator(this, boolSortByItem, lRatingSetID);
    } //end of getRatings()

    /**
     * Compatibility method
     *
     * @see PrefDBSQL#getRatings(boolean, int)
     **/
    public Iterator getRatings(boolean boolSortByItem) {
        return getRatings(boolSortByItem, 0);
    } //end of getRatings()

    /**
     * Compatibility method
     *
     * @see PrefDBSQL#getRatings(boolean, int)
     **/
    public Iterator getRatings() {
        return getRatings(false, 0);
    } //end of getRatings()

    /**
     * Load Genre table from DB.
     * <p/>Also populate Genre data structures (genre name map, genre ID map, genre set).
     * First field should be genre ID.
     * Next field should be genre name.
     * Next field should be genre description (if needed).
     * Rest of the fields are ignored.
     *
     * @return true on success, false o/w.
     **/
    public boolean loadGenreTable() {
        //read the genre table using
        //the sql statement corresponding to the ID stmt_loadGenre
        PrefGetFieldsIterator pIter = getFields(m_strSqlStatements[stmt_loadGenre], -1);
        if (pIter != null) {
            // Columns are genre_id, label and image, read as ID, name and description. The maps
            // and the set are not cleared first.
            while (pIter.hasMoreRows()) {
                PrefField lGenreIDFld = new PrefField();
                PrefField strNameFld = new PrefField();
                PrefField strDescFld = new PrefField();
                pIter.getField(0, lGenreIDFld);
                pIter.getField(1, strNameFld);
                pIter.getField(2, strDescFld);

                //obtain the values from there
                String strName = strNameFld.getStringValue();
                String strDescription = strDescFld.getStringValue();
                int lGenreID = lGenreIDFld.getIntValue();

                PrefGenre pGenre = new PrefGenre(lGenreID, strName, strDescription);

                //add the genre to the name map
                m_pGenreNameMap.put(strName, pGenre);
                //add the genre to the ID map, using the genre id as the key
                m_pGenreIDMap.put(lGenreID, pGenre);
                m_pGenreSet.add(lGenreID);
            }
        }
        // true also for an empty genre table.
        return (pIter != null);
    }  //end of loadGenreTable()

    /**
     * Load in genres for a specific item from db and add to item.
     *
     * @return true on success, false for failure.
     **/
    public boolean loadGenresForItem(PrefItem item) {
        String sql = PrefUtil.str_subst(m_strSqlStatements[stmt_loadGenresForItem], "%ld", Integer.toString(item.getID()));

        //get the fields of the item by ID
        PrefGetFieldsIterator pIter = getFields(sql, -1);
        if (pIter != null) {
            PrefField lGenreID = new PrefField();
            //for each row, get the first element, the genre ID, and set it into lGenreID
            while (pIter.hasMoreRows()) {
                // Column 0 is genre_id, and rows come ordered by it. Genres already in the item's
                // set are kept.
                pIter.getField(0, lGenreID);
                item.m_pGenreSet.add(lGenreID.getIntValue());
            }
        }
        return (pIter != null);
    } //end of loadGenresForItem()

    /**
     * Add genre for a specific item to db.
     *
     * @return true on success, false on failure.
     **/
    public boolean addItemGenre(int lItemID, PrefGenre itemGenre) {
        PrefRow row = new PrefRow();
        row.reserve(3);

        // Order must match stmt_addItemGenre: item_id, genre_id, time_stamp. The time stamp is
        // wall-clock milliseconds.
        row.add(new PrefField(lItemID));
        row.add(new PrefField(itemGenre.getGenreID()));
        row.add(new PrefField(System.currentTimeMillis()));

        return updateFields(m_strSqlStatements[stmt_addItemGenre], row);
    } //end of addItemGenre()

    /**
     * Remove a prefItem genre from db.
     *
     * @return true for success, false o/w.
     **/
    public boolean removeItemGenre(int lItemID, PrefGenre itemGenre) {
        // Two %ld markers, item first and then genre, filled in that order.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_removeItemGenre], "%ld", Integer.toString(lItemID));
        where = PrefUtil.str_subst(where, "%ld", Integer.toString(itemGenre.getGenreID()));
        // Deletes go through the symbolic item_genre table, while inserts go to item_genre_update.
        return deleteRow(where, "item_genre");
    } //end of removeItemGenre()

    /**
     * Get number of prefItem genres stored in DB.
     *
     * @return number of genres.
     * null if inquiry fails.
     **/
    public Integer getNumStoredItemGenres(PrefItem item) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_itemIDWhere], "%ld", Integer.toString(item.getID()));
        return getNumRows(strWhere, "item_genre");
    } //end of getNumStoredItemGenres()

    /**
     * Load in user's genres from db.
     *
     * @return true on success, false if failed.
     **/
    public boolean loadGenresForUser(PrefUser user) {
        String sql = PrefUtil.str_subst(m_strSqlStatements[stmt_loadGenresForUser], "%ld", Integer.toString(user.getID()));
        //get the fields of the user by ID
        PrefGetFieldsIterator pIter = getFields(sql, -1);
        if (pIter != null) {
            PrefField lGenreIDFld = new PrefField();
            PrefField lOptionFld = new PrefField();
            //for each row, get the genre ID and the option
            while (pIter.hasMoreRows()) {
                // Columns are genre_id and op, as built into stmt_loadGenresForUser.
                pIter.getField(0, lGenreIDFld);
                pIter.getField(1, lOptionFld);
                user.m_pPrefGenreSelector.add(lGenreIDFld.getIntValue(), lOptionFld.getIntValue());
            }
        }
        return (pIter != null);
    } //end of loadGenresForUser()

    /**
     * Add user genre to db.
     *
     * @return true for success, false for failure.
     **/
    public boolean addUserGenre(int lUserID, PrefGenre userGenre, int lGenreOption) {
        PrefRow row = new PrefRow();
        row.reserve(3);

        // Order must match stmt_addUserGenre: user_id, genre_id, op.
        row.add(new PrefField(lUserID));
        row.add(new PrefField(userGenre.getGenreID()));
        row.add(new PrefField(lGenreOption));

        return updateFields(m_strSqlStatements[stmt_addUserGenre], row);
    } //end of addUserGenre()

    /**
     * Remove user genre from db.
     *
     * @return true for success, false o/w.
     **/
    public boolean removeUserGenre(int lUserID, PrefGenre userGenre, int lOption) {
        // Three %ld markers, filled in order with user, genre and option.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_removeUserGenre], "%ld", Integer.toString(lUserID));
        where = PrefUtil.str_subst(where, "%ld", Integer.toString(userGenre.getGenreID()));
        where = PrefUtil.str_subst(where, "%ld", Integer.toString(lOption));
        return deleteRow(where, "user_selector");
    } //end of removeUserGenre()

    /**
     * Get number of prefUser genres stored in DB.
     *
     * @return number of genres.
     * null if inquiry fails.
     **/
    public Integer getNumStoredUserGenres(PrefUser user) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(user.getID()));
        return getNumRows(strWhere, "user_selector");
    } //end of getNumStoredUserGenres()

    /**
     * Gets number of rows in the specified table with the given criteria.
     *
     * @param strWhere : where clause for the counting.
     * @param strTable : table in DB whose rows need to be counted.
     * @return : number of rows in the specified table, null if it fails.
     */
    public Integer getNumRows(String strWhere, String strTable) {
        // null without a data source. A null where clause is passed on as is, and the ID-count
        // helpers use it to count all rows.
        if (m_pDS != null) {
            return m_pDS.getNumRows(strTable, strWhere);
        }
        return null;
    } //end of getNumRows()

    /**
     * Delete specified rows from specified table.
     *
     * @param where    : where clause of the delete.
     * @param strTable : table from which rows should be deleted.
     * @return true for success, false o/w.
     */
    public boolean deleteRow(String where, String strTable) {
        boolean boolRet = false;

        String sql = SQL_DELETE_WHERE;
        // strTable is symbolic and mapped here; the where clause is inserted as is.
        sql = PrefUtil.str_subst(sql, "$delete", getDBTableName(strTable));
        sql = PrefUtil.str_subst(sql, "$where", where);

        if (m_pDS != null) {
            boolRet = m_pDS.deleteRows(sql);
        }

        return boolRet;
    } //end of deleteRow()

    /**
     * Load user from DB by finding a random user ID.
     *
     * @return the user; it is not loaded if no user was found.
     **/
    public PrefUser getRandomUser() {
        PrefUser pUser = new PrefUser(this);
        // An empty name forces the lookup by ID. The returned user is unloaded when nothing
        // matched.
        getUserByNameOrID("", getRandomUserID(), pUser);
        return pUser;
    } //end of getRandomUser()

    /**
     * Gets random user ID from DB.
     *
     * @return user ID, or the max user ID if no random user was found.
     **/
    public int getRandomUserID() {
        //attempts to identify 'n' for user_ID 'n' in the database
        int retries = 20;
        int lMinUserID = getMinUserID();
        int lMaxUserID = getMaxUserID();
        int lNumUserIDs = getNumUserIDs();
        Integer iTemp;

        Random random = new Random(System.currentTimeMillis());

        if ((lNumUserIDs <= 0) || (lMaxUserID < lMinUserID)) {
            return lMaxUserID;
        }

        // widen the search range on each failed attempt
        int lAttemptRange = (lMaxUserID - lMinUserID) / lNumUserIDs + 10;
        // 20 attempts. Each takes the largest user_id inside the window, so sparse ranges are
        // bridged as the window grows.
        while (retries-- != 0) {
            int lRandomUserID = lMinUserID + random.nextInt(lMaxUserID - lMinUserID + 1);

            String strWhere;
            if ((lRandomUserID - lAttemptRange) >= lMinUserID) {
                strWhere = PrefUtil.str_subst("user_id <= %ld and user_id >= %ld", "%ld", Integer.toString(lRandomUserID));
                strWhere = PrefUtil.str_subst(strWhere, "%ld", Integer.toString(lRandomUserID - lAttemptRange));
            } else {
                strWhere = PrefUtil.str_subst("user_id <= %ld and user_id >= %ld", "%ld", Integer.toString(lRandomUserID + lAttemptRange));
                strWhere = PrefUtil.str_subst(strWhere, "%ld", Integer.toString(lRandomUserID));
            }

            // null means no user ID fell inside the window.
            iTemp = getMaxFieldInt("user_data", "user_id", strWhere);
            if (iTemp != null) {
                return iTemp;
            }

            lAttemptRange *= 2;
        }
        // After 20 misses the maximum user ID is returned.
        return lMaxUserID;
    } //end of getRandomUserID()

    /**
     * Load user from DB.
     * Loads in user based on specified where clause.
     *
     * @return false if no such user was found in database.
     */
    public boolean getUserWhere(String strWhere, PrefUser pUser) {
        boolean retVal = false;
        if (pUser == null) {
            return retVal;
        }

        // The dirty state is saved first. A load into a clean user leaves it clean even though the
        // setters below change fields, while a user that was dirty before stays dirty.
        boolean boolDirty = pUser.isDirty();

        String sql = m_strSqlStatements[stmt_getUserWhere];
        sql = PrefUtil.str_subst(sql, "$where", strWhere);

        PrefGetFieldsIterator pIter = getFields(sql, 1);
        if (pIter != null && pIter.hasMoreRows()) {
            PrefField field = new PrefField();
            retVal = true;
            pUser.setLoadTime(System.currentTimeMillis());
            int iValueIndex = 0;

            // Read values
            pIter.getField(iValueIndex++, field); // First value should be user ID...
            // Column order follows stmt_getUserWhere: user_id, name, num_item, time_stamp, then
            // the user_data custom fields in descriptor-list order.
            pUser.setID(field.getIntValue());
            pIter.getField(iValueIndex++, field); // Name
            String strTitle = field.getStringValue();
            pUser.setName(strTitle);
            pIter.getField(iValueIndex++, field);
            pUser.setNumRatings(field.getIntValue()); // Number items rated
            pIter.getField(iValueIndex++, field); // Time stamp
            pUser.setLastUpdateTime(field.getLongValue());

            ArrayList fieldDesc = getFieldDescriptorList("user_data");
            // A null descriptor list means there are no custom columns.
            for (int i = 0; ((fieldDesc != null) && (i < fieldDesc.size())); i++) {
                field = new PrefField();
                pIter.getField(iValueIndex++, field);
                pUser.setCustomField(((PrefFieldDescriptor) fieldDesc.get(i)).getName(), field);
            }

            pUser.setLoaded();
        }

        // Applies even when no row was found.
        if (!boolDirty) {
            pUser.setClean();
        }

        return retVal;
    } //end of getUserWhere()

    /**
     * Return db table name for a resource.
     *
     * @param strSymName the symbolic name.
     * @return the name of the table that corresponds to the resource in the db.
     */
    public String getDBTableName(String strSymName) {
        // Without a data source the symbolic name is returned unchanged.
        if (m_pDS != null) {
            return m_pDS.getDBTableName(strSymName);
        }
        return strSymName;
    }

    /**
     * Return DB field name.
     *
     * @param strName the symbolic name.
     * @return the name of the field that corresponds to the resource in the db.
     */
    public String getDBFieldName(String strName) {
        if (m_pDS != null) {
            return m_pDS.getDBFieldName(strName);
        }
        return strName;
    }

    /**
     * Get a single field.
     *
     * @param strTable The resource tbale like userinfo, iteminfo etc
     * @param strField The field for for which the data should be retrieved.
     * @param strWhere The condition part of the row subset
     * @param value    The result goes here.
     * @return true on success, false o/w
     */
    public boolean getField(String strTable, String strField, String strWhere, PrefField value) {
        // This and the wrappers below report false, or null, when no data source exists.
        return m_pDS != null && m_pDS.getField(strTable, strField, strWhere, value);
    }

    /**
     * Set a single field.
     *
     * @param strTable The resource tbale like userinfo, iteminfo etc
     * @param strField The field for for which the data should be set.
     * @param strWhere The condition part of the row subset
     * @param value    The new value
     * @return true on success, false o/w
     */
    public boolean setField(String strTable, String strField, String strWhere, PrefField value) {
        return m_pDS != null && m_pDS.setField(strTable, strField, strWhere, value);
    }

    /**
     * Get set of fields from db for a table.
     *
     * @param strTable    db table name.
     * @param strWhere    where condition.
     * @param pastrFields fields to return.
     * @param lCount      number of fields.
     * @param results     location to put results.
     * @param lMax        maximum number of rows to return, -1 for unlimited rows.
     */
    public boolean getFields(String strTable, String strWhere, String[] pastrFields, int lCount, PrefRowSet results, int lMax) {
        return m_pDS != null && m_pDS.getFields(strTable, strWhere, pastrFields, lCount, results, lMax);
    }

    /**
     * Same as above but with no limit
     */
    public boolean getFields(String strTable, String strWhere, String[] pastrFields, int lCount, PrefRowSet results) {
        return getFields(strTable, strWhere, pastrFields, lCount, results, -1);
    }

    /**
     * Gets multiple fields, using the specified sql statement.
     *
     * @param strSQL      sql statement to use when getting fields.
     * @param results     containers for the field values from the result set.
     * @param lMax        maximum number of rows to get, -1 for unlimited rows.
     * @param printErrors whether to print errors.
     * @return true for success, false o/w.
     */
    public boolean getFields(String strSQL, PrefRowSet results, int lMax, boolean printErrors) {
        return m_pDS != null && m_pDS.getFields(strSQL, results, lMax, printErrors);
    }

    /**
     * Same as above but with errors printed.
     *
     * @see PrefDBSQL#getFields(String,PrefRowSet,int,boolean)
     */
    public boolean getFields(String strSQL, PrefRowSet results, int lMax) {
        return getFields(strSQL, results, lMax, true);
    }

    /**
     * Same as above but with unlimited rows as max value.
     *
     * @see PrefDBSQL#getFields(String,PrefRowSet,int,boolean)
     */
    public boolean getFields(String strSQL, PrefRowSet results) {
        return getFields(strSQL, results, -1);
    }

    /**
     * Gets multiple fields, using the specified prepared statement.
     *
     * @param stmt    search statement.
     * @param results container for search results.
     * @param iMax    the maximum number of rows to get.
     * @return true for success, false o/w.
     **/
    public boolean getFields(PreparedStatement stmt, PrefRowSet results, int iMax) {
        return (m_pDS != null) && m_pDS.getFields(stmt, results, iMax);
    } //end of getFields()

    /**
     * Same as above but with printErrors boolean.
     *
     * @param printErrors : whether to print errors
     */
    public boolean getFields(PreparedStatement stmt, PrefRowSet results, int iMax, boolean printErrors) {
        return (m_pDS != null) && m_pDS.getFields(stmt, results, iMax, printErrors);
    } //end of getFields()

    /**
     * Get rows using the specified sql statement.
     *
     * @param strSQL sql statement.
     * @param lMax   maximum number of rows to get. -1 for unlimited.
     * @return multiple rows, null if method fails.
     */
    public PrefGetFieldsIterator getFields(String strSQL, int lMax) {
        if (m_pDS != null) {
            return m_pDS.getFields(strSQL, lMax);
        }
        return null;
    } //end of getFields()

    /**
     * Get name of user for DB.
     *
     * @return : user name, null if method fails.
     */
    public String getUserName() {
        if (m_pDS != null) {
            return m_pDS.getUserName();
        } else {
            return null;
        }
    } //end of getUserName()

    /**
     * Same as above but with unlimited rows as max value.
     *
     * @see PrefDBSQL#getFields(String,int)
     */
    public PrefGetFieldsIterator getFields(String strSQL) {
        return getFields(strSQL, -1);
    } //end of getFields()

    /**
     * Update multiple fields in db.
     *
     * @return true for success, false for failure.
     **/
    public boolean updateFields(String strSQL) {
        return updateFields(strSQL, true);
    } //end of updateFields()

    /**
     * Same as above but with printErrors boolean.
     **/
    public boolean updateFields(String strSQL, boolean printErrors) {
        return m_pDS != null && m_pDS.updateFields(strSQL, printErrors);
    } //end of updateFields()

    /**
     * Update multiple fields in db, using the specified prepared statement.
     *
     * @return true for success, false for failure.
     **/
    public boolean updateFields(PreparedStatement stmt) {
        return updateFields(stmt, true);
    } //end of updateFields()

    /**
     * Same as above but with printErrors boolean.
     **/
    public boolean updateFields(PreparedStatement stmt, boolean printErrors) {
        return (m_pDS != null) && m_pDS.updateFields(stmt, printErrors);
    } //end of updateFields()

    /**
     * Update multiple fields in db.
     *
     * @param strSQL sql statement used to update fields.
     * @param row    row, whose field values must match strSQL.
     * @return true for success, false for failure.
     */
    public boolean updateFields(String strSQL, PrefRow row) {
        return m_pDS != null && m_pDS.updateFields(strSQL, row);
    } //end of updateFields()

    /**
     * Same as above but with a row set.
     **/
    public boolean updateFields(String strSQL, PrefRowSet rowSet) {
        return m_pDS != null && m_pDS.updateFields(strSQL, rowSet);
    } //end of updateFields()

    /**
     * Returns information about a field
     *
     * @param strTableName   : the table name.
     * @param strSymFieldName: the symbolic name of the field in the table.
     * @param desc           : the field descriptor corresponding to the table and symbolic field name.
     * @return : true if there were no errors, false o/w.
     */
    public boolean getFieldDescriptor(String strTableName, String strSymFieldName, PrefFieldDescriptor desc) {
        if (m_pDS != null) {
            return m_pDS.getFieldDescriptor(strTableName, strSymFieldName, desc);
        }
        return false;
    } //end of getFieldDescriptor()

    /**
     * Returns the field descriptor list corresponding to the supplied tag.
     *
     * @param strKey : the key used for the hash map.
     * @return : the field descriptor list array, null if an error happened.
     */
    public ArrayList getFieldDescriptorList(String strKey) {
        if (m_pDS != null) {
            return m_pDS.getFieldDescriptorList(strKey);
        }
        return null;
    } //end of getFieldDescriptorList()

    /**
     * Adds a field descriptor to the descriptor list map.
     *
     * @param strListKey      : the key assigned to the fields.
     * @param strSymTblName   : the symbolic table name
     * @param strSymFieldName : the symbolic field name
     * @return : true if there were no errors, false o/w.
     */
    public boolean setFieldDescriptorList(String strListKey, String strSymTblName, String strSymFieldName) {
        return (m_pDS != null) && m_pDS.setFieldDescriptorList(strListKey, strSymTblName, strSymFieldName);
    } //end of setFieldDescriptorList()

    /**
     * Reinitializes SQL :
     * - reinit connection to DB
     * - reread all config params
     * - reconfigure all sql statements
     *
     * @see PrefDBSQL#sqlinit
     * @see PrefDBSQL#term
     */
    public boolean sqlreinit() {
        // dbreinit runs outside the lock. term and sqlinit run under m_mutex, so code locking
        // m_mutex does not run between teardown and rebuild.
        dbreinit();
        boolean connected;
        synchronized (m_mutex) {
            term();
            sqlinit();
            connected = isConnected();
        }
        return connected;
    } //end of sqlreinit()

    /**
     * Loads in transactions for specified transaction set for given user.
     *
     * @return true on success, false o/w.
     **/
    public boolean loadTransactionsForRater(PrefRater rater, int lSetID) {
        PrefTransactionSetInfo info = getTransactionSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_loadTransactionsForRater);
        if (strFmt != null) {
            String sql = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            PrefGetFieldsIterator pIter = getFields(sql, -1);
            if (pIter != null) {
                PrefField lItemID = new PrefField();
                PrefField lTrxID = new PrefField();
                PrefField lType = new PrefField();
                PrefField dValue = new PrefField();
                PrefField dAdjValue = new PrefField();
                PrefField lTimeStamp = new PrefField();
                while (pIter.hasMoreRows()) {
                    int iValueIndex = 0;
                    // Columns arrive as item, trx, type, value, adj_count, time stamp. onLoad
                    // takes trx, item, type, time stamp, value, adj_count, so these reads and the
                    // call below must change together. rater.m_pTransactionSetList must hold a
                    // PrefTrxSet at index lSetID.
                    pIter.getField(iValueIndex++, lItemID);
                    pIter.getField(iValueIndex++, lTrxID);
                    pIter.getField(iValueIndex++, lType);
                    pIter.getField(iValueIndex++, dValue);
                    pIter.getField(iValueIndex++, dAdjValue);
                    pIter.getField(iValueIndex++, lTimeStamp);
                    ((PrefTrxSet) rater.m_pTransactionSetList.get(lSetID)).onLoad(lTrxID.getIntValue(),
                            lItemID.getIntValue(),
                            lType.getIntValue(),
                            lTimeStamp.getLongValue(),
                            dValue.getDoubleValue(),
                            dAdjValue.getDoubleValue());
                }
            }

            // true also when the rater has no transactions.
            return (pIter != null);
        }

        Object[] obj = {Integer.toString(lSetID)};
        Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLTRANSACTION_INVALID_TX_SET), obj));

        return false;
    } //end of loadTransactionsForRater()

    /**
     * Insert new rows into transaction set DB.
     *
     * @return true on success, false o/w.
     **/
    public boolean addTransaction(PrefRowSet newRows, int lSetID) {
        boolean boolRet = false;
        PrefTransactionSetInfo info = getTransactionSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_addTransaction);
        if (strFmt != null) {
            // Row order: user, item, trx, type, value, adj_count, time stamp.
            boolRet = updateFields(strFmt, newRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLTRANSACTION_INVALID_TX_SET), obj));
        }
        return boolRet;
    } //end of addTransaction()

    /**
     * Remove row from transaction set DB.
     *
     * @return true for success, false o/w.
     **/
    public boolean removeTransaction(PrefRater rater, PrefTransaction trx, int lSetID) {
        PrefTransactionSetInfo info = getTransactionSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_removeTransactionWhere);
        if (strFmt != null) {
            // Two %ld markers, user first and then trx, filled in that order.
            String where = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(rater.getID()));
            where = PrefUtil.str_subst(where, "%ld", Integer.toString(trx.getID()));
            return deleteRow(where, info.getTableName());
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLTRANSACTION_INVALID_TX_SET), obj));
            return false;
        }
    } //end of removeTransaction()

    /**
     * Compatibility method.
     *
     * @see PrefDBSQL#removeTransaction(PrefRater, PrefTransaction, int)
     */
    public boolean removeTransaction(PrefRater rater, PrefTransaction trx) {
        return removeTransaction(rater, trx, 0);
    } //end of removeTransaction()

    /**
     * Update rows in transaction set DB.
     *
     * @return true on success, false o/w.
     **/
    public boolean updateTransaction(PrefRowSet updateRows, int lSetID) {
        boolean boolRet = false;
        PrefTransactionSetInfo info = getTransactionSetMgr().getInfo(lSetID);
        String strSQL = info.getData(stmt_updateTransaction);
        if (strSQL != null) {
            // Row order: value, adj_count and time stamp in the set clause, then user and trx for
            // the where clause.
            boolRet = updateFields(strSQL, updateRows);
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLTRANSACTION_INVALID_TX_SET), obj));
        }
        return boolRet;
    } //end of updateTransaction()

    /**
     * Get number of transactions for specified rater from DB.
     *
     * @return num transactions, null if failed to get from DB.
     **/
    public Integer getNumStoredTransactions(PrefRater rater, int lSetID) {
        // The where clause uses the global user_id name while the table comes from the set.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(rater.getID()));
        return getNumRows(where, getTransactionSetMgr().getInfo(lSetID).getTableName());
    } //end of getNumStoredTransactions()

    /**
     * Gets number of ratings for the given item ID.
     *
     * @param lItemID : the item ID.
     * @return : the number of ratings, null on error.
     */
    public Integer getNumRatingsForItemID(int lItemID, int lRatingSet) {
        // Counts the user_rating table, matched by the global item_id field name.
        String where = PrefUtil.str_subst(m_strSqlStatements[stmt_itemIDWhere], "%ld", Integer.toString(lItemID));
        return getNumRatings(where);
    } //end of getNumRatingsForItemID()

    /**
     * Compatibility method.
     *
     * @see PrefDBSQL#getNumRatingsForItemID(int, int)
     */
    public Integer getNumRatingsForItemID(int lItemID) {
        return getNumRatingsForItemID(lItemID, 0);
    }

    /**
     * Gets the ratings for a given item ID.
     *
     * @param lItemID    : the item ID.
     * @param ratingList : an array list, filled with ratings.
     * @return : true on success, false o/w.
     */
    public boolean getRatingsForItemID(int lItemID, ArrayList ratingList, int lSetID) {
        boolean boolRet = true;

        PrefRowSet itemRatings = new PrefRowSet();
        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_loadRatingsForItem);
        if (strFmt != null) {
            String strSQL = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(lItemID));
            // A failed query returns false and leaves the list untouched.
            if (!getFields(strSQL, itemRatings)) {
                return false; // failed to get the rows
            }

            int lSize = itemRatings.getSize();
            if (lSize != 0) {
                // Sorted on column 0, the user ID, so ratings are added in user order.
                itemRatings.sort(0);
            }

            for (int i = 0; i < lSize; i++) {
                PrefRating pRating = new PrefRating(this);

                pRating.setSetID(lSetID);
                pRating.setItemID(lItemID);
                pRating.setUserID(itemRatings.getRow(i).getField(0).getIntValue());

                // With exactly one attribute the value is that field. Otherwise it is a PrefField
                // wrapping the list of attribute fields in set order, with column j + 1 holding
                // attribute j.
                if (info.getNumAttrFields() != 1) {
                    ArrayList ratingAttrs = new ArrayList();
                    for (int j = 0; j < info.getNumAttrFields(); j++) {
                        ratingAttrs.add(itemRatings.getRow(i).getField(j + 1));
                    }
                    PrefField field = new PrefField(ratingAttrs);
                    pRating.setValue(field);
                } else {
                    pRating.setValue(itemRatings.getRow(i).getField(1));
                }
                pRating.setClean();
                pRating.setLoaded();

                // Appended; the list is not cleared first.
                ratingList.add(pRating);
            }
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
            boolRet = false;
        }

        return boolRet;
    } //end of getRatingsForItemID()

    /**
     * Compatibility method
     */
    public boolean getRatingsForItemID(int lItemID, ArrayList ratingList) {
        return getRatingsForItemID(lItemID, ratingList, 0);
    } //end of getRatingsForItemID()

    /**
     * Returns minimum stored item ID.
     *
     */
    public int getMinStoredItemID() {
        Integer iTemp = getMinFieldInt("item_data", "item_id");
        if (iTemp != null) {
            return iTemp;
        }
        // -1 when the query fails or there is no data source.
        return -1;
    } //end of getMinStoredItemID()

    /**
     * Returns maximum stored item ID.
     *
     */
    public int getMaxStoredItemID() {
        Integer iTemp = getMaxFieldInt("item_data", "item_id");
        if (iTemp != null) {
            return iTemp;
        }
        return -1;
    } //end of getMaxStoredItemID()

    /**
     * Returns minimum stored user ID.
     *
     */
    public int getMinStoredUserID() {
        Integer iTemp = getMinFieldInt("user_data", "user_id");
        if (iTemp != null) {
            return iTemp;
        }
        return -1;
    } //end of getMinStoredUserID()

    /**
     * Returns maximum stored user ID.
     *
     */
    public int getMaxStoredUserID() {
        // -1 on failure, so callers computing max + 1 start at 0.
        Integer iTemp = getMaxFieldInt("user_data", "user_id");
        // This should be the user_id column for the table user_data
        if (iTemp != null) {
            return iTemp;
        }
        return -1;
    } //end of getMaxStoredUserID()

    /**
     * Returns number of stored item IDs.
     *
     */
    public int getNumStoredItemIDs() {
        // A null where clause counts every row; -1 on failure.
        Integer iTemp = getNumRows(null, "item_data");
        if (iTemp != null) {
            return iTemp;
        }
        return -1;
    } //end of getNumStoredItemIDs()

    /**
     * Returns number of stored user IDs.
     *
     */
    public int getNumStoredUserIDs() {
        Integer iTemp = getNumRows(null, "user_data");
        if (iTemp != null) {
            return iTemp;
        }
        return -1;
    } //end of getNumStoredUserIDs()

    /**
     * Get specified item field from DB.
     *
     * @param lItemID  : ID of the item.
     * @param strField : the name of the field.
     * @return true on success, false o/w.
     */
    public boolean getItemDBField(int lItemID, String strField, PrefField value) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_itemIDWhere], "%ld", Integer.toString(lItemID));
        return getField("item_data", strField, strWhere, value);
    } //end of getItemDBField()

    /**
     * Set specified item field in DB.
     *
     * @param lItemID  : ID of the item.
     * @param strField : the name of the field.
     * @return true on success, false o/w.
     */
    public boolean setItemDBField(int lItemID, String strField, PrefField value) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_itemIDWhere], "%ld", Integer.toString(lItemID));
        // Writes go to item_data_update, while getItemDBField reads item_data.
        return setField("item_data_update", strField, strWhere, value);
    } //end of setItemDBField()

    /**
     * Get specified user field from DB.
     *
     * @param lUserID  : ID of the user.
     * @param strField : the name of the field.
     * @return true on success, false o/w.
     */
    public boolean getUserDBField(int lUserID, String strField, PrefField value) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(lUserID));
        return getField("user_data", strField, strWhere, value);
    } //end of getUserDBField()

    /**
     * Set specified user field in DB.
     *
     * @param lUserID  : ID of the user.
     * @param strField : the name of the field.
     * @return true on success, false o/w.
     */
    public boolean setUserDBField(int lUserID, String strField, PrefField value) {
        String strWhere = PrefUtil.str_subst(m_strSqlStatements[stmt_userIDWhere], "%ld", Integer.toString(lUserID));
        // Writes go to user_data_update, while getUserDBField reads user_data.
        return setField("user_data_update", strField, strWhere, value);
    } //end of setUserDBField()

    /**
     * Configure the custom field to cache desc from config.
     *
     * @return true always.
     */
    public boolean configCustomFields() {
        // Update field values for cached custom fields
        String pstrPattern = "DB.CACHE.";
        // Keys look like DB.CACHE.<list key>.<symbolic field>, and each maps to a DB field name.
        // Example: DB.CACHE.user_data.age = AGE registers AGE under the symbolic name age and adds
        // it to the user_data descriptor list.
        Iterator pKeys = getConfigKeys(pstrPattern);

        while ((pKeys != null) && pKeys.hasNext()) {
            String strKey = (String) pKeys.next();
            String strFieldName;
            int iIndex = 0;
            strFieldName = getStringConfigValue(strKey);

            if (strFieldName != null) {
                strKey = strKey.substring(pstrPattern.length(), strKey.length());
                iIndex = strKey.indexOf('.');

                // Keys with no second dot are skipped. Only the first dot splits, so a symbolic
                // name may itself contain dots.
                if (iIndex != -1) {
                    String strFieldSymName = strKey.substring(iIndex + 1, strKey.length());
                    strKey = strKey.substring(0, iIndex);

                    // m_pDS is used directly; sqlinit calls this after the data source connects.
                    m_pDS.addField(strFieldSymName, strFieldName);
                    // The list key also serves as the symbolic table name.
                    setFieldDescriptorList(strKey, strKey, strFieldSymName);
                }
            }
        }

        return true;
    } //end of configCustomFields()

    /**
     * Get all rater IDs in DB.
     *
     * @param raterIDList : list of user / rater IDs.
     * @return boolean : true if success, false otherwise.
     */
    public boolean getAllRaterIDs(IntList raterIDList) {
        // Appends every user_id in user_data, with no row limit.
        return getSpecifiedInts(null, "user_data", "user_id", raterIDList);
    } //end of getAllRaterIDs()

    ///////////////////////////////////////////////////////////////////////

    /**
     * Gets number of ratings for the given where clause.
     *
     * @param where : where clause for counting the DB ratings table.
     * @return : number of ratings, null on error.
     */
    private Integer getNumRatings(String where) {
        return getNumRows(where, "user_rating");
    } //end of getNumRatings()

    /**
     * Try to reconnect to the db.
     *
     * @return true if the reconncet was successful else false.
     */
    public boolean reconnect() {
        Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_DBSQL_RECONNECT));

        // Reconnect to the database data source.
        if (m_pDS == null || !m_pDS.reinit()) {
            Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_DBSQL_RECONNECT_FAILED));
        } else {
            Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_DBSQL_RECONNECT_YES));
        }

        // The result is the connection state after the attempt, not the value reinit returned.
        return isConnected();
    } //end of reconnect()

    /**
     * Gets list of item names and IDs.
     *
     * @return iterator over PrefMiniItem objects.
     */
    public Iterator getAllItemNames() {
        ArrayList itemList = new ArrayList();

        // This is sorted by item ID
        PrefGetFieldsIterator pIter = getFields(m_strSqlStatements[PrefDBSQL.stmt_getAllItemNames], -1);

        // A failed query yields an empty iterator, the same as an empty table.
        if (pIter != null) {
            PrefField field = new PrefField();
            PrefMiniItem pItem;

            while (pIter.hasMoreRows()) {
                int iValueIndex = 0;
                pIter.getField(iValueIndex++, field); // This is the id field
                int lItemID = field.getIntValue();
                pIter.getField(iValueIndex++, field); // This is the item name field
                String strTitle = field.getStringValue();
                pIter.getField(iValueIndex++, field); // This is the year field
                // The year is narrowed to short.
                short sYear = field.getShortValue();
                pItem = new PrefMiniItem(strTitle, sYear, lItemID);
                itemList.add(pItem);
            }
        }

        return itemList.iterator();
    } //end of getAllItemNames()

    /**
     * Gets the maximum number from table and field, where clause.
     *
     * @param strTable : the name of the table
     * @param strField : the name of the field
     * @param strWhere : where clause for searching
     * @return : the field's max value, null on error.
     */
    public Integer getMaxFieldInt(String strTable, String strField, String strWhere) {
        // Do a quick query
        Integer iTemp = null;
        if (m_pDS != null) {
            PrefField max = new PrefField();
            // null on query failure or when there is no data source.
            if (m_pDS.getMaxValue(strTable, strField, max, strWhere)) {
                iTemp = new Integer(max.getIntValue());
            }
        }
        return iTemp;
    } //end of getMaxFieldInt()

    /**
     * Compatibility method.
     *
     * @see PrefDBSQL#getMaxFieldInt(String, String, String)
     */
    public Integer getMaxFieldInt(String strTable, String strField) {
        // An empty where clause means the whole column.
        return getMaxFieldInt(strTable, strField, "");
    } //end of getMaxFieldInt()

    /**
     * Gets the minimum number from table and field, where clause.
     *
     * @param strTable : the name of the table
     * @param strField : the name of the field
     * @param strWhere : where clause for searching
     * @return : the field's min value, null on error.
     */
    public Integer getMinFieldInt(String strTable, String strField, String strWhere) {
        // Do a quick query
        Integer iTemp = null;
        if (m_pDS != null) {
            PrefField min = new PrefField();
            if (m_pDS.getMinValue(strTable, strField, min, strWhere)) {
                iTemp = new Integer(min.getIntValue());
            }
        }
        return iTemp;
    } //end of getMinFieldInt()

    /**
     * Compatibility method
     *
     * @see PrefDBSQL#getMinFieldInt(String, String, String)
     */
    public Integer getMinFieldInt(String strTable, String strField) {
        return getMinFieldInt(strTable, strField, "");
    } //end of getMinFieldInt()

    /**
     * Look up PZN User
     *
     * @param id : pzn id to lookup in db.
     * @return : lm id; 0 if entry not found.
     */
    public int mapPZNToLMUser(String id) {
        // The id is matched as a quoted string against resource_id, with inner quotes doubled. A
        // null id becomes the text null through String.valueOf. 0 is returned when no row matches
        // or the lookup fails.
        PrefField field = new PrefField();
        // Find the customer id; false if fails
        if (getField(getDBTableName("user_data"), getDBFieldName("user_id"), getDBFieldName("resource_id") + " = '" + String.valueOf(id).replace("'", "''") + "'", field)) {
            return field.getIntValue();
        } else {
            return 0;
        }
    } //end of mapPZNToLMUser()

    /**
     * Look up PZN Item
     *
     * @param id         : pzn id to lookup in db.
     * @param collection : pzn id of the collection to lookup in db.
     * @return : lm id; 0 if entry not found.
     */
    public int mapPZNToLMItem(String id, String collection) {
        // Both id and collection are quoted, with inner quotes doubled, and both must match. 0
        // when not found.
        PrefField field = new PrefField();
        // Find the item id; false if fails
        if (getField(getDBTableName("item_data"), getDBFieldName("item_id"), getDBFieldName("resource_id") + " = '" + String.valueOf(id).replace("'", "''") + "' and " + getDBFieldName("resource_collection") + " = '" + String.valueOf(collection).replace("'", "''") + "'", field)) {
            return field.getIntValue();
        } else {
            return 0;
        }
    } //end of mapPZNToLMItem()

    /**
     * Gets list of visits regarding items ID's, database dependent
     *
     * @param lStart : the starting visit ID.
     * @return an arraylist containing PrefItemVisit objects
     */
    public ArrayList getItemIDsToRate(int lStart) {
        ArrayList itemList = new ArrayList();

        // Visits from lStart inclusive, ordered by visit_id, at most getItemsToRateBufferSize()
        // rows.
        String sql = PrefUtil.str_subst(m_strSqlStatements[PrefDBSQL.stmt_getItemIDsToRate], "%ld", Integer.toString(lStart));

        // This is sorted by visit ID
        PrefGetFieldsIterator pIter = getFields(sql, getItemsToRateBufferSize());

        if (pIter != null) {
            PrefField field = new PrefField();
            PrefItemVisit pVisit;

            while (pIter.hasMoreRows()) {
                int iValueIndex = 0;
                // Read values
                pIter.getField(iValueIndex++, field); // This is the id field
                int lItemID = field.getIntValue();
                pIter.getField(iValueIndex++, field); // This is the visit field
                int lVisitID = field.getIntValue();
                pVisit = new PrefItemVisit(lItemID, lVisitID);
                itemList.add(pVisit);
            }

            return itemList;
        } else {
            // A failed query gives an empty list, the same as no visits.
            return itemList; // Just be nice and return an empty list
        }
    } //end of getItemIDsToRate()

    /////////////////////////////////////////////////////////////////////////////
    // Internal methods
    /////////////////////////////////////////////////////////////////////////////

    /**
     * Do actual work of inserting user in DB.
     *
     * @param pstrSQL : insert statement.
     * @param row     : values to insert.
     * @return true on success, false o/w.
     **/
    private boolean insertUser(String pstrSQL, PrefRow row) {
        return updateFields(pstrSQL, row);
    } //end of insertUser()

    /**
     * Gets specified DB table ints.
     *
     * @param strWhere : where clause for search.
     * @param strTable : name of DB table to look in.
     * @param strField : name of DB field with specified table.
     * @param longList : list of ints, all fetched ints are appended to this list.
     * @param iMax     : maximum number of ints to return. Use -1 for unlimited rows.
     * @return boolean : true if success, false otherwise.
     */
    public boolean getSpecifiedInts(String strWhere, String strTable, String strField, IntList longList, int iMax) {
        String sql;
        String select;
        // Do a quick query
        if ((strWhere == null) || strWhere.equals("")) {
            // A null or empty where clause drops the where part entirely, as SQL_SELECT has no
            // $where marker.
            sql = SQL_SELECT;
        } else {
            sql = SQL_SELECT_WHERE;
        }
        select = getDBFieldName(strField);

        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName(strTable));
        if ((strWhere != null) && !strWhere.equals("")) {
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
        }

        // If max value has been specified, then size list to max.
        // Else, just set some reasonable default size.
        if (iMax < 10) {
            // Capacity is at least 10, so an iMax of -1 reserves 10.
            longList.ensureCapacity(10);
        } else {
            longList.ensureCapacity(iMax);
        }

        // Run query and populate longList
        PrefGetFieldsIterator pIter = getFields(sql, iMax);

        if (pIter != null) {
            PrefField lValue = new PrefField();
            while (pIter.hasMoreRows()) {
                pIter.getField(0, lValue);
                // Appended; the list is not cleared first.
                longList.add(lValue.getIntValue());
            }
        }

        return (pIter != null);
    } //end of getSpecifiedInts()

    /**
     * Compatibility method
     *
     * @see PrefDBSQL#getSpecifiedInts(String, String, String, IntList, int)
     */
    private boolean getSpecifiedInts(String strWhere, String strTable, String strField, IntList longList) {
        return getSpecifiedInts(strWhere, strTable, strField, longList, -1);
    } //end of getSpecifiedInts()

    /**
     * Inits SQL.
     * To modify configuration, subclass this method.
     *
     * @return true on success, false o/w.
     */
    public boolean sqlinit() {
        // dbinit runs before any config value below is read.
        dbinit();

        String strDataSourceDriver = getStringConfigValue("db.driver");
        Integer lTemp = getIntConfigValue("db.max_connection");
        int lMaxConnections = 1;
        if (lTemp != null) {
            lMaxConnections = lTemp.intValue();
        }
        String strDataSourceConfig = getStringConfigValue("db.config");
        if (strDataSourceConfig == null) {
            strDataSourceConfig = getConfigFile();
        }

        // A new data source replaces m_pDS on every call. It is created with the filter given to
        // the constructor.
        m_pDS = PrefDataSource.createDataSource(m_strConfigFilter, getLogFile(), lMaxConnections);

        // On init failure the error is logged and false returned. The statement array is not
        // rebuilt.
        if (!m_pDS.init()) {
            Object[] obj = {""};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQL_INIT_FAILED), obj));
            return false;
        } else if (m_pDS.isConnected()) {
            // m_dbType is static. Every instance and the static helpers at the end of the class
            // share the value set here, and the last instance to connect decides it.
            m_dbType = m_pDS.getDBType();

            // Config is loaded before the statements are built, because configCustomFields and
            // configureCustomIDSQL read config keys.
            loadConfig(m_strConfigFilter);
            // configCustomFields must run before configSqlStatements. The item and user select
            // statements append every column in the item_data and user_data descriptor lists, and
            // those lists are filled only by configCustomFields. If the order were swapped, the
            // statements would lack those columns, while getItemByNameOrID and getUserWhere would
            // still read them by position.
            configCustomFields();
            configSqlStatements();
            onDBInit();

            lTemp = getIntConfigValue("db.max_connection");
            if (lTemp != null) {
                lMaxConnections = lTemp.intValue();
            }

            Object[] obj = {strDataSourceConfig, Integer.toString(lMaxConnections), strDataSourceDriver};
            Logger.getLogger("Server").debug("Successful DB connect (" + m_pDS.getConnectionInfoString() + ")");

            return true;
        } else {
            // A data source that inits but does not connect leaves the statements as they were.
            Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_DBSQL_CONNECTION_NO));
            return false;
        }
    } //end of sqlinit()

    /**
     * Terms SQL.
     *
     * @return true : successfully terms SQL.
     * @see PrefDBSQL#sqlinit
     */
    public boolean term() {
        // nothing to release here
        return true;
    } //end of term()

    /**
     * Configures SQL from config file.
     * Called only during initialization of SQL.
     *
     * @return true on configuring successfully.
     */
    public boolean sqlconfigure() {
        String strDataSourceDriver = getStringConfigValue("db.driver");
        String strDataSourceConfig = getConfigFile();
        String sTemp = getStringConfigValue("db.config");
        if (sTemp != null) {
            strDataSourceConfig = sTemp;
        }

        try {
            // Loading the driver class lets older JDBC drivers register themselves with
            // DriverManager.
            Class.forName(strDataSourceDriver); // This throws and exception if it fails
        } catch (java.lang.Exception e) {
        }

        // The constructor reaches sqlinit through here, so constructing an instance opens the
        // connection and builds the statements.
        return sqlinit();
    } //end of sqlconfigure()

    /**
     * Configures all SQL statements for this DB from the table and field names
     * of the data source.
     *
     * @see PrefDBSQL#sqlinit
     */
    private boolean configSqlStatements() {
        // The array has stmt_maxIndex + 1 slots. A new statement ID must stay below stmt_maxIndex,
        // or stmt_maxIndex must be raised with it. Slots this method does not fill stay null; the
        // custom ID slots are filled only when their config keys exist.
        m_strSqlStatements = new String[stmt_maxIndex + 1];
        String sql = SQL_SELECT;
        // The column order genre_id, label, image is what loadGenreTable reads as ID, name and
        // description.
        String select = getDBFieldName("genre_id") + ", " + getDBFieldName("label") + ", " + getDBFieldName("image");
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("genre_data"));
        m_strSqlStatements[stmt_loadGenre] = sql;

        sql = SQL_SELECT_WHERE;
        select = getDBFieldName("genre_id");
        // The two %s markers are filled now, in order, and %ld is left for the item ID. The result
        // reads " item_id = %ld order by genre_id " with mapped names.
        String strWhere = " %s = %ld order by %s ";
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("item_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("genre_id"));
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("item_genre"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_loadGenresForItem] = sql;

        sql = SQL_INSERT;
        String fields = getDBFieldName("item_id") + ", " + getDBFieldName("genre_id") + ", " + getDBFieldName("time_stamp");
        String values = getDataSource().getPlaceHolder(1, "item_id") + ", " + getDataSource().getPlaceHolder(2, "genre_id") + ", " + getDataSource().getPlaceHolder(3, "time_stamp");
        // Inserts target item_genre_update, while reads use item_genre.
        sql = PrefUtil.str_subst(sql, "$insert", getDBTableName("item_genre_update"));
        sql = PrefUtil.str_subst(sql, "$fields", fields);
        sql = PrefUtil.str_subst(sql, "$values", values);
        m_strSqlStatements[stmt_addItemGenre] = sql;

        strWhere = " %s = %ld and %s = %ld ";
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("item_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("genre_id"));
        // Only a where fragment; deleteRow wraps it in the delete statement.
        m_strSqlStatements[stmt_removeItemGenre] = strWhere;

        sql = SQL_SELECT_WHERE;
        select = getDBFieldName("genre_id") + ", " + getDBFieldName("op");
        strWhere = " %s = %ld order by %s ";
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("user_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("genre_id"));
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("user_selector"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_loadGenresForUser] = sql;

        sql = SQL_INSERT;
        fields = getDBFieldName("user_id") + ", " + getDBFieldName("genre_id") + ", " + getDBFieldName("op");
        values = getDataSource().getPlaceHolder(1, "user_id") + ", " + getDataSource().getPlaceHolder(2, "genre_id") + ", " + getDataSource().getPlaceHolder(3, "op");
        sql = PrefUtil.str_subst(sql, "$insert", getDBTableName("user_selector_update"));
        sql = PrefUtil.str_subst(sql, "$fields", fields);
        sql = PrefUtil.str_subst(sql, "$values", values);
        m_strSqlStatements[stmt_addUserGenre] = sql;

        strWhere = " %s = %ld and %s = %ld and %s=%ld ";
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("user_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("genre_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("op"));
        m_strSqlStatements[stmt_removeUserGenre] = strWhere;

        sql = SQL_SELECT_WHERE;
        // The base item columns come first, in the order getItemByNameOrID reads them.
        select = getDBFieldName("item_id") + ", " + getDBFieldName("year") + ", " + getDBFieldName("num_rtg") + ", " +
                getDBFieldName("total_rtg") + ", " +
                getDBFieldName("total_square_rtg") + ", " +
                getDBFieldName("time_stamp");
        ArrayList itemFieldDesc = getFieldDescriptorList("item_data");

        if (itemFieldDesc != null) {
            for (int i = 0; i < itemFieldDesc.size(); i++) {
                // Custom columns are appended in descriptor-list order.
                select += ", " + ((PrefFieldDescriptor) itemFieldDesc.get(i)).getName();
            }
        }

        strWhere = " " + getDBFieldName("item_id") + " = %ld ";
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("item_data"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_getItemByID] = sql;

        sql = SQL_SELECT_WHERE;
        // %s sits inside quotes, so callers double any single quotes in the title.
        strWhere = " " + getDBFieldName("title") + " = '%s' ";
        // The select list from stmt_getItemByID is reused, so lookup by name and lookup by ID
        // return the same columns in the same order.
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("item_data"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_getItemByName] = sql;

        // Set fragments, joined by str_comma_cat in updateItem.
        m_strSqlStatements[stmt_updateNumRating] = getDBFieldName("num_rtg") + " = " + getDataSource().getPlaceHolder(1, "num_rtg");
        m_strSqlStatements[stmt_updateTotalRating] = getDBFieldName("total_rtg") + " = " + getDataSource().getPlaceHolder(1, "total_rtg");
        m_strSqlStatements[stmt_updateTotalSquareRating] = getDBFieldName("total_square_rtg") + " = " + getDataSource().getPlaceHolder(1, "total_square_rtg");

        sql = SQL_INSERT;

        fields = getDBFieldName("item_id") + ", " + getDBFieldName("time_stamp");
        values = " " + getDataSource().getPlaceHolder(1, "item_id") + ", " + getDataSource().getPlaceHolder(2, "time_stamp") + " ";

        PrefFieldDescriptor desc = new PrefFieldDescriptor();
        // The title column and its third placeholder exist only when item_data has a title
        // descriptor.
        if (getFieldDescriptor("item_data", "title", desc)) {
            fields = fields + ", " + desc.getName();
            values = values + ", " + getDataSource().getPlaceHolder(3, desc.getName()) + " ";
        }

        sql = PrefUtil.str_subst(sql, "$insert", getDBTableName("item_data_update"));
        sql = PrefUtil.str_subst(sql, "$fields", fields);
        sql = PrefUtil.str_subst(sql, "$values", values);
        m_strSqlStatements[stmt_insertItem] = sql;

        sql = SQL_UPDATE_WHERE;
        // $set stays in the template for updateItem, and only the item ID is bound in the where
        // clause.
        strWhere = " " + getDBFieldName("item_id") + " = " + getDataSource().getPlaceHolder(1, "item_id") + " ";
        sql = PrefUtil.str_subst(sql, "$update", getDBTableName("item_data_update"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_updateItemID] = sql;

        sql = SQL_SELECT;
        select = getDBFieldName("item_id") + ", " + getDBFieldName("title") + ", " + getDBFieldName("year");
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("item_data"));
        // The order by clause is appended after the template, so item names come back in item ID
        // order.
        sql = sql + " order by " + getDBFieldName("item_id") + " ";
        m_strSqlStatements[stmt_getAllItemNames] = sql;

        sql = SQL_SELECT_WHERE;
        select = getDBFieldName("item_id") + ", " + getDBFieldName("visit_id");
        // Both %s markers become visit_id, leaving " visit_id >= %ld order by visit_id ".
        strWhere = " %s >=  %ld order by %s ";
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("visit_id"));
        strWhere = PrefUtil.str_subst(strWhere, "%s", getDBFieldName("visit_id"));
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("visit_list"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_getItemIDsToRate] = sql;

        // Now configure the mentor, rating and transaction sets
        PrefMentorSetInfo info;
        int i;
        PrefMentorSetManager mentorMgr = getMentorSetMgr();
        for (i = 0; i < mentorMgr.getNumSets(); i++) {
            info = mentorMgr.getInfo(i);
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(info.getFieldName("mentor_user_id")) + ", " +
                    getDBFieldName(info.getFieldName("value")) + ", " +
                    getDBFieldName(info.getFieldName("time_stamp"));
            strWhere = " " + getDBFieldName(info.getFieldName("user_id")) + " = %ld ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(info.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            // Each set keeps its own statement in its info, and the callers read it from there.
            // The shared array slot ends up holding the last set's text.
            info.setData(stmt_loadMentorsForRater, sql);
            m_strSqlStatements[stmt_loadMentorsForRater] = sql;

            sql = SQL_INSERT;
            fields = getDBFieldName(info.getFieldName("user_id")) + ", " +
                    getDBFieldName(info.getFieldName("mentor_user_id")) + ", " +
                    getDBFieldName(info.getFieldName("value")) + ", " +
                    getDBFieldName(info.getFieldName("time_stamp"));
            values = getDataSource().getPlaceHolder(1, "user_id") + ", " +
                    getDataSource().getPlaceHolder(2, "mentor_user_id") + ", " +
                    getDataSource().getPlaceHolder(3, "value") + ", " +
                    getDataSource().getPlaceHolder(4, "time_stamp");
            sql = PrefUtil.str_subst(sql, "$insert", getDBTableName(info.getTableName()));
            sql = PrefUtil.str_subst(sql, "$fields", fields);
            sql = PrefUtil.str_subst(sql, "$values", values);

            info.setData(stmt_addMentor, sql);
            m_strSqlStatements[stmt_addMentor] = sql;

            sql = SQL_UPDATE_WHERE;
            fields = getDBFieldName(info.getFieldName("value")) + " =  " + getDataSource().getPlaceHolder(1, "value") + " , " +
                    getDBFieldName(info.getFieldName("time_stamp")) + " = " + getDataSource().getPlaceHolder(2, "time_stamp") + " ";

            strWhere = " " + getDBFieldName(info.getFieldName("user_id")) + " = " + getDataSource().getPlaceHolder(3, "user_id") + " and " +
                    getDBFieldName(info.getFieldName("mentor_user_id")) + " = " + getDataSource().getPlaceHolder(4, "mentor_user_id") + " ";

            sql = PrefUtil.str_subst(sql, "$update", getDBTableName(info.getTableName()));
            sql = PrefUtil.str_subst(sql, "$set", fields);
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            info.setData(stmt_updateMentor, sql);
            m_strSqlStatements[stmt_updateMentor] = sql;

            strWhere = getDBFieldName(info.getFieldName("user_id")) + " = %ld ";
            // Only a where fragment on the set's user field; removeMentor fills the %ld.
            m_strSqlStatements[stmt_removeMentorWhere] = strWhere;
            info.setData(stmt_removeMentorWhere, strWhere);
        }

        // Configure the ratings structures
        PrefRatingSetInfo ratingInfo;
        PrefRatingSetManager ratingMgr = getRatingSetMgr();
        for (i = 0; i < ratingMgr.getNumSets(); i++) {
            ratingInfo = ratingMgr.getInfo(i);

            // Load ratings for a rater statement ( e.g. all ratings for user Y )
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("item_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                // Item ID first, then the attributes in set order, as loadRatingsForRater reads
                // them.
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }
            strWhere = " " + getDBFieldName(ratingInfo.getFieldName("user_id")) + " = %ld ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadRatingsForRater, sql);
            m_strSqlStatements[stmt_loadRatingsForRater] = sql;

            // Load ratings for an item statement (e.g. all ratings for item X)
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }

            strWhere = " " + getDBFieldName(ratingInfo.getFieldName("item_id")) + " = %ld ";
            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadRatingsForItem, sql);
            m_strSqlStatements[stmt_loadRatingsForItem] = sql;

            // Load raters for an item statement ( e.g. all raters for item X )
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id"));

            strWhere = " " + getDBFieldName(ratingInfo.getFieldName("item_id")) + " = %ld ";
            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_getRatersForItem, sql);
            m_strSqlStatements[stmt_getRatersForItem] = sql;

            // Add rating
            sql = SQL_INSERT;
            values = getDataSource().getPlaceHolder(1, "user_id") + ", " +
                    getDataSource().getPlaceHolder(2, "item_id") + " ";
            fields = getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " +
                    getDBFieldName(ratingInfo.getFieldName("item_id"));

            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                fields += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
                // Placeholder numbers follow column order. Example with two attributes: user_id 1,
                // item_id 2, attributes 3 and 4, and time_stamp 3 + 2 = 5.
                values += ", " + getDataSource().getPlaceHolder(3 + j, ratingInfo.getAttrFieldName(j));
            }

            fields += ", " + getDBFieldName(ratingInfo.getFieldName("time_stamp"));
            values += ", " + getDataSource().getPlaceHolder(3 + ratingInfo.getNumAttrFields(), "time_stamp");

            sql = PrefUtil.str_subst(sql, "$insert", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$fields", fields);
            sql = PrefUtil.str_subst(sql, "$values", values);
            ratingInfo.setData(stmt_addRating, sql);
            m_strSqlStatements[stmt_addRating] = sql;

            // Update rating
            sql = SQL_UPDATE_WHERE;
            // The set clause starts with time_stamp, followed by the attributes in set order.
            fields = getDBFieldName(ratingInfo.getFieldName("time_stamp")) + " = " +
                    getDataSource().getPlaceHolder(1, "time_stamp") + " ";

            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                fields += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j)) + " = " +
                        getDataSource().getPlaceHolder(j + 2, ratingInfo.getAttrFieldName(j)) + " ";
            }

            strWhere = " " + getDBFieldName(ratingInfo.getFieldName("user_id")) + " = " +
                    getDataSource().getPlaceHolder(ratingInfo.getNumAttrFields() + 2, "user_id") + " and " +
                    getDBFieldName(ratingInfo.getFieldName("item_id")) + " = " +
                    getDataSource().getPlaceHolder(ratingInfo.getNumAttrFields() + 3, "item_id");

            sql = PrefUtil.str_subst(sql, "$update", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$set", fields);
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_updateRating, sql);
            m_strSqlStatements[stmt_updateRating] = sql;

            // Two %ld markers, user first and then item.
            strWhere = getDBFieldName(ratingInfo.getFieldName("user_id")) + " = %ld and " +
                    getDBFieldName(ratingInfo.getFieldName("item_id")) + " = %ld";
            m_strSqlStatements[stmt_removeRatingWhere] = strWhere;
            ratingInfo.setData(stmt_removeRatingWhere, strWhere);

            // Load all ratings in a user range, ordered by user
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " + getDBFieldName(ratingInfo.getFieldName("item_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }

            // The range is half open: with bounds 100 and 200 it returns users 100 to 199, ordered
            // by user and then item. The first %ld is the lower bound and the second the upper.
            strWhere = "  " + getDBFieldName(ratingInfo.getFieldName("user_id")) + " >= %ld and " +
                    getDBFieldName(ratingInfo.getFieldName("user_id")) + " < %ld order by " +
                    getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " +
                    getDBFieldName(ratingInfo.getFieldName("item_id")) + " ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadAllRatingsOrderByUser, sql);
            m_strSqlStatements[stmt_loadAllRatingsOrderByUser] = sql;

            // Load all ratings of one user
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " + getDBFieldName(ratingInfo.getFieldName("item_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }

            // All ratings of one user, without ordering.
            strWhere = "   " + getDBFieldName(ratingInfo.getFieldName("user_id")) + " = %ld  ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadAllRatingsByUser, sql);
            m_strSqlStatements[stmt_loadAllRatingsByUser] = sql;

            // Load all ratings in an item range, ordered by item
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " + getDBFieldName(ratingInfo.getFieldName("item_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }

            // Same half-open form over items: bounds 100 and 200 cover items 100 to 199, ordered
            // by item and then user.
            strWhere = "  " + getDBFieldName(ratingInfo.getFieldName("item_id")) + " >= %ld and " +
                    getDBFieldName(ratingInfo.getFieldName("item_id")) + " < %ld order by " +
                    getDBFieldName(ratingInfo.getFieldName("item_id")) + ", " +
                    getDBFieldName(ratingInfo.getFieldName("user_id")) + " ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadAllRatingsOrderByItem, sql);
            m_strSqlStatements[stmt_loadAllRatingsOrderByItem] = sql;

            // Load all ratings of one item
            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(ratingInfo.getFieldName("user_id")) + ", " + getDBFieldName(ratingInfo.getFieldName("item_id"));
            for (int j = 0; j < ratingInfo.getNumAttrFields(); j++) {
                select += ", " + getDBFieldName(ratingInfo.getAttrFieldName(j));
            }

            strWhere = "    " + getDBFieldName(ratingInfo.getFieldName("item_id")) + " = %ld  ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(ratingInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            ratingInfo.setData(stmt_loadAllRatingsByItem, sql);
            m_strSqlStatements[stmt_loadAllRatingsByItem] = sql;
        }

        //Transaction configuration per set
        PrefTransactionSetInfo trxInfo;
        PrefTransactionSetManager trxMgr = getTransactionSetMgr();
        for (i = 0; i < trxMgr.getNumSets(); i++) {
            trxInfo = trxMgr.getInfo(i);

            sql = SQL_SELECT_WHERE;
            select = getDBFieldName(trxInfo.getFieldName("item_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("trx_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("type_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("value")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("adj_count")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("time_stamp"));

            strWhere = " " + getDBFieldName(trxInfo.getFieldName("user_id")) + " = %ld ";

            sql = PrefUtil.str_subst(sql, "$select", select);
            sql = PrefUtil.str_subst(sql, "$table", getDBTableName(trxInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            trxInfo.setData(stmt_loadTransactionsForRater, sql);
            m_strSqlStatements[stmt_loadTransactionsForRater] = sql;

            sql = SQL_INSERT;

            fields = getDBFieldName(trxInfo.getFieldName("user_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("item_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("trx_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("type_id")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("value")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("adj_count")) + ", " +
                    getDBFieldName(trxInfo.getFieldName("time_stamp"));

            values = getDataSource().getPlaceHolder(1, "user_id") + ", " +
                    getDataSource().getPlaceHolder(2, "item_id") + ", " +
                    getDataSource().getPlaceHolder(3, "trx_id") + ", " +
                    getDataSource().getPlaceHolder(4, "type_id") + ", " +
                    getDataSource().getPlaceHolder(5, "value") + ", " +
                    getDataSource().getPlaceHolder(6, "adj_count") + ", " +
                    getDataSource().getPlaceHolder(7, "time_stamp") + " ";

            sql = PrefUtil.str_subst(sql, "$insert", getDBTableName(trxInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$fields", fields);
            sql = PrefUtil.str_subst(sql, "$values", values);
            trxInfo.setData(stmt_addTransaction, sql);
            m_strSqlStatements[stmt_addTransaction] = sql;

            sql = SQL_UPDATE_WHERE;
            fields = getDBFieldName(trxInfo.getFieldName("value")) + " = " +
                    getDataSource().getPlaceHolder(1, "value") + " , " +
                    getDBFieldName(trxInfo.getFieldName("adj_count")) + " =  " +
                    getDataSource().getPlaceHolder(2, "adj_count") + " , " +
                    getDBFieldName(trxInfo.getFieldName("time_stamp")) + " = " +
                    getDataSource().getPlaceHolder(3, "time_stamp") + " ";

            strWhere = " " + getDBFieldName(trxInfo.getFieldName("user_id")) + " = " +
                    getDataSource().getPlaceHolder(4, "user_id") + " and " +
                    getDBFieldName(trxInfo.getFieldName("trx_id")) + " = " +
                    getDataSource().getPlaceHolder(5, "trx_id") + " ";

            sql = PrefUtil.str_subst(sql, "$update", getDBTableName(trxInfo.getTableName()));
            sql = PrefUtil.str_subst(sql, "$set", fields);
            sql = PrefUtil.str_subst(sql, "$where", strWhere);
            trxInfo.setData(stmt_updateTransaction, sql);
            m_strSqlStatements[stmt_updateTransaction] = sql;

            strWhere = getDBFieldName(trxInfo.getFieldName("user_id")) + " = %ld and " +
                    getDBFieldName(trxInfo.getFieldName("trx_id")) + " = %ld";

            m_strSqlStatements[stmt_removeTransactionWhere] = strWhere;
            trxInfo.setData(stmt_removeTransactionWhere, strWhere);
        }

        // Selects the user with the largest ID inside an inclusive window. The first %ld is the
        // upper bound and the second the lower.
        strWhere = getDBFieldName("user_id") + " = (select max( " + getDBFieldName("user_id") + " ) from " + getDBTableName("user_data") +
                " where " + getDBFieldName("user_id") + " <= %ld and " + getDBFieldName("user_id") + " >= %ld ) ";
        m_strSqlStatements[stmt_randomUserWhere] = strWhere;

        sql = SQL_SELECT_WHERE;
        select = getDBFieldName("user_id") + ", " +
                getDBFieldName("name") + ", " +
                getDBFieldName("num_item") + ", " +
                getDBFieldName("time_stamp");

        ArrayList userFieldDesc = getFieldDescriptorList("user_data");

        if (userFieldDesc != null) {
            for (int j = 0; j < userFieldDesc.size(); j++) {
                select += ", " + ((PrefFieldDescriptor) userFieldDesc.get(j)).getName();
            }
        }

        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName("user_data"));
        // $where is left in the text for getUserWhere to fill.
        m_strSqlStatements[stmt_getUserWhere] = sql;

        sql = SQL_INSERT;
        fields = getDBFieldName("user_id") + ", " +
                getDBFieldName("name") + ", " +
                getDBFieldName("num_item") + ", " +
                getDBFieldName("time_stamp");

        values = getDataSource().getPlaceHolder(1, "user_id") + ", " +
                getDataSource().getPlaceHolder(2, "name") + ", " +
                getDataSource().getPlaceHolder(3, "num_item") + ", " +
                getDataSource().getPlaceHolder(4, "time_stamp");

        sql = PrefUtil.str_subst(sql, "$insert", getDBTableName("user_data_update"));
        sql = PrefUtil.str_subst(sql, "$fields", fields);
        sql = PrefUtil.str_subst(sql, "$values", values);
        m_strSqlStatements[stmt_insertUser] = sql;

        // Set fragments, joined by str_comma_cat in updateUser; each starts with the time stamp.
        m_strSqlStatements[stmt_updateTimeStamp] = getDBFieldName("time_stamp") + " =  " + getDataSource().getPlaceHolder(1, "time_stamp");
        m_strSqlStatements[stmt_updateName] = getDBFieldName("name") + " =  " + getDataSource().getPlaceHolder(1, "name");
        m_strSqlStatements[stmt_updateItemsRated] = getDBFieldName("num_item") + " =  " + getDataSource().getPlaceHolder(1, "num_item");

        sql = SQL_UPDATE_WHERE;
        strWhere = " " + getDBFieldName("user_id") + " = " + getDataSource().getPlaceHolder(1, "user_id") + " ";
        sql = PrefUtil.str_subst(sql, "$update", getDBTableName("user_data_update"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[stmt_updateUserID] = sql;

        sql = SQL_UPDATE_WHERE;
        strWhere = " " + getDBFieldName("user_id") + " = %ld ";
        sql = PrefUtil.str_subst(sql, "$update", getDBTableName("user_data_update"));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        // Both %ld and $set stay in the text; updateSiftPriority fills the user ID and the
        // assignment.
        m_strSqlStatements[stmt_updateSiftPriority] = sql;

        strWhere = getDBFieldName("user_id") + " = %ld and " + getDBFieldName("item_id") + " = %ld";
        // This replaces the per-set value written in the rating loop with one built from the
        // global user_id and item_id names. removeRating reads the per-set copy from the set info.
        m_strSqlStatements[stmt_removeRatingWhere] = strWhere;

        strWhere = " " + getDBFieldName("item_id") + " = %ld ";
        m_strSqlStatements[stmt_itemIDWhere] = strWhere;

        strWhere = " " + getDBFieldName("user_id") + " = %ld ";
        m_strSqlStatements[stmt_userIDWhere] = strWhere;

        // The name sits inside quotes, so callers double any single quotes in it.
        strWhere = " " + getDBFieldName("name") + " = '%s' ";
        m_strSqlStatements[stmt_userNameWhere] = strWhere;

        // Custom ID mapping statements, built only when the matching config keys are set.
        configureCustomIDSQL("db.applic.custom.user.map.", stmt_getCustomUserID, stmt_getUserIDFromCustomID, stmt_insertCustomUserID, getDBFieldName("user_id"));
        configureCustomIDSQL("db.applic.custom.item.map.", stmt_getCustomItemID, stmt_getItemIDFromCustomID, stmt_insertCustomItemID, getDBFieldName("item_id"));

        return true;
    } //end of configSqlStatements()


    // Builds the custom ID mapping statements from the table and field names in the config
    private boolean configureCustomIDSQL(String strKey, int lID1, int lID2, int lID3, String strIDField) {
        // Reads <prefix>table and <prefix>field. field is a comma-separated list of field names
        // that is not trimmed, so a space after a comma becomes part of the next name.
        String strTable = getStringConfigValue(strKey + "table");
        String strValue = getStringConfigValue(strKey + "field");
        // If either key is missing or empty, all three statement slots stay null and the method
        // still reports success.
        if ((strTable == null) || strTable.equals("") || (strValue == null) || strValue.equals("")) {
            return true;
        }

        String strField;
        String select = null;
        String sql = SQL_SELECT_WHERE;
        String strWhere = " " + strIDField + " = %ld ";
        int iIndex;
        int lFields = 0;

        // Compose the select string
        while (!strValue.equals("")) {
            // Example: field "cust_no,region" with ID column USER_ID gives " select cust_no,
            // region from T where USER_ID = %ld ", with names mapped through getDBFieldName.
            iIndex = strValue.indexOf(',');
            if (iIndex != -1) {
                strField = strValue.substring(0, iIndex);
                strValue = strValue.substring((iIndex + 1), strValue.length());
            } else {
                strField = strValue;
                strValue = "";
            }

            if (lFields++ != 0) {
                select = select + ", " + getDBFieldName(strField);
            } else {
                select = getDBFieldName(strField);
            }
        }

        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName(strTable));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[lID1] = sql;

        // Config the string for pulling the internal id for a custom id
        sql = SQL_SELECT_WHERE;
        select = strIDField;
        lFields = 0;
        // The list is read from config again, because the loop above consumed strValue.
        strValue = getStringConfigValue(strKey + "field");

        while ((strValue != null) && !strValue.equals("")) {
            iIndex = strValue.indexOf(',');
            if (iIndex != -1) {
                strField = strValue.substring(0, iIndex);
                strValue = strValue.substring((iIndex + 1), strValue.length());
            } else {
                strField = strValue;
                strValue = "";
            }

            if (lFields != 0) {
                // Produces " cust_no = $field_0 and region = $field_1 ". This matches the order in
                // which loadUserIDFromCustomID and loadItemIDFromCustomID fill the markers.
                strWhere = strWhere + " and " + getDBFieldName(strField) + " = $field_" + lFields + " ";
            } else {
                strWhere = " " + getDBFieldName(strField) + " = $field_" + lFields + " ";
            }
            ++lFields;
        }

        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", getDBTableName(strTable));
        sql = PrefUtil.str_subst(sql, "$where", strWhere);
        m_strSqlStatements[lID2] = sql;

        // Config the string for inserting a new custom id
        sql = SQL_INSERT;

        String fields = strIDField;
        int iPos = 1;
        // The ID always takes placeholder 1, and the custom fields follow from 2.
        String values = getDataSource().getPlaceHolder(iPos++, strIDField);

        strValue = getStringConfigValue(strKey + "field");
        while ((strValue != null) && !strValue.equals("")) {
            iIndex = strValue.indexOf(',');
            if (iIndex != -1) {
                strField = strValue.substring(0, iIndex);
                strValue = strValue.substring((iIndex + 1), strValue.length());
            } else {
                strField = strValue;
                strValue = "";
            }

            // A configured field equal to the ID column, ignoring case, is not listed twice. The
            // comparison is between the raw configured name and strIDField, which is already a DB
            // name.
            if (!strIDField.equalsIgnoreCase(strField)) {
                fields = fields + ", " + getDBFieldName(strField);
                values = values + ", " + getDataSource().getPlaceHolder(iPos++, strField);
            }

        }

        // $extra_fields and $extra_values remain for insertCustomUser and insertCustomItem, which
        // fill them with a generated name or title column, or with nothing. Example: insert into T
        // ( USER_ID, cust_no, region $extra_fields ) values ( p1, p2, p3 $extra_values ).
        fields = fields + " $extra_fields";
        values = values + " $extra_values";
        sql = PrefUtil.str_subst(sql, "$insert", getDBTableName(strTable));
        sql = PrefUtil.str_subst(sql, "$fields", fields);
        sql = PrefUtil.str_subst(sql, "$values", values);
        m_strSqlStatements[lID3] = sql;
        return true;
    } //end of configureCustomIDSQL()


    /**
     * Gets list of raters ID for given item ID.
     *
     * @param lItemID    : the item ID.
     * @param ratersList : an int list, filled with rater IDs.
     * @return : true on success, false o/w.
     */
    public boolean getRatersForItemID(int lItemID, IntList ratersList, int lMax, int lSetID) {
        boolean boolRet = true;

        PrefRatingSetInfo info = getRatingSetMgr().getInfo(lSetID);
        String strFmt = info.getData(stmt_getRatersForItem);
        if (strFmt != null) {
            String strSQL = PrefUtil.str_subst(strFmt, "%ld", Integer.toString(lItemID));

            PrefRowSet itemRaters = new PrefRowSet();

            boolRet = getFields(strSQL, itemRaters);
            if (!boolRet) {
                return false; // failed to get the rows
            }

            int lSize = itemRaters.getSize();
            if (lSize != 0) {
                // Sorted on column 0, so rater IDs are added in ascending order.
                itemRaters.sort(0);
            }

            ratersList.ensureCapacity(itemRaters.getSize());

            // get raters
            for (int i = 0; i < itemRaters.getSize(); i++) {
                // Appended; the list is not cleared first.
                ratersList.add(itemRaters.getRow(i).getField(0).getIntValue());
            }
        } else {
            Object[] obj = {Integer.toString(lSetID)};
            Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_DBSQLRATING_INVALID_RATING_SET), obj));
            boolRet = false;
        }

        return boolRet;
    } //end of getRatersForItemID()

    /**
     * Compatibility method
     */
    public boolean getRatersForItemID(int lItemID, IntList ratersList, int lMax) {
        return getRatersForItemID(lItemID, ratersList, lMax, 0);
    }  //end of getRatersForItemID()


    /**
     * Returns the SQL expression for the current time for the current DB type,
     * or null if the DB type is unknown.
     */
    public static String getTimeStampString() {
        String timeStr = null;
        // m_dbType is 0 until a connection sets it, so before that the type-0 expression is
        // returned. Unknown types give null. The expressions repeat the SQL_*_CURRENT_TIME texts,
        // some wrapped in a conversion to characters.
        switch (m_dbType) {
            case 0:
            case 3:
            case 5:
            case 6:
                timeStr = " current timestamp ";
                break;
            case 1:
                timeStr = "TO_CHAR(  dbms_utility.get_time  )";
                break;
            case 2:
                timeStr = "CONVERT(char(30),   CURRENT_TIMESTAMP )";
                break;
            case 4:
                timeStr = "TO_CHAR(  CURRENT  )";
                break;
            default:
                break;
        }
        return timeStr;
    } //end of getTimeStampString()

    public static String getProgressString(int iProgress) {
        String tmpStr = null;
        // Type 1 returns the SYSDATE expression and ignores iProgress. Other known types return
        // iProgress as text, and unknown types return null.
        switch (m_dbType) {
            case 1:
                tmpStr = " SYSDATE ";
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                tmpStr = Integer.toString(iProgress);
                break;
            default:
                break;
        }
        return tmpStr;
    } //end of getProgressString()

    public int getDBType() {
        return m_dbType;
    } //end of getDBType()

    /**
     * Returns the where-clause part that selects at most maxFetch users without an owner
     * that match the SIFT priority filter, in the syntax of the current DB type.
     *
     * @param user_column     The column which stores the user
     * @param owner_column    The column in the user table which holds the owner
     * @param user_table      The table in the database.
     * @param sift_pri_filter Additional condition, joined with " and "
     * @param maxFetch        The maximum number of users to select
     * @return the where-clause part, null if the DB type is unknown
     */
    public static String getSiftPriSub(String user_column, String owner_column,
                                       String user_table, String sift_pri_filter,
                                       int maxFetch) {
        String tmpStr = null;
        // Each branch wraps the same condition, no owner and sift_pri_filter, in that DB type's
        // way of capping the row count. sift_pri_filter is joined with " and " and must be a
        // complete boolean condition. Unknown types give null.
        switch (m_dbType) {
            case 0:
                // Rows are numbered by ascending user column and those with rn <= maxFetch are
                // kept, which gives the maxFetch lowest IDs.
                tmpStr = user_column + " in (select " + user_column + " from (select rownumber() over (order by " + user_column + ") as rn, " + user_column + " from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter + ") as tr where rn <= " + maxFetch + ")";
                break;
            case 2:
                // top is applied without an order by.
                tmpStr = user_column + " in (select top " + maxFetch + " " + user_column + " from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter + ")";
                break;
            case 3:
                // Keeps IDs below the lowest matching ID plus maxFetch. Example: lowest 500 and
                // maxFetch 20 keep matching IDs 500 to 519, which is at most 20 rows only when IDs
                // are distinct integers. Gaps make it fewer.
                tmpStr = user_column + " in (select " + user_column + " from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter +
                                " and " + user_column + " < (select min(" + user_column + ") from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter + ") + " + maxFetch + ")";
                break;
            case 5:
            case 6:
                // keep the rows that have fewer than maxFetch rows with a larger ID
                String strFilter = "select " + user_column + " from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter;
                // Example: matching IDs 3, 7, 9 and 12 with maxFetch 2 keep 9 and 12, the largest
                // IDs.
                tmpStr = user_column + " in (select " + user_column + " from (" + strFilter + ") t1 where " + maxFetch + " > (select count(*) from (" + strFilter + ") t2 where t1." + user_column + "< t2." + user_column + "))";
                break;
            case 4:
                // This form has no count cap; maxFetch is not used.
                tmpStr = owner_column + " is null and " + sift_pri_filter;
                break;
            case 1:
                // ROWNUM is applied inside the filter, with no ordering.
                tmpStr = user_column + " in (select " + user_column + " from " + user_table + " where " + owner_column + " is null and " + sift_pri_filter + " and ROWNUM <= " + maxFetch + ")";
                break;
            default:
                break;
        }
        return tmpStr;
    } //end of getSiftPriSub()


} //end of class PrefDBSQL definition
