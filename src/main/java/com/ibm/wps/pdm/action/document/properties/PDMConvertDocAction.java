/*
 * Converts the document held in the session's view bean to the type named by the "newDocType"
 * request parameter, and can version the old document first. performAction calls convertDoc, which
 * runs the converter, optionally creates a version, renames the document to the new extension,
 * then replaces its file resource's metadata and binary content. performAction then builds a fresh
 * view bean for the returned path through setupViewBean and picks a success message. Any
 * DMServiceException instead selects a failure forward, and PDMResourceHandler sets up the error
 * message; other exceptions propagate to the caller.
 */
package com.ibm.wps.pdm.action.document.properties;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.MessageTypes;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * Converts the current document to another document type
 */

public class PDMConvertDocAction extends PDMDocPropsBaseAction
{

    /**
     * Converts the current document, optionally versioning the old one first
     */
    public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping)
        throws Exception
    {
        if (log.isEntryExitEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath() );

        PortletSession pSession = pRequest.getPortletSession();

        // The session must hold a PDMViewBean under "currBean"; the casts below fail with a
        // ClassCastException otherwise.
        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

        // The portlet config comes from the Struts servlet, which must be a WpsActionServlet, and
        // is passed to both the converter and the view bean factory.
        PortletConfig pConfig = ((WpsActionServlet)(Object)this.getServlet()).getPortletConfig();

        PDMViewBean db = null;
        String newDocPath = null;
        // Captured before conversion so the catch block can test whether the original path still
        // exists after a partial failure.
        ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
        
        ActionForward forward = null;
        try
        {
            // convert the doc
            newDocPath = convertDoc(
                mapping, pRequest, pConfig);

            // create view bean with new doc
            db = setupViewBean(pRequest, pResponse,
                    pConfig, ppe, newDocPath);

            // determine whether to report only the convert or both the
            // conversion and the new version creation
            if (ppe.isVersioningActive() && pRequest.getParameter("versionEnable")!=null && (Boolean.valueOf(pRequest.getParameter("versionEnable"))).booleanValue()
                && pRequest.getParameter("newVersionName")!=null && pRequest.getParameter("newVersionName").trim().length() > 0)
            {
                // The message choice uses the same versioning-active, versionEnable and version name
                // test that convertDoc uses to decide whether to version.
                ResourceHandler.setupMessageBox(pRequest,
                    "Document_converted_and_version_created_for_old_document",
                    3, null, false, ppe);
            }
            else
            {
                // Also reached when versioning was requested with a blank or missing version name,
                // because convertDoc creates no version in that case.
                ResourceHandler.setupMessageBox(pRequest,
                    "Document_converted",
                    3, null, false, ppe);
            }

            // copy new view bean into session and request
            pRequest.setAttribute("PDMBean", db);
            // Replacing "currBean" makes later actions in this session work on the converted
            // document rather than the original.
            pSession.setAttribute("currBean", db);
            pSession.setAttribute("pdmHelpFile", "pdmViewDoc");

            if (log.isEntryExitEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success") );

            forward = mapping.findForward("Success");

        }
        catch (DMServiceException exception)
        {
            if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());

            // The pre-conversion path stops existing once convertDoc has committed the rename, so
            // failures before the rename get the document failure page and failures after it get
            // the general failure page.
            if (ciService.exists(ppe.getContentAPIEnvironment(), currDoc.getModelPath()))
                forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
            else
                forward = setupFailure(mapping, pRequest, pResponse, pConfig);

            // May be null when the form sent no version name; it is only passed on for building
            // the error message.
            String versionName = pRequest.getParameter("newVersionName");

            // Let the PDM resource handler filter the error and set up the corresponding message box.
            PDMResourceHandler.filterConvertDocErrors(pRequest, exception, currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath(), versionName);

        
        }

        // Reached on success and after a DMServiceException; in both cases forward has been set
        // from the mapping.
        if (log.isEntryExitEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward );

            return forward;

    }



    /**
     * Creates the view bean for the converted document in the "rvEditUnlocked" state, and fills in
     * next and previous navigation only when the bean actually loaded a document.
     */
    private PDMViewBean setupViewBean(PortletRequest pRequest,
                                      PortletResponse pResponse,
                                      PortletConfig pConfig,
                                      PDMPortletEnvironment ppe,
                                      String newDocPath) throws Exception
    {
        // Traced under the "performAction" method name, like the other helpers, so all trace
        // output appears under one entry.
        if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "setting up PDMViewBean after successful conversion...");

        PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
        options.setState("rvEditUnlocked");

        PDMViewBean db = PDMViewBean.create(newDocPath, pRequest, pResponse, pConfig, options);

        // PDMViewBean.create can yield a bean without a current document; navigation is skipped
        // then instead of being passed a null.
        if (db.getCurrDoc() != null)
        {
            setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(), db);
        }
        return db;
    }



    /**
     * Returns the relative path of the renamed document. The order matters: the version is created
     * first so it holds the original content, then the rename is committed, the item is re-read by
     * its new path, resource metadata is committed, and finally the converted bytes are written.
     * Each failure case is thrown as a DMServiceException so performAction can report it.
     */
    private String convertDoc(ActionMapping mapping,
                              PortletRequest pRequest,
                              PortletConfig pConfig) throws DMServiceException, Exception
    {
        PortletSession pSession = pRequest.getPortletSession();

        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");

        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

        Base currFolder = ((PDMViewBean)currBean).getCurrFolder();
        ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();        
        
        // The first resource item of the document; its "file" binary property is the source
        // content handed to the converter.
        ResourceItem resItem = (ResourceItem) (currDoc).get("resourceItem"+".0");

        String newDocPath = null;

        // Only checked for being non-empty below; the requested newDocType is not compared against
        // this table here.
        String[][] types = ((PDMViewBean)currBean).getTypes();

        DocumentCapabilitiesService dcs = null;

        try
        {
            // The capabilities service is created per request with the request locale; a failure
            // is rethrown as a DMServiceException so performAction shows the error instead of
            // propagating a generic exception.
            dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale());
        }
        catch (Exception e)
        {
            if (log.isErrorEnabled())
                log.message("performAction", MessageTypes.MESSAGE_TYPE_ERROR, "DM_DCS_cannot_find_dcs", null, null);
            if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, e);

            throw new DMServiceException(DMFactory.createErrorMessage("DM_DCS_cannot_find_dcs", null, null));

        }

        // A missing or empty types table fails the whole conversion with the
        // "no_conversion_types_found" error.
        if (types != null  && types.length > 0 && dcs != null)
        {
            // perform conversion
            String contentItemName = currDoc.getName();
            String contentItemId = currDoc.getId();
            // A null result means the conversion produced nothing and is turned into the
            // "converted_file_empty" error below.
            File convertedFile = PDMResourceUtil.convertDocument(pRequest, pConfig,
                                                                    contentItemName, contentItemId,
                                                                    pRequest.getParameter("newDocType"), 
                                                                    rService.getBinaryProperty(cEnv,resItem,"file"),
                                                                    false, false);

            // if conversion was successful
            if (convertedFile != null)
            {
                // first create the version if required
                if (ppe.isVersioningActive() && pRequest.getParameter("versionEnable")!=null &&
                                            (Boolean.valueOf(pRequest.getParameter("versionEnable"))).booleanValue())
                {
                    // To version the ContentItem, set the Version attribute of the ContentItem and call
                    // ContentItemService.applyChanges().
                    String versionName = pRequest.getParameter("newVersionName");
                    // May be null; it is passed as the version comment without a check.
                    String comments = pRequest.getParameter("newVersionNote");

                    if (log.isDebugEnabled()) 
                    {
                        log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "versionName = " + versionName );
                        log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "comments = " + comments );
                    }

                    // no version is created without a version name
                    if (versionName != null && versionName.trim().length() > 0)
                    {
                        // The version is set on the document's data graph and committed with
                        // applyChanges, then the item is re-read so the rename below works on
                        // current data rather than the stale instance.
                        currDoc.setVersion(DMFactory.createVersion(versionName, comments));
                        OutputViewContainer outputViewContainerVersion = ciService.applyChanges(cEnv, currDoc.getDataGraph());

                        DMMessageUtil.handleOutputView(outputViewContainerVersion, pRequest);
                        currDoc = (ContentItem) ciService.getItem(cEnv, currDoc.getModelPath());  // need to refresh the currDoc instance
                    }
                }

                // next rename the original doc .doc -> .htm
                // build new name w/correct extension in correct location
                String newDocType = pRequest.getParameter("newDocType");

                if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "newDocType = " + newDocType );

                // The extension comes from the capabilities service for the requested type, not
                // from the converted file's name.
                String ext = dcs.getExtension(newDocType);
                // Only the part before the last dot is kept, or before the two-part extension of an
                // ODC document. For example, "report.v2.doc" and "report.v2.odc-text.zip" with
                // extension "htm" become "report.v2.htm". A name with no dot is kept whole.
                int dotIndex = currDoc.getName().lastIndexOf(".");
                if (PDMUtils.isODCDoc(currDoc) && currDoc.getName().endsWith(".zip"))
                    dotIndex = currDoc.getName().lastIndexOf(".", dotIndex - 1);
                String baseName = dotIndex >= 0 ? currDoc.getName().substring(0, dotIndex) : currDoc.getName();
                String newName = baseName + "." + ext;
                // Built from the current folder and the new name; the same path is used to re-read
                // the item after the rename and is returned to performAction.
                newDocPath = PathUtil.convertToRelative(PathUtil.getPath(currFolder.getModelPath(), newName));

                if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "newName = " + newName );

                // rename the document
                currDoc.setName(newName);
                // The rename must be committed before the re-read below, since the item is looked
                // up by its new path.
                OutputViewContainer ovc = ciService.applyChanges(cEnv, currDoc.getDataGraph());
                DMMessageUtil.handleOutputView(ovc, pRequest);

                // refresh currDoc instance
                currDoc = (ContentItem)ciService.getItem(cEnv, newDocPath);

                // then replace file contents and change mime type
                FileResource fileResource = (FileResource) currDoc.get("resourceItem"+".0");

                // The resource name, mime type and size are updated to describe the converted
                // file; the mime type is derived from the new name's extension.
                fileResource.setName(newName);

				fileResource.setMimeType(PDMUtils.getMimeType(pRequest, newName));
				fileResource.setSize(convertedFile.length());

                if (log.isDebugEnabled())
                {
                    log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "fileResource mimetype = " + fileResource.getMimeType() );
                    log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "fileResource size = " + fileResource.getSize() );
                }

                // Metadata is committed before the binary content is written, so if the write
                // below fails, the rename and new metadata stay committed.
                ovc = ciService.applyChanges(cEnv, currDoc.getDataGraph());

					DMMessageUtil.handleOutputView(ovc, pRequest);

                InputStream is = null;
                try
                {
                                    is = new FileInputStream(convertedFile);

                    if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "setting binary property...");

                        	// Streams the converted file into the resource's "file" binary
                        	// property, replacing the old content.
                        	rService.setBinaryProperty(cEnv, fileResource, "file", is);
                }
                catch (FileNotFoundException fe)
                {
                    if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, fe);

                    // Mapped to a DMServiceException so performAction reports the missing
                    // converted file through its usual error path.
                    throw new DMServiceException(DMFactory.createErrorMessage("DM_" + 
                            "CONVERT_DOC" + "_converted_file_not_found", null, null));
                }
                finally
                {
                    // The stream is closed whether or not the write succeeded; a close failure is
                    // only traced and does not hide the result.
                    if (is != null)
                    {
                        try
                        {
                            is.close();
                        }
                        catch (IOException ioe)
                        {
                            if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, ioe);
                        }
                    }
                }

            }
            else 
            {
                if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "convertedFile == null");

                // Raised when the converter returns null; nothing has been versioned or renamed at
                // this point.
                throw new DMServiceException(DMFactory.createErrorMessage("DM_" + 
                        "CONVERT_DOC" + "_converted_file_empty", null, null));
            }
        }
        else 
        {
            if (log.isDebugEnabled()) log.trace("convertDoc", TraceTypes.TRACE_TYPE_DEBUG, "error:  types == null || types.length is not > 0");

            throw new DMServiceException(DMFactory.createErrorMessage("DM_" + 
                    "CONVERT_DOC" + "_no_conversion_types_found", null, null));
        }

        // On a normal return this is always set, since every other path ends in an exception.
        return newDocPath;
    }

    /**
     * One static logger shared by all instances; the guarded calls above avoid building trace
     * strings when the level is off.
     */
    private static final Log log = LogFactory.getLog(PDMConvertDocAction.class);

}
