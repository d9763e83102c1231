package com.ibm.wps.struts.example.servletcontext.actions;

import com.ibm.wps.struts.example.servletcontext.Constants;
import com.ibm.wps.struts.example.servletcontext.KayakManufacturerDoesNotExistException;
import com.ibm.wps.struts.example.servletcontext.KayakModelsBean;
import com.ibm.wps.struts.example.servletcontext.model.KayakModel;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**Action class that handles getting the manufacturer information from the KayakModelsBean bean.
 *  After looking up the models it stores the kayak models in the request for the KayakModels jsp
 *  to display
 * 
 *
 */
public class DisplayKayakModelsAction extends Action {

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

		log.debug("DisplayKayakModelsAction called");

		if (formBean instanceof KayakModelsBean) {
			KayakModelsBean bean = (KayakModelsBean) formBean;

			// retrieve the manufacturer from the form bean
			String manufacturer = bean.getCurrent();
			log.debug("manufacturer is " + manufacturer);

			// The check keeps null away from KayakModel.getKayakModels, which calls equals on it;
			// an empty selection skips the lookup and leaves the attribute unset.
			if (manufacturer != null && manufacturer.length() > 0) {

				// Any non-empty name the model does not know, including "None", ends in the catch,
				// which removes the attribute so the jsp finds no models list.
				try {

					//call the model to get the kayak models
					Collection models = KayakModel
							.getKayakModels(manufacturer);

					//store the models in the request so that they can be
					//displayed in the Jsp
					request.setAttribute(Constants.KAYAK_MODELS_COLLECTION,
							models);
				} catch (KayakManufacturerDoesNotExistException e) {
					//manufacturer does not exist - remove the kayak models
					//collection from the request
					request.removeAttribute(Constants.KAYAK_MODELS_COLLECTION);
				}
			}
		}

		// Forwards to "success" in every case, with or without models stored.
		return mapping.findForward("success");

	}
}
