/*
 * Declares a no-argument, no-result callback run through invoke, shaped the same as
 * ActionCallback.
 */
package app.adapter.listener;

public interface SimpleCallback {

    void invoke();
}
