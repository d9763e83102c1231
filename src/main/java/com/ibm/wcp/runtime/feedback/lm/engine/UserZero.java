package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefIRatingIterator;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

/**
 * User zero special handling.
 */
public class UserZero 
{
	/**
	 * Keyed by XactionIdPair; computeXactionScores fills it and updateXactionTable empties it
	 * after building the queues.
	 */
	HashMap				xactionCounts_;
	/**
	 * Per activity id totals; computeXactionScores fills it and updateTypeTable writes it out and
	 * clears it.
	 */
	IntObjectTable		activityCounts_;
	boolean				shuttingdown_;	
	PrefUser			user;
	
	/**
	 * Always false in the code shown, so the two-argument constructor never starts in the
	 * shutting-down state.
	 */
	static boolean dummyShutdown = false;

	/**
	 * Constructor
	 */
	public UserZero( PrefDB db, boolean shutdown, boolean boolFresh )
	{
		// getUserZeroId may create and commit user zero as a side effect when none exists yet.
		user = PrefUser.findUser( db, getUserZeroId( db ), boolFresh );
		xactionCounts_ = new HashMap();
		activityCounts_ = new IntObjectTable();
		shuttingdown_ = shutdown;
	}

	/**
	 * Constructor
	 */
	public UserZero( PrefDB db, boolean boolFresh )
	{
		user = PrefUser.findUser( db, getUserZeroId( db ), boolFresh );
		xactionCounts_ = new HashMap();
		activityCounts_ = new IntObjectTable();
		shuttingdown_ = dummyShutdown;
	}
	
	/**
	 * Constructor
	 */
	public UserZero( PrefDB db )
	{
		this( db, false );
	}

	/**
	 * After new data has been loaded update users zero's xaction data
	 * after completing successful db loads update this structure will all 
	 * data loaded this session. 
	 *
	 * @param   xactionFamilyId  The transaction family to update.
	 * @param 	xactionCount  The maximum number of transactions to process; non-positive means no limit.
	 *
	 * @return  True if successful, else false.
	 */
	public boolean update(  int xactionFamilyId, int xactionCount )
	{
		int u0Id = user.getID();
		// An id of 0 is taken to mean user zero could not be found or created.
		if( u0Id == 0 )
		{
			System.err.println( "Failed to find/create a user zero" );
			return false;
		}
		// The order matters: the score pass fills both tables that the next two steps write and
		// clear. The timestamp and commit happen only when every step succeeded.
		if( !computeXactionScores( xactionFamilyId, xactionCount ) )
		{
			return false;
		}
		if( !updateTypeTable( xactionFamilyId ) )
		{
			return false;
		}
		if( !updateXactionTable( xactionFamilyId ) )
		{
			return false;
		}
		user.updateTimeStamp();
		user.commit();
		return true;
	}
	
	/**
     * After new data has been loaded update users zero's xaction data
     * after completing successful db loads update this structure will all 
     * data loaded this session. 
	 *
	 * @param   xactionFamily  The transaction family to update.
	 *
	 * @return  True if successful, else false.
	 */
	public boolean update( int xactionFamily )
	{
		return update( xactionFamily, 0 );
	}
	
