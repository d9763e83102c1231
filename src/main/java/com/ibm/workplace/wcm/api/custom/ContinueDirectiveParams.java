/*
 * Parameters for a continue directive: one read-write require-refetch flag.
 */
package com.ibm.workplace.wcm.api.custom;

public interface ContinueDirectiveParams extends DirectiveParams
{
    public void setRequireRefetch(boolean requireRefetch);
    public boolean isRequireRefetch();
}
