package com.ibm.wps.state.parsers;

import com.ibm.portal.IterableListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.IntStream;

import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * This class keeps track of an ordered list of (potentially unbounded) ranges.
 * It can be used as a map where the keys are the left range indices and
 * the values are the right range indices.
 */
public class ByteRange implements DebugParser, IterableListModel<Map.Entry<Integer, Integer>> {
	
	public static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
	"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     * Marks an unbounded right end; add stores a negative inclusive right bound as this value.
     */
    private static final int INT_MAX = Integer.valueOf(Integer.MAX_VALUE).intValue();
    
    /**
     * The log level
     */
    protected static final int LOG_LEVEL = 111;

	/*-------------------------------------------------------------------------
		Helper classes
	-------------------------------------------------------------------------*/

    private final class Interval implements Map.Entry<Integer, Integer> {
    	
    	/**
    	 * Both bounds are copied when the entry is created, so it does not follow later changes to
    	 * the range.
    	 */
    	private final Integer idxLeft;
    	private final Integer idxRight;
    	
    	public Interval(int aIdx) {
    		idxLeft = left.getInt(aIdx);
    		idxRight = right.getInt(aIdx);
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Map.Entry#getKey()
    	 */
    	public Integer getKey() {
    		return idxLeft;
    	}
    	/* (non-Javadoc)
    	 * @see java.util.Map.Entry#getValue()
    	 */
    	public Integer getValue() {
    		return idxRight;
    	}
    	/* (non-Javadoc)
    	 * @see java.util.Map.Entry#setValue(java.lang.Object)
    	 */
    	public Integer setValue(Integer arg0) {
    		return null;
    	}
    }
    
    /**
     * This class allows to iterate over all intervals in the ByteRange object. 
     * It is used for getting ranges from a ByteRange object.
     */
    private final class RangeIterator implements Iterator<Map.Entry<Integer, Integer>>, Map.Entry<Integer, Integer> {
    	
    	/**
    	 * -1 until the first next(); getKey and getValue read the interval at the current index.
    	 */
    	private int idx = -1;
    	
