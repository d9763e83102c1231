package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * Genre set belonging to a single item.
 */
public class PrefItemGenreSet extends PrefGenreSet
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Co., 5724-E76 and 5724-E77, (C) Copyright Example Software Co. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";
	PrefItem m_rItem;

	/**
	 * 
	 * @param item The item owning this genre set.
	 */
	public PrefItemGenreSet(PrefItem item)
	{
		// The set binds to the item's database at construction time.
		super(item.getDB());
		m_rItem = item;
	}
	
	/**
	 * Rewrites the item's genre associations in the database if the set is dirty.
	 *
	 * @return True if the last genre was written successfully.
	 */
	public boolean commit()
	{
		PrefGenre pGenre;
		boolean retVal = true;
		if(isDirty())
		{
			PrefGenreSetIterator pIter = this.getGenres();
			while (pIter.hasMoreElements())
			{
				pGenre = pIter.nextElement();
				// Each genre is removed and then re-added. retVal keeps only the result of the
				// last add, so earlier failures are overwritten. An empty set returns true.
				m_db.removeItemGenre(m_rItem.getID(), pGenre);
				retVal = m_db.addItemGenre(m_rItem.getID(), pGenre);
			}

			if (retVal)
			{	
				this.setClean();
			}
		}
		return retVal;
	}

	/**
	 * Loads the item's genres from the database.
	 *
	 * @return True if successful.
	 */
	public boolean load()
	{
		boolean boolRet = true;

		boolRet = m_rItem.getDB().loadGenresForItem(m_rItem);

		// The set is marked clean whether or not the load succeeded.
		this.setClean();

		return boolRet;
	}
}
