package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * A cursor for obtaining HistoryLogEntries from the history log
 * of a document
 */

public interface HistoryLogIterator extends Iterator
{

    public boolean hasNext();

    public Object  next();

    /**
     * Same as next, but typed as HistoryLogEntry instead of Object.
     */
    public HistoryLogEntry nextLogEntry();

    public void  remove();
}
