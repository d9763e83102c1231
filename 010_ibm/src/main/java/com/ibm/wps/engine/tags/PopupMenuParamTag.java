/*
 * Passes this tag's body text to the directly enclosing PopupMenuItemTag as one numbered parameter
 * of that menu item. The setters check their input and log problems instead of throwing. doEndTag
 * hands over the value and then resets the fields, so a reused handler starts again with no index
 * and trimming on.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class PopupMenuParamTag extends BodyTagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Obtain an <CODE>Logger</CODE> to use for logging.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuParamTag.class);


    private final static String PACKAGE = StringUtils.packageOf(PopupMenuParamTag.class);

    public PopupMenuParamTag() {
        super();
    }


    public int doEndTag()
    {
        // getParent returns only the directly enclosing tag, so any other nesting, even a menu
        // item further out, just logs an error.
        Tag parent = this.getParent();
        if(parent instanceof PopupMenuItemTag)
        {
            PopupMenuItemTag itemElement = (PopupMenuItemTag)parent;

            // A tag without body content passes the empty string; with trimming on, " Edit \n"
            // becomes "Edit".
            String sBody = bodyContent == null ? "" : ( trim ? bodyContent.getString().trim() : bodyContent.getString() );

            // The item tag stores this only if its own item index was set.
            itemElement.addParam( paramIndex, sBody );
        }
        else
            logger.message( 100, "doEndTag",
                            EngineMessages.ERROR_PARENT_0 );

        // reset custom attributes
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    /**
     * reset private attributes of this tag
     */
    public void resetCustomAttributes()
    {
        // Containers may reuse handlers, so without this reset a later use would inherit the
        // previous index and trim setting.
        this.paramIndex = -1;
        this.trim = true;
    }

    /**
     * Sets the index of this parameter; valid values are 0 to 4.
     */
    public void setParam( String p_sParam )
    {
        // do a little validation
        try
        {
            int nParam = Integer.parseInt( p_sParam );
            // An out-of-range value such as "5" only logs and leaves paramIndex unchanged.
            if(nParam>=0&&nParam<=4)
                paramIndex = nParam;
            else
                logger.message( 100, "setParam",
                                EngineMessages.ERROR_ITEM_3, new Object[] {"param","0","4"} );
        }
        catch(NumberFormatException nfe)
        {
            logger.message( 100, "setParam",
                            EngineMessages.ERROR_NUMERIC_PARAM_1, new Object[] {"param",}, nfe );
        }
    }


    /**
     * Sets whether the body content is trimmed.
     */
    public void setTrim( String p_sTrim )
    {
        // Matching ignores case, so "OFF" turns trimming off, while unknown values only log.
        String sTrim = p_sTrim.toLowerCase();

        if(   sTrim.equals( "false" ) ||
              sTrim.equals( "no"    ) ||
              sTrim.equals( "off"   ) ) {
            // Within one use this line is the only change to trim; "true", "yes" or "on" leave it
            // as it is.
            this.trim = false;
        } else
        if(   sTrim.equals( "true" ) ||
              sTrim.equals( "yes"  ) ||
              sTrim.equals( "on"   ) ) {
            // trimming is already the default
        } else {
            logger.text(102,"setTrim","trim\" must be one of {true,false,yes,no,on,off}.");
        }
    }


    /**
     * Index of this parameter, -1 if not set.
     */
    private int     paramIndex = -1;


    /**
     * Whether the body content is trimmed.
     */
    private boolean trim = true;
}
