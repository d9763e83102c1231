/*
 * Builds the text of a personalization resources XML document from a resource model and its main
 * table. The output has an XML header and root element, then one ResourceCollection element for
 * the main table and one for the owning table of each nested joined property, then the model's own
 * DOM contents serialized by PznDOMWriter, then the closing root tag. The line breaks in the
 * output come from NL, which is fixed when the instance is built. The static create method sets
 * the shared nl field only for the length of that construction.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.NestedResourceProperty;
import com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public class HrfGenerator extends AbstractGenerator
{
  /**
   * Holds a line separator only while create runs, so that the instance field initializers can
   * read it. Outside create it is null.
   */
  protected static String nl;

  /**
   * Synchronized because it writes the shared static nl, builds the instance and then clears nl.
   * Without the lock, a concurrent call could build its instance with another caller's separator.
   * An instance made with a plain new sees nl as null.
   */
  public static synchronized HrfGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    HrfGenerator result = new HrfGenerator();
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance at construction. It takes the separator passed to create, or the
   * system line.separator property when there is none.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The TEXT_ fields are the fixed template pieces that generate interleaves with per-table
   * values, and each TEXT_ field that opens a new line begins with NL.
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<!DOCTYPE ibm-websphere-personalization SYSTEM \"PznResources.dtd\">" + NL + "<ibm-websphere-personalization>";
  protected final String TEXT_2 = NL + "\t<ResourceCollection action=\"create\" name=\"";
  protected final String TEXT_3 = "\">" + NL + "\t\t<ResourceType>";
  protected final String TEXT_4 = "</ResourceType>" + NL + "\t\t<ResourceClass>";
  protected final String TEXT_5 = "</ResourceClass>" + NL + "\t\t<ResourceManagerClass>";
  protected final String TEXT_6 = "</ResourceManagerClass>" + NL + "\t\t<ResourceDomainClass>";
  protected final String TEXT_7 = "</ResourceDomainClass>";
  protected final String TEXT_8 = NL + "\t\t<ResourceAuthoringManagerClass>";
  protected final String TEXT_9 = "</ResourceAuthoringManagerClass>";
  protected final String TEXT_10 = NL + "\t</ResourceCollection>";
  protected final String TEXT_11 = NL + "\t";
  protected final String TEXT_12 = NL + "</ibm-websphere-personalization>";
  protected final String TEXT_13 = NL;
  private static final String copyright = 
    "Licensed Materials - Property of Example Corp\n\n" +
    "0000-X00\n\n" +
    "\u00A9 Copyright Example Corp.  2001, 2002";

  public String generate(IResourceModel resourceModel, IResourceTable mainTable)
  {
    StringBuffer stringBuffer = new StringBuffer();

    final IResourceTable mainTableFinal = mainTable;
    resourceModel.getResourceTables();
    String packageName = resourceModel.getPackageName();

    // For example, package "a.b" gives "a.b." in front of every class name, while a null or empty
    // package leaves the names unqualified.
    final String packageNamePrefix =
      packageName == null || packageName.length() <= 0
	? ""
	: packageName + ".";
    final String collectionPrefix = "";

    // The main table is always first. A nested property's owning table is appended once per such
    // property, so a table shared by two properties gets two entries.
    final List tables = new ArrayList();
    tables.add(mainTable);

    // Add the owning table of each nested property of the main table
    // to the tables list.

    IResourceProperty dbrpds[] = mainTable.getJoinedProperties();
    for (int i = 0; i < dbrpds.length; i++)
    {
      if (dbrpds[i] instanceof NestedResourceProperty)
	tables.add(dbrpds[i].getOwningTable());
    }

    stringBuffer.append(TEXT_1);
    for (int i = 0; i < tables.size(); i++)
    {
      IResourceTable fragment = (IResourceTable) tables.get(i);

      String collectionName = fragment.getCollectionName();
      String resourceClass = fragment.getBeanName();
      String className = fragment.getManagerName();
      String authClassName = fragment.getAuthorName();

      String resType = "CONTENT";
      // Only the main table gets the model's own resource type; every added table is written as
      // CONTENT.
      if (mainTableFinal.equals(fragment))
	resType = resourceModel.getResourceTypeString();

      stringBuffer.append(TEXT_2);
      stringBuffer.append(collectionPrefix);
      stringBuffer.append(collectionName);
      stringBuffer.append(TEXT_3);
      stringBuffer.append(resType);
      stringBuffer.append(TEXT_4);
      stringBuffer.append(packageNamePrefix);
      stringBuffer.append(resourceClass);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(packageNamePrefix);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_6);
      // The domain class element repeats the manager class name rather than a separate domain
      // name.
      stringBuffer.append(packageNamePrefix);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_7);
      // The authoring manager element is written only when the model has authoring enabled.
      if (resourceModel.isAuthoringEnabled())
      {
	stringBuffer.append(TEXT_8);
	stringBuffer.append(packageNamePrefix);
	stringBuffer.append(authClassName);
	stringBuffer.append(TEXT_9);
      }
      stringBuffer.append(TEXT_10);
    }
    // The model writes its contents into a fresh DOM document. That element is printed into an
    // in-memory byte stream. An encoding failure is passed to the wizard environment's handler,
    // and the method then continues with whatever bytes were written.
    Element xml = resourceModel.generateContentsToDOM(new DocumentImpl());
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    try
    {
      (new PznDOMWriter(bao, false)).print(xml);

    }
    catch (UnsupportedEncodingException e)
    {
      WizardEnvironment.handleThrowable(e);
    }
    // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
    String domText = bao.toString();

    if (domText != null)
    {
      stringBuffer.append(TEXT_11);
      stringBuffer.append(domText);
    }
    // Closes the root element and ends the document with one more line separator.
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
