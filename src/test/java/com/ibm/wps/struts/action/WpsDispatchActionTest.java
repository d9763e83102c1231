package com.ibm.wps.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.struts.base.ErrorInfo;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/** A legacy portlet's dispatch action runs the method that the request parameter names. */
public class WpsDispatchActionTest
{
    static final ActionForward SAVED = new ActionForward("saved");

    public static class ShopAction extends WpsDispatchAction
    {
        public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request)
        {
            return SAVED;
        }
    }

    @Test
    public void dispatchesByParameterAndSendsErrorsForUnknownOrMissingMethod() throws Exception
    {
        ActionMapping mapping = new ActionMapping();
        mapping.setPath("/shop");
        mapping.setParameter("method");
        LegacyApiFake fake = new LegacyApiFake(Portlet.Mode.VIEW);
        ShopAction action = new ShopAction();

        fake.parameters.put("method", "save");
        assertSame(SAVED, action.execute(mapping, null, fake.request));

        fake.parameters.put("method", "delete");
        assertNull(action.execute(mapping, null, fake.request));
        assertEquals(500, ErrorInfo.getErrorResponse(fake.request).getErrorCode());

        fake.parameters.remove("method");
        assertNull(action.execute(mapping, null, fake.request));
        assertEquals(400, ErrorInfo.getErrorResponse(fake.request).getErrorCode());
    }
}
