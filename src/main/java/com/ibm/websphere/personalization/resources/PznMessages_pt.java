/*
 * Supplies the Portuguese texts for the personalization messages as a ResourceBundle. A static
 * table maps each message key to a message pattern, and getContents hands that table to
 * ListResourceBundle, which builds the lookup that getString and getObject search.
 * ResourceBundle.getBundle picks this class for a Portuguese locale from the _pt suffix on the
 * class name. Keys missing here are looked up in the parent bundle chain, and if no bundle has
 * them getString throws MissingResourceException. Patterns use MessageFormat placeholders such as
 * {0} that callers fill in with arguments.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it must stay public and keep its
 * implicit no-argument constructor. If either changes, getBundle cannot load it and falls back to
 * the parent bundle, or fails when there is none. The class keeps no state of its own beyond the
 * static table, and ListResourceBundle caches the lookup it builds from that table, so one
 * instance serves every lookup for this locale.
 */
public class PznMessages_pt extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this when it first builds its lookup and copies each key and
     * pattern pair into a map. A null key or value in any row makes that load throw
     * NullPointerException. If a key appears twice, the later row overwrites the earlier one.
     * Edits to the table only take effect when the bundle is loaded again, because the base class
     * caches the map.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call, not a new one. The base class reads the
        // rows in order and keeps its own map, so later lookups do not touch this array again.
        return resources;
    }
    
    /**
     * Each row is a two-element pair of a key string and a pattern string, and the pattern repeats
     * its key before the text. When a pattern is passed through java.text.MessageFormat, a doubled
     * single quote becomes one literal quote: "''{0}''" with the argument Regra1 yields 'Regra1'.
     * The Java escape \" gives a plain double quote, and "\\\\" gives two backslash characters at
     * run time. Argument order follows the placeholder numbers, not where they appear in the text,
     * as the examples below show.
     */
    private static final Object[][] resources = {
        {"EJPVP0001E", "EJPVP0001E: Erro desconhecido ao guardar a portlet.  Contacte o administrador do sistema."}, 
        {"EJPVP0002E", "EJPVP0002E: Não foi possível guardar as preferências do utilizador.  Contacte o administrador do sistema."}, 
        {"EJPVP0003E", "EJPVP0003E: Não foi possível guardar as preferências do utilizador porque a portlet foi alterada.  Reinicie o servidor de aplicações do Portal WebSphere e tente novamente."}, 
        {"EJPVP0004E", "EJPVP0004E: Esta portlet não foi configurada.  Não há quaisquer definições para apresentar."}, 
        {"EJPVP0010E", "EJPVP0010E: Não existe nenhum local especificado para o modelo de detalhes JSP."}, 
        {"EJPVP0011E", "EJPVP0011E: Não é possível guardar as suas definições na base de dados porque a portlet mudou.  Reinicie o servidor de aplicações do Portal WebSphere e tente novamente."}, 
        {"EJPVP0012E", "EJPVP0012E: A configuração desta portlet ou do Personalization mudou enquanto estava a editar.  Introduza novamente o modo de configuração e contacte o administrador de sistema se esta situação voltar a ocorrer."}, 
        {"EJPVP0013E", "EJPVP0013E: É necessário especificar um atributo de título de recurso"}, 
        {"EJPVP0014E", "EJPVP0014E: É necessário especificar um atributo de detalhes"}, 
        {"EJPVP0015E", "EJPVP0015E: É necessário especificar um atributo de categorização"}, 
        {"EJPVP0016E", "EJPVP0016E: Não foi possível ligar ao repositório do Personalization."}, 
        {"EJPVP0101E", "EJPVP0101E: Ocorreu um erro ao guardar as definições de configuração.  Tente novamente."}, 
        {"EJPVP0202E", "EJPVP0202E: O caminho de destino \"{0}\" já não existe."}, 
        {"EJPVP0301E", "EJPVP0301E: Não foi possível copiar os itens especificados devido a um erro."}, 
        {"EJPVP0303E", "EJPVP0303E: Já existe um item com o caminho {0}."}, 
        {"EJPVP0401E", "EJPVP0401E: Não tem permissão para eliminar estes itens."}, 
        {"EJPVP0402E", "EJPVP0402E: Ocorreu um erro desconhecido ao eliminar os itens."}, 
        {"EJPVP0501E", "EJPVP0501E: Ocorreu um erro desconhecido ao mover o(s) item(ns) para \"{0}\"."}, 
        {"EJPVP0502E", "EJPVP0502E: O destino seleccionado é um dos itens que estão a ser movidos."}, 
        {"EJPVP0503E", "EJPVP0503E: Já existe um item com o caminho {0}."}, 
        {"EJPVP0601E", "EJPVP0601E: Ocorreu um erro desconhecido ao transferir o ficheiro."}, 
        {"EJPVP0602E", "EJPVP0602E: Não foi possível transferir o ficheiro.  O ficheiro a transferir deverá ter uma das seguintes extensões: {0}."}, 
        {"EJPVP0603E", "EJPVP0603E: Não foi possível transferir o ficheiro.  Ocorreu um erro ao ler o conteúdo do ficheiro."}, 
        {"EJPVP0604E", "EJPVP0604E: Não tem a permissão necessária para transferir \"{0}\" nesta localização."}, 
        {"EJPVP0605E", "EJPVP0605E: O ficheiro \"{0}\" não existe."}, 
        {"EJPVP0606E", "EJPVP0606E: O(s) item(ns) a importar já existe(m) no espaço de trabalho."}, 
        {"EJPVP0701E", "EJPVP0701E: Ocorreu um erro desconhecido ao criar a versão."}, 
        {"EJPVP0702E", "EJPVP0702E: Não tem permissão para criar uma versão de \"{0}\"."}, 
        {"EJPVP0703E", "EJPVP0703E: Já existe uma versão com o rótulo \"{0}\"."}, 
        {"EJPVP0801E", "EJPVP0801E: Ocorreu um erro ao restaurar a versão."}, 
        {"EJPVP0802E", "EJPVP0802E: Não tem permissão para restaurar a versão \"{0}\" na localização \"{1}\"."}, 
        {"EJPVP1001E", "EJPVP1001E: Não foi possível começar a publicar.  Contacte o administrador do sistema."}, 
        {"EJPVP1002E", "EJPVP1002E: O serviço de publicação local não estava disponível (''{0}'')."}, 
        {"EJPVP1003E", "EJPVP1003E: Não foi possível iniciar o trabalho de publicação: ''{0}''"}, 
        {"EJPVP1004E", "EJPVP1004E: Não foi possível contactar o servidor de publicação remoto (''{0}'')."}, 
        {"EJPVP1005E", "EJPVP1005E: Falha na autorização - verifique o nome do utilizador e a palavra-passe."}, 
        {"EJPVP1104E", "EJPVP1104E: O objecto foi desbloqueado e não é possível guardar as alterações."}, 
        {"EJPVP1201E", "EJPVP1201E: Ocorreu um erro desconhecido."}, 
        {"EJPVP1202E", "EJPVP1202E: Não tem permissão para executar a operação especificada."}, 
        {"EJPVP1203E", "EJPVP1203E: Operação não suportada pelo repositório."}, 
        {"EJPVP1204E", "EJPVP1204E: Não é possível criar este recurso sob este nó de raiz"}, 
        {"EJPVP1301E", "EJPVP1301E: É necessário especificar um nome."}, 
        {"EJPVP1302E", "EJPVP1302E: O nome é demasiado longo.  Os nomes devem ter menos de {0} caracteres e este nome contém {1} caracteres."}, 
        {"EJPVP1303E", "EJPVP1303E: Nome não válido.  O nome contém os seguintes caracteres restritos: ''{0}''"}, 
        {"EJPVP1304E", "EJPVP1304E: O nome ''{0}'' não é válido.  É necessário especificar um nome válido para este objecto."}, 
        {"EJPVP1305E", "EJPVP1305E: Ocorreu um erro ao criar o evento ''{0}''."}, 
        {"EJPVP1306E", "EJPVP1306E: Ocorreu um erro ao guardar o evento ''{0}''."}, 
        {"EJPVP1307E", "EJPVP1307E: Ocorreu um erro ao criar o perfil de pré-visualização ''{0}''."}, 
        {"EJPVP1308E", "EJPVP1308E: Ocorreu um erro ao guardar o perfil de pré-visualização ''{0}''."}, 
        {"EJPVP1309E", "EJPVP1309E: Ocorreu um erro ao criar a regra ''{0}''."}, 
        {"EJPVP1310E", "EJPVP1310E: Ocorreu um erro ao guardar a regra ''{0}''."}, 
        {"EJPVP1311E", "EJPVP1311E: Ocorreu um erro ao criar a campanha ''{0}''."}, 
        {"EJPVP1312E", "EJPVP1312E: Ocorreu um erro ao guardar a campanha ''{0}''."}, 
        {"EJPVP1313E", "EJPVP1313E: Ocorreu um erro ao criar o mapeamento de regras ''{0}''."}, 
        {"EJPVP1314E", "EJPVP1314E: Ocorreu um erro ao guardar o mapeamento de regras ''{0}''."}, 
        {"EJPVP1315E", "EJPVP1315E: Ocorreu um erro ao criar a definição de servidor de publicação ''{0}''."}, 
        {"EJPVP1316E", "EJPVP1316E: Ocorreu um erro ao guardar a definição de servidor de publicação ''{0}''."}, 
        {"EJPVP1317E", "EJPVP1317E: Ocorreu um erro ao criar o objecto de aplicação ''{0}''."}, 
        {"EJPVP1318E", "EJPVP1318E: Ocorreu um erro ao guardar o objecto de aplicação ''{0}''."}, 
        {"EJPVP1319E", "EJPVP1319E: Ocorreu um erro ao criar o ponto de conteúdo ''{0}''."}, 
        {"EJPVP1320E", "EJPVP1320E: Ocorreu um erro ao guardar o ponto de conteúdo ''{0}''."}, 
        {"EJPVP1321E", "EJPVP1321E: Ocorreu um erro ao criar a pasta ''{0}''."}, 
        {"EJPVP1322E", "EJPVP1322E: Ocorreu um erro ao guardar a pasta ''{0}''."}, 
        {"EJPVP1323E", "EJPVP1323E: Já existe uma pasta com o nome ''{0}''."}, 
        {"EJPVP1324E", "EJPVP1324E: Não é possível criar o objecto porque o destino foi removido no repositório: ''{0}''."}, 
        {"EJPVP1325E", "EJPVP1325E: É necessário especificar um nome de classe para este objecto de aplicação."}, 
        {"EJPVP1326E", "EJPVP1326E: É necessário especificar uma chave de sessão para este objecto de aplicação."}, 
        {"EJPVP1327E", "EJPVP1327E: Não foi possível localizar a classe do objecto da aplicação ''{0}''.  Especifique uma classe válida para este objecto de aplicação."}, 
        {"EJPVP1328E", "EJPVP1328E: A data de fim da campanha tem de ocorrer após a data de início da campanha."}, 
        {"EJPVP1329E", "EJPVP1329E: O conjunto especificado ''{0}'' não existe."}, 
        {"EJPVP1330E", "EJPVP1330E: Tem de especificar um nome de perfil de pré-visualização."}, 
        {"EJPVP1331E", "EJPVP1331E: O objecto da aplicação ''{0}'' não existe."}, 
        {"EJPVP1332E", "EJPVP1332E: O URL do servidor de publicação destino não é um URL formado correctamente."}, 
        {"EJPVP1333E", "EJPVP1333E: Tem de especificar uma classe de recurso para este conjunto de recursos."}, 
        {"EJPVP1334E", "EJPVP1334E: Tem de especificar uma classe de domínio para este conjunto de recursos."}, 
        {"EJPVP1335E", "EJPVP1335E: Tem de especificar uma classe de gestor para este conjunto de recursos."}, 
        {"EJPVP1336E", "EJPVP1336E: Ocorreu um erro ao recuperar os conjuntos de recursos."}, 
        {"EJPVP1337E", "EJPVP1337E: Ocorreu um erro desconhecido ao aceder ao repositório de conteúdo: {0}"}, 
        {"EJPVP1338E", "EJPVP1338E: Não é possível criar a propriedade dinâmica''{0}''"}, 
        {"EJPVP1339E", "EJPVP1339E: Ocorreu um erro ao tentar eliminar a propriedade dinâmica ''{0}''."}, 
        {"EJPVP1340E", "EJPVP1340E: É necessário especificar um ponto de conteúdo para este mapeamento de regras."}, 
        {"EJPVP1341E", "EJPVP1341E: É necessário especificar uma regra para este mapeamento de regras."}, 
        {"EJPVP1342E", "EJPVP1342E: Data de início do mapeamento de regras: {1} tem de ser antecedente à data de fim do mapeamento de regras: {0}."}, 
        {"EJPVP1343E", "EJPVP1343E: O mapeamento de regras não pode começar: {0} antes da data de início da campanha: {1}."}, 
        {"EJPVP1344E", "EJPVP1344E: A data de fim do mapeamento de regras: {0} não pode ultrapassar a data de fim da campanha: {1}."}, 
        {"EJPVP1345E", "EJPVP1345E: Não é possível encontrar a campanha ascendente deste mapeamento de regras."}, 
        {"EJPVP1346E", "EJPVP1346E: É necessário especificar uma regra válida para a lista de utilizadores."}, 
        {"EJPVP1347E", "EJPVP1347E: É necessário especificar uma regra válida para a execução."}, 
        {"EJPVP1348E", "EJPVP1348E: A regra ''{0}'' não especifica um tipo de regra, por isso não pode ser editada."}, 
        {"EJPVP1349E", "EJPVP1349E: O tipo de regra ''{0}'' não foi definido, por isso a regra não pode ser editada."}, 
        {"EJPVP1350E", "EJPVP1350E: Conclua todas as ligações não válidas (asterisco vermelho) antes de guardar."}, 
        {"EJPVP1351E", "EJPVP1351E: Não foi possível iniciar a sessão no repositório IBM CM.  Contacte o administrador do sistema."}, 
        {"EJPVP1352E", "EJPVP1352E: Ocorreu um erro ao recuperar as regras."}, 
        {"EJPVP1353E", "EJPVP1353E: A expressão aritmética contém um erro. Certifique-se de que está seleccionado pelo menos um recurso não actual."}, 
        {"EJPVP1354E", "EJPVP1354E: O atributo seleccionado não é válido."}, 
        {"EJPVP1355E", "EJPVP1355E: É necessário especificar um atributo"}, 
        {"EJPVP1356E", "EJPVP1356E: Especifique um atributo antes de especificar uma avaliação."}, 
        {"EJPVP1357E", "EJPVP1357E: Especifique um atributo antes de especificar um valor."}, 
        {"EJPVP1358E", "EJPVP1358E: Não foram encontrados quaisquer recursos de Personalization. Certifique-se de que o projecto actual tem os caminhos de recurso correctos."}, 
        {"EJPVP1359E", "EJPVP1359E: Não foi introduzido qualquer valor."}, 
        {"EJPVP1360E", "EJPVP1360E: As acções seleccionadas devolvem diferentes tipos de dados. Certifique-se de que os dados devolvidos são do mesmo tipo."}, 
        {"EJPVP1361E", "EJPVP1361E: Endereço de correio electrónico não válido.  Introduza um endereço de correio electrónico válido."}, 
        {"EJPVP1362E", "EJPVP1362E: O remetente não pode ter mais do que um endereço de correio electrónico."}, 
        {"EJPVP1363E", "EJPVP1363E: URI não válido.  Introduza um URI válido."}, 
        {"EJPVP1364E", "EJPVP1364E: A expressão aritmética não é válida."}, 
        {"EJPVP1365E", "EJPVP1365E: Não introduziu um nome de perfil."}, 
        {"EJPVP1366E", "EJPVP1366E: O texto não pode conter nenhum dos seguintes caracteres: \\\\/:*?'<>|+#%&"}, 
        {"EJPVP1367E", "EJPVP1367E: O nome de perfil que introduziu não é exclusivo."}, 
        {"EJPVP1368E", "EJPVP1368E: Especifique um atributo antes de especificar uma operação."}, 
        {"EJPVP1369E", "EJPVP1369E: Não foram especificados quaisquer critérios de ordenação para a opção de ordenação seleccionada."}, 
        {"EJPVP1370E", "EJPVP1370E: O limite tem de corresponder a um número inteiro positivo."}, 
        {"EJPVP1371E", "EJPVP1371E: Ocorreu um erro ao contactar o servidor FileNet."}, 
        {"EJPVP1372E", "EJPVP1372E: Já existe um objecto com o nome ''{0}''.  Especifique outro nome."}, 
        {"EJPVP1400E", "EJPVP1400E: O nome não pode exceder o comprimento máximo de {0} caracteres. Abrevie o nome para continuar."}, 
        {"EJPVP1401E", "EJPVP1401E: O nome de classe não pode exceder o comprimento máximo de {0} caracteres. Abrevie o nome para continuar."}, 
        {"EJPVP1402E", "EJPVP1402E: A descrição é demasiado longa.  As descrições devem conter menos de {0} caracteres e esta descrição contém {1} caracteres."}, 
        {"EJPVP1403E", "EJPVP1403E: O caminho do ponto de conteúdo referenciado é demasiado longo.  Tem de seleccionar um ponto com um comprimento de caminho inferior a 240 caracteres."}, 
        {"EJPVP1404E", "EJPVP1404E: O caminho da regra referenciada é demasiado longo.  Tem de seleccionar uma regra com um comprimento de caminho inferior a 240 caracteres."}, 
        {"EJPVP5001I", "EJPVP5001I: Preferências guardadas com êxito."}, 
        {"EJPVP5002I", "EJPVP5002I: Configuração da portlet guardada com êxito."}, 
        {"EJPVP5003I", "EJPVP5003I: Não existem áreas de trabalho visíveis no seu sistema de autoria do Personalization."}, 
        {"EJPVP5101I", "EJPVP5101I: As definições foram correctamente guardadas."}, 
        {"EJPVP5301I", "EJPVP5301I: Itens correctamente copiados."}, 
        {"EJPVP5401I", "EJPVP5401I: Itens especificados correctamente eliminados."}, 
        {"EJPVP5501I", "EJPVP5501I: O(s) item(ns) especificado(s) foram correctamente movidos para \"{0}\"."}, 
        {"EJPVP5601I", "EJPVP5601I: Ficheiro correctamente transferido."}, 
        {"EJPVP5602I", "EJPVP5602I: Ficheiro correctamente transferido.  Um ou mais objectos foram substituídos pela transferência."}, 
        {"EJPVP5701I", "EJPVP5701I: Versão correctamente criada."}, 
        {"EJPVP5801I", "EJPVP5801I: Versão correctamente restaurada."}, 
        {"EJPVP6001I", "EJPVP6001I: O trabalho de publicação foi iniciado. {0}"}, 
        {"EJPVP6201I", "EJPVP6201I: Foi criado um novo item: \"{0}\"."}, 
        {"EJPVP6202I", "EJPVP6202I: Estão disponíveis {0} novos itens."}, 
        {"EJPVP6203I", "EJPVP6203I: Operação correctamente executada."}, 
        {"EJPVP9999E", "EJPVP9999E: Ocorreu um erro desconhecido.  Contacte o administrador do sistema."}, 
    };
    
}
