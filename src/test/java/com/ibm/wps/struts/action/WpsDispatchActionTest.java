package com.ibm.wps.struts.action;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/**
 * A legacy Struts portlet's dispatch action runs the method that the request parameter names; an
 * unknown method gives an error response, which the portlet renders as its view.
 */
public class WpsDispatchActionTest
{
    public static class ShopAction extends WpsDispatchAction
    {
        public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request)
        {
            return mapping.findForward("saved");
        }

        public ActionForward notes(ActionMapping mapping, ActionForm form, PortletRequest request)
        {
            return mapping.findForward("notes");
        }

        public ActionForward again(ActionMapping mapping, ActionForm form, PortletRequest request)
        {
            return mapping.findForward("again");
        }
    }

    @Test
    public void dispatchesByParameterAndSendsAnErrorForAnUnknownMethod() throws Exception
    {
        LegacyPortletApp app = app();
        try
        {
            app.follow("save");
            assertTrue(app.page, app.page.contains("<p>saved</p>"));
            app.follow("delete");
            assertTrue(app.page, app.page.contains("<h3>\n500 Action[/shop] does not contain method named 'delete' \n</h3>"));
        }
        finally
        {
            app.stop();
        }
    }

    /** The portlet with the shop action; its welcome view links the shop's methods. */
    public static LegacyPortletApp app() throws Exception
    {
        return new LegacyPortletApp(WpsStrutsPortlet.class, "src/test/resources/com/ibm/wps/portlets/struts")
        {
            protected void beforeLogin() throws Exception
            {
                portlet.setInitParameter("welcome_file", "/shop.jsp");
                portlet.store();
            }
        };
    }
}
