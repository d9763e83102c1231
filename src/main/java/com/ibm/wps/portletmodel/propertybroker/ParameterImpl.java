/*
 * Adapts a stored portlet parameter to the property broker's Parameter contract. Name, title,
 * description, locales and object ID are read from the stored record on each call. The datatype is
 * fixed at construction, and the binding type is translated from the stored string on first use
 * and cached. Equality uses name, datatype and binding type, and the hash over the same three
 * values is computed once in the constructor, so the stored name and type must not change
 * afterwards.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portletmodel.helper.CommunicationDataTypeFactory;
import com.ibm.wps.propertybroker.jsrevent.EventParameterBindingType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

public class ParameterImpl implements Parameter, DebugParser {

  private static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA " + "ADP Schedule Contract with IBM Corp.";

  protected final PBPortletParameter iPBPortletParameter;
  private ParameterBindingType iParameterBindingType;
  private final CommunicationDatatype iCommunicationDatatype;

  private final int iHashCode;

  /**
   * Derives the datatype from the stored property through CommunicationDataTypeFactory and hands
   * it to the other constructor.
   */
  public ParameterImpl(PBPortletParameter pbPortletParameter, PBPortletProperty portletProperty) {
    this(pbPortletParameter, CommunicationDataTypeFactory.createDataType(portletProperty));
  }

  public ParameterImpl(PBPortletParameter pbPortletParameter, CommunicationDatatype datatype) {
    // The datatype must be assigned before the hash line, which reads it through getDatatype().
    this.iPBPortletParameter = pbPortletParameter;
    iCommunicationDatatype = datatype;
    // The hash is fixed at construction. ACTION_PARAMETER or an unlisted stored type gives a null
    // binding type, which contributes 0 to the hash.
    this.iHashCode = getParameterName().hashCode() ^ getDatatype().hashCode() ^ (getBindingType() == null ? 0 : getBindingType().hashCode());
  }

  /**
   * Maps the stored type string to a constant; for example, SESSION becomes SESSION_ATTRIBUTE and
   * JSR_EVENT_BINDING becomes the event binding type. Only non-null results are cached, so an
   * action value or an unmatched value is read and compared again on every call. The stored string
   * must not be null.
   */
  public ParameterBindingType getBindingType() {
    if (iParameterBindingType == null) {
      String dbPBType = iPBPortletParameter.getInvocationBindingType();
      if (dbPBType.equals("REQUEST_ATTRIBUTE")) {
        iParameterBindingType = ParameterBindingType.REQUEST_ATTRIBUTE;
      } else if (dbPBType.equals("REQUEST_PARAMETER")) {
        iParameterBindingType = ParameterBindingType.REQUEST_PARAMETER;
      } else if (dbPBType.equals("ACTION_PARAMETER")) {
        // action parameters have no binding type here
      } else if (dbPBType.equals("RENDER_PARAMETER")) {
        iParameterBindingType = ParameterBindingType.RENDER_PARAMETER;
      } else if (dbPBType.equals("SESSION")) {
        iParameterBindingType = ParameterBindingType.SESSION_ATTRIBUTE;
      } else if (dbPBType.equals("JSR_EVENT_BINDING")) {
        iParameterBindingType = EventParameterBindingType.JSR_EVENT_BINDING;
      }
    }
    return iParameterBindingType;
  }

  public final CommunicationDatatype getDatatype() {
    return iCommunicationDatatype;
  }

  public String getParameterName() {
    return iPBPortletParameter.getParameterName();
  }

  public String getDescription(Locale locale) {
    return this.iPBPortletParameter.getDescription(locale);
  }

  public ListModel getLocales() {
    return ListModelHelper.from(this.iPBPortletParameter.getLocales());
  }

  public String getTitle(Locale locale) {
    return this.iPBPortletParameter.getTitle(locale);
  }

  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof Parameter) {
      Parameter that = (Parameter) obj;
      // Accepts any Parameter implementation. The binding types match when both are null or both
      // are equal.
      result = this.getParameterName().equals(that.getParameterName()) && this.getDatatype().equals(that.getDatatype()) && (this.getBindingType() == null ? that.getBindingType() == null : this.getBindingType().equals(that.getBindingType()));
    }
    return result;
  }

  /**
   * Returns the value fixed at construction, which agrees with equals because both use the same
   * three values.
   */
  public int hashCode() {
    return iHashCode;
  }

  public ObjectID getObjectID() {
    return iPBPortletParameter.getObjectID();
  }

  public String toString() {
    return Helper.toString(this);
  }

  /**
   * Writes name, binding type and database ID, but not the datatype.
   */
  public org.xml.sax.XMLReader getDumpReader(java.util.Map options) {
    return new com.ibm.wps.state.logging.DebugParserBase(this, options) {
      public void dump(Object object) throws org.xml.sax.SAXException, java.io.IOException {
        dumpObject("Parameter Name", getParameterName());
        dumpObject("Parameter Binding Type", getBindingType());
        dumpObject("DB ObjectID", iPBPortletParameter.getObjectID());
      }
    };
  }

}
