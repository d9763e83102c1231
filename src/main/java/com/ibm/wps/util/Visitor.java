package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * A convenience class providing highly-efficient wrappers for common visitation utilities.
 */
public class Visitor
{
  protected static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Company, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) " + //$NON-NLS-1$
    "Copyright Example Company 2001, 2013 - All Rights reserved. US Government Users Restricted "+ //$NON-NLS-1$
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Example Company."; //$NON-NLS-1$


  /**
   * Iteration continues while the last result is null or TRUE. Null means no item was visited yet
   * or the operator gave no answer. A FALSE result stops the loop.
   */
  private static final boolean status(Boolean b) { return (b == null || b); }



  /**
   * Iterates through a ListModel, returning the result of calling each item with the operator.
   * Iteration is short-circuited by satisfied use of the operator. Consequently,
   * Operators returning @c false, such as Functional::equal_to (lhs, rhs) can be used.
   * Be aware of Java generic problems. iterable should be typed as "? extends Iterable< ? extends T>"
   */
  @SuppressWarnings("unchecked")
  public static <T> Boolean for_each(ListModel<? extends T> iterable,
                                     Functional.UnaryOperator<? super T, ? extends Boolean> operator)
    throws StlException
  {
    assert iterable != null;
    assert operator != null;

    // b stays null when the list is empty, so callers get null for "nothing visited". Otherwise it
    // holds the result for the last item visited.
    Boolean b = null;

    // The checks run in this order. A ListModel that implements Algorithm.ForEach supplies its own
    // traversal. A random-access List is walked through Algorithm. Only when neither applies is
    // the model's iterator used.
    if (iterable instanceof Algorithm.ForEach)                           b = Algorithm.for_each((Algorithm.ForEach)iterable, operator);
    else
    if (iterable instanceof RandomAccess && iterable instanceof List<?>) b = Algorithm.for_each((List<T>)iterable, operator);
    else
    {
      try
      {
        for (Iterator<? extends T> iter = iterable.iterator(); iter.hasNext() && status(b); )  b = operator.unFct(iter.next());
      }
      catch (ModelException e)
      {
        // A ModelException from iterator() or next() leaves as the exception built by
        // Functional.exception.
        throw Functional.exception(e);
      }
    }

    return b;
  }



  /**
   * Iterates through a ListModel, returning the result of calling each item with the operator.
   * Iteration is short-circuited by satisfied use of the operator. Consequently,
   * Operators returning @c false, such as Functional::equal_to (lhs, rhs) can be used.
   * Be aware of Java generic problems. iterable should be typed as "? extends Iterable< ? extends T>"
   */
  @SuppressWarnings("unchecked")
  public static <T, P> Boolean for_each(ListModel<? extends T> iterable,
                                        Functional.UnaryOperatorFlyweight<? super T, ? extends Boolean, ? super P> operator,
                                        P param)
    throws StlException
  {
    assert iterable != null;
    assert operator != null;

    Boolean b = null;

    // The dispatch order and stop rule match the two-argument overload. param is handed to the
    // operator unchanged with every item.
    if (iterable instanceof Algorithm.ForEach)                           b = Algorithm.for_each((Algorithm.ForEach)iterable, operator, param);
    else
    if (iterable instanceof RandomAccess && iterable instanceof List<?>) b = Algorithm.for_each((List<T>)iterable, operator, param);
    else
    {
      try
      {
        for (Iterator<? extends T> iter = iterable.iterator(); iter.hasNext() && status(b); )  b = operator.unFct(iter.next(), param);
      }
      catch (ModelException e)
      {
        throw Functional.exception(e);
      }
    }

    return b;
  }






  /**
   * Iterates through object of indeterminate type. Iterable dynamic type is further refined by
   * a dynamic_cast implementing the visitation.
   * Iteration is short-circuited by satisfied use of the operator.
   * Consequently, Operators returning @c false, such as Functional::equal_to (lhs, rhs) can be used.
   * Be aware of Java generic problems. iterable should be typed as "? extends Iterable< ? extends T>"
   */
  @SuppressWarnings("unchecked")
  public static <T> Boolean for_each(Object iterable,
                                     Functional.UnaryOperator<? super T, ? extends Boolean> operator)
    throws StlException
  {
    assert iterable != null;
    assert operator != null;

    // A type matching no branch below, such as a Map, returns null, just like an empty input.
    Boolean b = null;

    // Order matters because a type matching several branches takes the first one. A ListModel that
    // is also Iterable goes through Algorithm's Iterable path, not the ListModel overload. The
    // ListModel cast further down makes that call resolve to the ListModel overload instead of
    // recursing into this method.
    if (iterable instanceof Algorithm.ForEach)                           b = Algorithm.for_each((Algorithm.ForEach)iterable, operator);
    else
    if (iterable instanceof RandomAccess && iterable instanceof List<?>) b = Algorithm.for_each((List<T>)iterable, operator);
    else
    if (iterable instanceof Iterable<?>)                                 b = Algorithm.for_each((Iterable<T>)iterable, operator);
    else

    if (iterable instanceof ListModel<?>)                                b = for_each((ListModel<T>)iterable, operator);
    else
    if (iterable instanceof Object[])                                    b = Algorithm.for_each((Object[])iterable, operator);

    else
    if (iterable instanceof Iterator<?>)                                 b = Algorithm.for_each((Iterator)iterable, operator);
    else
    if (iterable instanceof Enumeration<?>)                              b = Algorithm.for_each((Enumeration)iterable, operator);

    // else: unsupported

    return b;
  }



  /**
   * Iterates through object of indeterminate type. Iterable dynamic type is further refined by
   * a dynamic_cast implementing the visitation.
   * Iteration is short-circuited by satisfied use of the operator.
   * Consequently, Operators returning @c false, such as Functional::equal_to (lhs, rhs) can be used.
   * Be aware of Java generic problems. iterable should be typed as "? extends Iterable< ? extends T>"
   */
  @SuppressWarnings("unchecked")
  public static <T, P> Boolean for_each(Object iterable,
                                        Functional.UnaryOperatorFlyweight<? super T, ? extends Boolean, ? super P> operator,
                                        P param)
    throws StlException
  {
    assert iterable != null;
    assert operator != null;

    Boolean b = null;

    // The dispatch order and null result for unsupported types match the two-argument Object
    // overload. param goes along with every item.
    if (iterable instanceof Algorithm.ForEach)                           b = Algorithm.for_each((Algorithm.ForEach)iterable, operator, param);
    else
    if (iterable instanceof RandomAccess && iterable instanceof List<?>) b = Algorithm.for_each((List<T>)iterable, operator, param);
    else
    if (iterable instanceof Iterable<?>)                                 b = Algorithm.for_each((Iterable<T>)iterable, operator, param);
    else

    if (iterable instanceof ListModel<?>)                                b = for_each((ListModel<T>)iterable, operator, param);
    else
    if (iterable instanceof Object[])                                    b = Algorithm.for_each((Object[])iterable, operator, param);

    else
    if (iterable instanceof Iterator<?>)                                 b = Algorithm.for_each((Iterator)iterable, operator, param);
    else
    if (iterable instanceof Enumeration<?>)                              b = Algorithm.for_each((Enumeration)iterable, operator, param);

    // else: unsupported

    return b;
  }
}
