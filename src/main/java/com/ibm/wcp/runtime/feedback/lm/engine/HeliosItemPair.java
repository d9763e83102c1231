/*
 * Holds one related item: its ID, a prediction value and a confidence, as read from an affinity
 * row or merged into a prediction map. The accessors are package-private, so only engine-package
 * code reads or changes them.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

/*******************************************************************************
 * HeliosItemPair
 */ 
public class HeliosItemPair 
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    int   m_lItemID;
    float   m_fPred;
    float m_fConf;

    /**
     * HeliosItemPair ctor.
     */
    public HeliosItemPair()
    { 
        // The shorter constructors default the ID to -1, and the prediction and confidence to 0.
        this(-1); 
    }

    /**
     * HeliosItemPair ctor.
     */
    public HeliosItemPair(int lItemID)
    { 
        this(lItemID, 0); 
    }

    /**
     * HeliosItemPair ctor.
     */
    public HeliosItemPair(int lItemID, float fPred)
    { 
        this(lItemID, fPred, 0); 
    }

    /**
     * HeliosItemPair ctor.
     */
    public HeliosItemPair(int lItemID, float fPred, float fConf)
    { 
        m_lItemID = lItemID;
        m_fConf = fConf;
        m_fPred = fPred;
    }

    /**
     * getItemID
     */
    int getItemID()       { return m_lItemID; } 

    /**
     * getPrediction
     */
    float getPrediction() { return m_fPred; } 

    /**
     * getConfidence
     */
    float getConfidence() { return m_fConf; } 

    /**
     * setPrediction
     */
    void setPrediction(float fVal) { m_fPred = fVal; } 

    /**
     * setConfidence
     */
    void setConfidence(float fVal) { m_fConf = fVal; } 
//   END HeliosItemPair
}
