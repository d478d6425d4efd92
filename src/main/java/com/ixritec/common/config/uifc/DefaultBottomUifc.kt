/*
 * Shared BackgroundUifc instances, one per bottom bar id, that all paint actionbar_background;
 * because force is left false, they do nothing in landscape.
 */
package com.ixritec.common.config.uifc

import com.ixritec.common.R

val defaultPromoBottom = BackgroundUifc(R.drawable.actionbar_background, R.id.promo_bottom)
val defaultInviteCodeBottom = BackgroundUifc(R.drawable.actionbar_background, R.id.invite_code_bottom)
val defaultHelpBottom = BackgroundUifc(R.drawable.actionbar_background, R.id.help_bottom)
val defaultInviteBottom = BackgroundUifc(R.drawable.actionbar_background, R.id.invite_bottom)
