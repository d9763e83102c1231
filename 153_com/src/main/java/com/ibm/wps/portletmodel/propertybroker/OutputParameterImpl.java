/*
 * Wraps a stored portlet parameter as a property-broker output parameter that also carries its own
 * communication source. The constructor lets the parent build the datatype. It then wraps that
 * datatype and the stored property in a private communication source and fixes a hash over name,
 * datatype, binding type and that source. Equality and hash both include the source, so two
 * outputs with the same name and type but different sources stay distinct in hash-based
 * collections. Debug dumps extend the parent's fields with the communication source.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.CommunicationSourceImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

public class OutputParameterImpl extends ParameterImpl implements OutputParameter, DebugParser, com.ibm.portal.propertybroker.property.Parameter {

  protected static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA " + "ADP Schedule Contract with IBM Corp.";

  private static class PropertyCommunicationSource extends CommunicationSourceImpl {
    private ObjectID iPortletDefinitionObjectID;

    public PropertyCommunicationSource(CommunicationDatatype communicationDatatype, PBPortletProperty pbParam) {
      super(communicationDatatype, pbParam);
    }

    public ObjectID getPortletDefinitionObjectID() {
      return iPortletDefinitionObjectID;
    }
  }

  private final CommunicationSource iCommunicationSource;

  private final int iHashCode;

  public OutputParameterImpl(PBPortletParameter pbPortletParameter, PBPortletProperty portletProperty) {
    super(pbPortletParameter, portletProperty);
    // Runs after the parent constructor, so getDatatype() already returns the datatype the parent
    // created from this same property.
    iCommunicationSource = new PropertyCommunicationSource(getDatatype(), portletProperty);
    // Recomputed rather than inherited because the communication source is part of equality here.
    // A null binding type, as for ACTION_PARAMETER, contributes 0.
    iHashCode = getParameterName().hashCode() ^ getDatatype().hashCode() ^ (getBindingType() == null ? 0 : getBindingType().hashCode()) ^ iCommunicationSource.hashCode();
  }

  /**
   * Reads the flag straight from the stored parameter on each call.
   */
  public boolean isPresentIfNullValue() {
    return iPBPortletParameter.isPresentIfNull();
  }

  public CommunicationSource getCommunicationSource() {
    return iCommunicationSource;
  }

  /**
   * Only compares against other OutputParameter instances. The binding types match when both are
   * null or both are equal, and the source takes part here just as it does in the stored hash.
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof OutputParameter) {
      OutputParameter that = (OutputParameter) obj;
      result = this.getParameterName().equals(that.getParameterName()) && this.getDatatype().equals(that.getDatatype()) && (this.getBindingType() == null ? that.getBindingType() == null : this.getBindingType().equals(that.getBindingType())) && this.getCommunicationSource().equals(that.getCommunicationSource());

    }
    return result;
  }

  public int hashCode() {
    return iHashCode;
  }

  public String toString() {
    return Helper.toString(this);
  }

  public org.xml.sax.XMLReader getDumpReader(java.util.Map options) {
    // The dump writes name, binding type, communication source and database ID, but not the
    // datatype.
    return new com.ibm.wps.state.logging.DebugParserBase(this, options) {
      public void dump(Object object) throws org.xml.sax.SAXException, java.io.IOException {
        dumpObject("Parameter Name", getParameterName());
        dumpObject("Parameter Binding Type", getBindingType());
        dumpObject("Communication Source", getCommunicationSource());
        dumpObject("DB ObjectID", iPBPortletParameter.getObjectID());
      }
    };
  }

  public com.ibm.portal.propertybroker.property.Property getProperty() {
    return null;
  }

  public com.ibm.portal.propertybroker.property.Action getAction() {
    return null;
  }

  /**
   * Serves the public property-broker Parameter view by returning the stored parameter name.
   */
  public String getName() {
    return getParameterName();
  }

  public java.util.Locale[] getSupportedLocales() {
    return null;
  }
}
