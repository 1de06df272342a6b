/*
 * Handles the response to a Graph request sent along with the given InstrumentData reports. When
 * the request has no error, the body is present and its "success" flag is true, each report's a
 * value goes to InstrumentUtility.a. Kind 0 wraps this work in the CrashShieldHandler guard for
 * ANRHandler, while any other kind runs the same steps unguarded.
 */
package report.callback

import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException

/**
 * reports is walked only after the response confirms success, and kind decides whether the guard
 * applies.
 */
class InstrumentReportCallback(val reports: List<InstrumentData>, val  kind : Int): GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // response.d is read as a JSON object and response.c as the request error, both once
        // before the branch.
        val res = response.d
        val error: FacebookRequestError? = response.c
        when(kind){
            0 -> {
                // If CrashShieldHandler.b returns true, all handling is skipped and no report is
                // passed on.
                if (CrashShieldHandler.b(
                        ANRHandler::class.java
                    )
                ) {
                    return
                }
                try {
                    if (error == null && res != null) {
                        try {
                            // getBoolean throws JSONException when "success" is missing or cannot
                            // be read as a boolean; that exception is swallowed and no report is
                            // passed on.
                            if (res.getBoolean("success")) {
                                for (report in reports) {
                                    InstrumentUtility.a(report.a)
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                } catch (t: Throwable) {
                    // Other throwables go to CrashShieldHandler.a instead of escaping the
                    // callback.
                    CrashShieldHandler.a(
                        ANRHandler::class.java,
                        t
                    )
                }

            }

            else ->{
                // In this unguarded variant, any exception other than JSONException reaches the
                // caller of onCompleted.
                if (error == null && res != null) {
                    try {
                        if (res.getBoolean("success")) {
                            for (report in reports) {
                                InstrumentUtility.a(report.a)
                            }
                        }
                    } catch (e: JSONException) {
                        // no-op
                    }
                }
                return
            }
        }

    }
}
