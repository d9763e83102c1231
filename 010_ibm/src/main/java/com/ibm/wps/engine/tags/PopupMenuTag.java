package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag provides support for producing scriptlet-based popups.
 */
public class PopupMenuTag extends TagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Obtain an <CODE>Logger</CODE> to use for logging.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuTag.class);

    /**
     * The data read here lives in a separate PopupMenuTag instance stored as a request attribute,
     * not in this handler's own fields. That instance is filled through setTemplate and setParam.
     */
    public int doEndTag() throws JspException
    {
        try
        {
            PopupMenuTag pmt = getPMT( (HttpServletRequest) this.pageContext.getRequest() );

            // iterate over the popup arguments and use them to fill
            // in the action string template.
            int nMaxItem;
            // Without a maxItem, the loop scans down from 10 to the highest item that has
            // parameters. For example, items 2 and 5 set give 5. If no item is set the result is 0
            // and nothing is written.
            if(pmt == null || pmt.paramArrays == null)
                nMaxItem = 0; // no params stored for this page, so there is nothing to print
            else if(this.maxItem != -1)
                nMaxItem = this.maxItem;
            else
            {
                nMaxItem = 10;
                while( nMaxItem >= 1 )
                {
                    if( pmt.paramArrays[nMaxItem] != null )
                        break;

                    nMaxItem--;
                }
            }

            Object[] args;

            // Each item that has parameters writes one line of the template, with {0} to {4}
            // filled from parameter indexes 0 to 4. A slot never set is null, and MessageFormat
            // prints it as "null".
            for( int j = 1; j <= nMaxItem; j++ )
            {
                args = getPA( pmt.paramArrays, j );
                if(args == null)
                    continue;

                pageContext.getOut().println( MessageFormat.format( pmt.template, args ) );
            }

        }
        catch( IOException ioe )
        {
            if( logger.isLogging (112) )
                logger.message (101, "doEndTag", EngineMessages.WARNING_IO_OCCURED_0, ioe);

            // I/O failures are rethrown as JspException. Any other failure is logged, may leave
            // partial output, and still reaches the reset below.
            throw new JspException (ioe);
        }
        catch ( Throwable t )
        {
            logger.message( 100, "doEndTag",
                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
        }

        // Clears this handler's fields and removes the request attribute holding the popup data,
        // so a later popup in the request starts empty.
        this.pageContext.getRequest().removeAttribute( "com.ibm.wps.popup.menu" );
        resetCustomAttributes();
        return EVAL_PAGE;
    }


    /**
     * reset private attributes of this tag
     */
    public void resetCustomAttributes()
    {
        this.template = null;
        this.paramArrays = null;
        this.maxItem = -1;
    }


    /**
     * Set the maximum number of items to process in this loop.
     */
    public void setMaxItem( String p_maxItem )
    {
        try
        {
            int nMaxItem = Integer.parseInt( p_maxItem );
            // The range 1 to 10 matches the item range. Invalid input is logged and keeps the
            // previous value.
            if(nMaxItem>=1&&nMaxItem<=10)
                maxItem = nMaxItem;
            else
            {
                logger.message( 100, "setMaxItem",
                                EngineMessages.ERROR_ITEM_3, new Object[] {"maxItem","1",new Integer(10)} );
            }
        }
        catch(NumberFormatException nfe)
        {
            logger.message( 100, "setMaxItem",
                            EngineMessages.ERROR_NUMERIC_PARAM_1, new Object[] {"maxItem",}, nfe );
        }
    }


    /**
     * Set the template for this popup. This is the general form of the JavaScript, with
     * place holders for the item and param values.
     */
    static void setTemplate( HttpServletRequest p_request, String p_template )
    {
        PopupMenuTag pmt = retPMT( p_request );
        pmt.template = p_template;
    }


    /**
     * Store a parameter in this popup.
     */
    static void setParam( HttpServletRequest p_request, int item, int param, String value )
    {
        PopupMenuTag pmt = retPMT( p_request );
        // MAX_ITEMS+1 slots let items 1 to 10 be used directly as indexes; slot 0 stays unused.
        if(pmt.paramArrays == null)
            pmt.paramArrays = new Object[MAX_ITEMS+1];

        String[] pa = (String[]) pmt.paramArrays[item];
        if(pa == null)
        {
            // Five slots hold parameters 0 to 4. A later value for the same item and parameter
            // overwrites the earlier one.
            pa = new String[5];
            pmt.paramArrays[item] = pa;
        }

        pa[param] = value;
    }


    /**
     * Returns the popup data of the request, creating it if absent.
     */
    private static PopupMenuTag retPMT( HttpServletRequest p_request )
    {
        PopupMenuTag pmt = getPMT( p_request );
        if(pmt == null)
        {
            pmt = new PopupMenuTag();
            // The attribute name must match the one read in getPMT.
            p_request.setAttribute( "com.ibm.wps.popup.menu", pmt );
        }

        return pmt;
    }


    /**
     * Returns the popup data of the request, or null if absent.
     */
    private static PopupMenuTag getPMT( HttpServletRequest p_request )
    {
        return (PopupMenuTag) p_request.getAttribute( "com.ibm.wps.popup.menu" );
    }


    /**
     * Returns the parameters of an item, creating them filled with empty strings if absent.
     */
    private static Object[] retPA( Object[] p_paramArrays, int p_item )
    {
        // Unlike setParam, this fills a new item with empty strings, not nulls.
        Object[] pa = (Object[]) p_paramArrays[p_item];
        if(pa == null)
        {
            pa = new Object[5];
            for( int j = 0; j < 5; j++ )
                pa[j] = "";

            p_paramArrays[p_item] = pa;
        }

        return pa;
    }


    /**
     * Returns the parameters of an item, or null if it has none set.
     */
    private static Object[] getPA( Object[] p_paramArrays, int p_item )
    {
        Object[] pa = null;

        // does this item exist?
        pa = (Object[]) p_paramArrays[p_item];

        // if yes, we need to check if we have any non-empty
        // parameters.
        if( pa == null )
        {
            return null;
        }

        // if we have any non-empty elements, we are good.
        boolean isEmpty = true;
        // An item counts as present if any slot is non-null. An empty string counts as present.
        for( int j = 0; j < 5 && isEmpty == true; j++ )
            if( pa[j] != null )
                isEmpty = false;

        // if not, set pa to null and return null.
        if( isEmpty )
        {
            pa = null;
        }

        return pa;
    }


    /**
     * The template filled in with the parameters of each item.
     */
    private String template = null;


    /**
     * The parameter arrays indexed by item, used to
     * populate the template string.
     */
    private Object[] paramArrays = null;


    /**
     * The max item index of this request.
     */
    private int maxItem = -1;


    /**
     * The maximum number of items in this process.
     */
    private final static int MAX_ITEMS = 10;

}
