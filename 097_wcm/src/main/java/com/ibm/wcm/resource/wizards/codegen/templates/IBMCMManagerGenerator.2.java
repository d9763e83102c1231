package com.ibm.wcm.resource.wizards.codegen.templates;

/**
 * Holds the text fragments of a generated content-manager resource class. Each fragment often ends
 * inside a string literal or expression, and the text placed after it must close that literal or
 * expression.
 */
public class IBMCMManagerGenerator extends AbstractGenerator {

  // Line separator for the generated source, taken from the system unless nl is set
  protected final String NL = IBMCMManagerGenerator.nl == null ? System.getProperties().getProperty("line.separator")
      : IBMCMManagerGenerator.nl;
/**
 * Getters and setters for the connection settings. Password gets a setter only; the connection
 * fragments pass the password field directly.
 */
protected final String TEXT_103 = NL + NL + "\t/**"
+ NL + "\t * Get method for the userID property"
+ NL + "\t * @return the value of the userID property"
+ NL + "\t */"
+ NL + "\tpublic java.lang.String getUserID()"
+ NL + "\t{"
+ NL + "\t\treturn userID;"
+ NL + "\t}"
+ NL + ""
+ NL + "\t/**"
+ NL + "\t * Set method for the userID property"
+ NL + "\t * @param value the new value for the userID property"
+ NL + "\t */"
+ NL + "\tpublic void setUserID(java.lang.String value)"
+ NL + "\t{"
+ NL + "\t\tuserID = value;"
+ NL + "\t}"
+ NL + ""
+ NL + "\t/**"
+ NL + "\t * Set method for the password property"
+ NL + "\t * @param value the new value for the password property"
+ NL + "\t */"
+ NL + "\tpublic void setPassword(java.lang.String value)"
+ NL + "\t{"
+ NL + "\t\tpassword = value;"
+ NL + "\t}"
+ NL + "\t"
+ NL + "\t/**"
+ NL + "\t * Get method for the databaseName property"
+ NL + "\t * @return the value of the databaseName property"
+ NL + "\t */"
+ NL + "\tpublic java.lang.String getDatabaseName()"
+ NL + "\t{"
+ NL + "\t\treturn databaseName;"
+ NL + "\t}"
+ NL + ""
+ NL + "\t/**"
+ NL + "\t * Set method for the databaseName property"
+ NL + "\t * @param value the new value for the databaseName property"
+ NL + "\t */"
+ NL + "\tpublic void setDatabaseName(java.lang.String value)"
+ NL + "\t{"
+ NL + "\t\tdatabaseName = value;"
+ NL + "\t}"
+ NL + ""
+ NL + "\t/**"
+ NL + "\t * Get method for the serverType property"
+ NL + "\t * @return the value of the serverType property"
+ NL + "\t */"
+ NL + "\tpublic java.lang.String getServerType()"
+ NL + "\t{"
+ NL + "\t\treturn serverType;"
+ NL + "\t}"
+ NL + ""
+ NL + "\t/**"
+ NL + "\t * Set method for the serverType property"
+ NL + "\t * @param value the new value for the serverType property"
+ NL + "\t */"
+ NL + "\tpublic void setServerType(java.lang.String value)"
+ NL + "\t{"
+ NL + "\t\tserverType = value;"
+ NL + "\t}"
+ NL + "\t"
+ NL + "\t";
  protected final String TEXT_104 = NL + NL;
  protected final String TEXT_105 = NL;
  protected final String TEXT_106 = "\t/**"
+ NL + "\t * Add the specified resource to the resource collection"
+ NL + "\t * @param resource Resource to be added to the resource collection."
+ NL + "\t * @param context RequestContext object used to get personalization context."
+ NL + "\t * @exception AddResourceException"
+ NL + "\t * @exception DuplicateResourceException"
+ NL + "\t */"
+ NL + "\tpublic void add(Resource resource, RequestContext context)"
+ NL + "\t\tthrows AddResourceException, DuplicateResourceException"
+ NL + "\t{"
+ NL + "\t\tTr.entry(TC, \"";
  /**
   * Every add, delete and sync entry trace is preceded by an inserted name and closed with "#add",
   * "#delete" or "#sync". The matching exit trace repeats that name.
   */
  protected final String TEXT_107 = "#add\");"
+ NL + "\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());"
+ NL + "\t\t";
  /**
   * The resource class name is inserted before this fragment and again before the next one. This
   * yields "Type res = (Type) resource;".
   */
  protected final String TEXT_108 = " res = (";
  protected final String TEXT_109 = ") resource;"
+ NL + "\t\t"
+ NL + "      // Before adding, make sure that a duplicate resource does not exist"
+ NL + "      // in the same workspace, project and with the same primary key"
+ NL + "      //"
+ NL + "\t\tResource dup = findById(resource.getId(), context);"
+ NL + "\t\tif (dup != null) {";
  /**
   * Alternative to the next fragment. A found duplicate is rejected only when it is the workspace
   * version, so duplicates in other versions can still be added.
   */
  protected final String TEXT_110 = NL + "\t\t\tif (cmcmContent.isWorkspaceVersion(dup, context.getResourceContext())) {"
+ NL + "\t\t\t\tthrow new DuplicateResourceException();"
+ NL + "\t\t\t}";
  /**
   * Alternative to the previous fragment. Any resource found with the same id is rejected.
   */
  protected final String TEXT_111 = NL + "\t\t\tthrow new DuplicateResourceException();";
  protected final String TEXT_112 = "\t\t}"
+ NL + ""
+ NL + "\t\tCMBConnection cmbConn = null;"
+ NL + ""
+ NL + "\t\ttry {";
  /**
   * Alternative to the next fragment. The connection comes from cmcmContent and not from the
   * stored server, database and user settings.
   */
  protected final String TEXT_113 = NL + "\t\t\tcmbConn = cmcmContent.getCMConnection(context.getResourceContext());";
  protected final String TEXT_114 = NL + "            cmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);";
  protected final String TEXT_115 = NL + NL + "\t\t\tCMBSchemaManagement schemaManagement = cmbConn.getSchemaManagement();"
+ NL + "\t\t\tCMBDataManagement dataManagement = cmbConn.getDataManagement();"
+ NL + "\t\t\tCMBItem item = new CMBItem();"
+ NL + "\t\t\titem.setConnection(dataManagement.getConnection());"
+ NL + "\t\t\titem.setItemType(CMBBaseConstant.CMB_TYPE_ITEM);"
+ NL + "\t\t\titem.setServerType(dataManagement.getConnection().getDsType());"
+ NL + "\t\t\titem.setServerName(dataManagement.getConnection().getServerName());"
+ NL + ""
+ NL + "\t\t\t// Look up the entity, to make sure it exists and to get attribute metadata"
+ NL + "\t\t\tCMBEntity entityBean = null;"
+ NL + "\t\t\ttry {"
+ NL + "\t\t\t\tentityBean = schemaManagement.getEntity(\"";
  /**
   * The entity name is inserted here three times. The first lookup swallows any exception, and the
   * schema cache is then cleared and the lookup retried. Errors from the retry, including the
   * IllegalArgumentException, are caught by the outer catch and rethrown as AddResourceException.
   */
  protected final String TEXT_116 = "\");"
+ NL + "\t\t\t} catch (Exception e) {}"
+ NL + "\t\t\t"
+ NL + "\t\t\tif (entityBean == null) {"
+ NL + "\t\t\t\tschemaManagement.clearSchemaCache();"
+ NL + "\t\t\t\tentityBean = schemaManagement.getEntity(\"";
  protected final String TEXT_117 = "\");"
+ NL + "\t\t\t\tif (entityBean == null) {"
+ NL + "\t\t\t\t\tthrow new IllegalArgumentException(\"Entity not found: ";
  protected final String TEXT_118 = "\");"
+ NL + "\t\t\t\t}"
+ NL + "\t\t\t}"
+ NL + ""
+ NL + "\t\t\titem.setEntityName(\"";
  protected final String TEXT_119 = "\");"
+ NL + "\t\t\t";
  /**
   * Date attributes are written only when the getter returns non-null, and are converted through
   * convertTimeToString.
   */
  protected final String TEXT_120 = NL + "\t\t\tif (res.";
  protected final String TEXT_121 = "() != null)";
  protected final String TEXT_122 = NL + "\t\t\t\t";
  /**
   * Optional prefix. When it is emitted, setItemAttr is called on cmcmContent instead of on the
   * generated class.
   */
  protected final String TEXT_123 = "cmcmContent.";
  protected final String TEXT_124 = "setItemAttr(entityBean, item, \"";
  protected final String TEXT_125 = "\", convertTimeToString(res.";
  protected final String TEXT_126 = "()));";
  protected final String TEXT_127 = NL + "\t\t\t\t";
  protected final String TEXT_128 = "cmcmContent.";
  protected final String TEXT_129 = "setItemAttr(entityBean, item, \"";
  protected final String TEXT_130 = "\", res.";
  protected final String TEXT_131 = "()";
  /**
   * Appended only for non-string property types, so that setItemAttr always receives a string.
   */
  protected final String TEXT_132 = ".toString()";
  protected final String TEXT_133 = ");";
  protected final String TEXT_134 = NL + NL + "\t\t\tcmcmContent.prepareForAdd(res, context.getResourceContext());  ";
  protected final String TEXT_135 = "\t\t\t" + NL;
  protected final String TEXT_136 = NL + "\t\t\tif (res.";
  /**
   * Multi-valued properties are assigned only when their "Initialized" flag is set, so properties
   * that were never set leave the item attribute untouched.
   */
  protected final String TEXT_137 = "Initialized)"
+ NL + "\t\t\t\t";
  protected final String TEXT_138 = "cmcmContent.";
  protected final String TEXT_139 = "assignMultiValueProperty(entityBean, item, COLUMN_TABLE_MAP[";
  protected final String TEXT_140 = "], ";
  /**
   * Arrays.asList wraps array getters and Collections.singletonList wraps single values. Either
   * way the closing "()), context);" closes both the getter call and the wrapper.
   */
  protected final String TEXT_141 = "Arrays.asList(";
  protected final String TEXT_142 = "Collections.singletonList(";
  protected final String TEXT_143 = "res.";
  protected final String TEXT_144 = "()), context);";
  protected final String TEXT_145 = NL + "\t" + NL + "\t\t\tdataManagement.setDataObject(item);"
+ NL + "\t\t\tdataManagement.createItem(\"";
  protected final String TEXT_146 = "\");"
+ NL + "\t";
  /**
   * Commit and rollback are separate fragments so they can be left out together when cmcmContent
   * manages the connection.
   */
  protected final String TEXT_147 = NL + "\t\t\tcmbConn.commit();";
  protected final String TEXT_148 = "\t\t" + NL + "\t\t} catch (Exception e) {"
+ NL + "\t\t\te.printStackTrace();";
  protected final String TEXT_149 = NL + "\t\t\ttry {"
+ NL + "\t\t\t\tcmbConn.rollback();"
+ NL + "\t\t\t} catch (Exception e2) {"
+ NL + "\t\t\t\te2.printStackTrace();"
+ NL + "\t\t\t}";
  protected final String TEXT_150 = NL + "\t\t\tthrow new AddResourceException(e.getLocalizedMessage());"
+ NL + "\t\t} finally {"
+ NL + "\t\t\tif (cmbConn != null) {"
+ NL + "\t\t\t\ttry {";
  /**
   * Pairs with the cmcmContent connection fragment. A directly opened connection is closed through
   * closeConnection instead.
   */
  protected final String TEXT_151 = NL + "\t\t\t\t\tcmcmContent.CMdisconnect(cmbConn, context.getResourceContext());";
  protected final String TEXT_152 = NL + "\t\t\t\t\tcloseConnection(cmbConn);";
  protected final String TEXT_153 = NL + "\t\t\t\t} catch (Exception e) {"
+ NL + "\t\t\t\t\te.printStackTrace();"
+ NL + "\t\t\t\t}"
+ NL + "\t\t\t}"
+ NL + "\t\t}"
+ NL + "\t\tTr.exit(TC, \"";
  protected final String TEXT_154 = "#add\");"
+ NL + "\t}"
+ NL + "\t";
  protected final String TEXT_155 = NL;
  protected final String TEXT_156 = "\t/**"
+ NL + "\t * Delete the specified resource from the resource collection"
+ NL + "\t * @param resource Resource to delete from the table of resource records"
+ NL + "\t * @param context Context object used to get personalization context."
+ NL + "\t * @exception DeleteResourceException"
+ NL + "\t */"
+ NL + "\tpublic void delete(Resource resource, RequestContext context)"
+ NL + "\t\tthrows DeleteResourceException"
+ NL + "\t{"
+ NL + "\t\tTr.entry(TC, \"";
  protected final String TEXT_157 = "#delete\");"
+ NL + "\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
  /**
   * Alternative to the next fragment. Deletion is handed to cmcmContent along with
   * COLUMN_TABLE_MAP.
   */
  protected final String TEXT_158 = NL + "\t\tResourceContext rescontext = context.getResourceContext();"
+ NL + ""
+ NL + "\t\ttry {"
+ NL + "\t\t\tcmcmContent.delete(COLUMN_TABLE_MAP, resource, context, this);"
+ NL + "\t\t} catch (DeleteResourceException e) {"
+ NL + "\t\t\te.printStackTrace();"
+ NL + "\t\t\tthrow(e);"
+ NL + "\t\t}";
  protected final String TEXT_159 = NL + "\t\tCMBConnection cmbConn = null;"
+ NL + "\t\t"
+ NL + "\t\ttry {"
+ NL + "\t\t\tcmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);"
+ NL + "\t\t\t"
+ NL + "\t\t\tString deleteString = SELECT_XPATH + resource.getId() + \"";
  /**
   * Produces an escaped quote inside the generated query literal, between the two inserted pieces.
   */
  protected final String TEXT_160 = " \\\" ";
  /**
   * Every matching item is deleted in one transaction, and a failure rolls back all of them.
   */
  protected final String TEXT_161 = "])\";"
+ NL + ""
+ NL + "\t\t\tCMBSearchResults resultBean = findItems(deleteString, cmbConn); "
+ NL + "\t\t\tCMBDataManagement dataManagement = cmbConn.getDataManagement();"
+ NL + "\t\t\tfor (int i = 0; i < resultBean.getCount(); i++) "
+ NL + "\t\t\t{"
+ NL + "\t\t\t\tCMBItem item = resultBean.getItem(i);"
+ NL + "\t\t\t\tdataManagement.setDataObject(item);"
+ NL + "\t\t\t\tdataManagement.deleteItem();"
+ NL + "\t\t\t}"
+ NL + ""
+ NL + "\t\t\tcmbConn.commit();"
+ NL + "\t\t} catch (Exception e) {"
+ NL + "\t\t\te.printStackTrace();"
+ NL + "\t\t\ttry {"
+ NL + "\t\t\t\tcmbConn.rollback();"
+ NL + "\t\t\t} catch (Exception e2) {"
+ NL + "\t\t\t\te2.printStackTrace();"
+ NL + "\t\t\t}"
+ NL + "\t\t\tthrow(new DeleteResourceException(e.getLocalizedMessage()));"
+ NL + "\t\t} finally {"
+ NL + "\t\t\tif (cmbConn != null) {"
+ NL + "\t\t\t\ttry {"
+ NL + "\t\t\t\t\tcloseConnection(cmbConn);"
+ NL + "\t\t\t\t} catch (Exception e) {"
+ NL + "\t\t\t\t\te.printStackTrace();"
+ NL + "\t\t\t\t}"
+ NL + "\t\t\t}"
+ NL + "\t\t}";
  protected final String TEXT_162 = NL + "\t\tTr.exit(TC, \"";
  protected final String TEXT_163 = "#delete\");"
+ NL + "\t}"
+ NL + "\t"
+ NL + "\t";
  protected final String TEXT_164 = NL;
  protected final String TEXT_165 = "\t/**"
+ NL + "\t * Update the resource in the repository with the data in the given"
+ NL + "\t * Resource object"
+ NL + "\t * @param resource Resurce used to update the record."
+ NL + "\t * @param context Context object used to get personalization context."
+ NL + "\t * @exception ResourceUpdateException"
+ NL + "\t */"
+ NL + "\tpublic void sync(Resource resource, RequestContext context)"
+ NL + "\t\tthrows ResourceUpdateException"
+ NL + "\t{"
+ NL + "\t\tTr.entry(TC, \"";
  protected final String TEXT_166 = "#sync\");"
+ NL + "\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());"
+ NL + "\t\tResourceContext rescontext = context.getResourceContext();" + NL;
  /**
   * The cast is emitted only when the resource context is a Cmcontext.
   */
  protected final String TEXT_167 = NL + "\t    Cmcontext ctxt = (Cmcontext) rescontext;";
  protected final String TEXT_168 = NL + "\t\t";
  protected final String TEXT_169 = " res = (";
  protected final String TEXT_170 = ") resource;"
+ NL + "\t\t"
+ NL + "\t\tCMBConnection cmbConn = null;"
+ NL + "\t\t"
+ NL + "\t\ttry {";
  protected final String TEXT_171 = NL + "\t\t\tcmbConn = cmcmContent.getCMConnection(context.getResourceContext());";
  protected final String TEXT_172 = NL + "            cmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);";
  protected final String TEXT_173 = NL + NL + "\t\t\tCMBSchemaManagement schemaManagement = cmbConn.getSchemaManagement();"
+ NL + ""
+ NL + "\t\t\t// Look up the entity, to make sure it exists and to get attribute metadata"
+ NL + "\t\t\tCMBEntity entityBean = null;"
+ NL + "\t\t\ttry {"
+ NL + "\t\t\t\tentityBean = schemaManagement.getEntity(\"";
  protected final String TEXT_174 = "\");"
+ NL + "\t\t\t} catch (Exception e) {}"
+ NL + "\t\t\t"
+ NL + "\t\t\tif (entityBean == null) {"
+ NL + "\t\t\t\tschemaManagement.clearSchemaCache();"
+ NL + "\t\t\t\tentityBean = schemaManagement.getEntity(\"";
  protected final String TEXT_175 = "\");"
+ NL + "\t\t\t\tif (entityBean == null) {"
+ NL + "\t\t\t\t\tthrow new IllegalArgumentException(\"Entity not found: ";
  protected final String TEXT_176 = "\");"
+ NL + "\t\t\t\t}"
+ NL + "\t\t\t}" + NL;
  /**
   * The item to update is located by the GUID stored in the resource's WPCP metadata, not by the
   * resource id.
   */
  protected final String TEXT_177 = NL + "\t\t\tString guid = WPCPMetadata.getWPCPMetadataFromResource(resource).getWPCPGuid();"
+ NL + "\t\t\tCMBItem item = cmcmContent.fetchItemForSync(cmbConn, guid, context.getResourceContext());";

}
