package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorList;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;

import java.util.Iterator;

/**
 * This class is used to compute fast predictability.
 * As soon as enough evidence is available that a rater is predictable
 * this class will bail out.
 */
public class SaturnPredictorPredicate extends SaturnPredictor
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * The number of further accepted mentors between early predictability checks. It is 10 unless
    * configured.
    */
   int loopCheckPeriod_;

   public SaturnPredictorPredicate(PrefEngine engine,  int xactionFamily,
                                    int mentorGroup,      double minSimilarity)
   {
      super(engine, xactionFamily, mentorGroup, minSimilarity);
      Integer iTemp;
      iTemp = this.engine_.getIntConfigValue("engine.saturn.tune.predictable.loop_check_cutoff");
      if (iTemp != null) {
         this.loopCheckPeriod_ = iTemp.intValue();
      }
      else {
         this.loopCheckPeriod_ = 10;
      }
   }

   public SaturnPredictorPredicate(PrefEngine engine, int xactionFamily, int mentorGroup)
   {
      this(engine, xactionFamily, mentorGroup, SaturnPredictor.SAT_SMALL_SIM);
   }


   /**
    * Determines whether we have sufficient knowledge to predict a user's behavior.
    *
    * @param rater        the rater to check.
    * @param activityId   activity for which predictions are required
    * @param lConfidence  the minimum confidence value to use for a predictable definition.
    * @param lMinItems    the minimum number of items with predictions required in the prediction set to
    *                    consider this predictable.
    * @return true if the rater is predictable, false otherwise.
    */

   public boolean isPredictable(PrefRater rater, int activityId, int lConfidence, int lMinItems)
   {
      // A rater with fewer transactions than the configured minimum, 1 by default, is rejected
      // before any mentor is read.
      int numXactions = rater.getNumTransactions(xactionFamily_);
      int lMinUserXactions = 1;
      Integer iTemp;

      iTemp = this.engine_.getIntConfigValue("engine.saturn.tune.predictable.min_xactions_cutoff");
      if (iTemp != null) {
         lMinUserXactions = iTemp.intValue();
      }
      if (numXactions < lMinUserXactions) // Mandatory minimum
      {
         return false;
      }

      // A negative confidence selects a config value. The key suffixed with that value, e.g.
      // "...confidence_cutoff.-2", is tried first, then the plain key. If neither exists, the
      // negative value stays.
      if (lConfidence < 0) {
         iTemp = this.engine_.getIntConfigValue(
          "engine.saturn.tune.predictable.confidence_cutoff." + Integer.toString(lConfidence));
         if (iTemp == null) {
            iTemp = this.engine_.getIntConfigValue(
             "engine.saturn.tune.predictable.confidence_cutoff");
         }
         if (iTemp != null) {
            lConfidence = iTemp.intValue();
         }
      }

      this.engine_.getDB();
      // A negative item count selects the config value, floored at 1. A zero passed in stays, but
      // acts like 1 in checkPredictability, because the count is decremented before it is tested.
      if (lMinItems < 0) {
         iTemp = this.engine_.getIntConfigValue("engine.saturn.tune.predictable.min_items_cutoff");
         if (iTemp != null) {
            lMinItems = iTemp.intValue();
         }
         if (1 > lMinItems) lMinItems = 1;
      }

      // Uses the same mentor-then-pool fallback as getPredictions.
      boolean predictable = false;
      Iterator pMentors = rater.getMentors(mentorGroup_);
      if (pMentors.hasNext()) {
         predictable = isPredictableFromMentors(rater, activityId, pMentors, lConfidence, lMinItems);
      }
      else if (((SaturnEngine)engine_).useMentorPoolUsers()) {
         PrefMentorList pRaters = this.engine_.getDB().getMentorSetMgr().getTopNMentors(mentorGroup_);
         predictable = isPredictableFromRaters(rater, activityId, pRaters, lConfidence, lMinItems);
      }

      return predictable;
   }

   /* Cacluate predictions from mentors. Return true as soon as we have enough
    * data to stop computing, else we examine all the mentors and return the final check
    */
   private boolean isPredictableFromMentors(PrefRater rater, int activityId, Iterator pMentors, int confidence,
                                            int lMinItems)
   {
      // A check runs only after more than periodCheckCount mentors and more than lMinItems items.
      // With period 10, the first check comes after the 11th mentor. The threshold moves on only
      // after a failed check, so while the map is too small the test repeats on every mentor.
      int periodCheckCount = this.loopCheckPeriod_;
      while (this.mentorCount_ < maxMentors_ && pMentors.hasNext()) {
         PrefMentor pMentorPtr = (PrefMentor) pMentors.next();
         int userID = pMentorPtr.getMentorUserID();
         PrefUser pMentorUser = PrefUser.findUser(this.engine_.getDB(), userID);
         if (pMentorUser != null && pMentorUser.isLoaded()) {
            this.mentorCount_++;
            computePredictions(rater, pMentorUser, activityId);

            if (this.mentorCount_ > periodCheckCount &&
                this.predMap_.size() > lMinItems) {
               if (checkPredictability(confidence, lMinItems)) {
                  return true;
               }
               periodCheckCount += this.loopCheckPeriod_;
            }
         }
      }

      // The final check covers mentors added since the last periodic check, and runs when the cap
      // or the iterator ends the loop.
      return checkPredictability(confidence, lMinItems);
   }

   private boolean isPredictableFromRaters(PrefRater rater, int activityId, PrefMentorList pMentorsPool, int confidence,
                                            int lMinItems)
   {
      // Same early-exit schedule as isPredictableFromMentors, over the pool.
      int periodCheckCount = this.loopCheckPeriod_;
      if (pMentorsPool != null) {
         int lIndex = 0;
         while (this.mentorCount_ < maxMentors_ && lIndex < pMentorsPool.size()) {
            int userID = pMentorsPool.get(lIndex++);
            PrefUser pMentorUser = PrefUser.findUser(this.engine_.getDB(), userID);
            if (pMentorUser != null && pMentorUser.isLoaded()) {
               this.mentorCount_++;
               computePredictions(rater, pMentorUser, activityId);

               if (this.mentorCount_ > periodCheckCount &&
                   this.predMap_.size() > lMinItems) {
                  if (checkPredictability(confidence, lMinItems)) {
                     return true;
                  }
                  periodCheckCount += this.loopCheckPeriod_;
               }
            }
         }
      }

      return checkPredictability(confidence, lMinItems);
   }

   /**
    * Walk through the items and note whether there are at least minCount
    * items with confidence at least lConfidence.
    *
    * @param lConfidence the minimum confidence value to use for a predictable definition.
    * @param minCount    the minimum number of items with predictions required in the prediction set to
    *                    consider this predictable.
    *
    * @return true if the confidence requirement is met, false otherwise.
    */
   public boolean  checkPredictability(int lConfidence, int minCount)
   {
      // Stops at the first point where minCount items meet the confidence. An empty map always
      // gives false.
      for (Iterator iter = this.predMap_.values().iterator();iter.hasNext();) {
         PredictionAccumulator acc = (PredictionAccumulator)iter.next();
         if (this.computeConfidence(acc) >= lConfidence) {
            if (--minCount <= 0)
               return true;
         }
      }
      return false;
   }
}
