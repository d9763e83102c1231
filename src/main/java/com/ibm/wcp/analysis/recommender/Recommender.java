package com.ibm.wcp.analysis.recommender;

import com.ibm.wcp.runtime.feedback.lm.comm.JavaRecommender;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/** 
 * A reference to an Recommender engine.
 */
public class Recommender {
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Each Recommender creates and holds its own JavaRecommender. All configuration and data calls
   * go through it.
   */
  JavaRecommender javaRec = new JavaRecommender();
  String engineName = null;
  String itemSet = null;
  
  /** Constructs a recommender for the specified engine.
   * @param engine The appropriate engine name to use when making requests. 
   * */
  public Recommender(String engine) {
    engineName = engine;
    
    // The engine type decides which configuration key names the item set. Type names are matched
    // ignoring case, and an unknown type leaves itemSet null.
    String engineType = javaRec.getDB().getStringConfigValue(engineName + ".type");
    if("clickstream_engine_type".equalsIgnoreCase(engineType)){
      itemSet = javaRec.getDB().getStringConfigValue(engineName + ".engine.saturn.transactionFamily");
    }
    else if("preference_engine_type".equalsIgnoreCase(engineType)){
      itemSet = javaRec.getDB().getStringConfigValue(engineName + ".engine.titan.ratingSetFamily");
    }
    else if("item_affinity_engine_type".equalsIgnoreCase(engineType)){
      String itemSource = javaRec.getDB().getStringConfigValue(engineName+".item_affinity.source");
      String sourceTable = javaRec.getDB().getStringConfigValue(itemSource+".item_affinity.input.table");
      String activitySet;
      String activitySetTable;
      
      //find if exist itemSet of type transactionFamily which references the same table as the input source
      Iterator iter = javaRec.getDB().getConfigKeys("*transactionFamily");
      // The itemSet == null test ends the search at the first match, so rating set families are
      // searched only when no transaction family matched.
      while(itemSet == null && iter.hasNext()){
        activitySet = javaRec.getDB().getStringConfigValue(((String)iter.next()).trim());
        activitySetTable = javaRec.getDB().getStringConfigValue(activitySet + ".table");
        if(sourceTable.equalsIgnoreCase(activitySetTable))
          itemSet = activitySet;
      }
      
      //if still not found try ratingSetFamily
      iter = javaRec.getDB().getConfigKeys("*ratingSetFamily");
      while(itemSet == null && iter.hasNext()){
        activitySet = javaRec.getDB().getStringConfigValue(((String)iter.next()).trim());
        activitySetTable = javaRec.getDB().getStringConfigValue(activitySet + ".table");
        if(sourceTable.equalsIgnoreCase(activitySetTable))
          itemSet = activitySet;
      }
    }
  }
  
  /** Gets the associated engine name.
   * @return The associated engine name.
   * */
  public String getEngineName() {
    return engineName;
  }

  /**
   * Sends one user-item row. It returns false without sending anything unless both mapped ids are
   * positive.
   */
  private boolean addData(LmUser user, LmItem item, int trxType, String type) {
    int lmUser = javaRec.mapPZNToLMUser(user.getUserId());
    int lmItem = javaRec.mapPZNToLMItem(item.getItemId());
    boolean success = false;
    if (lmUser > 0 && lmItem > 0) {
      Properties prop = new Properties();
      String[] data = new String[1];
      prop.put("format", "user_id,item_id, " + type);
      prop.put("delimiter", ",");
      prop.put("process", "sync");
  
      // Example: user 12, item 34, value 5 gives the row "12, 34 , 5". Its columns follow the
      // format "user_id,item_id, " plus the type name.
      String trans = new String(String.valueOf(lmUser) + ", " + String.valueOf(lmItem) + " , " + String.valueOf(trxType));
      data[0] = trans;     
  
      success = javaRec.addTransactions(itemSet, prop, data, data.length);        
  
      //purge user and item caches
      javaRec.purgeUserCache(1);
      javaRec.purgeItemCache(1);
      
      // Item fields are written only after the row was accepted.
      if (success) {
        setItemFields(lmItem, item.getItemData());
      }
    }

    return success;
  }
  
