/*
 * Checks a group's common name against length and character rules taken from a properties resource
 * on the class path. The constructor calls init, which loads the bounds, the result key and the
 * allowed extra characters, and keeps the field initializers when loading fails. validate then
 * runs the length check and then the character check against one shared GroupState. Each check
 * reads the group's common name afresh and trims it. The filled state is returned for the caller
 * to query.
 */
package com.ibm.wps.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.io.InputStream;

public class SimpleGroupValidator implements GroupValidator
{
    private static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger  logger   = LogManager.getLogManager().getLogger( SimpleGroupValidator.class);
    
    /**
     * Key under which both checks record their result in GroupState; puma.group.cn can replace it.
     */
    private String CN       = "cn";
    /**
     * Characters accepted besides letters and digits: by default period, underscore, hyphen and
     * space. Each character in the string is matched on its own.
     */
    private String EXTRA    = "._- ";
    
    @SuppressWarnings("unused")
    private int maxChars = 255;
    
    /**
     * Inclusive bounds on the trimmed name's length: with cn_max 255, a 255-character name passes
     * and a 256-character one is reported as toLong.
     */
    private int cn_min = 1;
    private int cn_max = 255;
    
    public SimpleGroupValidator()
    {
        // read configuration properties
        this.init();
    }
    
    /**
     * Loads settings from /config/puma.properties. Each lookup passes a default equal to the
     * field's initial value.
     */
    public void init()
    {
        boolean tracing = logger.isLogging( 112 );
        
        try
        {                
            InputStream is = this.getClass().getResourceAsStream( "/config/puma.properties" );
                        
            Properties properties = new Properties();
            try
            {
                properties.load( is );
            }
            finally
            {
                // The stream is closed in the finally block, so it is released even when load
                // throws. The null check covers the case where getResourceAsStream finds no such
                // resource.
                if ( is != null )
                {
                    is.close();
                }
            }
            
            this.CN = properties.getString( "puma.group.cn", "cn" );
            this.EXTRA = properties.getString( "puma.group.extra", "._- " );
            // maxChars is not supported
            this.cn_min = properties.getInteger( "puma.group.cn.min", 1 );
            this.cn_max = properties.getInteger( "puma.group.cn.max", 255 );
            
            if ( tracing ) {
                logger.text( 112, "init", "puma.group.cn=" + this.CN );
                logger.text( 112, "init", "puma.group.extra=" + this.EXTRA );
                logger.text( 112, "init", "puma.group.cn_min=" + this.cn_min );
                logger.text( 112, "init", "puma.group.cn_max=" + this.cn_max );
            }
        }
        catch ( Exception ex )
        {
            // Any exception thrown while loading or reading the properties ends up here. The
            // message is logged and init returns early, skipping the exit trace. Fields assigned
            // before the failure keep their new values, and the rest keep their defaults.
            logger.message( 102, "init", Messages.DEFAULT_VAULES_USED_1, ex );
            return ;
        }
        
        if ( tracing )
        {
            logger.exit( 112, "init" );
        }

    }
    
    // implements interface
    
    public GroupState validate( Group validateGroup )
    {
        
        boolean tracing = logger.isLogging( 112 );        
        if ( tracing )
        {
            logger.entry( 112, "validate", validateGroup );
        }
        
        // A new state is created on each call, so results from an earlier validation never carry
        // into this one.
        GroupState returnGroupState = new GroupState();
        
        // Both checks write to this same state under the CN key, so a blank name is reported as
        // isEmpty by each of them.
        this.validateStringLength( validateGroup, this.CN, this.cn_min, this.cn_max, returnGroupState );
        
        this.validateChars( validateGroup, this.CN, this.EXTRA, returnGroupState );
        
        if ( tracing )
        {
            logger.exit( 112, "validate", returnGroupState.isValid() );
        }
       
        return ( returnGroupState );
    }

