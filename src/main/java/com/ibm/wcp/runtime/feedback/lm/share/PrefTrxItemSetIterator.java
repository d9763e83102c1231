package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * An internal class that iterates through the transaction items 
 * of the transaction set
 *
 * end user should not use this class
 *
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet
 */
public class PrefTrxItemSetIterator implements PrefTransactionItemIterator {
    
   private static final String COPYRIGHT =
   "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77," +
   " (C) Copyright Acme Systems 2001, 2004 - All Rights reserved." +
   " US Government Users Restricted Rights - Use, duplication or" +
   " disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    /**
     * Index into the set's item list. It is never reset, so an iterator makes one pass only.
     */
    int lPos = 0;
    PrefTrxSet m_set;
    
    public PrefTrxItemSetIterator(PrefTrxSet trxSet)
    {
        m_set = trxSet;
    }

    public int nextElement() 
    {
        // There is no end check; calling past the last item makes the ArrayList throw
        // IndexOutOfBoundsException, so call hasMoreElements first.
        return (m_set.get( lPos++ )).getItemID();
    }

    public boolean hasMoreElements() 
    {
        // The item count is read on every call, so items added to the set during iteration change
        // how many are returned.
        return ( lPos  < m_set.getNumItems() );
    } 
}
