package com.ibm.wcp.runtime.feedback.lm.comm;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.db.PrefCacheElement;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefDataTranslator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItemIDToRateIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionListIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefQueryScanner;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionFilter;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.IntContainer;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * PPLHandler is a top-level object for PPL Engine related action requests.
 * It handles operations such as adding new ratings to the system, to getting
 * new predictions, etc.
 * This object is intended to be a referenced only and not cloned;
 * java synchronization primitives are used to control concurrency.
 */
public class PPLHandler extends RequestHandler
{
	////////////////////////////////////////////////////////////////////
	private static final java.lang.String COPYRIGHT =
	"Licensed Materials - Property of Example Corp., " +
	"5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	////////////////////////////////////////////////////////////////////
	
	/**
	 * Best bets query method ID.
	 */
	public static final int METHOD_GET_BEST_BETS = 1;
	/**
	 * Worst bets query method ID.
	 */
	public static final int METHOD_GET_WORST_BETS = 2;
	/**
	 * Predictions query method ID.
	 */
	public static final int METHOD_GET_PREDICTIONS = 3;
	/**
	 * Predictions for rater list query method ID.
	 */
	public static final int METHOD_GET_PREDICTIONS_FOR_RATER_LIST = 4;
	/**
	 * Predictions for item list query method ID.
	 */
	public static final int METHOD_GET_PREDICTIONS_FOR_ITEM_LIST = 5;
	/**
	 * Item prediction query method ID.
	 */
	public static final int METHOD_GET_ITEM_PREDICTION = 6;
	/**
	 * Best bets for user list query method ID.
	 */
	public static final int METHOD_GET_BEST_BETS_FOR_USER_LIST = 7;
	/**
	 * Get user ratings query method ID.
	 */
	public static final int METHOD_GET_RATINGS = 8;
	/**
	 * Add user ratings method ID.
	 */
	public static final int METHOD_ADD_RATINGS = 10;
	/**
	 * Get similarity between two users method ID.
	 */
	public static final int METHOD_GET_SIMILARITY = 18;
	/**
	 * Get average rating for item list query method ID.
	 */
	public static final int METHOD_GET_AVERAGE_RATING_FOR_ITEM_LIST = 19;
	/**
	 * Are users predictable method ID.
	 */
	public static final int METHOD_ARE_USERS_PREDICTABLE = 20;
	/**
	 * Create user method ID.
	 */
	public static final int METHOD_CREATE_USER = 21;
	/**
	 * Create item method ID.
	 */
	public static final int METHOD_CREATE_ITEM = 22;
	/**
	 * Get LPS user ID method ID.
	 */
	public static final int METHOD_GET_LPS_ID = 23;
	/**
	 * Get customer-defined user/item ID method ID.
	 */
	public static final int METHOD_GET_CUSTOM_ID = 24;
	/**
	 * Add transaction method ID.
	 */
	public static final int METHOD_ADD_TRANSACTION = 25;
	/**
	 * Advising query method ID.
	 */
	public static final int METHOD_QUERY_PREDICTIONS = 26;
	/**
	 * Get transaction query method ID.
	 */
	public static final int METHOD_GET_TRANSACTION = 27;
	/**
	 * Find item method ID.
	 */
	public static final int METHOD_FIND_ITEM = 50;
	/**
	 * Get sql database name mapping method ID.
	 */
	public static final int METHOD_GET_DB_NAME_MAPPING = 60;
	/**
	 * Get user and item field ID method ID.
	 */
	public static final int METHOD_GET_FIELDS = 61;
	/**
	 * Get user field ID method ID.
	 */
	public static final int METHOD_GET_USER_FIELDS = 62;
	/**
	 * Get item field ID method ID.
	 */
	public static final int METHOD_GET_ITEM_FIELDS = 63;
	/**
	 * Get items to rate query method ID.
	 */
	public static final int METHOD_GET_ITEM_TO_RATE = 64;
	/**
	 * Get SQL fields query method ID.
	 */
	public static final int METHOD_GET_SQL_FIELDS = 65;
	/**
	 * Update SQL fields method ID.
	 */
	public static final int METHOD_UPDATE_SQL_FIELDS = 66;
	/**
	 * Update user data method ID.
	 */
	public static final int METHOD_UPDATE_USER_FIELDS = 67;
	/**
	 * Update item data method ID.
	 */
	public static final int METHOD_UPDATE_ITEM_FIELDS = 68;
	/**
	 * Preload users method ID.
	 */
	public static final int METHOD_PRELOAD_USERS = 75;
	/**
	 * Get configuration value method ID.
	 */
	public static final int METHOD_GET_CONFIG_VALUE = 78;
	
	static PrefDB m_pDB = PrefDB.getDB();
	static PPLHandler m_pHandler = null;
	static PPLHandlerCache m_userCache = new PPLHandlerCache();
	
	static Object handler_mutex = new Object();
	
	static public PPLHandler getHandler()
	{
		if (m_pHandler == null)
		{
			synchronized(handler_mutex)
			{
				if (m_pHandler == null)
				{
					m_pHandler = new PPLHandler();
				}
			}
		}
		return m_pHandler;
	}
	
	/**
	 * Returns a reference to the DB object currently being served.
	 * @return A reference to the DB object currently being served.
	 */
	public PrefDB getDB()
	{
		return m_pDB;
	}
	
