/*
 * Fetches recommendations for one user through a JavaRecommender and returns them as rows of
 * objects. getRecommendations maps the user's id to a recommender user id and stops with null
 * unless that id is positive. For the engSampleItmAffinity engine with seed items, it also maps
 * and screens the item ids, and then calls queryRecommendations. That method fills a Properties
 * with users, engine, items, count, output columns and an SQL filter, runs the query and converts
 * each returned row into six values. Filters added through addFilter stay in filterColumns across
 * queries until init replaces it, while per-query filters go only into a temporary copy.
 */
package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.runtime.feedback.lm.comm.JavaRecommender;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class LMRecommendContent implements ILMRecommendContent, ILMRecommender {

    private static final String COPYRIGHT = com.ibm.wcp.analysis.likeminds.Copyright.LONG;


    private static final int RECOMMENDER = 1;

    private static final int NOTFOUND = 0;

    private static final int ERROR = -1;

    /**
     * Translates ids and column names and runs the prediction query; each call to init replaces
     * it.
     */
    private JavaRecommender ar = null;

    /**
     * Maps a column name to an ArrayList of accepted values; each non-empty list becomes one
     * "column in(...)" condition of the SQL filter.
     */
    private HashMap filterColumns = null;

    /**
     *Constructor
     */
    public LMRecommendContent()
    {
        // Calling init again later drops the recommender and every filter added so far.
        init();
    }
    
    /**
     * Construct and initialize the Recommender. 
     */
    public void init()
    {
        ar = new JavaRecommender();
        filterColumns = new HashMap();
    }

    public void setExceptionStrategy(String strategy) {
	Logger.getLogger().setExceptionStrategy(strategy);
    }

    public void addFilter(String key, String[] value) {
	// The key is translated by getFilterKey and then by mapColumn; if the result is null, the
	// values are dropped without notice.
	String column =  ar.mapColumn(ar.getFilterKey(key));
	if (column != null){
	    ArrayList filters =  (ArrayList) filterColumns.get(column);
	    if (filters == null){
		filters = new ArrayList();
		filterColumns.put(column, filters);
	    }
	    // A null array adds no values but still registers an empty list for the column, and empty
	    // lists are skipped when the clause is built.
	    for(int count=0;(value != null) && (count<value.length);count++){
		filters.add(value[count]);
	    }
	      
	}
    }

    public void addFilter(String key, String value) {
	String column =  ar.mapColumn(ar.getFilterKey(key));
	if (column != null){
	    ArrayList filters =  (ArrayList) filterColumns.get(column);
	    if (filters == null){
		filters = new ArrayList();
		filterColumns.put(column, filters);
	    }
	     // Duplicates are kept, and a null value is stored too; it later reaches the SQL as 'null'
	     // through String.valueOf.
	     filters.add(value);	      
	}
    }
    
    /*
     * @see com.ibm.wcp.analysis.likeminds.ILMRecommender#getRecommendations
     */
    public Object [][] getRecommendations(PznLmUser user, String resourceType,
	int count, String collectionName, String recommendType, String[] transFilter)
    {
	// Passes no seed items, so the second branch below is taken.
	return getRecommendations(user, null, resourceType, count, collectionName, 
				 recommendType, transFilter);
    }

    /*
     * @see com.ibm.wcp.analysis.likeminds.ILMRecommender#getRecommendations
     */
    public Object [][] getRecommendations(PznLmUser user, PznLmItem[] items, String resourceType,
	int count, String collectionName, String recommendType, String[] transFilter)
    {
	int lmUser;
	int lmItems[] = null, affinityItems[]=null;
        Object [][] recommendations = null;

	if (user != null)
	{
	    lmUser = ar.mapPZNToLMUser(user.getResourceId());
	    // Ids of zero or below are treated as no user, and the method returns null.
	    if (lmUser > 0)
	    {
		// Seed items are used only for the engSampleItmAffinity engine; the mapped ids pass
		// through ar.getValidItems before the query.
		if ((items != null) && (recommendType.equals("engSampleItmAffinity")))
		{
		    // get LM Item ids from the PZN items
		    lmItems = ar.mapPZNToLMItems(items);
		    // get valid items
		    affinityItems = ar.getValidItems(lmItems);

		    recommendations =
			queryRecommendations(lmUser, 
			    affinityItems, resourceType, count, "engSampleItmAffinity",
			    collectionName, transFilter);
		}
		else {
                    // no seed items are defined.
		    recommendations =
			queryRecommendations(lmUser,
			    new int[10],  resourceType, count, recommendType,
			    collectionName, transFilter);
		}
	     }
	 }

        return  recommendations;
    }

    private Object [][] queryRecommendations(int lmUser, int[] items,
	String resourceType, int count, String recommendType,
	String collectionName, String[] transFilter)
    {
	 Object [][]  result = null;
	 ArrayList results = null;
	 Properties prop = new Properties();

	  // ar is set by init; if it were null, the method would return null without querying.
	  if (ar != null)
	  {
	      prop.put("users", Integer.toString(lmUser));

	      prop.put("engine", recommendType);
              if (recommendType.equals("engSampleItmAffinity"))
	      {
                 StringBuffer affinityItemList = new StringBuffer();
	         // Ids are joined with ", ", so {12, 40} becomes "12, 40".
	         for (int i=0; i<items.length; i++)
	         {
		     affinityItemList.append(Integer.toString(items[i]));
		     if (i < (items.length-1))
		        affinityItemList.append(", ");
	         }
	         prop.put("items", affinityItemList.toString());
              }

	      // A count of -1 asks for every prediction as "100%"; any other value, 0 included, is
	      // sent as a number.
	      if (count == -1)
		  prop.put("count", "100%");
	      else
		  prop.put("count", Integer.toString(count));
 
	      // Requests eight columns per row: the mapped resource id and collection names and then
	      // six fixed names. printQueryPredictionResults reads the rows by position in this order.
	      prop.put("output", new StringBuffer().append(ar.getDB().getDBFieldName("resource_id"))
						  .append(", ")
					  .append(ar.getDB().getDBFieldName("resource_collection"))
					  .append(", prediction, confidence, title, ratability, rating, avgrating").toString());

	      // Per-query values go into a copy of the filter map, so they do not persist into later
	      // calls on this instance.
	      HashMap sharedFilters = filterColumns;
	      // addFilter writes into the field, so the field is pointed at the copy first and
	      // restored once the clause is built.
	      filterColumns = copyFilters(sharedFilters);
	      addFilter("LMFilter.RESOURCE_ID", transFilter);

	      // Match both the full collection name and the part after the last "/".
	      int lastSlashIndex = collectionName.lastIndexOf("/");
	      String [] aCollectionName = null;
	      // For example, "news/sports" gives {"news/sports", "sports"}, while "sports" or "news/"
	      // gives only the full name.
	      if  (lastSlashIndex != -1 && (!collectionName.endsWith("/")))
	      {
	          aCollectionName = new String[2];
		  aCollectionName[0] = collectionName;
		  aCollectionName[1] = collectionName.substring(lastSlashIndex+1);
	      }
              else
	      {
		  aCollectionName = new String[1];
		  aCollectionName[0] = collectionName;
	       }

	      addFilter("LMFilter.RESOURCE_COLLECTION", aCollectionName);

	      StringBuffer includesClause = new StringBuffer("");	      
	      // Conditions follow HashMap order, which does not change the match because all are
	      // joined by "and"; for example, a in('1','2') and b in('x').
	      Iterator keys = filterColumns.keySet().iterator();
	      while(keys.hasNext()){
		  String column = (String)keys.next();
		  ArrayList values = (ArrayList)filterColumns.get(column);
		  if (values != null && values.size() > 0){
		      if (includesClause.length() > 0)  //not the first one
			  includesClause.append(" and ");
		      includesClause.append(column);
		      includesClause.append(" in(");
		      for(int i=0; i<values.size(); i++){
			  if (i>0)
			      includesClause.append(",");
			  includesClause.append("\'");
			  // double embedded quotes so values stay inside the SQL literal
			  includesClause.append(String.valueOf(values.get(i)).replace("'", "''"));
			  includesClause.append("\'");
		      }
		      includesClause.append(") ");
		  }
	      }
	      // Restores the shared map, so the next query starts with only the filters added through
	      // addFilter.
	      filterColumns = sharedFilters;

              String[] item_table = {"item_data"};
	      String[] item_id = {"item_id"};
              // Both one-element arrays start with the default names and are read again after this
              // call.
              ar.getDBNameMapping(item_table, item_id);

	    // Wraps the clause as ( sql( "select <id column> from <table> where <clause>  " )), which
	    // is the form the recommender's filter property takes here.
	    String sqlFilter = new StringBuffer("( sql( \"select ")
						.append(item_id[0])
						.append(" from ")
						.append(item_table[0])
						.append(" where ")
						.append(includesClause.toString())
						.append("  \" ))").toString();
		      

	      prop.put("filter", sqlFilter);

	      results = ar.queryPredictions(prop);
              // A null result is treated as no rows, so the caller gets an empty array instead of
              // null.
              if (results == null)
	      {
		  results = new ArrayList(); // create empty list
              }
 	      // Any failure while converting, such as a row value of another type than a cast expects,
 	      // is printed and makes the whole result null.
 	      try {
		  result = printQueryPredictionResults(prop, results);
 	      }
              catch(Exception e)
              {
		  e.printStackTrace();
		  return null;
              }

	    }
	  return result;
    }

    /**
     * Returns the same recommender instance this class queries, not a copy.
     */
    public JavaRecommender getRecommender()
    {
	return ar;
    }

    /**
     * Copies each list so that values added to the copy never reach the source lists; the values
     * themselves are shared.
     */
    private static HashMap copyFilters(HashMap source)
    {
	HashMap copy = new HashMap();
	Iterator keys = source.keySet().iterator();
	while (keys.hasNext()) {
	    Object column = keys.next();
	    copy.put(column, new ArrayList((ArrayList) source.get(column)));
	}
	return copy;
    }

    /**
     * Unused; always returns null.
     */
    private String[] limit(String [] rs, String collection, int reccount)
    {
        return null;
    }

    /**
     * Debug hook; does nothing.
     * @param  rs item ids
     */
    private void printItemIds(int[] rs)
    {
    }

  /**
   * Converts the prediction rows into an array of
   * resource id, prediction, confidence, average rating and two further row values.
   * @param prop query properties
   * @param realizedResult rows returned by the query
   */
  private Object [][] printQueryPredictionResults(
      final Properties prop,
      ArrayList realizedResult) {
	
    Object [][] result = null;

    if ((realizedResult != null)) {
	result = new Object[realizedResult.size()][6];
	// The loop stops at the first null row, and the later rows of result stay arrays of nulls.
	for (int i = 0; (realizedResult != null) && (i < realizedResult.size()) && (realizedResult.get(i) != null); i++){
	    // Row positions 1 and 4 are not copied.
	    result[i][0] = (String)((ArrayList)realizedResult.get(i)).get(0);
	    result[i][1] = (Double)((ArrayList)realizedResult.get(i)).get(2);
	    result[i][2] = (Integer)((ArrayList)realizedResult.get(i)).get(3);
	    // The value at row position 5 may be a Long or a Double. A Double is truncated, so 3.9
	    // becomes 3, and any other type leaves slot 3 null.
	    Object tmp = ((ArrayList)realizedResult.get(i)).get(5);
	    if (tmp instanceof Long){
		result[i][3] = (Long)((ArrayList)realizedResult.get(i)).get(5);
	    } else if (tmp instanceof Double){
		result[i][3] = new Long(((Double)((ArrayList)realizedResult.get(i)).get(5)).longValue());
	    }
	    result[i][4] = (Integer)((ArrayList)realizedResult.get(i)).get(6);
	    result[i][5] = (Integer)((ArrayList)realizedResult.get(i)).get(7);
	}
    }
    return result;
  }

}
