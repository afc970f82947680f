/*
 * Reports either a validated result with a message, or only a failure message.
 */
package app.content.loader;

/**
 * 校验结果回调接口。
 */
public interface ValidateCallback<T> {
    void onValidated(T result, String message);
    void onFailed(String message);
}
