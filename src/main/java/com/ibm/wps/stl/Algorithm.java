package com.ibm.wps.stl;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

/**
 * Class which implements algorithms very similar to C++ STL algorithms.
 * This class only contains static methods and fields.
 */
public class Algorithm
    {
    /**
     * Orders by the elements' own compareTo. A null first argument throws NullPointerException, so
     * null elements are not supported by any method that defaults to this comparator.
     */
    private static final class ComparableComparator<T extends Comparable<T>> implements Comparator<T>
	{
	public int compare(T a, T b)
	    {
	    return a.compareTo(b);
	    } /* compare(T,T) */
	} /* private static final class ComparableComparator */

    /**
     * One stateless instance is shared by all callers. It is raw so that comparator() and the
     * defaulting overloads can hand it out for any element type.
     */
    private static final Comparator COMPARABLE_COMPARATOR = new ComparableComparator();
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    /**
     * Zero-length and shared: toArray never writes into it and allocates a correctly sized
     * String[] whenever the collection has elements.
     */
    private static final String[] stringArray = new String[0];

    public Algorithm()
	{ } /* Algorithm(0) */

    /** \defgroup Algorithm Algorithms
	 \ingroup STL
	\brief Class which implements algorithms very similar to C++ STL algorithms.

	This class only contains static methods and fields.
    */


    /**
     * \ingroup Algorithm
     * \brief Returns the standard comparator for Comparable objects
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> Comparator<T> comparator()
	{
	// The unchecked cast holds because the comparator only calls compareTo on its arguments, which
	// T guarantees.
	return COMPARABLE_COMPARATOR;
	} /* comparator(0) */

    /**
     * \ingroup Algorithm
     * \brief Search a sorted array for a particular element.
     * \param  array The array to search.
     * \param  element The element to search for.
     * \return  The index of the element. If not present, the return value will be less than 0. The actual value is -(insertion point + 1).
    */
    public static int binarySearch(int[] array, int element)
	{
	// Covers the whole array, so an empty array returns -1.
	return binarySearch(array, 0, array.length, element);
	} /* binarySearch(int[],int) */

    /**
     * \ingroup Algorithm
     * \brief Search a sorted array for a particular element.
     * \param  array The array to search.
     * \param  start The first index to check
     * \param  length The number of elements
     * \param  element The element to search for.
     * \return  The index of the element. If not present, the return value will be less than 0. The actual value is -(insertion point + 1).
     *
     *  @pre The first length elements of the array are sorted in increasing order.
     *  @pre 0 <=start && start+length-1 < array.length
    **/

    public static int binarySearch(int[] array,
				    int start,
				    int length,
				    int element)
	{
	// Searches [start, start+length) with inclusive bounds min and max. With duplicates, any
	// matching index may be returned. When no match is found, min is the insertion point and the
	// result -(min+1) is always negative. For {1,3,5} and element 4, min ends at 2 and the result
	// is -3. A zero length skips the loop and returns -(start+1).
	int min = start;
	int max = start+length-1;
	while(min <= max)
	    {
	    // The unsigned shift halves the sum as if it were unsigned, so the midpoint stays correct
	    // even when min + max exceeds Integer.MAX_VALUE and wraps negative.
	    int mid = (min + max) >>> 1;
	    int cmp = array[mid];
	    if(cmp < element)
		min = mid + 1;
	    else if(cmp>element)
		max = mid-1;
	    else
		return mid;
	    } /* while */
	// lower bound in one's complement form
	return -(min+1);
	} /* binarySearch */

    /**
     * \ingroup Algorithm
     * \brief Copy one collection to another.
     * \param  coll The collection to copy from.
     * \param  out The collection to copy into.
     * \return  out
     * 
     * @pre out != null
     * @pre coll != null
     * @post out contains all elements of coll in addition to its previous elements.
     */
    public static <T, C extends Collection<? super T>> C copy(Collection<? extends T> coll, C out)
	{
	assert out != null;
	assert coll != null;
	// Elements are added after out's existing ones in coll's iteration order. A Set as out keeps
	// only one of each duplicate.
	out.addAll(coll);
	return out;
	} /* copy(Collection,Collection) */

    /**
     * \ingroup Algorithm
     * \brief Copy an enumeration to a collection.
     * \param  coll The enumeration to copy from.
     * \param  out The collection to copy into.
     * \return  out
     *
     * @pre coll != null
     * @pre out != null
     */
    public static <T, C extends Collection<? super T>> C copy(Enumeration<? extends T> coll, C out)
	{
	assert coll != null;
	assert out != null;
	// Consumes the enumeration.
	while(coll.hasMoreElements())
	    {
	    out.add(coll.nextElement());
	    } /* while */
	return out;
	} /* copy(Enumeration,Collection) */

    /**
     * \ingroup Algorithm
     * \brief Copy one collection to another.
     * \param  coll Collection to copy from.
     * \param  out The collection to copy into.
     * \return  out
     *
     * @pre coll != null
     * @pre out != null
     */
    public static <T, C extends Collection<? super T>> C copy(Iterable<? extends T> coll, C out)
	{
	assert coll != null;
	assert out != null;
	// Collections are copied with one addAll call; other Iterables are copied element by element.
	if(coll instanceof Collection)
	    {
	    return (C) copy((Collection) coll, out);
	    } /* instanceof Collection? */

	return copy(coll.iterator(), out);
	} /* copy(Iterable,Collection) */


    /**
     * \ingroup Algorithm
     * \brief Copy the remaining elements of an iterator to a collection.
     * \param  coll The iterator to copy from.
     * \param  out The collection to copy into.
     * \return  out
     *
     * @pre coll != null
     * @pre out != null
     */
    public static <T, C extends Collection<? super T>> C copy(Iterator<? extends T> coll, C out)
	{
	assert coll != null;
	assert out != null;
	// Consumes the iterator.
	while(coll.hasNext())
	    {
	    out.add(coll.next());
	    } /* while */
	return out;
	} /* copy(Iterator,Collection) */

    /**
     * \ingroup Algorithm
     * \brief Copy an array to a collection.
     * \param  coll The array to copy from.
     * \param  out The collection to copy into.
     * \return  out
     *
     * @pre coll != null
     * @pre out != null
     */
    public static <T, C extends Collection<? super T>> C copy(T[] coll, C out)
	{
	assert coll != null;
	assert out != null;
	if(coll.length > 0)
	    {
	    for(Object element: coll)
		{
		out.add((T) element);
		} /* for */
	    } /* positive elem number? */
	return out;
	} /* copy(Object[],Collection) */

    /**
     * \ingroup Algorithm
     * \brief Copies all elements which fulfill a predicate into the output collection.
     * \param  coll the input.
     * \param  out the output collection.
     * \param  pred Predicate to check for.
     * \return  out
     *
     * @pre coll != null && out != null && pred != null
     */
    public static <T, C extends Collection<? super T>> C copy_if(Iterable<? extends T> coll,
					       C out,
					   Functional.UnaryCompare<T> pred)
	{
	assert coll != null;
	assert out  != null;
	assert pred != null;
	// Lists go to the List overload, which indexes RandomAccess lists; anything else is iterated.
	if(coll instanceof List)
	    {
	    return (C) copy_if((List) coll, out, pred);
	    } /* List? */
	return copy_if(coll.iterator(), out, pred);
	} /* copy_if(Iterable,Collection,Functional.UnaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Copies all elements which fulfill a predicate into the output collection.
     * \param  coll the input iterator.
     * \param  out the output collection.
     * \param  pred Predicate to check for.
     * \return  out
     *
     * @pre coll != null && out != null && pred != null
     */
    public static <T, C extends Collection<? super T>>  
	C copy_if(Iterator<? extends T> coll,
		  C out,
		  Functional.UnaryCompare<T> pred)
	{
	assert coll != null;
	assert out  != null;
	assert pred != null;
	while(coll.hasNext())
	    {
	    T elem = coll.next();
	    if(pred.unCmp(elem))
		out.add(elem); 
	    }
	return out;
	} /* copy_if(Iterator,Collection,Functional.UnaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Copies all elements which fulfill a predicate into the output collection.
     * \param  coll the input list.
     * \param  out the output collection.
     * \param  pred Predicate to check for.
     * \return  out
     *
     * If the list is NOT a RandomAccess implementation then this method uses the iterator version.
     *
     * @pre coll != null && out != null && pred != null
     */
    public static <T, C extends Collection<? super T>>  
	C copy_if(List<? extends T> coll,
		  C out,
		  Functional.UnaryCompare<T> pred)
	{
	assert coll != null;
	assert out  != null;
	assert pred != null;
	if(coll.isEmpty())
	    return out;
	// Only RandomAccess lists are indexed, since get(i) on other lists is not constant time.
	if(coll instanceof RandomAccess)
	    {
	    int size = coll.size();
	    for(int index=0; index<size; index++)
		{
		T elem = coll.get(index);
		if(pred.unCmp(elem))
		    out.add(elem);
		} /* for */
	    return out;
	    } /* RandomAccess? */
	return copy_if(coll.iterator(), out, pred);
	} /* copy_if(List,Collection,Functional.UnaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Counts the elements in a collection.
     * \param  coll the input collection.
     * \return  the number of elements
     *
     * @pre coll != null
     */
    public static <T> int count(Collection<? extends T> coll)
	{
	assert coll != null;
	return coll.size();
	} /* count(Collection) */


    /**
     * \ingroup Algorithm
     * \brief Counts the elements in an iterable.
     * \param  coll the input iterable.
     * \return  the number of elements
     *
     * @pre coll != null
     */
    public static <T> int count(Iterable<? extends T> coll)
	{
	assert coll != null;
	// Collections answer from size() without iterating.
	if(coll instanceof Collection)
	    return count((Collection) coll);
	return count(coll.iterator());
	} /* count(Iterable) */


    /**
     * \ingroup Algorithm
     * \brief Counts the remaining elements of an iterator.
     * \param  coll the input iterator.
     * \return  the number of elements
     *
     * @pre coll != null
     */
    public static <T> int count(Iterator<? extends T> coll)
	{
	assert coll != null;
	int size=0;
	while(coll.hasNext())
	    {
	    // Consumes the iterator, so it cannot be reused afterwards.
	    coll.next();
	    size++;
	    } /* while */
	return size;
	} /* count(Iterator) */


    /**
     * \ingroup Algorithm
     * \brief Counts the elements which fulfill a predicate.
     * \param  coll the input iterable.
     * \param  unCmp the predicate.
     * \return  the number of matching elements
     *
     * @pre coll != null && unCmp != null
     */
    public static <T> int count_if(Iterable<? extends T> coll,
				   Functional.UnaryCompare<T> unCmp)
	{
	assert coll  != null;
	assert unCmp != null;
	if(coll instanceof List)
	    {
	    return count_if((List) coll, unCmp);
	    } /* instanceof List */
	return count_if(coll.iterator(), unCmp);
	} /* count_if(Iterable,Functional.UnaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Counts the elements which fulfill a predicate.
     * \param  coll the input iterator.
     * \param  unCmp the predicate.
     * \return  the number of matching elements
     *
     * @pre coll != null && unCmp != null
     */
    public static <T> int count_if(Iterator<? extends T> coll,
				   Functional.UnaryCompare<T> unCmp)
	{
	assert coll != null;
	assert unCmp != null;
	int count=0;
	while(coll.hasNext())
	    {
	    if(unCmp.unCmp(coll.next()))
		count++;
	    } /* while */
	return count;
	} /* count_if(Iterator,Functional.UnaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Counts the elements which fulfill a predicate.
     * \param  l the input list.
     * \param  unCmp the predicate.
     * \return  the number of matching elements
     *
     * @pre l != null && unCmp != null
     */
    public static <T> int count_if(List<? extends T> l,
				   Functional.UnaryCompare<T> unCmp)
	{
	assert l != null;
	assert unCmp != null;
	if(l.isEmpty())
	    return 0;
	// Only RandomAccess lists are indexed; other lists are counted through their iterator.
	if(l instanceof RandomAccess)
	    {
	    int count  = 0;
	    int mSize = l.size();
	    
	    for(int i=0; i<mSize; i++)
		{
		T elem = l.get(i);
		if(unCmp.unCmp(elem))
		    count++;
		}
	    return count;
	       
	    } /* if instanceof RA */
	return count_if(l.iterator(), unCmp);
	} /* count_if(List,Functional.UnaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two collections for equality.
     * \param  in the first collection.
     * \param  out the second collection.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null
     */
    public static <T, K extends T, V extends T>
	boolean equal(Collection<? extends K> in, 
		      Collection<? extends V> out)
	{
	return equal(in, out, Functional.equals());
	} /* equal(Collection,Collection) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two collections for equality.
     * \param  in the first collection.
     * \param  out the second collection.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T> 
	boolean equal(Collection<? extends K> in, 
		      Collection<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert in != null;
	assert out != null;
	assert pred != null;
	// A size mismatch ends the comparison before any element is compared. The rest dispatches to
	// the List or Iterator overloads so RandomAccess lists are read by index.
	if(in.size() != out.size())
	    return false;
	if(in instanceof List)
	    if(out instanceof List)
		return equal((List) in, (List) out, pred);
	    else
		return equal((List<? extends K>) in, out.iterator(), pred);
	else
	    if(out instanceof List)
		return equal(in.iterator(), (List<? extends V>) out, pred);
	    else
		return equal(in.iterator(), out.iterator(), pred);
	} /* equal(Collection,Collection,Functional.BinaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two iterable objects for equality.
     * \param  in the first iterable.
     * \param  out the second iterable.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null
     */
    public static <T, K extends T, V extends T> 
	boolean equal(Iterable<? extends K> in, 
		      Iterable<? extends V> out)
	{
	return equal(in, out, Functional.equals());
	} /* equal(Iterable,Iterable) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two iterable objects for equality.
     * \param  in the first iterable.
     * \param  out the second iterable.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T> 
	boolean equal(Iterable<? extends K> in, 
		      Iterable<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert in != null;
	assert out != null;
	assert pred != null;
	// The size shortcut needs both sides to be Collections; otherwise the iterator comparison
	// detects unequal lengths by exhaustion.
	if((in instanceof Collection) && (out instanceof Collection))
	    {
	    return equal((Collection) in,
			 (Collection) out,
			 pred);
	    } /* in & out == Collection? */
	
	return equal(in.iterator(), out.iterator(), pred);
	} /* equal(Iterable,Iterable,Functional.BinaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two ranges for equality.
     * \param  in start in the first range.
     * \param  out start in the second range.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null
     */
    public static <T, K extends T, V extends T> 
	boolean equal(Iterator<? extends K> in, 
		      Iterator<? extends V> out)
	{
	return equal(in, out, Functional.equals());
	} /* equal(Iterator,Iterator) */

    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two ranges for equality.
     * \param  in start in the first range.
     * \param  out start in the second range.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T> 
	boolean equal(Iterator<? extends K> in, 
		      Iterator<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert in != null;
	assert out != null;
	assert pred != null;
	boolean result = true;
	boolean inMore  = in.hasNext();
	boolean outMore = out.hasNext();
	// Stops at the first pair pred rejects, so both iterators may be left partly consumed.
	while(inMore && outMore && result)
	    {
	    result &= pred.binCmp(in.next(), out.next());
	    inMore  = in.hasNext();
	    outMore = out.hasNext();
	    }
	// True only if every compared pair matched and both iterators ran out together. If one range
	// is a prefix of the other, the result is false; two empty ranges give true.
	return result & !inMore & !outMore;
	} /* equal(Iterator,Iterator,Functional.BinaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two ranges for equality.
     * \param  in start in the first range.
     * \param  out the second range.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T>
	boolean equal(Iterator<? extends K> in, 
		      List<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert out != null;
	assert in  != null;
	assert pred != null;
	if(out instanceof RandomAccess)
	    {
	    boolean result = true;
	    boolean inMore = in.hasNext();
	    int index=0;
	    int size = out.size();
	    while(index < size && inMore && result)
		{
		result &= pred.binCmp(in.next(), out.get(index++));
		inMore = in.hasNext();
		} /* while */
	    // index >= size checks that every element of out was compared, and !inMore that in has
	    // nothing left over.
	    return result & index>=size & !inMore;
	    } /* out instanceof RandomAccess */
	return equal(in, out.iterator(), pred);
	} /* equal(Iterator,List,Functional.BinaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two ranges for equality.
     * \param  in the first range.
     * \param  out start in the second range.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T>
	boolean equal(List<? extends K> in, 
		      Iterator<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert in != null;
	assert out != null;
	assert pred != null;
	if(in instanceof RandomAccess)
	    {
	    boolean result = true;
	    boolean outMore = out.hasNext();
	    int index=0;
	    int size = in.size();
	    while(index < size && outMore && result)
		{
		result &= pred.binCmp(in.get(index++), out.next());
		outMore = out.hasNext();
		} /* while */
	    // index >= size checks that every element of in was compared, and !outMore that out has
	    // nothing left over.
	    return result & index>=size & !outMore;
	    } /* in instanceof RandomAccess */
	return equal(in.iterator(),out,pred);
	} /* equal(List,Iterator,Functional.BinaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Compares the contents of two lists for equality.
     * \param  in the first list.
     * \param  out the second list.
     * \param  pred the element comparison.
     * \return  result of the comparison.
     *
     * @pre in != null && out != null && pred != null
     */
    public static <T, K extends T, V extends T>
	boolean equal(List<? extends K> in, 
		      List<? extends V> out,
		      Functional.BinaryCompare<? super K, ? super V> pred)
	{
	assert in != null;
	assert out != null;
	assert pred != null;
	// Lists of different lengths return false before pred is called at all.
	if(in.size() != out.size())
	    return false;
	// Indexed access is used only when both lists are RandomAccess; otherwise both are walked with
	// iterators.
	if((in instanceof RandomAccess) && (out instanceof RandomAccess))
	    {
	    int inSize = in.size();
	    int outSize = out.size();
	    boolean result = true;
	    int index=0;
	    int outIndex=0;
	    while(index < inSize && outIndex < outSize && result)
		result &= pred.binCmp(in.get(index++), out.get(outIndex++));
	    return result & index>=inSize & outIndex>=outSize;
	    } /* in & out == RandomAccess? */
	return equal(in.iterator(), out.iterator(), pred);
	} /* equal(List,List,Functional.BinaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Finds the range of elements in a sorted list that are equal to a key
     * \param  k the key to seek
     * \param  l the sorted list
     * \return  A Map.Entry of Integers holding the first index of the range and the index after its last element. If the key is not found, the key is lower_bound(k, l) and the value is one less.
     *
     * @pre l != null
     */
    public static <T extends Comparable<T>>
	Map.Entry<Integer, Integer> equal_range(T k, 
						List<? extends T> l)
	{
	assert l != null;
	return equal_range(k, l, COMPARABLE_COMPARATOR);
	} /* equal_range(T,List) */


    /**
     * \ingroup Algorithm
     * \brief Finds the range of elements in a sorted list that are equal to a key
     * \param  key the key to seek
     * \param  list the sorted list
     * \param  pred the comparator defining order and equality
     * \return  A Map.Entry of Integers holding the first index of the range and the index after its last element. If the key is not found, the key is lower_bound(key, list, pred) and the value is one less.
     *
     * @pre list != null && pred != null
     */
    public static <T>
	Map.Entry<Integer, Integer> equal_range(T key,
						List<? extends T> list,
						Comparator<? super T> pred)
	{
	assert list != null;
	assert pred != null;
	// A negative lb means the key is absent and equals -(insertion point + 1). For {1,2,2,2,5} and
	// key 3, lb is -5 and the entry returned is (-5, -6), whose value is less than its key.
	int lb = lower_bound(key, list, pred);

	// lb is the first equal element and ub is walked right to the last one, so the entry is the
	// half-open range [lb, ub+1). For {1,2,2,2,5} and key 2 that is (1, 4).
	if(lb >= 0)
	    {
	    int end = list.size() - 1;
	    int ub = lb;
	    while(ub < end && pred.compare(key, list.get(ub+1))==0)
		ub++;
	    return Functional.pair(lb, ub+1);
	    } /* lb >= 0 */
	// Not in collection, but return a range anyway
	return Functional.pair(lb, lb-1);
	} /* equal_range(T,List,Comparator) */


    /**
     * \ingroup Algorithm
     * \brief Sets every element of a list to a value.
     * \param  value Value to fill with.
     * \param  vec List in which to fill elements.
     * \return vec
     *
     * @pre vec != null
     * @post \bigwedge (elem : range) \implies e == value
     */
    public static <T, C extends List<? super T>> C fill(T value, C vec)
	{
	// The size never changes. Every existing index is overwritten through set, and an empty list
	// is returned untouched.
	assert vec != null;
	int size = vec.size();
	for(int i=size-1; i>=0; i--)
	    vec.set(i, value);
	return vec;
	} /* fill(T,C) */

    /**
     * \ingroup Algorithm
     * \brief Fills a list so that it holds exactly toCopy copies of a value.
     * \param  value Value to fill with.
     * \param  toCopy Number of copies to fill the list with.
     * \param  vec List in which to fill elements.
     * \return vec
     *
     * @pre vec != null
     */
    public static <T, C extends List<? super T>> C fill_n(T value, int toCopy, C vec)
	{
	// The list ends with exactly toCopy elements, all equal to value, so it must support set, add
	// and remove. For size 5 and toCopy 2, the first two are overwritten and indices 4, 3, 2 are
	// removed, leaving size 2. A negative toCopy skips the overwrite and removes every element,
	// leaving the list empty.
	assert vec != null;
	int size = vec.size();
	// In the trim branch, removal runs from the highest index down, so each remove(i) takes the
	// current last element and no remaining index shifts.
	if(size <= toCopy)
	    {
	    for(int i=size-1; i>=0; i--)
		vec.set(i, value);

	    // Appends the missing copies after the overwritten ones; with size 3 and toCopy 5, two are
	    // added.
	    for(int i=size; i<toCopy; i++)
		vec.add(value);
	    }
	else
	    {
	    // replace
	    for(int i=toCopy-1; i>=0; i--)
		vec.set(i, value);
	    // trim
	    for(int i=size-1; i>=toCopy; i--)
		vec.remove(i);
	    }
	return vec;
	} /* fill_n(T,int,C) */


    /**
     * \ingroup Algorithm
     * \brief Binary search for a key in a sorted list.
     * \param key The key to lookup
     * \param list The list to search
     * \return the index of the key, or <0 if not found
     *
     * @pre list != null
     * @pre list is sorted in ascending natural order
     */
    public static <T extends Comparable<T>> int find(T key, List<? extends T> list)
	{
	assert list != null;
	// The result follows Collections.binarySearch: the index of some equal element, or -(insertion
	// point) - 1. On an unsorted list the result is unspecified.
	return Collections.binarySearch(list, key);
	} /* find(T, List) */


    /**
     * \ingroup Algorithm
     * \brief Binary search for a key in a sorted list.
     * \param key The key to lookup
     * \param list The list to search
     * \param pred The comparator defining order and equality
     * \return the index of the key, or <0 if not found
     *
     * @pre list != null
     * @pre pred != null
     * @pre list is sorted in ascending order according to pred
     */
    public static <T> int find(T key, List<? extends T> list, Comparator<? super T> pred)
	{
	assert list != null;
	assert pred != null;
	return Collections.binarySearch(list, key, pred);
	} /* find(T, List, Comparator) */


    /**
     * \ingroup Algorithm
     * \brief Finds the first element in the collection for which the predicate is true.
     * \param  coll Collection over which to search.
     * \param  pred Predicate used to check keys.
     * \return  The object that matches the key, or null if no such object exists or coll is null
     */
    public static <T> T find_if(Collection<? extends T> coll,
		     Functional.UnaryCompare<? super T> pred)
	{
	// A null collection yields null. A null result does not tell "no match" apart from a matching
	// null element.
	if(coll == null)
	    return null;

	// Only lists that are also RandomAccess are indexed; every other collection uses its iterator.
	if((coll instanceof RandomAccess) &&
	   (coll instanceof List))
	    {
	    return (T) find_if((List) coll, pred);
	    } /* instanceof List && instanceof RAndomAccess */
	for(Object obj: coll)
	    {
	    if(pred.unCmp((T) obj))
		return (T) obj;
	    } /* for */
	return null;
	} /* find_if(Collection,Functional.UnaryCompare) */


    /**
     * \ingroup Algorithm
     * \brief Finds the first element in the iteration for which the predicate is true.
     * \param  iter Iterator over which to search.
     * \param  pred Predicate used to check keys.
     * \return  The object that matches the key, or null if no such object exists
     *
     * @pre iter != null
     */
    public static <T>T find_if(Iterator<? extends T> iter,
		    Functional.UnaryCompare<? super T> pred)
	{
	// There is no null check, so a null iter throws NullPointerException. On a match the iterator
	// is left just after the returned element.
	while(iter.hasNext())
	    {
	    T elem = iter.next();
	    if(pred.unCmp(elem))
		return elem;
	    }
	return null;
	} /* find_if(Iterator,Functional.UnaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Find the first element in the list which matches the predicate.
     * \param  list the list to search
     * \param  pred the predicate to check
     * \return The element meeting the predicate, or null
     */
    public static <T>T find_if(List<? extends T> list,
		    Functional.UnaryCompare<? super T> pred)
	{
	// A null list yields null. Elements are fetched with get(i) in index order. An empty list
	// returns null without calling pred.
	if(list == null)
	    return null;
	int size = list.size();
	for(int i=0; i<size; i++)
	    {
	    T elem = list.get(i);
	    if(pred.unCmp(elem))
		return elem;
	    }
	return null;
	} /* find_if(List,Functional.UnaryCompare)  */

    /**
     * \ingroup Algorithm
     * \brief Find the first element in the array which matches the predicate.
     * \param  array the array to search
     * \param  pred the predicate to use
     * \return The element meeting the predicate, or null
     *
     * @pre pred != null.
     */
    public static <T>T find_if(T[] array,
				  Functional.UnaryCompare<? super T> pred)
	{
	// A null array gives null, as the collection overloads do; null elements are passed to pred.
	if(array == null)
	    return null;
	for(Object elem: array)
	    {
	    if(pred.unCmp((T) elem))
		return (T) elem;
	    }
	return null;
	} /* find_if(Object[],Functional.UnaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Applies an operator to the elements in the input sequence.
     * \param  in the input enumeration.
     * \param  fct the operation to apply.
     *
     * @pre in != null && fct != null
     */
    public static <T>void for_each(Enumeration<? extends T> in,
				    Functional.UnaryOperator<T,?> fct) throws StlException
	{
	// Only in is asserted. A null fct throws NullPointerException once the enumeration yields an
	// element.
	assert in != null;
	while(in.hasMoreElements())
	    fct.unFct(in.nextElement());
	} /* for_each(Enumeration,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to the elements in the input sequence.
     * \param  iterable the input.
     * \param  fct the operation to apply.
     *
     * @pre iterable != null && fct != null
     */
    public static <T>void for_each(Iterable<? extends T> iterable,
				    Functional.UnaryOperator<T,?> fct) throws StlException
	{
	assert iterable != null;
	assert fct != null;
	// RandomAccess lists go to the indexed overload; anything else uses the Iterable's own
	// iterator.
	if((iterable instanceof RandomAccess) &&
	   (iterable instanceof List))
	    {
	    for_each((List) iterable, fct);
	    return;
	    } /* instanceof List */
	for(T elem: iterable)
	    {
	    fct.unFct(elem);
	    } /* for */
	} /* for_each(Iterable,Functional.UnaryOperator) */

    /**
     * \ingroup Algorithm
     * \brief Applies a flyweight operator to the elements in the input sequence.
     * \param  iterable the input.
     * \param  fct the operation to apply.
     * \param  p the flyweight passed to each call.
     *
     * @pre iterable != null && fct != null
     */
    public static <T, P>void for_each(Iterable<? extends T> iterable,
				       Functional.UnaryOperatorFlyweight<T,?, P> fct, P p) throws StlException
	{
	assert iterable != null;
	assert fct != null;
	if((iterable instanceof RandomAccess) &&
	   (iterable instanceof List))
	    {
	    for_each((List) iterable, fct, p);
	    return;
	    } /* instanceof List */
	for(T elem: iterable)
	    {
	    fct.unFct(elem, p);
	    } /* for */
	} /* for_each(Iterable,Functional.UnaryOperatorFlyweight) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to the elements in the input sequence.
     * \param  iter the input iteration.
     * \param  fct the operation to apply.
     *
     * @pre iter != null && fct != null
     */
    public static <T>void for_each(Iterator<? extends T> iter,
			Functional.UnaryOperator<T,?> fct) throws StlException
	{
	// There are no null checks; a null iter or fct throws NullPointerException.
	while(iter.hasNext())
	    {
	    fct.unFct(iter.next());
	    } /* while */
	} /* for_each(Iterator,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to the elements in the input sequence.
     * \param  l the input list.
     * \param  fct the operation to apply.
     *
     * @pre l != null && fct != null
     */
    public static <T>void for_each(List<? extends T> l,
				    Functional.UnaryOperator<T,?> fct) throws StlException
	{
	assert l != null;
	assert fct != null;
	// The size is read once before the loop, so fct must not add or remove elements of l.
	// Shrinking makes get throw IndexOutOfBoundsException, and growth leaves new elements
	// unvisited.
	int size = l.size();
	for(int i=0; i<size; i++)
	    {
	    fct.unFct(l.get(i));
	    } /* for */
	} /* for_each(List,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies a flyweight operator to the elements in the input sequence.
     * \param  l the input list.
     * \param  fct the operation to apply.
     * \param  p the flyweight passed to each call.
     *
     * @pre l != null && fct != null
     */
    public static <T, P>void for_each(List<? extends T> l,
				       Functional.UnaryOperatorFlyweight<T,?, P> fct, P p) throws StlException
	{
	assert l != null;
	assert fct != null;
	// The size is read once before the loop, so fct must not add or remove elements of l.
	int size = l.size();
	for(int i=0; i<size; i++)
	    {
	    fct.unFct(l.get(i),p);
	    } /* for */
	} /* for_each(List,Functional.UnaryOperatorFlyweight) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to the elements in the input array.
     * \param  array the input array; nothing is done if it is null.
     * \param  fct the operation to apply.
     */
    public static <T>void for_each(T[] array,
				    Functional.UnaryOperator<T,?> fct) throws StlException
	{
	// A null array is a no-op, where the other overloads assert non-null input.
	if(array != null)
	    {
	    for(Object elem: array)
		{
		fct.unFct((T) elem);
		} /* for */
	    } /* arr != null? */
	}  /* for_each(Object, Functional.UnaryOperator) */

    /**
     * \ingroup Algorithm
     * \brief Returns true if the predicate is true for all elements. If there are no elements, returns true.
     * \param  l the elements to check.
     * \param  pred the predicate to use.
     * \return  true if the predicate holds for every element.
     *
     * @pre l != null && pred != null
     */
    public static <T> boolean logical_and(Iterable<? extends T> l,
					  Functional.UnaryCompare<T> pred)
	{
	assert l != null;
	assert pred != null;
	// Starting at true makes an empty input pass. Both loops stop at the first failing element, so
	// pred is not called on later ones.
	boolean pass = true;
	if((l instanceof RandomAccess) &&
	   (l instanceof List))
	    {
	    List list = (List) l;
	    int s = list.size();
	    for(int i=0; i<s && pass; i++)
		{
		pass &= pred.unCmp((T) list.get(i));
		} /* for */
	    } /* instanceof List */
	else
	    {
	    Iterator iter = l.iterator();
	    while(pass && iter.hasNext())
		{
		pass &= pred.unCmp((T) iter.next());
		} /* while */
	    } /* instanceof List */
	return pass;
	} /* logical_and(Iterable,Functional.UnaryCompare) */

    /**
     * \ingroup Algorithm
     * \brief Returns true if the predicate is true for any element. If there are no elements, returns false.
     * \param  l the elements to check.
     * \param  pred the predicate to use.
     * \return  true if the predicate holds for at least one element.
     *
     * @pre l != null && pred != null
     */
    public static <T>
	boolean logical_or(Iterable<? extends T> l,
			   Functional.UnaryCompare<T> pred)
	{
	assert l != null;
	assert pred != null;
	// Starting at false makes an empty input fail. Both loops stop at the first matching element.
	boolean pass = false;
	if((l instanceof RandomAccess) &&
	   (l instanceof List))
	    {
	    List list = (List) l;
	    int s = list.size();
	    for(int i=0; i<s && !pass; i++)
		{
		pass |= pred.unCmp((T) list.get(i));
		} /* for */
	    } /* instanceof List? */
	else
	    {
	    Iterator iter = l.iterator();
	    while(!pass && iter.hasNext())
		{
		pass |= pred.unCmp((T) iter.next());
		} /* while */
	    } /* instanceof List */
	return pass;
	} /* logical_or(Iterable) */

  
    /**
     * \ingroup Algorithm
     * \brief Finds the first position of a value in a sorted list.
     * \param  value the value to search for.
     * \param  coll the sorted list.
     * \return  The location of the first occurence of the value in the list. If it is not in the list, then the value returned is (-pos -1), where pos is the position of the value in the list if it had been in the list.
     *
     * @pre coll != null
     */
    public static <T extends Comparable<T>> int lower_bound(T value, List<? extends T> coll)
	{
	assert coll != null;
	return lower_bound(value, coll, COMPARABLE_COMPARATOR);
	} /* lower_bound(T,List) */


    /**
     * \ingroup Algorithm
     * \brief Finds the first position of a value in a sorted list.
     * \param  value the value to search for.
     * \param  in the sorted list.
     * \param  pred the comparator defining order and equality.
     * \return  The location of the first occurence of the value in the list. If it is not in the list, then the value returned is (-pos -1), where pos is the position of the value in the list if it had been in the list.
     *
     * @pre in != null && pred != null
     */
    public static <T> int lower_bound(T value, List<? extends T> in,
				      Comparator<? super T> pred)
	{
	assert in != null;
	assert pred != null;
	// Move left from the found index to the first equal element
	int s = find(value, in, pred);
	// Collections.binarySearch may land on any of several equal elements, so this walk makes the
	// result the first of them. It costs one comparison per duplicate. For {1,2,2,2,5} and value 2
	// the search may return 2, and the walk stops at 1. A negative "not found" result skips the
	// loop and is returned unchanged.
	while(s > 0 && pred.compare(value, in.get(s-1))==0)
	    {
	    s--;
	    }
	return s;
	} /* lower_bound(T,List,Comparator) */



    /**
     * \ingroup Algorithm
     * \brief Finds the maximum of a collection using the compareTo method of the objects inside.
     * \param  coll the collection.
     * \return  the maximum of the objects, or null if there are none.
     *
     * @pre coll != null
     */
    public static <T extends Comparable<T>>T max(Iterable<? extends T> coll)
	{
	// compareTo is called on the current maximum, so a null element throws NullPointerException.
	return (T) max(coll, COMPARABLE_COMPARATOR);
	} /* max(Iterable) */


    /**
     * \ingroup Algorithm
     * \brief Finds the maximum of a collection using a comparator for the objects inside.
     * \param  coll the collection.
     * \param  pred the comparator to apply.
     * \return  the maximum of the objects, or null if there are none.
     *
     * @pre coll != null && pred != null
     */
    public static <T>T max(Iterable<? extends T> coll,
		Comparator<? super T> pred)
	{
	assert coll != null;
	assert pred != null;

	// Stays null for empty input.
	T max = null;
	if((coll instanceof RandomAccess) &&
	   (coll instanceof List))
	    {
	    List list = (List) coll;
	    int size = list.size();
	    if(size > 0)
		{
		max = (T) list.get(0);
		for(int i=1; i<size; i++)
		    {
		    T n = (T) list.get(i);
		    // Only a strictly greater element replaces max, so among equal maxima the first one
		    // wins.
		    if(pred.compare(max,n) < 0)
			max = n;
		    }
		} /* at least one element? */
	    } /* List instanceof RandomAccess */
	else
	    {
	    Iterator iter = coll.iterator();
	    if(iter.hasNext())
		{
		// find first
		max = (T) iter.next();
		while(iter.hasNext())
		    {
		    T n = (T) iter.next();
		    if(pred.compare(max,n) < 0)
			max = n;
		    } /* while more exist */
		} /* at least one element? */
	    }
	return max;
	} /* max(Iterable,Comparator) */

    /**
     * \ingroup Algorithm
     * \brief Finds the minimum of a collection using the compareTo method of the objects inside.
     * \param  coll the collection.
     * \return  the minimum of the objects, or null if there are none.
     *
     * @pre coll != null
     */
    public static <T extends Comparable<T>>T min(Iterable<? extends T> coll)
	{
	// compareTo is called on the current minimum, so a null element throws NullPointerException.
	return (T) min(coll, COMPARABLE_COMPARATOR);
	} /* min(Iterable) */


    /**
     * \ingroup Algorithm
     * \brief Finds the minimum of a collection using a comparator for the objects inside.
     * \param  coll the collection.
     * \param  pred the comparator to apply.
     * \return  the minimum of the objects, or null if there are none.
     *
     * @pre coll != null && pred != null
     */
    public static <T>T min(Iterable<? extends T> coll,
		Comparator<? super T> pred)
	{
	assert coll != null;
	assert pred != null;
	T min = null;
	if((coll instanceof RandomAccess) &&
	   (coll instanceof List))
	    {
	    List list = (List) coll;
	    int size = list.size();
	    if(size > 0)
		{
		min = (T) list.get(0);
		for(int i=1; i<size; i++)
		    {
		    T n = (T) list.get(i);
		    // Only a strictly smaller element replaces min, so among equal minima the first one
		    // wins.
		    if(pred.compare(min,n)>0)
			min = n;
		    }
		} /* at least one element? */
	    } /* List instanceof RandomAccess */
	else
	    {
	    Iterator iter = coll.iterator();
	    if(iter.hasNext())
		{
		min = (T) iter.next();
		while(iter.hasNext())
		    {
		    T n = (T) iter.next();
		    if(pred.compare(min,n)>0)
			min = n;
		    } /* while */
		} /* if */
	    }
	return min;
	} /* min(Iterable,Comparator) */


    /**
     * \ingroup Algorithm
     * \brief Sorts a list in ascending natural order.
     * \param  coll list to sort.
     *
     * @pre coll != null
     */
    public static <T extends Comparable<T>>void sort(List<? extends T> coll)
	{
	assert coll != null;
	// Collections.sort is stable, so equal elements keep their relative order. The list must
	// support set.
	Collections.sort(coll);
	} /* sort(List) */


    /**
     * \ingroup Algorithm
     * \brief Sorts a list in ascending order according to a comparator.
     * \param  coll list to sort.
     * \param  pred the comparator.
     *
     * @pre coll != null && pred != null
     */
    public static <T>void sort(List<? extends T> coll,
		Comparator<? super T> pred)
	{
	assert coll != null;
	assert pred != null;
	// Stable as well; elements that pred considers equal keep their relative order.
	Collections.sort(coll, pred);
	} /* sort(List,Comparator) */

    /**
     * \ingroup Algorithm
     * \brief Converts the collection to an object array
     */
    public static Object[] toObjectArray(Collection coll)
	{
	return coll.toArray();
	} /* toObjectArray(Collection) */


    /**
     * \ingroup Algorithm
     * \brief Converts the collection to a String array
     */
    public static String[] toStringArray(Collection coll)
	{
	// Every element must be a String or null; any other element makes toArray throw
	// ArrayStoreException. An empty collection fits, so the shared zero-length array itself is
	// returned.
	return (String[]) coll.toArray(stringArray);
	} /* toStringArray(Collection) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each element of a collection and adds the non-null results to another collection.
     * \param  from the input collection.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(Collection<? extends T> from, C to, Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException	
	{
	assert from != null;
	assert to != null;
	assert fct != null;
	// An empty input returns before fct is used.
	if(from.isEmpty())
	    return to;
	// Lists go to the List overload, which indexes RandomAccess lists and iterates the rest.
	if(from instanceof List)
	    return (C) transform((List) from, to, fct);
	return transform(from.iterator(), to, fct);
	} /* transform(Collection,Collection,Functional.UnaryOperator) */

    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each element of an enumeration and adds the non-null results to a collection.
     * \param  from the input enumeration.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(Enumeration<? extends T> from, C to,	Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException	
	{
	assert from != null;
	assert to != null;
	assert fct != null;
	while(from.hasMoreElements())
	    {
	    // Null results are dropped, so the output may be shorter than the input. The enumeration
	    // is consumed.
	    K conv = (K) fct.unFct(from.nextElement());
	    if(conv != null)
		to.add(conv);
	    } /* while */
	return to;
	} /* transform(Enumeration,Collection,Functional.UnaryOperator) */

    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each element of an iterable and adds the non-null results to a collection.
     * \param  from the input iterable.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(Iterable<? extends T> from, C to,	Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException	
	{
	assert from != null;
	assert to != null;
	assert fct != null;
	if(from instanceof Collection)
	    return (C) transform((Collection) from, to, fct);

	return transform(from.iterator(), to, fct);
	} /* transform(Iterable,Collection,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each remaining element of an iterator and adds the non-null results to a collection.
     * \param  from the input iterator.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(Iterator<? extends T> from, C to,	Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException	
	{
	assert from != null;
	assert to != null;
	assert fct != null;
	while(from.hasNext())
	    {
	    // Null results are dropped, so the output may be shorter than the input.
	    K conv = (K) fct.unFct(from.next());
	    if(conv != null)
		to.add(conv);
	    } /* while */
	return to;
	} /* transform(Iterator,Collection,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each element of a list and adds the non-null results to a collection.
     * \param  from the input list.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(List<? extends T> from, C to,	Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException
	{
	assert to != null;
	assert from != null;
	assert fct != null;
	if(from.isEmpty())
	    return to;
	if(from instanceof RandomAccess)
	    {
	    int size = from.size();
	    for(int i=0; i<size; i++)
		{
		Object conv = fct.unFct(from.get(i));
		if(conv != null)
		    to.add((K) conv);
		} /* for */
	    return to;
	    } /* instanceof RandomAccess */
	return transform(from.iterator(), to, fct);
	} /* transform(List,Collection,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies an operator to each element of an array and adds the non-null results to a collection.
     * \param  from the input array.
     * \param  to the collection to store the transformed elements in.
     * \param  fct the operator to apply.
     * \return  to
     *
     * @pre from != null && to != null
     */
    public static <T,K,C extends Collection<? super K>>
	C transform(T[] from, C to,	Functional.UnaryOperator<? super T, ? extends K> fct) throws StlException
	{
	// fct is not checked. With an empty array it is never used; otherwise a null fct throws
	// NullPointerException.
	assert from != null;
	assert to != null;
	if(from.length > 0)
	    {
	    for(Object elem: from)
		{
		Object conv = fct.unFct((T) elem);
		if(conv != null)
		    to.add((K) conv);
		} /* for */
	    } /* >= 1 */
	return to;
	} /* transform(Object[],Collection,Functional.UnaryOperator) */


    /**
     * \ingroup Algorithm
     * \brief Applies a flyweight operator to each element of a collection and adds the results to another collection.
     * \param  to the collection to store the transformed elements in.
     * \param  from the input collection.
     * \param  fct the operator to apply.
     * \param  flyweight an object to pass during each evaluation
     * \return  to
     *
     * @pre from != null && fct != null && to != null
     */
    public static Collection
	transform(Collection to, Collection from, Functional.UnaryOperatorFlyweight fct,
		  Object flyweight) throws StlException
	{
	// Unlike the other transform overloads, every result is added, including null, and the target
	// collection comes first in the parameter list.
	assert from != null;
	assert fct != null;
	assert to != null;
	if((from instanceof RandomAccess) &&
	   (from instanceof List))
	    {
	    List list = (List) from;
	    int size = list.size();
	    for(int i=0; i<size; i++)
		{
		to.add(fct.unFct(list.get(i), flyweight));
		} /* for */
	    } /* instanceof List && instanceof RandomAccess */
	else
	    {
	    for(Object current: from)
		{
		to.add(fct.unFct(current, flyweight));
		} /* for */
	    } /* Iterator? */
	return to;
	} /* transform(Collection,Collection,Functional.UnaryOperatorFlyweight,Object) */


    /**
     * \ingroup Algorithm
     * \brief Finds the last position of a value in a sorted list.
     * \param  value the value to search for.
     * \param  coll the sorted list.
     * \return  The location of the last occurence of the value in the list. If it is not in the list, then the value returned is (-pos -1), where pos is the position of the value in the list if it had been in the list.
     *
     * @pre coll != null
     */
    public static <T extends Comparable<T>> int upper_bound(T value, List<? extends T> coll)
	{
	assert coll != null;
	return upper_bound(value, coll, COMPARABLE_COMPARATOR);
	} /* upper_bound(T,List) */


    /**
     * \ingroup Algorithm
     * \brief Finds the last position of a value in a sorted list.
     * \param  value the value to search for.
     * \param  in the sorted list.
     * \param  pred the comparator defining order and equality.
     * \return  The location of the last occurence of the value in the list. If it is not in the list, then the value returned is (-pos -1), where pos is the position of the value in the list if it had been in the list.
     *
     * @pre in != null && pred != null
     */
    public static <T> int upper_bound(T value, List<? extends T> in,
				      Comparator<? super T> pred)
	{
	assert in != null;
	assert pred != null;
	// Find an occurence of value, then move right to the last equal element
	int result = find(value, in, pred);
	// A match is walked right to the last equal element, so the result is that element's index,
	// not the position after it. For {1,2,2,2,5} and value 2 it is 3. A negative result from find
	// is returned as is.
	if(result >= 0)
	    {
	    // end is the last valid index, so in.get(result+1) never goes past the list.
	    int end = in.size() - 1;
	    // See if there are more elements which equate to value
	    while(result < end && pred.compare(value, in.get(result+1))==0)
		{
		result++;
		}
	    } /* if positive */
	return result;
	} /* upper_bound(T,List,Comparator) */

    } /* class Algorithm */
