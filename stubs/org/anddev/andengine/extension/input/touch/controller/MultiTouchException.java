// Stand-in for the AndEngine multi-touch exception: thrown when multi-touch is not supported.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
    public MultiTouchException() {
        super("Multi-touch is not supported on this Android version.");
    }
}
