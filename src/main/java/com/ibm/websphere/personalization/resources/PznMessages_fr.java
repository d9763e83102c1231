/*
 * Supplies French text for message IDs such as EJPVP0001E as a standard Java resource bundle, so a
 * lookup by ID returns a full French sentence that itself begins with that ID. The bundle
 * machinery calls getContents to get every key and value pair from one static table. It then
 * answers getString and getObject calls from those pairs. Some values are MessageFormat patterns
 * with numbered placeholders that the caller fills in, while the rest are plain text.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

public class PznMessages_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this lazily, normally once, on the first lookup. It copies every
     * pair into its own map, and later lookups read that map rather than this array. Keys must
     * stay unique: with a duplicate key, the later pair replaces the earlier one when the map is
     * built. A null key or value makes that first lookup throw instead of returning text. Added
     * rows therefore need a non-null ID string as the first element and the French text as the
     * second, and they reach callers the next time the bundle is loaded.
     */
    public Object[][] getContents()
    {
        return resources;
    }
    /**
     * These are translated messages.
     */
    private static final Object[][] resources = {
                {"EJPVP0001E", "EJPVP0001E: Erreur inconnue pendant la sauvegarde du portlet.  Contactez votre administrateur syst\u00E8me."},
                {"EJPVP0002E", "EJPVP0002E: Sauvegarde des pr\u00E9f\u00E9rences utilisateur impossible.  Contactez votre administrateur syst\u00E8me."},
                {"EJPVP0003E", "EJPVP0003E: La sauvegarde des pr\u00E9f\u00E9rences utilisateur est impossible car le portlet a \u00E9t\u00E9 alt\u00E9r\u00E9.  Red\u00E9marrez votre serveur d'application de portail WebSphere et r\u00E9essayez."},
                {"EJPVP0004E", "EJPVP0004E: Ce portlet n'a pas \u00E9t\u00E9 configur\u00E9.  Il n'existe aucun param\u00E8tres \u00E0 afficher."}, 
                {"EJPVP0010E", "EJPVP0010E: Aucun emplacement sp\u00E9cifi\u00E9 pour le mod\u00E8le de caract\u00E9ristiques JSP."}, 
                {"EJPVP0011E", "EJPVP0011E: Impossible de sauvegarder vos param\u00E9trages dans la base de donn\u00E9es car le portlet a \u00E9t\u00E9 modifi\u00E9.  Red\u00E9marrez votre serveur d'application de portail WebSphere et r\u00E9essayez."},
                {"EJPVP0012E", "EJPVP0012E: La configuration de ce portlet ou de Personalization a chang\u00E9 pendant l'\u00E9dition.  R\u00E9-entrez le mode de configuration et  contactez votre administrateur syst\u00E8me si cela se reproduit."}, 
                {"EJPVP0013E", "EJPVP0013E: Vous devez sp\u00E9cifier un attribut de titre de ressource"}, 
                {"EJPVP0014E", "EJPVP0014E: Un attribut de d\u00E9tail doit \u00EAtre sp\u00E9cifi\u00E9"}, 
                {"EJPVP0015E", "EJPVP0015E: Un attribut de cat\u00E9gorisation doit \u00EAtre sp\u00E9cifi\u00E9"}, 
                {"EJPVP0016E", "EJPVP0016E: Connexion impossible au r\u00E9f\u00E9rentiel Personalization."}, 

                {"EJPVP0101E", "EJPVP0101E: Une erreur s'est produite lors de la sauvegarde des param\u00E8tres de configuration.  Veuillez renouveler l'op\u00E9ration."},
                {"EJPVP0202E", "EJPVP0202E: Le chemin de destination \"{0}\" n''existe plus."},
                {"EJPVP0301E", "EJPVP0301E: Impossible de copier le ou les \u00E9l\u00E9ment(s) en raison d'une erreur."},
                {"EJPVP0303E", "EJPVP0303E: Un \u00E9l\u00E9ment associ\u00E9 au chemin {0} existe d\u00E9j\u00E0."},

                {"EJPVP0401E", "EJPVP0401E: Vous n'\u00EAtes pas autoris\u00E9 \u00E0 supprimer ce ou ces \u00E9l\u00E9ments."},
                {"EJPVP0402E", "EJPVP0402E: Une erreur inconnue s'est produite lors de la suppression du ou des \u00E9l\u00E9ments."},

                {"EJPVP0501E", "EJPVP0501E: Une erreur inconnue s''est produite lors du d\u00E9placement du ou des \u00E9l\u00E9ments vers \"{0}\"."},
                {"EJPVP0502E", "EJPVP0502E: La destination s\u00E9lectionn\u00E9e est l'un des \u00E9l\u00E9ments en cours de d\u00E9placement."},
                {"EJPVP0503E", "EJPVP0503E: Un \u00E9l\u00E9ment associ\u00E9 au chemin {0} existe d\u00E9j\u00E0."},

                {"EJPVP0601E", "EJPVP0601E: Une erreur s'est produite lors du chargement du fichier."},
                {"EJPVP0602E", "EJPVP0602E: Impossible de charger le fichier.  Le fichier \u00E0 charger doit avoir l''une des extensions suivantes: {0}."},
                {"EJPVP0603E", "EJPVP0603E: Impossible de charger le fichier.  Une erreur s'est produite lors de la lecture du contenu du fichier."},
                {"EJPVP0604E", "EJPVP0604E: Vous n''\u00EAtes pas autoris\u00E9 \u00E0 charger {0} \u00E0 cet emplacement."},
                {"EJPVP0605E", "EJPVP0605E: Le fichier \"{0}\" n''existe pas."},
                {"EJPVP0606E", "EJPVP0606E: Des \u00E9l\u00E9ments \u00E0 importer existent d\u00E9j\u00E0 dans l'espace de travail."},
                {"EJPVP0701E", "EJPVP0701E: Une erreur s'est produite lors de la cr\u00E9ation de la version."},
                {"EJPVP0702E", "EJPVP0702E: Vous n''\u00EAtes pas autoris\u00E9 \u00E0 cr\u00E9er une version pour \"{0}\"."},
                {"EJPVP0703E", "EJPVP0703E: Il existe d\u00E9j\u00E0 une version dont le libell\u00E9 est \"{0}\"."},
                {"EJPVP0801E", "EJPVP0801E: Une erreur s'est produite lors de la restauration d'une version."},
                {"EJPVP0802E", "EJPVP0802E: Vous n''\u00EAtes pas autoris\u00E9 \u00E0 restaurer la version \"{0}\" \u00E0 l''emplacement \"{1}\"."},

                {"EJPVP1001E", "EJPVP1001E: Impossible de lancer la publication.  Contactez votre administrateur syst\u00E8me."},
                {"EJPVP1002E", "EJPVP1002E: Le service de publication local n''\u00E9tait pas disponible (''{0}'')."},
                {"EJPVP1003E", "EJPVP1003E: Le travail de publication n''a pas pu \u00EAtre d\u00E9marr\u00E9: ''{0}''"},
                {"EJPVP1004E", "EJPVP1004E: Le serveur de publication distant n''a pas pu \u00EAtre contact\u00E9 (''{0}'')."},
                {"EJPVP1005E","EJPVP1005E: L'autorisation n'a pas abouti. V\u00e9rifiez votre nom d'utilisateur et votre mot de passe."},
                {"EJPVP1104E", "EJPVP1104E: L'objet a \u00E9t\u00E9 d\u00E9verrouill\u00E9 et les changements ne peuvent pas \u00EAtre sauvegard\u00E9s."},
                {"EJPVP1201E", "EJPVP1201E: Une erreur inconnue s'est produite."},
                {"EJPVP1202E", "EJPVP1202E: Vous n'\u00EAtes pas autoris\u00E9 \u00E0 effectuer l'op\u00E9ration sp\u00E9cifi\u00E9e."},
                {"EJPVP1203E", "EJPVP1203E: L'op\u00E9ration n'est pas prise en charge par le r\u00E9f\u00E9rentiel."},
                {"EJPVP1204E", "EJPVP1204E: Cette ressource ne peut pas \u00EAtre cr\u00E9\u00E9e sous ce noeud racine."},
                {"EJPVP1301E", "EJPVP1301E: Vous devez indiquer un nom."},
                {"EJPVP1302E", "EJPVP1302E: Le nom est trop long.  Les noms doivent comporter moins de {0} caract\u00E8res, alors que celui-ci en comporte {1}."},
                {"EJPVP1303E", "EJPVP1303E: Nom non valide.  Le nom contient le(s) caract\u00E8re(s) limit\u00E9(s) suivant(s) : ''{0}''"},
                {"EJPVP1304E", "EJPVP1304E: Le nom ''{0}'' n''est pas valide.  Vous devez sp\u00E9cifier un nom valide pour cet objet."},
                {"EJPVP1305E", "EJPVP1305E: Une erreur s''est produite lors de la cr\u00E9ation de l''\u00E9v\u00E9nement ''{0}''."},
                {"EJPVP1306E", "EJPVP1306E: Une erreur s''est produite lors de la sauvegarde de l''\u00E9v\u00E9nement ''{0}''."},
                {"EJPVP1307E", "EJPVP1307E: Une erreur s''est produite lors de la cr\u00E9ation du profil de pr\u00E9visualisation ''{0}''."},
                {"EJPVP1308E", "EJPVP1308E: Une erreur s''est produite lors de la sauvegarde du profil de pr\u00E9visualisation ''{0}''."},
                {"EJPVP1309E", "EJPVP1309E: Une erreur s''est produite lors de la cr\u00E9ation de la r\u00E8gle ''{0}''."},
                {"EJPVP1310E", "EJPVP1310E: Une erreur s''est produite lors de la sauvegarde de la r\u00E8gle ''{0}''."},
                {"EJPVP1311E", "EJPVP1311E: Une erreur s''est produite lors de la cr\u00E9ation de la campagne ''{0}''."},
                {"EJPVP1312E", "EJPVP1312E: Une erreur s''est produite lors de la sauvegarde de la campagne ''{0}''."},
                {"EJPVP1313E", "EJPVP1313E: Une erreur s''est produite lors de la cr\u00E9ation du mappage de r\u00E8gle ''{0}''."},
                {"EJPVP1314E", "EJPVP1314E: Une erreur s''est produite lors de la sauvegarde du mappage de r\u00E8gle ''{0}''."},
                {"EJPVP1315E", "EJPVP1315E: Une erreur s''est produite lors de la d\u00E9finition du serveur de publication ''{0}''."},
                {"EJPVP1316E", "EJPVP1316E: Une erreur s''est produite lors de la sauvegarde du serveur de publication ''{0}''."},
                {"EJPVP1317E", "EJPVP1317E: Une erreur s''est produite lors de la cr\u00E9ation de l''objet d''application ''{0}''."},
                {"EJPVP1318E", "EJPVP1318E: Une erreur s''est produite lors de la sauvegarde de l''objet d''application ''{0}''."},
                {"EJPVP1319E", "EJPVP1319E: Une erreur s''est produite lors de la cr\u00E9ation de la zone de contenu ''{0}''."},
                {"EJPVP1320E", "EJPVP1320E: Une erreur s''est produite lors de la sauvegarde de la zone de contenu ''{0}''."},
                {"EJPVP1321E", "EJPVP1321E: Une erreur s''est produite lors de la cr\u00E9ation du dossier ''{0}''."},
                {"EJPVP1322E", "EJPVP1322E: Une erreur s''est produite lors de la sauvegarde du dossier ''{0}''."},
                {"EJPVP1323E", "EJPVP1323E: Un dossier nomm\u00E9 ''{0}'' existe d\u00E9j\u00E0."},
				{"EJPVP1324E", "EJPVP1324E: L''objet ne peut pas \u00EAtre cr\u00E9\u00E9 car la destination a \u00E9t\u00E9 supprim\u00E9e du r\u00E9f\u00E9rentiel : ''{0}''."},
				
                {"EJPVP1325E", "EJPVP1325E: Vous devez sp\u00E9cifier un nom de classe pour cet objet d'application."},
                {"EJPVP1326E", "EJPVP1326E: Vous devez sp\u00E9cifier une cl\u00E9 de session pour cet objet d'application."},
                {"EJPVP1327E", "EJPVP1327E: La classe d''objet d''application ''{0}'' n''a pas pu \u00EAtre localis\u00E9e.  Sp\u00E9cifiez une classe valide pour cet objet d''application."},
                {"EJPVP1328E", "EJPVP1328E: La date de fin de campagne doit \u00EAtre ult\u00E9rieure \u00E0 la date de d\u00E9but de campagne."},
                {"EJPVP1329E", "EJPVP1329E: La collection sp\u00E9cifi\u00E9e ''{0}'' n''existe pas."},
                {"EJPVP1330E", "EJPVP1330E: Vous devez pr\u00E9ciser un nom de profil de pr\u00E9visualisation."},
                {"EJPVP1331E", "EJPVP1331E: L''objet application ''{0}'' n''existe pas."},
                {"EJPVP1332E", "EJPVP1332E: L'URL du serveur de publication cible sp\u00E9cifi\u00E9e n'est pas correcte."},
                
                {"EJPVP1333E", "EJPVP1333E: Vous devez sp\u00E9cifier une classe de ressources pour cette collection de ressources."},
                {"EJPVP1334E", "EJPVP1334E: Vous devez sp\u00E9cifier une classe de domaines pour cette collection de ressources."},
                {"EJPVP1335E", "EJPVP1335E: Vous devez sp\u00E9cifier une classe de gestionnaire pour cette collection de ressources."},
                {"EJPVP1336E", "EJPVP1336E: Une erreur s'est produite lors de l'extraction de collections de ressources."},
                {"EJPVP1337E", "EJPVP1337E: Une erreur inconnue s''est produite lors de l''acc\u00E8s au r\u00E9f\u00E9rentiel de contenu : {0}."},                
                {"EJPVP1338E", "EJPVP1338E: Impossible de cr\u00E9er la propri\u00E9t\u00E9 dynamique ''{0}''"},
                {"EJPVP1339E", "EJPVP1339E: Une erreur s''est produite lors de la tentative de suppression de la propri\u00E9t\u00E9 dynamique ''{0}''."},
                {"EJPVP1340E", "EJPVP1340E: Une zone de contenu doit \u00EAtre sp\u00E9cifi\u00E9e pour ce mappage de r\u00E8gle."},
                {"EJPVP1341E", "EJPVP1341E: Une r\u00E8gle doit \u00EAtre sp\u00E9cifi\u00E9e pour ce mappage de r\u00E8gle."},
                {"EJPVP1342E", "EJPVP1342E: La date de d\u00E9but du mappage de r\u00E8gle : {1} ne peut pas pr\u00E9c\u00E9der la date de fin du mappage de r\u00E8gle : {0}."},
                {"EJPVP1343E", "EJPVP1343E: Le mappage de r\u00E8gle ne peut pas d\u00E9marrer : {0} avant la date de d\u00E9but de la campagne : {1}."},
                {"EJPVP1344E", "EJPVP1344E: La date de fin du mappage de r\u00E8gle : {0} ne peut pas \u00EAtre post\u00E9rieure \u00E0 la date de fin de la campagne : {1}."},
                {"EJPVP1345E", "EJPVP1345E: Impossible de trouver cette campagne parente du mappage de r\u00E8gle."},
                {"EJPVP1346E", "EJPVP1346E: Une r\u00E8gle valide doit \u00EAtre sp\u00E9cifi\u00E9e pour la liste des utilisateurs."},
                {"EJPVP1347E", "EJPVP1347E: Une r\u00E8gle valide \u00E0 ex\u00E9cuter doit \u00EAtre sp\u00E9cifi\u00E9e."},
                {"EJPVP1348E", "EJPVP1348E: La r\u00E8gle ''{0}'' ne sp\u00E9cifie pas de type de r\u00E8gle aussi ne peut-elle \u00EAtre \u00E9dit\u00E9e."},
                {"EJPVP1349E", "EJPVP1349E: Le type de r\u00E8gle ''{0}'' n''a pas \u00E9t\u00E9 d\u00E9fini, aussi la r\u00E8gle ne peut pas \u00EAtre \u00E9dit\u00E9e."},
                {"EJPVP1350E", "EJPVP1350E: Renseignez tous les liens (ast\u00E9risques rouges) non valides avant de sauvegarder."},
                {"EJPVP1351E", "EJPVP1351E: Impossible d'ouvrir une session dans le r\u00E9f\u00E9rentiel IBM CM.  Contactez votre administrateur syst\u00E8me."},
                {"EJPVP1352E", "EJPVP1352E: Une erreur s'est produite lors de l'extraction des r\u00E8gles."},

                {"EJPVP1353E", "EJPVP1353E: L'expression arithm\u00e9tique contient une erreur. V\u00e9rifiez qu'au moins une ressource non en cours est s\u00e9lectionn\u00e9e."},
                {"EJPVP1354E", "EJPVP1354E: L'attribut s\u00e9lectionn\u00e9 n'est pas valide."},
                {"EJPVP1355E", "EJPVP1355E: Un attribut doit \u00EAtre indiqu\u00e9"},
                {"EJPVP1356E", "EJPVP1356E: Indiquez un attribut avant de sp\u00e9cifier une \u00e9valuation."},
                {"EJPVP1357E", "EJPVP1357E: Indiquez un attribut avant de sp\u00e9cifier une valeur."},
                {"EJPVP1358E", "EJPVP1358E: Aucune ressource Personalization n'a \u00e9t\u00e9 trouv\u00e9e. Assurez-vous que le projet en cours dispose des chemins d'acc\u00e8s aux ressources corrects."},
                {"EJPVP1359E", "EJPVP1359E: Aucune valeur n'a \u00e9t\u00e9 entr\u00e9e."},
                {"EJPVP1360E", "EJPVP1360E: Les actions s\u00e9lectionn\u00e9es renvoient des types de donn\u00e9es diff\u00e9rents. V\u00e9rifiez que les donn\u00e9es renvoy\u00e9es sont du m\u00eame type."},
                {"EJPVP1361E", "EJPVP1361E: Adresse \u00e9lectronique non valide .  Veuillez entrer une adresse \u00e9lectronique valide."},
                {"EJPVP1362E", "EJPVP1362E: L'exp\u00e9diteur ne peut pas disposer de plusieurs adresses \u00e9lectroniques."},
                {"EJPVP1363E", "EJPVP1363E: Identificateur URI non valide.  Entrez un identificateur URI valide."},
                {"EJPVP1364E", "EJPVP1364E: L'expression arithm\u00e9tique n'est pas valide."},
                {"EJPVP1365E", "EJPVP1365E: Vous n'avez pas entr\u00e9 de nom de profil."},
                {"EJPVP1366E", "EJPVP1366E: Le texte ne peut contenir aucun des caract\u00e8res suivants : \\\\/:*?\'<>|+#%&"},
                {"EJPVP1367E", "EJPVP1367E: Le nom de profil que vous avez entr\u00e9 n'est pas unique."},
                {"EJPVP1368E", "EJPVP1368E: Indiquez un attribut avant de sp\u00e9cifier une op\u00e9ration."},
                {"EJPVP1369E", "EJPVP1369E: Aucun crit\u00e8re de tri n'a \u00e9t\u00e9 sp\u00e9cifi\u00e9 pour l'option de tri s\u00e9lectionn\u00e9e."},             
                {"EJPVP1370E", "EJPVP1370E: La limite doit \u00eatre un entier positif."},
				{"EJPVP1371E", "EJPVP1371E: Une erreur s'est produite lors du contact du serveur FileNet."},
		{"EJPVP1372E", "EJPVP1372E: Un objet nomm\u00e9 ''{0}'' existe d\u00e9j\u00e0.  Sp\u00e9cifiez un nom diff\u00e9rent."},
				{"EJPVP1400E", "EJPVP1400E: Le nom ne peut pas d\u00e9passer {0} caract\u00e8res. Veuillez raccourcir le nom pour continuer."},
                {"EJPVP1401E", "EJPVP1401E: Le nom de classe ne doit pas d\u00e9passer la longueur maximale de {0} caract\u00e8res. Veuillez raccourcir le nom pour continuer."},
                {"EJPVP1402E", "EJPVP1402E: La description est trop longue.  Les descriptions doivent comporter moins de {0} caract\u00e8res, alors que celle-ci en comporte {1}."},
                {"EJPVP1403E", "EJPVP1403E: Le chemin d'acc\u00e8s \u00e0 la zone de contenu r\u00e9f\u00e9renc\u00e9e est trop long.  Vous devez s\u00e9lectionner une zone dont la longueur du chemin d'acc\u00e8s est inf\u00e9rieur \u00e0 240 caract\u00e8res."},
                {"EJPVP1404E", "EJPVP1404E: Le chemin d'acc\u00e8s \u00e0 la r\u00e8gle r\u00e9f\u00e9renc\u00e9e est trop long.  Vous devez s\u00e9lectionner une r\u00e8gle dont la longueur du chemin d'acc\u00e8s est inf\u00e9rieur \u00e0 240 caract\u00e8res."},
		  
                {"EJPVP5001I", "EJPVP5001I: Les pr\u00E9f\u00E9rences ont \u00E9t\u00E9 sauvegard\u00E9es."},
                {"EJPVP5002I", "EJPVP5002I: La configuration du portlet a \u00E9t\u00E9 sauvegard\u00E9e."}, 
		        {"EJPVP5003I", "EJPVP5003I: Il n'y a pas de projets visibles pour vous dans le syst\u00e8me de cr\u00e9ation Personalization."},
                {"EJPVP5101I", "EJPVP5101I: Les param\u00E8tres ont \u00E9t\u00E9 sauvegard\u00E9s."},
                {"EJPVP5301I", "EJPVP5301I: El\u00e9ment(s) copi\u00e9(s)."},
                {"EJPVP5401I", "EJPVP5401I: Le ou les \u00E9l\u00E9ments sp\u00E9cifi\u00E9s ont \u00E9t\u00E9 supprim\u00E9s."},
                {"EJPVP5501I", "EJPVP5501I: Le ou les \u00E9l\u00E9ments sp\u00E9cifi\u00E9 ont \u00E9t\u00E9 d\u00E9plac\u00E9s vers \"{0}\"."},
                {"EJPVP5601I", "EJPVP5601I: Le chargement du fichier a abouti."},
                {"EJPVP5602I", "EJPVP5602I: Le chargement du fichier a abouti.  Un ou plusieurs objets ont \u00E9t\u00E9 remplac\u00E9s par le chargement."},
                {"EJPVP5701I", "EJPVP5701I: La cr\u00E9ation de la version a abouti."},
                {"EJPVP5801I", "EJPVP5801I: La restauration de la version a abouti."},
                {"EJPVP6001I", "EJPVP6001I: Le travail de publication a d\u00E9marr\u00E9. {0}"},

                {"EJPVP6201I", "EJPVP6201I: Un nouvel \u00E9l\u00E9ment a \u00E9t\u00E9 cr\u00E9\u00E9 : \"{0}\"."},
                {"EJPVP6202I", "EJPVP6202I: Il y a {0} nouveaux \u00E9l\u00E9ments disponibles."},
                {"EJPVP6203I", "EJPVP6203I: L'op\u00E9ration a abouti."},
                
                {"EJPVP9999E", "EJPVP9999E: Une erreur inconnue s'est produite.  Contactez votre administrateur syst\u00E8me."}

};
}
