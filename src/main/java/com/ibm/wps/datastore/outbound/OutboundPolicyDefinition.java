package com.ibm.wps.datastore.outbound;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * Policy owned by one outbound mapping, referenced by ID. Its URL pattern is the suffix added to
 * the mapping's prefix URL. Allowed methods, headers and mime types are edited one entry at a time
 * with add and remove, or cleared with the plural remove, and each has a matching has method. The
 * filter chain is instead replaced as a whole collection of FilterChainElement, whose equality
 * covers both class name and metadata, so two elements with one class but different metadata are
 * distinct. Metadata is set one name at a time. The active flag and the Basic Auth flag are plain
 * booleans with setters.
 */
public interface OutboundPolicyDefinition extends ManagedPolicy, Resource
{

  /**
   * Returns the unique name of this policy.
   * 
   * @return The name
   * 
   * @see String
   * 
   */
  public abstract String getName();

  /**
   * Returns the reference to the mapping id associated with this Outbound
   * Policy.
   * 
   * @return The reference to the mapping id in the database.
   */
  public abstract ObjectID getOutboundMappingID();

  /**
   * Sets the reference to the mapping id associated with this Outbound
   * Policy.
   * 
   * @param outboundMappingID
   *            The reference to the mapping id in the database.
   */
  public abstract void setOutboundMappingID(ObjectID outboundMappingID);

  /**
   * Returns the 'suffix' URL.
   * 
   * @return the URL pattern as <code>java.lang.String</code>
   * 
   */
  public abstract String getUrlPattern();

  /**
   * Sets the 'suffix' URL.
   * 
   * @param urlPattern
   *            the URL pattern as <code>java.lang.String</code>
   * 
   */
  public abstract void setUrlPattern(String urlPattern);

  /**
   * Returns the allowed methods as <code>java.lang.String</code> for this
   * outbound policy.
   * 
   * @return the allowed methods
   * 
   * @see String
   * 
   */
  public abstract Collection<String> getAllowedMethods();

  /**
   * Adds an allowed method for this outbound policy.
   * 
   * @param method
   *            the allowedMethod
   * 
   * 
   * @see String
   */
  public abstract void addAllowedMethod(String method);

  /**
   * Removes the allowed method for this outbound policy.
   * 
   * @param method
   *            the allowedMethod
   * 
   */
  public abstract void removeAllowedMethod(String method);

  /**
   * Removes the all the allowed methods for this outbound policy.
   * 
   */
  public abstract void removeAllowedMethods();

  /**
   * @return true if allowed methods are defined, false otherwise
   */
  public abstract boolean hasAllowedMethods();

  /**
   * Returns the headers as <code>java.lang.String</code> for this outbound policy.
   * 
   * @return the headers
   * 
   * @see String
   * 
   */
  public abstract Collection<String> getHeaders();

  /**
   * Adds the header for this outbound policy.
   * 
   * @param header
   *            the header
   * 
   * 
   * @see String
   */
  public abstract void addHeader(String header);

  /**
   * Removes the header for this outbound policy.
   * 
   * @param header
   *            the header
   * 
   */
  public abstract void removeHeader(String header);

  /**
   * Removes the all the headers for this outbound policy.
   * 
   */
  public abstract void removeHeaders();

  /**
   * Returns the mime types as <code>java.lang.String</code> for this
   * outbound policy.
   * 
   * @return the mime types
   * 
   * @see String
   * 
   */
  public abstract Collection<String> getMimeTypes();

  /**
   * Adds the mime type for this outbound policy.
   * 
   * @param mimeType
   *            the mime type
   * 
   * 
   * @see String
   */
  public abstract void addMimeType(String mimeType);

  /**
   * Removes the mime type for this outbound policy.
   * 
   * @param mimeType
   *            the mime type
   * 
   */
  public abstract void removeMimeType(String mimeType);

  /**
   * Removes the all the mime type for this outbound policy.
   * 
   */
  public abstract void removeMimeTypes();
  
  /**
   * @return true if headers are defined, false otherwise
   */
  public abstract boolean hasHeaders();
  
  /**
   * @return true if mime types are defined, false otherwise
   */
  public abstract boolean hasMimeType();
  
  /**
   * Returns if any filter chains are defined for this service, false otherwise.
   * 
   * @return true if filter chain exists, false otherwise
   * 
   */
  public abstract boolean hasFilterChain();

  /**
   * Returns a list of filter chain definitions.
   * 
   * @return FilterChain a Collection of the filter chains defined for this
   *         service.
   * @see java.util.Collection Collection
   * @see FilterChainElement
   * 
   */
  public abstract Collection<FilterChainElement> getFilterChain();

  /**
   * Sets a list of filter chains for this service policy.
   * 
   * @param filterChain
   *            the new list of filter chains to define for this service
   *            policy.
   * 
   * 
   * @see java.util.Collection Collection
   * @see FilterChainElement
   */
  public abstract void setFilterChain(Collection<FilterChainElement> filterChain);

  /**
   * Retrieves the names of metadata items associated with this outbound
   * policy.
   * 
   * @return a collection of the metadata names.
   * 
   * @see String
   * @see java.util.Collection Collection
   * 
   */
  public abstract Collection<String> getMetaDataNames();

  /**
   * Returns the value of a piece of metadata for this resource policy
   * 
   * @param name
   *            the metadata name
   * @return the metadata value as <code>java.lang.String</code>
   * 
   */
  public abstract String getMetaData(String name);

  /**
   * Sets a single metadata item for this resource policy
   * 
   * @param name
   *            the name of the metadata to set.
   * @param value
   *            the value of the metadata to set.
   * 
   */
  public abstract void setMetaData(String name, String value);

  /**
   * Returns true if this service policy active, false otherwise.
   * 
   * @return true if active, false otherwise
   * 
   */
  public abstract boolean isActive();

  /**
   * Sets whether this service policy is active for this resource.
   * 
   * @param bActive
   *            true if the policy is active, false otherwise
   * 
   */
  public abstract void setActive(boolean bActive);

  
  /**
   * Returns if the type of the authentication for this Outbound Service is Basic Auth.
   * 
   * @return returns true Basic Auth and false otherwise.
   * 
   */
  public abstract boolean isBasicAuth();

  /**
   * Sets whether the type of the authentication for this Outbound Service is Basic Auth.
   * 
   * @param basicAuth the BasicAuth flag.
   *
   */
  public abstract void setBasicAuth(boolean basicAuth);

}
