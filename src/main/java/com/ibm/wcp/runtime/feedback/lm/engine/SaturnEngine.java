/*
 * Item-vector collaborative filtering engine: init reads the transaction family, mentor group,
 * similarity comparator, minimum similarity and mentor-pool flag from configuration, and reinit
 * reruns it under a mutex. Rater similarity builds or reuses each rater's SaturnAffinitySet, keeps
 * it in the rater's engine data through SaturnRaterData, and scores the pair with the configured
 * comparator. Per-rater predictions come from SaturnPredictorPredicate and stay cached in engine
 * data until the rater's updated-transaction count reaches a recomputation bound. Item-specific
 * requests fall back to default predictions built from the aggregate UserZero user. An optional
 * activity taken from request properties narrows transactions to one transaction type throughout.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;
import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**	The class SaturnEngine is a {@link PrefEngine}
 *	specialization that implements the <i>item vector</i>
 *	collaborative filtering technique.  The specific
 *	algorithm is implemented by the classes {@link
 *	SaturnAffinitySet}, a {@link SaturnAffinityComparator},
 *	{@link SaturnPredictor}, and {@link
 *	SaturnPredictorPredicate}.
 *
 *	<p>The transactions used are designated by the
 *	preference key <code>engine.saturn.transactionFamily</code>.
 *
 *	<p>Similarity is computed by the comparator selected
 *	with the preference key
 *	<code>engine.saturn.affinity.comparator</code>
 *	(chi-square, Euclidean, Dunning, Manhattan or entropy;
 *	chi-square by default).
 *
 *	<p>Predictions may use a group of raters belonging to
 *	a mentor group designated by the preference key
 *	<code>engine.saturn.mentorGroup</code>.
**/
public class SaturnEngine extends PrefEngine
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd., 5724-E76 and 5724-E77, (C) Copyright Northwind Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";


/**
 * Transaction-set id looked up from the configured family name; 0 when no family is configured. It
 * is the key for every rater.getTransactions call in this class.
 */
int xactionFamilyId_;
/**
 * Type set of the configured family; null when no family is configured, in which case
 * getActivityId always yields -1 and the activity total in getDefaultPredictions(IntList,
 * Properties) is 0.
 */
PrefTransactionTypeSet xactionTypeMap_;
/**
 * Mentor-set id handed to every predictor and predicate; 0 when no mentor group is configured.
 */
int mentorGroupId_;
/**
 * Filled from engine.saturn.affinity.minSimilarity; stays 0.0 when the key is absent at
 * construction.
 */
double minSimilarity_;

/**
 * Fields are reset before init so that every configuration key that init finds missing leaves a
 * defined default.
 */
public SaturnEngine (String strName, PrefDB pDB)
{
    super(strName, pDB);
    xactionFamilyId_ = 0;
    xactionTypeMap_ = null;
    mentorGroupId_ = 0;
    minSimilarity_ = 0.0;
    affinityComparator_ = null;
    m_bUseMentorPoolUsers = false;
    init();
}

