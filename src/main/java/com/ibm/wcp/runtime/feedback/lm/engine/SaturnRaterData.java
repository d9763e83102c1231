/*
 * Caches a rater's prediction list together with the activity it was computed for and the rater's
 * SaturnAffinitySet. isCached is true only when a list is held and its activity matches the one
 * asked for, and getPredictions then hands out a new PrefPredictionList built from the stored one.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineData;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;

public class SaturnRaterData extends  PrefEngineData 
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   PrefPredictionList                m_pPredictions;         // Pointer to a prediction list
   int                               m_lActivityID;          // ID of the activity that the Prediction list was computed for
   SaturnAffinitySet                   m_pAffinitySet;

   public SaturnRaterData(PrefPredictionList pPredList, int lActivityID)
   {
      m_lActivityID = lActivityID;
      if (pPredList != null) {
         // Stores a list built from the argument rather than the argument itself; a null argument
         // leaves no cached predictions.
         m_pPredictions = new PrefPredictionList(pPredList);
      }
      else {
         m_pPredictions = null;
      }
   }

   public SaturnRaterData(PrefPredictionList pPredList, int lActivityID, SaturnAffinitySet pSet)
   {
      m_lActivityID = lActivityID;

      m_pAffinitySet = pSet;
      if (pPredList != null) {
         m_pPredictions = new PrefPredictionList(pPredList);
      }
      else {
         m_pPredictions = null;
      }
   }

   /**
    * With activity -1 and no predictions, isCached returns false for every activity; only the
    * affinity set is held.
    */
   public SaturnRaterData(SaturnAffinitySet pSet)
   {
      m_lActivityID = -1;
      m_pPredictions = null;

      m_pAffinitySet = pSet;
   }

   public PrefPredictionList getPredictions()
   {
      if (m_pPredictions != null) {
         return new PrefPredictionList(m_pPredictions);
      }
      else {
         return null;
      }
   }

   public boolean isCached(int lActivityID) 
   {
      return (m_pPredictions != null && m_lActivityID==lActivityID);
   }

   public SaturnAffinitySet getAffinitySet()
   {
      return m_pAffinitySet;
   }

   public void setAffinitySet(SaturnAffinitySet pSet)
   {
      m_pAffinitySet = pSet;
   }
}
