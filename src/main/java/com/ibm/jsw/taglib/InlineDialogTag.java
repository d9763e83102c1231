/*
 * Renders a JSP custom tag as a script block that builds a client-side jswInlineDialog object and
 * has it write its HTML. Tag attributes arrive through the setters, and the label getters fall
 * back to locale resource strings and keep the result in their field. In doEndTag the named
 * ModelHandler is fetched from the object cache. A model is then reused from the cache or loaded
 * or created according to the start mode, and the model and its id are stored back under keys
 * derived from the handler name. The script emits the constructor call, the mode call, the
 * parent-class hook and writeHtml in that order.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This server tag generates the script which instantiates an
 * inline dialog.<p>
 */
public class InlineDialogTag extends HandlerAttrSupport {
  
  private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor Ltd.  2001, 2002";

  public static String jsVarBaseName = "jswInlineDialog";

  private String src = null;

  /**
   * Empty by default, so with no attribute set the cache is consulted under the empty name and
   * under the bare suffixes "_jsw_internal_model" and "_jsw_internal_modelId".
   */
  private String modelHandler = "";
  private String modelId = null;
  private String mode = null;
  private String editLabel = null;
  private String submitLabel = null;
  private String cancelLabel = null;
  private String backLabel = null;
  private String nextLabel = null;
  private boolean isWizard = false;
  private String submitStyle = null;
  /**
   * Defaults to "0", so the resource fallback in getFooterRightPadding applies only after the
   * attribute has been set to null.
   */
  private String footerRightPadding = "0";
  private boolean showHeader = false;
  private String title = null;
  private String framesetWin = "";
  private int framesetRowIndex = 0;
  private String modalToWin = "";
  private String submitOnPageAdvance = "";
  private String submitOrder = "";


  /**
   * Set only when the cache holds a ModelHandler under the modelHandler name; while it is null no
   * model is loaded, bCanEdit stays true and the dialog is never put in empty mode.
   */
  private ModelHandler theModelHandler = null;

  public void setSrc( String value ) {
    src = value;
  }

  public String getSrc() {
    return( src );
  }

  /**
  * Sets the attribute name of a ModelHandler object in the object cache.  Optional.
  */
  public void setModelHandler( String value ) {
    modelHandler = value;
  }

  public String getModelHandler() {
    return( modelHandler );
  }

  public void setModelId( String value ) {
    modelId = value;
  }

  public String getModelId() {
    return( modelId );
  }

  public void setEditLabel( String value ) {
    editLabel = value;
  }

  public String getEditLabel() {
    // Resolved from resources on the first call and kept in the field, so later calls and the
    // script output reuse the same text.
    if( editLabel == null ) {
      editLabel = getString( "dialogEditLabel" );
    }
    return( editLabel );
  }

  public void setSubmitLabel( String value ) {
    submitLabel = value;
  }

  public String getSubmitLabel() {
    if( submitLabel == null ) {
      submitLabel = getString( getSubmitLabelKey() );
    }
    return( submitLabel );
  }

  /**
   * Wizard dialogs finish rather than save; the key itself, not the resolved label, is what the
   * script constructor receives.
   */
  private String getSubmitLabelKey() {
    if( isWizard ) {
      return( "dialogFinishLabel" );
    } else {
      return( "dialogSaveLabel" );
    }
  }

  public void setCancelLabel( String value ) {
    cancelLabel = value;
  }

  public String getCancelLabel() {
    if( cancelLabel == null ) {
      cancelLabel = getString( getCancelLabelKey() );
    }
    return( cancelLabel );
  }

  private String getCancelLabelKey() {
    return( "dialogCancelLabel" );
  }

  public void setBackLabel( String value ) {
    backLabel = value;
  }

  public String getBackLabel() {
    if( backLabel == null ) {
      backLabel = getString( "dialogBackLabel" );
    }
    return( backLabel );
  }

  public void setNextLabel( String value ) {
    nextLabel = value;
  }

  public String getNextLabel() {
    if( nextLabel == null ) {
      nextLabel = getString( "dialogNextLabel" );
    }
    return( nextLabel );
  }

  public void setStartMode( String startMode ) {
    // A value wrapped in double quotes has its first and last characters dropped, so a quoted edit
    // becomes edit; other values are kept as given.
    if( startMode.charAt( 0 ) == '"' ) {
      mode = startMode.substring( 1, startMode.length() - 1 );
    } else {
      mode = startMode;
    }
  }

  public String getStartMode() {
    return( mode );
  }

  public void setIsWizard( boolean value ) {
    isWizard = value;
  }

  public boolean isWizard() {
    return( isWizard );
  }

