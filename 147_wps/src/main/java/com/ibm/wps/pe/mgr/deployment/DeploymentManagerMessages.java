/*
 * Defines the deployment manager's message codes as public static final MessageCode constants,
 * each built once while this class initializes. Every constant is given an id string, the shared
 * RESOURCE bundle name, a key string identical to its own field name, and the class loader of this
 * class. That loader comes from deploymentManagerMessagesClass: the first constant initializer
 * fills it through classForName, and every later initializer finds it set and reuses it. The
 * declaration order therefore matters, because the shared field has to be declared above all the
 * constants that read it.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.util.MessageCode;

/**
 * The class is final and has only a private constructor, so it serves purely as a holder for the
 * constants below. When another class first reads any of its public fields, the whole class
 * initializes, which creates every MessageCode in the order the fields are declared. If one of
 * those initializers throws, none of the later ones run and the class cannot be used afterwards.
 */
public final class DeploymentManagerMessages
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  /**
   * Base name of the resource bundle, in dotted package form, passed unchanged to every
   * MessageCode here. It is private and a compile-time constant, so its value is folded into each
   * initializer of this class. Pointing all codes at another bundle means changing only this
   * value, and that bundle then has to hold every key string listed below.
   */
  private static final String RESOURCE          = "com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages";

  // Lazily resolved class whose loader is handed to every message code
  static Class deploymentManagerMessagesClass;

  /**
   * This is the only constructor and it is private, so no instance can be created from outside,
   * and nothing in this class creates one either. All access goes through the static fields.
   */
  private DeploymentManagerMessages()
  {

  }

  /**
   * For this first initializer the shared field is still null, so the ternary takes its first
   * branch. classForName loads this same class by its literal name, and the parenthesized
   * assignment both stores the result in deploymentManagerMessagesClass and yields it.
   * getClassLoader is then called on that value. Because classForName either returns a Class or
   * throws, getClassLoader is never called on null here.
   */
  public final static MessageCode DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3 = new MessageCode("EJPPF0002E", RESOURCE,
      "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Turns the checked ClassNotFoundException from Class.forName into NoClassDefFoundError, which
   * is an unchecked Error. That is what lets it be called from static field initializers, since
   * they may not throw checked exceptions. An Error thrown during static initialization reaches
   * the caller as it is, not wrapped in ExceptionInInitializerError, and any later use of the
   * class then fails with NoClassDefFoundError. Because it is a method, its position among the
   * fields has no effect on initialization order.
   */
  static Class classForName(String className)
  {
    try
    {
      // Class.forName with one argument resolves the name through the defining loader of the
      // calling class, which is this class, and requests initialization. When the call comes from
      // a constant initializer, this class is already being initialized by the same thread. The
      // request therefore returns at once with the Class object, instead of waiting or running the
      // initializers a second time.
      return Class.forName(className);
    } catch (ClassNotFoundException e)
    {
      // Only the message text of the ClassNotFoundException is carried into the error, so a failed
      // lookup here shows up as NoClassDefFoundError carrying that text.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * From this constant on, the shared field is already set, so the ternary takes its second branch
   * and simply reads it. The class-name literal and the classForName call in the first branch are
   * not evaluated again. This initializer costs one null check, one static read and one
   * getClassLoader call before the MessageCode constructor runs.
   */
  public final static MessageCode DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3 = new MessageCode("EJPPF0003E", RESOURCE,
      "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The third argument repeats the field name as a separate string literal. Renaming the Java
   * field leaves the key unchanged. Changing the literal means the bundle named by RESOURCE has to
   * be edited to match, because the key is passed together with that bundle name.
   */
  public final static MessageCode DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3 = new MessageCode("EJPPF0004E", RESOURCE,
      "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Like every constant here, this field is public static final, but its value is an object, not a
   * compile-time constant. Other classes therefore read it from this class at run time, and
   * editing the id or key here reaches callers without recompiling them.
   */
  public final static MessageCode DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1 = new MessageCode("EJPPF0005E", RESOURCE, "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Within this class, a constant's position matters only for the shared class field: whichever
   * constant is declared first performs the lookup. That is why every initializer keeps the full
   * null-checking expression, and not just the first one.
   */
  public final static MessageCode DPM_CLASS_NOT_FOUND_ERROR_1 = new MessageCode("EJPPF0006E", RESOURCE, "DPM_CLASS_NOT_FOUND_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * If this class were moved or renamed without updating the name literal, the first initializer's
   * classForName call would fail and raise NoClassDefFoundError while the class initializes. The
   * same literal in the later initializers is never evaluated as long as the first lookup
   * succeeds.
   */
  public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3 = new MessageCode("EJPPF0008E", RESOURCE,
      "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The JVM runs class initialization once and under its own lock, so the lazy write to the shared
   * field happens on a single thread. Other threads that touch these constants wait until
   * initialization has finished, and then see every field assigned.
   */
  public final static MessageCode DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1 = new MessageCode("EJPPF0009E", RESOURCE,
      "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Class.getClassLoader returns null for a class loaded by the bootstrap loader. In that case
   * null is what this constant, and every other one, would receive as its last argument.
   */
  public final static MessageCode DPM_NO_CLASS_DEF_FOUND_ERROR_1 = new MessageCode("EJPPF0011E", RESOURCE, "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Every constant receives the same loader object, since all of them ask the same Class instance.
   * No constant here gets a loader of its own.
   */
  public final static MessageCode DPM_NULL_POINTER_EXCEPTION_ERROR_0 = new MessageCode("EJPPF0012E", RESOURCE, "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0 = new MessageCode("EJPPF0013E", RESOURCE, "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * A new constant can be added anywhere among these fields by copying the whole pattern. Writing
   * deploymentManagerMessagesClass.getClassLoader() directly would only work below an initializer
   * that has already filled the field. Placed first, it would throw NullPointerException during
   * class initialization and leave the class unusable.
   */
  public final static MessageCode DPM_PORTLET_APP_ADD_ACL_ERROR_2 = new MessageCode("EJPPF0014E", RESOURCE, "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The final modifier fixes only the reference: the field cannot be reassigned once
   * initialization has set it. Whether the MessageCode object itself can change depends on
   * MessageCode.
   */
  public final static MessageCode DPM_PORTLET_APP_CLASS_LOAD_ERROR_2 = new MessageCode("EJPPF0015E", RESOURCE, "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The modifier order public final static means the same as public static final, since Java
   * ignores the order of modifiers.
   */
  public final static MessageCode DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2 = new MessageCode("EJPPF0016E", RESOURCE, "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_CLONE_ERROR_1 = new MessageCode("EJPPF0017E", RESOURCE, "DPM_PORTLET_APP_CLONE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_PORTLET_APP_DELETE_ERROR_1 = new MessageCode("EJPPF0018E", RESOURCE, "DPM_PORTLET_APP_DELETE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3 = new MessageCode("EJPPF0020E", RESOURCE, "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3 = new MessageCode("EJPPF0021E", RESOURCE,
      "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3 = new MessageCode("EJPPF0022E", RESOURCE,
      "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3 = new MessageCode("EJPPF0023E", RESOURCE,
      "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_READ_ERROR_1 = new MessageCode("EJPPF0024E", RESOURCE, "DPM_PORTLET_APP_READ_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_APP_REMOVE_ACL_ERROR_2 = new MessageCode("EJPPF0025E", RESOURCE, "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Each constant is set by a single field initializer and there is no static block. The loader
   * lookup and the MessageCode construction for each field therefore happen inline, in declaration
   * order, as part of class initialization.
   */
  public final static MessageCode DPM_PORTLET_DELETE_ERROR_1 = new MessageCode("EJPPF0026E", RESOURCE, "DPM_PORTLET_DELETE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2 = new MessageCode("EJPPF0027E", RESOURCE, "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0028E", RESOURCE,
      "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 = new MessageCode("EJPPF0029E", RESOURCE,
      "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0030E", RESOURCE,
      "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0031E", RESOURCE,
      "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2 = new MessageCode("EJPPF0032E", RESOURCE,
      "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2 = new MessageCode("EJPPF0033E", RESOURCE,
      "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2 = new MessageCode("EJPPF0034E", RESOURCE,
      "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2 = new MessageCode("EJPPF0035E", RESOURCE,
      "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1 = new MessageCode("EJPPF0036E", RESOURCE,
      "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 = new MessageCode("EJPPF0037E", RESOURCE,
      "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 = new MessageCode("EJPPF0038E", RESOURCE,
      "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 = new MessageCode("EJPPF0039E", RESOURCE,
      "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * This field and the next one differ in name only by PARSE versus PARSING. They are still
   * separate objects with their own ids and keys, so comparing them with == gives false.
   */
  public final static MessageCode DPM_PORTLET_XML_PARSE_ERROR_0 = new MessageCode("EJPPF0040E", RESOURCE, "DPM_PORTLET_XML_PARSE_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_PARSING_ERROR_0 = new MessageCode("EJPPF0041E", RESOURCE, "DPM_PORTLET_XML_PARSING_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_RESOURCE_NO_DIRECTORY_ERROR_1 = new MessageCode("EJPPF0042E", RESOURCE, "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WAR_DIR_READ_ERROR_1 = new MessageCode("EJPPF0044E", RESOURCE, "DPM_WAR_DIR_READ_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WAR_FILES_MISSING_ERROR_0 = new MessageCode("EJPPF0047E", RESOURCE, "DPM_WAR_FILES_MISSING_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1 = new MessageCode("EJPPF0053E", RESOURCE,
      "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0 = new MessageCode("EJPPF0055E", RESOURCE,
      "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_XML_FILE_MISSING_ERROR_1 = new MessageCode("EJPPF0056E", RESOURCE, "DPM_WAR_XML_FILE_MISSING_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_ZIP_CLOSE_ERROR_1 = new MessageCode("EJPPF0057E", RESOURCE, "DPM_WAR_ZIP_CLOSE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_ZIP_OPEN_ERROR_1 = new MessageCode("EJPPF0058E", RESOURCE, "DPM_WAR_ZIP_OPEN_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_ZIP_READ_ENTRY_ERROR_2 = new MessageCode("EJPPF0059E", RESOURCE, "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1 = new MessageCode("EJPPF0060E", RESOURCE, "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WEB_MODULE_ADD_ACL_ERROR_2 = new MessageCode("EJPPF0062E", RESOURCE, "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3 = new MessageCode("EJPPF0063E", RESOURCE,
      "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_CREATE_APP_ERROR_1 = new MessageCode("EJPPF0064E", RESOURCE, "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1 = new MessageCode("EJPPF0065E", RESOURCE,
      "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_DELETE_ERROR_1 = new MessageCode("EJPPF0066E", RESOURCE, "DPM_WEB_MODULE_DELETE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WEB_MODULE_INSTALL_ERROR_1 = new MessageCode("EJPPF0067E", RESOURCE, "DPM_WEB_MODULE_INSTALL_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  

  public final static MessageCode DPM_WEB_MODULE_REMOVE_ACL_ERROR_2 = new MessageCode("EJPPF0070E", RESOURCE, "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_ERROR_2 = new MessageCode("EJPPF0071E", RESOURCE, "DPM_WEB_MODULE_UPDATE_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2 = new MessageCode("EJPPF0072E", RESOURCE,
      "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 = new MessageCode("EJPPF0073E", RESOURCE,
      "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3 = new MessageCode("EJPPF0074E", RESOURCE,
      "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2 = new MessageCode("EJPPF0075E", RESOURCE,
      "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2 = new MessageCode("EJPPF0076E", RESOURCE,
      "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0077E", RESOURCE,
      "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 = new MessageCode("EJPPF0078E", RESOURCE,
      "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0079E", RESOURCE, "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 = new MessageCode("EJPPF0080E", RESOURCE, "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2 = new MessageCode("EJPPF0081E", RESOURCE, "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 = new MessageCode("EJPPF0082E", RESOURCE,
      "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 = new MessageCode("EJPPF0083E", RESOURCE,
      "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 = new MessageCode("EJPPF0084E", RESOURCE,
      "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_PARSE_ERROR_0 = new MessageCode("EJPPF0085E", RESOURCE, "DPM_WEB_XML_PARSE_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2 = new MessageCode("EJPPF0086E", RESOURCE,
      "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XML_PARSE_XERCES_ERROR_0 = new MessageCode("EJPPF0094E", RESOURCE, "DPM_XML_PARSE_XERCES_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XML_READ_ENCODING_ERROR_0 = new MessageCode("EJPPF0095E", RESOURCE, "DPM_XML_READ_ENCODING_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  
  public final static MessageCode DPM_SERVLET_DELETE_ERROR_1 = new MessageCode("EJPPF0098E", RESOURCE, "DPM_SERVLET_DELETE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_INSTANTIATION_ERROR_0 = new MessageCode("EJPPF0100E", RESOURCE, "DPM_INSTANTIATION_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_MANIFEST_PARSING_ERROR_0 = new MessageCode("EJPPF0101E", RESOURCE, "DPM_MANIFEST_PARSING_ERROR_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The W at the end of this id matches WARNING in the field name, just as the ids of all the
   * fields above, whose names contain ERROR, end in E.
   */
  public final static MessageCode DPM_MANIFEST_FILE_MISSING_WARNING_1 = new MessageCode("EJPPF0102W", RESOURCE, "DPM_MANIFEST_FILE_MISSING_WARNING_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1 = new MessageCode("EJPPF0150I", RESOURCE,
      "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PA_INFO_STATUS_INFO_1 = new MessageCode("EJPPF0151I", RESOURCE, "DPM_PA_INFO_STATUS_INFO_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1 = new MessageCode("EJPPF0152I", RESOURCE,
      "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_SERVLET_REFS_INFO_2 = new MessageCode("EJPPF0153I", RESOURCE, "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_ELEMENT_STATUS_INFO_1 = new MessageCode("EJPPF0154I", RESOURCE, "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WEB_XML_SERVLET_IDS_INFO_2 = new MessageCode("EJPPF0155I", RESOURCE, "DPM_WEB_XML_SERVLET_IDS_INFO_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * Another pairing of a W ending in the id with WARNING in the field name.
   */
  public final static MessageCode DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0 = new MessageCode("EJPPF0156W", RESOURCE,
      "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_UPDATE_CHILD_APP_ERROR_1 = new MessageCode("EJPPF0157E", RESOURCE, "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_PROCESS_WAR_FILE_ERROR_1 = new MessageCode("EJPPF0158E", RESOURCE, "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * This field name has no severity word in it, while its id ends in E.
   */
  public final static MessageCode DPM_STD_INVALID_WEB_XML_DOCUMENT_0 = new MessageCode("EJPPF0159E", RESOURCE, "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_TARGET_WAR_INVALID_1 = new MessageCode("EJPPF0160E", RESOURCE, "DPM_STD_TARGET_WAR_INVALID_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * This constant and the next share the same name stem. The id letter changes from E here to W on
   * the next one, in step with EXCEPTION and WARNING in the names.
   */
  public final static MessageCode DPM_STD_SAX_EXCEPTION_0 = new MessageCode("EJPPF0161E", RESOURCE, "DPM_STD_SAX_EXCEPTION_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_SAX_WARNING_0 = new MessageCode("EJPPF0162W", RESOURCE, "DPM_STD_SAX_WARNING_0",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_RESOURCE_BOUNDLE_INFO_2 = new MessageCode("EJPPF0163I", RESOURCE, "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_RESOURCE_BOUNDLE_ERROR_2 = new MessageCode("EJPPF0164E", RESOURCE, "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_STD_ZIP_ERROR_1 = new MessageCode("EJPPF0165E", RESOURCE, "DPM_STD_ZIP_ERROR_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * This constant and the four after it have consecutive ids, from EJPPF0166E to EJPPF0170E, each
   * paired with its own key.
   */
  public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3 = new MessageCode("EJPPF0166E", RESOURCE,
      "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 = new MessageCode("EJPPF0167E", RESOURCE,
      "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 = new MessageCode("EJPPF0168E", RESOURCE,
      "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 = new MessageCode("EJPPF0169E", RESOURCE,
      "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 = new MessageCode("EJPPF0170E", RESOURCE,
      "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_DELETE_TEMP_FILE_INFO_1 = new MessageCode("EJPPF0171I", RESOURCE, "DPM_DELETE_TEMP_FILE_INFO_1",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_WAR_EXTRACT_STREAM_ERROR_2 = new MessageCode("EJPPF0172E", RESOURCE, "DPM_WAR_EXTRACT_STREAM_ERROR_2",
      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The extra indentation of the continuation line is only whitespace, and the expression is
   * identical to those above.
   */
  public final static MessageCode DPM_PB_MALFORMED_URL_ERROR_1 = new MessageCode("EJPPF0173E", RESOURCE, "DPM_PB_MALFORMED_URL_ERROR_1",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PB_WSDL_REGISTRATION_ERROR_0 = new MessageCode("EJPPF0174E", RESOURCE, "DPM_PB_WSDL_REGISTRATION_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PB_GENERAL_IO_ERROR_0 = new MessageCode("EJPPF0175E", RESOURCE, "DPM_PB_GENERAL_IO_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PB_GENERAL_DB_ERROR_0 = new MessageCode("EJPPF0176E", RESOURCE, "DPM_PB_GENERAL_DB_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PB_WSDL_UNREGISTRATION_ERROR_0 = new MessageCode("EJPPF0177E", RESOURCE, "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2 = new MessageCode("EJPPF0178E", RESOURCE, "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());          

  public final static MessageCode DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1 = new MessageCode("EJPPF0179E", RESOURCE, "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());          

  /**
   * The tab before the continuation line and the trailing spaces after the semicolon have no
   * effect on the initializer.
   */
  public final static MessageCode DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0 = new MessageCode("EJPPF0180E", RESOURCE, "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
	      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());          

// Transformation messages
        
  public final static MessageCode DPM_XFORM_XML_PARSING_ERROR_0 = new MessageCode("EJPPF0500E", RESOURCE, "DPM_XFORM_XML_PARSING_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * The transformation constants use the same RESOURCE bundle and the same class loader as all the
   * others. The heading above them is only a comment, so their keys have to exist in that single
   * bundle too.
   */
  public final static MessageCode DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0 = new MessageCode("EJPPF0501E", RESOURCE,
		  "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_UPDATE_CHILD_APP_ERROR_1 = new MessageCode("EJPPF0502E", RESOURCE, "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());
  
  /**
   * Like the standard SAX pair earlier, this constant and the next share a name stem. The id ends
   * in E here and in W on the next one.
   */
  public final static MessageCode DPM_XFORM_SAX_EXCEPTION_0 = new MessageCode("EJPPF0506E", RESOURCE, "DPM_XFORM_SAX_EXCEPTION_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_SAX_WARNING_0 = new MessageCode("EJPPF0507W", RESOURCE, "DPM_XFORM_SAX_WARNING_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_RESOURCE_BOUNDLE_INFO_2 = new MessageCode("EJPPF0508I", RESOURCE, "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2 = new MessageCode("EJPPF0509E", RESOURCE, "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  
  public final static MessageCode DPM_XFORM_APP_DELETE_ERROR_1 = new MessageCode("EJPPF0511E", RESOURCE, "DPM_XFORM_APP_DELETE_ERROR_1",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_DELETE_ERROR_1 = new MessageCode("EJPPF0512E", RESOURCE, "DPM_XFORM_DELETE_ERROR_1",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  
  /**
   * The indentation of the continuation line is a tab, but the expression is the same
   * null-checking lookup used by every other constant.
   */
  public final static MessageCode DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3 = new MessageCode("EJPPF0513E", RESOURCE, "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
	      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2 = new MessageCode("EJPPF0514E", RESOURCE, "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
	      (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  public final static MessageCode DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2 = new MessageCode("EJPPF0215E", RESOURCE,
		  "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2", (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

  /**
   * For this constant, as for every other, getClassLoader runs once during class initialization
   * and not each time the field is read.
   */
  public final static MessageCode DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0 = new MessageCode("EJPPF0516E", RESOURCE, "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());  
  
  /**
   * Reading the field from another class does not run the initializer again, so each MessageCode
   * is constructed once for each time this class is loaded.
   */
  public final static MessageCode DPM_XFORM_APP_CLASS_LOAD_ERROR_2 = new MessageCode("EJPPF0519E", RESOURCE, "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
	          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());
	  
	  /**
	   * The deeper indentation of this declaration does not nest it in anything. It is still a
	   * static field of this class, at the same level as the others.
	   */
	  public final static MessageCode DPM_XFORM_APP_READ_ERROR_1 = new MessageCode("EJPPF0520E", RESOURCE, "DPM_XFORM_APP_READ_ERROR_1",
	          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());
	  
	  /**
	   * This is the last initializer, so its completion ends class initialization. Only after that
	   * can other threads read any of the constants.
	   */
	  public final static MessageCode DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 = new MessageCode("EJPPF0521E", RESOURCE, "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
	          (deploymentManagerMessagesClass == null ? (deploymentManagerMessagesClass = classForName("com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages")) : deploymentManagerMessagesClass).getClassLoader());

}
