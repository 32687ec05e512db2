package com.cj.dropshipping.reactNative.packages;

import com.cj.dropshipping.reactNative.emitters.RNAppEmitter;
import com.cj.dropshipping.reactNative.modules.RNAppModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gives the React Native screens the app's native module, and the app's event emitter the context
 * it sends events through.
 */
public class RNAppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        RNAppEmitter.setReactContext(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNAppModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
