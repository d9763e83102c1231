package com.ibm.portal.cache.keys;

import com.ibm.portal.cache.CloneableCacheKey;

import java.io.Serializable;

/**
 * <P>ProjectAwareSingleCacheKey class.</P>
 * This <code>CacheKey</code> implementation consists of two objects: a project key
 * and an additional key of the entity whose content the cache contains.
 */
public class ProjectAwareSingleCacheKey<P,A>
  implements CloneableCacheKey, Serializable
{
  private static final long serialVersionUID = 800L;
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The project key
   */
  private final P projectKey;

  /**
   * The additional key.
   */
  private final A additionalKey;
  
  /**
   * The hash code of the object cached for better performance.
   */
  private int hashcode;

  /**
   * <P>ProjectAwareSingleCacheKey constructor.</P>
   * 
   * @param projectKey The project key of the entity whose key object is passed as the second object.
   * @param additionalKey The key object of the entity whose content is in the cache.
   */
  public ProjectAwareSingleCacheKey( P projectKey, A additionalKey)
  {
    super();
    this.projectKey = projectKey;
    this.additionalKey = additionalKey;
    // The hash is computed once; the component keys' hash codes must not change afterwards or the
    // key is lost in hash-based caches.
    calculateHashCode();
  } // ProjectAwareSingleCacheKey

  /**
   * Returns the project key of the entity whose object is in the cache.
   * 
   * @return the project key of the entity whose object is in the cache.
   */
  public P getProjectKey()
  {
    return projectKey;
  } // getProjectKey

  /**
   * Returns the additional key object of the entity whose object is in the cache.
   * 
   * @return the additional key object of the entity whose object is in the cache.
   */
  public A getAdditionalKey()
  {
    return additionalKey;
  } // getAdditionalKey

  /**
   * Calculates the hash code of the attribute.
   */
  private void calculateHashCode()
  {
    hashcode = 1;
    // Additional key hashed first, then project key; for hashes 5 and 7 this gives (31 + 5) * 31 +
    // 7 = 1123.
    hashcode = 31 * hashcode + (additionalKey == null ? 0 : additionalKey.hashCode());
    hashcode = 31 * hashcode + (projectKey == null ? 0 : projectKey.hashCode());
  } // calculateHashCode
  
  /**
   * Returns the hash code of the key object, calculated from the hash codes
   * of the additional key and the project key.
   * 
   * @return hashcode based on hashcodes of the two keys.
   */
  public int hashCode()
  {
    return hashcode;
  } // hashCode

  /**
   * Compares the cache key with another object. Returns true if the passed
   * object is this key or both keys have equal additional keys and equal
   * project keys.
   */
  public boolean equals( Object other)
  {
    boolean areEqual = false;
    // The instanceof check below also accepts subclasses, but a
    // ResettableProjectAwareSingleCacheKey never equals this class even with equal components.
    if (this == other)                        // optimization
    {
      areEqual = true;
    }
    else if (other != null)                   // null check and type check
    {
      if (!(other instanceof ProjectAwareSingleCacheKey))
      {
        areEqual = false;
      }
      else
      {
        ProjectAwareSingleCacheKey key = (ProjectAwareSingleCacheKey)other;
        
        // Null components compare equal only to null, matching the zero used for null in the hash.
        if (additionalKey == null)
        {
          if (key.additionalKey != null)
          {
            areEqual = false;
          }
          else if (projectKey == null)
          {
            if (key.projectKey != null)
            {
              areEqual = false;
            }
            else
            {
              areEqual = true;
            }
          }
          else
          {
            areEqual = projectKey.equals(key.projectKey);
          }
        }
        else
        {
          areEqual = additionalKey.equals(key.additionalKey)
                    && (projectKey == null ? key.projectKey == null : projectKey.equals(key.projectKey));
        }
      }
    }
    return areEqual;
  } // equals

  /**
   * Clones this key and returns it.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // Shallow copy: the clone shares both component keys and the cached hash, which stays valid
    // because the fields are final.
    return super.clone();
  } // clone
  
  /**
   * The toString method.
   * 
   * @return the string representation of the key
   */
  public String toString()
  {
    final StringBuilder name = new StringBuilder(256);
    name.append(ProjectAwareSingleCacheKey.class.getName());
    name.append("[projectKey=").append(projectKey);
    name.append(",additionalKey=").append(additionalKey);
    name.append("]");
    return name.toString();
  } // toString
  
} // class ProjectAwareSingleCacheKey
