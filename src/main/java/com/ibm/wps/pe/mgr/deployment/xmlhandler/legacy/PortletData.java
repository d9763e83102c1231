/*
 * Holds the values parsed for one legacy portlet entry and checks that they are complete. The
 * setters store name, id, href, versions, cache, allows, supports and extra attributes, and set
 * presence flags. verify() recomputes the flags for the child objects and reports each missing
 * required item. It then has every SupportsData, the AllowsData and the CacheData verify
 * themselves, and merges their message codes and text into this object's own list and buffer.
 * Callers read the results through getMessageCodeList() and getErrorMsg() after verify(), and
 * toString() renders a readable dump driven by the same flags.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * Implements IVerifiableData, so a parent can call verify(), getMessageCodeList() and
 * getErrorMsg() on it in the same way this class calls them on its own children.
 */
public class PortletData implements IVerifiableData {


  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  private String _name = null;
  private String _id = null;
  /**
   * Both versions default to 0, but the constructor always overwrites them with its arguments.
   */
  private int _majorVersion = 0;
  private int _minorVersion = 0;
  private String _href = null;
  private String _mapping = null;
  private CacheData _cache = null;
  private Vector _supports = null;
  private AllowsData _allows = null;
  private String _class = null;
  /**
   * Zero means no listeners were set; only a non-zero value counts as present.
   */
  private int _listeners = 0;


  /**
   * The setters for name, id, href, allows and cache set their flag to true on any call, even with
   * null. verify() later recomputes _hasAllows, _hasCache and _hasSupports from the real fields,
   * but it keeps the name, id and href flags as the setters left them.
   */
  private boolean _hasName = false;
  private boolean _hasId = false;
  private boolean _hasHref = false;
  private boolean _hasAllows = false;
  private boolean _hasCache = false;
  private boolean _hasSupports = false;
  private boolean _hasMappingUrl = false;
  private boolean _hasListeners = false;
  private boolean _hasClassName = false;

  /**
   * Error text from every verify() call accumulates here and is never cleared, so calling verify()
   * twice appends the same messages twice.
   */
  private StringBuffer    _msgBuffer   = new StringBuffer(100);
  /**
   * Stays null until the first problem is recorded, so getMessageCodeList() returns null when
   * verify() found nothing wrong.
   */
  private MessageCodeList _msgCodeList = null;

  //==================================
  // Constructor
  //----------------------------------
  public PortletData(
    String id, String href, int majorVersion, int minorVersion) {

    // Going through setId and setHref marks both as present even when null is passed, so verify()
    // does not report a null id or href.
    this.setId(id);
    this.setHref(href);
    _majorVersion = majorVersion;
    _minorVersion = minorVersion;

    // The Vector starts with capacity 5 and grows by 5. It is created here and never replaced, so
    // verify() and toString() read its size without a null check.
    _supports = new Vector(5, 5);
  }

  //======================================================
  // addMessageCode: adds message code to message code list
  //------------------------------------------------------
  private void addMessageCode(MessageCode aCode, Object[] aParm) {

    // Creates the list lazily. Its first entry is always a status line naming the element
    // "portlet", so every recorded error list starts by saying which element it belongs to.
    if (_msgCodeList == null) {

      _msgCodeList = new MessageCodeList("PEDM", 'E');
      _msgCodeList.add(
	DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
	new Object[] { "portlet" });
    }

    // add messageCode to messageCodeList
    if (aCode != null) {

      // A null code only forces the list and its header entry to be created; nothing else is
      // added.
      _msgCodeList.add(aCode, aParm);
    }
  }

  //======================================================
  // addMessageCode: adds message code list to message code list
  //------------------------------------------------------
  private void addMessageCode(MessageCodeList aList) {

    if (aList != null) {

      if (_msgCodeList == null) {

        // Passes nulls to the other overload just to create the list with its leading "portlet"
        // entry, so the child's list is appended after that header.
        addMessageCode(null, null);
      }

      // add given list to messageCodeList
      _msgCodeList.add(aList);
    }
  }

  //======================================
  // getMessageCodeList
  //--------------------------------------
  public MessageCodeList getMessageCodeList() {

    // Null until verify() has recorded at least one problem.
    return _msgCodeList;
  }

