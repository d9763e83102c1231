/*
 * Gives static access to portlet invokers through one factory looked up from FactoryManager by the
 * PortletInvoker key.
 */
package org.apache.pluto.invoker;

import org.apache.pluto.factory.PortletInvokerFactory;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.services.factory.FactoryManager;

public class PortletInvokerAccess
{
   public static PortletInvoker getPortletInvoker( PortletDefinition portletDefinition )
   {
      return invokerFactory.getPortletInvoker( portletDefinition );
   }

   /**
    * Assigned once, when the class is initialized, which happens before the first
    * getPortletInvoker call runs; the cast throws ClassCastException if the looked-up object is of
    * another type.
    */
   private static PortletInvokerFactory invokerFactory = (PortletInvokerFactory) FactoryManager.getFactory(PortletInvoker.class);
}
