package com.ibm.portal.services.siteanalyzer;

/**
 * Writes entries to the site analyzer log (the log of what users did on the portal's pages and
 * portlets), when that log is switched on.
 */
public interface SiteAnalyzerLogger {

    /** Whether the site analyzer log is switched on for this logger's kind of entry. */
    public boolean isLogging();

    /** Writes an entry that names the action taken. */
    public void log(String actionName);
}
