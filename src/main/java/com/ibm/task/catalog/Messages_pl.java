/*
 * Supplies the Polish texts for task-management messages as key/value pairs that Java's
 * resource-bundle lookup reads. ResourceBundle.getBundle picks this class for a Polish locale
 * through the "_pl" suffix on the base name Messages in this package. Lookup first calls
 * getContents to get the single static table. The keys are grouped by area prefix: Api,
 * Configuration, Core, Deployment and Validation. Each value is a message pattern that opens with
 * its own message identifier, so a caller that prints the looked-up text also prints the
 * identifier without any extra lookup.
 */
package com.ibm.task.catalog;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle, so it only has to provide getContents. The superclass builds the
 * key-to-value map on the first lookup, and handleGetObject and getKeys are served from that map.
 * When a key is missing here, getObject falls back to the parent bundle in the locale chain, and
 * if no bundle in the chain has the key it throws MissingResourceException. Adding a message means
 * adding one pair to the table below, keeping the same key that the other locale bundles use so
 * that the fallback chain lines up.
 */
public class Messages_pl extends ListResourceBundle{

	/**
	 * Called by ListResourceBundle when it loads its lookup map, not per message. Each row must be
	 * a two-element array with a String key first and the pattern second. While it builds the map,
	 * ListResourceBundle throws NullPointerException on a null key or value, and when a key
	 * appears twice the later row wins. The order of rows therefore has no effect on lookup.
	 */
	public Object[][] getContents() {
		// Returns the shared static table as it is. There is no per-call building, so repeated
		// loads see the same rows.
		return resources;
	}
	
