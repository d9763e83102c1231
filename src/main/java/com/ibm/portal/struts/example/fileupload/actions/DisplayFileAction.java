/*
 * Struts action that reads the uploaded file from a FileUploadForm and copies its name and size
 * back into the form for display. It then releases the upload's temporary resources and forwards
 * to "success". In every other case it forwards to "failure".
 */
package com.ibm.portal.struts.example.fileupload.actions;

import com.ibm.portal.struts.example.fileupload.FileUploadForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class DisplayFileAction extends Action {
	private Log log = LogFactory.getLog(this.getClass());
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Starts from "failure". This is replaced only when the form is a FileUploadForm holding a
		// non-null file, so a wrong form type and a missing upload both end at "failure".
		ActionForward forward = mapping.findForward("failure");
    	if (form instanceof FileUploadForm) {
    		FileUploadForm fileUploadForm = (FileUploadForm)form;
    		FormFile formFile = fileUploadForm.getFormFile();
    		if (formFile != null) {
    			log.debug("file name is " + formFile.getFileName() + " and file size is " + formFile.getFileSize());
    			// Name and size are copied into the form before destroy is called below, so the
    			// result page can still read them.
    			fileUploadForm.setFileName(formFile.getFileName());
    			fileUploadForm.setFileSize(formFile.getFileSize());
    			forward = mapping.findForward("success");
    			// cleanup any tmp file resources by calling destroy
                formFile.destroy();
    		}
    	}

        return forward;
    }

}
