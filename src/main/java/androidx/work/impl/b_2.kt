/*
 * Runs one of eight branches chosen by kind, casting first, second and third to the types that
 * branch needs. Kind 0 finishes a work item: it waits on the worker's future, removes the
 * processor's entry only if it still holds this wrapper, and notifies each listener under the
 * processor.k lock. The other branches pass their three values straight to a library method or
 * callback. The casts are unchecked, so a value of the wrong type for its kind fails with
 * ClassCastException inside run, not at construction.
 */
package androidx.work.impl

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.work.Logger
import androidx.work.impl.model.generationalId

import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1iSDK
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.qonversion.android.sdk.internal.FacebookAttribution

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Runnable whose work is selected by [kind]; the other fields carry that work's inputs. */
class b_2(
    first: Any?,
    second: Any?,
    third: Any?,
    kind: Int,
) : Runnable {

    /**
     * Set once by the constructor, so one instance repeats the same branch on every run. Any kind
     * outside 0 to 6 takes the last branch.
     */
    @JvmField val kind: Int = kind
    @JvmField val first: Any? = first
    @JvmField val second: Any? = second
    @JvmField val third: Any? = third

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val processor = first as Processor
                val future = second as ListenableFuture<*>
                val wrapper = third as WorkerWrapper
                // A worker failure or an interrupted wait is reported as reschedule = true rather
                // than being dropped.
                var needsReschedule: Boolean
                try {
                    needsReschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    needsReschedule = true
                } catch (e: ExecutionException) {
                    needsReschedule = true
                }
                // Removing the entry, logging and calling listeners all happen under processor.k,
                // so listeners run while this lock is held.
                synchronized(processor.k) {
                    val id = wrapper.M.generationalId()
                    val workSpecId = id.workSpecId
                    // Identity check: if a different wrapper is now stored under the same
                    // workSpecId, processor.c is not called and that entry stays.
                    if (processor.d(workSpecId) === wrapper) {
                        processor.c(workSpecId)
                    }
                    Logger.get().a(
                        Processor.l,
                        "${processor.javaClass.simpleName} $workSpecId executed; reschedule = $needsReschedule",
                    )
                    // Listeners are read as an ArrayList and called in order, each with the
                    // generational id and the reschedule flag.
                    val listeners = processor.j as ArrayList<*>
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as ExecutionListener)
                            .onExecuted(id, needsReschedule)
                    }
                }
            }
            1 -> {
                val context = second as Context
                val intent = third as Intent
                AFa1cSDK.a(first as AFa1cSDK, context, intent)
            }
            2 -> {
                val error = second as Throwable
                val message = third as String
                AFc1iSDK.b(first as AFc1iSDK, error, message)
            }
            3 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                val bundle = third as Bundle
                // When i succeeds, n gets the bundle and a null error. When i throws
                // FacebookException, n gets a null bundle and the exception. A FacebookException
                // thrown by the first n call also lands in this catch.
                try {
                    handler.i(request, bundle)
                    handler.n(request, bundle, null)
                } catch (ex: FacebookException) {
                    handler.n(request, null, ex)
                }
            }
            4 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val bundle = third as Bundle
                try {
                    handler.i(request, bundle)
                    handler.o(request, bundle)
                } catch (ex: FacebookServiceException) {
                    val error = ex.K
                    handler.n(request, error.M, error.a(), error.K.toString())
                } catch (ex: FacebookException) {
                    handler.n(request, null, ex.message, null)
                }
            }
            5 -> {
                val task = first as Callable<Task<Any?>>
                val executor = second as Executor
                val source = third as TaskCompletionSource<Any?>
                // Only exceptions thrown while call() or continueWith runs reach this catch and
                // fail the source. The continuation itself runs later on executor.
                try {
                    task.call().continueWith(
                        executor,
                        com.google.firebase.crashlytics.internal.common.e(source, 1),
                    )
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            6 -> {
                (first as BiConsumer<String, ConfigContainer>)
                    .accept(
                        second as String,
                        third as ConfigContainer,
                    )
            }
            else -> {
                // Reached by every kind not matched above.
                val resolver = second as ContentResolver
                val reference = third as WeakReference<*>
                FacebookAttribution.a(first as FacebookAttribution, resolver, reference)
            }
        }
    }
}
