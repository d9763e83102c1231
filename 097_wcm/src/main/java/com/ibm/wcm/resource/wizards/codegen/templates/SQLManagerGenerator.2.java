package com.ibm.wcm.resource.wizards.codegen.templates;

/**
 * Fixed text fragments of the generated SQL manager class. Model values are written between
 * consecutive fragments, so a fragment's text decides what the next value sits inside.
 */
public class SQLManagerGenerator extends AbstractGenerator {

  /**
   * Falls back to the platform line separator when nl is null. Every TEXT_ field below reads NL,
   * and instance fields initialize in textual order, so this must stay first.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_163 = " = ?";
  protected final String TEXT_164 = " WHERE ( ";
  protected final String TEXT_165 = " = ? ) \" ";
  protected final String TEXT_166 = ":";

  /**
   * The leading quote opens the literal. SET placeholders bind before the key placeholder in
   * WHERE.
   */
  protected final String TEXT_167 = " \"UPDATE ";
  protected final String TEXT_168 = " SET ";
  protected final String TEXT_169 = " = ?";
  protected final String TEXT_170 = " WHERE ( ";
  protected final String TEXT_171 = " = ? ) \"";
  protected final String TEXT_172 = ";";
  /**
   * The generated getter returns UPDATE_SQL, so that constant must also be emitted.
   */
  protected final String TEXT_173 = NL + NL + "\tpublic String getUpdateSQL() {" + NL + "\t\treturn UPDATE_SQL;" + NL + "\t}" + NL;

  protected final String TEXT_174 = NL;
  /**
   * The property name goes out twice, in the javadoc and the constant name, and both must match.
   * This binds the value first, then the key.
   */
  protected final String TEXT_175 = NL + "\t/**" + NL + "\t * UPDATE_";
  protected final String TEXT_176 = "_SQL" + NL + "\t */" + NL + "\tprotected static final java.lang.String UPDATE_";
  protected final String TEXT_177 = "_SQL = \"UPDATE ";
  protected final String TEXT_178 = " SET ";
  protected final String TEXT_179 = " = ? WHERE ";
  protected final String TEXT_180 = " = ? \";" + NL;

  protected final String TEXT_181 = NL + "\t";

  /**
   * Each LOB column gets three constants: a SELECT head, an UPDATE head and a SELECT tail.
   */
  protected final String TEXT_182 = NL + "\t/**" + NL + "\t * SELECT_FOR_UPDATE_";
  protected final String TEXT_183 = "_SQL_HEAD" + NL + "\t */" + NL + "\tprotected static final java.lang.String SELECT_FOR_UPDATE_";
  /**
   * The head literal holds no ? placeholder. Text after " = " is completed at runtime with the
   * matching tail.
   */
  protected final String TEXT_184 = "_SQL_HEAD = \"SELECT ";
  protected final String TEXT_185 = " FROM ";
  protected final String TEXT_186 = " WHERE ";
  protected final String TEXT_187 = " = ";
  protected final String TEXT_188 = "\";" + NL + "" + NL + "\t/**" + NL + "\t * UPDATE_TO_EMPTY_LOB_";
  protected final String TEXT_189 = "_SQL_HEAD" + NL + "\t */" + NL + "\tprotected static final java.lang.String UPDATE_TO_EMPTY_LOB_";
  protected final String TEXT_190 = "_SQL_HEAD = \"UPDATE ";
  protected final String TEXT_191 = " SET ";
  /**
   * The type name goes between empty_ and (), for example empty_ + BLOB + () gives empty_BLOB().
   */
  protected final String TEXT_192 = " = empty_";
  protected final String TEXT_193 = "() WHERE ";
  protected final String TEXT_194 = " = ";
  protected final String TEXT_195 = "\";" + NL + "" + NL + "\t/**" + NL + "\t * SELECT_FOR_UPDATE_";
  protected final String TEXT_196 = "_SQL_TAIL" + NL + "\t */" + NL + "\tprotected static final java.lang.String SELECT_FOR_UPDATE_";
  protected final String TEXT_197 = "_SQL_TAIL = \"";
  protected final String TEXT_198 = " \";" + NL + NL;

  // The FOR_UPDATE constant
  protected final String TEXT_199 = NL + "\t/**" + NL + "\t * FOR_UPDATE" + NL + "\t */" + NL + "\tprotected static final java.lang.String FOR_UPDATE = \" FOR UPDATE \";" + NL;

