/*
 * Models a payment system offered for withdrawals, with localized names and optional tip metadata.
 * Identity is defined by id alone, so two instances with the same id match in sets and maps even
 * if other fields differ.
 */
package com.ixritec.common.network.models.profile

import com.ixritec.common.network.models.base.LocalizedDto

class PaySystemDto : LocalizedDto {
    var id: Long = 0
    var title: String? = null
    var minPaymentSumInCurrency: Double? = 0.0
    var discrete: Boolean = false
    var gameNameRequired: Boolean = false
    override var localizations: Map<String, String> = HashMap()
    var meta: PaySystemMetaDto? = null
    var withdrawalAvailable: Boolean? = null


    /**
     * Yields e.g. "Card (1.5)"; a null title prints as "null".
     */
    override fun toString(): String {
        return "$title ($minPaymentSumInCurrency)"
    }

    /**
     * Only id is compared; for anything that is not a PaySystemDto, it falls back to Any's
     * identity check, which gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is PaySystemDto) {
            super.equals(other)
        } else other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    data class PaySystemMetaDto(
        var tipLayout: String?,
        var youtubeTipVideo: String?,
        var provider: String?,
        var tipLink: String?
    ) {

        /**
         * True when any tip source is set; provider does not count.
         */
        val showTipView: Boolean get() = tipLayout != null || youtubeTipVideo != null || tipLink != null
    }
}
