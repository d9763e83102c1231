/*
 * Keeps a pool of mentor users for a preference engine. It reads stored mentor IDs from a pool
 * table, trims them by how many users chose each one, refills the pool with new candidates and
 * writes the pool back. The constructor fixes the pool and trim sizes and prepares the SQL.
 * buildMentorPool then runs mentee counting, a histogram threshold, trimming, a reload of the
 * stored mentors that pass the sifter, and findNewMentors, which ends in storeMentorPool. All
 * steps share the in-memory m_pool, and each step checks the stop flag set by notifyStop.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.share.Mentor;
import com.ibm.wcp.runtime.feedback.lm.share.MentorVector;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRatingSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntSet;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.io.PrintStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

//
// MENTOR HANDLING
//
// Mentor data is kept in several places.
//
// mentor_pool table : mentor list with coverage and contribution
// user_data table   : stored mentor type
// user_mentor table : stored list of mentor for each user.
//

public class MentorPoolMgr
{
	PrefDB								 m_pDB;                // Always
  /**
   * Upper bound on pool size. It starts at maxMentorsToLoad and is later overridden by
   * configuration, the stored mentor count and the user count.
   */
  int										 m_lMaxMentorPoolSize;
  /**
   * Slack kept below the maximum. Trimming only runs once the stored mentor count exceeds
   * m_lMaxMentorPoolSize minus this value.
   */
  int										 m_lMentorPoolTrimSize;

	int										 m_lMentorSetID; 			// Always
  /**
   * Set by notifyStop and never cleared, so once a stop is requested every later long-running call
   * returns early.
   */
  boolean								 m_boolStop; 					// Always
  boolean	      					 m_boolVerbose; 			  // Always

	/**
	 * In-memory pool shared by the load, find, store and print methods. The load methods return
	 * early when it is non-empty.
	 */
	MentorVector				     m_pool						= new MentorVector();
	BaseSifter	 	           m_pSifter;
	PrefEngine						 m_pEngine;

	/**
	 * Holds the column name for the mentor type, not a value. getNumArcheTypes and updateUserData
	 * need it, so initDB must run before them.
	 */
	String								 m_strMentorType;
	String								 m_strAddMentor;
	String								 m_strUpdateMentor;
	/**
	 * m_strUserMentorTable and m_strMentorIDName are set by initDB and let getNumMentees count the
	 * users who picked a given mentor.
	 */
	String								 m_strUserMentorTable;
	String								 m_strMentorIDName;

	/**
	 * Filled only by updatePoolStats, which copies the pool's contribution stats into these
	 * fields.
	 */
	double								 m_dMeanCvg;
	double								 m_dStdDev;

  public static final int	maxMentorsToLoad = 5000;
	/**
	 * Used both as the default trim percentage and as the smallest allowed trim size.
	 */
	public static final int mentorTrimCacheFraction = 10;

  public MentorPoolMgr(PrefEngine pEngine, BaseSifter pSifter)
  {
		m_pDB = pEngine.getDB();
		m_pEngine = pEngine;
		m_lMaxMentorPoolSize = maxMentorsToLoad;
		m_lMentorSetID = pEngine.getMentorSetID();
		m_boolStop = false;
		m_pSifter = pSifter;
		m_boolVerbose = false;
		m_boolVerbose = m_pSifter.m_boolVerbose;

		int lMentors;
		// When the mentor set has no "mentor_pool.size" attribute, the default of 5000 is kept
		// unless more mentors are already stored. In that case the stored count becomes the limit.
		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
		Integer iTemp = info.getIntAttr("mentor_pool.size");
		if (iTemp == null)
		{
			lMentors = getNumStoredMentorIDs();
			if (lMentors >= m_lMaxMentorPoolSize)
				m_lMaxMentorPoolSize = lMentors;
		}
		else
			m_lMaxMentorPoolSize = iTemp.intValue();

		// initDB runs before getNumArcheTypes below because that query is built from
		// m_strMentorType, which initDB fills in.
		initDB();

		int lUsers = getDB().getNumUserIDs();
		// Archetype users and one more user are excluded from the possible mentors. The result is
		// floored at zero and caps the pool size, so for example 120 users with 19 archetypes give
		// at most 100 mentors.
		lUsers -= getNumArcheTypes() + 1;
		if (lUsers < 0)
			lUsers = 0;
		if (lUsers < m_lMaxMentorPoolSize)
			m_lMaxMentorPoolSize = lUsers;

		int lPercent = mentorTrimCacheFraction;
		iTemp = info.getIntAttr("mentor_pool.percent_trim");
		if (iTemp != null)
			lPercent = iTemp.intValue();
		// The trim size is a percentage of the pool size with a floor of 10. With pool size 5000
		// and the default 10 percent it is 500; with pool size 50 it would be 5, so it is raised
		// to 10.
		double dFraction = (double)lPercent / 100;

		dFraction = dFraction * m_lMaxMentorPoolSize;
		if (mentorTrimCacheFraction > dFraction)
			dFraction = mentorTrimCacheFraction;
		m_lMentorPoolTrimSize = (int)dFraction;
	}

	public PrefDB getDB()
	{	return m_pDB;	}

  public int getMentorPoolSize()
  { return m_lMaxMentorPoolSize; }

	public int getMentorPoolTrimSize()
	{ return m_lMentorPoolTrimSize; }

	public MentorVector getMentorPool()
	{ return m_pool; }

	public double getPoolMeanCvg()
	{ return m_dMeanCvg; }

	public double getPoolStdDev()
	{ return m_dStdDev; }

	/**
	 * Returns false, leaving the old mean and deviation in place, when the pool cannot produce
	 * contribution stats.
	 */
	public boolean updatePoolStats()
	{
		// If the stats can't be computed, the old stats, if any, persist
		DoubleStats stats = new DoubleStats();
		boolean result = m_pool.getContributionStats(stats);
		if (result)
		{
			m_dMeanCvg = stats.mean;
			m_dStdDev = stats.stdDev;
		}
		return result;
	}

	/**
	 * Returns true, meaning the pool must be built from scratch, only when the pool table holds no
	 * rows.
	 */
	public boolean doPoolRebuild()
	{
		// if we have a configuration where we have stored mentors, then return false.
		if (getNumStoredMentorIDs() <= 0)
			return true;
		else
			return false;
	}

	//
	// Returns false when a stop was requested.
	//
	public boolean buildMentorPool()
	{
		// Each phase is guarded by stop(), so a stop request aborts between phases. The phases
		// that are already done are not undone, which means trimmed rows stay deleted.
		if (stop())
			return false;

		if(m_boolVerbose)
			Logger.getLogger("Sifter").debug(
				"Start build mentor pool " + new Date());                                
    // build the mentor count table
		IntObjectTable mentorCountMap = new IntObjectTable();
		if(m_boolVerbose)
			Logger.getLogger("Sifter").debug("Getting mentor counts...");
		if (!stop() && getMentorCounts(mentorCountMap))
		{
			if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("done : " + new Date());                                
			IntStats stats = new IntStats();
			if (!stop())
			{
				if(m_boolVerbose)
					Logger.getLogger("Sifter").debug("Compute mentor threshold...");
				getMentorThreshold(mentorCountMap, stats);
				if(m_boolVerbose)
					Logger.getLogger("Sifter").debug("done : " + new Date());                                
			}

      // trim mentors if necessary
			if (!stop() && mentorCountMap.size() > getMentorPoolSize() - getMentorPoolTrimSize())
			{
				if(m_boolVerbose)
					Logger.getLogger("Sifter").debug("Trimming mentors...");
				// stats.v1 is the lowest mentee count kept and stats.v2 is how many mentors
				// exactly at that count may stay. Both come from getMentorThreshold.
				trimMentors(mentorCountMap, stats.v1, stats.v2);
				if(m_boolVerbose)
					Logger.getLogger("Sifter").debug("done : "+ new Date());
			}
		}    

		if (stop())
		{
			if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("Abort, got a stop request");
      return false;
		}

		//
		// Here we load the pool with the stored mentors that pass the
		// sifter; these mentors are taken into account when looking
		// for new mentors in the next call.
		//
    if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("Loading good mentors from pool...");

		// After trimming, the table rows still present are reloaded. Those that fail the sifter
		// are removed from the table here too, so findNewMentors starts from a pool of accepted
		// mentors only.
		loadGoodMentorsFromPool();

		if (stop())
		{
			if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("Abort, got a stop request");
			return false;
		}

    if(m_boolVerbose)
			Logger.getLogger("Sifter").debug("done : " + new Date());

		//
		// we build the rest of the pool based on the above set.
		//
		if (m_boolVerbose)
				Logger.getLogger("Sifter").debug("Looking for new mentors...");
		findNewMentors();

		if(m_boolVerbose)
			Logger.getLogger("Sifter").debug("done : " + new Date());
		return true;

	}

  //
	// If the pool is not empty loadMentorPool returns its size.
  // Returns 1 when a stop was requested.
  //
  public int loadMentorPool()
  {

		int mentorID;
		int n = 0;

		// A non-empty pool is returned as is, so a caller must clear the pool before a real
		// reload.
		if (m_pool.size() != 0)
			return m_pool.size();

		IntList mentorList = new IntList();
		getStoredMentors(mentorList);
		if(m_boolVerbose)
      Logger.getLogger("Sifter").debug("About to load " + mentorList.size() + " mentors");

		IntIterator iMentorList = mentorList.iterator();
		StringBuffer strB = new StringBuffer();
		// Unlike loadGoodMentorsFromPool, stored mentors are added without the sifter check. Only
		// users that cannot be found or loaded are skipped.
		while (iMentorList.hasNext() == true)
		{
			if (stop())
        return 1;
			mentorID = iMentorList.next();
			PrefUser mentor = PrefUser.findUser(m_pDB, mentorID, true);

    	// include the mentor if it could be loaded
			if (mentor != null && mentor.isLoaded())
			{
				Mentor pMentor = m_pSifter.getMentor(mentor);
				m_pool.add(pMentor);
				if(m_boolVerbose)
					strB.append("!");
			}
		}
		
		if (m_boolVerbose)
			Logger.getLogger("Sifter").debug(strB.toString());

		// tally is called once after all adds rather than per add.
		m_pool.tally();

    return m_pool.size();

  }

	public boolean stop()
	{ return m_boolStop; }

	public void notifyStop()
	{
		m_boolStop = true;
	}

	public int getNumStoredMentorIDs()
	{
		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
		String strTable = info.getStringAttr("mentor_pool.table");
		strTable = m_pDB.getDBTableName(strTable);

		// count the stored mentors
		Integer iTemp = getDB().getNumRows("", strTable);
		if (iTemp == null)
			return 0;
		return iTemp.intValue();
	}

	public boolean printPoolCoverage(PrintStream fp)
	{
		Iterator it = m_pool.iterator();
    // Prints a header and a summary line of size, mean, deviation and threshold, then one line per
    // mentor. The listing stops early if a stop is requested.
    fp.println("Pool Size Mean Std DevThreshold");

		DoubleStats stats = new DoubleStats();
		m_pool.getStats(stats);

		fp.println(m_pool.size() + " " + stats.mean + " " + stats.stdDev + " " + m_pool.getThreshold());
    fp.println("Mentor Coverage Items Total Items");
		while (it.hasNext() && !stop())
		{
			Mentor pMentor = (Mentor)it.next();
			int mentorID = pMentor.getMentor().getID();
			fp.println(pMentor.getMentor().getID() + " " + pMentor.getCoverage() + " " +
        pMentor.getNumContributed() + " " + pMentor.getNumItems());
		}

		return true;
	}

	public Mentor getMentorInfo(int lMentorID)
	{
		Iterator it = m_pool.iterator();

    // Linear search by user ID. It returns null when the mentor is absent or when a stop was
    // requested before it was reached.
    while (it.hasNext() && !stop())
		{
			Mentor pMentor = (Mentor)it.next();
			if (lMentorID == pMentor.getMentor().getID())
			{
				return pMentor; // got the mentor
			}
		}

		return null;
	}

	// ==================================
  // initDB - initialize database statements

	private boolean initDB()
	{
		String sql;
		String fields;
		String values;
		String strTable;

		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
		m_strMentorType = info.getFieldName("mentor_type");

    // initialize insert mentor statement
		strTable = info.getStringAttr("mentor_pool.table");
		strTable = m_pDB.getDBTableName(strTable);
		// Builds an insert whose four placeholders follow the fixed order user_id, mentor_quality,
		// mentor_count, time_stamp. addMentor must add its row fields in that same order.
		sql = " insert into $insert ( $fields ) values ( $values ) ";
		fields = m_pDB.getDBFieldName(info.getFieldName("user_id")) + ", " +
            m_pDB.getDBFieldName(info.getFieldName("mentor_quality")) + ", " +
						m_pDB.getDBFieldName(info.getFieldName("mentor_count")) + ", " +
						m_pDB.getDBFieldName(info.getFieldName("time_stamp"));
		values = m_pDB.getDataSource().getPlaceHolder(1, "user_id") + ", " +
            m_pDB.getDataSource().getPlaceHolder(2, "mentor_quality") + ", " +
            m_pDB.getDataSource().getPlaceHolder(3, "mentor_count") + ", " +
						m_pDB.getDataSource().getPlaceHolder(4, "time_stamp");
		sql = PrefUtil.str_subst(sql, "$insert", strTable);
		sql = PrefUtil.str_subst(sql, "$fields", fields);
		sql = PrefUtil.str_subst(sql, "$values", values);
    m_strAddMentor = sql;

    // initialize update mentor statement
		sql = " update $update set $set where $where ";

		fields = m_pDB.getDBFieldName(info.getFieldName("mentor_quality")) + " = " +
             m_pDB.getDataSource().getPlaceHolder(1, "mentor_quality") + " , " +
						 m_pDB.getDBFieldName(info.getFieldName("mentor_count")) + " = " +
             m_pDB.getDataSource().getPlaceHolder(2, "mentor_count") + " , " +
						 m_pDB.getDBFieldName(info.getFieldName("time_stamp")) + " = " +
						 m_pDB.getDataSource().getPlaceHolder(3, "time_stamp") + " ";
		String strWhere = " " + m_pDB.getDBFieldName(info.getFieldName("user_id")) + " = %ld " ;

		sql = PrefUtil.str_subst(sql, "$update", strTable);
		sql = PrefUtil.str_subst(sql, "$set", fields);
		sql = PrefUtil.str_subst(sql, "$where", strWhere);
    m_strUpdateMentor = sql;

		m_strUserMentorTable = info.getTableName();
		m_strMentorIDName = info.getFieldName("mentor_user_id");

		return true;
	}

	/**
	 * Builds a map from each stored mentor ID to a MentorCount holding the number of users who
	 * chose that mentor. Each mentor costs one count query.
	 */
	private boolean getMentorCounts(IntObjectTable mentorCountMap)
	{
		int lMentorID;
		MentorCount count;

		IntList mentorList = new IntList();
		getStoredMentors(mentorList);

		IntIterator it = mentorList.iterator();
		while (it.hasNext())
		{
			lMentorID = it.next();
			count = new MentorCount(lMentorID, getNumMentees(lMentorID));
			mentorCountMap.put(lMentorID, count);
		}

		return true;
	}

  /**
   * Returns the largest mentee count, or 0 for an empty map. If a stop is requested the scan ends
   * early and the maximum may be partial.
   */
  private int getMaxMenteeCount(IntObjectTable mentorMap)
  {
    int lMax = 0;

    MentorCount count;
		Iterator it = mentorMap.values();
 		int temp = 0;
		while (it.hasNext()  && !stop())
		{
			count = (MentorCount)it.next();
      temp = count.getCount();
			if (temp > lMax)
				lMax = temp;
		}
		return lMax;
  }


	/**
	 * Finds the cut-off so that about 90 percent of the pool size is kept by mentee count. It
	 * builds a histogram of counts and walks it from the highest count down.
	 */
	private boolean getMentorThreshold(IntObjectTable mentorCountMap, IntStats stats)
	{
		int i;
		int lLowValue = 0;
		int lLowAllowance = 0;

		int lTotal = 0;
		int count;

		MentorCount c;
		Iterator it = mentorCountMap.values();

		// Sized by the largest count, so every count has a slot. The clamp below only keeps any
		// count that exceeds it inside the array.
		int lHistogramSize = getMaxMenteeCount(mentorCountMap) + 1;
    int[] plHistogram = new int[lHistogramSize];
		int maxCount = 0;

		while (it.hasNext())
		{
			c = (MentorCount)it.next();
			count = c.getCount();
			if (lHistogramSize <= count)
				count = lHistogramSize - 1;
			if (count > maxCount)
				maxCount = count;
			plHistogram[count]++;
		}

		// Example: pool size 100, so the target is 90. Suppose 80 mentors have count 5, 30 have
		// count 3 and 20 have count 1. The walk gives totals 80, 80 and then 110 at count 3. So
		// lLowValue is 3 and lLowAllowance is 100 - 110 + 30 = 20, which is the room left after
		// the 80 mentors above count 3.
		for (i = maxCount; i >= 0; i--)
		{
			lTotal += plHistogram[i];
			if (lTotal >= getMentorPoolSize() * 90 / 100)
			{
				lLowValue = i;
				// Equals the pool size minus the mentors strictly above count i. If the total
				// never reaches 90 percent, both results stay 0.
				lLowAllowance = getMentorPoolSize() - lTotal + plHistogram[i];
				break;
			}
		}

		stats.v1 = lLowValue;
		stats.v2 = lLowAllowance;
		return true;
	}

	/**
	 * Deletes every mentor below lLowValue, and every mentor at lLowValue after the first
	 * lLowAllowance of them. Which mentors at the threshold survive depends on the map's iteration
	 * order. With the numbers above, the 20 mentors at count 1 and 10 of the 30 at count 3 are
	 * removed.
	 */
	private boolean trimMentors(IntObjectTable mentorMap, int lLowValue, int lLowAllowance)
	{
		MentorCount mentorCount;
		int numAtThreshold = 0;                                
		Iterator it = mentorMap.values();

		while (it.hasNext() && !stop())
		{
			mentorCount = (MentorCount)it.next();
			int lCount = mentorCount.getCount();
			if(lCount<=lLowValue)
			{
				if (lCount == lLowValue && numAtThreshold < lLowAllowance)
					numAtThreshold++;
				else
				{
					trimOneMentor(mentorCount.getID());
					// Marks the count entry as handled once its table row has been deleted.
					mentorCount.setUpdated();
				}
			}
		}

		return true;
	}


	/**
	 * Syncs the user's mentor type with the quality. Quality above 0 sets 'M' and anything else
	 * sets 'N'. The user is committed whenever it was loaded, and the method returns true even
	 * when the user is missing.
	 */
	private boolean updateUserData(int mentorID, int quality)
	{
		PrefUser mentor = PrefUser.findUser(m_pDB, mentorID, true);

		if (mentor != null && mentor.isLoaded())
		{
			PrefField field = new PrefField();

			if ( mentor.getField(m_strMentorType, field))
			{
				String strType = field.getStringValue().toLowerCase(Locale.ENGLISH);
				// A non-empty type whose first letter, ignoring case, is neither m nor n, such as
				// an archetype's 'A', is left unchanged. Only a local copy of the quality is
				// cleared.
				if (strType.length() != 0 &&
						strType.charAt(0) != 'm' &&
						strType.charAt(0) != 'n')
				{
					quality = 0;
				}
				else
				{
					field.setValue(quality > 0 ? 'M' : 'N');
          mentor.setField(m_strMentorType, field);
				}
			}

			mentor.commit();  
		}
		return true;  
	}

	private boolean getMentees(int mentorID, IntList mentees)
	{

		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
		String strTable = info.getStringAttr("mentor_pool.table");
		strTable = m_pDB.getDBTableName(strTable);                                      

		String strUserMentorTable = info.getTableName();
		String strMentorIDName = m_pDB.getDBFieldName("mentor_user_id");
		String strUserIDName = m_pDB.getDBFieldName("user_id");
		String strWhere = strMentorIDName + " = " + mentorID;

		// Reads the user IDs of everyone who picked this mentor from the user-mentor table into
		// mentees, with a row limit argument of -1000.
		return getSpecifiedInts(strWhere, strUserMentorTable, strUserIDName, mentees, -1000);
	}


	private boolean getSpecifiedInts( String strWhere,
		String strTable,
		String strField,
		IntList longList,
		int lMax)
	{
		boolean boolSuccess = false;
		int lGrow = 100;

		// The list is cleared first, so a failed query leaves it empty. The method returns false
		// only when the query yields no iterator.
		longList.clear();

		String sql;
		if (strWhere == null || strWhere.equals(""))
			sql = " select $select from $table ";
		else
			sql = " select $select from $table where $where ";
		String select = strField;
		sql = PrefUtil.str_subst(sql, "$select", select);
		sql = PrefUtil.str_subst(sql, "$table", strTable);
		if (!(strWhere == null || strWhere.equals("")))
			sql = PrefUtil.str_subst(sql, "$where", strWhere);

		PrefGetFieldsIterator pIter = m_pDB.getFields(sql, lMax);

		if (pIter != null)
		{
			boolSuccess = true;
        
			PrefField field = new PrefField();
			while (pIter.hasMoreRows())
			{
				// Only the first selected column is read, and each row's value becomes one int in
				// the list.
				pIter.getField(0, field);
				longList.add(field.getIntValue());
			}
			return(boolSuccess);
		}
		return(boolSuccess);
	}


	public boolean getSpecifiedInts( String strWhere,
		String strTable,
		String strField,
		IntList longList)
	{
		// Public form of the query helper that passes -1 as the row limit argument.
		return getSpecifiedInts(strWhere, strTable, strField, longList, -1);
	}


	public boolean addMentor( int lMentorID, int lQuality, int lCount)
	{
		PrefRow row = new PrefRow();
		// The field order must match the placeholder order fixed in initDB. The time stamp is the
		// current time in milliseconds.
		row.reserve(4);
		row.add(new PrefField(lMentorID));
		row.add(new PrefField(lQuality));
		row.add(new PrefField(lCount));                                                                    
		row.add(new PrefField(System.currentTimeMillis()));

		if (m_pDB.updateFields(m_strAddMentor, row))
		{
			// The user's mentor type is updated only after the pool row is inserted. A failed
			// insert returns false and leaves the type untouched.
			return updateUserData(lMentorID, lQuality);
		}

		return false;
	}


	public boolean updateMentor(int lMentorID, int lQty, int lCount)
	{
		// construct update statement
		String sql = PrefUtil.str_subst(m_strUpdateMentor, "%ld", String.valueOf(lMentorID));

		PrefRow row = new PrefRow();
		row.reserve(3);
		row.add(new PrefField(lQty));                                                                    
		row.add(new PrefField(lCount));                                                                    
		row.add(new PrefField(System.currentTimeMillis()));
		return m_pDB.updateFields(sql, row);
	}


	public boolean trimOneMentor(int lMentorID)
	{
		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
      String strTable = info.getStringAttr("mentor_pool.table");
    strTable = m_pDB.getDBTableName(strTable);
		String strUserIDWhere = m_pDB.getDBFieldName("user_id") +
			" = " + lMentorID;

		// Removes the mentor's pool row, then passes quality 0 so that an 'M' or 'N' type becomes
		// 'N'.
		m_pDB.deleteRow(strUserIDWhere, strTable);
		updateUserData(lMentorID, 0);
		return true;
	}

	public boolean getStoredMentors(IntList mentors)
	{               
		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);
		String strTable = info.getStringAttr("mentor_pool.table");
		strTable = m_pDB.getDBTableName(strTable);
		String strUserIDName = m_pDB.getDBFieldName("user_id");

		// Selects every user ID in the pool table with a row limit argument of -3000. It returns
		// false only when the query fails.
		return getSpecifiedInts(null, strTable, strUserIDName, mentors, -3000);   
	}

	public int getNumArcheTypes()
	{
		// Archetypes are users whose mentor type column holds 'A' or 'a'. A null count is treated
		// as zero.
		String where = m_strMentorType + " = 'A' or  " +
									 m_strMentorType + " = 'a'";
		Integer iTemp = m_pDB.getNumRows(where, "user_data");
		if (iTemp != null)
			return iTemp.intValue();
		else
			return 0;
	}


	public boolean getStoredArcheTypes(IntList mentors)
	{
		String strUserDataTable = m_pDB.getDBTableName("user_data");
    String strUserIDName = m_pDB.getDBFieldName("user_id");
		String where = m_strMentorType + " = 'A' or  " +
									 m_strMentorType + " = 'a'";
		return getSpecifiedInts(where, strUserDataTable, strUserIDName, mentors, -1000);
	}

	public boolean findNewMentors()
	{
		int lNewMentors;
		double threshold;

		if (stop())
		 return false;

		// The coverage threshold a new candidate must reach once the pool is big enough. It is
		// refreshed as mentors are added.
		threshold = m_pool.getThreshold();

		// currentPoolTblMentors holds the mentors already stored, so storeMentorPool updates their
		// rows instead of inserting new ones. currentMentors also grows with every user tried, so
		// no user is tried twice.
		IntSet currentPoolTblMentors = new IntSet();
		IntSet currentMentors = new IntSet();

		if (m_pool.size() != 0)   
		{
			if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("Info: Looking for more mentors to fill mentor pool");
			Iterator it = m_pool.iterator();
			while (it.hasNext())
			{
				int lMentor = ((Mentor)it.next()).getMentor().getID();
				currentPoolTblMentors.add(lMentor);
				currentMentors.add(lMentor);
			}
		}

    if (stop())
			return false;

		Iterator pRaterIter = null;
		// While fewer than 40 percent of the pool is filled, candidates come from the engine's
		// raters. Otherwise random users are drawn. With a pool size of 100 and 30 current
		// mentors, raters are used.
		if (currentMentors.size() < (40 * getMentorPoolSize() / 100))
		{
			if(m_boolVerbose)
				Logger.getLogger("Sifter").debug("\nPrime run : using getRaters");
			pRaterIter = m_pDB.getRaters();
			if(m_boolVerbose && pRaterIter == null)
				Logger.getLogger("Sifter").debug("\nPrime run : getRaters failed");
		}
  
		lNewMentors = getMentorPoolSize() - currentMentors.size();

		if(m_boolVerbose)
			Logger.getLogger("Sifter").debug("\nLooking for " + lNewMentors +" new mentors");

		// The absolute-coverage ranking is tried first. The sampling loop below runs only when
		// that method returns false.
		if(findNewMentorsWithAbsCvg(currentMentors, lNewMentors) == false)
		{
	  int lTotalUsers = m_pDB.getNumUserIDs();
    int numTries = 0;
		StringBuffer strB = new StringBuffer();
  	// The number of tries is capped at the total user count, so the loop ends even if too few
  	// users qualify. A rater iterator that runs out also ends it.
  	while (lNewMentors > 0 && numTries < lTotalUsers)
		{
			if (stop())
				return false;
			PrefUser mentor = null;
			if (pRaterIter != null)
			{
				if (pRaterIter.hasNext() == false)
					break;
				PrefRater rater = (PrefRater) pRaterIter.next();
				if (rater != null)
					mentor = PrefUser.findUser(m_pDB, rater.getID());
			}
			else
				mentor = m_pDB.getRandomUser();

			if(mentor == null)
			{   
        numTries++;
			  continue;
			}
			if (!mentor.isLoaded())
			{       
					numTries++;
					continue;
			}

			if (!currentMentors.contains(mentor.getID()))
			{
				currentMentors.add(mentor.getID());

			  if (m_pSifter.passMentor(mentor))
				{       
				  Mentor pMentor = m_pSifter.getMentor(mentor);        
					// A passing candidate is rejected only when the pool already has at least the
					// per-user mentor count and 20 percent of the pool size, and the candidate's
					// coverage is not at least the threshold. Below those sizes every passing
					// candidate is accepted.
					if (m_pool.size() >= m_pSifter.getNumMentorsPerUser() &&
						  m_pool.size() >= ( 20 * getMentorPoolSize() / 100) &&
							!(pMentor.getCoverage() >= threshold) )
					{
             if(m_boolVerbose)
                 strB.append("r");             
					}
					else
					{   
						m_pool.add(pMentor);
						if(m_boolVerbose)
							 strB.append("A");
						// only update threshold every 10 adds to the pool
						if ((lNewMentors % 10) == 0)
							 threshold = m_pool.getThreshold();
						lNewMentors--;
					}
         }
         else
         {
           if(m_boolVerbose && pRaterIter != null)
           {
				     if(strB.length()!=0)
						 {
               Logger.getLogger("Sifter").debug(strB.toString());
               strB =    new StringBuffer();
             }
						 if (m_pEngine.getRatingSetID() != -1)
 							 Logger.getLogger("Sifter").debug("Skipping user " + mentor.getID() +
								    "; rating count " + mentor.getNumRatings(m_pEngine.getRatingSetID()) );
						 else
							 Logger.getLogger("Sifter").debug("Skipping user " + mentor.getID() +
                    ";  xaction count " + mentor.getNumTransactions(m_pEngine.getTransactionFamilyID()) );
           }
	       }
      }
      numTries++;
    }

		if(strB.length()!=0)
         Logger.getLogger("Sifter").debug(strB.toString());

		m_pool.tally();
		}

		// store the pool
		storeMentorPool(currentPoolTblMentors);
		if(m_boolVerbose)
			System.out.println();
	  return true;
	}

