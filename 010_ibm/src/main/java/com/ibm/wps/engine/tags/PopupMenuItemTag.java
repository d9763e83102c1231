package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * One item of a popup menu. Its parameters are stored in the request's popup data under this
 * item's index.
 */
public class PopupMenuItemTag extends TagSupport
{

    private static final long serialVersionUID = 8001L;

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Obtain an <CODE>Logger</CODE> to use for logging.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuItemTag.class);


    public PopupMenuItemTag() {
        super();
    }


    public int doStartTag()
    {
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag()
    {
        // reset custom attributes
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    /**
     * reset private attributes of this tag
     */
    public void resetCustomAttributes()
    {
        // Restores "not set" so a reused handler does not write into the previous item.
        itemIndex = -1;
    }



    /**
     * Sets the index of this menu item; valid values are 1 to 10.
     */
    public void setItem( String p_item )
    {
        // do a little validation
        try
        {
            int nParam = Integer.parseInt( p_item );
            // The range 1 to 10 matches the item slots of PopupMenuTag. A non-numeric or
            // out-of-range value is logged and keeps the previous index, which is -1 by default.
            if(nParam>=1&&nParam<=10) {
                itemIndex = nParam;
            } else {
                logger.message( 100, "setItem",
                                EngineMessages.ERROR_ITEM_3, new Object[] {"item","1","10"} );
            }
        }
        catch(NumberFormatException nfe)
        {
            logger.message( 100, "setItem",
                            EngineMessages.ERROR_NUMERIC_PARAM_1, new Object[] {"param",}, nfe );
        }
    }


    /**
     * Store a parameter in this action item.
     */
    void addParam( int param, String value ) {
        // Parameters of an item without a valid index are dropped.
        if(itemIndex != -1)
            PopupMenuTag.setParam( (HttpServletRequest) this.pageContext.getRequest(), itemIndex, param, value );
    }


    /**
     * Index of this menu item, -1 if not set.
     */
    private int itemIndex = -1;

}
