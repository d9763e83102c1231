/*
 * Prints the localized text for the Problem recorded on RunData, using the problem's cause as the
 * message key. When no problem is recorded, it skips the body without any lookup.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;

public class ProblemTag extends TextTag
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;

    public int doStartTag()
    {
        int action = SKIP_BODY;
        RunData runData = RunData.from(pageContext.getRequest());
        Problem problem = runData.getProblem();

        if (problem != null)
        {
            setKey(problem.getCause());
            action = super.doStartTag();
        }
        return action;
    }
}
