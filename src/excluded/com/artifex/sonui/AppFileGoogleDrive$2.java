/*
 * Runs AppFileGoogleDrive.connect() on a background thread and reports the outcome on the UI
 * thread. Auth exceptions come back as the task result, while any other failure is logged and
 * recorded in hadError. onPostExecute then picks one of three callbacks: aborted, connection
 * failed, or connection result.
 */
package com.artifex.sonui;

import android.os.AsyncTask;

import com.ping.abis.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.ping.abis.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.ping.abis.client.googleapis.json.GoogleJsonResponseException;

import java.io.IOException;

final class AppFileGoogleDrive$2
 extends AsyncTask<Void, Void, Exception>
{
    /**
     * Set only in the background catch and read in onPostExecute, which AsyncTask runs after
     * doInBackground has finished.
     */
    boolean hadError = false;

    public AppFileGoogleDrive$2() {
    }

    @Override
    public Exception doInBackground(Void... paramsval) {
        try {
            try {
                AppFileGoogleDrive.connect();
            }
            catch (UserRecoverableAuthIOException recoverableError) {
                // Recoverable auth errors are returned, not logged, so they reach
                // onConnectionResult instead of the failure path.
                return recoverableError;
            }
            catch (GoogleAuthIOException authError) {
                return authError;
            }
            catch (IOException ioError) {
                if (ioError instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException err = (GoogleJsonResponseException)ioError;
                }
                // Rethrown to the outer catch, which logs it and sets hadError.
                throw ioError;
            }
            // a request that completes without an exception reports a null result
            return null;
        }
        catch (Exception error) {
            AppFile.logException(error);
            this.hadError = true;
            return null;
        }
    }

    @Override
    public void onPostExecute(Exception err) {
        super.onPostExecute(err);
        // An abort is checked first, so it wins over both an error and a result.
        if (AppFileGoogleDrive.isAborted()) {
            AppFileGoogleDrive.onAborted();
        } else if (this.hadError) {
            // The connection is cleared before the failure callback runs.
            AppFileGoogleDrive.setConnection(null);
            AppFileGoogleDrive.onConnectionFailed();
        } else {
            AppFileGoogleDrive.onConnectionResult(err);
        }
    }
}
