/*
 * Supplies the Portuguese text for the messages of the XML configuration interface, held as a
 * fixed table of key and message pairs that the Java resource bundle machinery reads.
 * ResourceBundle.getBundle picks this class by its _pt name suffix for a Portuguese locale,
 * creates it through the implicit public no-argument constructor, and calls getContents when it
 * first needs its lookup map. The {n} placeholders in each message are left for the caller to fill
 * with arguments. A key not found here is looked up in the parent bundle, and getString throws
 * MissingResourceException if no bundle in the chain has it.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does all key lookup. On first use it reads the rows from getContents into a
 * hash map, so where a row sits in the table has no effect on which message a key returns. Because
 * rows are put in one after another, a key listed twice would keep only its later message. A null
 * key or value makes building the map fail with NullPointerException. No constructor is declared,
 * since getBundle creates the bundle reflectively with the default one.
 */
public class XmlCommandMessages_pt extends ListResourceBundle
{
  /**
   * Each row is a String key followed by its message. The digit after the last underscore of every
   * key equals the number of distinct placeholders in its message: OID_WRONG_TYPE_3 uses {0}, {1}
   * and {2}, while CANNOT_DELETE_SYSTEM_RESOURCE_0 takes none. Placeholders need not appear in
   * index order; CHILD_ACTION_NOT_ALLOWED_2 prints {1} before {0}, so arguments go by meaning
   * rather than by where they fall in the sentence. No message contains a single quote, which
   * java.text.MessageFormat would otherwise treat as the start of quoted, unformatted text.
   */
  static private final Object[][] resources = {
  {"CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: N\u00e3o \u00e9 poss\u00edvel eliminar o recurso do sistema."},
  {"NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: O esquema {0} n\u00e3o \u00e9 v\u00e1lido para um pedido de configura\u00e7\u00e3o XML."},
  {"XML_BUSY_0", "EJPXA0166E: A Interface de Configura\u00e7\u00e3o XML est\u00e1 neste momento ocupada com outro pedido. Volte a tentar mais tarde."},
  {"ITEM_DISABLED_1", "EJPXA0165E: {0} est\u00e1 desactivado."},
  {"ROLE_EXISTS_1", "EJPXA0164W: A fun\u00e7\u00e3o {0} j\u00e1 existe."},
  {"NONEXISTENT_ROLE_1", "EJPXA0163W: A fun\u00e7\u00e3o {0} n\u00e3o existe."},
  {"CANNOT_CHANGE_PARENT_2", "EJPXA0162E: N\u00e3o \u00e9 poss\u00edvel mover a p\u00e1gina (objectID {0}) para baixo da sua pr\u00f3pria p\u00e1gina subordinada (objectID {1})."},
  {"WEBAPP_NOT_STARTED_1", "EJPXA0161W: N\u00e3o foi poss\u00edvel activar o m\u00f3dulo da web {0}. Verifique as mensagens anteriores para determinar as poss\u00edveis causas e ac\u00e7\u00f5es correctivas."},
  {"CIRC_REFS_2", "EJPXA0160W: Refer\u00eancias circulares entre recursos do {0}: {1}."},
  {"NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: O ficheiro de propriedade {0} n\u00e3o inclui quaisquer defini\u00e7\u00f5es espec\u00edficas de locale com prefixo {1}."},
  {"SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: A defini\u00e7\u00e3o de configura\u00e7\u00e3o {0} n\u00e3o est\u00e1 definida. Ser\u00e1 assumido o valor predefinido {1}."},
  {"SCHEMA_NOT_FOUND_1", "EJPXA0155E: N\u00e3o foi poss\u00edvel carregar o esquema {0}."},
  {"UNKNOWN_SCHEMA_2", "EJPXA0156E: O esquema XML ou a entidade externa {0} / {1} n\u00e3o est\u00e1 definida para a interface de configura\u00e7\u00e3o XML. Foi provavelmente especificado um esquema n\u00e3o v\u00e1lido para o pedido XML. N\u00e3o podem ser utilizadas entidades externas no pedido XML."},
  {"RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: O recurso foi encontrado, embora no contexto errado. Na entrada de XML, encontra-se em {0}, mas no portal encontra-se em {1}."},
  {"UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: O ficheiro WAR {0} da portlet cont\u00e9m o recurso {1}, mas o recurso n\u00e3o est\u00e1 definido na entrada de dados XML."},
  {"TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Especifica\u00e7\u00e3o de controlo de acesso n\u00e3o v\u00e1lida: Os recursos do tipo {0} n\u00e3o  podem ser privados."},
  {"INVALID_ROLE_BLOCKS_1", "EJPXA0151W: A configura\u00e7\u00e3o do bloco de fun\u00e7\u00f5es especificada para o recurso {0} n\u00e3o \u00e9 v\u00e1lida e foi corrigida automaticamente."},
  {"BACKLEVEL_SCHEMA_2", "EJPXA0157E: O esquema XML ou DTD {0} / {1} corresponde a uma edi\u00e7\u00e3o anterior do WebSphere Portal. \u00c9 necess\u00e1rio converter o seu script XML para o novo formato."},
  {"USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: N\u00e3o foi poss\u00edvel recuperar um utilizador ou grupo com ID {0} no portal, \u00e9 prov\u00e1vel que n\u00e3o exista. Os dados de configura\u00e7\u00e3o relacionados {1} n\u00e3o ser\u00e3o actualizados."},
  {"SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: S\u00f3 \u00e9 poss\u00edvel criar recursos {0} em recursos {1} com o tipo secreto idutil-palpasse."},
  {"UNDEFINED_OID_1", "EJPXA0143E: O ID de objecto simb\u00f3lico {0} n\u00e3o est\u00e1 definido na entrada de XML. Em modo de cria\u00e7\u00e3o ID de objecto, todos os IDs de objecto referenciados na entrada de XML devem estar definidos no mesmo XML."},
  {"MISSING_AUTHHEADER_0", "EJPXA0006E: Falta o cabe\u00e7alho de autentica\u00e7\u00e3o. A autentica\u00e7\u00e3o \u00e9 requerida para aceder \u00e0 interface de configura\u00e7\u00e3o de XML."},
  {"OID_WRONG_TYPE_3", "EJPXA0144E: O ID de objecto {0} referencia um recurso {1}, mas deve referenciar um recurso {2}."},
  {"PROCESSING_ECHO_0", "EJPXA0002I: O pedido de configura\u00e7\u00e3o de XML \u00e9 processado em modo ECHO."},
  {"ERROR_DURING_LOCATE_0", "EJPXA0026E: Ocorreu um erro ao procurar o recurso."},
  {"LOGGING_REQUEST_1", "EJPXA0003I: O pedido de configura\u00e7\u00e3o de XML est\u00e1 registado em {0}."},
  {"NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Os recursos com uma ac\u00e7\u00e3o {0} n\u00e3o podem conter defini\u00e7\u00f5es de recurso integradas."},
  {"INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Erro de sintaxe de entrada na linha {0} coluna {1}: a entrada de XML n\u00e3o est\u00e1 em conformidade com o esquema XML."},
  {"RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: O recurso {0} \u00e9 obrigat\u00f3rio para a actualiza\u00e7\u00e3o da configura\u00e7\u00e3o, mas n\u00e3o foi encontrado no portal."},
  {"CANNOT_CREATE_ITEM_1", "EJPXA0044E: Ocorreu um erro ao processar a etiqueta {0}."},
  {"OBJ_NOT_FOUND_1", "EJPXA0062E: Ocorreu um erro ao carregar um recurso {0}."},
  {"RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: N\u00e3o \u00e9 poss\u00edvel modificar recursos {0}. As defini\u00e7\u00f5es existentes mant\u00eam-se inalteradas."},
  {"INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: O valor {0} n\u00e3o \u00e9 v\u00e1lido para o atributo {1}."},
  {"ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Ocorreu um erro ao criar ou actualizar o recurso."},
  {"AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Erro ao aceder aos dados de autoriza\u00e7\u00e3o para {0}."},
  {"PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: N\u00e3o foi poss\u00edvel recuperar um utilizador ou grupo com ID {0} no portal, \u00e9 prov\u00e1vel que n\u00e3o exista."},
  {"CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: N\u00e3o foi poss\u00edvel escrever a resposta XML."},
  {"AUTH_FAILED_1", "EJPXA0005E: Falha na autoriza\u00e7\u00e3o do utilizador {0}."},
  {"CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: N\u00e3o foi poss\u00edvel ler o pedido XML."},
  {"USER_NOT_AUTHORIZED_1", "EJPXA0010E: O utilizador {0} n\u00e3o est\u00e1 autorizado a utilizar a interface de configura\u00e7\u00e3o de XML."},
  {"CANNOT_LOAD_CLASS_2", "EJPXA0034E: Ocorreu um erro ao carregar o c\u00f3digo de processamento {0} para a etiqueta XML {1}."},
  {"NO_SCHEMA_1", "EJPXA0029E: O pedido XML n\u00e3o define um esquema. O elemento raiz deve conter um atributo {0}."},
  {"PARSER_CFG_ERROR_0", "EJPXA0048E: N\u00e3o foi poss\u00edvel criar o analisador XML ou este n\u00e3o suporta as fun\u00e7\u00f5es requeridas. Verifique se est\u00e1 a utilizar a biblioteca Xerces correcta."},
  {"CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Ocorreu um erro ao recuperar a configura\u00e7\u00e3o do recurso."},
  {"CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Os recursos com uma ac\u00e7\u00e3o {1} n\u00e3o podem conter recursos integrados com uma ac\u00e7\u00e3o {0}."},
  {"ITEM_NOT_FOUND_0", "EJPXA0025E: N\u00e3o foi encontrado o recurso no portal, porque n\u00e3o existe ou porque n\u00e3o foi especificado um atributo identificador na entrada de XML."},
  {"ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Os dados de configura\u00e7\u00e3o {0} dos recursos {1} n\u00e3o podem ser modificados depois de o recurso ter sido criado."},
  {"INVALID_AUTHHEADER_1", "EJPXA0004E: Cabe\u00e7alho de autentica\u00e7\u00e3o n\u00e3o v\u00e1lido {0} para pedido de configura\u00e7\u00e3o de XML."},
  {"INVALID_PARENT_REF_0", "EJPXA0071E: O atributo shadow-parentref n\u00e3o pode especificar outro elemento que n\u00e3o o componente ascendente."},
  {"INVALID_PARENT_2", "EJPXA0064E: Estrutura XML n\u00e3o v\u00e1lida: os recursos {0} devem estar integrados nos recursos {1}."},
  {"INVALID_PASSWORD_1", "EJPXA0009E: Palavra-passe n\u00e3o v\u00e1lida para o utilizador {0}."},
  {"INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Erro de sintaxe de entrada: a entrada de XML n\u00e3o est\u00e1 em conformidade com o esquema XML."},
  {"USERID_NOT_FOUND_1", "EJPXA0007E: N\u00e3o foi encontrado um utilizador com ID {0} no portal."},
  {"ERROR_LOADING_ALL_1", "EJPXA0017E: Ocorreu um erro ao recuperar todos os recursos {0}."},
  {"CANNOT_DECODE_PARAM_1", "EJPXA0113E: N\u00e3o foi poss\u00edvel descodificar o valor do par\u00e2metro {0}. Os valores dos par\u00e2metros bin\u00e1rios devem estar em c\u00f3digo Base64."},
  {"WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: N\u00e3o \u00e9 permitida a especifica\u00e7\u00e3o do car\u00e1cter universal {0} para recursos {1}."},
  {"OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Falha ao criar o recurso: N\u00e3o foi poss\u00edvel recuperar o recurso a partir do armazenamento de dados do portal."},
  {"CANNOT_LOAD_URL_1", "EJPXA0107E: N\u00e3o foi poss\u00edvel ler o recurso do URL {0}."},
  {"UNDELETABLE_ATTR_2", "EJPXA0127E: N\u00e3o \u00e9 poss\u00edvel eliminar os dados de configura\u00e7\u00e3o {0} de recursos {1}."},
  {"DUPLICATE_OID_1", "EJPXA0140E: Atributo objectid duplicado {0}."},
  {"NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: \u00c9 requerido o atributo servletref para criar um clone de portlet. Se pretender implementar um ficheiro WAR sem criar clones, verifique se os nomes e IDs existentes no descritor do ficheiro WAR correspondem aos nomes e IDs especificados no pedido de XML."},
  {"IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: O recurso n\u00e3o pode ser identificado de modo exclusivo. Existe mais do que um recurso correspondente aos atributos da entrada de XML."},
  {"CANNOT_LOAD_ENGINE_1", "EJPXA0031E: O c\u00f3digo de processamento para o esquema {0} n\u00e3o pode ser carregado."},
  {"WILDCARD_SUPPORT_1", "EJPXA0023E: Os elementos de car\u00e1cter universal s\u00f3 suportam as seguintes ac\u00e7\u00f5es: {0}."},
  {"UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: O nome exclusivo {0} j\u00e1 \u00e9 utilizado no portal."},
  {"ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: A ac\u00e7\u00e3o {0} n\u00e3o \u00e9 permitida em modo {1}."},
  {"ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Deve especificar dados de configura\u00e7\u00e3o {0} se o atributo {1} estiver definido para {2}."},
  {"INVALID_OID_1", "EJPXA0145E: O valor {0} n\u00e3o \u00e9 um ID de objecto v\u00e1lido."},
  {"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: N\u00e3o \u00e9 poss\u00edvel especificar dados de configura\u00e7\u00e3o {0} se o atributo {1} estiver definido para {2}."},
  {"PARAMETER_ALLOWED_2", "EJPXA0112E: Tipo de par\u00e2metro {0} s\u00f3 permitido para recursos {1}."},
  {"NOT_A_DIRECTORY_1", "EJPXA0183E: O URL {0} n\u00e3o aponta para um direct\u00f3rio, tal como requerido pelas portlets previamente implementadas. Ajuste o URL."},
  {"NOT_A_DIRECTORY_EX_1", "EJPXA0185W: O URL {0} n\u00e3o aponta para um direct\u00f3rio, tal como requerido pelas portlets previamente implementadas. Ter\u00e1 de ajustar o URL."},
  {"NOT_A_FILE_1", "EJPXA0184E: O URL {0} n\u00e3o aponta para um ficheiro. Ajuste o URL."},
  {"NOT_A_FILE_EX_1", "EJPXA0186W: O URL {0} n\u00e3o aponta para um ficheiro. Ter\u00e1 de ajustar o URL."},
  {"RB_OUTPUT_ERR_0", "EJPXA0178E: Ocorreu um erro durante o processamento."},
  {"ERROR_DURING_PROCESSING_0", "EJPXA0001E: Ocorreu um erro ao processar o pedido de configura\u00e7\u00e3o de XML."},
  {"MALFORMED_URL_1", "EJPXA0106E: O URL {0} n\u00e3o \u00e9 v\u00e1lido."},
  {"NEED_ATTRS_IN_TAG_2", "EJPXA0068E: S\u00e3o necess\u00e1rios os dados de configura\u00e7\u00e3o seguintes para um elemento {0}: {1}."},
  {"ERROR_LOADING_OID_1", "EJPXA0129E: Ocorreu um erro ao recuperar o recurso com o ID de objecto {0}."},
  {"USERID_NOT_UNIQUE_1", "EJPXA0008E: O ID de utilizador {0} \u00e9 amb\u00edguo: foram encontrados mais do que um utilizador no portal com este ID."},
  {"NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: S\u00e3o necess\u00e1rios os dados de configura\u00e7\u00e3o seguintes para criar um recurso {0}: {1}."},
  {"ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: A ac\u00e7\u00e3o {0} n\u00e3o \u00e9 permitida para {1} recursos."},
  {"RB_IOERROR_1", "EJPXA0181E: Erro de E/S no ficheiro {0}."},
  {"RB_USAGE_0", "EJPXA0177I: Par\u00e2metros de linha de comandos: \n\t-inNew <new release input file>\n\t-inOld <old release input file>\n\t[-out <output file>]"},
  {"NONEXISTENT_OID_1", "EJPXA0141E: N\u00e3o foi poss\u00edvel encontrar qualquer recurso para o ID de objecto {0}."},
  {"ITEM_NOT_DELETABLE_0", "EJPXA0053W: N\u00e3o foi poss\u00edvel encontrar o recurso a eliminar, \u00e9 prov\u00e1vel que j\u00e1 tenha sido eliminado."},
  {"RB_INPUTERROR_1", "EJPXA0182E: Entrada XML incorrecta da configura\u00e7\u00e3o de edi\u00e7\u00e3o especificada com a op\u00e7\u00e3o {0}."},
  {"RB_CANNOT_READ_FILE_0", "EJPXA0180E: N\u00e3o foi poss\u00edvel ler o ficheiro."},
  {"RB_SERVICES_NOT_INIT_0", "EJPXA0179E: N\u00e3o foi poss\u00edvel inicializar os servi\u00e7os."},
  };

  /**
   * Returns the table to the base class, which calls this when it builds its lookup map rather
   * than on every getString. Accented letters in the messages are written as backslash-u escapes,
   * which the compiler turns into the characters themselves. The source therefore stays ASCII, yet
   * getString returns real accented text. The usage message likewise holds newline and tab
   * escapes, so it prints on several indented lines.
   */
  public Object[][] getContents()
  {
    // The same static array comes back on every call with no copy made, so its rows are shared by
    // every instance of this bundle. Each entry must stay a two-element row: the base class reads
    // element 0 as the String key and element 1 as the value.
    return resources;
  }
}
