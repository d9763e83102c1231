/*
 * Hands out a new PortletInvokerImpl for the given portlet definition on every call, with no
 * caching; init and destroy are empty.
 */
package org.apache.pluto.invoker.impl;

import com.ibm.wps.pe.pc.std.invoker.impl.PortletInvokerImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.factory.PortletInvokerFactory;
import org.apache.pluto.invoker.PortletInvoker;
import org.apache.pluto.om.portlet.PortletDefinition;

public class PortletInvokerFactoryImpl implements PortletInvokerFactory
{
   public void init(ServletConfig config, Map properties) throws Exception {}

   public PortletInvoker getPortletInvoker(PortletDefinition portletDefinition)
   {
      // Unlike the other factories here, no flag is checked: one implementation class is always
      // used.
      PortletInvoker invoker = new PortletInvokerImpl( portletDefinition );
      return invoker;
   }

   public void destroy() throws Exception {}
}
