/*
 * Holds the values of one servlet entry from a web application descriptor and checks them. The
 * constructors fill in placeholder names, the setters record values with presence flags, and
 * addInitParam and addMapping collect child objects. verify() requires an id, a name, a class and
 * at least one mapping. On failure it writes a header naming the servlet and one line per missing
 * item, then verifies every mapping and init parameter and merges their message codes and text.
 * Results are read through getMessageCodeList() and getErrorMsg(), and toString() prints all
 * values and children.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

public class ServletData implements IVerifiableData {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  private String  _servletId = null;
  private String  _servletName = null;
  private String  _servletClass = null;
  private String  _servletDisplayName = null;

  /**
   * Each value flag is true exactly when its value is non-null. _hasMappings and _hasInitParams
   * are also recomputed from the lists in verify().
   */
  private boolean _hasId = false;
  private boolean _hasName = false;
  private boolean _hasClass = false;
  private boolean _hasDisplayName = false;
  private boolean _hasMappings = false;
  private boolean _hasInitParams = false;

  /**
   * Error text from every verify() call accumulates here and nothing clears it.
   */
  private StringBuffer    _msgBuffer   = new StringBuffer(100);
  /**
   * Stays null until a problem is recorded, so getMessageCodeList() returns null for a servlet
   * that passed.
   */
  private MessageCodeList _msgCodeList = null;

  private Vector  _initParams = null;
  private Vector  _mappings = null;

  public ServletData() {

    // Chains down to the three-argument constructor. Because the id is null, verify() will report
    // the missing id attribute.
    this(null);
  }

  public ServletData(String servletId) {

    // The placeholder name is non-null, so a servlet built this way passes the name check.
    this(servletId, "no name assigned");
  }

  public ServletData(String servletId, String servletName) {

    // The display name gets a non-null placeholder too; verify() does not check it.
    this(servletId, servletName, "no display-name assigned");
  }

  public ServletData(    String servletId
    , String servletname
    , String servletDisplayName) {

    // The class name is not set here, so verify() fails until setClassName() is given a non-null
    // value.
    this.setId(servletId);
    this.setName(servletname);
    this.setDisplayName(servletDisplayName);

    // Both lists are created here and never replaced, so verify() and toString() read their sizes
    // without null checks.
    _initParams = new Vector(5, 5);
    _mappings = new Vector(5, 5);
  }