  public void setSubmitStyle( String value ) {
    submitStyle = value;
  }

  public String getSubmitStyle() {
    // Null becomes an empty string so the script argument prints as an empty quoted string rather
    // than the text null.
    if( submitStyle == null ) submitStyle = "";
    return( submitStyle );
  }

  public void setFooterRightPadding( String value ) {
    footerRightPadding = value;
  }

  public String getFooterRightPadding() {
    if( footerRightPadding == null ) {
      footerRightPadding = getString( "dialogFooterRightPadding" );
    }
    return( footerRightPadding );
  }

  public void setTitle( String value ) {
    title = value;
  }

  public String getTitle() {
    if( title == null ) {
      title = getString( getTitleKey() );
    }
    return( title );
  }

  private String getTitleKey() {
    return( "dialogDefaultTitle" );
  }

  public void setShowHeader( boolean value ) {
    showHeader = value;
  }

  public boolean getShowHeader() {
    return( showHeader );
  }

  public void setFramesetRowIndex(int value) {
    framesetRowIndex = value;
  }
  public int getFramesetRowIndex() {
    return framesetRowIndex;
  }

  public void setFramesetWin(String value) {
    framesetWin = value;
  }
  public String getFramesetWin() {
    return framesetWin;
  }

  public void setModalToWin(String value) {
    modalToWin = value;
  }
  public String getModalToWin() {
    return modalToWin;
  }

  public void setSubmitOnPageAdvance(String value) {
    submitOnPageAdvance = value;
  }
  public String getSubmitOnPageAdvance() {
    return submitOnPageAdvance;
  }

  public void setSubmitOrder(String value) {
    submitOrder = value;
  }
  public String getSubmitOrder() {
    return submitOrder;
  }

  public int doStartTag() {
    // The tag body is never evaluated; all output is produced in doEndTag.
    return( BodyTagSupport.SKIP_BODY );
  }

