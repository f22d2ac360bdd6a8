/*
 * Downloads a URL into a file under the app's files directory while reporting progress. call
 * builds an OkHttpClient whose network interceptor feeds a percentage listener that shares
 * numberPercentGlobal. It runs the request synchronously and copies the body into
 * filesDir/fileName through a buffer sized by StoreFileHelper.getBufferSize. mode decides how
 * failures are handled: 0 throws for any failure, and every other value returns null for a
 * non-success status. Progress callbacks run on the thread that runs call.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The listener writes numberPercentGlobal as bytes arrive, so the caller can read the last
 * percentage from it.
 */
class FileDownloadTask(
    private val url: String,
    private val context: Context,
    private val fileName: String,
    private val numberPercentGlobal: Ref.IntRef,
    private val callBackDownloadProgress: (Int) -> Unit,
    private val mode: Int
) : Callable<File?> {

    override fun call(): File? {
        // Any mode other than 0 takes the else branch; for example, 1 and -1 behave alike.
        return when (mode) {
            // Mode 0 wraps every failure, including a non-success status, in an Exception that
            // names the url.
            0 -> {
                try {
                    val downloadProgressListener =
                        downloadProgressListener(numberPercentGlobal, callBackDownloadProgress)

                    // Each call builds its own client, so downloads share nothing, not even a
                    // connection pool.
                    val client = OkHttpClient.Builder()
                        .addNetworkInterceptor(networkInterceptor(downloadProgressListener))
                        .build()

                    val request = Request.Builder().url(url).build()
                    // execute blocks until the response headers arrive, so call must run off the
                    // Android main thread.
                    val response = client.newCall(request).execute()

                    if (!response.isSuccessful) {
                        // The response is closed before throwing, so its unread body releases the
                        // connection.
                        response.close()
                        throw Exception("Failed to download file: $url")
                    }

                    // A missing body is turned into an exception here, and the catch below then
                    // wraps it.
                    val inputStream = response.body?.source()?.inputStream()
                        ?: throw Exception("InputStream is null")

                    // For example, fileName "themes/t1.zip" is written to filesDir/themes/t1.zip.
                    val outputFile = File(context.filesDir, fileName)
                    // fileName may contain subfolders, so their parents under filesDir are created
                    // first.
                    outputFile.parentFile?.takeIf { !it.exists() }?.mkdirs()

                    // FileOutputStream truncates any existing file with the same name.
                    FileOutputStream(outputFile).use { outputStream ->
                        BufferedInputStream(
                            inputStream,
                            StoreFileHelper.getBufferSize(context)
                        ).use { bufferedInputStream ->
                            bufferedInputStream.copyTo(outputStream)
                        }
                    }

                    outputFile  // Return the downloaded file
                } catch (e: Exception) {
                    // The original exception is kept as the cause.
                    throw Exception("Failed to download file: $url", e)
                }
            }

            else -> {
                val downloadProgressListener =
                    downloadProgressListener(numberPercentGlobal, callBackDownloadProgress)

                val client = OkHttpClient.Builder()
                    .addNetworkInterceptor(networkInterceptor(downloadProgressListener))
                    .build()

                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()

                // Other modes return null for a non-success status instead of throwing. Network
                // and IO errors still propagate.
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }

                val inputStream = response.body?.source()?.inputStream()

                // Same target as in mode 0: the path is relative to filesDir, and an existing file
                // is overwritten.
                val file = File(context.filesDir, fileName)

                file.parentFile?.takeIf { !it.exists() }?.mkdirs()

                FileOutputStream(file).use { outputStream ->
                    BufferedInputStream(inputStream, StoreFileHelper.getBufferSize(context)).use {
                        // copyTo reads to the end of the body, so the listener's final done
                        // update, and the 100 it maps to, happens inside this copy.
                        it.copyTo(
                            outputStream
                        )
                    }
                }

                // Returned only after use has closed both streams.
                file
            }
        }
    }
}
