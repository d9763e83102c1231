/*
 * Holds one servlet initialization parameter (an id attribute, a name and a value) and checks it.
 * The constructor sets the id only for a non-empty string, and the setters mark each value present
 * when it is non-null. verify() requires the id and the name, recording a message code and a
 * localized line for each one missing. A parent reads the results through getMessageCodeList() and
 * getErrorMsg(), and toString() prints the three values.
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

public class ServletInitParam implements IVerifiableData {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  private String    _id = null;
  private String    _name = null;
  private String    _value = null;

  private boolean  _hasId = false;
  private boolean  _hasName = false;
  /**
   * The value's presence is tracked, but verify() does not require it.
   */
  private boolean  _hasValue = false;

  /**
   * Error text accumulates across verify() calls and is never cleared.
   */
  private StringBuffer  _msgBuffer   = new StringBuffer(100);
  private MessageCodeList _msgCodeList = null;

  public ServletInitParam(String id) {

    // Example: new ServletInitParam("") or new ServletInitParam(null) leaves the id unset, so
    // verify() reports the missing id attribute. A later setId("") would count as present.
    if (id != null && id.length() > 0) {

      this.setId(id);
    }
  }

  //======================================================
  // addMessageCode: adds message code to message code list
  //------------------------------------------------------
  private void addMessageCode(MessageCode aCode, Object[] aParm) {

    // Creates the list lazily with a header naming "init-param". Unlike the other data classes,
    // this overload has no null check on aCode and always adds it; the callers here pass message
    // constants.
    if (_msgCodeList == null) {

      _msgCodeList = new MessageCodeList("PEDM", 'E');
      _msgCodeList.add(
	DeploymentManagerMessages.DPM_WEB_XML_ELEMENT_STATUS_INFO_1,
	new Object[] { "init-param" });
    }

    // add messageCode to messageCodeList
    _msgCodeList .add(aCode, aParm);
  }


  //======================================
  // getMessageCodeList
  //--------------------------------------
  public MessageCodeList getMessageCodeList() {

    // Null until verify() records a missing id or name.
    return _msgCodeList;
  }

  //======================================================
  // getXXXX: accessors (getters)
  //------------------------------------------------------
  public String getId() {

    return _id;
  }

  public String getName() {

    return _name;
  }

  public String getValue() {

    return _value;
  }

  //======================================================
  // setXXXX: mutators (setters)
  //------------------------------------------------------
  public void setId(String id) {

    _id = id;
    // Any non-null id counts as present, including an empty string.
    _hasId = _id!= null;
  }

  public void setName(String name) {

    _name = name;
    // Any non-null name counts as present, including an empty string.
    _hasName = _name != null;
  }

  public void setValue(String value) {

    _value = value;
    _hasValue = _value != null;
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

    // Only the id and the name decide the result; the value is optional.
    boolean status = _hasId && _hasName;

    if (!status) {

      // The id is reported before the name; nothing is written when both are present.
      if (!_hasId) {

        // Attribute errors take two parameters, the attribute pattern and the element name.
        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
        Object[] param = { "id=\"...\"", "init-param" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }

      if (!_hasName) {

        MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
        Object[] param = { "param-name" };
        addMessageCode(mCode, param);

        _msgBuffer.append(
          mCode.formatMessage(Localizer.getDefault(), param));
        _msgBuffer.append(StringUtils.lineSeparator);
      }
    }

    return status;
  }

  //======================================================
  // toString: stringize implementation
  //------------------------------------------------------
  public String toString() {

    StringBuffer sb = new StringBuffer(100);

    // Unset values are appended as "null".
    sb.append( "      <Init Parameter>");
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("         id:    ")
      .append(_id)
      .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("         name:  ")
      .append(_name)
      .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( new StringBuffer().append("         value: ")
      .append(_value)
      .toString());
    sb.append( StringUtils.lineSeparator);
    sb.append( "      </Init Parameter>");
    sb.append( StringUtils.lineSeparator);
    sb.append( StringUtils.lineSeparator);

    return ( sb.toString());
  }

    /**
     * Class-level logger, obtained once when the class is initialized.
     */
    private final static Logger logger;
	static {
	    logger = LogManager.getLogManager().getLogger(ServletInitParam.class);
	      }

}
