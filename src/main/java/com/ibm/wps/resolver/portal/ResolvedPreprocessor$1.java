/*
 * Declares a package-private class that has no fields, methods or behavior.
 */
package com.ibm.wps.resolver.portal;

class ResolvedPreprocessor$1 {
}
