/*
 * Sends app events to the React Native JS side through the context stored by setReactContext. Each
 * emit method posts a boolean under a fixed event name via RCTDeviceEventEmitter. If no context
 * has been set yet, it logs an error and drops the event.
 */
package com.cj.dropshipping.reactNative.emitters;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNAppEmitter {

    private static final String TAG = "RNAppEmitter";
    /**
     * Static, so one context serves all callers. Each setReactContext call replaces it, and events
     * go to whichever context was set last.
     */
    private static ReactApplicationContext mReactContext;

    public static void setReactContext(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    public static void didPay(boolean success) {
        if (mReactContext == null) {
            Log.e(TAG, "ReactContext is null");
            return;
        }
        String eventName = "kRNAppEmitterPayEvent";
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, success);
    }

    public static void didAddInquiry(boolean success) {
        if (mReactContext == null) {
            Log.e(TAG, "ReactContext is null");
            return;
        }
        String eventName = "kRNAppEmitterAddInquiryEvent";
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, success);
    }
}
