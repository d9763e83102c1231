/*
 * Moves a component within a composition in one fixed direction per subclass, and builds the URLs
 * that request such a move. execute reads the composition and component IDs from the request,
 * loads the composition model, asks it for a move command for the direction given at construction,
 * and runs that command as the current user. The static getURL methods encode a command name and
 * both IDs as path data, then copy the request ID, selection and state into the URL. Subclasses
 * supply the direction through the protected constructor.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.Direction;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.composition.AbstractCustomizerCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.InvalidURLException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

public abstract class MovePortlet extends Command
{
    /**
     * note: Modifies the composition model.
     */
    public void execute( RunData aRunData ) throws WpsException
    {
        boolean logging = logger.isLogging( 110 );
        if ( logging )
        {
            logger.entry( 110, "execute", aRunData );
        }
        ObjectID componentOID;
        ObjectID compositionOID;
        try
        {
            // Both IDs must parse. An unparsable parameter makes getParameterOID throw, and that
            // is reported to the caller as an invalid URL rather than passed up raw.
            componentOID = Tracker.getParameterOID( aRunData, Tracker.PARAMETER_COMPONENT);
            compositionOID = Tracker.getParameterOID( aRunData, Tracker.PARAMETER_COMPOSITION );
        }
        catch( NumberFormatException nfe )
        {
            // NumberFormatException is caught first because it is a subclass of
            // IllegalArgumentException, so the reverse order would make this catch unreachable and
            // fail to compile. Both map to the same InvalidURLException with the original cause
            // attached.
            throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], nfe );
        }
        catch( IllegalArgumentException iae )
        {
            throw new InvalidURLException( EngineMessages.ERROR_INVALID_URL, new Object[0], iae );
        }

        try
        {
            // The model is resolved per request through ModelUtil, and the composition is looked
            // up by the OID parsed above.
            ModelUtil modelUtil = ModelUtil.from( aRunData.getRequest() );
            Composition composition =
                (Composition)modelUtil.getCompositionModel( compositionOID );

            // If no composition matches the ID, the lookup returns null and execute does nothing,
            // without raising an error.
            if( composition != null )
            {
                if ( logger.isLogging( 111 ) )
                {
                    logger.text( 111, "execute",
                                 new String( "Compostion is: " + composition ) );
                }

                // The composition chooses the command that carries out the move for iDirection. A
                // null result is also a silent no-op.
                AbstractCustomizerCommand cmd = composition.getMoveComponentCommand( componentOID, iDirection );

                if ( cmd != null )
                {
                    // The user is set before execute so that the customizer command acts for the
                    // requesting user.
                    cmd.setUser( aRunData.getUser() );
                    if ( logger.isLogging( 111 ) )
                    {
                        logger.text( 111, "execute"
                                     , new String( "Command is: " + cmd.toString()
                                                    + ", user is: " + aRunData.getUser() ) );
                    }
                    cmd.execute();
                }
            }

            // The exit trace is written only on the normal path, so a CommandException skips it.
            if ( logging )
            {
                logger.exit( 110, "execute" );
            }
        }
        catch ( CommandException ce )
        {
            // A failed move is logged at level 100 and swallowed, so execute returns normally.
            if ( logger.isLogging( 100 ) )
            {
                logger.message( 100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION, ce );
            }
        }
    }

    /**
     * Builds a command URL from explicit parts. aDirection appears only in the entry trace; the
     * move itself is chosen by aCommand, which Loader.abbreviateCommand abbreviates for the path.
     */
    protected static URL getURL( RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID,
                                 Direction aDirection, String aCommand )
    {
        boolean logging = logger.isLogging( 110 );
        if ( logging )
        {
            logger.entry( 110, "getURL", new Object[] { aRunData, aCompositionID, aComponentID, aDirection } );
        }

        // The three null checks run before any URL is built; aCommand and aDirection are not
        // checked.
        if ( aRunData == null )
        {
            throw new IllegalArgumentException( "MovePortlet: Argument \"aRunData\" cannot be null" );   //$NON-NLS-1$
        }

        if ( aCompositionID == null )
        {
            throw new IllegalArgumentException( "MovePortlet: Argument \"aCompositionID\" cannot be null" ); //$NON-NLS-1$
        }

        if ( aComponentID == null )
        {
            throw new IllegalArgumentException( "MovePortlet: Argument \"aComponentID\" cannot be null" ); //$NON-NLS-1$
        }

        // Path data goes in the order command, composition ID, component ID. These are the
        // parameters execute reads back through Tracker.getParameterOID.
        DynamicURL url = new DynamicURL( aRunData );
        url.addPathData( Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand( aCommand ) );
        url.addPathData( Tracker.PARAMETER_COMPOSITION, aCompositionID );
        url.addPathData( Tracker.PARAMETER_COMPONENT, aComponentID );

        // Copies the current request ID, selection and state from aRunData into the URL.
        Tracker.appendRequestID( aRunData, url );
        Tracker.appendSelection( aRunData, url, null, null, false );
        Tracker.appendState( aRunData, url );

        if ( logging )
        {
            logger.exit( 110, "getURL", url.toString() );
        }
        return url;
    }
    
    /**
     * Maps a Direction to the name of the matching subclass and then delegates. For example,
     * Direction.LEFT gives the name of MovePortletLeft. Any other direction leaves command null,
     * and null is passed on unchanged.
     */
    public static URL getURL( RunData aRunData, ObjectID aCompositionID, ObjectID aComponentID, Direction aDirection )
    {
        String command = null;
        if ( aDirection == Direction.UP )
        {
            // These Class fields belong to MovePortlet and are separate from the same-named fields
            // in the subclasses. Each is resolved on first use and then cached.
            command = StringUtils.nameOf( movePortletUpClass != null ? movePortletUpClass
                      : (movePortletUpClass = classForName("com.ibm.wps.engine.commands.MovePortletUp")) );
        }
        else if ( aDirection == Direction.DOWN )
        {
            command = StringUtils.nameOf( movePortletDownClass != null ? movePortletDownClass
                      : (movePortletDownClass = classForName("com.ibm.wps.engine.commands.MovePortletDown")) );
        }
        else if ( aDirection == Direction.LEFT )
        {
            command = StringUtils.nameOf( movePortletLeftClass != null ? movePortletLeftClass
                      : (movePortletLeftClass = classForName("com.ibm.wps.engine.commands.MovePortletLeft")) );
        }
        else if ( aDirection == Direction.RIGHT )
        {
            command = StringUtils.nameOf( movePortletRightClass != null ? movePortletRightClass
                      : (movePortletRightClass = classForName("com.ibm.wps.engine.commands.MovePortletRight")) );
        }
        
        return getURL( aRunData, aCompositionID, aComponentID, aDirection, command );
    }
    
    /**
     * Each subclass fixes the direction here. It is stored once and read on every execute call.
     */
    protected MovePortlet( Direction aDirection )
    {
        iDirection = aDirection;
    }


    
    private Direction iDirection;
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class movePortletClass;
    /**
     * The ternary resolves the class on first use and caches it in the static field. The logger is
     * created during class initialization.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(movePortletClass != null ? movePortletClass
        : (movePortletClass = classForName("com.ibm.wps.engine.commands.MovePortlet")));
    static Class movePortletUpClass;
    static Class movePortletDownClass;
    static Class movePortletLeftClass;
    static Class movePortletRightClass;

    /**
     * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError, so the method can be
     * called inside field initializers.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
