/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jadmin.PDGroup): a group known to its
 * policy server. No policy server is to be had here, so a group is never read and an import is refused. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyGroupName;

public class PDGroup {
    public PDGroup(PDContext context, PDRgyGroupName name, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to read group " + name);
    }

    public boolean isPDGroup() {
        return false;
    }

    public static void importGroup(PDContext context, String name, PDRgyGroupName rgyName, String container,
            PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to import group " + name);
    }
}
