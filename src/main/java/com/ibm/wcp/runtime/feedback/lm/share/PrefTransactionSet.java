package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.Iterator;
import java.util.Properties;

/**
 * This interface contains information about a set of preference transactions.
 * <P>
 * PrefTransactionSet is an interface which contains access to a set of preference transactions for a particular rater.
 */
public interface PrefTransactionSet
{
  /**
   * Implementations keep dirty and loaded flags next to the transactions: setDirty, setClean and
   * setLoaded change them, and isDirty and isLoaded report them. onLoad receives the same six
   * values as the full PrefTransaction constructor.
   */
  String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
                   + "All Rights reserved. US Government Users Restricted Rights - "
                   + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                   + "Contract with Acme Corp.";

  //--------------- PrefTransactionSet Member Functions -----------------//
  /**
   * This function gets the transaction set ID.
   * <P>
   * @return the transaction set ID
   */
  public int getID();

  /**
   * This function gets the rater for this transaction set.
   * <P>
   * @return the rater for this transaction set
   */
  public PrefRater getRater();

  /**
   * This function gets the transaction types for this transaction set.
   * <P>
   * @return the transaction types for this transaction set
   */
  public PrefTransactionTypeSet getTransactionTypes();

  /**
   * This function adds a transaction to this transaction set.
   * <P>
   * @param trx the transaction to add
   */
  public boolean add(PrefTransaction trx);

  /**
   * This function updates a transaction.
   * <P>
   * @param trx the transaction to update
   */
  public boolean update(PrefTransaction trx);

  /**
   * This function removes a transaction.
   * <P>
   * @param trx the transaction to remove
   */
  public boolean remove(PrefTransaction trx);

  /**
   * This function erases all transactions in this transaction set from the transactions table.
   */
  public void erase();

  /**
   * This function gets an iterator for the item set associated with this transaction set.
   * <P>
   * @return an iterator for the transaction items contained in this set
   */
  public PrefTransactionItemIterator getItems();

  /**
   * This function gets an enumeration of transactions contained in this transaction set.
   * <P>
   * @param lStart the position of the first transaction in the result set
   * @param lEnd the position of the last transaction in the result set
   * @return an iterator for the transactions located in this set
   */
  public Iterator getIterator(int lStart, int lEnd);
  /**
   * Shorter forms of getIterator; the first omits the end position, the second omits both
   * positions.
   */
  public Iterator getIterator(int start);
  public Iterator getIterator();

  /**
   * This function gets a filtered enumeration of transactions contained in this transaction set.
   * <P>
   * @param pDB a handle to the database
   * @param filterInfo information used to filter transactions
   * @param lStart the position of the first transaction in the result set
   * @param lEnd the position of the last transaction in the result set
   * @return an iterator for the transactions located in this set
   */
  public Iterator getFilteredIterator(PrefDB pDB, Properties filterInfo,
          int lStart, int lEnd);
  /**
   * Shorter forms of getFilteredIterator, omitting the end position and then both positions; pDB
   * and filterInfo are passed as in the full form.
   */
  public Iterator getFilteredIterator(PrefDB pDB, Properties filterInfo,
          int start);
  public Iterator getFilteredIterator(PrefDB pDB, Properties filterInfo);

  /**
   * This function commits any transactions added to the transaction set.
   * <P>
   * @return true if successful, false otherwise
   */
  public boolean commit();

  /**
   * This function gets the number of recently updated transactions.
   * <P>
   * @return the number of recently updated transactions
   */
  public float getNumUpdated();

  /**
   * This function clears the number of recently updated transactions.
   */
  public void clearNumUpdated();

  /**
   * This function returns the number of transactions in the set.
   * <P>
   * @return the number of transactions
   */
  public int getSize();

  /**
   * This function returns the number of transactions for an item and type.
   * <P>
   * @param lItemID the item ID for which to count transactions
   * @param lType the transaction type for which to count transactions
   * @return the number of transactions for the item and type
   */
  public int getNumTransactions(int lItemID, int lType);

  /**
   * This function returns the number of transactions for an item.
   * <P>
   * @param itemId the item ID for which to count transactions
   * @return the number of transactions for the item
   */
  public int getNumTransactions(int itemId);

  /**
   * This function returns the number of transactions for the set.
   * <P>
   * @return the number of transactions for the set
   */
  public int getNumTransactions();

  /**
   * This function loads the transaction set with transactions from the database.
   * <P>
   * @return true if loaded, false otherwise
   */
  public boolean load();

  /**
   * This function returns a flag indicating if this transaction set contains dirty transactions.
   * <P>
   * @return true if dirty, false otherwise
   */
  public boolean isDirty();

  /**
   * This function returns a flag indicating if this transaction set is loaded.
   * <P>
   * @return true if loaded, false otherwise
   */
  public boolean isLoaded();

  /**
   * This function sets the dirty state of this transaction set.
   */
  public void setDirty();

  /**
   * This function sets the clean state of this transaction set.
   */
  public void setClean();

  /**
   * This function sets the loaded state of this transaction set.
   */
  public void setLoaded();

  /**
   * This function is called by the database to initialize internal data.
   * <P>
   * @param lID the unique transaction ID
   * @param lItemID the item being referenced
   * @param lType the transaction type, one of the transaction type codes
   * @param lTime the time of the transaction
   * @param dValue the transactions value
   * @param dAdjCount the transactions adjusted count
   * @return true on success, false on failure
   */
  public boolean onLoad(int lID, int lItemID, int lType, long lTime,
          double dValue, double dAdjCount);
}
