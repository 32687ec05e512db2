/*
 * An Observable whose updateAll marks it changed before notifying, so every registered observer
 * gets the object on every call.
 */
package com.cj.dropshipping.general.helper;

import java.util.Observable;

/**
 * 观察者模式
 */
public class SimpleObservable extends Observable {

    public void updateAll(Object object){
        setChanged();
        notifyObservers(object);
    }

    public SimpleObservable(){
        super();
    }
}