	/**
	 * A missing config value gives 200; a non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	private int getDefaultPredCount() 
	{
		String limit = user.getDB().getStringConfigValue("engine.saturn.default_predictions.list_size"); 
		if (null == limit) {
			return 200;
		}
		return Integer.parseInt(limit);
	}
	
	private int getUserZeroId( PrefDB db )
	{
		int lUserZeroId = db.getUserZeroId();
		// -1 means no id is cached yet; a cached id skips the database search.
		if( lUserZeroId != -1 )
		{
			return lUserZeroId;
		}
	
		int mentorSetId = 0;
		
		// We assume mentor id of 0.
		String strMentorType = db.getMentorSetMgr().getInfo( mentorSetId ).getFieldName( "mentor_type" );
			
		// Matches a mentor type of either 'z' or 'Z' in mentor set 0.
		String searchString = new StringBuffer()
			.append(strMentorType).append(" = 'z' or  ")
			.append(strMentorType).append(" = 'Z'").toString();
		String[] astrField = {"user_id", ""};
		PrefRowSet results = new PrefRowSet();
		if( ! db.getFields( "user_data", searchString, astrField, 
			1, results ) )
		{
			Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_USERZERO_SEARCH_FAILED));
			return -1;
		}
		
		if( results.getSize() == 0 )
		{
			return createUserZero( db );
		}
		
		// Extra user zeros are only logged; the first row returned is used.
		if( results.getSize() > 1 )
		{
			Logger.getLogger("Server").error( LMStrings.getText(LMStrings.IDS_USERZERO_EXTRA_USER_ZERO ));
		}
		
		lUserZeroId = results.getRow( 0 ).getField( 0 ).getIntValue();
		// Cached so later lookups skip the search.
		db.setUserZeroId( lUserZeroId );
		
		return lUserZeroId;
	}
	
	private int createUserZero( PrefDB db )
	{
		String userZeroName = "userZero"; 
	
		PrefUser u0 = PrefUser.findUser( db, userZeroName );
		int mentorSetId = 0;
		
		PrefField zeroChar = new PrefField( 'z' );
		String mentorTypeFieldName = db.getMentorSetMgr().getInfo( 
			mentorSetId ).getFieldName( "mentor_type" );			
		// If the commit fails, -1 is returned and no id is cached, so the next lookup searches
		// again.
		if ( !u0.commit() )
		{
			return -1;
		}
		u0.setField( mentorTypeFieldName, zeroChar );
		
		int lUserZeroId = u0.getID();
		db.setUserZeroId( lUserZeroId );
		
		return lUserZeroId;
	}

	/**
	 * Retrives underlying user object for classes that
	 * are nested.
	 * @return  user underlying user object
	 */
	public PrefUser getUser()
	{
		return user;
	}	
	
	/**
	  * Retrives underlying user id for nested classes
	  * @return  user underlying user object id
	  */
	public int getID()
	{
		return user.getID();
	}
	
	/**
	 *  Returns the mutex of the underlying user.
	 *
	 * @return  Object mutex for underlying user.
	 */
	public Object getMutex()
	{
		return user.getMutex();
	}

	/**
	 *  Returns the number of ratings belonging to user.
	 *
	 * @return  int  Number of ratings for user.
	 */
	public int getNumAllRatings( int lSetID )
	{
		return user.getNumAllRatings( lSetID );
	}

	/**
	 * Returns an interator of all the ratings for a user.
	 * Calling this pre-fetches all ratings for user.  All ratings are
	 * loaded into memory at that point.
	 *
	 * @return   PrefIRatingIterator   iterator to traverse ratings.
	 */
	public PrefIRatingIterator getRatingsI( int lSetID )
	{
		return user.getRatingsI( lSetID );
	}

	/**
	 * Accumulates the adjusted and raw scores of the other raters'
	 * transactions, per activity and per transaction.
	 */
	public boolean computeXactionScores( int xactionFamilyId, int xactionCount )
	{
		// a non-positive count means no limit
		if( xactionCount <= 0 )
		{
			// The limit counts transactions across all raters together, not per rater.
			xactionCount = Integer.MAX_VALUE;
		}
		
		int u0Id = user.getID();
		ScorePair totals = new ScorePair();
		for( Iterator iterp = user.getDB().getRaters();
			iterp.hasNext() && xactionCount > 0; )
		{
			PrefRater raterPtr = (PrefRater) iterp.next();
			// User zero's own transactions are skipped, so its aggregate is never added into
			// itself.
			if( raterPtr.getID() == u0Id )
			{
				continue;
			}
			PrefTransactionSet trxSet = raterPtr.getTransactions( xactionFamilyId );
			// Example: with a limit of 5, rater A having 3 transactions and rater B having 4, all
			// of A's and B's first 2 are counted.
			for( Iterator pTransactions = trxSet.getIterator();
				pTransactions.hasNext() && xactionCount > 0; --xactionCount )
			{	
				PrefTransaction trx = (PrefTransaction) pTransactions.next();
				// Each transaction adds to the per-activity totals and to the totals for its own
				// XactionIdPair.
				totals.adjCount_ += trx.getAdjustedCount();
				totals.count_ += trx.getValue();
				
				int activity = trx.getActivityID();
				ScorePair pair = (ScorePair) activityCounts_.get( activity );
				if( pair == null )
				{
					pair = new ScorePair();
					activityCounts_.put( activity, pair );
				}
				pair.adjCount_ += trx.getAdjustedCount();
				pair.count_ += trx.getValue();
				
				XactionIdPair id = new XactionIdPair( trx );
				pair = (ScorePair) xactionCounts_.get( id );
				if( pair == null )
				{
					pair = new ScorePair();
					xactionCounts_.put( id, pair );
				}
				pair.adjCount_ += trx.getAdjustedCount();
				pair.count_ += trx.getValue();
				
				// Shutdown is checked after every transaction. Returning false stops update before
				// anything is written.
				if( shuttingdown_ )
				{
					break;
				}
			}
			if( shuttingdown_ )
			{
				break;
			}
		}
		return !shuttingdown_;
	}
	
