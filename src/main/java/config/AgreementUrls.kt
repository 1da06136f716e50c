package config

import com.calmevel.merchant.network.AppHosts

/**
 * The agreement pages, on the API host's web pages (AppHosts.api).
 */
object AgreementUrls {
    val USER_AGREEMENT_URL get() = "${AppHosts.api}/web/explain/userAgreement"
    val PRIVACY_POLICY_URL get() = "${AppHosts.api}/web/explain/privacyPolicy"

    /** The summary shown inside the consent dialog. */
    val PRIVACY_AGREEMENT_URL get() = "${AppHosts.api}/web/explain/privacyAgreement"

    val USER_AGREEMENT get() = USER_AGREEMENT_URL
    val PRIVACY_POLICY get() = PRIVACY_POLICY_URL
    val AGREEMENT_URL_CALMEVEL_USER get() = USER_AGREEMENT_URL
    val AGREEMENT_URL_CALMEVEL_USER_PRIVACY get() = PRIVACY_POLICY_URL
    val agreementUrl get() = USER_AGREEMENT_URL
    val privacyUrl get() = PRIVACY_POLICY_URL

    fun getThirdPartyShareListUrl() = "${AppHosts.api}/web/explain/thirdPartyShareList"
    fun getThirdListShareUrl() = getThirdPartyShareListUrl()
}
