package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Abstraction of a set of SaturnAffinity objects representing an
 *  'affinity' to a set of items in the database.  The default
 *  implementation maps them directly from a single set of Transactions.
 */
public class SaturnAffinitySet extends PrefDBItem
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	ArrayList affinities_;
	int m_lNumItemType;

  /**
   * construct a SaturnAffinitySet from a PrefRater and a TransactionFamilyId.
   * The SaturnAffinitySet is built to encompass all PrefTransactions of the
   * given type known to the given PrefRater.
	 * @param rater  PrefRater over database
	 * @param xactionFamilyId  ID of the Family of transactions to be used
   */
  public SaturnAffinitySet(PrefRater rater, int xactionFamilyId)
  {
  	this(rater, xactionFamilyId, -1, 0);
  }

  /**
   * construct a SaturnAffinitySet from a PrefRater and a TransactionFamilyId.
   * The SaturnAffinitySet is built to encompass all PrefTransactions of the
   * given type known to the given PrefRater.
	 * @param rater  PrefRater over database
	 * @param xactionFamilyId  ID of the Family of transactions to be used
	 * @param activityId  ID of the activity to use, -1 for all activities
   */
  public SaturnAffinitySet(PrefRater rater, int xactionFamilyId, int activityId)
  {
  	this(rater, xactionFamilyId, activityId, 0);
  }

  /**
   * construct a SaturnAffinitySet from a PrefRater and a TransactionFamilyId.
   * The SaturnAffinitySet is built to encompass all PrefTransactions of the
   * given type known to the given PrefRater.
	 * @param rater  PrefRater over database
	 * @param xactionFamilyId  ID of the Family of transactions to be used
	 * @param activityId  ID of the activity to use, -1 for all activities
	 * @param dbId  ID of the object within the database
   */
  public SaturnAffinitySet(PrefRater rater, int xactionFamilyId, int activityId, int dbId)
  {
		super(rater.getDB(), dbId);
		affinities_ = new ArrayList();
		m_lNumItemType = 0;

 		// load() here always returns false, so the set is always rebuilt from the rater. A
 		// subclass whose load() returns true keeps an empty list and an item-type count of 0.
 		if (load())
			return;

 		int size = rater.getNumTransactions(xactionFamilyId);
		if (size == 0)
			return;
		// This is only a capacity hint. An activity filter can yield fewer affinities than
		// transactions.
		affinities_.ensureCapacity(size);
		if (activityId == -1)
			m_lNumItemType = getDB().getNumItemIDs() * getDB().getTransactionTypeSet(xactionFamilyId).getSize();
		else
			m_lNumItemType = getDB().getNumItemIDs();

		// Reading the transactions and scoring each one both happen while holding the rater's
		// mutex.
		synchronized (rater.getMutex())
		{
			PrefTransactionSet xactionSet = rater.getTransactions(xactionFamilyId);
			for (Iterator iter = xactionSet.getIterator(-1, activityId); iter.hasNext(); )
			{
				PrefTransaction xaction = (PrefTransaction)iter.next();

				// Scores come from the static affinityConstructor_. Until init() has run, each
				// transaction scores 0 and prints one error line.
				double score = computeAffinity(rater, xaction);
				SaturnAffinity aff = new SaturnAffinity(xaction, score);
				affinities_.add(aff);
			}
		}

		// sort
		Utilities.sort(affinities_, new Comparator() {
			public boolean compare(Object first, Object second)
			{
				return ((SaturnAffinity)first).lessThan((SaturnAffinity)second);
			}
		});
  }

  /**
   * construct a null SaturnAffinitySet.  Creates an empty SaturnAffinitySet
   */
  public SaturnAffinitySet()
  {
		affinities_ = new ArrayList();
  }


  public void setValue(SaturnAffinitySet source)
  {
		affinities_.clear();
		for (Iterator iter = source.iterator(); iter.hasNext(); )
		{
			// The same SaturnAffinity objects are shared with the source, not copies.
			affinities_.add((SaturnAffinity)iter.next());
		}
		// sort
		Utilities.sort(affinities_, new Comparator() {
			public boolean compare(Object first, Object second)
			{
				return ((SaturnAffinity)first).lessThan((SaturnAffinity)second);
			}
		});
		// The item-type count is copied along with the affinities.
		m_lNumItemType = source.m_lNumItemType;
	}


  //! construct a new SaturnAffinitySet from two existing SaturnAffinitySets
  public SaturnAffinitySet(SaturnAffinitySet set1, SaturnAffinitySet set2)
  {
		affinities_ = new ArrayList();
		for (Iterator iter = set1.iterator(); iter.hasNext(); )
		{
			SaturnAffinity next = (SaturnAffinity)iter.next();
			// Pairs found in both sets get one new affinity with the summed rating, e.g. 2.0 + 3.5
			// = 5.5. Pairs found in only one set keep their original object.
			SaturnAffinity match = set2.find(next.id_);
	    if (match == null)
	    	affinities_.add(next);
	    else
	    {
	    	// add the old affinity to the new.
	      double dAffinity = next.itemRating_ + match.itemRating_;
	      XactionIdPair xaction = next.id_;
	      // add the new affinity to this set.
	      match = new SaturnAffinity(xaction.itemID_,
																 xaction.activityID_,
																 dAffinity);
	      affinities_.add(match);
			}
		}
		// Only pairs absent from set1 are added here, so pairs shared by both sets appear once.
		// The merged set's item-type count stays 0.
		for (Iterator iter = set2.iterator(); iter.hasNext(); )
		{
			SaturnAffinity next = (SaturnAffinity)iter.next();
			SaturnAffinity match = set1.find(next.id_);
	    if (match == null)
	    	affinities_.add(next);
		}

    // sort the combined list.
		Utilities.sort(affinities_, new Comparator() {
			public boolean compare(Object first, Object second)
			{
				return ((SaturnAffinity)first).lessThan((SaturnAffinity)second);
			}
		});
  }


	/**
	* get the iterator for the affinities of the Set
	*/
	public Iterator iterator()
	{
		return affinities_.iterator();
	}

	/**
	* get the number of affinnities in the Set
	*/
  public int size()
	{
		return affinities_.size();
	}

	/**
	* get the SaturnAffinity for the given ItemID and ActivityID.
	* @param itemId  unique ID of the item
	* @param activityId  ID of activity (accessed, purchased, etc.)
	* @return affinity  The SaturnAffinity for the given itemId, 
	*                   or null if there is not one
	*/
	public SaturnAffinity find(int itemId, int activityId)
	{
		// This is a linear indexOf over a probe with rating 0.0, so it matches whatever
		// SaturnAffinity.equals compares. The merge constructor therefore costs about size1 ×
		// size2 comparisons.
		SaturnAffinity item = new SaturnAffinity(itemId, activityId, 0.0);
		int index = affinities_.indexOf(item);
		if (index >= 0)
			return (SaturnAffinity)affinities_.get(index);
		else
			return null;
	}

	/**
	* get the SaturnAffinity for the given ItemID and ActivityID.
	* @param xap  item and activity IDs to look up
	* @return affinity  The SaturnAffinity for the given pair, 
	*                   or null if there is not one
	*/
	public SaturnAffinity find(XactionIdPair xap)
	{
		return find( xap.itemID_, xap.activityID_ );
	}


  //! compute the Affinity for a transaction using the configured affinity constructor.
  public double computeAffinity(PrefRater rater, PrefTransaction xaction)
		{
			if(affinityConstructor_ != null) {
				// The transaction value is truncated to int before scoring, e.g. 2.9 becomes 2.
				return affinityConstructor_.compute( rater, xaction.getItemID(), xaction.getActivityID(), (int)xaction.getValue());
			} else {
				System.err.println("SaturnAffinitySet.computeAffinity called when no affinityConstructor was specified");
				return 0;
			}
	}

  //! returns the highest rating of all the affinities in the set.
	public double maxAffinity()
	{
		// Starting from 0 means an empty set, or one with only negative ratings, reports 0.
		double dMaxAffinity = 0;
		for (Iterator iter = iterator(); iter.hasNext(); )
		{
			SaturnAffinity aff = ((SaturnAffinity)iter.next());
			if (aff.itemRating_ > dMaxAffinity)
				dMaxAffinity = aff.itemRating_;
		}
		return dMaxAffinity;
  }

	public int getNumItemType()
	{
		return m_lNumItemType;
	}
		