  protected final String TEXT_200 = NL;
  protected final String TEXT_201 = NL + "\t/**" + NL + "\t * SELECT_";
  protected final String TEXT_202 = "_FROM_CLAUSE_SQL property" + NL + "\t */" + NL + "\tprotected static final java.lang.String SELECT_";
  protected final String TEXT_203 = "_FROM_CLAUSE_SQL = SUPPORTS_JOIN_SYNTAX ? \" FROM ";
  protected final String TEXT_204 = " ";
  protected final String TEXT_205 = " JOIN ";
  protected final String TEXT_206 = " ON (";
  protected final String TEXT_207 = " = ";
  protected final String TEXT_208 = ") WHERE \" : \" FROM ";
  protected final String TEXT_209 = ", ";
  protected final String TEXT_210 = " WHERE ";
  protected final String TEXT_211 = "=";
  protected final String TEXT_212 = "(+)";
  protected final String TEXT_213 = " AND \";";

  protected final String TEXT_214 = NL + NL;

  protected final String TEXT_215 = NL;
  protected final String TEXT_216 = "\t/**" + NL + "\t * A map of property names to column names." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_COLUMN_MAP = new HashMap();" + NL + "" + NL + "\t/**" + NL + "\t * A map of property names to Query framework types." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_TYPE_MAP = new HashMap();" + NL + "" + NL + "\t// initialize the property to column and property to type maps" + NL + "\tstatic {";
  protected final String TEXT_217 = NL + "\t\tWPCPMetadataManager.addMetadataProperties(PROPERTY_COLUMN_MAP, PROPERTY_TYPE_MAP);\t\t";
  protected final String TEXT_218 = NL + NL + "\t\tPROPERTY_COLUMN_MAP.put(\"pzn.id\", \"";
  protected final String TEXT_219 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"pzn.id\", new Integer(";
  protected final String TEXT_220 = "));" + NL;
  protected final String TEXT_221 = NL + "\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_222 = "\", \"";
  protected final String TEXT_223 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_224 = "\", new Integer(";
  protected final String TEXT_225 = "));";
  protected final String TEXT_226 = NL;
  protected final String TEXT_227 = NL + "\t\tString[][] ";
  protected final String TEXT_228 = "PropertyMap = ";
  protected final String TEXT_229 = ";" + NL + "\t\tfor (int i=0; i < ";
  protected final String TEXT_230 = "PropertyMap.length; i++) {" + NL + "\t\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_231 = ".\" + ";
  protected final String TEXT_232 = "PropertyMap[i][0], new String[] {\"";
  protected final String TEXT_233 = "\", ";
  protected final String TEXT_234 = "PropertyMap[i][1], \"";
  protected final String TEXT_235 = "\", \"";
  protected final String TEXT_236 = "\"";
  protected final String TEXT_237 = ", SELECT_";
  protected final String TEXT_238 = "_FROM_CLAUSE_SQL, ";
  protected final String TEXT_239 = " } );" + NL + "\t\t}";
  protected final String TEXT_240 = NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_241 = "\", new Integer(";
  protected final String TEXT_242 = "));";

  protected final String TEXT_243 = NL + "\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_244 = "\", new String[] { \"";
  protected final String TEXT_245 = "\", \"";
  protected final String TEXT_246 = "\", \"";
  protected final String TEXT_247 = "\", \"";
  protected final String TEXT_248 = "\"";
  protected final String TEXT_249 = ", SELECT_";
  protected final String TEXT_250 = "_FROM_CLAUSE_SQL, ";
  protected final String TEXT_251 = " } );" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_252 = "\", new Integer(";
  protected final String TEXT_253 = "));";

  protected final String TEXT_254 = NL + "\t}" + NL + "" + NL + "\tpublic static Map getPropertyColumnMap() {" + NL + "\t\treturn PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + "" + NL + "\tpublic static Map getPropertyTypeMap() {" + NL + "\t\treturn PROPERTY_TYPE_MAP;" + NL + "\t}" + NL + NL;

    protected final String TEXT_255 = NL;
    protected final String TEXT_256 = "\t/**" + NL +
              "\t * Mapping information for properties from secondary tables. MultiValueUtil uses this map to provide the services" + NL +
              "\t * The first row (0th row) in the map provides information about the base table." + NL +
              "\t *   [0] - Base table name" + NL +
              "\t *   [1] - Column name for the primary key " + NL +
              "\t *   [2] - Resource property name for the primary key" + NL +
              "\t *   [3] - Primary key Java data type " + NL +
              "\t * The remaining rows provide mapping information for all properties from secondary tables" + NL +
              "\t *   [0] - Property name" + NL +
              "\t *   [1] - Property Java data type" + NL +
              "\t *   [2] - Secondary table name" + NL +
              "\t *   [3] - Column name.  If more than one column is selected from a table and the join is a one to many relation, provide a map table " + NL +
              "\t *        - with the following information" + NL +
              "\t *        -  [0] - Propery name" + NL +
              "\t *        -  [1] - Column name" + NL +
              "\t *        -  [2] - Property Java data type" + NL +
              "\t *        -" + NL +
              "\t *   [4] - Secondary table column name on which the tables are joined" + NL +
              "\t *   [5] - Base table column name on which the tables are joined" + NL +
              "\t *   [6] - Part of the query that represent the join. Query syntax for joins differ in different databses. Some represent joins in FROM clause" + NL +
              "\t *        - while others use WHERE clause" + NL +
              "\t *   [7] - SINGLEVALUE or MULTIVALUE.  If the join is one-to-many, then the value is MULTIVALUE, otherwise it is SINGLEVALUE" + NL +
              "\t */" + NL +
              "\tprivate static final Object[][] COLUMN_TABLE_MAP = {" + NL + "\t\t{\"";
    protected final String TEXT_257 = "\", \"";
    protected final String TEXT_258 = "\", \"";
    protected final String TEXT_259 = "\", ";
    protected final String TEXT_260 = ".class.getName()}";
    protected final String TEXT_261 = ",";
    protected final String TEXT_262 = NL + "\t\t{\"";
    protected final String TEXT_263 = "\", ";
    protected final String TEXT_264 = ".class.getName(), \"";
    protected final String TEXT_265 = "\", ";
    protected final String TEXT_266 = ", \"";
    protected final String TEXT_267 = "\", \"";
    protected final String TEXT_268 = "\", ";
    protected final String TEXT_269 = "SELECT_";
    protected final String TEXT_270 = "_FROM_CLAUSE_SQL";
    protected final String TEXT_271 = "null";
    protected final String TEXT_272 = ", ";
    protected final String TEXT_273 = " }";
    protected final String TEXT_274 = ",";
    protected final String TEXT_275 = NL + "\t};";

