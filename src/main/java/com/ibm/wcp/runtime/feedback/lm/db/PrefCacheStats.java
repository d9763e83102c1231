package com.ibm.wcp.runtime.feedback.lm.db;

/**
 * Stores global statistics on the cache
 */

public class PrefCacheStats 
{
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	int m_lTotalReads; 		/**< total number of reads to cache since startup */
	int m_lReadHits;		/**< total successfull reads to the cache */
	int m_lPeakSize;		/**< largest size the cache has gotten since startup */
	int m_lCurrentSize;		/**< current cache size */
	int m_lItemSize;		/**< current average item size */

	/**
	 * Computed only in the constructor; readHit and readMiss do not update it. With 80 hits out of
	 * 100 reads it is 0.8, and with zero reads it is 0.
	 */
	double m_dReadHitRate; 	/**< ratio for read hits to total reads */

	/** 
	 * Constructor
	 * @param lTotalReads number of total reads since startup
	 * @param lReadHits number of total read hits since startup
	 * @param lPeakCacheSize peak size cache has reached since startup
	 * @param lCurrentCacheSize current size of the cache
	 * @param lItemSize estimated average size of items stored in the cache
	 */
	
	public PrefCacheStats(int lTotalReads, int lReadHits,
    					int lPeakCacheSize, int lCurrentCacheSize,
    					int lItemSize)
	{
		m_lTotalReads = lTotalReads;
		m_lReadHits = lReadHits;
		m_lPeakSize = lPeakCacheSize;
		m_lCurrentSize = lCurrentCacheSize;
		m_lItemSize = lItemSize;

		if (m_lTotalReads == 0)
			m_dReadHitRate = 0;
		else	
			m_dReadHitRate = (double) m_lReadHits / (double) m_lTotalReads;
	}
	
	/**
	 * Returns current read rate of the cache
	 */

	public double getReadRate() {
		return m_lTotalReads == 0 ? 0 : (double) m_lReadHits / (double) m_lTotalReads;
	}
    
	/** 
	* Returns the total number of reads to the cache since startup.
	*/
    
	public int getTotalReads() {
		return m_lTotalReads;
	}
    
	/**
	* Returns the total number of read hits to the cache since startup.
	*/
    
	public int getReadHits() {
		return m_lReadHits;
	}

	/**
	* Returns the largest size the cache has reached since startup.
	*/
    
	public int getPeakSize() {
		return m_lPeakSize;
	}
    
	/**
	* Returns the current size of the cache.
	*/
    
	public int getCurrentSize() {
		return m_lCurrentSize;
	}
    
	/** Returns the current estimated average item size. */
	
	public int getItemSize() {
		return m_lItemSize;
	}
    
	/** 
	* Increments the miss statistic in the cache.  
	*/
    
	public void readMiss() {
		// A miss counts only toward the total, while a hit counts toward both, so hits never
		// exceed the total.
		m_lTotalReads++;
	}
    
	/**
	 * Updates the read hits stats
	 */

	public void readHit() {
		m_lReadHits++;
		m_lTotalReads++;
	}
    
	/** Indicates that an element was added to the cache. */
    
	public void addElement() {
		m_lCurrentSize++;
        
		// The peak only ever rises; removeElement lowers the current size but leaves the peak.
		if (m_lCurrentSize > m_lPeakSize) {
			m_lPeakSize = m_lCurrentSize;
		}
	}
	
	/** Indicates that an element was removed from the cache. */
    
	public void removeElement() {
		m_lCurrentSize--;
	}
    
	/** 
	* Sets the value for the average item size.
	 * 
	 * @param lItemSize item size in bytes
	 *
	 */
    
	public void setItemSize(int lItemSize) {
		m_lItemSize = lItemSize;
	}
}