public void init()
{
String strTemp;
 Integer iTemp;
 Double dTemp;

 // The family must be resolved first, because SaturnAffinitySet.init below receives
 // xactionTypeMap_.
 String sXFamily = getStringConfigValue("engine.saturn.transactionFamily");
 if (sXFamily != null)
 {
  xactionFamilyId_ = getDB().getTransactionSetID(sXFamily);
  xactionTypeMap_ = getDB().getTransactionTypeSet(sXFamily);
 }
 else
 {
     // Only the local name changes here; the id and type map are what later code reads.
     sXFamily = "none";
     xactionFamilyId_ = 0;
     xactionTypeMap_ = null;
 }

 String mentorGroupName = getStringConfigValue("engine.saturn.mentorGroup");
 if (mentorGroupName != null)
 {
     mentorGroupId_ = getDB().getMentorSetID(mentorGroupName);
 }
 else
 {
     mentorGroupName = "none";
     mentorGroupId_ = 0;
 }

 // Static setup of the affinity-set code; it depends on the type map resolved just above.
 SaturnAffinitySet.init(this, xactionTypeMap_);

 // The name is matched case-insensitively; a missing key selects chi-square, and an unrecognised
 // name logs an error and also selects chi-square.
 String affComparatorName = getStringConfigValue("engine.saturn.affinity.comparator");
 if (affComparatorName == null)
  affComparatorName = "chisquared";

 if (affComparatorName.equalsIgnoreCase("chisquared"))
 {
  // The item count is read once here, so items added to the database later are not reflected until
  // reinit.
  double numObs = getDB().getNumItemIDs();
  affinityComparator_ = new SatAffComparatorChiSquared(numObs);

 }
 else if (affComparatorName.equalsIgnoreCase("euclid"))
  affinityComparator_ = new SatAffComparatorEuclid();

 else if (affComparatorName.equalsIgnoreCase("dunning"))
  affinityComparator_ = new SatAffComparatorDunning();

 else if (affComparatorName.equalsIgnoreCase("manhattan"))
  affinityComparator_ = new SatAffComparatorManhattan();

 else if (affComparatorName.equalsIgnoreCase("entropy"))
 {
  // The entropy comparator receives the number of rating values; it gets 0 when
  // db.applic.param.numratingvalues is absent.
  int lNumRatingValues = 0;
  iTemp = getIntConfigValue("db.applic.param.numratingvalues");
  if (iTemp != null) lNumRatingValues = iTemp.intValue();
  affinityComparator_ = new SatAffComparatorEntropy(lNumRatingValues);
 }

 else
 {
  // Unknown comparator: fall back to chi-square
  Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_SATURNENGINE_UNKNOWN_COMPARATOR));
  double numObs = getDB().getNumItemIDs();
  affinityComparator_ = new SatAffComparatorChiSquared(numObs);
 }
 // A missing key leaves minSimilarity_ untouched, so after reinit a value set by an earlier init
 // persists.
 dTemp = getDoubleConfigValue("engine.saturn.affinity.minSimilarity");
 if (dTemp != null) minSimilarity_ = dTemp.doubleValue();

 strTemp = getStringConfigValue("engine.saturn.useMentorPoolUsers");
 if (strTemp != null)
 {
  // Any value other than "true" (case-insensitive) switches mentor-pool users off; a missing key
  // leaves the current setting.
  m_bUseMentorPoolUsers = strTemp.equalsIgnoreCase("true");
 }
}

/**
 * The comparator is cleared and rebuilt while holding mutex_, so code that also synchronizes on
 * getMutex() never observes the null comparator. Always returns true.
 */
public boolean reinit()
{
 synchronized(mutex_)
 {
  affinityComparator_ = null;

  init();
 }

 return true;
}

/**
 * UserZero is built only for the work its constructor does with the flag true; the object is
 * discarded. Returns false only when no database is attached.
 */
public boolean sync()
{
 PrefDB pDB = getDB();
 if (pDB != null)
 {
  new UserZero(pDB, true);
  return true;
 }
 else
  return false;
}

public PrefEngineInfo getInfo()
{
 String description = getDescription();

 // Version and build fields are fixed strings.
 return new PrefEngineInfo(getName(), description,
           "5",
           "0",
  "SUBST_BUILD_LABEL");
}

/**
 * Reads configuration on each call instead of using the cached id, so it reflects configuration
 * changes before reinit; returns "none" when the key is absent.
 */
public String getMentorSetKey()
{
 String mentorGroupName = getStringConfigValue("engine.saturn.mentorGroup");
 if (mentorGroupName == null)
  mentorGroupName = "none";
 return mentorGroupName;
}

public int getMentorSetID()
{
 return mentorGroupId_;
}

/**
 * Unlike getMentorSetKey, this returns null when the key is absent.
 */
