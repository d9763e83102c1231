package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.Mentor;
import com.ibm.wcp.runtime.feedback.lm.share.MentorVector;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.DoubleIterator;
import com.ibm.wcp.runtime.feedback.lm.util.DoubleList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.io.PrintStream;
import java.util.Iterator;

/**
 * Base for sifters that choose mentors for users from a mentor pool. Subclasses supply the
 * thresholds, the coverage policy and mentor acceptance.
 */
public abstract class BaseSifter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	PrefEngine m_pEngine;

	int m_lMentorSetID;

	boolean m_boolStop;
	boolean m_boolVerbose;
	boolean m_boolCheckForNewData;

	PrefDB m_pDB;
	int m_numMentorsPerUser;
	double m_mentorCutoff;

	/** Field to use as mentor type when storing mentors. */
	String m_strFldMentorType;

	/** Mentor Pool Manager. */
	MentorPoolMgr m_pPoolMgr;

	/** Coefficient to adjust the sift threshold. */
	float m_fSiftThresholdMultiplier;

	/**
	 * BaseSifter constructor.  Must only be via the derived Sifters.
	 */
	public BaseSifter(PrefEngine pEngine, boolean boolVerbose) {

		// Store the DB and engine handles
		m_pDB = pEngine.getDB();
		// These defaults (50 mentors per user, cutoff 4, multiplier 0.10) hold until
		// initBaseParams, called last, replaces them from the mentor set info and config.
		m_pEngine = pEngine;
		m_mentorCutoff = 4;
		m_fSiftThresholdMultiplier = 0.10f;
		m_boolStop = false;
		m_boolVerbose = boolVerbose;
		m_lMentorSetID = 0;
		m_numMentorsPerUser = 50;
		m_boolCheckForNewData = false;

		m_pPoolMgr = new MentorPoolMgr(pEngine, this);

		initBaseParams();
	}
	public MentorPoolMgr getMentorPoolMgr() {
		return m_pPoolMgr;
	}

	public boolean initBaseParams() {

		// Determine the mentor set we're using
		m_lMentorSetID = m_pEngine.getMentorSetID();

		// Set the number of mentors based on the mentor set info
		PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(m_lMentorSetID);

		// Lookup order is the mentor set's max_mentors, then sifter.all.tune.num_mentors, then
		// db.engine.tune.num_mentors. If none is set, the current value is kept.
		Integer iTemp = info.getIntAttr("max_mentors");

		if (iTemp == null) {
			iTemp = m_pDB.getIntConfigValue("sifter.all.tune.num_mentors");
			if (iTemp == null) {
				iTemp = m_pDB.getIntConfigValue("db.engine.tune.num_mentors");
			}
		}
		if (iTemp != null)
			m_numMentorsPerUser = iTemp;

		String strTemp = info.getStringAttr("recompute_only_on_new_data");
		// Only "true", in any case, enables the check; any other value that is present disables
		// it.
		if (strTemp != null)
			m_boolCheckForNewData = strTemp.equalsIgnoreCase("true");

		Double dTemp = info.getDoubleAttr("mentor_cutoff");
		// Unlike the other settings, a missing cutoff resets to 4 instead of keeping the current
		// value.
		if (dTemp == null)
			m_mentorCutoff = 4;
		else
			m_mentorCutoff = dTemp.doubleValue();

		m_strFldMentorType = info.getFieldName("mentor_type");

		dTemp = info.getDoubleAttr("sift_threshold_multiplier");
		// A missing multiplier keeps the current value.
		if (dTemp != null)
			m_fSiftThresholdMultiplier = dTemp.floatValue();

		// Always returns true.
		return true;
	}

	/**
	 * Sets the flag read by stop(), which the sift loops check before each mentor; the pool
	 * manager is told as well.
	 */
	public void notifyStop() {
		m_boolStop = true;
		m_pPoolMgr.notifyStop();
	}

	public boolean init() {

		// Load the mentor pool, returns the number
		// of mentors in the pool at present-
		// If zero, or negative, there are none available.
		if (m_pPoolMgr.loadMentorPool() > 0) {

			// Updates the mean/stddev etc.
			return m_pPoolMgr.updatePoolStats();
		}
		// An empty pool makes init fail without updating the pool stats.
		return false;
	}
	public boolean rebuildMentorPool() {
		return m_pPoolMgr.buildMentorPool();
	}
	/**
	 * Iterates over all raters and identifies any that have
	 * no current set of mentors in the given mentor set. These
	 * users are then "Sifted".
	 */
	public boolean doPrimeRun() {

		Iterator pRaterIter = m_pDB.getRaters();

		while (pRaterIter != null && pRaterIter.hasNext()) {
			PrefRater rater = (PrefRater) pRaterIter.next();
			// Null and unloaded raters are skipped. Stop is checked after each rater, so the
			// current user is finished first.
			if (rater == null || !rater.isLoaded()) {
				continue;
			}
			PrefUser toUser = PrefUser.findUser(m_pDB, rater.getID());

			// If no mentors, for this user, then process
			if (toUser.getNumMentors(m_lMentorSetID) > 0) {
				if (m_boolVerbose)
					Logger
						.getLogger("Sifter")
						.debug("Skipping mentored user " + toUser.getID() + ".");
			} else {
				if (m_boolVerbose)
					Logger
						.getLogger("Sifter")
						.debug("Processing unmentored user " + toUser.getID() + ".");
				siftUser(toUser);
			}

			// Check if we've been told to stop, and exit loop
			if (stop()) {
				break;
			}

		}

		// Returns true even when stopped early or when there are no raters.
		return true;
	}
	public double getPoolMeanCvg() {

		return m_pPoolMgr.getPoolMeanCvg();
	}

	public double getPoolStdDev() {

		return m_pPoolMgr.getPoolStdDev();
	}

	public abstract boolean needSifting(PrefUser pUser);

	/**
	 * The mentor value is similarity times sqrt(coverage), or similarity alone when coverage is
	 * ignored. For example, similarity 0.5 and coverage 0.25 give 0.5 × 0.5 = 0.25.
	 */
	public void siftUser(PrefUser pUser, PrintStream pLogFile) {

		MentorVector mentorPool = m_pPoolMgr.getMentorPool();

		MentorAccumulator mentorAccum =
			new MentorAccumulator(pUser, getMentorSetID(), m_numMentorsPerUser);

		// Access the coverage calculation strategy once
		boolean booIgnoreCvg = ignoreCoverage(pUser);

		Iterator poolIt = mentorPool.iterator();
		int i = 0;

		// Iterate over the mentor pool
		while (poolIt.hasNext() && !stop()) {

			// Get the next mentor
			Mentor mentor = (Mentor) poolIt.next();

			// Get the data record for the next rater
			PrefUser pMentorUser = mentor.getMentor();

			// Ensure we don't add a record for ourselves.
			if (pMentorUser.getID() == pUser.getID())
				continue;

			// Get the similarity, only interested if it's above the threshold.
			double dSimilarity = m_pEngine.getRaterSimilarity(pUser, pMentorUser);

			// This line is logged before the threshold tests, so rejected mentors are written too.
			// The last column is the coverage-based value even when coverage is ignored.
			if (pLogFile != null)
				pLogFile.println(
					pMentorUser.getID()
						+ " "
						+ dSimilarity
						+ " "
						+ mentor.getCoverage()
						+ " "
						+ mentor.getNumContributed()
						+ " "
						+ mentor.getNumItems()
						+ " "
						+ dSimilarity * Math.sqrt(mentor.getCoverage()));

			// Similarity must strictly exceed the threshold; equal values are dropped.
			if (dSimilarity <= getSimilarityThreshold()) {

				continue;
			}

			double dCvg = 1.0;

			// Use coverage for mentor value.
			if (!booIgnoreCvg) {
				dCvg = Math.sqrt(mentor.getCoverage());
				// The threshold applies to the square root of coverage, not to coverage itself:
				// coverage 0.04 is compared as 0.2.
				if (dCvg <= getCoverageThreshold()) {

					continue;
				}
			}

			// Finally, get the mentor value
			float fMentorVal = (float) (dSimilarity * dCvg);

			mentorAccum.addMentor(pMentorUser, fMentorVal);

			i++;
		}

		// When stopped partway through the pool, the partial accumulation is not flushed.
		if (!stop()) {
			mentorAccum.flush();
		}
	}

	/**
	 * Updates the mentor set for the given user according to the sift strategy
	 * overriden in the derived class.
	 */
	public void siftUser(PrefUser user) {
		siftUser(user, null);
	}

	/**
	 * Keeps the top mentors by positive similarity alone; subclass thresholds and coverage play no
	 * part.
	 */
	public void siftUserBySimilarity(PrefUser pUser, PrintStream pLogFile) {

		if (pLogFile != null)
			pLogFile.println("Sift by user similarity");

		MentorVector mentorPool = m_pPoolMgr.getMentorPool();

		TopNMentorAccumulator mentorAccum =
			new TopNMentorAccumulator(pUser, getMentorSetID(), m_numMentorsPerUser);

		Iterator poolIt = mentorPool.iterator();
		int i = 0;
		// Iterate over the mentor pool
		while (poolIt.hasNext() && !stop()) {

			// Get the next mentor
			Mentor mentor = (Mentor) poolIt.next();

			// Get the data record for the next rater
			PrefUser pMentorUser = mentor.getMentor();

			// Ensure we don't add a record for ourselves.

			if (pMentorUser.getID() == pUser.getID())
				continue;

			// Get the similarity, only interested if it's greater 0.0.
			double dSimilarity = m_pEngine.getRaterSimilarity(pUser, pMentorUser);

			if (dSimilarity <= 0.0) {
				continue;
			}

			float fMentorVal = (float) dSimilarity;
			mentorAccum.addMentor(pMentorUser, fMentorVal);
			i++;
		}

		if (!stop()) {
			mentorAccum.flush(pLogFile);
		}
	}
	public void siftUserBySimilarity(PrefUser pUser) {
		siftUserBySimilarity(pUser, null);
	}

	public void siftUserByCoverage(PrefUser pUser, PrintStream pLogFile) {

		if (pLogFile != null)
			pLogFile.println("Sift by coverage + user similarity");

		MentorVector mentorPool = m_pPoolMgr.getMentorPool();

		TopNMentorAccumulator mentorAccum =
			new TopNMentorAccumulator(pUser, getMentorSetID(), m_numMentorsPerUser);

		Iterator poolIt = mentorPool.iterator();
		int i = 0;
		// Iterate over the mentor pool
		while (poolIt.hasNext() && !stop()) {

			// Get the next mentor
			Mentor mentor = (Mentor) poolIt.next();

			// Get the data record for the next rater
			PrefUser pMentorUser = mentor.getMentor();

			// Ensure we don't add a record for ourselves.

			if (pMentorUser.getID() == pUser.getID())
				continue;

			// Get the similarity, only interested if it's greater 0.0.
			double dSimilarity = m_pEngine.getRaterSimilarity(pUser, pMentorUser);

			if (dSimilarity <= 0.0) {
				continue;
			}

			// Every mentor with positive similarity is added, with no coverage threshold; zero
			// coverage still adds a mentor with value 0.
			float fMentorVal =
				(float) (dSimilarity * Math.sqrt(mentor.getCoverage()));
			mentorAccum.addMentor(pMentorUser, fMentorVal);
			i++;
		}

		if (!stop()) {
			mentorAccum.flush(pLogFile);
		}
	}

	public void siftUserByCoverage(PrefUser pUser) {
		siftUserByCoverage(pUser, null);
	}
	public boolean doPoolRebuild() {

		return m_pPoolMgr.doPoolRebuild();
	}

	/**
	 * Returns the status of the stop flag.
	 */
	public boolean stop() {
		return m_boolStop;
	}

	public int getMentorSetID() {
		return m_lMentorSetID;
	}
	public int getNumMentorsPerUser() {
		return m_numMentorsPerUser;
	}

	/**
	 * Determines whether coverage should be ignored for the calc
	 * of the mentor value.
	 */
	public abstract boolean ignoreCoverage(PrefUser pUser);

	/**
	 * Returns the minimum acceptable similarity value for a mentor
	 * to enter the mentor list.
	 */
	public abstract float getSimilarityThreshold();
	/**
	 * Returns the minimum acceptable coverage value for a mentor
	 * to enter the mentor list.
	 */
	public abstract float getCoverageThreshold();
	/**
	 * Dumps the settings.
	 */
	public abstract boolean dumpConfig();

	public String getName() {
		return m_pEngine.getName();
	}
	/**
	 * Replaces the manager with a new one; the new pool is not loaded here.
	 */
	public void clearPool() {
		m_pPoolMgr = new MentorPoolMgr(m_pEngine, this);
	}

	public float getSiftThresholdMultiplier() {
		return m_fSiftThresholdMultiplier;
	}

	/** Determines whether the rater is acceptable mentor. */
	protected abstract boolean passMentor(PrefRater rater);

	protected abstract Mentor getMentor(PrefUser pUser);

	/** Don't process unless new data. */
	protected boolean checkForNewData() {
		return m_boolCheckForNewData;
	}

	public String typeFieldString() {
		return m_strFldMentorType;
	}

	/** Gets the mean and std dev of the similarity vals. */
	private boolean getSimilarityStats(DoubleList simVec, DoubleStats stats) {

		int count = 0;
		double sum = 0.0;
		double sum2 = 0.0;
		stats.mean = 0.0;
		stats.stdDev = 0.0;

		DoubleIterator it = simVec.iterator();
		while (it.hasNext()) {
			double similarity = it.next();
			sum += similarity;
			sum2 += similarity * similarity;
			count++;
		}

		if (count == 0)
			return false;

		stats.mean = sum / (double) count;
		stats.stdDev = Math.sqrt(sum2 / (double) count - stats.mean * stats.mean);
		return true;
	}

}
