/*
 * Declares a workflow document: its stage count, its stage ids, and whether its drafts are
 * exclusive or multiple.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

public interface Workflow
  extends Document
{

    public int getNumStages()
      throws PropertyRetrievalException;

    public DocumentIdIterator getStagesIterator();

    public Workflow.DraftCreationBehavior getDraftCreationBehavior();

    public static enum DraftCreationBehavior
    {
        EXCLUSIVE_DRAFTS_ONLY,
        MULTIPLE_DRAFTS;
    };

}
