package com.nlbn.ads.rate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginClient
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.f
import com.google.android.datatransport.runtime.scheduling.persistence.c
import com.google.android.datatransport.runtime.scheduling.persistence.a_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.nlbn.ads.util.Admob
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecursiveFileObserver
import com.otaliastudios.cameraview.BitmapCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.activity.SettingsActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.visible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.ListSignatureActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashNotificationCallback
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.InAppUpdate
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.SharePrefUtils
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function2
import kotlin.text.Charsets
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.a
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject
import com.google.firebase.crashlytics.internal.common.Utils as CrashUtils

/**
 * One callback object for many listener types; [kind] selects the handler and [target] is the object it works on.
 */
class CallbackRouter(@JvmField val target: Any, @JvmField val kind: Int) :
    OnCompleteListener<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    FileDownloadTask.Callback,
    LoginClient.OnCompletedListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    RecursiveFileObserver.IOnEvent,
    ActivityResultCallback<Any?>,
    BitmapCallback,
    OnFailureListener,
    EventListener.Factory {

    /**
     * Only kind 0 has its own handler; every other kind treats target as a CompletableDeferred, so
     * a mismatched kind fails at the cast with ClassCastException.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> RateAppDiaLog.onTaskComplete(target as RateAppDiaLog, task)
            else -> (target as CompletableDeferred<Any?>).a(task)
        }
    }

    /**
     * Returning false reports the committed content as not handled.
     */
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean = false

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(target as Function2<String, Bundle, Unit>, requestKey, result)
    }

    override fun onCompleted(result: LoginClient.Result?) {
    }

    /**
     * Kinds 11 to 13 pick their handler, and any other kind treats target as a Task for
     * FirebaseRemoteConfig.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        12 -> CrashUtils.b(target as CountDownLatch, task)
        13 -> Transaction.a(target as Transaction, task)
        else -> FirebaseRemoteConfig.d(target as Task<Any?>, task)
    }

    override fun then(value: Any?): Task<Any?> = when (kind) {
        else -> ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer?)
    }

    override fun execute(): Any? = when (kind) {
        5 -> {
            val store = (target as Uploader).i as SQLiteEventStore
            store.d(f(store, 0))
            null
        }
        6 -> {
            val store = target as SQLiteEventStore
            val builder = ClientMetrics.Builder()
            val map = HashMap<Any?, Any?>()
            val database: SQLiteDatabase = store.b()
            database.beginTransaction()
            val metrics: ClientMetrics
            try {
                // The row mapping and setTransactionSuccessful run inside the transaction, so an
                // exception in the query or in the mapping rolls the transaction back.
                metrics = SQLiteEventStore.o(
                    database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", emptyArray<String>()),
                    a_2(store, map, builder, 3)
                ) as ClientMetrics
                database.setTransactionSuccessful()
            } finally {
                // endTransaction runs on every path, so a failed read never leaves the database
                // inside an open transaction.
                database.endTransaction()
            }
            metrics
        }
        7 -> (target as SQLiteEventStore).a()
        else -> {
            // Every TransportContext that d returns is passed to the scheduler once, with the same
            // two arguments each time.
            val initializer = target as WorkInitializer
            val eventStore = initializer.b as SQLiteEventStore
            for (context in eventStore.d(c(5)) as Iterable<TransportContext>) {
                (initializer.c as JobInfoScheduler).a(context, 1, false)
            }
            null
        }
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            9 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onActivityResult(output: Any?) {
        when (kind) {
            18 -> {
                val isChecked: Boolean = output as Boolean

                (target as SettingsActivity.SettingsFragment).run {
                    // Only a true result updates these three preferences; a false result changes
                    // notificationPref alone.
                    if (isChecked) {
                        restartNotificationServiceIfImmediate(context)
                        immediatePref.setEnabled(true)
                        fahrenheitPref.setEnabled(true)
                        timeRemainingPref.setEnabled(true)
                    } else {
                        notificationPref.setChecked(false)
                    }
                }
            }

            20 -> {
                val result = (output as ActivityResult)

                (target as PDFFavouriteFragment).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // A result intent without the extra reads as false and removes the file as
                        // well; only a missing intent leaves it in the list.
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        if (stateChange != null && !stateChange) {
                            openedFile?.let { file ->
                                viewModel.deleteFavourite(file.path!!)
                                fileAdapter?.deleteItem(file)
                                fileList.remove(file)
                                if (fileList.isEmpty()) {
                                    // The empty-state layout is shown as soon as the last file has
                                    // been removed.
                                    binding.layoutNoData.visible()
                                }
                            }
                        }
                    }
                }
            }

            21 -> {
                val result = (output as ActivityResult)

                (target as PDFRecentFragment).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        openedFile?.let { file ->
                            if (file.isLiked != stateChange) {
                                // With no result intent stateChange is null, and it is passed on
                                // as false.
                                fileAdapter?.updateItem(file, stateChange ?: false)
                            }
                        }
                    }
                }
            }

            22 -> {
                val result = (output as ActivityResult)

                (target as HomeActivity).apply {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val hasPermission = hasAllFilePermission()

                        // The permission state is saved even when it is false, so a revoked
                        // permission is also stored.
                        SharePrefUtils.setPermissionGranted(this, hasPermission)

                        if (hasPermission) {
                            val data = result.data
                            // Nothing after saving the permission runs unless the result intent
                            // carries OK set to true.
                            val isOK = data?.getBooleanExtra("OK", false) == true

                            if (isOK) {
                                if (pendingFeature == "ADD_FILE") {
                                    // The first grant only triggers a reload and clears the flag;
                                    // the create dialog appears only on later grants.
                                    if (getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).getBoolean("is_first_granted_permission_add_file", true)) {
                                        homeViewModel.isReloadLiveData.h(true)
                                        val editor = getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).edit()
                                        editor.putBoolean("is_first_granted_permission_add_file", false)
                                        editor.apply()
                                    } else {
                                        showCreatePdfDialog()
                                    }
                                } else {
                                    if (getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).getBoolean("is_first_granted_permission_add_file", true)) {
                                        homeViewModel.isReloadLiveData.h(true)
                                        val editor = getSharedPreferences("is_first_granted_permission_add_file", Context.MODE_PRIVATE).edit()
                                        editor.putBoolean("is_first_granted_permission_add_file", false)
                                        editor.apply()
                                    }

                                    if (autoOpenCreate) {
                                        // The flag is cleared before the activity starts, so a
                                        // later result cannot open it a second time.
                                        autoOpenCreate = false
                                        startActivity(Intent(this, HomeActivity::class.java))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            23 -> {
                (target as PermissionActivity).apply {
                    // The activity result is not read here; the screen just refreshes its state
                    // whenever it comes back.
                    if (Admob.getInstance().isLoadFullAds) {
                        binding.adContainer.visible()
                    }
                    // The switch reflects all-files permission only on Android 11 (API 30) and
                    // later, and keeps its old state on earlier versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        binding.switchPermission.isChecked = hasAllFilePermission()
                    }
                }
            }

            24 -> {
                val result = (output as ActivityResult)

                (target as SearchActivity).run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val stateChange = result.data?.getBooleanExtra("IS_LIKED_CHANGE", false)
                        selectedFile?.let { file ->
                            if (file.isLiked != stateChange) {
                                // With no result intent stateChange is null, and it is passed on
                                // as false.
                                adapter?.updateItem(file, stateChange ?: false)
                            }
                        }
                    }
                }
            }
            25 -> (target as ListSignatureActivity).handleCreateResult(output as ActivityResult)
            else -> {
                val allowed = output as Boolean
                val bundle = Bundle()
                (target as SplashActivity).run {
                    if (allowed) {
                        bundle.putString("notification_permission", "allow")
                        // The analytics event is logged before the splash flow continues, in both
                        // the allowed and the denied case.
                        FirebaseAnalytics.getInstance(this).logEvent("notification_permission", bundle)
                        proceedAfterPermission()
                    } else {
                        bundle.putString("notification_permission", "not_allow")
                        FirebaseAnalytics.getInstance(this).logEvent("notification_permission", bundle)
                        skipPermissionFlow()
                    }
                }
            }
        }
    }

    override fun create(call: Call): EventListener = when (kind) {
        else -> EventListener.a(target as EventListener, call)
    }

    override fun apply(value: Any?): Any? = when (kind) {
        else -> EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
    }

    /**
     * Loads model weights from the downloaded file and, only if the file parses and a Model can be
     * built, registers a rule callback for every task handler in target; on any failure it returns
     * without notifying any handler.
     */
    override fun a(file: File) {
        val taskHandlers: List<ModelManager.TaskHandler> = target as List<ModelManager.TaskHandler>

        var model: Model? = null
        // File layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float weights.
        val weights: HashMap<String, MTensor>? = if (CrashShieldHandler.b(Utils::class.java)) null else run {
            try {
                val modelFile: InputStream?
                modelFile = FileInputStream(file)
                // The buffer is sized from available(); readFully must then fill it exactly or
                // throw EOFException, which the catch below turns into a null result.
                val buffer = ByteArray(modelFile.available())

                val dis = DataInputStream(modelFile)
                dis.readFully(buffer)
                dis.close()
                var offset = 0
                // At least 4 bytes are needed for the header length; a shorter file yields no
                // weights.
                if (offset + 4 <= buffer.size) {
                    val length: Int =
                        ByteBuffer.wrap(buffer, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int
                    offset += 4
                    // The JSON header must fit inside the file, e.g. a header length of 20 needs
                    // at least 24 bytes, and the float data then starts at offset 24.
                    if (offset + length <= buffer.size) {
                        val layerKeys: String =
                            String(buffer, offset, length, Charsets.UTF_8)
                        offset += length
                        val jsonObject = JSONObject(layerKeys)
                        val keys = jsonObject.names()
                        val n = keys.length()
                        val sortedKeys: Array<String?> = arrayOfNulls(n)
                        for (i in 0 until n) {
                            sortedKeys[i] = keys.getString(i)
                        }
                        // Tensors are read in sorted key order, so the float blocks in the file
                        // must follow that order; a different order would load each block under
                        // the wrong name.
                        sortedKeys.sort()
                        val weights = HashMap<String, MTensor>()
                        for (i in 0 until n) {
                            val key = sortedKeys[i] ?: continue
                            val jsonArray = jsonObject.getJSONArray(key)
                            val shape = IntArray(jsonArray.length())
                            // count is the product of the dimensions, e.g. shape [3, 4] gives 12
                            // floats, while an empty shape gives 1.
                            var count = 1
                            for (j in shape.indices) {
                                shape[j] = jsonArray.getInt(j)
                                count = count * shape[j]
                            }
                            // Each weight is a 4-byte float, so shape [3, 4] takes 48 bytes and
                            // moves the offset by 48.
                            val byteSize = count * 4
                            // One tensor that runs past the end of the file discards the whole
                            // map, not just that tensor.
                            if (offset + byteSize > buffer.size) return@run null
                            val bb = ByteBuffer.wrap(buffer, offset, byteSize)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            val mArray = MTensor(shape)
                            bb.asFloatBuffer().get(mArray.c, 0, count)

                            weights[key] = mArray
                            offset += byteSize
                        }
                        weights
                    } else null
                } else null
            } catch (e: Exception) {
                // Ordinary exceptions, such as malformed JSON or a short read, give null without
                // reporting; other throwables go to CrashShieldHandler first.
                null
            } catch (e: Throwable) {
                CrashShieldHandler.a(Utils::class.java, e)
                null
            }
        }
        val weights1 =
            if (weights == null) null else {
                (
                    run {
                        val fastMapping = HashMap<String, MTensor>()
                        val mapping: Map<String, String>? = if (CrashShieldHandler.b(Model::class.java)) null else {
                            try {
                                Model.m
                            } catch (e: Throwable) {
                                CrashShieldHandler.a(Model::class.java, e)
                                null
                            }
                        }
                        // Keys found in the mapping are renamed and others keep their name; if two
                        // keys end up with the same name, the one the HashMap iterates last wins.
                        for ((key: String, value: MTensor) in weights) {
                            val newKey: String = if (mapping!!.containsKey(key)) {
                                (mapping[key] ?: return@run null)
                            } else key
                            fastMapping[newKey] = value
                        }
                        fastMapping
                    }
                )
            }
        if (weights1 == null) return

        // If the Model constructor throws, model stays null and the method returns before any
        // handler is registered.
        try {
            model = Model(weights1)
        } catch (e: Exception) {
        }
        if (model == null) {
            return
        }

        for (taskHandler in taskHandlers) {
            // Each handler gets its own use case made of its a and d values followed by "_rule".
            val useCase = "${taskHandler.a}_${taskHandler.d}_rule"
            val rulesCallback = androidx.privacysandbox.ads.adservices.java.internal.a_2(2, taskHandler, model)
            ModelManager.TaskHandler.Companion.b(taskHandler.c, useCase, rulesCallback)
        }
    }

    override fun onFileEvent(path: String?, event: Int) {
        FileObserverWorker.dispatchFileEvent(target as FileObserverWorker, path, event)
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
    }

    /**
     * Any failure of the update check still ends the update step, so the splash flow can go on.
     */
    override fun onFailure(e: Exception) {
        ((target as InAppUpdate).callback as SplashNotificationCallback).onUpdateFinished()
    }
}
