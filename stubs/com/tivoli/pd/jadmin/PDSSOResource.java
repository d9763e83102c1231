/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jadmin.PDSSOResource): a single
 * sign-on resource of its policy server. No policy server is to be had here, so resources are never
 * listed and every change is refused. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

import java.util.ArrayList;

public class PDSSOResource {
    public static ArrayList listSSOResources(PDContext context, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to list its resources");
    }

    public static void createSSOResource(PDContext context, String name, String description, PDMessages messages)
            throws PDException {
        throw new PDException("No policy server is available to create resource " + name);
    }

    public static void deleteSSOResource(PDContext context, String name, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to delete resource " + name);
    }
}
