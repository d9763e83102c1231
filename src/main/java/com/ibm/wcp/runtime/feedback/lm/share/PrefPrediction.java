package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * A rating that wasn't given, but rather predicted. 
 */

public class PrefPrediction {
    
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

    /**
     * Create a default PrefPrediction with no item, user or value. */
    public PrefPrediction() {
        // These four defaults are repeated in the DB constructor; keep both in step.
        m_lItemID = -1;
        m_lUserID = 0;
        m_fValue = -2.0;
        m_confidence = -1.0;
        m_pDB = null;
    }

    /**
     * Create a prediction from a given PrefDB to associate with context. */
    public PrefPrediction(PrefDB db) {
        m_lItemID = -1;
        m_lUserID = 0;
        m_fValue = -2.0;
        m_confidence = -1.0;
        m_pDB = db;
    }

    /**
     * Create a PrefPrediction from a rating and a confidence. */
    public PrefPrediction(PrefRating rating, double confidence) {
        // The value comes through getFloatValue, so it carries float precision when widened to
        // double.
        m_lItemID = rating.getItemID();
        m_lUserID = rating.getUserID();
        m_fValue = rating.getValue().getFloatValue();
        m_confidence = confidence;
        m_pDB = rating.getDB();
    }

    /**
     * Create a Prediction from a rater, item id, value and confidence. */
    public PrefPrediction(PrefRater rater, int itemID, double fValue, double confidence) {
        // The user ID and DB both come from the rater.
        m_lItemID = itemID;
        m_lUserID = rater.getID();
        m_fValue = fValue;
        m_confidence = confidence;
        m_pDB = rater.getDB();
    }

    /**
     * Create a prediction from a DB, item, value and confidence. */
    public PrefPrediction(PrefDB db, int itemID, double fValue, double confidence) {
        m_lItemID = itemID;
        // There is no rater here, so the user ID stays 0 as in the defaults.
        m_lUserID = 0;
        m_fValue = fValue;
        m_confidence = confidence;
        m_pDB = db;
    }

    public PrefDB getDB() { return m_pDB; }

    /** 
     * Get the prediction value */
    public double getValue() { return m_fValue; }

    /** Set the prediction value */
    public void setValue(double dValue) { m_fValue = dValue; }

    /** 
     * Get the item id. */
    public int getItemID() { return m_lItemID; }

    /**
     * Setters store values as given, with no range check.
     */
    public void setItemID(int lItemID) { m_lItemID = lItemID; } 
    
    /**
     * Get the user id. */
    public int getUserID() { return m_lUserID; }

    public void setUserID(int userID) { m_lUserID = userID; }

    /** Get the prediction's confidence */
    public double getConfidence() { return m_confidence; }

    /** Set the prediction confidence */
    public void setConfidence(double confidence) { m_confidence = confidence; }

    /** The prediction value. */
    double m_fValue;

    /** 
     * The confidence in the prediction. */
    double m_confidence;

    /** The associated item id. */
    int m_lItemID;

    /**
     * The associated user id. */
    int m_lUserID;

    /** The associated DB. */
    PrefDB m_pDB;
    
}
