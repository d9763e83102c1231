package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag that writes inline script. It shows a start trace line when opened and an end trace line
 * when closed, indented by how deeply traces are nested in the request.
 */
public class TraceTag extends HandlerAttrSupport
{
  private final static String copyright =
  "Licensed Materials - Property of Example Corp\n" +
  "\n" +
  "5724-B88\n" +
  "\n" +
  "© Copyright Example Corp.  2001, 2002";
  
  public static final String jsVarBaseName = "jswTrace";
    
  private String startMessage				= null;
  private String alert						= null;
  private String startEval					= null;
  private String endMessage					= null;
  private String endEval					= null;
  private boolean showEnd                   = true;
  private boolean showStart                 = true;
    
  private String msg						= null;
  
  		
  /**
   * Prints "..." once per level, so an indent of 2 prints "......".
   */
  private void printIndent( JspWriter out, Integer indent )
    throws IOException
  {
	for (int i=0; i<indent.intValue(); i++) 
	  out.print( "..." );
  }
  
  /**
   * Keeps the request's nesting depth in the "traceindent" attribute and never lets it go below 0.
   * When the attribute is absent, 0 is stored whatever the change. Otherwise a stored 2 with
   * change -1 gives 1, and 0 with -1 stays 0.
   */
  public Integer adjustIndent( int change )
  {
	Integer indent = (Integer) pageContext.getRequest( ).getAttribute( "traceindent" );
	if(indent == null) 
	  indent = new Integer( 0 );
	else
	  indent = new Integer( Math.max( 0, indent.intValue( ) + change ) );

	pageContext.getRequest( ).setAttribute( "traceindent", indent );
	return( indent );
  }
  
  /**
   *   Emit the script that shows the start trace message
   *
   *  @exception JspTagException doStartTag encounters an
   *                             IO error when writing to the response stream.
   */
  
  public int doStartTag() 
    throws JspTagException 
  {
	Logger.traceEntry( pageContext.getServletContext( ), this, "doStartTag" );

    try 
	{
      JspWriter out = pageContext.getOut( );

      out.print( "<SCRIPT>jsw_msg =\"" );
      // The start line increments the depth before printing, while doEndTag prints the stored
      // depth before decrementing. This gives a tag's start and end lines the same indent.
      printIndent( out, adjustIndent( 1 ) );
      // A non-empty msg or alert clears showEnd, so only a plain trace is labelled Start. The
      // Alert label is reached only when showEnd has been cleared and an alert is set.
      if( getShowEnd( ) )
    	out.print( "Start..[id=" );
      else if( getAlert( ) != null )
        out.print( "Alert..[id=" );
      else
    	out.print( "Msg....[id=" );
      out.print( getId( ) );
	  
	  if( getStartMessage( ) !=null && getStartMessage( ).length( ) > 0 )
	    out.print( "] " + JswTagSupport.specialCharSafe( getStartMessage( ), true ) + "\";" );
	  else
	    out.print( "]\";" );
		
	  if( getStartEval( ) != null && getStartEval( ).length( ) > 0 )
	  {
	    out.print( "var jsw_msg_eval = jswUtil.safeEval(\"" + JswTagSupport.specialCharSafe( getStartEval( ), true ) + "\");" );
		out.print( "if(jsw_msg_eval != null) jsw_msg += \" result=\" + jsw_msg_eval;" );
	  }
	  
      if( getShowStart( ) )
    	out.print( "jswDebugger.debugShow(jsw_msg);" );
      // Restored to the default after use, so a reused handler does not carry a previous setting
      // into its next use.
      setShowStart( true );
      
      // specialCharSafe is applied twice: once to the text inside alert('...') and again to that
      // whole call, which is passed to debugRunInWindow as a string.
      if( getAlert( ) != null )
        out.print( "jswDebugger.debugRunInWindow(\"" + JswTagSupport.specialCharSafe( "alert('" + JswTagSupport.specialCharSafe( getAlert( ), true ) + "')", true ) + "\");" );        
      
      out.print( "</SCRIPT>" );
    } 
	catch (IOException ex) 
	{ 
      throw new JspTagException("Jsp tag error writing to response stream.");
	}

	Logger.traceExit( pageContext.getServletContext( ), this, "doStartTag" );

	return( EVAL_BODY_INCLUDE );
  }
  
  
  /**
   *   Emit the script that shows the end trace message
   *
   *  @exception JspTagException doEndTag encounters an
   *                             IO error when writing to the response stream.
   */
  
