/*
 * Builds an array of a node's ancestors, optionally ending with the node itself, ordered from the
 * topmost ancestor down by following getParent.
 */
package com.ibm.wps.scripting.discovery;

import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.ArrayList;

// Builds the path from the tree root down to a node
// -------------------------------------------------

public final class TreeHelper
{
    // Private
    // =======

    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final RuntimeContext ctx = null;

    private TreeHelper ()
    {
    }

    // Implementation
    // --------------

    public static final Object[] createPath (RuntimeTreeModel model, Object node, boolean as_target) throws ModelException
    {
        // A null node yields an empty path without calling the model.
        if (node == null)
            return new Object[0];
        ArrayList u = new ArrayList (10);
        // Parents are gathered upward until getParent returns null, and as_target decides whether
        // the node itself is the first entry. For C under B under A, true collects C, B, A and
        // false collects B, A.
        for (Object u0 = as_target ? node : model.getParent (ctx, node); u0 != null; u0 = model.getParent (ctx, u0))
            u.add (u0);

        // Reverse order and done
        Object z[] = u.toArray ();
        int i, n = z.length;
        // Entries are swapped from both ends toward the middle. With three entries only positions
        // 0 and 2 swap, which gives A, B, C.
        for (i = 0; i < n / 2; i ++)
        {
            int j = n - 1 - i;
            Object z0 = z[i]; z[i] = z[j]; z[j] = z0;
        }
        return z;
    }

}
