/*
 * Describes a named display element for a property, with optional text and resource keys, a
 * category reference, a type, read-only and required flags, and an optional PropertyCollection of
 * nested content. It writes a dm:display-element tag that is self-closing unless a collection is
 * set, in which case the collection's output goes between an open and a close tag. Identity,
 * hashing and ordering use the name alone, and all setters and deepClone lock on the UIContext
 * class object. The readOnly and required flags start as false and their setters refuse null, so
 * both are always non-null.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.DisplayElement;
import com.ibm.wps.pdm.ui.PropertyCollection;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.XMLHelper;

public class DisplayElementImpl
  implements DisplayElement
{

  private String bundle;
  private String category;
  /**
   * Nested content passed to its own toXML between the open and close tags; when null the element
   * is written self-closed.
   */
  private PropertyCollection collection;
  private String description;
  private String descriptionKey;
  private String display;
  private String displayKey;

  private String name;
  private String property;
  /**
   * Boolean objects rather than primitives, kept non-null by the constructor defaults and by the
   * null checks in their setters.
   */
  private Boolean readOnly;
  private Boolean required;
  private String type;

  /**
   * Both flags default to false so toXML has values for them even if their setters are never
   * called.
   */
  public DisplayElementImpl(String name)
  {
    this.readOnly = new Boolean(false);
    this.required = new Boolean(false);
    this.name = name;
  }

  public int compareTo(Object obj)
  {
    DisplayElement displayElement = (DisplayElement) obj;
    return name.compareTo(displayElement.getName());
  }

  /**
   * Passes the name to the constructor and copies the other fields through the clone's setters
   * under the UIContext class lock; the flags copied are never null, so setReadOnly and
   * setRequired do not throw here.
   */
  public Object deepClone()
    throws UIContextException
  {

    DisplayElement displayElement;

    synchronized(UIContext.class)
    {
      displayElement = new DisplayElementImpl(name);

      displayElement.setBundle(bundle);
      displayElement.setCategory(category);
      displayElement.setCollection(collection);
      displayElement.setDisplay(display);
      displayElement.setDisplayKey(displayKey);
      displayElement.setDescription(description);
      displayElement.setDescriptionKey(descriptionKey);
      displayElement.setProperty(property);
      displayElement.setReadOnly(readOnly);
      displayElement.setRequired(required);
      displayElement.setType(type);
    }

    return displayElement;
  }

  /**
   * Equal to any DisplayElement with the same name, consistent with hashCode and compareTo; null
   * gives false.
   */
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    else if(!(obj instanceof DisplayElement))
      return false;
    else
    {
      DisplayElement displayElement = (DisplayElement) obj;
      return displayElement.getName().equals(name);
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

  public PropertyCollection getCollection()
  {
    return collection;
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

  public String getProperty()
  {
    return property;
  }

  public String getType()
  {
    return type;
  }

  public int hashCode()
  {
    return name.hashCode();
  }

  public Boolean isReadOnly()
  {
    return readOnly;
  }

  public Boolean isRequired()
  {
    return required;
  }

  public void setBundle(String bundle)
    throws UIContextException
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

  public void setCollection(PropertyCollection collection)
  {
    synchronized(UIContext.class)
    {
      this.collection = collection;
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

  public void setProperty(String property)
  {
    synchronized(UIContext.class)
    {
      this.property = property;
    }
  }

  /**
   * Rejects null with a UIContextException keyed UIContext.propertyRequired whose argument names
   * the field, leaving the previous value in place; setRequired follows the same rule.
   */
  public void setReadOnly(Boolean readOnly)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      if(readOnly == null)
      {
        throw new UIContextException("UIContext.propertyRequired", new String[] {
          "readOnly"
        });
      } else
      {
        this.readOnly = readOnly;
        return;
      }
    }
  }

  public void setRequired(Boolean required)
    throws UIContextException
  {
    synchronized(UIContext.class)
    {
      if(required == null)
      {
        throw new UIContextException("UIContext.propertyRequired", new String[] {
          "required"
        });
      } else
      {
        this.required = required;
        return;
      }
    }
  }

  public void setType(String type)
  {
    synchronized(UIContext.class)
    {
      this.type = type;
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

  public void toXML(int indentLevel, StringBuffer sb)
  {

    XMLHelper.indent(indentLevel, sb);

    sb.append("<").append("dm").append(":").append("display-element");

    sb.append(" ").append("name");
    sb.append("=\"").append(name).append("\"");

    if(bundle != null)
    {
      sb.append(" ").append("bundle");
      sb.append("=\"").append(bundle).append("\"");
    }

    if(category != null)
    {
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

    if(property != null)
    {
      sb.append(" ").append("property");
      sb.append("=\"").append(property).append("\"");
    }
    // Since both flags are never null, readOnly and required are always written; a fresh element
    // named "age" with nothing else set gives <dm:display-element name="age" readOnly="false"
    // required="false"/>.
    if(readOnly != null)
    {
      sb.append(" ").append("readOnly");
      sb.append("=\"").append(readOnly.toString()).append("\"");
    }
    if(required != null)
    {
      sb.append(" ").append("required");
      sb.append("=\"").append(required.toString()).append("\"");
    }

    if(type != null)
    {
      sb.append(" ").append("type");
      sb.append("=\"").append(type).append("\"");
    }

    // With a collection, the start tag is closed with ">" and a newline instead of "/>", and the
    // close tag follows the collection's output.
    if(collection != null)
    {
      sb.append(">\n");
      // The level is raised by 2 and the call adds 2 more, so the collection gets four levels past
      // the element's own; with indentLevel 1 it receives 5, and the level is then lowered back to
      // 1.
      indentLevel += 2;
      collection.toXML(indentLevel + 2, sb);
      indentLevel -= 2;
      // Uses the restored level, the same one given to XMLHelper.indent for the start tag, before
      // writing the close tag.
      XMLHelper.newLineAndIndent(indentLevel, sb);
      sb.append("</").append("dm").append(":").append("display-element").append(
        ">");
    } else
    {
      sb.append("/>");
    }
  }
}
