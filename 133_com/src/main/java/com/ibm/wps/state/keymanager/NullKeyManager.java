package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

/**
 * <p>A null key manager. All the methods implement a no-op behavior.</p>
 * <p>Use the shared {@link #SINGLETON} instance.</p>
 *
 */
public class NullKeyManager implements KeyManager{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright " +
      "Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
      "Example Corp.";
  
  /**
   * The one single null key manager singleton instance.
   */
  public static final KeyManager SINGLETON = new NullKeyManager();

  /**
   * Hidden constructor in order to implement the Singleton pattern
   */
  protected NullKeyManager() {
  }

  /**
   * No-op
   * @param group is ignored
   */
  public void reset(Group group) {
  }

  /**
   * No-op
   * @param value is ignored
   * @param typeID is ignored
   * @return <code>null</code>
   * @throws CannotCreateKeyException is never thrown
   */
  public CharData getKey(final CharData value, final ObjectID typeID ) throws
                  CannotCreateKeyException {
    // With no session, callers receive null instead of an exception and must handle a missing key
    // themselves.
    return null;
  }

  /**
   * No-op
   * @param key is ignored
   * @return <code>null</code>
   */
  public CharData getValue(final CharData key) {
    // A null value here does not mean the key is unknown; this manager never stores anything.
    return null;
  }

}
