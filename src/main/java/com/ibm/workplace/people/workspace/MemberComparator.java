package com.ibm.workplace.people.workspace;

import com.ibm.icu.text.Collator;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.SortKey;

import java.util.Comparator;

/**
 * This class is used to sort Members.
 * The SortControl passed in to the constructor holds
 * SortKeys. Each SortKey names the attribute of the
 * Member that is the basis for a Sort. This object will compare
 * two Members based on the first attribute;
 * for Members that are the same in the first attribute
 * this object attempts comparison using the second
 * attribute, and so on.
 * 
 * This Comparator will sort each attribute in ascending
 * order, unless the SortKey for that attribute specifies
 * descending order and reverses the order of the <
 * and > tests accordingly, by negating the compare
 * result.
 * 
 * Attributes that are not in a given Member are
 * assumed to have a null value.  Those are compared as "".
 * Two nulls will be considered equal.
 */

public class MemberComparator implements Comparator {
	
	private SortControl _sortControl;
	
    private Collator _collator;

	/**
	 * Constructor uses the locale of the SortControl and secondary collator strength.
	 *
	 * @param sc The SortControl used for comparison purposes.
	 */
	public MemberComparator(SortControl sc) {
        // The collator is bound to the locale of this SortControl. Replacing it later through
        // setSortControl does not change that locale.
        _collator = Collator.getInstance(sc.getLocale());
        // At SECONDARY strength, accents count but case does not, so "a" equals "A" while "a" and
        // "á" differ.
        _collator.setStrength(Collator.SECONDARY);
		_sortControl = sc;
	}
    
    /**
     * Constructor which lets caller specify the Collator strength. The strength
     * specifies the minimum level of difference considered significant during
     * comparison, e.g. Collator.PRIMARY, Collator.SECONDARY,
     * Collator.TERTIARY or Collator.IDENTICAL.
     * @param sc The SortControl used for comparison purposes.
     * @param strength The Collator strength.
     */
    public MemberComparator(SortControl sc, int strength) {
        _collator = Collator.getInstance(sc.getLocale());
        _collator.setStrength(strength);
        _sortControl = sc;
    }

    /**
	 * Compare two Members using the criteria
	 * in the SortControl set when the comparator was created.
	 * 
	 * @param o1 One Member to be compared
	 * @param o2 Other Member to be compared
	 * @return negative if the first is less than the second, 0 if they are equal, positive if the first is greater than the second
	 */
    public int compare(Object o1, Object o2) {
		// With no sort keys the loop never runs, and every pair of members compares as equal.
		int compRes = 0;   // result of comparison
		
        // Throws ClassCastException for anything that is not a Member.
        Member m1 = (Member) o1;
        Member m2 = (Member) o2;
		
		// get the 0th SortKey and compare. That's my sorting criterion.
		// if no difference then compare the next element.
	    for (int i = 0; i < _sortControl.getSortKeys().length ; i++)
	    {
	    	// get the attribute name for the 'i'th SortKey
			String _attrName = _sortControl.getSortKeys()[i].getAttributeName();
            
            Attribute a1 = m1.getAttribute(_attrName);
            Attribute a2 = m2.getAttribute(_attrName);
            // A missing attribute and a null value both become "". Such a member ties with one
            // whose value really is "".
            Object o1Val = (a1 != null) ? a1.getValue() : "";
            Object o2Val = (a2 != null) ? a2.getValue() : "";
            
            // now, convert any nulls to "" for comparison purposes. 
            // Since two nulls will be equal, then if both are null compRes will be 0.
            if (o1Val == null)
                o1Val = "";
            if (o2Val == null)
                o2Val = "";
            
            // The ICU collator casts both values to character strings. Attribute values of any
            // other type throw ClassCastException.
            compRes = _collator.compare(o1Val, o2Val);
	        // Descending order is applied only to non-zero results, so ties stay 0 and fall
	        // through to the next key.
	        if (compRes != 0)
	        {
	        	// not equal, so compare done. If descending then reverse.
	        	
	        	if (_sortControl.getSortKeys()[i].isDescending())
	        		compRes = -compRes;
	        	
	        	// Any value at or above the key count ends the loop. Later keys are not consulted
	        	// once a difference is found.
	        	i = (_sortControl.getSortKeys().length) + 1;	// done, so make sure we exit loop
	        }
	        else
	        {
	        	// equals, so try next SortKey
	        }		        
	    }	            	    
				
		return compRes;
	}	
	
	public SortControl getSortControl() {
		return _sortControl;
	}
	
	public void setSortControl(SortControl sc) {
		_sortControl = sc;
	}
		
}
