/*
 * Handles the Graph API response to an instrument report upload. The payload is one InstrumentData
 * when reportType is 0, and a list of ErrorReportData otherwise. Only a response with no error, a
 * JSON body and a true "success" field leads to InstrumentUtility.a being called with each
 * report's a.
 */
package app.instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

class InstrumentReportCallback(
    val payload: Any,
    val reportType: Int, // 0 = single instrument data, otherwise a list of error reports
) : GraphRequest.Callback {

    override fun a(response: GraphResponse) {
        val json = response.d
        val error = response.c
        when (reportType) {
            0 -> {
                val data = payload as InstrumentData
                // A missing or non-boolean "success" field throws JSONException, which is
                // swallowed, so such a response behaves like a failure.
                if (error == null && json != null) {
                    try {
                        if (json.getBoolean("success")) {
                            InstrumentUtility.a(data.a)
                        }
                    } catch (e: JSONException) {}
                }
            }
            else -> {
                val reports = payload as ArrayList<ErrorReportData>
                if (error == null && json != null) {
                    try {
                        // A single success flag covers the whole batch, so either every report in
                        // the list is passed on or none is.
                        if (json.getBoolean("success")) {
                            for (r in reports) {
                                InstrumentUtility.a(r.a)
                            }
                        }
                    } catch (e: JSONException) {}
                }
            }
        }
    }

}