  /**
  * Main driver code of the tag.
  *
  * @return BodyTagSupport.EVAL_PAGE.
  */
  public int doEndTag() throws JspTagException {
    Logger.traceEntry( pageContext.getServletContext(), this, "doEndTag" );

    try {
      JspWriter out = pageContext.getOut();

      ObjectCache objectCache = JswTagUtility.getObjectCache( pageContext );
      // A missing attribute is not an error; only an object that is not a ModelHandler is
      // rejected.
      if( objectCache.getAttribute( modelHandler ) != null ) {
        if( !( objectCache.getAttribute( modelHandler ) instanceof ModelHandler ) ) {
          throw new JspTagException( "modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface." );
        }
        theModelHandler = (ModelHandler) objectCache.getAttribute( modelHandler );
      }

      Object theModel;
      boolean bEmpty = false; 
      boolean bCanEdit = true;
      if( theModelHandler != null ) {
        // A model stored earlier under the handler-specific key takes precedence over loading one
        // by mode.
        theModel = objectCache.getAttribute( modelHandler + "_jsw_internal_model" );
        if( theModel == null ) {
          // In edit mode, when canEdit refuses, theModel keeps the null from the cache lookup and
          // the dialog is later put in empty mode.
          if( "edit".equals( mode )) {
            // get model and check permission
            if( theModelHandler.canEdit( modelId ) ) {
              theModel = theModelHandler.editItem( modelId, (HttpServletRequest)( pageContext.getRequest() ), objectCache );
              bCanEdit = true;
            }
          } else if( "add".equals( mode ) ) {
            // new model and check permission
            if( theModelHandler.canAdd( modelId ) ) {
              // Add mode creates an item with no arguments and takes its id from the new model, so
              // modelId is replaced by the handler's id.
              theModel = theModelHandler.newItem( new Object[0], (HttpServletRequest)( pageContext.getRequest() ), objectCache );
              bCanEdit = true;
              modelId = theModelHandler.getItemId( theModel );
            }
          } else {
            // Any other mode, including none, reads the item and sets bCanEdit from the handler's
            // permission check.
            theModel = theModelHandler.getItem( modelId, (HttpServletRequest)( pageContext.getRequest() ), objectCache );
            bCanEdit = theModelHandler.canEdit( modelId );
          }
          // A null model, whether not found or refused, clears the cached model so the next render
          // loads it again.
          if( theModel == null ) {
            Logger.trace( pageContext.getServletContext(), 8192L, this, "doEndTag", "set bEmpty true" );
            bEmpty = true;
            objectCache.removeAttribute( modelHandler + "_jsw_internal_model" );
          } else {
            objectCache.setAttribute( modelHandler + "_jsw_internal_model", theModel );
            // The id key is removed when there is no id so that an id from an earlier model is not
            // left in the cache.
            if( modelId == null ) {
              objectCache.removeAttribute( modelHandler + "_jsw_internal_modelId" );
            } else {
              objectCache.setAttribute( modelHandler + "_jsw_internal_modelId", modelId );
            }
          }
        } else {
          // model object is in cache - get stored id and check permission
          modelId = theModelHandler.getItemId( theModel );
          // For a cached model the id comes from the model itself, overriding the attribute, and
          // edit permission is checked again on each render.
          bCanEdit = theModelHandler.canEdit( modelId );
          if( modelId == null ) {
            objectCache.removeAttribute( modelHandler + "_jsw_internal_modelId" );
          } else {
            objectCache.setAttribute( modelHandler + "_jsw_internal_modelId", modelId );
          }
        }
      }

      // print out alert message for the modal dialog
      out.println( "<script>" );
      // modalAlert shows the resource message formatted by MessageFormat, with the submit label as
      // {0} and the cancel label as {1}.
      out.println( "function modalAlert() {" );
      out.println( "  alert('" + MessageFormat.format( getString( "inlineDialogModalAlert" ),
                                                      new String[]{ getSubmitLabel(), getCancelLabel() } ) + "');" );
      out.println( "}" );

      out.print( "var " );
      out.print( getJsVarName() );
      // Constructor arguments are positional and must stay in this order; string values are
      // wrapped in double quotes, while bCanEdit, isWizard, showHeader and framesetRowIndex print
      // as bare literals.
      out.print( " = new jswInlineDialog(" );
          out.print( "\"" );
        out.print( getId() );
          out.print( "\", \"" );
        out.print( getRelativeSrc(src) );
          out.print( "\", \"" );
        out.print( modelHandler );
          out.print( "\", \"" );
        // The model id is escaped for use inside a JavaScript string, and a null id becomes an
        // empty string.
        out.print( JswTagSupport.specialCharSafe(modelId, true) );
          out.print( "\", " );
        out.print( bCanEdit );
          out.print( ", \"" );
        out.print( getEditLabel() );
          out.print( "\", \"" );
        // Submit, cancel and title are passed as resource keys, whereas edit, back and next are
        // passed as resolved labels.
        out.print( getSubmitLabelKey() );
          out.print( "\", \"" );
        out.print( getCancelLabelKey() );
          out.print( "\", \"" );
        out.print( getBackLabel() );
          out.print( "\", \"" );
        out.print( getNextLabel() );
          out.print( "\", \"" );
        out.print( getSubmitStyle() );
          out.print( "\", \"" );
        out.print( getFooterRightPadding() );
          out.print( "\", " );
        out.print( isWizard() );
          out.print( ", " );
        out.print( getShowHeader() );
          out.print( ", \"" );
        out.print( getTitleKey() );
          out.print( "\", \"" );
        out.print( framesetWin );
          out.print( "\", " );
        out.print( framesetRowIndex );
          out.print( ", \"" );
        out.print( modalToWin );
          out.print( "\", \"" );
        out.print( submitOnPageAdvance );
          out.print( "\", \"" );
        out.print( submitOrder );
          out.println( "\");" );

      // An empty dialog always gets setModeEmpty; otherwise setMode is emitted only for a
      // non-empty start mode.
      if( bEmpty == false ) {
        if( mode != null && mode.length() > 0 ) {
          out.print( getJsVarName() );
          out.println( ".setMode(\"" + mode + "\");" );
        }
      } else {
        out.print( getJsVarName() );
        out.println( ".setModeEmpty();" );
      }

      // Parent-class calls on the script object are emitted here, after construction and mode
      // setup but before writeHtml, so they run on the client before writeHtml.
      super.doPostConstructPreWriteHtml();
      out.print( getJsVarName() );
      out.println( ".writeHtml();" );
      out.println( "</script>" );
    } catch( ModelHandlerException ex ) {
      // A model handler failure replaces the rest of the dialog script with an alert carrying the
      // escaped exception message, and the page still continues to be evaluated.
      try {
        JspWriter out = pageContext.getOut();
        out.println( "<script>" );
        out.println( "alert(\"" + JswTagSupport.specialCharSafe( ex.getMessage(), true ) + "\");" );
        out.println( "</script>" );
      } catch( IOException exc ) {
        throw new JspTagException(
                      "Jsp tag error writing to response stream." );
      }
    } catch( IOException ex ) {
      // Write failures surface as a JspTagException, so the exit trace is skipped.
      throw new JspTagException( "Jsp tag error writing to response stream." );
    }

    Logger.traceExit( pageContext.getServletContext(), this, "doEndTag" );
    return( BodyTagSupport.EVAL_PAGE );
  }
}
