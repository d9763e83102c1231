package com.ibm.wps.model;

import com.ibm.portal.content.ContentNode;
import com.ibm.wps.composition.Composition;

/**
 * Collection of content node related helper methods.
 */
public class ContentNodeHelper
{
    /** Disabling object construction */
    private ContentNodeHelper()
    {
        // intentionally left blank.
    }

    /**
     * Tells if the current composition is part of composition derivation,
     * either explicitly or implicitly.
     * @param aNode composition node to test for derivation.
     * @return true if the given composition is part of composition derivation.
     */
    public static boolean isDerived(ContentNode aNode)
    {
        // Implicit derivation is tested first, so the explicit test runs only when the node is not
        // implicitly derived.
        return isImplicitlyDerived(aNode) || isExplicitlyDerived(aNode) ;
    }

    /**
     * Checks if the given node is implicitly derived through composition
     * derivation.
     * @param aNode composition node to test for derivation.
     * @return true if the given composition is part of implicit
     * composition derivation.
     */
    public static boolean isImplicitlyDerived(ContentNode aNode)
    {
        // the node itself is used as composition instead of looking it up by ID
        return ((Composition)aNode).getInstance().isImplicit();
    }

     /** Checks if the given node is derived through composition derivation.
     * @param aNode composition node to test for derivation.
     * @return true if the given composition is part of explicit composition derivation.
     */
    public static boolean isExplicitlyDerived(ContentNode aNode)
    {
       // Every ContentNode passed here must be a Composition, otherwise the cast throws
       // ClassCastException.
       Composition composition = (Composition)aNode;

       // An explicit composition with no parent is not counted as derived.
       return composition.getInstance().isExplicit() &&
               composition.getParent() != null;
    }


}
