/*
 * Supplies the Brazilian Portuguese texts of the framework command error messages as a Java
 * resource bundle. The class only hands over one static table of key and message pairs.
 * ResourceBundle.getBundle picks this class when the requested locale resolves to pt_BR.
 * ListResourceBundle then reads the table through getContents on the first lookup and answers
 * every later getString or getObject call from its own map. Each message begins with a code in the
 * EJPEC####E form, and the arguments are filled in by the caller through numbered placeholders.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix on the base name is how ResourceBundle.getBundle matches this class to the
 * Brazilian Portuguese locale. In the standard lookup, the candidates run from pt_BR to pt to the
 * bare base name. When such a chain is built, a key missing here falls through to the parent
 * bundle instead of failing at once. A key found in no bundle of the chain makes getString throw
 * MissingResourceException.
 */
public class FrameworkCommandMessages_pt_BR extends ListResourceBundle
{
    /**
     * Must stay public with no parameters, because ResourceBundle.getBundle creates class-based
     * bundles by reflection through their no-argument constructor. Making it private, or adding
     * required arguments, would make getBundle skip this class and fall back to another locale.
     */
    public FrameworkCommandMessages_pt_BR ()
    {
        // The superclass constructor only sets up the empty bundle. The key-to-message map is not
        // filled here but lazily, on the first lookup, from getContents.
        super();
    }

    /**
     * ListResourceBundle calls this when it first needs a message and copies every row into its
     * internal map. Key order in the table therefore has no effect on lookup. When the same key
     * appears twice, the copying loop keeps the row read last. A null key or value in any row
     * makes that first lookup fail with a NullPointerException.
     */
    public Object[][] getContents ()
    {
        // Hands out the shared static array itself, not a copy, so every instance of this bundle
        // loads the same rows.
        return resources;
    }

