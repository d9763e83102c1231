package com.ibm.etools.portal.tools.internal;

/**
 * compare(a, b) must return true only when a sorts strictly before b. If it returns true for equal
 * elements, the scans can run past the array ends.
 */
public abstract class Sorter
{
   private Object[] quickSort(Object a[], int lo0, int hi0)
   {
      int lo = lo0;
      int hi = hi0;
      Object pivot;
      Object T;
      // The middle element is the pivot, so input that is already sorted splits evenly.
      pivot = a[(lo0 + hi0) / 2];

      // split
      do
      {
         // Move the lower bound up.
         while (compare(a[lo], pivot))
         {
            lo++;
         }
         // Move the upper bound down.
         while (compare(pivot, a[hi]))
         {
            hi--;
         }
         if (lo <= hi)
         {
            T = a[lo];
            a[lo] = a[hi];
            a[hi] = T;
            lo++;
            hi--;
         }
         // Check to see if we are finished.
      }
      while (lo <= hi);

      // recursive calls to sort the upper and lower halfs.
      if (lo0 < hi)
      {
         // Sorting happens in place; the returned array is the same array.
         a = quickSort(a, lo0, hi);
      }
      if (lo < hi0)
      {
         a = quickSort(a, lo, hi0);
      }
      return a;
   }

   public abstract boolean compare(Object object1, Object object2);

   /**
    * Returns a sorted copy and leaves the input unchanged. Arrays of length 0 or 1 are copied
    * without sorting.
    */
   public Object[] sort(Object[] objects)
   {

      int len = objects.length;
      Object[] result = new Object[len];
      System.arraycopy(objects, 0, result, 0, len);
      if (len > 1)
      {
         quickSort(result, 0, len - 1);
      }

      return result;
   }
}
