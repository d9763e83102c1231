package com.ibm.wps.services.queryservice;

import java.util.Comparator;

/**
 * Implementations of this interface are used as comparators, for sorting purposes, by the query
 * service. <br>
 * <br>
 * This interface is required because query providers that are contributed into the Query Service
 * never get an object to wrap into a DisplayableObject class. Thus the query service has to provide
 * functionality to perform the localized sort. One implementation of a comparator compares objects
 * in a natural sort mode (alphabetical, descending, ascending), the other compares totaly non
 * human-readable strings. One example of such a non human-readable string is unique name value,
 * there natural sorting is pretty senseless.
 * 
 */
public interface DisplayableObjectComparator extends Comparator
{

}
