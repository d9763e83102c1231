/*
 * Decides which users qualify as mentors for a preference engine by looking only at their
 * transactions in one transaction family. The constructor calls initParams, which reads the
 * mentor-set attributes and database config values. These give the allowed range of transaction
 * counts (absolute or a percentage of the item count), the similarity and coverage thresholds, the
 * target activity IDs and a SQL where-clause template. passMentor, ignoreCoverage and needSifting
 * then test users against that state. getMentor wraps users in XactionsMentor objects that all
 * share one count table.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.share.Mentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.share.XactionsMentor;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntSet;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.ObjectDoubleTable;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * SaturnSifter: A Sifter for Saturn that only looks at the transaction set.
 */

public class SaturnSifter extends BaseSifter {
  private static final String COPYRIGHT =  "Licensed Materials - Property of Northwind Labs, 5724-E76 and 5724-E77," + 
                                        " (C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " +
                                        "US Government Users Restricted Rights - " +
                                        "Use, duplication or disclosure restricted by GSA ADP " +
                                        "Schedule Contract with Northwind Labs.";

  /**
   * Defaults, kept when no min or max setting is configured; initParams clamps both afterwards.
   */
  int minXactions_ = 50;
  int maxXactions_ = 1000;
  int xactionFamilyId_;

  boolean m_boolIgnoreCvg = false;
  float m_fSimThreshold = (float)0.0;
  float m_fCvgThreshold = (float)0.0;
  String m_strTrxTbl;
  String m_strNeedSiftingSQL;

  
  /**
   * Configures this sifter for the specified PrefEngine. 
   *
   * @param pEngine PrefEngine object to configure.
   * @param boolVerbose Indicates whether verbose logging should be used.
   */
  public SaturnSifter(PrefEngine pEngine, boolean boolVerbose) {
    super(pEngine, boolVerbose);

    xactionFamilyId_ = m_pEngine.getTransactionFamilyID();
    initParams();
  }