/**
 * One constructor is shared by every instance, and each init() call replaces it for all later
 * scoring.
 */
static SaturnAffinityConstructor affinityConstructor_;

	public static void init( SaturnEngine engine, PrefTransactionTypeSet xactionTypeMap )
	{
	String affConstructorName = engine.getStringConfigValue( "engine.saturn.affinity.constructor" );

	// A missing setting and any unrecognised name both select the simple constructor. Names match
	// ignoring case.
	if( affConstructorName == null )
	  affConstructorName = "simple";

	if( affConstructorName.equalsIgnoreCase("flat") ) {
	  affinityConstructor_ = new SatAffConstructorFlat();
	} else if( affConstructorName.equalsIgnoreCase("decay") ) {
	  affinityConstructor_ = new SatAffConstructorDecay( engine );
	} else if( affConstructorName.equalsIgnoreCase("weighted") ) {
	  affinityConstructor_ = new SatAffConstructorChkOut( engine );
	} else {
	  affinityConstructor_ = new SatAffConstructorSimple( engine );
	}
	}
	
	/**************
	 * Unimplemented methods
	 *************/
	public boolean
  load()
  {
		return(false); 
  }
	
  public boolean
	commit()
	{
		return(false);
	}
  

  public boolean
  lock()
	{
		return(false); 
	}
  

  public boolean
  unlock()
	{
		return(false); 
	}
  

  public boolean
  remove()
	{
		return(false); 
	}
  
	
  public int
  getFieldType(String field)
  {
		return(0);
	}
  

  public boolean
  getField(String field, PrefField value)
  {
		return(false);
	}
  

  public boolean
  setField( String field, PrefField value)
  {
		return( false );
	}


}
