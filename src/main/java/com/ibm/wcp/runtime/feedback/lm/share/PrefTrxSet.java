package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * An internal class that stores transactions. 
 *
 * end user should not use this class
 * 
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction
 */
public class PrefTrxSet implements PrefTransactionSet {
  
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77," +
      " (C) Copyright Acme Systems 2001, 2004 - All Rights reserved." +
      " US Government Users Restricted Rights - Use, duplication or" +
      " disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
   /**
    * Same bit values as in PrefTrxData, but these apply only to this set's own flags.
    */
   static final int TRX_LOADED = 0x0001;
   static final int TRX_DIRTY = 0x0002;
   static final int TRX_DELETED = 0x0004;
   static final int TRX_LOADING = 0x0008;
    
   // transaction set information
   int m_lSetID;
   int m_lNextTrxID;
   PrefRater m_rater;
    
   // transaction data
   // descendant trx item data are stored in this ArrayList
   ArrayList m_items = new ArrayList();
      
   // status bits
   int m_bFlags;
   /**
    * Held as a short, so incUpdated stops counting at 32767.
    */
   short m_suNumUpdated;

   /**
    * Constructor creates empty PrefTrxSet object
    *
    * @param rater The rater that the transactions belong to
    * @param lSetID The set id of the transactions
    */
   public PrefTrxSet(PrefRater rater, int lSetID) {
      m_bFlags = 0;      
      m_lSetID = lSetID;        
      m_lNextTrxID = 0;
      m_suNumUpdated = 0;
      m_rater = rater;
   }
    
   // accessors
    
   /**
    * Returns the transaction set ID
    *
    * @return transaction set ID
    */
   public int getID() { return m_lSetID; }
    
   /**
    * Returns the rater which this transactions belong to
    *
    * @return the rater
    */
   public PrefRater getRater() { return m_rater; }

   /**
    * Returns the transaction type information
    *
    * @return the transaction type information
    */
   public PrefTransactionTypeSet getTransactionTypes() {
      return m_rater.getDB().getTransactionSetMgr().getInfo(m_lSetID).getTypeSet();
   }

   // modifiers
    
   /**
    * Adds a transaction
    *
    * @param lTrxID The transaction id, or 0 to assign the next free id
    * @param lItemID The item id
    * @param lTransactionType The transaction type
    * @param lTimeStamp The time stamp of the transaction
    * @param dValue The value of the transaction
    * @param dAdjCount The adjusted count of the transaction
    * @return always true
    */
   public boolean add(int lTrxID, int lItemID, int lTransactionType, long lTimeStamp, 
                       double dValue, double dAdjCount) {
      ensureLoaded();

      // Handles most of cases
      PrefTrxItem pTrxItem = null;      
      // m_items stays sorted by ascending item id. An empty list or a new highest id appends at
      // the end; an id equal to the last one reuses that item; otherwise a linear scan finds the
      // match or the insertion point.
      if (m_items.size() != 0 &&  
          lItemID <= ((PrefTrxItem)(m_items.get(m_items.size()-1))).getItemID()) {
         if (((PrefTrxItem)(m_items.get(m_items.size()-1))).getItemID() != lItemID) {
            //add item in order
            for( int count = 0; count < m_items.size(); count++) {
               // The id is below the last item's id here, so the scan always stops at a larger or
               // equal id and pTrxItem is never left null.
               if (lItemID < ((PrefTrxItem)(m_items.get(count))).getItemID()) {
                  pTrxItem = new PrefTrxItem(lItemID);
                  m_items.add( count, pTrxItem );
                  break;
               }
               else if (lItemID == ((PrefTrxItem)(m_items.get(count))).getItemID()) {
                  pTrxItem = (PrefTrxItem)m_items.get( count );
                  break;
               }
            }
         } else {
            pTrxItem = (PrefTrxItem)m_items.get(m_items.size()-1);
         }
      } else { //special case for adding an item wih the highest item id
         pTrxItem = new PrefTrxItem(lItemID);
         m_items.add(pTrxItem);
      }

      if( pTrxItem != null ) {
         if( lTrxID != 0 ) {
            // An explicit id raises the counter only if the counter is not already larger. With
            // counter 5 and id 9 it becomes 10; with counter 10 and id 9 it stays 10.
            m_lNextTrxID = ( m_lNextTrxID > lTrxID ) ? m_lNextTrxID : lTrxID + 1;  
         } else
            lTrxID = ++m_lNextTrxID;

         // Added dirty and not loaded, so the next commit writes it as an insert.
         pTrxItem.add(lTrxID, lTransactionType, lTimeStamp, dValue, dAdjCount);        
         setDirty();
      }     

      return true;
   }