    protected final String TEXT_276 = NL + NL + NL + "\t/**" + NL + "\t * Default constructor" + NL + "\t */" + NL + "\tpublic ";
    protected final String TEXT_277 = "()" + NL + "\t{";
    protected final String TEXT_278 = NL + "\t\tsuper();";
    protected final String TEXT_279 = NL + "\t\tsuper(";
    /**
     * The static maps are copied, so the superclass gets its own HashMap instances rather than the
     * shared PROPERTY_ maps.
     */
    protected final String TEXT_280 = ".class, new HashMap(getPropertyColumnMap()), new HashMap(getPropertyTypeMap()));";

    protected final String TEXT_281 = NL + "\t";
    protected final String TEXT_282 = NL + "\t\tsetDatabaseAccessProperties();";
    /**
     * The escaped quote ends the generated string literal, so what follows is Java code, not SQL.
     */
    protected final String TEXT_283 = NL + "\t\tcmContent = new Cmcontent(getPropertyColumnMap(), getPropertyTypeMap());";
    protected final String TEXT_284 = NL;
    protected final String TEXT_285 = NL + "\t\tinitMultiValueUtils();";
    protected final String TEXT_286 = NL + "\t}";

    protected final String TEXT_287 = NL + NL + "\tprotected ";
    protected final String TEXT_288 = "(Class beanClass)" + NL + "\t{";
    protected final String TEXT_289 = NL + "\t\tsuper();";
    protected final String TEXT_290 = NL + "\t\tsuper(beanClass, new HashMap(getPropertyColumnMap()), new HashMap(getPropertyTypeMap()));";

