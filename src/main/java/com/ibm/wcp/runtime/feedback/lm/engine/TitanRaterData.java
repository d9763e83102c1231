package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineData;
import com.ibm.wcp.runtime.feedback.lm.share.PrefPredictionList;

/**
 * @class TitanRaterData
 * @brief Holds a rater's cached predictions for the Titan recommendation engine.
 */

public class TitanRaterData extends PrefEngineData
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) " +
    "Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     Predictions.
     */
    PrefPredictionList m_pPredictions;


    /**
     * @fn TitanRaterData( PrefPredictionList pPredList )
     * @brief Constructor.
     *
     * [Predictions for the rater.]            */

    public TitanRaterData( PrefPredictionList pPredList )
    {
	// keep a private copy of the prediction data
	m_pPredictions = new PrefPredictionList(  pPredList );
    }

    /**
     * Each call builds a new PrefPredictionList from the stored one rather than handing out the
     * stored reference.
     */
    public PrefPredictionList getPredictions()
    {
       return new PrefPredictionList( m_pPredictions );
    }


    /**
     * The constructor always assigns the field, so this is false only if package code later sets
     * it to null.
     */
    public boolean isCached()
    {
       return m_pPredictions != null;
    }


}
