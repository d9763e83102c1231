/*
 * Mutable holder for reschedule parameters, which WCM_Directive creates through the implicit
 * no-argument constructor.
 */
package com.ibm.workplace.wcm.api.custom;

import java.util.Date;

public class WCM_RescheduleDirectiveParams implements
        RescheduleDirectiveParams
{
    /**
     * Null until set; the setter stores the caller's Date object itself, so later changes to that
     * object show through.
     */
    private Date m_rescheduleDate;
    private boolean m_rescheduleOnly = false;

    public void setRescheduleDate(Date date)
    {
        m_rescheduleDate = date;
    }

    public Date getRescheduleDate()
    {
        return m_rescheduleDate;
    }

    public void setRescheduleOnly(boolean rescheduleOnly)
    {
        m_rescheduleOnly = rescheduleOnly;
    }

    public boolean isRescheduleOnly()
    {
        return m_rescheduleOnly;
    }

}
