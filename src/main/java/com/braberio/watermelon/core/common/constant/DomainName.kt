/*
 * Pairs domain keys with prebuilt header strings of the form "Domain-Name:key"; for example,
 * DL_TLHCXM_TOP_HEADER is "Domain-Name:dl_tlhcxm_top". W_M_OPEN has a key but no prebuilt header.
 */
package com.braberio.watermelon.core.common.constant

/**
 * [域名名称/请求头]
 */
object DomainName {
    const val DL_TLHCXM_TOP = "dl_tlhcxm_top"
    const val M_3A_ARCHIVES = "m_3a_archives"
    const val W_M_OPEN = "wm_open"
    const val M_TAOBAO = "m_taobao"

    const val HEADER = "Domain-Name"
    const val DL_TLHCXM_TOP_HEADER = "$HEADER:$DL_TLHCXM_TOP"
    const val M_3A_ARCHIVES_HEADER = "$HEADER:$M_3A_ARCHIVES"
    const val M_TAOBAO_HEADER = "$HEADER:$M_TAOBAO"
}
