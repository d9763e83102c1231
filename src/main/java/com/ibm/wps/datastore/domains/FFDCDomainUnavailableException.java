package com.ibm.wps.datastore.domains;

import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This exception will dump the database domain connected to a domain when logged 
 * with the Framework for Failure Data Collection.
 */
public class FFDCDomainUnavailableException extends DomainUnavailableException implements FFDCExceptionExtension {

  /**
   * Copyright notice.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final long serialVersionUID = 700L;

  private final Collection<Object> objectsToDump;
  
  private final String probeID;
  
  private final String sourceID;

  /**
   * Constructor that allows to provide a collection of objects, which will be provided to 
   * FFDC for dumping when this exception is being logged.
   * 
   * @param messageCode
   * @param parameters
   * @param cause
   * @param databaseDomain
   * @param probeID
   * @param sourceID
   * @param objectsToDumpInFFDC objects that will be added to the list of objects that will
   *                             be dumped in the <code>Persistable.write</code> method.
   */
  public FFDCDomainUnavailableException(MessageCode messageCode, Object[] parameters, Throwable cause, DatabaseDomain databaseDomain, 
      String probeID, String sourceID, final Object[] objectsToDumpInFFDC) {
    super(messageCode, parameters, cause, databaseDomain);
    // The dump list always starts with the domain, even a null one, followed by the supplied
    // objects in order. A null array adds nothing.
    objectsToDump = new ArrayList<Object>(5);
    this.probeID = probeID;
    this.sourceID = sourceID;
    objectsToDump.add(databaseDomain);
    if (objectsToDumpInFFDC != null) {
      for (int i = 0; i < objectsToDumpInFFDC.length; ++i) {
        objectsToDump.add(objectsToDumpInFFDC[i]);
      }
    }
  }

  /**
   * Adds an object to the objects dumped in FFDC.
   */
  public void addObjectToDumpInFFDC(final Object object) {
    objectsToDump.add(object);
  }

  /**
   * {@inheritDoc}
   */
  public Collection<Object> getObjectsToDumpInFFDC() {
    // Returns the live list, so objects added later through addObjectToDumpInFFDC show up in a
    // list already handed out.
    return objectsToDump;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getProbeID() {
    return probeID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSourceID() {
    return sourceID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isResetFFDCAfterLogging() {
    return true;
  }
}