    /**
     * Writes the computed transaction scores to the database.
     */
    private boolean updateXactionTable( int xactionFamilyId )
    {
    	long now = System.currentTimeMillis();
    	// The size is static, so it caps every activity's queue at the same count.
    	XactionPriorityQueue.setSize( getDefaultPredCount() );
    	IntObjectTable xactionPriorityQueues = new IntObjectTable();
	
		for( Iterator iter = xactionCounts_.keySet().iterator();
			iter.hasNext() && !shuttingdown_; )
		{
			XactionIdPair id = (XactionIdPair) iter.next();
			ScorePair pair = (ScorePair) xactionCounts_.get( id );
			if( pair == null )
			{
				pair = new ScorePair();
				xactionCounts_.put( id, pair );
			}
			int activity = id.activityID_;
			PrefTransaction xaction = new PrefTransaction( 0, id.itemID_, 
				activity, now, pair.count_, pair.adjCount_ );
			XactionPriorityQueue queue = (XactionPriorityQueue) 
				xactionPriorityQueues.get( activity );
			if( queue == null )
			{
				queue = new XactionPriorityQueue();
				xactionPriorityQueues.put( activity, queue );
			}
			queue.qinsert( xaction );
		}
		// Returning here leaves user zero's stored transactions and the accumulated counts
		// untouched.
		if( shuttingdown_ )
		{
			return false;
		}

		// The old user zero transactions are erased and replaced by the top-ranked ones from each
		// activity.
		xactionCounts_.clear();
		PrefTransactionSet u0trxSet = user.getTransactions( xactionFamilyId );
		u0trxSet.erase();
		for( Iterator activityIter = xactionPriorityQueues.values();
			activityIter.hasNext(); )
		{
			XactionPriorityQueue aQueue = (XactionPriorityQueue) activityIter.next();
			for( Iterator xactionIter = aQueue.iterator();
				xactionIter.hasNext() && !shuttingdown_; )
			{
				u0trxSet.add( (PrefTransaction) xactionIter.next() );
			}
		}
		// A shutdown during the add loop returns false without committing.
		return !shuttingdown_ && u0trxSet.commit();
	}
	
	/**
	 * Write the computed counts for each activity type to the Type Table.
	 */
	private boolean updateTypeTable( int xactionFamilyId )
	{
		PrefTransactionTypeSet trxTypeSet = user.getTransactions(
			xactionFamilyId ).getTransactionTypes();
		// Writes type_adj_total and type_total for each activity, then clears the table; this step
		// always returns true.
		for( IntIterator iter = activityCounts_.keys(); iter.hasNext(); )
		{
			int i = iter.next();
			PrefField adjTotal, total;
			ScorePair pair = (ScorePair) activityCounts_.get( i );
			adjTotal = new PrefField( pair.adjCount_ );
			trxTypeSet.setData( i, "type_adj_total", adjTotal );
			total = new PrefField( pair.count_ );
			trxTypeSet.setData( i, "type_total", total );
		}
		activityCounts_.clear();
		return true;
	}
}
