package com.ibm.wcm.resource.wizards.codegen.templates;

/*
 * Constant text fragments that the generator writes out when it builds manager source code.
 */
public class IBMCMManagerGenerator extends AbstractGenerator {

	protected final String NL = IBMCMManagerGenerator.nl == null ? System.getProperties().getProperty("line.separator")
			: IBMCMManagerGenerator.nl;
	protected final String TEXT_178 = NL
	+ "\t\t\tString syncString = SELECT_XPATH + resource.getId() + \"";
	protected final String TEXT_179 = " \\\" ";
	protected final String TEXT_180 = "])\";" + NL
	+ "\t\t\tCMBSearchResults resultBean = findItems(syncString, cmbConn); " + NL
	+ "\t\t\tCMBDataManagement dataManagement = cmbConn.getDataManagement();" + NL
	+ "\t\t\tfor (int i=0; i<resultBean.getCount(); i++) {" + NL
	+ "\t\t\t\tCMBItem item = resultBean.getItem(i);";
	protected final String TEXT_181 = NL
	+ "\t\t\t\t\t" + NL
	+ "\t\t\t\tif(item != null) {" + NL;
	protected final String TEXT_182 = NL
	+ "\t\t\tif (res.";
	protected final String TEXT_183 = "() != null)";
	protected final String TEXT_184 = NL
	+ "\t\t\t\t\t";
	protected final String TEXT_185 = "cmcmContent.";
	protected final String TEXT_186 = "setItemAttr(entityBean, item, \"";
	protected final String TEXT_187 = "\", convertTimeToString(res.";
	protected final String TEXT_188 = "()));";
	protected final String TEXT_189 = NL
	+ "\t\t\t\t\t";
	protected final String TEXT_190 = "cmcmContent.";
	protected final String TEXT_191 = "setItemAttr(entityBean, item, \"";
	protected final String TEXT_192 = "\", res.";
	protected final String TEXT_193 = "()";
	protected final String TEXT_194 = ".toString()";
	protected final String TEXT_195 = ");";
	protected final String TEXT_196 = NL
	+ "\t\t\t\telse" + NL
	+ "\t\t\t\t\t";
	protected final String TEXT_197 = "cmcmContent.";
	protected final String TEXT_198 = "setItemAttr(entityBean, item, \"";
	protected final String TEXT_199 = "\", ";
	protected final String TEXT_200 = "null);";
	protected final String TEXT_201 = NL
	+ NL
	+ NL;
	protected final String TEXT_202 = NL
	+ "\t\t\t\tif (res.";
	protected final String TEXT_203 = "Initialized)" + NL
	+ "\t\t\t\t\t";
	protected final String TEXT_204 = "cmcmContent.";
	protected final String TEXT_205 = "assignMultiValueProperty(entityBean, item, COLUMN_TABLE_MAP[";
	protected final String TEXT_206 = "], ";
	protected final String TEXT_207 = "Arrays.asList(";
	protected final String TEXT_208 = "Collections.singletonList(";
	protected final String TEXT_209 = "res.";
	protected final String TEXT_210 = "()), context);";
	protected final String TEXT_211 = NL
	+ "\t\t\t\t}";
	protected final String TEXT_212 = NL
	+ "\t\t\t}" + NL
	+ "\t\t\tcmbConn.commit();";
	protected final String TEXT_213 = NL
	+ "\t\t\tcmcmContent.performSync(item, resource, context, this, COLUMN_TABLE_MAP, cmbConn);" + NL
	+ "\t\t} catch (ResourceUpdateException e) {" + NL
	+ "\t\t\te.printStackTrace();" + NL
	+ "\t\t\tthrow e;";
	protected final String TEXT_214 = NL
	+ "\t\t} catch (Exception e) {" + NL
	+ "\t\t\te.printStackTrace();";
	protected final String TEXT_215 = NL
	+ "\t\t\ttry {" + NL
	+ "\t\t\t\tcmbConn.rollback();" + NL
	+ "\t\t\t} catch (Exception e2) {" + NL
	+ "\t\t\t\te2.printStackTrace();" + NL
	+ "\t\t\t}";
	protected final String TEXT_216 = NL
	+ "\t\t\tthrow new ResourceUpdateException(e.getLocalizedMessage());" + NL
	+ "\t\t} finally {" + NL
	+ "\t\t\tif (cmbConn != null) {" + NL
	+ "\t\t\t\ttry {";
	protected final String TEXT_217 = NL
	+ "\t\t\t\t\tcmcmContent.CMdisconnect(cmbConn, context.getResourceContext());";
	protected final String TEXT_218 = NL
	+ "\t\t\t\t\tcloseConnection(cmbConn);";
	protected final String TEXT_219 = NL
	+ "\t\t\t\t} catch (Exception e) {" + NL
	+ "\t\t\t\t\te.printStackTrace();" + NL
	+ "\t\t\t\t}" + NL
	+ "\t\t\t}" + NL
	+ "\t\t}" + NL
	+ "\t\tTr.exit(TC, \"";
	protected final String TEXT_220 = "#sync\");" + NL
	+ "\t}" + NL
	+ NL
	+ NL
	+ NL;
	protected final String TEXT_221 = NL;
	protected final String TEXT_222 = "\t/**" + NL
	+ "\t * findById action method " + NL
	+ "\t * @param value Primary key value of resource to be retrieved." + NL
	+ "\t * @param context Context object used to get personalization context." + NL
	+ "\t * @return the result of the findById action" + NL
	+ "\t */" + NL
	+ "\tpublic Resource findById(String id, RequestContext context)" + NL
	+ "\t{" + NL
	+ "\t\tTr.entry(TC, \"";
	protected final String TEXT_223 = "#findById - id='\" + id + \"'\");" + NL
	+ "" + NL
	+ "\t\tCMBConnection cmbConn = null;" + NL
	+ "\t\t" + NL
	+ "\t\tResource res = null;" + NL
	+ "" + NL
	+ "\t\ttry {";
	protected final String TEXT_224 = NL
	+ "\t      \tString path =  com.ibm.wcm.resources.Cmcontent.getPathNameFromFullPath(id);" + NL
	+ "\t\t\tString queryString = cmcmContent.getFindByIdQuery(id, path, context.getResourceContext(), COLUMN_TABLE_MAP);" + NL
	+ "\t\t\t" + NL
	+ "\t\t\tcmbConn = cmcmContent.getCMConnection(context.getResourceContext());" + NL
	+ "" + NL
	+ "\t\t\tCMBQueryService queryBean = cmbConn.getQueryService();" + NL
	+ "\t\t\t" + NL
	+ "\t\t\tqueryBean.setAsynchSearch(false);" + NL
	+ "\t\t\t" + NL
	+ "\t\t\tCMBDataManagement dataBean = cmbConn.getDataManagement();" + NL
	+ "\t\t\tCMBSearchResults resultBean = new CMBSearchResults();" + NL
	+ "\t\t\t" + NL
	+ "\t\t\t// set properties on the query service bean" + NL
	+ "\t\t\tqueryBean.setQueryString(queryString, CMBBaseConstant.CMB_QS_TYPE_XPATH);" + NL
	+ "\t\t\t" + NL
	+ "\t\t\t//perform the search using the runQuery method" + NL
	+ "\t\t\tqueryBean.runQuery();" + NL
	+ "\t\t\t" + NL
	+ "\t\t\t//get and display all results" + NL
	+ "\t\t\tresultBean.setConnection(cmbConn);" + NL
	+ "\t\t\tresultBean.newResults(queryBean.getResults());" + NL
	+ "\t\t\t" + NL
	+ "\t\t\tif (resultBean.getCount() > 0) {" + NL
	+ "\t\t\t\t// The workspace item should be the first in the sequence if there is more than 1" + NL
	+ "\t\t\t\tCMBItem item = resultBean.getItem(0);" + NL
	+ "\t\t\t\tObject authCache = cmContent.getAuthCache(context.getResourceContext());" + NL
	+ "\t\t\t\tres = cmContent.checkAuthority(convertResultRowToResource(item, new HashSet(), context), authCache);" + NL
	+ "\t\t\t\t" + NL
	+ "\t\t\t\tif (res != null && resultBean.getCount() > 1) {" + NL
	+ "\t\t\t\t\t// We found both the base version and the workspace version." + NL
	+ "\t\t\t\t\t// Make sure we get the workspace version in this case" + NL
	+ "\t\t\t\t\tif(!cmcmContent.isWorkspaceVersion(res, context.getResourceContext())) {" + NL
	+ "\t\t\t\t\t\t// We have the base version.  Get the workspace version." + NL
	+ "\t\t\t\t\t\titem = resultBean.getItem(1);" + NL
	+ "\t" + NL
	+ "\t\t\t\t\t\t// convert the item to resource and set the part content in the resource\t\t\t" + NL
	+ "\t\t\t\t\t\tres = cmContent.checkAuthority(convertResultRowToResource(item, new HashSet(), context), authCache);" + NL
	+ "\t\t\t\t\t}" + NL
	+ "\t\t\t\t}" + NL
	+ "\t\t\t}" + NL;
	protected final String TEXT_225 = NL
	+ "            cmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);" + NL
	+ "" + NL
	+ "\t\t\tString queryString = SELECT_XPATH + id + \"";
	protected final String TEXT_226 = " \\\" ";
	protected final String TEXT_227 = "])\";" + NL
	+ "\t\t\tCMBSearchResults resultBean = findItems(queryString, cmbConn); " + NL
	+ "\t\t\tCMBDataManagement dataManagement = cmbConn.getDataManagement();" + NL
	+ "\t\t\t" + NL
	+ "\t\t\tif (resultBean.getCount() > 0) {" + NL
	+ "\t\t\t\tCMBItem item = resultBean.getItem(0);" + NL
	+ "\t\t\t\tres = convertResultRowToResource(item, new HashSet(), context);" + NL
	+ "\t\t\t}" + NL
	+ "\t\t\tcmbConn.commit();";
	protected final String TEXT_228 = NL
	+ "\t\t} catch (Exception e) {" + NL
	+ "\t\t\te.printStackTrace();";
	protected final String TEXT_229 = NL
	+ "\t\t\ttry {" + NL
	+ "\t\t\t\tcmbConn.rollback();" + NL
	+ "\t\t\t} catch (Exception e2) {" + NL
	+ "\t\t\t\te2.printStackTrace();" + NL
	+ "\t\t\t}";
	protected final String TEXT_230 = NL
	+ "\t\t} finally {" + NL
	+ "\t\t\tif (cmbConn != null) {" + NL
	+ "\t\t\t\ttry {";
	protected final String TEXT_231 = NL
	+ "\t\t\t\t\tcmcmContent.CMdisconnect(cmbConn, context.getResourceContext());";
	protected final String TEXT_232 = NL
	+ "\t\t\t\t\tcloseConnection(cmbConn);";
	protected final String TEXT_233 = NL
	+ "\t\t\t\t} catch (Exception e) {" + NL
	+ "\t\t\t\t\te.printStackTrace();" + NL
	+ "\t\t\t\t}" + NL
	+ "\t\t\t}" + NL
	+ "\t\t}" + NL
	+ "" + NL
	+ "\t\tTr.exit(TC, \"";
	protected final String TEXT_234 = "#findById - resource='\" + res + \"'\");" + NL
	+ "\t\treturn res;" + NL
	+ "\t}" + NL;
	protected final String TEXT_235 = NL;
	protected final String TEXT_236 = "\t/**" + NL
	+ "\t * findResourcesByProperty action method " + NL
	+ "\t * @param name Name of property in record to be retrieved." + NL
	+ "\t * @param value Value of property in record to be retrieved." + NL
	+ "\t * @param context Context object used to get personalization context." + NL
	+ "\t * @return the result of the erty action" + NL
	+ "\t */" + NL
	+ "\tpublic Enumeration findResourcesByProperty(String name, String value, RequestContext context)" + NL
	+ "\t{" + NL
	+ "\t\tTr.entry(TC, \"";
	protected final String TEXT_237 = "#findResourcesByProperty - name='\" + name + \"', value='\" + value + \"'\");" + NL
	+ "\t\t" + NL
	+ "\t\tEnumeration results = null;";
	protected final String TEXT_238 = NL;
	protected final String TEXT_239 = NL;
	protected final String TEXT_240 = "\t\tQuery query = new SelectQuery();" + NL
	+ "\t\tILeftOperand leftOperand = new Attribute(name);" + NL
	+ "\t\tIOperator operator = new Operator(com.ibm.websphere.query.base.Constants.OPERATOR_EQ);" + NL
	+ "\t\t" + NL
	+ "\t\tIRightOperand rightOperand = null;" + NL
	+ "\t\t" + NL
	+ "\t\tif (value == null)" + NL
	+ "\t\t\trightOperand = new Value(value);";
	protected final String TEXT_241 = NL
	+ "\t\telse if (name.equals(\"";
	protected final String TEXT_242 = "\"))" + NL
	+ "\t\t\trightOperand = new Value(value, ";
	protected final String TEXT_243 = ");";
	protected final String TEXT_244 = NL
	+ "\t\telse if (name.equals(\"";
	protected final String TEXT_245 = ".";
	protected final String TEXT_246 = "\"))" + NL
	+ "\t\t\trightOperand = new Value(value, ";
	protected final String TEXT_247 = ");";
	protected final String TEXT_248 = NL
	+ "\t\t" + NL
	+ "\t\tif (rightOperand != null) {" + NL
	+ "\t\t\tCondition condition = new Condition(leftOperand, operator, rightOperand);" + NL
	+ "\t\t\tquery.setPredicate(condition);" + NL
	+ "\t\t\t" + NL
	+ "\t\t\ttry {" + NL
	+ "\t\t\t\tresults = findResourcesByQuery(query, context);" + NL
	+ "\t\t\t} catch (QueryException e) {" + NL
	+ "\t\t\t\te.printStackTrace();" + NL
	+ "\t\t\t}" + NL
	+ "\t\t}" + NL;
	protected final String TEXT_249 = NL
	+ NL
	+ NL
	+ "\t\ttry {" + NL
	+ "\t\t\tif (value == null) {";
	protected final String TEXT_250 = NL
	+ "\t\t\t\t";
	protected final String TEXT_251 = "else ";
	protected final String TEXT_252 = "if (name.equals(\"";
	protected final String TEXT_253 = "\"))" + NL
	+ "\t\t\t\t\tresults = findResourcesByQueryString(\"(/";
	protected final String TEXT_254 = "[@";
	protected final String TEXT_255 = " = \\\"\\\"])\", DEFAULT_PROTOCOL);";
	protected final String TEXT_256 = NL
	+ "\t\t\t} else {";
	protected final String TEXT_257 = NL
	+ "\t\t\t\t";
	protected final String TEXT_258 = "else ";
	protected final String TEXT_259 = "if (name.equals(\"";
	protected final String TEXT_260 = "\"))" + NL
	+ "\t\t\t\t\tresults = findResourcesByQueryString(\"(/";
	protected final String TEXT_261 = "[@";
	protected final String TEXT_262 = " = \\\"\" + value + \"\\\"])\", DEFAULT_PROTOCOL);";
	protected final String TEXT_263 = "\t\t";
	protected final String TEXT_264 = NL
	+ "\t\t\t}" + NL
	+ "\t\t} catch (Exception e) {" + NL
	+ "\t\t\te.printStackTrace();" + NL
	+ "\t\t}" + NL;
	protected final String TEXT_265 = NL
	+ "\t\tTr.exit(TC, \"";
	protected final String TEXT_266 = "#findResourcesByProperty\");" + NL
	+ "\t\tif (results != null)" + NL
	+ "\t\t\treturn results;" + NL
	+ "\t\telse" + NL
	+ "\t\t\treturn new Vector().elements();" + NL
	+ "\t}" + NL
	+ NL;
	protected final String TEXT_267 = NL;
	protected final String TEXT_268 = "\t/**" + NL
	+ "\t * findResourcesByQuery action method " + NL
	+ "\t * @param query Query object used to find resource record." + NL
	+ "\t * @param context a RequestContext" + NL
	+ "\t * @return the result of the findResourcesByQuery action" + NL
	+ "\t * @exception QueryException" + NL
	+ "\t */" + NL
	+ "\tpublic Enumeration findResourcesByQuery(Query query, RequestContext context)" + NL
	+ "\t\tthrows QueryException" + NL
	+ "\t{" + NL
	+ "\t\tTr.entry(TC, \"";
	protected final String TEXT_269 = "#findResourcesByQuery\");" + NL
	+ "\t\t" + NL
	+ "\t\tVector resources = new Vector();";
	protected final String TEXT_270 = NL
	+ "\t\tResourceContext rescontext = context.getResourceContext();" + NL
	+ "\t\tCmcontext ctxt = (Cmcontext) rescontext; ";
	protected final String TEXT_271 = NL
	+ NL
	+ "\t\tHashSet resourceIds = new HashSet();" + NL
	+ "\t\tCMBConnection cmbConn = null;" + NL
	+ "\t\t" + NL
	+ "\t\ttry {" + NL
	+ "\t\t\t// set properties on the query service bean" + NL
	+ "\t\t\tCmQueryCallback callback = new CmQueryCallback(";
	protected final String TEXT_272 = "cmcmContent.putVersionedparams(PROPERTY_COLUMN_MAP)";
}
