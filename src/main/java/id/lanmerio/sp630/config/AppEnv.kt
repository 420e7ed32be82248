/*
 * Holds fixed settings: the companion constants build the server URLs and a user-agent suffix from
 * one shared code, and the instance properties are key names. The keys require an instance, as in
 * AppEnv().appNameServer.
 */
package id.lanmerio.sp630.config

class AppEnv {
    companion object {
        private const val baseUrl = "630"
        private const val basePackage = "630"

        const val urlApi = "https://sp${baseUrl}-api.example/"
        const val urlApp = "https://sp${baseUrl}-app.example/"
        /**
         * Resolves to " MobileApplication(id.lanmerio.sp630)", starting with a space.
         */
        const val userAgent = " MobileApplication(id.lanmerio.sp$basePackage)"
    }

    /**
     * Setting key names; AppTosFragment reads the app name with this key through
     * FSHelpers.getAppSettings.
     */
    val appNameServer = "name_server"
    val appColorTheme= "color_theme"
    val appIcon = "icon"
    val appLogoHeaderColor = "logo_header_color"
    val appLogoHeaderWhite = "logo_header_white"
    val addOnSharedMemberPremium = "MIX_ADDON_MEMBER_PREMIUM"
    val addOnSharedDownline: String = "MIX_ADDON_DOWNLINE"
    val addOnSharedTrfSaldoMember: String = "MIX_ADDON_TRF_SALDO_MEMBER"
    val addOnSharedReport: String = "MIX_ADDON_REPORT"
    val addOnSharedNotif: String = "MIX_ADDON_NOTIF"
    val addOnSharedVoucherFisik: String = "MIX_ADDON_VOUCHER_FISIK"
    val addOnSharedProductManual: String= "MIX_ADDON_PRODUCT_MANUAL"
    val addOnSharedPrint: String = "MIX_ADDON_PRINT"
    val addOnSharedMultiVendor: String = "MIX_ADDON_MULTI_VENDOR"
    val addOnSharedCustomGatewaySender: String = "MIX_ADDON_CUSTOM_GATEWAY_SENDER"
    val addOnSharedTrfSaldoBank: String = "MIX_ADDON_TRF_SALDO_BANK"
    val addOnSharedLiveChat = "MIX_ADDON_LIVE_CHAT"
    val addOnSharedCekmutasi = "MIX_ADDON_CEKMUTASI"
}
