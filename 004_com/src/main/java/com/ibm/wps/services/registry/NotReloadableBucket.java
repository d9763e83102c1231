package com.ibm.wps.services.registry;

import com.ibm.wps.services.pmi.Pmi;

/**
 * A NotReloadableBucket is a subclass of Bucket holding the entries for the Descriptors.
 * The underlying class for each bucket must have a findAll and
 * a getObjectID() method.
 */
public class NotReloadableBucket extends Bucket
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * initialize the bucket for a given class
   * !!! aClass must have a findAll() method
   */
  public NotReloadableBucket(final Class aClass)
  {
    if (aClass == null)
    {
      throw new IllegalArgumentException("Bucket: Unable to create new Bucket without Class");
    }
    iClass = aClass;
    iClassName = iClass.getName();
    iEntries = new java.util.HashMap();

    try
    {
      final Class[] tmp = new Class[0];
      // findAll is looked up with getDeclaredMethod, so iClass must declare it itself and it must
      // take no arguments. getObjectID may be inherited but must be public.
      iFindAll = iClass.getDeclaredMethod("findAll", tmp);
      iGetOID = iClass.getMethod("getObjectID", tmp);
      // Any failure here, including a failed findAll call, ends up as the IllegalStateException
      // below.
      reload();
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      throw new IllegalStateException("NotReloadableBucket: Unable to init with class " + aClass);
    }
  }// end initialize

  /**
   * get a registry entry for a given OID
   */
  public Object getEntry(final com.ibm.wps.util.ObjectID aID)
  {
    final Object obj = iEntries.get(aID);
    // Reported to Pmi on every lookup, including misses where obj is null.
    Pmi.cacheRead(iClassName, obj);
    return obj;
  }

  /**
   * Get an iterator over the values in the bucket
   */
  public java.util.Iterator getEntries()
  {
    return iEntries.values().iterator();
  }

  /**
   * reloads a complete bucket
   */
  protected void reload()
  {

    Object[] tmp = null;
    boolean loading = false;
    try
    {
      synchronized (iLoaded)
      {
        // A second reload is refused. The exception is caught below and only printed, so the
        // entries stay unchanged.
        if (iLoaded == Boolean.TRUE)
        {
          throw new IllegalStateException("NotReloadableBucket for class: iClass already initialized");
        }
        iLoaded = Boolean.TRUE;
        loading = true;
      }

      final java.util.HashMap hash = new java.util.HashMap();

      final Class[] empty = new Class[0];
      // Invoked with a null target, so findAll must be static.
      tmp = (Object[])iFindAll.invoke(null, empty);
      // If findAll returns null or nothing, iEntries stays the empty map from the constructor and
      // no Pmi statistics are recorded.
      if (tmp != null && tmp.length > 0)
      {
        for (int i = 0; i < tmp.length; i++)
        {
          final com.ibm.portal.ObjectID id = (com.ibm.portal.ObjectID)iGetOID.invoke(tmp[i], empty);
          hash.put(id, tmp[i]);
        }
        // The new map is swapped in only after every entry has been read. For duplicate IDs the
        // later element wins.
        iEntries = hash;

        Pmi.cacheSize(iClassName, iEntries);
        Pmi.cacheReload(iClassName);
      }
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      if (loading)
      {
        throw new IllegalStateException("NotReloadableBucket: Unable to load class " + iClassName);
      }
    }
  }

  /**
   * reloads a given entry OID in the bucket
   */
  public void reload(final com.ibm.wps.util.ObjectID aID)
  {
    // No entry is reread here; the call only reports a reload to Pmi.
    Pmi.cacheReload(iClassName);
  }

  /**
   * print the object info
   *
   * @return a human understandable representation of the object
   */
  public String toString()
  {
    final StringBuffer buffer = new StringBuffer();

    buffer.append("NotReloadableBucket------->");
    buffer.append("Bucket for Class: ");
    buffer.append(iClass.getName());
    buffer.append('\n');
    buffer.append("Bucket size: ");
    buffer.append(iEntries.size());
    buffer.append('\n');
    buffer.append("Bucket reloadinterval: ");
    buffer.append(getReloadTime());
    buffer.append('\n');

    return buffer.toString();
  }

  private String iClassName = null;

  private java.util.Map iEntries;

  private java.lang.Boolean iLoaded = Boolean.FALSE;

  /**
   * the underlying Class
   */
  private Class iClass;

  /**
   * the findAll-Method of iClass
   */
  private java.lang.reflect.Method iFindAll;

  /**
   * the getObjectID-Method of iClass
   */
  private java.lang.reflect.Method iGetOID;

}
