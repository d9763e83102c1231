package com.ibm.wcp.runtime.feedback.lm.comm;

import com.ibm.wcp.analysis.likeminds.IJavaRecommender;
import com.ibm.wcp.analysis.likeminds.LmItemTranslator;
import com.ibm.wcp.analysis.likeminds.LmUserTranslator;
import com.ibm.wcp.analysis.likeminds.PznLmItem;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRating;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Represents a Java recommendation engine.  Applications should contruct this 
 * class to connect to the engine and retrieve recommendations.
 */
public class JavaRecommender implements IJavaRecommender 
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$	

    /**
     * Shared handler from PPLHandler.getHandler(); every operation here delegates to it.
     */
    PPLHandler handler;
    LmItemTranslator itemTranslator = new LmItemTranslator();
    LmUserTranslator userTranslator = new LmUserTranslator();
    
    /** 
     * Create a new recommendation engine bound to the shared handler.
     */
    public JavaRecommender() 
    {
    	handler = PPLHandler.getHandler();
    }      
    
	/**
	 * @return the database used by the handler
	 */
	public PrefDB getDB() {
		return handler.getDB();
	}
	
	/**
	 * Drops every id of 0 or below and keeps the order; e.g. {3, 0, -1, 5} gives {3, 5}. When
	 * nothing is dropped the same array is returned, not a copy. items must not be null.
	 */
	public static int[] getValidItems(int[] items) {
		int[] lmids = null;
		int count = JavaRecommender.validItemCount(items);
		if (count != items.length) {
			lmids = new int[count];
			int j = 0; 
			for (int i=0; i<items.length; i++) {
				if (items[i] > 0) {
					lmids[j] = items[i];
					j++;
				}
			}
		}
		else
			lmids = items;
		return lmids;
	}

	public static int validItemCount(int[] items) {
		int count = 0; 
		for (int i=0; i<items.length; i++) {
			if (items[i] > 0)
				count++;
		}
		return count;
	}
	
	public int mapPZNToLMUser(String resource_id) {
		return mapPZNToLMUser(resource_id, true);
	}
	
	/**
	 * Looks up the LM user for resource_id; the translator returns 0 when none exists. With create
	 * false that gives -1, otherwise a new user is made. The lookup repeats while the handler
	 * reports a new-user race, at most 31 passes, since the counter allows 30 more after the
	 * first.
	 */
	public int mapPZNToLMUser(String resource_id, boolean create) {
		int max_retry = 30;
		int c = 0;
		int lmUser = -1;
		do {
			lmUser = userTranslator.mapPZNToLMUser(resource_id);
			if (lmUser == 0) {
				if (!create)
					return -1;
				else
					lmUser = createUser(resource_id);
			}
		} while ((c++ < max_retry) && handler.checkNewUserRace(lmUser, resource_id));
		
		return lmUser;
	}
	
			
	public int[] mapPZNToLMItems(PznLmItem[] items) {
		return mapPZNToLMItems(items, true);
	}
	
	public int[] mapPZNToLMItems(PznLmItem[] items, boolean create) {
		int[] lmids = null;

		if (items != null) {
			int count = items.length;
			lmids = new int[count];
			for (int i=0; i<count; i++) {
				lmids[i] = mapPZNToLMItem(items[i].getResourceId(), items[i].getResourceCollectionName(), create);				
			}
		}
		
		return lmids;
	}		
		
	public int mapPZNToLMItem(String resource_id, String resource_collection) {
		return mapPZNToLMItem(resource_id, resource_collection, true);
	}
	
	/**
	 * Returns -1 without any lookup when either key is null. Otherwise it follows the same lookup,
	 * create and race-retry cycle as the user mapping, at most 31 passes, keyed on both id and
	 * collection.
	 */
	public int mapPZNToLMItem(String resource_id, String resource_collection, boolean create) {
		int max_retry = 30;
		int c = 0;
		int lmItem = -1;
		if ((resource_id == null) || (resource_collection == null))
			return -1;
		
		do {
			lmItem = itemTranslator.mapPZNToLMItem(resource_id, resource_collection);
			if (lmItem == 0) {
				if (!create)
					return -1;
				else
					lmItem = createItem(resource_id, resource_collection);
			}
		} while ((c++ < max_retry) && handler.checkNewItemRace(lmItem, resource_id, resource_collection));
		
		return lmItem;
	}

	public int mapPZNToLMItem(String resource_id) {
		return mapPZNToLMItem(resource_id, true);
	}
	
	/**
	 * Single-key variant with no null check; a new item gets only resource_id written, not a
	 * collection.
	 */
	public int mapPZNToLMItem(String resource_id, boolean create) {
		int max_retry = 30;
		int c = 0;
		int lmItem = -1;
		
		do {
			lmItem = itemTranslator.mapPZNToLMItem(resource_id);
			if (lmItem == 0) {
				if (!create)
					return -1;
				else
					lmItem = createItem(resource_id);
			}
		} while ((c++ < max_retry) && handler.checkNewItemRace(lmItem, resource_id));
		
		return lmItem;
	}

	/**
	 * Accepts only keys starting with LMFilter and returns the text after the last dot, e.g.
	 * LMFilter.genre gives genre. A trailing dot is rejected because it would leave an empty key;
	 * a key with no dot comes back whole.
	 */
	public String getFilterKey(String key) {
		if ((key == null) || key.endsWith(".") || !key.startsWith("LMFilter")) return null; //$NON-NLS-1$ //$NON-NLS-2$
		key = key.substring(key.lastIndexOf(".")+1); //$NON-NLS-1$
		return key;
	}
    
	/**
	 * Wraps the name in a one-element array and reads element 0 back, so the mapping is expected
	 * to be written into the array; tables are passed as null.
	 */
	public String mapColumn(String col) {
	    if (col == null)
			return col;
		
		String[] column = new String[1];
		column[0] = col;
		getDBNameMapping(null, column);
		return column[0];
	}

	/**
     * Retrieves one or more database name mappings from the handler.
     * 
     * @param tables Table names to be mapped, may be null.
     * @param columns Column names to be mapped.
     * @return	the handler's result.
     */
	public boolean getDBNameMapping(String[] tables, String[] columns) {
		return handler.getDBNameMapping(tables, columns);
	}
    
    public boolean addTransactions( String   strSetName,
    								Properties prop,
    		                        String[] astrTransactions, 
    		                        int iSize){
         
        if (null == strSetName 
        	|| null == prop 
        	|| null == astrTransactions 
        	|| 0 == astrTransactions.length){
            return false;
        }
        // -1 or any size beyond the array means all entries; e.g. 5 transactions with iSize 9
        // sends 5.
        if (-1 == iSize	|| iSize > astrTransactions.length){
            iSize = astrTransactions.length;
        }
        return handler.addTransactions(strSetName, prop, astrTransactions, iSize);		
    }
    
    
    /** 
     * Process a recommendation request.
     * @param query Request parameter list
     * @return Predictions from the handler, or null if query is null.
     */
    public ArrayList queryPredictions(Properties query) {
        
        if (null == query){
            return null;
        }
        return handler.queryPredictions(query);        
    }

    /** 
     * Return the items rated by a specific user.
     * @param lmUser LM user id
     * @return Ratings of the user.
     */
    public PrefIRating[] getRatedItems(int lmUser) {
    	return handler.getRatings(lmUser); 
    }
    
    /**
     *
     * Return ratings for a list of items for user
     *
     * @param lmUser - LM user id to get rating information about
     * @param items - array of items to get rating
     * @return: int array element set to rating for given user for the item passed in position 
     *          the array.
     */
    public int[] getItemRatings(int lmUser, int[] items) {
    	return handler.getItemRatings(lmUser, items);
    }
    
	public int getNumRatings(int lmUser) {
		return handler.getNumRatings(lmUser); 
	}    
    /**
     *
     * Return items that are not rated by a given user
     *
     * @param lmUser - LM user id to get rating information about
     * @param lStart starting point from return list
     * @param lMax number of items to return
     * @param includeGenre - array of include genres
     * @param excludeGenre - array of exclude genres
     * @return: List of items that are not already rated by user
     */
    public int[] getItemsToRate( int lmUser, 
                          int lStart, int lMax, 
                          String[] includeGenre, String[] excludeGenre){

        return handler.getItemsToRate(lmUser, lStart, lMax, includeGenre, excludeGenre);
    }

    public boolean purgeUserCache(int iAgeTime)
    { 
        return handler.purgeUserCache(iAgeTime);
    }

    public boolean purgeItemCache(int iTime)
    { 
        return handler.purgeItemCache(iTime);
    }
	
    /**
     * Returns -1 without creating anything when resource_id is null. After a successful create,
     * resource_id is written into the new user's resource_id field so the new id is tied to it.
     */
    private int createUser(String resource_id) 
    {
    	int r = -1;
    	if (resource_id != null) {
    		r = handler.createUser(null);
    		if (r != -1) {
    			// write resource_id to lm users
    			int[] userids = new int[1];
    			userids[0] = r;
    			String[] fields = new String[1];
    			fields[0] = new String(handler.getDB().getDBFieldName("resource_id"));
    			String[][] arow = new String[1][1];
    			arow[0][0] = resource_id;
    			this.updateUserFields(userids, fields, arow);
    		}
    		else System.out.println("Error: adding new LikeMinds user.");
    	}
    	return r;
    }
    
    /**
     * Creates an item and stores both resource_id and resource_collection on it; -1 from the
     * handler means creation failed and nothing is written.
     */
    private int createItem(String resource_id, String resource_collection) 
    {
    	int r = -1;
	    r = handler.createItem(null);
	    if (r != -1) {
	    	// write resource_id, resource_collection to lm items
	    	int[] itemids = new int[1];
	    	itemids[0] = r;
	    	String[] fields = new String[2];
	    	fields[0] = new String(handler.getDB().getDBFieldName("resource_id"));
	    	fields[1] = new String(handler.getDB().getDBFieldName("resource_collection"));
	    	String[][] arow = new String[1][2];
	    	arow[0][0] = resource_id;
	    	arow[0][1] = resource_collection;
	    	this.updateItemFields(itemids, fields, arow);
	    }
	    else System.out.println("Error: adding new LikeMinds item.");
    	return r;
    }
    
    private int createItem(String resource_id) 
    {
    	int r = -1;
	    r = handler.createItem(null);
	    if (r != -1) {
	    	// write resource_id to lm items
	    	int[] itemids = new int[1];
	    	itemids[0] = r;
	    	String[] fields = new String[1];
	    	fields[0] = new String(handler.getDB().getDBFieldName("resource_id"));
	    	String[][] arow = new String[1][1];
	    	arow[0][0] = resource_id;
	    	this.updateItemFields(itemids, fields, arow);
	    }
	    else System.out.println("Error: adding new LikeMinds item.");
    	return r;
    }
        
    /**
     * A null or empty id list gives an empty result, while missing fields or fewer data rows than
     * ids give null, so callers must tell the two apart.
     */
    public boolean[] updateUserFields( int[]   iUserIDs,
    							   String[] strFields, 
    							   String[][] data)
    {        
        if (null == iUserIDs || 0 == iUserIDs.length){
            return new boolean[0];
        }
        
        if(strFields == null || strFields.length < 1){
            return null;
        }
        
        if (null == data || 0 == data.length || data.length < iUserIDs.length){
            return null;
        }
        
        return handler.updateUserFields(iUserIDs, strFields, data);
    }
    
    public boolean[] updateItemFields( int []   iItemIDs,
                               String[] strFields, 
                               String[][] data){
    
        if (null == iItemIDs || 0 == iItemIDs.length){
            return new boolean[0];
        }
        
        if(strFields == null || strFields.length < 1){
            return null;
        }
        
        if (null == data || 0 == data.length || data.length < iItemIDs.length){
            return null;
        }
        
        return handler.updateItemFields(iItemIDs, strFields, data);
    }
    
}