   /**
    * Adds a transaction
    *
    * @param trx The transaction to be added
    * @return whether a transaction is added successfully
    */
   public boolean add(PrefTransaction trx) {
      // Counted before the add; this add always returns true anyway.
      incUpdated();
      // A transaction id of 0 asks for a generated id.
      return add( trx.getID(), trx.getItemID(), trx.getType(), trx.getTimeStamp(), trx.getValue(), trx.getAdjustedCount() );       
   } 
 
   /**
    * Updates a transaction
    *
    * @param trx The transaction to be updated
    * @return whether a transaction is updated successfully
    */
   public boolean update(PrefTransaction trx) { 
      ensureLoaded();

      boolean boolRet = false;

      int lPos = findPos( trx.getItemID() );
      if ( lPos != -1 ) {
         PrefTrxItem itemTrx = (PrefTrxItem)m_items.get( lPos );

         for ( int i = 0; i < itemTrx.getAll(); i++ ) {
            PrefTrxData tData = itemTrx.get( i );
            // Types that do not roll up are matched by transaction id. Rollup types overwrite the
            // first entry of the same type, so an item keeps one entry per such type.
            if ( allowMultiple(trx) ) {
               if (tData.getID() == trx.getID()) {
                  // The stored id is kept and only the other fields change. clearDelete revives an
                  // entry already flagged deleted, so an update undoes an earlier remove.
                  tData.set( tData.getID(), trx.getType(), trx.getTimeStamp(), 
                             trx.getValue(), trx.getAdjustedCount() );
                  tData.clearDelete();
                  tData.setDirty();
                  setDirty();                 
                  boolRet = true;
                  break;
               }
            } else {
               if ( tData.getType() == trx.getType() ) {
                  tData.set( tData.getID(), trx.getType(), trx.getTimeStamp(), 
                             trx.getValue(), trx.getAdjustedCount() );
                  tData.clearDelete();
                  tData.setDirty();
                  setDirty();                 
                  boolRet = true;
                  break;
               }
            }
         }
      }

      if (!boolRet) {
         // no matching transaction: add it as a new one with a generated id
         boolRet = add( 0, trx.getItemID(), trx.getType(), trx.getTimeStamp(), trx.getValue(), trx.getAdjustedCount() );
      }

      // Counted once, because the inner add(int, ...) does not touch the counter.
      if ( boolRet ) incUpdated( );
	  
      return boolRet;
   }
    
   /**
    * Removes a transaction
    *
    * @param trx The transaction to be removed      
    * @return whether a transaction is removed successfully
    */
   public boolean remove(PrefTransaction trx) {
      ensureLoaded();

      boolean boolRet = false;

      // A non-rollup type with an id removes that one transaction, searched across all items.
      // Otherwise every entry of the item with this type is flagged, and a type of -1 flags all
      // types. When both ids are -1, nothing happens and false is returned.
      if (allowMultiple(trx) && trx.getID() != -1) {
         for( int i = 0; i < m_items.size(); i++ ) {
            if ((( PrefTrxItem )m_items.get( i ) ).removeTransaction(trx.getID())) {
               setDirty();
               boolRet = true;
               break;
            }
         }
      } else if (trx.getItemID() != -1){
         int lPos = findPos( trx.getItemID() );
         if ( lPos != -1 )
            if (( (PrefTrxItem)m_items.get( lPos ) ).removeType(trx.getType()) ) {
               setDirty();
               boolRet = true;
            }  
      } 

      return boolRet;
   }
    
   /**
    * Erases all transactions
    */
   public void erase() { 
      ensureLoaded();
      // The set is marked dirty only when there is at least one item. Entries are flagged rather
      // than removed until commit.
      if (m_items.size() != 0) { setDirty(); }
      for( int i = 0; i < m_items.size(); i++ )
         (( PrefTrxItem )m_items.get( i ) ).removeType(-1);
   }

   public PrefTransactionItemIterator getItems() { 
      ensureLoaded();
      return new PrefTrxItemSetIterator(this);
   }

