/*
 * Struts action that runs with the portlet RenderRequest and RenderResponse and stamps the current
 * time onto a ClockBean form. It implements IStrutsPrepareRender and receives the form from the
 * framework. It looks up the "success" forward, formats the present moment as a time string,
 * stores that string on the bean, and returns the forward.
 */
package com.ibm.portal.struts.example.clock.actions;

import com.ibm.portal.struts.action.IStrutsPrepareRender;
import com.ibm.portal.struts.action.StrutsAction;
import com.ibm.portal.struts.example.clock.ClockBean;

import java.text.DateFormat;
import java.util.Date;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetTimeAction extends StrutsAction implements IStrutsPrepareRender {
	private Log log = LogFactory.getLog(GetTimeAction.class);
    // --------------------------------------------------------------------------------
    // execute()
    // --------------------------------------------------------------------------------
    /**
     * Sets the current time on the form if it is a ClockBean and returns
     * the "success" ActionForward as mapped within the Struts configuration.
     */
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            RenderRequest request,
            RenderResponse response)
            throws Exception {
        log.debug("entry - GetTimeAction.execute");
		// The forward is fetched before the type check, so a form that is not a ClockBean still
		// gets the same forward, only without a time set.
		ActionForward forward = mapping.findForward("success");
			if (form instanceof ClockBean){
				log.debug("form is a ClockBean");
				ClockBean clockBean = (ClockBean) form;
				Date date = new Date();
				// A new formatter is built on each call, in the JVM default locale, and LONG time
				// style gives the time of day with no date part.
				DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.LONG);
				String dateString = dateFormat.format(date);
				log.debug("setting clock time to " + dateString);
				clockBean.setTime(dateString);
			}
		log.debug("exit - GetTimeAction.execute forwarding to " + forward);
		return forward;
	}
}
