package com.ibm.wcp.runtime.feedback.lm.engine;

import java.util.ArrayList;

/**
 * HeliosItemData
 * 
 * holds aray list of HeliosItemPairs
 */
public class HeliosItemData extends com.ibm.wcp.runtime.feedback.lm.share.PrefEngineData 
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    /**
     * This holds the HeliosItemPair rows for one item. An empty list is read as "not cached", so
     * an item with no pairs is never served from the cache.
     */
    ArrayList/*HeliosItemPair*/ m_MBList;

    /***************************************************************************
     * HeliosItemData class ctor.
     */ 
    public HeliosItemData()
    {
        m_MBList = new ArrayList();
    }

    /***************************************************************************
     * getMBList
     */
    public ArrayList/*HeliosItemPair*/ getMBList(){ return m_MBList; }
    
    /***************************************************************************
     * isCached
     * 
     * @return true if the list holds any pairs
     */ 
    public boolean isCached()
    {
        return (m_MBList.size() != 0) ? true : false;
    }
//   END HeliosItemData
}
