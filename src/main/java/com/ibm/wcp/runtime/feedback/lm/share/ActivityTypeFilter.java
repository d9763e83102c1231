/*
 * Passes a transaction when its type equals any activity id added to the list, and flips the
 * answer when the NOT flag is set.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;

public class ActivityTypeFilter extends ParseFilterNode {

	ArrayList m_activities;

	public ActivityTypeFilter( boolean boolNOT )
	{
		super( 21, boolNOT );
		m_activities = new ArrayList();
	}	
	
	public void add( int lActivity )
	{
		m_activities.add( new Integer( lActivity ));
	}

	public boolean acceptTransaction( PrefTransaction trx )
	{
		boolean bFound = false;
		// An empty list matches nothing, so every transaction fails, or passes under NOT.
		for( int i = 0; i < m_activities.size() && !bFound; i++ )
		{
			int lType = trx.getType();
			if( ( ( Integer ) m_activities.get( i ) ).intValue() == lType )
			{
				bFound = true;
			}
		}
		
		if( m_boolNOT )
		{
			return ! bFound;
		}
		else
		{
			return bFound;
		}

	}
}
