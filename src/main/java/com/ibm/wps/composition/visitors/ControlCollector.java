/*
 * A Collector that adds only Controls with a non-null portlet instance object ID, optionally
 * narrowed by an ID comparison. The constructors fix the comparison ID and a flag choosing what to
 * compare it against. visit then filters each component and passes those that qualify to
 * Collector.visit for adding. Every path through visit returns true.
 */
package com.ibm.wps.composition.visitors;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class ControlCollector extends Collector
{
    private static final Logger cLogger =
        LogManager.getLogManager().getLogger( ControlCollector.class );

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * When null, no ID filtering is done, and every Control with an instance object ID is
     * collected.
     */
    private final ObjectID iCompareID;
    /**
     * True compares iCompareID with the portlet entity ID, false with the portlet definition ID.
     * It only has an effect when iCompareID is non-null.
     */
    private final boolean fLookingForPIID;

    /**
     * Collects every Control that has a portlet instance object ID. The flag is set but has no
     * effect, because the compare ID is null.
     */
    public ControlCollector( Collection aCollection )
    {
        super( aCollection );

        iCompareID = null;
        fLookingForPIID = true;

    }  // ctor

    public ControlCollector( Collection aCollection,
                             ObjectID aCompareID,
                             boolean lookingForPID )
    {
        super( aCollection );

        if ( cLogger.isLogging( 112 ) )
        {
            cLogger.entry( 112, "ControlCollector()",
                           new Object[] { aCollection, aCompareID,
                                          Boolean.valueOf( lookingForPID ) } );
        }

        iCompareID = aCompareID;
        fLookingForPIID = lookingForPID;

    }  // ctor


    public boolean visit( Component aComponent )
    {
        boolean retVal = true;
        // The logging check is made once and reused for each trace call below.
        boolean logTextLabel = cLogger.isLogging( 112 );

        if ( logTextLabel )
            cLogger.entry( 112, "visit()", aComponent );

        if ( aComponent instanceof Control )
        {
            if ( logTextLabel )
                cLogger.text( 112, "visit()", "aComponent is a Control" );

            // Controls without an instance object ID are skipped in every mode and leave retVal
            // true.
            if ( ((Control)aComponent).getPortletInstanceObjectID() != null )
            {

            if ( iCompareID == null )
            {
                if ( logTextLabel )
                    cLogger.text( 112, "visit()", "no compareID is given, calling super" );

                // none to compare, use super
                retVal = super.visit( aComponent );
            }
            else
            {
                Control aControl = (Control)aComponent;

                if ( logTextLabel )
                    cLogger.text( 112, "visit()", "control " + aControl );

                // Example: with iCompareID X and lookingForPID false, a Control whose definition
                // ID is X is collected even if its entity ID differs. Several entities of the same
                // definition can therefore all be collected.
                if ( fLookingForPIID )
                {
                    if ( iCompareID.equals( aControl.getPortletEntity().getId() ) )
                        retVal = super.visit( aComponent );
                }
                else
                {
                    if ( iCompareID.equals( aControl.getPortletDefinition().getId() ) )
                        retVal = super.visit( aComponent );
                }

            }  // if ( iCompareID == null )

            }

        }  // if ( aComponent instanceof Control )

        // Components that fail the filter leave retVal at true. Matches take Collector.visit's
        // result, which is also true.
        return retVal;

    }  // visit
    
    /**
     * Prefixes the Collector text, giving "ControlCollector: collected " followed by the
     * collection.
     */
    public String toString()
    {
        return "Control" + super.toString();

    }  // toString

}  // ControlCollector
