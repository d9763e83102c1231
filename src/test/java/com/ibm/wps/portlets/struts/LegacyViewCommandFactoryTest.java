package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.portlets.struts.plugins.DefaultErrorResponseFormatter;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.common.ModuleContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.struts.Globals;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;

/** A legacy Struts portlet renders an error response through its module's view command factory. */
public class LegacyViewCommandFactoryTest
{
    @Test
    public void errorCommandRendersThroughTheModulesFormatter() throws Exception
    {
        LegacyApiFake fake = new LegacyApiFake(Portlet.Mode.VIEW);
        fake.attributes.put(Globals.MODULE_KEY, new ModuleConfigImpl(""));
        StringWriter out = new StringWriter();
        fake.answers.put("getWriter", new PrintWriter(out, true));
        ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ServletContext.class}, new LegacyApiFake(Portlet.Mode.VIEW));
        ModuleContext module = new ModuleContext(servletContext, "");
        ViewCommandFactory.setFactory(module, new ViewCommandFactory());
        module.storeObject("spf_ErrorResponseFormatter", new DefaultErrorResponseFormatter());
        ViewCommandExecutionContext context = new ViewCommandExecutionContext(null, module, servletContext);

        WpsStrutsViewCommand command = ViewCommandFactory.getFactory(context)
            .createCommand(new ErrorResponseInfo(404, "no such page"), fake.request, context);
        command.execute(fake.request, fake.response, context);

        assertTrue(command instanceof WpsStrutsViewErrorCommand);
        assertEquals("<h3>\n404 no such page \n</h3>", out.toString().trim().replace("\r", ""));
    }
}
