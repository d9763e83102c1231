package com.ibm.workplace.wcm.api.exceptions;

/**
 * This is thrown in case the queryservice cant handle the query/queryChange.
 *
 *
 */
public class QueryServiceException extends WCMException
{

}