   /**
    * Returns an unfiltered iterator
    * over all the transactions of the given item id and type
    *
    * @param lItemID The item id 
    * @param lTransactionType The type of the transaction
    * @return the transaction iterator
    */
   public Iterator getIterator(int lItemID, int lTransactionType) {
      ensureLoaded();
      return new PrefTrxSetIterator(this, lItemID, lTransactionType );
   }
    
   /**
    * Returns an unfiltered iterator
    * over all the transactions of the item id
    *
    * @param lItemID The item id 
    * @return the transaction iterator
    */
   public Iterator getIterator(int lItemID) { 
      return getIterator( lItemID, -1 ); 
   }
    
   /**
    * Returns an unfiltered iterator over all the transactions       
    *
    * @return the transaction iterator
    */
   public Iterator getIterator() { 
      return getIterator(-1, -1); 
   }

   /**
    * Returns a filtered iterator over the transactions
    *
    * @param pDB transaction database
    * @param pProp parameter
    * @param lItemID The item id 
    * @param lTransactionType The type of the transaction
    * @return the filtered transaction iterator
    */
   public Iterator getFilteredIterator(PrefDB pDB, Properties pProp, int lItemID, int lTransactionType) {
      ensureLoaded();
      Iterator pIter = 
         new PrefTrxSetIterator(this, lItemID, lTransactionType );

      // The count handed on is of non-deleted transactions matching the same item id and type.
      return new PrefFilteredTrxListIterator( 
         pDB, pIter, pProp, getNumTransactions(lItemID, lTransactionType) );
   }
    
   /**
    * Returns a filtered iterator over the transactions
    *
    * @param pDB transaction database
    * @param pProp parameter
    * @param lItemID The item id 
    * @return the filtered transaction iterator
    */
   public Iterator getFilteredIterator(PrefDB pDB, Properties pProp, int lItemID) { 
      return getFilteredIterator( pDB, pProp, lItemID, -1 );
   }
    
   /**
    * Returns a filtered iterator over the transactions
    *
    * @param pDB transaction database
    * @param pProp parameter
    * @return the filtered transaction iterator
    */
 
  public Iterator getFilteredIterator(PrefDB pDB, Properties pProp) { 
      return getFilteredIterator( pDB, pProp, -1, -1 );
   }    

   /**
    * Loads all the transactions from databases
    *
    * User can avoid loading manually, otherwise
    * the transactions will be loaded transparently
    * when they are required for query or process
    *
    * @return whether all the transactions have been loaded successfully
    */
   public boolean load() {
      // Rows read during load go through onLoad and are already marked clean. The set flag is
      // cleared even when the load fails.
      int bWasLoading = m_bFlags & TRX_LOADING;
      m_bFlags |= TRX_LOADING;
      boolean boolRet = m_rater.getDB().loadTransactionsForRater(m_rater, m_lSetID);         
      m_bFlags = (m_bFlags & ~TRX_LOADING) | bWasLoading;
      if (boolRet) setLoaded();
      setClean();
      return boolRet;
   }