  /**
   * Only the user mapping is checked here. Each item id is mapped and sent as returned.
   */
  private boolean addData(LmUser user, LmItem[] item, int[] trxType, String type) {
    int lmUser = javaRec.mapPZNToLMUser(user.getUserId());
    int[] lmItem = new int[item.length];
    boolean success = false;
    if (lmUser > 0) {
      Properties prop = new Properties();
      String[] data = new String[Math.min(item.length, trxType.length)];
      prop.put("format", "user_id,item_id, " + type);
      prop.put("delimiter", ",");
      prop.put("process", "sync");
      
      //assemble data
      for(int count = 0; count < item.length && count < trxType.length; count++) {
        lmItem[count] = javaRec.mapPZNToLMItem(item[count].getItemId());
        String trans = new String(String.valueOf(lmUser) + ", " + String.valueOf(lmItem[count]) + " , " + String.valueOf(trxType[count]));
        data[count] = trans;
      }
      
      success = javaRec.addTransactions(itemSet, prop, data, data.length);
      //purge user and item caches
      javaRec.purgeUserCache(1);
      javaRec.purgeItemCache(1);
      if (success) {
         for(int i=0;i<data.length;i++) {
         	setItemFields(lmItem[i], item[i].getItemData());
         }
      }
    }

    return success;
   }
  
  /**
   * Copies the item's data into item fields. A null table does nothing.
   */
  private void setItemFields(int lmItem, Hashtable parms) {
    if (parms == null) return;
    
    Iterator keys = parms.keySet().iterator();
    ArrayList columnList = new ArrayList();
    ArrayList valueList = new ArrayList();
    String key;
    while (keys.hasNext()) {
      key = (String)keys.next();
      
      // Keys with no filter column are dropped. When two keys map to the same column, the one met
      // first in the table's iteration keeps the column.
      String column = javaRec.getFilterKey(key);
      if(column != null && !columnList.contains(column)) {
        columnList.add(column);
        valueList.add((String)parms.get(key));
      }
    }

	// The update is skipped when no key maps to a column.
	if(columnList.size()>0) {	//call update if there are values to update.
    	int [] items = new int[] {lmItem};
    	String [] columns = new String[columnList.size()];
    	// The result is one row of values, for the single item, in the same order as columns.
    	String [][] values = new String[1][columnList.size()];
   		for(int i=0; i<columns.length; i++) {
    		columns[i] = (String)columnList.get(i);
    		values[0][i] = (String)valueList.get(i);
    	}
    	javaRec.updateItemFields(items, columns, values);
    }
   
  }

  /** Adds an item transaction.
   * @param user A reference to the user.
   * @param item A reference to the item.
   * @param rating The rating to associate with the user and item. 
   * @return true if the transaction was successfully added.
   * */
  public boolean addTransactions(LmUser user, LmItem item, int rating) {
    return addData(user, item, rating, "type_id");
  }

  /** Adds a set of item transactions.
   * @param user A reference to the user.
   * @param item A set of references to items.
   * @param rating The rating to associate with the user.
   * @return true if the transactions were successfully added. 
   * */
  public boolean addTransactions(LmUser user, LmItem[] item, int[] rating) {
    return addData(user, item, rating, "type_id");
  }

  /**
   * Adds an item rating.
   * @param user A reference to the user.
   * @param item A reference to the item.
   * @param rating The rating to associate with the user and item. 
   * @return true if the rating was successfully added.
   */
  public boolean addRatings(LmUser user, LmItem item, int rating) {
    return addData(user, item, rating, "value");
  }
  
  
  /**
   * Adds a set of item ratings.
   * @param user A reference to the user.
   * @param item A set of references to items.
   * @param rating The rating to associate with the user.
   * @return true if the ratings were successfully added. 
   */
  public boolean addRatings(LmUser user, LmItem[] item, int[] rating) {
    return addData(user, item, rating, "value");
  }
  
