package com.ibm.workplace.wcm.api.custom;

import com.ibm.workplace.wcm.api.Document;

/**
 * Gives the custom workflow actions of one provider by name. Factories are registered with the
 * custom workflow service under their name.
 */
public interface CustomWorkflowActionFactory
{
    public String getName();

    public String[] getActionNames();

    public CustomWorkflowAction getAction(String name, Document document);
}
