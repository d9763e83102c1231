package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This class defines a user transaction on an item belonging to the item
 * set for which preference data is being processed.
 * <P>
 * This class defines  a transaction which takes place between the item and the user.
 */
public class PrefTransaction
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
      + "All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Corp.";

  // Data members.
  int    m_lID;
  /**
   * Value and adjusted count are narrowed to float on every store, so a double passed in reads
   * back with float precision only.
   */
  int    m_lItemID;
  int    m_lType;
  long   m_lTimeStamp;
  float  m_fValue;
  float  m_fAdjCount;

  /**
   * The default constructor.
   */
  public PrefTransaction()
  {
    m_lID = 0;
    // A new transaction has item -1 and is stamped with its creation time in milliseconds.
    m_lItemID = -1;
    m_lType = 0;
    m_lTimeStamp = System.currentTimeMillis();
    m_fValue = 0;
    m_fAdjCount = 0;
  }

  /**
   * This function initializes the transaction with the parameters given.
   * <P>
   * @param lID the unique transaction ID
   * @param lItemID the item being referenced
   * @param lType the transaction type, one of the transaction type codes
   * @param timeStamp the time of the transaction
   * @param dValue the transactions value
   */
  public PrefTransaction(int lID, int lItemID, int lType, long timeStamp, double dValue)
  {
    // With no count given, the adjusted count starts at 1.0.
    this(lID, lItemID, lType, timeStamp, dValue, 1.0);
  }
  /**
   * Value and adjusted count both default to 1.0.
   */
  public PrefTransaction(int lID, int lItemID, int lType, long timeStamp)
  {
    this(lID, lItemID, lType, timeStamp, 1.0, 1.0);
  }

  /**
   * This function initializes the transaction with the parameters given.
   * <P>
   * @param lID the unique transaction ID
   * @param lItemID the item being referenced
   * @param lType the transaction type, one of the transaction type codes
   * @param timeStamp the time of the transaction
   * @param dValue the transactions value
   * @param dAdjCount the transactions adjusted count
   */
  public PrefTransaction(int lID, int lItemID, int lType, long timeStamp, double dValue, double dAdjCount)
  {
      m_lID = lID;
      m_lItemID = lItemID;
      m_lType = lType;
      m_lTimeStamp = timeStamp;
      m_fValue = (float)dValue;
      m_fAdjCount = (float)dAdjCount;
  }

  // PrefTransaction Functions.
  /**
   * This function gets the unique ID for transaction.
   * <P>
   * @return the transaction ID
   */
  public int getID()
  {
      return m_lID;
  }

  /**
   * This function gets the unique ID for the related item.
   * <P>
   * @return the item ID
   */
  public int getItemID()
  {
    return m_lItemID;
  }

  /**
   * This function gets the activity ID that describes this transaction.
   * <P>
   * @return the activity ID
   */
  public int getActivityID()
  {
    // Reads the same field as getType.
    return m_lType;
  }

  /**
   * This function gets the type code for the transaction.
   * <P>
   * @return the transaction type code
   */
  public int getType()
  {
    return m_lType;
  }

  /**
   * This function gets the adjusted count of the transaction.
   * <P>
   * @return the adjusted count of the transaction
   */
  public double getAdjustedCount()
  {
    return m_fAdjCount;
  }

  /**
   * This function gets the value of the transaction.
   * <P>
   * @return the value of the transaction
   */
  public double getValue()
  {
    return m_fValue;
  }

  /**
   * This function gets time of the transaction.
   * <P>
   * @return the time of the transaction
   */
  public long getTimeStamp()
  {
    return m_lTimeStamp;
  }

  /**
   * This function sets the unique ID for the transaction.
   * <P>
   * @param lID the unique ID
   */
  public void setID(int lID)
  {
      m_lID = lID;
  }

  /**
   * This function sets the unique ID for the related item.
   * <P>
   * @param lItemID the item ID
   */
  public void setItemID(int lItemID)
  {
    m_lItemID = lItemID;
  }

  /**
   * This function sets the transaction type for this transaction.
   * <P>
   * @param lType the transaction type
   */
  public void setType(int lType)
  {
    m_lType = lType;
  }

  /**
   * This function sets the timestamp for this transaction.
   * <P>
   * @param lTime the transaction timestamp
   */
  public void setTimestamp(long lTime)
  {
    m_lTimeStamp = lTime;
  }

  /**
   * This function sets the adjusted count for the transaction.
   * <P>
   * @param dAdjCount the adjusted count
   */
  public void setAdjustedCount(double dAdjCount)
  {
    m_fAdjCount = (float)dAdjCount;
  }

  /**
   * This function sets the value of the transaction.
   * <P>
   * @param dValue the value of the transaction
   */
  public void setValue(double dValue)
  {
    m_fValue = (float)dValue;
  }

  /**
   * This function merges two transactions into a single transaction.
   * i.e., the two transactions contain the same rater, same item,
   * and same transaction ID's.
   *<p>
   * The adjusted counts of both transactions are decayed by the given
   * transaction type and added. The values are added as well.
   * @param       rhs       RHS transaction to be merged.
   * @param       type      The transaction type used for decay adjustments.
   */
  public void merge(PrefTransaction rhs, PrefTransactionType type)
  {
    // Add in value and count
    m_fValue += rhs.m_fValue;
    // Each count is decayed by its own age before the two are summed, while the values are summed
    // without decay. For decay weight 0.5, counts 2 (one day old) and 1 (today) merge to 2 * 0.5 +
    // 1 = 2. The timestamp then becomes the merge time, so later decay counts from there.
    m_fAdjCount = (float) (type.decayValue(m_fAdjCount, m_lTimeStamp) +
                         type.decayValue(rhs.getAdjustedCount(), rhs.getTimeStamp()));

    // Set chronologically later timeStamp (now)
    m_lTimeStamp = System.currentTimeMillis();
  }
}
