/*
 * The package is part of the bundle's base name, so ResourceBundle.getBundle finds this class only
 * when asked for com.ibm.wps.config.logging.resources.InstallAndConfigMessages with a pt_BR
 * locale. The _pt_BR suffix on the class name is what ties it to that locale. Renaming the class
 * or moving it to another package breaks that lookup without any error at compile time. A pt_BR
 * request would then resolve to some other candidate bundle in the family instead.
 */
package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * Portuguese message resources.
 */
public class InstallAndConfigMessages_pt_BR extends ListResourceBundle
{
        /**
         * Each row is a two-element pair: a String lookup key, then the Portuguese text returned
         * for it. The text starts with its own message ID, such as EJPCA3103I, so the ID travels
         * with the translation, while the key is what callers actually look up. Row order and the
         * range comments have no effect on lookup. ListResourceBundle builds its key table from
         * these rows, and a null key or value there raises an exception. Keys missing from this
         * table are searched in the bundle's parent chain, if one is loaded. Placeholders like {0}
         * and {1} are left for the code that formats the text.
         */
        private static final Object[][] resources = {

    	   /* CC Tasks = 7000-7999 */

    	   { "CC.CopyFiles.Failed", "EJPCA7000E: Os arquivos do Collaboration Center falharam ao ser copiados para o Portal. Verifique o parâmetro de localização novamente e certifique-se de estar com o cd correto." },
    	   { "CC.CopyFiles.Success", "EJPCA7001I: Os arquivos do Collaboration Center foram copiados para o Portal com êxito." },
    	   { "CC.Deploy.Page.Failed", "EJPCA7004E: A página do Collaboration Center falhou ao ser implementada. Certifique-se de que os arquivos tenham sido copiados para o Portal." },
    	   { "CC.Deploy.Page.Success", "EJPCA7005I: A página do Collaboration Center foi implementada com êxito." },
    	   { "CC.Deploy.Portlets.Failed", "EJPCA7002E: Os portlets do Collaboration Center falharam ao ser copiados. Certifique-se de que os arquivos tenham sido copiados para o Portal." },
    	   { "CC.Deploy.Portlets.Success", "EJPCA7003I: Os portlets do Collaboration Center foram implementados com êxito." },
    	   { "DEPP.Deploy.Portlets.Failed", "EJPCA7006E: Os portlets do Domino Extended Products falharam ao serem implementados." },
    	   { "DEPP.Deploy.Portlets.Success", "EJPCA7007I: Os portlets do Domino Extended Products foram implementados com êxito." },

    	   /* Portal Document Manager  = 2000-2999 */

    	   { "PDM.MissingProp", "EJPCA2001E: Propriedade ausente para a Configuração do Portal Document Management: {0}"},
    	   { "PDM.Failure", "EJPCA2003E: A configuração do Portal Document Management não obteve êxito"},
    	   { "PDM.Success", "EJPCA2002I: A configuração do Portal Document Management foi concluída com êxito"},


    	   /* WPCP Tasks  = 2000-2999 */

    	   { "WPCP.DBFailure", "EJPCA2005I: Erro ao inicializar o banco de dados {0}"},
    	   { "WPCP.DBSuccess", "EJPCA2004I: Banco de dados {0} inicializado"},
    	   { "WPCP.DSFailure", "EJPCA2027I: Erro ao criar a origem de dados {0}"},
    	   { "WPCP.DSSuccess", "EJPCA2026I: Origem de Dados {0} criada"},
    	   { "WPCP.EarError", "EJPCA2010E: Erro ao implementar o Aplicativo Corporativo {0}"},
    	   { "WPCP.EarSuccess", "EJPCA2011I: Aplicativo Corporativo {0} implementado com êxito" },
    	   { "WPCP.FileError", "EJPCA2019E: Erro ao atualizar o arquivo {0}" },
    	   { "WPCP.FileInfo", "EJPCA2018I: Atualizando o arquivo {0}" },
    	   { "WPCP.JDBCFailure", "EJPCA2031I: Erro ao criar o Provedor JDBC {0}" },
    	   { "WPCP.JDBCSuccess", "EJPCA2030I: Provedor JDBC {0} criado" },
    	   { "WPCP.JVMError", "EJPCA2021I: Erro ao atualizar a Configuração da JVM do Application Server {0}" },
    	   { "WPCP.JVMInfo", "EJPCA2020I: Configuração da JVM do Application Server {0} definida para: {1}" },
    	   { "WPCP.LibFailure", "EJPCA2023I: Erro ao criar a biblioteca compartilhada {0}" },
    	   { "WPCP.LibSuccess", "EJPCA2022I: Biblioteca compartilhada {0} criada" },
    	   { "WPCP.StartFailure", "EJPCA2016W: O Aplicativo Corporativo {0} não pôde ser iniciado" },
    	   { "WPCP.StartSuccess", "EJPCA2014I: Aplicativo Corporativo {0} iniciado com êxito" },
    	   { "WPCP.StopFailure", "EJPCA2017W: O Aplicativo Corporativo {0} não pôde ser parado" },
    	   { "WPCP.StopSuccess", "EJPCA2015I: Aplicativo Corporativo {0} parado com êxito" },
    	   { "WPCP.UnDSFailure", "EJPCA2029I: Erro ao remover a origem de dados {0}" },
    	   { "WPCP.UnDSSuccess", "EJPCA2028I: Origem de Dados {0} removida" },
    	   { "WPCP.UnEarError", "EJPCA2012E: Erro ao desimplementar o Aplicativo Corporativo {0}" },
    	   { "WPCP.UnEarSuccess", "EJPCA2013I: Aplicativo Corporativo {0} desimplementado com êxito" },
    	   { "WPCP.UnJDBCFailure", "EJPCA2033I: Erro ao remover o Provedor JDBC {0}" },
    	   { "WPCP.UnJDBCSuccess", "EJPCA2032I: Provedor JDBC {0} removido" },
    	   { "WPCP.UnLibFailure", "EJPCA2025I: Erro ao remover a biblioteca compartilhada {0}" },
    	   { "WPCP.UnLibSuccess", "EJPCA2024I: Biblioteca compartilhada {0} removida" },

    	   /* WCM messages = 2200-2299 */

    	   { "WCM.transfer.warning","EJPCA2202W: A transferência do banco de dados não é suportada\n" +
				"para o tipo de repositório atual.  Consulte a documentação do WCM\n" +
				"sobre como sindicalizar manualmente o conteúdo." },
    	   { "WCM.wmm.update.warning","EJPCA2201W: Impossível configurar automaticamente o tipo\n" +
				"de repositório atual do WMM.  Consulte a documentação WMM\n" +
				"sobre como definir manualmente os novos atributos." },
    	   { "WCM.wmm.update.log","EJPCA2203I: Consulte {0} para obter detalhes." },

    	   /* Lotus Collaborative Components Tasks = 2500-2599 */
    	   // Missing files and properties
    	   { "LCC.File.Missing", "EJPCA2514E: Está faltando o arquivo do Lotus Collaborative Components: {0}" },
    	   { "LCC.DiscoveryServer.Properties.Missing", "EJPCA2517E: Estão faltando propriedades do Lotus Collaborative Components para o Lotus Discovery Server." },
    	   { "LCC.DominoDirectory.Properties.Missing", "EJPCA2518E: Estão faltando propriedades do Lotus Collaborative Components para o Lotus Domino Directory." },
    	   { "LCC.QuickPlace.Properties.Missing", "EJPCA2515E: Estão faltando propriedades do Lotus Collaborative Components para o Lotus QuickPlace." },
    	   { "LCC.Sametime.Properties.Missing", "EJPCA2516E: Estão faltando propriedades do Lotus Collaborative Components para o Lotus Sametime." },
    	   { "LCC.DiscoveryServer.Properties.Missing.Enable", "EJPCA2521E: Está faltando a propriedade de ativação do Lotus Discovery Server." },
    	   { "LCC.DominoDirectory.Properties.Missing.Enable", "EJPCA2522E: Está faltando a propriedade de ativação do Lotus Domino Directory." },
    	   { "LCC.QuickPlace.Properties.Missing.Enable", "EJPCA2519E: Está faltando a propriedade de ativação do Lotus QuickPlace." },
    	   { "LCC.Sametime.Properties.Missing.Enable", "EJPCA2520E: Está faltando a propriedade de ativação do Lotus Sametime." },
    	   { "LCC.DiscoveryServer.Properties.Missing.Server", "EJPCA2525E: Está faltando a propriedade de servidor do Lotus Discovery Server." },
    	   { "LCC.QuickPlace.Properties.Missing.Server", "EJPCA2523E: Está faltando a propriedade de servidor do Lotus QuickPlace." },
    	   { "LCC.Sametime.Properties.Missing.Server", "EJPCA2524E: Está faltando a propriedade de servidor do Lotus Sametime." },
    	   { "LCC.DominoDirectory.Properties.Missing.Server", "EJPCA2526E: Está faltando a propriedade de servidor do Lotus Domino Directory." },
    	   { "LCC.DiscoveryServer.Properties.Missing.Protocol", "EJPCA2529E: Está faltando a propriedade de protocolo do Lotus Discovery Server." },
    	   { "LCC.QuickPlace.Properties.Missing.Protocol", "EJPCA2527E: Está faltando a propriedade de protocolo do Lotus QuickPlace." },
    	   { "LCC.Sametime.Properties.Missing.Protocol", "EJPCA2528E: Está faltando a propriedade de protocolo do Lotus Sametime." },
    	   { "LCC.DominoDirectory.Properties.Missing.Protocol", "EJPCA2530E: Está faltando a propriedade de protocolo do Lotus Domino Directory." },
    	   { "LCC.QuickPlace.Properties.Missing.Port", "EJPCA2531E: Está faltando a propriedade de porta do Lotus QuickPlace." },
    	   { "LCC.DiscoveryServer.Properties.Missing.Port", "EJPCA2533E: Está faltando a propriedade de porta do Lotus Discovery Server." },
    	   { "LCC.Sametime.Properties.Missing.Port", "EJPCA2532E: Está faltando a propriedade de porta do Lotus Sametime." },
    	   { "LCC.DominoDirectory.Properties.Missing.Port", "EJPCA2534E: Está faltando a propriedade de porta do Lotus Domino Directory." },
    	   { "LCC.DominoDirectory.Properties.Missing.SSL", "EJPCA2535E: Está faltando a propriedade SSL do Lotus Domino Directory." },
    	   // Validation errors
    	   { "LCC.QuickPlace.Enable.Invalid", "EJPCA2544E: A propriedade de ativação para o Lotus QuickPlace não é válida. Ela deve ser 'verdadeira' ou 'falsa'." },
    	   { "LCC.Sametime.Enable.Invalid", "EJPCA2545E: A propriedade de ativação para o Lotus Sametime não é válida. Ela deve ser 'verdadeira' ou 'falsa'." },
    	   { "LCC.DiscoveryServer.Enable.Invalid", "EJPCA2546E: A propriedade de ativação para o Lotus Discovery Server não é válida. Ela deve ser 'verdadeira' ou 'falsa'." },
    	   { "LCC.DominoDirectory.Enable.Invalid", "EJPCA2547E: A propriedade de ativação para o Lotus Domino Directory não é válida. Ela deve ser 'verdadeira' ou 'falsa'." },
    	   { "LCC.QuickPlace.Protocol.Invalid", "EJPCA2548E: A propriedade de protocolo para o Lotus QuickPlace não é válida. Ela deve ser 'http' ou 'https'." },
    	   { "LCC.Sametime.Protocol.Invalid", "EJPCA2549E: A propriedade de protocolo para o Lotus Sametime não é válida. Ela deve ser 'http' ou 'https'." },
    	   { "LCC.DiscoveryServer.Protocol.Invalid", "EJPCA2550E: A propriedade de protocolo para o Lotus Discovery Server não é válida. Ela deve ser 'http' ou 'https'." },
    	   { "LCC.DominoDirectory.Protocol.Invalid", "EJPCA2551E: A propriedade de protocolo para o Lotus Domino Directory não é válida. Ela deve ser 'http' ou 'https'." },
    	   { "LCC.DominoDirectory.SSL.Invalid", "EJPCA2552E: A propriedade ssl para o Lotus Domino Directory não é válida. Ela deve ser 'verdadeira' ou 'falsa'." },
    	   // Warnings
    	   { "LCC.QuickPlace.Enable.Warning", "EJPCA2536W: A propriedade de ativação do Lotus QuickPlace está definida como falsa. O Lotus QuickPlace será desativado." },
    	   { "LCC.Sametime.Enable.Warning", "EJPCA2537W: A propriedade de ativação do Lotus Sametime está definida como falsa. O Lotus Sametime será desativado." },
    	   { "LCC.DiscoveryServer.Enable.Warning", "EJPCA2538W: A propriedade de ativação do Lotus Discovery Server está definida como falsa. O Lotus Discovery Server será desativado." },
    	   { "LCC.DominoDirectory.Enable.Warning", "EJPCA2539W: A propriedade de ativação do Lotus Domino Directory está definida como falsa. O Lotus Domino Directory será desativado. Isso poderá causar problemas com outro Lotus Collaborative Components que está ativado." },
    	   { "LCC.QuickPlace.Hostname.Warning", "EJPCA2553W: O nome do host especificado para o Lotus QuickPlace não pôde ser contactado. Certifique-se de que os valores de nome do host e porta estejam corretos." },
    	   { "LCC.Sametime.Hostname.Warning", "EJPCA2554W: O nome do host especificado para o Lotus Sametime não pôde ser contactado. Certifique-se de que os valores de nome do host e porta estejam corretos." },
    	   { "LCC.DiscoveryServer.Hostname.Warning", "EJPCA2555W: O nome do host especificado para o Lotus Discovery Server não pôde ser contactado. Certifique-se de que os valores de nome do host e porta estejam corretos." },
    	   { "LCC.DominoDirectory.Hostname.Warning", "EJPCA2556W: O nome do host especificado para o Lotus Domino Directory não pôde ser contactado. Certifique-se de que os valores de nome do host e porta estejam corretos." },
    	   // Validation errors
    	   { "LCC.QuickPlace.Port.Invalid",
    	   "EJPCA2557E: A propriedade de porta para o Lotus QuickPlace não é válida. Ela deve ser um inteiro." },
    	   { "LCC.Sametime.Port.Invalid",
    	   "EJPCA2558E: A propriedade de porta para o Lotus Sametime não é válida. Ela deve ser um inteiro." },
    	   { "LCC.DiscoveryServer.Port.Invalid",
    	   "EJPCA2559E: A propriedade de porta para o Lotus Discovery Server não é válida. Ela deve ser um inteiro." },
    	   { "LCC.DominoDirectory.Port.Invalid",
    	   "EJPCA2560E: A propriedade de porta para o Lotus Discovery Server não é válida. Ela deve ser um inteiro." },
    	   // Warnings
    	   { "LCC.DominoDirectory.CESProp.Enable.Warning", "EJPCA2561W: O Lotus Domino Directory não está atualmente ativado para o Lotus Collaborative Components." },

    	   // Properties file update messages
    	   { "LCC.Update.QuickPlace.Properties", "EJPCA2540I: As atualizações dos arquivos de propriedades do Lotus Collaborative Services foram concluídas para o Lotus QuickPlace." },
    	   { "LCC.Update.Sametime.Properties", "EJPCA2541I: As atualizações dos arquivos de propriedades do Lotus Collaborative Services foram concluídas para o Lotus Sametime." },
    	   { "LCC.Update.DiscoveryServer.Properties", "EJPCA2542I: As atualizações dos arquivos de propriedades do Lotus Collaborative Services foram concluídas para o Lotus Discovery Server." },
    	   { "LCC.Update.DominoDirectory.Properties", "EJPCA2543I: As atualizações dos arquivos de propriedades do Lotus Collaborative Services foram concluídas para o Lotus Domino Directory." },

	    /* Collaboration Services  = 2700-2799 */
	    { "WTS.serverlist.update","EJPCA2701I: Atualizando a lista de Servidor e Porta para o WebSphere Translation Server utilizando valores \"{0}\"" },
	    { "WTS.serverlist.update.complete","EJPCA2702I: Concluída a atualização da lista de Servidor e Porta para o WebSphere Translation Server para valores \"{0}\"" },
	    { "WTS.serverlist.update.error","EJPCA2703E: Ocorreu um erro ao atualizar a lista de Servidor e Porta para o WebSphere Translation Server. Consulte o tracelog para obter detalhes." },

    	    /* Web Transcode Tasks  = 2700-2799 */
    	    { "WTP.jvmarg.update","EJPCA2724I: Atualizando argumentos da JVM Genérica para o WebSphere Transcoding Server" },
    	    { "WTP.jvmarg.update.complete","EJPCA2725I: Concluída a atualização de argumentos da JVM Genérica para o WebSphere Transcoding Server" },
    	    { "WTP.plugins.update","EJPCA2726I: Incluindo todos os Portais que precisaram de Plug-ins para a Transcodificação" },
    	    { "WTP.plugins.update_1","EJPCA2727I: Concluída a inclusão de todos os portais que precisaram de Plug-ins para Transcodificação" },
    	    { "WTP.webxml.update","EJPCA2721I: Atualizando o arquivo \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" com o local de instalação IBMTrans." },
    	    { "WTP.webxml.update.complete","EJPCA2723I: Concluída a atualização do arquivo \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" com o local de instalação IBMTrans." },
    	    { "WTP.webxml.update.error","EJPCA2722E: Erro: Não foi possível localizar \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" para atualização" },

    	    /* Configuration tasks = 3000-3999 */

    	    /* Verification = 3000-3099 */

    	    { "Config.wps.host.port" ,"EJPCA3009I: A porta HTTP do WebSphere Portal Server foi configurada para \"{0}\".\n"
    						+ "O WebSphere Portal agora pode ser acessado utilizando a URL http://localhost:{0}/{1}/{2}" },

    	    { "Config.object.exist.success", "EJPCA3001I: \"{0}\" já existe. Nenhuma ação executada" },
    	    { "Config.object.exist.failure", "EJPCA3002E: ERRO: \"{0}\" já existe" },
    	    { "Config.object.notexist.success", "EJPCA3003I: \"{0}\" não existe. Nenhuma ação executada" },
    	    { "Config.object.notexist.failure", "EJPCA3004E: ERRO: \"{0}\" não existe" },
    	    { "Config.object.create.success", "EJPCA3005I: \"{0}\" criado/modificado com êxito" },
    	    { "Config.object.create.failure", "EJPCA3006E: ERRO: \"{0}\" não pôde ser criado/modificado" },
    	    { "Config.object.remove.success", "EJPCA3007I: \"{0}\" removido com êxito" },
    	    { "Config.object.remove.failure", "EJPCA3008E: ERRO: \"{0}\" não pôde ser removido" },
    	    { "Config.archive.wmm.not.in.pm", "EJPCA3200E: Os arquivos do WebSphere Member Manager não foram localizados em \"{0}\".\n"
    						+ "O archive solicitado não foi criado." },

    	    /* WebSphere Portal instance tasks = 4000-4099 */
    	    { "Instance.config.no.app.server", "EJPCA4000E: A instância do WebSphere Application Server \"{0}\" não existe." },
    	    { "Instance.config.was.instance.type.invalid", "EJPCA4004E: A instância especificada do WebSphere Application Server deve ser uma instância do tipo PME." },
    	    { "Instance.config.portal.does.not.exist", "EJPCA4024E: Uma instância do WebSphere Portal não existe na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.portal.already.exist" , "EJPCA4001E: O WebSphere Portal já existe na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.portal.already.configured" , "EJPCA4002E: O WebSphere Portal já está configurado na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.portal.add.failed", "EJPCA4003E: O WebSphere Portal não pode ser incluído na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.remove.success", "EJPCA4018I: WebSphere Portal removido com êxito." },
    	    { "Instance.config.remove.failed", "EJPCA4020E: Impossível remover arquivos do WebSphere Portal." },
    	    { "Instance.config.adding.portal", "EJPCA4005I: Incluindo o WebSphere Portal na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.adding.failure", "EJPCA4007E: A inclusão do WebSphere Portal na instância do WebSphere Application Server \"{0}\" falhou." },
    	    { "Instance.config.adding.success", "EJPCA4006I: A inclusão do WebSphere Portal na instância do WebSphere Application Server \"{0}\" foi concluída." },
    	    { "Instance.config.copying.portal", "EJPCA4008I: Copiando arquivos de tempo de execução do WebSphere Portal na instância do WebSphere Application Server \"{0}\"." },
    	    { "Instance.config.copying.portal.failure", "EJPCA4009E: A cópia dos arquivos de tempo de execução do WebSphere Portal na instância do WebSphere Application Server \"{0}\" falhou." },
    	    { "Instance.config.copying.portal.success", "EJPCA4010I: A cópia dos arquivos de tempo de execução do WebSphere Portal na instância do WebSphere Application Server \"{0}\" foi concluída." },
    	    { "Instance.config.updating.setupcmdline", "EJPCA4014I: Atualizando \"{0}\"" },
    	    { "Instance.config.updating.setupcmdline.remove", "EJPCA4015I: Removendo a configuração do arquivo: \"{0}\"" },
    	    { "Instance.config.updating.file.success", "EJPCA4016I: Modificação do arquivo concluída: \"{0}\"" },
    	    { "Instance.config.delete", "EJPCA4017I: Removendo a instância do WebSphere Portal da Instância do WebSphere Application Server \"{0}\"" },
    	    { "Instance.config.delete.success", "EJPCA4019I: Arquivos do WebSphere Portal excluídos com êxito." },
    	    { "Instance.config.update.scripts", "EJPCA4021I: Atualizando script de arquivos." },
    	    { "Instance.config.update.scripts.success", "EJPCA4022I: Atualização do script de arquivos concluída." },
    	    { "Instance.config.update.scripts.failed", "EJPCA4023E: A atualização script de arquivos falhou." },
    	    { "Instance.config.config.was.properties", "EJPCA4011I: Configurando o arquivo de propriedades do WebSphere Portal." },
    	    { "Instance.config.config.was.properties.failure", "EJPCA4012E: A configuração do arquivo de propriedades do WebSphere Portal falhou." },
    	    { "Instance.config.config.was.properties.success", "EJPCA4013I: A configuração do arquivo de propriedades do WebSphere Portal foi concluída." },

    	    /* Requirements checker  = 1500-1599 */
    	    { "DepCheck.os.discovered" , "EJPCA1500I: O tipo do Sistema Operacional Descoberto é {0}" },
    	    { "DepCheck.os.not.discovered" , "EJPCA1501E: O Sistema Operacional não pôde ser descoberto." },
    	    { "DepCheck.os.level.good" , "EJPCA1502I: O nível do Sistema Operacional instalado é suportado." },
    	    { "DepCheck.os.level.bad" , "EJPCA1503W: O nível do Sistema Operacional instalado não é suportado." },
    	    { "DepCheck.os.missing.patches" , "EJPCA1504W: As seguintes correções necessárias estão faltando no Sistema Operacional: {0}" },
    	    { "DepCheck.comp.discovered" , "EJPCA1512I: O processamento de descoberta descobriu o componente {0}" },
    	    { "DepCheck.comp.level.good" , "EJPCA1505I: O nível instalado do Componente {0} é suportado." },
    	    { "DepCheck.comp.level.bad" , "EJPCA1506W: O nível instalado do Componente {0} não é suportado." },
    	    { "DepCheck.comp.missing.patches" , "EJPCA1507W: O Componente {0} não contém as seguintes correções necessárias: {1}" },
    	    { "DepCheck.xllr6.found" , "EJPCA1513I: O processamento de descoberta localizou as bibliotecas X11R6" },
    	    { "DepCheck.xllr6.not.found" , "EJPCA1514W: O processamento de descoberta não localizou as bibliotecas X11R6" },
    	    { "DepCheck.odclibs.good" , "EJPCA1515I: O processamento de descoberta localizou todas as bibliotecas requeridas pelos Componentes de Produtividade." },
    	    { "DepCheck.odclibs.bad" , "EJPCA1516W: O processamento de descoberta não localizou todas as bibliotecas requeridas pelos Componentes de Produtividade. Se essas bibliotecas não forem instaladas, os Componentes de Produtividade poderão não funcionar adequadamente." },
    	    { "DepCheck.os.level.discovered" , "EJPCA1517I: O tipo e versão do Sistema Operacional específico descoberto é {0}" },
    	    { "DepCheck.was.framework.discovered" , "EJPCA1518I: O processamento de descoberta descobriu que o WebSphere Application Server instalado no local {0} possui o componente de estrutura {1}" },
    	    { "DepCheck.no.mac.address" , "EJPCA1519W: Impossível obter PortalUniqueId do Endereço MAC.  Você deve tentar definir esse campo a partir de 12 dígitos hexadecimais (2 para cada uma das seis partes do endereço) a partir de um endereço MAC na máquina.\n"
    						+ "Definido inicialmente com base na data e hora para {0}." },
    	    { "DepCheck.mac.id" , "EJPCA1520I: Descoberto o PortalUniqueId do Endereço MAC como {0}." },
    	    { "DepCheck.was.wpcpr" , "EJPCA1521W: O WPCP Runtime Server descoberto está utilizando a instância do WebSphere Application Server em {0}.  O WebSphere Portal não pode configurar o uso dessa mesma instância." },
    	    { "DepCheck.was.product.mismatch" , "EJPCA1522E: O WebSphere Application Server instalado no local {0} não possui a mesma versão nos produtos: {1}" },
    	    { "DepCheck.hpux.ulimit.invalid" , "EJPCA1523E: Este produto requer pelo menos {0} descritores de arquivo para a instalação. Saia da instalação, atualize este valor utilizando o limite -n e tente novamente." },
    	    { "DepCheck.missing.was.pme" , "EJPCA1510E: O WebSphere Application Server instalado no local {0} não possui o componente requerido {1} instalado." },
    	    { "DepCheck.missing.was.efix" , "EJPCA1511E: O WebSphere Application Server instalado no local {0} não possui a correção de emergência necessária {1} instalada." },

    	    /* Validation = 1000-1099 */
    	    { "Validation.ldap.checking", "EJPCA1001I: Verificando parâmetros do LDAP." },
    	    { "Validation.ldap.success", "EJPCA1002I: Verificação de parâmetro LDAP bem-sucedida." },
    	    { "Validation.ldap.failure", "EJPCA1003E: A verificação do parâmetro LDAP falhou." },
    	    { "Validation.database.connection.checking", "EJPCA1004I: Verificando a conexão com o banco de dados." },
    	    { "Validation.database.connection.success", "EJPCA1005I:  A verificação de conexão com o banco de dados foi bem-sucedida." },
    	    { "Validation.database.connection.failure", "EJPCA1006E:  A verificação de conexão com o banco de dados falhou." },
    	    { "Validation.ldap.connection.checking", "EJPCA1007I: Verificando a conexão com o servidor LDAP." },
    	    { "Validation.ldap.connection.success", "EJPCA1008I: A verificação de conexão LDAP foi bem-sucedida." },
    	    { "Validation.ldap.connection.failure", "EJPCA1009E: A verificação de conexão do LDAP falhou." },
    	    { "Validation.ldap.user.checking", "EJPCA1010I: Verificando o usuário do LDAP \"{0}\"" },
    	    { "Validation.ldap.user.success", "EJPCA1011I: A verificação do usuário do LDAP \"{0}\" foi bem-sucedida." },
    	    { "Validation.ldap.user.failure", "EJPCA1012E: A verificação do usuário do LDAP \"{0}\" falhou." },
    	    { "Validation.ldap.suffix.checking", "EJPCA1013I: Verificando o sufixo LDAP \"{0}\"" },
    	    { "Validation.ldap.suffix.success", "EJPCA1014I: A verificação do sufixo do LDAP \"{0}\" foi bem-sucedida." },
    	    { "Validation.ldap.suffix.failure", "EJPCA1015E: A verificação do sufixo do LDAP \"{0}\" falhou." },
    	    { "Validation.ldap.group.checking", "EJPCA1016I: Verificando o grupo do LDAP \"{0}\"" },
    	    { "Validation.ldap.group.success", "EJPCA1017I: A verificação do grupo do LDAP \"{0}\" foi bem-sucedida." },
    	    { "Validation.ldap.group.failure", "EJPCA1018E: A verificação do grupo do LDAP \"{0}\" falhou." },
    	    { "Validation.was.instance.checking", "EJPCA1019I: Verificando o WebSphere Application Server em \"{0}\"" },
    	    { "Validation.was.instance.success", "EJPCA1020I: Verifique se o WebSphere Application Server foi bem-sucedido." },
    	    { "Validation.was.instance.failure", "EJPCA1021E: Verifique se o WebSphere Application Server falhou." },
    	    { "Validation.was.node.name.checking", "EJPCA1022I: Verificando o nó do WebSphere Application \"{0}\"" },
    	    { "Validation.was.node.name.success", "EJPCA1023I: A verificação do nó do WebSphere Application foi bem-sucedida." },
    	    { "Validation.was.node.name.failure", "EJPCA1024E: A verificação do nó do WebSphere Application \"{0}\" falhou." },
    	    { "Validation.http.connection.checking", "EJPCA1025I: Verificando a conexão com o servidor HTTP \"{0}\"" },
    	    { "Validation.http.connection.success", "EJPCA1026I: A verificação do servidor HTTP foi bem-sucedida." },
    	    { "Validation.http.connection.failure", "EJPCA1027E: Falha ao conectar-se ao servidor HTTP \"{0}\"." },
    	    { "Validation.http.portal.checking", "EJPCA1028I: Verificando a conexão com o WebSphere Portal Server \"{0}\"" },
    	    { "Validation.http.portal.success", "EJPCA1029I: A conexão com o WebSphere Portal Server foi bem-sucedida." },
    	    { "Validation.http.portal.failure", "EJPCA1030E: Falha ao conectar-se com o WebSphere Portal Server \"{0}\"." },
    	    { "Validation.wps.admin.login.checking", "EJPCA1031I: Verificando o usuário administrativo do Portal \"{0}\"" },
    	    { "Validation.wps.admin.login.success", "EJPCA1032I: Verifique se o usuário administrativo do Portal foi bem-sucedido." },
    	    { "Validation.wps.admin.login.failure", "EJPCA1033E: Verifique se o usuário administrativo do Portal \"{0}\" falhou." },
    	    { "Validation.adminrole.user.checking", "EJPCA1034I: Verificando o usuário \"{0}\" quanto a privilégios de função admin." },
    	    { "Validation.adminrole.user.success", "EJPCA1035I: A verificação de privilégios de função admin para o usuário \"{0}\" foi bem-sucedida." },
    	    { "Validation.adminrole.user.failure", "EJPCA1036E:  A verificação de privilégios de função admin para o usuário \"{0}\" falhou." },
    	    { "Validation.adminrole.group.checking", "EJPCA1037I: Verificando o grupo \"{0}\" quanto a privilégios de função admin." },
    	    { "Validation.adminrole.group.success", "EJPCA1038I: A verificação de privilégios de função admin para o grupo \"{0}\" foi bem-sucedida." },
    	    { "Validation.adminrole.group.failure", "EJPCA1039E:  A verificação de privilégios de função admin para o grupo \"{0}\" falhou." },
    	    { "Validation.database.instance.checking", "EJPCA1040I: Verificando o sistema de banco de dados." },
    	    { "Validation.database.instance.success", "EJPCA1041I: A verificação do sistema de banco de dados foi bem-sucedida." },
    	    { "Validation.database.instance.failure", "EJPCA1042E: A verificação do sistema de banco de dados falhou." },
    	    { "Validation.http.proxy.checking", "EJPCA1043I: Verificando a conexão com o proxy HTTP \"{0}\"" },
    	    { "Validation.http.proxy.success", "EJPCA1044I: A verificação do proxy HTTP foi bem-sucedida." },
    	    { "Validation.http.proxy.failure", "EJPCA1045E: Falha ao conectar-se ao proxy HTTP \"{0}\"." },
    	    { "Validation.http.instance.checking", "EJPCA1046I: Verificando a instância do servidor HTTP \"{0}\"" },
    	    { "Validation.http.instance.success", "EJPCA1047I: A verificação da instância do servidor HTTP foi bem-sucedida." },
    	    { "Validation.http.instance.failure", "EJPCA1048E: A verificação da instância do servidor HTTP \"{0}\" falhou." },
    	    { "Validation.http.connection.task.success", "EJPCA1049I: HttpCheckTask: Tarefa BEM-SUCEDIDA." },
    	    { "Validation.http.connection.task.failure.invalidReturnCode", "EJPCA1050E: HttpCheckTask: A Tarefa FALHOU, código de resposta: \"{0}\"." },
    	    { "Validation.http.connection.task.failure.invalidUrl", "EJPCA1051E: HttpCheckTask: A Tarefa FALHOU devido a uma entrada inválida. A URL não pode ser vazia ou nula." },
    	    { "Validation.http.connection.task.info.logUrl", "EJPCA1052I: \"HttpCheckTask: Tentando conectar-se à URL \"{0}\"." },
    	    { "Validation.http.connection.task.failure.httpError", "EJPCA1053E: HttpCheckTask: Falha ao conectar-se à URL. O HTTP server respondeu: \"{0}\"." },
    	    { "Validation.http.connection.task.failure.unknownHostException", "EJPCA1054E: HttpCheckTask: Capturada java.net.UnknownHostException, impossível resolver host ou conexão com o servidor: \"{0}\"." },
    	    { "Validation.ldapcheck.task.failure.RC_INVALID_NAME", "EJPCA1055E: LdapCheckTask: capturada javax.naming.InvalidNameException, impossível resolver o parâmetro: \"{0}\"." },
    	    { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND", "EJPCA1056E: LdapCheckTask: capturada javax.naming.NameNotFoundException ao verificar \"{0}\" no diretório." },
    	    { "Validation.ldapcheck.task.failure.RC_INVALID_AUTH", "EJPCA1057E: LdapCheckTask: capturada javax.naming.AuthenticationException, o usuário não foi localizado, a senha está incorreta ou o usuário não tem privilégios suficientes para consultar o diretório." },
    	    { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1", "EJPCA1058E: LdapCheckTask: capturada a exceção \"{0}\" ao verificar \"{1}\" no diretório. Na maioria dos casos, o objeto que está sendo verificado não existe no diretório." },
    	    { "Validation.ldapcheck.task.RC_SUCCESS", "EJPCA1059I: LdapCheckTask: Tarefa BEM-SUCEDIDA." },
    	    { "Validation.wps.admin.login.task.success", "EJPCA1060I: PortalAdminCheckTask: Tarefa BEM-SUCEDIDA." },
    	    { "Validation.wps.admin.login.task.failure", "EJPCA1061E: PortalAdminCheckTask: A tarefa FALHOU. O Portal respondeu, mas as informações de login estão incorretas." },
    	    { "Validation.wps.admin.login.task.failure.createFile", "EJPCA1062E: PortalAdminCheckTask: A tarefa FALHOU. Não foi possível criar o arquivo de exportação, verifique o usuário atual e grave as permissões no diretório PortalServer." },
    	    { "Validation.wps.admin.login.task.failure.httpConnect", "EJPCA1063E: PortalAdminCheckTask: A tarefa FALHOU. Não foi possível conectar ao WebSphere Portal na URL \"{0}\". Verifique se os valores no arquivo de propriedades estão corretos e se o Portal está em execução." },
    	    { "Validation.wps.admin.login.task.failure.input", "EJPCA1064E: PortalAdminCheckTask: A tarefa FALHOU. A entrada está incorreta, verifique as propriedades do usuário, a senha e a URL e repita a execução da tarefa." },
    	    { "Validation.wps.admin.login.task.failure.user", "EJPCA1065E: PortalAdminCheckTask: A tarefa FALHOU. O usuário não pode ser localizado no Portal." },
    	    { "Validation.wps.admin.login.task.failure.password", "EJPCA1066E: PortalAdminCheckTask: A tarefa FALHOU. O usuário não pode se autenticar com a senha especificada." },
    	    { "Validation.database.connection.sqlprocessor.task.SUCCESS", "EJPCA1067I: SqlProcessorTask: BEM-SUCEDIDA." },
    	    { "Validation.database.connection.sqlprocessor.task.failure.auth", "EJPCA1068E: SqlProcessorTask: FALHOU. O ID do Usuário \"{0}\" ou a senha está incorreta." },
    	    { "Validation.database.connection.sqlprocessor.task.failure.driver", "EJPCA1069E: SqlProcessorTask: FALHOU. Não é possível carregar a classe do driver\"{0}\"." },

    	    /* Portlets  = 3100-3199 */

    	    { "Config.portal.dev","EJPCA3175I: Configuração do WPS para instalação do desenvolvedor utilizando wmm" },
    	    { "Config.portal.dev.success","EJPCA3177I: A configuração do WPS para instalação do desenvolvedor utilizando wmm foi concluída" },
    	    { "Config.portal.dev.failure","EJPCA3176E: A configuração do WPS para instalação do desenvolvedor utilizando wmm falhou" },
    	    { "Config.portal.dev.ldap","EJPCA3178I: Configuração do WPS para instalação do desenvolvedor utilizando wmm com LDAP" },
    	    { "Config.portal.dev.ldap.success","EJPCA3180I: A configuração do WPS para instalação do desenvolvedor utilizando wmm com LDAP foi concluída" },
    	    { "Config.portal.dev.ldap.failure","EJPCA3179E: A configuração do WPS para instalação do desenvolvedor utilizando wmm com LDAP falhou" },

    	    { "default.target.usage", "EJPCA0001I: Configurador do WebSphere Portal 5.0\n"
    							+ "\tUso:\n"
    							+ "\t\t1. Consulte a documentação do produto\n"
    							+ "\t\t2. Atualize o arquivo de propriedade\n"
    							+ "\t\t3. Execute as tarefas necessárias\n"
    							+ "\tPor exemplo, configuração básica do WPSconfig\n\n"
    							+ "\tArquivo de propriedade em uso: \"{0}\"" },

    	    { "Config.general", "EJPCA3100I: Tarefa de configuração \"{0}\" em progresso" },
    	    { "Config.general.success", "EJPCA3102I: A tarefa de configuração \"{0}\" foi concluída." },
    	    { "Config.general.failure", "EJPCA3101E: A tarefa de configuração \"{0}\" falhou." },

    	    // iSeries QSYSOPR message queue
    	    { "Config.iSeries.qsysopr.message","EJPCA3187I: Durante o processamento das etapas de configuração do banco de dados, a configuração poderá parecer interrompida. Verifique se na fila de mensagens QSYSOPR há mensagens aguardando uma reposta." },
    	    { "Config.iSeries.qsysopr.message1","EJPCA3188I: Uma resposta a uma mensagem na fila de mensagens QSYSOPR deve ser fornecida antes da configuração do WebSphere Portal continuar." },
    	    { "Config.iSeries.qsysopr.message2","EJPCA3189I: Verifique a fila de mensagens QSYSOPR quanto a mensagens que possam estar aguardando uma resposta." },

    	    /* Database tasks = 3100-3199 */

    	    { "Config.init.database", "EJPCA3106I: Inicializando o banco de dados \"{0}\"" },
    	    { "Config.init.database.success", "EJPCA3108I: Banco de dados \"{0}\" inicializado" },
    	    { "Config.init.database.failure", "EJPCA3107E: A inicialização do banco de dados \"{0}\" falhou" },

    	    { "Config.create.database", "EJPCA3103I: Criando o banco de dados \"{0}\"" },
    	    { "Config.create.database.success", "EJPCA3105I: Banco de dados \"{0}\" criado" },
    	    { "Config.create.database.failure", "EJPCA3104E: A criação do banco de dados \"{0}\" falhou" },

    	    { "Config.remove.database", "EJPCA3109I: Removendo o banco de dados \"{0}\"" },
    	    { "Config.remove.database.success", "EJPCA3111I: Banco de dados \"{0}\" removido" },
    	    { "Config.remove.database.failure", "EJPCA3110E: A remoção do banco de dados \"{0}\" falhou" },

    	    { "Config.update.database", "EJPCA3112I: Atualizando o banco de dados \"{0}\"" },
    	    { "Config.update.database.success", "EJPCA3114I: Banco de dados \"{0}\" atualizado" },
    	    { "Config.update.database.failure", "EJPCA3113E: A atualização do banco de dados \"{0}\" falhou" },

    	    { "Config.create.jdbcprovider", "EJPCA3115I: Criando o provedor JDBC \"{0}\"" },
    	    { "Config.create.jdbcprovider.success", "EJPCA3117I: Provedor JDBC \"{0}\" criado" },
    	    { "Config.create.jdbcprovider.failure", "EJPCA3116E: A criação do provedor JDBC \"{0}\" falhou" },

    	    { "Config.remove.jdbcprovider", "EJPCA3118I: Removendo o provedor JDBC \"{0}\"" },
    	    { "Config.remove.jdbcprovider.success", "EJPCA3120I: Provedor JDBC \"{0}\" removido" },
    	    { "Config.remove.jdbcprovider.failure", "EJPCA3119E: A remoção do provedor JDBC \"{0}\" falhou" },

    	    { "Config.create.datasource", "EJPCA3121I: Criando a origem de dados \"{0}\"" },
    	    { "Config.create.datasource.success", "EJPCA3123I: Origem de dados \"{0}\" criada" },
    	    { "Config.create.datasource.failure", "EJPCA3122E: Falha na criação da origem de dados \"{0}\"" },

    	    { "Config.remove.datasource", "EJPCA3124I: Removendo a origem de dados \"{0}\"" },
    	    { "Config.remove.datasource.success", "EJPCA3126I: Origem de dados \"{0}\" removida" },
    	    { "Config.remove.datasource.failure", "EJPCA3125E: A remoção da origem de dados \"{0}\" falhou" },

    	    { "Config.create.appserver", "EJPCA3127I: Criando o servidor de aplicativos \"{0}\"" },
    	    { "Config.create.appserver.success", "EJPCA3129I: Servidor de aplicativos \"{0}\" criado" },
    	    { "Config.create.appserver.failure", "EJPCA3128E: A criação do servidor de aplicativos \"{0}\" falhou" },

    	    { "Config.remove.appserver", "EJPCA3130I: Removendo o servidor de aplicativos \"{0}\"" },
    	    { "Config.remove.appserver.success", "EJPCA3132I: Servidor de aplicativos \"{0}\" removido" },
    	    { "Config.remove.appserver.failure", "EJPCA3131E: A remoção do servidor de aplicativos \"{0}\" falhou" },

    	    { "Config.create.ear", "EJPCA3133I: Instalando o aplicativo corporativo \"{0}\"" },
    	    { "Config.create.ear.success", "EJPCA3135I: Aplicativo corporativo \"{0}\" instalado" },
    	    { "Config.create.ear.failure", "EJPCA3134E: A instalação do aplicativo corporativo \"{0}\" falhou" },

    	    { "Config.remove.ear", "EJPCA3136I: Desinstalando o aplicativo corporativo \"{0}\"" },
    	    { "Config.remove.ear.success", "EJPCA3138I: Aplicativo corporativo \"{0}\" desinstalado" },
    	    { "Config.remove.ear.failure", "EJPCA3137E: A desinstalação do aplicativo corporativo \"{0}\" falhou" },

    	    { "Config.create.library", "EJPCA3139I: Criando a referência de biblioteca \"{0}\"" },
    	    { "Config.create.library.success", "EJPCA3141I: Referência de biblioteca \"{0}\" criada" },
    	    { "Config.create.library.failure", "EJPCA3140E: A criação da referência de biblioteca \"{0}\" falhou" },

    	    { "Config.remove.library", "EJPCA3142I: Removendo a referência de biblioteca \"{0}\"" },
    	    { "Config.remove.library.success", "EJPCA3144I: Referência de biblioteca \"{0}\" removida" },
    	    { "Config.remove.library.failure", "EJPCA3143E: A remoção da referência de biblioteca \"{0}\" falhou" },

    	    { "Config.modify.as.attributes", "EJPCA3145I: Modificando atributos para o servidor \"{0}\"" },
    	    { "Config.modify.as.attributes.success", "EJPCA3147I: Os atributos para o servidor \"{0}\" foram modificados" },
    	    { "Config.modify.as.attributes.failure", "EJPCA3146E: A modificação de atributos para o servidor \"{0}\" falhou" },

    	    { "Config.modify.ear.attributes", "EJPCA3148I: Modificando atributos para o aplicativo corporativo \"{0}\"" },
    	    { "Config.modify.ear.attributes.success", "EJPCA3150I: Os atributos para o aplicativo corporativo \"{0}\" foram modificados" },
    	    { "Config.modify.ear.attributes.failure", "EJPCA3149E: A modificação de atributos para o aplicativo corporativo \"{0}\" falhou" },

    	    /* Security tasks = 3150-3199 */

    	    { "Config.create.security.ldap", "EJPCA3151I: Configurando a segurança com LDAP" },
    	    { "Config.create.security.ldap.success", "EJPCA3153I: Segurança configurada com LDAP" },
    	    { "Config.create.security.ldap.failure", "EJPCA3152E: A configuração da segurança com LDAP falhou" },

    	    { "Config.create.security.cur", "EJPCA3154I: Configurando a segurança com CUR" },
    	    { "Config.create.security.cur.success", "EJPCA3156I: Segurança configurada com CUR" },
    	    { "Config.create.security.cur.failure", "EJPCA3155E: A configuração da segurança com CUR falhou" },

    	    { "Config.disable.security", "EJPCA3157I: Desativar segurança" },
    	    { "Config.disable.security.success", "EJPCA3159I: Segurança desativada" },
    	    { "Config.disable.security.failure", "EJPCA3158E: A desativação da segurança falhou" },

    	    { "Config.update.portal", "EJPCA3160I: Atualizando a configuração do Portal" },
    	    { "Config.update.portal.success", "EJPCA3162I: Configuração do Portal atualizada" },
    	    { "Config.update.portal.failure", "EJPCA3161E: A atualização da configuração do Portal falhou" },

    	    { "Config.start.server", "EJPCA3163I: Iniciando o Servidor \"{0}\"" },
    	    { "Config.start.server.success", "EJPCA3165I: Servidor \"{0}\" iniciado" },
    	    { "Config.start.server.failure", "EJPCA3164E: O início do Servidor \"{0}\" falhou" },

    	    { "Config.stop.server", "EJPCA3166I: Parando o Servidor \"{0}\"" },
    	    { "Config.stop.server.success", "EJPCA3168I: Servidor \"{0}\" parado" },
    	    { "Config.stop.server.failure", "EJPCA3167E: A parada do servidor \"{0}\" falhou" },

    	    { "Config.was.cfg", "EJPCA3169I: Utilizando a Ferramenta backupConfig do WAS \"{0}\"" },
    	    { "Config.was.cfg.success","EJPCA3171I: A utilização da Ferramenta backupConfig do WAS \"{0}\" foi concluída" },
    	    { "Config.was.cfg.failure","EJPCA3170E: A utilização da Ferramenta backupConfig do WAS \"{0}\" falhou" },

    	    { "Config.init.cfg.files", "EJPCA3172I: Preparar para a configuração" },
    	    { "Config.init.cfg.files.success", "EJPCA3174I: A preparação para a configuração foi concluída" },
    	    { "Config.init.cfg.files.failure", "EJPCA3173I: A preparação para a configuração falhou" },

    	    { "Config.deploy.admin.portlets","EJPCA3184I: Implementar Portlets de Admin" },
    	    { "Config.deploy.admin.portlets.success","EJPCA3186I: A implementação de Portlets Admin foi concluída" },
    	    { "Config.deploy.admin.portlets.failure","EJPCA3185E: A implementação de Portlets Admin falhou" },
    	    { "Config.deploy.portlets","EJPCA3181I: Implementar Portlets" },
    	    { "Config.deploy.portlets.success","EJPCA3183I: A implementação de Portlets foi concluída" },
    	    { "Config.deploy.portlets.failure","EJPCA3182E: A implementação de Portlets falhou" },

    	    /* ODC */

    	    { "ODC.RemoteDCS", "EJPCA2040I: Atualizando convertors.xml com remoteHost {0}" },


    	    /* Lotus Web Portlets = 8000-8999 */
    	    { "LWP.Deploy.People.Picker.Portlet.Success", "EJPCA8060I: O Portlet People Picker foi instalado com êxito." },

    	    { "Config.create.people.picker.ear", "EJPCA8047I: Criando o aplicativo corporativo People Picker \"{0}\"" },
    	    { "Config.create.people.picker.ear.success", "EJPCA8049I: Aplicativo corporativo People Picker \"{0}\" criado" },
    	    { "Config.create.people.picker.ear.failure", "EJPCA8048E: A criação do aplicativo corporativo People Picker \"{0}\" falhou" },

    	    { "Config.remove.people.picker.ear", "EJPCA8050I: Removendo o aplicativo corporativo People Picker \"{0}\"" },
    	    { "Config.remove.people.picker.ear.success", "EJPCA8052I: Aplicativo corporativo People Picker \"{0}\" removido" },
    	    { "Config.remove.people.picker.ear.failure", "EJPCA8051E: A remoção do aplicativo corporativo People Picker \"{0}\" falhou" },

    	    { "Config.create.search.federator.ear", "EJPCA8027I: Criando o aplicativo corporativo Search Ferderator \"{0}\"" },
    	    { "Config.create.search.federator.ear.success", "EJPCA8029I: Aplicativo corporativo Search Ferderator \"{0}\" criado" },
    	    { "Config.create.search.federator.ear.failure", "EJPCA8028E: A criação do aplicativo corporativo Search Ferderator \"{0}\" falhou" },

    	    { "Config.remove.search.federator.ear", "EJPCA8030I: Removendo o aplicativo corporativo Search Ferderator \"{0}\"" },
    	    { "Config.remove.search.federator.ear.success", "EJPCA8032I: O aplicativo corporativo Search Ferderator \"{0}\" foi removido" },
    	    { "Config.remove.search.federator.ear.failure", "EJPCA8031E: A remoção do aplicativo corporativo Search Ferderator \"{0}\" falhou" },

    	    /* transfer messages */
    	    { "Config.transfer.file.not.found", "EJPCA3306E: Arquivo {0} não localizado."},
    	    { "Config.transfer.file.not.created", "EJPCA3307E: Erro ao criar o arquivo de propriedades!"},
    	    { "Config.transfer.db.connect", "EJPCA3308I: Conectando ao banco de dados: {0}"},
    	    { "Config.transfer.db.connect.success", "EJPCA3310I: Conectado ao banco de dados: {0}"},
    	    { "Config.transfer.db.connect.failure", "EJPCA3309E: Erro ao conectar-se ao banco de dados: {0}"},
    	    { "Config.transfer.format.oracle", "EJPCA3301I: Formatando dados para o formato do Oracle."},
    	    { "Config.transfer.format.db2", "EJPCA3300I: Formatando dados para o formato do DB2."},
    	    { "Config.transfer.format.sqlserver", "EJPCA3302I: Formatando dados para o formato do Microsoft SQL Server."},
    	    { "Config.transfer.format.informix", "EJPCA3303I: Formatando dados para o formato do Informix."},
    	    { "Config.transfer.format.db2zos", "EJPCA3304I: Formatando dados para o formato do DB2 zOS."},
    	    { "Config.transfer.begin.item", "EJPCA3313I: Começar a incluir itens do BD na fila de trabalho..."},
    	    { "Config.transfer.process.schema", "EJPCA3311I: Processando o Esquema {0}"},
    	    { "Config.transfer.number.tables", "EJPCA3321I: Número de tabelas neste esquema {0}"},
    	    { "Config.transfer.add.item", "EJPCA3314I: Processando no momento o Item de BD {0}"},
    	    { "Config.transfer.add.item_1", "EJPCA3322I: Incluindo o Item do Banco de Dados {0} {1} Colunas na fila de trabalho"},
    	    { "Config.transfer.done.item", "EJPCA3315I: Concluída a inclusão de Itens do BD...."},
    	    { "Config.transfer.format.item", "EJPCA3305I: Formatando o Item Exportado {0} : {1}"},
    	    { "Config.transfer.prefix", "EJPCA3312I: O prefixo é: {0}"},
    	    { "Config.transfer.db.config", "EJPCA3319I: A configuração do banco de dados é: {0}"},
    	    { "Config.transfer.schemas", "EJPCA3320I: Os esquemas são: {0}"},
    	    { "Config.transfer.resource.not.set", "EJPCA3328I: AVISO: A URL do recurso NÃO foi definida!  Se você tiver quaisquer classes de recurso para carregar, defina esse valor no arquivo wpconfig.properties ou no arquivo de propriedades pai"},
    	    { "Config.transfer.resource.success", "EJPCA3329I: Tabelas dinâmicas criadas com êxito"},
    	    { "Config.transfer.resource.noDyn", "EJPCA3330I: Nenhuma tabela dinâmica foi criada para esta transferência"},
    	    { "Config.transfer.blob", "EJPCA3324I: Localizado BLOB -- ATUALIZANDO --"},
    	    { "Config.transfer.blob.err", "EJPCA3326I: Impossível localizar a entrada do marcador BLOB!"},
    	    { "Config.transfer.clob", "EJPCA3325I: Localizado CLOB -- ATUALIZANDO --"},
    	    { "Config.transfer.clob.err", "EJPCA3327I: Impossível localizar a entrada do marcador CLOB!"},

    	    // iSeries validation
    	    { "Validation.iSeries.database.exists", "EJPCA1072E: O esquema de banco de dados \"{0}\" já existe."},
    	    { "Validation.iSeries.database.invalid.schema.name", "EJPCA1070E: O nome do esquema de banco de dados \"{0}\" não é válido."},
    	    { "Validation.iSeries.component.not.configured", "EJPCA1073E: O componente \"{0}\" não está adequadamente configurado."},

    	    /* OS/400 prerequisites and schema checks = 6000-6099 */
    	    { "OS400.Signon.auth", "EJPCA6000E: O perfil do usuário possui autoridade insuficiente para configurar o WebSphere Portal Server." },
    	    { "OS400.Signon.oslevel", "EJPCA6001E: O OS/400 VRM deve ser V5R2 ou posterior." },
    	    { "OS400.Install.check.DBalreadyExists", "EJPCA6002E: O esquema de banco de dados especificado: \"{0}\" já existe." },
    	    { "OS400.Install.check.SubsnotRunning", "EJPCA6003E: O subsistema não foi iniciado: \"{0}\"" },
    	    { "OS400.Install.check.NoWasInstance", "EJPCA6004E: Instância(s) do WebSphere Application Server não detectada(s)." },
    	    { "OS400.Install.check.NotInstalled", "EJPCA6005E: Pré-requisito requerido não detectado:" },
    	    { "OS400.Install.check.optional.NotInstalled", "EJPCA6006E: Pré-requisito opcional não detectado:" },
    	    { "OS400.DBUser.Info", "EJPCA6007E: O Portal requer que um esquema de banco de dados OS400 DB2 seja criado no servidor iSeries para armazenar informações do portlet e do usuário.  Esse esquema de banco de dados pertencerá ao perfil do usuário especificado neste painel. O perfil do usuário especificado deve já existir no servidor iSeries e ter uma senha." },
    	    { "OS400.DB.schema.check", "EJPCA6008I: Verificando a existência do esquema de banco de dados: \"{0}\"." },
    	    { "OS400.DB.schema.existence.success", "EJPCA6009I: O banco de dados \"{0}\" não existe." },
    	    { "OS400.Validation.schema.names.exist", "EJPCA6010I: Verificando a existência de nomes de esquemas de banco de dados." },
    	    { "OS400.Schema.names.validation.check", "EJPCA6011I: Verificando se os nomes de esquemas de banco de dados atendem às convenções de nomenclatura." },
    	    { "OS400.DB.Schema.name.validation", "EJPCA6012I: Validando o nome do esquema de banco de dados \"{0}\"." },
    	    { "OS400.DB.Schema.name.validation.success", "EJPCA6013I: O nome do esquema de banco de dados: \"{0}\" é válido." },
    	    { "OS400.DB.Schema.name.validation.failure", "EJPCA6014E: O nome do esquema de banco de dados: \"{0}\" não é válido." },
    	    { "OS400.Final.Component.zero", "EJPCA6016E: WebSphere Application Server V5.1" },
    	    { "OS400.Final.Component.one", "EJPCA6017E: Servidores Host" },
    	    { "OS400.Final.Component.two", "EJPCA6018E: IBM HTTP Server para iSeries" },
    	    { "OS400.Final.Component.three", "EJPCA6035E: PASE (Portable Application Solutions Environment)" },
    	    { "OS400.Final.Component.four", "EJPCA6019E: QShell Interpreter" },
    	    { "OS400.Final.Component.five", "EJPCA6020E: TCP/IP Connectivity Utilities para iSeries" },
    	    { "OS400.Final.Component.six", "EJPCA6021E: Java Developer Kit 1.3" },
    	    { "OS400.Final.Component.seven", "EJPCA6022E: Java Developer Kit 1.4" },
    	    { "OS400.Final.Component.eight", "EJPCA6023E: DB2 Query Manager e SQL Development Kit para iSeries" },
    	    { "OS400.Final.Component.ten", "EJPCA6038E: iSeries Access Base" },
    	    { "OS400.Final.Component.eleven", "EJPCA6024E: PTF do Grupo WebSphere Application Server V5.1" },
    	    { "OS400.Final.Component.twelve", "EJPCA6025E: Directory Services para OS/400 Versão 4.1 (OS/400 V5R2 PTF SI08487)" },
    	    { "OS400.Final.Component.thirteen", "EJPCA6036E: iSeries Tools para Developers (5799PTL)" },
    	    { "OS400.Final.Component.fourteen", "EJPCA6026E: PTF do Grupo WebSphere Application Server V5.1: \"{0}\"" },
    	    { "OS400.Final.Component.fifteen", "EJPCA6027E: WebSphere Application Server Extensions" },
    	    { "OS400.Final.Component.HTTPPTF", "EJPCA6028E: PTF do Grupo IBM HTTP" },
    	    { "OS400.Final.Component.JAVAPTF", "EJPCA6029E: PTF do Grupo IBM JAVA" },
    	    { "OS400.Final.Component.DB2PTF", "EJPCA6030E: PTF do Grupo IBM DB2" },
    	    { "OS400.Final.Component.WASSERVER", "EJPCA6031E: Opção 2 de tempo de execução do IBM WebSphere Application Server" },
    	    { "OS400.Final.Component.WASCLIENT", "EJPCA6032E: Opção 1 do Cliente IBM WebSphere Application Server" },
    	    { "OS400.Install.check.WASSubsnotRunning", "EJPCA6033E: O IBM WebSphere Application Server Subsystem (QEJBAS5) não foi iniciado." },
    	    { "OS400.Final.was.option.installed", "EJPCA6034E: Opção do WebSphere Application Server não instalada: \"{0}\"" },
    	    { "OS400.Install.prereq.text", "EJPCA6037E: A verificação de pré-requisito da configuração falhou. Corrija os itens a seguir e repita a instalação." },

    	    /* iSeries tools = 5000-5599 */
    	    { "iseries.config.display.task", "EJPCA5001I: Exibindo Informações do WebSphere Portal" },
    	    { "iseries.config.display.task.success", "EJPCA5002I: A exibição de Informações do WebSphere Portal está concluída." },
    	    { "iseries.config.display.task.failure", "EJPCA5003E: A exibição de Informações do WebSphere Portal falhou." },
    	    { "iseries.no.instance", "EJPCA5500W: A instância do WebSphere Application Server \"{0}\" não existe." },
    	    { "iseries.wpsconfig.no.portal", "EJPCA5504I: Não existe nenhuma instância do Portal Server para a instância do WebSphere Application Server \"{0}\"." },
    	    { "iseries.addwpsinst.usage", "EJPCA5501I: addwpsinst.sh -instance <instance>" },
    	    { "iseries.addwpsinst.wrong.type", "EJPCA5502W: A instância do WebSphere Application Server \"{0}\" é do tipo incorreto." },
    	    { "iseries.rmvwpsinst.usage", "EJPCA5505I: rmvwpsinst.sh -instance <instance>" },
    	    { "iseries.config.generate.portlet.script", "EJPCA5004I: Gerando o script de implementação de portlets." },
    	    { "iseries.config.generate.portlet.script.success", "EJPCA5005I: A geração do script de implementação de portlets foi bem-sucedida." },
    	    { "iseries.config.generate.portlet.script.location", "EJPCA5007I: O script de arquivo de implementação de portlets gerado pode ser localizado utilizando este caminho: {0}" },
    	    { "iseries.wpsconfig.usage",
    		"EJPCA5503I: Configurador do WebSphere Portal 5.0\n"
    		+ "\tUso:\n"
    		+ "\t\t1. Consulte a documentação do produto\n"
    		+ "\t\t2. Atualize o arquivo de propriedade\n"
    		+ "\t\t3. Execute as tarefas necessárias\n"
    		+ "\tPor exemplo, WPSconfig -instance <instance> basic-config\n\n"
    		+ "\tArquivo de propriedades em uso: \"{0}\"" },
    	    { "iseries.config.switch.ccsid" , "EJPCA5008I: Comutado para o CCSID \"{0}\"." },
    	    { "iseries.config.switch.ccsid.failed" , "EJPCA5010W: A comutação do CCSID falhou." },
    	    { "iseries.config.switch.ccsid.original" , "EJPCA5009I: Comutado do CCSID atual \"{0}\" para o CCSID original \"{1}\"." },
    	    { "iseries.config.switch.user" , "EJPCA5000I: Comutado para o usuário \"{0}\"." },
}; 

     /**
      * ListResourceBundle requires only this method. It is called by the framework when the bundle
      * first needs its key table, not on every getString call. Once the table is built, later
      * lookups are served from it. Adding a message therefore means adding a row to the resources
      * array, with the same key used in the other locale bundles of this family. For example, with
      * the row for "Config.create.database", formatting with the argument wpsdb gives EJPCA3103I:
      * Criando o banco de dados "wpsdb".
      */
     public Object[][] getContents()
     {
        // The static array itself is handed back, not a copy, so every instance of this class
        // reads the same rows. Any caller that writes into the returned array changes the data
        // seen by instances that have not yet built their table.
        return resources;
     }
     
}
