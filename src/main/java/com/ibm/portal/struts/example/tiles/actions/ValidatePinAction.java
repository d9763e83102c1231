/*
 * Checks the pin property of the submitted form against one fixed value. On a match it stores a
 * new accounts bean holding two sample accounts in the session under the shared attribute key, and
 * it picks the success forward. Otherwise it picks the failure forward. RestartAction later
 * removes that attribute.
 */
package com.ibm.portal.struts.example.tiles.actions;

import com.ibm.portal.struts.example.tiles.AccountBean;
import com.ibm.portal.struts.example.tiles.AccountsBean;
import com.ibm.portal.struts.example.tiles.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidatePinAction extends Action {
	private Log log = LogFactory.getLog(this.getClass());


	/**
	 * Validates the specified PIN and forwards to the
	 * success or failure forward of the mapping.
	 * 
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			log.debug("ValidatePinAction");
			// PropertyUtils reads the form's pin getter by reflection, so the form bean must
			// expose pin as a String. A null pin simply fails the check below.
			String pin =
				(String)PropertyUtils.getSimpleProperty(form, "pin");
			// Failure is the default, so any pin other than the exact string falls through to it,
			// including null or padded input.
			ActionForward forward = mapping.findForward(Constants.FAILURE);
			//put some dummy data in the account bean
			if("1234".equals(pin)) {
				AccountsBean accountsBean = new AccountsBean();
				// The bean is stored before it is filled. Since the session holds this same
				// object, the accounts added below still appear there.
				request.getSession().setAttribute(Constants.ACCOUNT_INFORMATION, accountsBean);
				// reset gives the bean an empty Vector, though addAccount would also create one on
				// first use.
				accountsBean.reset();
				AccountBean account = new AccountBean();
				account.setAccountName("Savings");
				account.setAccountBalance("1001.34");
				accountsBean.addAccount(account);
				AccountBean account2 = new AccountBean();
				account2.setAccountName("Checking");
				account2.setAccountBalance("1341.34");	
				accountsBean.addAccount(account2);
				forward = mapping.findForward(Constants.SUCCESS);
			}
		return forward;
		}
}
