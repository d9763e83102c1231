/*
 * Supplies the Brazilian Portuguese texts for the messages of the XML configuration interface as a
 * ListResourceBundle. The Java resource bundle machinery creates the class through its public
 * no-argument constructor. It then asks getContents for the table of key and message pairs and
 * answers lookups by key from that table. Each key names a condition and ends in a digit that, in
 * every entry here, equals the number of numbered placeholders in its text. For example, a _2 key
 * expects two arguments. The table is one static array shared by all instances, and this class
 * never changes it.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * This is the locale-specific member of a bundle family: the _pt_BR suffix is what
 * ResourceBundle.getBundle matches for the pt_BR locale, so renaming the class or moving it out of
 * this package stops the lookup from finding it. A key absent here is looked up in whatever parent
 * bundles getBundle chained in, such as a pt or base bundle. The texts are compiled Java strings,
 * so the Unicode escapes for accented letters become real characters at compile time, and the \n
 * and \t inside RB_USAGE_0 become line breaks and tabs in the printed usage text.
 */
public class XmlCommandMessages_pt_BR extends ListResourceBundle
{

    /**
     * Each inner array is one pair: element zero is the lookup key, which must be a String, and
     * element one is the message returned for it. Placeholders use the {n} pattern syntax of
     * java.text.MessageFormat. OID_WRONG_TYPE_3 fills {0}, {1} and {2} from three arguments in
     * that order, and CHILD_ACTION_NOT_ALLOWED_2 uses {1} before {0}, so argument order follows
     * the index and not the position in the sentence. If a text passes through MessageFormat, a
     * single quote starts a quoted section, so an added apostrophe must be doubled. Entries may
     * appear in any order; lookup is by key only.
     */
    private static final Object resources[][] = {
        {
            "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: A resposta XML n\u00E3o p\u00F4de ser gravada."
        }, {
            "NO_SCHEMA_1", "EJPXA0029E: O pedido XML n\u00E3o define um esquema. O elemento raiz deve conter um atributo {0}."
        }, {
            "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: O esquema {0} n\u00E3o \u00E9 v\u00E1lido para um pedido de configura\u00E7\u00E3o XML."
        }, {
            "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: O c\u00F3digo de processamento para o esquema {0} n\u00E3o pode ser carregado."
        }, {
            "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: O pedido XML n\u00E3o p\u00F4de ser lido."
        }, {
            "PARSER_CFG_ERROR_0", "EJPXA0048E: O analisador XML n\u00E3o p\u00F4de ser criado ou n\u00E3o suporta os recursos requeridos. Verifique se voc\u00EA est\u00E1 utilizando a biblioteca Xerces correta."
        }, {
            "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Erro de sintaxe da entrada: a entrada XML n\u00E3o est\u00E1 em conformidade com o esquema XML."
        }, {
            "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Erro de sintaxe da entrada na linha {0} coluna {1}: a entrada XML n\u00E3o est\u00E1 em conformidade com o esquema XML."
        }, {
            "XML_BUSY_0", "EJPXA0166E: A Interface de Configura\u00E7\u00E3o do XML est\u00E1 ocupada atualmente por outro pedido. Tente novamente mais tarde."
        }, {
            "AUTH_FAILED_1", "EJPXA0005E: Falha na autoriza\u00E7\u00E3o para o usu\u00E1rio {0}."
        }, {
            "MISSING_AUTHHEADER_0", "EJPXA0006E: O cabe\u00E7alho de autentica\u00E7\u00E3o est\u00E1 ausente. A autentica\u00E7\u00E3o \u00E9 necess\u00E1ria para acessar a interface de configura\u00E7\u00E3o XML."
        }, {
            "INVALID_AUTHHEADER_1", "EJPXA0004E: Cabe\u00E7alho de autentica\u00E7\u00E3o inv\u00E1lido {0} para o pedido de configura\u00E7\u00E3o XML."
        }, {
            "PROCESSING_ECHO_0", "EJPXA0002I: O pedido de configura\u00E7\u00E3o XML foi processado no modo ECHO."
        }, {
            "LOGGING_REQUEST_1", "EJPXA0003I: O pedido de configura\u00E7\u00E3o XML foi registrado em {0}."
        }, {
            "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: Um usu\u00E1rio ou grupo com o ID {0} n\u00E3o p\u00F4de ser recuperado do data store do portal, possivelmente, porque ele n\u00E3o existe."
        }, {
            "ERROR_LOADING_ALL_1", "EJPXA0017E: Ocorreu um erro ao recuperar todos os recursos {0}."
        }, {
            "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Ocorreu um erro ao criar ou atualizar o recurso."
        }, {
            "CANNOT_LOAD_CLASS_2", "EJPXA0034E: Ocorreu um erro ao carregar o c\u00F3digo de processamento {0} para a tag XML {1}."
        }, {
            "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: N\u00E3o \u00E9 poss\u00EDvel modificar os recursos {0}. As defini\u00E7\u00F5es existentes permanecem inalteradas."
        }, {
            "OBJ_NOT_FOUND_1", "EJPXA0062E: Ocorreu um erro ao carregar um recurso {0}."
        }, {
            "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Os dados de configura\u00E7\u00E3o {0} dos recursos {1} n\u00E3o podem ser modificados depois que o recurso for criado."
        }, {
            "USERID_NOT_FOUND_1", "EJPXA0007E: N\u00E3o foi localizado no portal um usu\u00E1rio com o ID {0}."
        }, {
            "USERID_NOT_UNIQUE_1", "EJPXA0008E: O ID do usu\u00E1rio{0} \u00E9 amb\u00EDguo: mais de um usu\u00E1rio com esse ID foi localizado no portal."
        }, {
            "WILDCARD_SUPPORT_1", "EJPXA0023E: Os elementos curinga suportam somente as seguintes a\u00E7\u00F5es: {0}."
        }, {
            "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: Um usu\u00E1rio ou grupo com o ID {0} n\u00E3o p\u00F4de ser recuperado do datastore do portal, possivelmente porque ele n\u00E3o existe. Dados de configura\u00E7\u00E3o {1} relacionados n\u00E3o ser\u00E3o atualizados."
        }, {
            "USER_NOT_AUTHORIZED_1", "EJPXA0010E: O usu\u00E1rio {0} n\u00E3o est\u00E1 autorizado a utilizar a interface de configura\u00E7\u00E3o XML."
        }, {
            "INVALID_PASSWORD_1", "EJPXA0009E: Senha inv\u00E1lida para o usu\u00E1rio {0}."
        }, {
            "CIRC_REFS_2", "EJPXA0160W: Refer\u00EAncias circulares entre recursos {0}: {1}."
        }, {
            "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: O recurso n\u00E3o pode ser identificado exclusivamente. Mais de um recurso correspondem aos atributos fornecidos na entrada XML."
        }, {
            "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Imposs\u00EDvel mover a p\u00E1gina (objectID {0}) abaixo de sua pr\u00F3pria p\u00E1gina-filha (objectID {1})."
        }, {
            "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: O arquivo de propriedade {0} cont\u00E9m defini\u00E7\u00F5es espec\u00EDficas de c\u00F3digo do idioma com o prefixo {1}."
        }, {
            "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Especifica\u00E7\u00E3o de controle de acesso inv\u00E1lida: Os recursos do tipo {0} n\u00E3o podem ser privados."
        }, {
            "INVALID_OID_1", "EJPXA0145E: O valor {0} n\u00E3o \u00E9 um ID do objeto v\u00E1lido."
        }, {
            "OID_WRONG_TYPE_3", "EJPXA0144E: O ID do objeto {0} faz refer\u00EAncia a um recurso {1}, mas deve fazer refer\u00EAncia a um recurso {2}."
        }, {
            "NONEXISTENT_OID_1", "EJPXA0141E: Nenhum recurso p\u00F4de ser localizado para o ID do objeto {0}."
        }, {
            "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: O arquivo WAR do portlet {0} cont\u00E9m o recurso {1}, mas o recurso n\u00E3o est\u00E1 definido na entrada XML."
        }, {
            "WEBAPP_NOT_STARTED_1", "EJPXA0161W: O m\u00F3dulo da Web {0} n\u00E3o p\u00F4de ser ativado. Consulte as mensagens anteriores para as raz\u00F5es e poss\u00EDveis a\u00E7\u00F5es corretivas."
        }, {
            "DUPLICATE_OID_1", "EJPXA0140E: Atributo objectid duplicado {0}."
        }, {
            "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: A URL {0} n\u00E3o aponta para um diret\u00F3rio conforme requerido pelos portlets pr\u00E9-implementados. Voc\u00EA precisar\u00E1 ajustar a URL."
        }, {
            "NOT_A_FILE_1", "EJPXA0184E: A URL {0} n\u00E3o aponta para um arquivo. Ajuste a URL."
        }, {
            "NOT_A_FILE_EX_1", "EJPXA0186W: A URL {0} n\u00E3o aponta para um arquivo. Voc\u00EA precisar\u00E1 ajustar a URL."
        }, {
            "NOT_A_DIRECTORY_1", "EJPXA0183E: A URL {0} n\u00E3o aponta para um diret\u00F3rio conforme requerido pelos portlets pr\u00E9-implementados. Ajuste a URL."
        }, {
            "UNDEFINED_OID_1", "EJPXA0143E: O ID do objeto simb\u00F3lico {0} n\u00E3o est\u00E1 definido na entrada XML. No ID do objeto que cria o modo, todos os IDs de objeto que aparecem na entrada XML devem ser definidos no mesmo XML."
        }, {
            "BACKLEVEL_SCHEMA_2", "EJPXA0157E: O esquema XML ou DTD {0} / {1} corresponde a um release anterior do WebSphere Portal. \u00C9 necess\u00E1rio converter o script XML para o novo formato."
        }, {
            "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: O nome exclusivo {0} j\u00E1 foi utilizado no portal."
        }, {
            "SCHEMA_NOT_FOUND_1", "EJPXA0155E: O esquema {0} n\u00E3o p\u00F4de ser carregado."
        }, {
            "UNKNOWN_SCHEMA_2", "EJPXA0156E: O esquema XML ou a entidade externa {0} / {1} n\u00E3o est\u00E1 definida para a interface de configura\u00E7\u00E3o XML. Voc\u00EA provavelmente especificou um esquema inv\u00E1lido para o pedido XML. N\u00E3o \u00E9 poss\u00EDvel utilizar entidades externas no pedido XML."
        }, {
            "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: O recurso do sistema n\u00E3o pode ser exclu\u00EDdo."
        }, {
            "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: O valor {0} n\u00E3o \u00E9 v\u00E1lido para o atributo {1}."
        }, {
            "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: O recurso foi localizado, mas no contexto errado. Na entrada XML, ele est\u00E1 contido em {0}, mas no portal ele est\u00E1 contido em {1}."
        }, {
            "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: A configura\u00E7\u00E3o do bloco de fun\u00E7\u00F5es especificada para o recurso {0} \u00E9 inv\u00E1lida e foi corrigida automaticamente."
        }, {
            "ITEM_NOT_DELETABLE_0", "EJPXA0053W: O recurso n\u00E3o p\u00F4de ser localizado para exclus\u00E3o, possivelmente porque j\u00E1 foi exclu\u00EDdo."
        }, {
            "ITEM_NOT_FOUND_0", "EJPXA0025E: O recurso n\u00E3o foi localizado no portal, porque n\u00E3o existe ou porque voc\u00EA n\u00E3o especificou um atributo de identifica\u00E7\u00E3o na entrada XML."
        }, {
            "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Os recursos com uma a\u00E7\u00E3o {1} n\u00E3o podem conter recursos aninhados com uma a\u00E7\u00E3o {0}."
        }, {
            "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: A especifica\u00E7\u00E3o do curinga {0} n\u00E3o \u00E9 permitida para recursos {1}."
        }, {
            "INVALID_PARENT_REF_0", "EJPXA0071E: O atributo shadow-parentref n\u00E3o pode especificar um elemento diferente do componente pai."
        }, {
            "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: A a\u00E7\u00E3o {0} n\u00E3o \u00E9 permitida para recursos {1}."
        }, {
            "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: O recurso {0} \u00E9 necess\u00E1rio para a atualiza\u00E7\u00E3o da configura\u00E7\u00E3o, mas n\u00E3o foi localizado no portal."
        }, {
            "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: Os seguintes dados de configura\u00E7\u00E3o s\u00E3o necess\u00E1rios para criar um recurso {0}: {1}."
        }, {
            "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: N\u00E3o ser\u00E1 poss\u00EDvel especificar dados de configura\u00E7\u00E3o {0}, se o atributo {1} for definido como {2}."
        }, {
            "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Voc\u00EA deve especificar os dados de configura\u00E7\u00E3o {0} se o atributo {1} estiver definido como {2}."
        }, {
            "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: Os seguintes dados de configura\u00E7\u00E3o s\u00E3o necess\u00E1rios para um elemento {0}: {1}."
        }, {
            "CANNOT_DECODE_PARAM_1", "EJPXA0113E: O valor para o par\u00E2metro {0} n\u00E3o p\u00F4de ser decodificado. Os valores de par\u00E2metros bin\u00E1rios devem estar na codifica\u00E7\u00E3o Base64."
        }, {
            "RB_CANNOT_READ_FILE_0", "EJPXA0180E: N\u00E3o foi poss\u00EDvel ler o arquivo."
        }, {
            "PARAMETER_ALLOWED_2", "EJPXA0112E: O tipo de par\u00E2metro {0} \u00E9 permitido apenas para recursos {1}."
        }, {
            "RB_OUTPUT_ERR_0", "EJPXA0178E: Erro durante o processamento."
        }, {
            "CANNOT_LOAD_URL_1", "EJPXA0107E: O recurso para URL {0} n\u00E3o p\u00F4de ser lido."
        }, {
            "ERROR_LOADING_OID_1", "EJPXA0129E: Ocorreu um erro ao recuperar o recurso com o ID de objeto {0}."
        }, {
            "ITEM_DISABLED_1", "EJPXA0165E: {0} est\u00E1 desativado."
        }, {
            "RB_IOERROR_1", "EJPXA0181E: Erro de E/S no arquivo {0}."
        }, {
            "RB_USAGE_0", "EJPXA0177I: Par\u00E2metros da linha de comandos: \n\t-inNew <new release input file>\n\t-inOld <old release input file>\n\t[-out <output file>]"
        }, {
            "NONEXISTENT_ROLE_1", "EJPXA0163W: A fun\u00E7\u00E3o {0} n\u00E3o existe."
        }, {
            "INVALID_PARENT_2", "EJPXA0064E: Estrutura XML inv\u00E1lida: {0} recursos devem ser aninhados nos {1} recursos."
        }, {
            "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: A a\u00E7\u00E3o {0} n\u00E3o \u00E9 permitida no modo {1}."
        }, {
            "MALFORMED_URL_1", "EJPXA0106E: O URL {0} n\u00E3o \u00E9 v\u00E1lido."
        }, {
            "UNDELETABLE_ATTR_2", "EJPXA0127E: N\u00E3o \u00E9 poss\u00EDvel excluir dados de configura\u00E7\u00E3o {0} de recursos {1}."
        }, {
            "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Ocorreu um erro ao recuperar a configura\u00E7\u00E3o do recurso."
        }, {
            "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: A defini\u00E7\u00E3o de configura\u00E7\u00E3o {0} n\u00E3o est\u00E1 definida. Assumindo o valor padr\u00E3o {1}."
        }, {
            "ROLE_EXISTS_1", "EJPXA0164W: A fun\u00E7\u00E3o {0} j\u00E1 existe."
        }, {
            "ERROR_DURING_LOCATE_0", "EJPXA0026E: Ocorreu um erro ao consultar o recurso."
        }, {
            "RB_INPUTERROR_1", "EJPXA0182E: Entrada XML incorreta da configura\u00E7\u00E3o do release especificada com a op\u00E7\u00E3o {0}."
        }, {
            "ERROR_DURING_PROCESSING_0", "EJPXA0001E: Ocorreu um erro ao processar o pedido de configura\u00E7\u00E3o XML."
        }, {
            "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Falha na cria\u00E7\u00E3o do recurso: O recurso n\u00E3o p\u00F4de ser recuperado do datastore do portal."
        }, {
            "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: \u00C9 poss\u00EDvel apenas criar {0} recursos em {1} recursos com o ID do usu\u00E1rio-senha do tipo secreto."
        }, {
            "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: N\u00E3o foi poss\u00EDvel a inicializa\u00E7\u00E3o de servi\u00E7os."
        }, {
            "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: O atributo servletref \u00E9 necess\u00E1rio para criar um clone do portlet. Se quiser implementar um arquivo WAR sem criar clones, verifique se os nomes e IDs em seu descritor de arquivo WAR correspondem aos nomes e IDs especificados no pedido XML."
        }, {
            "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Erro ao acessar os dados de autoriza\u00E7\u00E3o para {0}."
        }, {
            "CANNOT_CREATE_ITEM_1", "EJPXA0044E: Ocorreu um erro ao processar a tag {0}."
        }, {
            "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Os recursos com uma a\u00E7\u00E3o {0} n\u00E3o podem conter defini\u00E7\u00F5es de recursos aninhadas."
        }
    };

    /**
     * This constructor stays public and takes no parameters because ResourceBundle.getBundle
     * instantiates bundle classes reflectively through such a constructor. If it were removed
     * while a constructor with parameters was added, the lookup could no longer create this class
     * and would fall back to other bundles. The body does no work: all state lives in the static
     * table, so every instance answers every key identically.
     */
    public XmlCommandMessages_pt_BR()
    {
    }

    /**
     * The ListResourceBundle base class calls this method; message users instead call getString or
     * getObject with a key. The base class turns the returned pairs into its key lookup. For a key
     * missing from the array, getString falls back to the parent bundle and, if no bundle in the
     * chain has it, throws MissingResourceException. For example, getString("ITEM_DISABLED_1")
     * yields the EJPXA0165E text with {0} still unfilled, and the caller then formats it with one
     * argument. A _0 key such as XML_BUSY_0 can be shown as returned.
     */
    public Object[][] getContents()
    {
        // This returns the static array itself rather than a new one, so every call and every
        // instance sees the same pairs. The base class only reads them, and nothing in this class
        // writes to the array after its initializer runs. A null key or null value in any pair
        // would make the base class throw NullPointerException while building its lookup. A key
        // that is not a String would fail the cast the base class applies to element zero.
        return resources;
    }
}
