/*
 * Carries a directive and a message as the result of a custom workflow action; both are set once
 * by the constructor, stored as given (null included), and returned unchanged by the getters.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;

class WCM_CustomWorkflowActionResult implements CustomWorkflowActionResult
{
    private Directive m_directive;
    private String m_message;

    WCM_CustomWorkflowActionResult(Directive p_directive, String p_message)
    {
        m_directive = p_directive;
        m_message = p_message;
    }

    public Directive getDirective()
    {
        return m_directive;
    }

    public String getMessage()
    {
        return m_message;
    }
}
