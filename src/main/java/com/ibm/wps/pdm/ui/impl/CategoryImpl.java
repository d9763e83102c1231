/*
 * Holds a named category with an optional resource bundle, display text, description and their
 * keys, and writes them as one self-closing dm:category XML tag. Equality, hashing and ordering
 * use the name only, and the setters and deepClone synchronize on the UIContext class object that
 * the other ui element classes also lock. The String-returning toXML forms create a buffer and
 * delegate to the form that appends into a caller's buffer.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.Category;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.XMLHelper;

public class CategoryImpl
  implements Category
{

  private String bundle;
  private String description;
  private String descriptionKey;
  private String display;
  private String displayKey;
  /**
   * Set only by the constructor; it must be non-null because hashCode and compareTo call methods
   * on it.
   */
  private String name;

  public CategoryImpl(String name)
  {
    this.name = name;
  }

  public int compareTo(Object obj)
  {
    Category category = (Category) obj;
    return name.compareTo(category.getName());
  }

  /**
   * Passes the name to the constructor and copies the other five fields through the clone's
   * setters, all under the UIContext class lock so a concurrent setter on this category cannot
   * change a field partway through the copy.
   */
  public Object deepClone()
    throws UIContextException
  {

    Category category;

    synchronized(UIContext.class)
    {
      category = new CategoryImpl(name);

      category.setBundle(bundle);
      category.setDisplay(display);
      category.setDisplayKey(displayKey);
      category.setDescription(description);
      category.setDescriptionKey(descriptionKey);
    }

    return category;
  }

  /**
   * Any Category implementation with an equal name counts as equal, matching hashCode; a null
   * argument fails the instanceof test and returns false.
   */
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof Category))
    {
      return false;
    } else
    {
      Category category = (Category) obj;
      return category.getName().equals(name);
    }
  }

  public String getBundle()
  {
    return bundle;
  }

  public String getDescription()
  {
    return description;
  }

  public String getDescriptionKey()
  {
    return descriptionKey;
  }

  public String getDisplay()
  {
    return display;
  }

  public String getDisplayKey()
  {
    return displayKey;
  }

  public String getName()
  {
    return name;
  }

  public int hashCode()
  {
    return name.hashCode();
  }

  public void setBundle(String bundle)
  {
    synchronized(UIContext.class)
    {
      this.bundle = bundle;
    }
  }

  public void setDescription(String description)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.description = description;
    }
  }

  public void setDescriptionKey(String descriptionKey)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.descriptionKey = descriptionKey;
    }
  }

  public void setDisplay(String display)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.display = display;
    }
  }

  public void setDisplayKey(String displayKey)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.displayKey = displayKey;
    }
  }

  public String toXML()
  {

    StringBuffer sb = new StringBuffer();
    toXML(0, sb);

    return sb.toString();
  }

  public String toXML(int indentLevel)
  {

    StringBuffer sb = new StringBuffer();
    toXML(indentLevel, sb);

    return sb.toString();
  }

  /**
   * Attributes follow the order bundle, description, descriptionKey, display, displayKey, and are
   * skipped when null; a category named "tools" with display "Tools" becomes <dm:category
   * name="tools" display="Tools"/>.
   */
  public void toXML(int indentLevel, StringBuffer sb)
  {

    XMLHelper.indent(indentLevel, sb);
    sb.append("<").append("dm").append(":").append("category");

    sb.append(" ").append("name");
    sb.append("=\"").append(name).append("\"");

    if(bundle != null)
    {
      sb.append(" ").append("bundle");
      sb.append("=\"").append(bundle).append("\"");
    }

    if(description != null)
    {
      sb.append(" ").append("description");
      sb.append("=\"").append(description).append("\"");
    }

    if(descriptionKey != null)
    {
      sb.append(" ").append("descriptionKey");
      sb.append("=\"").append(descriptionKey).append("\"");
    }

    if(display != null)
    {
      sb.append(" ").append("display");
      sb.append("=\"").append(display).append("\"");
    }

    if(displayKey != null)
    {
      sb.append(" ").append("displayKey");
      sb.append("=\"").append(displayKey).append("\"");
    }

    sb.append("/>");
  }
}
