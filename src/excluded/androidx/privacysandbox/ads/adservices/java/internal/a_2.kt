/*
 * Acts as a single callback object for many unrelated listener interfaces, keeping an integer id
 * in a and two untyped values in b and c. Each callback casts b and c to the types it expects, so
 * an instance only works for the callbacks that match how it was built; any other call fails with
 * ClassCastException. execute() branches on id 4 versus any other id, and then() branches on 6, 7
 * or any other id. The remaining callbacks ignore the id.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.PlatformServiceClient
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.g
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.RxConvertKt

// Shared callback; the behaviour of execute() and then() is selected by the id in [a].
class a_2(val a: Int, val b: Any?, val c: Any?) : ViewIndexingTrigger.OnShakeListener,
    FileDownloadTask.Callback, PlatformServiceClient.CompletedListener,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    OnItemChildClickListener, ObservableOnSubscribe<Any?> {

    /**
     * Stores the model and downloaded file on the task handler before running its pending
     * runnable, so the runnable already sees both values; a null runnable means nothing runs.
     */
    override fun a(file: File) {
        val taskHandler = this.b as ModelManager.TaskHandler
        val model = this.c as Model
        taskHandler.g = model
        taskHandler.f = file
        val runnable = taskHandler.h
        if (runnable != null) {
            runnable.run()
        }
    }

    /**
     * Forwards the flow in c into the Rx emitter, using the coroutine context in b.
     */
    override fun b(observableEmitter: ObservableEmitter<Any?>) {
        RxConvertKt.a(this.b as CoroutineContext, this.c as Flow<Any?>, observableEmitter)
    }

    /**
     * Registers a handler on the deferred that settles the completer when the deferred finishes,
     * then returns c unchanged.
     */
    fun c(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = this.b as Deferred<*>
        deferred.o0(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, deferred))
        return this.c
    }

    override fun execute(): Any? {
        val uploader = this.b as Uploader
        // With id 4, deletes the event rows whose ids are in c in a single statement; an empty
        // iterable skips the database entirely. This branch reads uploader.c, while the other
        // branch reads uploader.i.
        if (this.a == 4) {
            val iterable = this.c as Iterable<*>
            val eventStore = uploader.c as SQLiteEventStore
            if (iterable.iterator().hasNext()) {
                eventStore.b()
                    .compileStatement(
                        "DELETE FROM events WHERE _id in " + SQLiteEventStore.m(iterable))
                    .execute()
            }
            return null
        }
        // For any other id, c maps a key to an Int count, and each entry is stored as a
        // dropped-event record with reason INVALID_PAYLOD. For example, {"src" to 3} stores one
        // record with count 3L for "src"; a non-Int value throws ClassCastException.
        for (entry in (this.c as Map<*, *>).entries) {
            val count = (entry.value as Int).toLong()
            val key = entry.key as String
            val eventStore = uploader.i as SQLiteEventStore
            eventStore.d(g(count, LogEventDropped.Reason.INVALID_PAYLOD, key))
        }
        return null
    }

    /**
     * Id 6 passes the Date in c, id 7 passes the map in c, and every other id hands c as a Task to
     * ConfigRealtimeHttpClient.a, along with the completed task.
     */
    override fun then(task: Task<Any?>): Any? {
        val id = this.a
        if (id == 6) {
            return ConfigFetchHandler.c(
                this.b as ConfigFetchHandler,
                this.c as Date,
                task)
        }
        if (id == 7) {
            return ConfigFetchHandler.d(
                this.b as ConfigFetchHandler, this.c as Map<*, *>, task)
        }
        return ConfigRealtimeHttpClient.a(
            this.b as ConfigRealtimeHttpClient,
            this.c as Task<*>,
            task)
    }
}