public String getTransactionFamilyKey()
{
 return getStringConfigValue("engine.saturn.transactionFamily");
}

public int getTransactionFamilyID()
{
 return xactionFamilyId_;
}

/**
 * Returns 0 unless both raters have at least one transaction in the family for the requested
 * activity. Each rater's affinity set is built lazily and saved as engine data; a saved set is
 * reused whatever activity is requested now, since only its presence is checked.
 */
public int getRaterSimilarity(PrefRater rater1, PrefRater rater2, Properties prop)
{
 if (
  (rater1.getTransactions(xactionFamilyId_).
   getNumTransactions(-1, getActivityId(prop)) != 0) &&
  (rater2.getTransactions(xactionFamilyId_).
   getNumTransactions(-1, getActivityId(prop)) != 0) )
 {
  SaturnAffinitySet pSet1 = null;
  // if the rater has saved rater data, then get the saved data from it, else the data is null
  SaturnRaterData pData1 = (SaturnRaterData)getEngineData(rater1);
  // The engine data may also hold cached predictions, so the set is read through it instead of
  // being rebuilt.
  if (pData1 != null) pSet1 = pData1.getAffinitySet();

  // create a new affinity set if there was no saved affinity set in the rater
  if ((pData1 == null) ||
      (pSet1 == null))
  {

   pSet1 = new SaturnAffinitySet(rater1, xactionFamilyId_, getActivityId(prop));
   setEngineData(rater1, new SaturnRaterData(pSet1));
  }

  // Now do the same for rater2 as for rater1
  SaturnAffinitySet pSet2 = null;
  // Same lazy build-and-save step as for rater1.
  SaturnRaterData pData2 = (SaturnRaterData)getEngineData(rater2);
  if (pData2 != null) pSet2 = pData2.getAffinitySet();
  if ((pData2 == null) ||
      (pSet2 == null))
  {
   pSet2 = new SaturnAffinitySet(rater2, xactionFamilyId_, getActivityId(prop));
   setEngineData(rater2, new SaturnRaterData(pSet2));
  }

  if (pSet1 != null && pSet2 != null)
   return affinityComparator_.similarity(pSet1, pSet2);
  else
   return 0;

 }
 else
 {
  return 0;
 }
}

/**
 * Null properties make getActivityId return -1, so all transaction types count.
 */
public int getRaterSimilarity(PrefRater rater1, PrefRater rater2)
{
 return getRaterSimilarity(rater1,rater2, null);
}


/* param rater1 rater1
   param pSet1 the affinity set for rater1
   param rater2 rater2
   param pSet2 the affinity set for rater2
   returns the similarity of rater2 with rater1
*/
public int getRaterSimilarity(PrefRater rater1, SaturnAffinitySet pSet1, PrefRater rater2, SaturnAffinitySet pSet2,Properties pProperty)
{
 // Variant that puts the affinity sets it uses into the caller's holders through setValue, so the
 // caller can inspect them after the score is computed.
 if (
  (rater1.getTransactions(xactionFamilyId_).
   getNumTransactions(-1,getActivityId(pProperty)) != 0) &&
  (rater2.getTransactions(xactionFamilyId_).
   getNumTransactions(-1,getActivityId(pProperty)) != 0)
 )
 {

  SaturnRaterData pDataRater1 = (SaturnRaterData)getEngineData(rater1);
  // A saved set is copied into the caller's holder rather than returned.
  if (pDataRater1 != null) pSet1.setValue(pDataRater1.getAffinitySet());
  if ((pDataRater1 == null) ||
      (pSet1 == null))
  {
   pSet1.setValue(new SaturnAffinitySet(rater1, xactionFamilyId_, getActivityId(pProperty)));
   setEngineData(rater1, new SaturnRaterData(pSet1));
  }

  SaturnRaterData pDataRater2 = (SaturnRaterData)getEngineData(rater2);
  if (pDataRater2 != null) pSet2.setValue(pDataRater2.getAffinitySet());
  if ((pDataRater2 == null) ||
      (pSet2 == null))
  {
   pSet2.setValue(new SaturnAffinitySet(rater2, xactionFamilyId_, getActivityId(pProperty)));
   setEngineData(rater2, new SaturnRaterData(pSet2));
  }

  if (pSet1 != null && pSet2 != null)
   return affinityComparator_.similarity(pSet1, pSet2);
  else
   return 0;

 }
 else
 {
  return 0;
 }
}

