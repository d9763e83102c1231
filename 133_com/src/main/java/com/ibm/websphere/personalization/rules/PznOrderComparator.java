/*
 * Orders objects by a list of sort conditions, each naming a property and a direction. The
 * conditions are tried in the order they were added, and later ones only break ties. Each
 * condition reads the property by reflection, first through a no-argument getter and otherwise
 * through get(String). It then compares the two values, putting nulls first, and flips the result
 * for "descending".
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;

public class PznOrderComparator implements Comparator {

  private static final String COPYRIGHT =
   "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Logger log = LogFactory.getLog(PznOrderComparator.class);

    ArrayList sortConditions = new ArrayList();
    /**
     * When true, the getter "price" becomes the method name "getPrice". When false, the getter
     * string is used as the method name as it is.
     */
    boolean  prePendGet = true;

    public PznOrderComparator() {
    }

    public PznOrderComparator(boolean addGet) {
	    prePendGet = addGet;
    }

    public void addCondition(String getter, String direction) {
	this.sortConditions.add(new SortCondition(getter, direction));
    }

    public int compare(Object obj1, Object obj2) {
	int same = 0;
	try {
	    int i = 0;
	    // Stops at the first condition that tells the objects apart.
	    while (same == 0 && i < sortConditions.size()) {
		same = ((SortCondition)sortConditions.get(i)).compare(obj1, obj2);
		i++;
	    }
	} catch (PersonalizationException ex) {
	    // The failing condition never assigns a value, and the loop only reached it while the
	    // result was 0. So a failure makes the pair compare as equal.
	    log.error(PznOrderComparator.class.getName(),"compare","PersonalizationException occured in sort compare", ex);
	}
	return same;
    }

    protected class SortCondition {
	protected String getter;
	protected String direction;

	SortCondition(String getter, String direction) {
	    this.getter = getter;
	    this.direction = direction;
	}

        protected int compare(Object obj1, Object obj2) throws PersonalizationException {
		if (log.isEntryExitEnabled()) {
			log.entering(PznOrderComparator.class.getName(),"compare",new Object[]{obj1, obj2});
		}

	  int same = 0;
	  Object val1, val2;
	    StringBuffer getMethodName = new StringBuffer();
	    if (prePendGet) {
	        getMethodName.append("get");
		getMethodName.append(getter.substring(0,1).toUpperCase());
		getMethodName.append(getter.substring(1));
	    } else {
	        getMethodName.append(getter);
	    }
	  try {
	    Method meth1 = null;
	    Method meth2 = null;
	    val1 = null;
	    val2 = null;

	    Class cls1 = obj1.getClass();
	    Class cls2 = obj2.getClass();

	    try {
	        meth1 = cls1.getMethod(getMethodName.toString(),null);
		val1 = meth1.invoke(obj1,null);
		meth2 = cls2.getMethod(getMethodName.toString(),null);
		val2 = meth2.invoke(obj2,null);
	    } catch (NoSuchMethodException ex2) { // fail over to get
	        Object[] param = new Object[1];
	        param[0] = (Object) getter;
		Class[] types = new Class[1];
		types[0] = getter.getClass();
		meth1 = cls1.getMethod("get",types);
		val1 = meth1.invoke(obj1,param);
		meth2 = cls2.getMethod("get",types);
		val2 = meth2.invoke(obj2,param);
	    }

	    if (log.isDebugEnabled()) {
			log.debug("compare","val1 & val2",new Object[]{val1, val2});
	    }
	    // Nulls sort before values. For example, null against "x" gives -1, and "x" against null
	    // gives 1.
	    if (val1 == null && val2 == null) {
		same = 0;
	    } else if (val1 == null) {
	        same = -1;
	    } else if (val2 == null) {
	        same = 1;
	    } else if (val1.equals(val2)) {
		same = 0;
	    } else if (val1 instanceof Comparable) {
	        same = ((Comparable) val1).compareTo(val2);
	    } else if (val1.getClass().isArray() || val2.getClass().isArray()) {
		Object tval1;
		Object tval2;
		    if (val1.getClass().isArray()) {
			if (Array.getLength(val1) != 1) {
			    throw new PersonalizationException("Unable to sort when criteria is not a single value, val1 length is "+Array.getLength(val1));
			} else {
			    tval1 = Array.get(val1,0);
			    val1 = tval1;
			}
		    }
		    if (val2.getClass().isArray()) {
			if (Array.getLength(val2) != 1) {
			    throw new PersonalizationException("Unable to sort when criteria is not a single value, val2 length is "+Array.getLength(val2));
			} else {
			    tval2 = Array.get(val2,0);
			    val2 = tval2;
			}
		    }
		    same = val1.toString().compareTo(val2.toString());

	    } else {
	      // compare the string values
		same = val1.toString().compareTo(val2.toString());
	   }
	 } catch (Exception ex1) {
		 // Every failure in reading or comparing, including the array-length errors above, is
		 // rethrown as a PersonalizationException carrying the original message.
		 String[] noData = new String[0];
		 throw new PersonalizationException("PznOrderComparator:compare() - Error  attempting to get values to compare: "+ex1.toString(), noData);
	 }
	 // Any direction other than "descending", in any letter case, sorts ascending.
	 if (direction.equalsIgnoreCase("descending")) {
	  same = -same;
	 }
	  if (log.isEntryExitEnabled()) {
		  log.exiting(PznOrderComparator.class.getName(), "compare", new Integer(same));
	  }
	 return same;

       }
      }
    }
