package com.ibm.workplace.wcm.api.custom;

import com.ibm.workplace.wcm.api.Document;

import java.util.Date;

/**
 * A custom action that a workflow stage runs on a document, at the date it gives.
 */
public interface CustomWorkflowAction
{
    public Date getExecuteDate(Document document);

    public CustomWorkflowActionResult execute(Document document);
}
