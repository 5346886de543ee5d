// Stands in for Umeng share's UMShareAPI (com.umeng.socialize), a service that is not rebuilt: shares go
// through Android's own share sheet, which sends no result back, so there is nothing to forward.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