//======================================================
  // addMessageCode: adds message code to message code list
  //------------------------------------------------------
  private void addMessageCode(MessageCode aCode, Object[] aParm) {

    if (_msgCodeList == null) {

      // The first entry names the element "servlet", so child lists merged later appear under it.
      _msgCodeList = new MessageCodeList("PEDM", 'E');
      _msgCodeList.add(
	DeploymentManagerMessages.DPM_WEB_XML_ELEMENT_STATUS_INFO_1,
	new Object[] { "servlet" });
    }

    // add messageCode to messageCodeList
    if (aCode != null) {

      // A null code only creates the list with its header entry.
      _msgCodeList .add(aCode, aParm);
    }
  }

  //======================================================
  // addMessageCode: adds message code list to message code list
  //------------------------------------------------------
  private void addMessageCode(MessageCodeList aList) {

    if (aList != null) {

      if (_msgCodeList == null) {

        // Creates the list with its header before the child's list is appended.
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

    return _msgCodeList;
  }


  public void addInitParam(ServletInitParam param) {

    // Null parameters are ignored instead of being stored, so the loops in verify() never see a
    // null entry from here.
    if (param != null) {

      _initParams.add(param);
      _hasInitParams = _initParams.size() > 0;
    }
  }

  public void addMapping(ServletMapping mapping) {

    // Null mappings are ignored in the same way.
    if (mapping != null) {

      _mappings.add(mapping);
      _hasMappings = _mappings.size() > 0;
    }
  }


  public String getClassName() {

    return _servletClass;
  }


  public String getDisplayName() {

    return _servletDisplayName;
  }

  public String getId() {

    return _servletId;
  }

  public Vector getInitParamsList() {

    // Returns the live Vector, so changes made by the caller affect verify() and toString().
    return _initParams;
  }

  public Vector getMappingList() {

    return _mappings;
  }

  public String getName() {

    return _servletName;
  }


  public void setClassName(String servletClass) {

    _servletClass = servletClass;
    _hasClass = _servletClass != null;
  }

  public void setDisplayName(String displayName) {

    _servletDisplayName = displayName;
    _hasDisplayName = _servletDisplayName != null;
  }

  public void setId(String servletId) {

    _servletId = servletId;
    _hasId = _servletId != null;
  }

  public void setName(String servletName) {

    _servletName = servletName;
    _hasName = _servletName != null;
  }

  //======================================================
  // getErrorMsg: returns error message
  //------------------------------------------------------
  public String getErrorMsg() {

    return _msgBuffer.toString();
  }

  //======================================================
  // verify: checks integrity of parsed data
  //------------------------------------------------------
  public boolean verify() {

    // Recomputed from the lists, so the flags match their contents at the moment of verification.
    _hasMappings = _mappings.size() > 0;
    _hasInitParams = _initParams.size() > 0;

    // The required items are id, name, class and at least one mapping; init parameters are
    // optional.
    boolean status = _hasId && _hasName && _hasClass && _hasMappings;

    if (!status) {

      // Builds the label for the header. Example: name "Foo" and id "S1" give "servlet-name=Foo /
      // id=S1", an id alone gives "id=S1", and neither gives "no name".
      StringBuffer servletName = new StringBuffer("no name");

      if (_hasName) {
        servletName = new StringBuffer(
          new StringBuffer().append("servlet-name=").append(getName()).toString());

        if (_hasId) {

          servletName.append(
            new StringBuffer().append(" / id=").append(getId()).toString());
        }
      }
      else if (_hasId) {
        servletName = new StringBuffer(
          new StringBuffer().append("id=").append(getId()).toString());
      }

      // The header is fixed English text, not localized, and it is written only when a required
      // item is missing.
      _msgBuffer.append(
        new StringBuffer().append("  web.xml error for servlet: '")
        .append(servletName.toString())
        .append("' ").toString());
      _msgBuffer.append(StringUtils.lineSeparator);

      // The missing items are reported in this order: id, name, class, mapping.
      if (!_hasId) {

        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
        Object[] param = { "id=\"...\"", "servlet" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }

      if (!_hasName) {

        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
        Object[] param = { "servlet-name" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }

      if (!_hasClass) {

        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
        Object[] param = { "servlet-class" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }

      if (!_hasMappings) {

        // A missing mapping adds a fixed English line and then the localized message, so this item
        // appears twice in the error text.
        _msgBuffer.append(
          "  web.xml error: no or erroneous element 'servlet-mapping' specified.");
        _msgBuffer.append(StringUtils.lineSeparator);

        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
        Object[] param = { "servlet-mapping" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }
    }



    // Children are checked even when required items already failed, so a single verify() collects
    // all errors.
    if (_hasMappings) {

      for (int i = 0; i < _mappings.size(); i++) {

        if ( !((ServletMapping) _mappings.elementAt(i)).verify()) {

          // Each failing mapping's list and text are merged after this servlet's own entries.
          addMessageCode( ((ServletMapping)_mappings.elementAt(i)).getMessageCodeList());
          _msgBuffer.append( ((ServletMapping) _mappings.elementAt(i)).getErrorMsg());
          status = false;
        }
      }
    }


    // Init parameters are merged the same way, after the mappings.
    if (_hasInitParams) {

      for (int i = 0; i < _initParams.size(); i++) {

        if ( !((ServletInitParam) _initParams.elementAt(i)).verify()) {

          addMessageCode( ((ServletInitParam)_initParams.elementAt(i)).getMessageCodeList());
          _msgBuffer.append( ((ServletInitParam) _initParams.elementAt(i)).getErrorMsg());
          status = false;
        }
      }
    }



    return status;
  }


  //======================================================
  // toString: stringize implementation
  //------------------------------------------------------
  public String toString() {

    StringBuffer sb = new StringBuffer(1024);

    // Prints the four values, with null appended as "null", then every init parameter and every
    // mapping in the order they were added.
    sb.append( "    <ServletInfo>");
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("      name:        ")
	       .append(_servletName)
	       .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("      display name:")
	       .append(_servletDisplayName)
	       .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("      ID:          ")
	       .append(_servletId)
	       .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("      class:       ")
	       .append(_servletClass)
	       .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( StringUtils.lineSeparator);

    //================================
    // writing init parameter info
   //----------------------------------
    for( int i=0; i < _initParams.size(); i++) {

      sb.append(_initParams.elementAt(i).toString());
    }

    //================================
    // writing mapping info
   //----------------------------------
    for( int i=0; i < _mappings.size(); i++) {

      sb.append(_mappings.elementAt(i).toString());
    }

    // The closing tag is followed by a blank line, which separates consecutive servlet dumps.
    sb.append( "    </ServletInfo>");
    sb.append( StringUtils.lineSeparator);
    sb.append( StringUtils.lineSeparator);

    return ( sb.toString());
  }
}
