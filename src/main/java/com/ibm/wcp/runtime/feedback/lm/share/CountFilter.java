package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * A chain of limits. Each node accepts up to m_lCapacity elements that pass its filter and hands
 * the rest to the next node. Example: limits of 2 and 3 accept the first 2 matches here and the
 * next 3 further down the chain.
 */
class CountFilter extends ParseFilterNode
{
	ParseFilterNode m_pFilter;
	CountFilter m_pNext;
	int m_lCapacity;

	/**
	 * internal constructor
	 */
	public CountFilter( int lCount )
	{
		// Without a filter, every element offered counts against the capacity.
		super( 1, false);		
		m_lCapacity = lCount;
	}

	/**
	 * internal constructor
	 */
	public CountFilter( int lCount, ParseFilterNode pFilter )
	{
		super(  1, false );
		m_pFilter = pFilter;		
		m_lCapacity = lCount;
	}

	/**
	 * Can this node, or one of the following limits, accept more elements?
	 * @return boolean true if node accept more elements
	 */
	public boolean canAcceptMoreElements()
	{
		// Returns false only when every node in the chain is exhausted. The recursion depth equals
		// the chain length.
		if( m_lCapacity > 0 )
		{
			return true;
		}
		CountFilter pNextLimit = nextLimit();
		return ( pNextLimit != null ) && pNextLimit.canAcceptMoreElements();
	}
	
	/**
	 * set node to cut off filter.
	 * @param pNext the next limit node
	 */
	void setNextLimit( CountFilter pNext )
	{
		m_pNext = pNext;		
	}

	ParseFilterNode getFilter()
	{
		return m_pFilter;
	}
		
	/** 
	 * Function accept
	 * 
	 * @param pred the prediction to check
	 * @return true if the prediction is accepted
	 */
	public boolean acceptIPrediction( PrefIPrediction pred )
	{
		if( !canAcceptMoreElements() )
		{
			return false;
		}
		else if( m_lCapacity > 0 )
		{
			ParseFilterNode pFilter = getFilter();
			// An element this node's filter rejects is offered to the next limit, and this node's
			// capacity is left unchanged.
			if( ( pFilter != null ) && !pFilter.accept( pred ) )
			{
				CountFilter pNextLimit = nextLimit();
				if( ( pNextLimit == null ) || !( pNextLimit.accept( pred ) ) )
				{
					return false;
				}
				else
				{
					return true;
				}
			}
			// Capacity drops only when this node itself accepts the element.
			--m_lCapacity;
			return true;
		}
		else
		{
			// An exhausted node passes everything on to the rest of the chain.
			CountFilter pNextLimit = nextLimit();
			if( ( pNextLimit == null ) || !( pNextLimit.accept( pred ) ) )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
    }

	/** 
	 * Function accept
	 *
	 * @param trx the transaction to check
	 * @return true if the transaction is accepted
	 */
	public boolean acceptTransaction( PrefTransaction trx )
    {
		if( !canAcceptMoreElements() )
		{
			return false;
		}
		else if( m_lCapacity > 0 )
		{
			ParseFilterNode pFilter = getFilter();
			if( ( pFilter != null ) && !pFilter.accept( trx ) )
			{
				CountFilter pNextLimit = nextLimit();
				if( ( pNextLimit != null ) && ( pNextLimit.accept( trx ) ) )
				{
					return true;
				}
				return false;
			}
			else
			{
				--m_lCapacity;
				return true;				
			}
		}
		else
		{
			CountFilter pNextLimit = nextLimit();
			if( ( pNextLimit == null ) || !( pNextLimit.accept( trx ) ) )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
    }
	
	/** 
	 * Function accept
	 * 
	 * @param rating the rating to check
	 * @return true if the rating is accepted
	 */
    public boolean acceptRating( PrefRating rating )
    {
		if( !canAcceptMoreElements() )
		{
			return false;
		}
		else if( m_lCapacity > 0 )
		{
			ParseFilterNode pFilter = getFilter();
			if( ( pFilter != null ) && !pFilter.accept( rating ) )
			{
				CountFilter pNextLimit = nextLimit();
				if( ( pNextLimit == null ) || !( pNextLimit.accept( rating ) ) )
				{
					return false;
				}
				else
				{
					return true;
				}
			}
			else
			{
				--m_lCapacity;
				return true;				
			}
		}
		else
		{
			CountFilter pNextLimit = nextLimit();
			if( ( pNextLimit == null ) || !( pNextLimit.accept( rating) ) )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
    }

	CountFilter nextLimit()
	{
		return m_pNext;
	}

}
