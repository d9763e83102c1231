/* Stand-in for the access manager's server task call (com.tivoli.pd.jadmin.PDServer). No policy
 * server is to be had here, so every task is refused. */
package com.tivoli.pd.jadmin;

import com.tivoli.mts.PDAttrs;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

public class PDServer {
    public static void performTask(PDContext context, String serverName, String task, Object options, PDAttrs results,
            PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to run task '" + task + "' on " + serverName);
    }
}
