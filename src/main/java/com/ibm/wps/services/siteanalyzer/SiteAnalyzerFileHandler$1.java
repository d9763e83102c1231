/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wps.services.siteanalyzer;

class SiteAnalyzerFileHandler$1 {
}
