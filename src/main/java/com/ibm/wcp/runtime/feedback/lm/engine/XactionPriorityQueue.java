package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;

import java.util.ArrayList;

/**
 * An ascending list: index 0 holds the lowest-ranked transaction. The capacity is static and
 * shared by every queue.
 */
public class XactionPriorityQueue extends ArrayList
{
	static int queueSize_;
	
	/**
	 * Constructor
	 */
	public XactionPriorityQueue()
	{
		this( 0 );
	}
	
	/**
	 * Constructor
	 */
	public XactionPriorityQueue( int queueSize )
	{
		// A size of 0 keeps the current shared size; any other value replaces it for all queues.
		if( queueSize != 0 )
		{
			queueSize_ = queueSize;
		}
	}

	/**
	 * Inserts a transaction into a priority queue sorted by transaction count
	 *
	 * @param   xaction  A PrefTransaction.
	 */
	public void qinsert( PrefTransaction xaction )
	{
		// Once the queue is full, a transaction is inserted only if it outranks the head, and the
		// head is then dropped. Example: with size 3 holding 2,5,9, inserting 4 gives 2,4,5,9 and
		// then 4,5,9.
		if( size() < queueSize_ || compare( (PrefTransaction) get( 0 ), xaction ) )
		{
			insert( xaction );
		}
		if( size() > queueSize_ )
		{
			//
			// Remove head of queue
			//
			remove( 0 );
		}
	}
		
	/**
	 * Inserts a transaction into the priority list.
	 *
	 * @param 	xaction  A PrefTransaction
	 */
	private void insert( PrefTransaction xaction )
	{
		for( int count = 0, size = size(); count < size; ++count )
		{
			// Inserts before the first element that ranks higher, which keeps the list in
			// ascending order.
			if( compare( xaction, (PrefTransaction) get( count ) ) )
			{
				add( count, xaction );
				return;
			}
		}
		add( xaction );
	}

	/**
	 * Sets the size of the queue.
	 */
	public static void setSize( int queueSize )
	{
		queueSize_ = queueSize;
	}

	/**
	 * This helper function compares PrefTransactions count.
	 * The answer to the question is lhs's count "<" rhs's count?
	 *
	 * Just in case there are two transactions with the same count 
	 * value (and why not?), the transactions' item ids are compared.  
	 * This breaks the tie between the two.  And just in case that's not 
	 * enough, compare their activity types as well.
	 *
	 * @return true if lhs's count value is less than rhs's
	 */
	private boolean compare( PrefTransaction lhs, PrefTransaction rhs )
	{
		// Ranks by adjusted count, then value, then item id, then activity id.
		return lhs.getAdjustedCount() < rhs.getAdjustedCount() 
			|| ( lhs.getAdjustedCount() == rhs.getAdjustedCount() 
				&& ( lhs.getValue() < rhs.getValue()
					|| ( lhs.getValue() == rhs.getValue() 
						&& ( lhs.getItemID() < rhs.getItemID()
							|| ( lhs.getItemID() == rhs.getItemID() 
								&& lhs.getActivityID() < rhs.getActivityID() ) ) ) ) );
	}
}
