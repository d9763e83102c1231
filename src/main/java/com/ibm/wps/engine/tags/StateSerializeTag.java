package com.ibm.wps.engine.tags;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.AddNamespaceFilter;
import com.ibm.wps.state.xml.JavascriptEscapeWriter;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.StringWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes the serialized current state to the page
 * or to a page context attribute.
 */
public class StateSerializeTag extends TagSupport
{
    private static final Logger logger = LogManager.getLogManager().getLogger(StateSerializeTag.class);
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Fixed so that serialized instances stay compatible across builds that leave the fields
     * unchanged.
     */
    private static final long serialVersionUID = 6100L;
    

    /**
     * When null, the state is written to the page; when set, it is stored under this name as a
     * page context attribute instead.
     */
    private String var = null;
    private boolean escapeForJavascript = false;
    private boolean beautify = false;

    public void setVar( String var )
    {
        this.var = var;
    }
    
    public String getVar()
    {
        return this.var;
    }
    
    public void setEscapeForJavascript( boolean escape )
    {
        this.escapeForJavascript = escape;
    }
    
    public boolean getEscapeForJavascript()
    {
        return this.escapeForJavascript;
    }

    public void setBeautify( boolean beautify )
    {
        this.beautify = beautify;
    }
    
    public boolean getBeautify()
    {
        return this.beautify;
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // Read once so entry, text and exit logging stay consistent within one call.
        boolean isLogging = logger.isLogging( 112 );
        if( isLogging )
        {
            logger.entry( 112, "doStartTag" );
        }
        try
        {
            Writer writer = null;
            String varName = getVar();
            boolean escapeFlag = getEscapeForJavascript();
            boolean beautifyFlag = getBeautify();
            if( isLogging )
            {
                StringBuffer msg = new StringBuffer( "Tag attributes: { " );
                msg.append( "var=\"" );
                if( varName != null )
                {
                    msg.append( varName );
                }
                else
                {
                    msg.append( "null" );
                }
                msg.append( "\" " );
                msg.append( "escapeForJavascript=" );
                msg.append( escapeFlag );
                msg.append( " " );
                msg.append( "beautify=" );
                msg.append( beautifyFlag );
                msg.append( " }" );
                logger.text( 112, "doStartTag", msg.toString() );
            }
            
            // determine if we are writing to JSP out directly or to a String variable
            if( varName == null )
            {
                // Writes straight to the page output.
                writer = pageContext.getOut();
            }
            else
            {
                // Buffers the state so it can be stored as a String attribute.
                writer = new StringWriter();
            }
            
            // if specified, add an escaping filter to drain
            if( escapeFlag )
            {
                // Wraps whichever target was chosen, so escaping applies to page output and to the
                // buffer alike.
                writer = new JavascriptEscapeWriter( writer );
            }
            
            // write out the serialized state
            writeState( (HttpServletRequest)pageContext.getRequest(), writer, beautifyFlag );

            // if setting a page context attribute
            if( varName != null )
            {
                if( isLogging )
                {
                    logger.text( 112, "doStartTag", "Setting pageContext attribute \"" + varName + "\"." );
                }
                pageContext.setAttribute( varName, writer.toString() );
            }
        }
        catch( StateException se )
        {
            throw new JspException( se );
        }
        catch( TransformerException te )
        {
            throw new JspException( te );
        }
        if( isLogging )
        {
            logger.exit( 112, "doStartTag", SKIP_BODY );
        }
        // The tag body is never evaluated.
        return SKIP_BODY;
    }
        

    /**
     * Write out the serialized state.
     * We can override this method to change the behavior of how state is written out.
     * @param req The request used to obtain the state.
     * @param out The Writer used to create the serialized state.
     * @param formatFlag Indicates if the serialized state should be formatted (beautified) or not.
     * @throws StateException
     * @throws TransformerException
     */
    protected void writeState( HttpServletRequest req, Writer out, boolean formatFlag ) throws StateException, TransformerException
    {
        // Streams the current request state through AddNamespaceFilter into an identity transform.
        // formatFlag selects a formatting identity transformer, and the XML text goes to out
        // unchanged otherwise.
        boolean isLogging = logger.isLogging( 112 );
        if( isLogging )
        {
            logger.entry( 112, "writeState", new Object[]{ req, out, Boolean.valueOf( formatFlag ) } );
        }
        
        // get the state holder from the request
        StateHolder state = StateHelper.getCurrentState( req );
        // setup the output mediator for the filter
        OutputMediatorImpl mediator = new OutputMediatorImpl();
        // setup the accessor and get a reader for the current state
        AddNamespaceFilter xmlFilter = new AddNamespaceFilter( "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state", mediator );
        // use the xml filter as the reader for the transformer
        SAXSource source = new SAXSource( xmlFilter, ((DocumentOutputMediator) mediator).getInputSource( state.getModel() ) );
        
        // write the state out to the writer using an identity transformer
        XMLUtil.getIdentity(formatFlag).transform( source, new StreamResult( out ) );
        
        if( isLogging )
        {
            logger.exit( 112, "writeState" );
        }
    }

}
