package com.ibm.wcp.analysis.likeminds;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Logs ratings and actions of personalization users on items to the recommender, and lists the
 * recommender's transaction types (the analysis settings load the implementation by name).
 */
public interface ILmLogApi {

    void logRating(PznLmUser user, PznLmItem item, int value, Hashtable filters);

    void logAction(PznLmUser user, PznLmItem item, int trxType, Hashtable filters);

    Vector getLmTrxTypes();
}