   /**
    * Commits changes to databases
    * 
    * @return whether all the transactions have been committed successfully
    */
   public boolean commit() {
      boolean retVal = true;
      int totalDeletedTrx = 0;
      if (isDirty()) {
         Iterator it = m_items.iterator();
         PrefTrxItem tranx;
         PrefTrxData data;
         while(it.hasNext()) {
            tranx = (PrefTrxItem)it.next();
	          // Goes backwards so that removeAt(i) shifts only entries already visited. Only
	          // loaded entries exist in the database and need a delete call.
	          for (int i=tranx.getAll()-1; i>=0; i--) {
               data = tranx.get(i);
               if (data.isLoaded() && data.isDeleted()) {
                  PrefTransaction delTrnx = new PrefTransaction();
                  makeTransaction(delTrnx,tranx,i);
                  getRater().getDB().removeTransaction(getRater(),delTrnx,getID());
                  tranx.removeAt(i);
                  totalDeletedTrx++;
               }
            }
            
         }
         // Second pass over what remains. Dirty, loaded entries become update rows, and dirty
         // entries not yet loaded become insert rows.
         it = m_items.iterator();
         PrefRowSet rowInsert = new PrefRowSet();
         PrefRowSet rowUpdate = new PrefRowSet();
         ArrayList insData = new ArrayList();
         ArrayList updData = new ArrayList();

         // user id
         int lUserID = getRater().getID();            

         // total number of transactions
         int lTotalTrx = 0;        
	    
         while ( it.hasNext() ) {
            tranx = (PrefTrxItem)it.next();
            for (int i=tranx.getAll()-1; i>=0; i--) {
               data = tranx.get(i);
               int iIndex = 0;
               PrefField field;
               // Counts every remaining entry, changed or not; this total is the denominator of
               // the sift ratio below.
               lTotalTrx++;
               if(data.isDirty()) {
                  if(data.isLoaded()){
                     // update row                   
                     PrefRow update = rowUpdate.getRow(rowUpdate.getSize());
                     // Update field order: value, adjusted count, timestamp, user id, transaction
                     // id. The row layout depends on this order.
                     update.reserve(5);                 

                     // number field
                     field = new PrefField();
                     field.setValue(data.getValue());
                     update.setField(iIndex++,field);
                     //ajustedCount 
                     field = new PrefField();
                     field.setValue(data.getAdjustedCount());                
                     update.setField(iIndex++,field);
                     //timestamp
                     field = new PrefField();  
                     field.setValue(data.getTimestamp());
                     update.setField(iIndex++,field);
                     //userid
                     field = new PrefField();                
                     field.setValue(lUserID);
                     update.setField(iIndex++,field);
                     //trans ID
                     field = new PrefField();
                     field.setValue(data.getID());
                     update.setField(iIndex++,field);           
                     updData.add(data);
                  } else {
                     // creat a new row
                     PrefRow insert = rowInsert.getRow(rowInsert.getSize());
                     // Insert field order: user id, item id, transaction id, type, value, adjusted
                     // count, timestamp.
                     insert.reserve(7);

                     // userID
                     field = new PrefField();
                     field.setValue(lUserID);               
                     insert.setField(iIndex++,field); 
                     // item ID
                     field = new PrefField();
                     field.setValue(tranx.getItemID());
                     insert.setField(iIndex++,field);
                     //trans ID
                     field = new PrefField();                  
                     field.setValue(data.getID());
                     insert.setField(iIndex++,field);
                     //type
                     field = new PrefField();                   
                     field.setValue(data.getType());
                     insert.setField(iIndex++,field);
                     //number field
                     field = new PrefField();
                     field.setValue(data.getValue());
                     insert.setField(iIndex++,field);
                     //ajustedCount
                     field = new PrefField();               
                     field.setValue(data.getAdjustedCount());
                     insert.setField(iIndex++,field);
                     //timestamp
                     field = new PrefField();               
                     field.setValue(data.getTimestamp());
                     insert.setField(iIndex++,field);              
                     // Marked loaded after a successful insert, so that a later change to this
                     // entry is written as an update, not a second insert.
                     insData.add(data);
                  }
               }
            }
         }

         if (rowInsert.getSize() != 0) {
            retVal = m_rater.getDB().addTransaction(rowInsert, getID());
            // Entries are marked loaded and clean only after the write succeeds.
            if (retVal) {
               for (int j = 0; j < insData.size(); j++) {
                  data = (PrefTrxData)insData.get(j);
                  data.setLoaded();
                  data.setClean();
               }
            }
         }

         if (rowUpdate.getSize() != 0) {
            // retVal is false when any write made fails.
            boolean updRet = m_rater.getDB().updateTransaction(rowUpdate, getID());
            if (updRet) {
               for (int j = 0; j < updData.size(); j++)
                  ((PrefTrxData)updData.get(j)).setClean();
            }
            retVal = retVal && updRet;
         }
         
         PrefTransactionSetInfo trxFamily =
         m_rater.getDB().getTransactionSetMgr().getInfo(m_lSetID);
         String strSiftPri = trxFamily.getStringAttr( "sift_pri" ); 

         if ((rowInsert.getSize() != 0) ||
             (rowUpdate.getSize() != 0)) {
             if ( strSiftPri != null ) {
                PrefField currValue = new PrefField();
                if ( m_rater.getField(strSiftPri, currValue) ) {
                   // 1.0 forces floating division. For example, 3 inserts, 1 update and 1 delete
                   // with 20 entries remaining give 5/20 = 0.25, and the priority rises by 25.
                   // Deletes are not in the total, so the ratio can exceed 1. lTotalTrx is above
                   // zero here because a row exists.
                   double ratio = 1.0 * (rowInsert.getSize() + rowUpdate.getSize() + totalDeletedTrx) / lTotalTrx;
                   m_rater.getDB().updateSiftPriority ( lUserID, strSiftPri, currValue.getIntValue() + (int)(ratio*100.0) );            
                }
             }
         }
      }

      return retVal;
   }    

