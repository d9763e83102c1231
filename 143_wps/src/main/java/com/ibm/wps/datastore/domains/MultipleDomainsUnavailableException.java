package com.ibm.wps.datastore.domains;

import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultipleDomainsUnavailableException extends DataBackendException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final long serialVersionUID = -2398844673836812877L;

  /**
   * Stays null when no domains were passed in; every getter treats null as empty.
   */
  private Map<DatabaseDomain, Throwable> unavailableDomains = null;

  /**
   * Creates a new exception, with the passed map the unavailable domains and exceptions
   * that led to the classification of those domains as unavailable will be stored in an internal map.
   * 
   * @param messageCode
   * @param parameters
   * @param unavailableDomainsParam
   */
  public MultipleDomainsUnavailableException(MessageCode messageCode, Object[] parameters, Map<DatabaseDomain, Throwable> unavailableDomainsParam) {
    // No single cause is set here; causes are kept per domain in the map.
    super(messageCode, parameters, null);
    if (unavailableDomainsParam != null) {
      // Entries are copied, so later changes to the caller's map do not alter this exception.
      for (Map.Entry<DatabaseDomain, Throwable> entry: unavailableDomainsParam.entrySet()) {
        addUnavailableDomain(entry.getKey(), entry.getValue());
      }
    }
  }
  
  /*
   * We only allow adding an unavailable domain via the constructor. This ensure that the
   * getUnavailableDomains returns always the same set of domains beginning from the time that the exception
   * was initially created.
   * 
   * @param domain
   * @param e
   */
  private void addUnavailableDomain(DatabaseDomain domain, Throwable e) {
    if (unavailableDomains == null) {
      // Sizing the map by the total domain count forces the factory to initialize. Building this
      // exception with a non-empty map therefore throws if the factory cannot load.
      final int numberOfAllDomains = DatabaseDomainFactory.getAllDatabaseDomains().size();
      unavailableDomains = new HashMap<DatabaseDomain, Throwable>(numberOfAllDomains);
    }
    // Null causes are stored too, so getCauseForUnavailability returns null both for a domain
    // without a cause and for one not in the map.
    unavailableDomains.put(domain, e); 
  }
  
  /**
   * Returns a map, which contains the unavailable domains and a Throwable instance as cause for the unavailability 
   * of that domain.
   * 
   * @return the map of unavailable domains: the key is the DatabaseDomain instance
   *         and (if present) a Throwable instance with information about the cause for unavailability.
   */
  public Map<DatabaseDomain, Throwable> getUnavailableDomainsMap() {
    final Map<DatabaseDomain, Throwable> map;
    if (unavailableDomains == null) {
      map = Collections.<DatabaseDomain, Throwable>emptyMap();
    } else {
      map = unavailableDomains;
    }
    // Unmodifiable view of the internal map. The map is written only by the constructor, so its
    // contents stay fixed.
    return Collections.unmodifiableMap(map);
  }

  /**
   * Returns the cause that is associated with the given domain.
   * 
   * @param domain
   * @return the cause, or null if none is known for the domain.
   */
  public Throwable getCauseForUnavailability(DatabaseDomain domain) {
    Throwable result = null;
    if (unavailableDomains != null) {
      result = unavailableDomains.get(domain);
    }
    return result;
  }
  
  /**
   * Gets a collection of those domains, which were not available the first time the operation
   * failed and thus threw this exception.
   * The set should be unmodifiable, it should represent those domains beginning with the point
   * in time when this exception was thrown originally.
   * 
   * @return unmodifiable set of DatabaseDomain objects.
   */
  public Set<DatabaseDomain> getUnavailableDomains() {
    final Set<DatabaseDomain> domainsSet;
    if (unavailableDomains == null) {
      domainsSet = Collections.<DatabaseDomain>emptySet();
    } else {
      domainsSet = unavailableDomains.keySet();
    }
    return Collections.unmodifiableSet(domainsSet);
  }
}
