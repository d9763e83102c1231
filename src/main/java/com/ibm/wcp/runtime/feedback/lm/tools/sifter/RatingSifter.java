package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.share.Mentor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.share.RatingsMentor;
import com.ibm.wcp.runtime.feedback.lm.util.IntDoubleTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

/**
* This class implements the rating sifter.
* It overrides the needed methods from the sifter class.
*/
public class RatingSifter extends BaseSifter
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";
	
	/**
	* Constructor
	*/
	public RatingSifter(PrefEngine pEngine, boolean boolVerbose)
	{
		super(pEngine, boolVerbose);
		// These defaults hold whenever no attribute or config value is found.
		m_lMinRating = 3;
		m_lMaxRating = 1000;
		m_boolIgnoreCvg = false;
		m_fSimThreshold = 0;
		m_fCvgThreshold = 0;
		// If initParams returns early because the sifter was stopped, the table name and the SQL
		// template stay null.
		initParams();
	}

	/**
	* Reads the configuration parameters from the mentor set attributes
	* or the DB configuration.
	* @return False if the sifter was stopped.
	*/
	public boolean initParams()
	{
		m_ratingsSetID = m_pEngine.getRatingSetID();
		PrefMentorSetInfo mentorInfo = m_pDB.getMentorSetMgr().getInfo(m_pEngine.getMentorSetID());
		PrefRatingSetInfo ratingInfo = m_pDB.getRatingSetMgr().getInfo(m_ratingsSetID);
		//
		// INIT THE TOTAL NUMBER OF RATINGS
		//
		int lTotalRatings = 0;
		// A null row count is treated as zero ratings. That case is only logged and sifting goes
		// on.
		Integer pTemp = m_pDB.getNumRows(null, ratingInfo.getTableName());
		if (pTemp != null)
			lTotalRatings = pTemp.intValue();
		if (lTotalRatings <= 0)
			Logger.getLogger("Sifter").debug( "No ratings in table " + ratingInfo.getTableName());

		if (stop()) return false;

		// Init the various parameters from the DB
		int lNumItems = m_pDB.getNumItemIDs();
		String strPercent = null;
		// The lookup order is the mentor set attribute, then the sifter config key, then the
		// engine config key.
		strPercent = mentorInfo.getStringAttr("min_mentor_ratings");
		if (strPercent == null)
			strPercent = m_pDB.getStringConfigValue("sifter.ratings.tune.min_mentor_ratings");
		if (strPercent == null)
			strPercent = m_pDB.getStringConfigValue("db.engine.tune.min_mentor_ratings");
		if (strPercent != null)
		{
			if (strPercent.lastIndexOf('%') != -1)
			{
				// A value with '%' is a percentage of the item count in integer arithmetic, e.g.
				// "10%" of 250 items gives 25. Non-integer text throws NumberFormatException.
				m_lMinRating = (Integer.parseInt(strPercent.substring(0, strPercent.lastIndexOf('%'))) *
						lNumItems / 100);
			}
			else
				m_lMinRating = Integer.parseInt(strPercent);
		}
		// The minimum is capped at the item count, but the maximum below is not.
		if (m_lMinRating > lNumItems)
			m_lMinRating = lNumItems;
	
		strPercent = mentorInfo.getStringAttr("max_mentor_ratings");
		if (strPercent == null)
			strPercent = m_pDB.getStringConfigValue("sifter.ratings.tune.max_mentor_ratings");
		if (strPercent == null)
			strPercent = m_pDB.getStringConfigValue("db.engine.tune.max_mentor_ratings");
		if (strPercent != null)
		{
			if (strPercent.lastIndexOf('%') != -1)
			{
				m_lMaxRating = (Integer.parseInt(strPercent.substring(0, strPercent.lastIndexOf('%'))) *
						lNumItems / 100);
			}
			else
				m_lMaxRating = Integer.parseInt(strPercent);
		}
		// The maximum is forced above the minimum, e.g. min 30 and max 20 gives max 31.
		if (m_lMaxRating < m_lMinRating + 1)
			m_lMaxRating = m_lMinRating + 1;
		
		String strVal = mentorInfo.getStringAttr("ignore_coverage");
	
		if (strVal != null)
		{
			// Any value other than "true" (any case) turns this off. There is no config fallback
			// for this setting.
			m_boolIgnoreCvg = strVal.equalsIgnoreCase("true");
		}
		strVal = mentorInfo.getStringAttr("min_similarity_threshold");
		if (strVal != null)
		{
			// Float.parseFloat throws NumberFormatException on bad text.
			m_fSimThreshold = Float.parseFloat(strVal);
		}

		strVal = mentorInfo.getStringAttr("min_coverage_threshold");
		if (strVal != null)
		{
			m_fCvgThreshold = Float.parseFloat(strVal);
		}

		m_strRatingTbl = ratingInfo.getTableName();
		// ratings of the user newer than the user's latest mentor entry;
		// both %ld are replaced by the user ID
		String strSQLWhere = 
				" " + m_pDB.getDBFieldName("user_id") + " = %ld and " +
				m_pDB.getDBFieldName("time_stamp") + " > ( select max(" +
				m_pDB.getDBFieldName("time_stamp") + ") from " +
				mentorInfo.getTableName() +
				" where " + m_pDB.getDBFieldName("user_id") + " = %ld ) ";
		// For a user with no mentor rows, max() is NULL in SQL, so no rating matches and
		// needSifting reports false.
		m_strNeedSiftingSQL = strSQLWhere;
		
		return true;
	}

	/** 
	* The following is overridden, if we only do the check here
	* we can build the SQL conditional with the user ID.
	* @param user The user object to check.
	* @return True if there are more ratings to consider in sifting.
	*/

	public boolean needSifting(PrefUser user)
	{
		// With the new-data check off, every user is sifted. A null row count means no sifting.
		if (checkForNewData())
		{
			// The template holds two %ld placeholders, and both take the same user ID.
			String strSQLWhere = PrefUtil.str_subst(m_strNeedSiftingSQL,"%ld", String.valueOf(user.getID()));
			strSQLWhere = PrefUtil.str_subst( strSQLWhere, "%ld", String.valueOf(user.getID()));
			Integer pTemp = m_pDB.getNumRows(strSQLWhere, m_strRatingTbl);
			if (pTemp != null)
				return pTemp.intValue() > 0;
			else
				return false;
		}
		else
			return true;
	}

	/**
	* For the rating sifter, we check if the mentor type is
	* 'm', 'n' or undefined, if the number
	* of ratings is greater than min, and lower than max.
	* @param mentor User object for the mentor.
	* @return True if the user if ready to be a mentor for this set.
	*/
	public boolean passMentor(PrefRater mentor)
	{
		int lNumRatings = mentor.getNumAllRatings(m_ratingsSetID);
		// Both bounds are inclusive.
		if (lNumRatings >= m_lMinRating && lNumRatings <= m_lMaxRating)
		{
			char mentorType = mentor.getMentorTypeValue(m_lMentorSetID);
			// 0 is the char value of an unset mentor type.
			return mentorType == 'm' || mentorType == 'n' || mentorType == 0;
		}
		return false;
	}

	/**
	* Create a ratings mentor with the mentor user passed.
	*/
	
	public Mentor getMentor(PrefUser pMentor)
	{
		return new RatingsMentor(pMentor, m_ratingsSetID, m_itemCount);
	}

	/**
	* Accessor
	*/
	public float getCoverageThreshold() { return m_fCvgThreshold;}

	public float getSimilarityThreshold() { return m_fSimThreshold;}

	public boolean dumpConfig()
	{
		Logger.getLogger("Sifter").debug( "\nRating sifter configuration");
		Logger.getLogger("Sifter").debug( "Engine name: " + m_pEngine.getName());
		Logger.getLogger("Sifter").debug( "Mentor set name: " + m_pEngine.getMentorSetKey());
		Logger.getLogger("Sifter").debug( "Rating set name: " + m_pEngine.getRatingSetKey());
		Logger.getLogger("Sifter").debug( "Max mentors per user: " + getNumMentorsPerUser());
		Logger.getLogger("Sifter").debug( "Check for new data before sifting: " + checkForNewData());
		Logger.getLogger("Sifter").debug( "Min rating to be a mentor: " + m_lMinRating);
		Logger.getLogger("Sifter").debug( "Max rating to be a mentor: " + m_lMaxRating);
		Logger.getLogger("Sifter").debug( "Ignore coverage for mentor assignment: " + m_boolIgnoreCvg);
		Logger.getLogger("Sifter").debug( "Min similartiy for mentor assignment: " + getSimilarityThreshold());	
		Logger.getLogger("Sifter").debug( "Min coverage for mentor assignment: " + getCoverageThreshold());
		Logger.getLogger("Sifter").debug( "");
		return true;
	}

	public boolean ignoreCoverage(PrefUser pUser)
	{
		if (m_boolIgnoreCvg)
			return m_boolIgnoreCvg;
		// else we're in automatic ignore mode, we compare the user's number
		// of ratings with |pool mean cvg - x * pool stdDev|
		int lNumRated = pUser.getNumAllRatings(m_ratingsSetID);
		// The threshold is truncated to an int and made non-negative. E.g. mean 40, multiplier 2
		// and stdDev 15 give 10; stdDev 25 gives |40 - 50| = 10 as well.
		if (lNumRated < (int) Math.abs(getPoolMeanCvg() - getSiftThresholdMultiplier() * getPoolStdDev()))
			return true;
		else
			return false;
	}

	/**
	 * This one table instance is passed to every RatingsMentor this sifter creates.
	 */
	IntDoubleTable m_itemCount = new IntDoubleTable();

	// Check if more data
	String m_strRatingTbl;
	String m_strNeedSiftingSQL;

	int m_lMinRating;
	int m_lMaxRating;
	int m_ratingsSetID;
	boolean m_boolIgnoreCvg;
	float m_fSimThreshold;
	float m_fCvgThreshold;

};
