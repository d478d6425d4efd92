/*
 * Reports which build flavor the app was compiled as by comparing the generated BuildConfig.FLAVOR
 * string with fixed flavor names, so shared code can branch per flavor. Each check is an exact,
 * case-sensitive string match, so at most one of the single-flavor checks is true in a given
 * build.
 */
package com.ixritec.common.util.helpers

import com.ixritec.common.BuildConfig

fun isFreeFire() = BuildConfig.FLAVOR == "ff"
fun isRoblox() = BuildConfig.FLAVOR == "roblox"
fun isDestiny2() = BuildConfig.FLAVOR == "dstn2"
fun isAmongus() = BuildConfig.FLAVOR == "amongus"
fun isApex() = BuildConfig.FLAVOR == "apex"
fun isTf2() = BuildConfig.FLAVOR == "tf2"
fun isMinecraft() = BuildConfig.FLAVOR == "minecraftCodes"
fun isCaliber() = BuildConfig.FLAVOR == "caliber"
fun isCrossout() = BuildConfig.FLAVOR == "crossout"
fun isWot() = BuildConfig.FLAVOR == "wot"
fun isGpCodes() = BuildConfig.FLAVOR == "gpCodes"
fun isSteamCodes() = BuildConfig.FLAVOR == "steamCodes"
fun isPubgCodes() = BuildConfig.FLAVOR == "pubgCodes"
fun isUcCodes() = BuildConfig.FLAVOR == "ucCodes"
fun isWarface() = BuildConfig.FLAVOR == "warface"
fun isWowsMinekopte() = BuildConfig.FLAVOR == "ixritecWowsMinekopte"
fun isWt() = BuildConfig.FLAVOR == "inlWt"
fun isLol() = BuildConfig.FLAVOR == "lol"
fun isLineage() = BuildConfig.FLAVOR == "lineage"
fun isWarships() = BuildConfig.FLAVOR == "warships"
fun isValorant() = BuildConfig.FLAVOR == "vlrnt"

/**
 * True for either the caliber or the wot flavor, letting callers treat both flavors as one group.
 */
fun isGld() = isCaliber() || isWot()
