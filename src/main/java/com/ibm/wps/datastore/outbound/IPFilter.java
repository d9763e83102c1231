package com.ibm.wps.datastore.outbound;

/**
 * Represents an IP address filter with 'Allow' or 'Deny' access.
 * 
 */
public class IPFilter
{
  /**
   * Constants representing the type of policy
   */
  public static enum FilterType
  {
    ALLOW, DENY
  };

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Both fields are final and checked non-null in the constructor, so equals and hashCode need no
   * null checks.
   */
  private final FilterType filterType;

  private final String filterString;

  /**
   * Creates an <code>IPFilter</code> that contains an IP address of the given
   * <code>FilterType</code>
   * 
   * @param filterType
   *            filter type
   * @param filterString
   *            The filter string as <code>java.lang.String</code>
   * 
   */
  public IPFilter(FilterType filterType, String filterString)
  {
    if (filterType == null)
    {
      throw new IllegalArgumentException("FilterType must not be null.");
    }

    if (filterString == null)
    {
      throw new IllegalArgumentException("Filter String must not be null.");
    }

    this.filterType = filterType;
    this.filterString = filterString;
  }

  /**
   * Returns the filter string
   * 
   * @return Returns the filterString <code>java.lang.String</code>.
   */
  public String getFilter()
  {
    return filterString;
  }

  /**
   * Returns the filter type
   * 
   * @return the filter type (<code>ALLOW</code> or <code>DENY</code>)
   */
  public FilterType getType()
  {
    return filterType;
  }

  /**
   * Returns a string representation of this object
   * 
   */
  public String toString()
  {
    // 100 is only the initial capacity, and the builder grows if the filter string is longer.
    StringBuilder b = new StringBuilder(100);
    b.append("IPFilter(");
    b.append("type:");
    b.append(filterType);
    b.append(",filter:");
    b.append(filterString);
    b.append(")");
    return b.toString();
  }

  public boolean equals(Object o)
  {
    boolean ret = false;
    if (o instanceof IPFilter)
    {
      IPFilter ipFilter = (IPFilter) o;
      // Equality needs both the same type and the same string. ALLOW and DENY filters on one
      // string are not equal.
      ret = filterType.equals(ipFilter.filterType) && filterString.equals(ipFilter.filterString);
    }
    return ret;
  }

  public int hashCode()
  {
    // Consistent with equals: equal filters always share a string. ALLOW and DENY on the same
    // string collide in hash but stay unequal.
    return filterString.hashCode(); // only the filter string is hashed
  }
}
