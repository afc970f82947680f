/*
 * Declares a callback with no arguments and no result, run through invoke.
 */
package app.adapter.listener;

public interface ActionCallback {
    void invoke();
}
