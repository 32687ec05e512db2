/*
 * An Observer whose update ignores every notification.
 */
package com.cj.dropshipping.general.helper;

import java.util.Observable;
import java.util.Observer;

public class SimpleObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {

    }
}
