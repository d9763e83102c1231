package com.ibm.wcp.analysis.likeminds;

/**
 * A personalization-side user of the recommender: init (re)creates the recommender it works
 * through.
 */
public interface ILMRecommender {

    void init();
}
