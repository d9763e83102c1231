package com.ibm.portal.cache.keys;

import com.ibm.portal.cache.CloneableCacheKey;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <P>ResettableProjectAwareSingleCacheKey class.</P>
 * This <code>CacheKey</code> implementation consists of two objects: a project key
 * and an additional key of the entity whose content the cache contains.
 * Unlike {@link ProjectAwareSingleCacheKey}, the keys can be replaced using
 * {@link #reset(Object, Object)}, so that one instance can be reused for cache
 * lookups.
 */
public class ResettableProjectAwareSingleCacheKey<P,A> 
  implements CloneableCacheKey, Serializable 
{
  private static final long serialVersionUID = 800L;
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The project key.
   */
  private P projectKey;

  /**
   * The additional key.
   */
  private A additionalKey;

  /**
   * The hash code of the object cached for better performance.
   */
  private int hashcode;

  /**
   * Default constructor of the non initialized key.
   * The keys have to be set using the
   * <code>reset(Object, Object)</code> method.
   */
  public ResettableProjectAwareSingleCacheKey()
  {
    // Both keys stay null here, so the hash is 31 * (31 * 1 + 0) + 0 = 961 until reset(Object,
    // Object) sets them.
    super();
    reset();
  } // ResettableProjectAwareSingleCacheKey

  /**
   * <P>ResettableProjectAwareSingleCacheKey constructor.</P>
   * 
   * @param projectKey The project key of the entity 
   *        whose key object is passed as the second object.
   * @param additionalKey The key object of the entity whose content is in the cache.
   */
  public ResettableProjectAwareSingleCacheKey( P projectKey, A additionalKey)
  {
    super();
    reset(projectKey, additionalKey);
  } // ResettableProjectAwareSingleCacheKey

  /**
   * Recalculates the hash code from the current keys.
   */
  public void reset()
  {
    // Needed after a component key changes its own hash, because hashCode returns only the stored
    // value.
    calculateHashCode();
  } // reset

  /**
   * Resets the state of the ResettableProjectAwareSingleCacheKey comparable to a new
   * created key using the passed keys.
   * 
   * @param projectKey The project key of the entity 
   *        whose key object is passed as the second object.
   *        Will be set as the new project key.
   * @param additionalKey The key object of the entity whose content is in the cache.
   *        Will be set as the new additional key.
   */
  public void reset(P projectKey, A additionalKey)
  {
    // An instance that has been stored as a key in a hash-based cache must not be reset
    // afterwards, or lookups with it will no longer find the entry.
    this.projectKey = projectKey;
    this.additionalKey = additionalKey;

    // The hash must be recomputed after both fields are assigned, or hashCode and equals disagree.
    calculateHashCode();
  } // reset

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
    // Same formula as in ProjectAwareSingleCacheKey, so equal components give equal hashes across
    // both classes, though equals between them stays false.
    hashcode = 31 * hashcode + (additionalKey == null ? 0 : additionalKey.hashCode());
    hashcode = 31 * hashcode + (projectKey == null ? 0 : projectKey.hashCode());
  } // calculateHashCode

  /**
   * Returns the hash code of the key object, calculated from the hash codes
   * of the additional key and the project key.
   * 
   * @return hashcode based on hashcodes of the the two keys.
   */
  public int hashCode()
  {
    return hashcode;
  } // hashCode

  /**
   * Compares the ResettableProjectAwareSingleCacheKey with another object. Returns
   * true if the passed object is this key or both keys have equal additional keys
   * and equal project keys.
   */
  public boolean equals( Object other)
  {
    boolean areEqual = false;
    if (this == other)                        // optimization
    {
      areEqual = true;
    }
    else if (other != null)                   // null check and type check
    {
      // Subclasses pass this check too.
      if (!(other instanceof ResettableProjectAwareSingleCacheKey))
      {
        areEqual = false;
      }
      else
      {
        ResettableProjectAwareSingleCacheKey key = (ResettableProjectAwareSingleCacheKey)other;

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
   * Clones a complete ResettableProjectAwareSingleCacheKey object a returns it.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // super.clone copies the fields, including the stored hash.
    final ResettableProjectAwareSingleCacheKey key = (ResettableProjectAwareSingleCacheKey)super.clone();
    // Recomputing the hash lets the clone be reset later without affecting the original, since
    // only the references are shared.
    key.reset(projectKey, additionalKey);
    return key;
  } // clone

  /**
   * Writes the object state to the stream.
   * 
   * @param out The stream the state of this object is put to.
   *
   * @throws IOException if serialization fails.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    // The stream layout is a long, then the project key, then the additional key; readObject must
    // read them back in exactly this order.
    out.writeLong(serialVersionUID);
    out.writeObject(getProjectKey());
    out.writeObject(getAdditionalKey());

  } // writeObject

  /**
   * Reads and sets the object state from the stream.
   * 
   * @param in The stream where the state of this object is originaly from.
   * 
   * @throws IOException if serialization fails.
   * @throws ClassNotFoundException if the key object classes are not present.
   */
  @SuppressWarnings("unchecked") // since the basic serialized key types are untyped objects.
  private void readObject(ObjectInputStream in)
    throws ClassNotFoundException, IOException
  {
    // The long is read only to advance the stream; its value is not compared against this class.
    in.readLong(); // serialVersionUID, throws the read input

    final P projectKey = (P)in.readObject();
    final A additionalKey = (A)in.readObject();

    // The hash field is not read back from the stream, so it must be recomputed here from the
    // restored keys.
    reset(projectKey, additionalKey);
  } // readObject
  
  /**
   * The toString method.
   * 
   * @return the string representation of the key
   */
  public String toString()
  {
    final StringBuilder name = new StringBuilder(256);
    name.append(ResettableProjectAwareSingleCacheKey.class.getName());
    // The buffer size is only an initial capacity; longer keys make it grow.
    name.append("[projectKey=").append(projectKey);
    name.append(",additionalKey=").append(additionalKey);
    name.append("]");
    return name.toString();
  } // toString
 
} // class ResettableProjectAwareSingleCacheKey
