package com.ibm.wps.mediator;

import java.util.List;

/**
 * Exception class for invalid meta data
 */
public class InvalidMetaDataException extends MediatorException
{

  /**
   * Detail errors for the meta data. Only the four-argument constructor sets them, so they are
   * null after any other constructor.
   */
  private List errors;

  public InvalidMetaDataException()
  {
    super();
  }
  public InvalidMetaDataException(String message)
  {
    super(message);
  }
  public InvalidMetaDataException(String message, Exception originalException)
  {
    super(message, originalException);
  }
  public InvalidMetaDataException(String message, Exception originalException, List errors)
  {
    super(message, originalException);
    this.errors = errors;
  }
  /**
   * Return the list of meta data errors.
   * @return list of errors, may be null
   */
  public List getErrors()
  {
    return errors;
  }
}
