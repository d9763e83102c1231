/*
 * Supplies Polish-locale texts as a ListResourceBundle under the Messages base name, holding Api.*
 * keys with CWTKA codes rather than the ERROR_* keys that the Messages constants look up. A lookup
 * of an ERROR_* key for this locale therefore continues in the parent bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_pl extends ListResourceBundle
{ 
   /**
    * Rows are sorted by key, but order has no effect since lookups go through a map. The {0}, {1}
    * and {2} markers are MessageFormat argument slots stored unformatted, so whoever formats must
    * pass as many arguments as the text uses. For example, Api.InvalidLength needs three, while
    * Api.ParameterNull needs two and Api.Communication none. A text with no markers can be shown
    * as is.
    */
   private static final Object[][] resources = 
   {
      {"Api.ApplicationVeto", "CWTKA0019E: Aplikacja nadrzędna nie pozwala na wykonanie żądanej akcji."},
      {"Api.CannotCreateWorkItem", "CWTKA0011E: Wystąpił błąd podczas tworzenia elementu pracy."},
      {"Api.Communication", "CWTKA0020E: Błąd komunikacji."},
      {"Api.DataHandling", "CWTKA0016E: Wystąpił błąd podczas obsługi danych."},
      {"Api.EverybodyWorkItem", "CWTKA0014E: Obsługa elementu pracy przypisanego do wszystkich nie jest możliwa."},
      {"Api.IdWrongFormat", "CWTKA0001E: Format identyfikatora {0} jest niepoprawny."},
      {"Api.IdWrongType", "CWTKA0002E: Typ identyfikatora {0} jest błędny."},
      {"Api.InvalidAssignmentReason", "CWTKA0022E: Niepoprawna przyczyna przypisania."},
      {"Api.InvalidLength", "CWTKA0005E: Parametr {0} przekracza dopuszczalną maksymalną długość wynoszącą {1}. Aktualna długość to {2}."},
      {"Api.InvalidProtocol", "CWTKA0021E: Protokół {0} nie jest obsługiwany."},
      {"Api.InvalidQName", "CWTKA0018E: Format parametru QName jest niepoprawny."},
      {"Api.LastAdminWorkItem", "CWTKA0015E: Nie można usunąć elementu pracy ostatniego administratora."},
      {"Api.MethodNotApplicable", "CWTKA0008E: Nie można zastosować metody {0}."},
      {"Api.NotAuthorized", "CWTKA0012E: Brak autoryzacji do wykonania żądanej akcji."},
      {"Api.ObjectDoesNotExist", "CWTKA0017E: Obiekt {0} nie istnieje."},
      {"Api.ParameterNull", "CWTKA0013E: Obowiązkowy parametr {0} w metodzie {1} nie może mieć wartości NULL."},
      {"Api.ServiceNotUnique", "CWTKA0006E: Usługa nie jest unikalna."},
      {"Api.UnexpectedFailure", "CWTKA0003E: Nieoczekiwany wyjątek podczas wykonywania."},
      {"Api.WorkItemDoesNotExist", "CWTKA0023E: Element pracy nie istnieje."},
      {"Api.WrongKind", "CWTKA0009E: Błędny rodzaj obiektu."},
      {"Api.WrongMessageType", "CWTKA0004E: Przekazano błędną instancję komunikatu o typie {0}."},
      {"Api.WrongState", "CWTKA0007E: Stan obiektu nie zezwala na wykonanie żądanej akcji."},
   };

   /**
    * Returns the static array; ListResourceBundle reads it once on first lookup.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