    // extra methods
    private void validateChars( Group group, String cn, String extraChars, GroupState groupState )
    {
        
        boolean tracing = logger.isLogging( 112 );
        if ( tracing )
        {
            logger.entry( 112, "validateChars",
                          new Object[] 
                          { group, cn, extraChars, groupState } );
        }
        
        try
        {            
            String commonName = group.getCommonName();

            if ( commonName != null )
            {
                // Trimming here means leading or trailing spaces are never judged as characters.
                // Inner spaces pass only because space is in the extra set.
                commonName = commonName.trim();
            }

            if ( commonName == null || commonName.equals( "" ) )
            {
                if ( logger.isLogging( 110 ) )
                {
                    logger.text( 110, "validateChars",
                                 "commonName " + cn + " is empty" );
                }

                groupState.setState( cn, "isEmpty" );
            }
            else
            {

                char[] ex = extraChars.toCharArray();
                
                // check char-by-char
                for ( int i = 0; i < commonName.length(); i++ )
                {
                    char aChar = commonName.charAt( i );

                    // isLetterOrDigit accepts any Unicode letter or digit, so accented letters
                    // pass without being listed in EXTRA.
                    if ( !Character.isLetterOrDigit( aChar ) )
                    {
                        
                        boolean found = false;
                        // Linear scan of the extra set. With the default "._- ", the name
                        // "Sales_Team 1" passes entirely, while "R&D" reaches '&', which matches
                        // nothing, and the state is set to notValid.
                        for(int j=0; j< ex.length; j++)
                        {
                            if(ex[j] == aChar)
                            {
                                found = true;
                                break;
                            }
                        }
                    
                        if( found )
                        {
                            continue;
                        }
  
                        // extra char not found, change the state
                        if ( logger.isLogging( 110 ) )
                        {
                            logger.exit( 110,
                                         "validateChars extra character not found" );
                        }

                        // The loop continues after a rejected character, so each further rejected
                        // character repeats this same setState call.
                        groupState.setState( cn, "notValid" );
                    }
                }
            }
        }
        catch(Exception e)
        {
            // An exception from getCommonName or from the scan is only traced at level 110. The
            // state is left as it was, so a failing lookup adds no entry from this check.
            if ( logger.isLogging( 110 ) )
            {
                logger.text( 110, "validateChars", "Exception", e );
            }
        }

        if ( tracing )
        {
            logger.exit( 112, "validateChars" );
        }
        
    }

    private void validateStringLength( Group group, String cn, int minLenght, int maxLenght,
                                       GroupState groupState )
    {
        
        boolean tracing = logger.isLogging( 112 );
        if ( tracing )
        {
            logger.entry( 112, "validateStringLength",
                          new Object[] 
                          { group, cn, new Integer( minLenght ), new Integer( maxLenght ),
                            groupState } );
        }
        
        try {
            String commonName = group.getCommonName();
            if ( logger.isLogging( 112 ) )
            {
                logger.entry( 112, "validateStringLength", "commonName", commonName );
            }

            if ( commonName != null )
            {
                commonName = commonName.trim();
            }

            // A whitespace-only name such as "   " trims to the empty string and is reported as
            // isEmpty, not toShort.
            if ( commonName == null || commonName.equals( "" ) )
            {
                if ( logger.isLogging( 110 ) )
                {

                    logger.text( 110, "validateStringLength", "commonName " + commonName
                                                                           + " is null" );
                }
                groupState.setState( cn, "isEmpty" );
            }
            else if ( commonName.length() < minLenght )
            {
                // With the default minimum of 1, any non-empty trimmed name already meets it. This
                // branch matters only when puma.group.cn.min is raised: with a minimum of 3, "ab"
                // yields toShort.
                groupState.setState( cn, "toShort" );
            }
            else if ( commonName.length() > maxLenght )
            {
                // Length is counted in UTF-16 chars by String.length, after trimming.
                groupState.setState( cn, "toLong" );
            }
        }
        catch(Exception e)
        {
            if ( logger.isLogging( 110 ) )
            {
                logger.text( 110, "validateStringLength", "Exception", e );
            }
        }
        if ( tracing )
        {
            logger.exit( 112, "validateStringLength" );
        }
    }
    
}