	/**
	 * Processes a command sent by a client object.  Arguments are
	 * passed to the executor use a properties iterator;
	 * the properties used by each command will vary.
	 * Only the advising query method is handled here.
	 *
	 * @param iMethod The action/functional call to execute.
	 * @param params The call information to process, sent as a properties
	 * collection.
	 * @return An arraylist containing return information; null for
	 * unhandled methods or on error.
	 */
	public ArrayList processRequest(int iMethod, Properties params)
	{
		boolean boolRet = false;
		
		switch (iMethod)
		{
			case METHOD_QUERY_PREDICTIONS:
				try
				{
					return queryPredictions(params);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
		}
		
		return null;
	}
	
	/**
	 * Executes a specified advising query based upon parameters
	 * provided in the request.
	 *
	 * @param prop The call information to process, sent as a properties
	 * collection.
	 * @return An arraylist containing return information.
	 */
	ArrayList queryPredictions(Properties prop)
	{
		if (prop == null || prop.size() < 1)
		{
			return null;
		}
		
		// Parse out the users involved in this query
		ArrayList userList = new ArrayList();
		IntList itemList = new IntList();
		
		PrefUser pUser = null;
		
		String strOutput = prop.getProperty("output");
		
		if (strOutput == null)
			return null;
		
		pUser = parseUserList(m_pDB,prop, pUser, userList);
		if (pUser == null)
		{
			return null;
		}
		
		// Now we parse the list of items.
		
		if (parseItemList(m_pDB, prop, itemList) == false)
		{
			return null;
		}
		
		// At this point userList holds the additional users and itemList
		// the items to be processed in our prediction.
		
		// Perform the actual query
		PrefPredictionListIterator pIter = pUser.queryPredictionsIterator(prop,userList,itemList);
		
		int nSize = pIter.getSize();
		
		StringTokenizer tokenizer  = new StringTokenizer(strOutput, ",");
		
		IntList alColumns = new IntList();
		ArrayList astrCustomFields = new ArrayList();
		
		final int typeItem = 1;
		final int typeCustomID = 2;
		final int typePrediction = 3;
		final int typeConf = 4;
		final int typePos = 5;
		final int typeField = 6;
		final int typeRating = 7;
		final int typeAvgRating = 8;
		
		int lMaxCols = 0;
		char chCustomItemDelimiter = '-';
		while(tokenizer.hasMoreTokens())
		{
			String strValue = tokenizer.nextToken().trim();
			
			astrCustomFields.add("");
			if (strValue.equalsIgnoreCase("item_id") == true)
			{
				alColumns.add(typeItem);
			}else if (strValue.equalsIgnoreCase("custom_item_id") == true)
			{
				alColumns.add(typeCustomID);
				String strDelim = prop.getProperty("custom_item_id_delimiter");
				if (strDelim != null && !strDelim.equals(""))
				{
					chCustomItemDelimiter = strDelim.charAt(0);
				}
			}else if (strValue.equalsIgnoreCase("prediction") == true)
			{
				alColumns.add(typePrediction);
			}else if (strValue.equalsIgnoreCase("confidence") == true)
			{
				alColumns.add(typeConf);
			}else if (strValue.equalsIgnoreCase("position") == true)
			{
				alColumns.add(typePos);
			}else if (strValue.equalsIgnoreCase("rating") == true)
			{
				alColumns.add(typeRating);
			}else if (strValue.equalsIgnoreCase("avgrating") == true)
			{
				alColumns.add(typeAvgRating);
			}
			else
			{
				alColumns.add(typeField);
				astrCustomFields.set(lMaxCols, strValue);
			}
			
			lMaxCols++;
		}
		
		ArrayList rowList = new ArrayList();
		
		PrefField field = new PrefField();
		
		while(pIter != null && pIter.hasMoreElements())
		{
			ArrayList row = new ArrayList();
			PrefIPrediction pred = pIter.getNextPrediction();
			
			for (int lCol=0; lCol<lMaxCols;++lCol)
			{
				switch(alColumns.get(lCol))
				{
					case typeItem:
						row.add(new Integer(pred.getItemID()));
						break;
					case typeCustomID:
						row.add(m_pDB.getCustomItemID(pred.getItemID(), chCustomItemDelimiter));
						break;
					case typePrediction:
						row.add(new Double(pred.getdValue()));
						break;
					case typeConf:
						row.add(new Integer((int)pred.getConfidence()));
						break;
					case typePos:
						row.add(new Integer(pIter.getPosition()));
						break;
					case typeField:
					{
						PrefItem pItem = PrefItem.findItem(m_pDB, pred.getItemID());
						if (pItem != null && pItem.isLoaded() == true)
						{
							boolean boolRet = pItem.getField((String)astrCustomFields.get(lCol), field);
							
							row.add(field.getValue());
						}else
						{
							row.add("");
						}
					}
					break;
					case typeRating:
					{
						PrefRating rating = pUser.getRating(pred.getItemID(), 0);
						if (rating != null)
						{
							row.add(new Integer(rating.getValue().getIntValue()));
						}
						else
						{
							row.add(new Integer(-2));
						}
					}
					break;
					case typeAvgRating:
					{
						PrefItem item = PrefItem.findItem(m_pDB, pred.getItemID());
						if (item != null)
						{
							row.add(new Integer(item.getAverageRating()));
						}
						else
						{
							row.add(new Integer(-2));
						}
					}
					break;
				}
				
			}
			
			rowList.add(row);
		}
		
		return rowList;
	}
	
	/**
	 * Retrieves ratings for this user in the form of
	 * an array of PrefIRating objects.
	 *
	 * @param lUserID The ID of the user in question.
	 * @return An array of PrefIRating objects that represent the
	 * ratings given by the user in question.  If the user is not
	 * found or not loaded, an empty array is returned.
	 */
	PrefIRating[] getRatings(int lUserID)
	{
		PrefUser user = getUser(lUserID);
		PrefIRating[] ratings = new PrefIRating[0];
		if (user != null && user.isLoaded() == true)
		{
			synchronized (user.getMutex ())
			{
				int lRatings = user.getNumAllRatings();
				ratings = new PrefIRating[lRatings];
				int i = 0;
				
				PrefIRatingIterator pIter = user.getRatingsI(0);
				
				for (i=0; i<lRatings && pIter.hasMoreElements(); ++i)
				{
					ratings[i] = pIter.getRating();
					pIter.nextElement();
				}
			}
			
			return ratings;
		}
		
		// User not found or not loaded.
		return new PrefIRating[0];
	}
	
	/**
	 * Retrieves numeric rating values for this user for the
	 * provided set of items.  The order of the items specified in
	 * lItemIDs will be used as the order they are returned in the
	 * array of ints.
	 *
	 * @param lUserID The ID of the user in question.
	 * @param lItemIDs An array of positive integers denoting item IDs,
	 * in the order of the expected ratings to be used.
	 * @return An array of rating values parallel to lItemIDs, with -2
	 * for items the user has not rated; an empty array if the user is
	 * not found or not loaded.
	 */
	int[] getItemRatings(int lUserID, int[] lItemIDs)
	{
		PrefUser user = getUser(lUserID);
		PrefRating rating = null;
		
		if (user != null && user.isLoaded() == true)
		{
			int lRatings = user.getNumAllRatings();
			
			int[] ratings = new int[lItemIDs.length];
			for (int count=0; count<lItemIDs.length; count++)
			{
				rating = user.getRating(lItemIDs[count], 0);
				if (rating != null)
				{
					ratings[count] = rating.getValue().getIntValue();
				}
				else
				{
					ratings[count] = -2;
				}
			}
			
			return ratings;
		}
		
		// User not found or not loaded.
		return new int[0];
	}
	
	/**
	 * Returns the number of ratings currently owned by this user.
	 *
	 * @param lUserID The ID of the user in question.
	 * @return The number of ratings currently owned by the
	 * user in quesiton; -1 on error, such as user not found.
	 */
	int getNumRatings(int lUserID)
	{
		PrefUser user = getUser(lUserID);
		
		if (user != null && user.isLoaded() == true)
		{
			return user.getNumAllRatings();
		}
		
		return -1;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Prediction-Engine-related Processing Methods (External/SystemIFC)
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Add the specified transactions to the indicated transaction or
	 * rating set.  Processing is done synchronously when the "process"
	 * property is "sync"; otherwise it is handed to a worker thread.
	 *
	 * @param strType The rating set to add transactions to.
	 * @param prop The call information to process, sent as a properties
	 * collection.
	 * @param pAttrsArray The raw transactions/ratings to process.
	 * @param iSize The number of attributes in the pAttrsArray.
	 * @return False if the set is unknown; the processing result when
	 * synchronous; true otherwise.
	 */
	public boolean addTransactions(String strType, Properties prop,
	String[] pAttrsArray, int iSize)
	{
		if (m_pDB.getTransactionSetMgr().isValid(strType) == false &&
		m_pDB.getRatingSetMgr().isValid(strType) == false)
		{
			// invalid transaction set specified.
			String strTmp = MessageFormat.format(LMStrings.getText(LMStrings.IDS_PPLHANDLER_UNKNOWN_SET),
			strType);
			Logger.getLogger("Server").error(strTmp);
			return false;
		}
		
		boolean boolSync = false;
		String strTmp = prop.getProperty("process");
		
		if (strTmp != null && strTmp.equalsIgnoreCase("sync") == true)
		{
			boolSync = true;
		}
		
		boolean boolRet = true;
		if (boolSync == true)
		{
			return processTransaction(strType, prop, pAttrsArray, iSize);
		}
		else
		{
			// async add is requested.  Create a runnable object that wraps the
			// callback function and fire it off to the thread factory to be
			// run.
			final String type = strType;
			final Properties props = prop;
			final String[] list = pAttrsArray;
			final int size = iSize;
			Runnable r = new Runnable()
			{
				public void run()
				{
					processTransaction(type, props, list, size);
				}
			};
			try
			{
				ThreadFactory factory = LMWorkManagerFactory.getThreadFactory();
				
				ThreadAdapter t1 = factory.createThreadAdapter(r);
				t1.start();
			}
			catch(Exception e)
			{
				Logger.getLogger("Server").error(e);
			}
		}
		
		return true;
	}
	
	/**
	 * Process a set of one or more raw transactions/ratings and pass
	 * them through the filters configured for the indicated set.
	 *
	 * @param strType The rating set to add transactions to.
	 * @param prop The call information to process, sent as a properties
	 * collection.
	 * @param pTransactionList The raw transactions/ratings to process.
	 * @param iSize The number of entries in pTransactionList to process.
	 * @return False if there is nothing to process or no translator
	 * was found; true otherwise.
	 */
	public boolean processTransaction(String strType, Properties prop,
	String[] pTransactionList, int iSize)
	{
		if (pTransactionList.length == 0 || iSize == 0)
		{
			// no ratings specified.
			return false;
		}
		
		boolean boolTransaction =
		m_pDB.getTransactionSetMgr().isValid(strType);
		
		int lSetID = -1;
		
		// Rating and Transaction sets store their converter with different methods.
		// Use a separate code path to get the translator internal name.
		
		String strDataTranslator;
		String strFilters;
		
		if (boolTransaction == false)
		{
			PrefRatingSetInfo ratingInfo =
			m_pDB.getRatingSetMgr().getInfo(strType);
			strDataTranslator = ratingInfo.getTranslator();
			strFilters = ratingInfo.getFilters();
			lSetID = ratingInfo.getID();
		}
		else
		{
			PrefTransactionSetInfo trxInfo =
			m_pDB.getTransactionSetMgr().getInfo(strType);
			strDataTranslator = trxInfo.getTranslator();
			strFilters = trxInfo.getFilters();
			lSetID = trxInfo.getID();
		}
		
		// Use the data for that set to get the translator class.
		PrefDataTranslator pConverter = m_pDB.getTranslator(strDataTranslator);
		if (null == pConverter)
		{
			// Translator not found; cannot process any of the ratings.
			return false;
		}
		
		// Resolve the filters configured for this set.
		PrefTransactionFilter pFilter = null;
		ArrayList filterList = new ArrayList();
		StringTokenizer tokenizer  = new StringTokenizer(strFilters, ",");
		
		while (tokenizer.hasMoreTokens())
		{
			pFilter = m_pDB.getFilter(tokenizer.nextToken());
			
			if (pFilter != null)
			{
				filterList.add(pFilter);
			}
		}
		
		// Receives the user ID from the translator.
		IntContainer iCont = new IntContainer();
		
		// Now we actually start processing ratings.
		String strTrx;
		int lUserID;
		for (int i=0; i<iSize && i<pTransactionList.length; ++i)
		{
			strTrx = pTransactionList[i];
			PrefUser pUser;
			if (boolTransaction == true)
			{
				PrefTransaction trx = new PrefTransaction();
				if (pConverter.toTransaction(lSetID, prop, strTrx, iCont, trx) == true)
				{
					lUserID = iCont.value;
					pUser = getUser(lUserID);
					
					if (pUser != null && pUser.isLoaded() == true)
					{
						synchronized (pUser.getMutex ())
						{
							for (int i2=0; i2<filterList.size(); ++i2)
							{
								pFilter = (PrefTransactionFilter)(filterList.get(i2));
								if (pFilter.processTransaction(prop, lSetID, pUser, trx) == false)
									break;
							}
						}
					}
				}
				else
				{
					// Failed to convert transaction data for some reason.
					Logger.getLogger("Server").warn(MessageFormat.format(
					LMStrings.getText(LMStrings.IDS_PPLHANDLER_BAD_TX_DATA), strTrx));
				}
			}
			else // valid rating
			{
				PrefRating rating = new PrefRating();
				if (pConverter.toRating(lSetID, prop, strTrx, iCont, rating) == true)
				{
					lUserID = iCont.value;
					pUser = getUser(lUserID);
					
					if (pUser != null && pUser.isLoaded() == true)
					{
						synchronized (pUser.getMutex ())
						{
							for (int i2=0; i2<filterList.size(); ++i2)
							{
								pFilter = (PrefTransactionFilter)(filterList.get(i2));
								if (pFilter.processRating(prop, lSetID, pUser, rating) == false)
									break;
							}
						}
					}
				}
				else
				{
					// Failed to convert rating data for some reason.
					Logger.getLogger("Server").warn(MessageFormat.format(
					LMStrings.getText(LMStrings.IDS_PPLHANDLER_BAD_TX_DATA), strTrx));
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Purges all users that have been loaded in the system for more than
	 * the specified number of minutes, allowing them to be "reloaded"
	 * from disk later.  Used to keep the system from holding onto
	 * users in memory that may be out of date.
	 *
	 * @param lAgeTime The age (in minutes) for any records to purge
	 * from the system.
	 * @return True always.
	 */
	public boolean purgeUserCache(int lAgeTime)
	{
		m_pDB.getUserMgr().purgeUserCache(lAgeTime);
		
		// Tells the cache to do a lazy write of user data.
		Runnable r = new Runnable()
		{
			public void run()
			{
				processEventLazyWrite();
			}
		};
		
		try
		{
			ThreadFactory factory = LMWorkManagerFactory.getThreadFactory();
			ThreadAdapter t1 = factory.createThreadAdapter(r);
			t1.start();
		}
		catch(Exception e)
		{
			Logger.getLogger("Server").error(e);
		}
		
		return true;
	}
	
	/**
	 * Purges all items that have been loaded in the system for more than
	 * the specified number of minutes, allowing them to be "reloaded"
	 * from disk later.  Used to keep the system from holding onto
	 * items in memory that may be out of date.
	 *
	 * @param lAgeTime The age (in minutes) for any records to purge
	 * from the system.
	 * @return True always.
	 */
	public boolean purgeItemCache(int lAgeTime)
	{
		m_pDB.purgeItemCache(lAgeTime);
		return true;
	}
	
	/**
	 * Maps database table and field names as used by PPL to the
	 * corresponding names in the external database they reside in.
	 * The supplied arrays are updated in place; names without a
	 * mapping are left unchanged.
	 *
	 * @param strTableNames The set of table names to resolve to
	 * the corresponding names in the external database.
	 * @param strFieldNames The set of field names to resolve to
	 * the corresponding names in the external database.
	 * @return True on success (ie, always the case).
	 */
	public boolean getDBNameMapping(String[] strTableNames,
	String[] strFieldNames)
	{
		if (strTableNames == null)
		{
			strTableNames = new String[0];
		}
		if (strFieldNames == null)
		{
			strFieldNames = new String[0];
		}
		if (strTableNames.length < 1 && strFieldNames.length < 1)
		{
			// nothing to do.
			return true;
		}
		String strTmp;
		
		// Process table list.
		for (int i=0; i<strTableNames.length; ++i)
		{
			strTmp = m_pDB.getDBTableName(strTableNames[i]);
			
			if (strTmp != null)
			{
				strTableNames[i] = strTmp;
			}
		}
		
		// Process field list.
		for (int i=0; i<strFieldNames.length; ++i)
		{
			strTmp = m_pDB.getDBFieldName(strFieldNames[i]);
			
			if (strTmp != null)
			{
				strFieldNames[i] = strTmp;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns the set of item IDs for loaded items the user may rate,
	 * starting at the given index.
	 *
	 * @param lUser The ID of the user in question (currently unused).
	 * @param lStart The index to start at.
	 * @param lMaxReturn The maximum number of items to return in the call.
	 * Set to -1 to retrieve all items
	 * @param include Currently unused.
	 * @param exclude Currently unused.
	 * @return The IDs of the loaded items found, up to the number requested.
	 */
	int[] getItemsToRate(int lUser, int lStart, int lMaxReturn,
	String[] include, String[] exclude)
	{
		int lCount = 0;
		int[] response;
		
		PrefItemIDToRateIterator iter = new PrefItemIDToRateIterator(m_pDB,
		lStart);
		
		IntList list = new IntList();
		
		while (iter.hasMoreElements() && (lCount < lMaxReturn || lMaxReturn < 0))
		{
			int lItemID = iter.nextElement();
			
			PrefItem pItem = PrefItem.findItem(m_pDB, lItemID);
			
			if (pItem != null && pItem.isLoaded()== true)
			{
				list.add(lItemID);
				lCount++;
			}
		}
		
		response = new int[lCount];
		for (int i=0; i<lCount; i++)
		{
			response[i] = list.get(i);
		}
		return response;
	}
	
	/**
	 * Update user data stored in the SQL database for the
	 * user and fields indicated.  The index of the user in the
	 * iUserID array will map to the corresponding index of the
	 * field/value pair.
	 *
	 * @param iUserIDs The user IDs of the user to update.
	 * @param strFields The name of the field to update.
	 * @param data The new value to write to the matching field
	 * index.
	 * @return A vector parallel to the user ID list, which
	 * indicates whether or not the corresponding user/field pair
	 * was sucessfully updated.
	 */
	public boolean[] updateUserFields(int[] iUserIDs, String[] strFields,
	String[][] data)
	{
		boolean[] response = new boolean[iUserIDs.length];
		
		for (int i=0; i<response.length; i++)
		{
			response[i] = false;
		}
		
		if (iUserIDs.length != data.length)
		{
			return response;
		}
		
		PrefField field = new PrefField();
		for (int i=0; i<iUserIDs.length; i++)
		{
			boolean boolSuccess = false;
			int lUserID = iUserIDs[i];
			
			PrefUser pUser = getUser(lUserID);
			if (pUser != null && pUser.isLoaded() == true)
			{
				for (int j=0; j<strFields.length; ++j)
				{
					field.setValue(data[i][j]);
					boolSuccess = pUser.setField(strFields[j], field) && (j == 0 || boolSuccess);
				}
				pUser.commit();
			}
			
			response[i] = boolSuccess;
		}
		
		return response;
	}
	
	/**
	 * Update item data stored for the item IDs supplied.
	 *
	 * @param iItemIDs The item IDs of the item to update.
	 * @param strFields The name of the fields to update.
	 * @param data The new values to write to the matching fields
	 * indicated in the field array.
	 * @return A vector parallel to the item ID list, which
	 * indicates whether or not the corresponding item/field pair
	 * was sucessfully updated; null if the array lengths differ.
	 */
	public boolean[] updateItemFields(int[] iItemIDs, String[] strFields,
	String[][] data)
	{
		if (iItemIDs.length != data.length)
		{
			return null;
		}
		
		boolean[] response = new boolean[iItemIDs.length];
		PrefField field = new PrefField();
		for (int i=0; i<iItemIDs.length; i++)
		{
			boolean boolSuccess = false;
			int lItemID = iItemIDs[i];
			
			PrefItem pItem = PrefItem.findItem(m_pDB,lItemID);
			if (pItem != null && pItem.isLoaded() == true)
			{
				for (int j=0; j<strFields.length; ++j)
				{
					field.setValue(data[i][j]);
					boolSuccess = pItem.setField(strFields[j], field) && (j == 0 || boolSuccess);
				}
				pItem.commit();
			}
			
			response[i] = boolSuccess;
		}
		
		return response;
	}
	
	/**
	 * Creates a user and returns its user ID; uses the supplied resource ID.
	 *
	 * @param strName The resource ID of the user to add to LM.
	 * @return The user ID of the new user entry in LM database; -1 if the
	 * user could not be created or loaded.
	 */
	public int createUser(String strName)
	{
		PrefUser pUser = m_pDB.createUser(strName);
		int lUserID = -1;
		
		if (pUser != null && pUser.isLoaded() == true)
		{
			lUserID = pUser.getID();
		}
		
		return lUserID;
	}
	
	/**
	 * Creates an item and returns its item ID.
	 *
	 * @param strName The SQL parameters to use to create the item.
	 * @return The item ID of the new item entry in SQL database; -1 if the
	 * item could not be created or loaded.
	 */
	public int createItem(String strName)
	{
		PrefItem pItem = m_pDB.createItem(strName);
		int lItemID = -1;
		
		if (pItem != null && pItem.isLoaded() == true)
		{
			lItemID = pItem.getID();
		}
		
		return lItemID;
	}
	
	/**
	 * Commit an event by means of a lazy write to appropriate tables.
	 * @return True if any objects were committed in this update.
	 */
	public boolean processEventLazyWrite()
	{
		int lCommitted = m_userCache.commitCache();
		if (lCommitted > 0)
		{
			m_userCache.trimCache();
		}
		
		return (lCommitted > 0);
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal.
	 */
	private static String escapeSqlLiteral(String strValue)
	{
		if (strValue == null)
		{
			return null;
		}
		return strValue.replace("'", "''");
	}
	
	/**
	 * Handles a situation where PPL may have experienced a sync
	 * error when a user started that may have been resolved since:
	 * it looks at all users that have that resource ID and if it
	 * finds more than one it erases the primary index (that is,
	 * the lmUser passed in to the method).
	 * @param lmUser The user whose resource ID may have been corrupted.
	 * @param resource_id The resource ID to test against.
	 * @return True if a user was deleted, false otherwise.
	 */
	public boolean checkNewUserRace(int lmUser, String resource_id)
	{
		if (lmUser == -1)
		{
			return false;
		}
		// check if there were multiple users created with same resource ID
		PrefRowSet results = new PrefRowSet();
		m_pDB.getFields(m_pDB.getDBTableName("user_data"),
		m_pDB.getDBFieldName("resource_id") + " = '" + escapeSqlLiteral(resource_id) + "'",
		new String[]{m_pDB.getDBFieldName("user_id")},
		1, results);
		if (results.getSize() > 1)
		{
			// if so, delete the most recent one (that is, this one...)
			m_pDB.deleteRow(m_pDB.getDBFieldName("user_id")+" = "+lmUser,
			m_pDB.getDBTableName("user_data"));
			return true;
		}
		return false;
	}
	
	/**
	 * Handles a situation where PPL may have experienced a sync
	 * error when an item started that may have been resolved since:
	 * it looks at all items that have that resource ID and if it
	 * finds more than one it erases the primary index (that is,
	 * the lmItem passed in to the method).
	 * @param lmItem The item whose resource ID may have been corrupted.
	 * @param resource_id The resource ID to test against.
	 * @return True if an item was deleted, false otherwise.
	 */
	public boolean checkNewItemRace(int lmItem, String resource_id)
	{
		if (lmItem == -1)
		{
			return false;
		}
		// check if there were multiple items created with same resource ID
		PrefRowSet results = new PrefRowSet();
		m_pDB.getFields(m_pDB.getDBTableName("item_data"),
		m_pDB.getDBFieldName("resource_id") + " = '" + escapeSqlLiteral(resource_id) + "'",
		new String[]{m_pDB.getDBFieldName("item_id")},
		1, results);
		if (results.getSize() > 1)
		{
			// if so, delete the most recent one (that is, this one...)
			m_pDB.deleteRow(m_pDB.getDBFieldName("item_id")+" = "+lmItem,
			m_pDB.getDBTableName("item_data"));
			return true;
		}
		return false;
	}
	
	/**
	 * Handles a situation where PPL may have experienced a sync
	 * error when an item started that may have been resolved since:
	 * it looks at all items that have that resource ID and collection
	 * and if it finds more than one it erases the primary index (that is,
	 * the lmItem passed in to the method).
	 * @param lmItem The item whose resource ID may have been corrupted.
	 * @param resource_id The resource ID to test against.
	 * @param resource_collection The resource collection to test against.
	 * @return True if an item was deleted, false otherwise.
	 */
	public boolean checkNewItemRace(int lmItem, String resource_id, String resource_collection)
	{
		if (lmItem == -1)
		{
			return false;
		}
		// check if there were multiple items created with same resource ID
		PrefRowSet results = new PrefRowSet();
		m_pDB.getFields(m_pDB.getDBTableName("item_data"),
		m_pDB.getDBFieldName("resource_id") + " = '" + escapeSqlLiteral(resource_id) + "' and " +
		m_pDB.getDBFieldName("resource_collection") + " = '" + escapeSqlLiteral(resource_collection) + "'",
		new String[]{m_pDB.getDBFieldName("item_id")},
		1, results);
		if (results.getSize() > 1)
		{
			// if so, delete the most recent one (that is, this one...)
			m_pDB.deleteRow(m_pDB.getDBFieldName("item_id")+" = "+lmItem,
			m_pDB.getDBTableName("item_data"));
			return true;
		}
		return false;
	}
	
	//----------------------
	// PRIVATE UTILITY CALLS
	//----------------------
	/**
	 * Returns a user object associated with the ID requested; null if DNE.
	 * Positive IDs are looked up through the handler's user cache.
	 */
	PrefUser getUser(int lUserID)
	{
		if (lUserID >= 1)
		{
			return (m_userCache.find((lUserID)));
		}
		else
		{
			return PrefUser.findUser(m_pDB, lUserID, true);
		}
	}
	
	/**
	 * Parses the list of users out of the quey; custom-assigned IDs
	 * may incur SQL access in the target database.  The first loaded
	 * user found becomes the query user; all further users found are
	 * added to userList.
	 *
	 * @param m_pDB The database for the operation; used to look up
	 * users by LPS IDs.
	 * @param prop The properties collection used to construct the query.
	 * @param pQueryUser The current (primary) query user.
	 * @param userList The list of users currently being searched.
	 * @return The query user; a new user object if "all" users are
	 * requested; null if none was found.
	 */
	PrefUser parseUserList(PrefDB m_pDB, Properties prop, PrefUser pQueryUser, ArrayList userList)
	{
		PrefRowSet rowSet;
		
		String strQuery = prop.getProperty("users");
		int iNext;
		
		boolean boolContinue;
		
		PrefQueryScanner scanner;
		String strToken;
		int iToken;
		if (strQuery != null)
		{
			if (strQuery.equalsIgnoreCase("all") == true)
			{
				return (new PrefUser(m_pDB));
			}
			
			boolContinue = true;
			int iLastToken = 0;
			
			// First make sure to parse and add stuff enclosed in the "users" tag.
			scanner = new PrefQueryScanner(strQuery);
			
			strToken = scanner.nextToken();
			iToken = scanner.getTokenType();
			while (boolContinue == true && iToken != 7)
			{
				// Constraint parameter.
				switch (iToken)
				{
					case 8:
					{
						// User ID specified; add to list.
						int lUserID = Integer.parseInt(strToken);
						// Negate the ID when preceded by a token of type 3.
						if (iLastToken == 3)
						{
							lUserID *= -1;
						}
						
						PrefUser pUser = getUser(lUserID);
						
						if (pUser != null && pUser.isLoaded () == true)
						{
							if (pQueryUser == null || pQueryUser.isLoaded() == false)
							{
								pQueryUser = pUser;
							}
							else
							{
								userList.add(pUser);
							}
						}
						
						break;
					}
					case 17:
					case 18:
					{
						// Get the rows in the SQL database referred to by this query.
						int lMaxUsers = -1;
						
						rowSet = new PrefRowSet();
						String strTmp = prop.getProperty("max_users");
						if (strTmp != null)
						{
							lMaxUsers = Integer.parseInt(strTmp);
						}
						
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext == 1)
						{
							strToken = scanner.nextToken();
							iNext = scanner.getTokenType();
							
							if (iNext == 4 || iNext == 26)
							{
								// Get rows back, add all user IDs to the list of users.
								if (iToken == 17)
								{
									m_pDB.getFields("user_data", strToken, new String[]
									{"user_id"}
									, 1, rowSet, lMaxUsers);
								}
								else
								{
									m_pDB.getFields(strToken,rowSet, lMaxUsers);
								}
								for (int i=0; i<rowSet.getSize(); ++i)
								{
									// Get the user ID in this row and add it to the user list.
									if (rowSet.getRow(i).getSize() != 0)
									{
										int lUserID = rowSet.getRow(i).getField(0).getIntValue();
										
										PrefUser pUser = getUser(lUserID);
										
										if (pUser != null && pUser.isLoaded () == true)
										{
											if (pQueryUser == null || pQueryUser.isLoaded() == false)
											{
												pQueryUser = pUser;
											}
											else
											{
												userList.add(pUser);
											}
										}
										
										
									}
								}
							}
						}
						boolContinue = false;
					}
					default:
					{
						break;
					}
				}
				iLastToken = iToken;
				strToken = scanner.nextToken();
				
				iToken = scanner.getTokenType();
			}
		}
		
		// Now process custom_users tag.
		strQuery = prop.getProperty("custom_users");
		if (strQuery != null)
		{
			boolContinue = true;
			String strDelimiter = prop.getProperty("custom_user_delimiter");
			if (strDelimiter == null)
			{
				strDelimiter = "-";
			}
			
			scanner = new PrefQueryScanner(strQuery);
			strToken = scanner.nextToken();
			iToken = scanner.getTokenType();
			
			while (boolContinue == true && iToken != 7)
			{
				// Constraint parameter.
				switch (iToken)
				{
					case 4:
					case 8:
					case 26:
					{
						// User ID specified; add to list.
						int lUserID = -1;
						
						Integer iTemp = m_pDB.getLPSUserID(strToken,
						strDelimiter.charAt(0), false);
						if (iTemp != null)
						{
							// Get the user.
							lUserID = iTemp.intValue();
							
							PrefUser pUser = getUser(lUserID);
							if (pUser != null && pUser.isLoaded() == true)
							{
								if (pQueryUser == null || pQueryUser.isLoaded() == false)
								{
									pQueryUser = pUser;
								}
								else
								{
									userList.add(pUser);
								}
							}
						}
						break;
					}
					case 18:
					{
						// Get the rows in the SQL database referred to by this query.
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext != 1)
						{
							boolContinue = false;
							break;
						}
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext == 4 || iNext == 26)
						{
							// Get rows back, add all user IDs to the list of users.
							rowSet = new PrefRowSet();
							int lMaxUsers = -1;
							String strTmp = prop.getProperty("max_users");
							
							if (strTmp != null)
							{
								lMaxUsers = Integer.parseInt(strTmp);
							}
							else
							{
								lMaxUsers = -1;
							}
							m_pDB.getFields(strToken, rowSet, lMaxUsers);
							for (int i=0; i<rowSet.getSize(); ++i)
							{
								// First get the custom ID.
								String strCustomID = "";
								for (int j=0; j<rowSet.getRow(i).getSize(); ++j)
								{
									if (strCustomID.equals("") == false)
									{
										strCustomID += strDelimiter;
									}
									
									strCustomID += rowSet.getRow(i).getField(j).getStringValue();
								}
								
								// Get the user ID in this row and add it to the user list.
								int lUserID = -1;
								
								Integer iTemp = m_pDB.getLPSUserID(strCustomID,
								strDelimiter.charAt(0), false);
								
								if (iTemp != null)
								{
									lUserID = iTemp.intValue();
									
									PrefUser pUser = getUser(lUserID);
									if (pUser != null && pUser.isLoaded ()== true)
									{
										if (pQueryUser == null || pQueryUser.isLoaded() == false)
										{
											pQueryUser = pUser;
										}
										else
										{
											userList.add(pUser);
										}
									}
								}
							}
						}
						boolContinue = false;
					}
					default:
					{
						break;
					}
				}
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
				
			}
		}
		
		return pQueryUser;
	}
	
	/**
	 * Parses the list of items out of the query; custom-assigned IDs
	 * may incur SQL access in the target database.  All items found
	 * are added to itemList.
	 *
	 * @param m_pDB The database for the operation; used to look up
	 * items by LPS IDs.
	 * @param prop The properties collection used to construct the query.
	 * @param itemList The IntList containing the set of items found for
	 * this query.
	 * @return True always.
	 */
	boolean parseItemList(PrefDB m_pDB, Properties prop,
	IntList itemList)
	{
		PrefRowSet rowSet;
		
		String strQuery = prop.getProperty("items");
		boolean boolContinue = true;
		int iNext;
		
		PrefQueryScanner scanner;
		String strToken;
		int iToken;
		
		if (strQuery != null)
		{
			scanner = new PrefQueryScanner(strQuery);
			
			strToken = scanner.nextToken();
			iToken = scanner.getTokenType();
			while (boolContinue && iToken != 7)
			{
				// Constraint parameter.
				switch (iToken)
				{
					case 8:
					{
						// Item ID specified; add to list.
						itemList.add(Integer.parseInt(strToken));
						break;
					}
					case 17:
					case 18:
					{
						// Get the rows in the SQL database referred to by this query.
						String strTmp = prop.getProperty("max_items");
						int lMaxItems = -1;
						if (strTmp != null)
						{
							lMaxItems = Integer.parseInt(strTmp);
						}
						rowSet = new PrefRowSet();
						
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext != 1)
						{
							boolContinue = false;
							break;
						}
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext == 4 || iNext == 26)
						{
							// Get rows back, add all item IDs to the list of items.
							if (iToken == 17)
							{
								m_pDB.getFields("item_data", strToken,
								new String[]
								{"item_id"}
								, 1, rowSet, lMaxItems);
							}
							else
							{
								m_pDB.getFields(strToken,rowSet, lMaxItems);
							}
							for (int i=0; i<rowSet.getSize(); ++i)
							{
								// Get the item ID in this row and add it to the item list.
								if (rowSet.getRow(i).getSize() != 0)
								{
									itemList.add(rowSet.getRow(i).getField(0).getIntValue());
								}
							}
						}
						boolContinue = false;
						break;
					}
					default:
					{
						break;
					}
				}
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
			}
		}
		
		// Now process custom_items tag.
		strQuery = prop.getProperty("custom_items");
		if (strQuery != null)
		{
			boolContinue = true;
			String strDelimiter = prop.getProperty("custom_item_delimiter");
			if (strDelimiter == null)
			{
				strDelimiter = "-";
			}
			
			scanner = new PrefQueryScanner(strQuery);
			
			strToken = scanner.nextToken();
			iToken = scanner.getTokenType();
			while (boolContinue && iToken != 7)
			{
				// Constraint parameter.
				switch (iToken)
				{
					case 4:
					case 8:
					case 26:
					{
						// Item ID specified; add to list.
						int lItemID = -1;
						
						
						Integer iTemp = m_pDB.getLPSItemID(strToken,
						strDelimiter.charAt(0), false);
						if (iTemp != null)
						{
							// Get the item.
							lItemID = iTemp.intValue();
							
							itemList.add(lItemID);
						}
						break;
					}
					case 18:
					{
						// Get the rows in the SQL database referred to by this query.
						String strTmp = prop.getProperty("max_items");
						int lMaxItems = -1;
						if (strTmp != null)
						{
							lMaxItems = Integer.parseInt(strTmp);
						}
						rowSet = new PrefRowSet();
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						
						if (iNext != 1)
						{
							boolContinue = false;
							break;
						}
						strToken = scanner.nextToken();
						iNext = scanner.getTokenType();
						if (iNext == 4 || iNext == 26)
						{
							// Get rows back, add all item IDs to the list of items.
							m_pDB.getFields(strToken,rowSet, lMaxItems);
							for (int i=0; i<rowSet.getSize(); ++i)
							{
								// First get the custom ID.
								String strCustomID = "";
								for (int j=0; j<rowSet.getRow(i).getSize(); ++j)
								{
									if (strCustomID.equals("") == false)
									{
										strCustomID += strDelimiter;
									}
									
									strCustomID += rowSet.getRow(i).getField(j).getStringValue();
								}
								// Get the item ID in this row and add it to the item list.
								int lItemID = -1;
								
								Integer iTemp = m_pDB.getLPSItemID(strCustomID,
								strDelimiter.charAt(0), false);
								
								if (iTemp != null)
								{
									lItemID = iTemp.intValue();
									
									itemList.add(lItemID);
								}
							}
						}
						boolContinue = false;
						break;
					}
					default:
					{
						break;
					}
				}
				strToken = scanner.nextToken();
				iToken = scanner.getTokenType();
			}
		}
		
		return true;
	}
	
	public boolean refreshEngines()
	{
		m_pDB.sync();
		
		return true;
	}
	
	public boolean refreshUsers()
	{
		// Reload all users cached into memory.
		Iterator pRaters = m_pDB.getCachedRaters();
		
		
		while(pRaters.hasNext())
		{
			PrefRater pRater = (PrefRater)(((PrefCacheElement)(pRaters.next())).m_obj);
			
			int userID = pRater.getID();
			PrefUser.findUser(m_pDB, userID, true);
		}
		
		return true;
	}
	
	public boolean refreshItems()
	{
		// Reload all items cached into memory.
		Iterator pItems = m_pDB.getCachedItems();
		
		while(pItems.hasNext())
		{
			PrefItem pItem = (PrefItem)(((PrefCacheElement)(pItems.next())).m_obj);
			
			PrefItem.findItem(m_pDB, pItem.getID(), true);
		}
		
		return true;
	}
}
