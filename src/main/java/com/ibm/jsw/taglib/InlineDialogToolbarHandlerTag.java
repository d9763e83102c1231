package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * This server tag generates the javascript for interconnecting an inline
 * dialog and a toolbar.  You specify a model handler and set permission
 * checking on toolbar targets.<p>This extends HandlerTag so that it can
 * inherit the methods for generating mappings to toolbar targets.  The
 * mapped javascript object is a toolbar.<p>
 */
public class InlineDialogToolbarHandlerTag extends HandlerTag {

  private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor Ltd.  2001, 2002";

  private String modelHandler = null;
  private String permissionChecking = "normal";

  private ModelHandler theModelHandler = null;

  /**
  * Sets name of ModelHandler attribute holding reference to the model handler
  * in the object cache.  Required.
  */
  public void setModelHandler( String value ) {
    modelHandler = value;
  }

  public String getModelHandler() {
    return( modelHandler );
  }

  public void setPermissionChecking( String value ) {
    // Lower-cased so "None" and "none" compare alike; a null value throws.
    permissionChecking = value.toLowerCase();
  }

  public String getPermissionChecking() {
    return( permissionChecking );
  }

  /**
  * Driver code for tag that gets invoked before the javascript object is
  * written.
  */
  protected void doPostConstructPreWriteHtml() throws JspTagException {
    Logger.traceEntry( pageContext.getServletContext(), this,
                       "doPostConstructPreWriteHtml" );

    try {
      // Base handler output is written first, so the calls below follow it.
      super.doPostConstructPreWriteHtml();

      ObjectCache objectCache = JswTagUtility.getObjectCache( pageContext );
      // Required attribute: a missing or wrongly typed object stops the tag before any output is
      // written.
      if( objectCache.getAttribute( modelHandler ) == null ) {
        throw new JspTagException( modelHandler + " modelHandler attribute not found in session." );
      }
      if( !( objectCache.getAttribute( modelHandler ) instanceof ModelHandler ) ) {
        throw new JspTagException( "modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface." );
      }
      theModelHandler = (ModelHandler)objectCache.getAttribute( modelHandler );

      JspWriter out = pageContext.getOut();
      out.print( getJsVarName() );
      out.print( ".setModelHandler(\"" );
      out.print( modelHandler );
      out.println( "\");" );

      out.print( getJsVarName() );
      out.print( ".setPermissionChecking(\"" );
      out.print( permissionChecking );
      out.println( "\");" );

      // With "none" no add permission is sent. canAdd(null) asks about adding without a specific
      // item.
      if( !permissionChecking.equals( "none" ) ) {
        out.print( getJsVarName() );
        out.print( ".addServerPermission(\"add\", " );
        out.print( theModelHandler.canAdd( null ) );
        out.println( ");" );
      }
    } catch( IOException ex ) {
      throw new JspTagException( "Jsp tag error writing to response stream." );
    }

    Logger.traceExit( pageContext.getServletContext(), this,
                      "doPostConstructPreWriteHtml" );
  }

  /**
  * Provides maps for the onRead event that reenable toolbar targets.
  */
  public HandlerMappingTag[] getPredefinedMappings() {
    // A single onRead mapping re-enables the toolbar targets each time the dialog reads a model.
    HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[1];
    predefinedMappings[0] = new HandlerMappingTag();
    predefinedMappings[0].setEvent( "onRead" );
    predefinedMappings[0].setAction( "doReenable" );
    return( predefinedMappings );
  }

  /**
  * Returns the variable name of the toolbar javascript object to access.
  */
  public String getJsTargetVarBaseName() {
    // Mappings are attached to the toolbar script object rather than the dialog.
    return( ToolbarTag.jsVarBaseName );
  }

  /**
  * Returns classname to instantiate for handler object.
  */
  public String getJsHandlerClassName(){
    return( "jswToolbarHandler" );
  }

}
