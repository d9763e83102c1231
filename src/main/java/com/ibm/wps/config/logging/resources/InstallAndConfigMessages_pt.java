/*
 * Supplies the Portuguese texts for the install and configuration messages as a fixed table of key
 * and text pairs. The class hands that table to the standard ListResourceBundle machinery through
 * getContents. ResourceBundle.getBundle chooses this class for a locale whose language is "pt", by
 * the standard naming rule for bundle classes. The table holds no logic. Callers look up a message
 * by its dotted key, and every lookup reads the same static array. Many texts carry {0} or {1}
 * placeholders, which a caller has to fill by formatting the looked-up string itself.
 */
package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle asks for the table through getContents and indexes it by key when the first
 * lookup arrives. This subclass only has to return a well-formed array. If a key has no row here,
 * ResourceBundle.getString goes on to any parent bundle, and it throws MissingResourceException
 * when no bundle in the chain has the key.
 */
public class InstallAndConfigMessages_pt extends ListResourceBundle 
{
    /**
     * Each inner array must hold exactly two elements: a String key first, then its message text.
     * ListResourceBundle throws NullPointerException when it loads a row whose key or value is
     * null. Lookups go by key alone, so the order of rows and the grouping under the section
     * comments have no effect on any result. The code prefix written inside each text belongs to
     * the value, not the key. Values split across lines with + are constant expressions, so each
     * becomes a single string at compile time. The \n and \t escapes in those values are what put
     * line breaks and indents in the printed message.
     */
    private static final Object[][] resources =
    {
    //
    // General configuration messages
    //

    {"default.target.usage", "EJPCA0001I: Programa de configuração do WebSphere Portal 5.0\n" +
     "\tUtilização:\n" +
     " \t\t1. Consultar a documentação do produto\n" +
     "\t\t2. Actualizar o ficheiro de propriedades\n" +
     "\t\t3. Executar as tarefas requeridas\n" +
     "\tPor exemplo, WPSconfig basic-config\n\n" +
     "\tFicheiro de propriedades em utilização:{0}\""
    },
    { "Config.object.exist.failure",            "EJPCA3002E: ERRO: \"{0}\" já existe"},

    { "Validation.wps.admin.login.failure",     "EJPCA1033E: Falha ao procurar utilizador administrativo do Portal \"{0}\" failed."},

    //
    // General Configuration Message patterns
    //
    { "Config.general",                         "EJPCA3100I: Tarefa de configuração \"{0}\" em execução"},
    { "Config.general.failure",                 "EJPCA3101E: Falha na tarefa de configuração \"{0}\""},
    { "Config.general.success",                 "EJPCA3102I: A tarefa de configuração \"{0}\" está completa."},

    //
    // Config.initialize messages
    //
    { "Config.init.cfg.files",                  "EJPCA3172I: Preparar para configuração"},
    { "Config.init.cfg.files.success",          "EJPCA3174I: Preparação para configuração concluída"},
    { "Config.init.cfg.files.failure",          "EJPCA3173I: Falha ao preparar para configuração"},

    //
    // Validation messages
    //
    { "Validation.ldap.checking",               "EJPCA1001I: A verificar parâmetros LDAP."},
    { "Validation.ldap.success",                "EJPCA1002I: Verificação de parâmetro LDAP correctamente efectuada."},
    { "Validation.ldap.failure",                "EJPCA1003E: Falha ao verificar o parâmetro LDAP."},
    { "Validation.ldap.connection.checking",    "EJPCA1007I: A verificar a ligação ao servidor LDAP."},
    { "Validation.ldap.connection.success",     "EJPCA1008I: Verificação de ligação LDAP correctamente efectuada."},
    { "Validation.ldap.connection.failure",     "EJPCA1009E: Falha ao verificar a ligação LDAP."},
    { "Validation.ldap.user.checking",          "EJPCA1010I: A procurar o utilizador LDAP \"{0}\""},
    { "Validation.ldap.user.success",           "EJPCA1011I: Procura de utilizador LDAP \"{0}\" correctamente efectuada."},
    { "Validation.ldap.user.failure",           "EJPCA1012E: Falha ao procurar utilizador LDAP \"{0}\"."},
    { "Validation.ldap.suffix.checking",        "EJPCA1013I: A procurar o sufixo LDAP \"{0}\""},
    { "Validation.ldap.suffix.success",         "EJPCA1014I: Procura de sufixo LDAP \"{0}\" correctamente efectuada."},
    { "Validation.ldap.suffix.failure",         "EJPCA1015E: Falha ao procurar sufixo LDAP \"{0}\"."},
    { "Validation.ldap.group.checking",         "EJPCA1016I: A procurar grupo LDAP \"{0}\""},
    { "Validation.ldap.group.success",          "EJPCA1017I: Procura de grupo LDAP \"{0}\" correctamente efectuada."},
    { "Validation.ldap.group.failure",          "EJPCA1018E: Falha ao procurar grupo LDAP \"{0}\"."},
    { "Validation.was.instance.checking",       "EJPCA1019I: A procurar o WebSphere Application Server em \"{0}\""},
    { "Validation.was.instance.success",        "EJPCA1020I: Procura do WebSphere Application Server correctamente efectuada."},
    { "Validation.was.instance.failure",        "EJPCA1021E: Falha ao procurar o WebSphere Application Server."},
    { "Validation.was.node.name.checking",      "EJPCA1022I: A procurar o nó de WebSphere Application \"{0}\""},
    { "Validation.was.node.name.success",       "EJPCA1023I: Procura do nó de WebSphere Application correctamente efectuada."},
    { "Validation.was.node.name.failure",       "EJPCA1024E: Falha ao procurar o nó WebSphere Application \"{0}\"."},
    { "Validation.http.connection.checking",    "EJPCA1025I: A procurar a ligação ao servidor de HTTP \"{0}\""},
    { "Validation.http.connection.success",     "EJPCA1026I: Procura de servidor de HTTP correctamente efectuada."},
    { "Validation.http.connection.failure",     "EJPCA1027E: Falha ao estabelecer ligação com o servidor de HTTP \"{0}\"."},
    { "Validation.http.portal.checking",        "EJPCA1028I: A procurar a ligação ao WebSphere Portal Server \"{0}\""},
    { "Validation.http.portal.success",         "EJPCA1029I: Ligação ao WebSphere Portal Server correctamente efectuada."},
    { "Validation.http.portal.failure",         "EJPCA1030E: Falha ao estabelecer ligação com o WebSphere Portal Server \"{0}\"."},
    { "Validation.wps.admin.login.checking",    "EJPCA1031I: A procurar utilizador administrativo do Portal \"{0}\""},
    { "Validation.wps.admin.login.success",     "EJPCA1032I: Procura de utilizador administrativo do Portal correctamente efectuada."},
    { "Validation.database.connection.checking",    "EJPCA1004I: A verificar a ligação à base de dados."},
    { "Validation.database.connection.success",     "EJPCA1005I: Verificação da ligação à base de dados correctamente efectuada."},
    { "Validation.database.connection.failure",     "EJPCA1006E:  Falha ao verificar a ligação à base de dados."},

    { "Validation.iSeries.database.invalid.schema.name",  "EJPCA1070E: Nome de esquema de base de dados \"{0}\" não válido."},
    { "Validation.iSeries.database.exists",               "EJPCA1072E: Esquema de base de dados \"{0}\" já existente."},
    { "Validation.iSeries.component.not.configured",      "EJPCA1073E: O componente \"{0}\" não se encontra correctamente configurado."},

    { "Validation.adminrole.group.checking",    "EJPCA1037I: A procurar privilégios de adminrole do grupo \"{0}\"."},
    { "Validation.adminrole.group.success",     "EJPCA1038I: Procura de privilégios de adminrole do grupo \"{0}\" correctamente efectuada."},
    { "Validation.adminrole.group.failure",     "EJPCA1039E:  Falha ao procurar privilégios de adminrole do grupo \"{0}\"."},
    { "Validation.adminrole.user.checking",     "EJPCA1034I: A procurar privilégios de adminrole do utilizador \"{0}\"."},
    { "Validation.adminrole.user.success",     "EJPCA1035I: Procura de privilégios de admnirole do utilizador \"{0}\" correctamente efectuada."},
    { "Validation.adminrole.user.failure",     "EJPCA1036E:  Falha ao procurar privilégios de adminrole do utilizador \"{0}\"."},
    { "Validation.database.instance.checking",  "EJPCA1040I: A verificar o sistema de base de dados."},
    { "Validation.database.instance.success",   "EJPCA1041I: Verificação do sistema de base de dados correctamente efectuada."},
    { "Validation.database.instance.failure",   "EJPCA1042E: Falha ao verificar sistema de base de dados."},
    { "Validation.http.proxy.checking",         "EJPCA1043I: A procurar a ligação proxy HTTP \"{0}\""},
    { "Validation.http.proxy.success",          "EJPCA1044I: Verificação de ligação proxy HTTP correctamente efectuada."},
    { "Validation.http.proxy.failure",          "EJPCA1045E: Falha ao estabelecer ligação com o proxy HTTP \"{0}\"."},
    { "Validation.http.instance.checking",      "EJPCA1046I: A procurar ocorrência do servidor de HTTP \"{0}\""},
    { "Validation.http.instance.success",       "EJPCA1047I: Procura da ocorrência de servidor de HTTP correctamente efectuada."},
    { "Validation.http.instance.failure",       "EJPCA1048E: Falha ao procurar ocorrência de servidor de HTTP \"{0}\"."},

    //
    // Validation task messages
    //
    { "Validation.http.connection.task.success",                        "EJPCA1049I: HttpCheckTask: Tarefa CORRECTAMENTE efectuada."},
    { "Validation.http.connection.task.failure.invalidReturnCode",      "EJPCA1050E: HttpCheckTask: FALHA ao executar a tarefa, código de resposta: \"{0}\"."},
    { "Validation.http.connection.task.failure.invalidUrl",             "EJPCA1051E: HttpCheckTask: FALHA ao executar a tarefa devido a introdução de dados não válidos. O URL não pode estar vazio nem ser nulo."},
    { "Validation.http.connection.task.info.logUrl",                    "EJPCA1052I: \"HttpCheckTask: A tentar estabelecer ligação com o URL \"{0}\"."},
    { "Validation.http.connection.task.failure.httpError",              "EJPCA1053E: HttpCheckTask: Falha ao estabelecer ligação com o URL. Resposta do servidor HTTP: {0}\"."},
    { "Validation.http.connection.task.failure.unknownHostException",   "EJPCA1054E: HttpCheckTask: Detectada java.net.UnknownHostException, não é possível processar o sistema central ou estabelecer ligação com o servidor: \"{0}\"."},
    { "Validation.ldapcheck.task.failure.RC_INVALID_NAME",              "EJPCA1055E: LdapCheckTask: Detectada javax.naming.InvalidNameException, não é possível processar o parâmetro: \"{0}\"."},
    { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND",          "EJPCA1056E: LdapCheckTask: Detectada javax.naming.NameNotFoundException durante a procura de \"{0}\" no directório."},
    { "Validation.ldapcheck.task.failure.RC_INVALID_AUTH",              "EJPCA1057E: LdapCheckTask: Detectada javax.naming.AuthenticationException, utilizador não encontrado, palavra-passe incorrecta ou utilizador sem privilégios suficientes para o directório de consulta."},
    { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1",        "EJPCA1058E: LdapCheckTask: Detectada excepção \"{0}\" ao procurar \"{1}\" no directório. Na maior parte dos casos, o objecto não existe no directório."},
    { "Validation.ldapcheck.task.RC_SUCCESS",                           "EJPCA1059I: LdapCheckTask: Tarefa CORRECTAMENTE efectuada."},
    { "Validation.wps.admin.login.task.success",                        "EJPCA1060I: PortalAdminCheckTask: Tarefa CORRECTAMENTE efectuada."},
    { "Validation.wps.admin.login.task.failure",                        "EJPCA1061E: PortalAdminCheckTask: FALHA ao executar a tarefa. Houve resposta do portal, mas as informações de início de sessão estão incorrectas."},
    { "Validation.wps.admin.login.task.failure.createFile",             "EJPCA1062E: PortalAdminCheckTask: FALHA ao executar a tarefa. Não foi possível criar o ficheiro de exportação, verifique se o utilizador actual possui permissões de leitura e escrita no directório PortalServer."},
    { "Validation.wps.admin.login.task.failure.httpConnect",            "EJPCA1063E: PortalAdminCheckTask: FALHA ao executar a tarefa. Não foi possível estabelecer ligação ao WebSphere Portal no URL \"{0}\". Verifique se os valores existentes no ficheiro de propriedades estão correctos e se o Portal está a funcionar."},
    { "Validation.wps.admin.login.task.failure.input",                  "EJPCA1064E: PortalAdminCheckTask: FALHA ao executar a tarefa. Entrada de dados incorrecta, verifique as propriedades do utilizador, palavra-passe e URL e tente de novo executar a tarefa."},
    { "Validation.wps.admin.login.task.failure.user",                   "EJPCA1065E: PortalAdminCheckTask: FALHA ao executar a tarefa. Não é possível encontrar o utilizador no Portal."},
    { "Validation.wps.admin.login.task.failure.password",               "EJPCA1066E: PortalAdminCheckTask: FALHA ao executar a tarefa. Não é possível autenticar o utilizador com a palavra-passe especificada."},
    { "Validation.database.connection.sqlprocessor.task.SUCCESS",       "EJPCA1067I: SqlProcessorTask: ÊXITO."},
    { "Validation.database.connection.sqlprocessor.task.failure.auth",  "EJPCA1068E: SqlProcessorTask: FALHA. IDUtilz \"{0}\" ou palavra-passe incorrecto(a)."},
    { "Validation.database.connection.sqlprocessor.task.failure.driver","EJPCA1069E: SqlProcessorTask: FALHA. Não é possível carregar classe de controlador \"{0}\"."},

    //
    // Config.database messages
    //
    { "Config.create.database",                 "EJPCA3103I: A criar a base de dados \"{0}\""},
    { "Config.create.database.success",         "EJPCA3105I: Base de dados \"{0}\" criada"},
    { "Config.create.database.failure",         "EJPCA3104E: Falha ao criar a base de dados \"{0}\""},
    { "Config.init.database",                   "EJPCA3106I: A inicializar a base de dados \"{0}\""},
    { "Config.init.database.success",           "EJPCA3108I: Base de dados \"{0}\" inicializada"},
    { "Config.init.database.failure",           "EJPCA3107E: Falha ao inicializar a base de dados \"{0}\""},
    { "Config.remove.database",                 "EJPCA3109I: A remover a base de dados \"{0}\""},
    { "Config.remove.database.success",         "EJPCA3111I: Base de dados \"{0}\" removida"},
    { "Config.remove.database.failure",         "EJPCA3110E: Falha ao remover a base de dados \"{0}\""},
    { "Config.update.database",                 "EJPCA3112I: A actualizar a base de dados \"{0}\""},
    { "Config.update.database.success",         "EJPCA3114I: Base de dados \"{0}\" actualizada"},
    { "Config.update.database.failure",         "EJPCA3113E: Falha ao actualizar a base de dados \"{0}\""},
    { "Config.iSeries.qsysopr.message",         "EJPCA3187I: Durante o processamento dos passos de configuração da base de dados, é possível que a configuração pareça bloquear. Verifique a fila de mensagens QSYSOPR para determinar se existem mensagens que possam estar a aguardar uma resposta."},
    { "Config.iSeries.qsysopr.message1",        "EJPCA3188I: Tem de ser fornecida uma resposta a uma mensagem existente na fila de mensagens QSYSOPR para que a configuração do WebSphere Portal possa prosseguir."},
    { "Config.iSeries.qsysopr.message2",        "EJPCA3189I: Verifique a fila de mensagens QSYSOPR para determinar se existem mensagens que possam estar a aguardar uma resposta."},

    //
    // Config.database.connection messages 
    //
    { "Config.transfer.db.config",              "EJPCA3319I: A Configuração da base de dados é: {0}"},
    { "Config.transfer.prefix",                 "EJPCA3312I: O prefixo é: {0}"},
    { "Config.transfer.db.connect",             "EJPCA3308I: A estabelecer ligação à base de dados: {0}"},
    { "Config.transfer.db.connect.failure",     "EJPCA3309E: Erro ao estabelecer ligação à base de dados: {0}"},
    { "Config.transfer.db.connect.success",     "EJPCA3310I: Ligado à base de dados: {0}"},
    { "Config.transfer.process.schema",         "EJPCA3311I: A processar esquema {0}"},
    { "Config.transfer.schemas",                "EJPCA3320I: Os esquemas são: {0}"},
    { "Config.transfer.number.tables",          "EJPCA3321I: Número de tabelas neste esquema {0}"},
    { "Config.transfer.add.item",               "EJPCA3314I: A processar o item de base de dados {0}"},
    { "Config.transfer.done.item",              "EJPCA3315I: Terminou a adição de itens de base de dados...."},
    { "Config.transfer.begin.item",             "EJPCA3313I: A iniciar a adição de itens de base de dados à fila de trabalho..."},
    { "Config.transfer.file.not.created",       "EJPCA3307E: Erro ao criar ficheiro de propriedades!"},
    { "Config.transfer.file.not.found",         "EJPCA3306E: Não é possível localizar o ficheiro {0}."},
    { "Config.transfer.format.item",            "EJPCA3305I: A formatar item exportado {0} : {1}"},
    { "Config.transfer.format.db2zos",          "EJPCA3304I: A formatar dados para formato DB2 zOS."},
    { "Config.transfer.format.informix",        "EJPCA3303I: A formatar dados para formato Informix."},
    { "Config.transfer.format.db2",             "EJPCA3300I: A formatar dados para formato DB2."},
    { "Config.transfer.add.item_1",             "EJPCA3322I: A adicionar o Item de base de dados {0} {1} Colunas à fila de trabalhos"},
    { "Config.transfer.blob",                   "EJPCA3324I: BLOB localizado -- A ACTUALIZAR --"},
    { "Config.transfer.clob",                   "EJPCA3325I: CLOB localizado -- A ACTUALIZAR --"},
    { "Config.transfer.blob.err",               "EJPCA3326I: Não é possível localizar a entrada do marcador de posição BLOB!"},
    { "Config.transfer.clob.err",               "EJPCA3327I: Não é possível localizar a entrada do marcador de posição CLOB!"},
    { "Config.transfer.resource.not.set",       "EJPCA3328I: AVISO: O URL de recurso NÃO foi definido! Se pretender carregar alguma classe de recursos defina este valor em wpconfig.properties ou no ficheiro de propriedades ascendente"},
    { "Config.transfer.resource.success",       "EJPCA3329I: Tabelas dinâmicas criadas correctamente"},
    { "Config.transfer.resource.noDyn",         "EJPCA3330I: Não foram criadas tabelas dinâmicas para esta transferência"},
    { "Config.transfer.format.sqlserver",       "EJPCA3302I: A formatar dados para formato Microsoft SQL Server."},
    { "Config.transfer.format.oracle",          "EJPCA3301I: A formatar dados para formato Oracle."},

    //
    // Config.ear messages
    //
    { "Config.create.ear",                      "EJPCA3133I: A instalar a aplicação de empresa \"{0}\""},
    { "Config.create.ear.success",              "EJPCA3135I: Aplicação de empresa \"{0}\" instalada"},
    { "Config.create.ear.failure",              "EJPCA3134E: Falha ao instalar a aplicação de empresa \"{0}\""},
    { "Config.remove.ear",                      "EJPCA3136I: A remover a aplicação de empresa \"{0}\""},
    { "Config.remove.ear.success",              "EJPCA3138I: Anulada a instalação da aplicação de empresa \"{0}\""},
    { "Config.remove.ear.failure",              "EJPCA3137E: Falha ao anular a instalação da aplicação de empresa \"{0}\""},
    { "Config.modify.ear.attributes",           "EJPCA3148I: A modificar os atributos da aplicação de empresa \"{0}\""},
    { "Config.modify.ear.attributes.failure",   "EJPCA3149E: Ocorreu uma falha ao modificar os atributos da aplicação de empresa \"{0}\""},
    { "Config.modify.ear.attributes.success",   "EJPCA3150I: Atributos da aplicação de empresa \"{0}\" modificados"},
    { "Config.create.search.federator.ear",             "EJPCA8027I: A criar a aplicação de empresa Search Ferderator \"{0}\""},
    { "Config.create.search.federator.ear.failure",     "EJPCA8028E: Falha ao criar a aplicação de empresa Search Ferderator \"{0}\""},
    { "Config.create.search.federator.ear.success",     "EJPCA8029I: Aplicação de empresa Search Ferderator \"{0}\" criada"},
    { "Config.remove.search.federator.ear",             "EJPCA8030I: A remover a aplicação de empresa Search Ferderator \"{0}\""},
    { "Config.remove.search.federator.ear.failure",     "EJPCA8031E: Falha ao remover a aplicação de empresa Search Ferderator \"{0}\""},
    { "Config.remove.search.federator.ear.success",     "EJPCA8032I: Aplicação de empresa Search Ferderator \"{0}\" removida"},
    { "Config.create.people.picker.ear",                "EJPCA8047I: A criar a aplicação de empresa People Picker \"{0}\""},
    { "Config.create.people.picker.ear.failure",        "EJPCA8048E: Falha ao criar a aplicação de empresa People Picker \"{0}\""},
    { "Config.create.people.picker.ear.success",        "EJPCA8049I: Aplicação de empresa People Picker \"{0}\" criada"},
    { "Config.remove.people.picker.ear",                "EJPCA8050I: A remover a aplicação de empresa People Picker \"{0}\""},
    { "Config.remove.people.picker.ear.failure",        "EJPCA8051E: Falha ao remover a aplicação de empresa People Picker \"{0}\""},
    { "Config.remove.people.picker.ear.success",        "EJPCA8052I: Aplicação de empresa People Picker \"{0}\" removida"},

    //
    // Config.appserver messages
    //
    { "Config.create.appserver",                "EJPCA3127I: A criar servidor de aplicações \"{0}\""},
    { "Config.create.appserver.success",        "EJPCA3129I: Servidor de aplicações \"{0}\" criado"},
    { "Config.create.appserver.failure",        "EJPCA3128E: Falha ao criar o servidor de aplicações \"{0}\""},
    { "Config.remove.appserver",                "EJPCA3130I: A remover o servidor de aplicações \"{0}\""},
    { "Config.remove.appserver.success",        "EJPCA3132I: Servidor de aplicações \"{0}\" removido"},
    { "Config.remove.appserver.failure",        "EJPCA3131E: Falha ao remover o servidor de aplicações \"{0}\""},
    { "Config.modify.as.attributes",            "EJPCA3145I: A modificar os atributos do servidor \"{0}\""},
    { "Config.modify.as.attributes.failure",    "EJPCA3146E: Ocorreu uma falha ao modificar os atributos do servidor \"{0}\""},
    { "Config.modify.as.attributes.success",    "EJPCA3147I: Atributos do servidor \"{0}\" modificados"},
    { "Config.stop.server",                     "EJPCA3166I: A parar o servidor \"{0}\""},
    { "Config.stop.server.success",             "EJPCA3168I: Servidor \"{0}\" parado"},
    { "Config.stop.server.failure",             "EJPCA3167E: Falha ao parar o servidor \"{0}\""},
    { "Config.start.server",                    "EJPCA3163I: A iniciar o servidor \"{0}\""},
    { "Config.start.server.success",            "EJPCA3165I: Servidor \"{0}\" iniciado"},
    { "Config.start.server.failure",            "EJPCA3164E: Falha ao iniciar o servidor \"{0}\""},

    //
    // Config.jdbcProvider & datasource messages
    //
    { "Config.create.jdbcprovider",             "EJPCA3115I: A criar fornecedor de JDBC \"{0}\""},
    { "Config.create.jdbcprovider.failure",     "EJPCA3116E: Falha ao criar fornecedor de JDBC \"{0}\""},
    { "Config.create.jdbcprovider.success",     "EJPCA3117I: Fornecedor de JDBC \"{0}\" criado"},
    { "Config.remove.jdbcprovider",             "EJPCA3118I: A remover fornecedor de JDBC \"{0}\""},
    { "Config.remove.jdbcprovider.failure",     "EJPCA3119E: Falha ao remover fornecedor de JDBC \"{0}\""},
    { "Config.remove.jdbcprovider.success",     "EJPCA3120I: Fornecedor de JDBC \"{0}\" removido"},
    { "Config.create.datasource",               "EJPCA3121I: A criar origem dos dados \"{0}\""},
    { "Config.create.datasource.failure",       "EJPCA3122E: Falha ao criar a origem dos dados \"{0}\""},
    { "Config.create.datasource.success",       "EJPCA3123I: Origem dos dados \"{0}\" criada"},
    { "Config.remove.datasource",               "EJPCA3124I: A remover a origem de dados \"{0}\""},
    { "Config.remove.datasource.failure",       "EJPCA3125E: Falha ao remover a origem de dados \"{0}\""},
    { "Config.remove.datasource.success",       "EJPCA3126I: Origem de dados \"{0}\" removida"},

    //
    // Config.create.security messages
    //
    { "Config.create.security.ldap",            "EJPCA3151I: A configurar segurança com LDAP"},
    { "Config.create.security.ldap.failure",    "EJPCA3152E: Falha ao configurar segurança com LDAP"},
    { "Config.create.security.ldap.success",    "EJPCA3153I: Segurança configurada com LDAP"},
    { "Config.create.security.cur",             "EJPCA3154I: A configurar segurança com CUR"},
    { "Config.create.security.cur.failure",     "EJPCA3155E: Falha ao configurar segurança com CUR"},
    { "Config.create.security.cur.success",     "EJPCA3156I: Segurança configurada com CUR"},
    { "Config.disable.security",                "EJPCA3157I: Desactivar a segurança"},
    { "Config.disable.security.failure",        "EJPCA3158E: Ocorreu uma falha ao desactivar a segurança"},
    { "Config.disable.security.success",        "EJPCA3159I: Segurança desactivada"},

    //
    // Config.portal messages
    //
    { "Config.wps.host.port",                   "EJPCA3009I: A porta http do WebSphere Portal Server foi configurada como \"{0}\".\n É agora possível aceder ao WebSphere Portal utilizando o URL http://localhost:{0}/{1}/{2}"},
    { "Config.update.portal",                   "EJPCA3160I: A actualizar a configuração do Portal"},
    { "Config.update.portal.success",           "EJPCA3162I: Configuração do Portal actualizada"},
    { "Config.update.portal.failure",           "EJPCA3161E: Falha ao actualizar a configuração do Portal"},
    { "Config.portal.dev",                      "EJPCA3175I: Configuração do WPS para instalação de programador utilizando o wmm"},
    { "Config.portal.dev.success",              "EJPCA3177I: Concluída a configuração do WPS para instalação de programador utilizando o wmm"},
    { "Config.portal.dev.failure",              "EJPCA3176E: Falha na Configuração do WPS para instalação de programador utilizando o wmm"},
    { "Config.portal.dev.ldap",                 "EJPCA3178I: Configuração do WPS para programador utilizando o wmm com LDAP"},
    { "Config.portal.dev.ldap.success",         "EJPCA3180I: Está concluída a Configuração do WPS para instalação de programador utilizando o wmm com LDAP"},
    { "Config.portal.dev.ldap.failure",         "EJPCA3179E: Falha na Configuração do WPS para instalação de programador utilizando o wmm com LDAP"},
    { "Config.deploy.portlets",                 "EJPCA3181I: Implementar Portlets"},
    { "Config.deploy.portlets.success",         "EJPCA3183I: Está concluída a implementação de Portlets"},
    { "Config.deploy.portlets.failure",         "EJPCA3182E: Falha ao implementar Portlets"},
    { "Config.deploy.admin.portlets",           "EJPCA3184I: Implementar Portlets de administração"},
    { "Config.deploy.admin.portlets.success",   "EJPCA3186I: Está concluída a implementação de Portlets de administração"},
    { "Config.deploy.admin.portlets.failure",   "EJPCA3185E: Falha ao implementar Portlets de administração"},
    { "Config.archive.wmm.not.in.pm",           "EJPCA3200E: Os ficheiros do WebSphere Member Manager não foram encontrados em \"{0}\".\nO arquivo solicitado não foi criado."},


    //
    // Common objects
    //
    { "Config.object.create.success",           "EJPCA3005I: \"{0}\" criado/modificado com êxito"},
    { "Config.object.create.failure",           "EJPCA3006E: ERRO:  Não foi possível criar/modificar \"{0}\""},
    { "Config.object.exist.success",            "EJPCA3001I: \"{0}\" já existe. Não foi realizada qualquer acção"},
    { "Config.object.notexist.failure",         "EJPCA3004E: ERRO: \"{0}\" não existe"},
    { "Config.object.notexist.success",         "EJPCA3003I: \"{0}\" não existe. Não foi realizada qualquer acção"},
    { "Config.object.remove.success",           "EJPCA3007I: \"{0}\" removido com êxito"},
    { "Config.object.remove.failure",           "EJPCA3008E: ERRO: Não foi possível remover \"{0}\""},
    { "Config.was.cfg",                         "EJPCA3169I: A utilizar a ferramenta WAS backupConfig \"{0}\""},
    { "Config.was.cfg.failure",                 "EJPCA3170E: Falha ao utilizar a ferramenta WAS backupConfig \"{0}\""},
    { "Config.was.cfg.success",                 "EJPCA3171I: Falha ao utilizar a ferramenta WAS backupConfig \"{0}\""},

    //
    // Config.library messages
    //
    { "Config.create.library",                  "EJPCA3139I: A criar a referência de biblioteca \"{0}\""},
    { "Config.create.library.success",          "EJPCA3141I: Referência de biblioteca \"{0}\" criada"},
    { "Config.create.library.failure",          "EJPCA3140E: Falha ao criar a referência de biblioteca \"{0}\""},
    { "Config.remove.library",                  "EJPCA3142I: A remover a referência de biblioteca \"{0}\""},
    { "Config.remove.library.success",          "EJPCA3144I: Referência de biblioteca \"{0}\" removida"},
    { "Config.remove.library.failure",          "EJPCA3143E: Falha ao remover a referência de biblioteca \"{0}\""},

    //
    // Instance messages
    //
    { "Instance.config.no.app.server",                 "EJPCA4000E: A ocorrência \"{0}\" do WebSphere Application Server não existe."},
    { "Instance.config.portal.already.exist",           "EJPCA4001E: O WebSphere Portal já existe na ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.portal.already.configured",      "EJPCA4002E: O WebSphere Portal já está configurado na ocorrência \"{0}\" do Websphere Application Server."},
    { "Instance.config.portal.add.failed",              "EJPCA4003E: O WebSphere Portal não pode ser adicionado à ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.was.instance.type.invalid",      "EJPCA4004E: A ocorrência do WebSphere Application Server especificada tem de ser uma ocorrência do tipo PME."},
    { "Instance.config.adding.portal",                  "EJPCA4005I: A adicionar o WebSphere Portal à ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.adding.success",                 "EJPCA4006I: Está concluída a adição do WebSphere Portal à ocorrência do \"{0}\" WebSphere Application Server."},
    { "Instance.config.adding.failure",                 "EJPCA4007E: Ocorreu uma falha na adição do WebSphere Portal à ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.copying.portal",                 "EJPCA4008I: A copiar os ficheiros de execução do WebSphere para a ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.copying.portal.failure",         "EJPCA4009E: Ocorreu uma falha na cópia dos ficheiros de execução do WebSphere Portal para a ocorrência \"{0}\" do WebSphere Application Server."},
    { "Instance.config.copying.portal.success",         "EJPCA4010I: Está concluída a cópia de ficheiros de execução do WebSphere Portal para a ocorrência do \"{0}\" WebSphere Application Server."},
    { "Instance.config.config.was.properties",          "EJPCA4011I: A configurar os ficheiros de propriedades do WebSphere Portal."},
    { "Instance.config.config.was.properties.failure",  "EJPCA4012E: Ocorreu uma falha na configuração dos ficheiros de propriedade do WebSphere Portal."},
    { "Instance.config.config.was.properties.success",  "EJPCA4013I: Está concluída a configuração dos ficheiros de propriedades do WebSphere Portal."},
    { "Instance.config.updating.setupcmdline",          "EJPCA4014I: A actualizar \"{0}\""},
    { "Instance.config.updating.setupcmdline.remove",   "EJPCA4015I: A remover a configuração do ficheiro: \"{0}\""},
    { "Instance.config.updating.file.success",          "EJPCA4016I: Concluída a modificação do ficheiro: \"{0}\""},
    { "Instance.config.delete",                         "EJPCA4017I: A remover ocorrência do WebSphere Portal da ocorrência do WebSphere Application Server \"{0}\""},
    { "Instance.config.remove.success",                 "EJPCA4018I: WebSphere Portal removido com êxito."},
    { "Instance.config.delete.success",                 "EJPCA4019I: Ficheiros do WebSphere Portal eliminados com êxito."},
    { "Instance.config.remove.failed",                  "EJPCA4020E: Não foi possível remover ficheiros do WebSphere Portal."},
    { "Instance.config.update.scripts",                 "EJPCA4021I: A actualizar ficheiros de script."},
    { "Instance.config.update.scripts.success",         "EJPCA4022I: Está concluída a actualização de ficheiros de script."},
    { "Instance.config.update.scripts.failed",          "EJPCA4023E: Não foi possível actualizar ficheiros de script."},
    { "Instance.config.portal.does.not.exist",          "EJPCA4024E: Não existe uma ocorrência do WebSphere Portal na ocorrência do WebSphere Application Server \"{0}\"."},

    // ****************************************************************
    // 5000 Series iSeries Messages
    // ****************************************************************
    //
    // iseries.config messages
    //
    { "iseries.config.switch.user",             "EJPCA5000I: Mudança para utilizador \"{0}\"."},
    { "iseries.config.display.task",            "EJPCA5001I: A apresentar informações sobre o WebSphere Portal"},
    { "iseries.config.display.task.success",    "EJPCA5002I: Está concluída a apresentação de informações sobre o WebSphere Portal."},
    { "iseries.config.display.task.failure",    "EJPCA5003E: Não foi possível apresentar informações sobre o WebSphere Portal."},
    { "iseries.config.generate.portlet.script", "EJPCA5004I: A gerar script de implementação de portlets."},
    { "iseries.config.generate.portlet.script.success", "EJPCA5005I: Geração de script de implementação de portlets concluída com êxito."},
    { "iseries.config.generate.portlet.script.location", "EJPCA5007I: O ficheiro de script de implementação de portlets gerado pode ser localizado através deste caminho: {0}"},
    { "iseries.config.switch.ccsid",            "EJPCA5008I: Mudança para CCSID \"{0}\"."},
    { "iseries.config.switch.ccsid.original",   "EJPCA5009I: Mudança do CCSID actual \"{0}\" para o CCSID original \"{1}\"."},
    { "iseries.config.switch.ccsid.failed",     "EJPCA5010W: Não foi possível mudar o CCSID."},

    //
    // iseries.wpsconfig messages
    //
    { "iseries.addwpsinst.usage",                        "EJPCA5501I: addwpsinst.sh -instance <instance>"},
    { "iseries.addwpsinst.wrong.type",                   "EJPCA5502W: O tipo de ocorrência do WebSphere Application Server \"{0}\" é incorrecto."},
    { "iseries.no.instance",                             "EJPCA5500W: A ocorrência do WebSphere Application Server \"{0}\" não existe."},
    { "iseries.rmvwpsinst.usage",                        "EJPCA5505I: rmvwpsinst.sh -instance <instance>"},
    { "iseries.wpsconfig.no.portal",                     "EJPCA5504I: Não existe qualquer ocorrência do Portal Server para a ocorrência do WebSphere Application Server \"{0}\"."},
    { "iseries.wpsconfig.usage", "EJPCA5503I: Programa de configuração do WebSphere Portal 5.0\n" +
     "\tUtilização:\n" +
     " \t\t1. Consultar a documentação do produto\n" +
     "\t\t2. Actualizar o ficheiro de propriedades\n" +
     "\t\t3. Executar as tarefas requeridas\n" +
     "\tPor exemplo, WPSconfig -instance <instance> basic-config\n\n" +
     "\tFicheiro de propriedades em utilização: \"{0}\""
    },  

    // ****************************************************************
    // 6000 Series OS400 Messages
    // ****************************************************************
    //
    // OS400 Pre config check messages
    //
    { "OS400.Signon.auth", "EJPCA6000E: O perfil de utilizador não tem autorização suficiente para configurar o WebSphere Portal Server."},
    { "OS400.Signon.oslevel", "EJPCA6001E: O OS/400 VRM tem que corresponder a V5R2 ou posterior."},
    { "OS400.Install.check.DBalreadyExists", "EJPCA6002E: O esquema de base de dados especificado: \"{0}\" já existe."},
    { "OS400.Install.check.SubsnotRunning", "EJPCA6003E: O subsistema não foi iniciado: \"{0}\""},
    { "OS400.Install.check.NoWasInstance", "EJPCA6004E: Não foi detectada qualquer ocorrência do WebSphere Application Server."},
    { "OS400.Install.check.NotInstalled", "EJPCA6005E: Pré-requisito requerido não detectado:"},
    { "OS400.Install.check.optional.NotInstalled", "EJPCA6006E: Pré-requisito opcional não detectado:"},
    { "OS400.DBUser.Info", "EJPCA6007E: O Portal requer a criação de um esquema de base de dados OS400 DB2 no servidor iSeries para armazenamento de informações relativas a portlets e a utilizadores. Este esquema de base de dados será propriedade do perfil de utilizador especificado neste painel. O perfil de utilizador especificado terá que existir previamente no servidor iSeries e ter uma palavra-passe."},
    { "OS400.DB.schema.check", "EJPCA6008I: A verificar a existência do esquema de base de dados: \"{0}\"."},
    { "OS400.DB.schema.existence.success", "EJPCA6009I: A base de dados \"{0}\" não existe."},
    { "OS400.Validation.schema.names.exist", "EJPCA6010I: A verificar a existência de nomes de esquema de base de dados."},
    { "OS400.Schema.names.validation.check", "EJPCA6011I: A verificar se os nomes de esquema de base de dados correspondem às convenções de nomenclatura."},
    { "OS400.DB.Schema.name.validation", "EJPCA6012I: A validar o nome de esquema de base de dados \"{0}\"."},
    { "OS400.DB.Schema.name.validation.success", "EJPCA6013I: O nome de esquema de base de dados: \"{0}\" é válido."},
    { "OS400.DB.Schema.name.validation.failure", "EJPCA6014E: O nome de esquema de base de dados: \"{0}\" não é válido."},

    //
    // OS400 Final check messages
    //
    { "OS400.Final.Component.zero", "EJPCA6016E: WebSphere Application Server V5.1"},
    { "OS400.Final.Component.one", "EJPCA6017E: Servidores do sistema central"},
    { "OS400.Final.Component.two", "EJPCA6018E: IBM HTTP Server for iSeries"},
    { "OS400.Final.Component.three", "EJPCA6035E: Portable Application Solutions Environment (PASE)"},
    { "OS400.Final.Component.four", "EJPCA6019E: QShell Interpreter"},
    { "OS400.Final.Component.five", "EJPCA6020E: TCP/IP Connectivity Utilities for iSeries"},
    { "OS400.Final.Component.six", "EJPCA6021E: Java Developer Kit 1.3"},
    { "OS400.Final.Component.seven", "EJPCA6022E: Java Developer Kit 1.4"},
    { "OS400.Final.Component.eight", "EJPCA6023E: DB2 Query Manager e SQL Development Kit for iSeries"},
    { "OS400.Final.Component.eleven", "EJPCA6024E: WebSphere Application Server V5.1 Group PTF"},
    { "OS400.Final.Component.twelve", "EJPCA6025E: Directory Services for OS/400 Version 4.1 (OS/400 V5R2 PTF SI08487)"},
    { "OS400.Final.Component.fourteen", "EJPCA6026E: WebSphere Application Server V5.1 Group PTF: \"{0}\""},
    { "OS400.Final.Component.fifteen", "EJPCA6027E: WebSphere Application Server Extensions"},
    { "OS400.Final.Component.HTTPPTF", "EJPCA6028E: IBM HTTP Group PTF"},
    { "OS400.Final.Component.JAVAPTF", "EJPCA6029E: IBM JAVA Group PTF"},
    { "OS400.Final.Component.DB2PTF", "EJPCA6030E: IBM DB2 Group PTF"},
    { "OS400.Final.Component.WASSERVER", "EJPCA6031E: IBM WebSphere Application Server Runtime - Opção 2"},
    { "OS400.Final.Component.WASCLIENT", "EJPCA6032E: IBM WebSphere Application Server Client  - Opção 1"},
    { "OS400.Install.check.WASSubsnotRunning", "EJPCA6033E: O IBM WebSphere Application Server Subsystem (QEJBAS5) não foi iniciado."},
    { "OS400.Final.was.option.installed", "EJPCA6034E: A opção de WebSphere Application Server não foi instalada: \"{0}\""},
    { "OS400.Final.Component.thirteen", "EJPCA6036E: iSeries Tools for Developers (5799PTL)"},
    { "OS400.Final.Component.ten", "EJPCA6038E: iSeries Access Base"},
    { "OS400.Install.prereq.text", "EJPCA6037E: Falha na verificação de pré-requisito da configuração. Corrija os itens abaixo apresentados e repita o procedimento de instalação."},

    // ****************************************************************
    // 7000 Series CC Messages
    // ****************************************************************
    //
    // CC 
    //
    { "CC.CopyFiles.Success",           "EJPCA7001I: Os ficheiros do Collaboration Center foram copiados para o Portal com êxito."},
    { "CC.CopyFiles.Failed",            "EJPCA7000E: Não foi possível copiar os ficheiros do Collaboration Center para o seu Portal. Verifique novamente o parâmetro de localização e certifique-se de que está a utilizar o CD correcto."},
    { "CC.Deploy.Portlets.Success",     "EJPCA7003I: As portlets do Collaboration Center foram implementadas com êxito."},
    { "CC.Deploy.Portlets.Failed",      "EJPCA7002E: Não foi possível implementar algumas portlets do Collaboration Center. Certifique-se de que os ficheiros foram copiados para o seu Portal."},
    { "CC.Deploy.Page.Success",         "EJPCA7005I: A página do Collaboration Center foi implementada com êxito."},
    { "CC.Deploy.Page.Failed",          "EJPCA7004E: Não foi possível implementar a página do Collaboration Center. Certifique-se de que os ficheiros foram copiados para o seu Portal."},

    //
    // DEP
    //
    { "DEPP.Deploy.Portlets.Success",     "EJPCA7007I: As portlets Domino Extended Products foram implementadas correctamente."},
    { "DEPP.Deploy.Portlets.Failed",      "EJPCA7006E: Ocorreu uma falha ao implementar as portlets Domino Extended Products."},

    //
    // LWPeopleWeb
    //
    { "LWP.Deploy.People.Picker.Portlet.Success",      	"EJPCA8060I: A portlet People Picker foi instalada correctamente."},

    // ****************************************************************
    // 2000 Series Portal Document Manager / Portlet Messages
    //
    // Portal Document Manager Messages
    //
    { "PDM.MissingProp", "EJPCA2001E: Falta uma propriedade para a configuração do Portal Document Management: {0}"},
    { "PDM.Success", "EJPCA2002I: Configuração do Portal Document Management correctamente executada."},
    { "PDM.Failure", "EJPCA2003E: Configuração do Portal Document Management incorrectamente executada."},

    //
    // WPCP messages
    //
    { "WPCP.DBSuccess",       "EJPCA2004I: Base de dados {0} inicializada"},
    { "WPCP.DBFailure",       "EJPCA2005I: Erro ao inicializar a base de dados {0}"},
    { "WPCP.EarError",        "EJPCA2010E: Erro ao implementar Enterprise Application {0}"},
    { "WPCP.EarSuccess",      "EJPCA2011I: Enterprise Application {0} correctamente implementada"},
    { "WPCP.UnEarError",      "EJPCA2012E: Erro ao anular a implementação da Enterprise Application {0}"},
    { "WPCP.UnEarSuccess",    "EJPCA2013I: Anulação da implementação da Enterprise Application {0} correctamente efectuada."},
    { "WPCP.StartSuccess",    "EJPCA2014I: Enterprise Application {0} correctamente iniciada."},
    { "WPCP.StopSuccess",     "EJPCA2015I: Enterprise Application {0} correctamente interrompido"},
    { "WPCP.StartFailure",    "EJPCA2016W: Não foi possível iniciar o Enterprise Application {0}"},
    { "WPCP.StopFailure",     "EJPCA2017W: Não foi possível interromper o Enterprise Application {0}"},
    { "WPCP.FileInfo",        "EJPCA2018I: A actualizar o ficheiro {0}"},
    { "WPCP.FileError",       "EJPCA2019E: Erro ao actualizar o ficheiro {0}"},
    { "WPCP.JVMInfo",         "EJPCA2020I: Application Server JVM Setting {0} definida como: {1}"},
    { "WPCP.JVMError",        "EJPCA2021I: Erro ao actualizar a Application Server JVM Setting {0}"},
    { "WPCP.LibSuccess",      "EJPCA2022I: Criada a biblioteca partilhada {0}"},
    { "WPCP.LibFailure",      "EJPCA2023I: Erro ao criar a biblioteca partilhada {0}"},
    { "WPCP.UnLibSuccess",    "EJPCA2024I: Biblioteca partilhada {0} removida"},
    { "WPCP.UnLibFailure",    "EJPCA2025I: Erro ao remover a biblioteca partilhada {0}"},
    { "WPCP.DSSuccess",       "EJPCA2026I: Criada origem de dados {0}"},
    { "WPCP.DSFailure",       "EJPCA2027I: Erro ao criar a origem de dados {0}"},
    { "WPCP.UnDSSuccess",     "EJPCA2028I: Origem de dados {0} removida"},
    { "WPCP.UnDSFailure",     "EJPCA2029I: Error ao remover a origem de dados {0}"},
    { "WPCP.JDBCSuccess",     "EJPCA2030I: Fornecedor de JDBC {0} criado"},
    { "WPCP.JDBCFailure",     "EJPCA2031I: Erro ao criar o Fornecedor JDBC {0}"},
    { "WPCP.UnJDBCSuccess",   "EJPCA2032I: Fornecedor JDBC {0} removido"},
    { "WPCP.UnJDBCFailure",   "EJPCA2033I: Erro ao remover Fornecedor JDBC {0}"},

    //
    // ODC messages
    //
    { "ODC.RemoteDCS", "EJPCA2040I: A actualizar convertors.xml com remoteHost {0}"},

    // ****************************************************************
    // 2200 Series WCM Messages
    //
    // WCM Messages
    //
    { "WCM.transfer.warning", "EJPCA2202W: A transferência da base de dados não é suportada\n" +
                              "para o tipo de repositório actual. Consulte a documentação do WCM\n" +
                              "para obter informações sobre como agenciar conteúdo manualmente."},
    { "WCM.wmm.update.warning", "EJPCA2201W: Não foi possível configurar automaticamente o tipo\n" +
                               "de repositório actual WMM. Consulte a documentação do WMM\n" +
                               "para obter informações sobre como definir manualmente novos atributos."},
    { "WCM.wmm.update.log",     "EJPCA2203I: Para mais informações, consulte {0}."},

    // ****************************************************************
    // 2700 Series WebSphere Transcoding / Translation Server Messages
     { "WTP.jvmarg.update", "EJPCA2724I: A actualizar argumentos de Generic JVM para o WebSphere Transcoding Server"},
     { "WTP.jvmarg.update.complete", "EJPCA2725I: Terminou a actualização dos argumentos de Generic JVM para o WebSphere Transcoding Server"},
     { "WTP.plugins.update", "EJPCA2726I: A adicionar todos os Plugins necessários ao Portal para Transcodificação"},
     { "WTP.plugins.update_1", "EJPCA2727I: Terminou a adição de todos os Plugins necessários ao Portal para Transcodificação"},
     { "WTP.webxml.update", "EJPCA2721I: A actualizar o ficheiro \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" com a localização de instalação do IBMTrans."},
     { "WTP.webxml.update.complete", "EJPCA2723I: Terminou a actualização do ficheiro \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" com a localização de instalação do IBMTrans."},
     { "WTP.webxml.update.error", "EJPCA2722E: Erro Não foi possível encontrar \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" para actualização"},
     { "WTS.serverlist.update", "EJPCA2701I: A actualizar a lista de servidores e portas referente ao WebSphere Translation Server utilizando os valores \"{0}\""},
     { "WTS.serverlist.update.complete", "EJPCA2702I: Está concluída a actualização da lista de Servidores e de Portas para o WebSphere Translation Server para os valores \"{0}\""},
     { "WTS.serverlist.update.error", "EJPCA2703E: Ocorreu um erro durante a actualização da lista de Servidores e Portas do WebSphere Translation Server. Para mais informações, verifique o registo de rastreio."},

    // ****************************************************************
    // 1500 Series Pre-install Dependency Check Messages
    //
    // Pre-install Dependency Messages
    //
    { "DepCheck.os.not.discovered",             "EJPCA1501E: Não foi possível identificar o sistema operativo."},
    { "DepCheck.os.discovered",                 "EJPCA1500I: O tipo de sistema operativo identificado é {0}"},
    { "DepCheck.os.level.good",                 "EJPCA1502I: O nível do sistema operativo instalado é suportado."},
    { "DepCheck.os.level.bad",                  "EJPCA1503W: O nível do sistema operativo instalado não é suportado."},
    { "DepCheck.os.level.discovered",           "EJPCA1517I: O tipo e a versão do sistema operativo identificado é {0}"},
    { "DepCheck.os.missing.patches",            "EJPCA1504W: Não foram instaladas as correcções do sistema operativo a seguir indicadas: {0}"},
    { "DepCheck.odclibs.good",                  "EJPCA1515I: O processamento de identificação localizou todas as bibliotecas requeridas pelos Productivity Components."},
    { "DepCheck.odclibs.bad",                   "EJPCA1516W: O processamento de identificação não localizou todas as bibliotecas requeridas pelos Productivity Components. Se estas bibliotecas não estiverem instaladas, os Productivity Components poderão não funcionar correctamente."},
    { "DepCheck.xllr6.found",                   "EJPCA1513I: O processamento de identificação localizou as bibliotecas X11R6"},
    { "DepCheck.xllr6.not.found",               "EJPCA1514W: O processamento de identificação não localizou as bibliotecas X11R6"},
    { "DepCheck.missing.was.pme",               "EJPCA1510E: O WebSphere Application Server instalado na localização {0} não tem o componente requerido {1} instalado."},
    { "DepCheck.missing.was.efix",              "EJPCA1511E: O WebSphere Application Server instalado na localização {0} não tem a correcção de emergência requerida {1} instalada."},
    { "DepCheck.comp.discovered",               "EJPCA1512I: O processamento de identificação identificou o componente {0}."},
    { "DepCheck.comp.level.good",               "EJPCA1505I: O nível instalado do Componente {0} é suportado."},
    { "DepCheck.comp.level.bad",                "EJPCA1506W: O nível instalado do Componente {0} não é suportado."},
    { "DepCheck.comp.missing.patches",          "EJPCA1507W: Não foram instaladas as correcções do Componente {0} a seguir indicadas: {1}"},
    { "DepCheck.mac.id",                        "EJPCA1520I: Identificado PortalUniqueId a partir do endereço MAC como {0}."},
    { "DepCheck.no.mac.address",                "EJPCA1519W: Não foi possível obter PortalUniqueId a partir do endereço MAC. Deverá tentar definir este campo com um valor entre os 12 dígitos hexadecimais (2 para cada uma das seis partes do endereço) de um endereço MAC na máquina.\nInicialmente definido com base na marca de hora como {0}."},
    { "DepCheck.was.wpcpr",                     "EJPCA1521W: Foi detectado que o WPCP Runtime Server está a utilizar a ocorrência do WebSphere Application Server em {0}. O WebSphere Portal não pode ser configurado para utilizar esta mesma ocorrência."},
    { "DepCheck.hpux.ulimit.invalid",           "EJPCA1523E: Este produto requer, pelo menos, {0} descritores de ficheiro para instalação. Saia da instalação, actualize este valor utilizando ulimit -n e tente novamente."},
    { "DepCheck.was.framework.discovered",      "EJPCA1518I: O processamento de identificação identificou o WebSphere Application Server instalado na localização {0} tem o componente de Framework {1}"},
    { "DepCheck.was.product.mismatch",          "EJPCA1522E: A versão do WebSphere Application Server instalado na localização {0} não é a mesma nos produtos: {1}"},

    // ****************************************************************
    // 2500 Series Lotus Collaborative Components Messages
    //
    { "LCC.DiscoveryServer.Properties.Missing",      "EJPCA2517E: Faltam as propriedades de Lotus Collaborative Components referentes ao Lotus Discovery Server."},
    { "LCC.DiscoveryServer.Properties.Missing.Enable",      "EJPCA2521E: Falta a propriedade enable de Lotus Discovery Server."},
    { "LCC.DiscoveryServer.Properties.Missing.Server",      "EJPCA2525E: Falta a propriedade server de Lotus Discovery Server."},
    { "LCC.DiscoveryServer.Properties.Missing.Protocol",    "EJPCA2529E: Falta a propriedade protocol de Lotus Discovery Server."},
    { "LCC.DiscoveryServer.Properties.Missing.Port",        "EJPCA2533E: Falta a propriedade port de Lotus Discovery Server."},
    { "LCC.DiscoveryServer.Enable.Invalid",    "EJPCA2546E: A propriedade enable referente ao Lotus Discovery Server não é válida. Esta propriedade deve ser 'true' ou 'false'."},
    { "LCC.DiscoveryServer.Protocol.Invalid",  "EJPCA2550E: A propriedade protocol referente ao Lotus Discovery Server não é válida. Esta propriedade deve ser 'http' ou 'https'."},
    { "LCC.DiscoveryServer.Port.Invalid",      "EJPCA2559E: A propriedade port referente ao Lotus Discovery Server não é válida. Tem de corresponder a um número inteiro."},

    { "LCC.DominoDirectory.Properties.Missing",      "EJPCA2518E: Faltam as propriedades de Lotus Collaborative Components referentes ao Lotus Domino Directory."},
    { "LCC.DominoDirectory.Properties.Missing.Enable",      "EJPCA2522E: Falta a propriedade enable de Lotus Domino Directory."},
    { "LCC.DominoDirectory.Properties.Missing.Server",      "EJPCA2526E: Falta a propriedade server de Lotus Domino Directory."},
    { "LCC.DominoDirectory.Properties.Missing.Protocol",    "EJPCA2530E: Falta a propriedade protocol de Lotus Domino Directory."},
    { "LCC.DominoDirectory.Properties.Missing.Port",        "EJPCA2534E: Falta a propriedade port de Lotus Domino Directory."},
    { "LCC.DominoDirectory.Properties.Missing.SSL",         "EJPCA2535E: Falta a propriedade SSL de Lotus Domino Directory."},
    { "LCC.DominoDirectory.Enable.Invalid",    "EJPCA2547E: A propriedade enable referente ao Lotus Domino Directory não é válida. Esta propriedade deve ser 'true' ou 'false'."},
    { "LCC.DominoDirectory.Protocol.Invalid",  "EJPCA2551E: A propriedade protocol referente ao Lotus Domino Directory não é válida. Esta propriedade deve ser 'http' ou 'https'."},
    { "LCC.DominoDirectory.Port.Invalid",      "EJPCA2560E: A propriedade port referente ao Lotus Discovery Server não é válida. Tem de corresponder a um número inteiro."},
    { "LCC.DominoDirectory.SSL.Invalid",       "EJPCA2552E: A propriedade ssl referente ao Lotus Domino Directory não é válida. Esta propriedade deve ser 'true' ou 'false'."},

    { "LCC.Sametime.Properties.Missing",             "EJPCA2516E: Faltam as propriedades de Lotus Collaborative Components referentes ao Lotus Sametime."},
    { "LCC.Sametime.Properties.Missing.Enable",             "EJPCA2520E: Falta a propriedade enable de Lotus Sametime."},
    { "LCC.Sametime.Properties.Missing.Server",             "EJPCA2524E: Falta a propriedade server de Lotus Sametime."},
    { "LCC.Sametime.Properties.Missing.Protocol",           "EJPCA2528E: Falta a propriedade protocol de Lotus Sametime."},
    { "LCC.Sametime.Properties.Missing.Port",               "EJPCA2532E: Falta a propriedade port de Lotus Sametime."},
    { "LCC.Sametime.Enable.Invalid",    "EJPCA2545E: A propriedade enable referente ao Lotus Sametime não é válida. Esta propriedade deve ser 'true' ou 'false'."},
    { "LCC.Sametime.Protocol.Invalid",  "EJPCA2549E: A propriedade protocol referente ao Lotus Sametime não é válida. Esta propriedade deve ser 'http' ou 'https'."},
    { "LCC.Sametime.Port.Invalid",      "EJPCA2558E: A propriedade port referente ao Lotus Sametime não é válida. Tem de corresponder a um número inteiro."},

    { "LCC.QuickPlace.Properties.Missing",           "EJPCA2515E: Faltam as propriedades de Lotus Collaborative Components referentes ao Lotus QuickPlace."},
    { "LCC.QuickPlace.Properties.Missing.Enable",           "EJPCA2519E: Falta a propriedade enable de Lotus QuickPlace."},
    { "LCC.QuickPlace.Properties.Missing.Server",           "EJPCA2523E: Falta a propriedade server de Lotus QuickPlace."},
    { "LCC.QuickPlace.Properties.Missing.Protocol",         "EJPCA2527E: Falta a propriedade protocol de Lotus QuickPlace."},
    { "LCC.QuickPlace.Properties.Missing.Port",             "EJPCA2531E: Falta a propriedade port de Lotus QuickPlace."},
    { "LCC.QuickPlace.Enable.Invalid",    "EJPCA2544E: A propriedade enable referente ao Lotus QuickPlace não é válida. Esta propriedade deve ser 'true' ou 'false'."},
    { "LCC.QuickPlace.Protocol.Invalid",  "EJPCA2548E: A propriedade protocol property referente ao Lotus QuickPlace não é válida. Esta propriedade deve ser 'http' ou 'https'."},
    { "LCC.QuickPlace.Port.Invalid",      "EJPCA2557E: A propriedade port referente ao Lotus QuickPlace não é válida. Tem de corresponder a um número inteiro."},

    { "LCC.DiscoveryServer.Enable.Warning",   "EJPCA2538W: A propriedade enable de Lotus Discovery Server está definida como false. Esta definição irá desactivar o Lotus Discovery Server."},
    { "LCC.Sametime.Enable.Warning",          "EJPCA2537W: A propriedade enable de Lotus Sametime está definida como false. Esta definição irá desactivar o Lotus Sametime."},
    { "LCC.QuickPlace.Enable.Warning",        "EJPCA2536W: A propriedade enable de Lotus QuickPlace está definida como false. Esta definição irá desactivar o Lotus QuickPlace."},
    { "LCC.DominoDirectory.Enable.Warning",   "EJPCA2539W: A propriedade enable de Lotus Domino Directory está definida como false. Esta definição irá desactivar o Lotus Domino Directory. Esta situação poderá causar problemas noutros Lotus Collaborative Components que tenham sido activados."},
    { "LCC.DominoDirectory.CESProp.Enable.Warning",   "EJPCA2561W: O Lotus Domino Directory não se encontra actualmente activado para Lotus Collaborative Components."},

    { "LCC.DiscoveryServer.Hostname.Warning",   "EJPCA2555W: Não foi possível contactar o sistema central de Lotus Discovery Server especificado. Certifique-se de que os valores de nome de sistema central e de porta estão correctos."},
    { "LCC.Sametime.Hostname.Warning",          "EJPCA2554W: Não foi possível contactar o sistema central de Lotus Sametime especificado. Certifique-se de que os valores de nome de sistema central e de porta estão correctos."},
    { "LCC.QuickPlace.Hostname.Warning",        "EJPCA2553W: Não foi possível contactar o sistema central de Lotus QuickPlace especificado. Certifique-se de que os valores de nome de sistema central e de porta estão correctos."},
    { "LCC.DominoDirectory.Hostname.Warning",   "EJPCA2556W: Não foi possível contactar o sistema central de Lotus Domino Directory especificado. Certifique-se de que os valores de nome de sistema central e de porta estão correctos."},


    { "LCC.File.Missing", "EJPCA2514E: Falta o ficheiro de Lotus Collaborative Components: {0}"},

    { "LCC.Update.Sametime.Properties", "EJPCA2541I: Concluída a actualização do ficheiro de propriedades de Lotus Collaborative Services referente a Lotus Sametime."},
    { "LCC.Update.DiscoveryServer.Properties", "EJPCA2542I: Concluída a actualização do ficheiro de propriedades de Lotus Collaborative Services referente a Lotus Discovery Server."},
    { "LCC.Update.DominoDirectory.Properties", "EJPCA2543I: Concluída a actualização do ficheiro de propriedades de Lotus Collaborative Services referente ao Lotus Domino Directory."},
    { "LCC.Update.QuickPlace.Properties", "EJPCA2540I: Concluída a actualização do ficheiro de propriedades de Lotus Collaborative Services referente a Lotus QuickPlace."},
};

    /**
     * ListResourceBundle calls this method when it builds its key map, and it reads the rows from
     * the returned array. Each call returns the same static array rather than a new one.
     */
    public Object[][] getContents(){
	// The whole table is handed over as one array, and any key a caller needs must have its row
	// there. A key used in the calling code that has no row in this table can only be resolved
	// through a parent bundle.
	return resources;
    }

    
}
