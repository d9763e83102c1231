package com.ibm.workplace.wcm.api;

/**
 * Collection of preconstructed ResultType instances, each represents a ResultType for a specific
 * Action.
 * <p>
 * See the ResultType class for more information.
 */
public interface ResultTypes {
  /**
   * Public names differ from the underlying ones: partial success is
   * WCM_OPERATION_SUCCESS_WITH_ERRORS, and full success is WCM_OPERATION_COMPLETE_SUCCESS.
   */
  public final ResultType OPERATION_SUCCESS = WCM_ResultType.WCM_OPERATION_COMPLETE_SUCCESS;
  public final ResultType OPERATION_PARTIAL_SUCCESS = WCM_ResultType.WCM_OPERATION_SUCCESS_WITH_ERRORS;
  public final ResultType LIBRARYLOCK_RETRIEVAL_FAILURE = WCM_ResultType.WCM_LIBRARYLOCK_COULD_NOT_BE_OBTAINED;
}