   /**
    * Returns number of transactions
    * 
    * This returns the number of transactions of all items with all types
    * For getting the number each items or each type, use getNumTransaction()
    *
    * @return number of transactions
    */
   public int getSize() {
      int lSize = 0;
      ensureLoaded();
      for( int i = 0; i < m_items.size(); i++ )
         lSize += (( PrefTrxItem )m_items.get( i ) ).getSize(-1);
      return lSize;
   }
    
   /**
    * Returns number of transactions for the item id and type
    *
    * @param lItemID The item id 
    * @param lTransactionType The type of the transaction
    * @return number of transactions
    */
   public int getNumTransactions(int lItemID, int lTransactionType) {

      // Only this method locks the rater's mutex. getSize is called while holding it, which Java's
      // reentrant monitors allow.
      synchronized(m_rater.getMutex()) {
         ensureLoaded();

         int lSize = 0;
         if ( -1 == lItemID && -1 == lTransactionType )
            return getSize();

         if( -1 == lItemID )
         {
            for( int i = 0; i < m_items.size(); i++ )
               lSize += (( PrefTrxItem )m_items.get( i ) ).getSize(lTransactionType);           
         } else {
            int lPos = findPos( lItemID );
            if (  lPos != -1 )
               lSize = (( PrefTrxItem )m_items.get( lPos ) ).getSize(lTransactionType);
         } 
         return lSize;
      }

   }

   /**
    * Returns number of all transactions
    *
    * @return number of transactions
    */
   public int getNumTransactions() { 
      return getNumTransactions(-1, -1); 
   }
    
   /**
    * Returns number of transactions for the item id
    *
    * @param lItemID The item id 
    * @return number of transactions
    */
   public int getNumTransactions(int lItemID) { 
      return getNumTransactions( lItemID, -1 ); 
   }    
    
   /**
    * Returns number of items
    *
    * @return number of items
    */
	public int getNumItems() { return m_items.size(); }
    
   /*
    * Returns a transaction item with a specific index
    *
    * @return the transaction item with a specific index
    */
   public PrefTrxItem get( int i ) {
      return (PrefTrxItem)m_items.get( i );
   }

   // state access 
   public boolean isDirty() { return (m_bFlags & TRX_DIRTY) != 0; }
   public boolean isLoaded() { return (m_bFlags & TRX_LOADED) != 0; }

   /**
    * Returns whether several transactions of the same type
    * may be kept for an item, i.e. whether the transaction's
    * type does not roll up
    *
    * @param trx the transaction
    *
    * @return true if the transaction type does not roll up
    */
   public boolean allowMultiple(PrefTransaction trx)
   {
      // The rollup rule comes from the type registered for the transaction's activity id, not from
      // getType().
      PrefTransactionSetInfo trxFamily =
         m_rater.getDB().getTransactionSetMgr().getInfo(m_lSetID);
      PrefTransactionTypeSet trxTypeSet=trxFamily.getTypeSet();
      PrefTransactionType trxType = trxTypeSet.getType(trx.getActivityID());
      
      // return whether rollup() is false of trxType
      return !trxType.rollup();
   }
    
   // persistency
    
   public void setDirty() { 
      m_bFlags |= TRX_DIRTY; 
      // Dirtying the set also dirties the owning rater.
      m_rater.setDirty();
   }
    
   public void setClean() { 
      // Leaves the rater's dirty state untouched.
      m_bFlags &= ~TRX_DIRTY; 
   }    
                
   public void setLoaded() { m_bFlags |= TRX_LOADED; } 
    
   public boolean ensureLoaded() {

      // the loading flag prevents re-entrant loading while load() is running
      if (!isLoaded() && ((m_bFlags & TRX_LOADING) == 0)) {
         // Set before load() so that onLoad's call to ensureLoaded sees the flag and returns true
         // instead of starting a nested load.
         m_bFlags |= TRX_LOADING;
         
         // After a failure the set stays unloaded, so the next call tries again.
         if (!load()) {
            m_bFlags &= ~TRX_LOADING;
            return false;
         } else {
            setLoaded();
            m_bFlags &= ~TRX_LOADING;
         }
      }
      return true;
   }
    
