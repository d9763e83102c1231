<?xml version="1.0" encoding="UTF-8"?>
<!-- The contacts, each opening the contact, and the button of a new one. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="contactsURI"/>
  <xsl:param name="nlsName" select="'Name'"/>
  <xsl:param name="nlsEmail" select="'E-mail'"/>
  <xsl:param name="nlsBusinessPhone" select="'Business phone'"/>
  <xsl:param name="nlsAdd" select="'Add'"/>
  <xsl:template match="/">
    <table class="contacts"><tr><th><xsl:value-of select="$nlsName"/></th><th><xsl:value-of select="$nlsEmail"/></th><th><xsl:value-of select="$nlsBusinessPhone"/></th></tr>
      <xsl:for-each select="a:multistatus/a:response[a:propstat/a:prop/a:isfolder = '0' or not(a:propstat/a:prop/a:isfolder)]">
        <tr><td><a href="{$contactsURI}?contentsLink={a:href}"><xsl:value-of select="a:propstat/a:prop/c:givenName"/><xsl:text> </xsl:text><xsl:value-of select="a:propstat/a:prop/c:sn"/></a></td>
          <td><xsl:value-of select="a:propstat/a:prop/c:email1"/></td><td><xsl:value-of select="a:propstat/a:prop/c:telephoneNumber"/></td></tr>
      </xsl:for-each>
    </table>
    <form method="post" name="newcontact" action="{$contactsURI}"><input type="submit" name="composeSelected.x" value="{$nlsAdd}"/></form>
  </xsl:template>
</xsl:stylesheet>
