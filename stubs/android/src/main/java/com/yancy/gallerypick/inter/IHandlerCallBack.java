// Stand-in for GalleryPick's IHandlerCallBack (not served by any registry): told when picking starts,
// the picked image paths, a cancel or an error, and the end.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
