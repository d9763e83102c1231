/*
 * Search predicates for the discovery Searcher; each holds one value given at construction and
 * tests candidate objects in match. Objects are compared by the string form of an ID (object,
 * theme, skin, portlet entity or portlet definition) or by common name. Common names are compared
 * either exactly or as a case-insensitive substring. A candidate of the wrong interface never
 * matches. The theme and skin criteria alone treat "*" as any non-null value and let a null
 * criterion match objects that have none.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.wps.scripting.discovery.Searcher;

/**
 * A container for the specific implementations of search criteria.
 */
public final class ClientSearchCriteria
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor";

  /**
   * Given to ThemeCriteria or SkinCriteria, this matches any object that has a theme or skin
   * respectively, whatever its ID.
   */
  public static final String WILDCARD = "*";

  //---------------------------------------------------------------------------
  private ClientSearchCriteria()
  {
  }

  //---------------------------------------------------------------------------
  public final static class ObjectStringCriteria
    implements
      Searcher.Criteria
  {
    private final String object_string;
    //------------------------------------------------------------------------
    public ObjectStringCriteria(String oid)
    {
      object_string = oid;
    } // ctor

    public final boolean match(Object o)
    {
      // A null criterion matches nothing. IDs are compared by their toString form, so the
      // criterion string must use exactly that format.
      if (object_string == null || o == null || !(o instanceof Identifiable))
        return false;

      ObjectID oid = ((Identifiable)o).getObjectID();
      String ids = oid != null ? oid.toString() : null ;
      return object_string.equals(ids);
    } // match
  } // class ObjectStringCriteria

  //---------------------------------------------------------------------------
  public final static class CommonNameCriteria
    implements
      Searcher.Criteria
  {
    private final String common_name;
    //------------------------------------------------------------------------
    public CommonNameCriteria(String cn)
    {
      common_name = cn;
    } // ctor

    public final boolean match(Object o)
    {
      if (common_name == null ||
        o == null || !(o instanceof CommonlyNamed))
        return false;

      String cn = ((CommonlyNamed)o).getCommonName();
      // Exact, case-sensitive comparison; CommonNamePartCriteria handles partial matches.
      return cn != null && cn.equals(common_name);
    } // match
  } // class CommonNameCriteria

  //---------------------------------------------------------------------------
  public final static class CommonNamePartCriteria
    implements
      Searcher.Criteria
  {
    private final String name_part;
    //------------------------------------------------------------------------
    public CommonNamePartCriteria(String part)
    {
      // Lowercased once here, so each match only lowercases the candidate; both sides use
      // String.toLowerCase() with default-locale rules.
      name_part = part != null
        ? part.toLowerCase()
        : null ;
    } // ctor

    public final boolean match(Object o)
    {
      if (name_part == null ||
        o == null || !(o instanceof CommonlyNamed))
        return false;

      String cn = ((CommonlyNamed)o).getCommonName();
      // For example, part "Home" becomes "home" and matches the common name "MyHomePage". An empty
      // part matches every object with a non-null common name, since indexOf("") is 0.
      return cn != null && cn.toLowerCase().indexOf(name_part) >= 0;
    } // match
  } // class CommonNamePartCriteria

  //---------------------------------------------------------------------------
  public final static class ThemeCriteria
    implements
      Searcher.Criteria
  {
    private final String object_string;
    private final boolean any_theme;
    //------------------------------------------------------------------------
    public ThemeCriteria(String oid)
    {
      object_string = oid;
      // Computed once; any other string, including null, leaves it false.
      any_theme = WILDCARD.equals(oid);
    } // ctor

    public final boolean match(Object o)
    {
      // instanceof is false for null, so a null candidate returns false here.
      if (!(o instanceof ThemeProvider))
        return false;

      Identifiable theme = ((ThemeProvider)o).getTheme();
      // When either side is null, this is true only if both are. ThemeCriteria(null) therefore
      // matches providers with no theme, and a non-null criterion never matches one without a
      // theme.
      if (theme == null || object_string == null)
        return (Object)theme == object_string;

      // A wildcard skips the ID comparison; otherwise the theme's ID string must equal the
      // criterion exactly.
      boolean match = any_theme;
      if (!match)
      {
        ObjectID oid = theme.getObjectID();
        String ids = oid != null ? oid.toString() : null ;
        match = object_string.equals(ids);
      }
      return match;
    } // match
  } // class ThemeCriteria

  //---------------------------------------------------------------------------
  public final static class SkinCriteria
    implements
      Searcher.Criteria
  {
    private final String object_string;
    private final boolean any_skin;
    //------------------------------------------------------------------------
    public SkinCriteria(String oid)
    {
      object_string = oid;
      any_skin = WILDCARD.equals(oid);
    } // ctor

    public final boolean match(Object o)
    {
      if (!(o instanceof RenderAspect))
        return false;

      Identifiable skin = ((RenderAspect)o).getSkin();
      // Same rule as ThemeCriteria: SkinCriteria(null) selects objects without a skin.
      if (skin == null || object_string == null)
        return (Object)skin == object_string;

      boolean match = any_skin;
      if (!match)
      {
        ObjectID oid = skin.getObjectID();
        String ids = oid != null ? oid.toString() : null ;
        match = object_string.equals(ids);
      }
      return match;
    } // match
  } // class SkinCriteria

  //---------------------------------------------------------------------------
  public final static class PortletEntityCriteria
    implements
      Searcher.Criteria
  {
    private final String object_string;
    //------------------------------------------------------------------------
    public PortletEntityCriteria(String oid)
    {
      object_string = oid;
    } // ctor

    public final boolean match(Object o)
    {
      // Compares the PortletHolder's portlet entity ID by string form; holders without an entity
      // ID never match.
      if (object_string == null || o == null || !(o instanceof PortletHolder))
        return false;

      ObjectID oid = ((PortletHolder)o).getPortletEntityID();
      String ids = oid != null ? oid.toString() : null ;
      return object_string.equals(ids);
    } // match
  } // class PortletEntityCriteria

  //---------------------------------------------------------------------------
  public final static class PortletDefinitionCriteria
    implements
      Searcher.Criteria
  {
    private final String object_string;
    //------------------------------------------------------------------------
    public PortletDefinitionCriteria(String oid)
    {
      object_string = oid;
    } // ctor

    public final boolean match(Object o)
    {
      if (object_string == null || o == null || !(o instanceof PortletHolder))
        return false;

      // Same scheme, using the portlet definition ID.
      ObjectID oid = ((PortletHolder)o).getPortletDefinitionID();
      String ids = oid != null ? oid.toString() : null ;
      return object_string.equals(ids);
    } // match
  } // class PortletDefinitionCriteria

} // class ClientSearchCriteria
