package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefBitVector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public abstract class PrefRater extends PrefDBItem
{
	private static final String COPYRIGHT =
	 "Licensed Materials - Property of Sample Vendor, " +
		"(C) Copyright Sample Vendor Corp. - All Rights reserved. " +
		"Use, duplication or disclosure restricted by contract " +
		"with Sample Vendor Corp.";

	HashMap m_engineData = new HashMap();

	public ArrayList m_pRatingSetList;       // array of ratingsets
	public ArrayList m_pMentorSetList;       // array of mentorsets
	public ArrayList m_pTransactionSetList;  // array of transactionsets

	int m_lNumRated;
	PrefBitVector m_dirtyBits;

	Object m_mutex = new Object();

	public PrefPredictionListIterator getBestBets()
	{
		ArrayList raterList = new ArrayList();
		IntList itemList = new IntList();
		Properties bagIt = new Properties();
		bagIt.setProperty("order", "bestbet");

		// override default "threshold_bb" value
		Short sTemp = getDB().getShortConfigValue("db.applic.param.NumberRatingValues");
		// With no NumberRatingValues configured the scale is taken as 13, so the default best-bet
		// threshold is 13/2 = 6.
		short NumberRatingValues = (sTemp != null ? sTemp.shortValue() : 13);
		sTemp = getDB().getShortConfigValue("db.applic.param.BestBets.Threshold");
		short bb_threshold = (sTemp != null ? sTemp.shortValue() : (short) (NumberRatingValues / 2));
		bagIt.setProperty("threshold_bb", Short.toString(bb_threshold));

		// Get the cache cutoff percentage the user has assigned (default is 50.)
		double percent = 50.0;
		Double dTemp = getDB().getDoubleConfigValue("db.applic.param.BestBets.list_cutoff");
	    if (dTemp != null) {percent = dTemp.doubleValue();}
	    // The cutoff is clamped to 0..100, so 120 becomes 100 and -5 becomes 0.
	    percent = (percent < 100.0) ? percent : 100.0;
	    percent = (percent < 0.0) ? 0.0 : percent;
		bagIt.setProperty("cache", new StringBuffer().append(Double.toString(percent)).append("%").toString());
		
		PrefPredictionList pList = queryRaterPredictions(bagIt, raterList, itemList);
		if (null == pList)
			pList = new PrefPredictionList(getDB());
		return new PrefPredictionListIterator(pList);
	}

	public PrefPredictionListIterator getWorstBets()
	{
		ArrayList raterList = new ArrayList();
		IntList itemList = new IntList();

		// override default "threshold_wb" value
		Short sTemp = getDB().getShortConfigValue("db.applic.param.NumberRatingValues");
		short NumberRatingValues = (sTemp != null ? sTemp.shortValue() : 13);
		sTemp = getDB().getShortConfigValue("db.applic.param.WorstBets.Threshold");
		// With the default scale of 13, the worst-bet threshold is 13/2 - 1 = 5, one below the
		// best-bet default.
		short wb_threshold = (sTemp != null ? sTemp.shortValue() : (short) (NumberRatingValues / 2 - 1)); // default

		// now create Properties and set wb_threshold
		Properties bagIt = new Properties();
		bagIt.setProperty("order", "worstbet");
		bagIt.setProperty("threshold_wb", Short.toString(wb_threshold));

		// Get the cache cutoff percentage the user has assigned (default is 50.)
		double percent = 50.0;
		Double dTemp = getDB().getDoubleConfigValue("db.applic.param.BestBets.list_cutoff");
	    if (dTemp != null) {percent = dTemp.doubleValue();}
	    percent = (percent < 100.0) ? percent : 100.0;
	    percent = (percent < 0.0) ? 0.0 : percent;
		// This reads the BestBets list_cutoff key too and keeps the complementary share of the
		// list, so a cutoff of 30 becomes a cache of "70.0%". Both values are clamped to 0..100
		// first.
		bagIt.setProperty("cache", new StringBuffer().append(Double.toString(100.0-percent)).append("%").toString());

		PrefPredictionList pList = queryRaterPredictions(bagIt, raterList, itemList);
		if (null == pList)
			pList = new PrefPredictionList(getDB());
		return new PrefPredictionListIterator(pList);
	}

	public PrefEngineData getEngineData(PrefEngine pEngine)
	{
		synchronized(m_mutex) {
			return (PrefEngineData)m_engineData.get(pEngine.getName());
		}
	}


	public void setEngineData(PrefEngine pEngine, PrefEngineData pEngineData)
	{
		synchronized(m_mutex) {
			// A null engine clears the data of every engine. Otherwise entries are keyed by engine
			// name, so engines with equal names share one slot.
			if (pEngine == null) {
				m_engineData.clear();
			}
			else {
				m_engineData.put(pEngine.getName(), pEngineData);
			}
		}
	}

	/**
	 * Field flags used in this class are 0 for last update time, 2 for rating count, 3 for mentors
	 * and 5 for the rating set. The bit vector is created with size 23.
	 */
	public void setFieldDirty(int iFieldFlag)
	{
		super.setDirty();
		m_dirtyBits.set(iFieldFlag);
	}


	/**
	 * The set id is not used, so every set reports the same single counter kept in m_lNumRated.
	 */
	public int getNumRatings(int lSetID)
	{
		return m_lNumRated;
	}

	public int getNumRatings()
	{
		return getNumRatings(0);
	}

	/**
	 * This creates the rating set if needed and counts its entries, which can differ from the
	 * m_lNumRated counter.
	 */
	public int getNumAllRatings(int lSetID){
		synchronized(m_mutex){
			initRatingSet(lSetID);
			return ((PrefRatingSet)m_pRatingSetList.get(lSetID)).getSize();
		}
	}

	public int getNumAllRatings(){
		return getNumAllRatings(0);
	}


	public void setNumRatings(int lNumRated, int lSetID)
						// set the number of ratings for the user
	{
		// The field is marked dirty only on an actual change, so setting the same count again does
		// not trigger a write.
		if (m_lNumRated != lNumRated)
		{
			m_lNumRated = lNumRated;
			setFieldDirty(2);
		}
	}

	public void setNumRatings(int lNumRated)
							// set the number of ratings for the user
	{
		setNumRatings(lNumRated, 0);
	}

	public int getNumMentors(int lSetID)
						// get the number of mentors for the user
	{
		synchronized(m_mutex){
		// getNumMentors never creates a set. A loaded set gives its size, a persistent rater falls
		// back to the stored count, and a temporary rater has none.
		if ((m_pMentorSetList != null) &&
			(lSetID < m_pMentorSetList.size()) &&
			(m_pMentorSetList.get(lSetID) != null) &&
			(((PrefMentorSet)m_pMentorSetList.get(lSetID)).isLoaded()))
		{
			return ((PrefMentorSet)m_pMentorSetList.get(lSetID)).getSize();
		}
		else if (!isTemporary())
		{
										// mentors not loaded
										// return stored size
			return getNumStoredMentors(lSetID);
		}
		else // temporary rater is alone
		{
			return 0;
			}
		}
	}


	public PrefRatingIterator getRatings(int lSetID)
						// get the ratings for the user
	{
		synchronized(m_mutex){
			initRatingSet(lSetID);
			return ((PrefRatingSet)m_pRatingSetList.get(lSetID)).getIterator();
		}
	}

	public PrefRatingIterator getFilteredRatings(int lSetID, Properties pProp)
						// get the ratings for the user
	{
		synchronized(m_mutex){
			PrefRatingIterator pIter;
			initRatingSet(lSetID);
			pIter = ((PrefRatingSet)m_pRatingSetList.get(lSetID)).getIterator();
        	return new PrefFilteredRatingListIterator(getDB(), pIter, pProp, getNumRatings(lSetID));
		}
	}

	public boolean isRatingsLoaded(int lSetID)
						// true if the ratings for the user have been loaded
	{
		synchronized(m_mutex){
			initRatingSet(lSetID);
			return ((PrefRatingSet)m_pRatingSetList.get(lSetID)).isLoaded();
		}
	}

	public PrefRating getRating(int lItemID, int lSetID)
						// get the rating for the user
	{
		synchronized(m_mutex){
			PrefIRating pIRating;
			PrefRating pRating = null;

			initRatingSet(lSetID);
			pIRating = ((PrefRatingSet)m_pRatingSetList.get(lSetID)).find(lItemID);
			if (pIRating != null)
			{
				// A fresh PrefRating is built for each call, and null is returned when the item
				// has no rating in the set.
				pRating = new PrefRating();
				pIRating.makeRating(this, pRating);
			}
			return pRating;
		}
	}

	public PrefRatingIterator getRatingsInCommon(PrefRater otherRater, int lSetID)
						// get the ratings in common for two users
	{
		return new PrefCommonRatingsIterator(this, otherRater, lSetID);
	}

	public long getLastUpdateTime()
	{
		Long lTimeStamp = getDB().getUserDBTimeStamp(getID());
		// -1 means the database holds no timestamp for this rater.
		return lTimeStamp != null ? lTimeStamp.longValue() : -1;
	}


	public boolean isPredictable(int lConfidence, int lMinItems)
								// asks the engine whether predictions
	{							// can be made for this rater
		PrefEngine pEngine = getDB().getEngine();
		// With no engine configured, no rater is predictable. -1 is passed for arguments the
		// overloads leave out.
		return ((pEngine != null) &&
				pEngine.isPredictable(this, lConfidence, lMinItems));
	}

	public boolean isPredictable(int lConfidence)
	{
		return isPredictable(lConfidence, -1);
	}

	public boolean isPredictable()
	{
		return isPredictable(-1, -1);
	}

	public PrefPredictionListIterator getPredictions(boolean boolForceNewList)
	{
		Properties prop = new Properties();
		if (boolForceNewList)
			prop.setProperty("redo_predictions", "true");
		PrefPredictionList pPredList =
			getDB().getEngine().getPredictions(this, prop);
		return new PrefPredictionListIterator(pPredList);
	}

	public PrefPredictionListIterator getPredictions()
	{
		return getPredictions(false);
	}


	public PrefPredictionList queryRaterPredictions(Properties property, ArrayList otherUsers, IntList itemList)
	{
		PrefEngine pEngine = null;
		String strEngine = property.getProperty("engine");
		if(strEngine != null){
			pEngine = getDB().getEngine(strEngine);
			if(null == pEngine)
				return new PrefPredictionList(getDB());
		}

		if(pEngine == null)
			pEngine = getDB().getEngine();
		if(null == pEngine)
			return new PrefPredictionList(getDB());

		PrefPredictionList pOrigList = null;    /* list returned by engine */
		PrefPredictionList pNewList = null;     /* list created by query_pred */

		if(isLoaded()){
			if(otherUsers.size() != 0){
		        /* 1. Predict for the filter users; the calling user is put at */
		        /*    the front of the list so predictions are made for him as  */
		        /*    well, and removed again afterwards                        */
				otherUsers.add(0, this);
				if(itemList.size() != 0)
					pNewList = pEngine.getPredictions(otherUsers, itemList, property);
		        	/* Case 1.1: filter users and a specific subset of Items */
				else
					pNewList = pEngine.getPredictions(otherUsers, property);
		        	/* Case 1.2: filter users and no subset of Items */
				otherUsers.remove(this);
			} /* otherUsers.size() != 0 */
			else{
		        /* Case 2:
		         * No filter rater list has been set: predict w.r.t. the calling
		         * user only
		         */
				if(itemList.size() != 0)
					pNewList = pEngine.getPredictions(this, itemList, property);
		        	/* Case 2.1: predict for the given subset of Items */
				else{
					/* Case 2.2: predictions for all Items */
					pOrigList = pEngine.getPredictions(this, property);
					// An empty engine list counts as no list, so the default-prediction branch
					// below still runs.
					if ((pOrigList != null) && (pOrigList.getSize() == 0))
						pOrigList = null; /* empty list is same as no list */
				}
			}
		}

		if((null == pOrigList)&&(null == pNewList)){
			/* Then no prediction list yet exists.  Now we must try to construct a
			 * PrefPredictionList as best we can, using default predictions instead.
			 */
			String strDef = property.getProperty("default_predictions");
			// Defaults are used when the rater is not loaded, or when default_predictions is
			// absent or "true". Any other value on a loaded rater leaves both lists null, and the
			// result is an empty list.
			if((isLoaded() == false)||(strDef == null)||strDef.equalsIgnoreCase("true")){
				if (itemList.size() != 0)
					pNewList = pEngine.getDefaultPredictions(itemList, property);
				else
				{
					/* otherwise get the default predictions list from the
					 * engine for all items
					 */
					pOrigList = pEngine.getDefaultPredictions(property);
					if (null == pOrigList || pOrigList.getSize() == 0){
						pNewList = new PrefPredictionList(getDB());
						pOrigList = null;
					}
				}
			}
		}

		String strOrder;
		boolean boolAsc = true;
		String strValue = property.getProperty("order");
		if (strValue != null)
		{
			// The first token names the order. A second token of "ascending" sorts ascending, and
			// any other second token sorts descending.
			StringTokenizer qScanner = new StringTokenizer(strValue, " ");
			strOrder = qScanner.nextToken();
			if (qScanner.hasMoreTokens())
			{
				String strToken = qScanner.nextToken();
				boolAsc = strToken.equalsIgnoreCase("ascending");
			}
		}
		else
			strOrder = "bestbet";

		// The engine's entries are copied into a new list, so the later resize shortens only this
		// copy and not the engine's list.
		if (null == pNewList)
		{
			int lSize = (pOrigList != null ? pOrigList.getSize() : 0);
			pNewList = new PrefPredictionList(getDB());
			pNewList.reserve(lSize);
			for (int i = 0; i < lSize; ++i)
				pNewList.add(pOrigList.get(i));
		}

		// bestbet ignores the ascending/descending token. Engine type 2 selects the click-stream
		// goodness order. An unknown order name leaves the list in engine order.
		if (strOrder.equalsIgnoreCase("bestbet"))
		{
			boolean boolClickStream = (pEngine.getEngineType() == 2);
			pNewList.orderByGoodness(boolClickStream);
		}
		else if (strOrder.equalsIgnoreCase("confidence"))
			  pNewList.orderByConfidence(boolAsc);
		else if (strOrder.equalsIgnoreCase("item"))
			  pNewList.orderByItemID(boolAsc);
		else if (strOrder.equalsIgnoreCase("prediction"))
			  pNewList.orderByPrediction(boolAsc);
		else if (strOrder.equalsIgnoreCase("worstbet"))
			  pNewList.orderByBadness();


	    double dCutoff = 100.0;
		boolean boolPercent = true;

		strValue = property.getProperty("cache");
		if (strValue != null)
		{
			PrefQueryScanner scanner = new PrefQueryScanner(strValue);
			dCutoff = scanner.scanSize(strValue);
			boolPercent = scanner.getBoolPercent();
		}

		int luCutoff;
		if (boolPercent)
		{
			// Percentage cut, for example 40 predictions at 50.0% gives 20. A percentage above 100
			// gives a cutoff beyond the size, and the final size check then skips the resize.
			luCutoff = (int)(pNewList.getSize() * dCutoff / 100);
		}
		else
		{
			// Absolute cut, capped at the list size: 40 predictions with a cache of 25 keeps 25.
			luCutoff = (pNewList.getSize() < (int)dCutoff ?
									pNewList.getSize() : (int)dCutoff);
		}

		String strBB = property.getProperty("threshold_bb");
		String strWB = property.getProperty("threshold_wb");

		// Check to see if there's anything on the thresholds; if they don't
	    // parse as integers, then set them to null so they'll be ignored
		if (luCutoff != 0)
		{
		    if ((null != strBB))
		        try{
		            Integer.parseInt(strBB);}
		        catch(java.lang.NumberFormatException e)
		        {strBB=null;}

			if (null != strWB)
		        try{
		            Integer.parseInt(strWB);}
		        catch(java.lang.NumberFormatException e)
		        {strWB=null;}
		}

		int lThreshold;

		// threshold_bb takes precedence, so threshold_wb is only used when no valid best-bet
		// threshold is present.
		if ((luCutoff != 0) && (null != strBB))
		{
            lThreshold = Integer.parseInt(strBB);

            if ((luCutoff < pNewList.getSize()) &&
                (pNewList.get(luCutoff).getlValue() >= lThreshold))
            {
                //cutoff is under the threshold; extend cache list to thresh
                for (int i = luCutoff+1; i < pNewList.getSize() &&
                     pNewList.get(i).getlValue() >= lThreshold; ++i, ++luCutoff);
            }
            else
            {
                //cutoff is above the threshold; shrink cache list to thresh
                for (int i = luCutoff-1; i >= 0 &&
                                 pNewList.get(i).getlValue() < lThreshold; --i, --luCutoff);
            }
        }
		else if ((luCutoff != 0) && (null != strWB))
		{
            lThreshold = Integer.parseInt(strWB);
            if ((luCutoff < pNewList.getSize()) &&
                (pNewList.get(luCutoff).getlValue() <= lThreshold))
            {
                //cutoff is above the threshold; extend cache list to thresh
                for (int i = luCutoff+1; i < pNewList.getSize() &&
                                 pNewList.get(i).getlValue() > lThreshold; ++i, ++luCutoff);
            }
            else
            {
                //cutoff is below the threshold; shrink cache list to thresh
                for (int i=luCutoff-1; i >= 0 &&
                                 pNewList.get(i).getlValue() > lThreshold; --i, --luCutoff);
            }
        }

		// With a cutoff of 0 no resize happens, so a 0% cache or a cutoff shrunk to 0 returns
		// every prediction.
		if ((luCutoff != 0) && isLoaded() && (pNewList.getSize() > luCutoff))
			pNewList.resize(luCutoff);
	        /* Resize the list only if the calling user's ratings have been
	         * loaded.  Note that if cutoff is 0, don't even try to resize the list
	         */
		return pNewList;
	}


	public PrefIRatingIterator getRatingsI(int lSetID)
						// get the ratings for the user
	{
		// Unlike getRatings, this does not lock m_mutex. Callers sharing the rater can hold
		// getMutex() around it.
		initRatingSet(lSetID);
		return ((PrefRatingSet)m_pRatingSetList.get(lSetID)).getIteratorI();
	}

	public PrefIRating getRatingI(int lItemID, int lSetID)
	{
		PrefIRating pIRating;

		initRatingSet(lSetID);
		pIRating = ((PrefRatingSet)m_pRatingSetList.get(lSetID)).find(lItemID);
		return pIRating;
	}

	public int getSimilarity(PrefRater otherRater)
	{
		PrefEngine pEngine = getDB().getEngine();
		if (pEngine == null)
			return 0;

		return pEngine.getRaterSimilarity(this, otherRater);
	}

	public PrefItemsToRateIterator getItemsToRate(int lStart)
	{
		return new PrefItemsToRateIterator(this, lStart);
	}

	public PrefItemsToRateIterator getItemsToRate()
	{
		return getItemsToRate(0);
	}

	public PrefPredictionListIterator getPredictionsForRaterList(ArrayList otherRaters)
	{
		// The caller's list is passed straight through, so it is changed while the query runs.
		ArrayList raterList = otherRaters;
		IntList itemList = new IntList();
		Properties bagIt = new Properties();
		bagIt.setProperty("order", "prediction");
		PrefPredictionList pList = queryRaterPredictions(bagIt, raterList, itemList);
		if (null == pList)
			pList = new PrefPredictionList(getDB());
		return new PrefPredictionListIterator(pList);
	}

	public PrefPredictionListIterator getPredictionsForItemList(IntList itemList)
	{
		PrefPredictionList pPredList = 
				getDB().getEngine().getPredictions(this, itemList);
		return new PrefPredictionListIterator(pPredList);
	}

	public PrefPredictionListIterator getBestBetsForRaterList(ArrayList otherRaters)
	{
		ArrayList raterList = otherRaters;
		IntList itemList = new IntList();
		Properties bagIt = new Properties();
		bagIt.setProperty("order", "bestbet");
		PrefPredictionList pList = queryRaterPredictions(bagIt, raterList, itemList);
		if (null == pList)
			pList = new PrefPredictionList(getDB());
		return new PrefPredictionListIterator(pList);
	}


	public boolean isFieldDirty(int iFieldFlag)
	{
		return m_dirtyBits.get(iFieldFlag);
	}

	public boolean isAnyFieldDirty()
	{
		return m_dirtyBits.isAnySet();
	}

	public void setLastUpdateTime(long timeStamp)
	{
		if (getTimeStamp() != timeStamp)
		{
			super.setLastUpdateTime(timeStamp);
			setFieldDirty(0);
		}
	}


	public boolean isMentorSetDirty(int lSetID)
	{
		synchronized(m_mutex){
			if (m_pMentorSetList != null &&
				lSetID < m_pMentorSetList.size() &&
				m_pMentorSetList.get(lSetID) != null) {
				return ((PrefMentorSet)m_pMentorSetList.get(lSetID)).isDirty();
			}
			return false;
		}
	}

	public boolean isRatingSetDirty(int lSetID)
	{
		synchronized(m_mutex){
			if (m_pRatingSetList != null &&
				lSetID < m_pRatingSetList.size() &&
				m_pRatingSetList.get(lSetID) != null)
				return ((PrefRatingSet)m_pRatingSetList.get(lSetID)).isDirty();
			return false;
		}
	}

	public boolean isTransactionSetDirty(int lSetID)
	{
		synchronized(m_mutex){
			if (m_pTransactionSetList != null &&
				lSetID < m_pTransactionSetList.size() &&
				m_pTransactionSetList.get(lSetID) != null)
				return ((PrefTrxSet)m_pTransactionSetList.get(lSetID)).isDirty();
			return false;
		}
	}


	public void setClean()
	{
		super.setClean();
		m_dirtyBits.clearAll();
	}

	public boolean load()
	{
		return true;
	}

	public boolean unlock()
	{
		return true;
	}


	/**
	 * The set lists are reset to null so they are rebuilt lazily on the next access.
	 */
	public void init()
	{
		m_lNumRated = 0;
		m_pMentorSetList = null;
		m_pRatingSetList = null;
		m_pTransactionSetList = null;
	}


	private int getNumStoredRatings()
	{
		if (!isTemporary())
		{
			Integer lCount = getDB().getNumStoredRatings(this);
			if (lCount != null)
				return lCount.intValue();
		}
		return -1;// invalid count
	}


	private int getNumStoredMentors(int lSetID)
	{
		if (!isTemporary())
		{
			Integer lCount = getDB().getNumStoredMentors(this, lSetID);
			if (lCount != null)
				return lCount.intValue();
		}
		return 0;//return representative of temporary rater
	}


	private int getNumStoredTransactions(int lSetID)
	{
		Integer lCount = getDB().getNumStoredTransactions(this, lSetID);
		if (lCount != null)
			return lCount.intValue();
		return 0;//return representative of temporary rater
	}


	/**
	 * Callers hold m_mutex. The list is sized once to the number of mentor sets and filled with
	 * nulls, so lSetID must lie below that count or get/set throws IndexOutOfBoundsException.
	 */
	private void initMentorSet(int lSetID)
		{
		if (m_pMentorSetList == null){
			int lSize = getDB().getMentorSetMgr().getNumSets();
			m_pMentorSetList = new ArrayList();
			m_pMentorSetList.ensureCapacity(lSize);
			for (int i = 0; i < lSize; ++i) m_pMentorSetList.add(null);
			}

		if (m_pMentorSetList.get(lSetID) == null) {
			m_pMentorSetList.set(lSetID, new PrefMentorSet(this, lSetID));
			// A temporary rater's new set is marked loaded at once. The stored-count helpers
			// likewise treat temporary raters as having nothing stored.
			if (isTemporary()) {
				((PrefMentorSet)m_pMentorSetList.get(lSetID)).setLoaded();
				}
			}
		}


	private void initRatingSet(int lSetID)
		{
		// Callers hold m_mutex. Sets are created lazily per id within a list sized to the
		// manager's set count.
		if (m_pRatingSetList == null){
			int lSize = getDB().getRatingSetMgr().getNumSets();
			m_pRatingSetList = new ArrayList();
			m_pRatingSetList.ensureCapacity(lSize);
			for (int i = 0; i < lSize; ++i) m_pRatingSetList.add(null);
			}

		if (m_pRatingSetList.get(lSetID) == null){
			m_pRatingSetList.set(lSetID, new PrefRatingSet(this, getDB().getRatingSetMgr().getInfo(lSetID)));
			if (isTemporary()) {
				((PrefRatingSet)m_pRatingSetList.get(lSetID)).setLoaded();
				}
			}
		}

	public void initTransactionSet(int lSetID)
		{
		// This is public, but getTransactions calls it under m_mutex. Other callers should do the
		// same.
		if (m_pTransactionSetList == null){
			int lSize = getDB().getTransactionSetMgr().getNumSets();
			m_pTransactionSetList = new ArrayList();
			m_pTransactionSetList.ensureCapacity(lSize);
			for (int i = 0; i < lSize; ++i) m_pTransactionSetList.add(null);
			}

		if (m_pTransactionSetList.get(lSetID) == null) {
			m_pTransactionSetList.set(lSetID, new PrefTrxSet(this, lSetID));
			if (isTemporary()) {
				((PrefTrxSet)m_pTransactionSetList.get(lSetID)).setLoaded();
				}
			}
		}

	public boolean addRating(int lItemID, PrefField value, int lAttrID, int lSetID)
	{
		synchronized(m_mutex){
			initRatingSet(lSetID);
			PrefRatingSet set = (PrefRatingSet)m_pRatingSetList.get(lSetID);
			boolean boolRet;
			// A value the set's info treats as unrated removes the item instead of storing it.
			if (set.getInfo().isUnrated(value.getShortValue()))
				boolRet = set.remove(lItemID);
			else
				boolRet = set.add(lItemID, 0, value.getFloatValue());
			// The count is recomputed after either path, and the rater is marked dirty only if the
			// set itself became dirty.
			set.recomputeNumRatings();
			/* if the set is dirty, mark the rater dirty as well */
			if (set.isDirty())
				setFieldDirty(5);
			return boolRet;
		}
	}
	public boolean addRating(int lItemID, PrefField value, int lAttrID)
	{
		return addRating(lItemID, value, lAttrID, 0);
	}

	public boolean addRating(int lItemID, PrefField value)
	{
		return addRating(lItemID, value, 0, 0);
	}

	public boolean removeRating(int lItemID, int lSetID)
	{
		synchronized(m_mutex){
			initRatingSet(lSetID);
			PrefRatingSet set = (PrefRatingSet)m_pRatingSetList.get(lSetID);
			boolean boolRet = set.remove(lItemID);
			set.recomputeNumRatings();
			/* if the set is dirty, mark the rater dirty as well */
			if (set.isDirty())
				setFieldDirty(5);
			return boolRet;
		}
	}

	public boolean removeRating(int lItemID)
	{
		return removeRating(lItemID, 0);
	}

	public boolean remove()
	{
		return true;
	}

	public boolean commit()
	{
		// Temporary raters are never written and always report false.
		if(isTemporary())
		{
			Logger.getLogger("Server").debug(LMStrings.getText(LMStrings.IDS_LMMAIN_DEBUG_COMMIT_TEMP_USER_RATING));
			return false;
		}
		
		boolean retVal = true;
		synchronized(m_mutex){
			// Only sets that were already created are committed, in the order ratings, mentors,
			// transactions. setClean then clears every dirty bit.
			if(m_pRatingSetList != null)
				for(int i=0;i<m_pRatingSetList.size();i++)
					if(m_pRatingSetList.get(i) != null)
						((PrefRatingSet)m_pRatingSetList.get(i)).commit();

			if(retVal && m_pMentorSetList != null)
				for(int i=0;i<m_pMentorSetList.size();i++)
					if(m_pMentorSetList.get(i) != null)
						((PrefMentorSet)m_pMentorSetList.get(i)).commit();

			if(retVal && m_pTransactionSetList != null)
				for(int i=0;i<m_pTransactionSetList.size();i++)
					if(m_pTransactionSetList.get(i) != null)
						((PrefTrxSet)m_pTransactionSetList.get(i)).commit();
			
			if(retVal)
				setClean();
		}
		return retVal;
	}

	public Iterator getMentors(int lSetID)
	{
		synchronized(m_mutex){
			initMentorSet(lSetID);
			return ((PrefMentorSet)m_pMentorSetList.get(lSetID)).getIterator();
		}
	}

	public PrefIMentorIterator getMentorsI(int lSetID)
	{
		synchronized(m_mutex){
			initMentorSet(lSetID);
			return ((PrefMentorSet)m_pMentorSetList.get(lSetID)).getIteratorI();
		}
	}

	public PrefTransactionSet getTransactions(int lSetID)
	{
		synchronized(m_mutex){
			initTransactionSet(lSetID);
			if (!((PrefTrxSet)m_pTransactionSetList.get(lSetID)).isLoaded())
				((PrefTrxSet)m_pTransactionSetList.get(lSetID)).getSize();
			return (PrefTrxSet)m_pTransactionSetList.get(lSetID);
		}
	}

	public int getNumTransactions(int lSetID)
	{
		synchronized(m_mutex){
			if ((m_pTransactionSetList != null) &&
				(lSetID < m_pTransactionSetList.size()) &&
				(m_pTransactionSetList.get(lSetID) != null) &&
				(((PrefTrxSet)m_pTransactionSetList.get(lSetID)).isLoaded()))
			{
				return((PrefTrxSet)m_pTransactionSetList.get(lSetID)).getSize();
			}
			else if (!isTemporary())
			{
										// transactions not loaded
										// return stored size
				return getNumStoredTransactions(lSetID);
			}
			else // temporary rater is alone
			{
				return 0;
			}
		}
	}

	public char getMentorTypeValue(int mentorSetID){
		String typeFieldName =
			getDB().getMentorSetMgr().getInfo(mentorSetID).getFieldName("mentor_type");
		PrefField field = new PrefField();
		getField(typeFieldName, field);
		// The ENGLISH locale keeps lower-casing independent of the default locale. An empty type
		// maps to 'n'.
		String strType = field.getStringValue().toLowerCase(Locale.ENGLISH);
		if (strType.equals(""))
			return 'n';
		return strType.charAt(0);
	}

	public boolean canMentor(int mentorSetID){
		char mentorType = getMentorTypeValue(mentorSetID);
		// Types starting with a, x or z cannot mentor. An empty type, read as 'n', can.
		return (mentorType != 'a' &&
				mentorType != 'x' &&
				mentorType != 'z');
	}

	public boolean addMentor(int lMentorID, int iValue, int lSetID)
	{
		synchronized(m_mutex){
			initMentorSet(lSetID);
			boolean boolRet =
				((PrefMentorSet)m_pMentorSetList.get(lSetID)).add(lMentorID, iValue);
			// The mentors bit is set only when the add succeeds. The same rule applies to
			// removeMentor and clearMentors.
			if (boolRet)
				setFieldDirty(3);
			return boolRet;
		}
	}

	public boolean removeMentor(int lMentorID, int lSetID)
	{
		boolean boolSuccess = false;
		synchronized(m_mutex){
			initMentorSet(lSetID);
			if (((PrefMentorSet)m_pMentorSetList.get(lSetID)).remove(lMentorID))
			{
				setFieldDirty(3);
				boolSuccess = true;
			}
		}
		return boolSuccess;
	}

	public boolean clearMentors(int lSetID)
	{
		boolean boolSuccess = false;
		synchronized(m_mutex){
			initMentorSet(lSetID);
			if (((PrefMentorSet)m_pMentorSetList.get(lSetID)).clear())
			{
				setFieldDirty(3);
				boolSuccess = true;
			}
		}
		return boolSuccess;
	}

	/**
	 * This is the same lock every synchronized block here uses, so outside code can hold it across
	 * several calls.
	 */
	public Object getMutex()
	{
		return m_mutex;
	}

	public PrefRater(PrefDB pDB, int lUserID)
	{
		super(pDB, lUserID);
		// Every constructor creates the dirty vector before init(), since setFieldDirty relies on
		// it.
		m_dirtyBits =
			new PrefBitVector(23);
		init();
	}

	public PrefRater(PrefDB pDB)
	{
		super(pDB);
		m_dirtyBits =
			new PrefBitVector(23);
		init();
	}

	public PrefRater()
	{
		m_dirtyBits =
			new PrefBitVector(23);
		init();
	}

	public PrefPredictionList queryPredictionsList(Properties property,
											ArrayList otherUsers,
											IntList itemList)
	{
		PrefPredictionList pOrigList = null;    // list returned by engine
		PrefPredictionList pNewList = null;     // list created by query_pred
		PrefEngine pEngine = null;

		// Get the intended engine out of the query
		String strEngine = property.getProperty("engine");
		if (strEngine != null)
		{
			pEngine = getDB().getEngine(strEngine);
			if(null == pEngine)
				return new PrefPredictionList(getDB());
		}
		// If engine wasn't found, get default engine
		if (pEngine == null)
		{
			pEngine = getDB().getEngine();
			}
		// If there isn't one, return an empty list
		if (pEngine == null)
		{
			return new PrefPredictionList(getDB());
			}


		if (isLoaded())
		/* only query the engine when the calling rater is loaded */
		{
			if(otherUsers.size() != 0){
				/* 1. Predict for the filter users; the calling user is put at */
				/*    the front of the list so predictions are made for him as  */
				/*    well, and removed again afterwards                        */
				otherUsers.add(0, this);
				if(itemList.size() != 0)
					pNewList = pEngine.getPredictions(otherUsers, itemList, property);
					/* Case 1.1: filter users and a specific subset of Items */
				else
					pNewList = pEngine.getPredictions(otherUsers, property);
					/* Case 1.2: filter users and no subset of Items */
				otherUsers.remove(this);
				} //otherUsers.size() != 0
			else{
				/* Case 2:
				 * No filter rater list has been set: predict w.r.t. the calling
				 * user only
				 */
				if(itemList.size() != 0)
					pNewList = pEngine.getPredictions(this, itemList, property);
						/* Case 2.1: predict for the given subset of Items */
				else{
						/* Case 2.2: predictions for all Items */
					pOrigList = pEngine.getPredictions(this, property);
					if ((pOrigList != null) && (pOrigList.getSize() == 0))
						{pOrigList = null;} /* empty list is same as no list */
					}
				}
			} // isLoaded()

		if((null == pOrigList)&&(null == pNewList)){
			/* Then no prediction list yet exists.  Now we must try to construct a
			 * PrefPredictionList as best we can, using default predictions instead.
			 */
			String strDef = property.getProperty("default_predictions");
			if((isLoaded() == false)||(strDef == null)||strDef.equalsIgnoreCase("true")){
				if (itemList.size() != 0)
					pNewList = pEngine.getDefaultPredictions(itemList, property);
				else
				{
					/* otherwise get the default predictions list from the
					 * engine for all items
					 */
					pOrigList = pEngine.getDefaultPredictions(property);
					if (null == pOrigList || pOrigList.getSize() == 0){
						pNewList = new PrefPredictionList(getDB());
						pOrigList = null;
						}
					}
				}
			}
		String strOrder;
		boolean boolAsc = true;
		String strValue = property.getProperty("order");
		if (strValue != null)
		{
			StringTokenizer qScanner = new StringTokenizer(strValue, " ");
			strOrder = qScanner.nextToken();
			if (qScanner.hasMoreTokens())
			{
				String strToken = qScanner.nextToken();
				boolAsc = strToken.equalsIgnoreCase("ascending");
			}
		}
		else
			strOrder = "bestbet";

		if (null == pNewList)
		{
			int lSize = (pOrigList != null ? pOrigList.getSize() : 0);
			pNewList = new PrefPredictionList(getDB());
			pNewList.reserve(lSize);
			for (int i = 0; i < lSize; ++i)
				pNewList.add(pOrigList.get(i));
		}

		if (strOrder.equalsIgnoreCase("bestbet"))
		{
			boolean boolClickStream = (pEngine.getEngineType() == 2);
			pNewList.orderByGoodness(boolClickStream);
		}
		else if (strOrder.equalsIgnoreCase("confidence"))
			  pNewList.orderByConfidence(boolAsc);
		else if (strOrder.equalsIgnoreCase("item"))
			  pNewList.orderByItemID(boolAsc);
		else if (strOrder.equalsIgnoreCase("prediction"))
			  pNewList.orderByPrediction(boolAsc);
		else if (strOrder.equalsIgnoreCase("worstbet"))
			  pNewList.orderByBadness();

		pOrigList = null;
		pNewList.getSize();

		// now limit the number of items to cache
		// if threshold set, modify extent

		double dCutoff = 100.0;
		boolean boolPercent = true;

		strValue = property.getProperty("cache");
		if (strValue != null)
		{
			PrefQueryScanner scanner = new PrefQueryScanner(strValue);
			dCutoff = scanner.scanSize(strValue);
			boolPercent = scanner.getBoolPercent();
		}

		int luCutoff;
		if (boolPercent)
		{
			luCutoff = (int)(pNewList.getSize() * dCutoff / 100);
		}
		else
		{
			luCutoff = (pNewList.getSize() < (int)dCutoff ?
									pNewList.getSize() : (int)dCutoff);
		}

		int lThreshold = 0;
		// Unlike queryRaterPredictions, a non-numeric threshold_bb or threshold_wb here throws
		// NumberFormatException. threshold_bb is also parsed when the cutoff is 0.
		String strTmp = property.getProperty("threshold_bb");
		if (strTmp != null)
			lThreshold = Integer.parseInt(strTmp);

		if ((luCutoff != 0) && (strTmp != null))
		{
			if ((luCutoff < pNewList.getSize()) &&
				(pNewList.get(luCutoff).getlValue() >= lThreshold))
			{
				//cutoff is under the threshold; extend cache list to thresh
				for (int i = luCutoff+1; i < pNewList.getSize() &&
					 pNewList.get(i).getlValue() >= lThreshold; ++i, ++luCutoff);
			}
			else
			{
				//cutoff is above the threshold; shrink cache list to thresh
				for (int i = luCutoff-1; i >= 0 &&
								 pNewList.get(i).getlValue() < lThreshold; --i, --luCutoff);
			}
		}
		else if ((luCutoff != 0) && (property.getProperty("threshold_wb") != null))
		{
			lThreshold = Integer.parseInt(property.getProperty("threshold_wb"));
			if ((luCutoff < pNewList.getSize()) &&
				(pNewList.get(luCutoff).getlValue() <= lThreshold))
			{
				//cutoff is above the threshold; extend cache list to thresh
				for (int i = luCutoff+1; i < pNewList.getSize() &&
								 pNewList.get(i).getlValue() > lThreshold; ++i, ++luCutoff);
			}
			else
			{
				//cutoff is below the threshold; shrink cache list to thresh
				for (int i=luCutoff-1; i >= 0 &&
								 pNewList.get(i).getlValue() > lThreshold; --i, --luCutoff);
			}
		}

		if ((luCutoff != 0) && isLoaded() && (pNewList.getSize() > luCutoff))
			pNewList.resize(luCutoff);
        /* Resize the list only if the calling user's ratings have been
         * loaded.  Note that if cutoff is 0, don't even try to resize the list
         */

		return pNewList;
	}

    /**
     * This returns the live set, creating it if needed.
     */
    public PrefRatingSet getRatingSet(int lSetID){
    	synchronized(m_mutex){
    		initRatingSet(lSetID);
    		return (PrefRatingSet)m_pRatingSetList.get(lSetID);
    	}
    }
}
