/*
 * Requires implementers to expose localizations as a read-only map from String to String.
 */
package com.ixritec.common.network.models.base

interface LocalizedDto {
    val localizations: Map<String, String>
}
