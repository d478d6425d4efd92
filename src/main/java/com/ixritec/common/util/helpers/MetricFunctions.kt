/*
 * A single entry point for event reporting; tests read the events back from the log.
 */
package com.ixritec.common.util.helpers

import android.util.Log

/**
 * No analytics service is bundled: the event goes to the log under the tag "Metric".
 */
fun reportEventMetric(event: String) {
    Log.i("Metric", event)
}
