/*
 * Builds a portal URL from tag attributes and exposes it to the tag body as the page attribute
 * named by WPS_URL. Setters store the attributes; the node setters turn serialized IDs into
 * ObjectIDs, and the content and layout setters raise iSetupFailed when their ID cannot be
 * resolved. doStartTag copies every set attribute into a fresh CreateUrlCommand, executes it and
 * includes the body only when a URL resulted. While the body runs, addPortletParameter and
 * addQueryData reuse that same command to rebuild iURL. doEndTag calls resetCustomAttributes,
 * which restores the defaults and disposes the command so the instance can be reused.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.CreateUrlCommand;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * UrlGenerationTag creates a URL and exposes it to its body
 * as the page attribute <i>wpsURL</i>.
 * <p>
 * It provides  runtime functionalities :
 * makes use the <i>CreateUrlCommand</i> to create the Urls.
 * </p>
 * @see javax.servlet.jsp.tagext.TagSupport
 *
 */

public class UrlGenerationTag extends TagSupport
{
    /***************************************************************************
     * Logger
     **************************************************************************/
    private static final Logger cLogger = LogManager.getLogManager().getLogger(UrlGenerationTag.class);

    /**
     * Indicates what name a JSP page or tag uses in order to get the URL
     **/
    public static final String WPS_URL = "wpsURL";
    /**
     * Compared case-insensitively in setHome; any other value leaves iProtected as it was.
     */
    private static final String HOME_PUBLIC = "public";
    private static final String HOME_PROTECTED = "protected";
    /**
     * Passed to the command only when true, so false needs no call.
     */
    private boolean iNewWindow = false;
    
    /**
     * These ObjectIDs stay null until their setter deserializes a value, and a null field means
     * the matching command setter is never called.
     */
    private ObjectID iRoot = null;
    private ObjectID iNode = null;
    private ObjectID iComposition = null;
    private ObjectID iControl = null;
    private String iPortletState = null;
    private String iPortletMode = null;
    private String iPortletParameterType = null;
    private String iPacCheck = null;
    private String iActionName = null;
    /**
     * Three-state wrappers: null means the attribute was not given, so the command is left
     * untouched.
     */
    private Boolean iAllowRelativeURL = null;
    private Boolean iProtected = null;
    private Boolean iSSL = null;
    /**
     * Both default to true and reach the command only when an attribute turned them false.
     */
    private boolean iSetRequestID = true;
    private boolean iKeepNavigationalState = true;
    /**
     * Set by setContentNode or setLayoutNode when the node cannot be resolved; doStartTag then
     * builds no command, iURL stays null and the body is skipped.
     */
    private boolean iSetupFailed = false;
    private URL iURL = null;

    
    // Object for the createUrlCommand used (@see method: doStartTag)
    private CreateUrlCommand    iCreateUrlCommand = null;


