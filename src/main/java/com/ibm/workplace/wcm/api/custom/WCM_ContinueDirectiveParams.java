/*
 * Plain holder for the require-refetch flag, which is false until set. Its implicit no-argument
 * constructor lets WCM_Directive create it by reflection.
 */
package com.ibm.workplace.wcm.api.custom;

public class WCM_ContinueDirectiveParams implements ContinueDirectiveParams
{
    private boolean m_requireRefetch = false;

    public void setRequireRefetch(boolean requireRefetch)
    {
        m_requireRefetch = requireRefetch;
    }

    public boolean isRequireRefetch()
    {
        return m_requireRefetch;
    }
}