public int getRaterSimilarity(PrefRater rater1, SaturnAffinitySet pSet1, PrefRater rater2, SaturnAffinitySet pSet2)
{
 return getRaterSimilarity(rater1,pSet1,rater2,pSet2,null);
}

/**
 * One score per rater in list order, so entry i of the result pairs with otherRaters.get(i); an
 * empty list yields an empty result.
 */
public IntList getRaterSimilarities(PrefRater rater, ArrayList otherRaters, Properties pProperty)
{
 PrefRater pOtherRater;
 int lSimilarity;

 IntList pSimilarityList = new IntList();
 pSimilarityList.ensureCapacity(otherRaters.size() + 1);

 Iterator listIterator = otherRaters.iterator();
 while (listIterator.hasNext())
 {
  pOtherRater = (PrefRater)listIterator.next();
  lSimilarity = getRaterSimilarity(rater, pOtherRater, pProperty);
  pSimilarityList.add(lSimilarity);
 }

 return pSimilarityList;
}

public IntList getRaterSimilarities(PrefRater rater, ArrayList otherRaters)
{
 return getRaterSimilarities(rater,otherRaters,null);
 
}




/**
 * A fresh predicate is built per call with the current family and mentor ids; the shorter
 * overloads pass -1 for each omitted limit and null properties.
 */
public boolean isPredictable(PrefRater rater, int lConfidence, int lMinItems, Properties pProperty)
{

 SaturnPredictorPredicate predictor =
  new SaturnPredictorPredicate(this, xactionFamilyId_, mentorGroupId_);

 return predictor.isPredictable(rater, getActivityId(pProperty), lConfidence, lMinItems);

}

public boolean isPredictable(PrefRater rater , int lConfidence, int lMinItems)
{
 return isPredictable(rater,lConfidence,lMinItems,null);
}

public boolean isPredictable(PrefRater rater , int lConfidence)
{
 return isPredictable(rater,lConfidence,-1,null);
}

public boolean isPredictable(PrefRater rater) 
{
 return isPredictable(rater,-1, -1, null);
}

/* returns a list of all predictions for the rater
*/
public PrefPredictionList getPredictions(PrefRater rater, Properties pProperty)
{
  // A cached list is returned only when getCachedPredictions finds it still valid for this
  // activity.
  PrefPredictionList pCachedPredictions = getCachedPredictions(rater,pProperty);
  if (pCachedPredictions != null)
   return pCachedPredictions;

 // Cached predictions are missing or out of date
 SaturnPredictorPredicate predictor =
  new SaturnPredictorPredicate(this, xactionFamilyId_, mentorGroupId_);

 // Computed lists are stored on the rater; an empty list is not cached by cachePredictions, so an
 // empty result is recomputed on every call.
 PrefPredictionList pPredList = predictor.getPredictions(rater, getActivityId(pProperty));

 cachePredictions(rater,pPredList,pProperty);


 return pPredList;
}

public PrefPredictionList getPredictions(PrefRater rater)
{
 return getPredictions(rater, (Properties) null); 
}


/**
 * Multi-rater predictions use SaturnPredictor and bypass the per-rater cache entirely.
 */
public PrefPredictionList getPredictions(ArrayList raters, Properties pProperty)
{
 SaturnPredictor predictor =
  new SaturnPredictor(this, xactionFamilyId_, mentorGroupId_);

 return predictor.getPredictions(raters, getActivityId(pProperty));
}

