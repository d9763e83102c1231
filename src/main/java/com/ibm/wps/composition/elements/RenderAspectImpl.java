/*
 * Wraps a composition component as a render aspect and supplies the skin resource root given at
 * construction. The template name and title are read from the wrapped component on each call.
 * Description, locales and object ID return null, and subclasses add the rest of the contract.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.RenderAspect;

import java.util.Locale;

/**
 * Abstract decorator to the composition data model.
 *
 */
public abstract class RenderAspectImpl implements RenderAspect
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Delegate for template name and title. It is not null-checked, so those calls need a non-null
   * component.
   */
  protected com.ibm.wps.composition.elements.Component iComponent;

  protected String iSkinResourceRoot;

  /**
   * Package-private, so only subclasses in this package can construct it.
   */
  RenderAspectImpl(com.ibm.wps.composition.elements.Component aComponent, String skinResourceRoot)
  {
    iComponent = aComponent;
    iSkinResourceRoot = skinResourceRoot;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.content.RenderAspect#getTemplateName()
   */
  public String getTemplateName()
  {
    return iComponent.getTemplateName();
  }

  public String getSkinResourceRoot()
  {
    return iSkinResourceRoot;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.PortalNodeDescription#getTitle(java.util.Locale)
   */
  public String getTitle(Locale aLocale)
  {
    return iComponent.getTitle(aLocale);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.PortalNodeDescription#getDescription(java.util.Locale)
   */
  public String getDescription(Locale aLocale)
  {
    // Null for every locale.
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.PortalNodeDescription#getLocales()
   */
  public ListModel getLocales()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Identifiable#getObjectID()
   */
  public ObjectID getObjectID()
  {
    // Null, so this aspect has no object identity of its own.
    return null;
  }
}
