/*
 * Lets a ValidationException travel as a PhaseException bound to a processing phase. Callers
 * recover the original through getValidationException. It supplies no title or description for any
 * locale and an empty locale list.
 */
package com.ibm.wps.engine;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.util.Locale;

/**
 *
 * Wraps a ValidationException in a PhaseException.
 *
 */
public class WrappedValidationException extends PhaseException
{
   private final ValidationException iRealException;


   /*** CONSTRUCTORS ***/

   public WrappedValidationException(ProcessingPhase pPhase,
                                     ValidationException pRealException)
   {
      // The phase goes to the superclass; only the wrapped exception is kept here.
      super(pPhase);
      iRealException = pRealException;
   }

   /*** PUBLIC METHODS ***/

   public ValidationException getValidationException()
   {
      return iRealException;
   }

   /*** ABSTRACT METHOD IMPLEMENTATIONS ***/

   /**
   * @see PhaseException#getTitle(Locale)
   */
   public String getTitle(Locale pLocale)
   {
      // Null is returned for every locale, so callers must handle a missing title.
      return null;
   }

   /**
   * @see PhaseException#getDescription(Locale)
   */
   public String getDescription(Locale pLocale)
   {
      return null;
   }

   /**
   * @see PhaseException#getLocales()
   */
   public ListModel getLocales()
   {
      // The shared empty list means no locales are offered for the null title and description.
      return ListModelHelper.EMPTY_LIST;
   }
}