public PrefPredictionList getPredictions(ArrayList raters)
{
 return getPredictions(raters, (Properties) null); 
}



/**
 * Every requested item id yields exactly one entry, in request order. Example: items [7, 9, 11]
 * where 7 is in the rater's list, 9 only in the defaults and 11 in neither gives the personal, the
 * default, and a value-1 lowest-confidence prediction from getItemPrediction.
 */
public PrefPredictionList getPredictions(PrefRater rater, IntList itemIDList, Properties pProp)
{
 PrefPredictionList pPredictionList = new PrefPredictionList(getDB());
 IntIterator longIterator = itemIDList.iterator();
 
 // Both full lists are fetched once before the loop so each item lookup is only a find.
 PrefPredictionList pAllPredictions = getPredictions(rater, pProp);  // Get all predictions
 PrefPredictionList pDefPredictions = getDefaultPredictions(pProp);
 
 int lItemID;
 PrefIPrediction pred;
 while (longIterator.hasNext())
 {
  // Loop through the predictions list checking ItemID's
  lItemID = longIterator.next();

  pred = getItemPrediction(rater, lItemID, pAllPredictions, pDefPredictions);
  // A returned prediction for another item id gets replaced by the database's
  // unknown-recommendation and unknown-confidence values.
  if (pred.getItemID() == lItemID)
   pPredictionList.add(pred);
  else
  {
   PrefIPrediction prediction = new PrefIPrediction(lItemID,getDB().getValUnknownRecommendation(),
                 getDB().getValUnknownConfidence());
   pPredictionList.add(prediction);
  }
 }
 return pPredictionList;
}

public PrefPredictionList getPredictions(PrefRater rater, IntList itemIDList)
{
 return getPredictions(rater,itemIDList,(Properties)null);  
}

/**
 * Predictions are computed for the whole rater list, but item lookups use only the first rater.
 */
public PrefPredictionList getPredictions(ArrayList raters, IntList itemIDList, Properties pProperty)
{
 PrefPredictionList pPredictionList = new PrefPredictionList(getDB());
 IntIterator longIterator = itemIDList.iterator();
 
 PrefPredictionList pAllPredictions = getPredictions(raters,pProperty);
 PrefPredictionList pDefPredictions = getDefaultPredictions(pProperty);

 Iterator raterIterator = raters.iterator();

 PrefRater pRater;
 int lItemID;
 PrefIPrediction prediction;


 // Only the first rater in the list is used
 pRater = null;
 if (raterIterator.hasNext()) pRater = (PrefRater) raterIterator.next();

 // If the list is empty or the first rater is not loaded, the loop never runs and an empty list is
 // returned.
 while ((pRater != null) && (pRater.isLoaded()) && longIterator.hasNext())
 {
  // Loop through the list checking ItemID's
  lItemID = longIterator.next();


  prediction = getItemPrediction(pRater, lItemID, pAllPredictions, pDefPredictions);
  pPredictionList.add(prediction);
 }

 return pPredictionList;
}

public PrefPredictionList getPredictions(ArrayList raters, IntList itemIDList)
{
 return getPredictions(raters,itemIDList,(Properties)null);
}

/**
 * Defaults come from the aggregate user zero. With no activity and a family that does not have
 * exactly one type, adjusted counts are summed per item across types; otherwise the per-activity
 * list is used, for example activity -1 on a single-type family goes to
 * getDefaultPredsForActivity(user0, -1).
 */
