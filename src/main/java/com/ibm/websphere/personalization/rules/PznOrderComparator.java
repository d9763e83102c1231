package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Use this comparator class to Sort Pzn objects.  You can sort them by any
 * attributes.
 */
public class PznOrderComparator implements Comparator
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM,"
       + " 5724-E76 and 5724-E77,"
          + " (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
             + " US Government Users Restricted Rights"
                + " - Use, duplication or disclosure restricted"
                   + " by GSA ADP Schedule Contract with IBM Corp.";

  private static final Logger log = LogFactory.getLog(PznOrderComparator.class);

  /**
   * Conditions are applied in the order they were added. With no conditions, every pair compares
   * as 0.
   */
  ArrayList sortConditions = new ArrayList();

  /**
     * An inner class for maintaining a sort condition
     * for this object.  Two objects are compared to see
     * if the two objects are the same, having equal
     * attributes.
     *
     * This class is maintained and used only by
     * PznOrderComparator.  A PznOrderComparator object can have
     * multiple instances of this class (multiple conditions).
     *
     */
  protected class SortCondition
  {
    /**
     * Either the name of a public no-argument method on the compared objects, or a key passed to
     * their get(String) method.
     */
    protected String getter;
    protected String direction;

    SortCondition(String getter, String direction)
    {
      this.getter = getter;
      this.direction = direction;
    }

    /** Compare two objects for sorting. If the objects satisfy
      * this condition, then 0 is returned, else a negative or
      * positive value is returned based on the direction
      * (ascending/descending) for this condition.
      */
    protected int compare(Object obj1, Object obj2)
      throws PersonalizationException
    {
      int same = 0;
      try
      {
        Method meth1 = null;
        Method meth2 = null;
        Object val1 = null;
        Object val2 = null;

        Class c1 = obj1.getClass();
        Class c2 = obj2.getClass();
        // If either lookup fails with NoSuchMethodException, both objects are read again through
        // get(...), even if obj1 has the method.
        try
        {
          // call the no-argument method named by the getter, e.g. "getFoo"
          meth1 = c1.getMethod(getter, null);
          val1 = meth1.invoke(obj1, null);
          meth2 = c2.getMethod(getter, null);
          val2 = meth2.invoke(obj2, null);
        }
        catch (NoSuchMethodException e2)
        {
          // otherwise call get(getter) with the getter as the key
          Class[] paramTypes = { getter.getClass()};
          // getter.getClass() is String, so only a public get(String) matches. A get(Object), as
          // on Map, is not found and ends in the exception below.
          Object[] params = { getter };
          meth1 = c1.getMethod("get", paramTypes);
          val1 = meth1.invoke(obj1, params);
          meth2 = c2.getMethod("get", paramTypes);
          val2 = meth2.invoke(obj2, params);
        }

        // These early returns skip the direction flip, so null always sorts first, even for
        // "descending".
        if (val1 == null && val2 == null)
          return 0;
        else if (val1 == null)
          return -1;
        else if (val2 == null)
          return 1;
        else if (val1.equals(val2))
          return 0;
        else if (val1 instanceof Comparable)
          same = ((Comparable) val1).compareTo(val2);
        else
          same = val1.toString().compareTo(val2.toString());
      }
      catch (Exception e3)
      {
        String[] allData = {
        };
        throw new PersonalizationException(
          "PznOrderComparator:compare() - Error "
             + " attempting to get values to compare: "
             + e3.toString(),
          allData);
      }
      // Any direction other than "descending", in any letter case, sorts ascending.
      if (direction.equalsIgnoreCase("descending"))
        same = 0 - same;
      return same;
    }
  }

  /** Empty constructor */
  public PznOrderComparator()
  {
  }

  /** Add a condition to this comparator.
        * @param getter the method used to get the attribute Value
        * @param direction either "Ascending" or "Descending".
        * This method is called by the caller repeatedly to add
        * multiple conditions.  The conditions are used in the
        * order which they are added.
        */
  public void addCondition(String getter, String direction)
  {
    sortConditions.add(new SortCondition(getter, direction));
  }

  /**
        * Compare the two objects for sorting.
        *
        * The sort conditions are processed one by one until
        * one of them has a non-equal value.  If one of the tests
        * results in 0, then the next one is tried.  Then 0 is returned
        * if all the conditions are equal.
        */
  public int compare(Object o1, Object o2)
  {
    int same = 0;
    try
    {
      // Stops at the first condition that gives a non-zero result.
      for (int lc = 0; same == 0 && lc < sortConditions.size();
        lc++)
      {
        same =(
          (SortCondition) sortConditions.get(lc)).compare(
          o1,
          o2);
      }
    }
    catch (PersonalizationException e)
    {
      // values that cannot be read end the comparison with the current result
      log.error(PznOrderComparator.class.getName(),"compare","PersonalizationException occured in sort compare", e);
    }
    // After a read failure this is always 0, because the loop only runs while the result is 0. A
    // pair that cannot be read therefore compares as equal.
    return same;
  }
}