	static final private Object[][] resources = {
    /*
     * API
     */
    {
            "Api.AdminAction",
            "CWTKA0030E: Wystapil wyjatek podczas wykonywania operacji administracyjnej {0} dla obiektu {1}."
    },
    {
            "Api.AdministeredObjectDoesNotExist",
            "CWTKA0029E: Administrowany obiekt {0} nie istnieje."
    },
    {
            "Api.AdministratorCannotBeResolved",
            "CWTKA0033E: Nie mozna ustalic administratora czynnosci {0}."
    },
    {
            "Api.ApplicationComponentDoesNotExist",
            "CWTKA0056E: Komponent aplikacji {0} nie istnieje."
    },
    {
            "Api.ApplicationVeto",
            "CWTKA0019E: Aplikacja nadrzedna nie zezwala na wykonanie zadanej akcji."
    },
    {
            "Api.CannotAccessVMMService",
            "CWTKA0091E: Nie mozna uzyskac dostepu do uslugi menedzera element\u00f3w wirtualnych. Przyczyna: {0}."
    },
    {
            "Api.CannotCreateWorkItem",
            "CWTKA0011E: Wystapil blad podczas tworzenia elementu pracy."
    },
    {
            "Api.ChainIsCompleted",
            "CWTKA0118E: Zadane dzialanie {0} nie moze zostac zastosowane wzgledem instancji czynnosci {1}, poniewaz nalezy ona do zakonczonego lancucha czynnosci."
    },
    {
            "Api.ChainIsNotCompleted",
            "CWTKA0119E: Zadane dzialanie {0} nie moze zostac zastosowane wzgledem instancji czynnosci {1}, poniewaz nalezy ona do niezakonczonego lancucha czynnosci."
    },
    {
            "Api.ChildTaskInstanceActive",
            "CWTKA0046E: Szablon czynnosci {0} ma instancje czynnosci, kt\u00f3ra nie jest instancja czynnosci najwyzszego poziomu."
    },
    {
            "Api.Communication",
            "CWTKA0020E: Blad komunikacji."
    },
    {
            "Api.ConflictingTypes",
            "CWTKA0071E: Konflikt definicji typ\u00f3w dla {0}."
    },
    {
            "Api.ConflictingUpdate",
            "CWTKA0116E: Wlasciwosci {0} i {1} nie moga byc aktualizowane jednoczesnie."
    },
    {
            "Api.DataHandling",
            "CWTKA0016E: Wystapil blad podczas przetwarzania danych."
    },
    {
            "Api.EscalationDoesNotExist",
            "CWTKA0026E: Eskalacja {0} nie istnieje."
    },
    {
            "Api.EscalationIsFinished",
            "CWTKA0117E: Instancja eskalacji {0} zostala zakonczona i nie zezwala na wykonanie zadanego dzialania {1}."
    },
    {
            "Api.EscalationNotAuthorized",
            "CWTKA0066E: Uzytkownik {0} nie moze wykonac zadanej akcji {1} dotyczacej eskalacji {2}."
    },
    {
            "Api.EscalationNotification",
            "CWTKA0140E: Wystapil blad podczas wykonywania dzialania powiadamiania {0} dla eskalacji {1}."
    },
    {
            "Api.EscalationTemplateDoesNotExist",
            "CWTKA0027E: Szablon eskalacji {0} nie istnieje."
    },
    {
            "Api.EscalationTemplateNotAuthorized",
            "CWTKA0067E: Uzytkownik {0} nie moze wykonac zadanej akcji {1} dotyczacej szablonu eskalacji {2}."
    },
    {
            "Api.EverybodyWorkItem",
            "CWTKA0014E: Element pracy przypisany do roli Wszyscy nie moze byc konserwowany."
    },
    {
            "Api.ExpirationNotSupported",
            "CWTKA0131E: Utrata waznosci nie jest obslugiwana dla instancji czynnosci {0}."
    },
    {
            "Api.FaultMessageDefinitionDoesNotMatch",
            "CWTKA0081E: Definicja komunikatu o bledzie czynnosci poprzednika {0} nie jest zgodna z definicja komunikatu o bledzie nastepnej czynnosci {1}."
    },
    {
            "Api.FaultReply",
            "CWTKA0040E: Zadanie {0} wywolalo usluge (typ portu: {1}, operacja: {2}). W wyniku wywolania zostal zwr\u00f3cony blad: {3}."
    },
    {
            "Api.FollowOnTasksNotSupported",
            "CWTKA0077E: Instancja czynnosci {0} nie obsluguje nastepnych czynnosci."
    },
    {
            "Api.GenericTask",
            "CWTKA0052E: Wystapil wyjatek czynnosci {0}. Parametry informacyjne: {1}."
    },
    {
            "Api.GroupWorkItem",
            "CWTKA0100E: Nie mozna utworzyc ani usunac elementu pracy grupowej."
    },
    {
            "Api.HeadTaskIsInline",
            "CWTKA0130E: Zadane dzialanie {0} nie moze zostac zastosowane dla instancji czynnosci {1}, poniewaz czynnosc gl\u00f3wna w lancuchu to czynnosc wstawiana."
    },
    {
            "Api.IdWrongFormat",
            "CWTKA0001E: Format identyfikatora {0} jest niepoprawny."
    },
    {
            "Api.IdWrongType",
            "CWTKA0002E: Niepoprawny typ identyfikatora {0}."
    },
    {
            "Api.InheritedAccessRight",
            "CWTKA0057E: Nie mozna zmodyfikowac dziedziczonego prawa dostepu."
    },
    {
            "Api.InvalidApplicationState",
            "CWTKA0055E: Aplikacja nie zezwala na wykonanie zadanej akcji."
    },
    {
            "Api.InvalidAssignmentReason",
            "CWTKA0022E: Niepoprawna przyczyna przypisania."
    },
    {
            "Api.InvalidDuration",
            "CWTKA0121E: Przedzial czasu {0} jest niepoprawny na potrzeby planowania."
    },
    {
            "Api.InvalidLength",
            "CWTKA0005E: Dlugosc parametru {0} przekracza maksymalna dozwolona dlugosc {1}. Biezaca dlugosc wynosi {2}."
    },
    {
            "Api.InvalidParameter",
            "CWTKA0083E: Parametr {0} jest niepoprawny."
    },
    {
            "Api.InvalidPriorityValue",
            "CWTKA0136E: Priorytet {0} dla czynnosci {1} jest niepoprawny."
    },
    {
            "Api.InvalidProtocol",
            "CWTKA0021E: Protok\u00f3l {0} nie jest obslugiwany."
    },
    {
            "Api.InvalidQName",
            "CWTKA0018E: Format nazwy QName jest niepoprawny."
    },
    {
            "Api.InvalidStoredQueryParameters",
            "CWTKA0089E: Lista parametr\u00f3w ({2}) zapisanego zapytania {0} i klauzuli where {1} jest niepoprawna."
    },
    {
            "Api.IsAdHoc",
            "CWTKA0058E: Nie mozna zastosowac wywolanej operacji do czynnosci ad hoc."
    },
    {
            "Api.IsAdministrativeTask",
            "CWTKA0129E: Nie mozna zastosowac wywolanej operacji do czynnosci administracyjnych."
    },
    {
            "Api.IsChild",
            "CWTKA0109E: Typ {0} instancji czynnosci {1} ma autonomie elementu potomnego, kt\u00f3ra nie zezwala na wykonanie zadanego zadania {2}."
    },
    {
            "Api.IsInline",
            "CWTKA0059E: Nie mozna zastosowac wywolanej operacji do czynnosci wstawianych."
    },
    {
            "Api.IsNotAdHoc",
            "CWTKA0043E: Wywolana operacja moze zostac zastosowana wylacznie do zadan ad hoc."
    },
    {
            "Api.IsNotInline",
            "CWTKA0060E: Nie mozna zastosowac wywolanej operacji do czynnosci niebedacych czynnosciami wstawianymi."
    },
    {
            "Api.IsNotTopLevelTask",
            "CWTKA0045E: Wywolana operacja moze zostac zastosowana wylacznie do zadan najwyzszego poziomu."
    },
    {
            "Api.IsRoutingTask",
            "CWTKA0133E: Wywolana operacja {1} nie moze zostac zastosowana do czynnosci przeplywu r\u00f3wnoleglego {0}."
    },
    {
            "Api.KeepOutputForCancelClaimNotSupported",
            "CWTKA0078E: Instancja czynnosci {0} nie obsluguje metody cancelClaim() i zachowuje dane wyjsciowe."
    },
    {
            "Api.LastAdminWorkItem",
            "CWTKA0015E: Nie mozna usunac ostatniego elementu pracy administratora."
    },
    {
            "Api.MandatoryParameterMissing",
            "CWTKA0122E: Brak obowiazkowego parametru {0}. Niepoprawny adres URL: {1}."
    },
    {
            "Api.MessageDefinitionDoesNotMatch",
            "CWTKA0079E: Definicja komunikatu o czynnosci poprzednika {0} nie jest zgodna z definicja komunikatu nastepnej czynnosci {1}."
    },
    {
            "Api.MethodNotApplicable",
            "CWTKA0008E: Nie mozna zastosowac metody {0}."
    },
    {
            "Api.NotAuthorized",
            "CWTKA0012E: Brak autoryzacji do wykonania zadanej akcji."
    },
    {
            "Api.ObjectDoesNotExist",
            "CWTKA0017E: Obiekt {0} nie istnieje."
    },
    {
            "Api.OutputMessageDefinitionDoesNotMatch",
            "CWTKA0080E: Definicja komunikatu wyjsciowego czynnosci poprzednika {0} nie jest zgodna z definicja komunikatu wyjsciowego nastepnej czynnosci {1}."
    },
    {
            "Api.ParallelRoutingTask",
            "CWTKA0137E: Wystapil blad podczas wykonywania przeplywu r\u00f3wnoleglego."
    },
    {
            "Api.ParallelRoutingTaskCompletionFailed",
            "CWTKA0135E: Zakonczenie czynnosci przeplywu r\u00f3wnoleglego {0} nie powiodlo sie. Przyczyna: {1}."
    },
    {
            "Api.ParallelRoutingTaskStartFailed",
            "CWTKA0134E: Uruchomienie czynnosci przeplywu r\u00f3wnoleglego {0} nie powiodlo sie. Przyczyna: {1}."
    },
    {
            "Api.ParameterNull",
            "CWTKA0013E: Obowiazkowy parametr {0} nie moze miec wartosci NULL w metodzie {1}."
    },
    {
            "Api.ParentTaskIsSuspended",
            "CWTKA0073E: W sytuacji, w kt\u00f3rej instancja czynnosci {0} jest zawieszona, nie mozna wykonac zadanego dzialania {1}."
    },
    {
            "Api.PropertyControlledByHeadTask",
            "CWTKA0120E: Wlasciwosc {0} nie jest sterowana przez instancje czynnosci {1}, poniewaz jest to nastepna czynnosc."
    },
    {
            "Api.PropertyVeto",
            "CWTKA0041E: Nie mozna zaktualizowac wlasciwosci {0}."
    },
    {
            "Api.Query",
            "CWTKA0101E: Wystapil blad podczas operacji zapytania: {0}."
    },
    {
            "Api.QueryCannotJoin",
            "CWTKA0094E: Nie mozna wygenerowac warunku laczenia widok\u00f3w {0} i {1}."
    },
    {
            "Api.QueryHint",
            "CWTKA0102E: Wystapil blad podczas przetwarzania wskaz\u00f3wki zapytania {0}."
    },
    {
            "Api.QueryHintInvalid",
            "CWTKA0103E: Wskaz\u00f3wka zapytania {0} jest niepoprawna."
    },
    {
            "Api.QueryHintScopeInvalid",
            "CWTKA0105E: Zasieg wskaz\u00f3wki zapytania {0} jest niepoprawny."
    },
    {
            "Api.QueryHintValueInvalid",
            "CWTKA0104E: Wskaz\u00f3wka zapytania {0} jest niepoprawna. Brak parametru value zapytania lub jest on niepoprawny."
    },
    {
            "Api.QueryInvalidOperand",
            "CWTKA0037E: W klauzuli where znaleziono niepoprawny operand {0}."
    },
    {
            "Api.QueryInvalidTimestamp",
            "CWTKA0035E: W klauzuli where znaleziono niepoprawny znacznik czasu {0}."
    },
    {
            "Api.QueryUndefinedParameter",
            "CWTKA0034E: Parametr {0}, do kt\u00f3rego istnieje odwolanie, nie ma wartosci."
    },
    {
            "Api.QueryUnknownColumn",
            "CWTKA0038E: Nieznana wlasciwosc zapytania {0}."
    },
    {
            "Api.QueryUnknownOperator",
            "CWTKA0036E: W klauzuli where znaleziono nieznany operator {0}."
    },
    {
            "Api.QueryUnknownTable",
            "CWTKA0039E: Nieznana nazwa widoku w zapytaniu {0}."
    },
    {
            "Api.RefreshTimeoutInvalid",
            "CWTKA0086E: Limit czasu odswiezania {0} dla przypisywania os\u00f3b (wyniku zapytania dotyczacego personelu) jest niepoprawny."
    },
    {
            "Api.RunningInstances",
            "CWTKA0044E: Nie mozna zastosowac wywolanej operacji, poniewaz instancje zadan wciaz dzialaja."
    },
    {
            "Api.SCAServiceAccessFailure",
            "CWTKA0031E: Uzyskanie dostepu do uslugi SCA nie powiodlo sie."
    },
    {
            "Api.SCAServiceResultError",
            "CWTKA0032E: Niepoprawny wynik dzialania uslugi SCA."
    },
    {
            "Api.SchedulingEscalationFailed",
            "CWTKA0139E: Planowanie eskalacji {0} zakonczylo sie niepowodzeniem."
    },
    {
            "Api.SchedulingFailed",
            "CWTKA0138E: Wystapil blad podczas planowania tego obiektu."
    },
    {
            "Api.SenderAddressInvalid",
            "CWTKA0087E: Adres e-mail nadawcy wiadomosci e-mail {0} jest niepoprawny."
    },
    {
            "Api.ServiceNotUnique",
            "CWTKA0006E: Usluga nie jest unikalna."
    },
    {
            "Api.StaffServiceCannotAccessVMM",
            "CWTKA0096E: Nie mozna uzyskac dostepu do uslugi menedzera element\u00f3w wirtualnych. Przyczyna: {0}."
    },
    {
            "Api.StaffServiceNestedGroupResolutionIsNotSupported",
            "CWTKA0108E: Zadana wlasciwosc podgrupy {0} nie jest dozwolona."
    },
    {
            "Api.StaffServiceRuntime",
            "CWTKA0090E: Blad dostepu do informacji o uzytkowniku: {0}."
    },
    {
            "Api.StaffServiceSubstitutionNotEnabled",
            "CWTKA0093E: Funkcja zastepowania nie jest obecnie wlaczona."
    },
    {
            "Api.StaffServiceVMMEntityAttributeNotAvailable",
            "CWTKA0095E: Obiekt {0} menedzera element\u00f3w wirtualnych nie zawiera atrybutu o nazwie {1} i typie {2}."
    },
    {
            "Api.StaffServiceVMMEntityNameIsInvalid",
            "CWTKA0107E: Nazwa obiektu {0} jest niepoprawna. Przyczyna: {1}."
    },
    {
            "Api.StaffServiceVMMEntityPropertyIsNotInSchema",
            "CWTKA0106E: Nie zdefiniowano wlasciwosci {0} o typie {1} dla typu obiektu {2} menedzera Virtual Member Manager (VMM)."
    },
    {
            "Api.StateObserver",
            "CWTKA0042E: Wystapil blad podczas wywolywania wtyczek obserwatora stanu: {0} / {1}"
    },
    {
            "Api.StoredQueryNameNotUnique",
            "CWTKA0054E: Nazwa zapisanego zapytania {0} nie jest unikalna."
    },
    {
            "Api.SubTasksNotSupported",
            "CWTKA0076E: Instancja czynnosci {0} nie obsluguje podczynnosci."
    },
    {
            "Api.SubstituteDoesNotExist",
            "CWTKA0098E: Uzytkownik, {0} okreslony jako zastepca uzytkownika {1}, nie istnieje."
    },
    {
            "Api.SubstitutionEndDateConflict",
            "CWTKA0128E: Aby aktywowac date zakonczenia, musi byc aktywna flaga nieobecnosci lub data rozpoczecia."
    },
    {
            "Api.SubstitutionEndDateIsInThePast",
            "CWTKA0125E: Okreslona data zakonczenia zastepstwa jest data z przeszlosci."
    },
    {
            "Api.SubstitutionEndDateIsNotAfterStartDate",
            "CWTKA0126E: Okreslona data zakonczenia zastepstwa nie jest data p\u00f3zniejsza niz okreslona data rozpoczecia."
    },
    {
            "Api.SubstitutionInvalidParameters",
            "CWTKA0123E: Zestaw okreslonych parametr\u00f3w jest niepoprawny."
    },
    {
            "Api.SubstitutionNotAuthorized",
            "CWTKA0097E: Uzytkownik {0} nie moze wykonac zadanej akcji zastepstwa {1} dla uzytkownika {2}."
    },
    {
            "Api.SubstitutionStartDateConflict",
            "CWTKA0127E: Flaga nieobecnosci i data rozpoczecia dla przedzialu czasu nieobecnosci nie moga byc aktywowane r\u00f3wnoczesnie."
    },
    {
            "Api.SubstitutionStartDateIsInThePast",
            "CWTKA0124E: Okreslona data rozpoczecia zastepstwa jest data z przeszlosci."
    },
    {
            "Api.TaskBusinessException",
            "CWTKA0053E: Blad {0} zostal przeniesiony na pierwszy plan przez czynnosc {1}."
    },
    {
            "Api.TaskDelegationNotSupported",
            "CWTKA0049E: Delegowanie czynnosci nie jest obslugiwane."
    },
    {
            "Api.TaskDoesNotExist",
            "CWTKA0024E: Zadanie {0} nie istnieje."
    },
    {
            "Api.TaskExpired",
            "CWTKA0051E: Czynnosc utracila waznosc."
    },
    {
            "Api.TaskHistoryNotEnabled",
            "CWTKA0111I: Funkcja historii czynnosci nie jest wlaczona."
    },
    {
            "Api.TaskInstanceActive",
            "CWTKA0048E: Aplikacja {0} ma szablon czynnosci z czynnosciami w stanie dzialania."
    },
    {
            "Api.TaskIsEscalated",
            "CWTKA0074E: Instancja czynnosci {0} po eskalacji nie pozwala na wykonanie zadanego dzialania {1}."
    },
    {
            "Api.TaskIsSuspended",
            "CWTKA0072E: W sytuacji, w kt\u00f3rej instancja czynnosci {0} jest zawieszona, nie mozna wykonac zadanego dzialania {1}."
    },
    {
            "Api.TaskIsWaitingForSubTask",
            "CWTKA0075E: Instancja czynnosci {0} oczekujaca na podczynnosci nie pozwala na wykonanie zadanego dzialania {1}."
    },
    {
            "Api.TaskMigrationAdhocNotSupported",
            "CWTKA0145E: Nie mozna przeprowadzic migracji instancji zadania {0} do okreslonego szablonu {1}."
    },
    {
            "Api.TaskMigrationCriticalChangeNotSupported",
            "CWTKA0144E: Nie mozna przeprowadzic migracji okreslonej instancji zadania {0} do okreslonego szablonu {1}, poniewaz atrybut {2} zostal zmieniony. - Poprzednia wartosc: {3}                            - Nowa wartosc: ''{4}''"
    },
    {
            "Api.TaskMigrationNotSupported",
            "CWTKA0141E: Nie mozna przeprowadzic migracji okreslonej instancji zadania {0} do okreslonego szablonu {1}."
    },
    {
            "Api.TaskMigrationNotSupportedForStandalone",
            "CWTKA0142E: Nie mozna przeprowadzic migracji autonomicznej instancji zadania {0} do okreslonego szablonu {1}."
    },
    {
            "Api.TaskMigrationNotSupportedIfEnded",
            "CWTKA0143E: Nie mozna przeprowadzic migracji okreslonej instancji zadania {0} do okreslonego szablonu {1}, poniewaz znajduje sie ona w stanie {2}. Mozliwa jest migracja jedynie instancji zadan znajdujacych sie w stanie {3}."
    },
    {
            "Api.TaskMigrationToAdhocNotSupported",
            "CWTKA0146E: Nie mozna przeprowadzic migracji okreslonej instancji zadania opartego na szablonie {0} do zadania ad hoc."
    },
    {
            "Api.TaskMigrationWithCriticalEscalationChangeNotSupported",
            "CWTKA0148E: Nie mozna przeprowadzic migracji okreslonej instancji zadania {0} do okreslonego szablonu {1}, poniewaz atrybut {3} eskalacji o nazwie {2} zostal zmieniony. - Poprzednia wartosc: ''{4}'' - Nowa wartosc: ''{5}''"
    },
    {
            "Api.TaskMigrationWithNewEscalationNameNotSupported",
            "CWTKA0147E: Nie mozna przeprowadzic migracji okreslonej instancji zadania {0} o nazwie eskalacji {2} do okreslonego szablonu {1}. Nowy szablon zadania nie zawiera odpowiedniego szablonu eskalacji o nazwie {2}."
    },
    {
            "Api.TaskModelNotAuthorized",
            "CWTKA0069E: Uzytkownik {0} nie moze wykonac zadanej akcji {1} dotyczacej modelu {2} czynnosci."
    },
    {
            "Api.TaskNotAuthorized",
            "CWTKA0068E: Uzytkownik {0} nie moze wykonac zadanej akcji {1} dotyczacej czynnosci {2}."
    },
    {
            "Api.TaskNotSuspended",
            "CWTKA0112E: Nie mozna wykonac zadanego dzialania {1}, poniewaz instancja czynnosci {0} nie jest zawieszona."
    },
    {
            "Api.TaskTemplateDoesNotExist",
            "CWTKA0025E: Szablon czynnosci {0} nie istnieje."
    },
    {
            "Api.TaskTemplateNotAuthorized",
            "CWTKA0070E: Uzytkownik {0} nie moze wykonac zadanego dzialania {1} dotyczacego szablonu czynnosci {2}."
    },
    {
            "Api.TaskTemplateNotStopped",
            "CWTKA0047E: Aplikacja {0} ma szablon czynnosci, kt\u00f3ry nie znajduje sie w stanie zatrzymania."
    },
    {
            "Api.TaskTerminated",
            "CWTKA0050E: Czynnosc zostala przerwana."
    },
    {
            "Api.TaskTransferTargetNotAuthorized",
            "CWTKA0110E: Czynnosc {0} nie moze zostac przypisana do uzytkownika {1}, poniewaz uzytkownik nie ma elementu pracy {2}."
    },
    {
            "Api.TimeIntervalInvalid",
            "CWTKA0085E: Przedzial czasu {0} jest niepoprawny dla uzywanego kalendarza."
    },
    {
            "Api.URLInvalid",
            "CWTKA0088E: Adres URL {0} jest niepoprawny."
    },
    {
            "Api.UnexpectedFailure",
            "CWTKA0003E: Nieoczekiwany wyjatek podczas wykonywania."
    },
    {
            "Api.UnknownAdminOperation",
            "CWTKA0028E: Operacja administracyjna {0} nie jest znana dla administrowanego komponentu aplikacji."
    },
    {
            "Api.UserDoesNotExist",
            "CWTKA0084E: Uzytkownik {0} nie istnieje."
    },
    {
            "Api.UserRegistry",
            "CWTKA0082E: Rejestr uzytkownik\u00f3w serwera WebSphere Application Server zglosil wyjatek."
    },
    {
            "Api.VMMEntityAttributeNotAvailable",
            "CWTKA0092E: Jednostka menedzera element\u00f3w wirtualnych {0} nie zawiera atrybutu o nazwie {1} i typie {2}."
    },
    {
            "Api.WorkItemDoesNotExist",
            "CWTKA0023E: Element pracy nie istnieje."
    },
    {
            "Api.WorkItemNotFound",
            "CWTKA0099E: Nie znaleziono elementu pracy uzytkownika {0} i obiektu {1} (przyczyna przypisania: {2})."
    },
    {
            "Api.WrongEscalationState",
            "CWTKA0061E: Stan {0} instancji eskalacji {1} nie zezwala na zadana akcje {2}."
    },
    {
            "Api.WrongFaultMessageType",
            "CWTKA0115E: Podane dane nie sa zgodne z definicja komunikatu o bledzie czynnosci {0} (oczekiwany typ komunikatu o bledzie: {1}, podany typ komunikatu: {2})."
    },
    {
            "Api.WrongInputMessageType",
            "CWTKA0113E: Podane dane nie sa zgodne z definicja komunikatu wejsciowego czynnosci {0} (oczekiwany typ komunikatu wejsciowego: {1}, podany typ komunikatu: {2})."
    },
    {
            "Api.WrongKind",
            "CWTKA0009E: Rodzaj obiektu jest niepoprawny."
    },
    {
            "Api.WrongMessageType",
            "CWTKA0004E: Przekazano bledna instancje komunikatu dla typu komunikatu {0}."
    },
    {
            "Api.WrongOutputMessageType",
            "CWTKA0114E: Podane dane nie sa zgodne z definicja komunikatu wyjsciowego czynnosci {0} (oczekiwany typ komunikatu wyjsciowego: {1}, podany typ komunikatu: {2})."
    },
    {
            "Api.WrongState",
            "CWTKA0007E: Stan obiektu nie zezwala na wykonanie zadanej akcji."
    },
    {
            "Api.WrongTaskKind",
            "CWTKA0064E: Rodzaj {0} instancji czynnosci {1} nie zezwala na zadana akcje {2}."
    },
    {
            "Api.WrongTaskState",
            "CWTKA0062E: Stan {0} instancji czynnosci {1} nie zezwala na zadana akcje {2}."
    },
    {
            "Api.WrongTaskTemplateKind",
            "CWTKA0065E: Rodzaj {0} szablonu czynnosci {1} nie zezwala na zadana akcje {2}."
    },
    {
            "Api.WrongTaskTemplateState",
            "CWTKA0063E: Stan {0} szablonu czynnosci {1} nie zezwala na zadana akcje {2}."
    },
    {
            "Api.XMLSchemaValidation",
            "CWTKA0132E: Dokument XML jest niepoprawny. Oryginalny komunikat: {0}."
    },
    /*
     * Configuration
     */
    {
            "Configuration.CannotDeleteInstance",
            "CWTCO0032E: Usluga procedury czyszczacej napotkala nieoczekiwany blad podczas pr\u00f3by usuniecia instancji czynnosci {0}. Przyczyna niepowodzenia: {1}"
    },
    {
            "Configuration.CleanupServiceError",
            "CWTCO0033E: Podczas uruchamiania uslugi procedury czyszczacej dla instancji czynnosci wystapil nastepujacy nieoczekiwany blad. Przyczyna niepowodzenia: {0}"
    },
    {
            "Configuration.CleanupServiceNotAuthorized",
            "CWTCO0036E: Usluga procedury czyszczacej nie moze przetwarzac, poniewaz nie zostala uruchomiona z uprawnieniami administratora procesu czynnosci."
    },
    {
            "Configuration.ConnectionNotFound",
            "CWTCO0001E: Nie znaleziono polaczenia z baza danych na potrzeby instalowania menedzera czynnosci personelu."
    },
    {
            "Configuration.DataMigrationMissing",
            "CWTCO0037E: Nie mozna uruchomic kontenera, poniewaz schemat bazy danych i migracja danych nie zostaly jeszcze zakonczone."
    },
    {
            "Configuration.DataSourceLookupError",
            "CWTCO0015E: Blad podczas wyszukiwania zr\u00f3dla danych {0} dla serwera lub klastra {1}."
    },
    {
            "Configuration.DmgrDeployTargetVersionMismatch",
            "CWTCO0019E: Aplikacji czynnosci uzytkownik\u00f3w wygenerowanych przy uzyciu wersji {0} nie mozna zainstalowac w miejscu docelowym wdrazania wersji {1}."
    },
    {
            "Configuration.DmgrInvalidDeployTarget",
            "CWTCO0018E: Nie mozna zainstalowac czynnosci personelu w domyslnym docelowym menedzerze wdrazania."
    },
    {
            "Configuration.GroupWorkItemNotEnabledError",
            "CWTCO0028E: Nie mozna zainstalowac aplikacji, poniewaz zawiera ona przynajmniej jedna czynnosc personelu, kt\u00f3ra uzywa kryterium przypisania os\u00f3b Grupa. Jednak elementy pracy grupowej nie sa wlaczone w docelowym miejscu wdrazania {0}."
    },
    {
            "Configuration.HumanTaskManagerNotConfigured",
            "CWTCO0016I: Produkt WebSphere Process Server nie zostal skonfigurowany pod katem uruchamiania aplikacji czynnosci uzytkownik\u00f3w."
    },
    {
            "Configuration.HumanTaskManagerNotConfiguredError",
            "CWTCO0017E: Miejsce docelowe wdrazania {0} nie zostalo skonfigurowane pod katem uruchamiania aplikacji czynnosci uzytkownik\u00f3w."
    },
    {
            "Configuration.InvalidArgument",
            "CWTCO0038E: Argument przekazany do konfiguracji nie jest poprawny. Nazwa argumentu: {0}, wartosc: {1}."
    },
    {
            "Configuration.InvalidMaxDuration",
            "CWTCO0034W: Okreslona wartosc {0} maksymalnego przedzialu czasu jednego uruchomienia uslugi procedury czyszczacej nie jest poprawna. Domyslnie dla uslugi procedury czyszczacej zostanie uzyty nieskonczony przedzial czasu."
    },
    {
            "Configuration.InvalidSliceValue",
            "CWTCO0035W: Okreslona wartosc {0} maksymalnego wycinka instancji do usuniecia podczas jednego uruchomienia zadania uslugi procedury czyszczacej nie jest poprawna. Domyslnie dla uslugi procedury czyszczacej zostanie uzyta wartosc wycinka r\u00f3wna 10."
    },
    {
            "Configuration.MissingEJB",
            "CWTCO0011E: Nie mozna znalezc komponentu EJB sesji ({0}) dla czynnosci personelu."
    },
    {
            "Configuration.MissingServerConnection",
            "CWTCO0014E: Proces administracyjny nie zostal polaczony z dzialajacym serwerem."
    },
    {
            "Configuration.MixedCellOperationsNotSupportedError",
            "CWTCO0027E: Nie mozna zainstalowac lub zdeinstalowac aplikacji, poniewaz te operacje nie sa obslugiwane w starszych wersjach miejsc docelowych wdrazania. Wersja miejsca docelowego wdrozenia z wezlem {0} o nazwie {1} jest starsza od wersji {2} menedzera wdrazania."
    },
    {
            "Configuration.NotStoppedTaskError",
            "CWTCO0005E: Czynnosc personelu {0} {1} {2} nie zostala zatrzymana. Zatrzymaj ja przed zdeinstalowaniem aplikacji."
    },
    {
            "Configuration.NotStoppedTemplateFound",
            "CWTCO0031W: Szablon czynnosci {0}(parametr validFrom: {1}) w przestrzeni nazw {2} zostal wykryty jako uruchomiony podczas deinstalacji."
    },
    {
            "Configuration.OverWriteTask",
            "CWTCO0013I: Zastepowanie niepoprawnej czynnosci personelu {0} {1} {2} w bazie danych."
    },
    {
            "Configuration.PendingUpdatesError",
            "CWTCO0039E: Uruchomienie czynnosci personelu {0} zakonczylo sie niepowodzeniem z powodu oczekujacych aktualizacji szablonu czynnosci personelu. "
    },
    {
            "Configuration.SeveralSCAModulesError",
            "CWTCO0010E: Plik EAR zawiera wiecej niz jeden modul SCA. Obslugiwany jest tylko jeden modul."
    },
    {
            "Configuration.TargetHasContainerConfiguredVerificationError",
            "CWTCO0030E: Podczas pr\u00f3by przeprowadzenia zadanej zmiany konfiguracji wystapil nastepujacy nieoczekiwany blad: {0}."
    },
    {
            "Configuration.TargetSupportsDmgrVersionVerificationError",
            "CWTCO0029E: Podczas pr\u00f3by przeprowadzenia zadanej zmiany konfiguracji wystapil nastepujacy nieoczekiwany blad: {0}."
    },
    {
            "Configuration.TaskAlreadyRegistered",
            "CWTCO0012E: Czynnosc personelu {0} {1} {2} jest juz zarejestrowana dla aplikacji {3}."
    },
    {
            "Configuration.TaskApplicationUninstalled",
            "CWTCO0003I: Pomyslnie zakonczono deinstalowanie czynnosci uzytkownik\u00f3w aplikacji {0}."
    },
    {
            "Configuration.TaskComponentConfigurationCompleted",
            "CWTCO0008I: Czynnosci uzytkownik\u00f3w w aplikacji {0} zostaly pomyslnie skonfigurowane w repozytorium konfiguracji produktu WebSphere."
    },
    {
            "Configuration.TaskComponentConfigurationError",
            "CWTCO0009E: Nie mozna skonfigurowac czynnosci uzytkownik\u00f3w w aplikacji {0} w repozytorium konfiguracji produktu WebSphere."
    },
    {
            "Configuration.TaskComponentDatabaseUpdateCompleted",
            "CWTCO0007I: Zakonczono aktualizowanie bazy danych produktu Business Process Choreographer zawierajacej czynnosci uzytkownik\u00f3w dla aplikacji {0}."
    },
    {
            "Configuration.TaskComponentUninstallError",
            "CWTCO0002E: Wystapil blad podczas deinstalowania czynnosci uzytkownik\u00f3w dla aplikacji {0}."
    },
    {
            "Configuration.TaskRemovalError",
            "CWTCO0004E: Wystapil blad podczas usuwania czynnosci uzytkownik\u00f3w z bazy danych: {0}."
    },
    {
            "Configuration.TaskWithInstancesError",
            "CWTCO0006E: Istnieja instancje czynnosci personelu {0} {1} {2}. Usun te instancje przed zdeinstalowaniem tej aplikacji."
    },
    {
            "Configuration.UnableToAccessDBTables",
            "CWTCO0020E: Nie mozna uzyskac dostepu do tabel bazy danych menedzera czynnosci personelu."
    },
    {
            "Configuration.UnableToAccessTempFolder",
            "CWTCO0022E: Nie mozna uzyskac dostepu do folderu tymczasowego."
    },
    {
            "Configuration.UnableToExtractEAR",
            "CWTCO0023E: Nie mozna wyodrebnic pliku EAR {0} do folderu tymczasowego {1}."
    },
    {
            "Configuration.UnableToReachMBean",
            "CWTCO0021E: Nie mozna uzyskac dostepu do komponentu MBean menedzera czynnosci personelu."
    },
    {
            "Configuration.ZombieAutoDelete",
            "CWTCO0024W: Usuwanie niepoprawnego szablonu czynnosci personelu {0} {1} z bazy danych produktu Business Process Choreographer. Parametr validFrom: {2}."
    },
    {
            "Configuration.ZombieWithInstances",
            "CWTCO0025W: Wykryto niepoprawny szablon czynnosci personelu {0} {1} w bazie danych produktu Business Process Choreographer. Parametr validFrom: {2}."
    },
    {
            "Configuration.unresolvableTELURI",
            "CWTCO0026E: Nie mozna rozstrzygnac sekcji implementacji komponentu czynnosci uzytkownik\u00f3w dla komponentu: {0}."
    },
    /*
     * Core
     */
    {
            "Core.ActionVetoedByEventHandler",
            "CWTKE0035I: Akcja {0} zostala odrzucona."
    },
    {
            "Core.ApplicationDataNotFound",
            "CWTKE0042E: Podczas pracy nad czynnoscia powiazana z aplikacja {0} wygenerowany zostal komunikat EngineGetTypeError."
    },
    {
            "Core.CannotLoadPlugin",
            "CWTKE0004E: Wystapil blad podczas ladowania wtyczki."
    },
    {
            "Core.CleanupMailDaemonCannotBeStarted",
            "CWTKE0026W: Nie mozna uruchomic demona czyszczenia poczty elektronicznej."
    },
    {
            "Core.CleanupMailDaemonCannotBeStopped",
            "CWTKE0028W: Nie mozna zatrzymac demona czyszczenia poczty elektronicznej."
    },
    {
            "Core.CleanupMailDaemonCannotBeUpdated",
            "CWTKE0027W: Nie mozna zaktualizowac demona czyszczenia poczty elektronicznej."
    },
    {
            "Core.CleanupMailDaemonNextRun",
            "CWTKE0030I: Nastepne uruchomienie demona czyszczenia poczty elektronicznej nastapi: {0}"
    },
    {
            "Core.CleanupMailDaemonStopped",
            "CWTKE0029I: Demon czyszczenia poczty elektronicznej zostal zatrzymany."
    },
    {
            "Core.CustomRuleBasedAuthorization",
            "CWTKE0082I: Autoryzacja menedzera HTM oparta na regulach jest wlaczona i uzywane sa reguly niestandardowe {0}."
    },
    {
            "Core.CustomerSchedulerPluginUsed",
            "CWTKE0053I: Zaladowano niestandardowa wtyczke programu planujacego dla menedzera czynnosci personelu."
    },
    {
            "Core.DefaultRuleBasedAuthorization",
            "CWTKE0081I: Autoryzacja menedzera HTM oparta na regulach jest wlaczona i uzywane sa reguly domyslne."
    },
    {
            "Core.DisableUsingDomainQualifiedUserNames",
            "CWTKE0070W: Ustawienie zabezpieczen produktu Websphere dotyczace uzywania kwalifikowanych dla domeny nazw uzytkownika musi byc wylaczone, aby umozliwic prawidlowe dzialanie menedzera czynnosci personelu (HTM)."
    },
    {
            "Core.EMailAddressesMissing",
            "CWTKE0050W: Nastepujacy uzytkownicy nie maja skonfigurowanego adresu poczty elektronicznej: {0}"
    },
    {
            "Core.EnableSecurity",
            "CWTKE0051W: Nie mozna pobrac rejestru uzytkownik\u00f3w z interfejsu JNDI. Mozliwa przyczyna: Nie wlaczono zabezpieczen aplikacji serwera WebSphere Application Server. W przypadku proces\u00f3w biznesowych z czynnosciami uzytkownik\u00f3w zabezpieczenia aplikacji musza byc wlaczone."
    },
    {
            "Core.EscalationReceiverDoesNotExist",
            "CWTKE0043W: Odbiorcami eskalacji {0} beda administratorzy."
    },
    {
            "Core.EverybodyIsPotInstanceCreator",
            "CWTKE0047I: Potencjalnymi tw\u00f3rcami instancji czynnosci {0} sa wszyscy uzytkownicy. Przyczyna jest zwykle brak zdefiniowanego kryterium przypisan os\u00f3b dla potencjalnych tw\u00f3rc\u00f3w instancji czynnosci lub pusty zestaw uzytkownik\u00f3w zwracany przez skladnie."
    },
    {
            "Core.EverybodyIsPotentialOwner",
            "CWTKE0014I: Potencjalnymi wlascicielami czynnosci {0} sa wszyscy uzytkownicy."
    },
    {
            "Core.EverybodyIsPotentialStarter",
            "CWTKE0045I: Potencjalnymi osobami uruchamiajacymi czynnosc {0} sa wszyscy uzytkownicy. Przyczyna jest zwykle brak zdefiniowanego kryterium przypisan os\u00f3b dla uzytkownik\u00f3w potencjalnie uruchamiajacych czynnosc lub pusty zestaw uzytkownik\u00f3w zwracany przez skladnie."
    },
    {
            "Core.EverybodyWorkItemNotSupportedForParallelRouting",
            "CWTKE0077E: Nie mozna uzyc element\u00f3w pracy Wszyscy dla potencjalnych wlascicieli czynnosci przeplywu r\u00f3wnoleglego {0}."
    },
    {
            "Core.GenericTask",
            "CWTKE0011E: Wystapil wyjatek {0} czynnosci. Parametry komunikatu informacyjnego: {1}."
    },
    {
            "Core.GroupWIIsEnabled",
            "CWTKE0054I: Funkcja elementu pracy grupowej jest wlaczona."
    },
    {
            "Core.GroupWIIsNotEnabled",
            "CWTKE0055I: Funkcja elementu pracy grupowej nie jest wlaczona."
    },
    {
            "Core.GroupWorkItemNotSupportedForParallelRouting",
            "CWTKE0078E: Nie mozna uzyc element\u00f3w pracy Grupa dla potencjalnych wlascicieli czynnosci przeplywu r\u00f3wnoleglego {0}."
    },
    {
            "Core.GroupWorkItemsExist",
            "CWTKE0033W: Baza danych zawiera elementy pracy grupowej. Jesli funkcja element\u00f3w pracy grupowej zostanie wylaczona, nie beda one dzialaly."
    },
    {
            "Core.HTMContextResolution",
            "CWTKE0071E: Podczas wartosciowania zmiennej komponentu menedzera czynnosci personelu (HTM) wystapil nastepujacy problem: {0}."
    },
    {
            "Core.InvalidAddressesForMail",
            "CWTKE0024W: Nie mozna wyslac wiadomosci e-mail na nastepujace adresy: {0}"
    },
    {
            "Core.InvalidDurationValueForDeletion",
            "CWTKE0037E: Czas do usuniecia ({0}) dla czynnosci {1} jest niepoprawny."
    },
    {
            "Core.InvalidDurationValueForResumes",
            "CWTKE0075E: Czas do wznowienia {0} dla czynnosci {1} nie jest poprawny."
    },
    {
            "Core.InvalidPluginImplementation",
            "CWTKE0041E: Klasa wtyczki {0} nie implementuje interfejsu {1}."
    },
    {
            "Core.InvalidSchedulerDuration",
            "CWTKE0038E: Przedzial czasu {0} jest niepoprawny dla programu planujacego."
    },
    {
            "Core.LoadingAuthorizationRulesFailed",
            "CWTKE0083E: Wystapil blad podczas ladowania opartego na regulach pliku autoryzacji menedzera HTM {0}."
    },
    {
            "Core.Mail",
            "CWTKE0002E: Wystapil blad podczas ustawiania srodowiska poczty."
    },
    {
            "Core.MailComposition",
            "CWTKE0020E: Wystapil blad podczas tworzenia wiadomosci e-mail."
    },
    {
            "Core.MailFunctionWillBeDisabled",
            "CWTKE0012I: Funkcja poczty menedzera czynnosci personelu zostanie wylaczona."
    },
    {
            "Core.NoAddressesForMail",
            "CWTKE0023W: Nie mozna wyslac wiadomosci e-mail, poniewaz nie znaleziono zadnego odbiorcy wiadomosci e-mail."
    },
    {
            "Core.NoAdminUserWorkItem",
            "CWTKE0052W: Nie mozna wysylac wiadomosci e-mail eskalacji do jednego lub kilku administrator\u00f3w, poniewaz element pracy administratora nie jest typu user."
    },
    {
            "Core.OTaskServiceInvalidResult",
            "CWTKE0006I: Wynik uslugi SCA (Service Component Architecture) dla czynnosci wywolywania (czynnosci inicjowanej przez uzytkownika) jest pusty lub ma wartosc NULL."
    },
    {
            "Core.OTaskServiceResultHasInvalidFaultMessageQName",
            "CWTKE0008I: Wynik uslugi SCA (Service Component Architecture) dla czynnosci wywolywania (czynnosci inicjowanej przez uzytkownika) zawiera niepoprawna nazwe kolejki komunikat\u00f3w o bledach."
    },
    {
            "Core.OTaskServiceResultHasInvalidFaultMessageType",
            "CWTKE0009I: Wynik uslugi SCA (Service Component Architecture) dla czynnosci wywolywania (czynnosci inicjowanej przez uzytkownika) zawiera niepoprawny typ komunikatu o bledzie."
    },
    {
            "Core.OTaskServiceResultHasInvalidOutputMessageType",
            "CWTKE0007I: Wynik uslugi SCA (Service Component Architecture) dla czynnosci wywolywania (czynnosci inicjowanej przez uzytkownika) zawiera niepoprawny typ komunikatu wyjsciowego."
    },
    {
            "Core.OTaskServiceRuntimeExceptionReceived",
            "CWTKE0010I: Wystapil wyjatek czasu wykonywania uslugi SCA (Service Component Architecture) i czynnosci wywolywania (czynnosci inicjowanej przez uzytkownika)."
    },
    {
            "Core.OriginatorBecomesAdministrator",
            "CWTKE0044I: Tw\u00f3rca czynnosci {0} jest jej administratorem. Przyczyna jest zwykle brak zdefiniowanego kryterium przypisan os\u00f3b dla administrator\u00f3w czynnosci lub pusty zestaw uzytkownik\u00f3w zwracany przez skladnie."
    },
    {
            "Core.OriginatorBecomesPotStarter",
            "CWTKE0046I: Tw\u00f3rca czynnosci {0} jest potencjalna osoba uruchamiajaca te czynnosc. Przyczyna jest zwykle brak zdefiniowanego kryterium przypisan os\u00f3b dla uzytkownik\u00f3w potencjalnie uruchamiajacych czynnosc lub pusty zestaw uzytkownik\u00f3w zwracany przez skladnie."
    },
    {
            "Core.ParallelRoutingCompletionAfterDurationFailed",
            "CWTKE0080W: Podczas wykonywania zakonczenia {1} dla zadania {0} wystapil nastepujacy blad: {2}"
    },
    {
            "Core.PotentialOwnerDoesNotExist",
            "CWTKE0015W: Potencjalnymi wlascicielami czynnosci {0} beda administratorzy."
    },
    {
            "Core.PriorityCannotBeResolved",
            "CWTKE0040W: Nie mozna rozstrzygnac definicji priorytetu czynnosci {0}: {1}. Przypisano priorytet domyslny."
    },
    {
            "Core.ProcStarterBecomesAdmin",
            "CWTKE0048I: Osoba uruchamiajaca proces {0} jest administratorem tego procesu. Przyczyna jest zwykle brak zdefiniowanej czynnosci administracyjnej dla procesu lub brak zdefiniowanego kryterium przypisan os\u00f3b dla czynnosci administracyjnych tego procesu lub pusty zestaw uzytkownik\u00f3w zwracany przez skladnie."
    },
    {
            "Core.RefreshDaemonNextRun",
            "CWTKE0025I: Nastepne uruchomienie demona odswiezania przypisan os\u00f3b (demona odswiezania zapytan o personel) nastapi: {0}"
    },
    {
            "Core.RefreshStaffQueryDaemonCannotBeStarted",
            "CWTKE0016W: Nie mozna uruchomic demona odswiezania przypisan os\u00f3b (personelu)."
    },
    {
            "Core.RefreshStaffQueryDaemonCannotBeStopped",
            "CWTKE0018W: Nie mozna zatrzymac demona odswiezania przypisan os\u00f3b (personelu)."
    },
    {
            "Core.RefreshStaffQueryDaemonCannotBeUpdated",
            "CWTKE0017W: Nie mozna zaktualizowac demona odswiezania przypisan os\u00f3b (personelu)."
    },
    {
            "Core.RefreshStaffQueryDaemonStopped",
            "CWTKE0019I: Zatrzymano demona odswiezania przypisan os\u00f3b (personelu)."
    },
    {
            "Core.RefreshStaffQueryDuplicate",
            "CWTKE0074E: Inna instancja komunikatu RefreshStaffQueryMessage wciaz odswieza zapytania o personel."
    },
    {
            "Core.RefreshStaffQueryException",
            "CWTKE0021W: Nie mozna odswiezyc przypisan os\u00f3b, kt\u00f3re utracily waznosc (wyniku zapytania o personel)."
    },
    {
            "Core.RefreshStaffQueryResult",
            "CWTKE0036I: Liczba operacji odswiezania wyzwolonych przez demona odswiezania przypisan os\u00f3b (demona odswiezania zapytan o personel): {0}."
    },
    {
            "Core.RefreshStaffQuerySliceResult",
            "CWTKE0073I: Liczba operacji odswiezania zakonczonych przez demona odswiezania przypisan os\u00f3b (demona odswiezania zapytan o personel) {0} z {1} operacji odswiezania."
    },
    {
            "Core.ResultAggregationButNoOutputMessageForParallelRouting",
            "CWTKE0079E: Agregacja wyniku jest niemozliwa dla czynnosci przeplywu r\u00f3wnoleglego {0}, poniewaz nie ma ona zadnego komunikatu wyjsciowego."
    },
    {
            "Core.RuleBasedAuthorizationNotUsed",
            "CWTKE0084I: Autoryzacja HTM oparta na regulach zostala wylaczona. Zostanie uzyta autoryzacja w starym stylu."
    },
    {
            "Core.Scheduler",
            "CWTKE0001E: Wystapil blad podczas ustawiania programu planujacego."
    },
    {
            "Core.SchedulerWillBeDisabled",
            "CWTKE0013I: Program planujacy menedzera czynnosci personelu zostanie wylaczony."
    },
    {
            "Core.SendingMail",
            "CWTKE0022E: Wystapil blad podczas wysylania wiadomosci e-mail. Przyczyna: {0}, odbiorcy: {1}"
    },
    {
            "Core.StaffDiagMsgIsEnabled",
            "CWTKE0057I: Wyprowadzanie komunikat\u00f3w diagnostycznych przydzialu os\u00f3b (personelu) jest wlaczone."
    },
    {
            "Core.StaffResolution",
            "CWTKE0031E: Wystapil blad podczas przydzielania os\u00f3b (personelu)."
    },
    {
            "Core.StaffResultPostProcessingPluginNotLoaded",
            "CWTKE0032E: Nie mozna zaladowac implementacji StaffQueryResultPostProcessorPlugin."
    },
    {
            "Core.SubstitutionIsEnabled",
            "CWTKE0049I: Pomyslnie wlaczono zastepowanie os\u00f3b. Sprawdz, czy repozytorium produktu Virtual Member Manager (VMM) udostepniajace atrybuty zastepowania uzytkownik\u00f3w jest dostepne."
    },
    {
            "Core.SubstitutionIsNotEnabled",
            "CWTKE0056I: Zastepowanie os\u00f3b jest wylaczone."
    },
    {
            "Core.TaskParentProcessContext",
            "CWTKE0072E: Nie mozna uzyskac dostepu do kontekstu procesu nadrzednego."
    },
    {
            "Core.TooManySubTasksForParallelRouting",
            "CWTKE0076E: Istnieje zbyt wiele r\u00f3wnoleglych podczynnosci dla czynnosci przeplywu {0}. Maksymalna mozliwa liczba r\u00f3wnoleglych podczynnosci to {1}, ale istnieje nastepujaca liczba potencjalnych wlascicieli: {2}."
    },
    {
            "Core.VMMAccessGenericRuntime",
            "CWTKE0068E: Blad dostepu produktu Virtual Member Manager (VMM): {0}"
    },
    {
            "Core.VMMAttributeAddedToSchema",
            "CWTKE0058I: Typ jednostki produktu Virtual Member Manager (VMM) {0} zostal rozszerzony przez wlasciwosc {1} o typie {2}."
    },
    {
            "Core.VMMAttributeInvalidValue",
            "CWTKE0060E: Atrybut {0} zawiera niepoprawna wartosc: {2}. Poprawne wartosci to: {1}."
    },
    {
            "Core.VMMEntityAttributeCouldNotBeAddedToSchema",
            "CWTKE0066E: Nie mozna dodac wlasciwosci {0} o typie {1} do typu obiektu produktu Virtual Member Manager (VMM) {2}."
    },
    {
            "Core.VMMEntityAttributeCouldNotBeInitializedOrUpdated",
            "CWTKE0067E: Nie mozna zmodyfikowac wlasciwosci {0} dla obiektu produktu Virtual Member Manager (VMM) {1}."
    },
    {
            "Core.VMMEntityAttributeIsNotInSchema",
            "CWTKE0065E: Nie zdefiniowano wlasciwosci {0} o typie {1} dla typu obiektu produktu Virtual Member Manager (VMM) {2}."
    },
    {
            "Core.VMMEntityAttributeNotAvailable",
            "CWTKE0064E: Jednostka menedzera element\u00f3w wirtualnych {0} nie zawiera atrybutu o nazwie {1} i typie {2}."
    },
    {
            "Core.VMMEntityAttributeNotFound",
            "CWTKE0062W: Obiekt produktu Virtual Member Manager (VMM) {0} nie zawiera atrybutu o nazwie {1} i typie {2}."
    },
    {
            "Core.VMMEntityNotAvailable",
            "CWTKE0059E: Nie mozna znalezc obiektu produktu Virtual Member Manager (VMM). Odebrany komunikat VMM: {0}."
    },
    {
            "Core.VMMIsNotConfigured",
            "CWTKE0069W: Produkt Virtual Member Manager (stowarzyszone repozytoria) nie jest skonfigurowany dla zabezpieczen produktu WebSphere."
    },
    {
            "Core.VMMResultIsEmpty",
            "CWTKE0063W: Wywolanie produktu Virtual Member Manager (VMM) nie zwr\u00f3cilo obiekt\u00f3w wynikowych."
    },
    {
            "Core.VMMSearchExpressionNotApplicable",
            "CWTKE0061E: Nie mozna zastosowac wyrazenia wyszukiwania produktu Virtual Member Manager (VMM) {0}. Odebrany komunikat z produktu VMM: {1}."
    },
    {
            "Core.VariablePointsToDataObject",
            "CWTKE0034W: Zmienna kontekstowa {0} wskazuje instancje obiektu DataObject. Zmienna powinna wskazywac lisc instancji obiektu DataObject."
    },
    {
            "Core.XPathCannotBeResolved",
            "CWTKE0039E: Nie mozna rozpoznac wyrazenia XPath {0}. {1} okreslono jako nazwe czesci. Byc moze chodzi o {2}."
    },
    /*
     * Deployment
     */
    {
            "Deployment.DuplicateTaskModel",
            "CWTKD0000E: Model czynnosci o nazwie {0}, poczatkowej dacie waznosci {1} i przestrzeni nazw {2} juz istnieje."
    },
    {
            "Deployment.EverybodyNotSupportedForParallelRouting",
            "CWTKD0003E: Wdrazanie czynnosci przeplywu r\u00f3wnoleglego {0} nie powiodlo sie z powodu uzycia kryteri\u00f3w przypisan os\u00f3b (komendy personelu) Wszyscy dla potencjalnych wlascicieli."
    },
    {
            "Deployment.GroupNotSupportedForParallelRouting",
            "CWTKD0004E: Wdrazanie czynnosci przeplywu r\u00f3wnoleglego {0} nie powiodlo sie z powodu uzycia kryteri\u00f3w przypisan os\u00f3b (komendy personelu) grup dla potencjalnych wlascicieli."
    },
    {
            "Deployment.NobodyNotSupportedForParallelRouting",
            "CWTKD0002E: Wdrazanie czynnosci przeplywu r\u00f3wnoleglego {0} nie powiodlo sie z powodu uzycia kryteri\u00f3w przypisan os\u00f3b (komendy personelu) Nikt dla potencjalnych wlascicieli."
    },
    {
            "Deployment.TaskStaff",
            "CWTKD0001E: Czynnosc wdrazania {0} nie powiodla sie z powodu niepoprawnych kryteri\u00f3w przypisan os\u00f3b (komendy personelu). Wyjatek: {1}."
    },
    /*
     * Validation
     */
    {
            "Validation.ContextAuthorizationForOwnerNotAllowed",
            "CWTKV0129E: Autoryzacja kontekstu w modelu czynnosci {0} dla czynnosci {1} musi miec wartosc none (brak)."
    },
    {
            "Validation.TELATaskActivationStateWaitingForSubTaskMustNotBeSet",
            "CWTKV0204E: Czynnosc administrowania w modelu czynnosci {0} zawiera stan aktywowania waitingForSubTask."
    },
    {
            "Validation.TELATaskAllowClaimWhenSuspendedMustBeNo",
            "CWTKV0202E: Atrybut allowClaimWhenSuspended w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELATaskAutoClaimMustBeNo",
            "CWTKV0203E: Atrybut autoClaim w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELATaskEscalationAtLeastExpectedStateWrong",
            "CWTKV0205E: Atrybut atLeastExpectedState o nazwie {2} w eskalacji {1} jest niepoprawny dla czynnosci administrowania w modelu czynnosci {0}."
    },
    {
            "Validation.TELATaskSupportsFollowOnTaskMustBeNo",
            "CWTKV0206W: Atrybut supportsFollowOnTask w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELATaskSupportsSubTaskMustBeNo",
            "CWTKV0201W: Atrybut supportsSubTask musi miec wartosc no (nie) w modelu czynnosci {0}."
    },
    {
            "Validation.TELContactQueriesCategoryNotUnique",
            "CWTKV0102E: Kategoria zapytania o kontakt {1} dla modelu czynnosci {0} nie jest unikalna."
    },
    {
            "Validation.TELErrorReadingFile",
            "CWTKV0109E: Nie mozna odczytac pliku. Szczeg\u00f3lowy komunikat: {0}."
    },
    {
            "Validation.TELEscalationCalendarValidationError",
            "CWTKV0144E: Wpis {2} zdefiniowany w eskalacji {1} w modelu czynnosci {0} zawiera niepoprawna wartosc {3}: {4}."
    },
    {
            "Validation.TELEscalationCalendarValidationInformation",
            "CWTKV0146I: Funkcja sprawdzania poprawnosci raportuje nastepujace informacje dla atrybutu {2}, kt\u00f3ry jest zdefiniowany w eskalacji {1} modelu czynnosci {0}: {3}."
    },
    {
            "Validation.TELEscalationCalendarValidationInvalidResult",
            "CWTKV0148E: Wtyczka sprawdzania poprawnosci kalendarza zwr\u00f3cila wynik, kt\u00f3ry jest niepoprawny dla atrybutu {2} o wartosci {3} zdefiniowanego w eskalacji {1} modelu czynnosci {0}: {4}."
    },
    {
            "Validation.TELEscalationCalendarValidationWarning",
            "CWTKV0145W: Wpis {2} zdefiniowany w eskalacji {1} w modelu czynnosci {0} zawiera niepoprawna wartosc {3}: {4}."
    },
    {
            "Validation.TELEscalationDefaultLocaleMissing",
            "CWTKV0106E: Elementy typu {1} eskalacji {0} nie zawieraja atrybutu locale zgodnego z atrybutem defaultLocale tej czynnosci."
    },
    {
            "Validation.TELEscalationLocaleIsNotUnique",
            "CWTKV0107E: Atrybuty locale okreslone dla element\u00f3w typu {1} eskalacji {0} nie sa unikalne."
    },
    {
            "Validation.TELExceptionCalendarValidationPlugin",
            "CWTKV0008E: Wtyczka analizatora poprawnosci kalendarza zwr\u00f3cila nastepujacy wyjatek: {0}."
    },
    {
            "Validation.TELExceptionIsNotValid",
            "CWTKV0003I: Podczas sprawdzania poprawnosci modelu czynnosci {0} znaleziono: liczba komunikat\u00f3w informacyjnych - {1}, liczba ostrzezen - {2}, liczba bled\u00f3w - {3}: {4}"
    },
    {
            "Validation.TELExceptionLoadingPlugInForCalendarValidation",
            "CWTKV0007E: Wystapil wyjatek po zaladowaniu wtyczki na uzytek analizatora poprawnosci kalendarza. Wyjatek: {0}."
    },
    {
            "Validation.TELGenericValidationError",
            "CWTKV0050E: Blad sprawdzania poprawnosci czynnosci: {0}. Parametry bledu: {1}."
    },
    {
            "Validation.TELGenericValidationInfo",
            "CWTKV0052I: Informacje o sprawdzaniu poprawnosci czynnosci: {0}. Parametry komunikatu informacyjnego: {1}."
    },
    {
            "Validation.TELGenericValidationWarning",
            "CWTKV0051W: Ostrzezenie dotyczace sprawdzania poprawnosci czynnosci: {0}. Parametry ostrzezenia: {1}."
    },
    {
            "Validation.TELHTaskEscalationAtLeastExpectedStateSequenceWrong",
            "CWTKV0304E: Atrybut atLeastExpectedState o nazwie {2} eskalacji {1} jest niepoprawny dla czynnosci pracy grupowej po atrybucie atLeastExpectedState o nazwie {3} w modelu czynnosci {0}."
    },
    {
            "Validation.TELHTaskEscalationAtLeastExpectedStateWrong",
            "CWTKV0303E: Atrybut atLeastExpectedState o nazwie {2} w eskalacji {1} jest niepoprawny dla czynnosci pracy grupowej w modelu czynnosci {0}."
    },
    {
            "Validation.TELHTaskInterfaceNotInternal",
            "CWTKV0302E: Interfejs musi byc interfejsem wewnetrznym."
    },
    {
            "Validation.TELHTaskPotentialInstanceCreatorMissing",
            "CWTKV0301I: Brak elementu potencjalnego tw\u00f3rcy instancji w modelu czynnosci {0}."
    },
    {
            "Validation.TELHTaskPotentialOwnerMissing",
            "CWTKV0300I: Brak elementu potencjalnego wlasciciela w modelu czynnosci {0}."
    },
    {
            "Validation.TELInlineOTaskDescriptionMustNotBeSet",
            "CWTKV0410E: Model czynnosci {0} zawiera opis wstawianych czynnosci wywolywania."
    },
    {
            "Validation.TELInlineOTaskDisplayNameMustNotBeSet",
            "CWTKV0412E: Model czynnosci {0} zawiera wyswietlana nazwe wstawianych czynnosci wywolywania."
    },
    {
            "Validation.TELInlineOTaskDocumentationMustNotBeSet",
            "CWTKV0411E: Model czynnosci {0} zawiera dokumentacje wstawianych czynnosci wywolywania."
    },
    {
            "Validation.TELInlineOTaskPotentialStarterNotEqualPotentialInstanceCreator",
            "CWTKV0408E: Potencjalny uzytkownik uruchamiajacy {1} nie jest taki sam jak potencjalny tw\u00f3rca instancji w modelu czynnosci {0}."
    },
    {
            "Validation.TELInlinePTaskDescriptionMustNotBeSet",
            "CWTKV0502E: Model czynnosci {0} zawiera opis wstawianych czynnosci do rozstrzygniecia."
    },
    {
            "Validation.TELInlinePTaskDisplayNameMustNotBeSet",
            "CWTKV0504E: Model czynnosci {0} zawiera wyswietlana nazwe wstawianych czynnosci do rozstrzygniecia."
    },
    {
            "Validation.TELInlinePTaskDocumentationMustNotBeSet",
            "CWTKV0503E: Model czynnosci {0} zawiera dokumentacje wstawianych czynnosci do rozstrzygniecia."
    },
    {
            "Validation.TELInlineTaskBusinessRelevanceMustNotBeSet",
            "CWTKV0127E: Model czynnosci {0} zawiera atrybut businessRelevance o wartosci yes (tak), kt\u00f3ry nie jest dozwolony dla czynnosci wstawianych."
    },
    {
            "Validation.TELInlineTaskCustomPropertyMustNotBeSet",
            "CWTKV0126W: Element customProperty w modelu czynnosci {0} nie jest dozwolony dla czynnosci wstawianych."
    },
    {
            "Validation.TELInlineTaskDurationUntilDeletedMustNotBeSet",
            "CWTKV0123E: Atrybut durationUntilDeleted w modelu czynnosci {0} nie jest dozwolony dla czynnosci wstawianych."
    },
    {
            "Validation.TELInlineTaskDurationUntilExpiresMustNotBeSet",
            "CWTKV0124E: Atrybut durationUntilExpires w modelu czynnosci {0} nie jest dozwolony dla czynnosci wstawianych."
    },
    {
            "Validation.TELInlineTaskValidFromMustNotBeSet",
            "CWTKV0125W: Atrybut validFrom w modelu czynnosci {0} nie jest dozwolony dla czynnosci wstawianych. W produkcie WebSphere Integration Developer czynnosci wstawiane sa czynnosciami zdefiniowanymi wewnatrz procesu."
    },
    {
            "Validation.TELInterfaceIsMissing",
            "CWTKV0100E: Brak elementu interfejsu."
    },
    {
            "Validation.TELInvalid",
            "CWTKV0006E: Nie mozna zaladowac i sprawdzic poprawnosci zasobu TEL {0}."
    },
    {
            "Validation.TELNotSupportedStaffResolutionRole",
            "CWTKV0101E: W czynnosci personelu {0} nie ma obslugi roli przypisywania os\u00f3b (personelu) {1}."
    },
    {
            "Validation.TELOTaskActivationStateWaitingForSubTaskMustNotBeSet",
            "CWTKV0407E: Czynnosc wywolywania przez uzytkownika zawiera stan aktywowania waitingForSubTask w modelu czynnosci {0}."
    },
    {
            "Validation.TELOTaskAllowClaimWhenSuspendedMustBeNo",
            "CWTKV0405E: Atrybut allowClaimWhenSuspended w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELOTaskAutoClaimMustBeNo",
            "CWTKV0406E: Atrybut autoClaim w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELOTaskEscalationAtLeastExpectedStateWrong",
            "CWTKV0409E: Atrybut atLeastExpectedState o nazwie {2} w eskalacji {1} jest niepoprawny dla czynnosci wywolywania w modelu czynnosci {0}."
    },
    {
            "Validation.TELOTaskInterfaceNotOutbound",
            "CWTKV0402E: Interfejs modelu czynnosci {0} nie jest interfejsem wychodzacym (outbound)."
    },
    {
            "Validation.TELOTaskPotentialInstanceCreatorMissing",
            "CWTKV0400I: Brak elementu potencjalnego tw\u00f3rcy instancji w modelu czynnosci {0}."
    },
    {
            "Validation.TELOTaskPotentialStarterMissing",
            "CWTKV0401I: Brak elementu potencjalnego uzytkownika uruchamiajacego w modelu czynnosci {0}."
    },
    {
            "Validation.TELOTaskSupportsFollowOnTaskMustBeNo",
            "CWTKV0413W: Atrybut supportsFollowOnTask w modelu czynnosci {0} musi miec wartosc no (nie)."
    },
    {
            "Validation.TELOTaskSupportsSubTaskMustBeNo",
            "CWTKV0404W: Atrybut supportsSubTask musi miec wartosc no (nie) w modelu czynnosci {0}."
    },
    {
            "Validation.TELPTaskEscalationAtLeastExpectedStateSequenceWrong",
            "CWTKV0506E: Atrybut atLeastExpectedState o nazwie {2} w eskalacji {1} jest niepoprawny dla czynnosci do rozstrzygniecia po atrybucie atLeastExpectedState o nazwie {3} w modelu czynnosci {0}."
    },
    {
            "Validation.TELPTaskEscalationAtLeastExpectedStateWrong",
            "CWTKV0505E: Atrybut atLeastExpectedState o nazwie {2} w eskalacji {1} jest niepoprawny dla czynnosci do rozstrzygniecia w modelu czynnosci {0}."
    },
    {
            "Validation.TELPTaskInterfaceNotInbound",
            "CWTKV0500E: Interfejs modelu czynnosci {0} nie jest interfejsem przychodzacym (inbound)."
    },
    {
            "Validation.TELPTaskPotentialOwnerMissing",
            "CWTKV0501I: Brak elementu potencjalnego wlasciciela w modelu czynnosci {0}."
    },
    {
            "Validation.TELSummaryIsNotValid",
            "CWTKV0002I: Podczas sprawdzania poprawnosci modelu czynnosci {0} znaleziono: liczba komunikat\u00f3w informacyjnych - {1}, liczba ostrzezen - {2}, liczba bled\u00f3w - {3}."
    },
    {
            "Validation.TELSummaryIsValid",
            "CWTKV0001I: Sprawdzanie poprawnosci modelu czynnosci {0} zakonczylo sie powodzeniem: liczba komunikat\u00f3w informacyjnych - {1}, liczba ostrzezen - {2}, liczba bled\u00f3w - {3}."
    },
    {
            "Validation.TELSyntacticalErrorFound",
            "CWTKV0004E: Znaleziono blad skladniowy (wiersz {0}, kolumna {1}): {2}"
    },
    {
            "Validation.TELSyntacticalWarningFound",
            "CWTKV0005W: Znaleziono ostrzezenie dotyczace skladni (wiersz {0}, kolumna {1}): {2}"
    },
    {
            "Validation.TELTaskAttributeCalendarNameIsEmpty",
            "CWTKV0103E: Jesli zostal ustawiony atrybut calendarJNDIName, nalezy takze okreslic wpis calendarName dla modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskAutonomyChild",
            "CWTKV0151E: Atrybut autonomy nie moze miec w modelu czynnosci ''{0}'' wartosci ''child'' (element potomny)."
    },
    {
            "Validation.TELTaskAutonomyOnInlineTask",
            "CWTKV0149W: Atrybut autonomy nie moze byc ustawiony w modelu czynnosci wstawianej {0}."
    },
    {
            "Validation.TELTaskAutonomyOnOneWayPTask",
            "CWTKV0150E: Atrybut autonomy nie moze miec wartosci child w modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskCalendarValidationError",
            "CWTKV0141E: Atrybut przedzialu czasu {1} zdefiniowany w modelu czynnosci {0} zawiera niepoprawna wartosc {2}. Komunikat sprawdzania poprawnosci kalendarza: {3}."
    },
    {
            "Validation.TELTaskCalendarValidationInformation",
            "CWTKV0143I: Funkcja sprawdzania poprawnosci raportuje nastepujace informacje dla atrybutu {1}, kt\u00f3ry jest zdefiniowany w modelu czynnosci {0}: {2}"
    },
    {
            "Validation.TELTaskCalendarValidationInvalidResult",
            "CWTKV0147E: Wtyczka sprawdzania poprawnosci kalendarza zwr\u00f3cila wynik, kt\u00f3ry jest niepoprawny dla atrybutu {1} o wartosci {2}, kt\u00f3ry jest zdefiniowany w modelu czynnosci {0}: {3}."
    },
    {
            "Validation.TELTaskCalendarValidationWarning",
            "CWTKV0142W: Atrybut przedzialu czasu {1} zdefiniowany w modelu czynnosci {0} zawiera niepoprawna wartosc {2}. Komunikat sprawdzania poprawnosci kalendarza: {3}."
    },
    {
            "Validation.TELTaskCustomClientSettingClientTypeNotUnique",
            "CWTKV0137E: Typ klienta {1} dla parametru customClientSetting nie jest unikalny w modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskCustomSettingNameNotUnique",
            "CWTKV0138E: Nazwa sekcji customSetting {2} w elemencie clientType {1} nie jest unikalna w modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskDefaultLocaleMissing",
            "CWTKV0104E: Zaden z element\u00f3w typu {1} zadania {0} nie zawiera wpisu locale o wartosci zgodnej z wartoscia wpisu defaultLocale tego zadania."
    },
    {
            "Validation.TELTaskEmailLocaleNotDefaultLocale",
            "CWTKV0136W: Ustawienia narodowe {0} w wiadomosci e-mail {2} r\u00f3znia sie od domyslnych ustawien narodowych zdefiniowanych w modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskEmailLocaleNotUnique",
            "CWTKV0135E: Ustawienia narodowe {0} w wiadomosci e-mail {2} modelu czynnosci {1} nie sa unikalne."
    },
    {
            "Validation.TELTaskEmailMessageDefaultLocaleNotFound",
            "CWTKV0134E: Nie znaleziono zadnej wiadomosci e-mail o parametrze locale (ustawienia narodowe) r\u00f3wnym parametrowi defaultlocale czynnosci dla wpisu email o nazwie {0} w eskalacji {2} modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskEmailMessageNotSet",
            "CWTKV0133E: Wpis email o nazwie {0} w eskalacji {2} odnosi sie do wiadomosci e-mail, kt\u00f3ra nie zostala okreslona w modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskEscalationActionEMailIsNotAllowed",
            "CWTKV0112E: Dzialanie eskalacji eMail nie jest dozwolone, jesli w polu Odbiorca eskalacji podano wartosc Brak, Wszyscy lub Grupa (dotyczy eskalacji {1} czynnosci {0})."
    },
    {
            "Validation.TELTaskEscalationActionMailWithoutEmailReceiver",
            "CWTKV0128E: Brak odbiorcy wiadomosci e-mail w eskalacji {0}."
    },
    {
            "Validation.TELTaskEscalationEmailActionNotSet",
            "CWTKV0132W: Okreslono wpis email o nazwie {0}, ale dzialanie eskalacji eMail nie zostalo zdefiniowane w eskalacji {2} modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskEscalationEmailNameNotSet",
            "CWTKV0131W: Zdefiniowano dzialanie eskalacji eMail, ale nie okreslono zadnego atrybutu email w eskalacji {1} modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskEscalationNameIsNotUnique",
            "CWTKV0108E: Nazwa eskalacji {1} nie jest unikalna wzgledem wszystkich eskalacji modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskEventHandlerNameNotSet",
            "CWTKV0122E: Brak atrybutu eventHandlerName."
    },
    {
            "Validation.TELTaskImportLocationNotSet",
            "CWTKV0114E: Brak atrybutu location w ramach elementu importu."
    },
    {
            "Validation.TELTaskImportNamespaceNotSet",
            "CWTKV0115E: Brak atrybutu namespace w elemencie import."
    },
    {
            "Validation.TELTaskInvalidParameterValue",
            "CWTKV0119E: Wartosc parametru {0} nie jest dozwolona w przypadku czynnosci autonomicznych."
    },
    {
            "Validation.TELTaskLocaleIsNotUnique",
            "CWTKV0105E: Atrybuty locale okreslone dla element\u00f3w typu {1} czynnosci {0} nie sa unikalne."
    },
    {
            "Validation.TELTaskNoImportSet",
            "CWTKV0113E: Brak elementu import."
    },
    {
            "Validation.TELTaskOperationNotFound",
            "CWTKV0118E: Brak operacji {0}, do kt\u00f3rej wystepuje odwolanie z interfejsu."
    },
    {
            "Validation.TELTaskParallelCompletionWithDefault",
            "CWTKV0153W: Zakonczenie {0} wskazuje uzycie domyslnej konstrukcji wyniku, ale definiuje takze konstrukcje wyniku w modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskParallelCompletionWithOutCondAndFor",
            "CWTKV0155E: Zakonczenie {0} musi definiowac warunek lub czas trwania w modelu czynnosci {1}."
    },
    {
            "Validation.TELTaskParallelCompletionWithOutDefault",
            "CWTKV0154W: Zakonczenie {0} okresla uzycie domyslnej konstrukcji wyniku, ale w modelu czynnosci {1} nie jest dostepna zadna domyslna konstrukcja wyniku."
    },
    {
            "Validation.TELTaskParallelStateReadyClaimed",
            "CWTKV0152W: Eskalacja nie zostanie uzyta, poniewaz stan aktywowania {1} zostal osiagniety w modelu czynnosci {0}."
    },
    {
            "Validation.TELTaskPortTypeNotFound",
            "CWTKV0117E: Brak elementu portType o nazwie {0}."
    },
    {
            "Validation.TELTaskPriorityDefinitionInvalid",
            "CWTKV0140E: Wartosc elementu priorityDefinition {0} nie jest poprawna zmienna albo liczba calkowita r\u00f3wna lub wieksza od zera."
    },
    {
            "Validation.TELTaskStaffPluginWithoutEMailNotificationSupport",
            "CWTKV0120E: Typ powiadomienia eMail nie jest obslugiwany w konfiguracji katalogu wybranych os\u00f3b {0} (konfiguracji wtyczki personelu): Eskalacja {1}, atrybut escalationAction."
    },
    {
            "Validation.TELTaskStaffPluginWithoutSubstitutionPolicy",
            "CWTKV0139E: Element substitutionPolicy {0} nie jest obslugiwany w wybranej konfiguracji katalogu os\u00f3b {1} (konfiguracji wtyczki personelu)."
    },
    {
            "Validation.TELTaskWSDLFileNotFound",
            "CWTKV0116E: Brak pliku WSDL o nazwie {0}."
    },
    {
            "Validation.TELTaskWrongNumberOfOperations",
            "CWTKV0111E: Interfejs w modelu czynnosci {0} ma niepoprawna liczbe operacji."
    },
    {
            "Validation.TELWrongNamespaceUsed",
            "CWTKV0110E: Przestrzen nazw XML dokumentu nie zostala ustawiona na wartosc {0}."
    },
    {
            "Validation.TaskSCDLExceptionIsNotValid",
            "CWTKS0003I: Sprawdzono poprawnosc modelu komponentu czynnosci {0} (komunikat\u00f3w informacyjnych: {1}, ostrzezen: {2}, bled\u00f3w: {3}): {4}"
    },
    {
            "Validation.TaskSCDLGenericValidationError",
            "CWTKS0050E: Blad sprawdzania poprawnosci komponentu czynnosci: {0}. Parametry bledu: {1}."
    },
    {
            "Validation.TaskSCDLGenericValidationInfo",
            "CWTKS0052I: Informacje o sprawdzaniu poprawnosci komponentu czynnosci: {0}. Parametry komunikatu informacyjnego: {1}."
    },
    {
            "Validation.TaskSCDLGenericValidationWarning",
            "CWTKS0051W: Ostrzezenie dotyczace sprawdzania poprawnosci komponentu czynnosci: {0}. Parametry ostrzezenia: {1}."
    },
    {
            "Validation.TaskSCDLIfAndRef",
            "CWTKS0100E: Plik komponentu czynnosci {0} nie moze zawierac interfejs\u00f3w i odwolan."
    },
    {
            "Validation.TaskSCDLIfHasMultiOPs",
            "CWTKS0103E: Interfejs w pliku komponentu czynnosci {0} zawiera wiecej niz jedna operacje."
    },
    {
            "Validation.TaskSCDLIfMissing",
            "CWTKS0201E: Interfejs przychodzacy {2} okreslony w pliku implementacji czynnosci {1} nie jest okreslony w pliku komponentu czynnosci {0}."
    },
    {
            "Validation.TaskSCDLIfQualJoinASNotAllowedPTask",
            "CWTKS0124E: Interfejs {1} w pliku komponentu czynnosci {0} zawiera kwalifikator interfejsu JoinActivitySession, mimo ze jest on niedozwolony w czynnosciach do wykonania."
    },
    {
            "Validation.TaskSCDLIfQualJoinTranMissing",
            "CWTKS0119E: Interfejs {1} w pliku komponentu czynnosci {0} nie zawiera obowiazkowego kwalifikatora interfejsu JoinTransaction."
    },
    {
            "Validation.TaskSCDLIfQualJoinTranMustBeFalse",
            "CWTKS0120E: Wartosc kwalifikatora JoinTransaction interfejsu {1} w pliku komponentu czynnosci {0} jest niepoprawna."
    },
    {
            "Validation.TaskSCDLIfQualMultiOccurence",
            "CWTKS0107E: Interfejs {1} pliku komponentu czynnosci {0} okresla kwalifikatora interfejsu {2} wiecej niz raz."
    },
    {
            "Validation.TaskSCDLIfQualOpJoinASNotAllowedPTask",
            "CWTKS0125E: Operacja {2} interfejsu {1} w pliku komponentu czynnosci {0} zawiera kwalifikator interfejsu JoinActivitySession, mimo ze nie jest on dozwolony w czynnosciach do wykonania."
    },
    {
            "Validation.TaskSCDLIfQualOpJoinTranMissing",
            "CWTKS0121E: Brak obowiazkowego kwalifikatora interfejsu JoinTransaction w operacji {2} interfejsu {1} w pliku komponentu czynnosci {0}."
    },
    {
            "Validation.TaskSCDLIfQualOpJoinTranMustBeFalse",
            "CWTKS0122E: Wartosc kwalifikatora JoinTransaction operacji {2} interfejsu {1} w pliku komponentu czynnosci {0} jest niepoprawna."
    },
    {
            "Validation.TaskSCDLIfQualPreferredInteractstyleNotAsync",
            "CWTKS0106E: Interfejs {1} w pliku komponentu czynnosci {0} wymaga atrybutu preferredInteractionStyle o wartosci async."
    },
    {
            "Validation.TaskSCDLIfTELNoIf",
            "CWTKS0203E: W pliku komponentu czynnosci {0} okreslono interfejs, jednak w pliku implementacji czynnosci {1} nie okreslono interfejsu przychodzacego."
    },
    {
            "Validation.TaskSCDLImplQualASMissing",
            "CWTKS0117E: Plik komponentu czynnosci {0} nie zawiera obowiazkowego kwalifikatora implementacji ActivitySession."
    },
    {
            "Validation.TaskSCDLImplQualASMustBeTrue",
            "CWTKS0118E: Plik komponentu czynnosci {0} nie zawiera kwalifikatora implementacji ActivitySession o wartosci logicznej prawdy (true)."
    },
    {
            "Validation.TaskSCDLImplQualASNotAllowedInTran",
            "CWTKS0115E: W pliku komponentu czynnosci {0} okreslono kwalifikator implementacji ActivitySession, mimo ze jest on niedozwolony w przypadku zadan, kt\u00f3re sa uzywane w transakcji."
    },
    {
            "Validation.TaskSCDLImplQualASNotAllowedPTask",
            "CWTKS0116E: W pliku komponentu czynnosci {0} okreslono kwalifikator implementacji ActivitySession, mimo ze jest on niedozwolony w przypadku czynnosci do wykonania."
    },
    {
            "Validation.TaskSCDLImplQualMissingTranOrAS",
            "CWTKS0110E: Plik komponentu czynnosci {0} wymaga kwalifikatora implementacji Transaction lub ActivitySession."
    },
    {
            "Validation.TaskSCDLImplQualMultiOccurence",
            "CWTKS0109E: W pliku komponentu czynnosci {0} wystepuje wiecej niz jedno okreslenie kwalifikatora implementacji {1}."
    },
    {
            "Validation.TaskSCDLImplQualTranGlobalMissing",
            "CWTKS0111E: Plik komponentu czynnosci {0} musi zawierac kwalifikator implementacji Transaction o wartosci global."
    },
    {
            "Validation.TaskSCDLImplQualTranLocalMissing",
            "CWTKS0113E: Plik komponentu czynnosci {0} wymaga, aby kwalifikator implementacji Transaction mial wartosc local i okreslony parametr activity session ograniczenia transakcji lokalnej."
    },
    {
            "Validation.TaskSCDLImplQualTranMustBeGlobal",
            "CWTKS0112E: Plik komponentu czynnosci {0} musi zawierac kwalifikator implementacji Transaction o wartosci global."
    },
    {
            "Validation.TaskSCDLImplQualTranMustBeLocal",
            "CWTKS0114E: Plik komponentu czynnosci {0} wymaga, aby kwalifikator implementacji Transaction mial wartosc local i okreslony parametr activity session ograniczenia transakcji lokalnej."
    },
    {
            "Validation.TaskSCDLImplementationDoesNotExist",
            "CWTKS0300E: Brak pliku implementacji czynnosci {1}, do kt\u00f3rego odwoluje sie plik komponentu czynnosci {0}."
    },
    {
            "Validation.TaskSCDLMultiIfs",
            "CWTKS0101E: Plik komponentu czynnosci {0} zawiera wiecej niz jeden interfejs."
    },
    {
            "Validation.TaskSCDLMultiRefs",
            "CWTKS0102E: Plik komponentu czynnosci {0} zawiera wiecej niz jedno odwolanie."
    },
    {
            "Validation.TaskSCDLRefIfHasMultiOPs",
            "CWTKS0104E: Odwolanie w pliku komponentu czynnosci {0} zawiera wiecej niz jedna operacje."
    },
    {
            "Validation.TaskSCDLRefMissing",
            "CWTKS0200E: Interfejs wychodzacy {2} okreslony w pliku implementacji czynnosci {1} nie jest okreslony w pliku komponentu czynnosci {0}."
    },
    {
            "Validation.TaskSCDLRefQualDeliverAsyncAtMustBeCommit",
            "CWTKS0127E: Odwolanie {1} w pliku komponentu czynnosci {0} wymaga kwalifikatora odwolania Asynchronous Invocation o wartosci commit."
    },
    {
            "Validation.TaskSCDLRefQualMultiOccurence",
            "CWTKS0108E: Odwolanie {1} pliku komponentu czynnosci {0} okresla kwalifikatora odwolania {2} wiecej niz raz."
    },
    {
            "Validation.TaskSCDLRefQualSuspASNotAllowed",
            "CWTKS0126E: Odwolanie {1} w pliku komponentu czynnosci {0} zawiera kwalifikator odwolania SuspendActivitySession, mimo ze nie jest on dozwolony w przypadku czynnosci uzywanych w transakcjach."
    },
    {
            "Validation.TaskSCDLRefQualSuspTranNotAllowed",
            "CWTKS0123E: Odwolanie {1} w pliku komponentu czynnosci {0} zawiera kwalifikator odwolania SuspendTransaction, mimo ze jest on niedozwolony w przypadku czynnosci uzywanych w sesji dzialania."
    },
    {
            "Validation.TaskSCDLRefTELNoRef",
            "CWTKS0202E: W pliku komponentu czynnosci {0} okreslono odwolanie, jednak w pliku implementacji czynnosci {1} nie okreslono interfejsu wychodzacego."
    },
    {
            "Validation.TaskSCDLRefTooManyIfs",
            "CWTKS0105E: Odwolanie w pliku komponentu czynnosci {0} zawiera wiecej niz jeden interfejs."
    },
    {
            "Validation.TaskSCDLSummaryIsNotValid",
            "CWTKS0002I: Sprawdzono poprawnosc modelu komponentu czynnosci {0} (komunikat\u00f3w informacyjnych: {1}, ostrzezen: {2}, bled\u00f3w: {3})."
    },
    {
            "Validation.TaskSCDLSummaryIsValid",
            "CWTKS0001I: Pomyslnie sprawdzono poprawnosc modelu komponentu czynnosci {0} (komunikat\u00f3w informacyjnych: {1}, ostrzezen: {2}, bled\u00f3w: {3})."
    }
	};
}
