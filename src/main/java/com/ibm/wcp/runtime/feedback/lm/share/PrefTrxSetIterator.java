package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * Walks the non-deleted transactions of one item, or of every item when lItem is -1, keeping only
 * type lType (-1 means any type). hasNext is driven by m_lNumActivites, a countdown of the matches
 * left.
 */
public class PrefTrxSetIterator implements java.util.Iterator{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    int             m_lItem;
    int             m_lType;
    int             m_lItemPos = 0;
    int             m_lDataPos = 0;
    int             m_lNumActivites;
    PrefTrxSet      m_set;


    public PrefTrxSetIterator(PrefTrxSet trxSet,int lItem,int lType){
        m_lItem  = lItem;
        m_lType  = lType;
        m_lNumActivites = 0;
        m_set    = trxSet;

        if (m_lItem != -1){
            /// find the item position
            m_lItemPos = m_set.findPos(lItem);
            // An unknown item gets a position past the end, so no count is loaded below and
            // hasNext is false from the start.
            if (m_lItemPos == -1)
                m_lItemPos = m_set.getNumItems()+1; // bad pos.
        }
        else{
            /// find the first item that has some activites
            if (m_lItemPos < m_set.getNumItems())
                while ((m_lItemPos < m_set.getNumItems()) &&
                       (m_set.get(m_lItemPos).getSize(m_lType) == 0))
                    m_lItemPos++;
        }

        // Loads the activities from the first requested item.
        if (m_lItemPos < m_set.getNumItems())
            m_lNumActivites = m_set.get(m_lItemPos).getSize(m_lType);
    }

    public Object next(){
        PrefTrxItem item   = m_set.get(m_lItemPos);

        /// Searching for the next activity matching our criteria
        while(m_lDataPos < item.getSize(-1)){
            PrefTrxData trxInfo = item.get(m_lDataPos);
            if (!trxInfo.isDeleted() && (m_lType == -1 || trxInfo.getType() == m_lType))
                break;
            m_lDataPos++;
        }

        PrefTrxData data = item.get(m_lDataPos);
        m_lDataPos++;
        m_lNumActivites--;

        PrefTransaction trData = new PrefTransaction(data.getID(),
                                                    item.getItemID(),
                                                    data.getType(),
                                                    data.getTimestamp(),
                                                    data.getValue(),
                                                    data.getAdjustedCount());

        /**
         * If activities are all loaded and it is the end of the current item,
         * move on the next item and loads the activities for that item.
         */
        if(m_lNumActivites <= 0 && m_lItem == -1){
            // loop to find next item that we can read from
            while((m_lItemPos+1) < m_set.getNumItems()){
                if (m_lNumActivites > 0)
                    break;
                m_lDataPos = 0;
                m_lItemPos ++;
                m_lNumActivites = m_set.get(m_lItemPos).getSize(m_lType);
            }
        }
        return trData;
    }

    public boolean hasNext(){
        return(m_lNumActivites>0);
    }

    public void remove(){
    }
}
