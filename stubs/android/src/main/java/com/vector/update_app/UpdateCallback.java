// Stands in for update-app's UpdateCallback (com.vector.update_app.UpdateCallback): the app's side
// of a version check. The app turns the reply into an UpdateAppBean and shows its own dialog.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the version reply into a bean; "Yes" in setUpdate means a newer version is out. */
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** No newer version, or the check failed (error says which). */
    protected void noNewApp(String error) {
    }

    /** Before the version request is sent. */
    protected void onBefore() {
    }

    /** When the version reply or its failure has come back. */
    protected void onAfter() {
    }
}