//
//  Called by findNewMentors; picks mentor candidates by absolute coverage
//  when the "abscvg" property is set.
//
public boolean findNewMentorsWithAbsCvg(IntSet currentMentors,
                                        int poolSize)
{
    int abscvg = 0;
		// The "abscvg" property must parse as an integer. If it is absent or not numeric, false is
		// returned and the caller falls back to sampling.
		String str = Utilities.getEnvironment().getProperty("abscvg");
    try
    {
        abscvg = Integer.parseInt(str);
    }
    catch(Exception e)
    {
        return false;
    }

    //
    // figure out which transaction or rating set we will use
    //
		boolean useRatings = false;
		// Transactions are preferred. The rating set is used only when no transaction family is
		// set, and false is returned when neither is set.
		int lSetID = m_pEngine.getTransactionFamilyID();
		if (lSetID == -1)
		{
			lSetID = m_pEngine.getRatingSetID();
			useRatings = true;
      if (lSetID == -1)
				return false;
		}

    PrefTransactionSetInfo trxInfo = null;
	  PrefRatingSetInfo rtgInfo = null;
    if (useRatings)
		{
			PrefRatingSetManager rtgMgr = m_pDB.getRatingSetMgr();
			rtgInfo = rtgMgr.getInfo(lSetID);
		}
		else
		{
			PrefTransactionSetManager trxMgr = m_pDB.getTransactionSetMgr();
			trxInfo = trxMgr.getInfo(lSetID);
	  }

    // build the query --
    // SELECT DISTINCT uid, iid
    // from ratings
    // order by uid

    String sql = " select $select from $table  ORDER BY ";
		String select = "DISTINCT ";

	  if (useRatings)
		{
      select += m_pDB.getDBFieldName(rtgInfo.getFieldName("user_id")) + ", " +
			          m_pDB.getDBFieldName(rtgInfo.getFieldName("item_id"));
      sql += m_pDB.getDBFieldName(rtgInfo.getFieldName("user_id"));
			sql = PrefUtil.str_subst(sql, "$table", m_pDB.getDBTableName(rtgInfo.getTableName()));
		}
		else
		{
      select += m_pDB.getDBFieldName(trxInfo.getFieldName("user_id")) + ", " +
			          m_pDB.getDBFieldName(trxInfo.getFieldName("item_id"));
			sql += m_pDB.getDBFieldName(trxInfo.getFieldName("user_id"));
			sql = PrefUtil.str_subst(sql, "$table", m_pDB.getDBTableName(trxInfo.getTableName()));
		}

    sql = PrefUtil.str_subst(sql, "$select", select);

    if (stop())
			return false;

		PrefGetFieldsIterator pIter = m_pDB.getFields(sql);
		if (pIter == null)
			return false;

		PrefRow pRow = new PrefRow();        
		int prevUserID = -1;
		double absCvg=0;

	  // Each item adds the multiplier divided by how many ratings or transactions it has, so rare
	  // items count more.
	  double absCvgMultiplier = 1.0;
		Double dTemp = m_pDB.getDoubleConfigValue("db.applic.param.abscvg_multiplier");
		if (dTemp != null)
			absCvgMultiplier = dTemp.doubleValue();

		HashSet mentorCandidateSet = new HashSet(); 

		String abs_cvg_column = m_pDB.getStringConfigValue("db.field.name.abs_cvg");
		String strConfigKey;
    if (useRatings)
			strConfigKey = "db.field.name.num_rtg";
    else
			strConfigKey = "db.field.name.num_trx";
	  String num_RX_column = m_pDB.getStringConfigValue(strConfigKey);
		MentorCandidate mc;

		while (pIter.hasMoreRows())
		{
			if (stop())
				return false;
			pIter.getRow(pRow);
			int userID = pRow.getField(0).getIntValue();
			int itemID = pRow.getField(1).getIntValue();

			// The first row starts the first group. -1 therefore marks "no user seen yet".
			if(prevUserID == -1)
				   prevUserID = userID;

			PrefItem item = PrefItem.findItem(m_pDB, itemID);

			// if item exists
			if (item != null && item.isLoaded())
			{
				// A new user ID closes the previous user's group. That user is scored and the sum
				// is reset. The check only happens on rows whose item is loaded.
				if(prevUserID != userID)
				{
					 scoreAbsCvgUser(prevUserID, absCvg, abs_cvg_column, currentMentors,
						 mentorCandidateSet, poolSize);
					prevUserID = userID;
  			  absCvg = 0.0;
				}

				 // get the number of ratings or transactions of the item
         PrefField numRX = new PrefField();
         item.getField( num_RX_column, numRX);
				 int lNumRX = numRX.getIntValue();
				 // Items with a zero count add nothing. Example: with multiplier 1, a user with
				 // items counted 4 and 2 scores 0.25 + 0.5 = 0.75.
				 if (lNumRX != 0)
				 {
					  absCvg += (absCvgMultiplier/lNumRX);
				 }
			}			 
		}

		// score the last user
		if (prevUserID != -1)
			scoreAbsCvgUser(prevUserID, absCvg, abs_cvg_column, currentMentors,
				mentorCandidateSet, poolSize);

	  // The surviving candidates join the pool with their absolute coverage set as their coverage.
	  Iterator it = mentorCandidateSet.iterator();
    while (it.hasNext())
		{
			if (stop())
				return false;
			mc = (MentorCandidate)it.next();
			PrefUser mentor = PrefUser.findUser(m_pDB, mc.mentorId_);
      if (mentor != null && mentor.isLoaded())
		  {
        Mentor pMentor = m_pSifter.getMentor(mentor);
					pMentor.setCoverage(mc.absCvg_);
					m_pool.add(pMentor);
					if(m_boolVerbose) {}
      }
		}
	return true;
}


	/**
	 * Writes the user's absolute coverage into the configured column. It then offers the user as a
	 * candidate unless the user is already a mentor or fails the sifter.
	 */
	private void scoreAbsCvgUser(int lUserID, double absCvg, String abs_cvg_column,
		IntSet currentMentors, HashSet mentorCandidateSet, int poolSize)
	{
		PrefUser user = PrefUser.findUser(m_pDB, lUserID);
		if (user == null)
			return;
		user.setField(abs_cvg_column, new PrefField(absCvg));
		if(m_boolVerbose)
			System.out.println("Absolute Coverage for user " +lUserID+ " is " +absCvg);

		//
		// We keep a set of candidate users and their abs cvg
		//
		if(currentMentors.contains(lUserID) == false && m_pSifter.passMentor(user))
		{
			mentorCandidateSet.add(new MentorCandidate(absCvg, lUserID));
			// keep at most poolSize candidates, dropping the one with the lowest coverage
			if(mentorCandidateSet.size() > poolSize)
			{
				MentorCandidate lowest = null;
				Iterator ci = mentorCandidateSet.iterator();
				while (ci.hasNext())
				{
					MentorCandidate c = (MentorCandidate)ci.next();
					if (lowest == null || c.absCvg_ < lowest.absCvg_)
						lowest = c;
				}
				mentorCandidateSet.remove(lowest);
			}
		}
	}


	public boolean storeMentorPool(IntSet currentPoolTblMentors)
	{
		int lMentorID;
		int lCount;
		Iterator it = m_pool.iterator();

		while (it.hasNext() && !stop())
		{
			Mentor pMentor = (Mentor)it.next();

			lMentorID = pMentor.getMentor().getID();
			// The mentee count is recomputed from the user-mentor table for every mentor.
			lCount = getNumMentees(lMentorID);
			if (currentPoolTblMentors.contains(lMentorID))
				updateMentor(lMentorID, (int)pMentor.getCoverage(), lCount);
			else
				addMentor(lMentorID, (int)pMentor.getCoverage(), lCount);
		}

		return true;                                     
	}


	public int loadGoodMentorsFromPool()
	{
		int mentorID;
		int n = 0;

		if (m_pool.size() != 0)
			return m_pool.size();

		IntList mentorList = new IntList();
		getStoredMentors(mentorList);
		if(m_boolVerbose)
      System.out.println("About to load " + mentorList.size() + " pooled mentors");

		IntIterator iMentorList = mentorList.iterator();

		// Stored mentors that fail the sifter are deleted from the pool table here, not just
		// skipped, so they must be found again to return.
		while (iMentorList.hasNext() == true)
		{
			if (stop())
        return 1;
			mentorID = iMentorList.next();
			PrefUser mentor = PrefUser.findUser(m_pDB, mentorID);
			if (m_pSifter.passMentor(mentor))
			{
				Mentor pMentor = m_pSifter.getMentor(mentor);
				m_pool.add(pMentor);
				n++;
				if(m_boolVerbose)
					System.out.print("!");
			}
			else
			{
				if(m_boolVerbose)
				{
					if (m_pEngine.getRatingSetID() != -1)
						System.out.println("\nTrimming mentor " + mentor.getID() +
							"; rating count " + mentor.getNumRatings(m_pEngine.getRatingSetID()));
					else
						System.out.println("\nTrimming mentor " + mentor.getID() +
                    ";  xaction count " + mentor.getNumTransactions(m_pEngine.getTransactionFamilyID()) );
				}
        trimOneMentor(mentorID);
			}
		}
		if(m_boolVerbose)
			System.out.println();

		m_pool.tally();

    return m_pool.size();

  }

	public int getNumMentees(int lMentorID)
	{
		// get number of users who pick this mentor
		String strWhere = " " + m_strMentorIDName + " = " + lMentorID + " ";
		long lNumRecords = 0;
		Integer iTemp = getDB().getNumRows(strWhere, m_strUserMentorTable);
		if (iTemp != null)
			return iTemp.intValue();
		else
			return 0;
	}

}   // class MentorPoolMgr
