/*
 * Supplies Turkish-locale text for the same WebDAV error keys, as a ListResourceBundle that
 * ResourceBundle selects through the "_tr" class-name suffix. Its table matches the Thai variant
 * key for key and code for code, so callers format a message the same way whatever locale is
 * chosen, and only the wording around the placeholders changes.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

public class WebdavMessages_tr extends ListResourceBundle {
    /**
     * Returns the same array instance on every call; ListResourceBundle copies its pairs into an
     * internal map the first time a key is requested, so this runs once per loaded bundle rather
     * than once per lookup.
     */
    public Object[][] getContents() {
        return (resources);
    }

    /**
     * Placeholder indices name argument positions, not text order: WEBDAV_COMMAND_NOT_AVAILABLE_2
     * shows [{1}] before [{0}], so arguments ("lock", "store") print "store" first while the Thai
     * pattern prints "lock" first. Rows are sorted by key, as in the Thai table, which lets the
     * two files be compared line by line; lookup itself does not depend on row order. A key added
     * here without a match in the other variants resolves only under this locale.
     */
    private static final Object[][] resources = {
        {
          "WEBDAV_COLLECTION_EXPECTED_1",
          "EJCBG0001E: Öğe [{0}] bir derlem olmalıdır." },
        {
          "WEBDAV_COMMAND_NOT_AVAILABLE_2",
          "EJCBG0011E: [{1}] adlı üreticiden [{0}] komutu yaratılamıyor." },
        {
          "WEBDAV_COPY_NOT_SUPPORTED_2",
          "EJCBG0022E: [{0}] ve ilişkili [{1}] modeli için kopyalama (COPY) işlemi desteklenmiyor." },
        {
          "WEBDAV_CREATE_COLLECTION_FAILED_2",
          "EJCBG0002E: Bağlam [{1}] için [{0}] tipinde yeni bir derlem yaratılamıyor." },
        {
          "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
          "EJCBG0003E: Bağlam [{1}] için [{0}] tipinin yaratılması doğrulanamıyor." },
        {
          "WEBDAV_CREATE_ITEM_FAILED_2",
          "EJCBG0004E: Bağlam [{1}] için [{0}] tipinde yeni bir öğe yaratılamıyor." },
        {
          "WEBDAV_CREATION_CONTEXT_2",
          "EJCBG0005E: [{1}] derleminde [{0}] için bağlam yaratılamıyor." },
        {
          "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
          "EJCBG0023E: [{0}] öğesinin silinmesi doğrulanamıyor." },
        {
          "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
          "EJCBG0019E: [{0}] öğesi bulunamadığı için silinemedi." },
        { "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: İşlemin hedefi zaten var [{0}]." },
        { "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: İşlemin hedefi yok." },
        {
          "WEBDAV_FORM_UPLOAD_MISSING_0",
          "EJCBG0027E: multipart/form-data isteği için form-upload kısmı eksik." },
        {
          "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
          "EJCBG0006E: [{1}] derlemine [{0}] öğesinin eklendiği doğrulanamıyor." },
        { "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: [{0}] öğesi zaten var." },
        { "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: [{0}] öğesi bulunamadı." },
        {
          "WEBDAV_LOCKED_1",
          "EJCBG0013E: [{0}] kaynağı için istenen kilit verilemiyor; kaynak zaten kilitli." },
        {
          "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
          "EJCBG0012E: [{0}] kaynağı için istenen kilit uygulanamıyor." },
        {
          "WEBDAV_LOCK_TOKEN_MISSING_1",
          "EJCBG0014E: [{0}] değiştirgelerinde Lock-Token üstbilgisi eksik." },
        {
          "WEBDAV_MODIFIABLE_FAILED_1",
          "EJCBG0007E: [{0}] öğesi için değiştirilebilir nesne yaratılamıyor." },
        {
          "WEBDAV_PARSING_FAILED_2",
          "EJCBG0021E: Satır [{0}] ve kolon  [{1}] üzerinde ileti gövdesi ayrıştırılamadı." },
        {
          "WEBDAV_RESOLUTION_FAILED_1",
          "EJCBG0008E: [{0}] öğesi çözülemiyor." },
        {
          "WEBDAV_RESOURCE_NOT_FOUND_2",
          "EJCBG0009E: [{0}] URI değerinin ve [{1}] değiştirgelerinin çözülmesi başarısız oldu." },
        {
          "WEBDAV_SAME_SOURCE_DESTINATION_1",
          "EJCBG0025E: İşlem gerçekleştirilemez; kaynak ve hedef aynı [{0}]." },
        {
          "WEBDAV_TOKEN_EXPECTED_3",
          "EJCBG0017E: [{0}] veri akımının [{1}] konumunda [{2}] simgesi bekleniyor." },
        {
          "WEBDAV_UNLOCK_FAILED_2",
          "EJCBG0016E: [{0}] kaynağı için istenen kilit açma işlemi [{1}] kilidi için başarısız oldu." },
        {
          "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
          "EJCBG0015E: [{0}] kaynağı için istenen kilit açma işlemi uygulanamıyor." },
        {
          "WEBDAV_UPDATE_ITEM_FAILED_1",
          "EJCBG0010E: [{0}] öğesi güncellenemiyor." }, };
}
