package com.ibm.wps.pdm.comparator;

import com.ibm.icm.log.Log;

import java.util.Comparator;

/**
 * The <code>PropertyComparator</code> class provides comparator behavior for any objects that read from
 * the content source.
 * One of the fields of the object will be used as the basis for the sort.
 *
 */
public class PropertyComparator implements Comparator, java.io.Serializable
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final com.ibm.dm.jcr.log.Log log = com.ibm.dm.jcr.log.LogFactory.getLog(com.ibm.wps.pdm.comparator.PropertyComparator.class);
	
	/**
	 * Sort defaults: the no-argument constructor sorts by this property, ascending.
	 */
	private String property = "lastModified";
	private boolean ascending = true;

     /* (non-Javadoc)
      * Default CTOR.  Sorts ascending by lastModified.
     */
	public PropertyComparator()
	{
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - " + this);
	}
	

     /* (non-Javadoc)
       * @param property should match the property name in the object to be compared, and it should be comparable.
	 */
	public PropertyComparator(String property)
	{
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - property = " + property);
		this.property = property;
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - " + this);
	}
	
     /* (non-Javadoc)
       * @param property should match the property name in the object to be compared, and it should be comparable.
       * @param ascending should be <code>true</code> for ascending order or <code>false</code> for descending order.
       */
	public PropertyComparator(String property, boolean ascending)
	{
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - property = " + property + ", ascending = " + ascending);
		this.property = property;
		this.ascending = ascending;
		if (log.isEntryExitEnabled())
			log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - " + this);
	}
	
    /**
     * Compare two objects based on the specified property.  The property must be comparable.
     *
     * @param o1  the first Object.
     * @param o2  the second Object.
     *
     * @return a positive value if o1 sorts after o2, 0 if o1 is equal to o2,
     * a negative value if o1 sorts before o2.
     */
    public int compare(Object o1, Object o2)
    {
    	if (log.isEntryExitEnabled())
    		log.trace("compare", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - o1 = " + o1 + ", o2 = " + o2);
    
 	    int result = 0;
 	    Comparable comparable1 = null;
 	    Comparable comparable2 = null;


 	    // In case the object is a search result.  it will have to be treated slightly differently
 	    if (com.ibm.dm.view.SearchResult.class.isInstance(o1) && com.ibm.dm.view.SearchResult.class.isInstance(o2))
 	    {
		      // This branch runs only when both objects are SearchResults. A mixed pair falls to
		      // the Base casts below.
		      com.ibm.dm.view.SearchResult sResult1 = (com.ibm.dm.view.SearchResult)o1;
		      com.ibm.dm.view.SearchResult sResult2 = (com.ibm.dm.view.SearchResult)o2;
			if (log.isDebugEnabled())
				log.trace("compare", Log.TraceTypes.TRACE_TYPE_DEBUG, "comparing search results based on property = " + property);
 	    	 // Unlike the Base branch, nothing is caught here. A value that is not Comparable
 	    	 // throws ClassCastException.
 	    	 comparable1 = (Comparable)sResult1.get(property);
 	    	 comparable2 = (Comparable)sResult2.get(property);
 	    }
 	    else
 	    {
 	         // get the property from the object based on the specified attribute
		      com.ibm.dm.base.Base base1 = (com.ibm.dm.base.Base)o1;
		      // Any pair that is not two SearchResults must be Base objects, or the casts throw
		      // ClassCastException.
		      com.ibm.dm.base.Base base2 = (com.ibm.dm.base.Base)o2;
			if (log.isDebugEnabled())
				log.trace("compare", Log.TraceTypes.TRACE_TYPE_DEBUG, "comparing base objects based on property = " + property);
		      try 
		      {
		         // Each lookup has its own try, so a failed lookup on one object does not skip the
		         // other. If get throws IllegalArgumentException, that value stays null and sorts
		         // like a missing value.
		         comparable1 = (Comparable)base1.get( property );
		      }
		      catch (IllegalArgumentException e)
		      {
		      }
		      try 
		      { 
		      comparable2 = (Comparable)base2.get( property );
		      }
		      catch (IllegalArgumentException e)
		      {
		      }
 	    }

		if (log.isDebugEnabled())
		{
			log.trace("compare", Log.TraceTypes.TRACE_TYPE_DEBUG, "comparable1 = " + comparable1);
			log.trace("compare", Log.TraceTypes.TRACE_TYPE_DEBUG, "comparable2 = " + comparable2);
		}

	     // test for null for the 1st object's attribute.  if it is null, but not the 2nd one,
	     // then consider the 2nd one "larger"
	     // if both are null, consider them equal.
	     
	     // if the 1st object is not empty, but the 2nd one is, consider the 1st one larger.
	     
	     // if both are not empty, then compare based on the 1st object's property.
	     if (comparable1 != null)
	     {
	     	 if (comparable2 != null)
	     	 {
	          // The order comes from comparable1's compareTo. Values of different types can throw
	          // ClassCastException there.
	          result = comparable1.compareTo(comparable2);
	         } 
	         else 
	         {
	          // A null value sorts before a non-null one. If both values are null, result stays 0
	          // and they count as equal.
	          result = 1;
	         }
	     }
	     else if (comparable2 != null)
	     {
	     	 result = -1;
	     } 
	      
	    // The sign is flipped after the null rules, so nulls go last when sorting descending.
	    if (!ascending)
	    {
	        result *= -1;
	    } 
	    if (log.isEntryExitEnabled())
    		log.trace("PropertyComparator", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
          return result; 
    } 
   
  /**
   * @return This Comparator's property.
   */
   public String getProperty()
   {
   	return property;
   }

   /**
   * @param property This Comparator's property to set.
   */
   public void setProperty(String property)
   {
        // Changing the property on a comparator that is in use changes the order of any later
        // sort.
        this.property = property;
   }

   /**
   * @return <code>true</code> if the sort order is ascending or <code>false</code> if it is descending.
   */
   public boolean isAscending() 
   {
        return ascending;
   }

   /**
   * @param ascending <code>true</code> for ascending order or <code>false</code> for descending order.
   */
   public void setAscending(boolean ascending)
   {
        this.ascending = ascending;
   }  

}
