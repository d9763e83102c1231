/*
 * Uses the cause of the problem recorded in RunData as the TextTag key and lets TextTag handle the
 * tag. When no problem is recorded it does nothing else and returns SKIP_BODY.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;

public class ProblemTag extends TextTag {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public int doStartTag() {
      int result = 0;
      RunData runData = RunData.from(this.pageContext.getRequest());
      Problem problem = runData.getProblem();
      if (problem != null) {
         this.setKey(problem.getCause());
         result = super.doStartTag();
      }

      return result;
   }
}
