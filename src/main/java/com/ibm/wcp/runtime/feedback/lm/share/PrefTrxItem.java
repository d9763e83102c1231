package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;

/**
 * An internal class that stores transactions for
 * a single item. end user should not use this class.
 * 
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction
 */
public class PrefTrxItem {
    
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77," +
      " (C) Copyright Acme Systems 2001, 2004 - All Rights reserved." +
      " US Government Users Restricted Rights - Use, duplication or" +
      " disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

   // data per item
   int m_lItemID;
   // descendant trx data are stored in this ArrayList
   ArrayList m_data = new ArrayList();         
  
   /**
    * Constructor creates empty PrefTrxItem object
    */
   PrefTrxItem() {
      // -1 stands for no item id.
      m_lItemID = -1;
   }

   /**
    * Constructor creates empty PrefTrxItem object
    */
   PrefTrxItem(int lItemID) {
      m_lItemID = lItemID;      
   }

   // accessors

   /**
    * Returns the item id of transaction items
    * @return the item id
    */
   public int getItemID() { return m_lItemID; }

   // modifiers

   /**
    * Adds a transaction to the transaction items
    *
    * @param lTrxID The transaction ID
    * @param lType The transaction type
    * @param lTimeStamp The time stamp of the transaction
    * @param dValue The value of the transaction
    * @param dAdjCount The adjusted count of the transaction
    * @param boolDirty The transaction items are dirty if true
    * @param boolLoaded The transaction items are loaded if true
    */
   public void add(int lTrxID, int lType, long lTimeStamp, 
      double dValue, double dAdjCount, boolean boolDirty, boolean boolLoaded) {
      PrefTrxData pData = new PrefTrxData();
      // The entry is appended before its fields are set; it is the same object, so the list sees
      // the values set below.
      m_data.add(pData);       
         
      pData.set(lTrxID, lType, lTimeStamp, dValue, dAdjCount);        
      if(boolDirty == true)
         pData.setDirty();
      if(boolLoaded == true )
         pData.setLoaded();       
   }

   /**
     * Adds a transaction to the transaction items
     *
     * @param lTrxID The transaction ID
     * @param lType The transaction type
     * @param lTimeStamp The time stamp of the transaction
     * @param dValue The value of the transaction
     * @param dAdjCount The adjusted count of the transaction
     * @param boolDirty The transaction items are dirty if true
     */
   public void add(int lTrxID, int lType, long lTimeStamp, 
                    double dValue, double dAdjCount, boolean boolDirty) {
      add(lTrxID, lType, lTimeStamp, dValue, dAdjCount, boolDirty, false);
   }
    
   /**
     * Adds a transaction to the transaction items
     *
     * @param lTrxID The transaction ID
     * @param lType The transaction type
     * @param lTimeStamp The time stamp of the transaction
     * @param dValue The value of the transaction
     * @param dAdjCount The adjusted count of the transaction
     */
   public void add(int lTrxID, int lType, long lTimeStamp, double dValue, double dAdjCount) {
      // This form marks the entry dirty and not loaded, which commit writes as an insert.
      add(lTrxID, lType, lTimeStamp, dValue, dAdjCount, true, false);       
   }
    
   /**
     * Removes a transaction from the transaction items
     *
     * @param iIndex The index of the transaction to be removed
     * @return whether the transaction was removed successfully
     */
   public boolean removeAt(int iIndex) {
      boolean boolRet = false;

      // Only the upper bound is checked; a negative index reaches ArrayList.remove, which throws
      // IndexOutOfBoundsException.
      if (iIndex < m_data.size()) {
         m_data.remove(iIndex); 
         boolRet = true;
      }
 
      return boolRet;
   }
    
   /**
     * Marks the transactions of the given type as deleted
     *
     * @param lTransactionType The type of the transactions to be removed, -1 for all types
     * @return always true
     */
   public boolean removeType(int lTransactionType) {          
      boolean boolRet = true;

      // Entries are only flagged, never removed, so indices do not shift. -1 matches every type.
      // The result is true even when the list is empty or nothing matched.
      for( int count = m_data.size()-1; count >=0; count--) {
         PrefTrxData pData = (PrefTrxData)m_data.get(count);
         if(lTransactionType == -1) {
            pData.setDeleted();
         }
         else if (lTransactionType == pData.getType()) {
            pData.setDeleted();
         }
      }

      return boolRet;
   }  
    
   /**
     * Marks the transactions of all types as deleted
     * @return always true
     */
   public boolean removeType() { 
      return removeType(-1);   
   }

   /**
     * Removes the transaction from the transaction items
     * @param lTrxID id of the transaction item to be removed
     * @return whether the transaction of the given id was removed
     */
   public boolean removeTransaction(int lTrxID) {
      boolean boolRet = false;

      // Only the first entry with this id is flagged; any later entry with the same id is left as
      // it is.
      for( int count = 0; count < m_data.size(); count++) {
         PrefTrxData pData = (PrefTrxData)m_data.get(count);
         if (pData.getID() == lTrxID) {
            pData.setDeleted();
            boolRet = true;
            break;
         }
      }

      return boolRet;
   }
    
   /**
     * Returns the number of transactions with the given type
     *
     * @param lTransactionType type of the transaction
     * @return number of transactions with the given type
     */
   public int getSize(int lTransactionType) {
      int lCount = 0;
      for(int count = 0; count < m_data.size(); count++) {
         PrefTrxData pData = (PrefTrxData)m_data.get(count);
         // Entries flagged deleted are not counted; -1 counts every type.
         if(!pData.isDeleted() && (lTransactionType == -1 || lTransactionType == pData.getType())) {
            lCount = lCount + 1;           
         }
      }
      return lCount;
   }   
    
   /**
     * Returns the number of all stored transactions
     *
     * @return number of transactions
     */
   public int getAll() {
      // Unlike getSize, this includes entries flagged deleted, and it is the bound to use for
      // get(i) and removeAt.
      return m_data.size();
   }

   /**
     * Returns a transaction
     *
     * @param i index of a transaction
     * @return the transaction
     */
   public PrefTrxData get( int i ) {
      return (PrefTrxData)m_data.get( i );
   } 
}
