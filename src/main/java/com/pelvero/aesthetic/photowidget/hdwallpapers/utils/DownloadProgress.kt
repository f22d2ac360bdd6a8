/*
 * Reports download progress. networkInterceptor wraps each response body in ProgressResponseBody,
 * whose source counts the bytes every read returns and calls a DownloadProgressListener.
 * downloadProgressListener builds a listener that maps those counts to a percentage and reports
 * only changes, storing the last value in a shared Ref.IntRef. The listener runs on whatever
 * thread reads the body.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Hears how much of a response body has been read. */
fun interface DownloadProgressListener {
    /** [contentLength] is -1 when the server does not say; [done] once the body has been read to its end. */
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}

/**
 * A listener that turns bytes read into a percentage 0..100, keeps the last one in
 * [numberPercentGlobal] and passes each new value to [callBackDownloadProgress].
 * Without a known length the percentage stays 0 until the body ends, then it is 100.
 */
fun downloadProgressListener(
    numberPercentGlobal: Ref.IntRef,
    callBackDownloadProgress: (Int) -> Unit,
): DownloadProgressListener = DownloadProgressListener { bytesRead, contentLength, done ->
    val percent = when {
        done -> 100
        // Capped at 99 so that 100 comes only from done. For example, 512 of 2048 bytes gives 25,
        // and all 2048 read gives 99 until the end-of-body read.
        contentLength > 0 -> (bytesRead * 100 / contentLength).toInt().coerceIn(0, 99)
        else -> 0
    }
    // Repeated values are dropped; for example, many reads at 25 report 25 only once. A first
    // percentage equal to the ref's starting value is never reported.
    if (percent != numberPercentGlobal.element) {
        numberPercentGlobal.element = percent
        callBackDownloadProgress(percent)
    }
}

/** A network interceptor that reports to [listener] while the response body is read. */
fun networkInterceptor(listener: DownloadProgressListener): Interceptor = Interceptor { chain ->
    val response = chain.proceed(chain.request())
    // A response without a body is passed through unchanged.
    val body = response.body ?: return@Interceptor response
    response.newBuilder().body(ProgressResponseBody(body, listener)).build()
}

/** A response body that counts the bytes read from [body] and tells [listener]. */
private class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: DownloadProgressListener,
) : ResponseBody() {

    /**
     * Lazy, so the source is wrapped once and every caller of source reads through the same
     * counter.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // A read of -1 marks the end. It is not added to the count, and it sets done on
                // the last update.
                if (read != -1L) bytesRead += read
                listener.update(bytesRead, body.contentLength(), read == -1L)
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