  /** Sets the field data of an item.
   * @param item A reference to the item to update.
   * @return true if the update is successful.
   * */
  public boolean updateItemData(LmItem item) {
    // Returns false for null data or an item id that maps to -1. Unlike setItemFields, the update
    // is called even when no column matched.
    Hashtable parms = item.getItemData();
    if(parms == null) return false;
    
    int lmItem = javaRec.mapPZNToLMItem(item.getItemId());
    if(lmItem == -1) return false;
    
    Iterator keys = parms.keySet().iterator();
    ArrayList columnList = new ArrayList();
    ArrayList valueList = new ArrayList();
    String key;
    while (keys.hasNext()) {
      key = (String)keys.next();
      
      String column = javaRec.getFilterKey(key);
      if(column != null && !columnList.contains(column)) {
        columnList.add(column);
        valueList.add((String)parms.get(key));
      }
    }

    int [] items = new int[] {lmItem};
    String [] columns = new String[columnList.size()];
    String [][] values = new String[1][columnList.size()];
    for(int i=0; i<columns.length; i++) {
      columns[i] = (String)columnList.get(i);
      values[0][i] = (String)valueList.get(i);
    }
    
    // Only the result for the single item is returned.
    return javaRec.updateItemFields(items, columns, values)[0];
  }

  /** Gets item recommendations for a user.
   * @param user A reference to the user.
   * @return A set of items recommended for the user.
   * */
  public LmItem[] getRecommendations(LmUser user) {
    // The defaults are: no items, no filter, sort 0, count ALLITEMS (-1), and no default
    // predictions.
    return getRecommendations(user, null, null, 0, -1, false);
  }

  /** Gets item recommendations for a user based on a filter criteria.
   * @param user A reference to the user.
   * @param filterKeys A hashtable containing key-value pairs indicating filter criteria. 
   * @param sortOrder The order in which to sort the retrieved items.
   * @param maxItems The maximum number of items to get.
   * @param enableDefaultPredictions Indicates whether to enable default predictions.  
   * @return A set of items recommended for the user satisfying the filter criteria.
   * */
  public LmItem[] getRecommendations(LmUser user, Hashtable filterKeys, int sortOrder, int maxItems, boolean enableDefaultPredictions) {
    // The cast selects the six-argument overload with no items.
    return getRecommendations(user, (LmItem[])null, filterKeys, sortOrder, maxItems, enableDefaultPredictions);
  }


  /** Gets item recommendations for a user based on a filter criteria.
   * @param user A reference to the user.
   * @param items A set of items for the 'items' parameter.
   * @return A set of items recommended for the user.
   * */
  public LmItem[] getRecommendations(LmUser user, LmItem[] items) {
    return getRecommendations(user, items, null, 0, -1, false);
  }

