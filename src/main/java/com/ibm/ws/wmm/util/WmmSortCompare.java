/*
 * Adapts SortHandler to java.util.Comparator for Arrays.sort. Each compare call builds a new
 * handler from the stored sort control and compares the two arguments as Members.
 */
package com.ibm.ws.wmm.util;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.SortControl;

import java.io.Serializable;
import java.util.Comparator;

public class WmmSortCompare implements Serializable, Comparator 
{
	SortControl sortControl = null;
	
	public  WmmSortCompare (SortControl sortControl)
	{
		this.sortControl = sortControl;
	}
	
	public int compare(Object obj1, Object obj2) 
	{
		SortHandler shandler = SortHandler.Factory.getInstance(sortControl);
		return shandler.compareMembersWithRespectToAttributes((Member) obj1, (Member) obj2);  
	}

}
