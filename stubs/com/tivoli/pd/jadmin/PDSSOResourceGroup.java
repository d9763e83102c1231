/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jadmin.PDSSOResourceGroup): the
 * single sign-on resource groups of its policy server. No policy server is to be had here, so groups
 * are never listed. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

import java.util.ArrayList;

public class PDSSOResourceGroup {
    public static ArrayList listSSOResourceGroups(PDContext context, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to list its resource groups");
    }
}
