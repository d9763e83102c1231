/*
 * Holds the attributes of a named action element as nullable strings and writes them as one
 * self-closing dm:action-element XML tag. Identity rests on the name alone: equals, hashCode and
 * compareTo look only at the name, so two elements with the same name but different attributes are
 * equal. Every setter and deepClone lock on the UIContext class object, so writes and copies
 * across these ui element classes share one monitor. The two String-returning toXML forms each
 * build a new buffer and pass it to the three-argument form, which does the writing.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.ActionElement;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.XMLHelper;

public class ActionElementImpl
  implements ActionElement
{

  private String bundle;
  private String category;
  private String description;
  private String descriptionKey;
  private String display;
  private String displayKey;
  private String form;
  private String image;
  private String javascript;

  /**
   * Set only by the constructor and the only value used for identity; hashCode and compareTo call
   * methods on it, so it must be non-null, and toXML always writes it.
   */
  private String name;
  private String url;

  public ActionElementImpl(String name)
  {
    this.name = name;
  }

  /**
   * Orders by the natural string order of the names, so "copy" sorts before "save"; an argument
   * that is not an ActionElement makes the cast throw ClassCastException.
   */
  public int compareTo(Object obj)
  {
    ActionElement actionElement = (ActionElement) obj;
    return name.compareTo(actionElement.getName());
  }

  /**
   * Builds a new element with the same name and copies every other field through its setters while
   * holding the UIContext class lock. The setters take the same lock again, which Java allows
   * because monitors are reentrant. Holding it for the whole copy means no locked setter on this
   * element can change a field partway through.
   */
  public Object deepClone()
    throws UIContextException
  {

    ActionElement actionElement;

    synchronized(UIContext.class)
    {
      actionElement = new ActionElementImpl(name);

      actionElement.setBundle(bundle);
      actionElement.setCategory(category);
      actionElement.setDisplay(display);
      actionElement.setDisplayKey(displayKey);
      actionElement.setDescription(description);
      actionElement.setDescriptionKey(descriptionKey);
      actionElement.setForm(form);
      actionElement.setImage(image);
      actionElement.setJavascript(javascript);
      actionElement.setUrl(url);
    }

    return actionElement;
  }

  /**
   * Any ActionElement implementation with an equal name matches, which keeps equals consistent
   * with hashCode; a null argument fails the instanceof test and gives false.
   */
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    else if(!(obj instanceof ActionElement))
      return false;
    else
    {
      ActionElement actionElement = (ActionElement) obj;
      return actionElement.getName().equals(name);
    }
  }

  public String getBundle()
  {
    return bundle;
  }

  public String getCategory()
  {
    return category;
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

  public String getForm()
  {
    return form;
  }

  public String getImage()
  {
    return image;
  }

  public String getJavascript()
  {
    return javascript;
  }

  public String getName()
  {
    return name;
  }

  public String getUrl()
  {
    return url;
  }

  public int hashCode()
  {
    return name.hashCode();
  }

  /**
   * Like every setter here, assigns under the shared UIContext class lock so the write cannot
   * interleave with a deepClone of this element.
   */
  public void setBundle(String bundle)
  {
    synchronized(UIContext.class)
    {
      this.bundle = bundle;
    }
  }

  public void setCategory(String category)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.category = category;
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

  public void setForm(String form)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      this.form = form;
    }
  }

  public void setImage(String image)
  {
    synchronized(UIContext.class)
    {
      this.image = image;
    }
  }

  public void setJavascript(String javascript)
  {
    synchronized(UIContext.class)
    {
      this.javascript = javascript;
    }
  }

  public void setUrl(String url)
  {
    synchronized(UIContext.class)
    {
      this.url = url;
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
   * Appends one tag after the indent, adding each optional attribute only when its field is
   * non-null and always in this fixed order; name "save" and url "/go" with nothing else set give
   * <dm:action-element name="save" url="/go"/>.
   */
  public void toXML(int indentLevel, StringBuffer sb)
  {

    XMLHelper.indent(indentLevel, sb);

    sb.append("<").append("dm").append(":").append("action-element");

    sb.append(" ").append("name");
    sb.append("=\"").append(name).append("\"");

    if(bundle != null)
    {
      sb.append(" ").append("bundle");
      sb.append("=\"").append(bundle).append("\"");
    }

    if(category != null)
    {
      // The category field is written under the attribute name category-ref, not category.
      sb.append(" ").append("category-ref");
      sb.append("=\"").append(category).append("\"");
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

    if(form != null)
    {
      sb.append(" ").append("form");
      sb.append("=\"").append(form).append("\"");
    }

    if(image != null)
    {
      sb.append(" ").append("image");
      sb.append("=\"").append(image).append("\"");
    }

    if(javascript != null)
    {
      sb.append(" ").append("javascript");
      sb.append("=\"").append(javascript).append("\"");
    }

    if(url != null)
    {
      sb.append(" ").append("url");
      sb.append("=\"").append(url).append("\"");
    }

    sb.append("/>");
  }
}