  public boolean initParams() {
    xactionFamilyId_ = m_pEngine.getTransactionFamilyID();
    PrefMentorSetInfo mentorInfo = m_pDB.getMentorSetMgr().getInfo(
						   m_pEngine.getMentorSetID());

    PrefTransactionSetInfo xactionInfo = 
      m_pDB.getTransactionSetMgr().getInfo(xactionFamilyId_);

    int lNumItems = m_pDB.getNumItemIDs();
    
    String strPercent=
      mentorInfo.getStringAttr("min_mentor_xactions");
    if(strPercent==null) {
      strPercent=
	m_pDB.getStringConfigValue("sifter.xactions.tune.min_mentor_xactions");
    }
    if(strPercent != null) {
      // deal with percentages...
      if(strPercent.lastIndexOf('%')!=-1) {
	// A percentage is taken of the item count, multiplying before dividing, so "10%" with 2000
	// items gives 10*2000/100 = 200. A non-numeric value throws NumberFormatException out of
	// initParams, because this parse has no try block, unlike the max parse below.
	minXactions_ = Integer.parseInt(strPercent.substring(0, strPercent.lastIndexOf('%')))
	*lNumItems/100;
      } else {
	minXactions_ = Integer.parseInt(strPercent);
      }
    }

    else {
			strPercent = "";
		}
    
    // Clamps the minimum into the range 1 to the item count. With 0 items, the minimum becomes 0
    // here and then 1 below.
    if(minXactions_ > lNumItems) {
      minXactions_ = lNumItems;
    }

    if(minXactions_ < 1) {
      minXactions_ = 1;
    }

    strPercent = mentorInfo.getStringAttr("max_mentor_xactions");
    if(strPercent==null) {
      strPercent=
      m_pDB.getStringConfigValue("sifter.xactions.tune.max_mentor_xactions");
    }
    if(strPercent==null) {
      strPercent=
	m_pDB.getStringConfigValue("db.engine.tune.max_mentor_xactions");
    }
    if(strPercent != null) {
      if(strPercent.lastIndexOf('%') != -1) {
	// If the number cannot be parsed, the exception is swallowed and maxXactions_ keeps its
	// earlier value, 1000 by default.
	String strTemp = strPercent.substring(0,strPercent.indexOf('%'));
	try{
	  int iTemp = Integer.parseInt(strTemp);
	  maxXactions_ = iTemp*lNumItems/100;
	} catch (Exception e) {
	  // bad maxmertor format
	}
      }
      else {
	try{
	  maxXactions_ = Integer.parseInt(strPercent);
	} catch (Exception e) {
	  // bad max mentor format
	}
      }
    }
    
    // Keeps the range non-empty and at least three wide at the top. For example, min 1 with a
    // configured max of 1 first gives max 2, and the next check raises it to 3.
    if((minXactions_ + 1) > maxXactions_) {
      maxXactions_ = minXactions_ + 1;
    }

    if(maxXactions_ < 3) {
      maxXactions_ = 3;
    }

    String strVal = mentorInfo.getStringAttr("ignore_coverage");
    if(strVal != null) {
      m_boolIgnoreCvg = 
	strVal.equalsIgnoreCase("true");
    }
    strVal = mentorInfo.getStringAttr("min_similarity_threshold");
    // When the attribute is absent, Float.parseFloat(null) throws NullPointerException, which is
    // caught, so the threshold stays 0.0.
    try {
      m_fSimThreshold = Float.parseFloat(strVal); 
    } catch (Exception e) { 
      //invalid config string
    }
    // A missing attribute makes dTemp null, and the resulting NullPointerException is caught, so
    // the coverage threshold stays 0.0.
    Double dTemp = mentorInfo.getDoubleAttr("min_coverage_threshold");
    try {
      m_fCvgThreshold = (float)dTemp.doubleValue(); 
    } catch (Exception e) { 
      //missing config value
    }
    
    PrefTransactionTypeSet typeSet = m_pDB.getTransactionTypeSet(xactionFamilyId_);
    // The setting is a comma-separated list of activity names, each translated to an ID through
    // the family's type set. No setting leaves targetActivities_ empty, and hasTargetActivity then
    // accepts every mentor.
    String targetLine = m_pDB.getStringConfigValue("sifter.xactions.targetActivities");
    if(targetLine == null) targetLine = "";
    StringTokenizer tokenizer = new StringTokenizer(targetLine, ",");
    ArrayList targetStrings = new ArrayList();
    while(tokenizer.hasMoreTokens()) {
      String strTemp = tokenizer.nextToken();
      targetStrings.add(strTemp);
      int activityID = typeSet.getID(strTemp);
      targetActivities_.add(activityID);
    }

    // The transaction table name is kept for the row count in needSifting.
    m_strTrxTbl = xactionInfo.getTableName();
    // where-clause template; both %ld are replaced by the user id in needSifting
    String strSQLWhere = new StringBuffer(
                " ").append(
	        	m_pDB.getDBFieldName("user_id")).append(
        		" = %ld and ").append( 
	                m_pDB.getDBFieldName("time_stamp")).append(
                        " > ( select max(").append(
	                m_pDB.getDBFieldName("time_stamp")).append(
                        ") from ").append(
		        mentorInfo.getTableName()).append(
                        " where ").append(
	                m_pDB.getDBFieldName("user_id")).append(
                        " = %ld ) ").toString();
    m_strNeedSiftingSQL=strSQLWhere;
    return true;
  }

  /** 
   *  If new data is to be checked for, the user needs sifting only when there are
   *  transactions newer than the latest mentor entry of the user; otherwise always.
   */
  public boolean needSifting(PrefUser user) {
    if(this.checkForNewData()==true) {
      String strSQLWhere=PrefUtil.str_subst(m_strNeedSiftingSQL,"%ld",String.valueOf(user.getID()));  
      strSQLWhere=PrefUtil.str_subst(strSQLWhere,"%ld",String.valueOf(user.getID()));  
      Integer iTemp=
      	m_pDB.getNumRows(strSQLWhere,
			     	m_strTrxTbl);
      // A null row count is treated as no new data, so the user is not sifted.
      if(iTemp!=null) {
        return (iTemp.intValue()>0);
      }
      else return false;
    } else {
      return true;
    }
  }


  /**
   * Indicates whether the engine should ignore coverage during the sifting stage.
   * 
   * @param pUser PrefUser to be sifted.
   * @return Boolean <CODE>True</CODE> if the engine should
   * ignore coverage for this user.
   */
  public boolean ignoreCoverage(PrefUser pUser) {

    // The configured ignore_coverage flag overrides the per-user test.
    if(m_boolIgnoreCvg) {
      return m_boolIgnoreCvg;
    } else {
      int lNumXActions = pUser.getNumTransactions(xactionFamilyId_);
      // The cut-off is |poolMean - multiplier*stdDev|, truncated to int. For mean 40, multiplier 2
      // and stdDev 15, it is |40-30| = 10, so a user with 10 or more transactions does not ignore
      // coverage. For mean 10 with the same multiplier and stdDev, abs turns -20 into a cut-off of
      // 20.
      if(lNumXActions >= 
         (int)java.lang.Math.abs(getPoolMeanCvg() - 
                           getSiftThresholdMultiplier()*getPoolStdDev())) {
        return false;
      }
      else {
        return true;
      }
    }    
  }

