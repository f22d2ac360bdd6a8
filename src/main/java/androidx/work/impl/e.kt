/*
 * Runs one of three branches chosen by kind, casting first through fourth to the types that branch
 * needs. Kind 0 tells each scheduler to cancel a work item and then calls Schedulers.schedule with
 * the configuration, the database and the same scheduler list. Kind 1 runs an app-event prediction
 * for a clicked view and records the result. Any other kind hands an event to its registered
 * transport backend and reports the outcome to a callback. The casts are unchecked, so a
 * mismatched value fails inside run.
 */
package androidx.work.impl

import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId

import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

import java.util.Locale

import org.json.JSONObject

/** Runnable whose work is selected by [kind]; the other fields carry that work's inputs. */
class e(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    kind: Int,
) : Runnable {

    @JvmField val kind: Int = kind
    @JvmField val first: Any? = first
    @JvmField val second: Any? = second
    @JvmField val third: Any? = third
    @JvmField val fourth: Any? = fourth

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val schedulers = first as List<Scheduler>
                // Every scheduler cancels the workSpecId before Schedulers.schedule runs. With an
                // empty list, nothing is cancelled and schedule still receives the empty list.
                for (scheduler in schedulers) {
                    scheduler.cancel(
                        (second as WorkGenerationalId).workSpecId,
                    )
                }
                Schedulers.schedule(
                    third as Configuration,
                    fourth as WorkDatabase,
                    schedulers,
                )
            }
            1 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val listener = third as ViewOnClickListener
                val pathId = fourth as String
                // When CrashShieldHandler reports ViewOnClickListener as crashing, the whole
                // prediction is skipped.
                if (!CrashShieldHandler.isObjectCrashing(ViewOnClickListener::class.java)) {
                    try {
                        // The inner catch drops any Exception, including a NullPointerException
                        // from !! when Utility.m returns null. The outer catch only sees
                        // Throwables that are not Exceptions and reports them to
                        // CrashShieldHandler.a.
                        try {
                            val appName = Utility.m(FacebookSdk.getApplicationContext())!!
                                .lowercase(Locale.getDefault())
                            val dense = FeatureExtractor.a(viewData, appName)
                            val textFeature = FeatureExtractor.c(buttonText, listener.M, appName)
                            // When there is no dense feature, the model is not called and nothing
                            // is recorded.
                            if (dense != null) {
                                val predictions = ModelManager.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(textFeature),
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used. It is recorded for pathId
                                    // even when it is "other", but only labels other than "other"
                                    // are passed to ViewOnClickListener.Companion.c.
                                    val predictedEvent = predictions[0]
                                    PredictionHistoryManager.a(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ViewOnClickListener.Companion.c(predictedEvent, buttonText, dense)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored.
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ViewOnClickListener::class.java, e)
                    }
                }
            }
            else -> {
                val context = second as TransportContext
                val callback = third as TransportScheduleCallback
                val event = fourth as EventInternal
                val scheduler = first as DefaultScheduler
                val logger = DefaultScheduler.f
                try {
                    // Backends are looked up by context.backendName in scheduler.c. A missing name
                    // is logged and reported to the callback as IllegalArgumentException, and no
                    // critical section runs.
                    val backend = scheduler.c.get(context.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + context.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = backend.decorate(event)
                        // The decorated event, not the original, goes into the critical section.
                        // onSchedule(null) is called only after runCriticalSection returns without
                        // throwing.
                        scheduler.e.runCriticalSection(
                            androidx.transition.a_2(scheduler, context, decoratedEvent, 10),
                        )
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
        }
    }
}