public PrefPredictionList getDefaultPredictions(Properties pProperty)
{
   int activity = getActivityId(pProperty);

   UserZero user0 = new UserZero(getDB());
   if (user0 != null && user0.getID() != -1)
   {
    if (activity == -1 && (xactionTypeMap_ == null || xactionTypeMap_.getSize() != 1))
     // Collect all transactions.
     return getSummedDefaultPreds(user0.getUser());
    else
     return getDefaultPredsForActivity(user0.getUser(), activity);
   }
   else
   {
    // Missing user zero is logged and an empty list returned, so callers still get a list.
    Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_SATURNENGINE_NO_USER_ZERO));
    return new PrefPredictionList(getDB());
   }
}

public PrefPredictionList getDefaultPredictions()
{
 return getDefaultPredictions((Properties) null); 
}



/**
 * Builds one grouped query summing adjusted counts per requested item, filtered by type when an
 * activity is given, and divides each sum by the activity's adjusted total. Example: an item sum
 * of 30 against a total of 120 gives probability 0.25, always with confidence 2.0. Returns null
 * when the query yields no iterator.
 */
public PrefPredictionList getDefaultPredictions(IntList itemIdList, Properties pProberty)
{
 int lActivity = getActivityId(pProberty);

  String sqlString = "select ";

 PrefTransactionSetManager xactionSetMgr = getDB().getTransactionSetMgr();
 PrefTransactionSetInfo xactionInfo = xactionSetMgr.getInfo(xactionFamilyId_);
 String xactionTableName = xactionInfo.getTableName();

 String adjCountName = xactionInfo.getFieldName("adj_count");

 xactionInfo.getFieldName("time_stamp");

 // Load the query with its keys list, ending in ")"
 String itemIdName = xactionInfo.getFieldName("item_id");
          // Query shape: select item, sum(adj_count) from the family table where item in (list),
          // optionally and type = activity, grouped by item.
          sqlString += itemIdName + ", sum(" + adjCountName + ")" + " from " +
 xactionTableName + " where " + itemIdName + " in ( ";

 IntIterator iter = itemIdList.iterator();

 if (iter.hasNext())
  sqlString += Integer.toString(iter.next());
 while (iter.hasNext())
  sqlString += ", " + Integer.toString(iter.next());
 sqlString += " ) ";

 if (lActivity != -1)
  sqlString += " and " + xactionInfo.getFieldName("type_id") +
     " = " + Integer.toString(lActivity);

 sqlString += " group by " + itemIdName;

 // Without a type map the total is 0, and every probability below becomes 0.
 double activityTotal =
  xactionTypeMap_ == null ? 0 : xactionTypeMap_.getAdjTotal(lActivity);

 // The item count is passed as the expected row count.
 PrefGetFieldsIterator resultsIter = getDB().getFields(sqlString, itemIdList.size());
 if (resultsIter == null)
 {
  Object[] obj = { sqlString };
  Logger.getLogger("Server").
   error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_SATURNENGINE_NIL_QUERY),obj ));
  return null;
 }

 PrefPredictionList pPredictionList = new PrefPredictionList(getDB());
 pPredictionList.reserve(itemIdList.size());

 double adjCount, probability;
 PrefField itemField = new PrefField();
 PrefField adjCountField = new PrefField();
 while (resultsIter.hasMoreRows())
 {
  int itemId;
  resultsIter.getField(0, itemField);
  resultsIter.getField(1, adjCountField);
  itemId = itemField.getIntValue();
  adjCount = adjCountField.getDoubleValue();

  // Guards the division when the total is 0.
  probability =  (activityTotal == 0) ? 0 : (adjCount / activityTotal) ;
  PrefIPrediction prediction =
   new PrefIPrediction(itemId, probability , 2.0);
  pPredictionList.add(prediction);

 }

 return pPredictionList;
}

public PrefPredictionList getDefaultPredictions(IntList itemIdList)
{
 return getDefaultPredictions(itemIdList, null);
}




public int getXactionFamilyId()
{
  return xactionFamilyId_;
}

/**
 * True once the number of updated transactions since the last clear reaches the bound, default 60
 * or engine.saturn.recomputation_bound. Example: bound 60 and 59 updates gives false, so a cached
 * list is still served.
 */
