package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.PrefBitVector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Class PrefItem is the class that represents an item.
 * A PrefItem contains attributes such as the item's name, year, rating totals, genre (or genres),
 * and engine data.
 * In addition, an item can contain user-defined attributes.
 * Unique to PrefItem, it contains information unique to each recommendation engine.
 */
public class PrefItem extends PrefDBItem
{
	/**
	 * Item state is guarded by striped locks. An item locks g_aItemMutex at the index derived from
	 * its current ID, so items whose IDs land on the same index block each other. Changing the ID
	 * through setField("item_id") also moves the item to a different lock.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Co., 5724-E76 and 5724-E77, (C) Copyright Example Software Co. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";
	/**
	 *	Set of genres this item contains.
	 */
	public PrefGenreSet	m_pGenreSet;
	int		m_lYear;
	int		m_lNumRatings;
	int		m_lTotalRatings;
	int		m_lTotalSquareRatings;
	/**
	 * Field values are cached here under the name exactly as given. Lookups are case-sensitive,
	 * unlike the reserved names below, which are matched with equalsIgnoreCase.
	 */
	HashMap m_customFields = new HashMap();
 	PrefCustomID m_pCustomID;
	/**
	 * One bit per field flag. This class uses flags 8 to 11 (year, number of ratings, total, total
	 * of squares).
	 */
	PrefBitVector m_dirtyBits;
	HashMap m_engineData = new HashMap();

	public final static int	MAX_MUTEX = 250;
	static Object[] g_aItemMutex = new Object[MAX_MUTEX];
	/**
	 * g_fldKeyMutex guards only m_customKeyMap, which is shared by every item. None of the
	 * per-item mutexes protect it.
	 */
	static Object g_fldKeyMutex;
	static HashMap m_customKeyMap;

	static
	{
		for (int count=0; count < MAX_MUTEX; count++)
			g_aItemMutex[count] = new Object();
		g_fldKeyMutex = new Object();
		m_customKeyMap = new HashMap();
	}	

	/**
	 * The item mutexes are stored in an array. Each item ID is hashed
	 * based on its value to get a mutex index.
	 * @param itemID the item ID to hash
	 * @return the mutex index
	 */
	public int getMutexIndex(int itemID)
	{
		// Negative IDs share an index with their positive counterpart. For example, 1234 and -1234
		// both map to 234.
		return (Math.abs(itemID) % MAX_MUTEX);
	}

	/**
	 * Returns the name of the item. This is kept in a field \"Title\".
	 * @return the item's name
	 */
	public String getName()
	{
		PrefField field = new PrefField();
		getField("Title", field);
		return field.toString();
	}

