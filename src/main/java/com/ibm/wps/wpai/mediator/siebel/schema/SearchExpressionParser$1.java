/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

class SearchExpressionParser$1
{
}
