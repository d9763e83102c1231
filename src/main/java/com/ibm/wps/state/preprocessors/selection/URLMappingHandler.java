/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ibm.wps.state.preprocessors.selection;

public class URLMappingHandler {
}
