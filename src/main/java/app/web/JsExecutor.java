package app.web;

/**
 * Runs a "javascript:" url in a page. The web views implement it by loading the url on their own
 * thread, so it may be called from any thread.
 */
public interface JsExecutor {

    void evaluate(String js);
}
