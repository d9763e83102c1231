/*
 * Builds item predictions for a rater by weighting each mentor's transaction values by that
 * mentor's similarity to the rater. getPredictions uses the rater's own mentors, or the top-N
 * mentor pool when there are none and the engine allows it, and passes each loaded mentor to
 * computePredictions, which adds weighted values into predMap_ keyed by item and activity. The
 * counters mentorCount_, totalWeight_ and maxWeight_ and the map accumulate across calls and are
 * never reset here, so several raters merge into one result. predMap2PredList then turns each
 * accumulator into a prediction whose confidence is its share of totalWeight_, scaled to the
 * database's highest confidence value.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIPrediction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;
import com.ibm.wcp.runtime.feedback.lm.util.DoubleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SaturnPredictor
{
   private final static String     COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   PrefEngine                      engine_;
   int                         xactionFamily_,
                               mentorGroup_,
                               maxMentors_;
   double                        minSimilarity_;
   int                         mentorCount_;
   double                        totalWeight_,
                                 maxWeight_,
                               varExp_,
                               mentorShift_,
                               confScale_;
   DoubleList confidenceCutoffs_;
   /**
    * Smallest positive double, used as the default minimum similarity, so only mentors whose
    * weight is zero or negative are rejected.
    */
   public final static double    SAT_SMALL_SIM = (Double.MIN_VALUE);
   /**
    * Maps XactionIdPair (item, requested activity) to a PredictionAccumulator; computePredictions
    * fills it and predMap2PredList reads it.
    */
   HashMap                       predMap_;

   public SaturnPredictor(PrefEngine engine, int xactionFamily,
            int mentorGroup, double minSimilarity)
   {
      engine_ = engine;
      xactionFamily_ = xactionFamily;
      mentorGroup_ = mentorGroup;
      minSimilarity_ = minSimilarity;
      // These defaults hold unless the engine config supplies the matching key below; maxMentors_
      // caps mentorCount_ across every call on this instance.
      maxMentors_ = 500;
      mentorCount_ = 0;
      totalWeight_ = 0.0;
      maxWeight_ = 0.0;
      varExp_ = -0.5;
      mentorShift_ = 1.0;
      confScale_ = 2.0;

      predMap_ = new HashMap();

      Integer iTemp;
      iTemp = engine.getIntConfigValue("engine.saturn.tune.max_cached_mentors");
      if (iTemp != null) {
         maxMentors_ = iTemp.intValue();
      }

      Double dTemp;
      dTemp = engine.getDoubleConfigValue("engine.saturn.tune.confidenceVarExp");
      if (dTemp != null) {
         varExp_ = dTemp.doubleValue();
      }
      dTemp = engine.getDoubleConfigValue("engine.saturn.tune.confidenceMentorShift");
      if (dTemp != null) {
         mentorShift_ = dTemp.doubleValue();
      }
      dTemp = engine.getDoubleConfigValue("engine.saturn.tune.confidenceScale");
      if (dTemp != null) {
         confScale_ = dTemp.doubleValue();
      }
      // A configured comma-separated list is parsed token by token with Double.parseDouble, so a
      // non-numeric entry throws NumberFormatException.
      String confidenceCutoffs = engine_.getStringConfigValue("engine.saturn.confidence.thresholds");
      if (confidenceCutoffs != null) {
         StringTokenizer tokenizer = new StringTokenizer(confidenceCutoffs,",");
         confidenceCutoffs_ = new DoubleList();
         int count = 0;
         while (tokenizer.hasMoreTokens()) {
            confidenceCutoffs_.add(Double.parseDouble(tokenizer.nextToken()));
         }
      } else {
         confidenceCutoffs = "25,50,75";
         confidenceCutoffs_ = new DoubleList();
         confidenceCutoffs_.add(20.0);
         confidenceCutoffs_.add(50.0);
         confidenceCutoffs_.add(75.0);
         PrefDB db = engine_.getDB();
         PrefMentorSetInfo info =
            db.getMentorSetMgr().getInfo(mentorGroup_);
         int mentorsPerUser = 50;
         // Mentors per user comes from the mentor set's own attribute, then the sifter key, then
         // the database engine key, and otherwise stays 50.
         iTemp = info.getIntAttr("max_mentors");
         if (iTemp == null) {
            iTemp =
               db.getIntConfigValue("sifter.all.tune.num_mentors");
            if (iTemp == null) {
               iTemp =
                  db.getIntConfigValue("db.engine.tune.num_mentors");
            }
         }
         if (iTemp != null) {
            mentorsPerUser = iTemp.intValue();
         }

         // At least two levels are kept, so the interval is finite and there are always two or
         // more cutoffs.
         int numLevels = engine_.getDB().getValNumberConfidenceLevels();
         if (numLevels < 2) {
            numLevels = 2;
         }
         // Cutoffs are even multiples of 100 times mentorsPerUser divided by numLevels; for 50
         // mentors and 3 levels the interval is 1666.67, giving 1666.67, 3333.33 and 5000.
         double cutoffInterval = 100.0 * mentorsPerUser/numLevels;
         double cutoff = cutoffInterval;
         confidenceCutoffs_.clear();
         for (int i = 0; i < numLevels; i++) {
        	confidenceCutoffs_.add(cutoff);
            cutoff += cutoffInterval;
         }
      }
   }

   public SaturnPredictor(PrefEngine engine, int xactionFamily, int mentorGroup)
   {
      this(engine, xactionFamily, mentorGroup, SaturnPredictor.SAT_SMALL_SIM);
   }

   public PrefPredictionList getPredictions(PrefRater rater,
            int activityId)
   {
      // Returns an empty list at once when the rater has no transactions in this family, leaving
      // the accumulated state untouched.
      if (rater.getTransactions(xactionFamily_).getNumTransactions() == 0) {
         return new PrefPredictionList(this.engine_.getDB()); // Nothing to do if no transactions!
      }

      Iterator pMentors = rater.getMentors(mentorGroup_);
      // The rater's own mentors take priority; the shared top-N pool is tried only when the rater
      // has none and the engine, which must be a SaturnEngine for the cast to succeed, enables it.
      // Otherwise the map stays as it was.
      if (pMentors.hasNext()) {
         computePredictionsFromMentors(rater, pMentors, activityId);
      }
      else if (((SaturnEngine)engine_).useMentorPoolUsers()) {
         PrefMentorList pRaters = this.engine_.getDB().getMentorSetMgr().getTopNMentors(mentorGroup_);
         computePredictionsFromRaters(rater, pRaters, activityId);
      }

      return predMap2PredList();
   }

   /**
    * Compute predictions for a group of raters.
    *
    * @param raters     the raters whose mentors are used to compute the predictions.
    * @param activityId activity for which predictions are required
    * @return   a prediction list with score and confidence for each item.
    */
   public PrefPredictionList getPredictions(ArrayList raters, int activityId)
   {
      // All raters feed the same predMap_ and mentorCount_, so once maxMentors_ is reached later
      // raters add nothing.
      for(Iterator listIterator = raters.iterator(); listIterator.hasNext();) {
         PrefRater rater = (PrefRater)listIterator.next();
         Iterator pMentors = rater.getMentors(mentorGroup_);
         if (pMentors.hasNext()) {
            computePredictionsFromMentors(rater, pMentors, activityId);
         }
         else if (((SaturnEngine)engine_).useMentorPoolUsers()) {
            PrefMentorList pRaters = this.engine_.getDB().getMentorSetMgr().getTopNMentors(mentorGroup_);
            computePredictionsFromRaters(rater, pRaters, activityId);
         }
      }

      return predMap2PredList();
   }


   private void computePredictionsFromMentors(PrefRater rater, Iterator pMentors, int activityId)
   {
      // Mentors that are missing or not loaded are skipped and do not count toward maxMentors_.
      while (mentorCount_ < maxMentors_ && pMentors.hasNext()) {
         PrefMentor pMentor = (PrefMentor) pMentors.next();
         int userID = pMentor.getMentorUserID();
         PrefUser pMentorUser = PrefUser.findUser(this.engine_.getDB(), userID);
         if (pMentorUser != null && pMentorUser.isLoaded()) {
            mentorCount_++;
            computePredictions(rater, pMentorUser, activityId);
         }
      }
   }

   private void computePredictionsFromRaters(PrefRater rater, PrefMentorList pMentorsPool, int activityId)
   {
      if (pMentorsPool != null) {
         int lIndex = 0;
         // Walks the pool by index until it is exhausted or the cap is hit; a null pool adds
         // nothing.
         while (mentorCount_ < maxMentors_ && lIndex < pMentorsPool.size()) {
            int userID = pMentorsPool.get(lIndex++);
            PrefUser pMentorUser = PrefUser.findUser(this.engine_.getDB(), userID);
            if (pMentorUser != null && pMentorUser.isLoaded()) {
               this.mentorCount_++;
                computePredictions(rater, pMentorUser, activityId);
            }
         }
      }
   }

   public void computePredictions(PrefRater rater, PrefUser mentor,
            int activityId)
   {
      SaturnAffinitySet pSet1;
      SaturnAffinitySet pSet2;

      pSet1 = new SaturnAffinitySet();
      pSet2 = new SaturnAffinitySet();
      // Computing the similarity fills both affinity sets, which getPredictionValue then uses to
      // adjust each of this mentor's values.
      double weight = ((SaturnEngine)engine_).getRaterSimilarity(rater,pSet1,mentor,pSet2);

      // Mentors below the threshold add neither weight nor values; accepted ones add their weight
      // to totalWeight_ even when they have no matching transactions, which lowers every item's
      // confidence share.
      if (weight < minSimilarity_) return;

      if (weight > maxWeight_) {
         maxWeight_ = weight;
      }
      totalWeight_ += weight;


      // Iterates the mentor's transaction set while holding the mentor's mutex.
      synchronized (mentor.getMutex()) {
         PrefTransactionSet xactionSet = mentor.getTransactions(xactionFamily_);
         Iterator pXactionsIter = xactionSet.getIterator(-1,activityId);

         while (pXactionsIter.hasNext()) {
            PrefTransaction xaction = (PrefTransaction) pXactionsIter.next();
            // An activityId of -1 accepts every activity; otherwise transactions from other
            // activities are skipped.
            if (xaction.getActivityID() != activityId && activityId != -1) continue; // Wrong Activity

            int itemID = xaction.getItemID();
            // The key uses the requested activity, not the transaction's, so with -1 all
            // activities of one item share one accumulator.
            XactionIdPair xap = new XactionIdPair(itemID,activityId);

            double prediction = xaction.getValue();
            // A zero weight keeps the raw transaction value without adjustment.
            prediction = weight != 0.0 ? ((SaturnEngine)engine_).getPredictionValue(pSet1,pSet2,xap,prediction) : prediction;

            PredictionAccumulator accum = (PredictionAccumulator)predMap_.get(xap);
            if (accum == null) {
               accum = new PredictionAccumulator();
               predMap_.put(xap,accum);
            }

            accum.accum(weight,prediction);
         }
      }
   }

   public double computeConfidence(PredictionAccumulator acc)
   {
      // Confidence is the item's accumulated weight over all accepted mentor weight, scaled to the
      // highest confidence value; for weight 3 out of 6 and a highest value of 100 the result is
      // 50.
      double confidence = acc.getWeight();
      double maxConfidence = engine_.getDB().getValHighestConfidence();
      return confidence/totalWeight_ * maxConfidence;
   }

   private double computeConfidence(double weightedVar, double mentorCount)
   {
      // Raises weightedVar to varExp_, multiplies by ln(mentorCount plus mentorShift_) and then by
      // confScale_; with the defaults, a variance of 4 and 9 mentors give 0.5 times ln 10 times 2,
      // about 2.3.
      double confStat = Math.pow(weightedVar,varExp_);
      confStat        *= Math.log(mentorCount+mentorShift_);
      confStat        *= confScale_;
      return confStat;
   }

   private void getArchetypicalPredictions()
   {
   }

   private PrefPredictionList predMap2PredList()
   {
      PrefDB pDB          = this.engine_.getDB();
      PrefPredictionList pPredictionList = new PrefPredictionList(pDB);
      // One prediction per map entry; list order follows HashMap iteration and is not defined, and
      // the activity part of the key is dropped.
      pPredictionList.reserve(predMap_.size());

      Iterator keys = predMap_.keySet().iterator();
      while (keys.hasNext()) {
         XactionIdPair xap = (XactionIdPair)keys.next();
         PredictionAccumulator accumulator = (PredictionAccumulator)predMap_.get(xap);
         double value = accumulator.getValue();
         double confidence =  computeConfidence(accumulator);
         PrefIPrediction prediction = new PrefIPrediction(xap.itemID_, value, confidence);
         pPredictionList.add(prediction);
      }

      return pPredictionList;
   }
}
