package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;

import java.util.Collection;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SelectionValidation
 * <p>
 * Interface for components that wish to validate model object selection.
 * </p>
 */

public interface SelectionValidation
{
  /**
   * Returns nothing, so a rejected selection can be reported only by throwing ValidationException
   * or an unchecked exception.
   */
  void validate(HttpServletRequest aRequest, HttpServletResponse aResponse, Subject aSubject, ObjectID aPeFilter,
    Collection aSelectedItems) throws com.ibm.wps.engine.ValidationException;
}