  /** Gets item recommendations for a user based on content matching.
   * @param user A reference to the user.
   * @param items A set of items for the 'items' parameter.
   * @param filterKeys A hashtable containing key-value pairs indicating filter criteria. 
   * @param sortOrder The order in which to sort the retrieved items.
   * @param maxItems The maximum number of items to get.
   * @param enableDefaultPredictions Indicates whether to change the default predictions setting.  
   * @return A set of items recommended for the user satisfying the filter criteria.
   * */
  public LmItem[] getRecommendations(LmUser user, LmItem [] items, Hashtable filterKeys, int sortOrder, int maxItems, boolean enableDefaultPredictions) {

    LmItem [] recommendations = null;
    // A null user gives null, not an empty array.
    if(user == null) return recommendations;
    int lmUser = javaRec.mapPZNToLMUser(user.getUserId(), false);
    int [] lmItems = null; //request matching based on this item.
    int [] affinityItems = null; //items that are possible in matching group
    
    if(items != null) {
      lmItems = new int[items.length];
      for(int count = 0; count < items.length; count++) {
        lmItems[count] = javaRec.mapPZNToLMItem(items[count].getItemId());
      }
    
      // Only item ids returned by getValidItems are sent. The "items" property is set only if at
      // least one remains. Example: {7, 9} gives "7, 9".
      affinityItems = JavaRecommender.getValidItems(lmItems);
    }

    //set properties
    Properties prop = new Properties();
    prop.put("users", Integer.toString(lmUser));
    prop.put("engine", engineName);
    if (affinityItems != null) {
      StringBuffer affinityItemList = new StringBuffer();
      for(int i = 0; i < affinityItems.length; i++) {
        affinityItemList.append(Integer.toString(affinityItems[i]));
        if(i < (affinityItems.length - 1)) affinityItemList.append(", ");
      }
      if(affinityItems.length > 0) {
        prop.put("items", affinityItemList.toString());
      }
    }
    prop.put("default_predictions", String.valueOf(enableDefaultPredictions));
    // ALLITEMS (-1) is sent as "100%". Any other value is sent as the number itself.
    if(maxItems == RecommenderConstants.ALLITEMS) {
      prop.put("count", "100%");
    } else {
      prop.put("count", Integer.toString(maxItems));
    }

    
    // A filter value may be a String or an ArrayList of Strings. Other value types, and non-String
    // list elements, are ignored.
    if((filterKeys != null) && (filterKeys.size() != 0)) 
    { // create a filter clause
      Hashtable filterColumns = new Hashtable();
      Iterator iter = filterKeys.keySet().iterator();
      while(iter.hasNext()){  // look for string or arraylist as the value
       String strTmp = (String) iter.next();		//grab the key
       Object objVal = filterKeys.get(strTmp);	//grab the value
       if(objVal instanceof String){  // if it is a String, add the filter
         addFilter(filterColumns, strTmp, (String) objVal);
       } else if(objVal instanceof ArrayList){  // if it is a ArrayList, more work needs to be done
         for(int count = 0; count < ((ArrayList)objVal).size(); count++){
           if(((ArrayList)objVal).get(count) instanceof String){
             addFilter(filterColumns, strTmp, (String) ((ArrayList)objVal).get(count));
           }
         }
       }
      }

      //create SQL filter with includes clause
      StringBuffer includesClause = new StringBuffer("");  
      String column;
      ArrayList values;
      Iterator keys = filterColumns.keySet().iterator();
      while(keys.hasNext()) {
        column = (String)keys.next();
        values = (ArrayList)filterColumns.get(column);
        if (values != null && values.size() > 0)
        {
          // Columns are joined with " and ". Example: color with values red and o'x gives color
          // in('red','o''x') .
          if (includesClause.length() > 0) includesClause.append(" and ");
          includesClause.append(column).append(" in(");
          for(int i = 0; i < values.size(); i++)
          {
            if (i > 0) includesClause.append(",");
      
            // double single quotes so a value cannot end the SQL literal
            includesClause.append("'").append(String.valueOf(values.get(i)).replace("'", "''")).append("'");
          }
          includesClause.append(") ");
        }
      }
      String[] item_table = new String[] {"item_data"};
      String[] item_id = new String[] {"item_id"};
      //convert "item_data" and "item_id" to db specific table and field names
      javaRec.getDBNameMapping(item_table, item_id);
      //create SQL filter clause
      String sqlFilter = "( sql( \"select "+item_id[0]+" from "+item_table[0]
                          +" where "+includesClause.toString()+"  \" ))";
      if (includesClause.length() > 0) prop.put("filter", sqlFilter);		//insert the filter information in to the property list
    }

    //convert "resource_id" and "resource_collection"
    prop.put("output", javaRec.getDB().getDBFieldName("resource_id") + ", " + javaRec.getDB().getDBFieldName("resource_collection") + ", prediction, confidence, title, ratability, rating, avgrating");
    
    //execute call and process results
    ArrayList resultSet = javaRec.queryPredictions(prop);
    // A null result becomes an empty array, so the method then returns an empty array rather than
    // null.
    if(resultSet == null) resultSet = new ArrayList();
    recommendations = new LmItem[resultSet.size()];
    for(int i = 0; i < resultSet.size(); i++) {
      ArrayList itemInfo = (ArrayList)resultSet.get(i);
      // A null row leaves a null entry in the returned array.
      if(itemInfo != null) {
        LmItem item = new LmItem((String)itemInfo.get(0));
        item.setPredictedScore(((Number)itemInfo.get(2)).intValue());
        item.setConfidence(((Number)itemInfo.get(3)).intValue());
        item.setRating(((Number)itemInfo.get(6)).intValue());
        item.setAvgRating(((Number)itemInfo.get(7)).intValue());
        recommendations[i] = item;
      }
    }
    
    return recommendations;
  }

