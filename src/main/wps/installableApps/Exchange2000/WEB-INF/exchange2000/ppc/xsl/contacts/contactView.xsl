<?xml version="1.0" encoding="UTF-8"?>
<!-- A contact: its names, addresses and numbers. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="contactsURI"/>
  <xsl:template match="/">
    <xsl:for-each select="a:multistatus/a:response[1]/a:propstat/a:prop">
      <table class="contact">
        <tr><td>First name</td><td><xsl:value-of select="c:givenName"/></td></tr>
        <tr><td>Middle name</td><td><xsl:value-of select="c:middlename"/></td></tr>
        <tr><td>Last name</td><td><xsl:value-of select="c:sn"/></td></tr>
        <tr><td>Email address</td><td><xsl:value-of select="c:email1"/></td></tr>
        <tr><td>Email address 2</td><td><xsl:value-of select="c:email2"/></td></tr>
        <tr><td>Company name</td><td><xsl:value-of select="c:o"/></td></tr>
        <tr><td>Job title</td><td><xsl:value-of select="c:title"/></td></tr>
        <tr><td>Department</td><td><xsl:value-of select="c:department"/></td></tr>
        <tr><td>Office number</td><td><xsl:value-of select="c:roomnumber"/></td></tr>
        <tr><td>Manager name</td><td><xsl:value-of select="c:manager"/></td></tr>
        <tr><td>Assistant name</td><td><xsl:value-of select="c:secretarycn"/></td></tr>
        <tr><td>Business phone</td><td><xsl:value-of select="c:telephoneNumber"/></td></tr>
        <tr><td>Home phone</td><td><xsl:value-of select="c:homePhone"/></td></tr>
        <tr><td>Cell phone</td><td><xsl:value-of select="c:mobile"/></td></tr>
        <tr><td>Fax</td><td><xsl:value-of select="c:facsimiletelephonenumber"/></td></tr>
        <tr><td>Pager</td><td><xsl:value-of select="c:pager"/></td></tr>
        <tr><td>Business street</td><td><xsl:value-of select="c:street"/></td></tr>
        <tr><td>Business city</td><td><xsl:value-of select="c:l"/></td></tr>
        <tr><td>Business state</td><td><xsl:value-of select="c:st"/></td></tr>
        <tr><td>Business postal code</td><td><xsl:value-of select="c:postalcode"/></td></tr>
        <tr><td>Business country</td><td><xsl:value-of select="c:co"/></td></tr>
        <tr><td>Home street</td><td><xsl:value-of select="c:homeStreet"/></td></tr>
        <tr><td>Home city</td><td><xsl:value-of select="c:homeCity"/></td></tr>
        <tr><td>Home state</td><td><xsl:value-of select="c:homeState"/></td></tr>
        <tr><td>Home postal code</td><td><xsl:value-of select="c:homePostalCode"/></td></tr>
        <tr><td>Home country</td><td><xsl:value-of select="c:homeCountry"/></td></tr>
      </table>
    </xsl:for-each>
    <p><a href="{$contactsURI}">Contacts</a></p>
  </xsl:template>
</xsl:stylesheet>
