/*
 * Represents a file or folder stored in Dropbox and performs remote operations on it: download,
 * upload, existence check, rename, delete and folder listing. Every operation first goes through
 * authorize, which reads a saved access token and builds one shared client. It then either calls
 * back at once with code 0, or stores the callback until the activity next resumes. On success the
 * callback starts an AsyncTask that does the network work in the background and reports Success,
 * Fail or Cancel to the listener on the UI thread. Authorization state, the client, the current
 * activity and the upload cancel and failure flags are static and shared by all instances, while
 * each instance keeps its own paths, last task and listing-failure flag.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.app.res.Res;
import com.artifex.sonui.editor.BaseActivity;
import com.artifex.sonui.editor.Utilities;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.e.g.ad;
import com.dropbox.core.e.g.ak;
import com.dropbox.core.e.g.am;
import com.dropbox.core.e.g.an;
import com.dropbox.core.e.g.ap;
import com.dropbox.core.e.g.aq;
import com.dropbox.core.e.g.at;
import com.dropbox.core.e.g.ay;
import com.dropbox.core.e.g.z;
import com.dropbox.core.q_2;
import com.dropbox.core.u;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AppFileDropbox extends AppFile {
    /**
     * Set by the four-argument constructor, fromString or collectChildren, while child() leaves it
     * null; download, rename, delete, listing and isSameAs read it, whereas copyToRemote and
     * exists build their path from parentPath plus name instead.
     */
    private String remotePath = null;  //path of the file or folder in Dropbox i.e. /Docs/ (foldername) or /Books/aBook.pdf (filename)
    /**
     * Uploads and exists append name to this value, so it has to end with a slash; folder
     * remotePaths built by collectChildren do, because a slash is added to every folder entry.
     */
    private String parentPath = null; //path of the parent folder in Dropbox
    /**
     * Only carried through toString, fromString and duplicate; entries built by collectChildren
     * set it to an empty string.
     */
    private String extra = null;
    /**
     * Holds the last task started by copyFromRemote, copyToRemote, rename or deleteFile, which
     * their progress dialogs' cancel actions reach through getTask; exists and enumerateDir keep
     * their tasks local, so no cancel action refers to them.
     */
    private AsyncTask task = null; //use this for cancel
    /**
     * Reset at the start of each collectChildren call and set when the listing throws;
     * enumerateDir reads it right after listing to choose between the child list and null.
     */
    private boolean listFailed = false; // set when collectChildren fails

    public AppFileDropbox() {
        // Type 4 marks Dropbox entries; isSameAs compares it through getType before casting.
        fileType = 4; // Dropbox
    }

    public AppFileDropbox(String remotePath, String name, boolean isDirectory, boolean serviceAvailable) {
        fileType = 4; // Dropbox
        // init clears the fields inherited from AppFile as well as the Dropbox ones, so the
        // assignments below have to come after it.
        init(remotePath);
        this.name = name;
        this.isDirectory = isDirectory;
        this.serviceAvailable = serviceAvailable;
    }

    private void init(String remotePath) {
        name = null;
        isDirectory = false;
        localPath = null;
        key = null;
        size = 0L;
        lastModified = 0L;
        this.remotePath = remotePath;
        parentPath = null;
        extra = null;
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }

    @Override
    public String buildKey() {
        // Joins name, remotePath, parentPath and name again with '|' separators, writing the word
        // null for missing parts. For name a.pdf, remotePath /Docs/a.pdf and parentPath /Docs/ the
        // key is Dropbox/a.pdf|/Docs/a.pdf|/Docs/|a.pdf.
        String key = "Dropbox/" +name;
        if(remotePath == null)
            key += "|null";
        else
            key += ("|" + remotePath);
        if(parentPath == null)
            key += "|null";
        else
            key += ("|" + parentPath);
        if(name == null)
            key += "|null";
        else
            key += ("|" + name);
        return key;
    }

    @Override
    public boolean isSameAs(AppFile other) {
        if (other == null) return false;
        if (getType() != other.getType()) return false;
        AppFileDropbox that = (AppFileDropbox) other;
        // The type check guards the cast; entries then match only when their remote paths are
        // equal character for character, since compareTo is case-sensitive, so /Docs/A.pdf and
        // /docs/a.pdf differ.
        return this.remotePath.compareTo(that.remotePath) == 0;
    }

    @Override
    public boolean serviceAvailable() {
        // Ignores the serviceAvailable field set by the four-argument constructor and always
        // reports true.
        return true;
    }

    @Override
    public boolean isCloud()
    {
        return true;
    }

    @Override
    public AppFile fromString(String str) {
        // baseFromString parses the shared fields and must produce an AppFileDropbox for this cast
        // to succeed. The Dropbox fields are read from indices 7 to 9, matching the order toString
        // appends them after the base fields.
        AppFileDropbox af = (AppFileDropbox) AppFile.baseFromString(str);

        String parts[] = str.split("\\|");

        af.remotePath = decodeField(parts[7]);
        af.parentPath = decodeField(parts[8]);
        af.extra = decodeField(parts[9]);

        return af;
    }

    @Override
    public String toString() {

        // Each encoded field is followed by '|', so the string ends with a separator; fromString
        // expects the order remotePath, parentPath, extra.
        String str = baseToString(this);
        str = str + encodeField(remotePath) + "|";
        str = str + encodeField(parentPath) + "|";
        str = str + encodeField(extra) + "|";

        return str;
    }

    @Override
    public AppFile duplicate()
    {
        // baseDuplicate copies the shared fields and the three Dropbox fields are copied here; the
        // task field and listFailed are not, so a duplicate starts with no task to cancel.
        AppFileDropbox af = (AppFileDropbox) baseDuplicate(this);
        af.remotePath = remotePath;
        af.parentPath = parentPath;
        af.extra = extra;
        return af;
    }

    @Override
    public String getDisplayPath() {
        String dp = name;

        // Splitting on '|' always yields at least one element, so the result is the text before
        // the first separator; for keys made by buildKey that is Dropbox/ followed by the name,
        // such as Dropbox/a.pdf.
        String parts[] = key.split("\\|");
        if (parts.length >= 1)
            dp = parts[0];

        return dp;
    }

    @Override
    public int getFolderResourceId() {
        // Only the entry whose remotePath is exactly / gets the cloud icon; every other folder
        // uses the plain folder icon.
        return Res.getDrawableId(remotePath.equalsIgnoreCase("/") ? "sodk_icon_cloud_dropbox" : "sodk_editor_icon_folder");
    }

    @Override
    public String getLocalPath(Context context, String name) {

        // Both remote paths are part of the cache path, so same-named entries in different folders
        // get different local files. For parentPath /Docs/, remotePath /Docs/a.pdf and name a.pdf
        // it becomes root/Dropbox-/Docs/-/Docs/a.pdf/a.pdf, where the slashes become nested
        // directories that copyFromRemote creates with mkdirs.
        String path = "";
        path = getLocalRoot(context);
        path += File.separator;
        path += "Dropbox-" + parentPath + "-" + remotePath;
        path += File.separator;
        path += name;

        return path;
    }

    @Override
    public AppFile child(String leaf)
    {
        // Only folders have children; for a file this returns null.
        if (!isDirectory)
            return null;

        AppFileDropbox af = new AppFileDropbox();
        af.name = leaf;
        // The new entry's remotePath stays null and its parentPath is this folder's path, which is
        // what copyToRemote and exists need, since both build parentPath plus name.
        af.parentPath = remotePath;
        af.key = null; // not known formally exists yet
        af.localPath = null; // not on device yet
        return af;
    }

    private void authorize(final AuthListener callback)
    {
        // The current activity is recorded first because loadAccessToken reads preferences through
        // it.
        activity = BaseActivity.getCurrentActivity();

        // The resume handler is installed before the token check so that the next activity resume
        // calls onAuthResumed; the token branch below removes it again because no resume is
        // awaited there.
        BaseActivity.setResumeHandler(new BaseActivity.ResumeHandler() {
            @Override
            public void handle() {
                onAuthResumed();
            }
        });

        String accessToken = loadAccessToken();
        // Without a saved token the callback is parked in the static pendingCallback and answered
        // later by completeAuth; a second authorize before then replaces the parked callback.
        if (accessToken == null) {
            com.dropbox.core.android.a_2.a(activity);
            pendingCallback = callback;
            authPending = true;
        }
        else {
            // With a token the shared client is made to exist first, then the callback runs
            // synchronously on the calling thread with code 0.
            initClient(accessToken);
            BaseActivity.setResumeHandler(null);
            callback.onAuthResult(0);
        }
    }

    @Override
    public void copyFromRemote(final Context context, final AppFileListener listener) {
        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {
                if (code == 0) {
                    // The dialog's cancel action cancels whatever task getTask returns at that
                    // moment, which is the download task assigned just below.
                    showDialog(context, context.getString(Res.getStringId("sodk_editor_downloading")), new AppFile.CancelListener() {
                        @Override
                        public void onCancel()
                        {
                            getTask(AppFileDropbox.this).cancel(true);   // cancel the download task...
                        }
                    }, 1,true);

                    task = new AsyncTask<Void, String, Void> () {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... nothing) {
                            try {
                                // The download target is the cache path from getLocalPath; parent
                                // directories and an empty file are created before any network
                                // call.
                                String copy = getLocalPath(AppFileDropbox.getActivity(),name);

                                File f = new File(copy);
                                f.getParentFile().mkdirs();
                                if (!f.exists())
                                    if (!f.createNewFile())
                                        throw new IOException("copyFromRemote: can't create file");

                                // The download is opened on remotePath, and its result, cast to k,
                                // supplies through field i the size that the progress reports are
                                // measured against.
                                com.dropbox.core.g downloader = getClient().a.f(getRemotePath(AppFileDropbox.this));
                                long size = ((com.dropbox.core.e.g.k) downloader.a).i;

                                FileOutputStream outputStream = new FileOutputStream(copy);

                                // FileEntry pairs the expected size with the output stream and the
                                // progress callback, and downloader.a(fileEntry) then runs the
                                // transfer.
                                FileEntry fileEntry = new FileEntry(size, outputStream, new CopyProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total) {
                                        if (progressDialog != null)
                                        {
                                            progressDialog.setMax((int) total);
                                            progressDialog.setProgress((int) progress);
                                        }
                                    }
                                });

                                downloader.a(fileEntry);

                                // localPath is set only after the transfer returns without an
                                // exception, so a failed download leaves the earlier value in
                                // place.
                                localPath = copy;
                                succeeded = true;

                            } catch (IOException e) {
                                // Each caught failure leaves succeeded false, so onPostExecute
                                // reports Fail; the file created above stays on disk.
                                e.printStackTrace();
                            } catch (com.dropbox.core.e.g.j_2 e) {
                                e.printStackTrace();
                            } catch (com.dropbox.core.h_2 e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            dismissProgress();
                            if (succeeded) {
                                listener.onResult(AppFile.Result.Success);
                            } else {
                                listener.onResult(AppFile.Result.Fail);
                            }
                        }
                        @Override
                        protected void onProgressUpdate(String... messages) {
                            super.onProgressUpdate(messages);
                        }

                        @Override
                        protected void onCancelled() {
                            // AsyncTask calls onCancelled instead of onPostExecute after a cancel,
                            // so this is the only place a cancelled download reports.
                            listener.onResult(AppFile.Result.Cancel);
                        }

                    };
                    task.execute();
                }
                else
                {
                    // Any non-zero code, including the 2 sent by completeAuth, ends here without
                    // starting a task.
                    log("copyFromRemote error, code = " + code);
                    dismissProgress();
                    listener.onResult(AppFile.Result.Fail);
                }
            }
        });
    }

    @Override
    public void copyToRemote(final Context context, final AppFileListener listener) {
        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {
                if (code == 0) {
                    showDialog(context, context.getString(Res.getStringId("sodk_editor_uploading")), new AppFile.CancelListener() {
                        @Override
                        public void onCancel()
                        {
                            getTask(AppFileDropbox.this).cancel(true);   // cancel the upload task...
                        }
                    }, 1,false);

                    task = new AsyncTask<Void, Integer, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected void onProgressUpdate(Integer... progress) {
                            progressDialog.setProgress(progress[0]);
                            super.onProgressUpdate(progress);
                        }

                        @Override
                        protected Void doInBackground(Void... nothing) {
                            try {
                                // Uploading needs a localPath that exists on disk, such as one set
                                // by an earlier copyFromRemote; otherwise the IOException leaves
                                // succeeded false.
                                File file = new File(localPath);
                                if (!file.exists())
                                        throw new IOException();

                                ArrayList<AppFile> remoteCheck = new ArrayList<>();
                                listChildrenInto(AppFileDropbox.this, getParentPath(AppFileDropbox.this), name, remoteCheck);

                                // The target is parentPath plus name, so for /Docs/ and a.pdf the
                                // upload goes to /Docs/a.pdf.
                                String path = getParentPath(AppFileDropbox.this) + name;

                                AppFileDropbox.upload(getClient(), new File(localPath), path, new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total) {
                                        if (progressDialog != null) {
                                            progressDialog.setMax((int) total);
                                            progressDialog.setProgress((int) progress);
                                        }
                                    }
                                });
                                // upload returns nothing, so success is read from the static
                                // uploadFailed flag, which uploadChunked clears only after its
                                // finish call returns.
                                succeeded = !uploadFailed;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            dismissProgress();
                            if (succeeded) {
                                listener.onResult(AppFile.Result.Success);
                            } else {
                                listener.onResult(AppFile.Result.Fail);
                            }
                        }

                        @Override
                        protected void onCancelled() {
                            // setCancelled raises the static flag that uploadChunked checks after
                            // each chunk and after a backoff, ending its loop early.
                            setCancelled(true);
                            listener.onResult(AppFile.Result.Cancel);
                        }
                    };

                    task.execute();
                } else {
                    log(String.format("AppFileDropbox copyToRemote connection failed %d", code));
                    listener.onResult(AppFile.Result.Fail);
                }
            }
        });
    }

    @Override
    public void exists(final ExistsListener existsListener) {
        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {

                if (code == 0) {

                    AsyncTask<Void, String, Void> task = new AsyncTask<Void, String, Void>() {

                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... nothing) {

                            // The probe uses parentPath plus name rather than remotePath, so it
                            // also works for entries made by child().
                            String path = getParentPath(AppFileDropbox.this) + name;
                            try {
                                // Any non-null answer counts as existing; an exception, whatever
                                // its cause, is reported as not existing.
                                if (getClient().a.g(path) != null) {
                                    succeeded = true;
                                }
                            } catch (com.dropbox.core.h_2 e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onProgressUpdate(String... messages) {
                            super.onProgressUpdate(messages);
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            existsListener.onExists(succeeded);
                        }
                    };

                    // This task is not stored in the task field and shows no dialog, so nothing
                    // can cancel it through getTask.
                    task.execute();
                } else {
                    log("exists error, code = " + code);
                    existsListener.onExists(false);
                }
            }
        });
    }

    @Override
    public void rename(String new_filename, final Context context, final AppFileListener listener) {
        String path = getName();

        String current_extension = com.artifex.solib.FileUtils.getExtension(path);
        String new_extension = com.artifex.solib.FileUtils.getExtension(new_filename);

        // When the new name has no extension the current one is appended: renaming report.docx to
        // summary gives summary.docx.
        if (new_extension == null || new_extension.isEmpty()) {
            // use current extension
            new_filename = new_filename + "." + current_extension;
            new_extension = current_extension;
        }

        // if extension provided, its got to be right
        if (!new_extension.equalsIgnoreCase(current_extension)) {
            // A different extension, compared ignoring case, is refused with a message and a Fail
            // result before any authorization or network work; summary.pdf for report.docx is
            // refused, while SUMMARY.DOCX is accepted.
            String msg = String.format(context.getString(Res.getStringId("sodk_editor_cant_change_extension")), current_extension, new_extension);
            Utilities.showMessage((Activity) context, context.getString(Res.getStringId("sodk_editor_error")), msg);

            if (listener != null)
                listener.onResult(AppFile.Result.Fail);

            return;
        }

        final String final_new_filename = new_filename;

        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {
                if (code == 0) {
                    showDialog(context, context.getString(Res.getStringId("sodk_editor_renaming")), new CancelListener() {
                        @Override
                        public void onCancel()
                        {
                            getTask(AppFileDropbox.this).cancel(true);  // cancel the rename task...
                        }
                    });

                    task = new AsyncTask<Void, String, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... nothing) {

                            try {
                                // The entry stays in its folder: the move goes from remotePath to
                                // parentPath plus the new name. The fields of this instance,
                                // including name and remotePath, are left unchanged.
                                String toPath = getParentPath(AppFileDropbox.this) + final_new_filename;

                                getClient().a.e(getRemotePath(AppFileDropbox.this), toPath);
                                succeeded = true;

                            } catch (ad e) {
                                e.printStackTrace();
                            } catch (com.dropbox.core.h_2 e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onProgressUpdate(String... messages) {
                            super.onProgressUpdate(messages);
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            dismissProgress();
                            if (succeeded) {
                                listener.onResult(AppFile.Result.Success);
                            } else {
                                listener.onResult(AppFile.Result.Fail);
                            }
                        }

                        @Override
                        protected void onCancelled()
                        {
                            listener.onResult(AppFile.Result.Cancel);
                        }
                    };

                    task.execute();

                } else {
                    log("rename error, code = " + code);
                    dismissProgress();
                    listener.onResult(AppFile.Result.Fail);
                }
            }
        });
    }

    @Override
    public void deleteFile(final Context context, final AppFileListener listener) {
        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {
                if (code == 0) {
                    showDialog(context, context.getString(Res.getStringId("sodk_editor_deleting")), new CancelListener() {
                        @Override
                        public void onCancel()
                        {
                            getTask(AppFileDropbox.this).cancel(true);  // cancel the delete task...
                        }
                    });

                    task = new AsyncTask<Void, String, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... nothing) {

                            try {
                                // Deletion targets remotePath; an exception from the call leaves
                                // succeeded false and reports Fail.
                                getClient().a.d(getRemotePath(AppFileDropbox.this));
                                succeeded = true;

                            } catch (com.dropbox.core.h_2 e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onProgressUpdate(String... messages) {
                            super.onProgressUpdate(messages);
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            dismissProgress();
                            if (succeeded) {
                                listener.onResult(AppFile.Result.Success);
                            } else {
                                listener.onResult(AppFile.Result.Fail);
                            }
                        }
                        @Override
                        protected void onCancelled()
                        {
                            listener.onResult(AppFile.Result.Cancel);
                        }
                    };

                    task.execute();

                } else {
                    log("deleteFile error, code = " + code);
                    dismissProgress();
                    listener.onResult(AppFile.Result.Fail);
                }

            }
        });
    }

    @Override
    public AppFile enumerateDir(final EnumerateListener emumListener) {
        // The listener is kept in a field and read again when results arrive, so a listener
        // cleared in the meantime receives nothing.
        enumerateListener = emumListener;

        authorize(new AuthListener() {
            @Override
            public void onAuthResult(int code) {
                // A fresh list for each authorization result; on a failed listing it is dropped
                // and the listener gets null, even if some entries were already collected.
                final ArrayList<AppFile> children = new ArrayList<>();

                if (code == 0) {
                    AsyncTask<Void, String, Void> task = new AsyncTask<Void, String, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... nothing) {
                            // Lists this folder's own remotePath with no leaf; collectChildren
                            // sends the root / as an empty path.
                            listChildrenInto(AppFileDropbox.this, getRemotePath(AppFileDropbox.this), null, children);
                            // collectChildren sets listFailed when the listing fails.
                            succeeded = !listFailed;
                            return null;
                        }

                        @Override
                        protected void onProgressUpdate(String... messages) {
                            super.onProgressUpdate(messages);
                        }

                        @Override
                        protected void onPostExecute(Void nohting) {
                            super.onPostExecute(nohting);
                            if (!succeeded) {
                                if (enumerateListener == null)
                                    return;
                                enumerateListener.onEnumerated(null);
                            } else {
                                if (enumerateListener == null)
                                    return;
                                enumerateListener.onEnumerated(children);
                            }
                        }
                    };

                    task.execute();
                }
                else
                {
                    // When authorization fails the listener gets null straight away, the same
                    // signal as a failed listing.
                    log("enumerateDir error, code = " + code);
                    if (enumerateListener != null)
                        enumerateListener.onEnumerated(null);
                }
            }
        });

        // Returns at once; the children arrive later through the listener on the UI thread.
        return this;
    }

    /*****************************************************************************
    *                                                                            *
    * static members and methods                                                 *
    *                                                                            *
    *****************************************************************************/

    private static boolean authPending = false;
    /**
     * Static and shared by all instances, so only one authorization can wait for a resume at a
     * time.
     */
    private static AuthListener pendingCallback = null; // for callback after auth
    /**
     * Reset to false at the start of every uploadChunked run, so a cancel only takes effect when
     * raised during the upload, through setCancelled or an interrupted backoff.
     */
    private static boolean cancelled = false; // set for cancel upload
    /**
     * uploadChunked sets it to true on entry, so a read made right after upload returns reflects
     * that run only.
     */
    private static boolean uploadFailed = false; // cleared only when an upload completes
    /**
     * Built by initClient and returned by getClient; it stays null until an authorize call finds a
     * saved token.
     */
    private static com.dropbox.core.e.a_2 dropboxClient; // set once initialized
    /**
     * Set by authorize and Logout; the preference helpers and copyFromRemote's local path read it.
     */
    private static Activity activity = null;  // activity doing the auth

    public static Activity getActivity()
    {
        return activity;
    }

    public static com.dropbox.core.e.a_2 getClient()
    {
        return dropboxClient;
    }

    public static String getParentPath(AppFileDropbox af)
    {
        return af.parentPath;
    }

    public static String getRemotePath(AppFileDropbox af)
    {
        return af.remotePath;
    }

    private static String loadAccessToken() {
        // The token is stored under key access-token in the com.artifex.sonui.dropboxintegration
        // preferences; a missing key yields null, which authorize treats as having no token.
        String accessToken = Utilities.getStringPreference(Utilities.getPreferencesObject(activity, "com.artifex.sonui.dropboxintegration"), "access-token", null);
        return accessToken;
    }

    private static void saveAccessToken(String accessToken) {
        // Logout passes null here to clear the stored token.
        Utilities.setStringPreference(Utilities.getPreferencesObject(activity, "com.artifex.sonui.dropboxintegration"), "access-token", accessToken);
    }

    public static boolean setCancelled(boolean b)
    {
        cancelled = b;
        return b;
    }

    public static AsyncTask getTask(AppFileDropbox af)
    {
        return af.task;
    }

    public static AsyncTask setTask(AppFileDropbox af, AsyncTask task)
    {
        af.task = task;
        return task;
    }

    /**
     * children is a raw list; collectChildren adds AppFileDropbox entries to it and updates af's
     * listFailed.
     */
    public static void listChildrenInto(AppFileDropbox af, String parentPath, String leaf, ArrayList children) {
        af.collectChildren(parentPath, leaf, children);
    }

    private void collectChildren(String parentPath, String leaf, ArrayList <AppFile> children) {

        // With a leaf the folder listed is parentPath plus leaf; the root / is then sent as an
        // empty path.
        String folderPath = parentPath;
        if (leaf != null)
            folderPath = parentPath + leaf;

        String path = folderPath;
        if (path.equals("/"))
            path = "";
        // Cleared before the call so that each listing reports only its own failure.
        listFailed = false;

        try {
            for (z metadata : (List<z>) dropboxClient.a.h(path).a_5) {

                AppFileDropbox dropbox = new AppFileDropbox();
                dropbox.name = metadata.a();
                // Each entry's remotePath is the parentPath argument plus its name, and its
                // parentPath is this instance's remotePath; when enumerateDir lists /Docs/, an
                // entry a.pdf gets remotePath /Docs/a.pdf and parentPath /Docs/.
                dropbox.remotePath = parentPath + metadata.a();
                dropbox.parentPath = remotePath;
                // The key is built before the slash is added for folders, so a folder's key holds
                // its path without the trailing slash.
                dropbox.key = dropbox.buildKey();
                dropbox.extra = "";
                dropbox.size = 0;
                dropbox.lastModified = 0;

                // Entries of type k are marked as files and take their size from field i and their
                // modification time from field g; every other entry becomes a folder with zero
                // size and time and a trailing slash, so its own children can be appended to its
                // remotePath.
                if (metadata instanceof com.dropbox.core.e.g.k) {
                    com.dropbox.core.e.g.k info = (com.dropbox.core.e.g.k) metadata;
                    dropbox.size = info.i;
                    dropbox.lastModified = info.g.getTime();
                    dropbox.isDirectory = false;

                } else {
                    dropbox.isDirectory = true;
                    dropbox.remotePath += "/";
                }

                children.add(dropbox);
            }
        } catch (com.dropbox.core.h_2 e) {
            // On error the list keeps whatever entries were added before the failure, and
            // listFailed is set.
            listFailed = true;
            e.printStackTrace();
        }
    }

    public static void upload(com.dropbox.core.e.a_2 dropboxClient, File localFile, String dropboxPath, ProgressListener progressListener) {
        uploadChunked(dropboxClient, localFile, dropboxPath, progressListener);
    }

    /**
     * Chunk size cap of one mebibyte, 1,048,576 bytes.
     */
    private static final long CHUNKED_UPLOAD_CHUNK_SIZE = (1024 /*k*/ * 1024 /*bytes*/);
    /**
     * Number of passes through uploadChunked's outer loop; each retried pass resumes from the
     * offset kept in uploaded.
     */
    private static final int CHUNK_UPLOAD_MAX_ATTEMPTS = 5;
    /**
     * Divisor that splits small files into about five pieces, so they still produce several
     * progress reports.
     */
    private static final long CHUNKED_UPLOAD_TARGET_NUMBER_OF_CHUNKS = 5;

    private static void uploadChunked(com.dropbox.core.e.a_2 dropboxClient, File localFile, String dropboxPath, ProgressListener progressListener) {
        long size = localFile.length();

        // uploaded is the byte offset the server has accepted, and it survives across attempts, so
        // a retry resumes from it instead of from zero.
        long uploaded = 0L;
        com.dropbox.core.h_2 thrown = null;
        cancelled = false;
        // Presumed failed until the finish call succeeds, so every early return and the
        // exhausted-retries path leave the flag set.
        uploadFailed = true;

            /*
             * Chunked uploads have 3 phases, each of which can accept uploaded bytes:
             *
             *    (1)  Start: initiate the upload and get an upload session ID
             *
             *    (2)  Append: add more data to the upload session.
             *         Number of bytes stored is managed by caller.
             *
             *    (3)  Finish: commit the upload and close the session.
             *         metadata for the resulting file is returned.
             */

        String sessionId = null;

        // Small files are split into CHUNKED_UPLOAD_TARGET_NUMBER_OF_CHUNKS chunks,
        // larger ones are sent in chunks of CHUNKED_UPLOAD_CHUNK_SIZE.
        long chunkSize = Math.min(size / CHUNKED_UPLOAD_TARGET_NUMBER_OF_CHUNKS, CHUNKED_UPLOAD_CHUNK_SIZE);
        // files too small to split are sent in a single chunk
        if (chunkSize == 0)
            chunkSize = size;

        // Retry up to CHUNK_UPLOAD_MAX_ATTEMPTS times.
        for (int i = 0; i < CHUNK_UPLOAD_MAX_ATTEMPTS; ++i) {
            // Chunk sizing example: a 2,000,000-byte file gives min(400,000, 1,048,576) = 400,000
            // bytes per chunk, while a 4-byte file gives 0 and is sent whole. Only attempts after
            // the first print the retry notice.
            if (i > 0) System.out.printf("Retrying chunked upload (%d / %d attempts)\n", i + 1, CHUNK_UPLOAD_MAX_ATTEMPTS);

            try {
                // Each attempt reopens the file and skips to uploaded, so the stream position
                // matches the offset the server expects.
                FileInputStream fs = new FileInputStream(localFile);
                try {
                    fs.skip(uploaded);
                    // The session is started only once; a retry that kept sessionId goes straight
                    // to appending from the resynced offset.
                    if (sessionId == null) {
                        // The start call carries the first chunk, and the session id is read from
                        // its result.
                        sessionId = ((at) dropboxClient.a.c().c(fs, chunkSize)).a_5;
                        uploaded += chunkSize;
                        progressListener.onProgress(uploaded, size);
                    }

                    // A cancel stops here without finishing the session, leaving uploadFailed
                    // true.
                    if (cancelled) {
                        System.err.println("uploading to Dropbox was cancelled.");
                        fs.close();
                        return;
                    }
                    // The cursor pairs the session id with the current offset and is rebuilt after
                    // every append.
                    ak cursor = new ak(sessionId, uploaded);

                    // Upload chunks until we're done or there's an exception.
                    while ((size - uploaded) > chunkSize) {

                        // Appending stops once the remainder is at most chunkSize, leaving it for
                        // the finish call. For 2,000,000 bytes in 400,000-byte chunks, the start
                        // call sends 400,000, three appends reach 1,600,000, and finish sends the
                        // last 400,000.
                        dropboxClient.a.a(cursor).c(fs, chunkSize);
                        uploaded += chunkSize;
                        progressListener.onProgress(uploaded, size);
                        cursor = new ak(sessionId, uploaded);

                        if (cancelled) {
                            System.err.println("uploading to Dropbox was cancelled.");
                            fs.close();
                            return;
                        }
                    }

                    // The commit names the target path, and the write mode and the local file's
                    // modification time go into the finish request.
                    com.dropbox.core.e.g.a_2.a_3 commitInfoWithProperties =
                            new com.dropbox.core.e.g.a_2.a_3(dropboxPath);
                    ay writeMode = ay.d_3;
                    if (writeMode == null)
                        writeMode = ay.c_3;
                    commitInfoWithProperties.b = writeMode;

                    Date date = com.dropbox.core.d.b_2.b(new Date(localFile.lastModified()));

                    com.dropbox.core.e.g.a_2 uploadBuilder = new com.dropbox.core.e.g.a_2(commitInfoWithProperties.a,
                            commitInfoWithProperties.b, false, date, false, null, false);

                    // The finish call sends every byte still unsent, at most chunkSize, or none
                    // when the start call already carried the whole file, and commits it.
                    com.dropbox.core.e.g.k metadata = (com.dropbox.core.e.g.k) dropboxClient.a.b(cursor, uploadBuilder).c(fs, (size - uploaded));
                    System.out.println(metadata.b());

                    // Normal completion.
                    fs.close();
                    // Only this path clears uploadFailed.
                    uploadFailed = false;
                    return;

                } catch (Throwable t) {
                    // Whatever fails, the stream is closed before the error is rethrown, with a
                    // close failure attached as suppressed; Java's precise rethrow lets the outer
                    // catches still see the specific exception types.
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                    throw t;
                }
            } catch (u e) {
                thrown = e;
                // backoff
                backoff(e.a);
                if (cancelled) return;
            } catch (q_2 e) {
                // Exceptions of type q_2 are retried at once with no wait.
                thrown = e;
            } catch (aq e) {
                thrown = e;
                ap lookupError = e.a;
                // Only an offset mismatch is retried; any other error of this kind ends the
                // upload. On a mismatch uploaded takes the offset the server reports, and the next
                // attempt reopens the file at that point within the same session.
                if (lookupError.a != ap.b_2.INCORRECT_OFFSET) {
                    System.err.println("Error uploading to Dropbox: " + e.getMessage());
                    return;
                }
                // We got out of sync with the server.  The error contains the correct uploaded byte
                // count.
                if (lookupError.a != ap.b_2.INCORRECT_OFFSET)
                    throw new IllegalStateException("Invalid tag: required Tag.INCORRECT_OFFSET, but was Tag." + lookupError.a.name());
                uploaded = lookupError.b.a_5;
            } catch (an e) {
                thrown = e;
                am finishError = e.a;
                // For finish errors only a failed session lookup caused by an offset mismatch is
                // retried, resyncing uploaded in the same way.
                if (finishError.a != am.b_2.LOOKUP_FAILED || finishError.a().a != ap.b_2.INCORRECT_OFFSET) {
                    System.err.println("Error uploading to Dropbox: " + e.getMessage());
                    return;
                }
                // We got out of sync with the server.  The error contains the correct uploaded byte
                // count.
                ap lookupError = finishError.a();
                if (lookupError.a != ap.b_2.INCORRECT_OFFSET)
                    throw new IllegalStateException("Invalid tag: required Tag.INCORRECT_OFFSET, but was Tag." + lookupError.a.name());
                uploaded = lookupError.b.a_5;
            } catch (com.dropbox.core.h_2 e) {
                // Any other library exception, like a local read error below, ends the upload
                // without retrying.
                thrown = e;
                System.err.println("Error uploading to Dropbox: " + e.getMessage());
                return;
            } catch (IOException e) {
                System.err.println("Error reading from file \"" + localFile + "\": " + e.getMessage());
                return;
            }
        }
        // Reached only when all five attempts ended in retryable errors; uploadFailed is still
        // true and the last error is printed.
        System.err.println("Maxed out upload attempts to Dropbox. Most recent error: " + thrown.getMessage());
    }

    private static void backoff(long millis) {
        try {
            // An interrupt during the wait cancels this upload only.
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            System.err.println("Error uploading to Dropbox: interrupted during backoff.");
            // Restoring the interrupt flag keeps the interruption visible to the thread's owner,
            // and cancelled makes uploadChunked return right after the wait.
            Thread.currentThread().interrupt();
            cancelled = true;
        }
    }

    /**
     * Installed as the resume handler by authorize, so it runs when the activity next resumes.
     */
    static public void onAuthResumed() {
        completeAuth();
    }

    // Called when the activity resumes, i.e. after returning from the Dropbox authentication.
    static private void completeAuth()
    {
        // Both branches report code 2 to the stored callback, which every caller in this class
        // handles as a non-zero result, and then clear the pending state and the resume handler.
        if (authPending)
        {
            int authResult = AuthActivity.a;
            pendingCallback.onAuthResult(2);
            authPending = false;
            BaseActivity.setResumeHandler(null);
            pendingCallback = null;
        }
        else
        {
            BaseActivity.setResumeHandler(null);
            pendingCallback.onAuthResult(2);
            pendingCallback = null;
            authPending = false;
        }
    }

    private static void initClient(String token)
    {
        // Only the first token builds a client; later calls keep the existing one, even when given
        // another token.
        if (dropboxClient == null) {
            com.dropbox.core.a.c requestor = new com.dropbox.core.j_2.a_2().a;
            com.dropbox.core.j_2 requestConfig = new com.dropbox.core.j_2("what-name-do-i-put-here", requestor);
            dropboxClient = new com.dropbox.core.e.a_2(requestConfig, token);
        }
    }

    @Override
    public void Logout(LogoutListener l) {

        activity = BaseActivity.getCurrentActivity();

        // With the saved token cleared, the next authorize finds none and waits for a resume; the
        // listener is then told at once, on the calling thread.
        saveAccessToken(null);

        l.onLogout();
    }
}
