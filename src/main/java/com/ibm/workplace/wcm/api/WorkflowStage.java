/*
 * A workflow stage document reporting whether its previous stage is enabled.
 */
package com.ibm.workplace.wcm.api;

public interface WorkflowStage
  extends Document
{
    public boolean isPreviousStageEnabled();
}
