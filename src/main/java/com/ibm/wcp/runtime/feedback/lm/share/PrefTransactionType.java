package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This class defines a single preference transaction type.
 */
public class PrefTransactionType {
  private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
    + "All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Corp.";

    // Data members.
    String strName_;
    /**
     * Returned by getID; a default-constructed type has -1 here and a decay weight of 0.0.
     */
    int    code_; // ID
    double decayWeight_;
    double mentorWeight_;
    boolean rollup_;

    /** Value to indicate that this transaction does rollup/mentor processing. */
    public static final int ROLLUP    = 1;

  //------------------------ Construction------------------------//
  public PrefTransactionType() {
    strName_ = "";
    code_ = -1;
    decayWeight_ = 0.0;
    mentorWeight_ = 0.0;
    rollup_ = false;
  }

    /**
     * This function initializes an activity type with the information given.
     * @param strName the type name
     * @param lID the unique type ID
     * @param decay the daily decay weight
     * @param mentorWeight the mentorship weight
     * @param procFlags processing flags; any non-zero value enables rollup
     */
    public PrefTransactionType(String strName, int lID, double decay,
                               double mentorWeight, short procFlags)
  {
      strName_ = strName;
      code_ = lID;
      decayWeight_ = decay;
      mentorWeight_ = mentorWeight;
      // Any non-zero flag value enables rollup, not only ROLLUP.
      rollup_ = procFlags != 0;
  }

  //------------------------ Member Functions ------------------//
  /**
   * This function gets the unique ID for the transaction type.
   * <P>
   * @return the unique ID of the transaction type
   */
  public int getID() {
      return code_;
  }

  /**
   * This function gets the name of the transaction type.
   * <P>
   * @return the name of the transaction type
   */
  public String getName() {
      return strName_;
  }

  /*
   * Given a transaction count and a timestamp (assumed to be
   * in milliseconds), return a count which reflects the age
   * based upon the decay rate for this transaction.
   * If the transaction is the same age as the system clock,
   * no decay is done.
   */
  public double decayValue( double count, long timeStamp )
  {
    // A weight of exactly 1.0 skips decay.
    if( decayWeight_ == 1.0 )
      return count; // no decay

    long now = System.currentTimeMillis();
    // Age counts whole days, truncated, so anything under 24 hours old is not decayed. The
    // multiplier is weight to the power of days: weight 0.9 and 3 days give 0.729, so a count of
    // 10 becomes 7.29. A weight of 0.0 zeroes any count a day or older.
    long days = (now - timeStamp) / 86400000L;
    if( days == 0 )
      return count; // no decay due to granularity

    double decayMultiplier = Math.pow( decayWeight_, days );
    // A NaN multiplier is treated as full decay to zero.
    if( Double.isNaN( decayMultiplier ) )
      decayMultiplier = 0.0;

    return count * decayMultiplier;
  }

  /**
   * This function gets the decay weight for the transaction type.
   * <P>
   * @return the decay weight for the transaction type
   */
  public double decayWeight() {
      return decayWeight_;
  }

  /**
   * This function gets the mentorship weight for the transaction type.
   * <P>
   * @return the mentorship weight for the transaction type
   */
  public double mentorWeight() {
      return mentorWeight_;
  }

  /**
   * This function gets the rollup flag for the transaction type.
   * a rollup/mentor activity is one for which the mentors
   * are also processed forward in time.
   * @return the rollup flag for the transaction type
   */
  public boolean rollup() {
      return rollup_;
  }
}
