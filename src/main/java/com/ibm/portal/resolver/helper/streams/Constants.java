/*
 * Defines the ':' separator character and the '@' character used to escape it.
 */
package com.ibm.portal.resolver.helper.streams;

public interface Constants {

   /** '@' */
   char COLON_ESCAPE_TOKEN = '@';

   /** ':' */
   char COLON_SEPARATOR_TOKEN = ':';

}
