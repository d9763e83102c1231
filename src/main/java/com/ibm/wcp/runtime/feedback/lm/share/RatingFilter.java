package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;

/**
 * This is a super rating filter class, it contains a list of
 * users, and has the function to determine if an I-Rating object
 * passes or fails.
 **/
public class RatingFilter extends ParseFilterNode {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Samplesoft, 5724-E76 and 5724-E77, " +
      "(C) Copyright Samplesoft Inc. 2001, 2004 - " +
      "All Rights reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by "  +
      "GSA ADP Schedule Contract with Samplesoft Inc.";

   /**
    * The list of users for this rating filter.
    **/
   ArrayList m_users = new ArrayList();

   /**
    * An instance of the database
    **/
   PrefDB m_db;

   //////////////////////////////////////////////////////////////////////
   // constructor
   //////////////////////////////////////////////////////////////////////
   /**
    * Constructor for the rating filter.
    * @param db An instance of the database.
    * @param boolNOT Whether to invert the results of this search
    *                filter (NOT).
    **/
   public RatingFilter(PrefDB db, boolean boolNOT) {
        super(11, boolNOT);
        m_db = db;
   }

   /**
    * Adds a user to the filter.
    * @param pUser The user to add.
    **/
   public void add(PrefUser pUser) {
        // Null and not-loaded users are skipped, so acceptIPrediction only consults loaded users.
        if (pUser != null) {
            if (pUser.isLoaded()) {
                m_users.add(pUser);
            }
        }
   }

   //////////////////////////////////////////////////////////////////////
   // acceptIPrediction
   //////////////////////////////////////////////////////////////////////
   /**
    * Determines if a given item passes the filter.
    * @param pred The rating prediction object.
    * @return Whether the object fails the filter (false) or passes the
    *         filter (true).
    **/
   public boolean acceptIPrediction(PrefIPrediction pred) {
        // With no users the item is never found, so the filter rejects everything, or accepts
        // everything when NOT is set.
        boolean boolFound = false;

        // Advance through the list of users until we find one that
        // contains the item.  If we find one, then we know we have
        // a successful filter.
        int i = 0;
        while (i < m_users.size() && !boolFound) {
            PrefUser pUser = (PrefUser)m_users.get(i);

            // Get a rating for this user, and if it is non null, then
            // we know the object belongs to the user.
            synchronized(pUser.getMutex()) {
                // Each user's ratings are read under that user's own mutex, one user at a time, so
                // two user locks are never held together.
                boolFound =
                    (pUser.getRatingI(pred.getItemID(), 0) != null);

                i = i + 1;
            }
        }

        if (m_boolNOT) {
            return !boolFound;
        }
        else {
            return boolFound;
        }
   }
}
