<?xml version="1.0" encoding="UTF-8"?>
<!-- A contact to change: Save stores it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:a="DAV:"
    xmlns:e="urn:schemas:httpmail:" xmlns:d="urn:schemas:mailheader:" xmlns:cal="urn:schemas:calendar:"
    xmlns:c="urn:schemas:contacts:" exclude-result-prefixes="a e d cal c">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="createContact"/>
  <xsl:param name="contactsURI"/>
  <xsl:param name="encSaveText" select="'save'"/>
  <xsl:param name="encFirstName" select="'firstName'"/>
  <xsl:param name="encMiddleName" select="'middleName'"/>
  <xsl:param name="encLastName" select="'lastName'"/>
  <xsl:param name="encEmailAddress" select="'emailAddress'"/>
  <xsl:param name="encEmailAddress2" select="'emailAddress2'"/>
  <xsl:param name="encCompanyName" select="'companyName'"/>
  <xsl:param name="encJobTitle" select="'jobTitle'"/>
  <xsl:param name="encDepartment" select="'department'"/>
  <xsl:param name="encOfficeNumber" select="'officeNumber'"/>
  <xsl:param name="encManagerName" select="'managerName'"/>
  <xsl:param name="encAssistantName" select="'assistantName'"/>
  <xsl:param name="encBusPhone" select="'busPhone'"/>
  <xsl:param name="encHomePhone" select="'homePhone'"/>
  <xsl:param name="encCellPhone" select="'cellPhone'"/>
  <xsl:param name="encFax" select="'faxNumber'"/>
  <xsl:param name="encPager" select="'pagerNumber'"/>
  <xsl:param name="encBusinessStreet" select="'businessStreet'"/>
  <xsl:param name="encBusinessCity" select="'businessCity'"/>
  <xsl:param name="encBusinessState" select="'businessState'"/>
  <xsl:param name="encBusinessPostalCode" select="'businessPostalCode'"/>
  <xsl:param name="encBusinessCountry" select="'businessCountry'"/>
  <xsl:param name="encHomeStreet" select="'homeStreet'"/>
  <xsl:param name="encHomeCity" select="'homeCity'"/>
  <xsl:param name="encHomeState" select="'homeState'"/>
  <xsl:param name="encHomePostalCode" select="'homePostalCode'"/>
  <xsl:param name="encHomeCountry" select="'homeCountry'"/>
  <xsl:template match="/">
    <xsl:variable name="p" select="a:multistatus/a:response[1]/a:propstat/a:prop"/>
      <form method="post" name="contact" action="{$createContact}">
        <table class="contact">
        <tr><td>First name</td><td><input type="text" name="{$encFirstName}" value="{$p/c:givenName}"/></td></tr>
        <tr><td>Middle name</td><td><input type="text" name="{$encMiddleName}" value="{$p/c:middlename}"/></td></tr>
        <tr><td>Last name</td><td><input type="text" name="{$encLastName}" value="{$p/c:sn}"/></td></tr>
        <tr><td>Email address</td><td><input type="text" name="{$encEmailAddress}" value="{$p/c:email1}"/></td></tr>
        <tr><td>Email address 2</td><td><input type="text" name="{$encEmailAddress2}" value="{$p/c:email2}"/></td></tr>
        <tr><td>Company name</td><td><input type="text" name="{$encCompanyName}" value="{$p/c:o}"/></td></tr>
        <tr><td>Job title</td><td><input type="text" name="{$encJobTitle}" value="{$p/c:title}"/></td></tr>
        <tr><td>Department</td><td><input type="text" name="{$encDepartment}" value="{$p/c:department}"/></td></tr>
        <tr><td>Office number</td><td><input type="text" name="{$encOfficeNumber}" value="{$p/c:roomnumber}"/></td></tr>
        <tr><td>Manager name</td><td><input type="text" name="{$encManagerName}" value="{$p/c:manager}"/></td></tr>
        <tr><td>Assistant name</td><td><input type="text" name="{$encAssistantName}" value="{$p/c:secretarycn}"/></td></tr>
        <tr><td>Business phone</td><td><input type="text" name="{$encBusPhone}" value="{$p/c:telephoneNumber}"/></td></tr>
        <tr><td>Home phone</td><td><input type="text" name="{$encHomePhone}" value="{$p/c:homePhone}"/></td></tr>
        <tr><td>Cell phone</td><td><input type="text" name="{$encCellPhone}" value="{$p/c:mobile}"/></td></tr>
        <tr><td>Fax</td><td><input type="text" name="{$encFax}" value="{$p/c:facsimiletelephonenumber}"/></td></tr>
        <tr><td>Pager</td><td><input type="text" name="{$encPager}" value="{$p/c:pager}"/></td></tr>
        <tr><td>Business street</td><td><input type="text" name="{$encBusinessStreet}" value="{$p/c:street}"/></td></tr>
        <tr><td>Business city</td><td><input type="text" name="{$encBusinessCity}" value="{$p/c:l}"/></td></tr>
        <tr><td>Business state</td><td><input type="text" name="{$encBusinessState}" value="{$p/c:st}"/></td></tr>
        <tr><td>Business postal code</td><td><input type="text" name="{$encBusinessPostalCode}" value="{$p/c:postalcode}"/></td></tr>
        <tr><td>Business country</td><td><input type="text" name="{$encBusinessCountry}" value="{$p/c:co}"/></td></tr>
        <tr><td>Home street</td><td><input type="text" name="{$encHomeStreet}" value="{$p/c:homeStreet}"/></td></tr>
        <tr><td>Home city</td><td><input type="text" name="{$encHomeCity}" value="{$p/c:homeCity}"/></td></tr>
        <tr><td>Home state</td><td><input type="text" name="{$encHomeState}" value="{$p/c:homeState}"/></td></tr>
        <tr><td>Home postal code</td><td><input type="text" name="{$encHomePostalCode}" value="{$p/c:homePostalCode}"/></td></tr>
        <tr><td>Home country</td><td><input type="text" name="{$encHomeCountry}" value="{$p/c:homeCountry}"/></td></tr>
        </table>
        <p><input type="submit" name="{$encSaveText}" value="Save"/> <a href="{$contactsURI}">Cancel</a></p>
      </form>
  </xsl:template>
</xsl:stylesheet>
