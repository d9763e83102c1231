/*
 * Turns a rater's history into item recommendations by looking up precomputed item-affinity pairs.
 * For each item the rater touched (explicit item IDs, transactions of the chosen transaction set
 * and activity, and ratings of the chosen rating set), updatePredMap fetches that item's basket of
 * related items. The basket is loaded from the affinity output table on first use and stored as
 * engine data on the item. Related items from all baskets are merged into one map keyed by item
 * ID, keeping the first prediction seen and the highest confidence. predMapToList then converts
 * each raw confidence to the database's integer confidence scale; init must run first because it
 * builds the SQL prefix and the scaling limits.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/*******************************************************************************
 * HeliosEngine
 */ 
public class HeliosEngine extends com.ibm.wcp.runtime.feedback.lm.share.PrefEngine
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    Object m_mutex = new Object();

    /**
     * Engine name read from "<this engine's name>.item_affinity.source"; it is the prefix for the
     * config keys that give the output table and the topn limit.
     */
    String  m_strMBA;
    /**
     * SQL prefix built in init that ends with "item_id_1=", so appending an item ID selects that
     * item's related items with their prediction and confidence.
     */
    String  m_strItmPairSQL;

    int     m_lItemPairs;           ///< Maximum number of item pairs to display.
    /**
     * Set in init as ceil(2.3734 * ln(items) + 0.0473); with 100000 items ln is about 11.513,
     * which gives ceil(27.37) = 28.
     */
    double  m_dMaxConfidence;       ///< Limit on Confidence
    int     m_lConfLevels;          ///< number of confidence levels
    
    /***************************************************************************
     * HeliosEngine ctor.
     *
     ***************************************************************************/
    public HeliosEngine(String strName, PrefDB pDB) 
    {
        super (strName, pDB);

        // init calls getName and getDB, so it has to run after super has been given the name and
        // the database.
        init();
    }

    /***************************************************************************
     * @see PrefEngine#reinit()
     */ 
    public boolean reinit() { return true; }

    /***************************************************************************
     * @see PrefEngine#getInfo()
     */ 
    public PrefEngineInfo getInfo ()
    {
        return new PrefEngineInfo (
            getName (), 
    	    getDescription(),
      	    "1", 
      	    "0", 
      	    "SUBST_BUILD_LABEL");
    }
            
    /***************************************************************************
     * @see PrefEngine#hasNewInfo(PrefRater)
     */ 
    public boolean hasNewInfo(PrefRater pRater) { return false; }

    /***************************************************************************
     * @see PrefEngine#clearNewInfo(PrefRater)
     */ 
    public void clearNewInfo(PrefRater pRater){}

    /***************************************************************************
     * @see com.ibm.wcp.runtime.feedback.lm.share.PrefEngine#getRaterSimilarities(com.ibm.wcp.runtime.feedback.lm.share.PrefRater, ArrayList, java.util.Properties)
     */
    @Override
    public IntList getRaterSimilarities(PrefRater rater, ArrayList otherRaters,
            java.util.Properties pProperty)
    {
        return new IntList();
    }
    
    /***************************************************************************
     * @see com.ibm.wcp.runtime.feedback.lm.share.PrefEngine#isPredictable(com.ibm.wcp.runtime.feedback.lm.share.PrefRater, int, int, java.util.Properties)
     */
    @Override
    public boolean isPredictable(PrefRater rater, int lConfidence,
        int lMinItems, java.util.Properties pProperty)
    {
        return true;
    }

    /***************************************************************************
     * getPredictions
     * 
     * return predictions by extrapolation given an input rater
     */ 
    public PrefPredictionList getPredictions (PrefRater pRater, Properties pProperty)
    {
        IntObjectTable predMap = new IntObjectTable();

        // The order of sources matters: updatePredMap keeps the prediction of the first basket
        // that names an item, so transaction-derived predictions win over rating-derived ones.
        extrapolateTransactions(pRater, pProperty, predMap);

        extrapolateRatings(pRater, pProperty, predMap);

        return predMapToList(predMap);
   }

    /***************************************************************************
     * @see PrefEngine#getPredictions(ArrayList, Properties)
     */
    public PrefPredictionList getPredictions(ArrayList pRaterMap, Properties pProperty)
    {
        IntObjectTable predMap = new IntObjectTable();

        Iterator raterIterator = pRaterMap.iterator();

        while (raterIterator.hasNext())
        {
            PrefRater pRater = (PrefRater) raterIterator.next();

            // Null raters and raters not yet loaded are skipped. All other raters feed one shared
            // map, so an item related to several raters' items appears once, with the highest
            // confidence found.
            if (pRater != null && pRater.isLoaded() == true)
            {
                extrapolateTransactions(pRater, pProperty, predMap);
    
                extrapolateRatings(pRater, pProperty, predMap);
            }
        }

        return predMapToList(predMap);
    }

    /***************************************************************************
     * getPredictions (with itemIDs) public method
     * @see PrefEngine#getPredictions(PrefRater, IntList, Properties)
     */
    public PrefPredictionList getPredictions(PrefRater pRater, IntList itemIDList, Properties pProperty)
    {
        IntObjectTable predMap = new IntObjectTable();

        // Explicit item IDs go in first, so their baskets supply the prediction value for any item
        // that the rater's transactions or ratings reach later.
        extrapolateItemList(itemIDList, predMap);

        extrapolateTransactions(pRater, pProperty, predMap);
    
        extrapolateRatings(pRater, pProperty, predMap);

        return predMapToList(predMap);
    }
    
    /***************************************************************************
     * getPredictions (with itemIDs) public method
     * @see PrefEngine#getPredictions(ArrayList, IntList, Properties)
     */
    public PrefPredictionList getPredictions(ArrayList pRaterMap, IntList itemIDList, Properties pProperty)
    {
        IntObjectTable predMap = new IntObjectTable();

        extrapolateItemList(itemIDList, predMap);

        Iterator raterIterator = pRaterMap.iterator();

        while (raterIterator.hasNext())
        {
            PrefRater pRater = (PrefRater) raterIterator.next();

            if (pRater != null && pRater.isLoaded() == true)
            {
                extrapolateTransactions(pRater, pProperty, predMap);
    
                extrapolateRatings(pRater, pProperty, predMap);
            }
        }

        return predMapToList(predMap);
    }

    /***************************************************************************
     * @see PrefEngine#getDefaultPredictions(Properties)
     */ 
    public PrefPredictionList getDefaultPredictions(Properties pProperty)
    {
        // Without input items nothing is extrapolated, so an empty list bound to the database is
        // returned.
        return new PrefPredictionList(getDB());
    }

    /***************************************************************************
     * @see PrefEngine#getDefaultPredictions(IntList, Properties)
     */ 
    public PrefPredictionList getDefaultPredictions(IntList itemIDList, Properties pProperty)
    {
        IntObjectTable predMap = new IntObjectTable();

        // Only the given item IDs drive the result; no rater data is read.
        extrapolateItemList(itemIDList, predMap);

        return predMapToList(predMap);
    }

    /***************************************************************************
     * @see PrefEngine#getEngineType()
     */ 
    public int getEngineType(){ return 3; }

    /**
     * init
     * 
     * initialize engine data
     */ 
    private void init()
    {
        // Two-step lookup: this engine's config names a source engine, and that engine's
        // ".item_affinity.output.table" value names the table the pairs are read from.
        m_strMBA         = getStringConfigValue(getName() + ".item_affinity.source");
        String strSrcTbl = getStringConfigValue(m_strMBA + ".item_affinity.output.table");

        // Every name goes through getDB's field and table mapping. The columns come back in this
        // order: related item, prediction, confidence.
        m_strItmPairSQL  = "select " 
            + getDB().getDBFieldName("item_id_2") + ", "
            + getDB().getDBFieldName("prediction") + ", "
            + getDB().getDBFieldName("confidence")
            + " from "
            + " " + getDB().getDBTableName(strSrcTbl)
            + " where " + getDB().getDBFieldName("item_id_1") + "=";

        // A missing topn value leaves the field at its default of 0, and the check below raises
        // any value under 1 to 1.
        Integer iTemp = getIntConfigValue(m_strMBA + ".item_affinity.store.topn");
        if (iTemp != null)
        {
            m_lItemPairs = iTemp.intValue();
        }
        if (m_lItemPairs < 1)
        {
            m_lItemPairs = 1;
        }
        
        int lItems = getDB().getNumItemIDs(); 
        // An empty or unknown item count falls back to 100000, so the logarithm below stays
        // defined and positive.
        if (lItems <= 0)
        {
            lItems = 100000;
        }
        
        m_dMaxConfidence = Math.ceil((2.3734 * Math.log(lItems)) + 0.0473);

        // Counts the integer confidence levels including both ends; a range of 1 to 5 gives 5.
        m_lConfLevels = ((getDB().getValHighestConfidence() - getDB().getValLowestConfidence()) + 1);

        return;
    }

    /**
     * loadItemBasket
     * 
     * read item basket, convert to an internal format and store in engine data cache.
     */ 
    private HeliosItemData loadItemBasket(PrefItem pItem)
    {
        // The numeric item ID completes the where clause left open at the end of m_strItmPairSQL.
        String strSQL = m_strItmPairSQL + pItem.getID();

        HeliosItemData        pData = new HeliosItemData();
        ArrayList/*HeliosItemPair*/ itmPairs = pData.getMBList();
        // Capacity is reserved for the configured topn count before any rows are read.
        itmPairs.ensureCapacity(m_lItemPairs);

        PrefGetFieldsIterator pIter = getDB().getFields(strSQL, (-1 * m_lItemPairs));
        int lTotal = 0;
        PrefRow               row   = new PrefRow();
        // A null iterator, or one with no rows, leaves the basket empty; rows that getRow fails to
        // fill are skipped.
        while (pIter != null && pIter.hasMoreRows())
        {
            if (pIter.getRow(row) == true)
            {
                // Column 0 is the related item, as ordered in the select list.
                int     lItemID = row.getField(0).getIntValue();

                // skip the pair of the item with itself
                if (lItemID != pItem.getID())
                {
                    // Columns 1 and 2 are prediction and confidence; both are stored as floats.
                    itmPairs.add(new HeliosItemPair(lItemID, row.getField(1).getFloatValue(), row.getField(2).getFloatValue()));
                    lTotal++;
                }
            }
        }
        
        itmPairs.ensureCapacity(lTotal);

        return pData;
    }

    /**
     * cacheItemBasket
     * 
     * store an item basket into engine data cache
     */ 
    private boolean cacheItemBasket(PrefItem pItem, HeliosItemData pData)
    {
        // A null basket is not stored and reports false; getItemBasketPairs does not check the
        // result.
        if(pData == null){
            return false; 
        }
        
        setEngineData(pItem, pData);     
        return true;
    }

    /**
     * getCachedMBList
     * 
     * get a cached item basket list from engine data
     */ 
    private HeliosItemData getCachedMBList(PrefItem pItem)
    {
        HeliosItemData pData = (HeliosItemData) getEngineData(pItem);
        
        // An empty basket counts as not cached, so an item with no related rows is queried from
        // the table again on every lookup.
        if(pData != null && pData.isCached() == true){
            return pData;
        }
        return null;
    }

    /**
     * getItemBasketPairs
     * 
     * returns a list of item affinity pairs in a basket.
     */ 
    private HeliosItemData getItemBasketPairs(int lItemID)
    {
        PrefItem pItem = PrefItem.findItem(getDB(), lItemID);

        // Unknown or unloaded items yield null, which updatePredMap treats as adding nothing.
        if (pItem != null && pItem.isLoaded() == true)
        {
            HeliosItemData pData = getCachedMBList(pItem);
            
            if (pData == null)
            {
                // On first use the basket is read from the table and stored on the item, so later
                // calls reuse it.
                pData = loadItemBasket(pItem);
        
                cacheItemBasket(pItem, pData);
            }

            return pData;
        }
        
        return null;
    }
    
    /**
     * extrapolateItemList
     * 
     * accumulates a predictions map based on input item ids
     */ 
    private void extrapolateItemList(IntList itemIDList, IntObjectTable predMap)
    {
        // Each ID adds its basket; a repeated ID merges the same basket again and changes nothing,
        // since its confidences are already the maximum.
        IntIterator longIterator = itemIDList.iterator();

        while (longIterator.hasNext())
        {
            updatePredMap(longIterator.next(), predMap);
        }
    }

    /**
     * extrapolateRatings
     * 
     * accumulates a predictions map based on rating sets
     */ 
    private void extrapolateRatings(PrefRater pRater, Properties pProperty, IntObjectTable predMap)
    {
        // A missing or unknown "item_affinity.rating.source" property gives -1, and this source
        // then adds nothing.
        int lRatingSetID = getRatingSet(pProperty);
        if (lRatingSetID == -1)
        {
            return;
        }

        // The rater's mutex is held for the whole walk over its ratings, and the baskets are
        // fetched inside it.
        synchronized(pRater.getMutex())
        {
            PrefIRatingIterator pRatings = pRater.getRatingsI(lRatingSetID);
    
            while (pRatings.hasMoreElements() == true)
            {
                pRatings.getRating();
                // Each element returned is used as an item ID; the value from getRating is not
                // used here.
                updatePredMap(pRatings.nextElement(), predMap);
            }
        }
    }

    /**
     * extrapolateTransactions
     * 
     * accumulates a predictions map based on transactions
     */ 
    private void extrapolateTransactions(PrefRater pRater, Properties pProperty, IntObjectTable predMap)
    {
        // A missing or unknown "item_affinity.transaction.source" property gives -1, and
        // transactions then add nothing.
        int lTrxSetID = getTransactionSet(pProperty);
        if (lTrxSetID == -1)
        {
            return;
        }

        synchronized(pRater.getMutex())
        {
            int activityId = getActivityId(pProperty);
            PrefTransactionSet pXactionSet = pRater.getTransactions(lTrxSetID);
            // The iterator is asked for the chosen activity. The loop below still drops any
            // transaction with a different activity, unless activityId is -1, which means no
            // activity filter.
            Iterator pXactionsIter = pXactionSet.getIterator(-1, activityId);
    
            while (pXactionsIter.hasNext())
            {
                PrefTransaction pXaction = (PrefTransaction) pXactionsIter.next();

                if (pXaction.getActivityID() != activityId && activityId != -1)
                { 
                    continue;
                }

                int lItemID = pXaction.getItemID();
                updatePredMap(lItemID, predMap);
            }
        }
    }

    /**
     * updatePredMap
     * 
     * update predictions map for input itemID
     */ 
    private void updatePredMap(int lItemID, IntObjectTable predMap)
    {
        // Items that are not in the database, or that have no basket, add nothing.
        HeliosItemData pData = getItemBasketPairs(lItemID);

        if (pData != null)
        {
            ArrayList/*HeliosItemPair*/itmBasket = pData.getMBList();

            for (int i = 0; i < itmBasket.size(); i++)
            {
                HeliosItemPair itmPair = (HeliosItemPair)itmBasket.get(i);
                // The first sighting stores a copy, so raising its confidence later leaves the
                // cached basket pair unchanged.
                if (predMap.containsKey(itmPair.getItemID()) == false)
                {
                    predMap.put(itmPair.getItemID(), new HeliosItemPair(itmPair.getItemID(), itmPair.getPrediction(), itmPair.getConfidence()));
                }
                else
                {
    		                // Later sightings keep the stored prediction and only raise the
    		                // confidence; confidences 3.0 then 5.0 leave 5.0, and 5.0 then 3.0
    		                // also leave 5.0.
    		                HeliosItemPair oldPair = (HeliosItemPair) predMap.get(itmPair.getItemID());
    		                if(oldPair.getConfidence() < itmPair.getConfidence()){
                            oldPair.setConfidence(itmPair.getConfidence());
                        }
                }
            }
        }
    }

    /**
     * @param prop Property set based on customer request
     * @return clickstream activityID if passed in; else -1
     */
    private int getActivityId(Properties prop)
    {
        // Returns -1, meaning no filter, when prop is null or the transaction family has no type
        // set.
        PrefTransactionTypeSet pXactionTypeMap = getDB().getTransactionTypeSet(getTransactionFamilyID());
        int activityId = -1;
        if ((prop != null) && (pXactionTypeMap != null))
        {
            int lActivity = -1;
            String strTemp = prop.getProperty("clickstream.activityID");
            // A numeric "clickstream.activityID" takes precedence. A value that fails to parse
            // leaves -1, which is still checked with isValid, and an invalid ID leaves the result
            // at -1.
            if (strTemp != null)
            {
                try{lActivity = Integer.parseInt(strTemp);}
                 catch(NumberFormatException nfe){}
                if (pXactionTypeMap.isValid(lActivity) == true)
                {
                    activityId =  lActivity;
                }
            }
            else
            {
                // Otherwise a name from "clickstream.activity", or else from "saturn.activity", is
                // mapped to an ID by the type set.
                String activityTypeName = prop.getProperty("clickstream.activity");
                if (activityTypeName == null)
                {
                    activityTypeName = prop.getProperty("saturn.activity");
                }

                if (activityTypeName != null)
                {
                    activityId = pXactionTypeMap.getID(activityTypeName);
                }
            }
        }
        return activityId;
    }
    
    /**
     * getRatingSet
     * 
     * return rating set id based on engine info
     */ 
    private int getRatingSet(Properties pProperty)
    {
        if (pProperty == null)
        {
            return -1;
        }

        // Null properties, a missing key, or a name the rating set manager rejects all give -1,
        // which extrapolateRatings reads as skip.
        String strRatingSet = pProperty.getProperty("item_affinity.rating.source");
        if (strRatingSet != null && getDB().getRatingSetMgr().isValid(strRatingSet) == true)
        {
            return getDB().getRatingSetMgr().getInfo(strRatingSet).getID();
        }

        return -1;
    }
    
    /**
     * getTransactionSet
     * 
     * return transaction set id based on engine info
     */ 
    private int getTransactionSet(Properties pProperty)
    {
        if (pProperty == null)
        {
            return -1;
        }

        // Null properties, a missing key, or a name the transaction set manager rejects all give
        // -1, which extrapolateTransactions reads as skip.
        String strTrxSet = pProperty.getProperty("item_affinity.transaction.source");
        if (strTrxSet != null && getDB().getTransactionSetMgr().isValid(strTrxSet) == true)
        {
            return getDB().getTransactionSetMgr().getInfo(strTrxSet).getID();
        }

        return -1;
    }    
    
    /**
     * mapImprovementToConf
     * 
     * This method converts float confidence to an integer confidence level, clamped
     * to the database's lowest and highest confidence values.
     * 
     * 
     * @param   fImp - Float value pulled from the improvement column in the DB.
     * @return  integer confidence level.
     */ 
    private int mapImprovementToConf(float fImp)
    {
        // Values above m_dMaxConfidence map straight to the highest level.
        if (fImp > m_dMaxConfidence)
        {        
            return getDB().getValHighestConfidence();
        }

        // The raw value is rounded up and divided by the rounded-up width of one level. With
        // m_dMaxConfidence 28 and 5 levels the width is ceil(5.6) = 6, so 10.0 gives 10 / 6 =
        // 1.67, which truncates to 1.
        int lConfidence = (int) (Math.ceil(fImp) / Math.ceil(m_dMaxConfidence / (double)m_lConfLevels));
        
        // Clamping keeps the result inside the database's range. With a lowest level of 1, a raw
        // value of 0.5 gives ceil 1 / 6 = 0, which is raised to 1.
        lConfidence = Math.min(lConfidence, getDB().getValHighestConfidence());
        lConfidence = Math.max(lConfidence, getDB().getValLowestConfidence());
        
        return lConfidence;
    }    
    
    
    /**
     * predMapToList
     * 
     * convert a predictions list from an accumulator map (itemID, HeliosItemPair)
     */ 
    private PrefPredictionList predMapToList(IntObjectTable predMap)
    {
        IntIterator it = predMap.keys();
        
        PrefPredictionList pPredictionList = new PrefPredictionList(getDB());
        // The list is sized once for the number of distinct items gathered.
        pPredictionList.reserve(predMap.size());
        
        while (it.hasNext()) 
        {
            int key = it.next();
            HeliosItemPair itmPair = (HeliosItemPair)predMap.get(key);
            // Each accumulated pair becomes one prediction: the map key as item ID, the stored
            // prediction value, and the confidence mapped to an integer level.
            int  confidence = mapImprovementToConf(itmPair.getConfidence());

            PrefIPrediction prediction = new PrefIPrediction(key, itmPair.getPrediction(), confidence);

            pPredictionList.add(prediction);
        }

        return pPredictionList;
    }
//   END HeliosEngine
}
