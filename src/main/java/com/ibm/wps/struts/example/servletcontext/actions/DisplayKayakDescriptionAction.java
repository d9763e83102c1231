package com.ibm.wps.struts.example.servletcontext.actions;

import com.ibm.wps.struts.example.servletcontext.KayakDescriptionBean;
import com.ibm.wps.struts.example.servletcontext.KayakDoesNotExistException;
import com.ibm.wps.struts.example.servletcontext.KayakManufacturerDoesNotExistException;
import com.ibm.wps.struts.example.servletcontext.model.KayakModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**Action class that handles getting the kayak model and manufacturer information
 * from the KayakDescriptionBean bean.  It calls the KayakModel class to retrieve the 
 * description for the selected kayak model
 * 
 */
public class DisplayKayakDescriptionAction extends Action {

	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm formBean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		log.debug("DisplayKayakDescriptionAction called");

		// Any other form type skips the lookup and still forwards to "success".
		if (formBean instanceof KayakDescriptionBean) {

			KayakDescriptionBean bean = (KayakDescriptionBean) formBean;

			// Log the kayak model and manufacturer retrieved from the form bean
			log.debug("manufacturer is " + bean.getKayakManufacturer());
			log.debug("model is " + bean.getKayakModel());

			// Only the selection fields are cleared on failure; description and type keep what
			// they held before. A null model reaches no catch, since the lookup then returns
			// without change.
			try {
				//call the model to retrieve the descriptions based od the manufacturers
				//and models that will set the additional info into the
				//KayakDescriptionBean
				KayakModel.getKayakDescription(bean);
			} catch (KayakManufacturerDoesNotExistException e) {
				//this manufacturer does not exist - clear the manufacturer and model
				bean.setKayakManufacturer("");
				// An unknown manufacturer blanks both fields, because the model cannot belong to
				// it; an unknown model blanks only the model.
				bean.setKayakModel("");

			} catch (KayakDoesNotExistException e) {
				//model does not exist - clear the model
				bean.setKayakModel("");
			}
		}
		// Always forwards to "success", whether or not the lookup matched.
		return mapping.findForward("success");

	}
}