public boolean hasNewInfo(PrefRater rater)
{
 int lSetID = getTransactionFamilyID();
 double dBound = 60;
 Double dTemp = getDoubleConfigValue("engine.saturn.recomputation_bound");
 if (dTemp != null) dBound = dTemp.doubleValue();
 return rater.getTransactions(lSetID).getNumUpdated() >= dBound;
}


/**
 * Reset after caching, so a freshly cached list counts as current.
 */
public void clearNewInfo(PrefRater rater)
{
 int lSetID = getTransactionFamilyID();
 rater.getTransactions(lSetID).clearNumUpdated();
}



public void printStats(PrefRater rater, PrintStream fp)
{
}

/**
 * Delegates to the configured comparator; the properties are ignored.
 */
public double getPredictionValue(SaturnAffinitySet set1, SaturnAffinitySet set2, XactionIdPair id, double pred, Properties pProp)
{
 return affinityComparator_.prediction(set1, set2, id, pred);
}

public double getPredictionValue(SaturnAffinitySet set1, SaturnAffinitySet set2, XactionIdPair id, double pred)
{
 return getPredictionValue(set1, set2,id,pred,null);
}

/**
 * Lock held during reinit and exposed through getMutex.
 */
Object mutex_ = new Object();

SaturnAffinityComparator affinityComparator_;

public Object getMutex()
{
 return mutex_;
}

boolean m_bUseMentorPoolUsers;

public boolean useMentorPoolUsers()
{
 return m_bUseMentorPoolUsers;
}



/**
 * A numeric clickstream.activityID takes precedence: if present and valid it is returned, and if
 * non-numeric or not in the type set the result is -1 without consulting names. Otherwise
 * clickstream.activity, then saturn.activity, is mapped to an id by the type set. Example:
 * activityID "abc" yields -1 even if clickstream.activity is set.
 */
private int getActivityId(Properties pProperty)
{

 if (pProperty == null || xactionTypeMap_ == null)
  return -1;

 int lActivity = -1;

 String sTemp = pProperty.getProperty("clickstream.activityID");
 if (sTemp != null)
 {
  try
  {
   lActivity = Integer.parseInt(sTemp);
   if (!xactionTypeMap_.isValid(lActivity))
    return -1;
   return lActivity;
  }
  catch (NumberFormatException e)
  {
   return -1;
  }
 }

 String activityTypeName = pProperty.getProperty("clickstream.activity");
 if (activityTypeName == null)
  activityTypeName = pProperty.getProperty("saturn.activity");
 if (activityTypeName != null)
  return xactionTypeMap_.getID(activityTypeName);

 return -1;
}

/**
*   Returns a list of predictions for all items based
*   on the user0 transactions.
**/

private PrefPredictionList getDefaultPredsForActivity(PrefUser user0, int activityId)
{
 PrefPredictionList predictionList = new PrefPredictionList(getDB());
 // User zero's transactions are read under its own mutex, so its set is not iterated while that
 // lock is held elsewhere.
 synchronized(user0.getMutex())
 {
  PrefTransactionSet xactionSet =
   user0.getTransactions(xactionFamilyId_);

  predictionList.reserve(xactionSet.getSize());

  Iterator pXactionsIter =
   xactionSet.getIterator(-1,
              activityId);

  while (pXactionsIter.hasNext())
  {
   PrefTransaction xaction =
    (PrefTransaction)pXactionsIter.next();

   // One prediction per transaction: the adjusted count is the value and the database's lowest
   // confidence is the confidence.
   PrefIPrediction prediction = new PrefIPrediction(xaction.getItemID(), xaction.getAdjustedCount(), getDB().getValLowestConfidence());
   predictionList.add(prediction);
  }
  return predictionList;
 }

}

/**
 * Sums adjusted counts per item across all types under user zero's lock, then builds predictions
 * from the local table after releasing it. Example: item 5 with counts 2.0 and 3.0 yields value
 * 5.0 with confidence 2.
 */
