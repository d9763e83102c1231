/*
 * Presents a menu node that has no URL as a content node of type LABEL. It has no theme and no
 * markups, yet it reports every markup as supported and itself as always active. Locale-dependent
 * data is read through the node's Localized view when the node provides one. Otherwise the node's
 * own single title and description are returned, whatever locale is asked for.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portlet.menu.MenuNode;

import java.io.Serializable;
import java.util.Collections;
import java.util.Locale;

public class LabelContentNodeImpl extends AbstractContentNode implements ContentLabel,
      ActiveFlag, Serializable
{
   private final MenuNode iNode;
   /**
    * Refers to the same object as iNode when that node implements Localized, and is null
    * otherwise. The getters below branch on it.
    */
   private final Localized iLocalized;

   public LabelContentNodeImpl(MenuNode aNode)
   {
      this.iNode = aNode;

      if (aNode instanceof Localized)
      {
         iLocalized = (Localized)aNode;
      }
      else
      {
         iLocalized = null;
      }
   }

   public ContentNodeType getContentNodeType()
   {
      return ContentNodeType.LABEL;
   }

   public Theme getTheme()
   {
      return null;
   }

   public ListModel getMarkups() throws ModelException, DataException
   {
      return ListModelHelper.from(Collections.EMPTY_LIST);
   }

   public boolean supportsMarkup(String markupName) throws ModelException
   {
      return true;
   }

   public boolean supportsMarkup(Markup markup) throws ModelException
   {
      return true;
   }

   public boolean isActive() throws ModelException
   {
      return true;
   }

   /**
    * Without a Localized view the label offers an empty locale list.
    */
   public ListModel getLocales()
   {
      if (this.iLocalized != null)
      {
         return iLocalized.getLocales();
      }
      else
      {
         return ListModelHelper.from(Collections.EMPTY_LIST);
      }
   }

   public String getTitle(Locale locale)
   {
      if (this.iLocalized != null)
      {
         // try to return requested value
         return this.iLocalized.getTitle(locale);
      }
      else
      {
         // The locale argument is ignored on this path.
         return this.iNode.getTitle();
      }
   }

   public String getDescription(Locale locale)
   {
      if (this.iLocalized != null)
      {
         // try to return requested value
         return this.iLocalized.getDescription(locale);
      }
      else
      {
         return this.iNode.getDescription();
      }
   }

}
