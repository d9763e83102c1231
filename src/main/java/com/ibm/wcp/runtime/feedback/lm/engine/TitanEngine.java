package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.IntStats;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Predicts a rater's ratings from mentors' ratings. Each mentor rating is shifted to the rater's
 * mean, scaled to the rater's spread, and weighted by the correlation weight.
 */
public class TitanEngine extends PrefEngine
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	int                  m_lRatingSetID;
	int                  m_lMentorSetID;
	PrefPredictionList   m_pDefPredictions;
	TitanPrivate         m_private;
	Object               m_mutex = new Object();
	boolean              m_bUseMentorPoolUsers;

	public final static boolean USE_RATIO_OF_VARS   = true;
	public final static String Titan_SQL_SELECT = "select $select from $table";


	/**
	 * Creates the engine with the given name over the given database and reads its
	 * rating set, mentor group and mentor pool settings from the configuration.
	 * @param strName
	 * @param pDB
	 */
	public TitanEngine(String strName, PrefDB pDB) 
	{
		super(strName, pDB);
		m_lRatingSetID  = 0;
		m_lMentorSetID  = 0;
		m_pDefPredictions = null;

		// If this key is unset, the ID stays 0; the mentor group below works the same way.
		String strSet = getStringConfigValue("engine.titan.ratingSetFamily");
		if (strSet != null)
			m_lRatingSetID = getDB().getRatingSetMgr().getInfo(strSet).getID();

		strSet = getStringConfigValue("engine.titan.mentorGroup");
		if (strSet != null)
			m_lMentorSetID = getDB().getMentorSetMgr().getInfo(strSet).getID();

		m_private = new TitanPrivate(this);

		String strTemp = getStringConfigValue("engine.titan.useMentorPoolUsers");
		// Only "true", in any case, enables the pool; an unset key or any other value disables it.
		m_bUseMentorPoolUsers = "true".equalsIgnoreCase(strTemp);

	}

	/**
	 * Cause a refresh of all internally cached values
	 * @return  always true
	 */
	public boolean reinit() 
	{
		// The cached defaults and the helper are replaced under the same mutex that guards the
		// defaults elsewhere.
		synchronized (m_mutex) {
			destroyDefPredictions();
			m_private = new TitanPrivate(this);
		}
		return true;
	}

	/**
	 * Get a copy of the engine information data (name, description, plugin identifier, and version)
	 * @return a copy of the engine's information data
	 */
	public PrefEngineInfo getInfo() 
	{
		return new PrefEngineInfo(getName(),
				                                 getDescription(),
                                                 "5",
                                                 "0",
                                                 "SUBST_BUILD_LABEL");
	}

	public String getMentorSetKey()
	{
		return getStringConfigValue("engine.titan.mentorGroup");
	}

	public int getMentorSetID()
	{
		return m_lMentorSetID;
	}

	public String getRatingSetKey()
	{
		return getStringConfigValue("engine.titan.ratingSetFamily");
	}

	public int getRatingSetID()
	{
		return m_lRatingSetID;
	}



	/*
	 * This plugin communication point answers the question "how similar will user1's ratings be
	 * predictive of user2's ratings?"
	 */
	public int getRaterSimilarity(PrefRater rater1, PrefRater rater2) 
	{ return getRaterSimilarity(rater1,rater2,null); }

	public int getRaterSimilarity(PrefRater rater1, PrefRater rater2, Properties pProperty) 
	{
		TitanCorrelator corr = new TitanCorrelator(this, rater1, rater2);
		// Converts the weight to an integer scale by truncation: a weight of 0.8734 gives 873, and
		// -0.5 gives -500.
		return (int) (1000.0 * corr.getWeight());
	}

	public IntList getRaterSimilarities(PrefRater rater, ArrayList otherRaters) 
	{ return getRaterSimilarities(rater,otherRaters,null); }

	public IntList getRaterSimilarities(PrefRater rater, ArrayList otherRaters, Properties pProperty) 
	{
		IntList pSimilarityList = new IntList();

		// loop through the other raters...
		Iterator listIterator = otherRaters.iterator();
		while (listIterator.hasNext())
		{
			PrefRater pOtherRater = (PrefRater) listIterator.next();
			int lSimilarity = getRaterSimilarity(rater, pOtherRater);
			pSimilarityList.add(lSimilarity);
		}

		return pSimilarityList;
	}

	/*
	 * This plugin communication point answers the question "is the engine confident about computing
	 * predictions for a given target rater"
	 */
	public boolean isPredictable(PrefRater rater, int lConfidence, int lMinItems) 
	{ return isPredictable(rater,lConfidence,lMinItems,null); }

	public boolean isPredictable(PrefRater rater, int lConfidence) 
	{ return isPredictable(rater,lConfidence,-1,null); }

	public boolean isPredictable(PrefRater rater) 
	{ return isPredictable(rater,-1,-1,null); }

	public boolean isPredictable(PrefRater rater, int lConfidence, int lMinItems, Properties pProperty) 
	{
		boolean                        boolPredictable = false;
		TitanRaterData                   pData         = (TitanRaterData)getEngineData(rater);

		if (pData != null)
		{
			// Cached predictions make the rater predictable at once, whatever confidence or item
			// count was asked for.
			if (pData.isCached())
				return true;
		}

		int numRatings = rater.getNumRatings();
		int lMinUserRatings = 2;
		// A rater needs at least this many ratings, 2 by default, before any mentor is examined.
		java.lang.Integer iTemp = getIntConfigValue("engine.titan.predictable.min_ratings_cutoff");
		if(iTemp != null)
			lMinUserRatings = iTemp;

		if (numRatings < lMinUserRatings)
			return boolPredictable;

		// A negative confidence means unspecified. A key suffixed with the given value, such as
		// "confidence_cutoff.-1", is tried before the plain key.
		if (lConfidence < 0) // confidence was not specified
		{
			iTemp = getIntConfigValue("engine.titan.predictable.confidence_cutoff." + lConfidence); // get the value keyed by the given confidence
			if (iTemp == null)
				iTemp = getIntConfigValue("engine.titan.predictable.confidence_cutoff"); // no value so get the default value

			if (iTemp != null)
				lConfidence = iTemp;
		}

		// Clamping also applies to caller-supplied values, so an unconfigured -1 ends up at the
		// database's lowest confidence.
		if (lConfidence > getDB().getValHighestConfidence())
			lConfidence = getDB().getValHighestConfidence();
		if (lConfidence < getDB().getValLowestConfidence())
			lConfidence = getDB().getValLowestConfidence();

		if (lMinItems < 0) // items was not specified
		{
			iTemp = getIntConfigValue("engine.titan.predictable.min_items_cutoff");
			if (iTemp !=null)
				lMinItems = iTemp;

			// Only an unspecified count is raised to 1; an explicit 0 from the caller is kept.
			if (lMinItems <= 0)
				lMinItems = 1;
		}
			
		Iterator                               pMentors    = rater.getMentors(getMentorSetID());
		PrefDB                                 pDB         = getDB();
		IntObjectTable                         predMap     = new IntObjectTable();
		int                                  mentorCount = 0;
		double                                 totalWeight = 0.0;
		int                                  lLooped = 0;
		int                                  lLoopCheckCount = 10;
		PrefMentorList                         pRaters     = null;
		int                                  lRaterIndex = 0;

		iTemp  = getIntConfigValue("engine.titan.predictable.loop_check_cutoff");

		if(iTemp !=null)
			lLoopCheckCount = iTemp;

		// The mentor pool is used only when the rater has no mentors in this set and the pool
		// option is on. Otherwise no mentor is processed, predMap stays empty, and the result is
		// false.
		if (!pMentors.hasNext())
		{
			pMentors = null;
			if (useMentorPoolUsers())
			{
				pRaters = getPrivate().getMentorPool();
			}
			else
			{
				pRaters = null;
			}
		}
		// Default limit on mentors examined per call.
		int iMaxMentors = 500;
		iTemp = getIntConfigValue("db.engine.tune.max_cached_mentors");
		if (iTemp != null)
			iMaxMentors = iTemp;
		// Stops on the first success, after iMaxMentors counted mentors, or when both the mentor
		// iterator and the pool are used up.
		while ((!boolPredictable) && (mentorCount < iMaxMentors) && ((pMentors != null && pMentors.hasNext()) || (pRaters != null && lRaterIndex < pRaters.size())))
		{
			++mentorCount;

			int userID =0;
			if (pMentors != null)
			{
				PrefMentor pMentorPtr = (PrefMentor) pMentors.next();
				userID = (pMentorPtr.getMentorUserID());
			}
			else
			{
				userID = pRaters.get(lRaterIndex++);
			}
			PrefUser pMentorUser = PrefUser.findUser(pDB, userID);

			if (pMentorUser != null && (pMentorUser.isLoaded()))
			{
				TitanCorrelator corr = new TitanCorrelator(this, rater, pMentorUser);

				if (corr.getCount() > 0)
				{
					double weight = corr.getWeight();

					if (weight > 0.0)
					{
						totalWeight += weight;

						// Precompute the ratio between the deviations of the target rater and the mentor,
						// so it can scale the mentor's deviation ratings of the items we accumulate...
						double ratioOfVars = Math.sqrt(corr.getVariance1()/corr.getVariance2());

						synchronized (pMentorUser.getMutex())
						{
							PrefIRatingIterator pMentorRatings = pMentorUser.getRatingsI(getRatingSetID());

							while (pMentorRatings.hasMoreElements())
							{
								PrefIRating mentorRating = pMentorRatings.getRating();
								int itemID = pMentorRatings.nextElement();

								// Only values the rating set treats as seen ratings become
								// predictions. The value is narrowed to short for this test.
								if (getPrivate().getRatingSetInfo().isSeenRated((short)mentorRating.getValue()))
								{
									PredictionAccumulator rec;
									double prediction = (double) mentorRating.getValue();

									double predictionOld = prediction;
									predictionOld -= corr.getMean2();
									if (corr.getVariance2() > 0)
									{
										predictionOld *= ratioOfVars;
									}

									predictionOld += corr.getMean1();
									prediction = predictionOld;

									// Each item gets one accumulator that collects every weighted
									// prediction for it.
									rec = (PredictionAccumulator) predMap.get(itemID);
									if (rec == null)
									{
										rec = new PredictionAccumulator();
										predMap.put(itemID, rec);
									}

									rec.accum(weight, prediction);
								}
							}
						}

						//Only checking self confidence every x loops
						if (++lLooped > lLoopCheckCount)
						{
							// Loop until we have at least x values with the given confidence level
							if (predMap.size() > lMinItems)
							{
								int                      lCount    = 0;
								Iterator                 it        = predMap.values();
								while (it.hasNext())
								{
									if (getPrivate().computeConfidence((PredictionAccumulator) it.next(),
											totalWeight, mentorCount) >= lConfidence) 
									{
										// Strictly more than lMinItems items must reach the
										// confidence, so a minimum of 1 needs two confident items.
										if (++lCount > lMinItems) 
										{
											boolPredictable = true;
											break;
										}
									}
								}
								lLooped = 0;
							}
						}
					}
				}
			}
			else
			{
				// Unknown or unloaded users do not count against iMaxMentors. Mentors with no
				// overlap or a non-positive weight still do, and mentorCount is also passed into
				// computeConfidence.
				mentorCount--;
			}
		}

		// If the loop ended without a decision, recheck the accumulated predictions...
		if (!boolPredictable && (predMap.size() > lMinItems))
		{
			// Loop until we have at least x values with the given confidence level
			Iterator                 it        = predMap.values();
			int                      lCount    = 0;
			while (it.hasNext())
			{
				if (getPrivate().computeConfidence((PredictionAccumulator) it.next(),
						totalWeight, mentorCount) >= lConfidence)
				{
					if (++lCount > lMinItems)
					{
						boolPredictable = true;
						break;
					}
				}
			}
		}

		return boolPredictable;
	}

	/*
	 * This plugin communication point answers the question "what are the predictions
	 * that the engine would give for this target rater"
	 */
	public PrefPredictionList getPredictions(PrefRater rater) 
	{
		return getPredictions(rater,(Properties)null);
	}

	public PrefPredictionList getPredictions(PrefRater rater, Properties pProperty) 
	{
		// A valid cached list is returned directly, with no rounding, clamping or sorting redone.
		PrefPredictionList pCachedPredictions = getCachedPredictions(rater,pProperty);
		if (pCachedPredictions != null)
			return pCachedPredictions;

		Iterator                               pMentors    = rater.getMentors(getMentorSetID());
		PrefDB                                 pDB         = getDB();
		IntObjectTable                         predMap     = new IntObjectTable();
		int                                  mentorCount = 0;
		double                                 totalWeight = 0.0;
		PrefMentorList                         pRaters     = null;
		int                                  lRaterIndex = 0;

		if (!pMentors.hasNext())
		{
			pMentors = null;
			if (useMentorPoolUsers())
			{
				pRaters = getPrivate().getMentorPool();
			}
			else
			{
				pRaters = null;
			}
		}

		int iMaxMentors = 500;
		java.lang.Integer iTemp = getIntConfigValue("db.engine.tune.max_cached_mentors");
		if(iTemp !=null)
			iMaxMentors = iTemp;

		// *** PHASE I ***  process nearest neighbors ***

		while ( (mentorCount < iMaxMentors) )
		{
			if ((pMentors == null || !pMentors.hasNext()) && (pRaters == null || lRaterIndex >= pRaters.size()))
				break;

			++mentorCount;

			int userID =0;
			if (pMentors != null)
			{
				PrefMentor pMentorPtr = (PrefMentor) pMentors.next();
				userID = (pMentorPtr.getMentorUserID());
			}
			else
			{
				userID = pRaters.get(lRaterIndex++);
			}
			PrefUser pMentorUser = PrefUser.findUser(pDB, userID);

			if ((pMentorUser != null) && (pMentorUser.isLoaded()))
			{

				// Find our correlation to this Mentor
				TitanCorrelator corr = new TitanCorrelator(this, rater, pMentorUser);

				// Mentors with no common items or a non-positive weight add nothing, though they
				// still count in mentorCount.
				if ((corr.getCount() > 0) && (corr.getWeight() > 0.0))
				{
					// Keep running total of both the mentor weights and items predicted
					double weight = corr.getWeight();
					totalWeight += weight;

					// Precompute the ratio between the deviations of the target rater and the mentor,
					// so it can scale the mentor's deviation ratings of the items we accumulate...
					double ratioOfVars = Math.sqrt(corr.getVariance1()/corr.getVariance2());

					// MUTEX the Mentor User's object...
					synchronized (pMentorUser.getMutex())
					{
						PrefIRatingIterator pMentorRatings = pMentorUser.getRatingsI(getRatingSetID());

						// Walk through our Mentor's items looking for potential recommendations
						while (pMentorRatings.hasMoreElements())
						{
							PrefIRating mentorRating = pMentorRatings.getRating();
							int itemID = pMentorRatings.nextElement();

							if (getPrivate().getRatingSetInfo().isSeenRated((short)mentorRating.getValue()))
							{
								PredictionAccumulator rec;
								double prediction = (double) mentorRating.getValue();

								double predictionOld = prediction;
								predictionOld -= corr.getMean2();
								if (corr.getVariance2() > 0)
								{
									predictionOld *= ratioOfVars;
								}

								predictionOld += corr.getMean1();
								prediction = predictionOld;

								if (!predMap.containsKey(itemID))
								{
									rec = new PredictionAccumulator();
									predMap.put(itemID, rec);
								}
								else
								{
									rec = (PredictionAccumulator) predMap.get(itemID);
								}

								rec.accum(weight, prediction);
							} // Is item rated in prediction range
						} // MentorRatings enumeration
					} // MUTEX the Mentor User
				} // Calculated Mentor Correlation
			} // Got Mentor User Object
			else
			{
				// Oops, decrease our count because this mentor didn't work out...
				mentorCount--;
			}
		} // Each Mentor...


		// *** PHASE II ***  consult the archetype's ratings ***
		String strUseArcheTypeList = getStringConfigValue("db.engine.tune.consult.archetype_for_list");

		if(strUseArcheTypeList == null)
		{
			strUseArcheTypeList = "false";
		}

		// Any value other than "false", in any case, turns this phase on. An unset key leaves it
		// off.
		if (!strUseArcheTypeList.equalsIgnoreCase("false"))
		{
			getPrivate().getArchetypicalPredictions(rater, predMap);
		}


		// *** PHASE III ***  include average ratings of other users, modified by target average ***
		String strDisableAvgUser = getStringConfigValue("db.engine.tune.disable.avg_user");
		if(strDisableAvgUser == null)
		{
			strDisableAvgUser = "false";
		}
		// This phase is on when the key is unset or "false"; any other value turns it off. Its
		// weight is added to totalWeight, which computeConfidence receives below.
		if (strDisableAvgUser.equalsIgnoreCase("false"))
		{
			TitanCorrelator corr = new TitanCorrelator(this, rater);

			if ((corr.getCount() > 0) && (corr.getWeight() > 0.0))
			{
				double weight = corr.getWeight();
				totalWeight += weight;

				// Scales each item's average rating like a mentor rating, using the rater's
				// correlation against the average user. This phase adds no items; it only blends
				// into items already in predMap.
				double ratioOfVars = Math.sqrt(corr.getVariance1()/corr.getVariance2());

				IntIterator it = predMap.keys();
				while(it.hasNext())
				{
					int key = it.next();
					PredictionAccumulator rec = (PredictionAccumulator)predMap.get(key);
					double prediction = (double)getPrivate().getAverageRating(key);

					prediction -= corr.getMean2();

					if (corr.getVariance2() > 0)
					{
						prediction *= ratioOfVars;
					}

					prediction += corr.getMean1();

					rec.accum(weight, prediction);
				} // end of while for move avgRating into predictions list
			}
		} // end of if disable.avgUser == false

		PrefPredictionList              pPredictionList = new PrefPredictionList(pDB);
		pPredictionList.reserve(predMap.size());

		// Run through map, converting prediction accumulators into iPredictions in an iPredictionList
		double           sumFracs  = 0.0;
		int              count     = 0;
		int              lLowest   = getPrivate().getRatingSetInfo().getValLowestRating();
		int              lHighest  = getPrivate().getRatingSetInfo().getValHighestRating();

		IntIterator it = predMap.keys();
		while(it.hasNext())
		{
			int key = it.next();
			PredictionAccumulator rec = (PredictionAccumulator)predMap.get(key);
			// Adding 0.5 before truncating rounds half up for positive values: 3.5 gives 4, 3.49
			// gives 3. The rounded value is then clamped to the rating set's range.
			int value = (int) (rec.getValue() + 0.5);

			// cap it at highest and lowest user ratings
			if (value < lLowest) value = lLowest;
			if (value > lHighest) value = lHighest;
			count++;

			int confidence = (int)getPrivate().computeConfidence(rec, totalWeight, mentorCount);
			PrefIPrediction iPrediction = new PrefIPrediction(key, value, confidence);

			pPredictionList.add(iPrediction);
		}

		pPredictionList.setSortOrder(1);
		// Empty lists are not cached, so a rater with no predictions is recomputed on every call.
		cachePredictions(rater, pPredictionList);

		return pPredictionList;
	}

	/*
	 * This plugin communication point answers the question "what are the predictions
	 * that the engine would give for this set of target raters"
	 */
	public PrefPredictionList getPredictions(ArrayList raters) 
	{ return getPredictions(raters,(Properties)null); }

	public PrefPredictionList getPredictions(ArrayList raters, Properties pProperty) 
	{
		// Each rater counts with weight 1.0, so value and confidence become plain averages over
		// the raters that predicted the item. Both maps are filled together and always hold the
		// same keys.
		IntObjectTable        predictionMap = new IntObjectTable();
		IntObjectTable        confidenceMap = new IntObjectTable();

		// loop through the raters...
		Iterator raterIterator = raters.iterator();
		while (raterIterator.hasNext())
		{
			PrefRater pRater = (PrefRater) raterIterator.next();
			if ((pRater != null) && (pRater.isLoaded()))
			{
				PrefPredictionList pRaterPredictions = getPredictions(pRater,pProperty);
				// A null list is treated as empty.
				int iSize = (pRaterPredictions != null) ? pRaterPredictions.getSize() : 0;

				// loop through the prediction list, accumulating confidence, value into our maps...
				for (int i=0; i<iSize; ++i)
				{
					PrefIPrediction pred     = pRaterPredictions.get(i);
					int             lItemID      = pred.getItemID();
					double          prediction   = pred.getdValue();
					double          confidence   = pred.getConfidence();
					PredictionAccumulator eAcc     = (PredictionAccumulator)predictionMap.get(lItemID);
					PredictionAccumulator eConfAcc;

					if (eAcc == null)
					{
						eAcc     = new PredictionAccumulator();
						eConfAcc = new PredictionAccumulator();

						// begin by accumulating this value...
						eAcc.accum(1.0, prediction);
						predictionMap.put(lItemID, eAcc);
						eConfAcc.accum(1.0, confidence);
						confidenceMap.put(lItemID, eConfAcc);
					}
					else
					{
						eAcc.accum(1.0, prediction);
						eConfAcc = (PredictionAccumulator)confidenceMap.get(lItemID);
						eConfAcc.accum(1.0, confidence);
					}
				}
			}
		}

		// *** convert the predictions into an iPredictionList ***
		PrefPredictionList pPredictionList = new PrefPredictionList(getDB());
		pPredictionList.reserve(predictionMap.size());

		// Walk through our predictionMap & confidenceMap, retrieving already calculated values...
		IntIterator it = predictionMap.keys();

		while(it.hasNext())
		{
			int key = it.next();
			PredictionAccumulator acc = (PredictionAccumulator)predictionMap.get(key);
			PredictionAccumulator confAcc = (PredictionAccumulator)confidenceMap.get(key);
			int value = (int) (acc.getValue() + 0.5);
			// Averaged confidences are rounded like values: 70 and 85 give 77.5, stored as 78.
			int confidence = (int) (confAcc.getValue() + 0.5);
			PrefIPrediction iPrediction = new PrefIPrediction(key, value, (float)confidence);

			pPredictionList.add(iPrediction);
		}

		pPredictionList.setSortOrder(1);

		return pPredictionList;
	}

	/*
	 * This plugin communication point answers the question "what are the predictions
	 * that the engine would give for some subset of items, given this target rater".
	 * The output holds one prediction per item, in the order of the given item IDs.
	 */
	public PrefPredictionList getPredictions(PrefRater rater, IntList itemIDList) 
	{ return getPredictions(rater,itemIDList,null); }

	public PrefPredictionList getPredictions(PrefRater rater, IntList itemIDList, Properties pProperty) 
	{
		PrefPredictionList pPredictionList = new PrefPredictionList(getDB());

		// *** convert the predictions into an iPredictionList ***

		// loop through our items
		IntIterator         longIterator = itemIDList.iterator();
		PrefPredictionList pAllPredictions = getPredictions(rater, pProperty);

		while (longIterator.hasNext())
		{
			int lItemID = longIterator.next();
			PrefIPrediction pred = getItemPrediction(rater, lItemID, pAllPredictions);
			// getItemPrediction replaces a non-matching lookup with a computed prediction. Any
			// result still not for lItemID gets the database's unknown recommendation and unknown
			// confidence.
			if (pred.getItemID() == lItemID)
			{
				pPredictionList.add(pred);
			}
			else
			{
				PrefIPrediction prediction = new PrefIPrediction(lItemID,
                                                     getDB().getValUnknownRecommendation(),
                                                     getDB().getValUnknownConfidence());
				pPredictionList.add(prediction);
		    }
		}

		return pPredictionList;
	}

	/*
	 * Similar to the above, except must accept multiple raters and derive predictions for
	 * each item from the multiple sets of predictions.
	 * The output holds one prediction per item, in the order of the given item IDs.
	 */
	public PrefPredictionList getPredictions(ArrayList raters, IntList itemIDList) 
	{ return getPredictions(raters,itemIDList,null); }

	public PrefPredictionList getPredictions(ArrayList raters, IntList itemIDList, Properties pProperty) 
	{
		PrefPredictionList pPredictionList = new PrefPredictionList(getDB());

		// *** convert the predictions into an iPredictionList ***

		// loop through our items
		IntIterator         longIterator = itemIDList.iterator();
		PrefPredictionList pAllPredictions = getPredictions(raters, pProperty);

		Iterator raterIterator = raters.iterator();
		PrefRater pRater = (PrefRater) raterIterator.next();

		// Only the first rater in the list is used for per-item lookups. If it is null or not
		// loaded, the loop does not run and the result is empty.
		while ((pRater != null) && (pRater.isLoaded()) && (longIterator.hasNext()))
		{
			int lItemID = longIterator.next();
			PrefIPrediction prediction = getItemPrediction(pRater, lItemID, pAllPredictions);
			pPredictionList.add(prediction);
		}

		return pPredictionList;
	}


	/**
	 * This communication point answers the question "what are predictions for a user for whom
	 * the engine hasn't enough knowledge?"
	 */
	public PrefPredictionList getDefaultPredictions()
	{ return getDefaultPredictions((Properties)null); }

	public PrefPredictionList getDefaultPredictions(Properties pProperty)
	{
		// try to get a local copy of the default predictions
		synchronized(getMutex())
		{
			if ( m_pDefPredictions != null )
				return new PrefPredictionList(m_pDefPredictions);
		}

		// not cached yet, build them
		PrefPredictionList pList = buildDefPredictions();

		synchronized(getMutex())
		{
			m_pDefPredictions = pList;

			// A null result means no source is configured. Nothing is cached, so later calls try
			// again.
			if ( m_pDefPredictions != null )
				return new PrefPredictionList(m_pDefPredictions);
		}

		// unable to build them, return an empty one
		return new PrefPredictionList(getDB());
	}

	/**
	 * This plugin communication point answers the question "what are default predictions
	 * that the engine would give for this set of item IDs".
	 */
	public PrefPredictionList getDefaultPredictions(IntList itemIDList)
	{ return getDefaultPredictions(itemIDList,null); }

	public PrefPredictionList getDefaultPredictions(IntList itemIDList, Properties pProperty)
	{
		PrefPredictionList  pPredictionList = new PrefPredictionList(getDB());
		IntIterator          longIterator     = itemIDList.iterator();

		PrefPredictionList  pTmpPredictionList = getDefaultPredictions(pProperty);
		int               lConfidence = getDB().getValLowestConfidence();  // use lowest confidence

		// pred carries over between items; the item ID test keeps a previous item's prediction
		// from being reused.
		PrefIPrediction pred = null;

		// For each item, translate into a prediction, or default prediction, and output into list...
		while (longIterator.hasNext())
		{
			int lItemID =  longIterator.next();

			if (pTmpPredictionList != null)
				pred = pTmpPredictionList.find(lItemID);

			if ((pred != null) && (pred.getItemID() == lItemID))
			{
				pPredictionList.add(pred);
			}
			else
			{
				// Items without a default prediction get their average rating at the lowest
				// confidence.
				PrefIPrediction prediction = new PrefIPrediction(lItemID,getPrivate().getAverageRating(lItemID),lConfidence);
				pPredictionList.add(prediction);
			}
		}

		return pPredictionList;
	}

	/**
	 * This communication point causes the engine to update any internally derived data, such as
	 * lists of mentors, analytic data, etc.  This is used when updates are sent to the database
	 * by other means.
	 * @return  always true
	 */
	public boolean sync() 
	{
		// Dropping the defaults first makes the next getDefaultPredictions call rebuild them.
		destroyDefPredictions();
		m_private.syncCache();

		return true;
	}

	/**
	 * Return a mutex to use with synchronizing operations dealing with storage limitations
	 * and weed processing
	 */
	public Object getMutex() 
	{ return m_mutex; }


	/**
	 * Tells whether the rater has had enough rating updates since the last computation
	 * to call for recomputing the predictions.
	 * @return  TRUE if the number of updated ratings reaches the recomputation bound, FALSE otherwise.
	 */
	 public boolean hasNewInfo(PrefRater rater) 
	 {
		int  lSetID   = getRatingSetID();
		double dBound   = 60.0;
		java.lang.Double dTemp = getDoubleConfigValue("engine.titan.recomputation_bound");
		if (dTemp !=null)
			dBound   = dTemp;

		// The integer count of updated ratings is compared to a double bound, 60 by default. A
		// fractional bound such as 59.5 needs 60 updates.
		return (rater.getRatingSet(lSetID).getNumUpdated() >= dBound);
	}

	/**
	 * Indicate that the information in this engine is now in sync with the database
	 */
	public void clearNewInfo(PrefRater rater) 
	{
	   int lSetID   = getRatingSetID();
	   rater.getRatingSet(lSetID).clearNumUpdated();
	}

	/**
	 * Output engine stats to a writer
	 */
	public void printStats(PrefRater rater, PrintStream writer) 
	{
		Iterator                               pMentors    = rater.getMentors(getMentorSetID());
		PrefDB                                 pDB         = getDB();
		int                                  mentorCount = 0;
		double                                 totalWeight = 0.0;
		PrefMentorList                         pRaters     = null;
		int                                  lRaterIndex = 0;

		if (!pMentors.hasNext())
		{
			pMentors = null;
			if (useMentorPoolUsers())
			{
				pRaters = getPrivate().getMentorPool();
			}
		}
		int iMaxMentors = 500;
		java.lang.Integer iTemp = getIntConfigValue("db.engine.tune.max_cached_mentors");
		if (iTemp !=null)
			iMaxMentors = iTemp;

		writer.println( "Mentor ID  Count Count1   Count2   Mean1 Mean2 Var1  Var2  Covariance  Correlation Weight");
		
		while ( (mentorCount < iMaxMentors) )
		{
			if ((pMentors == null || !pMentors.hasNext()) && (pRaters == null || lRaterIndex >= pRaters.size()))
				break;
			++mentorCount;

			int userID =0;
			if (pMentors != null)
			{
				PrefMentor pMentorPtr = (PrefMentor) pMentors.next();
				userID = (pMentorPtr.getMentorUserID());
			}
			else
			{
				userID = pRaters.get(lRaterIndex++);
			}
			PrefUser pMentorUser = PrefUser.findUser(pDB, userID);
			if ((pMentorUser != null) && (pMentorUser.isLoaded()))
			{
				TitanCorrelator corr = new TitanCorrelator(this, rater, pMentorUser);

				writer.println( pMentorUser.getID() + " " + corr.getCount() + " " + corr.getCount1() + "   " +
						 corr.getCount2() + " " + corr.getMean1() + " " + corr.getMean2() + " " +
					  corr.getVariance1() + "   " + corr.getVariance2() + " " + corr.getCovariance() + "  " +
					  corr.getCorrelation() + " " + corr.getWeight());
			}
			else
			{
				// Oops, decrease our count because this mentor didn't work out...
				mentorCount--;
			}
		} // Each Mentor...
	}

	public boolean useMentorPoolUsers()
	{
		return m_bUseMentorPoolUsers;
	}


	/**
	 * Static Engine type identifer
	 */
	public int getEngineType() { return 0; }

	/**
	 * These internal interfaces are available for local use only, not communication points...
	 */
	TitanPrivate getPrivate()  { return m_private; }

	 /**
	  * Replaces the engine's private helper
	  */
	 void setPrivate(TitanPrivate pPrivate)
	 {
			m_private=pPrivate;
	 }

	/**
	 * Builds the default predictions from the configured source, either the UserZero ratings
	 * or a database field; returns null if no source is configured
	 */
	private PrefPredictionList buildDefPredictions()
	{
		String strSrc = getStringConfigValue("engine.titan.default_predictions.source");
	    if (strSrc == null) return null;

        // we will do something special with the value 'UserZero' opposed to the field
        if ( strSrc.equalsIgnoreCase("UserZero") )
			return buildUserZeroPredictions();
		else
			return loadDefPredictions(strSrc);
	}

	/**
     * Convenience method used to retrieve the UserZero Default Predictions
     */
	private PrefPredictionList buildUserZeroPredictions()
	{
		UserZero user0 = new UserZero(getDB());
		// An ID of -1 means no UserZero record was found. This falls through to the logged error
		// and an empty list.
		if ( (user0 != null) && (user0.getID() != -1) )
		{
			int               lConfidence   =  getDB().getValLowestConfidence();  // use lowest confidence

			PrefPredictionList  pPredictionList = new PrefPredictionList(getDB());

			double dThreshold =  getPrivate().getRatingSetInfo().getBestBetThresholdValue();
	        java.lang.Double dTemp = getDoubleConfigValue("engine.titan.default_predictions.Threshold");
	        if (dTemp !=null)
				dThreshold = dTemp.doubleValue();

			synchronized(user0.getMutex())
			{
				PrefIRatingIterator  pRatings = user0.getRatingsI(getRatingSetID());

				pPredictionList.reserve(user0.getNumAllRatings(getRatingSetID()));

				while (pRatings.hasMoreElements())
				{
					PrefIRating rating = pRatings.getRating();

					int    lItemID      =  pRatings.nextElement();
					float  value       =  rating.getValue();

					// use rating data as value, create with lowest confidence
					if ((value >= dThreshold) && getPrivate().getRatingSetInfo().isSeenRated((short)value))
					{
						PrefIPrediction prediction = new PrefIPrediction(lItemID, value, lConfidence);
						pPredictionList.add(prediction);
					}
				}

				pPredictionList.sort(1);
				return pPredictionList;
			}
		}

		// no user zero found, report an error
		Logger.getLogger( "Server" ).error( LMStrings.getText(LMStrings.IDS_TITANENGINE_NO_USER_ZERO) );
				
		return new PrefPredictionList(getDB());
	}

	/**
	 * Convenience routine used to convert a particular field in the item_data table
	 * into default predictions.  The format of strValue is trivially ColumnName, or
	 * TableName.ColumnName.  If no specific table is given, we default to item_data.
	 */
	private PrefPredictionList loadDefPredictions(String strValue)
	{

		 String strTable = getDB().getDBTableName("item_data"); // default to item_data
		 String strField;

		 // Text before the first '.' names the table and the rest names the field; both go through
		 // the database's name lookup. A bare name is used as the field exactly as given.
		 if (strValue.indexOf('.') != -1)
		 {

			 strTable = getDB().getDBTableName(strValue.substring(0, strValue.indexOf('.')));
			strField = getDB().getDBFieldName(strValue.substring(strValue.indexOf('.') + 1, strValue.length()));
		}
		else
			strField = strValue;

		int lMaxItems = 2000;
		String strSize = getStringConfigValue("engine.titan.default_predictions.list_size");
		if (strSize != null)
		{
			if (strSize.lastIndexOf('%') != -1)
		   {
			   // A percentage scales the base of 2000 with integer arithmetic: "50%" gives 1000,
			   // "33%" gives 660.
			   lMaxItems = (lMaxItems * Integer.parseInt(strSize.substring(0, strSize.indexOf('%')))) / 100;
		   }
			else
			   lMaxItems = Integer.parseInt(strSize);
		}
		double dThreshold =  getPrivate().getRatingSetInfo().getBestBetThresholdValue();
		java.lang.Double dTemp = getDoubleConfigValue("engine.titan.default_predictions.Threshold");
		if (dTemp !=null )
			dThreshold = dTemp.doubleValue();

		// The threshold is appended in Java's double format, so 4 appears as "4.0".
		String strSQL = "select " + getDB().getDBFieldName("item_id") + ", " + strField +
						" from " + strTable +
						" where " + strField + " >= " + dThreshold;

		PrefPredictionList   pPredictionList = new PrefPredictionList(getDB());
		pPredictionList.reserve(lMaxItems);

		int lConfidence   =  getDB().getValLowestConfidence();
		int   lLowestRating =  getPrivate().getRatingSetInfo().getValLowestRating();
		int   lHighestRating=  getPrivate().getRatingSetInfo().getValHighestRating();

		PrefGetFieldsIterator pIter = getDB().getFields(strSQL,-2000);

		if (pIter != null)
		{
			PrefField lItemID = new PrefField();
			PrefField lScore  = new PrefField();

			// loop through the number of items we need
			while ( pPredictionList.getSize() < lMaxItems && pIter.hasMoreRows())
			{
				pIter.getField(0, lItemID);
				pIter.getField(1, lScore);

				// The score field is a double and is used as the prediction value
				double value = lScore.getDoubleValue();

				// ensure the value is within the valid range
				if (value < lLowestRating) value = lLowestRating;
				if (value > lHighestRating) value = lHighestRating;

				PrefIPrediction prediction = new PrefIPrediction(lItemID.getIntValue(),
												               value,
													           (float) lConfidence);
				pPredictionList.add(prediction);
			}
	   }
	   pPredictionList.sort(1);
	   return pPredictionList;
	}

	/**
	 * Intended to destroy the internally cached default predictions
	 */
	private void destroyDefPredictions()
	{
		synchronized(getMutex())
		{
			m_pDefPredictions = null;
		}
	}


	/**
	 * Return a iPrediction object for a single item
	 */
	private PrefIPrediction getItemPrediction(PrefRater rater, int lItemID, PrefPredictionList pPredictionList)
	{
		PrefIPrediction pred = null;

		if (null != pPredictionList)
		{
			pred = pPredictionList.find(lItemID);
			if (pred.getItemID() != lItemID)
			{
				//see if we want to use archetype or average of neighbors
				String strUseArcheTypeList =  getStringConfigValue("db.engine.tune.consult.archetype_for_list");
				if(strUseArcheTypeList == null)
				{
					strUseArcheTypeList = "false";
				}
				IntStats stats;
				if (strUseArcheTypeList.equalsIgnoreCase("false"))
				{
					stats = getPrivate().getArchetypicalPrediction(rater, lItemID);
				}
				else
				{
					stats = getPrivate().getAveragePrediction(rater, lItemID);
				}
				pred = new PrefIPrediction(lItemID, stats.v1,stats.v2);
			}
		}
		return pred;
	}


	/**
	 * Return the prediction list cached in engine data, if it is still valid
	 */
	private PrefPredictionList getCachedPredictions(PrefRater rater, Properties pProp)
	{
		// see if we should redo predictions
		if ( redoPredictions(rater, pProp) )
		{
			return null;
		}

		// we don't need to redo so let's load the cached copy
		PrefPredictionList pPredList = null;

		synchronized(rater.getMutex())
		{
			// A list cached before the rater reached the recomputation bound is ignored from then
			// on, until cachePredictions clears the counter.
			if ( !hasNewInfo(rater) )
			{
				TitanRaterData pData = (TitanRaterData) getEngineData(rater);
				if ( (pData != null) && pData.isCached() )
				{
					pPredList = pData.getPredictions();
				}
			}
		}

		return pPredList;
	}


	/**
	 * Cache prediction list in engine data
	 */
	private boolean cachePredictions(PrefRater rater, PrefPredictionList pPredList)
	{
		// Only non-empty lists are cached. The engine data and the update counter change under the
		// same rater mutex that getCachedPredictions holds while reading them, so a reader sees
		// either the old pair or the new one.
		if ( (null != pPredList) && pPredList.getSize() != 0)
		{
			// *** build a new cached object *****
			synchronized(rater.getMutex())
			{
				setEngineData(rater, new TitanRaterData(pPredList));
				clearNewInfo(rater); // we have a fresh set of latent ratings
			}

			return true;
		}
		else
		{
			return false;
		}
	}
}
