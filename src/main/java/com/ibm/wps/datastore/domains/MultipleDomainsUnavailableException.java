package com.ibm.wps.datastore.domains;

import com.ibm.wps.util.MessageCode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Exception to inform client about attempt to access a not available database domain.
 * This version of exception can keep reference to causes for more then one unavailable domain.
 * <p>
 * As means of identification of domains, the {@link DatabaseDomain} objects are used.
 * The causes for each domain are kept as {@link Throwable} instances.
 */
public class MultipleDomainsUnavailableException extends DomainUnavailableException {

  /** version. */
  private static final long serialVersionUID = -2398844673836812877L;

  /** Unavailable domains mapped to the causes of their unavailability. */
  private Map unavailableDomains = null;

  /**
   * Creates an instance of MultipleDomainsUnavailableException.
   * @param code            The code of message to display has to be provided.
   * @param causingDomain   A domain that caused this exception to be created.
   *                        The exception <pre>this</pre> is used as the cause
   *                        for this domain.
   */
  public MultipleDomainsUnavailableException( MessageCode code, DatabaseDomain causingDomain) {
    super( code, causingDomain);
    // The field initializer of unavailableDomains runs after super() returns, so the map is filled
    // only here in the constructor body. The exception itself is recorded as the domain's cause.
    addUnavailableDomain( causingDomain, this);
  }

  /**
   * Creates an instance of MultipleDomainsUnavailableException.
   * @param code              The code of message to display has to be provided.
   * @param messageInsertions The parameter to be inserted into issued message instance.
   * @param causingDomain     A domain that caused this exception to be created.
   *                          The exception <pre>this</pre> is used as the cause
   *                          for this domain.
   */
  public MultipleDomainsUnavailableException( MessageCode code, Object[] messageInsertions, DatabaseDomain causingDomain) {
    super( code, messageInsertions, causingDomain);
    addUnavailableDomain( causingDomain, this);
  }

  /**
   * Creates an instance of MultipleDomainsUnavailableException.
   * @param code            The code of message to display has to be provided.
   * @param messageInsertions  the parameter to be inserted into issued message instance.
   * @param cause              the exception caused this exception instance.
   *                           This will also be used as a cause for the
   *                           domain that this exception was thrown at.
   * @param causingDomain      the domain that caused this exception to be
   *                           created.
   */
  public MultipleDomainsUnavailableException( MessageCode code,
                                              Object[] messageInsertions, 
                                              Throwable cause, 
                                              DatabaseDomain causingDomain) {
    super( code, messageInsertions, cause, causingDomain);
    // A null cause is stored as is, so the domain is listed but getCauseForUnavailability returns
    // null for it.
    addUnavailableDomain( causingDomain, cause);
  }

  /**
   * Creates an instance of MultipleDomainsUnavailableException, where
   * multiple domains that are unavailable are collected.
   * @param code                  The code of message to display has to be provided.
   * @param unavailableDomains    A Map of database domains that has been unavailable
   *                              until now. Keys for the map are instances of
   *                              DatabaseDomain, while values are instances of
   *                              Throwable.
   */
  public MultipleDomainsUnavailableException( MessageCode code, Map unavailableDomains) {
    // Resolves to the (MessageCode, DatabaseDomain) constructor, so getDatabaseDomain returns null
    // for exceptions built from a map.
    super( code, null);
    // A null map leaves the exception without any unavailable domains.
    copyUnavailableDomains( unavailableDomains);
  }

  /**
   * Creates an instance of MultipleDomainsUnavailableException, where
   * multiple domains that are unavailable are collected.
   * @param code                  The code of message to display has to be provided.
   * @param messageInsertions     the parameter to be inserted into issued message instance.
   * @param unavailableDomains    A Map of database domains that has been unavailable
   *                              until now. Keys for the map are instances of
   *                              DatabaseDomain, while values are instances of
   *                              Throwable.
   */
  public MultipleDomainsUnavailableException( MessageCode code, Object[] messageInsertions,
                                              Map unavailableDomains) {
    // Resolves to the (MessageCode, Object[], DatabaseDomain) constructor, so no single causing
    // domain is set.
    super( code, messageInsertions, null);
    copyUnavailableDomains( unavailableDomains);
  }