  /**
   * Holds min_similarity_threshold from initParams, or 0.0 when it is absent or invalid.
   */
  public float getSimilarityThreshold() {
    return this.m_fSimThreshold;
  }

  /**
   * Holds min_coverage_threshold from initParams, or 0.0 when it is absent.
   */
  public float getCoverageThreshold() {
    return this.m_fCvgThreshold;
  }

  // Dumps sifter configuration to the log file at DEBUG level.
  public boolean dumpConfig() {
    Logger.getLogger("Sifter").debug(
              "\nClickstream sifter configuration");
    Logger.getLogger("Sifter").debug(
              "Engine name: " + m_pEngine.getName());
    Logger.getLogger("Sifter").debug(
              "Mentor set name: " + m_pEngine.getMentorSetKey());
    Logger.getLogger("Sifter").debug(
              "Transaction set name: " + m_pEngine.getTransactionFamilyKey());

    Logger.getLogger("Sifter").debug(
              "Max mentors per user: " + getNumMentorsPerUser());
    Logger.getLogger("Sifter").debug(
	      "Check for new data before sifting: " + checkForNewData());
    Logger.getLogger("Sifter").debug(
              "Min transactions to be a mentor: " + minXactions_);
    Logger.getLogger("Sifter").debug(
              "Max transactions to be a mentor: " + maxXactions_);
    Logger.getLogger("Sifter").debug(
              "Ignore coverage for mentor assignment: " + m_boolIgnoreCvg);
    Logger.getLogger("Sifter").debug(
              "Min similartiy for mentor assignment: " + getSimilarityThreshold());
    Logger.getLogger("Sifter").debug(
              "Min coverage for mentor assignment: " + getCoverageThreshold());
    Logger.getLogger("Sifter").debug("");
    return true;
  }

  /**
   * Accepts a candidate only if all three checks pass, cheapest first. The count range is
   * inclusive, so with bounds 50 and 1000, 49 transactions fail and 50 pass. The candidate must
   * also have a transaction in a target activity, and its mentor type for this mentor set must be
   * 'm', 'n' or the zero char.
   */
  public boolean passMentor(PrefRater mentor) {
    int numXactions = mentor.getNumTransactions(xactionFamilyId_);
    // a quick check on the number of xactions
    if (numXactions < minXactions_ || numXactions > maxXactions_) {
      return false;
    }
    // a check for a target activity
    if (!hasTargetActivity(mentor)) {
      return false;
    }
    // and a quick check of the mentor flag
    char mentorType = mentor.getMentorTypeValue(m_lMentorSetID);
    return (mentorType == 'm' || mentorType == 'n' || mentorType == 0); 
  }

  public Mentor getMentor(PrefUser pMentor) {
    // A null user is only logged, and an XactionsMentor is still built from it.
    if (pMentor == null) {
      Logger.getLogger("Sifter").debug("null mentor passed to getMentor");
    }
    // Every mentor built here receives the same xactionCountMap_ instance.
    return new XactionsMentor(pMentor, xactionFamilyId_, xactionCountMap_);
  }
  /**
   * Filled from configuration by initParams and read by hasTargetActivity.
   */
  IntSet targetActivities_ = new IntSet();
  /**
   * A single table shared by all XactionsMentor objects this sifter creates.
   */
  ObjectDoubleTable xactionCountMap_ = new ObjectDoubleTable();
  private boolean hasTargetActivity(PrefRater mentor) {
    if(targetActivities_.size() == 0) return true;
    PrefTransactionSet xactions =
      mentor.getTransactions(xactionFamilyId_); 
    boolean found = false;
    // Stops at the first target activity for which the mentor's transaction set yields any entry,
    // so one match is enough.
    for(IntIterator iter = targetActivities_.iterator(); iter.hasNext() && !found;) {
      Iterator xiter = xactions.getIterator(-1, iter.next());
      if(xiter.hasNext()) found = true;
    }
    return found;
  }
}
