/*
 * Represents one file or folder stored in the Box cloud as an AppFile, identified by its Box id
 * and the id of its parent folder. Each remote operation first calls connect, which builds a new
 * BoxSession and reports a result code to a ConnectListener once authentication answers; only code
 * 0 leads on to the work. The download, upload, delete and rename operations run in an AsyncTask
 * that records success in a flag, then dismisses the progress dialog and reports Success or Fail
 * to the caller's listener. The shared task field lets the dialog's cancel handler cancel
 * whichever of these was stored last, and the static currentActivity is reused by the background
 * download to build its local path. Box ids survive persistence through toString and fromString,
 * which write and read three extra '|'-separated fields after the base part.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.app.res.Res;
import com.artifex.solib.FileUtils;
import com.artifex.sonui.editor.BaseActivity;
import com.artifex.sonui.editor.Utilities;
import com.box.androidsdk.content.BoxConfig;
import com.box.androidsdk.content.BoxException;
import com.box.androidsdk.content.auth.BoxAuthentication;
import com.box.androidsdk.content.models.BoxDownload;
import com.box.androidsdk.content.models.BoxFolder;
import com.box.androidsdk.content.models.BoxItem;
import com.box.androidsdk.content.models.BoxSession;
import com.box.androidsdk.content.requests.BoxRequestsFile;
import com.box.androidsdk.content.requests.BoxRequestsFolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

// An implementation of the AppFile class to represent a Box file.
class AppFileBox extends AppFile
{
	/**
	 * Created anew by each connect call; while it is still null, Logout only notifies its
	 * listener.
	 */
	private BoxSession session = null;
	/**
	 * These helpers are built from the session in onAuthCreated, so they stay null until a
	 * connection has succeeded; the background tasks rely on connect having set them.
	 */
	private com.box.androidsdk.content.c folderApi;
	private com.box.androidsdk.content.b_2 fileApi;
	private com.box.androidsdk.content.d itemApi;

	private String boxId;	// the file/folder id in the Box cloud.
	private String parentId; // the id of the parent folder in the Box cloud.
	/**
	 * Listing sets this to an empty string, and duplicate, toString and fromString carry it along.
	 */
	private String extra;

	// a file or folder.
	public AppFileBox()
	{
		// child and listFolder build their items through this constructor, so they get this item
		// type too.
		itemType = 3;
	}

	// file/folder id, file/folder name, isFolder, shared.
	public AppFileBox(String boxId, String name, boolean isFolder, boolean shared)
	{
		itemType = 3;
		// init resets every other field first, so the assignments below must come after it or they
		// would be overwritten.
		init(boxId);
		this.name = name;
		this.isFolder = isFolder;
		this.shared = shared;
	}

	@Override
	public String getKey()
	{
		// The key is "Box/" plus the name, then id, parent id and name joined by '|', with "null"
		// for missing parts; e.g. name "a.docx", id "12" and parent "0" give
		// "Box/a.docx|12|0|a.docx". getDisplayPath shows only the part before the first '|'.
		StringBuilder sb = new StringBuilder("Box/" + name);
		if (boxId == null) sb.append("|null");
		else
		{
			sb.append("|");
			sb.append(boxId);
		}
		if (parentId == null) sb.append("|null");
		else
		{
			sb.append("|");
			sb.append(parentId);
		}
		if (name == null) sb.append("|null");
		else
		{
			sb.append("|");
			sb.append(name);
		}
		return sb.toString();
	}

	@Override
	public String getLocalPath(Context context, String name)
	{
		// Each Box item gets its own cache directory named from parent and id; e.g. parent "0" and
		// id "12" give <root>/Box-0-12/<name>, so two remote files with the same name do not share
		// a local copy.
		return getRootPath(context) +
				File.separator +
				"Box-" +
				parentId +
				"-" +
				boxId +
				File.separator +
				name;
	}

	// for Box, there are extra connection steps to perform.
	private void connect(final ConnectListener listener)
	{
		// for each use of the SDK, set the client ID and client secret  as assigned.
		BoxConfig.CLIENT_ID = "YOUR_BOX_CLIENT_ID";
		BoxConfig.CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET";

		// Kept in a static field so the auth callbacks and the download task, which run later, use
		// this same activity.
		currentActivity = BaseActivity.getCurrentActivity();

		// A fresh session replaces any earlier one on every call; results arrive only through the
		// listener attached below, so callers must do their work inside onConnected.
		session = new BoxSession(currentActivity);
		session.setSessionAuthListener(new BoxAuthentication.AuthListener()
		{
			@Override
			public void onAuthCreated(BoxAuthentication.BoxAuthenticationInfo info)
			{
				log("auth listener: onAuthCreated");
				// The helpers are rebuilt for the new session before the listener hears code 0, so
				// code that runs on 0 can use them.
				folderApi = new com.box.androidsdk.content.c(session);
				fileApi = new com.box.androidsdk.content.b_2(session);
				itemApi = new com.box.androidsdk.content.d(session);
				notifyAuthResult(currentActivity, listener, 0);
			}

			@Override
			public void onAuthFailure(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
			{
				log("auth listener: onAuthFailure");
				// Failure, refresh and logout each report a non-zero code, which every caller in
				// this class handles on its non-zero branch.
				notifyAuthResult(currentActivity, listener, 2);
			}

			@Override
			public void onRefreshed(BoxAuthentication.BoxAuthenticationInfo info)
			{
				log("auth listener: onRefreshed");
				notifyAuthResult(currentActivity, listener, 1);
			}

			@Override
			public void onLoggedOut(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
			{
				log("auth listener: onLoggedOut");
				notifyAuthResult(currentActivity, listener, 3);
			}
		});

		session.b(currentActivity);
	}


	/**
	 * Lists folderId's items synchronously and appends an AppFileBox for each child whose name
	 * equals matchName ignoring case, or for every child when matchName is null; callers run it
	 * inside doInBackground after connect has set folderApi.
	 */
	private void listFolder(String folderId, String matchName, ArrayList<AppFile> results)
	{
		try
		{
			BoxRequestsFolder.GetFolderItems req = folderApi.c(folderId);
			req.m("name", "modified_at", "id", "size");
			for (BoxItem child : req.f())
			{
			    // if a matchName is specified, skip files that don't match it.
                if ((matchName == null) || (matchName.equalsIgnoreCase(child.d())))
                {
                    AppFileBox f = new AppFileBox();
                    f.name = child.d();
                    f.isFolder = (child instanceof BoxFolder);
                    f.boxId = child.b();
                    f.extra = "";
                    f.parentId = folderId;
                    // The key is computed only after name, boxId and parentId are set, since
                    // getKey reads all three.
                    f.key = f.getKey();
                    f.size = child.a();
                    f.modified = child.e().getTime();
                    results.add(f);
                }
			}
		}
		catch (BoxException e)
		{
			// A Box error is logged and passed to the caller as an unchecked exception.
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Clears the base fields and both Box ids, keeping only the given id, so the constructor
	 * starts from a known state.
	 */
	private void init(String boxId)
	{
		name = null;
		isFolder = false;
		localPath = null;
		key = null;
		size = 0;
		modified = 0;
		this.boxId = boxId;
		parentId = null;
		extra = null;
	}

	// the activity used for the most recent connection.
	private static Activity currentActivity;
	/**
	 * Holds the latest download, upload, delete or rename task so the progress dialog's cancel
	 * handler can cancel it; each such operation on this object replaces it.
	 */
	private AsyncTask task;

	@Override
	public void Logout(LogoutListener listener)
	{
		if (session != null)
			session.n();
		listener.onLoggedOut();
	}

	@Override
	public AppFile child(String childName)
	{
		// Only folders have children. The child's parent id is this folder's id and its own id
		// stays unset, which is enough for copyToRemote and exists, since both look the item up by
		// parentId and name.
		if (!isFolder) return null;
		AppFileBox child = new AppFileBox();
		child.name = childName;
		child.parentId = this.boxId;
		child.key = null;
		child.localPath = null;
		return child;
	}

	@Override
	public void copyFromRemote(final Context context, final AppFileListener listener)
	{
		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				// Only code 0 means the session authenticated and fileApi exists; any other code
				// ends in Fail.
				if (result == 0)
				{
					showProgress(context, context.getString(Res.getStringId("sodk_editor_downloading")), new CancelListener()
					{
						public void onCancel()
						{
							// Cancelling with true may interrupt the background thread, and
							// AsyncTask then calls onCancelled, which reports Cancel, instead of
							// onPostExecute.
							task.cancel(true);
						}
					}, 1, true);

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								// Uses the static activity from connect to find the root folder;
								// parent directories are made first so createNewFile can succeed.
								String filename = getLocalPath(currentActivity, name);
								File file = new File(filename);
								file.getParentFile().mkdirs();

								// An existing local file is reused as the download target; if none
								// can be created, the IOException thrown below is caught and the
								// result is Fail.
								if (file.exists() ||  file.createNewFile())
								{
									BoxRequestsFile.DownloadFile req = fileApi.g(file, boxId);

									// set up a listener to update the progress bar
									req.m(new com.box.androidsdk.content.a.b_2() {
										@Override
										public void a(long downloadedBytes, long totalBytes) {
											if (progressDialog != null)
											{
												progressDialog.setMax((int)totalBytes);
												progressDialog.setProgress((int)downloadedBytes);
											}
										}
									});

									BoxDownload dl = req.f();
									// localPath is set only after the download returns, so a
									// failed or interrupted download leaves the previous value in
									// place.
									localPath = filename;
									succeeded = true;
								}
								else
								{
									throw new IOException("copyFromRemote: can't create file");
								}
							}
							catch (IOException ex)
							{
								ex.printStackTrace();
							}
							catch (BoxException ex)
							{
								ex.printStackTrace();
							}
							// Either caught exception leaves succeeded false, which onPostExecute
							// turns into Fail.
							return null;
						}

						@Override
						public void onProgressUpdate(String... result)
						{
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							dismissProgress();
							if (succeeded)
							{
								listener.onResult(ResultCode.Success);
							}
							else
							{
								listener.onResult(ResultCode.Fail);
							}
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(ResultCode.Cancel);
						}
					}.execute();

				}
				else
				{
					log("copyFromRemote error, code = " + result);
					dismissProgress();
					listener.onResult(ResultCode.Fail);
				}
			}
		});
	}

	// copy a local file into Box.
	@Override
	public void copyToRemote(final Context context, final AppFileListener listener)
	{
		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				if (result == 0)
				{
					showProgress(context, context.getString(Res.getStringId("sodk_editor_uploading")), new CancelListener()
					{
						public void onCancel()
						{
							task.cancel(true);
						}
					}, 1, false);

					task = new AsyncTask<Void, Integer, Void>()
					{
						public boolean succeeded = false;

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								// The upload reads from localPath, so it must already be set, for
								// example by copyFromRemote; a missing file throws and ends in
								// Fail.
								File localFile = new File(localPath);
								if (!localFile.exists())
								{
									throw new IOException();
								}

								boolean create = true;

								// search for a file with the same name.
								ArrayList<AppFile> f = new ArrayList<AppFile>();
								// listFolder reports a Box error as IllegalStateException, caught
								// below, so a failed lookup ends in Fail rather than in a new
								// upload.
								listFolder(parentId, name, f);

								// A name match in the parent folder makes this a new version of
								// the first matching file; otherwise a new file called name is
								// uploaded into parentId. Since the match ignores case, saving
								// "a.docx" into a folder holding "A.DOCX" updates that file.
								if (f.size() > 0)
								{
									AppFileBox other = (AppFileBox) f.get(0);
									create = false;
									BoxRequestsFile.UploadNewVersion req = fileApi.f(localFile, other.boxId);
									req.n(new com.box.androidsdk.content.a.b_2() {
										@Override
										public void a(long uploadedBytes, long totalBytes) {
											if (progressDialog != null) {
												progressDialog.setMax((int)totalBytes);
												progressDialog.setProgress((int)uploadedBytes);
											}
										}
									});

									req.f();
								}

								if (create)
								{
									BoxRequestsFile.UploadFile req = fileApi.c(localFile, parentId);
									req.e = name;
									req.n(new com.box.androidsdk.content.a.b_2() {
										@Override
										public void a(long uploadedBytes, long totalBytes) {
											if (progressDialog != null) {
												progressDialog.setMax((int)totalBytes);
												progressDialog.setProgress((int)uploadedBytes);
											}
										}
									});

									req.f();
								}
								succeeded = true;
							}
							catch (IOException ex)
							{
								ex.printStackTrace();
							}
							catch (BoxException ex)
							{
								ex.printStackTrace();
							}
							catch (IllegalStateException ex)
							{
								ex.printStackTrace();
							}
							return null;
						}

						@Override
						public void onProgressUpdate(Integer... result)
						{
							progressDialog.setProgress(result[0]);
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							dismissProgress();
							if (succeeded)
							{
								listener.onResult(ResultCode.Success);
							}
							else
							{
								listener.onResult(ResultCode.Fail);
							}
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(ResultCode.Cancel);
						}
					}.execute();
				}
				else
				{
					log(String.format("AppFileBox copyToRemote connection failed %d", result));
					listener.onResult(ResultCode.Fail);
				}
			}
		});
	}

	@Override
	public void deleteFile(final Context context, final AppFileListener listener)
	{
		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				if (result == 0)
				{
					showProgress(context, context.getString(Res.getStringId("sodk_editor_deleting")), new CancelListener()
					{
						public void onCancel()
						{
							task.cancel(true);
						}
					});

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								com.box.androidsdk.content.b_2 api = fileApi;
								// Deletes by this item's boxId, so the object must have its id
								// set, for example from a listing or fromString.
								String rem = boxId;
								BoxRequestsFile.DeleteFile req = new BoxRequestsFile.DeleteFile(api.e(rem), api.a_5);
								req.f();
								succeeded = true;
							}
							catch (BoxException ex)
							{
								ex.printStackTrace();
							}
							return null;
						}

						@Override
						public void onProgressUpdate(String... result)
						{
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							dismissProgress();
							if (succeeded)
							{
								listener.onResult(ResultCode.Success);
							}
							else
							{
								listener.onResult(ResultCode.Fail);
							}
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(ResultCode.Cancel);
						}
					}.execute();
				}
				else
				{
					log("deleteFile error, code = " + result);
					dismissProgress();
					listener.onResult(ResultCode.Fail);
				}
			}

		});
	}

	@Override
	public AppFile duplicate()
	{
		// do the basic copy.
		AppFileBox clone = (AppFileBox) AppFile.copyOf(this);
		// AppFile.copyOf handles the base copy; the Box ids are copied here so the clone refers to
		// the same remote item and isSameAs matches it.
		clone.boxId = this.boxId;
		clone.parentId = this.parentId;
		clone.extra = this.extra;
		return clone;
	}

	@Override
	public AppFile enumerateDir(final EnumerateListener listener)
	{
		// Kept in a field so onPostExecute reads whatever listener is current when the listing
		// ends; a null listener drops the result.
		enumerateListener = listener;

		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				final ArrayList<AppFile> results = new ArrayList<AppFile>();
				if (result == 0)
				{
					new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								// Lists this item's own id as a folder; a Box error leaves
								// succeeded false and the listener receives null instead of a
								// list.
								listFolder(boxId, null, results);
								succeeded = true;
							}
							catch (IllegalStateException e)
							{
							}
							return null;
						}

						@Override
						public void onProgressUpdate(String... result)
						{
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							if (!succeeded)
							{
								if (enumerateListener == null) return;
								enumerateListener.onEnumerated(null);
							} else {
								if (enumerateListener == null) return;
								enumerateListener.onEnumerated(results);
							}
						}

					}.execute();
				}
				else
				{
					log("enumerateDir error, code = " + result);
					if (enumerateListener == null) return;
					enumerateListener.onEnumerated(null);
				}
			}
		});
		// Returns at once; the listing arrives later through the listener.
		return this;
	}

	@Override
	public void exists(final ExistsListener listener)
	{
		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				if (result == 0)
				{
					// list the parent folder to see if the file exists.
					new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;
						public ArrayList<AppFile> results = new ArrayList<AppFile>();

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								// Searches the parent folder for this name; the item counts as
								// existing only when exactly one entry matches, so zero or several
								// case-insensitive matches both report false.
								listFolder(parentId, name, results);
								succeeded = true;
							}
							catch (IllegalStateException e)
							{
							}
							return null;
						}

						@Override
						public void onProgressUpdate(String... result)
						{
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							listener.onExists((succeeded && (results.size() == 1)));
						}
					}.execute();
				}
				else
				{
					log("exists error, code = " + result);
					listener.onExists(false);
				}
			}
		});
	}

	@Override
	public AppFile fromString(String alldata)
	{
		// The Box fields are read from positions 7 to 9 of the '|'-split text, the order in which
		// toString appends them after the base part, so the two methods must change together.
		AppFileBox f = (AppFileBox)AppFile.parse(alldata);
		String[] fields = alldata.split("\\|");
		f.boxId = AppFile.unescape(fields[7]);
		f.parentId = AppFile.unescape(fields[8]);
		f.extra = AppFile.unescape(fields[9]);
		return f;
	}

	@Override
	public String getDisplayPath()
	{
		String[] parts = key.split("\\|");
		if (parts.length  >= 1)
		{
			return parts[0]; // the service-prefixed name.
		}
		return name;
	}

	@Override
	public int getFolderResourceId()
	{
		// An item whose id is "0" gets the Box cloud icon and any other gets the plain folder
		// icon; boxId must be set before this is called.
		return Res.getDrawableId(boxId.equalsIgnoreCase("0") ? "sodk_icon_cloud_box" : "sodk_editor_icon_folder");
	}

	@Override
	public boolean isCloud() { return true; }

	@Override
	public boolean isSameAs(AppFile other)
	{
		if (other == null) return false;
		if (itemType() != other.itemType()) return false;
		// Two items are the same when their item types match and their Box ids are equal, whatever
		// their names or parents.
		return (boxId.compareTo(((AppFileBox)other).boxId) == 0);
	}

	@Override
	public void rename(String newName, final Context context, final AppFileListener listener)
	{
		// A new name without an extension gets the old one appended, e.g. renaming "report.docx"
		// to "draft" sends "draft.docx"; a different extension such as "draft.pdf" shows an error
		// and reports Fail without contacting Box.
		String oldExt = FileUtils.getExtension(getExtension());
		String ext = FileUtils.getExtension(newName);
		String tempName = newName;
		if ((ext==null || ext.isEmpty()))
		{
			tempName = newName +  "." + oldExt;
			ext = oldExt;
		}

		if (!ext.equalsIgnoreCase(oldExt))
		{
			String msg = String.format(context.getString(Res.getStringId("sodk_editor_cant_change_extension")), oldExt, ext);
			Utilities.showMessage((Activity)context, context.getString(Res.getStringId("sodk_editor_error")), msg);
			if (listener != null)
				listener.onResult(ResultCode.Fail);
			return;
		}
		// Copied to a final local so the background task can read the chosen name.
		final String b = tempName;

		connect(new ConnectListener()
		{
			public void onConnected(int result)
			{
				if (result == 0)
				{
					showProgress(context, context.getString(Res.getStringId("sodk_editor_renaming")), new CancelListener()
					{
						public void onCancel()
						{
							task.cancel(true);
						}
					});

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						public Void doInBackground(Void... params)
						{
							try
							{
								// initialize the request with the id, set the new name and
								// send it.
								com.box.androidsdk.content.b_2 api = fileApi;
								String rem = b;
								String fid = boxId;
								BoxRequestsFile.UpdateFile req = new BoxRequestsFile.UpdateFile(api.e(fid), api.a_5);
								req.n(rem);
								req.f();
								succeeded = true;
							}
							catch (BoxException ex)
							{
								ex.printStackTrace();
							}
							return null;
						}

						@Override
						public void onProgressUpdate(String... result)
						{
							super.onProgressUpdate(result);
						}

						@Override
						public void onPostExecute(Void result)
						{
							super.onPostExecute(result);
							dismissProgress();
							if (succeeded)
							{
								listener.onResult(ResultCode.Success);
							}
							else
							{
								listener.onResult(ResultCode.Fail);
							}
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(ResultCode.Cancel);
						}
					}.execute();
				}
				else
				{
					log("rename error, code = " + result);
					dismissProgress();
					listener.onResult(ResultCode.Fail);
				}
			}
		});

	}

	@Override
	public boolean serviceAvailable() { return true; }

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Appends the id, the parent id and extra after the base part, each escaped and followed
		// by '|', in the order fromString reads them back.
		sb.append(serializeBase(this));
		sb.append(AppFile.escape(boxId));
		sb.append("|");
		sb.append(AppFile.escape(parentId));
		sb.append("|");
		sb.append(AppFile.escape(extra));
		sb.append("|");
		return sb.toString();
	}
}
