/*
 * Resolves classes by name, rethrowing a missing class as an unchecked linkage error.
 */
package com.ibm.wps.state.accessors.statepartition;

class Constants$1 {
   static Class constantsClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Keeps the original exception as the cause, so callers need no checked handling.
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