    	public RangeIterator() {
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Map.Entry#getKey()
    	 */
    	public Integer getKey() {
    		return left.getInt(idx);
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Map.Entry#getValue()
    	 */
    	public Integer getValue() {
    		return right.getInt(idx);
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Iterator#hasNext()
    	 */
    	public boolean hasNext() {
    		return (idx < (left.getSize() - 1));
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Iterator#next()
    	 */
    	public Map.Entry<Integer, Integer> next() {
    		++idx;
    		// Returns the iterator itself, so the entry changes on the following next() and must
    		// not be kept. next does not check hasNext.
    		return this;
    	}

    	/* (non-Javadoc)
    	 * @see java.util.Iterator#remove()
    	 */
    	public void remove() {
    		throw new UnsupportedOperationException();
    	}
    	
    	public Integer setValue(Integer value) {
    		throw new UnsupportedOperationException();
    	}
    }
    
	/*-------------------------------------------------------------------------
		Instance variables
	-------------------------------------------------------------------------*/

    /**
     * The logger used in instances of this class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteRange.class);

    /**
     * Parallel sorted arrays: interval i is [left[i], right[i]) with an exclusive right end;
     * isValid lists the rules they keep.
     */
    private final IntStream left = new IntStream();
    private final IntStream right = new IntStream();
        
    /**
     * @return <code>true</code> if this object contains no ranges
     */
    public boolean isEmpty() {
    	return left.isEmpty();
    }

	/*-------------------------------------------------------------------------
		API - add
	-------------------------------------------------------------------------*/

    /**
     * Adds a new ByteRange to this object, In effect, adding a series of ranges to
     * the current byte range. Overlapping ranges are merged.
     * @param aRange the byte range to add.
     */
    public void add(ByteRange aRange) {
    	// Adding a range to itself is skipped, as the union would not change. Stored rights are
    	// exclusive, hence the -1; an unbounded Integer.MAX_VALUE becomes MAX_VALUE - 1 and add
    	// turns it back into MAX_VALUE.
    	if (aRange != this) {
    		int size = aRange.size();
    		for(int i = 0; i < size; ++i) {
    			add(aRange.getLeft(i), (aRange.getRight(i) - 1));
    		}
    	}
    }
    
    /**
     * Add the interval [aLeft, aRight] in the range. The new interval
     * is merged with any intersecting intervals.
     * Negative values mean positive infinity.
     * @param aLeft the left bound
     * @param aRight the (inclusive) right bound
     */
    public void add(int aLeft, int aRight) {

        final boolean isDebug = LOGGER.isLogging(LOG_LEVEL);
        if (isDebug) LOGGER.entry(LOG_LEVEL, "add(aLeft, aRight)", new Object[] {Integer.valueOf(aLeft), Integer.valueOf(aRight)});
                            
        // Converts to an exclusive right end: add(100, 199) stores [100, 200); a negative aRight
        // stores [aLeft, Integer.MAX_VALUE).
        int newRight = aRight >= 0 ? (aRight + 1) : Integer.MAX_VALUE;

        assert aLeft < newRight;
        
        // Checked only with assertions enabled; isValid then walks every interval on each add.
        assert isValid();

        int idxLeftExclusive, leftIndex;
        
        // A negative result encodes the insertion point as -(point + 1).
        int left_bias = left.binarySearch(aLeft);

        if (left_bias < 0) { 
            // our left is not in the list of intervals.
            leftIndex = -(left_bias + 1);
            // check the interval before: if it reaches aLeft, we merge with it.
            if (leftIndex > 0 && aLeft <= right.getInt(leftIndex-1)) {
                // Touching intervals merge as well: with [0, 100) stored, add(100, 149) has aLeft
                // <= 100 and yields [0, 150).
                leftIndex--;
                newRight = Math.max(newRight,right.getInt(leftIndex));
            } else {
                // we are going to insert a new interval
                left.insert(leftIndex, aLeft);
                right.insert(leftIndex, newRight);
            }
        } else {
            // the value is equal to one of the left values, we don't
            // need to worry much about the left side, but we can't
            // subtract 1 from the left_bias
            leftIndex = left_bias;
            // Same left as an existing interval: keep the larger right end.
            newRight = Math.max(newRight, right.getInt(leftIndex));
        }

        idxLeftExclusive = leftIndex + 1;
         
        // the search in the right array is restricted to the right part 
        // of the stream, since it is necessary that leftIndex <= rightIndex.             
        int right_bias = right.binarySearch(idxLeftExclusive, newRight);
        
        if (right_bias < 0) { 
            // our right bound is not in the list of intervals.
            idxLeftExclusive = -(right_bias + 1);
            // Check the interval before.
            if ((idxLeftExclusive - 1) > leftIndex) {
                newRight = Math.max(right.getInt(idxLeftExclusive - 1), newRight);
            }
            // Check the interval after: if it starts at or before our right end, we merge with it.
            if (idxLeftExclusive < left.getSize() && left.getInt(idxLeftExclusive) <= newRight) {
                newRight = right.getInt(idxLeftExclusive);
                idxLeftExclusive++;
            }
        } else {
            idxLeftExclusive = right_bias + 1;
        }
        
        // idxLeftExclusive is now the first index after the intervals to be
        // removed.            
        
        int nb = idxLeftExclusive - leftIndex - 1;
        // Removes the intervals from leftIndex + 1 to idxLeftExclusive - 1, whose rights do not
        // exceed newRight; nb is 0 when there are none.
        left.remove(leftIndex + 1, nb);
        right.remove(leftIndex + 1, nb);
        
        // set the right boundary of this interval
        right.putInt(leftIndex, newRight);    

        assert isValid();
        if (isDebug) LOGGER.exit(LOG_LEVEL, "add(aLeft, aRight)");        
    }

    /**
     * Resets the range.
     */
    public void clear() {
    	// Both streams are reset together so their sizes stay equal.
    	left.reset();
    	right.reset();
    }
    
    // interface DebugParser

        /**
         * Dumps the state of the object.
         * @return an XMLReader that can be used to dump the
         *          object's current state.
         */
        public XMLReader getDumpReader(Map aInfo) {
            return new DebugParserBase(this, aInfo) {
                public void dump(Object g) throws SAXException, java.io.IOException {
                    dumpObject("left", left);
                    dumpObject("right", right);
                }
            };
        }

	/*-------------------------------------------------------------------------
		API
	-------------------------------------------------------------------------*/

    /**
     * Retrieves an interval
     * @param anIdx the index for the interval
     * @return and Entry object for the matching interval
     */
    public Map.Entry<Integer, Integer> getInterval(int anIdx) {
        return new Interval(anIdx);
    }
    
    /**
     * Retrieves the left value of a interval
     * @param anIdx the index for which we need to get the left value
     * @return the left part of the interval
     */
    public int getLeft(int anIdx) {
        return left.getInt(anIdx);
    }

    /**
     * Retrieves the value to the right of an interval.
     * @param anIdx the index for the interval
     * @return The right part of the interval
     */
    public int getRight(int anIdx) {
        return right.getInt(anIdx);
    }
    
    private boolean isValid() {
    
        if (left.getSize() != right.getSize()) {
           return false;
        }
    
        if (!left.isEmpty()) {
            // the values in left and right should be sorted.
            if (!(left.isSorted() && right.isSorted())) {
                return false;
            }
    
           // for each i, left[i] < right[i]
           int size =  left.getSize();
           // Each interval must be non-empty.
           for (int i = 0; i < size; ++i) {
               if (left.getInt(i) >= right.getInt(i)) {
                   return false;
               }
           }
           
           // for all i, right[i-1] < left[i]
           for (int i = 1; i < size; ++i) {
               if (right.getInt(i - 1) >= left.getInt(i)) {
                   return false;
               }
           }
        }
        return true;
    }
    
    /**
     * Retrieves an iterator for all intervals in this range.
     * @return an iterator for all intervals.
     */
	public Iterator<Map.Entry<Integer, Integer>> iterator() {
		return new RangeIterator();
	}
    
    /**
     * Retrieves the total bytes contained in this object.
     * @return an int that represents the total bytes contained in the object.
     *         if the length == Integer.MAX_VALUE, this means that one of the
     *         ranges is an indefinite one.
     */
    public int getLength() {
        int len = 0;
        
        int size = left.getSize();
        for(int i = 0; i < size; i++) {
            int l = left.getInt(i);
            int r = right.getInt(i);
            // An unbounded interval can only be the last one, since right[i-1] < left[i] <
            // right[i], so the result is then Integer.MAX_VALUE. Example: [0, 100) and [200, 300)
            // give 200.
            if (INT_MAX == r) {
                len = INT_MAX;
            } else { 
                len += (r - l);
            }
        }
        
        return len;
    }
    
    /**
     * Returns the number of intervals
     * @return the number of intervals contained in the structure
     */
    public int size() {
        return left.getSize();
    }

    public String toString() {
        return Helper.toString(this);
    }
}