    protected final String TEXT_291 = NL + "\t";
    protected final String TEXT_292 = NL + "\t\tsetDatabaseAccessProperties();";
    protected final String TEXT_293 = NL + "\t\tcmContent = new Cmcontent(getPropertyColumnMap(), getPropertyTypeMap());";
    protected final String TEXT_294 = NL;
    protected final String TEXT_295 = NL + "\t\tinitMultiValueUtils();";
    protected final String TEXT_296 = NL + "\t}";

    protected final String TEXT_297 = NL + NL + NL + "\t/**" + NL + "\t * Initializing constructor" + NL + "\t */" + NL + "\tpublic ";
    protected final String TEXT_298 = "(Map propertiesMap)" + NL + "\t{";
    protected final String TEXT_299 = NL + "\t\tsuper();";
    protected final String TEXT_300 = NL + "\t\tsuper(";
    protected final String TEXT_301 = ".class, new HashMap(getPropertyColumnMap()), new HashMap(getPropertyTypeMap()));";

    protected final String TEXT_302 = NL + "\t\t" + NL + "\t\tString newResourceCollectionName = (String) propertiesMap.get(WCPConstants.COLLECTION_NAME_PROPERTY_KEY);" + NL + "\t\tif (newResourceCollectionName != null && newResourceCollectionName.length() > 0)" + NL + "\t\t\tsetResourceCollectionName(newResourceCollectionName);" + NL + "\t\t\t";
    protected final String TEXT_303 = NL + "\t\tsetDatabaseAccessProperties();";
    protected final String TEXT_304 = NL + "\t\tcmContent = new Cmcontent(getPropertyColumnMap(), getPropertyTypeMap());";
    protected final String TEXT_305 = NL;
    protected final String TEXT_306 = NL + "\t\tinitMultiValueUtils();";
    protected final String TEXT_307 = NL + "\t}";

    protected final String TEXT_308 = NL + NL + "\t/**" + NL + "\t * Initializing constructor" + NL + "\t */" + NL + "\tprotected ";
    protected final String TEXT_309 = "(Map propertiesMap, Class beanClass)" + NL + "\t{";
    protected final String TEXT_310 = NL + "\t\tsuper();";
    protected final String TEXT_311 = NL + "\t\tsuper(beanClass, new HashMap(getPropertyColumnMap()), new HashMap(getPropertyTypeMap()));";

    protected final String TEXT_312 = NL + "\t\t" + NL + "\t\tString newResourceCollectionName = (String) propertiesMap.get(WCPConstants.COLLECTION_NAME_PROPERTY_KEY);" + NL + "\t\tif (newResourceCollectionName != null && newResourceCollectionName.length() > 0)" + NL + "\t\t\tsetResourceCollectionName(newResourceCollectionName);" + NL + "\t\t\t";
    protected final String TEXT_313 = NL + "\t\tsetDatabaseAccessProperties();";
    protected final String TEXT_314 = NL + "\t\tcmContent = new Cmcontent(getPropertyColumnMap(), getPropertyTypeMap());";
    /**
     * The two branches end differently: the join form ends in WHERE, the other in AND. Either way
     * the caller appends just the remaining predicate. For example, " FROM A, B WHERE
     * A.ID=B.AID(+) AND " + "X = ?".
     */
    protected final String TEXT_315 = NL;
    protected final String TEXT_316 = NL + "\t\tinitMultiValueUtils();";
    protected final String TEXT_317 = NL + "\t}";

    protected final String TEXT_318 = NL + NL;

    protected final String TEXT_319 = "\t\t" + NL + "\tprotected void initMultiValueUtils() {" + NL + "\t\ttry {" + NL + "\t\t\tmyMultiValueUtils = (IMultiValueUtils) Class.forName(\"com.ibm.wcm.utils.SqlMultiTableUtils\").newInstance();" + NL + "\t\t\tmyMultiValueUtils.init(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, cmContent);" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t}";

    protected final String TEXT_320 = NL + "\tprotected void initMultiValueUtils() {";
    /**
     * (+) is the outer-join marker used in WHERE-clause joins when SUPPORTS_JOIN_SYNTAX is false.
     */
    protected final String TEXT_321 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDataSourceClassName(), getDataSourceName(), dataSourceProperties);";
    protected final String TEXT_322 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDriverClassName());";
    protected final String TEXT_323 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_390);";
    protected final String TEXT_324 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_400);";
    protected final String TEXT_325 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_ORACLE);";
}
