/*
 * Sets up SoLoader with React Native's merged native-library mapping for the given application.
 */
package com.cj.dropshipping.app

import android.app.Application

import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

object SoLoaderHelper {

    fun initSoLoader(application: Application) {
        // SoLoader must be initialized before any native library is loaded through it.
        SoLoader.init(application, OpenSourceMergedSoMapping)
    }
}
