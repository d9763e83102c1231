package com.ibm.wps.engine;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.cache.ExpirationLogger;
import com.ibm.wps.stl.Functional;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class serves as a container for remote cache information.
 */
public class RemoteCacheInfoImpl extends RemoteCacheInfo
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = RemoteCacheInfoImpl.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  private static final Logger EXPIRY_LOGGER = ExpirationLogger.LOGGER;

  /**
   * The logging levels are sampled once per instance, so later level changes do not affect an
   * object that already exists.
   */
  private final boolean bIsClassLogging = LOGGER.isLoggable(LOG_LEVEL);
  private final boolean bIsExpirationLogging = EXPIRY_LOGGER.isLoggable(LOG_LEVEL);
  private final boolean bIsLogging = bIsClassLogging || bIsExpirationLogging;

  private boolean isCacheable;
  private long expiry;
  private final long defaultGlobalExpiry;
  private Scope scope;
  private final Scope defaultGlobalScope;

  private final Set varyHeader = new HashSet<>();
  private List<Map.Entry<Object, Long>> sources;

  /** Constructor. A negative expiry is normalized to -1; an expiry of 0 makes the element non-cacheable.
   */
  public RemoteCacheInfoImpl(long anExpiry,
                             long aDefaultGlobalExpiry,
                             Scope aScope,
                             Scope aDefaultGlobalScope)
  {
    super();
    this.defaultGlobalScope = aDefaultGlobalScope;
    this.scope = aScope;
    // A negative expiry is folded to -1, which internalMinExpiry treats as "no limit yet". For
    // example, -5 becomes -1 and stays cacheable, while 0 marks the element non-cacheable for
    // good.
    this.expiry = anExpiry < 0 ? -1L : anExpiry;
    this.defaultGlobalExpiry = aDefaultGlobalExpiry;
    this.isCacheable = (expiry == 0) ? false : true;

    if (bIsClassLogging)
    {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "RemoteCacheInfoImpl(anExpiry, aDefaultGlobalExpiry, aScope, aDefaultGlobalScope)", "Initial expiration [{0}], global default [{1}].", new Object[] { Long.valueOf(expiry), Long.valueOf(defaultGlobalExpiry) });
    }
    if (bIsExpirationLogging)
    {
      EXPIRY_LOGGER.logp(LOG_LEVEL, LOG_CLASS, "RemoteCacheInfoImpl(anExpiry, aDefaultGlobalExpiry, aScope, aDefaultGlobalScope)", "Initial expiration [{0}], global default [{1}].", new Object[] { Long.valueOf(expiry), Long.valueOf(defaultGlobalExpiry) });
    }
  }

  /** Add advice for the VARY header to this remote cache info object
   */
  @Override
  public Set addToVaryHeader(final Set theVaryHeaders)
  {
    // Returns the live internal set, not a copy, so changes made by callers alter this object's
    // vary advice.
    varyHeader.addAll(theVaryHeaders);
    return varyHeader;
  }

  /** Add an entry to the list of advice for the VARY header
   */
  public Set addToVaryHeader(final String theVaryHeader)
  {
    varyHeader.add(theVaryHeader);
    return varyHeader;
  }

  /** Get the expiry value
   */
  @Override
  public long getExpiry()
  {
    if (sources != null)
    {
      if (bIsClassLogging)
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExpiry()", "Expiration [{0}], depends on [{1}].", new Object[] { Long.valueOf(expiry), sources });
      }
      if (bIsExpirationLogging)
      {
        EXPIRY_LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExpiry()", "Expiration [{0}], depends on [{1}].", new Object[] { Long.valueOf(expiry), sources });
      }
    }
    return expiry;
  }

  /**
   * This method gets the HTTP header scope.
   * @return HTTP header scope
   * @see RemoteCacheInfo#getHTTPHeaderScope()
   */
  @Override
  public String getHTTPHeaderScope()
  {
    // Throws NullPointerException if the object was built with a null scope.
    return scope.getHTTPHeaderScope();
  }

  /** Get a collection of the VARY advice
   */
  @Override
  public Set getVaryHeader()
  {
    return varyHeader;
  }

  /**
   * An internal method. Same as minExpiry(long), but not synchronized.
   */
  private long internalMinExpiry(long newExpiry)
  {
    // Once the element is non-cacheable, expiry and scope never change again. A positive newExpiry
    // lowers a positive expiry (300 then 60 gives 60) or replaces an unset -1 (-1 then 120 gives
    // 120). A negative newExpiry is ignored. Zero forces expiry to 0 and turns caching off.
    if (isCacheable)
    {
      if (newExpiry > 0)
      {
        if (expiry > 0)
        {
          expiry = Math.min(newExpiry, expiry);
        }
        else
        {
          if (expiry < 0)
          {
            expiry = newExpiry;
          }
        }
      }
      else
      {
        if (newExpiry == 0)
        {
          expiry = 0;
          isCacheable = false;
        }
      }
    }
    return expiry;
  }

  /** This method returns whether or not the element is cacheable.
   */
  @Override
  public boolean isCacheable()
  {
    return isCacheable;
  }

  /**
   * This method updates the expiry time with the new value if the value passed in is greater than zero
   * and is less than the existing expiry time if it is greater than zero.
   * If the expiry time is less than zero, the value for the new expiry time is used
   * @param newExpiry new expiration time
   * @return updated expiration time to be used
   * @see #minExpiry(long, Object)
   * @deprecated Use {@link #minExpiry(long, Object)} method instead.
   */
  @Deprecated
  public synchronized long minExpiry(long newExpiry)
  {
    return internalMinExpiry(newExpiry);
  }

  /** Set the minimum expiration between the existing expiry and newExpiry.
   */
  @Override
  public synchronized long minExpiry(long newExpiry, Object source)
  {
    // The old value is captured before the update so the log line can show the before and after
    // values.
    long oldExpiry = expiry;
    // Sources are recorded only while either logger is enabled, so getExpiry can report them only
    // then. The list grows by one entry on every call.
    if (bIsLogging)
    {
      if (sources == null)
        sources = Collections.newList();
      sources.add(Functional.pair(source, Long.valueOf(newExpiry)));
    }
    long result = internalMinExpiry(newExpiry);
    if (bIsClassLogging)
    {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "minExpiry(anExpiry, aSource)", "Updating old expiry [{0}] with new expiry [{1}], result is [{2}]. Source: [{3}].", new Object[] { Long.valueOf(oldExpiry), Long.valueOf(newExpiry), Long.valueOf(result), source });
    }
    if (bIsExpirationLogging)
    {
      EXPIRY_LOGGER.logp(LOG_LEVEL, LOG_CLASS, "minExpiry(anExpiry, aSource)", "Updating old expiry [{0}] with new expiry [{1}], result is [{2}]. Source: [{3}].", new Object[] { Long.valueOf(oldExpiry), Long.valueOf(newExpiry), Long.valueOf(result), source });
    }
    return result;
  }

  /**
   * This method gets the global default expiry time and compares it with the existing expiry time. If it is
   * less than the existing expiry time, it is used as the new expiry time.
   * @return new expiration time to be used
   * @see #minGlobalDefaultExpiry(Object)
   * @deprecated Use {@link #minGlobalDefaultExpiry(Object)} method instead.
   */
  @Deprecated
  public long minGlobalDefaultExpiry()
  {
    // Goes through the synchronized minExpiry, but records no source for the expiration log.
    return minExpiry(defaultGlobalExpiry);
  }

  /** Set the minimum expiration between the existing expiry and defaultGlobalExpiry.
   */
  @Override
  public long minGlobalDefaultExpiry(Object source)
  {
    return minExpiry(defaultGlobalExpiry, source);
  }

  /** Set the minimum scope between the existing scope and defaultGlobalScope.
   */
  @Override
  public Scope minGlobalDefaultScope()
  {
    return minScope(defaultGlobalScope);
  }

  /**
   * This method updates the scope
   * @param newScope if the element is cacheable and newScope has a lower order number than the
   * existing scope, then the new scope replaces the existing scope
   */
  @Override
  public synchronized Scope minScope(Scope newScope)
  {
    // Scope can only narrow, to a lower order number, and only while the element is cacheable. A
    // null newScope throws NullPointerException.
    if (isCacheable)
      if (newScope.getOrderNumber() < scope.getOrderNumber())
        scope = newScope;
    return scope;
  }

}
