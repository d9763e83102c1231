package com.ibm.wcp.analysis.likeminds;

/**
 * Recommends content for a personalization user (the recommendation rules load the
 * implementation by name): filters narrow the candidate items, getRecommendations gives the
 * recommended items with their scores.
 */
public interface ILMRecommendContent {

    void setExceptionStrategy(String strategy);

    void addFilter(String key, String[] value);

    void addFilter(String key, String value);

    Object[][] getRecommendations(PznLmUser user, PznLmItem[] items, String resourceType,
            int count, String collectionName, String recommendType, String[] transFilter);
}