  /**
   * Maps the key through getFilterKey and then mapColumn. Keys with no column are dropped. Values
   * collect per column, and duplicates are kept.
   */
  private void addFilter(Hashtable table, String key, String value)
  {
    String column = javaRec.mapColumn(javaRec.getFilterKey(key));
  
    if(column != null){
      ArrayList filters = (ArrayList)table.get(column);
  
      if(filters == null){
        filters = new ArrayList();
        table.put(column, filters);
      }
      filters.add(value);
    }
  }
  
  /** Gets items that a user has not rated.
   * @param user A reference to the user.
   * @return A set of items that the user has not rated.
   * */
  public LmItem[] getItemsToRate(LmUser user){
    // Starts at position 0 and asks for all items.
    return getItemsToRate(user, 0, RecommenderConstants.ALLITEMS);
  }

  /** Gets items that a user has not rated.
   * @param user A reference to the user.
   * @param start The start position in the result set to return.
   * @param max The maximum number of items to return.
   * @return A set of items that the user has not rated.
   * */
  public LmItem[] getItemsToRate(LmUser user, int start, int max) {
    int[] itemList = javaRec.getItemsToRate(javaRec.mapPZNToLMUser(user.getUserId(), false), start, max, null, null);
    // Ratings are read by position, so ratingList must line up with itemList.
    int[] ratingList = javaRec.getItemRatings(javaRec.mapPZNToLMUser(user.getUserId(), false), itemList);
    LmItem[] items = new LmItem[itemList.length];
    
    PrefField name = new PrefField();
    String table = javaRec.getDB().getDBTableName("item_data");
    String field = javaRec.getDB().getDBFieldName("resource_id");
    String where = javaRec.getDB().getDBFieldName("item_id") + " = ";

    for(int count=0; count < itemList.length; count++) {
      // The holder is reset before each lookup so each lookup starts from an empty value.
      name.setValue("");
      // The where clause appends the numeric id directly, for example "item_id = 42".
      javaRec.getDB().getField(table, field, where + itemList[count], name);
      items[count] = new LmItem(name.getStringValue());
      items[count].setRating(ratingList[count]);
    }
    
    return items;
  }

  /** Gets a list of items that the user has rated.
   * @param user A reference to the user.
   * @return An array of items for which the user has supplied a rating.
   * */
  public LmItem[] getRatedItems(LmUser user) {
    int lmUser = -1;
    LmItem[] items = new LmItem[0];
    
    // A null user gives an empty array, not null.
    if(user == null) return items;
    lmUser = javaRec.mapPZNToLMUser(user.getUserId(), false);
    PrefIRating[] list = javaRec.getRatedItems(lmUser);
    items = new LmItem[list.length];
    
    PrefField name = new PrefField();
    String table = javaRec.getDB().getDBTableName("item_data");
    String field = javaRec.getDB().getDBFieldName("resource_id");
    String where = javaRec.getDB().getDBFieldName("item_id") + " = ";

    for(int count=0; count < list.length; count++) {
      name.setValue("");
      javaRec.getDB().getField(table, field, where + list[count].getItemID(), name);
      items[count] = new LmItem(name.getStringValue());
      // The rating value is narrowed to int by the cast.
      items[count].setRating((int)list[count].getValue());
    }
    
    return items;
  }

  /** Gets the user ratings for a set of items.
   * @param user A reference to the user.
   * @param items A reference to the set of items to which to associate a rating.
   * @return true if the ratings were updated.
   * */
  public boolean getRatings(LmUser user, LmItem[] items) {
    if(user == null || items == null) return false;
    int[] itemList = new int[items.length];
    for(int count = 0; count < items.length; count++) {
      // Items are mapped with the false flag, unlike in addData.
      itemList[count] = javaRec.mapPZNToLMItem(items[count].getItemId(), false);
    }
    int[] ratings = javaRec.getItemRatings(javaRec.mapPZNToLMUser(user.getUserId(), false), itemList);
    
    for(int count=0; count < items.length; count++) {
      // The items passed in are updated in place. Once user and items are non-null, the method
      // always returns true.
      items[count].setRating(ratings[count]);
    }
    
    return true;
  }
  
  /** Gets the number of ratings made by the user.
   * @param user A reference to the user.
   * @return The number of ratings made by the user.
   * */
  public int getNumRatings(LmUser user) {
    return javaRec.getNumRatings(javaRec.mapPZNToLMUser(user.getUserId(), false));
  }
}