	/** Gets the custom ID of this item.
	 * @return the custom ID.
	 */
	public PrefCustomID getCustomID()
	{
		// Java monitors are reentrant, so callers that already hold this item's mutex, such as
		// getFields, can call this without deadlocking.
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			return m_pCustomID;
		}
	}

	/** Sets the custom ID for this item.
	 * @param pID custom ID to set
	 */
	public void setCustomID(PrefCustomID pID)
	{
		synchronized (this.g_aItemMutex[this.getMutexIndex(this.getID())])
		{
			m_pCustomID = pID;
		}
	}





	/**
	 * Sets the name of this item.
	 * @param	strName The name of the item to set.
	 */
	public void setName(String strName)
	{
		PrefField field = new PrefField();
		field.setValue(strName);
		setField("Title", field);
	}

	/**
	 * Gets the year the item was released.
	 * @return The year the item was released.
	 */
	public int getYear()
	{
		return m_lYear;
	}

	/**
	 * Sets the year the item was released.
	 * @param lYear The year to set the item's release to.
	 */
	public void setYear(int lYear)
	{
		if (lYear != m_lYear)
		{
			m_lYear = lYear;
			// Setters dirty a field only when the value actually changes. Writing the same value
			// leaves the dirty bits as they were.
			setFieldDirty(8);
		}
	}

	/**
	 * Rounds the mean half up. For example, a total of 17 over 4 ratings gives 4.25 + 0.5, which
	 * is stored as 4. A total of 18 gives 4.5 + 0.5, which is stored as 5. With no ratings the
	 * result is 0.
	 */
	public int getAverageRating()
	{
		int val = 0;
		if (getNumRatings() != 0) {
			double temp = ((double) getTotalRatings()) / getNumRatings() + 0.5;
			val = (int) temp;
		}
		return val;
	}

	/**
	 * Stores a copy of the given value in this item's field cache.
	 * @param strKey Name of the field.
	 * @param val The value to cache.
	 * @return Always true.
	 */
	public boolean setCustomField(String strKey, PrefField val)
	{
		// The key is registered in the shared map before the item lock is taken, so the two locks
		// are never held together here.
		String pstrKey = getCustomKey(strKey);
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			m_customFields.put( pstrKey, new PrefField(val));
		}
		return true;
	}

	/**
	 * Gets the descriptor for a field .
	 * @param strSymFieldName The field name 
	 * @param desc The descriptor representing the field. 
	 * @return True if successful.
	 */
	public boolean getFieldDescriptor(String strSymFieldName, PrefFieldDescriptor desc)
	{
		boolean retVal = true;
		if (getDB() != null)
		{
			// The item_data table is consulted first and item_data_update only as a fallback.
			// Without a database the result is false.
			retVal = getDB().getFieldDescriptor("item_data", strSymFieldName, desc);
			if (!retVal)
				retVal = getDB().getFieldDescriptor("item_data_update", strSymFieldName, desc);
		}
		else
			retVal = false;
		return retVal;
	}

	/** 
	 * Returns the field type.
	 * @param strName Name of the field.
	 * @return The type constant of the field, or 0 if unknown.
	 */
	public int getFieldType(String strName)
	{

		int iType = 0;
		// Reserved names map to fixed type constants without touching the database.
		if (strName.equalsIgnoreCase("Item_id") ||
			strName.equalsIgnoreCase("Year") ||
			strName.equalsIgnoreCase("Num_rtg") ||
			strName.equalsIgnoreCase("Total_rtg") ||
			strName.equalsIgnoreCase("Total_square_rtg"))
			iType = 4;
		else if (strName.equalsIgnoreCase("Title"))
			iType = 1;
		else if (strName.equalsIgnoreCase("item.genre"))
			iType = 2003;
		else
		{
			// Any other name needs a database. The symbolic name is translated before it is
			// compared with the item_data descriptors.
			String strFieldName = getDB().getDBFieldName(strName);

			ArrayList fieldDesc = getDB().getFieldDescriptorList( "item_data" );
			for (int i=0; i<fieldDesc.size(); i++)
				if (strFieldName.equalsIgnoreCase(((PrefFieldDescriptor)fieldDesc.get(i)).getName())) {
					iType = ((PrefFieldDescriptor) fieldDesc.get(i)).getType();
					break;
				}
		}

		// A type of 0 means no item_data match was found. getFieldDescriptor then also tries
		// item_data_update, and 0 is returned if that fails too.
		if (iType == 0) {
			PrefFieldDescriptor desc = new PrefFieldDescriptor();
			if (getFieldDescriptor(strName, desc))
				return desc.getType(); 
			else
				return iType;
		
		}
		else
			return iType;
	}

	/** 
	 * Returns the item's <b>field</b> associated with the given name.
	 * @param strName Name of the <b>field</b>
	 * @param value The value to set . The value parameter is a generic
	 * wrapper for types such as int, float, String, etc. Use <code>getIntValue()</code>, 
	 * <code>getStringValue()</code>, <code>getFloatValue()</code>, 
	 * etc. to retrieve the value.
	 * @return True if successful.
	 */
	public boolean getField(String strName, PrefField value)
	{
		boolean boolSuccess = true;
		// A cached entry under the same exact name takes precedence over every branch below,
		// including the reserved names.
		if (getCustomField(strName, value))
			return boolSuccess;
		if (strName.equalsIgnoreCase("item_id"))
		{
			value.setValue(getID());
		}
		else if (strName.equalsIgnoreCase("year"))
		{
			value.setValue(getYear());
		}
		else if (strName.equalsIgnoreCase("num_rtg"))
		{
			value.setValue(getNumRatings());
		}
		else if (strName.equalsIgnoreCase("total_rtg"))
		{
			value.setValue(getTotalRatings());
		}
		else if (strName.equalsIgnoreCase("total_square_rtg"))
		{
			value.setValue(getTotalSquareRatings());
		}
		else if (strName.equalsIgnoreCase("item.genre") || strName.equalsIgnoreCase("item.category"))
		{
			// "item.genre" and "item.category" both yield a list of genre IDs as int fields. This
			// list is built fresh each time and is never cached.
			ArrayList genre = new ArrayList();
			genre.ensureCapacity(5);
			PrefGenreSetIterator pIter = getGenres();
			PrefField tmpFld;
			while (pIter.hasMoreElements())
			{
				PrefGenre pGenre = pIter.nextElement();

				tmpFld = new PrefField();
				tmpFld.setValue(pGenre.getGenreID());
				genre.add(tmpFld);
			}
			value.setValue(genre);
		} 
		else
		{
			// Any name containing a dot is looked up as a foreign field. Only successful lookups
			// are cached, so a failing name reaches the database on every call.
			if (isForeignField(strName))
				boolSuccess = getForeignField(strName,value);
			else
				boolSuccess = getDB().getItemDBField(getID(), strName, value);
			if (boolSuccess)
				setCustomField(strName, value);
		}

		return boolSuccess;
	}

	/** 
	 * Gets a set of fields from the database.
	 * @param pastrFields user-defined fields.
	 * @param iCount number of user-defined fields.
	 * @param value Row receiving the field values.
	 * @return True if successful.
	 */
	public boolean getFields(String pastrFields[], int iCount, PrefRow value)
	{
		boolean boolSuccess = true;
		// The row is reserved for iCount fields before each getField(i) fills one. False is
		// returned when any field is not read.
		value.reserve(iCount);
		// The item lock stays held across every getField call, including its database reads, which
		// also stalls other items sharing this lock index.
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			for (int i=0; i<iCount; i++)
				if (!getField(pastrFields[i], value.getField(i)))
					boolSuccess = false;
		}

		return boolSuccess;
	}

	/**
	 * Sets the attribute with the given name. The following fields are reserved:<br><br>
	 *
	 * <b>Item_id</b>		System wide unique identifier for this item.<br>
	 * <b>Year</b>		Year the item was first available<br>
	 * <b>Num_rtg</b>	Number of times this item has been rated.<br>
	 * <b>Total_rtg</b>	Sum of all ratings for this item.<br>
	 * <b>Total_square_rtg</b>	Sum of each rating for this item squared.<br>
	 * <b>item.genre</b>		List of genre IDs associated with this item.<br>
	 *
	 * <p>Other fields are written to the database.
	 * @param strName Name of the field.
	 * @param value The new value. The value parameter is a generic
	 * wrapper for types such as int, float, String, etc. Use <code>getIntValue()</code>, 
	 * <code>getStringValue()</code>, <code>getFloatValue()</code>, 
	 * etc. to retrieve the value.
	 * @return True if successful.
	 */
	public boolean setField(String strName, PrefField value)
	{
		boolean boolSuccess = true;
		if (strName.equalsIgnoreCase("item_id"))
		{
			setID(value.getIntValue());
		}
		else if (strName.equalsIgnoreCase("year"))
		{
			setYear(value.getIntValue());
		}
		else if (strName.equalsIgnoreCase("num_rtg"))
		{
			setNumRatings(value.getIntValue());
		}
		else if (strName.equalsIgnoreCase("total_rtg"))
		{
			setTotalRatings(value.getIntValue());
		}
		else if (strName.equalsIgnoreCase("total_square_rtg"))
		{
			setTotalSquareRatings(value.getIntValue());
		}
		else if( strName.equalsIgnoreCase("item.genre") )
		{
			ArrayList pNewGenres = value.getArrayValue();
			
			// A null list leaves the genres unchanged. An empty list removes them all.
			if( pNewGenres != null )
			{
				// Remove all the old genres.
				PrefGenreSetIterator pIter = getGenres();
				PrefGenre pGenre;
				while (pIter.hasMoreElements())
				{
					pGenre = pIter.nextElement();
					removeGenre(pGenre.getGenreID());
				}

				// Add all the genres in the field.
				for( int i=0; i < pNewGenres.size(); i++ )
				{
					addGenre(((PrefField)pNewGenres.get(i)).getIntValue());
				}
			}

		} 
		else
		{
			// Other fields are written to the database at once and never set dirty bits. The cache
			// is refreshed only if the name is already cached, so setting an uncached field does
			// not populate it.
			boolSuccess = getDB().setItemDBField(getID(), strName, value);
			if (boolSuccess && isFieldCached(strName))
				setCustomField(strName, value);
		}
		return boolSuccess;
	}


	/**
	 * Adds a genre to this item.
	 * @param lGenreID ID of the genre to add
	 * @return	true
	 */
	public boolean addGenre(int lGenreID)
	{
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			m_pGenreSet.add(lGenreID);
		}

		return true;
	}

	/**
	 * Removes a genre from this item.
	 * @param lGenreID ID of the genre to remove
	 * @return	true
	 */
	public boolean removeGenre(int lGenreID)
	{
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			m_pGenreSet.remove(lGenreID);
		}

		return true;
	}

	/**
	 * Checks whether this item contains the given genre.
	 * @param lGenreID id to check against
	 * @return boolean, true if the genre is in the set, false if it is not
	 */
	public boolean hasGenre(int lGenreID)
	{
		boolean containsID;

		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			containsID = m_pGenreSet.contains(lGenreID);
		}

		return containsID;

	}

	/**
	 * Checks to see if this item has matching genres with the given set.
	 * @param genreSet the genre set to check against
	 * @return boolean, true if this item has one or more genres in common with the given set.
	 */
	public boolean hasGenre(PrefGenreSet genreSet)
	{
		boolean intersects;
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			intersects = m_pGenreSet.intersects(genreSet);
		}
		return intersects;
	}


	/** Returns all the genres this item is associated with.
	 * @return An iterator through this item's genre set.
	 */
	public PrefGenreSetIterator getGenres()
	{
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			return m_pGenreSet.getGenres();
		}
	}

	/** Gets every rater of the item.
	 * @param lMin Not used.
	 * @param lMax Upper limit passed on to the database query.
	 * @param lEvaluatorSet Only return evaluators of the given set.
	 * @return An iterator through the IDs of the raters of this item.
	 */
	public IntIterator getRaters(int lMin, int lMax, int lEvaluatorSet)
	{
		// lMin is not passed to the database query.
		IntList rgRaterIDs = new IntList();
		getDB().getRatersForItemID(getID(),rgRaterIDs, lMax, lEvaluatorSet);

		return rgRaterIDs.iterator();
	}

	/** Iterates through every rating for this item.
	 * @param lSetID Only return ratings for which the corresponding rater
	 * has been assigned to the given set.
	 * @return An iterator through this item's ratings.
	 */
	public Iterator getRatings(int lSetID)
	{
		ArrayList ratings = new ArrayList();
		getDB().getRatingsForItemID(getID(), ratings, lSetID);
		return ratings.iterator();
	}

	/** Iterates through every rating for this item.
	 * @return An iterator through this item's ratings.
	 */
	public Iterator getRatings()
	{
		return getRatings(0);
	}

	/**
	 * Gets the last update time of this item.
	 * @return The last update time, or -1 if none is known.
	 */
	public long getLastUpdateTime()
	{
		// A null timestamp from the database is reported as -1.
		Long lTemp = getDB().getItemDBTimeStamp(getID());

		if (lTemp == null)
			return -1L;
		else
			return lTemp.longValue();
	}
	
	
	/**
	 * Flush any modified data for this item back to the database.
	 *
	 * @return	true if the flush was successful, or false if there were errors
	 */
	public boolean commit()
	{

		boolean boolReturnVal = true;

		PrefDB pDB = getDB();

		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			// First update the genre associations since this does not
			// affect the Item data directly.
			boolReturnVal = m_pGenreSet.commit();
			if (pDB != null && boolReturnVal)
			{
				boolReturnVal = pDB.updateItem(this);
				// The dirty state is cleared only after the database update succeeds.
				if (boolReturnVal)
					setClean();

			}
		}
		
		return boolReturnVal;
	}

	/**
	 * Gets the number of ratings for this item.
	 * @return The number of ratings.
	 */
	public int getNumRatings()
	{
		return m_lNumRatings;
	}

	/** Computes mean (average) for this item.
	 * @return The mean.
	 */
	public double getMean()
	{
		double mean = 0;
		if (getNumRatings() != 0) {
			mean = (double) getTotalRatings();
			mean /= getNumRatings();
		}
		return mean;
	}

	/** Computes standard deviation for this item.
	 * @return The standard deviation.
	 */
	public double getStandardDeviation()
	{
		double val = 0;
		if (getNumRatings() != 0) {         
			// Population standard deviation, sqrt(E[x*x] - mean*mean). For ratings 2 and 4 the
			// total is 6 and the sum of squares is 20, so E[x*x] = 10, the mean is 3, the variance
			// is 1 and the result is 1. Math.abs stops sqrt receiving a negative argument when
			// rounding or inconsistent totals make the difference slightly negative.
			double ex2 = (double) getTotalSquareRatings();
			ex2 /= getNumRatings();  // compute E( x*x )
			double mean = (double) getTotalRatings();
			mean /= getNumRatings();
			val = Math.sqrt(Math.abs(ex2 - (mean * mean))); 
		}
		return val;
	}

	/**
	 * Sets the number of ratings.
	 * @param lNumRatings The number of ratings.
	 */
	public void setNumRatings(int lNumRatings)
	{
		if (lNumRatings != m_lNumRatings) {
			m_lNumRatings = lNumRatings;
			// Flag 9 is the number of ratings, flag 10 the total of ratings and flag 11 the total
			// of squared ratings.
			setFieldDirty(9);
		}
	}
	/**
	 * Gets the  totalling of the ratings.
	 * @return The total.
	 */
	public int getTotalRatings()
	{
		return m_lTotalRatings;
	}

	/**
	 * Sets the total of the ratings.
	 * @param lTotalRatings The ratings total.
	 */
	public void setTotalRatings(int lTotalRatings)
	{
		if (lTotalRatings != m_lTotalRatings) {
			m_lTotalRatings = lTotalRatings;
			setFieldDirty(10);
		}
	}
	/**
	 * Gets the sum of the squared ratings.
	 * @return The sum of the squared ratings.
	 */
	public int getTotalSquareRatings()
	{
		return m_lTotalSquareRatings;
	}

	/**
	 * Sets the sum of the squared ratings.
	 * @param lTotalSquareRatings The total.
	 */
	public void setTotalSquareRatings(int lTotalSquareRatings)
	{
		if (lTotalSquareRatings != m_lTotalSquareRatings) {
			m_lTotalSquareRatings = lTotalSquareRatings;
			setFieldDirty(11);
		}
	}

	/**
	 * Does nothing.
	 *
	 * @return Always true.
	 */
	public boolean load()
	{

		return true;
	}

	/** No longer used. Formerly used to unlock an item from the database so another item could use it.
	 *
	 * @return	Always true.
	 */
	public boolean unlock()
	{

		return true; 
	}

	/**
	 * Finds the item with the specified ID.
	 * @param db The database associated with this item.
	 * @param lItemID ID of the item.
	 * @return The item retrieved from the item cache.
	 */
	public static PrefItem findItem(PrefDB db, int lItemID)
	{
		return findItem(db, lItemID, false);
	}

	/** Finds the item with the specified ID.
	 * @param db PrefDB object from which to grab the item.
	 * @param lItemID The unique ID of the item.
	 * @param boolFresh Passed on to the item cache lookup.
	 * @return The retrieved item.
	 */
	public static PrefItem findItem(PrefDB db, int lItemID, boolean boolFresh)
	{
		return (PrefItem) db.getItemCache().find(lItemID, boolFresh);

	}

	/**
	 * Finds an item with the specified name.
	 * @param db PrefDB object from which to grab the item.
	 * @param strName user-assigned name of the item to get.
	 * @return The item retrieved from the item cache.
	 */
	public static PrefItem findItem(PrefDB db, String strName)
	{
		return findItem(db, strName, false);
	}

	/** Gets the item with the specified name.
	 * @param db PrefDB object from which to grab the item.
	 * @param strName The item's name.
	 * @param boolFresh Passed on to the item cache lookup.
	 * @return The retrieved item.
	 */
	public static PrefItem findItem(PrefDB db, String strName, boolean boolFresh)
	{
		return (PrefItem) db.getItemCache().find(strName, boolFresh);

	}


	/**
	 * Constructs an item with default values.
	 * @param rDB
	 */
	public PrefItem(PrefDB rDB)
	{
		super(rDB);
		// 23 flag bits. init() assigns fields directly, so a new item starts with no dirty bits
		// set.
		m_dirtyBits = new PrefBitVector(23);

		init();
	}



	/**
	 * This constructor is called from the cache to load in items by name.
	 * @param rDB
	 * @param strName
	 */
	public PrefItem(PrefDB rDB, String strName)
	{
		super(rDB);
		m_dirtyBits = new PrefBitVector(23);
		init();
		// If the database has no match, the item keeps the init() defaults. setName then stores
		// the title through setField, which writes it to the database under this item's ID.
		if (!rDB.getItemByNameOrID(strName, -1, this))
			setName(strName);
	}

	/**
	 * This constructor is called from the cache to load in items by id.
	 * @param rDB PrefDB object representing access to the database.
	 * @param lItemID ID of the item to get.
	 */
	public PrefItem(PrefDB rDB, int lItemID)
	{
		super(rDB, lItemID);
		m_dirtyBits = new PrefBitVector(23);
		String strName = null;
		init();
		// A null name is passed so the lookup goes by ID. If it fails, the item keeps the init()
		// defaults.
		if (!rDB.getItemByNameOrID(strName, lItemID, this))
			return;
	}

	/**
	 * Gets engine data associated with this item.
	 * @param pEngine The engine from which to get these item stats.
	 * @return The engine data.
	 */
	public PrefEngineData getEngineData(PrefEngine pEngine)
	{
		PrefEngineData data;
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			// Entries are keyed by engine name, so engines with equal names share one entry. The
			// result is null if nothing has been stored.
			data = (PrefEngineData)m_engineData.get(pEngine.getName());
		}
		return data;
	}


	/** Sets the engine data associated with the given engine. If null,
	 * clears all engine data.
	 * @param pEngine The engine on which to store the data on.
	 * @param pEngineData The engine data.
	 */
	void setEngineData(PrefEngine pEngine, PrefEngineData pEngineData)
	{
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			// A null engine clears the data of every engine. In that case pEngineData is ignored.
			if (pEngine == null)
				m_engineData.clear();
			else
				m_engineData.put(pEngine.getName(),pEngineData);
		}
	}

	/**
	 * Marks a field of this item as "dirty" (ie, an updated,
	 * but not yet committed value).
	 *
	 */
	public void setFieldDirty(int fieldFlag)
	{
		// Both the object-level dirty flag and the field's bit are set, and setClean clears both.
		super.setDirty();
		m_dirtyBits.set(fieldFlag);
	}

	/**
	 * Checks whether a field of this item is "dirty" (ie, an updated,
	 * but not yet committed value).
	 *
	 */
	public boolean isFieldDirty(int iFieldFlag)
	{
		return m_dirtyBits.get(iFieldFlag);
	}

	/** Checks whether any field of this item is "dirty" (ie, an updated,
	 * but not yet committed value).
	 *
	 */
	public boolean isAnyFieldDirty()
	{
		return m_dirtyBits.isAnySet();
	}

	/**
	 * Marks the item and all of its fields as not modified.
	 */
	public void setClean()
	{

		super.setClean();
		m_dirtyBits.clearAll();
	}

	/**
	 * This will delete the current item.  Currently, it is not 
	 * supported, this function will return false.
	 * @return Currently false (since it never succeeds).
	 */
	public boolean remove()
	{

		// Not yet implemented. 
		return false;
	}

	/**
	 * This sets the values of the item to a basic safe default. The actual values will be set by
	 * get item if the item is retrieved successfully.
	 */
	public void init()
	{

		m_lYear				 = 0;
		m_lNumRatings		 = 0;
		m_lTotalRatings		 = 0;
		m_lTotalSquareRatings= 0;
		m_pCustomID = null;
		m_pGenreSet = new PrefItemGenreSet(this);
	}

	/**
	 * Gets a field from a table in another database.
	 * @param strField Name of the field we are getting.
	 * @param field The <b>value</b> associated with this field.
	 * @return True if successful.
	 */
	public boolean getForeignField(String strField, PrefField field)
	{
		boolean boolSuccess = true;

		// Genre names are answered from the genre set before the table split. This branch matters
		// when getForeignField is called directly, because getField handles these names earlier.
		if (strField.equalsIgnoreCase("item.genre") || strField.equalsIgnoreCase("item.category"))
		{
			ArrayList genre = new ArrayList();
			genre.ensureCapacity(5);
			PrefGenreSetIterator pIter = getGenres();
			PrefField tmpFld;
			while (pIter.hasMoreElements())
			{
				PrefGenre pGenre = pIter.nextElement();

				tmpFld = new PrefField();
				tmpFld.setValue(pGenre.getGenreID());
				genre.add(tmpFld);
			}
			field.setValue(genre);
			return(boolSuccess);
		} 
			

		PrefRowSet rowSet = new PrefRowSet();

		// The name splits at its first dot: the table comes before the dot and the column after
		// it. If there is no dot, indexOf returns -1 and substring throws.
		String strTable = getDB().getDBTableName(strField.substring(0, strField.indexOf('.')));

		String strCol = getDB().getDBFieldName(strField.substring(strField.indexOf('.') + 1, strField.length()));

		// Columns of the item table always yield a single value, even when the name carries a row
		// count.
		boolean boolIsItemTbl = strTable.equalsIgnoreCase(getDB().getDBTableName("item_data"));
		// The ID is an int, so it is concatenated into the condition without quoting.
		String strWhere = getDB().getDBFieldName("item_id") + " = " + this.getID();

		int lRows = 1;
		boolean boolFieldArray = false;

		int lPos = 0;
		String strTemp;
		// A trailing "[n]" on the column requests up to n rows as an array.
		if ((lPos = strCol.lastIndexOf('[')) != -1) {
			// Everything after the last '[' up to a trailing ']' is parsed as the row limit.
			// If that text is not a plain integer the limit stays 1. A limit of 0 becomes -1.
			strTemp = strCol.substring(lPos + 1, strCol.endsWith("]") ? strCol.length() - 1 : strCol.length());

			strCol = strCol.substring(0, lPos);
			try {
				lRows = Integer.parseInt(strTemp);
			} catch (NumberFormatException e) {}
			if (lRows == 0)
				lRows = -1;

			boolFieldArray = true;
		}
		String[] str = new String[1];
		str[0] = strCol;
		boolSuccess = getDB().getFields(strTable, strWhere, str, 1, rowSet, lRows);

		if (boolSuccess) {
			// A single value is returned when the column is in the item table, when no row count
			// was given, or when no rows came back. No rows gives an empty string.
			if (boolIsItemTbl || !boolFieldArray  || rowSet.getSize() == 0 ) {
				if (rowSet.getSize() != 0) 
					field.setValue(rowSet.getRow(0).getField(0));
				else 
					field.setValue(""); // empty string when no row was found

			} else {
				ArrayList foreignFlds = new ArrayList();

				if (lRows == -1)
					lRows = rowSet.getSize();
				// Every returned row becomes one element of the list.
				for (int i=0; i<rowSet.getSize(); i++) {
					PrefField tmpFld = new PrefField();
					tmpFld.setValue(rowSet.getRow(i).getField(0));
					foreignFlds.add(tmpFld);
				}
				field.setValue(foreignFlds);
			}
		}

		return(boolSuccess);
	}

	/**
	 * Determines whether or not this field has been previously cached.
	 * @param strKey Name of the field.
	 * @return True if this field is cached, false if not.
	 */
	public boolean isFieldCached(String strKey)
	{
		Object obj = null;
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			obj = m_customFields.get(strKey);
			if (obj != null)
				return(true);
		}
		return(false);
	}

	/**
	 * Registers the key in the shared key map and returns it unchanged.
	 * @param strKey Key to use.
	 * @return The key.
	 */
	public String getCustomKey(String strKey)
	{
		// Every key is registered once with the value 1L and returned unchanged.
		synchronized (g_fldKeyMutex)
		{
			if (m_customKeyMap.get(strKey) == null)
			{
				PrefField field = new PrefField();
				field.setValue(1L);
				m_customKeyMap.put(strKey, field);
			}
		}
		return(strKey);
	}

	/**
	 * Gets a field from this item's field cache.
	 * @param strKey Name of the field.
	 * @param val Receives the cached value.
	 * @return True if the field was cached.
	 */
	public boolean getCustomField(String strKey, PrefField val)
	{
		PrefField pField = null;
		synchronized (g_aItemMutex[getMutexIndex(getID())])
		{
			pField = (PrefField) m_customFields.get(strKey);
			if (pField != null)
			{
				val.setValue(pField);
				return true;
			}
			else
				return(false);
		}
	}

	/**
	 * Determines whether this is a field belonging to some foreign
	 * table (indicated by symbolic name). 
	 * @param strField Name we are checking.
	 *
	 * @return True if the field is foreign, false if not.
	 */
	public boolean isForeignField(String strField)
	{
		boolean boolSuccess = true;

		// Any dot marks a field as foreign, so "item.genre" and "item.category" count as foreign
		// too.
		if (strField.indexOf('.') != -1)
			boolSuccess = true;
		else
			boolSuccess = false;

		return(boolSuccess);
	}
}
