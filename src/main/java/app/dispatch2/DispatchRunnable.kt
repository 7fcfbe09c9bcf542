/*
 * Runs one of thirteen deferred actions chosen by the kind code, casting the stored target and
 * payload to that branch's types. Alongside guarded tasks, result listeners, settings, token
 * registration and credential callbacks, it holds the longest branch. Kind 3 works out a network
 * type code from the active connection and hands it to a network monitor, using a telephony
 * callback route on newer SDK levels. Both constructors only store values, and a creator must pair
 * each kind with matching objects.
 */
@file:Suppress("INVISIBLE_REFERENCE") // the credentials controllers are Kotlin-internal in their library
package app.dispatch2

import results.ResultStore
import androidx.media3.common.util.Util
import netutil.NetworkMonitor
import netutil.NetworkTelephonyCallback
import core.SettingsStore
import tokens.TokenRegistry
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import credentials.callbackOf
import androidx.credentials.exceptions.domerrors.EncodingError

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.View

import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

import com.appsflyer.internal.AFj1uSDK

import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Intrinsics

import org.json.JSONException

class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(target: Any?, periodId: androidx.media3.exoplayer.source.k_2.b_2?, error: IOException?) {
        kind = 6
        this.target = target
        payload = periodId
    }

    override fun run() {
        // Kinds 0 through 11 have their own branches. Every other value, negatives included, falls
        // to the last branch, which casts the payload to an Intent.
        when (kind) {
            0 -> try {
                (target as Runnable).run()
            } catch (e: Exception) {
                (payload as SafeExecutor.ErrorHandler).executor.reportError(e)
                // Unlike kind 0 in CallbackDispatchRunnable, the exception is rethrown after being
                // reported, so the caller still sees the failure.
                throw e
            }
            1 -> androidx.constraintlayout.motion.widget.c_2.a(
                target as androidx.constraintlayout.motion.widget.c_2?,
                payload as Array<View?>?
            )
            2 -> ResultStore.notifyListener(target as ResultStore?, payload as ResultStore.Listener?)
            3 -> {
                // Resolves the current network type and reports it to the monitor.
                val check = target as NetworkMonitor.ConnectivityCheck
                val context = payload as Context
                val monitor = check.monitor
                // If the connectivity service is missing, type stays at 0. A SecurityException
                // while reading the active network also leaves it at 0.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                var type = 0
                // The labelled block lets each decision jump straight to the reporting step below,
                // carrying the type chosen so far.
                run detect@{
                    if (connectivityManager != null) {
                        val activeNetworkInfo = try {
                            connectivityManager.activeNetworkInfo
                        } catch (e: SecurityException) {
                            return@detect
                        }
                        // A missing or unconnected network gives 1. Otherwise network type 1 gives
                        // 2, 6 gives 5, 9 gives 7, and any value other than 0, 4 or 5 gives 8.
                        // Those three values fall through to the subtype table.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            val networkType = activeNetworkInfo.type
                            if (networkType != 0) {
                                if (networkType == 1) {
                                    type = 2
                                    return@detect
                                }
                                if (networkType != 4 && networkType != 5) {
                                    if (networkType != 6) {
                                        if (networkType != 9) {
                                            type = 8
                                            return@detect
                                        }
                                        type = 7
                                        return@detect
                                    }
                                    type = 5
                                    return@detect
                                }
                            }
                            // For example, subtype 13 gives 5 and subtype 2 gives 3. Subtype 20
                            // gives 9 only when SDK_INT is at least 29; otherwise type stays 0.
                            // Unlisted subtypes give 6.
                            when (activeNetworkInfo.subtype) {
                                1, 2 -> type = 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> type = 4
                                13 -> type = 5
                                18 -> type = 2
                                20 -> if (Util.SDK_INT >= 29) {
                                    type = 9
                                }
                                else -> type = 6
                            }
                        } else {
                            type = 1
                        }
                    }
                }
                // On SDK 31 and above, a result of 5 is not reported directly. Instead, a
                // telephony callback is registered on the monitor's executor and unregistered
                // straight away, and 5 is reported here only if that throws a RuntimeException.
                if (Util.SDK_INT >= 31 && type == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = NetworkTelephonyCallback(monitor)
                        telephonyManager.registerTelephonyCallback(NetworkMonitor.executorOf(monitor), callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        monitor.updateNetworkType(5)
                    }
                } else {
                    // Every other outcome, including 0, is reported exactly as computed.
                    monitor.updateNetworkType(type)
                }
            }
            // Sets the flag named by the payload string to false.
            4 -> (target as SettingsStore).setFlag(payload as String?, false)
            5 -> TokenRegistry.register(target as TokenRegistry?, payload as String?)
            6 -> {
                val periodId = payload as androidx.media3.exoplayer.source.k_2.b_2
                val b = periodId.b
                throw NullPointerException()
            }
            // The exception is read from the ref's element at run time, so the callback receives
            // whatever was stored in it last.
            7 -> ((target as CredentialProviderBeginSignInController).callback as CredentialManagerCallback<Any?, Any>).onError((payload as Ref.ObjectRef<*>).element as Exception)
            8 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val error = payload as JSONException
                val callback = callbackOf(controller)
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback")
                    throw NullPointerException()
                }
                val message = error.message
                // A null or empty JSON error message is replaced with "Unknown error", so the
                // encoding DOM exception always carries text.
                callback.onError(
                    if (message != null && message.length > 0) CreatePublicKeyCredentialDomException(EncodingError(), message)
                    else CreatePublicKeyCredentialDomException(EncodingError(), "Unknown error")
                )
            }
            9 -> (target as CredentialManagerCallback<Any?, Any>).onResult(payload as GetCredentialResponse)
            10 -> androidx.window.layout.s_2.b_2.a(
                target as androidx.window.layout.s_2.b_2?,
                payload as androidx.window.layout.WindowLayoutInfo?
            )
            11 -> AFj1uSDK.a(target as AFj1uSDK?, payload as Context?)
            else -> (target as com.google.firebase.messaging.k_2).a(payload as Intent?)
        }
    }
}