   /**
    * Returns the percentage of transactions updated
    *
    * @return the percentage of transactions updated
    */
   public float getNumUpdated() {
      float ret;
      int lSize = getSize();
      
      if (lSize > 0)
        ret = (((float)m_suNumUpdated)/lSize)*100;
      else
        ret = 0;
 
      return ret;
   }

   /**
    * Resets the number of transactions updated
    */
   public void clearNumUpdated() {
      m_suNumUpdated = 0;
   }     
 
   /*
    * Adds a transaction read from the database.
    * The transaction items are kept sorted by item id;
    * an item with the highest item id is appended at the end.
    */
   public boolean onLoad(int lTrxID, int lItemID, int lTransactionType,  
               long lTimeStamp, double dValue, double dAdjCount) {
      // This runs during load, when the loading flag makes it return at once.
      ensureLoaded();

      // Handles most of cases
      PrefTrxItem pTrxItem = null;

      if (m_items.size() != 0 &&  
               lItemID <= ((PrefTrxItem)(m_items.get(m_items.size()-1))).getItemID()) {
         if (lItemID != ((PrefTrxItem)(m_items.get(m_items.size()-1))).getItemID()) {
            //add item in order
            for( int count = 0; count < m_items.size(); count++) {
               if (lItemID < ((PrefTrxItem)(m_items.get(count))).getItemID()) {
                  pTrxItem = new PrefTrxItem(lItemID);
                  m_items.add( count, pTrxItem );
                  break;
               }
               else if (lItemID == ((PrefTrxItem)(m_items.get(count))).getItemID()) {
                  pTrxItem = (PrefTrxItem)m_items.get( count );
                  break;
               }
            }
         } else {
            pTrxItem = (PrefTrxItem)m_items.get(m_items.size()-1);
         }
      } else { //special case for adding an item wih the highest item id
         pTrxItem = new PrefTrxItem(lItemID);
         m_items.add(pTrxItem);
      }

      if( pTrxItem != null ) {
         // Rows from the database are loaded and clean, so commit writes them only after they
         // change.
         pTrxItem.add(lTrxID, lTransactionType, lTimeStamp, dValue, dAdjCount, false, true);
         // Tracks the highest loaded id, so the next generated id is one above it.
         if( lTrxID > m_lNextTrxID) m_lNextTrxID = lTrxID;
      }

      return true;
   }

  /**
    * Returns the position of the specified item ID   
    */
   int findPos(int lItemID) {
      // Binary search that relies on m_items being sorted by ascending item id, as add and onLoad
      // keep it. Returns -1 when the list is empty or the id is absent.
      if (m_items.size() > 0) {
         int lStart = 0;
         int lEnd = m_items.size()-1;
         int lMid;

         while (lStart <= lEnd) {
            lMid = (lStart + lEnd) / 2;
        
            if (lItemID < ((PrefTrxItem)(m_items.get( lMid ))).getItemID())
              lEnd = lMid - 1;
            else if (lItemID <= ((PrefTrxItem)(m_items.get( lMid ))).getItemID())
              return lMid;
            else
               lStart = lMid + 1;
         }
      } else return -1;
     
      return -1; 
   }
  
   /**
    * Copies a specific transaction from internal ArrayList 
    * to transaction data structure 
    *
    * @param trxInfo copied transaction data structure
    * @param itrxData  internal transaction set
    * @param iIndex index of transaction to be copied
    */
   private boolean makeTransaction(PrefTransaction trxInfo, PrefTrxItem itrxData, int iIndex) {
    // iIndex must be below itrxData.getAll(), or get throws.
    trxInfo.setItemID(itrxData.getItemID());
	trxInfo.setID(itrxData.get(iIndex).getID());
    trxInfo.setType(itrxData.get(iIndex).getType());
	trxInfo.setTimestamp(itrxData.get(iIndex).getTimestamp());
	trxInfo.setValue(itrxData.get(iIndex).getValue());
	trxInfo.setAdjustedCount(itrxData.get(iIndex).getAdjustedCount());
    return true;
   } 
   
   /**
    * Increments the count of updated transactions
    *
    */
   private void incUpdated() {
    if (m_suNumUpdated < Short.MAX_VALUE) m_suNumUpdated ++;
   } 
}
