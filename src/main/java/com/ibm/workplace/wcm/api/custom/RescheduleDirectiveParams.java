/*
 * Parameters for a reschedule directive: a read-write date and a reschedule-only flag.
 */
package com.ibm.workplace.wcm.api.custom;

import java.util.Date;

public interface RescheduleDirectiveParams extends DirectiveParams
{
    public void setRescheduleDate(Date date);

    public Date getRescheduleDate();

    public void setRescheduleOnly(boolean rescheduleOnly);

    public boolean isRescheduleOnly();

}