private PrefPredictionList getSummedDefaultPreds(PrefUser user0)
{
 IntDoubleTable summedXactions = new IntDoubleTable();

 synchronized(user0.getMutex())
 {
  PrefTransactionSet xactionSet =
   user0.getTransactions(xactionFamilyId_);

  Iterator pXactionsIter =
   xactionSet.getIterator(-1,-1);

  while (pXactionsIter.hasNext())
  {
   PrefTransaction xaction = (PrefTransaction)pXactionsIter.next();
   double dTemp = summedXactions.get(xaction.getItemID());
   dTemp += xaction.getAdjustedCount();
   summedXactions.put(xaction.getItemID(), dTemp);
  }
 }

 PrefPredictionList predictionList = new PrefPredictionList(getDB());
 predictionList.reserve(summedXactions.size());

 IntIterator iter = summedXactions.keys();

 while (iter.hasNext())
 {
  int key = iter.next();
  double value = summedXactions.get(key);

  PrefIPrediction prediction =
   new PrefIPrediction(key, value, 2);
  predictionList.add(prediction);
 }
 return predictionList;
}


/**
 * Looks the item up in the rater's list, then in the defaults, and otherwise builds a value-1
 * lowest-confidence prediction. A miss from find is detected by comparing item ids. When the
 * rater's list is null, null is returned.
 */
private PrefIPrediction getItemPrediction(PrefRater rater, int lItemID, PrefPredictionList pPredictionList, PrefPredictionList pDefPredictions)
{
 PrefIPrediction pred = null;
 
 if (null != pPredictionList)
 {
     pred = pPredictionList.find(lItemID);

     // Fall back to the default predictions, then to a lowest-confidence prediction
     if (pred.getItemID() != lItemID)
     {
         pred = pDefPredictions.find(lItemID);
         if (pred.getItemID() != lItemID)
         {
             pred = new PrefIPrediction(lItemID,
                                        1, getDB().getValLowestConfidence());
         }
     }
 }
 return pred;
}

/**
 * A cached list is returned only if redoPredictions is false, the rater has not reached the
 * new-info bound, and its engine data is cached for the same activity; the check runs under the
 * rater's mutex.
 */
private PrefPredictionList getCachedPredictions(PrefRater rater, Properties pProp)
{
 if (redoPredictions(rater, pProp) == false)
 {
  synchronized (rater.getMutex())
  {
   if (!hasNewInfo(rater))
   {
    // Get the cached predictions list from the rater, if they exist
    SaturnRaterData pData = (SaturnRaterData)getEngineData(rater);
    if ((pData != null) && (pData.isCached(getActivityId(pProp))))
     return pData.getPredictions();
   }
  }
 }

 return null;
}

private boolean cachePredictions(PrefRater rater, PrefPredictionList pPredList, Properties pProp)
{
 // Null or empty lists are not stored, and new info is then left uncleared.
 if ((null == pPredList) || (0 == pPredList.getSize()))
  return false;

 synchronized (rater.getMutex())
 {
  // The existing affinity set is carried into the replacement engine data so that caching
  // predictions does not discard it.
  SaturnRaterData pData = (SaturnRaterData)getEngineData(rater);
  
  // Buildup the data
  int lActivityID = getActivityId(pProp);
  
  // Set it to the rater
  // Dont care if pData is null.  If it is we just dont set the affinity set
  if (pData != null)
   setEngineData(rater, new SaturnRaterData(pPredList, lActivityID, pData.getAffinitySet()));
  else setEngineData(rater, new SaturnRaterData(pPredList, lActivityID));


  // Note that we've updated this stuff. New info is gone.
  clearNewInfo(rater);
  
 }
 return true;
}


/**
*	@return an integer value designating the
*	engine type
**/
public int getEngineType()
{
    return 2;
}

}
