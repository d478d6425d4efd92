/*
 * Holds, for each screen or list item, the list of flavor UI configurators to apply;
 * AgreementActivity, for example, adds agreementUifc to its own list. The public lists are built
 * once, when the object is first accessed, from three background variants and screen-specific
 * configurators. An empty list adds no flavor styling.
 */
package com.ixritec.common.config.uifc

import com.ixritec.common.R

object UIFlavorConfig {
    /**
     * These are custom getters, not stored fields, so every read builds a new BackgroundUifc and
     * each list gets its own instance. Because they are computed, the initializers below can read
     * them safely.
     */
    private val defaultBackgroundUifc: BackgroundUifc
        get() = BackgroundUifc(R.drawable.actionbar_background, 0)
    private val forceBackgroundUifc: BackgroundUifc
        get() = BackgroundUifc(R.drawable.actionbar_background, 0, true)
    /**
     * This is the only variant that uses the alternative drawable; the main, cybersport and
     * offerwalls lists use it.
     */
    private val alternativeForceBackgroundUifc: BackgroundUifc
        get() = BackgroundUifc(R.drawable.actionbar_alt_background, 0, true)

    val promoCodeUifc: List<IUiFlavorConfigurable> =
        listOf(defaultBackgroundUifc, PromoUifc(), defaultPromoBottom)
    val inviteCodeUifc: List<IUiFlavorConfigurable> =
        listOf(defaultInviteCodeBottom, InviteCodeUifc())
    val helpUifc: List<IUiFlavorConfigurable> = listOf(defaultBackgroundUifc, defaultHelpBottom)
    val inviteUifc: List<IUiFlavorConfigurable> = listOf(defaultBackgroundUifc, defaultInviteBottom)
    val mainUifc: List<IUiFlavorConfigurable> =
        listOf(alternativeForceBackgroundUifc, TwitchButtonUifc())
    val accountUifc: List<IUiFlavorConfigurable> = listOf(defaultBackgroundUifc)
    val payoutsUifc: List<IUiFlavorConfigurable> = listOf(defaultBackgroundUifc)
    val chestUifc: List<IUiFlavorConfigurable> = listOf(forceBackgroundUifc)
    val cashbackUifc: List<IUiFlavorConfigurable> = listOf(forceBackgroundUifc)
    val cybersportUifc: List<IUiFlavorConfigurable> = listOf(alternativeForceBackgroundUifc)
    val offerwallsUifc: List<IUiFlavorConfigurable> = listOf(alternativeForceBackgroundUifc)

    val mainItemUifc: List<IUiFlavorConfigurable> = listOf()

    val paysystemItemUifc: List<IUiFlavorConfigurable> = listOf()
    val paysystemDropdownUifc: List<IUiFlavorConfigurable> = listOf()
    val eventItemUifc: List<IUiFlavorConfigurable> = listOf()
    val historyUifc: List<IUiFlavorConfigurable> = listOf()
    val historyItemUifc: List<IUiFlavorConfigurable> = listOf()
    val agreementUifc: List<IUiFlavorConfigurable> = listOf(AgreementUifc())
    val authorizeUifc: List<IUiFlavorConfigurable> = listOf()
}
