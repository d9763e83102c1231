package com.ibm.wcp.analysis.likeminds;

import java.util.Properties;

/**
 * The in-process recommender as the logging API sees it: maps the personalization users and
 * items to the recommender's ids, adds transactions, and keeps user fields and caches.
 */
public interface IJavaRecommender {

    int mapPZNToLMUser(String resource_id);

    int mapPZNToLMItem(String resource_id, String resource_collection);

    boolean addTransactions(String strSetName, Properties prop, String[] astrTransactions, int iSize);

    String getFilterKey(String key);

    boolean[] updateUserFields(int[] iUserIDs, String[] strFields, String[][] data);

    boolean purgeUserCache(int iAgeTime);

    boolean purgeItemCache(int iTime);
}
