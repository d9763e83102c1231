package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.Locale;
import java.util.Properties;

/**
 * This abstract class describes an interface by which preference data modules can get information describing data for subsequent processing.
 */
public abstract class PrefTransactionFilter
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
                                                    + "All Rights reserved. US Government Users Restricted Rights - "
                                                    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                                    + "Contract with Acme Corp.";

  // Data Members.
  PrefDB m_pDB;
  String m_strName;

  //-------------------- Static Member Functions -----------------------//
  /**
   * Creates a filter: the built-in filters are chosen by name, any other
   * method is loaded as a class name.
   */
  public static PrefTransactionFilter createFilter(String method,
                                                  String pstrFilterName,
                                                  PrefDB pDB)
  {
    // Built-in filters are matched by case-insensitive substring and checked in this order, so a
    // method containing "libLMFilter" selects DefTrxFilter even if it also contains the e-commerce
    // name.
    if(method.toLowerCase(Locale.ENGLISH).indexOf(PrefTransactionFilterManager.DEF_FILTER_CLASS.toLowerCase(Locale.ENGLISH)) != -1)
       return new DefTrxFilter(pstrFilterName, pDB);

    if(method.toLowerCase(Locale.ENGLISH).indexOf(PrefTransactionFilterManager.ECOMMERCE_FILTER_CLASS.toLowerCase(Locale.ENGLISH)) != -1)
         return new ECommerceFilter(pstrFilterName, pDB);

    PrefTransactionFilter filter = null;

    try {
      // Any other method must be a class name with a public no-argument constructor; initialize
      // then supplies name and database. Exceptions are printed, and a failed instantiation
      // returns null.
      filter = (PrefTransactionFilter) (Class.forName(method).newInstance());
      filter.initialize(pstrFilterName, pDB);
    } catch(Exception e) {
      e.printStackTrace();
    }
    return filter;
  }

  //------------ Construction -----------//
  public PrefTransactionFilter(String strName, PrefDB pDB)
  {
    // The no-argument constructor leaves name and database null until initialize is called.
    initialize(strName, pDB);
  }

  /**
   * The default constructor.
   */
  public PrefTransactionFilter()
  {
  }

  public void initialize(String strName, PrefDB pDB)
  {
    m_pDB = pDB;
    m_strName = strName;
  }

  //------------ Abstract Methods -----------//
  abstract public boolean reinit();

  //------------ Member Functions -----------//
  public PrefDB getDB()
  {
    return m_pDB;
  }

  public String getName()
  {
    return m_strName;
  }

  abstract public PrefFilterInfo getInfo();

  abstract public boolean processTransaction(Properties metaInfo, int lID,
          PrefRater rater, PrefTransaction trx);

  abstract public boolean processRating(Properties metaInfo, int lID,
          PrefRater rater, PrefRating rating);
}
