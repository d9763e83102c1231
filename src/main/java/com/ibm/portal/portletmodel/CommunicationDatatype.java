package com.ibm.portal.portletmodel;

import com.ibm.portal.IterableListModel;

import javax.xml.namespace.QName;

/**
 * The data type defines the data which an event is shipping to be provided by CommunicationSources. The data type may be given a name which is provided
 * as the unique name of that data type. As a second, additional feature, a data type is described by a QName. See also http://www.w3.org/TR/xmlschema-1/ for additional details about the QName
 * transformation to the target space.
 * 
 * The content of the data is desribed by a class. To that end, the data type provides its implementation class.
 * 
 * Last but not least, a CommunicationDatatype has aliases, i.e. a list of QNames which refer to the same XML data type.
 * 
 * See also {@link PublishingEventDefinition}, {@link ProcessingEventDefinition}, the {@link CommunicationEndpointLocator}.
 * 
 */
public interface CommunicationDatatype {
  /**
   * Retrieves the custom implementation class name.
   * 
   * @return the class name, if a class name is defined. It is null, otherwise.
   */
  public String getClassName();

  /**
   * Retrieves the XML QName
   * 
   * @return the QName
   */
  public QName getQName();

  /**
   * Retrieves the aliases of the current data type.
   * 
   * @return a list of QNames
   */
  public IterableListModel<QName> getAliases();
}
