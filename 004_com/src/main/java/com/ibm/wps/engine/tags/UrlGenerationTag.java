/*
 * Builds a portal URL inside a JSP tag without printing it. doStartTag copies only the attributes
 * that were set into a CreateUrlCommand, executes it, and exposes the resulting URL to the page as
 * the wpsURL attribute before including the body. Nested UrlParamTag tags then call addQueryData,
 * which resets and re-executes the same command held in iCreateUrlCommand, so each parameter
 * produces a new URL. The attribute setters must run before doStartTag, and parameters take effect
 * only after doStartTag has created the command. The nested TEI class declares the wpsURL
 * scripting variable for the tag body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;
import com.ibm.wps.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <code>UrlGenerationTag</code> creates an URL, but does not write it
 * into the resulting markup.
 * It is the responsibility of the tag user to create the resulting markup.
 * The body may contain {@link com.ibm.wps.engine.tags.UrlParamTag} tags
 * that add parameters to the URL.
 */
public class UrlGenerationTag
    extends TagSupport
{
    /** Copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Inc., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Software Inc. 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Software Inc.";

    /** The logger */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(UrlGenerationTag.class);

    /**
     * Name under which doStartTag stores the URL in page scope. TEI declares a scripting variable
     * with the same name, so the two must stay identical.
     */
    public static final String WPS_URL = "wpsURL";

    /** Flag for a new PortletWindow */
    private boolean iNewWindow = false;

    /** The navigation root */
    private ObjectID iRoot;

    /** The navigation node */
    private ObjectID iNode;

    /** The selected content node */
    private ObjectID iComposition;

    /** The selected control node */
    private ObjectID iControl;

    /** The portlet state window setting */
    private String iPortletState = null;

    /** The page access check setting */
    private String iPacCheck = null;

    /** Whether the request id is added to the URL */
    private boolean iSetRequestID = true;

    /** The generated Url */
    private URL iURL = null;

    /** The command used to build the URL */
    private CreateUrlCommand iCreateUrlCommand = null;

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public UrlGenerationTag()
    {
        super();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Tag Functionality
    ////////////////////////////////////////////////////////////////////////////

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag
     */
    public int doStartTag()
        throws JspException
    {
        if (cLogger.isLogging(111))
        {
            cLogger.entry(111, "doStartTag");
        }
        // Dumps every attribute only when this finer level is enabled, so the 500-character buffer
        // is not built on ordinary requests.
        if (cLogger.isLogging(112)) {
            StringBuffer buf = new StringBuffer(500);
            buf.append("iRoot='").append(iRoot);
            buf.append("'; iNode='").append(iNode);
            buf.append("'; iComposition='").append(iComposition);
            buf.append("'; iControl='").append(iControl);
            buf.append("'; iPortletState='").append(iPortletState);
            buf.append("'; iPacCheck='").append(iPacCheck);
            buf.append("'; iSetRequestID=").append(iSetRequestID);
            buf.append("; iNewWindow=").append(iNewWindow);
            cLogger.entry(112, "doStartTag", buf.toString());
        }
        try
        {
            // If this step or any later one throws, the catch blocks below log the error and the
            // method falls through to SKIP_BODY.
            RunData runData = RunData.from(this.pageContext.getRequest());
            iCreateUrlCommand = new CreateUrlCommand();
            iCreateUrlCommand.setRunData(runData);
            // Only attributes that were actually set are passed on; a null field leaves the
            // command's own default in place.
            if (iRoot != null)
            {
                iCreateUrlCommand.setRoot(iRoot);
            }
            if (iNode != null)
            {
                iCreateUrlCommand.setNavigationNode(iNode);
            }
            if (iComposition != null)
            {
                iCreateUrlCommand.setContentNode(iComposition);
            }
            if (iControl != null)
            {
                iCreateUrlCommand.setCompositionNode(iControl);
            }
            if (iPortletState != null)
            {
                iCreateUrlCommand.setPortletWindowState(iPortletState);
            }
            if (iPacCheck != null)
            {
                iCreateUrlCommand.setPacCheck(iPacCheck);
            }
            // The two booleans are forwarded only when they differ from their field defaults
            // (request id on, new window off), so unset attributes never reach the command.
            if (iSetRequestID == false) {
                iCreateUrlCommand.setRequestID(iSetRequestID);
            }
            if (iNewWindow == true) {
                iCreateUrlCommand.setNewWindow(iNewWindow);
            }
            // After execute, getURL may still return null; that case is handled like a failure and
            // the body is skipped.
            iCreateUrlCommand.execute();
            iURL = iCreateUrlCommand.getURL();

            if (iURL != null)
            {
                // Published before the body runs, so scriptlets and nested tags in the body can
                // read it. The value is the URL from this first execution.
                this.pageContext.setAttribute(WPS_URL, iURL);
                // evaluate the body that might set some URL parameters
                return EVAL_BODY_INCLUDE;
            }
        }
        catch (CommandException ex)
        {
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_CREATE_URL, ex);
        }
        catch (Throwable t)
        {
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        if (cLogger.isLogging(111))
        {
            cLogger.exit(111, "doStartTag", "iURL == null -> SKIP_BODY");
        }
        // Reached when the URL is null or either exception was caught; nested parameter tags are
        // then never evaluated.
        return SKIP_BODY;
    }

    /**
     * Restores each attribute field to its initializer value, for example iSetRequestID back to
     * true and iNewWindow back to false.
     */
    public void resetCustomAttributes()
    {
        iRoot = null;
        iNode = null;
        iComposition = null;
        iControl = null;
        iPortletState = null;
        iPacCheck = null;
        iSetRequestID = true;
        iURL = null;
        iNewWindow = false;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Attribute setters
    ////////////////////////////////////////////////////////////////////////////

    public void setRoot(String aRoot) {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "setRoot", aRoot);
        }
        DeserializerFactory dsf = null;
        try {
            // Parses the string form of an object ID through the serialization service's string
            // deserializer, and casts the result to com.ibm.wps.util.ObjectID. On
            // SerializationException the error is logged and iRoot keeps its previous value (null
            // after a reset), in which case doStartTag sets no root.
            dsf = SerializationMgr.getSerialization()
                            .getStringDeserializerFactory(aRoot, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf
                            .getDeserializer(ObjectID.Deserializer.class);
            iRoot = (com.ibm.wps.util.ObjectID) dser.readObjectID();
        } catch (SerializationException ex) {
            cLogger.message(100, "setRoot", EngineMessages.ERROR_DESERIALIZE_ROOT, ex);
        }
    }

    /**
     * Parses the value the same way as setRoot; iNode is passed to the command's
     * setNavigationNode.
     */
    public void setNavigationNode(String aNode) {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "setNavigationNode", aNode);
        }
        DeserializerFactory dsf = null;
        try {
            dsf = SerializationMgr.getSerialization()
                            .getStringDeserializerFactory(aNode, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf
                            .getDeserializer(ObjectID.Deserializer.class);
            iNode = (com.ibm.wps.util.ObjectID) dser.readObjectID();
        } catch (SerializationException ex) {
            cLogger.message(100, "setNavigationNode", EngineMessages.ERROR_DESERIALIZE_NAVNODE, ex);
        }
    }

    /**
     * Parses the value the same way as setRoot; iComposition becomes the command's content node.
     */
    public void setContentNode(String aComposition) {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "setContentNode", aComposition);
        }
        DeserializerFactory dsf = null;
        try {
            dsf = SerializationMgr.getSerialization()
                            .getStringDeserializerFactory(aComposition, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf
                            .getDeserializer(ObjectID.Deserializer.class);
            iComposition = (com.ibm.wps.util.ObjectID) dser.readObjectID();
        } catch (SerializationException ex) {
            cLogger.message(100, "setContentNode", EngineMessages.ERROR_DESERIALIZE_CONTNODE, ex);
        }
    }

    /**
     * Parses the value the same way as setRoot; iControl becomes the command's composition node,
     * so the names here differ from the command setter they feed.
     */
    public void setCompositionNode(String aControl) {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "setCompositionNode", aControl);
        }
        DeserializerFactory dsf = null;
        try {
            dsf = SerializationMgr.getSerialization()
                            .getStringDeserializerFactory(aControl, 0);
            ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf
                            .getDeserializer(ObjectID.Deserializer.class);
            iControl = (com.ibm.wps.util.ObjectID) dser.readObjectID();
        } catch (SerializationException ex) {
            cLogger.message(100, "setCompositionNode", EngineMessages.ERROR_DESERIALIZE_COMPNODE, ex);
        }
    }

    /**
     * Stored unparsed and passed to the command as is, but only when not null.
     */
    public void setPortletWindowState(String aPortletState) {
        iPortletState = aPortletState;
    }

    public void setPacCheck(String aPacCheck) {
        iPacCheck = aPacCheck;
    }

    /**
     * Converted by StringUtils.booleanOf; a false result makes doStartTag switch the request id
     * off.
     */
    public void setUseReqID(String aSetRequestID) {
        iSetRequestID = StringUtils.booleanOf(aSetRequestID);
    }

    public void setNewWindow(String val) {
        // Boolean(String) is true only for "true" in any letter case. Null or any other text gives
        // false, which leaves the command's new-window setting untouched.
        iNewWindow = (new Boolean(val)).booleanValue();

    }

    ////////////////////////////////////////////////////////////////////////////
    // Methods called by URL parameter tags
    ////////////////////////////////////////////////////////////////////////////

    void addQueryData(String aName, String aValue)
    {
        if (cLogger.isLogging(111))
        {
            cLogger.entry(111, "addQueryData", aName, aValue);
        }
        // Null until doStartTag has created the command; in that case the parameter is ignored and
        // only the trace is written.
        if (iCreateUrlCommand != null)
        {
            try
            {
                // reset command to avoid processing the command twice
                iCreateUrlCommand.reset();
                // Each call re-executes the whole command, so n parameter tags mean n+1
                // executions, counting the one in doStartTag.
                iCreateUrlCommand.addQueryData(aName, aValue);
                // execute command again
                iCreateUrlCommand.execute();
                // Only iURL is refreshed; the wpsURL page attribute is not reassigned here. If
                // execute throws, this line is skipped and iURL keeps the previous URL.
                iURL = iCreateUrlCommand.getURL();
            }
            catch (CommandException ex)
            {
                cLogger.message(100, "addQueryData", EngineMessages.ERROR_UPDATE_URL, ex);
            }
        }
        if (cLogger.isLogging(111))
        {
            cLogger.exit(111, "addQueryData", iURL == null ? "iURL==null" : ("iURL=" + iURL.toString()));
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // NESTED CLASS
    ////////////////////////////////////////////////////////////////////////////

    public static class TEI
        extends TagExtraInfo
    {
        /**
         * Declares wpsURL as a new variable of type URL with NESTED scope, so it is visible only
         * between the start and end tags.
         */
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            List vi = new LinkedList();
            vi.add(new VariableInfo(WPS_URL, URL.class.getName(), true, VariableInfo.NESTED));
            return (VariableInfo [])vi.toArray(new VariableInfo[vi.size()]);
        }

    } // class TEI
}
