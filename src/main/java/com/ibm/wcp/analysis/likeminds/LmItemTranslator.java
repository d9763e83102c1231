/*
 * Maps resource ids, optionally paired with a collection, to numeric item ids by looking up the
 * item_data table through PrefDB, and returns 0 when no row matches. mapPZNToLMItems applies the
 * lookup to an array of items in order. getValidItems and validItemCount then filter out ids that
 * are not positive. One PrefField instance receives every lookup's result, so lookups on the same
 * instance share it.
 */
package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;

public class LmItemTranslator
{
    private static final String COPYRIGHT = com.ibm.wcp.analysis.likeminds.Copyright.LONG;

    PrefDB m_pDB;
    /**
     * Receives the result of each getField call, and every lookup on this instance reuses it.
     */
    PrefField field = new PrefField();

    public LmItemTranslator()
    {
    	m_pDB = PrefDB.getDB();
    }

    public int mapPZNToLMItem(String id, String collection)
    {
        final int NOTFOUND = 0;

	// A null collection is treated as empty.
	if (collection == null)
	{
	    collection = "";
	}
	// double embedded quotes so the value stays inside the SQL literal
	collection = collection.replace("'", "''");

        int lastSlashIndex = collection.lastIndexOf("/");
        // Quotes are already doubled, so the suffix is escaped too; "news/sports" becomes
        // news/sports', 'sports, so the in list matches either name.
        if (lastSlashIndex != -1 && (!collection.endsWith("/")))
        {
                collection = new StringBuffer().append(collection).append("', '")
                                               .append(collection.substring(lastSlashIndex+1)).toString();

        }

        // Queries for the mapped resource id column equal to id and the collection column in the
        // list; on a match, the item id is read back from field.
        if (m_pDB.getField(m_pDB.getDBTableName("item_data"),
	                   m_pDB.getDBFieldName("item_id"),
                           new StringBuffer().append(m_pDB.getDBFieldName("resource_id")).append(" = '")
                                             .append(String.valueOf(id).replace("'", "''")).append("' and ")
                                             .append(m_pDB.getDBFieldName("resource_collection"))
                                             .append(" in ('").append(collection).append("')").toString(),
			   field))
        {
            return field.getIntValue();
        }
        else
        {
            return NOTFOUND;
        }
    }

    /**
     * Matches on the resource id alone, with no collection condition.
     */
    public int mapPZNToLMItem(String id)
    {
        final int NOTFOUND = 0;


        if (m_pDB.getField(m_pDB.getDBTableName("item_data"),
	                   m_pDB.getDBFieldName("item_id"),
                           new StringBuffer().append(m_pDB.getDBFieldName("resource_id")).append(" = '")
                                             .append(String.valueOf(id).replace("'", "''")).append("'").toString(),
			   field))
        {
            return field.getIntValue();
        }
        else
        {
            return NOTFOUND;
        }
    }

    /**
     * Returns null for null input; otherwise it returns one id per item in the same order, with 0
     * for items not found.
     */
    public int[] mapPZNToLMItems(PznLmItem[] items)
    {
        int [] lmids = null;
        
        if (items != null)
        {
            int count = items.length;
	    
	    lmids = new int[count];

	    for (int i = 0; i < count; i++)
	    {
                lmids[i] = mapPZNToLMItem(items[i].getResourceId(), 
					  items[i].getResourceCollectionName());
	    }

	    return lmids;
        }
	else {
	   return lmids;
	}
    }

	/**
	 * Keeps only ids above 0, in order, so {5, 0, 7} gives a new {5, 7}. When every id is valid,
	 * the same array is returned.
	 */
	public static int[] getValidItems(int[] items)
	{
		int[] lmids = null;

		int count = validItemCount(items);

		if(count != items.length){
			lmids = new int[count];
			int j=0;
			for(int i=0; i<items.length; i++){
		    	if(items[i] > 0){
					lmids[j]=items[i];
					j++;
				}
			}
		}
		else
			lmids = items;

		return lmids;
	}

	/**
	 * Counts ids above 0; zero and negative ids are not counted.
	 */
	public static int validItemCount ( int[] items )
	{
		int count = 0;

		for(int i=0; i< items.length; i++)
		{
	    	if(items[i] > 0)
				count++;
		}
		return count;
	}

}