	//==================================
	// Accessors for special attributes
  //----------------------------------
  public void setServletMappingUrl(String helperUrl) {

    _mapping = helperUrl;
    // Only a non-null mapping URL counts as present, and only then does toString() print it.
    _hasMappingUrl = _mapping != null;
	}

  public String getServletMappingUrl() {

		return _mapping;
	}

  public void setClassName(String aClass) {

    _class = aClass;
    _hasClassName = _class != null;
	}

  public String getClassName() {

		return _class;
	}

  public void setListeners(int listeners) {

    _listeners = listeners;
    // Example: setListeners(0) clears the flag, so toString() leaves out the listeners line;
    // setListeners(3) prints "+listeners:   3".
    _hasListeners = _listeners != 0;
	}

  public int getListeners() {

		return _listeners;
	}


  public void addSupports(SupportsData value) {

    // The value is stored without a null check; a null entry would throw a NullPointerException
    // when verify() casts it and calls verify() on it.
    _supports.add(value);
    // After any add the size is at least 1, so the flag becomes true.
    _hasSupports = _supports.size() > 0;
  }

  //======================================================
  // getXXXX: accessors (getters)
  //------------------------------------------------------
  public AllowsData getAllowsData() {

    return _allows;
  }

  public CacheData getCacheData() {

    return _cache;
  }

  public String getHref() {

    return _href;
  }

  public String getId() {

    return _id;
  }

  public int getMajorVersion() {

    return _majorVersion;
  }

  public int getMinorVersion() {

    return _minorVersion;
  }

  public String getName() {

    return _name;
  }

  public Vector getSupportsData() {

    // Returns the live Vector rather than a copy, so changes made by the caller are seen by
    // verify() and toString().
    return _supports;
  }


  //======================================================
  // setXXXX: mutators (setters)
  //------------------------------------------------------
  public void setAllows(AllowsData value) {

    _allows = value;
    // The flag is set even for null; verify() resets it from the field before it uses it.
    _hasAllows = true;
  }

  public void setCache(CacheData value) {

    _cache = value;
    // As with allows, the flag is set even for null and verify() recomputes it from the field.
    _hasCache = true;
  }

  public void setHref(String value) {

    _href = value;
    _hasHref = true;
  }

  public void setId(String id) {

    _id = id;
    _hasId = true;
  }

  public void setMajorVersion(int majorVersion) {

    _majorVersion = majorVersion;
  }

  public void setMinorVersion(int minorVersion) {

    _minorVersion = minorVersion;
  }

  public void setName(String name) {

    _name = name;
    // The name counts as present after any call, including one with null; verify() checks only
    // this flag, not the value.
    _hasName = true;
  }

  //======================================================
  // getErrorMsg: returns error message
  //------------------------------------------------------
  public String getErrorMsg() {

    // Empty until verify() finds a problem; afterwards it holds the text appended by every
    // verify() call, one line per item.
    return _msgBuffer.toString();
  }

