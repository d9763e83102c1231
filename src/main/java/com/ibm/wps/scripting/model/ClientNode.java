/*
 * Common base for client-side nodes that answers the portal's node interfaces from a data map
 * shipped with a wire object. The constructor captures the object ID and the map. The getters look
 * up entries keyed by the name of the interface method they serve, such as "Named.getName()"; most
 * return null or false when the entry is absent. Theme, skin, parent and children arrive as
 * ObjectIDWrapper values and are resolved on demand through ModelFactory. Nothing beyond the
 * node's own map is fetched until one of those getters is called.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.wps.scripting.modelx.MoreLocalized;
import com.ibm.wps.scripting.modelx.Named;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireObject;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 *
 * base of TreeNode and Decoration, all the common API
 */
abstract class ClientNode
  implements
    Identifiable,
    Localized,
    ThemeProvider,
    RenderAspect,
    MarkupCapable,
    ClientTreeNode,
    Named,
    MoreLocalized,
    CommonlyNamed

{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  /**
   * Wraps the wire ID once at construction, so getObjectID hands out the same ObjectIdentifier on
   * every call.
   */
  private final ObjectIdentifier object_id;

  /**
   * Server-supplied values keyed by interface method signature strings; subclasses read it through
   * lookupData.
   */
  private Map data_map;

  //-------------------------------------------------------------------------
  protected ClientNode(WireObject wo)
  {
    object_id = new ObjectIdentifier(wo.getObjectID());
    data_map = wo.getDataMap();
  } // ctor

  //---
  protected final Object lookupData(Object key)
  {
    // Returns null for any key the server did not send.
    return data_map.get(key);
  }

  //---
  // begin Identifiable
  //---

  public final ObjectID getObjectID()
  {
    return object_id;
  } // getObjectID

  //---
  // end of Identifiable
  //---

  //---
  // begin Named
  //---
  /**
   * Fetch the human readable name from the server.
   * This may not be the same as the "common name".
   */
  public final String getName()
  {
    return (String)lookupData("Named.getName()");
  }
  
  //---
  // end of Named
  //---

  //---
  // begin CommonlyNamed
  //---
  /**
   * Get the common name of the object.
   */
  public final String getCommonName()
  {
    return (String)data_map.get("CommonlyNamed.getCommonName()");
  }
  
  //---
  // end of CommonlyNamed
  //---

  //---
  // begin Localized
  //---

  public final String getTitle(Locale loc)
  {
    // All four localized getters go through getLocalizedData, so a locale missing from the map
    // yields null for title, short title, description and keywords alike.
    LocalizedData ld = getLocalizedData(loc);
    return ld != null ? ld.getTitle() : null ;
  }

  public final String getShortTitle(Locale loc)
  {
    LocalizedData ld = getLocalizedData(loc);
    return ld != null ? ld.getShortTitle() : null ;
  }

  public final String getDescription(Locale loc)
  {
    LocalizedData ld = getLocalizedData(loc);
    return ld != null ? ld.getDescription() : null ;
  }

  public final String getKeywords(Locale loc)
  {
    LocalizedData ld = getLocalizedData(loc);
    return ld != null ? ld.getKeywords() : null ;
  }

  public final ListModel getLocales()
  {
    Set ks = null;
    // This entry maps each Locale to its LocalizedData, and only its keys are exposed here; when
    // the entry is absent, ListModelImpl is given null.
    Map lm = (Map)data_map.get("Localized.getLocales()");
    if (lm != null)
      ks = lm.keySet();
    return new ListModelImpl(ks);
  }

  //---
  // end of Localized
  //---

  //---
  // begin MoreLocalized
  //---
  /**
   * Return the default locale from the server data.
   */

  public final Locale getDefaultLocale()
  {
    return (Locale)data_map.get("MoreLocalized.getDefaultLocale()");
  }

  //---
  // end of MoreLocalized
  //---

  //---
  // begin RenderAspect
  //---
  

  public final Theme getTheme()
  {
    Theme thm = null;
    // The theme is resolved against the themes model only when asked for; a missing entry gives
    // null without touching ModelFactory.
    ObjectIDWrapper oiw = (ObjectIDWrapper)data_map.get("ThemeProvider.getTheme()");
    if (oiw != null)
    {
      thm = (Theme)ModelFactory.getSilently(ModelFactory.MID_THEMES, oiw, true);
    }
    return thm;
  }

  public final Skin getSkin()
  {
    Skin skn = null;
    // Same scheme as getTheme, but keyed "RenderAspect.getSkin()" and resolved in the skins model.
    ObjectIDWrapper oiw = (ObjectIDWrapper)data_map.get("RenderAspect.getSkin()");
    if (oiw != null)
    {
      skn = (Skin)ModelFactory.getSilently(ModelFactory.MID_SKINS, oiw, true);
    }
    return skn;
  }

  public final String getTemplateName()
  {
    return (String)data_map.get("RenderAspect.getTemplateName()");
  }

  //---
  // end of RenderAspect
  //---

  //---
  // begin MarkupCapable
  //---

  public final boolean supportsMarkup(String mu)
  {
    Set ms = (Set)data_map.get("MarkupCapable.getMarkups()");
    // The argument is lowercased before the lookup, so "HTML" matches only if the set stores
    // "html"; a missing set or a null argument gives false.
    return ms != null && mu != null && ms.contains(mu.toLowerCase());
  }

  public final boolean supportsMarkup(Markup mu) throws ModelException
  {
    // Compares by the markup's name through the String overload, so the same lowercasing applies.
    return mu != null && supportsMarkup(mu.getName());
  }

  public final ListModel getMarkups()
  {
    Set ms = (Set)data_map.get("MarkupCapable.getMarkups()");
    return new ListModelImpl(ms);
  }

  //---
  // end of MarkupCapable
  //---

  //---
  // begin TreeNode
  //---
    public boolean isVisible()
    {
        // Every node reports itself visible; the method is not final, so subclasses may override
        // it.
        return true;
    }

    protected final LocalizedData getLocalizedData(Locale loc)
    {
       // exact locale lookup only, no fallback from a locale like "en_US"
       // to a locale of "en"
       Map lm = (Map)data_map.get("Localized.getLocales()");
       // A locale with no entry yields null, which the Localized getters pass straight on.
       return lm != null ? (LocalizedData)lm.get(loc) : null;
   }


  //---
  // end TreeNode
  //---

  //---
  // begin TreeModel
  //---
  public final Iterator getChildren(ModelIDWrapper miw)
  {
    // The child IDs and the caller's model ID go to ChildIterator, which receives the array even
    // when the entry is missing.
    ObjectIDWrapper oiwa[] = (ObjectIDWrapper[])data_map.get("TreeModel.getChildren(Object)");
    return new ChildIterator(miw, oiwa);
  }

  public final Object getParent(ModelIDWrapper miw)
    throws NoSuchElementException, UndeclaredThrowableException
  {
    ObjectIDWrapper oiw =
      (ObjectIDWrapper)data_map.get("TreeModel.getParent(Object)");
    // A node whose map lacks the parent entry gets null here without any model lookup.
    if (oiw == null)
      return null;
    // The parent is resolved within the model identified by miw.
    return ModelFactory.getSilently(miw, oiw, true);
  }

  public final boolean hasChildren()
  {
    ObjectIDWrapper oiwa[] = (ObjectIDWrapper[])data_map.get("TreeModel.getChildren(Object)");
    // An empty array counts as no children: length 0 gives false.
    return oiwa != null && oiwa.length > 0;
  }
  //---
  // end of TreeModel
  //---

} // class ClientNode
