package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.share.PrefAllItemsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefAllRatersIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefCustomIDSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefCustomItemID;
import com.ibm.wcp.runtime.feedback.lm.share.PrefCustomUserID;
import com.ibm.wcp.runtime.feedback.lm.share.PrefDataTranslator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefDataTranslatorManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefGenre;
import com.ibm.wcp.runtime.feedback.lm.share.PrefGenreSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefGenreSetIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionFilter;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionFilterManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefConfig;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.io.File;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
/**
 * Base class for the LikeMinds  Recommendation Server database.
 * Subclasses of this class are used to provide access to a particular
 * LRS DBMS instance.  
 *
 * @ibm-api
 * @see PrefDataSource
 *
 */
/////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
public abstract class PrefDB {
	static private final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 " 
			+ "- All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	/**  Maximum length supported for char (string) fields. */
	public static final int MAX_CHAR_FIELD_LENGTH = 2048; // bytes

	/**
	 * This shared instance is created lazily by getDB and guarded by db_mutex.
	 */
	static PrefDB s_db = null; // DB.
	private static volatile boolean s_dbReady = false;
	static Object db_mutex = new Object();

	// constants
	/**
	 * Default value for the best bets confidence coefficient
	 */
	public static final double DEF_BB_COEF = 1.0;

	/**
	 * Default value for the best bets confidence power
	 */
	public static final double DEF_BB_POWER = 1.0;

	/**
	 * Default value for the best bets confidence multiplier power
	 */
	public static final double DEF_BB_MULT_POWER = 0.5;

	/**
	 * Default value for the worst bets confidence coefficient
	 */
	public static final double DEF_WB_COEF = 0.0;

	/**
	 * Default value for the worst bets confidence power
	 */
	public static final double DEF_WB_POWER = 1.0;

	/**
	 * Default value for the worst bets confidence multiplier power
	 */
	public static final double DEF_WB_MULT_POWER = 0.5;

	/**
	 * Default value for the number of items to fetch when determining
	 * next items to rate.
	 */
	public static final int DEF_ITEMS_TO_RATE_BUFFERSIZE = 20;

	/**
	 * Default value for Best Bets MaxItems.
	 */
	public static final int DEF_BB_MAXITEMS = 100;

	/**
	 * Default value for Worst Bets MaxItems.
	 */
	public static final int DEF_WB_MAXITEMS = 100;

	// Fields indices.
	/**  @ibm-private  */
	public static final short F_TIME_STAMP_FLAG = 0;

	/**  @ibm-private  */
	public static final short F_NAME_FLAG = 1;

	/**  @ibm-private  */
	public static final short F_ITEMS_RATED_FLAG = 2;

	/**  @ibm-private  */
	public static final short F_MENTORS_FLAG = 3;

	/**  @ibm-private  */
	public static final short F_GENRE_OPTION_FLAG = 4;

	/**  @ibm-private  */
	public static final short F_RATING_FLAG = 5;

	/**  @ibm-private  */
	public static final short F_ITEM_ID_FLAG = 6;

	/**  @ibm-private  */
	public static final short F_TITLE_FLAG = 7;

	/**  @ibm-private  */
	public static final short F_YEAR_FLAG = 8;

	/**  @ibm-private  */
	public static final short F_NUM_RATING_FLAG = 9;

	/**  @ibm-private  */
	public static final short F_TOTAL_RATING_FLAG = 10;

	/**  @ibm-private  */
	public static final short F_TOTAL_SQUARE_RATING_FLAG = 11;

	/**  @ibm-private  */
	public static final short F_GENRE_LABEL_FLAG = 12;

	/**  @ibm-private  */
	public static final short F_GENRE_IMAGE_FLAG = 13;

	/**  @ibm-private  */
	public static final short F_COMMENT_ID_FLAG = 14;

	/**  @ibm-private  */
	public static final short F_COMMENT_LOC_FLAG = 15;

	/**  @ibm-private  */
	public static final short F_MENTOR_UID_FLAG = 16;

	/**  @ibm-private  */
	public static final short F_VALUE_FLAG = 17;

	/**  @ibm-private  */
	public static final short F_GENRE_ID_FLAG = 18;

	/**  @ibm-private  */
	public static final short F_GENRE_NAME_FLAG = 19;

	/**  @ibm-private  */
	public static final short F_GENRE_DESC_FLAG = 20;

	/**  @ibm-private  */
	public static final short F_VISIT_ID_FLAG = 21;

	/**  @ibm-private  */
	public static final short F_CUSTOM_FIELD_FLAG = 22;

	/**  @ibm-private  */
	public static final short MAX_FIELD_FLAG_INDEX = 23;

	/**  Lowest confidence level.  */
	public static final int LOWEST_CONFIDENCE = 1;

	/**  Highest non-Default confidence level.  */
	public static final int HIGHEST_CONFIDENCE = 4;

	/**  Unknown confidence level.  */
	public static final int UNKNOWN_CONFIDENCE = -1;

	// Other parameters used by the engine.
	/**  Least similar similarity level.  */
	public static final int DEF_LEAST_SIMILAR = 1;

	/**  Default number of similarity categories.  */
	public static final int DEF_NUM_SIMILARITY_VALS = 4;
	// Number of confidence categories 
	/**  Default number of confidence categories. */
	public static final int NUM_CONF_LVLS = 4;

	/** Default number of items in common between raters before 
	particular raters can be used by the recommendation engine to 
	determine similarity.  */
	public static final int REQUIRED_SHARED_ITEMS = 24;

	// Access methods
	/**  
	 * Returns the global Database object. If the database has not yet
	 * been created, a PrefDBSQL instance is created and the mentors
	 * are preloaded into the cache.
	 * @return the global database object.
	 */
	public static PrefDB getDB() {
		// The instance is created once under db_mutex, with a second check inside the lock.
		// Callers that race during first use all receive the same object.
		if (!s_dbReady) {
			synchronized (db_mutex) {
				if (s_db == null) {
					// The singleton is always the SQL implementation, created with an empty string
					// argument.
					s_db = new PrefDBSQL("");
					try {
						// Mentor preloading runs inside the lock, so other first callers wait for
						// it to finish. Any exception from it is dropped, and the instance is
						// still returned.
						s_db.cacheMentors();
					} catch (Exception e) {
					}
					s_dbReady = true;
				}

			}
		}
		return s_db;
	}

	private void cacheArcheTypes(MentorList theList) {
		// Archetypes are loaded only when the mentor list reports that they are available. They
		// are loaded before any mentor group, and even when no mentor source is configured.
		if (!theList.loadArchetypes()) {
			return;
		}
		IntList archeTypeIds = new IntList();
		for (int i = 0; i < theList.getNumStoredArchetypeIDs(); i++) {
			archeTypeIds.add(theList.getArcheTypeID(i));
		}
		loadUsers(archeTypeIds);
	}

