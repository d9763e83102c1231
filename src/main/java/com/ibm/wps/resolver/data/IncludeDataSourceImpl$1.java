/*
 * Declares a package-private class that holds no fields, methods or state.
 */
package com.ibm.wps.resolver.data;

class IncludeDataSourceImpl$1
{

}