    /**
     * Each row holds exactly two elements: the String key in column 0 and the localized String
     * message in column 1. The number after the last underscore of each key equals the count of
     * placeholders its message uses. For example, CPSNOCTL_3 uses {0}, {1} and {2}, and
     * NO_PERMISSION_4 uses {0} through {3}. New rows should keep that rule so callers can tell
     * from the key how many arguments to pass. By the comments above the entries, {0} is usually
     * the command name. A worked case: formatting CPSNOCTL_3 with "cmd", "k1" and "p" gives
     * "EJPEC0330E: cmd: Nenhum Controle localizado na composição k1 para o portlet p.". If these
     * strings are formatted with java.text.MessageFormat, a literal apostrophe would have to be
     * written twice. None of the current messages contain one. The comma after the last row is
     * legal in a Java array initializer and adds no empty row.
     */
    private static final Object [][] resources =
    {
        //ID
        //Message
        
        //commandName:key
        {"ABSCPRP_2", "EJPEC0301E: {0}: Não foi possível preparar a composição solicitada com a chave {1}."},

        //commandName:objectId
        {"ADMCROI_2", "EJPEC0363E: {0}: As alterações de marcação só são permitidas para a composição raiz. A composição com o id = {1} não é a raiz!"},

        //nenhum param: alguma exceção
        {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: O AdminUniqueNamesMappingService não está disponível."},

        //commandName:Throwable
        {"BACKEND_1", "EJPEC0203E: {0}: Ocorreu uma exceção no backend de dados."},

        //commandName:skinKey:themeKey
        {"BACKEND_THEME_3", "EJPEC0209E: {0}: Ocorreu uma exceção no backend de dados. O skin {1} não está atribuída com o tema {2}."},

        //nenhum param
        {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Contexto da raiz não pode ser excluído."},

        //nenhum param
        {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: A etiqueta não pôde ser excluída. O contexto deve ter pelo menos uma etiqueta."},

        //commandName: ID do Throwable
        {"CCMNOURL_1", "EJPEC0326E: {0}:  Os URLs só podem ser definidos em composições do tipo EXTERNAL_URL ou INTERNAL_URL"},

        //commandName
        {"CPFULL_1", "EJPEC0309E: {0}:  Impossível incluir um novo filho no pai. O pai está cheio."},

        //commandName:childKey:parentKey:Exceção ao chamar rollback()
        {"CPNOADD_2", "EJPEC0312E: {0}: Falha de inclusão: Não foi possível incluir Filho no pai com a Chave: Foi efetuado rollback de {1}."},

        //commandName:parentKey
        {"CPNOMX_2", "EJPEC0318E: {0}: Não é permitido combinar controles e contêineres no Pai com a Chave {1}."},

        //commandName:
        {"CPSNOCTL_3", "EJPEC0330E: {0}: Nenhum Controle localizado na composição {1} para o portlet {2}."},

        //commandName
        {"CPSNORT_2", "EJPEC0329E: {0}: Nenhuma Raiz de agregação localizada para a composição {1}."},

        //commandName
        {"CPSNPA_1", "EJPEC0332E: {0}: Nenhum objeto ApplicationInstance."},

        //commandName
        {"CPSNPI_1", "EJPEC0331E: {0}: Nenhum objeto PortletInstance."},

        //commandName:theObjectId
        {"CREMK6_1", "EJPEC0515E: {0}: Já existe uma marcação com este nome!"},

        //commandName:uniqueName:objectId
        {"CXNOAC_1", "EJPEC0323E: {0}: Impossível incluir o portlet no componente. O portlet não é permitido nessa composição."},

        //commandName:portletUniqueName
        {"CXNOPRY_2", "EJPEC0322E: {0}: Nenhuma entrada localizada no registro de portlets para o portlet {1}."},

        //commandName:portletUniqueName
        {"CXSHAPP_2", "EJPEC0324E: {0}: O portlet {1} compartilha uma instância de aplicativo com outro portlet e já está nessa composição. Portlets que compartilham instâncias de aplicativo são permitidos apenas uma vez em uma composição."},

        //key1:key2
        {"CYCLIC_2", "EJPEC0377E: Impossível mover a composição com a chave {0} abaixo da composição com a chave {1}: A nova composição pai é um filho da composição que está sendo movida."},

        //Sem params
        {"DB_PROBLEM1_0", "EJPEC0610E: Não é possível acessar o contexto. Problema de BD."},

        //Sem params
        {"DB_PROBLEM2_0", "EJPEC0611E: Problema de BD."},

        //commandName:objectId
        {"DCANA_2", "EJPEC0333E: {0}: A composição com o ID {1} não é a composição raiz! (A definição e exclusão de atributos é permitida apenas na composição raiz)."},

        //commandName:componentClassName
        {"INRNCPD_2", "EJPEC0338E: {0}: Impossível localizar o descritor de componente para a classe de componente {1}."},

        //Input key
        {"INVALID_INPUT_KEY_1", "EJPEC0618E: Tecla de entrada inválida: [{0}]"},

        //Nome de comando, parâmetro de entrada, objeto P
        {"INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Impossível executar o comando {0}: O valor {2} do parâmetro de entrada {1} não é válido."},

        //Nome do Comando, Parâmetro de Entrada, Tipo de Classe esperada
        {"INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Impossível executar o comando {0}: O parâmetro de entrada {1} não é do tipo esperado {2}."},

        //sem nome do comando
        {"INVALID_LABEL_0", "EJPEC0613E: A etiqueta contém caracteres inválidos."},

        //Nome da operação
        {"INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Configuração inválida a ser removida. [{0}]"},

        //sem params
        {"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: As ligações não podem ser criadas entre um portlet Padrão e um Legado."},

        //sem params
        {"LABEL_LIST_EMPTY_0", "EJPEC0616E: A lista de etiquetas não pode estar vazia."},

        //Nome de comando, parâmetro de entrada, WPSCommand
        {"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Não é possível executar o comando {0}: O parâmetro de entrada requerido não foi especificado. Pelo menos, um dos seguintes parâmetros de entrada devem ser especificados: {1}."},

        //Sem params
        {"MISSING_PARAMETER_0", "EJPEC0612E: Parâmetro Ausente."},

        //nome do parâmetro
        {"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Parâmetro ausente: {0}."},

        //commandName:objectID:compositionID
        {"NOCOMP_3", "EJPEC0339E: {0}: Impossível localizar um componente com o ID de objeto {1} na Composição {2}."},

        //commandName
        {"NOLCE_1", "EJPEC0307E: {0}: LayeredContainer em composições que não são do sistema não é permitido."},

        //commandName:Throwable Error ID
        {"NOTMOD_1", "EJPEC0304E: {0}: Não foi possível recuperar do depósito de informações do provedor o modelo de árvore."},

        //sem params
        {"NOT_ALLOWED1_0", "EJPEC0603E: O usuário não tem permissão para alterar a etiqueta."},

        //sem params
        {"NOT_ALLOWED2_0", "EJPEC0604E: O usuário não tem permissão para incluir a etiqueta."},

        //sem params
        {"NOT_ALLOWED3_0", "EJPEC0605E: O usuário não tem permissão para remover a etiqueta."},

        //sem params
        {"NOT_ALLOWED4_0", "EJPEC0606E: O usuário não tem permissão para designar o URL do Portal."},

        //sem params
        {"NOT_ALLOWED5_0", "EJPEC0607E: O usuário não tem permissão para cancelar designação do URL do Portal."},

        //sem params
        {"NOT_ALLOWED6_0", "EJPEC0608E: O usuário não tem permissão para designar novamente o URL do Portal."},

        //sem params
        {"NOT_ALLOWED7_0", "EJPEC0609E: O usuário não tem permissão para criar o contexto."},

        //sem params
        {"NOT_ALLOWED8_0", "EJPEC0619E: O usuário não tem permissão para destruir o contexto."},

        //Nome de comando, ID do usuário, ID do objeto, tipo de objeto
        {"NO_PERMISSION_4", "EJPEC0378E: Impossível executar o comando {0}: O usuário não possui permissões suficientes sobre todos os objetos afetados pelo comando. Detalhes: O ID do usuário é: {1}. O objeto em falha é: {2}. Atributos especiais do objeto: {3}"},

        //commandName:compositionKey
        {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Não é possível criar a derivação explícita da composição não compartilhável com o ID = {1}"},

        //sem params: Também pode ter a ID de erro
        {"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Nenhum nome exclusivo é definido para o Portlet de Login no AdminUniqueNamesMappingService."},

        //Nome do comando, ID do objeto,ID da classe do objeto
        {"OBJECT_NOT_FOUND_3", "EJPEC0382E: Impossível executar o comando {0}: O objeto com o ID {1} não pode ser localizado. Duas das possíveis causas são que o objeto foi removido ou que as permissões sobre este objeto foram revogadas. Tipo de Objeto: {2}"},

        //LogID, ActionID
        {"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Não foi possível localizar a ação do portlet com o ID {1}."},

        //Chamadora, UserID
        {"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: O usuário {1} não tem a permissão para executar o comando."},

        //logId, userID, actionSetId
        {"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: O usuário {1} não tem direitos Personalize no conjunto de ações {2}."},

        //requestorid, userID, pageuid, definitionID
        {"PP_MISSING_PAA_PERMISSIONS_4", 
         "EJPEC0815E: {0}: O usuário não possui permissão para administrar a associação de ações de página especificada. O usuário {1} não possui permissões suficientes na página referenciada {2} ou definição de portlet {3}."},

        //logId, userID, portlet definition id
        {"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: O usuário {1} não tem direitos Personalize no conjunto de propriedades do portlet {2}."},

        //log id, userID, link id
        {"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: O usuário {1} não tem direitos Personalize na ligação {2}."},

        //log id, action id
        {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Nenhum ID de ação foi localizado para a ação {1}."},

        //Log ID, portlet definition property, propertyname
        {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Nenhuma propriedade do portlet foi localizada para a propriedade do portlet {1} com o nome {2}."},

        //log id, action uniqueId
        {"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Nenhum parâmetro do portlet foi localizado para a ação {1}."},

        //log id, portlet defintion ID
        {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Nenhuma propriedade do portlet foi localizada para a propriedade do portlet {1}."},

        //log id, link id
        {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Não foi localizado nenhuma ligação correspondente ao ID de composição especificado {1}."},

        //commandName:compositionKey
        {"QDLCNRL_1", "EJPEC0700E: {0}: Não foi possível recuperar LanguageDescriptor."}, 

        //commandName  
        {"RCCNORM_1", "EJPEC0341E: {0}: Não é permitido remover nós de navegação implícitos!"},

        //ID de comando, 2 chaves
        {"SWCNOSH_3", "EJPEC0347E: {0}: Os componentes com a Chave {1} e a Chave {2} não compartilham o mesmo contêiner pai (Ou não tem um pai de modo algum). A troca só é possível dentro do mesmo contêiner."},

        //commandName:ParentCompositionKey:keyOne:keyTwo
        {"SWCSWPF_4", "EJPEC0351E: {0}: A troca falhou no pai {1} para componentes com a Chave ={2} ou a Chave {3}!"},

        //commandName:componentID1:componentiID2
        {"SWPINPAR_3", "EJPEC0352E: {0}: As duas Composições com o ID1={1} e ID2={2} não têm o mesmo pai na hierarquia de conteúdo."},

        //commandName:compositionID:userID
        {"SWPNONN_3", "EJPEC0353E: {0}: Não é possível localizar o nó de navegação subentendido para a Composição com o ID {1} ou o usuário {2} não possui permissão."},

        //command name
        {"TCCNOTX_1", "EJPEC0354E: {0}: Impossível transferir a raiz da composição para outra posição."},

        //contexto da transação:ID de encadeamento
        {"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: A transação foi definida para o estado de rollback. O atual ID de encadeamento é {1}, Contexto da transação = {0}."}, 


        //commandName:oldParentKey
        {"TXXNADD_1", "EJPEC0359E: {0}: Impossível incluir Componente do antigo pai. A execução parou."},

        //commandName:key:childKey
        {"TXXNOLN_3", "EJPEC0357E: {0}: Impossível ligar o componente com a Chave {1} a um de seus filhos. ChildKey = {2}."},


        //commandName:childKey, 
        {"TXXNREM_1", "EJPEC0358E: {0}: Impossível remover Componente do antigo pai. A execução parou."},

        //nenhum param: Também pode ter a ID de erro
        {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: A recuperação do VP OID falhou."},

        //nenhum param: Também pode ter a ID de erro
        {"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Falha no cálculo do redirecionamento do URL do Login de VP."},

        //stateException.getMessage()
        {"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Ocorreu uma exceção de Estado {0} durante o cálculo do URL de redirecionamento."},
    
    };

}
