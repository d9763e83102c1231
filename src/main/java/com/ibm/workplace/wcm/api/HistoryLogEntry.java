package com.ibm.workplace.wcm.api;

import java.util.Date;

/**
 * One entry of a document's history log.
 */
public interface HistoryLogEntry
{
    public Date getDate();

    public String getMessage();

    public String getName();
}
