/*
 * Keeps the per-engine state that a collaborative-filtering recommender needs to turn ratings into
 * integer predictions and confidence levels. It holds a cache of item average ratings, an
 * archetype user list that is reloaded after a set number of uses, six tuning constants and an
 * ascending list of confidence cutoffs, all filled from configuration or the database.
 * getArchetypicalPrediction rescales each archetype's rating into the rater's scale, averages the
 * results by correlation weight, and scores confidence with computeConfidence; when no archetype
 * contributes it falls back to getAveragePrediction. The constructor runs init, which must fill
 * the cutoffs before computeConfidence can give levels above the lowest. The shared caches are
 * read and changed under the engine mutex.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.IntStats;
import com.ibm.wcp.runtime.feedback.lm.util.DoubleIterator;
import com.ibm.wcp.runtime.feedback.lm.util.DoubleList;
import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** @class TitanPrivate
 * @brief Private data implementation for the Titan recommendation engine.
 */

public class TitanPrivate
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) " +
    "Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Maps item ID to its average rating, stored as a double. loadItemAvg fills it and clearCache
     * empties it.
     */
    IntDoubleTable m_items;
    TitanEngine m_pEngine;
    /**
     * Replaced as a whole by loadArchetypeUsers and never changed in place. clearCache sets it to
     * null, which makes the next getArchetypeUserIDs call reload it.
     */
    IntList m_pArcheTypeIDs;
    /**
     * Number of getArchetypeUserIDs calls served since the archetype list was last loaded.
     */
    int m_lArcheTypeUseCount;
    /**
     * Ascending confidence cutoffs. computeConfidence counts how many leading entries its
     * statistic reaches.
     */
    DoubleList m_confLevel;

    /**
     * Fetched once in the constructor. It supplies the lowest and highest rating and the test for
     * which rating values count as seen-rated.
     */
    PrefRatingSetInfo m_rtgSetInfo;


    ///- exponent returned by getWeightSharedPower()
    double m_predictionk1;

    // at the end, the tvar is raised to this power
    double m_predictionk2;

    // weight ratio is raised to this power
    double m_predictionk3;

    ///-  weight scaler on percentage of mentor pool used in prediction

    // multiplies the (num contributors) / (number of users in mentor
    // pool)
    double m_predictionk4;


    // scales the tvar in the exponent
    double m_predictionk5;

    // power applied to the (num contributors) / (number of users in
    // mentor pool) ratio
    double m_predictionk6;




    /// Maximum number of times the archetype list can be used before it is refreshed.
    public static final int DEF_MAX_ARCHETYPE_LIST_REUSE = 100000;


    /** @fn TitanPrivate(TitanEngine pEngine)
     * @brief  Creates the private data for an engine and loads its tuning values.
     */
    public TitanPrivate(TitanEngine pEngine)
    {
        m_items = new IntDoubleTable();
        m_pEngine = pEngine;
        m_rtgSetInfo =
            pEngine.getDB().getRatingSetMgr().getInfo( pEngine.getRatingSetID() );
	// A zero count makes the first getArchetypeUserIDs call load the archetype list.
	m_lArcheTypeUseCount = 0;
        // init reads configuration through m_pEngine, so the engine field must be set before this
        // call.
        init();
    }

    /**
     * Each k value falls back to a default when its key is absent: 0.5 for k1, k2, k3 and k6, 1
     * for k5, and 0.0 for k4, which turns off the pool-fraction term in computeConfidence. The
     * cutoffs then come from the first of three sources that yields any values: a database table,
     * numbered config keys, or a rule based on the database's confidence-level count.
     */
    public void init()
    {

        // The cutoff list is recreated here, so calling init again rebuilds the cutoffs instead of
        // appending to the old ones.
        m_confLevel = new DoubleList();

        Double dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k1");

        if ( dTemp != null )
        {
            m_predictionk1 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk1 = 0.5;
        }

        dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k2");

        if ( dTemp != null )
        {
            m_predictionk2 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk2 = 0.5;
        }

        dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k3");

        if ( dTemp != null )
        {
            m_predictionk3 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk3 = 0.5;
        }


        dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k4");

        if ( dTemp != null )
        {
            m_predictionk4 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk4 = 0.0;
        }

        dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k5");

        if ( dTemp != null )
        {
            m_predictionk5 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk5 = 1;
        }


        dTemp =
            m_pEngine.getDoubleConfigValue(
                                                   "db.engine.tune.prediction.k6");

        if ( dTemp != null )
        {
            m_predictionk6 = dTemp.doubleValue();
        }
        else
        {
            m_predictionk6 = 0.5;
        }

        String confTable =
            m_pEngine.getStringConfigValue(
                                           "db.engine.tune.confidence_threshold.table.name");
        boolean confidenceCutoffLoaded = false;

        if ( confTable != null )
        {
            PrefRowSet rowset = new PrefRowSet();
            String[] astrField =
            { "conf_level", "conf_cutoff_value", "" };
            double value;

            // The rows arrive ordered by conf_level, and only the cutoff value in field 1 is kept.
            // m_confLevel therefore follows level order, and computeConfidence needs those values
            // to rise with the level.
            if ( m_pEngine.getDB().getFields( confTable,
                                              "order by conf_level",
                                              astrField, 2, rowset, -1 ) )
            {

                for ( int i = 0; i < rowset.getSize(); i++ )
                {
                    rowset.getRow( i );
                    rowset.getRow( i ).getField( 0 ).getIntValue();
                    value = rowset.getRow( i ).getField( 1 ).getDoubleValue();
                    m_confLevel.add( value );
                }
            }

            // A configured table that yields no rows counts as not loaded, so the config keys are
            // tried next.
            confidenceCutoffLoaded = m_confLevel.size() > 0;
        }

        if ( !confidenceCutoffLoaded )
        {
            // Picks up keys such as "db.engine.tune.confidence.threshold.1" and
            // "db.engine.tune.confidence.threshold.2" that hold double values.
            String pstrPattern =
                "db.engine.tune.confidence.threshold.";
            Iterator pKeys =
                m_pEngine.getConfigKeys( pstrPattern );
            String strNumbers = "0123456789";
            ArrayList cutoffs = new ArrayList();

            while ( ( pKeys != null ) && ( pKeys.hasNext() ) )
            {
                String strKey = (String) pKeys.next();
                int iIndex = strKey.indexOf( pstrPattern );

                if ( iIndex != -1 )
                {
                    dTemp = m_pEngine.getDoubleConfigValue(
                                                         strKey );

                    if ( dTemp != null )
                    {
                        String strSubKey =
                            strKey.substring( iIndex +
                                              pstrPattern.length(),
                                              strKey.length() );

                        // Only keys whose suffix after the pattern starts with a digit are used,
                        // e.g. "db.engine.tune.confidence.threshold.2". Values are collected
                        // here and appended in ascending order after the loop.
                        if ( strNumbers.indexOf( strSubKey.charAt( 0 ) ) >= 0 )
                        {
                            cutoffs.add( dTemp );
                        }
                    }
                }
            }

            // The Double values are sorted numerically. The digit suffix only selects a key and
            // does not fix its position, so values 0.1 under ".1" and 0.05 under ".2" become 0.05
            // followed by 0.1.
            Collections.sort( cutoffs );

            for ( int i = 0; i < cutoffs.size(); i++ )
            {
                m_confLevel.add( ( (Double) cutoffs.get( i ) ).doubleValue() );
            }

            confidenceCutoffLoaded = m_confLevel.size() > 0;
        }

        // Last resort. For n levels other than 4 the cutoffs are j/n for j = 1..n-1; for example,
        // n = 5 gives 0.2, 0.4, 0.6 and 0.8, so results span low to low+4. With n at most 1 the
        // list stays empty and every confidence equals the lowest level.
        if ( !confidenceCutoffLoaded )
        {
            int numLevels =
            m_pEngine.getDB().getValNumberConfidenceLevels();

            if ( numLevels != 4 )
            {
                for ( int j = 1; j < numLevels; j++ )
                {
                        m_confLevel.add(
                             (double) j / (double) ( numLevels ) );
                }
            }
            else
            {
                m_confLevel.add( 0.025 );
                m_confLevel.add( 0.06 );
                m_confLevel.add( 0.12 );
            }
        }
    }


    /**
     * Returns the cached average when present and otherwise loads it. The engine mutex is held
     * across the load, and loadItemAvg takes the same mutex again, which Java monitors allow.
     * Items that are missing or not loaded return 0 and are not cached, so later calls query
     * again.
     */
    public int getAverageRating( int lItemID )
    {
        synchronized( m_pEngine.getMutex() )
        {
            if ( m_items.containsKey( lItemID ) )
            {
                return (int)m_items.get( lItemID );
            }

            return loadItemAvg( lItemID );
        }
    }


    /**
     * Gives 0 when the item is missing or not loaded. Only a loaded item's average is stored in
     * m_items.
     */
    public int loadItemAvg( int lItemID )
    {

        PrefItem pItem = PrefItem.findItem( m_pEngine.getDB(), lItemID );
        int lAvg = 0;

        if ( pItem != null && pItem.isLoaded() )
        {
            lAvg = pItem.getAverageRating();
            synchronized( m_pEngine.getMutex() )
            {
                m_items.put( lItemID, (double)lAvg );
            }
        }

        return lAvg;
    }

    /**
     * Selects the user_id of every user_data row whose mentor type column, named through
     * getDBFieldName, is 'A' in either case. A failed query leaves an empty list rather than null.
     * Because a new list replaces the field, a caller still holding the previous list sees no
     * change from the reload.
     */
    public void loadArchetypeUsers()
    {
        PrefDB pDB = m_pEngine.getDB();
        PrefRowSet results = new PrefRowSet();
        String[] astrField = { "user_id", "" };
        String strMentorType =
            pDB.getDBFieldName( "mentor_type" );
        String strWhere =
          strMentorType + " = 'A' or  " + strMentorType + " = 'a'";
        IntList pList = new IntList();

        if ( pDB.getFields( "user_data", strWhere, astrField, 1,
                            results ) )
        {
            for ( int i = 0; i < results.getSize(); i++ )
            {
                pList.add( results.getRow( i ).getField( 0 ).getIntValue() );
            }
        }

        m_pArcheTypeIDs = pList;
    }

    /** @fn IntList getArchetypeUserIDs()
     * @brief Retrieves the list of all archetype users currently defined.
     *
     * IDs of all archetype users.
     */
    public IntList getArchetypeUserIDs()
    {
        // The config value, when present, sets how many calls one loaded list serves.
        int lMaxUse = DEF_MAX_ARCHETYPE_LIST_REUSE;
	Integer iTemp =
            m_pEngine.getIntConfigValue(
                         "db.engine.tune." +
			 "max_archetype_list_use" );

        if ( iTemp != null )
        {
            lMaxUse = iTemp.intValue(); 
        }

	// This local copy, taken under the mutex, is what gets returned, so the caller keeps the list
	// as of this call even if another thread reloads or clears the field afterward.
	IntList m_pArcheTypeIDs;

        synchronized( m_pEngine.getMutex() )
        {
           // Reloads when the list is null, when the counter is zero, or after lMaxUse uses. With
           // lMaxUse = 3, call 1 loads and sets the count to 1, calls 2 and 3 raise it to 2 and 3,
           // and call 4 sees 3, reloads and restarts at 1.
           if ( this.m_pArcheTypeIDs == null ||
                m_lArcheTypeUseCount == 0 ||
                m_lArcheTypeUseCount == lMaxUse )
           {
              loadArchetypeUsers();
              m_lArcheTypeUseCount = 0;
           }

	   m_lArcheTypeUseCount++;
           m_pArcheTypeIDs = this.m_pArcheTypeIDs;
	}

	return m_pArcheTypeIDs;
    }


    /** @fn double computeConfidence( PredictionAccumulator acc,
     * double totalMentorWeight, int mentorCount )
     * @brief Computes confidence in the specified prediction accumulator.
     * @param acc [Prediction accumulator for which to compute confidence.]
     * @param totalMentorWeight [Total weight of the mentors.]
     * @param mentorCount [Number of mentors.]
     * @return double Confidence level.
     */
    public double computeConfidence( PredictionAccumulator acc,
                                     double totalMentorWeight,
                                     int mentorCount )
    {
        // The accumulator's second moment is the spread term, its weight sum is the contributor
        // weight, and its count is the contributor count.
        return( computeConfidence( acc.get2ndMoment(),
                                   acc.getWeight(),
                                   totalMentorWeight,
                                   acc.getCount(), mentorCount ) );
    }

    /**
     * Builds confStat = exp(-v*k5) * (sumWeights/totalMentorWeight)^k3, plus k4 *
     * (contributorCount/mentorCount)^k6 when k4 is non-zero. It then returns the lowest confidence
     * plus the number of leading cutoffs that confStat meets, capped at the highest confidence.
     */
    public double computeConfidence( double tvar,
                                     double sumWeights,
                                     double totalMentorWeight,
                                     int contributorCount,
                                     int mentorCount )
    {
        double fracWeight = sumWeights / totalMentorWeight;
        PrefDB pDB = m_pEngine.getDB();
	double var2thePow = 0;

        // With one contributor the variance is not used. Half the rating range takes its place,
        // for example (5 - 1) / 2 = 2 for ratings 1 to 5, which gives a factor of exp(-2) ≈ 0.135
        // when k5 = 1.
        if ( contributorCount > 1 )
        {
            var2thePow = Math.pow( tvar, m_predictionk2);
        }
	else
 	{
	    // with a single contributor, use half the rating range
	    var2thePow = ((double)getRatingSetInfo().getValHighestRating() -
                          getRatingSetInfo().getValLowestRating()) / 2.0;
	}

	// Example with the default k values: tvar = 0.04 gives v = 0.2, a weight fraction of 0.25
	// gives 0.5, so confStat = e^-0.2 * 0.5 ≈ 0.41. That meets all three default cutoffs 0.025,
	// 0.06 and 0.12, so the result is low+3.
	double confStat =
          Math.exp( -var2thePow * m_predictionk5 ) * 
              Math.pow( fracWeight, m_predictionk3 );

        if ( m_predictionk4 != 0 )
        {
             confStat += m_predictionk4 * 
                        Math.pow( ((double)contributorCount) / mentorCount,
                                  m_predictionk6 );
        }


	// convert to an int
	int high = pDB.getValHighestConfidence();
        int low = pDB.getValLowestConfidence();
	int confidence = low;

	// The loop stops at the first cutoff larger than confStat because && short-circuits, so the
	// count is only meaningful for ascending cutoffs. A NaN confStat fails every comparison and
	// yields the lowest level.
	for(  DoubleIterator iter = m_confLevel.iterator();
                iter.hasNext() && confStat >= iter.next(); confidence++ );

	if ( high < confidence )
        {
              confidence = high;
        }

        return( confidence );
    }


    /**
     * Gives other engine code the k1 value set by init.
     */
    public double getWeightSharedPower()
    {
	return( m_predictionk1 );
    }


    /** @fn IntStats getAveragePrediction( PrefRater rater, int itemID )
     * @brief Generates an average prediction without mentors.
     * @param rater [Rater in need of a prediction.]
     * @param itemID [Item for which to make a prediction.]
     * @return IntStats Prediction in v1 and confidence in v2, both 0 if
     * the item is not loaded.
     *
     * Average prediction: need a more complex average, that takes into
     * account the rater's normal rating behaviour and then adds the
     * peculiarities of the average to this rating
     */
    public IntStats getAveragePrediction( PrefRater rater, int itemID )
    {
        // Maps the item's mean from the distribution of item averages to the rater's own
        // distribution: (mean - avgAvg) * ratingStdDev / avgStdDev + ratingAvg. For example, rater
        // mean 4 and std 1, item averages mean 3 and std 0.5, and target item mean 3.5 give (0.5)
        // * 1 / 0.5 + 4 = 5 before rounding and clamping.
        IntStats stats = new IntStats();
        PrefDB pDB = m_pEngine.getDB();
        int iTotal = 0;
        double dRatingAvg = 0.0;
        double dRatingVariance = 0.0;
        double dAvgAvg = 0.0;
        double dAvgVariance = 0.0;
 
        // getAverageRating inside this block takes the engine mutex while the rater's mutex is
        // held, so the two locks nest in that order.
        synchronized ( rater.getMutex() )
        {
          PrefIRatingIterator pRatings =
            rater.getRatingsI( m_pEngine.getRatingSetID() );
          double dRating;
     
          while ( pRatings.hasMoreElements() )
          {
            PrefIRating rating = pRatings.getRating();
            int lRatedItemID = pRatings.nextElement();
     
            // Only values that the rating set counts as seen-rated enter the sums.
            if ( getRatingSetInfo().isSeenRated( (short)rating.getValue() ) )
            {
              dRating = rating.getValue();
              double dAverage = getAverageRating( lRatedItemID );
     
              dRatingAvg += dRating;
              dRating *= dRating;
              dRatingVariance += dRating;
              dAvgAvg += dAverage;
              dAverage *= dAverage;
              dAvgVariance += dAverage;
              iTotal++;
            }
          }
        }

        // With no qualifying ratings all sums stay 0. The prediction then starts at dAvgAvg = 0
        // and the clamp below raises it to the lowest rating.
        if ( iTotal != 0 )
        {
          dRatingAvg /= iTotal;
          dRatingVariance /= iTotal;
          // Each variance is the mean of the squares minus the squared mean.
          dRatingVariance -= dRatingAvg * dRatingAvg;
          dAvgAvg /= iTotal;
          dAvgVariance /= iTotal;
          dAvgVariance -= dAvgAvg * dAvgAvg;
        }

        double dRatingStdDev = Math.sqrt( dRatingVariance );
        double dAvgStdDev = Math.sqrt( dAvgVariance );

        PrefItem pItem = PrefItem.findItem( pDB, itemID );
        int prediction;
        int confidence;

        if ( pItem != null && pItem.isLoaded() )
        {
            double dAverage =
                pItem.getMean();
            double dAvgPrediction = dAvgAvg;
     
            // When the item averages do not vary, their standard deviation would be zero, so the
            // mean of the averages is used unchanged.
            if ( dAvgVariance > 0.0 )
            {
              dAvgPrediction =
                ( dAverage - dAvgAvg ) * dRatingStdDev /
                           dAvgStdDev + dRatingAvg;
            }
     
            // Adding 0.5 before the int cast rounds non-negative values half up, so 3.5 becomes 4
            // and 3.49 becomes 3.
            prediction = (int)( dAvgPrediction + 0.5 );
     
            // enforce ranges on rating
            if ( prediction < getRatingSetInfo().getValLowestRating() )
            {
              prediction = getRatingSetInfo().getValLowestRating();
            }

            if ( prediction > getRatingSetInfo().getValHighestRating() )
            {
              prediction = getRatingSetInfo().getValHighestRating();
            }


            // needs to compute proper confidence value
            double dStandardDeviation =
                Math.sqrt( (double)pItem.getTotalSquareRatings() /
                     (double)pItem.getNumRatings() -
                                                 dAverage * dAverage );

            // one level above the lowest when the spread is at most 1.25
            confidence = pDB.getValLowestConfidence() +
                        (( dStandardDeviation > 1.25 ) ? 0 : 1);
        }
        else
        {
            // An item that is missing or not loaded yields 0 for both prediction and confidence,
            // not the lowest rating or confidence level.
            prediction = 0;
            confidence = 0;
        }


        stats.v1 = prediction;
        stats.v2 = confidence;
        return( stats );
    }

    /** @fn IntStats getArchetypicalPrediction( PrefRater rater,
     *                                          int lItemID )
     * @brief Generates an archetypical prediction. 
     * @param rater [Rater in need of a prediction.]
     * @param lItemID [Item for which to make a prediction.]
     * @return IntStats Prediction in v1 and confidence in v2; falls back
     * to the average prediction when no archetype contributes.
     */
    public IntStats getArchetypicalPrediction( PrefRater rater, int lItemID )
    {
        // Each loaded archetype that rated the item, shares ratings with the rater and has
        // positive weight adds its rating shifted from its own mean and variance (mean2, var2) to
        // the rater's (mean1, var1), clamped to the rating range. For example, rating 5, mean2 3,
        // var2 4, mean1 3.5 and var1 1 give a ratio of sqrt(1/4) = 0.5 and a value of (5 - 3) *
        // 0.5 + 3.5 = 4.5.
        IntStats stats = new IntStats();
        IntList pArchetypes = getArchetypeUserIDs();
        PrefDB pDB = rater.getDB();
        double maxWeight = 0.0;
        double totalWeight = 0.0;
        double ratioOfVars;
        int prediction;
        double dPrediction;
        double weight;
        TitanCorrelator corr;
        PrefPrediction pPrediction = null;
        PrefRating pArchetypeRating = null;
        PrefUser pArchetypeUser = null;
        PredictionAccumulator rec = new PredictionAccumulator();
        rater.getNumRatings();

        for ( int i = 0;
              pArchetypes != null && i < pArchetypes.size();
              i++ )
        {
            pArchetypeUser =
              PrefUser.findUser( pDB, pArchetypes.get(i) );
            if ( pArchetypeUser != null && pArchetypeUser.isLoaded() )
            {
              pArchetypeRating = 
                pArchetypeUser.getRating( lItemID,
                                          m_pEngine.getRatingSetID() );
              if ( pArchetypeRating != null )
              {
                corr = new TitanCorrelator( m_pEngine,
                                            rater, pArchetypeUser );

                if ( corr.getCount() > 0 )
                {
                  weight = corr.getWeight();

                  if ( maxWeight < weight )
                  {
                    maxWeight = weight;
                  }

                  if ( weight > 0.0 )
                  {
                    // The weight joins totalWeight before the seen-rated check, so an archetype
                    // whose rating is not accumulated still raises the total passed to
                    // computeConfidence.
                    totalWeight += weight;
                    ratioOfVars = Math.sqrt(
                                       corr.getVariance1() /
                                          corr.getVariance2() );

                    if ( getRatingSetInfo().isSeenRated( pArchetypeRating.getValue().getShortValue() ) )
                    {
                      dPrediction = pArchetypeRating.getValue().getDoubleValue();
       
                      dPrediction -= corr.getMean2();
       
                      // With zero archetype variance only the mean shift is applied.
                      if ( corr.getVariance2() > 0.0 )
                      {
                        dPrediction *= ratioOfVars;
                      }
       
                      dPrediction += corr.getMean1();
       
                      if ( dPrediction <
                           getRatingSetInfo().getValLowestRating() )
                      {
                        dPrediction =
                          getRatingSetInfo().getValLowestRating();
                      }
       
                      if ( dPrediction >
                           getRatingSetInfo().getValHighestRating() )
                      {
                        dPrediction =
                          getRatingSetInfo().getValHighestRating();
                      }
       
                      rec.accum( weight, dPrediction );
                    }
                  }
                }
              }
            }
        }

        // This branch runs only when at least one archetype with positive weight contributed, so
        // totalWeight is positive here. A correlator built from the rater alone then adds one more
        // term, based on the item's cached average rating and rescaled the same way.
        if ( rec.getCount() != 0 )
        {
            // correlate the rater without a mentor
            corr = new TitanCorrelator( m_pEngine, rater );

            if ( corr.getCount() > 0 )
            {
              weight = corr.getWeight();

              if ( maxWeight < weight )
              {
                maxWeight = weight;
              }

              ratioOfVars = Math.sqrt(
                                 corr.getVariance1() /
                                     corr.getVariance2() );

              if (  weight > 0.0 )
              {
                prediction = getAverageRating( lItemID );

                prediction -= corr.getMean2();

                if ( corr.getVariance2() > 0.0 )
                {
                  prediction *= ratioOfVars;
                }

                prediction += corr.getMean1();

                if ( prediction < getRatingSetInfo().getValLowestRating() )
                {
                  prediction = getRatingSetInfo().getValLowestRating();
                }

                if ( prediction > getRatingSetInfo().getValHighestRating() )
                {
                  prediction = getRatingSetInfo().getValHighestRating();
                }

                rec.accum( weight, prediction );
              }
            }

            prediction = (int)( rec.getValue() + 0.5 );
            // rec.getCount() is passed as both contributor and mentor count, so when k4 is
            // non-zero the pool term adds exactly k4 (the ratio is 1).
            int confidence =
              (int)computeConfidence(
                                         rec, totalWeight,
                                         rec.getCount() );
            stats.v1 = prediction;
            stats.v2 = confidence;
        }
        else
        {
          // right now - you want a guess, you got it

          // better do something smarter later

          // maybe pay attention to the actual number of ratings as a
          // function of the total number of ratings somehow

          stats = getAveragePrediction( rater, lItemID );
        }

	return( stats );
    }

    /** @fn boolean getArchetypicalPredictions( PrefRater rater,
     *                                          IntObjectTable
     *                                          mentorPredictions )
     * @brief Generates archetypical predictions.
     * @param rater [Rater in need of predictions.]
     * @param mentorPredictions [Table of mentor predictions.]
     * @return true if any archetypical predictions were added, false
     * otherwise.
     *
     * Items already in mentorPredictions are skipped; a prediction
     * accumulator is added for each other item rated by an archetype.
     */                              

                            
    public boolean getArchetypicalPredictions(  
                                                PrefRater rater,  
                                                IntObjectTable mentorPredictions )  
    {


      // Every archetype with positive weight rescales each of its seen-rated items that is not yet
      // in mentorPredictions, using its mean and variance in the same way as
      // getArchetypicalPrediction. The values for each item gather in one accumulator across
      // archetypes.
      IntList pArchetypes = getArchetypeUserIDs();
      PrefDB pDB = rater.getDB();
      int itemID;
      double ratioOfVars;
      double prediction;
      double predictionOld;


      // Results collect here and are copied out only after all archetypes are processed, so the
      // containsKey test always checks the caller's original entries.
      IntObjectTable predMap = new IntObjectTable();

      for ( int i = 0;
            pArchetypes != null && i < pArchetypes.size();
            i++ )
      {
              PrefUser pArcheTypeUser =
                PrefUser.findUser( pDB, pArchetypes.get( i ) );

              if ( pArcheTypeUser != null && pArcheTypeUser.isLoaded() )
              {

		       TitanCorrelator corr =
                  new TitanCorrelator( m_pEngine, rater, pArcheTypeUser );

		       if ( corr.getCount() > 0 )
                {
                  double weight = corr.getWeight();

                  if (  weight > 0.0 )
                  {
                    ratioOfVars = Math.sqrt(
                                            corr.getVariance1() /
                                            corr.getVariance2() );

                    // The archetype's mutex is held while its ratings are iterated.
                    synchronized( pArcheTypeUser.getMutex() )
                    {
                      PrefIRatingIterator pArcheTypeRatings =
                        pArcheTypeUser.getRatingsI( m_pEngine.getRatingSetID() );


                      while ( pArcheTypeRatings.hasMoreElements() )
                      {
                        PrefIRating archeTypeRating = pArcheTypeRatings.getRating();
                        itemID = pArcheTypeRatings.nextElement();

                        if ( !mentorPredictions.containsKey( itemID ) &&
                             getRatingSetInfo().isSeenRated( (short)archeTypeRating.getValue() ) )
                        {
                          prediction = archeTypeRating.getValue();

                          predictionOld = prediction;

                          predictionOld -= corr.getMean2();

                          if ( corr.getVariance2() > 0.0 )
                          {
                            predictionOld *= ratioOfVars;
                          }

                          predictionOld += corr.getMean1();

                          prediction = predictionOld;

                          // The first archetype to rate an item creates its accumulator, and later
                          // archetypes add their weight and value to the same one.
                          if ( !predMap.containsKey( itemID ) )
                          {
                            PredictionAccumulator rec =
                              new PredictionAccumulator();

                            // not sure there isn't an implied
                            // dependency on as-of value here
                            rec.accum( weight, prediction );
                            predMap.put( itemID, rec );
                          }
                          else
                          {
                            PredictionAccumulator rec = (PredictionAccumulator)predMap.get( itemID );

                            rec.accum( weight, prediction );
                          }
                        }
                      }
                    }
		          }
                }
              }
            }

      // Only items that were absent from mentorPredictions when checked are added.
      for(  IntIterator it = predMap.keys();
            it.hasNext(); )
      {
        int key = it.next();
        mentorPredictions.put( key, predMap.get( key ) );
      }


      // True when at least one item received a prediction.
      return( predMap.size() > 0 );
    }


    /**
     * Returns the top-N mentors of the engine's mentor set, as chosen by the mentor set manager.
     */
    public PrefMentorList getMentorPool()
    {
        return( m_pEngine.getDB().getMentorSetMgr().
               getTopNMentors( m_pEngine.getMentorSetID() ) );
    }


    public PrefRatingSetInfo getRatingSetInfo()
    {
        return m_rtgSetInfo;
    }


    /**
     * Empties the item-average cache and drops the archetype list under the engine mutex, so the
     * next getArchetypeUserIDs call reloads it. Always returns true.
     */
    public boolean clearCache() 
    {
           synchronized( m_pEngine.getMutex() )
           {
	      m_items.clear();
	      m_pArcheTypeIDs = null;
           }

           return( true );
    }

    /**
     * Clears the caches, then reloads the archetype list immediately and resets the use counter.
     * Always returns true.
     */
    public boolean syncCache() 
    {
	clearCache();

        synchronized( m_pEngine.getMutex() )
        {
	  m_lArcheTypeUseCount = 0;
	  loadArchetypeUsers();
        }

        return( true );
    }


}