  public int doEndTag() 
    throws JspTagException 
  {
	Logger.traceEntry( pageContext.getServletContext( ), this, "doEndTag" );
	
    try 
    {
      JspWriter out = pageContext.getOut( );
      
      Integer indent = (Integer) pageContext.getRequest( ).getAttribute( "traceindent" );
      out.print( "<SCRIPT>jsw_msg =\"" );
      printIndent( out, indent );
      adjustIndent( -1 );      
      
      if( getShowStart( ) )
        out.print( "End....[id=" );
      else
        out.print( "Msg...e[id=" );
      
      out.print( getId( ) );
	  
	  if( getEndMessage( ) !=null && getEndMessage( ).length( ) > 0 )
	    out.print( "] " + JswTagSupport.specialCharSafe( getEndMessage( ), true ) + "\";" );
	  else
	    out.print( "]\";" );
		
	  if( getEndEval( ) != null && getEndEval( ).length( ) > 0 )
	  {
	    out.print( "var jsw_msg_eval = jswUtil.safeEval(\"" + JswTagSupport.specialCharSafe( getEndEval( ), true ) + "\");" );
		out.print( "if(jsw_msg_eval != null) jsw_msg += \" result=\" + jsw_msg_eval;" );
	  }
      
	  // No semicolon is printed here. The closing print adds it, so the script is still valid when
	  // debugShow is skipped.
	  if( getShowEnd( ) )  	
        out.print( "jswDebugger.debugShow(jsw_msg)" );
      // Restored to the default after use, like showStart in doStartTag.
      setShowEnd( true );
      
      out.print( ";</SCRIPT>" );
    }
    catch( IOException ex )
    {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }

	Logger.traceExit( pageContext.getServletContext( ), this, "doEndTag" );

    return EVAL_PAGE;
  }
  
  /**
   * Gets the value of id, assigning the next trace id of the request if none is set
   * @return Returns a String
   */
  public String getId() 
  {
    if( super.getId( ) != null )
      return( super.getId( ) );
    
    String result = "";
    
    Integer id = (Integer) pageContext.getRequest( ).getAttribute( "traceid" );
    if (id == null) 
      id = new Integer(0);
    super.setId( "" + id );
    pageContext.getRequest( ).setAttribute( "traceid", new Integer( id.intValue( ) + 1 ) );
    return( super.getId( ) );
  }
  
  /**
   * Gets the value of startMessage
   * @return Returns a String
   */
  public String getStartMessage() {
    return startMessage;
  }
  /**
   * Sets the value of startMessage
   * @param startMessage The value to assign startMessage
   */
  public void setStartMessage( String startMessage ) {
    this.startMessage = startMessage;
  }
  
  /**
   * Gets the value of endMessage
   * @return Returns a String
   */
  public String getEndMessage() {
    return endMessage;
  }
  /**
   * Sets the value of endMessage
   * @param endMessage The value to assign endMessage
   */
  public void setEndMessage( String endMessage ) {
    this.endMessage = endMessage;
  }
  
  public String getMsg() 
  {
    return( getStartMessage( ) );
  }
  
  /**
   * A non-empty msg turns the tag into a single message line. showEnd is cleared, so doEndTag
   * prints no debugShow call.
   */
  public void setMsg( String msg ) 
  {
    if( msg != null && msg.length( ) > 0 )
      setShowEnd( false );
    setStartMessage( msg );
  }
  
  /**
   * Gets the value of startEval
   * @return Returns a String
   */
  public String getStartEval() {
    return startEval;
  }
  /**
   * Sets the value of startEval
   * @param startEval The value to assign startEval
   */
  public void setStartEval( String startEval ) {
    this.startEval = startEval;
  }
  
  /**
   * Gets the value of endEval
   * @return Returns a String
   */
  public String getEndEval() {
    return endEval;
  }
  /**
   * Sets the value of endEval
   * @param endEval The value to assign endEval
   */
  public void setEndEval( String endEval ) {
    this.endEval = endEval;
  }
  
  public boolean getShowEnd( ) {
    return showEnd;
  }  
  public void setShowEnd( boolean showEnd ) {
    this.showEnd = showEnd;
  }
    
  public boolean getShowStart( ) {
    return showStart;
  }  
  public void setShowStart( boolean showStart ) {
    this.showStart = showStart;
  }
  
  public String getAlert() {
    return alert;
  }
  
  /**
   * setMsg runs first, so the alert text also becomes the start message and, when non-empty,
   * suppresses the end line.
   */
  public void setAlert( String alert ) {
    setMsg( alert );
    this.alert = alert;
  }
    	
}