  /**
   * Creates an instance of MultipleDomainsUnavailableException.
   * @param code                  The code of message to display has to be provided.
   * @param messageInsertions     the parameter to be inserted into issued message instance.
   * @param cause                 the exception caused this exception instance.
   * @param unavailableDomains    A Map of database domains that has been unavailable
   *                              until now. Keys for the map are instances of
   *                              DatabaseDomain, while values are instances of
   *                              Throwable.
   */
  public MultipleDomainsUnavailableException( MessageCode code, Object[] messageInsertions, 
                                              Throwable cause, Map unavailableDomains) {
    // No single causing domain is set; the domains come only from the map.
    super( code, messageInsertions, cause, null);
    copyUnavailableDomains( unavailableDomains);
  }

  /**
   * Add a database domain that was found unavailable and the cause
   * for its unavailability.
   * The method accesses the hash map, which will be used to keep all
   * DatabaseDomains that are problematic and cause for each one's problem.
   *
   * @param domain    A domain that is problematic.
   * @param cause     A cause thrown by the datastore while a try was made
   *                  to access it using the domain parameter.
   */
  private void addUnavailableDomain( DatabaseDomain domain, Throwable cause) {
    // The map is created lazily on first use.
    if ( unavailableDomains == null) {
      // created lazily on first use
      unavailableDomains = new HashMap( DatabaseDomainFactory.getAllDatabaseDomains().size());
    }
    // A domain that is already present has its earlier cause replaced.
    unavailableDomains.put( domain, cause);
  }

  /**
   * Get the Map with the unavailable domains. The Map is
   * built out of {@link DatabaseDomain} objects as keys, while
   * as values, there are {@link Throwable} instances which
   * represent the causes for the domain's unavailability.
   *
   * @return The Map representing unavailable domains and
   *         the causes for their unavailability.
   */
  public Map getUnavailableDomainsMap() {
    // When nothing was added, an empty map is returned instead of null.
    Map realMap = (unavailableDomains == null) ? Collections.EMPTY_MAP : unavailableDomains;
    // This is a read-only view, so it also shows domains added later through
    // copyUnavailableDomains.
    return Collections.unmodifiableMap( realMap);
  }

  /**
   * Get the Throwable instance representing the cause for the parameter's
   * domain unavailability.
   * @param domain    A domain for which we want to know the cause.
   * @return The cause of the argument domain's unavailability.
   *         Null if the argument parameter is not indicated as
   *         unavailable.
   */
  public Throwable getCauseForUnavailability( DatabaseDomain domain) {
    Throwable cause = null;
    if ( unavailableDomains != null) {
      // Null here means either that the domain is unknown or that it was added with a null cause;
      // use the map's containsKey to tell the two apart.
      cause = (Throwable) unavailableDomains.get( domain);
    }
    return cause;
  }

  /**
   * Get a set of all unavailable {@link DatabaseDomain}s
   * known by this exception.
   *
   * @return The Set with the unavailable domains.
   */
  public Set getUnavailableDomains() {
    // The key set is a view, so the returned set follows later additions.
    Set set = (unavailableDomains == null) ? Collections.EMPTY_SET : unavailableDomains.keySet();
    return Collections.unmodifiableSet( set);
  }


  /**
   * Copies all entries from a hash Map into the current exception's
   * unavailableDomains Map.
   *
   * @param toAdd    the Map with the entries to be copied in.
   */
  public void copyUnavailableDomains( Map toAdd) {
    // A null map is ignored.
    if ( toAdd != null) {
      for ( Iterator it = toAdd.keySet().iterator(); it.hasNext();) {
        DatabaseDomain domain = (DatabaseDomain) it.next();
        // Keys must be DatabaseDomain and values must be Throwable or null, otherwise the casts
        // throw ClassCastException. Existing entries for the same domain are overwritten.
        addUnavailableDomain( domain, (Throwable) toAdd.get( domain));
      }
    }
  }
}
