package com.ibm.wps.command.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Static helpers that compare new data with old data. Every diff method returns true when
 * something changed; equalsArray returns the reverse.
 */
public abstract class Utils
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger logger = 
	    LogManager.getLogManager().getLogger(
            Utils.class);
	
	/**
	 * Compares the new with the old data.
	 * @param newData the Object containing the new data.
	 * @param oldData the Object containing the old data.
	 * @param ignoreNull indication whether null should be considered as a relevant difference or not.
	 * @return returns <code>true</code> if the new data differ from the old data.
	 *         returns <code>false</code> otherwise.
	 */
	public static boolean diff (Object newData, Object oldData, boolean ignoreNull)
	{
		// The argument array and strings are built only when level 112 is enabled.
		if (logger.isLogging(112)) {
			logger.entry(112,
					"diff(Object, ObjectdData, boolean)",
					new Object[] { newData, oldData, Boolean.toString(ignoreNull) });
        }

		boolean isEqual = true;
		// With ignoreNull, a null newData never counts as a change. Two nulls are always equal,
		// and a non-null newData against a null oldData always differs.
		if (!ignoreNull && newData == null && oldData != null)
		{
			isEqual = false;
		} else if (newData != null && (oldData == null || !newData.equals (oldData)))
		{
			isEqual = false;
		}

        if (logger.isLogging(112)) {
            logger.exit(112,
                    "diff(Object, ObjectdData, boolean)",
                    Boolean.toString(!isEqual));
        }
        
		return !isEqual;
	}
	
	/**
	 * Compares two collections. If both have the same size, every entry of newData
	 * is looked up in oldData.
	 * @param newData The new data.
	 * @param oldData The old data.
	 * @param doRemove When <code>true</code>, entries of newData that are also contained in
	 * 				   oldData are removed from newData during the comparison.
	 * @return Returns <code>true</code> iff the elements in newData and oldData are different.
	 */
	public static boolean diff (Collection newData, Collection oldData, boolean doRemove)
	{
		if (logger.isLogging(112)) {
			logger.entry(112,
					"diff(Collection, Collection, boolean)",
					new Object[] { newData, oldData, Boolean.toString(doRemove) });
        }
		
		boolean isEqual = true;
		
		// A null or empty newData differs only when oldData has entries and doRemove is false.
		// With doRemove it always reports no change.
		if ((newData == null) || newData.isEmpty ()) {
			if (!doRemove && oldData!=null && !oldData.isEmpty()) {
				isEqual = false;
			}
		} else if (oldData == null || oldData.isEmpty()) {
			if (logger.isLogging(112)) {
				logger.text(112,
						"diff(Collection, Collection, boolean)",
						"Found empty oldData Collection.");
            }
					
			isEqual = false;
		} else {
			if (logger.isLogging(112)) {
				logger.text(112,
						"diff(Collection, Collection, boolean)",
				"Comparing collection entries.");
            }
			
			// Equal means the same size and every new entry found in oldData by equals, each old
			// entry matching at most once; order is ignored. Different sizes skip the loop, so
			// newData keeps all its entries even with doRemove.
			if (newData.size () == oldData.size ()) {
				Collection unmatchedOld = new ArrayList (oldData);
				Iterator newIter = newData.iterator ();
				while (newIter.hasNext ()) {
					Object curElement = newIter.next ();
	
					if (unmatchedOld.remove (curElement)) {
						if (doRemove) {
							// Leaves in newData only the entries missing from oldData. For
							// example, new [a, b, c] against old [a, b, d] leaves [c]. newData
							// must be modifiable.
							newIter.remove ();
						}
					} else {
						isEqual = false;
					}
				}
			} else {
				isEqual = false;
			}
	
		}

		if (logger.isLogging(112)) {
			logger.exit(112,
					"diff(Collection, Collection, boolean)",
					Boolean.toString(!isEqual));
        }

		return !isEqual;
	}

    /**
     * Compares two arrays and returns an array containing the difference.
     * 
     * @param newData The new array.
     * @param oldData The old array.
     * @return Returns an array containing the entries that are different in the 
     * 	       newData and oldData arrays. Returns <code>null</code> if newData is
     *         empty or newData and oldData contain the same elements.
     */
    public static Object[] diffArray (Object[] newData, Object[] oldData) {
        if (logger.isLogging(112)) {
            logger.entry(112,
                    "diffArray(Object[], Object[])",
                    newData, oldData);
        }
        
        // Null means no change, so callers have to check for null before using the result.
        Object[] result = null;
        
        if ((newData == null || newData.length <= 0)) {
            // nothing to return
        } else if (oldData == null || oldData.length < 1) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "diffArray(Object[], Object[])",
                        "Found empty old data array.");
            }

            // This is the caller's own array, not a copy.
            result = newData;
        } else {
            // Copied into an ArrayList because the diff below removes entries, which a list from
            // Arrays.asList does not allow.
            Collection newDataColl = new ArrayList(newData.length);
            for (int i = 0; i < newData.length; i++) {
                newDataColl.add (newData[i]);
            }

            if (Utils.diff (newDataColl, Arrays.asList (oldData), true)) {
                // The zero-length array of the component type keeps the runtime array type, so a
                // String[] input yields a String[]. When the sizes differ nothing was removed and
                // all of newData comes back: [a, b] against [a] gives [a, b].
                result = newDataColl.toArray((Object[]) Array.newInstance(
                        newData.getClass().getComponentType(), 0));
            } else {
                // we return null, there were no differences.
            }
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112,
                    "diffArray(Object[], Object[])",
                    result);
        }
        
        return result;
    }
    
    /**
     * Compares two arrays and returns <code>true</code> iff the arrays are equal.
     * @param newData The new array.
     * @param oldData The old array.
     * @return <code>true</code> iff the arrays are equal.
     */
    public static boolean equalsArray (Object[] newData, Object[] oldData) {
        if (logger.isLogging(112)) {
            logger.entry(112,
                    "equalsArray(Object[], Object[])",
                    newData, oldData);
        }
        
        boolean isEqual = true;
        
        // Null and empty arrays count as the same.
        if (newData == null || newData.length <= 0) {
            if (oldData == null || oldData.length < 1) {
                // both are empty.
            } else {
                isEqual = false;
            }
        } else if (oldData == null || oldData.length < 1) {
            isEqual = false;
            
            if (logger.isLogging(112)) {
                logger.text(112,
                        "equalsArray(Object[], Object[])",
                        "Found empty old data array.");
            }
        } else {
            // A fixed-size list is enough here because doRemove is false and nothing is removed.
            Collection newDataColl = Arrays.asList (newData);
            
            if (Utils.diff (newDataColl,
                    Arrays.asList (oldData), false)) {
                isEqual = false;
            } else {
                // nothing to do, array are the same.
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112,
                    "equalsArray(Object[], Object[])",
                    Boolean.toString(isEqual));
        }
        
        return isEqual;
    }
    
}