  //======================================================
  // verify: checks integrity of parsed data
  //------------------------------------------------------
  public boolean verify() {

    // Recomputes these flags from the real fields, so that a setter called with null does not lead
    // verify() to call verify() on a null child.
    _hasAllows = _allows != null;
    _hasCache = _cache != null;
    _hasSupports = _supports.size() > 0;



    // The required items are name, id, href and at least one supports entry. Allows and cache are
    // optional and only make the status false when they are present and fail their own check.
    boolean status = _hasName && _hasId && _hasHref && _hasSupports;

    // Each missing item gets a message code in the list and its text, formatted in the default
    // locale, in the buffer. The reports come in this order: portlet-name, supports, id, href.
    if (!_hasName) {

      MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
      Object[] param = { "portlet-name" };
      addMessageCode(mCode, param);

      _msgBuffer.append(
        mCode.formatMessage(Localizer.getDefault(), param));
      _msgBuffer.append(StringUtils.lineSeparator);
    }

    if (!_hasSupports) {

      MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
      Object[] param = { "supports" };
      addMessageCode(mCode, param);

      _msgBuffer.append(
        mCode.formatMessage(Localizer.getDefault(), param));
      _msgBuffer.append(StringUtils.lineSeparator);
    }

    if (!_hasId) {

      // Attribute errors take two parameters, the attribute pattern and the name of the element
      // that owns it.
      MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
      Object[] param = { "id=\"...\"", "portlet" };
      addMessageCode(mCode, param);

      _msgBuffer.append(
        mCode.formatMessage(Localizer.getDefault(), param));
      _msgBuffer.append(StringUtils.lineSeparator);
    }

    if (!_hasHref) {

      MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
      Object[] param = { "href=\"...\"", "portlet" };
      addMessageCode(mCode, param);

      _msgBuffer.append(
        mCode.formatMessage(Localizer.getDefault(), param));
      _msgBuffer.append(StringUtils.lineSeparator);
    }

    if (_hasSupports) {

      // Checks every supports entry instead of stopping at the first failure, so the errors of all
      // children are collected.
      for (int i = 0; i < _supports.size(); i++) {
        if ( !((SupportsData)_supports.elementAt(i)).verify()) {

          // The child's list is appended after this object's header entry, and its error text is
          // appended unchanged.
          addMessageCode( ((SupportsData)_supports.elementAt(i)).getMessageCodeList());
          _msgBuffer.append( ((SupportsData)_supports.elementAt(i)).getErrorMsg());
          status = false;
        }
      }
    }

    // The short-circuit keeps _allows.verify() from running when no allows data was recomputed as
    // present.
    if (_hasAllows && !_allows.verify()) {

      addMessageCode( _allows.getMessageCodeList());
      _msgBuffer.append( _allows.getErrorMsg());
      status = false;
    }

    if (_hasCache && !_cache.verify()) {
      // A NullPointerException while merging the cache results is logged under the method label
      // "verify" and does not propagate. If it is thrown before status is set, the method can
      // still return true.
      try {

        addMessageCode( _cache.getMessageCodeList());
        _msgBuffer.append( _cache.getErrorMsg());
        status = false;
        }
        catch( NullPointerException e)
        {
     	logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0,
     		 new Object[0], e);
        }
    }

    return ( status);
  }

  //======================================================
  // toString: stringize implementation
  //------------------------------------------------------
  public String toString() {

    // 1024 is only the starting capacity; longer output makes the buffer grow.
    StringBuffer sb = new StringBuffer(1024);

    sb.append( "    <PortletData>" + StringUtils.lineSeparator);
    sb.append( "      name:         " + _name + StringUtils.lineSeparator);
    sb.append( "      id:           " + _id + StringUtils.lineSeparator);
    sb.append( "      href:         " + _href + StringUtils.lineSeparator);
    sb.append( StringUtils.lineSeparator);

  //================================
    // writing cache data info
   //----------------------------------
    if (_hasCache) {

      // Each section is printed only when its flag is set. The cache and allows flags reflect the
      // last setter call or the last verify(), whichever came later.
      sb.append( _cache.toString());
    }

    //================================
    // writing allows data info
   //----------------------------------
    if (_hasAllows) {

      sb.append( _allows.toString());
    }

    //================================
    // writing supports data info
   //----------------------------------
    if (_hasSupports) {

      // Each SupportsData renders itself, in the order it was added.
      for( int i = 0; i < _supports.size(); i++) {

        sb.append( ((SupportsData)_supports.elementAt( i)).toString());
      }
    }
      sb.append( StringUtils.lineSeparator);

  //================================
  // writing listeners, mapping url and class name info
   //----------------------------------
    if (_hasListeners) {

      // Optional attributes are printed with a leading "+" and only when set.
      sb.append( "      +listeners:   " +
        _listeners + StringUtils.lineSeparator);
    }

    if (_hasMappingUrl) {

      sb.append( "      +mapping Url: " +
        _mapping + StringUtils.lineSeparator);
    }

    if (_hasClassName) {

      sb.append( "      +class name:  " +
        _class + StringUtils.lineSeparator);
    }


    // The closing tag is followed by a blank line, which separates consecutive dumps.
    sb.append( "    </PortletData>" + StringUtils.lineSeparator + StringUtils.lineSeparator);

    return ( sb.toString());
  }

    /**
     * Method label handed to the logger to name verify() as the source of the logged error.
     */
    private static final String          M_V  = "verify";
  private final static Logger logger;
  static {
    // The logger is obtained once, when the class is initialized.
    logger = LogManager.getLogManager().getLogger(PortletData.class);
      }

}
