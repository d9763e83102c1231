package com.ibm.wps.datastore.outbound;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * Represents an outbound mapping with its context path, URL, IP filters and
 * additional metadata.
 */
public interface OutboundMappingDefinition extends ManagedPolicy, Resource
{

  /**
   * Returns the unique service name of this mapping.
   * 
   * @return The name of the service
   * @see String
   * 
   */
  public abstract String getName();

  /**
   * Returns the reference to the configuration id associated with this
   * mapping.
   * 
   * @return The reference to the configuration id in the database.
   */
  public abstract ObjectID getOutboundConfigID();

  /**
   * Re-points this mapping to another configuration. The URL here is the prefix part, and policies
   * under the mapping supply the suffix through their URL pattern. Whether a mapping is the
   * default is decided by which create overload of the home built it; there is no setter for it.
   * IP filters are replaced as a whole collection. IPFilter equality needs both type and filter
   * string, so ALLOW and DENY on one address count as two entries.
   */
  public abstract void setOutboundConfigID(ObjectID outboundConfigID);

  /**
   * Returns the context path
   * 
   * @return the contextPath
   * @see String
   * 
   */
  public abstract String getContextPath();

  /**
   * Sets the context path for this mapping.
   * 
   * @param contextPath
   *            the contextPath to set
   * @see String
   * 
   */
  public abstract void setContextPath(String contextPath);

  /**
   * Returns the 'prefix' URL.
   * 
   * @return the URL of the service as <code>java.lang.String</code>
   * 
   */
  public abstract String getUrl();

  /**
   * Sets the URL for this mapping.
   * 
   * @param url
   *            the URL to set
   * @see String
   * 
   */
  public abstract void setUrl(String url);

  /**
   * Retrieves the names of metadata items associated with this mapping.
   * 
   * @return a collection of the metadata names.
   * @see String
   * @see java.util.Collection Collection
   * 
   */
  public abstract Collection<String> getMetaDataNames();

  /**
   * Returns the value of a piece of metadata for this mapping
   * 
   * @param name
   *            the metadata name
   * @return the metadata value as <code>java.lang.String</code>
   * 
   */
  public abstract String getMetaData(String name);

  /**
   * Sets a single metadata item for this mapping
   * 
   * @param name
   *            the name of the metadata to set.
   * @param value
   *            the value of the metadata to set.
   * 
   */
  public abstract void setMetaData(String name, String value);

  /**
   * Returns true if any filters are defined for this mapping, false
   * otherwise.
   * 
   * @return true if filter exists, false otherwise
   * 
   */
  public abstract boolean hasIPFilters();

  /**
   * Returns a list of IP filters.
   * 
   * @return a Collection of filters for this mapping.
   * @see java.util.Collection Collection
   * @see IPFilter
   * 
   */
  public abstract Collection<IPFilter> getIPFilters();

  /**
   * Sets a list of IP filters for this mapping.
   * 
   * @param ipFilters the new list of filters for this mapping.
   * 
   * 
   * @see java.util.Collection Collection
   * @see IPFilter
   */
  public abstract void setIPFilters(Collection<IPFilter> ipFilters);

  /**
   * Returns if this mapping is the default mapping
   * 
   * @return boolean returns true if this mapping is the default and false otherwise.
   *
   */
  public abstract boolean isDefault();
}
