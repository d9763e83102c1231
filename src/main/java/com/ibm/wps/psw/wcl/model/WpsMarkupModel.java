/*
 * Holds one markup string in a serializable bean; the no-argument constructor leaves the content
 * null, and the setter accepts any value, null included.
 */
package com.ibm.wps.psw.wcl.model;

import java.io.Serializable;

/**
 * A model holding markup content.
 * 
 */
public class WpsMarkupModel implements Serializable
{
  static final private long serialVersionUID = -7535693359525903325L;
  
  /**
   * Package-private, so classes in this package can read or replace it directly without the
   * accessors.
   */
  String _content;

    public WpsMarkupModel()
    {
        this(null);
    }

    public WpsMarkupModel(String content)
    {
        _content = content;
    }

    public void setContent(String s)
    {
        _content = s;
    }

    public String getContent()
    {
        return _content;
    }
}