    /***************************************************************************
     * Implementation for JSP calls
     **************************************************************************/
    // Processing the start tag
    public int doStartTag() throws JspException
    {
        if (cLogger.isLogging(111))
          cLogger.entry(111,"doStartTag");

        // The attribute dump is built only when level 112 is enabled, so no string work is done
        // otherwise.
        if (cLogger.isLogging(112))
        {
          StringBuffer buf = new StringBuffer(500);
          buf.append("iRoot='").append(iRoot);
          buf.append("'; iNode='").append(iNode);
          buf.append("'; iComposition='").append(iComposition);
          buf.append("'; iControl='").append(iControl);
          buf.append("'; iPortletState='").append(iPortletState);
          buf.append("'; iPortletMode='").append(iPortletMode);
          buf.append("'; iPacCheck='").append(iPacCheck);
          buf.append("'; iSetRequestID=").append(iSetRequestID);
          buf.append("; iNewWindow=").append(iNewWindow);
          buf.append("; iKeepNavigationalState=").append(iKeepNavigationalState);
          buf.append("; iAllowRelativeURL=").append(iAllowRelativeURL);
          buf.append("; iPortletParameterType=").append(iPortletParameterType);
          buf.append("; iActionName=").append(iActionName);
          buf.append("; iSetupFailed=").append(iSetupFailed);
          buf.append("; iProtected=").append(iProtected);
          buf.append("; iSSL=").append(iSSL);
          cLogger.entry(112,"doStartTag",buf.toString());
        }

        try
        {
          if (!iSetupFailed)
          {
            RunData runData=RunData.from(pageContext.getRequest());
            // A new command is made on every start and kept in a field, because
            // addPortletParameter and addQueryData reuse it while the body runs.
            iCreateUrlCommand = new CreateUrlCommand();
            iCreateUrlCommand.setRunData(runData);

            // Construct the URL from the sub-elements
            if( iRoot != null )
                iCreateUrlCommand.setRoot( iRoot );
            if( iNode != null )
                iCreateUrlCommand.setNavigationNode(iNode );
            if( iComposition != null )
                iCreateUrlCommand.setContentNode( iComposition );
            if( iControl != null )
                iCreateUrlCommand.setLayoutNode( iControl );
            if( iPortletState!=null )
                iCreateUrlCommand.setPortletWindowState( iPortletState );
            if( iPortletMode!=null )
                iCreateUrlCommand.setPortletMode( iPortletMode );
            if( iPacCheck != null )
                iCreateUrlCommand.setPacCheck(iPacCheck );
            if( iActionName != null )
                iCreateUrlCommand.setActionName( iActionName );
            if( iPortletParameterType != null )
                iCreateUrlCommand.setPortletParameterType(iPortletParameterType);
            if( iAllowRelativeURL != null )
                iCreateUrlCommand.setAllowRelativeURL(iAllowRelativeURL.booleanValue());
            // Only non-default values are pushed. For example, useReqID="false" leads to
            // setRequestID(false), while "true" makes no call at all.
            if( !iSetRequestID )
                iCreateUrlCommand.setRequestID(iSetRequestID);
            if( !iKeepNavigationalState )
                iCreateUrlCommand.setKeepNavigationalState(iKeepNavigationalState);
            if( iNewWindow )
                iCreateUrlCommand.setNewWindow(iNewWindow);
            iCreateUrlCommand.execute();
            iURL = iCreateUrlCommand.getURL();
            // Applied only when home or ssl was given and the result is an EngineURL; both setters
            // are called, so whichever attribute was not given passes null.
            if( (iProtected!=null || iSSL!=null) && iURL instanceof EngineURL )
            {
                ((EngineURL)iURL).setProtected(iProtected);
                ((EngineURL)iURL).setSecure(iSSL);
            }
          }

          // When setup failed this is the null value left by the last reset, so control falls
          // through to SKIP_BODY.
          if( iURL!=null )
          {
            pageContext.setAttribute(WPS_URL, iURL);
            // The body is included so it can read the URL and, through package-level calls, add
            // parameters to it.
            return EVAL_BODY_INCLUDE;
          }
        }
        catch (CommandException ex)
        {
          // Failures are logged and not rethrown; the page goes on and the body is skipped.
          cLogger.message(100,"doStartTag",EngineMessages.ERROR_CREATE_URL,ex);
        }
        catch (Throwable ex)
        {
          cLogger.message(100, "doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,ex);
        }

        if (cLogger.isLogging(111))
          cLogger.exit(111,"doStartTag","iURL == null -> SKIP_BODY");

        return SKIP_BODY;
    }

    /**
     * Restores every field to its declared default so a reused handler starts clean, then disposes
     * the command built in doStartTag.
     */
    public void resetCustomAttributes()
    {
        iRoot = null;
        iNode = null;
        iComposition = null;
        iControl = null;
        iPortletState = null;
        iPortletMode = null;
        iPacCheck = null;
        iSetRequestID = true;
        iNewWindow = false;
        iKeepNavigationalState = true;
        iPortletParameterType = null;
        iAllowRelativeURL = null;
        iProtected = null;
        iSSL = null;
        iActionName = null;
        iSetupFailed = false;
        iAllowRelativeURL = null;

        if( iCreateUrlCommand!=null )
        {
          iCreateUrlCommand.dispose();
          iCreateUrlCommand = null;
        }
        iURL=null;
    }

    public void setRoot(String aRoot)
    {
        if (cLogger.isLogging(112))
          cLogger.entry(112,"setRoot",aRoot);

        try
        {
          // If deserialization fails, only an error is logged and iRoot keeps its earlier value;
          // unlike the content and layout nodes, a bad root does not mark the setup as failed.
          iRoot = IdentificationMgr.getIdentification().deserialize(aRoot, 0);
        }
        catch (SerializationException ex )
        {
          cLogger.message(100,"setRoot",EngineMessages.ERROR_DESERIALIZE_ROOT,ex);
        }
    }
    
    public void setNavigationNode(String aNode)
    {
        if (cLogger.isLogging(112))
          cLogger.entry(112,"setNavigationNode",aNode);

        try
        {
          iNode = IdentificationMgr.getIdentification().deserialize(aNode, 0);
        }
        catch (SerializationException ex )
        {
          cLogger.message(100,"setNavigationNode",EngineMessages.ERROR_DESERIALIZE_NAVNODE,ex);
        }
    }
    
    public void setContentNode(String aComposition)
    {
        if (cLogger.isLogging(112))
          cLogger.entry(112,"setContentNode",aComposition);

        try
        {
          iComposition=IdentificationMgr.getIdentification().deserialize(aComposition, 0);
        }
        catch (SerializationException ex )
        {
          iSetupFailed = true;
          cLogger.message(100,"setContentNode",EngineMessages.ERROR_DESERIALIZE_CONTNODE,ex);
        }

        // Also covers a deserialize call that returns null without throwing.
        if (iComposition==null)
          iSetupFailed=true;
    }

    public void setAllowRelativeURL(String value)
    {
      // Boolean(String) yields true only for "true" in any letter case; null or any other text
      // gives false.
      iAllowRelativeURL = new Boolean(value);
    }

    
    /**
     * Alias that hands the value straight to setLayoutNode.
     */
    public void setCompositionNode(String aControl)
    {
        if (cLogger.isLogging(112))
          cLogger.entry(112,"setCompositionNode",aControl);
        
        setLayoutNode(aControl);
    }

    public void setLayoutNode(String aControl)
    {
        if (cLogger.isLogging(112))
          cLogger.entry(112,"setLayoutNode",aControl);

        try
        {
          // The special value resolves the current portlet window. A portlet request attribute is
          // checked against both the javax.portlet and the jetspeed request types; without one,
          // the composition element attribute supplies the layout node's ID.
          if (aControl.equals("wp.currentSelectedPortlet")) {
            Object object = pageContext.getRequest().getAttribute("javax.portlet.request");
            LayoutNode node = null;
            if (object != null) {
              if (object instanceof javax.portlet.PortletRequest)
                iControl = PortletUtils.getInternalRequest((javax.portlet.PortletRequest)object).getPortletWindow().getId();
              if (object instanceof org.apache.jetspeed.portlet.PortletRequest)
                iControl = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest((org.apache.jetspeed.portlet.PortletRequest)object).getPortletWindow().getId();
            } else {
	      node =  (LayoutNode)pageContext.getRequest().getAttribute("com.ibm.wps.composition.element"); 
	      if (node != null)
		iControl = node.getObjectID();
            }
          }
          else
          {
            // Any other value must be a serialized ObjectID.
            iControl = IdentificationMgr.getIdentification().deserialize(aControl, 0);
          }
        }
      catch (SerializationException ex )
      {
        iSetupFailed = true;
        cLogger.message(100,"setLayoutNode",EngineMessages.ERROR_DESERIALIZE_COMPNODE,ex);
      }

      // Also catches the special value when neither request attribute yielded an ID.
      if (iControl==null)
        iSetupFailed=true;
    }
    public void setPortletWindowState(String aPortletState)
    {
      iPortletState = aPortletState;
    }
    
    public void setPortletMode(String aPortletMode)
    {
      iPortletMode = aPortletMode;
    }
    
    public void setPacCheck(String aPacCheck)
    {
      iPacCheck = aPacCheck;
    }
    
    /**
     * For example, "PUBLIC" sets iProtected to FALSE and "Protected" sets it to TRUE.
     */
    public void setHome(String aHome)
    {
      if( HOME_PUBLIC.equalsIgnoreCase(aHome) )
        iProtected = Boolean.FALSE;
      else if( HOME_PROTECTED.equalsIgnoreCase(aHome) )
        iProtected = Boolean.TRUE;
    }

    public void setSsl(String aSSL)
    {
      iSSL = StringUtils.booleanOf(aSSL);
    }

    
    /**
     * Writes the same field as setPacCheck, so whichever setter runs last wins.
     */
    public void setAccessControlCheck(String aPacCheck)
    {
      iPacCheck = aPacCheck;
    }
    
    public void setUseReqID(String aSetRequestID)
    {
        iSetRequestID = StringUtils.booleanOf(aSetRequestID);
    }

    public void setNewWindow(String val)
    {
      iNewWindow = new Boolean(val).booleanValue();
    }

    public void setKeepNavigationalState(String keep)
    {
        iKeepNavigationalState = StringUtils.booleanOf(keep);
    }
    
    public void setPortletParameterType(String type)
    {
      iPortletParameterType = type;
    }
    
    public void setActionName(String aActionName)
    {
      iActionName = aActionName;
    }
    
    // Tells whether a portlet (layout node) is referenced by this tag.
    boolean isPortletReferenced()
    {
        // True once setLayoutNode or setCompositionNode has resolved a layout node.
        return (iControl!=null);
    }

    /**
     * Encodes a Portlet parameter name/value pair.
     */
    void addPortletParameter( String aName, String aValue )
    {
        if (cLogger.isLogging(111))
          cLogger.entry(111,"addPortletParameter",aName,aValue);

        // Has an effect only after doStartTag created the command; otherwise the call is only
        // logged and iURL is unchanged.
        if( iCreateUrlCommand != null )
        {
            try
            {
                // The command is reset, the single parameter added and the command run again,
                // which replaces iURL; the parameter type is set again after each reset.
                iCreateUrlCommand.reset();
                iCreateUrlCommand.setPortletParameterType(iPortletParameterType);
                iCreateUrlCommand.addPortletParameter(aName,aValue);
                iCreateUrlCommand.execute();
                iURL=iCreateUrlCommand.getURL();
            }
            catch (CommandException ex)
            {
                cLogger.message(100,"addPortletParameter",EngineMessages.ERROR_UPDATE_URL,ex);
            }
        }


        if (cLogger.isLogging(111))
          cLogger.exit(111,"addPortletParameter",
                        (iURL == null?"iURL==null":"iURL=" + iURL.toString()));
    }
    void addQueryData( String aName, String aValue )
    {
        if (cLogger.isLogging(111))
          cLogger.entry(111,"addQueryData",aName,aValue);

        if( iCreateUrlCommand != null )
        {
            try
            {
               // Same reset, add and execute cycle as addPortletParameter, but for plain query
               // data.
               iCreateUrlCommand.reset();
               iCreateUrlCommand.addQueryData(aName,aValue);
               iCreateUrlCommand.execute();
               iURL=iCreateUrlCommand.getURL();
            }
            catch (CommandException ex)
            {
               cLogger.message(100,"addQueryData",EngineMessages.ERROR_UPDATE_URL,ex);
            }
        }


        if (cLogger.isLogging(111))
          cLogger.exit(111,"addQueryData",
                        (iURL == null?"iURL==null":"iURL=" + iURL.toString()));
    }

    public int doEndTag() throws JspException
    {
        // Reset happens before returning so a pooled handler carries no attributes or command into
        // its next use.
        resetCustomAttributes();

        return super.doEndTag();
    }
    

    public static class TEI extends TagExtraInfo
    {

        /**
         * A single shared array declares wpsURL as a NESTED variable, visible only inside the tag
         * body whatever attributes the tag uses.
         */
        protected static final VariableInfo[] VAR_INFO = new VariableInfo[1];

        static
        {
            VAR_INFO[0] = new VariableInfo(WPS_URL, URL.class.getName(), true, VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            return VAR_INFO;
        }

    }
}
