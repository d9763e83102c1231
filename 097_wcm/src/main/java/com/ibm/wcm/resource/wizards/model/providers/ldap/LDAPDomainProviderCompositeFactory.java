/*
 * Creates LDAP provider panels for the IDomainProviderCompositeFactory interface. The factory
 * holds no state, so one instance can build any number of panels.
 */
package com.ibm.wcm.resource.wizards.model.providers.ldap;

import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;

import org.eclipse.swt.widgets.Composite;

public class LDAPDomainProviderCompositeFactory implements IDomainProviderCompositeFactory {
   private final static String copyright =
      "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

   public LDAPDomainProviderCompositeFactory() {
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory#createComposite(org.eclipse.swt.widgets.Composite, int, boolean)
    */
   public AbstractDomainProviderComposite createComposite(
      Composite parent,
      int style,
      boolean isTestPanel) {
         // Passes the parent, style and test-panel flag unchanged, so the caller decides between a
         // test panel and a connect panel.
         return new LDAPDomainProviderComposite(parent, style, isTestPanel);
   }
}