	/*--------------------------------------------------------------------------------*/
	/**
	 * Loads the raters and transactions for the top 
	 * N mentors based on the set of mentors by transaction set associated with each
	 * evaluation being served by this server process.
	 */
	private void cacheMentors() {
		MentorList theList = new MentorList(this);
		cacheArcheTypes(theList);

		int maxMentorsToLoad = theList.getMaxMentorsToLoad();

		// The value is a comma-separated list of mentor set names, and each token is trimmed
		// before lookup.
		String strValue = getStringConfigValue("db.applic.mentor.source");
		// Without a mentor source only an error is logged, and nothing beyond the archetypes is
		// preloaded.
		if (strValue == null) {
			Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_PREFETCHMENTORS_NO_SOURCE));
			return;
		}

		StringTokenizer mentorGroups = new StringTokenizer(strValue, ",");
		IntList mentorList = new IntList();
		while (mentorGroups.hasMoreTokens()) {
			String group = mentorGroups.nextToken().trim();
			PrefMentorSetInfo info = getMentorSetMgr().getInfo(group);
			String strPoolTbl = info.getStringAttr("mentor_pool.table");

			if (strPoolTbl == null) {
				Logger.getLogger("Server").error(
					MessageFormat.format(LMStrings.getText(LMStrings.IDS_PREFETCHMENTORS_NO_POOL_TABLE), group));
			}
			else {
				strPoolTbl = getDBTableName(strPoolTbl);

				if (theList.loadMentors(mentorList, strPoolTbl)) {
					// make sure we have no more IDs than maxMentorsToLoad
					for (int count = mentorList.size() - 1; count >= maxMentorsToLoad; count--) {
						mentorList.remove(count);
					}
					//   List is built, now load up the mentor raters and transactions into memory
					long currentTime = System.currentTimeMillis();
					loadUsers(mentorList);
					long elapsed = System.currentTimeMillis() - currentTime;
					// The list is reused for the next group. Clearing it keeps one group's IDs
					// from being loaded again, or counted against the next group's limit.
					mentorList.clear();
				}
			}
		}
	}

	/**
	 *   Given a list of desired users, load all of their ratings and 
	 * transactions for
	 * the ratings sets and transaction sets under consideration for
	 * users of this evaluation.
	 * @param pUserList	the list of user IDs to load
	 *  @return returns true on successful load; otherwise false
	 */
	/**  @ibm-private  */
	private boolean loadUsers(IntList pUserList) {

		ArrayList ratingSrc = new ArrayList();
		ArrayList trxSrc = new ArrayList();
		// Both rating and transaction sources are comma-separated set names; each name is trimmed
		// when it is turned into a set ID.
		String strValue = getStringConfigValue("db.applic.rating.source");
		StringTokenizer tokenizer = new StringTokenizer(strValue == null ? "" : strValue, ",");
		while (tokenizer.hasMoreTokens())
			ratingSrc.add(tokenizer.nextToken());

		strValue = getStringConfigValue("db.applic.transaction.source");
		tokenizer = new StringTokenizer(strValue == null ? "" : strValue, ",");
		while (tokenizer.hasMoreTokens()) {
			trxSrc.add(tokenizer.nextToken());
		}

		for (int i = 0; i < pUserList.size(); i++) {
			// The third argument asks findUser to bring the user into memory. Users that come back
			// null or not loaded are skipped without error.
			PrefUser pUser = PrefUser.findUser(this, pUserList.get(i), true);

			// don't search for cached transactions
			if (pUser != null) {
				if (pUser.isLoaded()) {

					Iterator iter = ratingSrc.iterator();
					while (iter.hasNext()) {
						int ratingFamilyId = getRatingSetID(((String) iter.next()).trim());
						// The return value is ignored. The call is made only so the ratings for
						// each configured rating set are fetched and held by the user.
						pUser.getRatings(ratingFamilyId);
					}
					iter = trxSrc.iterator();
					while (iter.hasNext()) {
						int trxFamilyId = getTransactionSetID(((String) iter.next()).trim());
						pUser.getTransactions(trxFamilyId);
					}
				}
			}
		}
		// The result is always true, whatever was or was not loaded.
		return true;
	}

	// Constructors.
	/**
	 * Default constructor. You normally do not call this method directly
	 * but access the database object via the getDB method.
	 * @see #getDB
	 */

	public PrefDB() {
		// Defaults are set before dbinit. The user-zero ID stays -1 until setUserZeroId is called.
		m_boolLogOverflow = false;
		m_lMaxLogFileSize = 10000;
		m_lUserZeroId = -1;
		// dbinit creates the caches, user and item stores, configuration and set managers. The
		// configuration is empty until loadConfig is called.
		dbinit();
	}

	// Read only information.
	/**
	 *  Returns the PrefInfo object describing this server. This call
	 * should be successful even if no DBMS connection is established.
	 * @return the PrefInfo object describing this server.
	 */
	public PrefInfo getInfo() {
		// The description is built from constants with no database access, so it works without a
		// connection.
		return
			new PrefInfo(
				"Recommender",
				"LikeMinds Recommendation Server",
				"5",
				"0",
				"SUBST_BUILD_LABEL",
				"");
	}


	/**
	 * Sets the maximum size of the LRS in-memory cache for the item database,
	 * and returns the old maximum size. A size of
	 * zero specifies that no caching is to be performed.
	 * @param lMaxSize the new maximum cache size
	 * @return the old maximum cache size
	 */
	public int setMaxItemCacheSize(int lMaxSize) {
		return m_pItemCache.setMaxSize(lMaxSize);
	}

	/**
	 *  Sets the item cache aging time. Items 
	 * older than this value will be removed from the cache.
	 * @param lAgeTime the new item cache aging time
	 * @return the value returned by the item cache
	 */
	public long setItemCacheAgeTime(long lAgeTime) {
		return m_pItemCache.setAgeTime(lAgeTime);
	}


	/**
	 *  Writes a message to the server error log. For a description of
	 * message levels, see <i>LRS Error Logging and Tracing.</i>
	 * @param strMessage the message to be written to the log
	 */
	public boolean logMessage(String strMessage) {
		return logMessage(strMessage, 0);
	}

	/**
	 *  Writes a message with a specified level to the server error 
	 * log. For a description of message levels, see <i> LRS Error Logging and Tracing.</i>
	 * @param strMessage the message to be written to the log
	 * @param lType the message level 
	 */
	public boolean logMessage(String strMessage, int lType) {
		Logger.getLogger("Server").log(lType, strMessage);
		return true;
	}

	/**
	 *  Returns the string length allowed for any database field of 
	 * type String. The base class returns 0.
	 * @return the string length allowed for any database field of type String
	 */
	public int getMaxStringLen() {
		return 0;
	}

	/**
	 *  Returns the status of the connection with the database server. This is FALSE 
	 * when no connection has been made or when an unrecoverable
	 * error has happened.
	 * @return the status of the connection with the database server
	 */
	/**  @ibm-private  */
	public abstract boolean isConnected();

	/**
	 *  Get the default PrefEngine instance. You should always
	 * check this return for a valid value before accessing it.
	 * @return the recommendation engine
	 */
	public PrefEngine getEngine() {
		return getEngine(null);
	}
	/**
	 *  	Get a PrefEngine instance based on the specified engine
	 * name.  You should always
	 * check this return for a valid value before accessing it.
	 * @param pstrEngineName -The name of the engine to retrieve.
	 * If null or empty, get the default engine. 
	 * @return the configured recommendation engine
	 */
	public PrefEngine getEngine(String pstrEngineName) {
		// Both null and the empty string select the default engine named during onDBInit.
		String strEngine =
			(pstrEngineName == null || pstrEngineName.equals("")) ? m_strDefEngine : pstrEngineName;
		// The engine manager is created in loadConfig, so this requires loadConfig to have run.
		return m_pEngineMgr.getEngine(strEngine);
	}

	PrefSearch m_pSearch;

	/**
	 *  Get the PrefSearch instance. You must check the 
	 * return result prior to using.
	 * @return the search engine instance
	 */
	public PrefSearch getSearch() {
		return m_pSearch;
	}

	/**  @ibm-private  */
	public PrefEngineManager getEngineMgr() {
		return m_pEngineMgr;
	}

	/**  @ibm-private  */
	public PrefDataTranslator getTranslator(String strTranslatorName) {
		return m_pTranslatorMgr.getTranslator(strTranslatorName);
	}

	/**  @ibm-private  */
	public PrefTransactionFilter getFilter(String strTranslatorName) {
		return m_pFilterMgr.getFilter(strTranslatorName);
	}

	/**  @ibm-private  */
	public int getMinItemID() {
		return m_pItemDB.getMinID();
	}

	/**  @ibm-private  */
	public int getMaxItemID() {
		return m_pItemDB.getMaxID();
	}

	/**  @ibm-private  */
	public int getMinUserID() {
		return m_pUserDB.getMinID();
	}

	/**  @ibm-private  */
	public int getMaxUserID() {
		return m_pUserDB.getMaxID();
	}

	/**  @ibm-private  */
	public int getNumUserIDs() {
		return m_pUserDB.getNumIDs();
	}

	/**  @ibm-private  */
	public int getNumItemIDs() {
		return m_pItemDB.getNumIDs();
	}

	/**
	 *  Returns a randomly chosen user.
	 * @return the user for a random user ID
	 */
	public PrefUser getRandomUser() {
		return getUserByID(getRandomUserID());
	}

	/**  @ibm-private  */
	public abstract int getRandomUserID();

	/**
	 *  Returns an iterator of items.  Use the standard iterator
	 * methods (next, hasNext, remove) to iterate over the items.
	 * The next method returns a PrefItem object for each item.
	 * @return the iterator for all of the items in the database
	 */

	public Iterator getItems() {
		return new PrefAllItemsIterator(this);
	}

	/**
	 *  Returns an iterator of raters.  Use the standard iterator
	 * methods (next, hasNext, remove) to iterate over the  raters.
	 * The next method returns a PrefUser object for each rater.
	 * @return the iterator for all of the raters
	 */

	public Iterator getRaters() {
		// Could optimize by storing a large block of IDs and making PrefAllratersIterator
		// not call back to the DB for every user. Can do this if performance is an issue.
		return new PrefAllRatersIterator(this);
	}
	/**
	 *  Returns an iterator of raters that are currently cached in the
	 *  PrefDB.  Use the standard iterator methods (next, hasNext, remove) 
	 *  to iterate over the  raters.
	 * The next method returns a PrefUser object for each rater.
	 * @return the iterator for all of the cached raters
	 */
	public Iterator getCachedRaters() {
		return m_pUserDB.getCachedRaters();
	}
	/**
	 *  Returns an iterator of items that are currently cached in the
	 *  PrefDB.  Use the standard iterator methods (next, hasNext, remove) 
	 *  to iterate over the items.
	 * The next method returns a PrefItem object for each item.
	 * @return the iterator for all of the cached items
	 */
	public Iterator getCachedItems() {
		return getItemCache().getItems();
	}

	/**
	 *  Returns an iterator of all ratings between a rater and an item.
	 * The next method returns a String object for each item in the form:
	 * nRaterID.nItemID.nRating.
	 * @param boolSortByItem true the sort the iterator by item ID
	 * @param lMaxCount the maximum number of ratings to return
	 * @return the iterator for all of the ratings
	 */
	public abstract Iterator getRatings(boolean boolSortByItem, int lMaxCount);

	/**
	 *  Alternate signature - See getRatings(boolSortByItem, lMaxCount)
	 */
	public Iterator getRatings(boolean boolSortByItem) {
		// A limit of 0 is passed when no maximum count is given.
		return (getRatings(boolSortByItem, 0));
	}

	/**
	 *  Alternate signature - See getRatings(boolSortByItem, lMaxCount)
	 */
	public Iterator getRatings() {
		return (getRatings(false, 0));
	}

	/**
	 *  Gets a list of the items that best match a specified name 
	 *  and quality value.
	 * You can specify an exact phrase for the name, or you can specify
	 * a list of keywords.  If you specified a maximum number of items,
	 * you can specify an initial quality.  This method uses the LRS predefined
	 * search using the search engine.
	 * 
	 * @param strName the name of the item to find
	 * @param dQuality the quality value
	 * @param lMaxCount the maximum number of items to find
	 * @return the Iterator that results from the search, or null if there is no search engine
	 */
	public Iterator findItem(String strName, double dQuality, int lMaxCount) {
		if (getSearch() != null) {
			return getSearch().findItem(strName, dQuality, lMaxCount);
		}
		return null;
	}

	/**
	 *  Gets a list of the items that best match a specified name.
	 * You can specify an exact phrase for the name, or you can specify
	 * a list of keywords.  This method uses the LRS predefined
	 * search using the search engine.
	 * 
	 * @param strName the name of the item to find
	 * @param lMaxCount the maximum number of items to find
	 * @return the Iterator that results from the search, or null if there is no search engine
	 */
	public Iterator findItem(String strName, int lMaxCount) {
		if (getSearch() != null) {
			return getSearch().findItemByName(strName, lMaxCount);
		}
		return null;
	}

	// DT wrappers.

	HashMap m_pGenreNameMap; // Maps names to genres.
	IntObjectTable m_pGenreIDMap; // Maps ids to genres.
	PrefGenreSet m_pGenreSet; // Retains IDs.

	/**
	 *  Returns TRUE if the specified genre ID is valid.
	 * 
	 * @param lGenreID the ID of the genre
	 * @return TRUE if the specified genre ID is valid.
	 */
	public boolean isValidGenre(int lGenreID) {
		// Genre data is built lazily on first use. The build runs under m_mutex so that only one
		// thread calls initGenre.
		synchronized (m_mutex) {
			boolean boolRet = false;
			if (m_pGenreIDMap == null) {
				initGenre();
			}

			return (m_pGenreIDMap.get(lGenreID) != null);
		}
	}

	/**
	 *  Returns the genre object for the specified genre ID. 
	 * @param lGenreID the ID of the genre object to return
	 * @return the genre object for the specified genre ID.
	 */
	public PrefGenre getGenre(int lGenreID) {
		synchronized (m_mutex) {
			if (m_pGenreIDMap == null) {
				initGenre();
			}
			return (PrefGenre) m_pGenreIDMap.get(lGenreID);
		}
	}

	/**
	 *  Returns the Genre object for the specified label
	 * (name).
	 * 
	 * @param strGenre the specified label (name)
	 * @return the Genre object for the specified label.
	 */
	public PrefGenre getGenre(String strGenre) {
		synchronized (m_mutex) {
			if (m_pGenreNameMap == null) {
				initGenre();
			}
			return (PrefGenre) m_pGenreNameMap.get(strGenre);
		}
	}
	/**
	 *  Gets all valid genres.
	 * 
	 * @return the iterator for genres where each entry is a PrefGenre
	 */
	public PrefGenreSetIterator getAllGenres() {
		synchronized (m_mutex) {
			if (m_pGenreSet == null) {
				initGenre();
			}
			PrefGenreSetIterator pIter;
			pIter = m_pGenreSet.getGenres();
			return pIter;
		}

	}

	/**  @ibm-private  */
	PrefUserDB m_pUserDB;

	/**  @ibm-private  */
	PrefItemDB m_pItemDB;

	/**  Returns the current item cache statistics.  
	 * @see PrefCacheStats   */
	public PrefCacheStats getItemCacheStats() {
		return (m_pItemCache.getStats());
	}

	PrefConfig m_pConfig;
	/**
	 * Return a String value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return a String value for the specified parameter name.
	 */
	public String getStringConfigValue(String strName) {
		return m_pConfig.getStringValue(strName);
	}
	/**
	 * Return a Short value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return a Short value for the specified parameter name
	 */
	/**  @ibm-private  */
	public Short getShortConfigValue(String strName) {
		return m_pConfig.getShortValue(strName);
	}
	/**
	 * Return an Integer value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return an Integer value for the specified parameter name.
	 */
	public Integer getIntConfigValue(String strName) {
		return m_pConfig.getIntValue(strName);
	}
	/**
	 * Return a Long value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return a Long value for the specified parameter name.
	 */
	public Long getLongConfigValue(String strName) {
		return m_pConfig.getLongValue(strName);
	}
	/**
	 * Return a Float value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return a Float value for the specified parameter name.
	 */
	/**  @ibm-private  */
	public Float getFloatConfigValue(String strName) {
		return m_pConfig.getFloatValue(strName);
	}
	/**
	 * Return a Double value for the specified parameter name.
	 * @param strName the name of the parameter to get
	 * @return a Double value for the specified parameter name.
	 */
	public Double getDoubleConfigValue(String strName) {
		return m_pConfig.getDoubleValue(strName);
	}
	/**
	 * Return an iterator of all parameter names.  Each
	 * invocation of next() returns a String object.
	 * @return an iterator of all parameter names, or null if no configuration is loaded.
	 */
	public Iterator getConfigKeys() {
		// The result is null only when no configuration object exists; after dbinit one always
		// does.
		Iterator pIter = null;
		synchronized (m_mutex) {
			if (m_pConfig != null) {
				pIter = m_pConfig.getKeys();
			}
		}
		return pIter;
	}

	/**
	 * Return a filtered iterator of parameter names based on
	 * strPattern.  Each invocation of next() returns a String 
	 * object.
	 * @param	strPattern the filtering string
	 * @return an iterator of parameter names, or null if no configuration is loaded.
	 */
	public Iterator getConfigKeys(String strPattern) {
		Iterator pIter = null;
		synchronized (m_mutex) {
			if (m_pConfig != null) {
				pIter = m_pConfig.getKeys(strPattern);
			}
		}
		return pIter;
	}

	// Parameters used by the engine.

	int m_lValLMError;

	/**  @ibm-private  */
	public int getValLMError() {
		return m_lValLMError;
	}

	int m_lValUnknownRecommendation;

	/**  @ibm-private  */
	public int getValUnknownRecommendation() {
		return m_lValUnknownRecommendation;
	}

	int m_valNumberConfidenceLevels;

	/**  @ibm-private  */
	public int getValNumberConfidenceLevels() {
		return m_valNumberConfidenceLevels;
	}

	int m_valLowestConfidence;

	/**  @ibm-private  */
	public int getValLowestConfidence() {
		return m_valLowestConfidence;
	}

	/**  @ibm-private  */
	public int getValHighestConfidence() {
		// The highest level is derived from the lowest level and the level count. With the
		// defaults, 1 + 4 - 1 = 4.
		return getValLowestConfidence() + getValNumberConfidenceLevels() - 1;
	}

	/**  @ibm-private  */
	public int getValUnknownConfidence() {
		// This is always the constant -1; no configuration key changes it.
		return UNKNOWN_CONFIDENCE;
	}

	int m_lNumberSimilarityLevels;

	/**  @ibm-private  */
	public int getValNumberSimilarityLevels() {
		return m_lNumberSimilarityLevels;
	}

	int m_lLeastSimilar;

	/**  @ibm-private  */
	public int getValLeastSimilar() {
		return m_lLeastSimilar;
	}
	/**  @ibm-private  */
	public int getValMostSimilar() {
		// This is derived the same way as the highest confidence. With the defaults, 1 + 4 - 1 =
		// 4.
		return getValLeastSimilar() + getValNumberSimilarityLevels() - 1;
	}

	double m_valBBCoef;

	/**  @ibm-private  */
	public double getValBestBetsCoefficient() {
		return m_valBBCoef;
	}

	double m_valBBPower;

	/**  @ibm-private  */
	public double getValBestBetsPower() {
		return m_valBBPower;
	}

	double m_valBBMultPower;

	/**  @ibm-private  */
	public double getValBestBetsMultPower() {
		return m_valBBMultPower;
	}

	double m_valWBCoef;

	/**  @ibm-private  */
	public double getValWorstBetsCoefficient() {
		return m_valWBCoef;
	}

	double m_valWBPower;

	/**  @ibm-private  */
	public double getValWorstBetsPower() {
		return m_valWBPower;
	}

	double m_valWBMultPower;

	/**  @ibm-private  */
	public double getValWorstBetsMultPower() {
		return m_valWBMultPower;
	}

	int m_itemsToRateBuffersize;

	/**  @ibm-private  */
	public int getItemsToRateBufferSize() {
		return m_itemsToRateBuffersize;
	}
	// ==============================================================
	// begin: set of abstract methods for operating the SIFT table
	// ==============================================================
	/**  @ibm-private  */
	public abstract boolean updateSiftPriority(int lItemID, String strSiftName, int lPriority);

	// ==============================================================
	// end: set of abstract methods for operating the SIFT table
	// ==============================================================

	// =================================================
	// begin: set of abstract methods for operating the USER table
	// =================================================

	/**  @ibm-private  */
	public abstract boolean loadRatingsForRater(PrefRater rater, int lFlags);

	/**
	 * Alternate signature - See loadRatingsForRater(rater, lFlags)
	 */
	public boolean loadRatingsForRater(PrefRater rater) {
		return loadRatingsForRater(rater, 0);
	}

	/**  @ibm-private  */
	public abstract boolean addRating(PrefRowSet insertRows, int lFlags);

	/**
	 * Alternate signature - See addRating(insertRows, lFlags)
	 */
	public boolean addRating(PrefRowSet insertRows) {
		return addRating(insertRows, 0);
	}

	/**  @ibm-private  */
	public abstract boolean removeRating(PrefRater rater, int lItemID, int lFlags);

	/**
	 * Alternate signature - See removeRating(rater, lItemID, lFlags)
	 */
	public boolean removeRating(PrefRater rater, int lItemID) {
		return removeRating(rater, lItemID, 0);
	}

	/**  @ibm-private  */
	public abstract boolean updateRating(PrefRowSet updateRows, int lFlags);

	/**
	 * Alternate signature - See updateRating(updateRows, lFlags)
	 */
	public boolean updateRating(PrefRowSet updateRows) {
		return updateRating(updateRows, 0);
	}

	/**  @ibm-private  */
	public abstract Integer getNumStoredRatings(PrefRater rater);

	/**  @ibm-private  */
	public abstract boolean loadMentorsForRater(PrefRater rater, int lFlags);

	/**  @ibm-private  */
	public abstract boolean addMentor(PrefRowSet newRows, int lFlags);

	/**  @ibm-private  */
	public abstract boolean removeMentor(PrefRater rater, int lItemID);

	/**  @ibm-private  */
	public abstract boolean updateMentor(PrefRowSet updateRows, int lFlags);

	/**  @ibm-private  */
	public abstract Integer getNumStoredMentors(PrefRater rater, int lFlags);

	// =================================================
	// end: set of abstract methods for operating the USER table
	// =================================================

	// =================================================
	// begin: set of abstract methods for operating the GENRE table
	// =================================================
	/**  @ibm-private  */
	public abstract boolean loadGenreTable();

	// =================================================
	// end: set of abstract methods for operating the GENRE table
	// =================================================

	// =================================================
	// begin: set of abstract methods for operating the item_genre table
	// =================================================
	/**  @ibm-private  */
	public abstract boolean loadGenresForItem(PrefItem item);

	/**  @ibm-private  */
	public abstract boolean addItemGenre(int lItemID, PrefGenre genre);

	/**  @ibm-private  */
	public abstract boolean removeItemGenre(int lItemID, PrefGenre genre);

	/**  @ibm-private  */
	public abstract Integer getNumStoredItemGenres(PrefItem item);

	// =================================================
	// end: set of abstract methods for operating the item_genre table
	// =================================================

	// =================================================
	// begin: set of abstract methods for operating the user_genre table
	// =================================================
	/**  @ibm-private  */
	public abstract boolean loadGenresForUser(PrefUser user);

	/**  @ibm-private  */
	public abstract boolean addUserGenre(int lUserID, PrefGenre genre, int lFlags);

	/**  @ibm-private  */
	public abstract boolean removeUserGenre(int lUserID, PrefGenre genre, int lFlags);

	/**  @ibm-private  */
	public abstract Integer getNumStoredUserGenres(PrefUser user);

	// =================================================
	// end: set of abstract methods for operating the user_genre table
	// =================================================

	// =================================================
	// begin: set of abstract methods for operating the transactions table
	// =================================================
	/**  @ibm-private  */
	public abstract boolean loadTransactionsForRater(PrefRater rater, int lFlags);

	/**
	 * Alternate signature - See loadTransactionsForRater(rater, lFlags)
	 */
	public boolean loadTransactionsForRater(PrefRater rater) {
		return loadTransactionsForRater(rater, 0);
	}

	// for user updates
	/**  @ibm-private  */
	public abstract boolean addTransaction(PrefRowSet newRows, int lFlags);

	/**
	 * Alternate signature - See addTransaction(newRows, lFlags)
	 */
	public boolean addTransaction(PrefRowSet newRows) {
		return addTransaction(newRows, 0);
	}

	/**  @ibm-private  */
	public abstract boolean removeTransaction(PrefRater rater, PrefTransaction trx, int lFlags);

	public boolean removeTransaction(PrefRater rater, PrefTransaction trx) {
		return removeTransaction(rater, trx, 0);
	}

	/**  @ibm-private  */
	public abstract boolean updateTransaction(PrefRowSet updateRows, int lFlags);

	/**
	 * Alternate signature - See updateTransaction(updateRows, lFlags)
	 */
	public boolean updateTransaction(PrefRowSet updateRows) {
		return updateTransaction(updateRows, 0);
	}

	// for user updates
	/**  @ibm-private  */
	public abstract Integer getNumStoredTransactions(PrefRater rater, int lFlags);

	// =================================================
	// end: set of abstract methods for operating the transactions table
	// =================================================

	// =================================================
	// begin: set of abstract methods for operating the DB in generic sense
	// =================================================
	/**  @ibm-private  */
	public abstract Integer getNumRows(String strTable, String strWhere);

	/**  @ibm-private  */
	public abstract boolean deleteRow(String strTable, String strWhere);

	/**  @ibm-private  */
	public abstract String getDBTableName(String strName);

	/**  @ibm-private  */
	public abstract String getDBFieldName(String strName);

	/**  @ibm-private  */
	public abstract boolean getField(
		String strTable,
		String strWhere,
		String strField,
		PrefField field);
	/**  @ibm-private  */
	public abstract boolean setField(
		String strTable,
		String strWhere,
		String strField,
		PrefField field);
	/**  @ibm-private  */
	public abstract boolean getFields(
		String strTable,
		String strWhere,
		String[] pastrFields,
		int iCount,
		PrefRowSet results,
		int lMaxRows);

	/**  @ibm-private  */
	public boolean getFields(
		String strTable,
		String strWhere,
		String[] pastrFields,
		int iCount,
		PrefRowSet results) {
		return getFields(strTable, strWhere, pastrFields, iCount, results, -1);
	}

	/**  @ibm-private  */
	public abstract boolean getFields(String strSQL, PrefRowSet results, int lMaxRows,  boolean printErrors);
	/**  @ibm-private  */
	public abstract boolean getFields(String strSQL, PrefRowSet results, int lMaxRows);

	/**  @ibm-private  */
	public boolean getFields(String strSQL, PrefRowSet results) {
		// Errors are printed by default, and -1 is passed as the row limit.
		return getFields(strSQL, results, true);
	}
	public boolean getFields(String strSQL, PrefRowSet results, boolean printErrors)
	{
		return getFields(strSQL, results, -1, printErrors);
	}
	
	/**  @ibm-private  */
	public abstract boolean getFields(PreparedStatement stmt, PrefRowSet results, int lMaxRows,  boolean printErrors);

	/**  @ibm-private  */
	public abstract boolean getFields(PreparedStatement stmt, PrefRowSet results, int lMaxRows);

	/**  @ibm-private  */
	public boolean getFields(PreparedStatement stmt, PrefRowSet results) {
		return getFields(stmt, results, true);
	}
	public boolean getFields(PreparedStatement stmt, PrefRowSet results, boolean printErrors)
	{
		return getFields(stmt, results, -1, printErrors);
	}

	/**  @ibm-private  */
	public abstract PrefGetFieldsIterator getFields(String strSQL, int lMaxRows);

	/**  @ibm-private  */
	public PrefGetFieldsIterator getFields(String strSQL) {
		return getFields(strSQL, -1);
	}

	/**  @ibm-private  */
	public abstract boolean updateFields(String strSQL);
	/**  @ibm-private  */
	public abstract boolean updateFields(String strSQL, boolean printErrors);
	/**  @ibm-private  */
	public abstract boolean updateFields(String strTable, PrefRow row);

	/**  @ibm-private  */
	public abstract boolean updateFields(String strTable, PrefRowSet rows);

	/**  @ibm-private  */
	public abstract boolean updateFields(PreparedStatement stmt);
	/**  @ibm-private  */
	public abstract boolean updateFields(PreparedStatement stmt, boolean printErrors);

	/**  @ibm-private  */
	public abstract String getUserName();

	/**  @ibm-private  */
	public abstract boolean getFieldDescriptor(
		String strTable,
		String strField,
		PrefFieldDescriptor desc);

	/**  @ibm-private  */
	public abstract ArrayList getFieldDescriptorList(String strTable);
	/**  @ibm-private  */
	public abstract boolean setFieldDescriptorList(
		String strTable,
		String strField,
		String strValue);

	// =================================================
	// end: set of abstract methods for operating the DB in generic sense
	// =================================================

	PrefDataSource m_pDS;

	/**
	 *  Returns the data source object. 
	 * @return the data source object
	 * @ibm-private
	 */
	public PrefDataSource getDataSource() {
		return m_pDS;
	}

	int m_valRequiredSharedItems;

	/**  @ibm-private  */
	public int getValRequiredSharedItems() {
		return m_valRequiredSharedItems;
	}
	/**  @ibm-private  */
	public String getLogFile() {
		return m_strLogFile;
	}

	/**  @ibm-private  */
	public String getConfigFile() {
		return m_pConfig.getFilename();
	}

	/**  @ibm-private  */
	public abstract int getDBType();

	Object m_mutex = new Object();
	String m_strLogFile;
	boolean m_boolLogOverflow;
	int m_lMaxLogFileSize;
	int m_pid;

	PrefRatingSetManager m_pRatingSetMgr;
	PrefTransactionSetManager m_pTransactionSetMgr;
	PrefMentorSetManager m_pMentorSetMgr;
	PrefCustomIDSet m_pCustomUserID;
	PrefCustomIDSet m_pCustomItemID;

	PrefItemCache m_pItemCache;

	/**
	 * These tables are indexed by confidence level minus the lowest level, and they stay null
	 * until cacheConfidence runs.
	 */
	double[] m_pBestBetsConfidencePower;
	double[] m_pWorstBetsConfidencePower;
	double[] m_pBestBetsConfidenceMultPower;
	double[] m_pWorstBetsConfidenceMultPower;

	PrefEngineManager m_pEngineMgr;
	PrefTransactionFilterManager m_pFilterMgr;
	PrefDataTranslatorManager m_pTranslatorMgr;

	/**
	 * This is set in onDBInit from engine.default, or from the first ENGINE.NAME. key found.
	 */
	String m_strDefEngine;

	/**
	 * The create mutex is separate from m_mutex, so user and item creation does not block genre or
	 * configuration access.
	 */
	Object m_createMutex = new Object();


	/**  @ibm-private  */
	public Object getCreateMutex() {
		return (m_createMutex);
	}

	/**
	 *  Loads the configuration file for the current
	 * server instance.  After you create the database object, you
	 * must call this method to load the configuration values in the
	 * LRS.ini file.
	 * Defines data source. This method does all the common functions to support
	 * the data source connection, then calls the databases init function to do
	 * the rest.
	 * 
	 * @param strConfigFilter if configuration values in the LRS.ini file 
	 *  have a tag, specify the tag.  Otherwise, specify an empty string.
	 * @return TRUE if the recommender is successfully configured
	 * @see PrefDataSource
	 */
	public boolean loadConfig(String strConfigFilter) {
		// The data source fills m_pConfig first, because everything below reads its values from
		// that configuration.
		m_pDS.loadConfig(strConfigFilter, m_pConfig);

		// Get the config items and store them locally for search engine
		// and DB specific tuning and tool access.

		dbconfigure();

		// These are broken out for the different sets.

		m_pRatingSetMgr.init(this);
		m_pTransactionSetMgr.init(this);
		m_pMentorSetMgr.init(this);

		// The engine, filter and translator managers exist only after this point. Until loadConfig
		// has run, getEngine, getFilter, getTranslator and onDBInit would dereference null.
		m_pEngineMgr = new PrefEngineManager(this);

		m_pFilterMgr = new PrefTransactionFilterManager(this);
		m_pTranslatorMgr = new PrefDataTranslatorManager(this);

		// cache confidence levels.
		cacheConfidence();

		return true;
	}
	/**  @ibm-private  */
	public void onDBInit() {
		// A bad custom ID map is only logged; initialization continues with the engine and search
		// setup.
		if (!m_pCustomUserID.onDBInit())
			Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_DB_INIT_INVALID_USER_MAP));
		if (!m_pCustomItemID.onDBInit())
			Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_DB_INIT_INVALID_ITEM_MAP));

		//Set the default Engine.
		m_strDefEngine = getStringConfigValue("engine.default");
		if (m_strDefEngine == null) {
			//Look for at least one engine config file
			String strPattern = "ENGINE.NAME.";
			Iterator pKeys = getConfigKeys(strPattern);
			if (pKeys.hasNext())	{
				String tempStr = (String) pKeys.next();
				// The engine name is the part of the key after the "ENGINE.NAME." prefix, capped
				// at 100 characters. For example, "ENGINE.NAME.foo" gives "foo". When several such
				// keys exist, the first key the iterator returns wins.
				m_strDefEngine =
					tempStr.substring(strPattern.length(), Math.min(strPattern.length() + 100, tempStr.length()));	
			}
		}
		// A missing or unloadable default engine is logged at debug level only. getEngine() may
		// then return whatever the engine manager gives for that name.
		if (m_strDefEngine == null || m_strDefEngine.equals("") || !m_pEngineMgr.loadEngine(m_strDefEngine)) {
			//Maybe it was just not configured.
			Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_DB_INIT_NORECOMMENDENGINE));
		}

		//Create a search object appropriate to the dbms.
		m_pSearch = PrefSearch.createSearch("", this);
		if (m_pSearch != null) {
			m_pSearch.onDBInit();
		}
	}

	/**
	 * Get number of ratings for an item.
	 * @param lItemID the ID of the item to search for ratings
	 * @param lFlags search flags
	 * @return Integer indicating how many ratings exist for a given item
	 */
	public abstract Integer getNumRatingsForItemID(int lItemID, int lFlags);

	/**
	 *  Signature without flags for getting the number of ratings for a given item ID.
	 */
	public Integer getNumRatingsForItemID(int lItemID) {
		return getNumRatingsForItemID(lItemID, 0);
	}

	/**
	 *  Loads the ratings for a given item ID into ratingList.
	 *  Do not modify the
	 * data.  If you wish to make changes, copy the data to another
	 * list.
	 */
	public abstract boolean getRatingsForItemID(int lItemID, ArrayList ratingList, int lFlags);

	/**
	 *  Signature without flags for getting the ratings for a given item ID.
	 */
	public boolean getRatingsForItemID(int lItemID, ArrayList ratingList) {
		return getRatingsForItemID(lItemID, ratingList, 0);
	}

	/**
	 *  Terminates the data source and reinitializes the DB object.
	 * @return true on successful reinitalization
	 */
	public boolean dbreinit() {
		// term and dbinit run as one step under m_mutex, so genre and configuration readers using
		// the same mutex do not see a half-rebuilt object.
		synchronized (m_mutex) {
			term();
			// dbinit replaces the configuration with a new empty one and rebuilds the set
			// managers. loadConfig has to be called again before configured values are available.
			return dbinit();
		}
	}

	/**
	 *  Writes any changes held by the mentor set and engine managers.
	 * @return True if all writes were successful
	 */
	/**  @ibm-private  */
	public boolean sync() {
		// The mentor set manager always exists after dbinit. The engine manager is checked because
		// it exists only after loadConfig.
		getMentorSetMgr().sync();

		PrefEngineManager pMgr = getEngineMgr();
		// Any result of the managers' sync calls is ignored, and the method always returns true.
		if (pMgr != null)
			pMgr.sync();

		return true;
	}

	/**
	  * Computes best bets confidence values based on the current current DB
	 * parameters.
	 * @param confidence the confidence value
	 * @param dPrediction the prediction value 
	 * @param dMean the mean value
	 * @return the prediction goodness value 
	 */
	public double computePredictionGoodness(
		double confidence,
		double dPrediction,
		double dMean) {

		// The confidence is clamped to the configured range before it is used as an array index.
		// The arrays hold exactly getValNumberConfidenceLevels() entries, so an unclamped value
		// could index outside them. With the defaults (lowest 1, four levels), the range is 1 to
		// 4.
		confidence = Math.min((float) (getValHighestConfidence()), confidence);
		confidence = Math.max((float) (getValLowestConfidence()), confidence);

		// Casting truncates rather than rounds, and subtracting the lowest level turns the result
		// into a zero-based slot. For example, 2.7 becomes 2, minus 1 gives index 1.
		int index = (int) confidence;
		index -= getValLowestConfidence();

		// The arrays are filled by cacheConfidence, which loadConfig calls; before that they are
		// null. With the defaults, confidence 3, prediction 4 and mean 3, this gives 1 * sqrt(3) +
		// 3, about 4.73.
		return (dPrediction - dMean) * m_pBestBetsConfidenceMultPower[index]
			+ m_pBestBetsConfidencePower[index];
	}
	/**
	 * Computes the prediction goodness for click stream data.
	 * @param confidence the confidence value
	 * @param dPrediction the prediction value 
	 * @param dMean the mean value
	 * @return prediction goodness value
	 */
	public double computePredictionGoodnessClickStream(
		double confidence,
		double dPrediction,
		double dMean) {

		// Unlike computePredictionGoodness, the lower bound here is 0, not the lowest configured
		// level. No cached array is used, so no index has to be kept in range.
		confidence = Math.min((float) (getValHighestConfidence()), confidence);
		confidence = Math.max(0, confidence);

		// The square root of the clamped confidence is the multiplier, and the coefficient is
		// applied linearly with no power. For example, confidence 4, prediction 4, mean 3 and
		// coefficient 1 give 1 * 2 + 4 = 6.
		return (dPrediction - dMean) * Math.sqrt(confidence)
			+ confidence * getValBestBetsCoefficient();
	}

	//*****************Cache Maintenance Functions
	/**
	 * Purge Cached Items of age lTime.  
	 * @param lTime Age of items to purge
	 */
	public void purgeItemCache(long lTime) {
		m_pItemCache.clearCache(lTime);
	}
	//*****************

	/**  @ibm-private  */
	public PrefRatingSetManager getRatingSetMgr() {
		return (m_pRatingSetMgr);
	}

	public int getRatingSetID(String strSetName) {
		// The set must exist; the info returned for the name is dereferenced without a check.
		return m_pRatingSetMgr.getInfo(strSetName).getID();
	}

	/**  @ibm-private  */
	public PrefMentorSetManager getMentorSetMgr() {
		return (m_pMentorSetMgr);
	}

	public int getMentorSetID(String strSetName) {
		return m_pMentorSetMgr.getInfo(strSetName).getID();
	}

	/**  @ibm-private  */
	public PrefTransactionSetManager getTransactionSetMgr() {
		return (m_pTransactionSetMgr);
	}

	/**  @ibm-private  */
	public int getTransactionSetID(String strSetName) {
		return m_pTransactionSetMgr.getInfo(strSetName).getID();
	}

	/**  @ibm-private  */
	public PrefTransactionTypeSet getTransactionTypeSet(String strSetName) {
		return (m_pTransactionSetMgr.getInfo(strSetName).getTypeSet());
	}

	/**  @ibm-private  */
	public PrefTransactionTypeSet getTransactionTypeSet(int setId) {
		return (m_pTransactionSetMgr.getInfo(setId).getTypeSet());
	}

	/**  @ibm-private  */
	public PrefTransactionSetInfo getTransactionSetInfo(String strSetName) {
		return (m_pTransactionSetMgr.getInfo(strSetName));
	}

	/**  @ibm-private  */
	public PrefTransactionSetInfo getTransactionSetInfo(int setId) {
		return (m_pTransactionSetMgr.getInfo(setId));
	}
	/**  @ibm-private  */
	public PrefUserDB getUserMgr() {
		return (m_pUserDB);
	}

	/**  @ibm-private  */
	public boolean dbinit() {
		// All members that other methods use without a null check are created here. Every method
		// except getInfo depends on the constructor having run this.
		m_pItemCache = new PrefItemCache(this);
		m_pUserDB = new PrefUserDB(this);
		m_pItemDB = new PrefItemDB(this);
		// Names are trimmed when the configuration is read, so keys with surrounding spaces still
		// match lookups.
		m_pConfig = new PrefConfig(true /*bTrimNames*/
		);

		m_pRatingSetMgr = new PrefRatingSetManager();
		m_pTransactionSetMgr = new PrefTransactionSetManager();
		m_pMentorSetMgr = new PrefMentorSetManager();

		// Because these are always created here, getLPSUserID, getLPSItemID and the custom ID
		// lookups return null only if a subclass clears them.
		m_pCustomUserID = new PrefCustomUserID(this);
		m_pCustomItemID = new PrefCustomItemID(this);

		return true;
	}

	/**
	 * Terminate the data source.
	 * @return true on success
	 */
	public boolean term() {
		// subclasses should clear caches first, before calling PrefDB in the subclass
		if (m_pDS != null)
			m_pDS.term();

		return true;
	}

	public void cacheConfidence() {
		// The tables are built only once. A later change to the confidence parameters, including
		// after dbreinit, leaves the first tables in place because the arrays are never reset to
		// null.
		if (m_pBestBetsConfidencePower == null) {
			// This must run after dbconfigure has set the number of levels and the best and worst
			// bets parameters, or the tables are sized and filled from zeros.
			int num = getValNumberConfidenceLevels();
			m_pBestBetsConfidencePower = new double[num];
			m_pWorstBetsConfidencePower = new double[num];
			m_pBestBetsConfidenceMultPower = new double[num];
			m_pWorstBetsConfidenceMultPower = new double[num];

			// When the lowest level is zero or negative, multipliers start from 1 instead. This
			// keeps the base of the fractional power positive.
			int multiplierBase =
				(getValLowestConfidence() > 0) ? getValLowestConfidence() : 1;
			for (int i = 0; i < num; i++) {
				// Levels at or below zero get an additive term of 0 rather than a power of zero or
				// of a negative number. With lowest 1, four levels and the defaults, best bets
				// powers are 1, 2, 3, 4 and worst bets powers are all 0.
				if (i + getValLowestConfidence() > 0) {
					m_pBestBetsConfidencePower[i] =
						getValBestBetsCoefficient()
							* Math.pow(
								i + getValLowestConfidence(),
								getValBestBetsPower());
					m_pWorstBetsConfidencePower[i] =
						getValWorstBetsCoefficient()
							* Math.pow(
								i + getValLowestConfidence(),
								getValWorstBetsPower());
				}
				else {
					m_pBestBetsConfidencePower[i] = 0;
					m_pWorstBetsConfidencePower[i] = 0;
				}

				// With the default multiplier power 0.5 and base 1, the multipliers are 1, 1.414,
				// 1.732 and 2.
				m_pBestBetsConfidenceMultPower[i] =
					Math.pow(i + multiplierBase, getValBestBetsMultPower());
				m_pWorstBetsConfidenceMultPower[i] =
					Math.pow(i + multiplierBase, getValWorstBetsMultPower());
			}
		}
	}
	// Init the genre API.
	// The DB subclasses handle how this is actually set up.
	/**  @ibm-private  */
	public void initGenre() {
		// The set and both maps are created together, so checking any one of them is enough for
		// the callers. The set is assigned before loadGenreTable runs, so a failed load is not
		// retried on later calls.
		if (m_pGenreSet == null) {
			m_pGenreSet = new PrefGenreSet(this);
			m_pGenreNameMap = new HashMap();
			m_pGenreIDMap = new IntObjectTable();
			// The subclass fills the set and maps from its genre table.
			loadGenreTable();
		}
	}

	// Subclasses override
	/**  @ibm-private  */
	public abstract boolean getAllRaterIDs(IntList pIDs);

	/**  @ibm-private  */
	public boolean dbconfigure() {
		// Sizes for the tools
		Integer iValue = getIntConfigValue("db.tune.user_cache");
		// An absent key leaves the user cache at its own default; only a present key overrides it.
		if (iValue != null) {
			m_pUserDB.setMaxUserCacheSize(iValue.intValue());
		}
		iValue = getIntConfigValue("db.tune.item_cache");
		if (iValue != null) {
			setMaxItemCacheSize(iValue.intValue());
		}
		// aging time if defined
		Long lValue = getLongConfigValue("db.tune.user_cache_age_time");
		if (lValue != null) {
			m_pUserDB.setUserCacheAgeTime(lValue.longValue());
		}
		// Size for temporary user cache.
		iValue = getIntConfigValue("db.tune.temp_user_cache");
		// With no configured value, the temporary user cache size defaults to 60 * 60 = 3600.
		if (iValue != null)
			m_pUserDB.setMaxTempUserCacheSize(iValue.intValue());
		else
			m_pUserDB.setMaxTempUserCacheSize(60 * 60);
		// aging time if defined
		lValue = getLongConfigValue("db.tune.temp_user_cache_age_time");
		if (lValue != null)
			m_pUserDB.setTempUserCacheAgeTime(lValue.longValue());

		// aging time if defined
		lValue = getLongConfigValue("db.tune.item_cache_age_time");
		if (lValue != null) {
			setItemCacheAgeTime(lValue.longValue());
		}

		String strValue = getStringConfigValue("pref.errorlog");
		// The maximum log size is read only when an error log file is configured; otherwise it
		// stays at 10000 from the constructor.
		if (strValue != null) {
			m_strLogFile = strValue;
			// relative or full name?
			if (!m_strLogFile.equals(""))
				if (!m_strLogFile.startsWith(File.separator)) {
					// convert to full path.
					strValue = getStringConfigValue("pref.home");
					// With no pref.home, the relative name is kept unchanged.
					if (strValue != null) {
						if (!strValue.equals("") && !strValue.endsWith(File.separator))
							strValue = strValue+File.separator;							
						m_strLogFile = strValue + m_strLogFile;
					}
				}
			iValue = getIntConfigValue("pref.errorlog.maxsize");
			if (iValue != null) {
				m_lMaxLogFileSize = iValue.intValue();
			}
		}

		// Parameters used by the engine.

		iValue = getIntConfigValue("db.applic.param.UnknownRecommendation");
		if (iValue != null) {
			m_lValUnknownRecommendation = iValue.intValue();
		}
		else {
			// This is the fallback value when no unknown recommendation value is configured.
			m_lValUnknownRecommendation = -2;
		}

		iValue = getIntConfigValue("db.applic.param.LMError");
		if (iValue != null) {
			m_lValLMError = iValue.intValue();
		}
		else {
			// This is the fallback value when no LMError value is configured.
			m_lValLMError = -1000;
		}

		iValue = getIntConfigValue("db.applic.param.LowestConfidence");
		if (iValue != null) {
			m_valLowestConfidence = iValue.intValue();
		}
		else {
			// Confidence levels, similarity levels and shared items fall back to the public
			// constants above. The best and worst bets values fall back to the DEF_ constants.
			m_valLowestConfidence = LOWEST_CONFIDENCE;
		}

		iValue = getIntConfigValue("db.applic.param.LeastSimilar");
		if (iValue != null) {
			m_lLeastSimilar = iValue.intValue();
		}
		else {
			m_lLeastSimilar = DEF_LEAST_SIMILAR;
		}

		iValue = getIntConfigValue("db.applic.param.NumberSimilarityLevels");
		if (iValue != null) {
			m_lNumberSimilarityLevels = iValue.intValue();
		}
		else {
			m_lNumberSimilarityLevels = DEF_NUM_SIMILARITY_VALS;
		}

		iValue = getIntConfigValue("db.applic.param.NumberConfidenceLevels");
		if (iValue != null) {
			m_valNumberConfidenceLevels = iValue.intValue();
		}
		else {
			m_valNumberConfidenceLevels = NUM_CONF_LVLS;
		}

		iValue = getIntConfigValue("db.applic.param.RequiredSharedItems");
		if (iValue != null) {
			m_valRequiredSharedItems = iValue.intValue();
		}
		else {
			m_valRequiredSharedItems = REQUIRED_SHARED_ITEMS;
		}

		Double dValue = getDoubleConfigValue("db.applic.param.BestBets.Coefficient");
		if (dValue != null) {
			m_valBBCoef = dValue.doubleValue();
		}
		else {
			m_valBBCoef = DEF_BB_COEF;
		}

		dValue = getDoubleConfigValue("db.applic.param.BestBets.Power");
		if (dValue != null) {
			m_valBBPower = dValue.doubleValue();
		}
		else {
			m_valBBPower = DEF_BB_POWER;
		}

		dValue = getDoubleConfigValue("db.applic.param.BestBets.MultPower");
		if (dValue != null) {
			m_valBBMultPower = dValue.doubleValue();
		}
		else {
			m_valBBMultPower = DEF_BB_MULT_POWER;
		}

		dValue = getDoubleConfigValue("db.applic.param.WorstBets.Coefficient");
		if (dValue != null) {
			m_valWBCoef = dValue.doubleValue();
		}
		else {
			m_valWBCoef = DEF_WB_COEF;
		}

		dValue = getDoubleConfigValue("db.applic.param.WorstBets.Power");
		if (dValue != null) {
			m_valWBPower = dValue.doubleValue();
		}
		else {
			m_valWBPower = DEF_WB_POWER;
		}

		dValue = getDoubleConfigValue("db.applic.param.WorstBets.MultPower");
		if (dValue != null) {
			m_valWBMultPower = dValue.doubleValue();
		}
		else {
			m_valWBMultPower = DEF_WB_MULT_POWER;
		}

		iValue = getIntConfigValue("db.tune.itemstorate.buffersize");
		if (iValue != null) {
			m_itemsToRateBuffersize = iValue.intValue();
		}
		else {
			m_itemsToRateBuffersize = DEF_ITEMS_TO_RATE_BUFFERSIZE;
		}

		return true;
	}

	/**  @ibm-private  */
	public PrefUser getPrefUser(int lUserID, boolean boolFresh) {
		return m_pUserDB.getUser(lUserID, boolFresh);
	}

	/**  @ibm-private  */
	public PrefItemCache getItemCache() {
		return m_pItemCache;
	}

	// Utilities.
	/**  @ibm-private  */
	public abstract boolean getRatersForItemID(int lItemID,  IntList ratersList, int lMax, int lFlags);

	/**
	 * Get a list of the IDs of users that have rated an item.
	 * @param lItemID the ID of the item
	 * @param ratersList the list of user IDs
	 * @param lMax the maximum number of raters to get
	 * @return TRUE if the list contains valid IDs
	 */
	public boolean getRatersForItemID(int lItemID, IntList ratersList, int lMax) {
		return getRatersForItemID(lItemID, ratersList, lMax, 0);
	}

	/**  @ibm-private  */
	public PrefUser createUser(String strName) {
		PrefUser pUser = new PrefUser(this);

		if (pUser == null) {
			return null;
		}
		//Make sure we don't have a name clash.
		String strNewName = "";
		// The name check and the insert are done under the create mutex, so two creators in this
		// object cannot both pass the check with the same name.
		synchronized (getCreateMutex()) {
			if (strName != null && !strName.equals("")) {
				// A requested name that already exists is refused with null rather than adjusted.
				if (getUserByNameOrID(strName, 0, pUser)) {
					//Name clash
					return null;
				}
				strNewName = strName;
			}
			else {
				//Create a random name.
				int iTry = 100;
				// Random names are 15 random characters followed by a number starting at one past
				// the current maximum user ID. The number increases on every try, so names are not
				// repeated within one call.
				int lMaxID = getMaxUserID() + 1;
				// At most 100 names are tried. If every one clashes, the name stays empty when
				// insertUser is called.
				while (strNewName.equals("") && iTry-- != 0) {
					strNewName = PrefUtil.createRandomString(15);
					strNewName = strNewName + Integer.toString(lMaxID);
					if (getUserByNameOrID(strNewName, 0, pUser)) {
						strNewName = "";
					}
					lMaxID++;
				}
			}

			pUser.setName(strNewName);
			// When the database insert fails, null is returned and the user object is discarded.
			if (!insertUser(pUser)) {
				return null;
			}
		}
		return pUser;
	}

	/**
	 * Create a temporary user. The user is added to
	 * the temporary user cache in the user manager.
	 * The user is assigned a name (via the cached user object)
	 * but is not added to the dbms.
	 * @param strName the name of the user to get
	 * @return the user object in the temp cache, or null indicating an error.
	 */
	/**  @ibm-private  */
	public PrefUser createTempUser(String strName) {
		PrefUser pTmpUser = m_pUserDB.createTempUser();
		// The name is set only on a user the temporary cache returned as loaded. Any other result,
		// including null, is returned unchanged.
		if (pTmpUser != null && pTmpUser.isLoaded()) {
			pTmpUser.setName(strName);
		}
		return pTmpUser;
	}
	/**  @ibm-private  */
	public PrefItem createItem(String strName) {
		if (strName == null)
			strName = "";

		PrefItem pItem = new PrefItem(this);
		PrefFieldDescriptor desc = new PrefFieldDescriptor();
		// The clash check and random naming run only when item_data has a title field. Without
		// one, the item is inserted with an empty name, whatever name was requested.
		boolean boolHasTitle = getFieldDescriptor("item_data", "title", desc);
		//Make sure we don't have a name clash.
		String strNewName = "";
		synchronized (getCreateMutex()) {
			if (boolHasTitle && !strName.equals("")) {
				// A requested title that already exists is refused with null.
				if (getItemByNameOrID(strName, 0, pItem)) {
					//Name clash
					return null;
				}
				strNewName = strName;
			}
			else if (boolHasTitle && strName.equals("")) {
				//Create a random name.
				int iTry = 100;
				int lMaxID = getMaxItemID() + 1;
				// Random item names follow the same scheme as users: up to 100 tries of 15 random
				// characters plus a rising number based on the maximum item ID.
				while (strNewName.equals("") && iTry-- != 0) {
					strNewName = PrefUtil.createRandomString(15);
					strNewName = strNewName + Integer.toString(lMaxID);
					if (getItemByNameOrID(strNewName, 0, pItem)) {
						strNewName = "";
					}
					lMaxID++;
				}
			}

			if (!insertItem(pItem, strNewName)) {
				return null;
			}
			//Return the item from the cache, since it won't have the id otherwise...
			pItem = (PrefItem) getItemCache().find(pItem.getID(), false);
		}
		return pItem;
	}

	//+
	// User support
	//+

	/**
	 * Maps an external (custom) user identifier to the LRS user ID.
	 * If the LRS-generated user id is not 
	 * already mapped to a custom ID and boolCreate is true, an 
	 * entry is created in the map table.
	 * @param strCustomID external user identifier
	 * @param strDelimiter delimiter used to construct 
	 *  keys if complex (multiple key field) keys are used
	 * @param boolCreate true to create a mapping if none exists
	 * @return the LRS user ID, or null if custom user IDs are not set up
	 */
	public Integer getLPSUserID(String strCustomID, char strDelimiter, boolean boolCreate) {
		Integer iTemp = null;
		if (m_pCustomUserID != null) {
			// The result of the custom ID set is boxed as is. null only means no custom user ID
			// set exists, not that no mapping was found.
			iTemp = new Integer(m_pCustomUserID.getID(strCustomID, strDelimiter, boolCreate));
		}
		return iTemp;
	}

	/**
	 * Maps an external (custom) user identifier to an LRS user ID
	 * in the temp user ID space.
	 * If the LRS-generated user id is not 
	 * already mapped to a custom ID and boolCreate is true, an 
	 * entry is created in the map table.
	 * <p>
	 * @param strCustomID external user identifier
	 * @param strDelimiter delimiter used to construct 
	 *  keys if complex (multiple key field) keys are used
	 * @param boolCreate true to create a mapping if none exists
	 * @return the temp LRS user ID, or null if custom user IDs are not set up
	 */
	/**  @ibm-private  */
	public Integer getTempLPSUserID(String strCustomID, char strDelimiter, boolean boolCreate) {
		Integer iTemp = null;
		if (m_pCustomUserID != null) {
			// This is the same mapping as getLPSUserID, but into the temporary user ID space.
			iTemp = new Integer(m_pCustomUserID.getTempID(strCustomID, strDelimiter, boolCreate));
		}
		return iTemp;
	}

	/**  @ibm-private  */
	public String getCustomUserID(int lUserID, char strDelimiter) {
		if (m_pCustomUserID != null) {
			return m_pCustomUserID.getCustomID(lUserID, strDelimiter);
		}
		return null;
	}

	//+
	//Item support
	//+

	/**  @ibm-private  */
	public Integer getLPSItemID(String strCustomID, char strDelimiter, boolean boolCreate) {
		Integer iTemp = null;
		if (m_pCustomItemID != null) {
			iTemp = new Integer(m_pCustomItemID.getID(strCustomID, strDelimiter, boolCreate));
		}
		return iTemp;
	}

	/**  @ibm-private  */
	public String getCustomItemID(int lItemID, char strDelimiter) {
		if (m_pCustomItemID != null) {
			return m_pCustomItemID.getCustomID(lItemID, strDelimiter);
		}
		return null;
	}
	// Translators for TR-Rec
	public abstract int mapPZNToLMUser(String strUserID);
	public abstract int mapPZNToLMItem(String strSiteID, String strItemID);
	public abstract Iterator getAllItemNames();
	public abstract ArrayList getItemIDsToRate(int lUserID);

	/**
	 * All accesses of min and max and num are used to make smarter
	 * random iterators.
	 *  @ibm-private  */
	public abstract int getMinStoredItemID();
	/**  @ibm-private  */
	public abstract int getMaxStoredItemID();

	/**  @ibm-private  */
	public abstract int getMinStoredUserID();
	/**  @ibm-private  */
	public abstract int getMaxStoredUserID();

	/**  @ibm-private  */
	public abstract int getNumStoredItemIDs();
	/**  @ibm-private  */
	public abstract int getNumStoredUserIDs();

	/**  @ibm-private  */
	public PrefUser getUserByName(String strName) {
		return PrefUser.findUser(this, strName);
	}
	/**  @ibm-private  */
	public PrefUser getUserByID(int userID) {
		return PrefUser.findUser(this, userID);
	}

	/**  @ibm-private  */
	public abstract boolean getUserByNameOrID(String strName, int lUserID, PrefUser user);
	/**  @ibm-private  */
	public abstract boolean loadCustomUserID(int lUserID, PrefRow row);
	/**  @ibm-private  */
	public abstract Integer loadUserIDFromCustomID(PrefRow row);
	/**  @ibm-private  */
	public abstract boolean insertCustomUser(ArrayList pIDs, PrefRow row, PrefField field);
	/**  @ibm-private  */
	public abstract boolean insertUser(PrefUser user);
	/**  @ibm-private  */
	public abstract boolean updateUser(PrefUser user);

	/**  @ibm-private  */
	public abstract boolean insertItem(PrefItem item, String strNewName);
	/**  @ibm-private  */
	public abstract boolean updateItem(PrefItem item);

	/**  @ibm-private  */
	public PrefItem getItemByName(String strName) {
		return PrefItem.findItem(this, strName);
	}
	/**  @ibm-private  */
	public PrefItem getItemByID(int itemID) {
		return PrefItem.findItem(this, itemID);
	}

	/**  @ibm-private  */
	public abstract boolean getItemByNameOrID(String strName, int lItemID, PrefItem item);
	/**  @ibm-private  */
	public abstract boolean loadCustomItemID(int lItemID, PrefRow row);
	/**  @ibm-private  */
	public abstract Integer loadItemIDFromCustomID(PrefRow row);
	/**  @ibm-private  */
	public abstract boolean insertCustomItem(ArrayList pIDs, PrefRow row, PrefField field);
	/**  @ibm-private  */
	public abstract Long getUserDBTimeStamp(int lUserID);

	/**  @ibm-private  */
	public abstract Long getItemDBTimeStamp(int lItemUserID);
	/**  @ibm-private  */
	public abstract boolean getItemDBField(int lItemID, String strField, PrefField field);
	/**  @ibm-private  */
	public abstract boolean setItemDBField(int lItemID, String strField, PrefField field);
	/**  @ibm-private  */
	public abstract boolean getUserDBField(int lItemID, String strField, PrefField field);
	/**  @ibm-private  */
	public abstract boolean setUserDBField(int lItemID, String strField, PrefField field);
	/**  @ibm-private  */
	public abstract Integer getMaxFieldInt(String strTable, String strField, String strWhere);
	/**  @ibm-private  */
	public Integer getMaxFieldInt(String strTable, String strField) {
		return getMaxFieldInt(strTable, strField, "");
	}
	/**  @ibm-private  */
	public abstract Integer getMinFieldInt(String strTable, String strField, String strWhere);

	/**  @ibm-private  */
	public Integer getMinFieldInt(String strTable, String strField) {
		return getMinFieldInt(strTable, strField, "");
	}

 	public int getUserZeroId(){
 		return m_lUserZeroId;
 	}

 	public void setUserZeroId(int lUserId){
 		this.m_lUserZeroId = lUserId;
 	}

	/**
	 * This is -1 from the constructor until setUserZeroId assigns a value.
	 */
	int m_lUserZeroId;
}
