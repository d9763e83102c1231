/*
 * Abstract base that joins the portal Service type with the Query interface QueryManager casts it
 * to.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.wps.services.Service;

/**
 * Abstract query service class
 */
public abstract class QueryService extends Service implements Query {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

}
