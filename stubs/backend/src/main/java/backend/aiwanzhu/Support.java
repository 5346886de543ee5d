// Part of the backend stand-in, aiwanzhu: section "Support", the about-us text Mine shows (the customer
// service contacts are WeChat's and QQ's, outside the backend; the QQ number comes with the H5 details).
package backend.aiwanzhu;

import backend.AppState;
import backend.Router;

public class Support implements Router.Section {

    private final AppState app;

    public Support(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Personal/aboutUS", app.seedText("about_us"));
    }
}
